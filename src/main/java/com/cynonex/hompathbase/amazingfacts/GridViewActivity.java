/*
 * Shows thumbnails of every photo in one asset folder in a three-column grid; tapping one opens it
 * full screen. onCreate reads the folder and title from the intent extras, sizes the grid and
 * lists the image names. It then hands those names to ImageGridAdapter along with the computed
 * column width.
 */
package com.cynonex.hompathbase.amazingfacts;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.GridView;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.amazingfacts.adapters.ImageGridAdapter;
import com.cynonex.hompathbase.amazingfacts.model.DeviceHelper;

import java.util.ArrayList;

public class GridViewActivity extends AppCompatActivity {

	private Toolbar toolbar;
	private DeviceHelper imageStore;
	private GridView gridView;
	private ImageGridAdapter gridAdapter;
	private int columnWidth;
	private String dirPath, title;
	private ArrayList<String> imageNames=new ArrayList<String>();

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid_view);

        Bundle b=getIntent().getExtras();
        if(b!=null) {
            dirPath = b.getString("dir_path");
            title=b.getString("title");
            setTitle(title);
        }
		
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		if(getResources().getBoolean(R.bool.portrait_only)){
		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else{
		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		
		gridView = (GridView) findViewById(R.id.grid_view);
		
		// imageStore must exist before setupGridLayout runs, because the layout reads the screen
		// width from it.
		imageStore = new DeviceHelper(this);
		// Initilizing Grid View
		setupGridLayout();
		
		// loading all image names from the assets folder
		imageNames=imageStore.listPhotoTips(dirPath);

		// Gridview adapter
		gridAdapter = new ImageGridAdapter(this, dirPath, title, imageNames, columnWidth);

		// setting grid view adapter
		gridView.setAdapter(gridAdapter);

	}
	
	/**
	 * Fits three square columns and four 8dp gaps (two edges plus two between columns) into the
	 * screen width.
	 */
	private void setupGridLayout(){
		Resources r = getResources();
	    float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
	    			8.0F, r.getDisplayMetrics());
	    // Example: a 1080px screen at density 3 gives 24px padding, so (1080 − 96) / 3 = 328px per
	    // column. The cast drops any fraction.
	    columnWidth = (int) ((imageStore.getScreenWidth() - (4.0F * padding)) /3.0F);
	    
	    gridView.setNumColumns(3);
	    gridView.setColumnWidth(columnWidth);
	    // NO_STRETCH keeps the columns at exactly the computed width instead of spreading leftover
	    // pixels among them.
	    gridView.setStretchMode(GridView.NO_STRETCH);
	    // Padding and spacing use the same 8dp value as the width calculation above, so the cells
	    // fit the screen.
	    gridView.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
	    gridView.setHorizontalSpacing((int) padding);
	    gridView.setVerticalSpacing((int) padding);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The toolbar's up arrow simply closes this screen.
		if (id == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}
