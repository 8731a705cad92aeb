/*
 * Closes the host's dialog and shows the chapter for the tapped item. It finds the item's position
 * in chapterList with indexOf, which matches by equals.
 */
package app.remedy;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class SearchResultClickListener implements AdapterView.OnItemClickListener {

    final RemedyFragment host;

    SearchResultClickListener(RemedyFragment remedyFragment) {
        host = remedyFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        host.dialog.dismiss();

        HashMap item = (HashMap) parent.getItemAtPosition(position);
        host.chapterList.indexOf(item);
        host.showChapter(host.chapterList.indexOf(item));
    }
}
