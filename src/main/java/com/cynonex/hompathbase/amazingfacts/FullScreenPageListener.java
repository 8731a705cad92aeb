/*
 * Tracks which photo the full-screen pager shows by rebuilding the activity's assetPath from its
 * folder and the image name at the reported position. The share action later reads that path.
 */
package com.cynonex.hompathbase.amazingfacts;

import android.support.v4.view.ViewPager;

class FullScreenPageListener implements ViewPager.OnPageChangeListener{

	final FullScreenViewActivity activity;
	FullScreenPageListener(FullScreenViewActivity a){
		activity=a;
	}


    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // Set while a swipe is in progress as well, so assetPath follows whatever position the
        // pager reports here.
        activity.assetPath="Files/PhotoTips/"+activity.dirPath+"/"+activity.imageNames.get(position);
    }

    @Override
    public void onPageSelected(int position) {
        activity.assetPath="Files/PhotoTips/"+activity.dirPath+"/"+activity.imageNames.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
