/*
 * Layout listener that keeps an alert dialog from growing past 60% of the visible screen height.
 */
package com.cynonex.hompathbase.hompath;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

class DialogResizeListener implements View.OnLayoutChangeListener {
    final MainActivity activity;
    final AlertDialog dialog;

    DialogResizeListener(MainActivity activityParam, AlertDialog dialogParam){
        activity = activityParam;
        dialog = dialogParam;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // Caps the dialog height at 60% of the visible display frame
        Rect r = new Rect();
        Window wnd = dialog.getWindow();
        view.getWindowVisibleDisplayFrame(r);
        // Example: a visible frame 1000 px tall gives a cap of 600, so a view 750 px tall sets the
        // window to 600 px high and keeps its current width.
        float maxHeight = r.height() * 0.6f;
        int lvHeight = view.getHeight();
        // The window is only shrunk here, and a view shorter than the cap leaves the layout
        // unchanged.
        if (lvHeight > maxHeight)
            wnd.setLayout(wnd.getAttributes().width, (int)maxHeight);
    }
}
