/*
 * Hosts one of two calendar fragments below a toolbar. The launching intent's int extra
 * "fragmentId" picks which one: 1 gives the add-event fragment, 2 the event-details fragment, and
 * any other value leaves the container empty. refresh(), called through RefreshListener, closes
 * the activity, as does the toolbar's up button.
 */
package com.cynonex.hompathbase.customcalendar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcalendar.listeners.RefreshListener;
import com.cynonex.hompathbase.customcalendar.fragments.AddEventFragment;
import com.cynonex.hompathbase.customcalendar.fragments.EventDetailsFragment;

public class AddEventActivity extends AppCompatActivity implements RefreshListener {

    private Toolbar toolbar;

    private void loadFragment() {
        Fragment fragment;
        FragmentTransaction transaction;
        // The launching intent must carry extras. A missing "fragmentId" key reads as 0, which
        // falls through to the early return.
        int fragmentId = getIntent().getExtras().getInt("fragmentId");
        if (fragmentId == 1) {
            transaction = getSupportFragmentManager().beginTransaction();
            fragment = new AddEventFragment();
        } else if (fragmentId == 2) {
            transaction = getSupportFragmentManager().beginTransaction();
            fragment = new EventDetailsFragment();
        } else {
            return;
        }
        transaction.add(R.id.frame_base_container, fragment);
        transaction.commit();
    }

    @Override
    public void refresh() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_event_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, so adding again would stack a second copy in the container.
        if (savedInstanceState == null) {
            loadFragment();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
