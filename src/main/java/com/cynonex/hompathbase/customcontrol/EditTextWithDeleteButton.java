/*
 * Builds a text field with a clear button beside it in a horizontal row. Each constructor ends in
 * readAttributes, which reads the hint and the button drawable from XML attributes, creates both
 * child views, adds them and wires three helpers: a focus listener and a text watcher that decide
 * when the button is visible, and a click listener that empties the field. The helpers use
 * editText, clearButton and externalWatcher directly through their owner reference, so these
 * fields must be set before any event arrives.
 */
package com.cynonex.hompathbase.customcontrol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.cynonex.hompath.R;

public class EditTextWithDeleteButton extends LinearLayout {
    public EditText editText;
    public ImageButton clearButton;
    /**
     * Optional extra watcher that gets every text callback forwarded by ClearButtonTextWatcher;
     * null turns forwarding off.
     */
    ExtraTextWatcher externalWatcher = null;

    public EditTextWithDeleteButton(Context context) {
        super(context);
        // With no attributes, the default hint and clear icon from readAttributes apply.
        readAttributes(context, null);
    }

    public EditTextWithDeleteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public EditTextWithDeleteButton(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    @SuppressLint("NewApi")
    private EditText createEditText(Context context, String text) {
        editText = new EditText(context);
        editText.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // Weight 1 gives the field the row's spare width, while the wrap-content button keeps its
        // own size.
        editText.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        editText.setHorizontallyScrolling(false);
        editText.setVerticalScrollBarEnabled(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setGravity(Gravity.LEFT);
        editText.setHint("Search..");
        // Index 1 of the styleable is hintText: a declared hint replaces the default one.
        if (text != null) {
            editText.setHint(text);
        }
        return editText;
    }

    private ImageButton createClearButton(Context context, int id) {
        clearButton = new ImageButton(context);
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams.gravity = Gravity.CENTER_VERTICAL;
        clearButton.setLayoutParams(lparams);
        clearButton.setBackgroundResource(id);
        // Hidden at first; the focus and text listeners show it only once the field holds text.
        clearButton.setVisibility(View.GONE);
        return clearButton;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EditTextWithDeleteButton, 0,
                0);

        String text;
        int id;

        try {
            // Both values are read before recycle, because a recycled TypedArray must not be used
            // again.
            text = arr.getString(1);
            id = arr.getResourceId(0, R.drawable.ic_clear_white_24dp);
        } finally {
            arr.recycle();
        }

        editText = createEditText(context, text);
        clearButton = createClearButton(context, id);
        // Adding the field first puts the button to its right.
        addView(editText);
        addView(clearButton);

        // Add listeners
        TextWatcher tw = getTextWatcher();
        editText.addTextChangedListener(tw);
        // This replaces the done action set in createEditText, so the keyboard shows a search
        // action.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnFocusChangeListener(new ClearButtonFocusListener(this));
        clearButton.setOnClickListener(new ClearTextClickListener(this));
    }

    public TextWatcher getTextWatcher() {
        // Each call makes a new watcher bound to this view.
        return new ClearButtonTextWatcher(this);
    }

    /**
     * Adds no methods; it only gives externalWatcher its type.
     */
    public interface ExtraTextWatcher extends TextWatcher {
		
	}
}
