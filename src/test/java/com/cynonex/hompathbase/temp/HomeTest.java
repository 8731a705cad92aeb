package com.cynonex.hompathbase.temp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.license.HompathDataStore;
import app.session.AppPreferences;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.followups.forms.FollowupManager;
import com.cynonex.hompathbase.patinetNew.NewPatient;
import com.cynonex.hompathbase.temp.items.ItemRepositories;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The home screen as the launcher opens it for a registered user with a stored physician. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
  private AppPreferences prefs;
  private MainActivity home;

  @Before
  public void registeredUserWithPhysician() throws Exception {
    prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    HashMap<String, String> physician = new HashMap<>();
    physician.put("firstName", "Meera");
    physician.put("lastName", "Shah");
    prefs.setPhysicianId(new HompathDataStore(RuntimeEnvironment.getApplication()).saveRecord(280001, physician));
    FollowupManager.symptoms.clear();
    ItemRepositories.reset();
    // the launcher's intent (hompath.MainActivity.openNextScreen)
    Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
    home = (MainActivity) AppLauncher.run(MainActivity.class, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  private Fragment shown(String tag) {
    Fragment f = home.getSupportFragmentManager().findFragmentByTag(tag);
    assertNotNull(tag, f);
    assertTrue(tag, f.isVisible());
    return f;
  }

  private void tab(int id) throws Exception {
    home.findViewById(id).performClick();
    AppLauncher.settle(home);
  }

  private void tapRow(int listId) throws Exception {
    RecyclerView list = home.findViewById(listId);
    list.getChildAt(list.getChildCount() - 1).performClick();
    AppLauncher.settle(home);
  }

  @Test
  public void eachTabShowsItsListAndOpensARow() throws Exception {
    shown("patientsList");
    home.findViewById(R.id.fab).performClick();
    ShadowActivity.IntentForResult form = shadowOf(home).getNextStartedActivityForResult();
    NewPatient patient = Robolectric.buildActivity(NewPatient.class, form.intent).setup().get();
    ((EditText) patient.findViewById(R.id.edt_first_name)).setText("Asha");
    ((EditText) patient.findViewById(R.id.edt_last_name)).setText("Rao");
    patient.findViewById(R.id.btn_save).performClick();
    shadowOf(home).receiveResult(form.intent, shadowOf(patient).getResultCode(), shadowOf(patient).getResultIntent());
    AppLauncher.settle(home);
    tab(R.id.btn_patient);
    tapRow(R.id.patient_recycler_view);
    assertEquals("Asha Rao", ((TextView) shown("patientDetails").getView().findViewById(R.id.patient_name)).getText().toString());

    tab(R.id.btn_repertory);
    assertTrue(((TextView) shown("repertoryList").getView().findViewById(R.id.txt_rep_name_count)).getText().toString().matches("Count: [1-9].*"));

    tab(R.id.btn_library);
    shown("listViewFragment");

    tab(R.id.btn_remedy);
    shown("remediesList");
    tapRow(R.id.lst_remedies);
    shown("remedyData");

    tab(R.id.btn_all);
    shown("moreOptionsFragment");
    assertEquals(View.VISIBLE, home.findViewById(R.id.lnl_speed_case1).getVisibility());
  }
}
