/*
 * Builds a printable HTML report of one patient case and shows it in a WebView placed inside the
 * activity's lnl_data layout. onCreate reads the case id and record type from the arguments bundle
 * that newInstance fills. onResume calls buildReport, and so does onActivityResult after the edit
 * screen returns RESULT_OK. buildReport queries the data store section by section and appends HTML
 * to a single buffer through formatRow and formatTableRow. It then hands the finished page to
 * loadHtml, which swaps in a new WebView. The Edit menu item opens ClassicCaseRecord with the case
 * id under request code 2001, and that code is what onActivityResult checks to decide on a
 * rebuild.
 */
package com.cynonex.hompathbase.caserecord;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cynonex.hompath.R;

import app.license.HompathDataStore;
import app.session.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment that shows the full case record as an HTML report. Activities that
 * contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface. Use the
 * {@link FullCaseRecordFragment#newInstance} factory method to create an
 * instance of this fragment.
 */
public class FullCaseRecordFragment extends android.support.v4.app.Fragment {
	/**
	 * ARG_PARAM1 carries the case id and ARG_PARAM2 the record type, as read back in onCreate().
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	/**
	 * Set only in onCreate from the arguments; it is the single query argument for every per-case
	 * lookup in buildReport and is also sent to the edit screen as the "ccrID" extra. It stays
	 * null if the fragment was created without arguments.
	 */
	private String caseId;
	/**
	 * Holds the int passed as param2; it stays 0 when there are no arguments, and getInt also
	 * yields 0 when the key is missing from the bundle.
	 */
	private int recordType;

	/**
	 * Assigned in onAttach by casting the host activity, so it is set before onCreate runs; the
	 * interface it refers to declares no methods.
	 */
	private OnFragmentInteractionListener listener;

	/**
	 * Every report section sets this true when it is skipped and false when it is written, so
	 * after buildReport finishes it reflects only the last section, family history.
	 */
	private boolean sectionEmpty = false;
	/**
	 * Recreated on every buildReport call; it supplies the physician id used for the header lookup
	 * and the patient name printed under the title.
	 */
	private AppPreferences patientRecord;
	/**
	 * Recreated on every buildReport call. fetchRecord returns one map per query and fetchRecords
	 * returns a list of maps; throughout the report an empty map or list is treated as "nothing
	 * recorded" and the matching section or subsection is left out.
	 */
	private HompathDataStore caseQueryHelper;

	/**
	 * Looked up through the activity on each build; loadHtml empties it and then adds the new
	 * WebView as its only child.
	 */
	private LinearLayout dataLayout;

	/**
	 * The WebView currently on screen, kept so the next loadHtml call can destroy it before it
	 * creates a replacement; null until the first report has loaded.
	 */
	private WebView reportView;

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @param param1
	 *            Parameter 1.
	 * @param param2
	 *            Parameter 2.
	 * @return A new instance of fragment FullCaseRecordFragment.
	 */
	public static FullCaseRecordFragment newInstance(String param1, int param2) {
		// param1 becomes caseId and param2 becomes recordType once onCreate() reads the arguments back.
		FullCaseRecordFragment fragment = new FullCaseRecordFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putInt(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The framework re-creates fragments through this no-argument constructor, which is why the
	 * case id and record type travel in the arguments bundle rather than as constructor
	 * parameters.
	 */
	public FullCaseRecordFragment() {
		// Required empty public constructor
	}

	/**
	 * Replaces whatever report is showing with a fresh WebView holding htmlData. Precondition:
	 * dataLayout must already be set and the fragment must be attached, because getActivity()
	 * supplies the context. buildReport meets both by assigning dataLayout just before it calls
	 * this method.
	 */
	private void loadHtml(String htmlData) {

		// The old view is detached from the layout first and destroyed afterwards, so the layout
		// never holds a destroyed WebView.
		dataLayout.removeAllViews();
		if (reportView != null) {
			reportView.destroy();
			reportView = null;
		}

		WebView myWebView = new WebView(getActivity());

		WebSettings webSettings = myWebView.getSettings();
		// JavaScript is switched on for this page's content.
		webSettings.setJavaScriptEnabled(true);

		myWebView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		// The asset base URL makes relative references in the generated page, such as the
		// stylesheet and image named in the header, resolve against the app's assets folder. The
		// final null argument is the history URL.
		myWebView.loadDataWithBaseURL("file:///android_asset/", htmlData,
				"text/html", "UTF-8", null);

		dataLayout.addView(myWebView);
		// Stored so the next call can destroy this instance.
		reportView = myWebView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * The report is rebuilt from the database every time the fragment resumes, so changes made on
	 * other screens show up on return. buildReport needs the fragment's layout to exist, and
	 * onResume always runs after onCreateView.
	 */
	@Override
	public void onResume() {
		super.onResume();
		buildReport();
	}

	/**
	 * attachToRoot is false because the fragment manager attaches the returned view itself.
	 * buildReport later finds lnl_data through the activity rather than through this returned
	 * view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_full_case_details, container,
				false);
	}

	/**
	 * A null value passes through as null; any other value has HTML special characters turned into
	 * entities by TextUtils.htmlEncode, for example "a<b & c" becomes "a&lt;b &amp; c". A null
	 * that is concatenated into the report appears as the text null.
	 */
	private String escapeHtml(String val) {
		return val == null ? null : TextUtils.htmlEncode(val);
	}

	/**
	 * Returns "" when the value is null or empty, so blank fields add nothing to the page. Only
	 * the value is escaped; the key is inserted as written, and every caller passes a literal
	 * label. Example: formatRow("Note", "a<b") gives "<b >Note :</b > a&lt;b <br/>".
	 */
	public String formatRow(String key, String value) {

		if (TextUtils.isEmpty(value))
			return "";

		value = escapeHtml(value);

		return "<b >" + key + " :</b >" + " " + value + " <br/>";
	}

	/**
	 * Like formatRow, but it emits a table row indented by level: 1 gives 2em, 2 gives 4em and 3
	 * gives 6em. Any other level, or an empty value, yields "". Example: formatTableRow("Color",
	 * "pale", 1) gives "<tr style='text-indent:2em'> <td> <b>Color : </b>pale</td> </tr>".
	 */
	public String formatTableRow(String key, String value, int level) {

		if (TextUtils.isEmpty(value))
			return "";

		value = escapeHtml(value);

		// The three cases differ only in the indent, which is two em per level; the report nests
		// sub-headings at 2em and 4em so that level 2 and level 3 rows sit under them.
		switch (level) {
		case 1:
			return "<tr style='text-indent:2em'> <td> <b>" + key + " : </b>"
					+ value + "</td> </tr>";
		case 2:
			return "<tr style='text-indent:4em'> <td> <b>" + key + " : </b>"
					+ value + "</td> </tr>";
		case 3:
			return "<tr style='text-indent:6em'> <td> <b>" + key + " : </b>"
					+ value + "</td> </tr>";
		}
		return "";
	}

	/**
	 * Only request code 2001 is handled, and that is the code onOptionsItemSelected uses to start
	 * the edit screen, so the two values must stay equal. A cancelled edit, or any result other
	 * than RESULT_OK, leaves the current report untouched.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2001) {// classic case record request code
			if (resultCode != Activity.RESULT_OK)
				return;
			buildReport();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The listener is obtained by casting getActivity(). If that object does not implement
			// OnFragmentInteractionListener, this fails with a message naming the activity passed
			// in.
			listener = (OnFragmentInteractionListener) getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	/**
	 * setShowAsAction only exists from API level 11, which the TargetApi annotation acknowledges.
	 * This method is called only because onViewCreated has enabled the options menu.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		MenuItem item = null;

		// Item id 1022 is matched in onOptionsItemSelected(); change both together.
		item = menu.add(Menu.FIRST, 1022, Menu.NONE, "Edit");
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Without this call the framework does not ask the fragment for menu items, and the Edit
		// action would never appear.
		setHasOptionsMenu(true);
	}

	/**
	 * Handles only item 1022. Starting the activity through the fragment's own
	 * startActivityForResult sends the result back to this fragment's onActivityResult. The method
	 * returns false whichever item was chosen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem mi) {
		super.onOptionsItemSelected(mi);
		switch (mi.getItemId()) {

		case 1022:

			Intent i = new Intent(getActivity(), ClassicCaseRecord.class);
			i.putExtra("ccrID", caseId);
			startActivityForResult(i, 2001);

			break;

		}

		return false;
	}

	/**
	 * When the fragment has no arguments, caseId stays null and recordType stays 0.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			caseId = getArguments().getString(ARG_PARAM1);
			recordType = getArguments().getInt(ARG_PARAM2);
		}
	}

	/**
	 * The argument must not be null, because isEmpty is called on it directly; the callers pass
	 * map values that the data store is expected to fill.
	 */
	public String blankIfEmpty(String val) {

		return (val.isEmpty()) ? "" : val;
	}

	/**
	 * Maps the stored hunger index to text: "0" gives "Tolerable.", "1" gives "Intolerable.", and
	 * anything else gives "". The argument must be non-null; the only caller checks it with
	 * TextUtils.isEmpty first.
	 */
	public String hungerLabel(String val) {

		if (val.equalsIgnoreCase("0"))
			return "Tolerable.";
		else if (val.equalsIgnoreCase("1"))
			return "Intolerable.";

		else
			return "";
	}

	/**
	 * Maps a stored index to text: "0" gives "Normal.", "1" gives "Increased.", "2" gives "Less.",
	 * and any other value gives "". It is used for both the appetite and the thirst index, and the
	 * argument must be non-null.
	 */
	public String quantityLabel(String val) {

		if (val.equalsIgnoreCase("0"))
			return "Normal.";
		else if (val.equalsIgnoreCase("1"))
			return "Increased.";
		else if (val.equalsIgnoreCase("2"))
			return "Less.";
		else
			return "";
	}

	/**
	 * Rebuilds the whole report and displays it. The sections come in this order: header, chief
	 * complaints, associated complaints, mind, physical, sleep and dreams, thermal, female,
	 * paediatrics, fever, past history, family history, then the footer. Each section is written
	 * only when its queries return data. The fragment must be attached, because every dependency
	 * is created from getActivity().
	 */
	public void buildReport() {

		patientRecord = new AppPreferences(getActivity());

		// lnl_data is looked up through getActivity() on every call, so the layout holding it must be in
		// place whenever the report is built.
		dataLayout = (LinearLayout) getActivity()
				.findViewById(R.id.lnl_data);

		caseQueryHelper = new HompathDataStore(getActivity());

		// Looks up the physician by the id stored in preferences; the fullName from this map
		// appears both in the header and in the footer signature.
		HashMap<String, String> physician = caseQueryHelper.fetchRecord(
				280000,
				new String[] { patientRecord.getPhysicianId() });

		// A single buffer collects the whole page, so the order of the append calls below is
		// exactly the order of content in the report.
		StringBuffer caseReport = new StringBuffer();

		// Opens the html and body elements, links the stylesheet and the image by relative names
		// that resolve against the asset base URL, and opens the outer 'container' table, whose
		// closing tag is in the footer. The qualification is left out when it is empty.
		caseReport
				.append(" <html> <head> <link rel='stylesheet' type='text/css' href='ReportStyle.css' /> </head> <body>"

						+ " \n"
						+ " <table id='container'> \n"
						+ " <tr > \n"
						+ " <td valign='top'> \n"
						+ " <img alt=\"\" src='Hompath.bmp' align='right' />"
						+ "\n"
						+ " <br /> \n"
						+ " <div id='header'>"
						+ "&nbsp; <font style='font-size:18px'>"
						+ escapeHtml(physician.get("fullName"))
						+ "</font> "
						+ "<font style='font-size:12px;'> "
						+ (TextUtils.isEmpty(physician.get("qualification")) ? ""
								: escapeHtml(physician.get("qualification")))
						+ " </font> "
						+ "<br /> </div> "

						+ " <center id='title'>Full Case Record </center> <br /> "

						+ "<b>Patient Name: </b>"
						+ escapeHtml(patientRecord.getPatientName())
						+ " <br/> <br/> "

						+ " <table width = '100%'> "

						+ "</td> </tr> ");

		// key symptoms start

		HashMap<String, String> keySymptom = caseQueryHelper.fetchRecord(
				260110, new String[] { caseId });
		// Together with the keySymptom map above, this gives the chief complaint data: one row per
		// complaint, each carrying complaint, sensation, modality and concomitant. keySymptom also
		// supplies the free-text notes for the associated complaint, past history and family
		// history sections.
		ArrayList<HashMap<String, String>> fetchRecords = caseQueryHelper
				.fetchRecords(160030,
						new String[] { caseId });
		// The section is written when there is at least one row or a non-empty chiefComplaint
		// note. Example: zero rows but the note "burning" produces a section that contains only
		// that note.
		if (fetchRecords.isEmpty()
				&& (keySymptom.isEmpty() || TextUtils.isEmpty(keySymptom
						.get("chiefComplaint")))) {
			sectionEmpty = true;
		} else {

			caseReport
					.append(" <table width = \"100%\"> <tr style='"

							+ " BACKGROUND:#DFEFFF;");
			caseReport
					.append("'>"
							+ " <td class=\"FullCaseTitle\"> Chief Complaints </td> </tr> "
							+ "<tr> <td>");
			// Each row becomes its own four-line table followed by a rule. Angle brackets are
			// replaced before newlines become <BR>, otherwise the inserted <BR> tags would
			// themselves be escaped; "pain\n<worse>" becomes "pain<BR>&lt;worse&gt;". Each field
			// must be non-null, because replace is called on it directly.
			for (int i = 0; i < fetchRecords.size(); i++) {

				caseReport
						.append(" <table width=\"100%\"> <tr>");

				String lctn = fetchRecords.get(i)
						.get("complaint");
				lctn = lctn.replace("<", "&lt;");
				lctn = lctn.replace(">", "&gt;");
				lctn = lctn.replace("\n", "<BR>");

				caseReport
						.append(" <tr> <td width='30%'>Location</td>");

				caseReport.append("  <td>:</td>");

				caseReport.append(" <td width='70%'> " + lctn
						+ " </td> <tr>");

				String sensation = fetchRecords.get(i).get(
						"sensation");
				sensation = sensation.replace("<", "&lt;");
				sensation = sensation.replace(">", "&gt;");
				sensation = sensation.replace("\n", "<BR>");

				caseReport
						.append(" <tr> <td width='30%'>Sensation</td>");
				caseReport.append("  <td>:</td>");
				caseReport.append(" <td width='70%'> " + sensation
						+ " </td> <tr>");

				String modality = fetchRecords.get(i).get(
						"modality");
				modality = modality.replace("<", "&lt;");
				modality = modality.replace(">", "&gt;");
				modality = modality.replace("\n", "<BR>");

				caseReport
						.append(" <tr> <td width='30%'>Modality</td>");
				caseReport.append("  <td>:</td>");
				caseReport.append(" <td width='70%'> " + modality
						+ " </td> <tr>");

				String concomitant = fetchRecords.get(i).get(
						"concomitant");
				concomitant = concomitant.replace("<", "&lt;");
				concomitant = concomitant.replace(">", "&gt;");
				concomitant = concomitant.replace("\n", "<BR>");

				caseReport
						.append(" <tr> <td width='30%'>Concomitant</td>");
				caseReport.append("  <td>:</td>");
				caseReport.append(" <td width='70%'> " + concomitant
						+ " </td> <tr>");

				caseReport.append(" </table>");
				caseReport.append(" <hr>");

			}
			// print extra notes
			caseReport
					.append(formatRow(
							"Note",
							keySymptom
									.get("chiefComplaint")));

			// Closes the cell and table that the section title opened; every section below follows
			// the same open-then-close pairing.
			caseReport
					.append(" </td> </tr> </table>");

			sectionEmpty = false;
		}

		// key symptoms end

		// associate symptoms start
		fetchRecords = caseQueryHelper
				.fetchRecords(
						160040,
						new String[] { caseId });

		// Same rule as chief complaints, but it uses the second list query and the
		// associatedComplaint note from the keySymptom map fetched earlier.
		if (fetchRecords.isEmpty()
				&& (keySymptom.isEmpty() || TextUtils.isEmpty(keySymptom
						.get("associatedComplaint")))) {
			sectionEmpty = true;
		} else {

			caseReport
					.append(" <table width = \"100%\"> <tr style='"

							+ " BACKGROUND:#DFEFFF;");
			caseReport
					.append("'>"
							+ " <td class=\"FullCaseTitle\"> Associated Complaints </td> </tr> "
							+ "<tr> <td>");
			// The loop body matches the chief complaints loop field for field, so a change to one
			// layout usually needs the same change here.
			for (int i = 0; i < fetchRecords.size(); i++) {

				caseReport
						.append(" <table width=\"100%\"> <tr>");

				String lctn = fetchRecords.get(i).get(
						"complaint");
				lctn = lctn.replace("<", "&lt;");
				lctn = lctn.replace(">", "&gt;");
				lctn = lctn.replace("\n", "<BR>");

				caseReport
						.append(" <tr> <td width='30%'>Location</td>");

				caseReport.append("  <td>:</td>");

				caseReport.append(" <td width='70%'> " + lctn
						+ " </td> <tr>");

				String sensation = fetchRecords.get(i).get(
						"sensation");
				sensation = sensation.replace("<", "&lt;");
				sensation = sensation.replace(">", "&gt;");
				sensation = sensation.replace("\n", "<BR>");

				caseReport
						.append(" <tr> <td width='30%'>Sensation</td>");
				caseReport.append("  <td>:</td>");
				caseReport.append(" <td width='70%'> " + sensation
						+ " </td> <tr>");

				String modality = fetchRecords.get(i).get(
						"modality");
				modality = modality.replace("<", "&lt;");
				modality = modality.replace(">", "&gt;");
				modality = modality.replace("\n", "<BR>");

				caseReport
						.append(" <tr> <td width='30%'>Modality</td>");
				caseReport.append("  <td>:</td>");
				caseReport.append(" <td width='70%'> " + modality
						+ " </td> <tr>");

				String concomitant = fetchRecords
						.get(i)
						.get("concomitant");
				concomitant = concomitant.replace("<", "&lt;");
				concomitant = concomitant.replace(">", "&gt;");
				concomitant = concomitant.replace("\n", "<BR>");

				caseReport
						.append(" <tr> <td width='30%'>Concomitant</td>");
				caseReport.append("  <td>:</td>");
				caseReport.append(" <td width='70%'> " + concomitant
						+ " </td> <tr>");

				caseReport.append(" </table>");
				caseReport.append(" <hr>");

			}
			// print extra notes
			caseReport.append(formatRow("Note",
					keySymptom
							.get("associatedComplaint")));

			caseReport
					.append(" </td> </tr> </table>");

			sectionEmpty = false;
		}
		// associate symptoms end

		// mind start
		HashMap<String, String> fetchRecord = caseQueryHelper.fetchRecord(260030,
				new String[] { caseId });
		// Mind is a single record. formatRow drops empty fields, so the section can show only its
		// title when every field is blank. The map keys must match the ones the data store returns
		// exactly as written.
		if (!fetchRecord.isEmpty()) {
			caseReport
					.append(" <table width = \"100%\"> <tr style='"

							+ " BACKGROUND:#DFEFFF;");
			caseReport.append("'>"
					+ " <td class=\"FullCaseTitle\"> Mind </td> </tr> "
					+ "<tr> <td>");

			caseReport.append(formatRow("Emotional",
					fetchRecord.get("emotional")));
			caseReport.append(formatRow("Sub Concious",
					fetchRecord.get("subConscious")));
			caseReport.append(formatRow("Intellectual",
					fetchRecord.get("intellectual")));
			caseReport.append(formatRow("Life Situation",
					fetchRecord.get("lifeSitualtion")));
			caseReport.append(formatRow("Note",
					fetchRecord.get("note")));

			caseReport
					.append(" </td> </tr> </table>");

			sectionEmpty = false;
		} else
			sectionEmpty = true;

		// mind end

		// physical start
		fetchRecord = caseQueryHelper.fetchRecord(
				260040, new String[] { caseId });

		// The physical section draws on five maps: the general record fetched just above and the
		// four named ones here. It is written when any of the five is non-empty, and each
		// subsection appears only when its own map has data.
		HashMap<String, String> pStool = caseQueryHelper
				.fetchRecord(262040,
						new String[] { caseId });

		HashMap<String, String> pUrine = caseQueryHelper
				.fetchRecord(261040,
						new String[] { caseId });
		HashMap<String, String> pPerspiration = caseQueryHelper
				.fetchRecord(263040,
						new String[] { caseId });
		HashMap<String, String> pSexualfunction = caseQueryHelper
				.fetchRecord(264040,
						new String[] { caseId });

		if (fetchRecord.isEmpty() && pStool.isEmpty() && pUrine.isEmpty()
				&& pPerspiration.isEmpty() && pSexualfunction.isEmpty())

			sectionEmpty = true;

		else {
			caseReport
					.append(" <table width = \"100%\"> <tr style='"

							+ " BACKGROUND:#DFEFFF;");
			caseReport
					.append("'>"
							+ " <td class=\"FullCaseTitle\"> Physical </td> </tr>");

			if (!fetchRecord.isEmpty()) {

				caseReport
						.append("<tr> <td class=\"FullCaseSubTitle\">Generals :: </td> </tr>");

				// Turns the index into a label and appends the escaped description. Example: index
				// "1" with description "at night" shows "Appetite : Increased. at night". The
				// description must be non-null for blankIfEmpty.
				if (!TextUtils.isEmpty(fetchRecord
						.get("appetiteIndex"))) {

					caseReport
							.append("<tr style='text-indent:2em'> <td> <b>Appetite : </b>"
									+ quantityLabel(fetchRecord
											.get("appetiteIndex"))
									+ " "
									+ escapeHtml(blankIfEmpty(fetchRecord
											.get("appetiteDescription")))
									+ "</td> </tr>");
				}

				if (!TextUtils.isEmpty(fetchRecord
						.get("hungerIndex"))) {

					caseReport
							.append("<tr style='text-indent:2em'> <td> <b>Hunger : </b>"
									+ hungerLabel(fetchRecord
											.get("hungerIndex"))
									+ " "
									+ escapeHtml(blankIfEmpty(fetchRecord
											.get("hungerDescription")))
									+ "</td> </tr>");
				}

				if (!TextUtils.isEmpty(fetchRecord
						.get("thirstIndex"))) {

					caseReport
							.append("<tr style='text-indent:2em'> <td> <b>Thirst : </b>"

							+ quantityLabel(fetchRecord
									.get("thirstIndex"))

							+ " "

							+ escapeHtml(blankIfEmpty(fetchRecord
									.get("thirstDescription")))

							+ "</td> </tr>");
				}
				caseReport
						.append(" <tr style=\"text-indent:2em\"> <td> <b> <i>Food & Drinks - </i> </b> </td> </tr>");

				// Level 2 indents these rows to 4em, under the 2em "Food & Drinks" sub-heading
				// above.
				caseReport
						.append(formatTableRow(
								"Craving",
								fetchRecord
										.get("craving"),
								2));

				caseReport
						.append(formatTableRow(
								"Aversion",
								fetchRecord
										.get("aversion"),
								2));

				caseReport
						.append(formatTableRow(
								"Aggravation",
								fetchRecord
										.get("aggravation"),
								2));

				caseReport
						.append(formatTableRow(
								"Amelioration",
								fetchRecord
										.get("amelioration"),
								2));

				// print extra notes
				caseReport
						.append(formatTableRow(
								"Note",
								fetchRecord
										.get("note"),
								1));

			}

			// Urine fields are level 1 and before/during/after are level 2, under the Complaints
			// sub-heading. The note prefers the general record's "urine" text over this map's own
			// note; when the general map is empty, its get returns null, which counts as empty, so
			// pUrine's note is used.
			if (!pUrine.isEmpty()) {

				caseReport
						.append(" <tr> <td class=\"FullCaseSubTitle\">Elimination - Urine :: </td> </tr>");

				caseReport
						.append(formatTableRow(
								"Day Frequency",
								pUrine.get("day"),
								1));

				caseReport
						.append(formatTableRow(
								"Night Frequency",
								pUrine.get("night"),
								1));

				caseReport.append(formatTableRow("Color",
						pUrine.get("color"),
						1));

				caseReport.append(formatTableRow("Odour",
						pUrine.get("odour"),
						1));

				caseReport.append(formatTableRow("Urge",
						pUrine.get("urge"),
						1));

				caseReport.append(formatTableRow("Difficulty",
						pUrine.get("difficulty"),
						1));

				caseReport.append(formatTableRow("Control",
						pUrine.get("control"),
						1));

				caseReport.append(formatTableRow("Flow",
						pUrine.get("flow"),
						1));

				caseReport
						.append(" <tr style=\"text-indent:2em\"> <td> <b> <i>Complaints - </i> </b> </td> </tr>");

				caseReport.append(formatTableRow("Before",
						pUrine.get("before"),
						2));

				caseReport.append(formatTableRow("During",
						pUrine.get("during"),
						2));

				caseReport.append(formatTableRow("After",
						pUrine.get("after"),
						2));

				// print extra notes
				caseReport
						.append(formatTableRow(
								"Note",
								TextUtils.isEmpty(fetchRecord
										.get("urine")) ? pUrine
										.get("note")
										: fetchRecord
												.get("urine"),
								1));
			}

			// Same layout as urine. The "satisfactory" value is shown under the label Stool, and
			// the note prefers the general record's "stool" text.
			if (!pStool.isEmpty()) {
				caseReport
						.append(" <tr> <td class=\"FullCaseSubTitle\">Elimination - Stool :: </td> </tr>");

				caseReport
						.append(formatTableRow(
								"Day Frequency",
								pStool.get("day"),
								1));

				caseReport
						.append(formatTableRow(
								"Night Frequency",
								pStool.get("night"),
								1));

				caseReport.append(formatTableRow("Color",
						pStool.get("color"),
						1));

				caseReport.append(formatTableRow("Odour",
						pStool.get("odour"),
						1));

				caseReport.append(formatTableRow(
						"Urge",
						pStool.get("urge"),
						1));

				caseReport.append(formatTableRow("Consistency",
						pStool.get("consistency"),
						1));

				caseReport.append(formatTableRow("Stool",
						pStool.get("satisfactory"),
						1));

				caseReport
						.append(" <tr style=\"text-indent:2em\"> <td> <b> <i>Complaints - </i> </b> </td> </tr>");

				caseReport.append(formatTableRow("Before",
						pStool.get("before"),
						2));

				caseReport.append(formatTableRow("During",
						pStool.get("during"),
						2));

				caseReport.append(formatTableRow("After",
						pStool.get("after"),
						2));

				// print extra notes
				caseReport
						.append(formatTableRow(
								"Note",
								TextUtils.isEmpty(fetchRecord
										.get("stool")) ? pStool
										.get("note")
										: fetchRecord
												.get("stool"),
								1));
			}

			// The "delible" value is shown under the label Perspiration, and the note prefers the
			// general record's "perspiration" text.
			if (!pPerspiration.isEmpty()) {
				caseReport
						.append(" <tr> <td class=\"FullCaseSubTitle\">Elimination - Perspiration :: </td> </tr>");

				caseReport
						.append(formatTableRow(
								"Type",
								pPerspiration
										.get("type"),
								1));

				caseReport
						.append(formatTableRow(
								"Parts",
								pPerspiration
										.get("parts"),
								1));

				caseReport
						.append(formatTableRow(
								"Staining",
								pPerspiration
										.get("staining"),
								1));

				caseReport
						.append(formatTableRow(
								"Odour",
								pPerspiration
										.get("odour"),
								1));

				caseReport
						.append(formatTableRow(
								"Perspiration",
								pPerspiration
										.get("delible"),
								1));

				// print extra notes
				caseReport
						.append(formatTableRow(
								"Note",
								TextUtils.isEmpty(fetchRecord
										.get("perspiration")) ? pPerspiration
										.get("note")
										: fetchRecord
												.get("perspiration"),
								1));
			}

			// Libido is at level 1 and the complaint rows at level 2; the note prefers the general
			// record's "sexualFunction" text.
			if (!pSexualfunction.isEmpty()) {
				caseReport
						.append(" <tr> <td class=\"FullCaseSubTitle\">Sexual Function :: </td> </tr>");

				caseReport
						.append(formatTableRow(
								"Libido",
								pSexualfunction
										.get("libido"),
								1));

				caseReport
						.append(" <tr style=\"text-indent:2em\"> <td> <b> <i>Complaints - </i> </b> </td> </tr>");

				caseReport
						.append(formatTableRow(
								"Before",
								pSexualfunction
										.get("before"),
								2));

				caseReport
						.append(formatTableRow(
								"During",
								pSexualfunction
										.get("during"),
								2));

				caseReport
						.append(formatTableRow(
								"After",
								pSexualfunction
										.get("after"),
								2));

				// print extra notes
				caseReport
						.append(formatTableRow(
								"Note",
								TextUtils.isEmpty(fetchRecord
										.get("sexualFunction")) ? pSexualfunction
										.get("note")
										: fetchRecord
												.get("sexualFunction"),
								1));
			}

			// Closes the physical section's table; the subsections above only add rows to it.
			caseReport
					.append(" </td> </tr> </table>");

			sectionEmpty = false;

		}
		// physical end

		// sleep start
		fetchRecord = caseQueryHelper.fetchRecord(260050,
				new String[] { caseId });
		// The sub-heading rows here have no indent, so every field uses level 1.
		if (!fetchRecord.isEmpty()) {
			caseReport
					.append(" <table width = \"100%\"> <tr style='"

							+ " BACKGROUND:#DFEFFF;");
			caseReport.append("'>"
					+ " <td class=\"FullCaseTitle\"> Sleep And Dreams </td> </tr>");

			caseReport
					.append(" <tr> <td> <b> <i>Sleep - </i> </b> </td> </tr>");

			caseReport
					.append(formatTableRow("Character",
							fetchRecord.get("sleep"), 1));

			caseReport
					.append(formatTableRow("Position",
							fetchRecord.get("position"), 1));

			caseReport
					.append(" <tr> <td> <b> <i>Complaints - </i> </b> </td> </tr>");

			caseReport.append(formatTableRow("Before",
					fetchRecord.get("before"), 1));

			caseReport.append(formatTableRow("During",
					fetchRecord.get("during"), 1));

			caseReport.append(formatTableRow("After",
					fetchRecord.get("after"), 1));

			caseReport.append(formatTableRow("Dreams",
					fetchRecord.get("dreams"), 1));

			caseReport.append(formatTableRow("Note",
					fetchRecord.get("note"), 1));

			caseReport
					.append(" </td> </tr> </table>");

			sectionEmpty = false;
		} else
			sectionEmpty = true;
		// sleep end

		// thermal start
		fetchRecord = caseQueryHelper.fetchRecord(260060,
				new String[] { caseId });
		if (!fetchRecord.isEmpty()) {
			caseReport
					.append(" <table width = \"100%\"> <tr style='"

							+ " BACKGROUND:#DFEFFF;");
			caseReport.append("'>"
					+ " <td class=\"FullCaseTitle\"> Thermal </td> </tr> "
					+ "<tr> <td>");

			caseReport
					.append("<tr> <td >General Modalities - </td> </tr>");

			if (!TextUtils.isEmpty(fetchRecord
					.get("aggravation"))) {
				caseReport
						.append("<tr style='text-indent:2em'> <td> <b>Aggravation : </b>"
								+ escapeHtml(fetchRecord
										.get("aggravation"))
								+ "</td> </tr>");
			}

			if (!TextUtils.isEmpty(fetchRecord
					.get("amelioration"))) {
				caseReport
						.append("<tr style='text-indent:2em'> <td> <b>Amelioration : </b>"
								+ escapeHtml(fetchRecord
										.get("amelioration"))
								+ "</td> </tr>");
			}

			// Builds the season grid one row at a time: fan, covering, A/C and bath. A row is
			// added when at least one of its three seasons has a value, and the blank seasons show
			// as empty cells.
			String rows = "";
			if (!TextUtils.isEmpty(fetchRecord
			.get("fanSummer"))
					|| !TextUtils.isEmpty(fetchRecord
							.get("fanRainy"))
					|| !TextUtils.isEmpty(fetchRecord
							.get("fanWinter"))) {
				// The three %s slots are filled in the order summer, rainy, winter. The header
				// written below labels those columns Summer, Monsoon and Winter, so rainy values
				// appear under Monsoon.
				rows += String.format(
						"<tr> <td> Fan </td> <td>%s </td> <td>%s </td> <td>%s </td> </tr>",
						escapeHtml(blankIfEmpty(fetchRecord
								.get("fanSummer"))),
						escapeHtml(blankIfEmpty(fetchRecord
								.get("fanRainy"))),
						escapeHtml(blankIfEmpty(fetchRecord
								.get("fanWinter"))));
					}

			if (!TextUtils.isEmpty(fetchRecord
					.get("coveringSummer"))
					|| !TextUtils.isEmpty(fetchRecord
							.get("coveringRainy"))
					|| !TextUtils.isEmpty(fetchRecord
							.get("coveringWinter")))

			{
				rows += String.format(
						"<tr> <td> Covering </td> <td>%s </td> <td>%s </td> <td>%s </td> </tr>",
						escapeHtml(blankIfEmpty(fetchRecord
								.get("coveringSummer"))),
						escapeHtml(blankIfEmpty(fetchRecord
								.get("coveringRainy"))),
						escapeHtml(blankIfEmpty(fetchRecord
								.get("coveringWinter"))));
			}

			if (!TextUtils.isEmpty(fetchRecord
					.get("acSummer"))
					|| !TextUtils.isEmpty(fetchRecord
							.get("acRainy"))
					|| !TextUtils.isEmpty(fetchRecord
							.get("acWinter"))) {
				rows += String
						.format("<tr> <td> A/C </td> <td>%s </td> <td>%s </td> <td>%s </td> </tr>",
								escapeHtml(blankIfEmpty(fetchRecord
										.get("acSummer"))),
								escapeHtml(blankIfEmpty(fetchRecord
										.get("acRainy"))),
								escapeHtml(blankIfEmpty(fetchRecord
										.get("acWinter"))));
					}

			if (!TextUtils.isEmpty(fetchRecord
					.get("bathSummer"))
					|| !TextUtils.isEmpty(fetchRecord
							.get("bathRainy"))
					|| !TextUtils.isEmpty(fetchRecord
							.get("bathWinter")))

			{
				rows += String
						.format("<tr> <td> Bath </td> <td>%s </td> <td>%s </td> <td>%s </td> </tr>",
								escapeHtml(blankIfEmpty(fetchRecord
										.get("bathSummer"))),
								escapeHtml(blankIfEmpty(fetchRecord
										.get("bathRainy"))),
								escapeHtml(blankIfEmpty(fetchRecord
										.get("bathWinter"))));
			}

			// The grid and its header row are written only when at least one row was built.
			if (!rows.isEmpty()) {
				caseReport
						.append("<table width='75%'><tr> <th> </th> <th>Summer </th> <th>Monsoon </th> <th>Winter </th> </tr>");
				caseReport.append(rows);
				caseReport.append("</table>");
			}

			// The thermal state row is always written, even when blank; the "thermal" value must
			// be non-null for blankIfEmpty.
			caseReport
					.append("<tr> <td> <b>THERMAL STATE : </b>"

							+ escapeHtml(blankIfEmpty(fetchRecord
									.get("thermal")))

							+ "</td> </tr> " + "</td> </tr>");

			// Weather, food and drinks each appear only when non-empty. isEmpty is called directly
			// on the map value, so these keys must be present with non-null values.
			if (!fetchRecord.get("weather").isEmpty()) {
				caseReport
						.append("<tr> <td> <b>Weather : </b>"
								+ escapeHtml(blankIfEmpty(fetchRecord
										.get(("weather"))))
								+ "</td> </tr> " + "</td> </tr>");
			}

			if (!fetchRecord.get("food").isEmpty()) {
				caseReport
						.append("<tr> <td> <b>Food : </b>"
								+ escapeHtml(blankIfEmpty((fetchRecord
										.get("food"))))
								+ "</td> </tr> " + "</td> </tr>");
			}

			if (!fetchRecord.get("drinks").isEmpty()) {
				caseReport
						.append("<tr> <td> <b>Drinks : </b>"
								+ escapeHtml(blankIfEmpty((fetchRecord
										.get("drinks"))))
								+ "</td> </tr> " + "</td> </tr>");
			}

			// print extra notes
			caseReport
					.append(formatTableRow(
							"Note",
							(fetchRecord.get("note")),
							1));

			caseReport
					.append(" </td> </tr> </table>");

			sectionEmpty = false;
		} else
			sectionEmpty = true;
		// thermal end

		// female start
		HashMap<String, String> pGynaec = caseQueryHelper.fetchRecord(
				260120, new String[] { caseId });
		HashMap<String, String> pObstetric = caseQueryHelper.fetchRecord(
				260130, new String[] { caseId });
		// The female section appears when either the gynaec map or the obstetric map has data, and
		// each subsection is written only from its own map.
		if (pGynaec.isEmpty() && pObstetric.isEmpty())
			sectionEmpty = true;

		else {
			caseReport
					.append(" <table width = \"100%\"> <tr style='"

							+ " BACKGROUND:#DFEFFF;");
			caseReport.append("'>"
					+ " <td class=\"FullCaseTitle\"> Female </td> </tr> "
					+ "<tr> <td>");

			if (!pGynaec.isEmpty()) {

				caseReport
						.append(" <tr> <td class=\"FullCaseSubTitle\">Gynaec :: </td> </tr>");
				caseReport
						.append(" <tr style=\"text-indent:2em\"> <td> <b> <i>Menstrual Details - </i> </b> </td> </tr>");

				// The menstrual fields are level 2 under the 2em sub-heading; the complaint rows
				// below go one step deeper, to level 3, under a 4em sub-heading.
				caseReport
						.append(formatTableRow("FMP",
								pGynaec.get("fmp"), 2));

				caseReport
						.append(formatTableRow("LMP",
								pGynaec.get("lmp"), 2));

				caseReport
						.append(formatTableRow("Frequency",
								pGynaec.get("frequency"), 2));

				caseReport.append(formatTableRow("Flow",
						pGynaec.get("flow"), 2));

				caseReport.append(formatTableRow("Color",
						pGynaec.get("color"), 2));

				caseReport.append(formatTableRow("Clots",
						pGynaec.get("clot"), 2));

				caseReport.append(formatTableRow("Type",
						pGynaec.get("type"), 2));

				caseReport.append(formatTableRow("Stain-Color",
						pGynaec.get("stainColor"), 2));

				caseReport
						.append(" <tr style=\"text-indent:4em\"> <td> <b> <i>Complaints - </i> </b> </td> </tr>");

				caseReport
						.append(formatTableRow("Before",
								pGynaec.get("before"), 3));

				caseReport
						.append(formatTableRow("During",
								pGynaec.get("during"), 3));

				caseReport
						.append(formatTableRow("After",
								pGynaec.get("after"), 3));

				caseReport
						.append(formatTableRow("Leucorrhoea",
								pGynaec.get("leucorrhoea"), 2));

				// parseBoolean is true only for "true" in any letter case; null, "1" or "yes" all
				// give false and print "Menopause: No". The details row is shown only in the true
				// case.
				boolean isMenopause = Boolean
						.parseBoolean(pGynaec
								.get("menopause"));

				if (isMenopause) {
					caseReport.append(formatTableRow("Menopause", "Yes", 1));

					caseReport
							.append(formatTableRow("Menopause Details",
									pGynaec.get("details"),
									1));
				} else
					caseReport.append(formatTableRow("Menopause", "No", 1));

				// print extra notes
				caseReport
						.append(formatTableRow("Note",
								pGynaec.get("note"), 1));
			}

			// Obstetric counts and delivery type are at level 1 and the complaint rows at level 2.
			if (!pObstetric.isEmpty()) {
				caseReport
						.append(" <tr> <td class=\"FullCaseSubTitle\">Obstetric :: </td> </tr>");

				caseReport
						.append(formatTableRow("Gravida",
								pObstetric.get("gravida"),
								1));

				caseReport.append(formatTableRow("Para",
						pObstetric.get("para"),
						1));

				caseReport
						.append(formatTableRow("Abortions",
								pObstetric.get("abortions"),
								1));

				caseReport.append(formatTableRow("Living",
						pObstetric.get("living"),
						1));

				caseReport
						.append(formatTableRow(
								"Delivery Type",
								pObstetric.get("deliveryType"), 1));

				caseReport
						.append(" <tr style=\"text-indent:2em\"> <td> <b> <i>Complaints - </i> </b> </td> </tr>");

				caseReport
						.append(formatTableRow("Before",
								pObstetric.get("before"),
								2));

				caseReport
						.append(formatTableRow("During",
								pObstetric.get("during"),
								2));

				caseReport
						.append(formatTableRow("After",
								pObstetric.get("after"),
								2));

				// print extra notes
				caseReport
						.append(formatTableRow("Note",
								pObstetric.get("note"),
								1));

			}

			caseReport
					.append(" </td> </tr> </table>");

			sectionEmpty = false;
		}
		// female end

		// pediatric start
		HashMap<String, String> pBirthDetails = caseQueryHelper.fetchRecord(
				260140, new String[] { caseId });
		HashMap<String, String> pMotherSHistory = caseQueryHelper.fetchRecord(
				260150, new String[] { caseId });
		// The paediatrics section appears when either birth details or the mother's history has
		// data.
		if (pBirthDetails.isEmpty() && pMotherSHistory.isEmpty())
			sectionEmpty = true;

		else {
			caseReport
					.append(" <table width = \"100%\"> <tr style='"

							+ " BACKGROUND:#DFEFFF;");
			caseReport.append("'>"
					+ " <td class=\"FullCaseTitle\"> Paediatrics </td> </tr> "
					+ "<tr> <td>");

			if (!pBirthDetails.isEmpty()) {
				caseReport
						.append(" <tr> <td class=\"FullCaseSubTitle\">Birth Details :: </td> </tr>");

				caseReport
						.append(formatTableRow("Birth Type",
								pBirthDetails
										.get("birthType"),
								1));

				caseReport
						.append(formatTableRow(
								"Birth Weight",
								pBirthDetails
										.get("birthWeight"),
								1));

				caseReport
						.append(" <tr style=\"text-indent:2em\"> <td> <b> <i>Neonatal Problems - </i> </b> </td> </tr>");

				// The stored neonatal problems form one string. Each known label is tested with
				// contains and printed as its own row, in this fixed order whatever the stored
				// order. Example: "Sepsis, Jaundice" prints Jaundice, then Sepsis. Labels not in
				// this list are not shown, and the value must be non-null.
				String neoNatalProblems = pBirthDetails
						.get("neonatalProblems");

				if (neoNatalProblems.contains("NAD")) {
					caseReport
							.append(" <tr style=\"text-indent:4em\"> <td>NAD</td> </tr>");
				}
				if (neoNatalProblems.contains("Asphyxia")) {
					caseReport
							.append(" <tr style=\"text-indent:4em\"> <td>Asphyxia</td> </tr>");
				}
				if (neoNatalProblems.contains("Jaundice")) {
					caseReport
							.append(" <tr style=\"text-indent:4em\"> <td>Jaundice</td> </tr>");
				}
				if (neoNatalProblems.contains("Sepsis")) {
					caseReport
							.append(" <tr style=\"text-indent:4em\"> <td>Sepsis</td> </tr>");
				}
				if (neoNatalProblems.contains("Cord Infection")) {
					caseReport
							.append(" <tr style=\"text-indent:4em\"> <td>Cord Infection</td> </tr>");
				}
				if (neoNatalProblems.contains("Skin Rash")) {
					caseReport
							.append(" <tr style=\"text-indent:4em\"> <td>Skin Rash</td> </tr>");
				}

				caseReport
						.append(" <tr style=\"text-indent:2em\"> <td> <b> <i>Feeding - </i> </b> </td> </tr>");

				// Feeding uses the same substring test, but it prints shorter labels, for example
				// "Breast Milk" shows as Breast and "Solid Feed" as Solids. The value must be
				// non-null.
				String feedType = pBirthDetails
						.get("feeding");

				if (feedType.contains("Breast Milk")) {
					caseReport
							.append(" <tr style=\"text-indent:4em\"> <td>Breast</td> </tr>");
				}
				if (feedType.contains("Top Feed")) {
					caseReport
							.append(" <tr style=\"text-indent:4em\"> <td>Top</td> </tr>");
				}
				if (feedType.contains("Bottle Feed")) {
					caseReport
							.append(" <tr style=\"text-indent:4em\"> <td>Bottle</td> </tr>");
				}
				if (feedType.contains("Weaning")) {
					caseReport
							.append(" <tr style=\"text-indent:4em\"> <td>Weaning</td> </tr>");
				}
				if (feedType.contains("Solid Feed")) {
					caseReport
							.append(" <tr style=\"text-indent:4em\"> <td>Solids</td> </tr>");
				}

				// print extra notes
				caseReport
						.append(formatTableRow(
								"Note",
								pBirthDetails
										.get("note"),
								1));
			}

			// All of the mother's history fields and the note are written as level 1 rows under
			// their sub-heading.
			if (!pMotherSHistory.isEmpty()) {
				caseReport
						.append(" <tr> <td class=\"FullCaseSubTitle\">Mother's History During Pregnancy :: </td> </tr>");

				caseReport
						.append(formatTableRow(
								"Physical Problems",
								pMotherSHistory
										.get("physicalProblem"),
								1));

				caseReport
						.append(formatTableRow(
								"Mental State",
								pMotherSHistory
										.get("mentalState"),
								1));

				caseReport
						.append(formatTableRow(
								"Dreams",
								pMotherSHistory
										.get("dreams"),
								1));

				caseReport
						.append(formatTableRow(
								"Treatment Taken",
								pMotherSHistory
										.get("treatmentTaken"),
								1));

				caseReport
						.append(formatTableRow(
								"Complaints during labor",
								pMotherSHistory
										.get("complaintsDuringLabor"),
								1));

				// print extra notes
				caseReport
						.append(formatTableRow(
								"Note",
								pMotherSHistory
										.get("note"),
								1));

			}

			caseReport
					.append(" </td> </tr> </table>");

			sectionEmpty = false;
		}
		// pediatric end

		// fever start
		fetchRecord = caseQueryHelper.fetchRecord(260070,
				new String[] { caseId });
		// Fever fields use formatRow rather than table rows, so they appear as bold "key : value"
		// lines. The "complaint" value is shown as the Note.
		if (!fetchRecord.isEmpty()) {

			caseReport
					.append(" <table width = \"100%\"> <tr style='"

							+ " BACKGROUND:#DFEFFF;");
			caseReport.append("'>"
					+ " <td class=\"FullCaseTitle\"> Fever </td> </tr> "
					+ "<tr> <td>");

			caseReport.append(formatRow("Chill Stage",
					fetchRecord.get("chillstate")));

			caseReport.append(formatRow("Heat Stage",
					fetchRecord.get("heatstage")));

			caseReport.append(formatRow("Sweat Stage",
					fetchRecord.get("sweatstage")));

			caseReport.append(formatRow("Concomitants",
					fetchRecord.get("concomitants")));

			caseReport.append(formatRow("Thirst",
					fetchRecord.get("thirst")));

			caseReport.append(formatRow("Periodicity",
					fetchRecord.get("periodicity")));
			caseReport.append(formatRow("Causation",
					fetchRecord.get("causation")));

			caseReport.append(formatRow("Note",
					fetchRecord.get("complaint")));

			caseReport
					.append(" </td> </tr> </table>");

			sectionEmpty = false;
		} else {
			sectionEmpty = true;
		}
		// fever end

		// past history start
		fetchRecords = caseQueryHelper
				.fetchRecords(
						160050,
						new String[] { caseId });

		// Same structure as chief complaints, driven by the third list query and the pastHistory
		// note. Each row's complaint, miasm, treatmenttaken and response fill the four lines,
		// reusing the local variable names from the complaint loop.
		if (fetchRecords.isEmpty()
				&& (keySymptom.isEmpty() || TextUtils.isEmpty(keySymptom
						.get("pastHistory")))) {
			sectionEmpty = true;
		} else {

			caseReport
					.append(" <table width = \"100%\"> <tr style='"

							+ " BACKGROUND:#DFEFFF;");
			caseReport
					.append("'>"
							+ " <td class=\"FullCaseTitle\"> Past History </td> </tr> "
							+ "<tr> <td>");
			for (int i = 0; i < fetchRecords.size(); i++) {

				caseReport
						.append(" <table width=\"100%\"> <tr>");

				String lctn = fetchRecords.get(i)
						.get("complaint");
				lctn = lctn.replace("<", "&lt;");
				lctn = lctn.replace(">", "&gt;");
				lctn = lctn.replace("\n", "<BR>");

				caseReport
						.append(" <tr> <td width='30%'>Disease Condition</td>");

				caseReport.append("  <td>:</td>");

				caseReport.append(" <td width='70%'> " + lctn
						+ " </td> <tr>");

				String sensation = fetchRecords.get(i).get(
						"miasm");
				sensation = sensation.replace("<", "&lt;");
				sensation = sensation.replace(">", "&gt;");
				sensation = sensation.replace("\n", "<BR>");

				caseReport
						.append(" <tr> <td width='30%'>Miasm</td>");
				caseReport.append("  <td>:</td>");
				caseReport.append(" <td width='70%'> " + sensation
						+ " </td> <tr>");

				String modality = fetchRecords.get(i).get(
						"treatmenttaken");
				modality = modality.replace("<", "&lt;");
				modality = modality.replace(">", "&gt;");
				modality = modality.replace("\n", "<BR>");

				caseReport
						.append(" <tr> <td width='30%'>Treatment Taken</td>");
				caseReport.append("  <td>:</td>");
				caseReport.append(" <td width='70%'> " + modality
						+ " </td> <tr>");

				String concomitant = fetchRecords.get(i).get(
						"response");
				concomitant = concomitant.replace("<", "&lt;");
				concomitant = concomitant.replace(">", "&gt;");
				concomitant = concomitant.replace("\n", "<BR>");

				caseReport
						.append(" <tr> <td width='30%'>Response</td>");
				caseReport.append("  <td>:</td>");
				caseReport.append(" <td width='70%'> " + concomitant
						+ " </td> <tr>");

				caseReport.append(" </table>");
				caseReport.append(" <hr>");

			}
			// print extra notes
			caseReport
					.append(formatRow(
							"Note",
							keySymptom
									.get("pastHistory")));

			caseReport
					.append(" </td> </tr> </table>");

			sectionEmpty = false;
		}
		// past history end

		// family history start
		fetchRecords = caseQueryHelper
				.fetchRecords(
						160060,
						new String[] { caseId });

		// Identical to past history except for the list query and the familyHistory note.
		if (fetchRecords.isEmpty()
				&& (keySymptom.isEmpty() || TextUtils.isEmpty(keySymptom
						.get("familyHistory")))) {
			sectionEmpty = true;
		} else {

			caseReport
					.append(" <table width = \"100%\"> <tr style='"

							+ " BACKGROUND:#DFEFFF;");
			caseReport
					.append("'>"
							+ " <td class=\"FullCaseTitle\"> Family History </td> </tr> "
							+ "<tr> <td>");
			for (int i = 0; i < fetchRecords.size(); i++) {

				caseReport
						.append(" <table width=\"100%\"> <tr>");

				String lctn = fetchRecords
						.get(i)
						.get("complaint");
				lctn = lctn.replace("<", "&lt;");
				lctn = lctn.replace(">", "&gt;");
				lctn = lctn.replace("\n", "<BR>");

				caseReport
						.append(" <tr> <td width='30%'>Disease Condition</td>");

				caseReport.append("  <td>:</td>");

				caseReport.append(" <td width='70%'> " + lctn
						+ " </td> <tr>");

				String sensation = fetchRecords.get(i).get(
						"miasm");
				sensation = sensation.replace("<", "&lt;");
				sensation = sensation.replace(">", "&gt;");
				sensation = sensation.replace("\n", "<BR>");

				caseReport
						.append(" <tr> <td width='30%'>Miasm</td>");
				caseReport.append("  <td>:</td>");
				caseReport.append(" <td width='70%'> " + sensation
						+ " </td> <tr>");

				String modality = fetchRecords
						.get(i)
						.get("treatmenttaken");
				modality = modality.replace("<", "&lt;");
				modality = modality.replace(">", "&gt;");
				modality = modality.replace("\n", "<BR>");

				caseReport
						.append(" <tr> <td width='30%'>Treatment Taken</td>");
				caseReport.append("  <td>:</td>");
				caseReport.append(" <td width='70%'> " + modality
						+ " </td> <tr>");

				String concomitant = fetchRecords.get(i).get(
						"response");
				concomitant = concomitant.replace("<", "&lt;");
				concomitant = concomitant.replace(">", "&gt;");
				concomitant = concomitant.replace("\n", "<BR>");

				caseReport
						.append(" <tr> <td width='30%'>Response</td>");
				caseReport.append("  <td>:</td>");
				caseReport.append(" <td width='70%'> " + concomitant
						+ " </td> <tr>");

				caseReport.append(" </table>");
				caseReport.append(" <hr>");

			}
			// print extra notes
			caseReport
					.append(formatRow(
							"Note",
							keySymptom
									.get("familyHistory")));

			caseReport
					.append(" </td> </tr> </table>");

			sectionEmpty = false;
		}
		// family history end

		String footer = "<tr> <td valign='bottom'> <div style='font-weight: bold; text-decoration: overline; text-align: right; margin-top: 50px;'> <br /> &nbsp;&nbsp;&nbsp; "
				+ escapeHtml(physician.get("fullName"))
				+ "&nbsp;&nbsp;&nbsp; <br /> <br /> </div>"
				+

				" </table> </body> </html>";
		// The footer signs the report with the physician's fullName and closes the container
		// table, body and html elements that the header opened.
		caseReport.append(footer);

		String viewData = caseReport.toString();

		// Handing the page to loadHtml replaces the previous WebView, so repeated builds never
		// stack views in the layout.
		loadHtml(viewData);
	};

	/**
	 * This interface must be implemented by activities that contain this
	 * fragment.
	 */
	public interface OnFragmentInteractionListener {
	}

}
