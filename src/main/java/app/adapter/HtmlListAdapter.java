package app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cynonex.hompath.R;

import java.util.ArrayList;

public class HtmlListAdapter  extends ArrayAdapter<String> {

    public HtmlListAdapter(Context context, ArrayList<String> strings) {
        // Resource 0 is passed because getView below inflates its own row layout, so the
        // superclass never inflates one.
        super(context, 0, strings);
    }

    /**
     * The item string is parsed as HTML, so tags in the data render as styling and are not shown
     * as literal text. Recycled rows are rebound on every call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        String html = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.lv_layout, parent, false);
        }
        // Lookup view for data population
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);

        // Populate the data into the template view using the data object
        textView.setText(Html.fromHtml(html));
        // Return the completed view to render on screen
        return convertView;
    }


}
