/*
 * Opens the chapter dialog when its view is clicked. It passes the host fragment's "param1" and
 * "param2" arguments in that order, so the fragment must have an arguments bundle.
 */
package app.remedy;

import android.view.View;

class ChaptersClickListener implements View.OnClickListener {

    final RemedyFragment host;

    ChaptersClickListener(RemedyFragment remedyFragment) {
        host = remedyFragment;
    }

    @Override
    public void onClick(View view) {
        final String[] params = new String[2];
        params[0] = host.getArguments().getString("param1");
        params[1] = host.getArguments().getString("param2");
        host.showChapterDialog("Chapters", params);

    }
}
