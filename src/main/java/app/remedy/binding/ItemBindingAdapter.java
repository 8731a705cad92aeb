package app.remedy.binding;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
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

import app.session.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ItemBindingAdapter is a custom Adapter that binds each row by itself
 * instead of relying only on SimpleAdapter's default binding.
 * 
 * Text views display the remedy name together with its levelNumber (with style change)
 * 
 */
public class ItemBindingAdapter extends SimpleAdapter implements Filterable{
	
	//collections or data to be bound
	private List<? extends Map<String, ?>> items;
	
	private BindingFilter filter;
	
	
	private int dropDownResource;
	/** Layout inflater used for {@link #getView(int, View, ViewGroup)} */
	private LayoutInflater inflater;
	private int[] viewIds;
	private ViewValueBinder binder;
	private String[] keys;
    private int layoutResource;
	private ArrayList<Map<String, ?>> originalItems;
    Context context;
    
	public ItemBindingAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		// Filtering replaces this reference, so positions used in bindView refer to the filtered
		// list.
		this.items = data;
		// Drop-down and normal rows start with the same layout; setDropDownViewResource changes
		// only the drop-down one.
		this.dropDownResource = resource;
		this.layoutResource = resource;
		this.keys = from;
		this.viewIds = to;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}
	
	/*Create view for rendering*/
	@TargetApi(11)
	private View createView(int position, View convertView, ViewGroup parent, int resource) {

		View view;
		// On inflation, the views for viewIds are cached in a View[] tag in the same order as
		// keys; bindView requires this tag.
		if (convertView == null) {
			view = inflater.inflate(resource, parent, false);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				TypedArray a = context
						.obtainStyledAttributes(new int[] { android.R.attr.activatedBackgroundIndicator });
				a.getResourceId(0, 0);
				a.recycle();
			}
			final int n = viewIds.length;
			final View[] holder = new View[n];
			for (int i = 0; i < n; ++i)
				holder[i] = view.findViewById(viewIds[i]);
			view.setTag(holder);
		} else
			view = convertView;

		bindView(position, view);
		return view;
	}

	/**
	 * Binds one row column by column, pairing keys[i] with the cached view at index i.
	 */
	private void bindView(int position, View view) {
		final Map<String, ?> dataSet = items.get(position);
		
		// A null entry leaves the row showing whatever it bound last.
		if (dataSet == null)
			return;

		final ViewValueBinder bs = binder;
		final View[] holder = (View[]) view.getTag();
		final String[] from = keys;
		final int[] to = viewIds;
		
		for (int i = 0, n = to.length; i < n; ++i) {
			final View v = holder[i];
			if (v != null) {
				final Object data = dataSet.get(from[i]);
				// Null data becomes "", so the binder always receives a non-null text.
				String text = data == null ? "" : data.toString();
				if (text == null)
					text = "";

				boolean bound = false;
				if (bs != null)
                      bound = bs.setViewValue(v, data, text);

				if (!bound) {
					// Checkable views accept only Boolean data. Any other type throws
					// IllegalStateException, and null data fails on getClass.
					if (v instanceof Checkable) {
						if (data instanceof Boolean)

						{
							
							
						}
						else
							throw new IllegalStateException(v.getClass()
									.getName()
									+ " should be bound to a Boolean, not a "
									+ data.getClass());
					} else if (v instanceof TextView) {
                       // Every TextView ignores its own key and shows the levelNumber and
                       // remedyName pair. Both must be present, and levelNumber must parse as an
                       // int, or NumberFormatException is thrown.
                       SpannableString styledText = AppUtils.levelText(Integer.parseInt(dataSet.get("levelNumber").toString()), dataSet.get("remedyName").toString());
                      setTextValue((TextView) v,styledText);
						
					} else if (v instanceof EditText){
						setEditTextValue((EditText) v, text, position);
					} else if (v instanceof ImageView) {
						// Integer data is used as a resource id; anything else goes through the
						// string path.
						if (data instanceof Integer)
							setViewImage((ImageView) v, (Integer) data);
						else
							setViewImage((ImageView) v, text);
					} else
						throw new IllegalStateException(v.getClass().getName()
								+ " is not a "
								+ " view that can be bounds by this SimpleAdapter");
				}
			}
		}
	}

	

	public void setEditTextValue(EditText editText, String string, int position) {

		editText.setText(string);

	}
	
	public void setTextValue(TextView textView, SpannableString string) {
		textView.setText(string);
	}

	
	public int getCount() {
		return items.size();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.SimpleAdapter#getDropDownView(int,
	 * android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Drop-down rows use the same create-and-bind path as normal rows.
		return createView(position, convertView, parent, dropDownResource);
	}
	
	/*Get the filter to use for filter the list view*/
	
	public Filter getFilter() {
		if (filter == null)
			filter = new BindingFilter();
		return filter;
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.SimpleAdapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	
	/*Get the item id for the object*/
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.SimpleAdapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createView(position, convertView, parent, layoutResource);
	}
	
	@Override
	public ViewBinder getViewBinder() {
		// This returns null while no binder is set. A non-null binder must also implement
		// SimpleAdapter.ViewBinder, or the cast throws.
		return (ViewBinder) binder;
	}
	
    /*
     * (non-Javadoc)
     * 
     * @see
     * android.widget.SimpleAdapter#setDropDownViewResource(int)
     */
    @Override
	public void setDropDownViewResource(int resource) {
            this.dropDownResource = resource;
    }
	
    @Override
	public void setViewImage(ImageView v, int value) {
		v.setImageResource(value);
    }

    @Override
	public void setViewImage(ImageView v, String value) {
        try {
                // A numeric string is tried as a resource id first; any other string is parsed as
                // a Uri.
                v.setImageResource(Integer.parseInt(value));
        } catch (NumberFormatException nfe) {
                v.setImageURI(Uri.parse(value));
        }
    }


    private class BindingFilter extends Filter {
		/*As the text character changes, the list view is refreshed to update the contents*/
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// We implement here the filter logic
			FilterResults results = new FilterResults();

			// The snapshot is taken on the first filter only; later filters search it.
			if (originalItems == null) {
				originalItems = new ArrayList<Map<String, ?>>(items);
			}

			if (constraint == null || constraint.length() == 0) {
				// No filter implemented we return all the list
				ArrayList<Map<String, ?>> list = originalItems;
				results.values = list;
				results.count = list.size();
				return results;
			} else {
				// We perform filtering operation
				String filterString = constraint.toString().toLowerCase();
				ArrayList<Map<String, ?>> list = originalItems;
				int count = list.size();
				String filterableString;
				String filterableString2;
				ArrayList<Map<String, ?>> matches = new ArrayList<Map<String, ?>>(
						count);
				for (int i = 0; i < count; i++) {
					Map<String, ?> item = list.get(i);
					if (null != item) {
						// Both values are cast to String here, so an Integer levelNumber would
						// throw ClassCastException.
						filterableString = (String) item.get(("remedyName"));
						filterableString2= (String) item.get(("levelNumber"));
						// The name matches as a substring, and the level must equal the whole
						// constraint. For example, "2" matches level "2" and any name containing
						// "2". The level is read only when the name does not match.
						if (filterableString.toLowerCase().contains(
								filterString) || filterableString2.toLowerCase()
								.equalsIgnoreCase(filterString)) {
							matches.add(item);
						}
					}

				}

				results.values = matches;
				results.count = matches.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// We update our items list with the filtered list and notify data
			// changed
			items = (List<? extends Map<String, ?>>) results.values;
			// A zero-row result invalidates the data instead of just signalling a change.
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
	}

    public interface ViewValueBinder {
            /**
             * Binds the value of an object to a specific view. Any implementation
             * should return { @code true } if the binding was a success, and 
             * { @code false } otherwise, for example when no binding exists
             * for a particular view and object. In the latter case, the
             * { @link ItemBindingAdapter } will apply default binding if possible
             * 
             * @param view
             *            The view to bind the data to
             * @param data
             *            The data to be bound to the view
             * @param textRepresentation
             *            A safe String representation of the supplied data: it is
             *            either the result of data.toString() or an empty String but
             *            it may never be null
             *
             * @return True if the binding occurred, false otherwise
             */
            boolean setViewValue(View view, Object data, String textRepresentation);

    }

}
