/*
 * Hosts the remedy screens and swaps fragments in response to callbacks from the list, compare,
 * book and remedy fragments whose listener interfaces it implements. Each placement checks for a
 * dedicated container (remedy_fragment, data_fragment or optional_fragment), and if the layout
 * lacks it the fragment goes into the single mobview container. Fragments are found again by tag,
 * and each tag names one role: list fragments under their own names, a RemedyDataFragment under
 * dataFragment and a RemedyInfoFragment under dataFragmentTemp. onCreate also fills a fixed option
 * list whose taps go to RemedyOptionClickListener.
 */
package com.cynonex.hompathbase.remedyinfo;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cynonex.hompath.R;

import app.element.RemedyEntity;
import app.session.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RemedyInfoActivity extends FragmentActivity implements
		RemedyListFragment.RemedyClickListener, RemedyListFragment.SelectedRemediesListener,
		RemedyCompareFragment.RemedyCompareTabListener, MmRemedyListFragment.MmRemedySelectionListener,
		MmRemedyListFragment.MmRemedyTabListener,
		CtRemedyListFragment.CtRemedyClickListener, MmBookListFragment.MmBookSelectionListener,
		MmBookListFragment.MmBookTabListener, RemedyActions {

	/**
	 * These fields hold the fragment most recently created for each role; the fragment manager
	 * lookups below use tags, not these fields.
	 */
	RemedyListFragment remedyListFragment;
	private RemedyCompareFragment compareListFragment;
	private RemedyInfoFragment remedyDetailFragment;
	private RemedyDataFragment dataFragment;
	private MmBookListFragment mmBookListFragment;
	MmRemedyListFragment mmRemedyListFragment;
	CtRemedyListFragment ctRemedyListFragment;

	private ListView optionListView;
	/**
	 * Built with this activity as owner during field initialization; onCreate attaches it to
	 * optionListView.
	 */
	private AdapterView.OnItemClickListener optionClickListener = new RemedyOptionClickListener(
			this);

	/**
	 * CtRemedyListFragment taps arrive here, carrying its fixed 120007 as listType, and open a new
	 * detail fragment through onRemedyClick2.
	 */
	@Override
	public void onRemedyClick(int listType, RemedyEntity remedyInfoEntity) {
		onRemedyClick2(listType, remedyInfoEntity);
	}

	@Override
	public void onSelectedRemediesClick(int listType,
			ArrayList<HashMap<String, String>> selectedRemedies) {
		compareListFragment = new RemedyCompareFragment();

		Bundle arguments = new Bundle();
		// The chosen rows go into the bundle as a Serializable list; ArrayList and HashMap both
		// implement Serializable.
		arguments.putSerializable("selectedRemedy", selectedRemedies);
		arguments.putInt("listType", listType);
		compareListFragment.setArguments(arguments);
		// A remedy_fragment container means the wide layout; otherwise the phone layout's mobview
		// takes the fragment.
		if (findViewById(R.id.remedy_fragment) != null) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.remedy_fragment, compareListFragment,
					"remedyCompareListFragment");
			fragmentTransaction.commit();
		} else {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.mobview, compareListFragment,
					"remedyCompareListFragment");
			fragmentTransaction.commit();
		}
	}

	@Override
	public void onRemedyChosen2(int listType, RemedyEntity remedyInfoEntity) {
		// An existing fragment under dataFragment that passes the isVisible() check is reloaded in place
		// instead of stacking a new one.
		if (getSupportFragmentManager().findFragmentByTag("dataFragment") != null
				&& getSupportFragmentManager().findFragmentByTag("dataFragment").isVisible()) {
			dataFragment = (RemedyDataFragment) getSupportFragmentManager().findFragmentByTag(
					"dataFragment");
			dataFragment.loadRemedy(remedyInfoEntity, false);
		} else {
			// Otherwise a new RemedyDataFragment receives the remedy as JSON, and its own
			// onActivityCreated decodes it and loads the page.
			dataFragment = new RemedyDataFragment();

			Bundle arguments = new Bundle();
			arguments.putString("remedyInfoEntity",
					JsonUtils.toJson(remedyInfoEntity));
			arguments.putBoolean("isCompare", false);
			dataFragment.setArguments(arguments);
			if (findViewById(R.id.data_fragment) != null) {
				FragmentTransaction fragmentTransaction = getSupportFragmentManager()
						.beginTransaction();
				fragmentTransaction.add(R.id.data_fragment, dataFragment,
						"dataFragment");
				fragmentTransaction.commit();
			} else {
				FragmentTransaction fragmentTransaction = getSupportFragmentManager()
						.beginTransaction();
				fragmentTransaction
						.add(R.id.mobview, dataFragment, "dataFragment");
				fragmentTransaction.commit();
			}
		}

	}

	@Override
	public void onCompareTabChosen(int listType) {

		// The old list is removed whether or not it is visible. Transactions run in commit order,
		// so this removal happens before the new fragment is added under the same tag.
		if (getSupportFragmentManager().findFragmentByTag("remedyListFragment") != null) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.remove(getSupportFragmentManager().findFragmentByTag(
					"remedyListFragment"));
			fragmentTransaction.commit();
		}
		remedyListFragment = new RemedyListFragment();

		Bundle arguments = new Bundle();
		arguments.putInt("listType", listType);
		remedyListFragment.setArguments(arguments);
		if (findViewById(R.id.remedy_fragment) != null) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.remedy_fragment, remedyListFragment,
					"remedyListFragment");
			fragmentTransaction.commit();
		} else {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.mobview, remedyListFragment,
					"remedyListFragment");
			fragmentTransaction.commit();
		}
	}

	/**
	 * Both detail roles are cleared before the new RemedyInfoFragment is added, so two detail
	 * panes don't stack. Only fragments that isVisible() reports as visible are removed; others
	 * under these tags stay.
	 */
	@Override
	public void onRemedyClick2(int listType, RemedyEntity remedyInfoEntity) {
		if (getSupportFragmentManager().findFragmentByTag("dataFragment") != null
				&& getSupportFragmentManager().findFragmentByTag("dataFragment").isVisible()) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.remove(getSupportFragmentManager().findFragmentByTag(
					"dataFragment"));
			fragmentTransaction.commit();
		}
		if (getSupportFragmentManager().findFragmentByTag("dataFragmentTemp") != null
				&& getSupportFragmentManager().findFragmentByTag("dataFragmentTemp").isVisible()) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.remove(getSupportFragmentManager().findFragmentByTag(
					"dataFragmentTemp"));
			fragmentTransaction.commit();
		}
		// Unlike onRemedyChosen2, this always creates a new fragment, tagged dataFragmentTemp,
		// with listType, the remedy JSON and isCompare false in its arguments.
		remedyDetailFragment = new RemedyInfoFragment();
		Bundle arguments = new Bundle();
		arguments.putInt("listType", listType);
		arguments.putString("remedyInfoEntity",
				JsonUtils.toJson(remedyInfoEntity));
		arguments.putBoolean("isCompare", false);
		remedyDetailFragment.setArguments(arguments);
		if (findViewById(R.id.data_fragment) != null) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.data_fragment, remedyDetailFragment,
					"dataFragmentTemp");
			fragmentTransaction.commit();
		} else {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.mobview, remedyDetailFragment,
					"dataFragmentTemp");
			fragmentTransaction.commit();
		}
	}

	/**
	 * Hides the optional pane, clears visible detail fragments and replaces whatever is under
	 * mmRemedyListFragment with a new list for listType.
	 */
	@Override
	public void onBookTabChosen(int listType) {
		if (findViewById(R.id.optional_fragment) != null) {
			findViewById(R.id.optional_fragment).setVisibility(View.GONE);
		}

		if (getSupportFragmentManager().findFragmentByTag("dataFragment") != null
				&& getSupportFragmentManager().findFragmentByTag("dataFragment").isVisible()) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.remove(getSupportFragmentManager().findFragmentByTag(
					"dataFragment"));
			fragmentTransaction.commit();
		}
		if (getSupportFragmentManager().findFragmentByTag("dataFragmentTemp") != null
				&& getSupportFragmentManager().findFragmentByTag("dataFragmentTemp").isVisible()) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.remove(getSupportFragmentManager().findFragmentByTag(
					"dataFragmentTemp"));
			fragmentTransaction.commit();
		}
		if (getSupportFragmentManager().findFragmentByTag("mmRemedyListFragment") != null) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.remove(getSupportFragmentManager().findFragmentByTag(
					"mmRemedyListFragment"));
			fragmentTransaction.commit();
		}

		mmRemedyListFragment = new MmRemedyListFragment();

		Bundle arguments = new Bundle();
		arguments.putInt("listType", listType);
		mmRemedyListFragment.setArguments(arguments);
		if (findViewById(R.id.remedy_fragment) != null) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.remedy_fragment, mmRemedyListFragment,
					"mmRemedyListFragment");
			fragmentTransaction.commit();
		} else {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.mobview, mmRemedyListFragment,
					"mmRemedyListFragment");
			fragmentTransaction.commit();
		}
	}

	/**
	 * Same path as onRemedyClick: the added remedy opens in a new detail fragment.
	 */
	@Override
	public void onRemedyAdded(int listType, RemedyEntity remedyInfoEntity) {

		onRemedyClick2(listType, remedyInfoEntity);
	}

	/**
	 * Like onBookTabChosen, but optional_fragment's visibility is left alone and the book list
	 * under mmBookListFragment is replaced.
	 */
	@Override
	public void onRemedyTabChosen(int listType) {

		if (getSupportFragmentManager().findFragmentByTag("dataFragment") != null
				&& getSupportFragmentManager().findFragmentByTag("dataFragment").isVisible()) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.remove(getSupportFragmentManager().findFragmentByTag(
					"dataFragment"));
			fragmentTransaction.commit();
		}
		if (getSupportFragmentManager().findFragmentByTag("dataFragmentTemp") != null
				&& getSupportFragmentManager().findFragmentByTag("dataFragmentTemp").isVisible()) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.remove(getSupportFragmentManager().findFragmentByTag(
					"dataFragmentTemp"));
			fragmentTransaction.commit();
		}
		if (getSupportFragmentManager().findFragmentByTag("mmBookListFragment") != null) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.remove(getSupportFragmentManager().findFragmentByTag(
					"mmBookListFragment"));
			fragmentTransaction.commit();
		}

		mmBookListFragment = new MmBookListFragment();
		Bundle arguments = new Bundle();
		arguments.putInt("listType", listType);
		mmBookListFragment.setArguments(arguments);
		if (findViewById(R.id.remedy_fragment) != null) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.remedy_fragment, mmBookListFragment,
					"mmBookListFragment");
			fragmentTransaction.commit();
		} else {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.mobview, mmBookListFragment,
					"mmBookListFragment");
			fragmentTransaction.commit();
		}
	}

	/**
	 * Shows the optional pane and fills it with a remedy list for the chosen remedy. A fragment
	 * found under mmRemedyListFragment is removed first, even one that onBookTabChosen placed in
	 * remedy_fragment.
	 */
	@Override
	public void onRemedyChosen(int listType, RemedyEntity remedyInfoEntity) {
		if (findViewById(R.id.optional_fragment) != null) {
			findViewById(R.id.optional_fragment).setVisibility(View.VISIBLE);
		}

		if (getSupportFragmentManager().findFragmentByTag("mmRemedyListFragment") != null) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.remove(getSupportFragmentManager().findFragmentByTag(
					"mmRemedyListFragment"));
			fragmentTransaction.commit();
		}
		mmRemedyListFragment = new MmRemedyListFragment();

		Bundle arguments = new Bundle();
		arguments.putInt("listType", listType);
		arguments.putString("remedyInfoEntity",
				JsonUtils.toJson(remedyInfoEntity));
		mmRemedyListFragment.setArguments(arguments);
		// The phone layout has no optional pane, so the list goes into mobview there.
		if (findViewById(R.id.optional_fragment) != null) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.optional_fragment,
					mmRemedyListFragment, "mmRemedyListFragment");
			fragmentTransaction.commit();
		} else {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.mobview, mmRemedyListFragment,
					"mmRemedyListFragment");
			fragmentTransaction.commit();
		}
	}

	@TargetApi(11)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remedyinfo);

		// The portrait_only boolean resource picks the locked orientation; when it is false the
		// screen is held in landscape.
		if (getResources().getBoolean(R.bool.portrait_only)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		// Row positions follow insertion order, from 0 for "MM Read" to 6 for "Cases", and these
		// are the positions the option click listener receives.
		ArrayList<String> options = new ArrayList<String>();

		options.add("MM Read");
		options.add("MM Extract");
		options.add("Properties");
		options.add("Relation");
		options.add("Keynote");
		options.add("Clinical Tips");
		options.add("Cases");

		optionListView = (ListView) findViewById(R.id.listv_option);

		int whichListLayout;
		// The activated layout on API 11 and later keeps the single chosen option highlighted.
		if (Build.VERSION.SDK_INT >= 11) {
			whichListLayout = android.R.layout.simple_list_item_activated_1;
		} else {
			whichListLayout = android.R.layout.simple_list_item_1;
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				whichListLayout, android.R.id.text1, options);
		optionListView.setAdapter(adapter);
		optionListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		optionListView.setOnItemClickListener(optionClickListener);
	}

}
