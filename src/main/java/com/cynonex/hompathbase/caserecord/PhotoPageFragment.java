/*
 * Shows an image loaded from a URI string, with an editable caption. newInstance stores both
 * strings in the arguments, and onCreate copies them into fields. onViewCreated, which the
 * fragment lifecycle runs after onCreate, pushes the fields into the views.
 */
package com.cynonex.hompathbase.caserecord;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.cynonex.hompath.R;

public class PhotoPageFragment extends android.support.v4.app.Fragment {
    /**
     * Both stay null when the fragment has no arguments.
     */
    private String location, caption;
    /**
     * The keys "location" and "caption" must match the keys that onCreate(Bundle) reads back.
     */
    public static PhotoPageFragment newInstance(String location, String caption) {
        PhotoPageFragment fragmentFirst = new PhotoPageFragment();
        Bundle args = new Bundle();
        args.putString("location", location);
        args.putString("caption", caption);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager_page, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView photo = view.findViewById(R.id.image);
        EditText edtCapture = view.findViewById(R.id.edt_comment);

        // location and caption stay null until onCreate(Bundle) copies them from getArguments(). location must be
        // non-null here, because Uri.parse rejects null.
        photo.setImageURI(Uri.parse(location));
        // A null caption shows an empty field, since TextView.setText treats null as empty text.
        edtCapture.setText(caption);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments both fields keep null, and onViewCreated then passes those nulls on to
        // the views.
        if (args != null) {
            location = args.getString("location");
            caption = args.getString("caption");
        }
    }
}
