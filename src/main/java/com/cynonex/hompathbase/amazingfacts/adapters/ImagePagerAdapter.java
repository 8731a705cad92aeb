/*
 * Supplies the full-screen pager with one page per image name. Each page is inflated from
 * layout_fullscreen_image and holds a TouchImageView showing the decoded asset. instantiateItem
 * adds pages to the container and destroyItem removes them. The returned layout itself is the key
 * object the pager compares in isViewFromObject.
 */
package com.cynonex.hompathbase.amazingfacts.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.amazingfacts.model.TouchImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

	private Activity activity;
	private ArrayList<String> imageNames;
	private String dirPath;
	private LayoutInflater inflater;

	// constructor
	public ImagePagerAdapter(Activity activity, ArrayList<String> imageNames, String dirPath) {
		this.activity = activity;
		this.dirPath = dirPath;
		this.imageNames = imageNames;
	}

	@Override
	public int getCount() {
		return this.imageNames.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This works because instantiateItem returns the page view itself. The layout's root must
		// be a LinearLayout, or the casts here and in destroyItem fail.
		return view == ((LinearLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TouchImageView imgDisplay;
		
		inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		
		View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image, container,
				false);

		imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.imgDisplay);
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		// On an IOException the error is only logged, and the page is still added with no image.
		try{
			InputStream stream = activity.getAssets().open("Files/PhotoTips/"+
											dirPath+"/"+imageNames.get(position));
			Bitmap bitmap = BitmapFactory.decodeStream(stream);
			stream.close();
			imgDisplay.setImageBitmap(bitmap);
        }catch(IOException e){
        	e.printStackTrace();
        }

		((ViewPager) container).addView(viewLayout);

		// Returned as the page's key, so isViewFromObject can match it to this view.
		return viewLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((LinearLayout) object);
	}
}
