/*
 * Hosts the main screen and picks between a phone layout, detected by the presence of a view with
 * id mobileView, and a tablet master-detail layout with masterList and masterDetail panes. The
 * five tab radio buttons share one TabClickListener that swaps list fragments. The list fragments
 * report selections back through the implemented listener interfaces, and those callbacks place
 * detail fragments in the matching container. Spoken commands are parsed in handleVoiceCommand.
 * Startup also requests the audio permission, prepares the speech recognizer and may show a
 * subscription dialog built from a license record.
 */
package com.cynonex.hompathbase.temp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.Toast;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.clinicaltips.ClinicalTipActivity;
import com.cynonex.hompathbase.followups.forms.FollowupManager;
import com.cynonex.hompathbase.patinetNew.PatientDetailsFragment;
import com.cynonex.hompathbase.patinetNew.PatientListFragment;
import com.cynonex.hompathbase.physician.NewPhysician;
import com.cynonex.hompathbase.quickcasesymptom.DiseaseListActivity;
import com.cynonex.hompathbase.remedy.RemedyFragment;
import com.cynonex.hompathbase.remedy.RemedyListFragment2;
import com.cynonex.hompathbase.repertorizationNew.RepSheetWithRV;
import com.cynonex.hompathbase.repertoryNew.RepertoryDetails;
import com.cynonex.hompathbase.searchview.SearchActivity;
import com.cynonex.hompathbase.temp.items.ItemRepository;
import com.cynonex.hompathbase.temp.items2.TwoLabelItem;
import com.cynonex.hompathbase.utilityNew.UtilityActivity;
import app.license.HompathDataStore;
import app.remedy.SearchFragment;
import app.session.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements PatientListFragment.PatientSelectionListener, RemedyListFragment2.RemedySelectionListener, SearchFragment.SelectionListener, PatientDetailsFragment.DetailsListener{



        static {
            // Runs once when the class is loaded, before any instance exists, so native code is
            // available to everything the activity creates.
            System.loadLibrary("HompathModule");

        }


    /**
     * Built once in onCreate and reused on every voice menu tap, so its extras are set only there.
     */
    private Intent speechIntent = null;

    private Toolbar toolbar;

    private SpeechRecognizer speechRecognizer;
    /**
     * The same value is sent with the permission request and checked in onRequestPermissionsResult
     * to pick out that result.
     */
    public  static final Integer RECORD_AUDIO_REQUEST_CODE = 1;

    private HompathDataStore subscriptionManager;

    private AppPreferences accountManager;
    /**
     * Static, so the list outlives any single activity instance and is shared by all of them in
     * the process.
     */
    public static     ArrayList<HashMap<String, String>>  searchResults= new ArrayList<HashMap<String, String>>();
    /**
     * The tab buttons are bound in onCreate and clicked or checked from TabClickListener,
     * ReturnToPatientListener and handleVoiceCommand, so they must be set before any of those run.
     */
    public     RadioButton   patientButton;
    public     RadioButton   allButton;
    public     RadioButton   repertoryButton;
    public     RadioButton  libraryButton;
    public     RadioButton  remedyButton;

    /**
     * Keeps the last library detail fragment, so onItemChosen can stop its speech before replacing
     * it.
     */
    private app.remedy.RemedyFragment dataFragment;


    public DrawerLayout drawerLayout;


    /**
     * One instance serves all five tab buttons; it branches on the clicked view's id.
     */
    View.OnClickListener tabClickListener = new TabClickListener(this);


    /**
     * Matches the recognized phrase in two steps: the first switch turns an exact phrase into a
     * type number, and the second switch acts on that number. Phrases must start with lowercase
     * "open" or "search", because startsWith is case-sensitive. For example, "open books" gives
     * type 5, which clicks the library tab.
     */
    final void handleVoiceCommand(String voice){

        if(voice.startsWith("open")){



            // Stays -1 when no fixed phrase matches, which sends control to the book-name lookup
            // in the default branch.
            int type=-1;
            // Only surrounding spaces are trimmed, so inner spacing and case must match a case
            // label exactly.
            switch (voice.trim()){
                case "open repertory":  type=0; break;

                case "open repertorisation":  type=1; break;

                case "open quick symptom record":  type=2; break;

                case "open rubrics of mind":   type=3; break;

                case "open book":  type=4; break;

                case "open books":  type=5; break;

                case "open remedy":   type=6; break;

                case "open remedies":  type=7; break;

                case "open clinical tips":  type=8; break;

                case "open clinical tip":  type=9; break;

                case "open physician":  type=10; break;

                case "open physicians":   type=11; break;
            }

            Bundle bundle;
            Intent intent;
            switch (type){

                // Clicking the tab reuses TabClickListener's fragment swap, so spoken and tapped
                // navigation behave the same.
                case 0:  repertoryButton.performClick();
                    break;

                case 1:
                    FollowupManager followupLocalService = new FollowupManager(this);
                    // Repertorisation opens only when at least one symptom is recorded; with zero
                    // symptoms the user gets a toast instead.
                    if (followupLocalService.countSymptoms() > 0){
                        intent = new Intent(this, RepSheetWithRV.class);
                        startActivity(intent);
                    }
                    else {
                        Toast.makeText(this, "Please record atleast 1 symptom to repertorise.", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 2:
                    intent = new Intent(this, DiseaseListActivity.class);
                    startActivity(intent);
                    break;

                case 3:
                    bundle=new Bundle();
                    bundle.putInt("type", 340000);
                    bundle.putString("title", "Rubrics Of Mind");
                    intent = new Intent(this, UtilityActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;

                case 4:
                // Singular and plural phrasings fall through to one shared action; the same holds
                // for each paired case below.
                case 5:
                    libraryButton.performClick();
                    break;

                case 6:
                case 7:
                    remedyButton.performClick();
                    break;

                case 8:
                case 9:
                    intent = new Intent(this, ClinicalTipActivity.class);
                    startActivity(intent);
                    break;

                case 10:
                case 11:    intent = new Intent(this, NewPhysician.class);
                    // The physician id is passed under the extra key "patientID".
                    intent.putExtra("patientID", accountManager.getPhysicianId());
                    startActivity(intent);
                    break;

                default:

                    // Compares the phrase, ignoring case, with "open " plus each book's displayed
                    // name. The inner break leaves the loop at the first match. If no book
                    // matches, nothing opens and no message is shown.
                    ItemRepository repository = com.cynonex.hompathbase.temp.items.ItemRepository.getInstance(this);
                    for(com.mikepenz.fastadapter.IItem item : repository.getBooks()){
                        TwoLabelItem item2 = (TwoLabelItem)item;
                        if(voice.equalsIgnoreCase("open "+item2.nameHolder.getText())){
                            intent = new Intent(this, RepertoryDetails.class);
                            bundle=new Bundle();
                            // The tag label's text is used as the book id and the name label's
                            // text as its title.
                            bundle.putString("reportoryID", item2.tagHolder.getText().toString());
                            bundle.putString("reportoryName", item2.nameHolder.getText().toString());
                            intent.putExtras(bundle);
                            startActivity(intent);

                            break;
                        }
                    }
                    break;
            }

        }
        else if(voice.startsWith("search")){
            // Only the word "search" is removed, so the leading space stays in words.
            String words = voice.replace("search", "");
            Intent intent;
            // Books are checked first, so a phrase naming both books and repertory goes to the
            // book search. A search phrase naming neither does nothing.
            if(voice.contains("books") || voice.contains("book")){
                words = words.replace(" in ", "");
                // "books" is removed before "book"; in the other order, "books" would leave a
                // stray "s" behind.
                words = words.replace("books", "");
                words = words.replace("book", "");

                intent = new Intent(this, com.cynonex.hompathbase.search.SearchActivity.class);
                intent.putExtra("words", words);
                startActivity(intent);
            }
            else if(voice.contains("repertory")){
                words = words.replace(" in ", "");
                words = words.replace("repertory", "");

                // Search type 2 is the same value that RepertoryListFragment's search menu item
                // sends.
                intent = new Intent(this, SearchActivity.class);
                intent.putExtra("searchType", 2);
                intent.putExtra("searchWord", words);
                startActivity(intent);
            }
        }
        else{
            Toast.makeText(this, "Sorry not recognise voice command", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Runtime permission requests are made only on Marshmallow and later; on older versions
     * nothing is requested here.
     */
    private void requestAudioPermission(){
        //Check for Marshmallow
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.RECORD_AUDIO}, RECORD_AUDIO_REQUEST_CODE);
        }
    }

    /**
     * Reads the license record and shows one of two dialogs, or none. If isValid is "true" and
     * fewer than 5 days remain, it shows a cancelable warning. If isValid is "false", it shows a
     * dialog that cannot be dismissed without tapping Subscribe. Any other state shows nothing.
     */
    private void showSubscriptionDialog() {

        final String KEY_DAYS_TILL_END_CODE="remainingDays";
        final  String KEY_IS_VALID = "isValid";

        subscriptionManager = new HompathDataStore(this);
        // The record is looked up with this device's Android id as its only argument.
        HashMap<String, String> table = subscriptionManager.fetchRecord(7010003, new String[]{subscriptionManager.getAndroidId(this)});

        boolean isFreeLicense = accountManager.getStatusText().equalsIgnoreCase("free");

        String text = table.get(KEY_DAYS_TILL_END_CODE).toString();

        // Defaults to 0 when the text is not all digits. For example, "-2" fails the pattern, days
        // stays 0, and the warning branch still applies if the license is valid.
        int days = 0;
        if(text.matches("[0-9]+")){

            days = Integer.parseInt(text);
        }

        AlertDialog.Builder builder= new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_sub_end, null);
        // Worked case: "3" remaining days with isValid "true" gives 3 < 5, so the warning shows;
        // "10" days shows nothing.
        if(days < 5 && table.containsKey(KEY_IS_VALID) && table.get(KEY_IS_VALID).toString().equalsIgnoreCase("true")){


            builder.setMessage(Html.fromHtml(isFreeLicense?
                    getResources().getString(R.string.str_info_paid_sub_will_end, days):
                    getResources().getString(R.string.str_info_free_trial_will_end, days)));
            builder.setView(view);

            builder.setPositiveButton("Subscribe", new SubscribeDialogListener(this));

            AlertDialog dialog = builder.create();
            // Window features must be requested before the dialog is shown, so this call comes
            // after create and before show.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
        }
        else if(table.containsKey(KEY_IS_VALID) && table.get(KEY_IS_VALID).toString().equalsIgnoreCase("false")){
            builder.setMessage(Html.fromHtml(isFreeLicense?
                    getResources().getString(R.string.str_info_paid_trial_end):
                    getResources().getString(R.string.str_info_free_trial_end)));
            builder.setView(view);

            builder.setPositiveButton("Subscribe", new TrialEndDialogListener(this));

            AlertDialog dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // With cancel disabled, back and outside taps cannot close it; only the Subscribe
            // button, which opens the shopping cart, closes it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onRemedySelected(String id, String name, String color) {
        // Clears any open detail first, so details never stack on top of each other on a phone.
        clearDetailStack();

        RemedyFragment remedyFragment = RemedyFragment.newInstance(id, name, color);




        // A mobileView container means the single-pane phone layout; otherwise the detail goes
        // into the tablet's masterDetail pane.
        if (findViewById(R.id.mobileView) != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.mobileView, remedyFragment, "remedyData");
            // On a phone the detail covers the list, so it is added to the back stack and back
            // returns to the list; on a tablet the list stays visible and nothing is stacked.
            transaction.addToBackStack(null);
            transaction.commit();
        }
        else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.masterDetail, remedyFragment, "remedyData");
            transaction.commit();
        }


    }

    @Override
    public void onPatientSelected(String id, boolean dialogMode) {

        // Follows the same phone and tablet placement as onRemedySelected, with this activity
        // passed to the fragment as its listener.
        clearDetailStack();

        PatientDetailsFragment patientDetails =PatientDetailsFragment.newInstance(id, dialogMode, this);


        if (findViewById(R.id.mobileView) != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.mobileView, patientDetails, "patientDetails");
            transaction.addToBackStack(null);
            transaction.commit();
        }
        else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.masterDetail, patientDetails, "patientDetails");
            transaction.commit();


        }
    }

    @Override
    public void onSelectionChanged(boolean callDetail) {

        // When a detail change is requested, the tablet detail pane is blanked with an empty
        // fragment and the shared repository's sort order is reset to 0.
        if(callDetail){
            if (findViewById(R.id.mobileView) == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.masterDetail, new Fragment());
                transaction.commit();



            }
            ItemRepository repository = ItemRepository.getInstance(this);
            repository.sortOrder = 0;
        }


        // The patient list is rebuilt in every case so it reflects the change.
        PatientListFragment repertoryList = PatientListFragment.newInstance(this);

        if (findViewById(R.id.mobileView) != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.mobileView, repertoryList, "patientsList");
            transaction.commit();
        }
        else {

            // Makes sure the tablet detail pane is shown, since some tabs hide it.
            findViewById(R.id.masterDetail).setVisibility(View.VISIBLE);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.masterList, repertoryList, "patientsList");
            transaction.commit();
        }
    }

    @Override
    public void onItemChosen(String id, String name, String color) {

        // The previous detail fragment is found by its tag and its speech is stopped, so audio
        // does not keep playing after it is replaced.
        clearDetailStack();

        if (getSupportFragmentManager().findFragmentByTag("dataFragmentNew") != null){
            dataFragment = (app.remedy.RemedyFragment) getSupportFragmentManager().findFragmentByTag("dataFragmentNew");
            dataFragment.stopSpeech();
        }

        dataFragment = app.remedy.RemedyFragment.newInstance(id, name, color);



        if (findViewById(R.id.mobileView) != null) {

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.mobileView, dataFragment, "dataFragmentNew");
            transaction.addToBackStack(null);
            transaction.commit();
        }
        else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.masterDetail, dataFragment, "dataFragmentNew");
            transaction.commit();

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout and tab listeners must exist before the patient tab is
        // clicked, and the recognizer must exist before the voice menu item can be used.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        accountManager = new AppPreferences(this);


        // A boolean resource picks portrait or landscape, so the orientation is fixed per device
        // configuration.
        boolean portrait_only = getResources().getBoolean(R.bool.portrait_only);

        if (portrait_only) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(true);


        com.mikepenz.materialize.MaterializeBuilder starter = new com.mikepenz.materialize.MaterializeBuilder();
        starter.withActivity(this);
        starter.build();


        drawerLayout=(DrawerLayout)findViewById(R.id.drawer_layout);
        // Locked closed, so the drawer cannot be swiped open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        patientButton = (RadioButton) findViewById(R.id.btn_patient);
        repertoryButton = (RadioButton) findViewById(R.id.btn_repertory);
        libraryButton = (RadioButton) findViewById(R.id.btn_library);
        remedyButton = (RadioButton) findViewById(R.id.btn_remedy);
        allButton = (RadioButton) findViewById(R.id.btn_all);

        patientButton.setOnClickListener(tabClickListener);
        repertoryButton.setOnClickListener(tabClickListener);
        libraryButton.setOnClickListener(tabClickListener);
        remedyButton.setOnClickListener(tabClickListener);
        allButton.setOnClickListener(tabClickListener);

        // Shows the patient list first; this works only because the listeners were attached just
        // above.
        patientButton.performClick();


         // Check if we have record audio permission
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Asked only when the permission is not already granted.
            requestAudioPermission();
        }

        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                Locale.getDefault());
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Up to 3 candidate transcriptions are asked for.
        speechIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);
        speechRecognizer.setRecognitionListener(new VoiceRecognitionListener(this));

        // Runs last, so the dialog appears over the fully built screen.
        showSubscriptionDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The quick repertorisation item is hidden from this menu.
        menu.findItem(R.id.action_quick_rep).setVisible(false);
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only when the home itself is closed, not when it is re-created or reclaimed.
        if (isFinishing()) ActivityCompat.finishAffinity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_quick_rep:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("searchType", 1);
                startActivity(intent);
                return true;
            case R.id.action_voice:

                // Listening is started, and the result still passes through the superclass
                // handler.
                speechRecognizer.startListening(speechIntent);
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass call above.
        if(requestCode != RECORD_AUDIO_REQUEST_CODE){
            return;
        }
        // Only a grant shows feedback; a denial or an empty result array passes silently.
        if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){

            Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the soft keyboard from the focused view, if there is one. On a phone it also pops
     * every back stack entry; the null name together with the INCLUSIVE flag removes all of them.
     */
    public void clearDetailStack(){

        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        if (findViewById(R.id.mobileView) != null) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Opens the shopping cart in an external viewer, with the account code as the Id query
     * parameter.
     */
    public void openShoppingCart(){

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/ShoppingCart?Id="+accountManager.getCode()));
        startActivity(intent);
    }
}
