/*
 * Shows a case's photos in a pager with a row of tappable thumbnails below it, and adds new photos
 * from the camera or an album picker. onCreate reads the case id and source type from the extras,
 * loads the case's saved photos into the shared photos list, shows them, and then may start the
 * camera or the picker. onActivityResult turns each returned image into a CaseRecord and stores
 * the image in app storage through savePhoto. It then appends the record to photos and rebuilds
 * both pager and thumbnail row through showPhotos. In each CaseRecord, caseId holds the path
 * savePhoto returned and recordName holds the case id.
 */
package com.cynonex.hompathbase.caserecord;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.caserecord.adapter.CaseRecordPagerAdapter;
import com.cynonex.hompathbase.caserecord.model.CaseRecord;

import app.license.HompathDataStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;

public class AddPhoto extends android.support.v7.app.AppCompatActivity {
    /**
     * Every photo shown, saved ones first and new ones appended after them; showPhotos always
     * rebuilds the views from this whole list.
     */
    ArrayList<CaseRecord> photos;
    private Toolbar toolbar;
    private int sourceType;
    /**
     * Case id from the "param1" extra; it prefixes each stored file name and fills ccrId in each
     * stored photo record.
     */
    private String caseId;

    /**
     * Horizontal row with one tile per photo, followed by one trailing tile that opens the album
     * picker.
     */
    private LinearLayout thumbnailContainer;
    private CaseRecordPagerAdapter thumbnailAdapter;

    ViewPager viewPager;


    // Loads the native 'HompathModule' library when this class is initialised.
    static {
        System.loadLibrary("HompathModule");
    }

