/*
 * Handles a tap on a result row: it reads the ViewHolder from the row's tag and the record map
 * stored on its book-name view, then passes that map to the adapter's OnResultSelectedListener.
 */
package com.cynonex.hompathbase.journals;

import android.view.View;

import java.util.HashMap;

class ResultClickListener implements View.OnClickListener {
        final ResultAdapter adapter;

        ResultClickListener(final ResultAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public void onClick(View view) {
            ResultAdapter.ViewHolder holder = (ResultAdapter.ViewHolder) view.getTag();
            HashMap<String, String> item = (HashMap<String, String>) holder.bookNameView.getTag();
            adapter.listener.onResultSelected(item);
        }

    }
