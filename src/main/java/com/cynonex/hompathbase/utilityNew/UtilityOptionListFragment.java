/*
 * Shows a fixed list of eight utility entries, each with an icon and a name, and reports the
 * numeric id of a tapped entry to the hosting activity. onAttach casts the activity to
 * OnConditionSelectedListener, and onActivityCreated builds the list. Each row is a map keyed by
 * the keys array; OptionItemClickListener reads the id from it and calls the listener.
 */
package com.cynonex.hompathbase.utilityNew;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.cynonex.hompath.R;

import java.util.ArrayList;
import java.util.HashMap;

public class UtilityOptionListFragment extends android.support.v4.app.Fragment
{

	OnConditionSelectedListener										listener;

	private ListView												optionList;
	/**
	 * Built at field initialisation with this; it reads keys and listener only when a row is
	 * tapped, and both are set by then.
	 */
	private AdapterView.OnItemClickListener							itemClickListener	= new OptionItemClickListener(this);

	/**
	 * Null until buildOptions runs; setupList calls buildOptions before it uses keys[1] and
	 * keys[2].
	 */
	String[]														keys;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.utility_list, container, false);
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		try
		{
			listener = (OnConditionSelectedListener) getActivity();
		}
		catch (ClassCastException e)
		{
			// The cast failure is rethrown with a message that names the activity.
			throw new ClassCastException(activity.toString() + " must implement OnConditionSelectedListener");
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		setupList();
	}

	@TargetApi (Build.VERSION_CODES.HONEYCOMB)
	public void setupList()
	{
		// The list is looked up through the activity, so this runs from onActivityCreated rather
		// than earlier.
		optionList = (ListView) getActivity().findViewById(R.id.lv_utility_option);
		optionList.setOnItemClickListener(itemClickListener);
		optionList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		android.support.v4.app.FragmentActivity activity = getActivity();

		ArrayList<HashMap<String, Object>> options = buildOptions();

		// The name under keys[1] fills u_name; the drawable id under keys[2] is an Integer, which
		// SimpleAdapter binds to the ImageView as an image resource.
		SimpleAdapter adp = new SimpleAdapter(activity, options, R.layout.utility_item, new String[] { keys[1], keys[2] },
				new int[] { R.id.u_name, R.id.u_icon });
		optionList.setAdapter(adp);

	}

	public ArrayList<HashMap<String, Object>> buildOptions()
	{
		// buildOptions resets the keys on every call, and the row maps depend on them.
		keys = new String[] { "u_id", "u_name", "u_image" };

		ArrayList<HashMap<String, Object>> option = new ArrayList<>();

		HashMap<String, Object> tempHash = new HashMap<>();
		// Ids are boxed Integers, parsed back to int in OptionItemClickListener.
		tempHash.put(keys[0], 110000);
		tempHash.put(keys[1], "Patient Instructions");
		tempHash.put(keys[2], R.drawable.patient_instruction);
		option.add(tempHash);

		tempHash = new HashMap<>();
		tempHash.put(keys[0], 110005);
		tempHash.put(keys[1], "Diet n Nutrition Tips");
		tempHash.put(keys[2], R.drawable.dietnnutrition);
		option.add(tempHash);

		tempHash = new HashMap<>();
		tempHash.put(keys[0], 110006);
		tempHash.put(keys[1], "Allopathic Drug Data");
		tempHash.put(keys[2], R.drawable.allopathic);
		option.add(tempHash);

		tempHash = new HashMap<>();
		tempHash.put(keys[0], 110008);
		tempHash.put(keys[1], "Mother Tincture");
		tempHash.put(keys[2], R.drawable.mother_tincture);
		option.add(tempHash);

		tempHash = new HashMap<>();
		tempHash.put(keys[0], 110009);
		tempHash.put(keys[2], R.drawable.prophylaxis);
		tempHash.put(keys[1], "Prophalaxis");
		option.add(tempHash);

		tempHash = new HashMap<>();
		tempHash.put(keys[0], 110010);
		tempHash.put(keys[2], R.drawable.thereputics);
		tempHash.put(keys[1], "Therapeutics");
		option.add(tempHash);

		tempHash = new HashMap<>();
		tempHash.put(keys[0], 110011);
		tempHash.put(keys[2], R.drawable.group_symptom);
		tempHash.put(keys[1], "Group Symptoms");
		option.add(tempHash);

		tempHash = new HashMap<>();
		tempHash.put(keys[0], 110012);
		tempHash.put(keys[2], R.drawable.hompath_dictionary);
		tempHash.put(keys[1], "Homeopathic Dictionary");
		option.add(tempHash);

		return option;
	}

	// This interface must be implemented by activities that contain this
	// fragment to receive the selected option.

	public interface OnConditionSelectedListener
	{
		/**
		 * Receives the id stored under keys[0], for example 110005 for the second row.
		 */
		void onConditionSelected(int itemId);
	}
}
