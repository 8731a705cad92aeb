/*
 * Handles a tap in the remedy-info option list: it hides the optional pane, the splitter and both
 * toolbars, maps the tapped label to a section number and shows that section's list fragment. Each
 * section first removes any fragment already under its tag, then adds a new one with the section
 * number as its "listType" argument. The add is committed once at the end; MM Search returns
 * before that, leaving the views hidden and nothing added.
 */
package com.cynonex.hompathbase.remedyinfo;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.cynonex.hompath.R;

class RemedyOptionClickListener implements AdapterView.OnItemClickListener {
	RemedyInfoActivity activity;

	RemedyOptionClickListener(RemedyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		FragmentTransaction transaction;
		// Everything starts hidden; each section below turns back on only the views it needs.
		activity.findViewById(R.id.optional_fragment).setVisibility(View.GONE);
		activity.findViewById(R.id.optional_frag_splitr).setVisibility(View.GONE);
		activity.findViewById(R.id.lnl_remedyinfo_toolbar).setVisibility(View.GONE);
		activity.findViewById(R.id.lnl_mm_toolbar).setVisibility(View.GONE);
		String text = (String) parent.getItemAtPosition(pos);
		// Labels are matched ignoring case; an unmatched label leaves 0 and reaches the default
		// branch.
		int sectionId = 0;
		if (text.equalsIgnoreCase("Properties")) {
			sectionId = 120001;
		} else if (text.equalsIgnoreCase("Relation")) {
			sectionId = 120002;
		} else if (text.equalsIgnoreCase("Keynote")) {
			sectionId = 120003;
		} else if (text.equalsIgnoreCase("MM Read")) {
			sectionId = 130005;
		} else if (text.equalsIgnoreCase("Clinical Tips")) {
			sectionId = 120004;
		} else if (text.equalsIgnoreCase("MM Search")) {
			sectionId = 1300020;
		}
		switch (sectionId) {
		case 120001:// Remedy Property
		case 120002:// Related Remedies
		case 120003:// Key Notes
			activity.findViewById(R.id.lnl_remedyinfo_toolbar).setVisibility(View.VISIBLE);
			// The old fragment is removed in its own committed transaction before the new one is
			// added under the same tag, so the tag is reused without the previous fragment staying
			// in place.
			if (activity.getSupportFragmentManager().findFragmentByTag("remedyListFragment") != null) {
				transaction = activity.getSupportFragmentManager().beginTransaction();
				transaction.remove(activity.getSupportFragmentManager().findFragmentByTag("remedyListFragment"));
				transaction.commit();
			}
			// The new fragment is also kept in the activity field, and reads its section from the
			// "listType" argument in onActivityCreated.
			activity.remedyListFragment = new RemedyListFragment();
			Bundle args = new Bundle();
			args.putInt("listType", sectionId);
			activity.remedyListFragment.setArguments(args);
			// The container depends on whether remedy_fragment exists in the current layout;
			// otherwise mobview is used.
			if (activity.findViewById(R.id.remedy_fragment) != null) {
				transaction = activity.getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.remedy_fragment, activity.remedyListFragment, "remedyListFragment");
			} else {
				transaction = activity.getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.mobview, activity.remedyListFragment, "remedyListFragment");
			}
			break;
		case 120004:// Clinical Tips
			// Clinical Tips shows the splitter but not the remedy-info toolbar.
			activity.findViewById(R.id.optional_frag_splitr).setVisibility(View.VISIBLE);
			if (activity.getSupportFragmentManager().findFragmentByTag("ctRemedyListFragment") != null) {
				transaction = activity.getSupportFragmentManager().beginTransaction();
				transaction.remove(activity.getSupportFragmentManager().findFragmentByTag("ctRemedyListFragment"));
				transaction.commit();
			}
			activity.ctRemedyListFragment = new CtRemedyListFragment();
			Bundle args1 = new Bundle();
			args1.putInt("listType", sectionId);
			activity.ctRemedyListFragment.setArguments(args1);
			if (activity.findViewById(R.id.remedy_fragment) != null) {
				transaction = activity.getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.remedy_fragment, activity.ctRemedyListFragment, "ctRemedyListFragment");
			} else {
				transaction = activity.getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.mobview, activity.ctRemedyListFragment, "ctRemedyListFragment");
			}

			break;
		case 130005:// MM Read
			// MM Read shows the MM toolbar and the splitter; its container test is written the
			// other way round but picks the same targets.
			activity.findViewById(R.id.lnl_mm_toolbar).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.optional_frag_splitr).setVisibility(View.VISIBLE);
			if (activity.getSupportFragmentManager().findFragmentByTag("mmRemedyListFragment") != null) {
				transaction = activity.getSupportFragmentManager().beginTransaction();
				transaction.remove(activity.getSupportFragmentManager().findFragmentByTag("mmRemedyListFragment"));
				transaction.commit();
			}
			activity.mmRemedyListFragment = new MmRemedyListFragment();
			Bundle args2 = new Bundle();
			args2.putInt("listType", sectionId);
			activity.mmRemedyListFragment.setArguments(args2);
			if (activity.findViewById(R.id.remedy_fragment) == null) {
				transaction = activity.getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.mobview, activity.mmRemedyListFragment, "mmRemedyListFragment");
			} else {
				transaction = activity.getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.remedy_fragment, activity.mmRemedyListFragment, "mmRemedyListFragment");
			}
			break;
		case 1300020:// MM Search
			// Returns without any transaction, so the four views hidden above stay hidden.
			return;
		default:
			// Any other label puts an empty fragment tagged "Empty" into remedy_fragment.
			transaction = activity.getSupportFragmentManager().beginTransaction();
			android.support.v4.app.Fragment emptyFragment = new android.support.v4.app.Fragment();
			transaction.add(R.id.remedy_fragment, emptyFragment, "Empty");
			break;
		}
		// Commits the add queued by whichever branch ran.
		transaction.commit();

	}
}
