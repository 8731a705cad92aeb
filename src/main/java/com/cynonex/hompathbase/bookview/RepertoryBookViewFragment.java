/*
 * Shows repertory rubrics as a paged book. A background task fetches a batch of entries, and the
 * entries are rendered one at a time into two text views until the view's line capacity is
 * reached. Entries left over stay in remedies and seed the next forward page. offset,
 * previousOffset, nextOffset and showingPrevious carry the paging position between tasks. Buttons
 * and left or right swipes page through the book, a tapped rubric shows its full title, and the
 * record and repertorize buttons save it to the follow-up and open the repertorization sheet.
 */
package com.cynonex.hompathbase.bookview;

import static app.session.AppUtils.levelTextWithClick;
import static app.session.AppUtils.levelTextWithMap;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.license.RepertoryBridge;
import com.cynonex.hompathbase.followups.forms.FollowupManager;
import com.cynonex.hompathbase.repertorizationNew.RepSheetWithRV;
import app.session.AppUtils.MapSpanListener;
import app.session.AppUtils.TextSpanListener;

import com.cynonex.hompath.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RepertoryBookViewFragment extends Fragment implements TextSpanListener, View.OnClickListener, MapSpanListener {
	
	String repertoryName;
	public RepertoryBookViewFragment()
	{
		super();
	}
	
	   static {
	        // Loads the HompathModule native library once, when the class is first initialised.
	        System.loadLibrary("HompathModule");   
	   }
	   
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	super.onCreateView(inflater, container, savedInstanceState);
	   	return inflater.inflate(R.layout.rep_bookview_list, container, false);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	

	RepertoryBridge database;
	EllipsizingTextView primaryText;
	EllipsizingTextView secondaryText;
	ImageView nextButton;
	ImageView prevButton;
    TextView fullSymptomView;
    TextView recordButton;
    TextView repertorizeButton;
	ProgressBar progressBar;
    ScrollView scrollView;
    ArrayList<HashMap<String, String>> remedies ;
    TextSpanListener remedyClickListener;
    MapSpanListener symptomClickListener;

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	// The repertory name is fixed here; it is later put in front of rubric titles and saved
    	// with recorded rubrics.
    	repertoryName = "Kent";
    	initViews();
    }
	
	public Handler handler = new Handler();
	/**
	 * pageSize is the number of entries asked for per fetch. offset starts at 2, the smallest
	 * value from which loadPreviousPage still fetches.
	 */
	int pageSize = 10;
	int offset = 2, previousOffset;
	String languageId = "2"; // default Language id = 2
	int nextOffset;
	
	private void initViews() 
	{
		database = new RepertoryBridge(getActivity());
		remedies = new ArrayList<HashMap<String,String>>();
		scrollView = (ScrollView) getActivity().findViewById(R.id.scr);
		primaryText = (EllipsizingTextView) getActivity().findViewById(R.id.txt_test1);
		secondaryText = (EllipsizingTextView) getActivity().findViewById(R.id.txt_test2);
		nextButton = (ImageView) getActivity().findViewById(R.id.next);
		prevButton = (ImageView) getActivity().findViewById(R.id.prev);
		
	    fullSymptomView = (TextView) getActivity().findViewById(R.id.txt_full_symname);
	    recordButton = (TextView) getActivity().findViewById(R.id.txt_record);
	    repertorizeButton = (TextView) getActivity().findViewById(R.id.txt_repertorize);
	    nextButton.setOnClickListener(this);
	    prevButton.setOnClickListener(this);
	    recordButton.setOnClickListener(this);
	    repertorizeButton.setOnClickListener(this);
	    
	    progressBar = (ProgressBar) getActivity().findViewById(R.id.progress_sym);
	    remedyClickListener = this;
	    symptomClickListener = this;
	    
		// Swipes on the scroll view page through the book in the same way as the next and previous
		// buttons.
		scrollView.setOnTouchListener(new BookViewSwipeListener(this, getActivity()));

	    new LoadRemediesTask().execute();
	    
	}

	@Override
	public void onTextClick(String remedy) {
	}
	
	/**
	 * Runs when a rubric is tapped. buttonTag is the rubric's row, and it becomes the record
	 * button's tag for onClick.
	 */
	@Override 
	public void onMapClick(HashMap<String, String> buttonTag) {
		if(buttonTag ==null)
			return ;
		String title = buttonTag.get("fullSymptom");
		// Titles without a bracket are rebuilt with the repertory and the rubric in brackets. For
		// example, "*MIND: anxiety" gives the rubric MIND once its first character is dropped, and
		// then "[Kent ] [MIND] anxiety".
		if(!title.contains("["))
		{
			String[] titleParts = title.split(":", 2);
			String rubric = titleParts[0].trim();
			rubric = rubric.subSequence(1, rubric.trim().length()).toString().trim();
			title = String.format("[%s ] [%s]%s", repertoryName,rubric, titleParts[1]);
		}
		// a rubric already recorded in the current follow-up can't be recorded again
		if(!new FollowupManager(getActivity()).isSymptomAdded(title))
		{
			recordButton.setTextColor(getActivity().getResources().getColor(R.color.enable));
			recordButton.setEnabled(true);
		}
		else{
			recordButton.setTextColor(getActivity().getResources().getColor(R.color.disable));
			recordButton.setEnabled(false);
		}
		// A rubric with no remedies can't be recorded, whatever the follow-up holds.
		int recordCount = Integer.parseInt(buttonTag.get("remedyCount"));
		if(recordCount == 0)
		{
			recordButton.setTextColor(getActivity().getResources().getColor(R.color.disable));
			recordButton.setEnabled(false);
		}
		
		// Tapping the selected rubric again hides the header; tapping another rubric replaces the
		// title and shows the header.
		if(title.equalsIgnoreCase(fullSymptomView.getText().toString())){
			if(fullSymptomView.isShown()){
				fullSymptomView.setText("");
				getActivity().findViewById(R.id.lnl_header).setVisibility(View.GONE);
			}
		}else{
			fullSymptomView.setText(title.trim());
			getActivity().findViewById(R.id.lnl_header).setVisibility(View.VISIBLE);
		}
		recordButton.setTag(buttonTag);
	}
	
	/**
	 * Renders only the first entry of remedies and leaves its removal to the caller. It writes a
	 * clickable rubric line; when recordSize is positive, it then adds the remedies fetched by the
	 * entry's remedy id, each clickable and separated by spaces, followed by the blank line at
	 * which EllipsizingTextView can cut.
	 */
	public SpannableStringBuilder buildRemedyText(){
		HashMap<String, String> remedy;
		SpannableStringBuilder text = new SpannableStringBuilder();
		if(!remedies.isEmpty()){
			remedy = remedies.get(0);
			text.append(levelTextWithMap(Integer.parseInt(remedy.get("levelNumber")), remedy.get("symptom"), remedy, symptomClickListener));
			text.append("\n");
			int size = Integer.parseInt(remedy.get("recordSize"));
			if(size > 0){
				String remedyIds[] = {remedy.get("remedy")};
				ArrayList<HashMap<String,String>> remedyRecords =  database.fetchRecords(144000, remedyIds);
				if(remedyRecords !=null && remedyRecords.size() > 0)
				for (HashMap<String, String> record: remedyRecords) {
					text.append(" ");
					text.append(levelTextWithClick(Integer.parseInt(record.get("levelNumber")), record.get("remedyName"), record.get("remedyNumber"), remedyClickListener));
					text.append(" ");
				}
				text.append("\n\n");
			}
		}
		return text;
	}
	
	boolean showingPrevious = false;
	public void loadNextPage(){
		fullSymptomView.setText("");
		getActivity().findViewById(R.id.lnl_header).setVisibility(View.GONE);
		int size = 10;
		if(showingPrevious || remedies.isEmpty()) {
			// After paging back, or once every entry was shown, forward paging resumes from the
			// saved nextOffset and drops any leftover entries.
			offset = nextOffset;
			remedies.clear();
			showingPrevious = false;
		}else
		{
			// Leftover entries are shown first and the fetch only fills the rest. With 3 left
			// over, offset becomes the last one's nextOffset and 10 - 3 = 7 entries are requested.
			HashMap<String, String> lastObj = remedies.get(remedies.size()-1);
			offset = (Integer.parseInt(lastObj.get("nextOffset")));
			size -= remedies.size();
		}
		pageSize = size;
		new LoadRemediesTask().execute();
		
	}
	
	public void loadPreviousPage(){
		fullSymptomView.setText("");
		getActivity().findViewById(R.id.lnl_header).setVisibility(View.GONE);
		// Going back restarts from the first shown entry's previousOffset and always asks for a
		// full page of 10. An offset below 2 means the start of the book.
		offset = previousOffset;
		if(!showingPrevious){
			showingPrevious = true;
		}
		remedies.clear();
		pageSize =10 ;
		if(offset >=2){
			new LoadRemediesTask().execute();
		}else{
			Toast.makeText(getActivity(), "First Item",Toast.LENGTH_SHORT).show();
		}
		
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.next) {
			loadNextPage();
		} else if (id == R.id.prev) {
			loadPreviousPage();
		} else if (id == R.id.txt_record) {
			// The tag is the rubric map set in onMapClick; repertoryName and the title on screen
			// are added to it before saving.
			HashMap<String, String> valueMap = (HashMap<String, String>) view.getTag();
			if(valueMap !=null){
				valueMap.put("repertoryName", repertoryName);
				valueMap.put("fullSymptom", fullSymptomView.getText().toString());
				if(database !=null)
					database =  new RepertoryBridge(getActivity());
				FollowupManager followUps = new FollowupManager(getActivity());
				// Whether the rubric is new is checked before saveRemedy, so the success message
				// and the disabling happen only on the first save.
				int inserted = followUps.isSymptomAdded(valueMap.get("fullSymptom")) ? 0 : 1;
				followUps.saveRemedy(valueMap);
				if(inserted > 0){
					Toast.makeText(getActivity(), "Record Added Successfully.", Toast.LENGTH_SHORT).show();
					recordButton.setTextColor(getActivity().getResources().getColor(R.color.disable));
					recordButton.setEnabled(false);
				}else{
					Toast.makeText(getActivity(), ""+"", Toast.LENGTH_SHORT).show();
				}
			}
		} else if (id == R.id.txt_repertorize) {
			if (new FollowupManager(getActivity()).countSymptoms() > 0) {
				startActivity(new Intent(getActivity(), RepSheetWithRV.class));
			} else {
				Toast.makeText(getActivity(), "Please record atleast 1 symptom to repertorise.", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Fetches one page off the main thread and renders it. A new task is created for each page
	 * because an AsyncTask can execute only once.
	 */
	class LoadRemediesTask extends AsyncTask<Void, Void, ArrayList<HashMap<String,String>>>{

		RepertoryBridge database;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			database = new RepertoryBridge(getActivity());
			primaryText.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			// Scrolls to the top and resets the scroll view to full width and wrap-content height
			// before the new text arrives.
			scrollView.smoothScrollTo(0, 0);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			scrollView.setLayoutParams(params);
		}
		
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(Void... arg0) {
			// The request carries the language id, the offset, the page size, and a flag of 1 or 0
			// for paging backwards.
			return database.fetchRecords(9000, new String[]{languageId,offset+"",pageSize+"",showingPrevious?"1":"0"});
		}
		
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			// New rows are appended after any leftovers, so the leftovers render first.
			remedies.addAll(result);
			if(remedies !=null && remedies.size() > 0){
				SpannableStringBuilder text = buildRemedyText();
				secondaryText.setText(text);
				primaryText.setText(text);
				// The first rendered entry's previousOffset is where the next backward page
				// starts.
				previousOffset = Integer.parseInt(remedies.get(0).get("previousOffset"));
				remedies.remove(0);
				int lineCount = secondaryText.getLineCount();
				// maxLine is the view's line capacity, taken from its height when no maximum line
				// count is set.
				int maxLine = secondaryText.getLinesCount();
				// keep adding entries until the page is full
				if(!remedies.isEmpty())
				while (lineCount < maxLine && !remedies.isEmpty()) {
					// Backward pages put each new entry above the text built so far; forward pages
					// add it below.
					if (showingPrevious) {
						SpannableStringBuilder nextStr = buildRemedyText()
								.append(primaryText.getText());
						primaryText.setText(nextStr);
						secondaryText.setText(nextStr);
					} else {
						SpannableStringBuilder nextStr = buildRemedyText();
						secondaryText.append(nextStr);
						primaryText.append(nextStr);
					}
					lineCount = secondaryText.getLineCount();
					maxLine = secondaryText.getLinesCount();
						// The offset is read from the entry just rendered, which is still at index
						// 0, so after the loop it belongs to the last entry shown in the paging
						// direction.
						if(showingPrevious){
							previousOffset = Integer.parseInt(remedies.get(0).get("previousOffset"));
						}else{
							nextOffset = Integer.parseInt(remedies.get(0).get("nextOffset"));
						}
					// The entry that filled the page is removed as well; anything after it stays
					// in remedies for loadNextPage.
					if(lineCount >= maxLine){
						remedies.remove(0);
						break;
					}else{
						remedies.remove(0);
					}
					
				}

			}
			
			// LinkMovementMethod makes the clickable spans respond to taps.
			primaryText.setMovementMethod(LinkMovementMethod.getInstance());
			progressBar.setVisibility(View.GONE);
			primaryText.setVisibility(View.VISIBLE);
		}	
	}
}
