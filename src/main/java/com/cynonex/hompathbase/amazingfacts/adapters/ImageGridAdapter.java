/*
 * Feeds the photo grid. Each cell is a square ImageView showing one asset from
 * Files/PhotoTips/<dirPath>, decoded at full size and cropped to fill. Clicking a cell starts
 * FullScreenViewActivity with the folder, the title and that cell's position, so the pager opens
 * on the same image.
 */
package com.cynonex.hompathbase.amazingfacts.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cynonex.hompathbase.amazingfacts.FullScreenViewActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

    private ArrayList<String> imageNames=new ArrayList<String>();
	private Activity activity;
    /**
     * Read by the click listener when it builds the intent for the full-screen view.
     */
    public String dirPath="", title="";
    private int columnWidth;

	/**
	 * The list reference is kept as given; columnWidth is the pixel size of each square cell.
	 */
	public ImageGridAdapter(Activity activity, String dirPath, String title,
            				ArrayList<String> imageNames, int columnWidth) {
		this.activity = activity;
		this.dirPath = dirPath;
		this.imageNames = imageNames;
		this.columnWidth = columnWidth;
		this.title=title;
	}

	@Override
	public int getCount() {
		return this.imageNames.size();
	}

	@Override
	public Object getItem(int position) {
		return this.imageNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, since names carry no other key.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ImageView imageView;
		// Reuses a recycled cell when the grid supplies one. The image, layout size and click
		// listener are set again for the new position.
		if (convertView == null) {
			imageView = new ImageView(activity);
		} else {
			imageView = (ImageView) convertView;
		}
		
		
		try{
			InputStream assetStream = activity.getAssets().open("Files/PhotoTips/"+
										dirPath+"/"+imageNames.get(position));
		 	// The whole image is decoded without downscaling; CENTER_CROP then fits it into the
		 	// square cell.
		 	Bitmap thumbBitmap = BitmapFactory.decodeStream(assetStream);
		 	assetStream.close();
				
		 	imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		 	imageView.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
		 	imageView.setImageBitmap(thumbBitmap);
			// A new listener bound to this position is attached, so a recycled view opens the
			// image it now shows.
			imageView.setOnClickListener(new ImageClickListener(position));
        }catch(IOException e){
        	e.printStackTrace();
        }

		return imageView;
	}
	
	/**
	 * An inner class, so it can read the adapter's activity, dirPath and title.
	 */
	class ImageClickListener implements View.OnClickListener{
		int position;
		public ImageClickListener(int pos){
			position=pos;
		}
		@Override
		public void onClick(View v) {
			Intent i = new Intent(activity, FullScreenViewActivity.class);
            i.putExtra("dir_path", dirPath);
            i.putExtra("title", title);
            i.putExtra("position", position);
            activity.startActivity(i);
		}
	}

}
