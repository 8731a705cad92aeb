/*
 * Hosts the book view. It sets the layout, locks the orientation to portrait or landscape
 * according to the portrait_only boolean resource, and places a new RepertoryBookViewFragment in
 * frm_layout under the tag bookViewFragment.
 */
package com.cynonex.hompathbase.bookview;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.cynonex.hompath.R;

public class RepertoryBookViewFragmentActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Always call the superclass first
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bookview_activity);

		if (getResources().getBoolean(R.bool.portrait_only)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		RepertoryBookViewFragment bookView = new RepertoryBookViewFragment();
		// replace swaps out whatever fragment the container already holds, so only one book view
		// ends up in it.
		fragmentTransaction.replace(R.id.frm_layout,
				bookView, "bookViewFragment");
		fragmentTransaction.commit();
	}

}
