/*
 * Draws section headers for a RecyclerView from the header ids its ItemBinder reports.
 * getItemOffsets reserves a gap above each row that starts a section, and onDrawOver paints each
 * header into its gap and keeps the first visible row's header pinned. Both passes share one cache
 * of built header views, one per id, which stays until update() clears it. A header is bound once,
 * with the first position that asks for it, so after the data changes update() must run or old
 * headers are reused.
 */
package com.cynonex.hompathbase.patinetNew.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynonex.hompathbase.temp.items.ItemBinder;

import java.util.HashMap;

/**
 * Sticky section headers over a list whose adapter is also an ItemBinder: a row whose header id
 * differs from the row above starts a section and gets its header above it; the first visible
 * section's header stays pinned at the top until the next one pushes it up. A negative header id
 * means no header.
 */
public class HeaderDecorator extends RecyclerView.ItemDecoration {
    private final ItemBinder binder;
    /**
     * Keyed by header id, so every row of a section shares one holder; header() fills it on first
     * use.
     */
    private final HashMap<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public HeaderDecorator(ItemBinder binder) {
        this.binder = binder;
    }

    /** Drops the built headers after the adapter's data changed. */
    public void update() {
        headers.clear();
    }

    private boolean startsSection(int position) {
        // For header ids 3, 3, 5, positions 0 and 2 start sections and position 1 does not; a
        // negative id never starts one.
        return binder.getHeaderId(position) >= 0
                && (position == 0 || binder.getHeaderId(position) != binder.getHeaderId(position - 1));
    }

    private View header(RecyclerView parent, int position) {
        long id = binder.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        // A header is drawn straight onto the canvas and is never laid out by the RecyclerView, so
        // it is measured to the parent's full width with free height and laid out at the origin
        // here, just once per id.
        if (holder == null) {
            holder = binder.onCreateHeaderViewHolder(parent);
            binder.onBindHeaderViewHolder(holder, position);
            View view = holder.itemView;
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headers.put(id, holder);
        }
        return holder.itemView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsSection(position)) {
            // Pushes the section's first row down by the header's height, leaving the gap the
            // header is drawn into.
            outRect.top = header(parent, position).getMeasuredHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The first child is drawn even in the middle of a section, which gives the pinned
            // header; later children only when they start a section.
            if (position == RecyclerView.NO_POSITION || binder.getHeaderId(position) < 0
                    || (i > 0 && !startsSection(position))) {
                continue;
            }
            View header = header(parent, position);
            int top = child.getTop() - header.getMeasuredHeight();
            if (i == 0) {
                // Clamped to 0, so the pinned header stays at the top after its section's first
                // row has scrolled off.
                top = Math.max(0, top);
                for (int j = 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && startsSection(nextPosition)) {
                        // With both headers 40 high and the next section's row at top 60, the next
                        // header sits at 20, so top becomes 60 - 40 - 40 = -20 and the pinned
                        // header slides up out of the way.
                        top = Math.min(top, next.getTop() - header(parent, nextPosition).getMeasuredHeight()
                                - header.getMeasuredHeight());
                        break;
                    }
                }
            }
            // Save and restore keep this translation from shifting the headers drawn after it.
            canvas.save();
            canvas.translate(0, top);
            header.draw(canvas);
            canvas.restore();
        }
    }
}
