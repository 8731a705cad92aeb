/*
 * Supplies RecyclerView rows for a list of TextHolder items, inflating nav_drawer_row once per
 * view holder and caching its title TextView.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.element.TextHolder;

import com.cynonex.hompath.R;

import java.util.Collections;
import java.util.List;

public class NavDrawerAdapter extends RecyclerView.Adapter<NavDrawerAdapter.NavViewHolder> {
    /**
     * Replaced by the constructor with the caller's list, which getItemCount reads directly, so a
     * null list throws there.
     */
    List<TextHolder> items = Collections.emptyList();
    private Context context;
    private LayoutInflater inflater;

    public NavDrawerAdapter(Context context, List<TextHolder> items){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }
    @Override
    public NavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still lets the row's layout params resolve.
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        return new NavViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NavViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    class NavViewHolder extends RecyclerView.ViewHolder{
        TextView titleView;
        public NavViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
