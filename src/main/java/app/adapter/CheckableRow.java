package app.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * A list row whose checked state is that of its android:id/checkbox child, so list adapters can
 * treat the whole row as Checkable.
 */
public class CheckableRow extends LinearLayout implements Checkable {

    public CheckableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private CheckBox box() {
        return (CheckBox) findViewById(android.R.id.checkbox);
    }

    @Override
    public void setChecked(boolean checked) {
        box().setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return box().isChecked();
    }

    @Override
    public void toggle() {
        box().toggle();
    }
}
