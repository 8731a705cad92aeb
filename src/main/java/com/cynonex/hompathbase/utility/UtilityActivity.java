/*
 * Hosts the utility screens and routes between them. A section code opens a Pi, sub or Mt list
 * fragment, and a selection from any of those opens a UtilityDataFragment with the selection's
 * code, ids and title. Layouts with a utility_sub_list_fragment container show the list beside the
 * menu; otherwise the list replaces the contents of mobview. Detail fragments go into
 * utility_data_fragment when it exists, or else into mobview, under the tag "utilityDataFragment".
 */
package com.cynonex.hompathbase.utility;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.utilityNew.UtilityDataFragment;
import com.cynonex.hompathbase.utilityNew.UtilityOptionListFragment;

public class UtilityActivity extends FragmentActivity implements UtilityOptionListFragment.OnConditionSelectedListener,
		PiListFragment.PiSelectionListener,SubListFragment.SubListSelectionListener,
		MtListFragment.MtSelectionListener {

	/**
	 * Set only on layouts without the side pane, from a lookup by the tag "utilityOptionFragment".
	 */
	OptionListFragment optionFragment;
	PiListFragment piFragment;
	SubListFragment subFragment;
	MtListFragment mtFragment;
	UtilityDataFragment dataFragment;
	@Override
	public void onConditionSelected(int id) {
		switch (id) {
		case 110000:
			showPiList(id);
			break;
		case 110005:
		case 110006:
		case 110009:
		case 110010:
		case 110011:
			showSubList(id);
			break;
		case 110007:
		case 110008:
			showMtList(id);
			break;

		}
		
	}
	@Override
	public void onItemSelected(int type, String strId, String title) {
		// A visible detail fragment is removed in its own transaction before the new one is added,
		// so the two do not stack; a tagged fragment that is not visible is left in place.
		if (getSupportFragmentManager().findFragmentByTag("utilityDataFragment") != null
				&& getSupportFragmentManager().findFragmentByTag("utilityDataFragment").isVisible()) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.remove(getSupportFragmentManager().findFragmentByTag("utilityDataFragment"));
			ft.commit();
		}
		dataFragment = UtilityDataFragment.newInstance(type, new String[]{strId}, title);
		// Without utility_data_fragment, the detail is added on top of mobview's current contents
		// rather than replacing them.
		if (findViewById(R.id.utility_data_fragment)!=null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.utility_data_fragment, dataFragment,
					"utilityDataFragment");
			ft.commit();
		}
		else {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.mobview, dataFragment,
					"utilityDataFragment");
			ft.commit();
		}
		
	}
	
	/**
	 * Each call creates a new PiListFragment, which loads its list from the "Type" argument in
	 * onActivityCreated.
	 */
	public void showPiList(int id) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		piFragment = new PiListFragment();
		Bundle args = new Bundle();
		// The "Type" key must match what PiListFragment reads back in onActivityCreated().
		args.putInt("Type", id);
		piFragment.setArguments(args);
        // Without the side pane the list takes over mobview. The extra ft.addToBackStack call runs only when a
        // fragment tagged "utilityOptionFragment" is found.
        if (findViewById(R.id.utility_sub_list_fragment)==null) {
        	optionFragment = (OptionListFragment) getSupportFragmentManager().findFragmentByTag("utilityOptionFragment");
        	if (optionFragment!=null)
        		ft.addToBackStack((String)null);
        	ft.replace(R.id.mobview, piFragment, "utilityPiListFragment");
        }
        else {
        	ft.replace(R.id.utility_sub_list_fragment, piFragment, "utilityPiListFragment");
        }
		ft.commit();
	}
	
	/**
	 * Follows the same placement rules as showPiList, using a SubListFragment tagged
	 * "utilitySubListFragment".
	 */
	public void showSubList(int id) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        subFragment = new SubListFragment();
        Bundle args = new Bundle();
        args.putInt("Type", id);
        subFragment.setArguments(args);
        if (findViewById(R.id.utility_sub_list_fragment)==null) {
        	optionFragment = (OptionListFragment) getSupportFragmentManager().findFragmentByTag("utilityOptionFragment");
        	// Recording the replace on the back stack lets Back undo it on narrow layouts.
        	if (optionFragment!=null)
        		ft.addToBackStack((String)null);
        	ft.replace(R.id.mobview, subFragment, "utilitySubListFragment");
        }
        else {
        	ft.replace(R.id.utility_sub_list_fragment, subFragment, "utilitySubListFragment");
        }
		ft.commit();
		}
	//Mother tincture fragment code starts here
	
		public void showMtList(int id) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			mtFragment = new MtListFragment();
			Bundle args = new Bundle();
			args.putInt("Type", id);
			mtFragment.setArguments(args);
	        if (findViewById(R.id.utility_sub_list_fragment)==null) {
	        	optionFragment = (OptionListFragment) getSupportFragmentManager().findFragmentByTag("utilityOptionFragment");
	        	if (optionFragment!=null)
	        		ft.addToBackStack((String)null);
	        	ft.replace(R.id.mobview, mtFragment, "utilityMtListFragment");
	        }
	        else {
	        	ft.replace(R.id.utility_sub_list_fragment, mtFragment, "utilityMtListFragment");
	        }
			ft.commit();
		}
	
		/**
		 * Works as onPiSelected does; strIds is passed on as given, for example the single id from
		 * MtListItemClickListener with code 210003 or 210004.
		 */
		@Override
		public void onMtSelected(int type, String[] strIds, String title) {
			if (getSupportFragmentManager().findFragmentByTag("utilityDataFragment") != null
					&& getSupportFragmentManager().findFragmentByTag("utilityDataFragment").isVisible()) {
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.remove(getSupportFragmentManager().findFragmentByTag("utilityDataFragment"));
				ft.commit();
			}
			dataFragment = UtilityDataFragment.newInstance(type, strIds, title);
			if (findViewById(R.id.utility_data_fragment)!=null) {
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.add(R.id.utility_data_fragment, dataFragment,
						"utilityDataFragment");
				ft.commit();
			}
			else {
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.add(R.id.mobview, dataFragment,
						"utilityDataFragment");
				ft.commit();
			}
		}
		//Mother tincture fragment code ends here

	@Override
	public void onPiSelected(int type, String[] strIds, String title) {
		// Receives code 210000 from PiItemClickListener and places the detail fragment by the same
		// rules as the other selection callbacks.
		if (getSupportFragmentManager().findFragmentByTag("utilityDataFragment") != null
				&& getSupportFragmentManager().findFragmentByTag("utilityDataFragment").isVisible()) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.remove(getSupportFragmentManager().findFragmentByTag("utilityDataFragment"));
			ft.commit();
		}
		dataFragment = UtilityDataFragment.newInstance(type, strIds, title);
		if (findViewById(R.id.utility_data_fragment)!=null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.utility_data_fragment, dataFragment,
					"utilityDataFragment");
			ft.commit();
		}
		else {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.mobview, dataFragment,
					"utilityDataFragment");
			ft.commit();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_utility);
		
		// The portrait_only boolean resource locks the screen to portrait when true and to
		// landscape otherwise, so the activity never rotates between the two.
		setRequestedOrientation(getResources().getBoolean(R.bool.portrait_only) ?
			      ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
	}
	
}
