// Stand-in for the multiple-image-select library (not served): instead of the phone's albums it
// lists the image files in the device's Pictures folder; a tapped file is returned as the library
// returns a pick (RESULT_OK, extra "images": ArrayList<Image>).
package com.darsh.multipleimageselect.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.darsh.multipleimageselect.models.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class AlbumSelectActivity extends Activity implements AdapterView.OnItemClickListener {
  private final ArrayList<File> files = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    File[] found = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        .listFiles((dir, name) -> name.matches("(?i).*\\.(jpe?g|png|bmp|gif|webp)"));
    if (found != null) {
      Arrays.sort(found);
      files.addAll(Arrays.asList(found));
    }
    ArrayList<String> names = new ArrayList<>();
    for (File f : files) {
      names.add(f.getName());
    }
    ListView list = new ListView(this);
    list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    list.setOnItemClickListener(this);
    setContentView(list);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    File picked = files.get(position);
    ArrayList<Image> images = new ArrayList<>();
    images.add(new Image(position, picked.getName(), picked.getPath(), true));
    setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("images", images));
    finish();
  }
}
