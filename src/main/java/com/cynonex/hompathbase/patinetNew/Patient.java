package com.cynonex.hompathbase.patinetNew;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.temp.items.ItemRepository;

/**
 * The patient tile's screen, laid out as the home screen's Patients tab in two panes: the
 * physician's patients in masterList, the tapped patient's details in masterDetail. A change the
 * details report shows the list anew (and, after a select, delete or edit, clears the details).
 */
public class Patient extends AppCompatActivity
        implements PatientListFragment.PatientSelectionListener, PatientDetailsFragment.DetailsListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient);
        if (savedInstanceState == null) {
            onSelectionChanged(true);
        }
    }

    @Override
    public void onPatientSelected(String patientId, boolean selectFirst) {
        getSupportFragmentManager().beginTransaction().replace(R.id.masterDetail,
                PatientDetailsFragment.newInstance(patientId, selectFirst, this), "patientDetails").commit();
    }

    @Override
    public void onSelectionChanged(boolean callDetail) {
        if (callDetail) {
            getSupportFragmentManager().beginTransaction().replace(R.id.masterDetail, new Fragment()).commit();
            ItemRepository.getInstance(this).sortOrder = 0;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.masterList,
                PatientListFragment.newInstance(this), "patientsList").commit();
    }
}
