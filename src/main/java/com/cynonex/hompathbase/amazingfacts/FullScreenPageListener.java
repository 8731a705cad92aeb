package com.cynonex.hompathbase.amazingfacts;

import android.support.v4.view.ViewPager;

class FullScreenPageListener implements ViewPager.f_2{

	final FullScreenViewActivity activity;
	FullScreenPageListener(FullScreenViewActivity a){
		activity=a;
	}


    @Override
    public void a(int position, float offset, int offsetPixels) {
        // Both callbacks build the path with the same "Files/PhotoTips/<dir>/<name>" prefix that
        // the adapters load from, so the share action opens the image at this position.
        activity.assetPath="Files/PhotoTips/"+activity.dirPath+"/"+activity.imageNames.get(position);
    }

    @Override
    public void b(int position) {
        activity.assetPath="Files/PhotoTips/"+activity.dirPath+"/"+activity.imageNames.get(position);
    }

    @Override
    public void a(int i) {
    }
}
