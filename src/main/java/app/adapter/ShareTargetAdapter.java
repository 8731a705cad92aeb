/*
 * Lists share targets: each item is cast to ResolveInfo, and each row shows the owning
 * application's label and icon, loaded through the PackageManager. Rows are inflated from
 * share_list_item once, and are then reused through a ShareViewHolder kept in the view's tag.
 */
package app.adapter;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.hompath.R;

public class ShareTargetAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Every element must be a ResolveInfo, because getView casts each one.
	 */
	Object[] items;
	Context context;

	public ShareTargetAdapter(Context c, Object[] list) {

		inflater = LayoutInflater.from(c);
		items = list;
		context = c;

	}

	public int getCount() {
		return items.length;
	}

	public Object getItem(int position) {
		return items[position];
	}

	public long getItemId(int position) {
		// The position itself serves as the id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ShareViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.share_list_item, null);
			holder = new ShareViewHolder();
			holder.label = (TextView) convertView
					.findViewById(R.id.tv_share_adapter);

			holder.icon = (ImageView) convertView.findViewById(R.id.imageView);
			convertView.setTag(holder);
		} else {
			holder = (ShareViewHolder) convertView.getTag();
		}

		// The label and icon come from the application info rather than the activity, so two
		// targets from one app show the same label and icon.
		holder.label.setText(((ResolveInfo) items[position]).activityInfo.applicationInfo
				.loadLabel(context.getPackageManager()).toString());

		holder.icon.setImageDrawable(((ResolveInfo) items[position]).activityInfo.applicationInfo
				.loadIcon(context.getPackageManager()));
		return convertView;
	}

	static class ShareViewHolder {
		TextView label;
		ImageView icon;
	}
}
