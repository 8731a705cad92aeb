/*
 * Each span holds one map and one listener; onClick hands over that same map instance, and
 * updateDrawState changes only how the text is drawn.
 */
package app.session;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.HashMap;

/**
 * A click anywhere in the span passes the stored map to MapSpanListener.onMapClick.
 */
class MapClickSpan extends ClickableSpan
{
    HashMap<String, String> map;
    AppUtils.MapSpanListener listener;

    public MapClickSpan(HashMap<String, String> map, AppUtils.MapSpanListener listener) {
        this.map = map;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        this.listener.onMapClick(map);
    }

    /**
     * Because super is not called, ClickableSpan's default link colour is not applied either, so
     * the text keeps its surrounding look.
     */
    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
    }
}
