/*
 * Activity that only inflates the activity_router_page layout in onCreate; it holds no state or
 * other logic.
 */
package com.cynonex.hompathbase.hompath;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cynonex.hompath.R;

public class RouterPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_page);
    }
}
