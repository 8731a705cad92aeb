package com.cynonex.hompathbase.hompath;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;

import com.cynonex.hompath.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one of the app's information pages (About, Dr, Disclaimers, Contact Us): the extra
 * pageName names the page in assets/pages, pageTitle is the screen's title.
 */
public class InfoPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_page);
        setTitle(getIntent().getStringExtra("pageTitle"));
        String page = "";
        try (InputStream in = getAssets().open("pages/" + getIntent().getStringExtra("pageName") + ".html")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            page = out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.txt_page)).setText(Html.fromHtml(page));
    }
}
