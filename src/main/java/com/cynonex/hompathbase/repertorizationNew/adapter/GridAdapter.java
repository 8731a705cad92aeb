/*
 * Feeds a RecyclerView grid with one page of a RepertoryBridge table. Each adapter position is
 * split into a grid row (position divided by columns) and a source column, which comes from the
 * page number and an optional offset. Cell text comes from source.getCell. Mode 2 reads source
 * rows from four onward and colours cells by their value. Other modes fill the first header rows
 * and tag remedy and symptom cells with "R-" or "S-" strings. When a GridSelectionListener is
 * given, each holder's label gets a GridClickListener that reads those tags back on tap.
 */
package com.cynonex.hompathbase.repertorizationNew.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.license.RepertoryBridge;

import com.cynonex.hompath.R;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.GridHolder>
{

    /**
     * Number of cells the RecyclerView shows, returned as is by getItemCount; both constructors
     * overwrite this default and the columns default.
     */
    private int itemCount = 1998;
    /**
     * Cells per grid row and also the width of one page, so page p starts at source column p *
     * columns; zero would make the % and / in onBindViewHolder throw ArithmeticException.
     */
    private int columns = 1998;
    /**
     * The value 2 selects the value grid; any other value selects the header rows, split further
     * by showDetails.
     */
    private int mode = 0;
    private int page = 0;
    /**
     * Only shifts columns when the source has more columns than one page holds.
     */
    private boolean offsetEnabled = false;
    /**
     * Chooses the three-row header layout, which joins a symptom row with the next source row,
     * over the four-row layout.
     */
    private boolean showDetails = false;
    private final Context context;
    private RepertoryBridge source;
    /**
     * Stays null with the first constructor, which leaves every cell without click handling.
     */
    private GridSelectionListener listener;

    public GridAdapter(Context context, int itemCount, int page, int columns, int mode, RepertoryBridge source, boolean enableOffset, boolean showDetails)
    {
        this.context = context;
        this.itemCount = itemCount;
        this.columns = columns;
        this.mode = mode;
        this.page = page;
        this.source = source;
        this.offsetEnabled = enableOffset;
        this.showDetails = showDetails;
    }

    /**
     * Same as the first constructor, plus a listener that onCreateViewHolder attaches to every new
     * holder.
     */
    public GridAdapter(Context context, int itemCount, int page, int columns, int mode, RepertoryBridge source, boolean enableOffset, boolean showDetails, GridSelectionListener listener)
    {
        this.context = context;
        this.itemCount = itemCount;
        this.columns = columns;
        this.mode = mode;
        this.page = page;
        this.source = source;
        this.offsetEnabled = enableOffset;
        this.showDetails = showDetails;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(GridHolder holder, int position)
    {
        // Example with columns = 5, page = 1, position = 7: 7 % 5 + 1 * 5 = 7, and the grid row
        // below is 7 / 5 = 1.
        int column = position % columns + page * columns;

        int offset = 0;
        if(offsetEnabled && source.getNumberOfColumns() > columns)
        {
            // Example with 12 source columns, columns = 5 and page = 0: offset = |12 - 0 - 5| = 7,
            // so after the next line positions 0 to 4 land on source columns 7, 6, 5, 4 and 3.
            offset = Math.abs(source.getNumberOfColumns()-page*columns-columns);
        }

        // Math.abs keeps the index non-negative when the offset is larger than the column, as in
        // the page-0 example.
        column = Math.abs(column - offset);

        int row = position / columns;

        // Holders are recycled and some rows below change the text colour, so text, tag, colour
        // and background are reset on every bind before the branches run.
        holder.label.setText("");
        holder.label.setTag(null);
        holder.label.setTextColor(Color.parseColor("#FF000000"));
        holder.label.setBackgroundResource(0);

        // Cells at or past the source's last column stay blank, as tempitem.xml inflates them.
        if(column < source.getNumberOfColumns())
        {
            // Every in-range cell starts with the blue border; the branches below may replace it.
            holder.label.setBackgroundResource(R.drawable.border_blue);

            if(mode == 2)
            {
                // Mode 2 skips the first four source rows, so grid row 0 reads source row 4.
                row += 4;
                holder.label.setText(source.getCell(row, column));


                // Cells whose text is exactly 1 to 5 get the matching totality background; any
                // other text keeps the blue border.
                switch (holder.label.getText().toString())
                {
                    case "1":
                        holder.label.setBackgroundResource(R.drawable.totalityone);
                        break;
                    case "2":
                        holder.label.setBackgroundResource(R.drawable.totalitytwo);
                        break;
                    case "3":
                        holder.label.setBackgroundResource(R.drawable.totalitythree);
                        break;
                    case "4":
                        holder.label.setBackgroundResource(R.drawable.totalityfour);
                        break;
                    case "5":
                        holder.label.setBackgroundResource(R.drawable.totalityfive);
                        break;
                    default:
                        break;
                }
            }
            else
            {
                if(showDetails)
                {
                    switch (row)
                    {
                        case 0:

                            holder.label.setBackgroundResource(R.drawable.remedybackcolor);
                            holder.label.setText(source.getCell(row, column));
                            // The R- tag carries this column's remedy number; GridClickListener
                            // takes the second dash-separated piece and passes it, with the
                            // visible name, to onRemedySelected.
                            holder.label.setTag("R-" + source.getAvailableRemedyNumbers().get(column));
                            break;
                        case 1:
                            String secondRowText = source.getCell(row, column);
                            // Grid row 1 shows source rows 1 and 2 joined, for example "A / B",
                            // which is why grid row 2 below reads source row 3.
                            secondRowText = secondRowText + " / " + source.getCell(row + 1, column);

                            holder.label.setText(secondRowText);
                            holder.label.setTextColor(context.getResources().getColor(R.color.colorSecondary));
                            // The S- tag holds the source column index, which GridClickListener
                            // parses back to an int for onSymptomSelected.
                            holder.label.setTag("S-"+column);
                            break;
                        case 2:

                            secondRowText = source.getCell(row+1, column);
                            String[] values = secondRowText.split(",");

                            // Only the text before the first comma is shown, so "x,y" shows "x"; a
                            // cell without a comma shows whole.
                            holder.label.setText(values[0]);
                            break;
                        // In this layout grid rows 3 and beyond get no text, only the border.
                        default:
                            break;

                    }
                }
                else
                {
                    switch (row)
                    {
                        // Without details, each of grid rows 0 to 3 reads the same-numbered source
                        // row.
                        case 0:

                            holder.label.setBackgroundResource(R.drawable.remedybackcolor);
                            holder.label.setText(source.getCell(row, column));
                            holder.label.setTag("R-" + source.getAvailableRemedyNumbers().get(column));
                            break;
                        case 1:

                            String secondRowText = source.getCell(row, column);
                            holder.label.setText(secondRowText);
                            break;
                        case 2:

                            holder.label.setText(source.getCell(row, column));
                            holder.label.setTextColor(context.getResources().getColor(R.color.colorSecondary));
                            holder.label.setTag("S-"+column);
                            break;
                        case 3:

                            secondRowText = source.getCell(row, column);
                            String[] values = secondRowText.split(",");

                            // Uses the same first-comma trimming as the detailed layout.
                            holder.label.setText(values[0]);
                            break;
                        // Grid rows from 4 on stay empty.
                        default:
                            break;

                    }
                }
            }
        }
    }

    @Override
    public GridHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.tempitem, parent, false);

        // Without a listener the holder gets no click handler, so the tags set in onBindViewHolder
        // are never read.
        if(listener != null)
        {
            return new GridHolder(view, listener);
        }
        return new GridHolder(view);
    }

    @Override
    public int getItemCount()
    {
        return itemCount;
    }

    public static class GridHolder extends RecyclerView.ViewHolder
    {
        /**
         * The title TextView from tempitem; every cell is cut to a single line with an ellipsis at
         * the end.
         */
        public final TextView label;

        public GridHolder(View v)
        {
            super(v);
            label = (TextView) v.findViewById(R.id.title);
            label.setMaxLines(1);
            label.setEllipsize(TextUtils.TruncateAt.END);
        }

        public GridHolder(View v, GridSelectionListener listener)
        {
            super(v);
            label = (TextView) v.findViewById(R.id.title);
            label.setMaxLines(1);
            label.setEllipsize(TextUtils.TruncateAt.END);
            // One GridClickListener per holder reads whatever tag the latest bind put on the
            // label, so recycled holders need no new listener.
            label.setOnClickListener(new GridClickListener(this, listener));
        }
    }

    /**
     * Callbacks for taps on tagged cells. A remedy tap passes the displayed name and the number
     * from the R- tag. A symptom tap passes the column index from the S- tag.
     */
    public interface GridSelectionListener
    {

        void onRemedySelected(String remedy, String remedyIndex);
        void onSymptomSelected(int sourceRow);
    }
}
