package com.cynonex.hompathbase.customegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of the sheet's header dialogs (remedy properties, kingdoms, symptoms covered). The
 * section headers are drawn by CustomGridAdapter above the first row of each section.
 */
public class StickyGridHeadersGridView extends GridView {
    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
