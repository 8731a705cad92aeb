package com.cynonex.hompathbase.remedy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cynonex.hompath.R;

/**
 * Reads one remedy: hosts RemedyFragment with the remedy number (extra "param1") and name
 * ("param2"), beside the prescription drawer the fragment opens.
 */
public class RemedyDataActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remedy_data);
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mobileView_remedy, RemedyFragment.newInstance(
                            extras.getString("param1"), extras.getString("param2"), null), "remedyData")
                    .commit();
        }
    }
}
