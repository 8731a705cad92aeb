/*
 * Shows the investigation report screen of one case and lets the user start adding photos.
 * newInstance stores the case id under "param1", and onCreate() reads it back into caseId.
 * onViewCreated binds the radio buttons and section layouts from the inflated layout. It also
 * hooks the add-photos text to a PhotoOptionsClickListener, which opens a popup menu whose items
 * pass caseId on to the AddPhoto activity.
 */
package com.cynonex.hompathbase.caserecord;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cynonex.hompath.R;

public class InvestigationReportFragment extends Fragment {

    private RadioGroup typeRadioGroup;
    private RadioButton photosRadioButton;
    private RadioButton videosRadioButton;
    private RadioButton documentsRadioButton;

    private LinearLayout photosLayout;
    private LinearLayout videosLayout;
    private LinearLayout documentsLayout;

    private TextView addPhotosText;

    /**
     * Left package-visible: PhotoMenuItemClickListener reads it through
     * PhotoOptionsClickListener.fragment when it builds the AddPhoto intent.
     */
    String caseId;

    /**
     * The "param1" key must match the key read back in onCreate(). It carries the case id.
     */
    public static InvestigationReportFragment newInstance(String param1){

        InvestigationReportFragment investigationReportFragment = new InvestigationReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", param1);
        investigationReportFragment.setArguments(bundle);
        return investigationReportFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_investigation_report, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        typeRadioGroup = (RadioGroup) view.findViewById(R.id.radioGroupType);
        photosRadioButton = (RadioButton) view.findViewById(R.id.rbtn_photos);
        videosRadioButton = (RadioButton) view.findViewById(R.id.rbtn_videos);
        documentsRadioButton = (RadioButton) view.findViewById(R.id.rbtn_documents);

        photosLayout = (LinearLayout) view.findViewById(R.id.lnl_photos);
        videosLayout = (LinearLayout) view.findViewById(R.id.lnl_videos);
        documentsLayout = (LinearLayout) view.findViewById(R.id.lnl_documents);
        addPhotosText = (TextView) view.findViewById(R.id.txt_add_photos);

        // The listener reads caseId only when a menu item is clicked. If onCreate() found no bundle, null
        // is sent as "param1".
        addPhotosText.setOnClickListener(new PhotoOptionsClickListener(this));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Falls through to the default Fragment handling, which returns false, so no context menu
        // item is consumed here.
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            // caseId stays null when getArguments() returns null.
            caseId = getArguments().getString("param1");
        }
    }
}
