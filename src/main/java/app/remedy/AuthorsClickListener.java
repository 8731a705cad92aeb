/*
 * Opens the search fragment's grid dialog, titled "Authors", filled with the string array
 * liblist_constant whenever the bound view is clicked.
 */
package app.remedy;

import android.view.View;

import com.cynonex.hompath.R;

class AuthorsClickListener implements View.OnClickListener {
    final SearchFragment fragment;
    AuthorsClickListener(SearchFragment _fragment){
        this.fragment = _fragment;
    }
    @Override
    public void onClick(View view) {
        String strings[] = fragment.getResources().getStringArray(R.array.liblist_constant);
        fragment.showGridDialog("Authors", strings);
    }
}
