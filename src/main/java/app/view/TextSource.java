/*
 * Holds a text, or a resource id used when the text is null, and writes it into a TextView in one
 * of two ways. loadInto never changes visibility and falls back to an empty string. bindText shows
 * the view when it has something to write and hides it with GONE otherwise, returning whether text
 * was set.
 */
package app.view;

import android.view.View;
import android.widget.TextView;

public class TextSource {
    private String text;
    private int resourceId = -1;

    public TextSource(String text) {
        this.text = text;
    }

    public static void applyText(TextSource source, TextView target) {
        if (source == null || target == null) return;
        source.loadInto(target);
    }

    public static boolean applyTextOrHide(TextSource source, TextView target) {
        // A null source also hides the target, so this result matches bindText's false case.
        if (source == null || target == null) {
            if (target != null) {
                target.setVisibility(View.GONE);
            }
            return false;
        }
        return source.bindText(target);
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }

    public void loadInto(TextView target) {
        CharSequence t = text;
        if (t == null && resourceId != -1) {
            target.setText(resourceId);
        } else {
            if (t == null) t = "";
            target.setText(t);
        }
    }

    public boolean bindText(TextView target) {
        if (text != null) {
            target.setText(text);
        } else if (resourceId != -1) {
            target.setText(resourceId);
        } else {
            target.setVisibility(View.GONE);
            return false;
        }

        target.setVisibility(View.VISIBLE);
        return true;
    }

}
