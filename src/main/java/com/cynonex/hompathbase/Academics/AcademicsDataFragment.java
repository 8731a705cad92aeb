package com.cynonex.hompathbase.Academics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynonex.hompath.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

public class AcademicsDataFragment extends android.support.v4.app.Fragment {
    private WebView webView;
    private TextView nameView;
    private int type;
    private String title;
    private String section;
    private String fileName;

    public AcademicsDataFragment() {

    }

    /**
     * The keys written here must match those read in onCreate exactly, including the capital N in
     * "fileName".
     */
    public static AcademicsDataFragment newInstance(int type, String title, String filename,String section) {
        AcademicsDataFragment fragment = new AcademicsDataFragment();
        Bundle args = new Bundle();
        args.putInt("type",type);
        args.putString("title",title);
        args.putString("fileName", filename);
        args.putString("section",section);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Decodes the whole stream as UTF-8 in 2048-char chunks and closes the input in finally, so it
     * is closed even when reading throws; the IOException still reaches the caller. An empty
     * stream returns an empty string.
     */
    public static String readStream(InputStream is) throws IOException {
        StringWriter writer = new StringWriter();
        char[] buffer = new char[2048];
        try {
            Reader reader = new BufferedReader(new InputStreamReader
                    (is, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            is.close();
        }
        String text = writer.toString();
        return text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.academics_data, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = (WebView) view.findViewById(R.id.webView);
        nameView = (TextView) view.findViewById(R.id.txt_academics_name);
        nameView.setText(title);
        String format = "file:///android_asset/Files/Academics/%s/%s.html";
        // Stays empty for a type outside the switch, which yields a URL of the form
        // Files/Academics//<name>.html.
        String folder = "";
        switch (type){
            case 300005:
                folder = "Thesis";
                break;
            case 300004:
                folder = "Pioneers";
                // For this type, format becomes a plain path relative to the assets root, which
                // AssetManager.open expects; the file name is used as given, with no .html
                // appended.
                format = "Files/Academics/" + folder + "/" + fileName;
                break;
            case 300002:
                folder = "Investigations";
                break;
            case 300000:
                folder = "Examination";
                break;
            case 300003:
                folder = "KentCases";
                break;
        }
        if(type != 300004) {
            // TextUtils.isEmpty treats both null and "" as no section, so no #fragment is added
            // and the page opens at its top.
            if (TextUtils.isEmpty(section))
                webView.loadUrl(String.format(format, folder,fileName));
            else
                webView.loadUrl(String.format(format, folder,fileName) + "#" + section);
        }else{
            // Pioneer pages are read from the assets and rendered before being shown.
            String htmlData = "";
            try {
                // If opening or reading fails, the stack trace is printed and htmlData stays
                // empty, so an empty string is formatted and loaded.
                htmlData = readStream(AcademicsDataFragment.this.getActivity().getResources().getAssets().open(format));
            } catch (IOException e) {
                e.printStackTrace();
            }
            app.license.ContentFormatter formatter = new app.license.ContentFormatter(getActivity());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setLongClickable(false);
            // The listener consumes every long press, so the WebView's own long-press handling
            // never starts.
            webView.setOnLongClickListener(new SuppressLongClickListener(this));
            htmlData = formatter
                    .renderSectionsWithImages(htmlData, "Files/Academics/" + folder);
            webView.loadDataWithBaseURL("file:///android_asset/", htmlData,"text/html", "UTF-8", null);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null){
            type = arguments.getInt("type");
            title = arguments.getString("title");
            fileName = arguments.getString("fileName");
            section = arguments.getString("section");
        }
    }
}
