/*
 * Shows the photos of one asset folder full screen in a swipeable pager, starting at the position
 * given in the intent, and lets the user share the photo in view. onCreate reads the folder and
 * title from the extras, lists the image names and attaches a page listener. That listener keeps
 * assetPath current. The share action decodes the asset at assetPath, writes it as a PNG to the
 * external cache and sends it through a FileProvider URI.
 */
package com.cynonex.hompathbase.amazingfacts;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.amazingfacts.adapters.ImagePagerAdapter;
import com.cynonex.hompathbase.amazingfacts.model.DeviceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FullScreenViewActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ViewPager pager;
    private DeviceHelper imageStore;
    /**
     * Package-private so FullScreenPageListener can read dirPath and write assetPath; assetPath is
     * set only by that listener.
     */
    String dirPath, assetPath;
    private String title;
    /**
     * Shared with the page listener, which indexes it by page position.
     */
    ArrayList<String> imageNames;
    private ImagePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_view);

        // With no extras, dirPath stays null and no title is set.
        Bundle b=getIntent().getExtras();
        if(b!=null) {
            dirPath = b.getString("dir_path");
            title=b.getString("title");
            setTitle(title);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The portrait_only boolean resource chooses which single orientation the screen is locked
        // to.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        pager = (ViewPager) findViewById(R.id.pager);
        imageStore = new DeviceHelper(this);

        Intent i = getIntent();
        // Defaults to the first image when no position extra is given.
        int position = i.getIntExtra("position", 0);
        imageNames=imageStore.listPhotoTips(dirPath);
        pagerAdapter = new ImagePagerAdapter(this, imageNames, dirPath);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(position);

        // Added after the initial setCurrentItem, so assetPath is first set when the pager reports
        // a scroll or a page selection.
        pager.addOnPageChangeListener(new FullScreenPageListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.amaezing_facts, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow simply closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        if (id == R.id.action_share) {
            // Share the image currently shown
            Bitmap bitmap = null;
         	try {
                // Decodes the image tracked by assetPath. An IOException is only logged, and
                // bitmap stays null.
                InputStream in = getAssets().open(assetPath);
                bitmap = BitmapFactory.decodeStream(in);
                in.close();

            } catch (IOException e) {
                e.printStackTrace();
            }

            // mkdirs creates the cache folder if it does not exist yet.
            File dir = new File(getExternalCacheDir().getPath());
            dir.mkdirs();

            // One fixed file name is used, so each share overwrites the previous image.
            File wallpaper = new File(dir, "sample_wallpaper.png");
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                FileOutputStream fOut = new FileOutputStream(wallpaper);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
                // The authority is the package name plus ".provider". It must match a FileProvider
                // declared for the app whose paths cover the external cache.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", wallpaper));
                intent.putExtra(Intent.EXTRA_TEXT, "\nTo access similar questions and answers, health tips, mcqs and homeopathic information, download hompath mobile app at http://app-download.example/get");
                startActivity(Intent.createChooser(intent, "Share Tips"));

            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        // Every item other than home, share included, also goes through the default handling.
        return super.onOptionsItemSelected(item);
    }
}
