/*
 * Shows one search hit full screen. It reads the "libraryInfoEntity" extra, a LibraryInfoEntity
 * serialized as JSON, and the "listWords" extra, both set by SearchActivity.onFilterSelected in
 * the single-pane layout. From these it builds a UtilityDataFragment and places it in
 * R.id.mobileView under the tag "dataFragment". The toolbar's up button closes the activity.
 */
package com.cynonex.hompathbase.search;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import app.element.LibraryInfoEntity;
import app.session.JsonUtils;

import com.cynonex.hompath.R;

public class DataActivity extends android.support.v7.app.AppCompatActivity {
    private Toolbar toolbar;
    private UtilityDataFragment resultFragment;

    public DataActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.data_activity);
        this.toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        this.setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The portrait_only resource decides the locked orientation: true locks portrait, false
        // locks landscape.
        if(getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        Bundle extras = this.getIntent().getExtras();
        // With no extras the container stays empty and no fragment is created.
        if (extras != null) {
            LibraryInfoEntity libraryInfoEntity = (LibraryInfoEntity) JsonUtils.fromJson(extras.getString("libraryInfoEntity"), LibraryInfoEntity.class);
            FragmentTransaction transaction;
            (transaction = this.getSupportFragmentManager().beginTransaction()).replace(R.id.mobileView, resultFragment = UtilityDataFragment.newInstance(libraryInfoEntity, extras.getString("listWords")), "dataFragment");
            transaction.commit();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes the activity for this menu id and reports the event as handled; other ids go to
        // the default handling.
        if (item.getItemId() == 16908332) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
