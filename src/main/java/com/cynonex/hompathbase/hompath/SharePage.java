package com.cynonex.hompathbase.hompath;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import app.adapter.ShareTargetAdapter;

import com.cynonex.hompath.R;

/**
 * The About tab's Share tile: lists the apps that take a plain-text share; tapping one sends it
 * the share text (ShareItemClickListener).
 */
public class SharePage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_page);
        setTitle("Share");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        ShareTargetAdapter adapter = new ShareTargetAdapter(this,
                getPackageManager().queryIntentActivities(intent, 0).toArray());
        ListView list = (ListView) findViewById(R.id.list_share);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new ShareItemClickListener(this, adapter));
    }
}
