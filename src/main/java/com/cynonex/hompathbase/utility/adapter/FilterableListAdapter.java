/*
 * Binds a list of string-keyed maps to row views and filters those rows by text. getView and
 * getDropDownView both go through inflateView, which inflates a row once, caches its target child
 * views in an array kept as the view's tag, and then calls bindRow to copy each map value into its
 * view. getFilter hands out one lazily built ItemFilter, which searches a snapshot of the full
 * list and whose publishResults swaps the items field for the matches. That field is the shared
 * state: getCount, getItem and bindRow all read it, and each notify call reports its size to the
 * optional ItemCountListener.
 */
package com.cynonex.hompathbase.utility.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilterableListAdapter extends SimpleAdapter implements Filterable {
    Context hostContext;
    /**
     * Rows currently shown; starts as the constructor's list and is replaced by each filter
     * result, so positions always index the filtered list.
     */
    private List<? extends Map<String, ?>> items;
    private int resource;
    private int dropDownResource;
    /**
     * fromKeys[i] names the map key whose value goes into the view with id toViewIds[i]; bindRow
     * and the filter loop over toViewIds.length, so fromKeys must be at least that long.
     */
    private String[] fromKeys;
    private int[] toViewIds;
    private LayoutInflater inflater;
    /**
     * When set, gets the first chance to bind each view; a true return skips the default binding
     * in bindRow.
     */
    private ItemViewBinder viewBinder;
    private ItemFilter filter;
    /**
     * Full-list snapshot taken on the first filter run; every later run searches it rather than
     * items, so typing 'ab' and then deleting back to 'a' matches against all rows, not just the
     * 'ab' results.
     */
    private ArrayList<Map<String, ?>> originalItems;

    public FilterableListAdapter(Context context, List<? extends Map<String, ?>> items, int resource, String[] from, int[] to, ItemCountListener countListener) {
        super(context, items, resource, from, to);
        this.items = items;
        this.dropDownResource = resource;
        this.resource = resource;
        this.fromKeys = from;
        this.toViewIds = to;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.hostContext = context;
        this.countListener = countListener;
    }

    /**
     * Returns a bound row view, inflating from the given layout resource only when no recycled
     * view is supplied.
     */
    @TargetApi(11)
    private View inflateView(int position, View convertView, ViewGroup parent, int resource) {
        if (convertView == null) {
            convertView = this.inflater.inflate(resource, parent, false);
            int cnt = this.toViewIds.length;
            if (Build.VERSION.SDK_INT >= 11) {
                TypedArray attrs1 = this.hostContext.obtainStyledAttributes(new int[]{android.R.attr.activatedBackgroundIndicator});
                int holder1 = attrs1.getResourceId(0, 0);
                attrs1.recycle();
            }
            // holder[i] lines up with toViewIds[i] and fromKeys[i]; it is null when the layout
            // lacks that id, and bindRow skips null slots.
            View[] holder = new View[cnt];
            for (int i = 0; i < cnt; ++i) {
                holder[i] = convertView.findViewById(this.toViewIds[i]);
            }

            // bindRow casts the tag back to View[], so every convertView reaching it must have
            // been built here.
            convertView.setTag(holder);
        }
        // Recycled views are rebound on every call, since they may hold another position's data.
        this.bindRow(position, convertView);
        return convertView;
    }

    private void bindRow(int position, View convertView) {
        Map dataSet = (Map) this.items.get(position);
        // A null map returns early, leaving the view's earlier contents in place.
        if (dataSet == null) {
            return;
        }
        FilterableListAdapter.ItemViewBinder binder = this.viewBinder;
        View[] holder = (View[]) ((View[]) convertView.getTag());
        String[] from = this.fromKeys;
        int cnt = this.toViewIds.length;

        for (int i = 0; i < cnt; ++i) {
            View v = holder[i];
            if (v != null) {
                Object dta = dataSet.get(from[i]);
                String value = dta == null ? "" : dta.toString();
                if (value == null) {
                    value = "";
                }
                boolean bound = false;
                if (binder != null) {
                    bound = binder.setViewValue(v, dta, value);
                }

                if (!bound) {
                    String text;
                    // Checkable views take only a Boolean value; any other type throws
                    // IllegalStateException.
                    if (v instanceof Checkable) {
                        if (!(dta instanceof Boolean)) {
                            throw new IllegalStateException(v.getClass().getName() + " should be bound to a Boolean, not a " + dta.getClass());
                        }
                        ((Checkable) v).setChecked(((Boolean) dta).booleanValue());
                    } else if (v instanceof TextView && !(v instanceof EditText)) {
                        // A 'count' key in the row appends its value in parentheses to every
                        // TextView column, so value 'Fever' with count 12 shows 'Fever (12)'.
                        if (dataSet.containsKey("count")) {
                            text = value + " (" + dataSet.get("count") + ")";
                            this.setViewText((TextView) v, text);
                        } else {
                            this.setViewText((TextView) v, value);
                        }
                    } else if (v instanceof EditText) {
                        // EditText binding goes through the overridable applyEditText hook, which
                        // also receives the row position.
                        applyEditText((EditText) v, value, position);
                    } else {
                        // After the TextView and EditText cases only ImageView remains bindable;
                        // other view types throw.
                        if (!(v instanceof ImageView)) {
                            throw new IllegalStateException(v.getClass().getName() + " is not a  view that can be bounds by this SimpleAdapter");
                        }
                        if (dta instanceof Integer) {
                            this.setViewImage((ImageView) v, ((Integer) dta).intValue());
                        } else {
                            this.setViewImage((ImageView) v, value);
                        }
                    }
                }
            }
        }

    }

    /**
     * Default just sets the text; subclasses can override it to act per position.
     */
    public void applyEditText(EditText editText, String value, int position) {
        editText.setText(value);
    }

    public int getCount() {
        return this.items.size();
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return this.inflateView(position, convertView, parent, this.dropDownResource);
    }

    public Filter getFilter() {
        if (this.filter == null) {
            this.filter = new ItemFilter();
        }
        return this.filter;
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return this.inflateView(position, convertView, parent, this.resource);
    }

    public SimpleAdapter.ViewBinder getViewBinder() {
        return (SimpleAdapter.ViewBinder) this.viewBinder;
    }

    /**
     * Reports the post-change size to the listener after the base notification, including calls
     * made from publishResults.
     */
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if(this.countListener!=null)
            this.countListener.onDataSizeChanged(this.items.size());
    }

    public void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
        if(this.countListener!=null)
            this.countListener.onDataSizeChanged(this.items.size());
    }

    public void setDropDownViewResource(int resource) {
        this.dropDownResource = resource;
    }

    public void setViewImage(ImageView v, int value) {
        v.setImageResource(value);
    }

    /**
     * A numeric string is used as a resource id; any string Integer.parseInt rejects is parsed as
     * a URI instead.
     */
    public void setViewImage(ImageView v, String value) {
        try {
            v.setImageResource(Integer.parseInt(value));
        } catch (NumberFormatException e) {
            v.setImageURI(Uri.parse(value));
        }
    }

    /**
     * Custom binding hook: return true when the view has been handled, false to fall back to the
     * default binding.
     */
    public interface ItemViewBinder {
        boolean setViewValue(View view, Object data, String text);
    }

    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            String filterString;

            FilterResults results = new FilterResults();

            // The snapshot is taken once, on the first run, while items still holds the unfiltered
            // list.
            if(originalItems==null){
                originalItems = new ArrayList<>(items);
            }
            if (constraint == null || constraint.length() == 0) {
                ArrayList<Map<String, ?>> list = originalItems;
                results.values = list;
                results.count = list.size();

                return results;
            }

            filterString=constraint.toString().toLowerCase();
            ArrayList<Map<String, ?>> list = originalItems;

            int count = list.size();
            ArrayList<Map<String, ?>> nlist = new ArrayList<>(count);

            String filterableString;

            for (int i = 0; i < count; i++) {
                Map<String, ?> item = list.get(i);
                if(item==null)
                    continue;
                int size=toViewIds.length;

                // Only String values are searched; a row is added at its first matching column and
                // the break keeps it from being added twice, so 'ab' matching 'Abies' in column 0
                // adds the row once.
                for(int j=0;j<size;j++) {
                    if (!(item.get(fromKeys[j]) instanceof String))
                        continue;
                    filterableString = (String) item.get(fromKeys[j]);
                    String[] tokens = filterableString.split(" ");
                    int ln = tokens.length;
                    if (filterableString.toLowerCase().contains(filterString)) {
                        nlist.add(item);
                        break;
                    }
                }
            }
            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swapping items makes getCount, getItem and bindRow read the matches, and
            // notifyDataSetChanged passes the new size to the count listener.
            items = (ArrayList<Map<String, ?>>) results.values;
            int count=results.count;
            notifyDataSetChanged();
        }

    }

    private ItemCountListener countListener;

    public interface ItemCountListener{
        public void onDataSizeChanged(int count);
    }

}
