/*
 * A TextView that measures its own text with a StaticLayout and, when the text runs far past the
 * lines it can show, cuts it back at a paragraph break. Changes to text, size, padding or max
 * lines only set needsRecompute, and the measuring and trimming run later in onDraw, before the
 * normal draw. originalText keeps the caller's full text, so each pass starts from it, and
 * updatingText stops the view's own setText from replacing that copy.
 */
package com.cynonex.hompathbase.bookview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class EllipsizingTextView extends TextView {


    private final List<EllipsizeListener> listeners = new ArrayList<EllipsizeListener>();
	Layout layout;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private int maxLines;
    private boolean needsRecompute;
    private boolean notifyPending;

    private boolean updatingText;
    private CharSequence originalText;

    public EllipsizingTextView(Context context) {
        this(context, null);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Ellipsizing is cleared through super because this class's own setEllipsize ignores every
        // call.
        super.setEllipsize(null);

        // An unset maxLines attribute reads as Integer.MAX_VALUE, which hasUnlimitedLines treats
        // as having the line count come from the view's height.
        int[] attrsArray = new int[]{android.R.attr.maxLines};
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
        setMaxLines(ta.getInt(0, Integer.MAX_VALUE));
        ta.recycle();
    }

    private void ellipsizeText() 
    {
        CharSequence newText = originalText;

        layout = buildLayout(newText);
        final int maxLineCount = getLinesCount();

        int linesCount = layout.getLineCount();
        displayedLines = layout.getLineCount();
    	
        if (linesCount >= maxLineCount) {
        	// The whole text is kept when it overflows by fewer than 7 lines, or when it uses no
        	// more than half the allowed lines; only a larger overflow is cut.
        	if((displayedLines-maxLineCount) < 7 || displayedLines <= (maxLineCount/2)){
        		int size = newText.length();
	        	newText=newText.subSequence(0, size);
        	}else{
        		// far too long: cut back to the second-last paragraph break
	        	int lastBreak = originalText.toString().lastIndexOf("\n\n");
	        	// size is the start of the second-last blank-line break. For A, blank line, B,
	        	// blank line, C, the last break starts at index 4 and the one before it at 1, so
	        	// only A is kept. With fewer than two breaks size is -1, and a break at index 0
	        	// also leaves the text whole.
	        	int size = lastBreak < 0 ? -1 : originalText.toString().substring(0, lastBreak).lastIndexOf("\n\n");
	        	Toast.makeText(getContext()," "+size +" Sting size"+originalText.length(), Toast.LENGTH_LONG).show();
	        	if(size>0){
	        		newText=newText.subSequence(0, size);
	        	}
        	}
        }

        // Setting text while updatingText is true keeps onTextChanged from overwriting
        // originalText with the shortened text and flagging another recompute.
        if (!newText.equals(getText())) {
            updatingText = true;
            try {
                setText(newText);
            } finally {
                updatingText = false;
            }
        }

        needsRecompute = false;
        if (notifyPending) {
            notifyPending = false;
            for (EllipsizeListener listener : listeners) {
                listener.onEllipsizeStateChanged(false);
            }
        }
    }

    /**
     * Divides the height inside the padding by one line's height, taken from an empty layout. For
     * 500 pixels with 10 above and 10 below and 40-pixel lines, this gives 480 / 40 = 12.
     */
    private int getFullyVisibleLinesCount() {
        Layout text = buildLayout("");
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        int visibleLines = available / text.getLineBottom(0);
        return visibleLines;
    }

    
    /**
     * Wraps at the view width minus horizontal padding and uses the stored line spacing, so the
     * line counts follow what the view draws.
     */
    public Layout buildLayout(CharSequence source){
        return new StaticLayout(
                source, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);    	
    }
    
    public boolean hasUnlimitedLines(){
        return maxLines == Integer.MAX_VALUE;   	
    }
    
	int displayedLines;
    public int getDisplayedLine(){
    	if(layout !=null)
    		return layout.getLineCount();
    	return 0;
    	
    }
    
    public int getLinesCount() {
        if (hasUnlimitedLines()) {
            int fullyVisibleLines = getFullyVisibleLinesCount();
            return fullyVisibleLines == -1 ? 1 : fullyVisibleLines;
        }
        return maxLines;
    }

    @SuppressLint("Override")
	@Override
    public int getMaxLines() {
        return maxLines;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needsRecompute) {
            ellipsizeText();
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the line count derived from height depends on size and padding, so a fixed maxLines
        // skips the recompute.
        if (hasUnlimitedLines()) {
            needsRecompute = true;
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        if (!updatingText) {
            originalText = text;
            needsRecompute = true;
        }
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        // Ellipsize settings are not respected
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // Kept locally so buildLayout measures with the same spacing the TextView uses.
        this.lineSpacingExtra = add;
        this.lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        needsRecompute = true;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        if (hasUnlimitedLines()) {
            needsRecompute = true;
        }
    }


	public static interface EllipsizeListener {
        /**
         * Called when the ellipsized state changed.
         *
         * @param ellipsized Current ellipsized state.
         */
        void onEllipsizeStateChanged(boolean ellipsized);
    }


}
