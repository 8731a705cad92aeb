/*
 * A span that calls TextSpanListener.onTextClick with its stored string when tapped.
 */
package app.session;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

 class ClickSpan extends ClickableSpan
{
    String text ;
    AppUtils.TextSpanListener listener ;

    public ClickSpan(String text, AppUtils.TextSpanListener listener) {
        this.text = text ;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) { // Overridden method
        this.listener.onTextClick(text);
    }

    /**
     * Not calling super skips ClickableSpan's link color and underline, so neighbouring color
     * spans stay visible.
     */
    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
    }
}
