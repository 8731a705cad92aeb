/*
 * Item decoration that paints one drawable as a horizontal line under each row of a RecyclerView.
 * The constructor loads the line_divider drawable once, and onDrawOver reuses that single Drawable
 * for every child, resetting its bounds before each draw.
 */
package com.cynonex.hompathbase.remedy.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cynonex.hompath.R;

public class DividerDecoration extends RecyclerView.ItemDecoration {

	private Drawable divider;

	public DividerDecoration(Context context) {
		this.divider = context.getResources().getDrawable(
				R.drawable.line_divider);
	}

	// Draws the divider drawable below every child of the list
	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();

		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);

			// Each child's layout params must be RecyclerView.LayoutParams, or this cast throws
			// ClassCastException.
			ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child
					.getLayoutParams();

			// Example: a row ending at y=200 with bottomMargin 8 and a 2 px drawable gets top 208
			// and bottom 210, and the line spans the list width minus its left and right padding.
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + divider.getIntrinsicHeight();

			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}
}
