/*
 * Reads device and asset information through a stored Context: the pixel width of the default
 * display, and the names of asset files under a PhotoTips subfolder. Failures in both lookups are
 * absorbed and never reach the caller.
 */
package com.cynonex.hompathbase.amazingfacts.model;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class DeviceHelper {
    private Context context;
    public DeviceHelper(Context appContext) {
        this.context = appContext;
    }
    /**
     * Fills a Point from the default display. If getSize is absent at runtime, the
     * NoSuchMethodError falls back to the older getWidth and getHeight calls. Only x is returned.
     */
    public int getScreenWidth(){
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        try {
            display.getSize(size);
        }
        catch (java.lang.NoSuchMethodError ignore) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        return size.x;
    }
    /**
     * The result is never null. It is empty for a missing folder, a null or empty listing, or an
     * IOException. For path "a" the folder listed is Files/PhotoTips/a.
     */
    public ArrayList<String> listPhotoTips(String path) {
        ArrayList<String> dataFiles = new ArrayList<String>();
        try
        {
            String[] files = this.context.getAssets().list("Files/PhotoTips/" + path);
            if (files != null && files.length > 0) {
                dataFiles = new ArrayList<String>(Arrays.asList(files));
            }
        }
        catch (IOException ignored) {
        }
        return dataFiles;
    }
}