    /**
     * Appends one tile per record in list order, each wired to a listener holding its index, so
     * tile i matches page i of the adapter built over the same list. A last tile with no bitmap
     * follows, and its ImageView rather than the whole tile gets the album picker listener; two
     * records give three tiles.
     */
    private void addThumbnails(ArrayList<CaseRecord> data) {
        for (int i = 0; i < data.size(); i++) {
            ImageView imgDynamic;
            CaseRecord mediaThumb = data.get(i);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(

                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Inflating with a null parent drops the layout's own root params, so wrap-content
            // params are set on the tile explicitly below.
            View imgView = getLayoutInflater().inflate(R.layout.image_item, null);
            imgDynamic = (ImageView) imgView.findViewById(R.id.img_thumb);
            imgDynamic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgView.setLayoutParams(lp);
            imgDynamic.setImageBitmap(mediaThumb.thumbnail);
            imgView.setOnClickListener(createThumbnailClickListener(i));
            thumbnailContainer.addView(imgView);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(

                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View imgView = getLayoutInflater().inflate(R.layout.image_item, null);
        ImageView imgDynamic = (ImageView) imgView.findViewById(R.id.img_thumb);

        imgDynamic.setOnClickListener(new AlbumSelectClickListener(this));
        imgView.setLayoutParams(lp);
        thumbnailContainer.addView(imgView);
    }

    /**
     * Clearing the row first keeps repeated calls from piling up tiles: with 2 saved photos and
     * then 2 picked, the second call leaves 5 tiles, not 8. Each call also sets a new adapter over
     * the same list.
     */
    private void showPhotos(ArrayList<CaseRecord> data) {
        thumbnailContainer.removeAllViews();
        this.thumbnailAdapter = new CaseRecordPagerAdapter(getSupportFragmentManager(), data);
        this.viewPager.setAdapter(this.thumbnailAdapter);
        addThumbnails(data);
    }

    private View.OnClickListener createThumbnailClickListener(int position) {
        return new PageSelectClickListener(this, position);
    }

    /**
     * Keeps a photo with the case: a copy of the picked file at path, or the camera's shot written
     * under path's name, in the app's files, listed for the case by 160010 (deleting the case
     * deletes the copy). Returns the copy's path.
     */
    private String savePhoto(String path, Bitmap shot) {
        // The copy goes under casePhotos in the app's files dir, named case id, underscore, source
        // file name: case "12" and "/sdcard/DCIM/a.jpg" give casePhotos/12_a.jpg. A later pick
        // with the same file name for the same case lands on the same name and replaces the
        // earlier file.
        File copy = new File(getFilesDir(), "casePhotos/" + caseId + "_" + new File(path).getName());
        try {
            copy.getParentFile().mkdirs();
            // A null shot means path is a real file to copy; otherwise path only supplies the name
            // and the bitmap is written as PNG.
            if (shot == null) {
                Files.copy(new File(path).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else try (FileOutputStream out = new FileOutputStream(copy)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            return path;
        }
        // The record links the case (ccrId) to the copy's location (mediaLocation) and is saved
        // only after the file write succeeded.
        HashMap<String, String> photo = new HashMap<>();
        photo.put("ccrId", caseId);
        photo.put("mediaLocation", copy.getPath());
        new HompathDataStore(this).saveRecord(260161, photo);
        return copy.getPath();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        // 1881 is the code onCreate uses for the camera; a canceled capture matches neither branch
        // and changes nothing.
        if (requestCode == 1881 && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            // The capture intent carries no output location, so the result holds the image as a
            // bitmap in the "data" extra.
            Bitmap imageBitmap = (Bitmap) extras.get("data");
            CaseRecord mediaThumb = new CaseRecord();
            mediaThumb.recordName = caseId;
            mediaThumb.thumbnail = imageBitmap;
            mediaThumb.caseType = "";
            // Camera shots are kept as files like album picks, with the file path in caseId.
            mediaThumb.caseId = savePhoto("shot" + System.currentTimeMillis() + ".png", imageBitmap);
            mediaThumb.recordDate = "0";
            photos.add(mediaThumb);
            showPhotos(photos);

        }
        // 1882 is the album picker's code; its result lists the chosen images, each with a file
        // path, in the "images" extra.
        if (requestCode == 1882 && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<com.darsh.multipleimageselect.models.Image> images = data.getParcelableArrayListExtra("images");

                for (com.darsh.multipleimageselect.models.Image image : images) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decoded at a reduced sample size for the thumbnail only; savePhoto copies
                    // the full original file, not this bitmap.
                    options.inSampleSize = 3;
                    options.inDither = false;
                    Bitmap bm = BitmapFactory.decodeFile(image.path, options);
                    CaseRecord mediaThumb = new CaseRecord();
                    mediaThumb.recordName = caseId;
                    mediaThumb.thumbnail = bm;
                    mediaThumb.caseType = "";
                    mediaThumb.caseId = savePhoto(image.path, null);
                    mediaThumb.recordDate = "0";
                    photos.add(mediaThumb);

                }
                // The row and pager are rebuilt once after all picks are appended, not once per
                // image.
                if(photos != null)
                    showPhotos(photos);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_photo);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.viewPager = (ViewPager) this.findViewById(R.id.pager);
        thumbnailContainer = (LinearLayout) this.findViewById(R.id.action_btn_contianer);
        thumbnailContainer.setOrientation(LinearLayout.HORIZONTAL);
        Bundle bundle = getIntent().getExtras();
        photos = new ArrayList<>();
        if (bundle != null) {
            caseId = bundle.getString("param1");
            sourceType = bundle.getInt("param2");
            // The case's saved photos are shown first; picked ones are added after them.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 3;
            // Each saved record's mediaLocation is both decoded for the thumbnail and kept as the
            // record's path; a file that fails to decode leaves a null thumbnail.
            for (HashMap<String, String> saved : new HompathDataStore(this).fetchRecords(160010, new String[]{caseId})) {
                CaseRecord mediaThumb = new CaseRecord();
                mediaThumb.recordName = caseId;
                mediaThumb.thumbnail = BitmapFactory.decodeFile(saved.get("mediaLocation"), options);
                mediaThumb.caseType = "";
                mediaThumb.caseId = saved.get("mediaLocation");
                mediaThumb.recordDate = "0";
                photos.add(mediaThumb);
            }
            this.showPhotos(photos);
            Intent camera_intent;
            int result_code;
            // A sourceType of 2 opens the camera and 1 opens the album picker. If there are no
            // extras at all, nothing starts and showPhotos is never called.
            if (sourceType == 2) {
                // Launch camera to take photos for capture
                camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                result_code = 1881;
                // Perform the action
                startActivityForResult(camera_intent, result_code);
            }
            // Choose existing photos from the Image Gallery
            else if (sourceType == 1) {
                camera_intent = new Intent(AddPhoto.this, AlbumSelectActivity.class);
                result_code = 1882;
                // Perform the action
                startActivityForResult(camera_intent, result_code);
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so the options menu stays empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen without setting a result.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
