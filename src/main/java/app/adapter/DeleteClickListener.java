/*
 * Passes the "id" of the row map stored in the tapped view's tag to the owning RemedyAdapter's
 * selection listener.
 */
package app.adapter;

import android.view.View;

import java.util.HashMap;

class DeleteClickListener implements View.OnClickListener
{
    final RemedyAdapter adapter;

    DeleteClickListener(RemedyAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        HashMap<String, String> map = (HashMap<String, String>) v.getTag();
        adapter.listener.onRemedySelected(map.get("id"));
    }
}
