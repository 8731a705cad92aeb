/*
 * Routes the repertory grid tiles by the icon id under itemKeys[2]. Browse repertory clicks
 * MainActivity's repertoryButton, and two tiles open same-named DiseaseListActivity classes from
 * different packages. Repertorisation requires at least one recorded symptom, repertory search
 * opens SearchActivity with searchType 2, and rubrics of mind opens UtilityActivity. The tag map
 * is kept in a local because the rubrics case also reads itemKeys[0] and itemKeys[1].
 */
package com.cynonex.hompathbase.temp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.covidcasesymptom.DiseaseListActivity;
import com.cynonex.hompathbase.repertorizationNew.RepSheetWithRV;
import com.cynonex.hompathbase.searchview.SearchActivity;
import com.cynonex.hompathbase.utilityNew.UtilityActivity;

import java.util.HashMap;

class RepertoryGridClickListener implements View.OnClickListener {
    final MoreOptionsFragment fragment;

    RepertoryGridClickListener(MoreOptionsFragment moreOptionsFragment) {
        this.fragment = moreOptionsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent;
        HashMap hashMap = (HashMap) view.getTag();
        switch (((Integer) hashMap.get(this.fragment.itemKeys[2])).intValue()) {
            // This delegates to MainActivity's button instead of building an intent, so the host
            // must be a MainActivity or the cast throws.
            case R.drawable.browse_repertory:
                ((MainActivity) this.fragment.getActivity()).repertoryButton.performClick();
                return;
            case R.drawable.covid_case_record:
                intent = new Intent(this.fragment.getActivity(), DiseaseListActivity.class);
                break;
            case R.drawable.quick_record_symptom:
                // The name is fully qualified because the imported DiseaseListActivity is the
                // covidcasesymptom one, and both classes share a simple name.
                intent = new Intent(this.fragment.getActivity(), com.cynonex.hompathbase.quickcasesymptom.DiseaseListActivity.class);
                break;
            case R.drawable.repertorisation:
                // This is the symptom guard shared with the main and record grids: a count of 0
                // shows a toast and returns.
                if (this.fragment.followupManager.countSymptoms() <= 0) {
                    Toast.makeText(this.fragment.getActivity(), "Please record atleast 1 symptom to repertorise.", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this.fragment.getActivity(), RepSheetWithRV.class);
                break;
            case R.drawable.repertory_search:
                intent = new Intent(this.fragment.getActivity(), SearchActivity.class);
                // SearchActivity here is the searchview class, not the search.SearchActivity used
                // by the books grid, and it receives searchType as a bare int.
                intent.putExtra("searchType", 2);
                break;
            case R.drawable.rubrics_of_mind:
                // This builds and starts its own intent, carrying the same type and title Bundle
                // as UtilityGridClickListener, then returns, so the shared startActivity below is
                // skipped.
                Intent utilityIntent = new Intent(this.fragment.getActivity(), UtilityActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", ((Integer) hashMap.get(this.fragment.itemKeys[0])).intValue());
                bundle.putString("title", (String) hashMap.get(this.fragment.itemKeys[1]));
                utilityIntent.putExtras(bundle);
                this.fragment.startActivity(utilityIntent);
                return;
            default:
                return;
        }
        this.fragment.startActivity(intent);
    }
}
