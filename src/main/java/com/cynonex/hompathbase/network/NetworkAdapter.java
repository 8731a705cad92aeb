/*
 * Wraps calls to the mobile web service behind one object bound to a Context and an optional
 * RequestCompleteListener. Key and validation requests use NetworkClient's OkHttp path, whose
 * success callback runs only after a token has been obtained and the request re-sent. Payment and
 * registration requests use its shared AsyncHttpClient path with a JSON StringEntity. Most methods
 * show a non-cancelable spinner that the callbacks dismiss, then pass the HTTP status and a parsed
 * object, the raw text or null to the listener. Validation replies go to chekForUpdate, which sets
 * the registered and locked flags, may return the user to registration, and throttles update
 * checks.
 */
package com.cynonex.hompathbase.network;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;
import app.session.AppPreferences;
import app.session.FavoritesStore;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.hompath.Updater;
import com.cynonex.hompathbase.hompath.Version;
import com.cynonex.hompathbase.network.Entity.AppData;
import com.cynonex.hompathbase.network.Entity.AppRegData;
import com.cynonex.hompathbase.network.Entity.GenerateOrderId;
import com.cynonex.hompathbase.network.Entity.UpdateOrder;
import com.cynonex.hompathbase.network.Entity.UpdaterData;
import com.cynonex.hompathbase.registration.AppRegistration;

import app.license.HompathDataStore;
import app.service.NotificationHelper;
import app.session.AppUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class NetworkAdapter {

    public static final int RESPONSE_CODE_SUCCESS = 200;
    public static final int RESPONSE_CODE_EXCEPTION = -2;
    public static final int RESPONSE_CODE_FAIL = -1;
    /**
     * Used for the progress dialogs, resources, files and activity launches. chekForUpdate casts
     * it to Activity, so it must be an Activity whenever a failed validation can arrive while the
     * app is in front.
     */
    public Context mContext;
    /**
     * May be null. Every callback checks it before reporting, so with a null listener the results
     * are dropped.
     */
    public RequestCompleteListener requestCompleteListener;
    /**
     * Holds the registered, locked, full-pay and last-version-check state that chekForUpdate reads
     * and writes, plus the user details used to build order requests.
     */
    private final AppPreferences myPrefs;

    public NetworkAdapter(Context mContext, RequestCompleteListener requestCompleteListener){

        this.mContext = mContext;

        this.requestCompleteListener = requestCompleteListener;
        this.myPrefs = new AppPreferences(mContext);
    }




    /** Mobile application services */

    public void getProductKey(String androidId){
        // Requests a product key for this device. The spinner blocks the screen until either
        // callback dismisses it.
        final ProgressDialog dialog = new ProgressDialog(this.mContext);
        dialog.setMessage("Registering app...");
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.show();
        // The unique id and device description go into the query string as they are. The last
        // argument is false, so the call is a GET, and the empty access token makes NetworkClient
        // fetch a token first.
        String url = "GenerateHompathMobileProductKey?UniqueId="+androidId +"&DeviceName=" +Build.BRAND +" " + Build.MODEL +" / " +Build.VERSION.RELEASE ;

        try {
            NetworkClient.post(url, "", "", new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A transport failure only dismisses the dialog; the listener is not called.
                    dialog.dismiss();
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    dialog.dismiss();
                    try {

                        // Reading bytes() consumes the body, so it can be read only once per
                        // response.
                        String json = new String(response.body().bytes(), StandardCharsets.UTF_8);
                        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
                        // Only the Data member of the reply is mapped to AppData, and the listener
                        // then gets the HTTP code with that object.
                        AppData data = new Gson().fromJson(object.get("Data"), AppData.class);
                        if (requestCompleteListener == null) return;
                        requestCompleteListener.OnRequestComplete(response.code(), data);

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }, false);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as getProductKey for the free-trial key, but the unique id is sent as a JSON body
     * in a POST, with strLng left empty. Any exception while starting the request is ignored.
     */
    public void getStudentProductKey(String androidId){
        final ProgressDialog dialog = new ProgressDialog(this.mContext);
        dialog.setMessage("Registering app...");
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.show();
        try {
            final Gson gson = new Gson();
            HashMap<String, String> params = new HashMap<>();
            params.put("UniqueId", androidId);
            params.put("strLng", "");
            NetworkClient.post("GetFreeTrialFireFlyKey", gson.toJson(params), "", new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    dialog.dismiss();
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    dialog.dismiss();
                    try {

                        String json = new String(response.body().bytes(), StandardCharsets.UTF_8);
                        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
                        Log.i("GetStudentFireFlyKey",object.toString());
                        AppData data = gson.fromJson(object.get("Data"), AppData.class);

                        if (requestCompleteListener == null) return;
                        requestCompleteListener.OnRequestComplete(response.code(), data);

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }, true);

        }catch (Exception ex){

        }

    }

    /**
     * Same request and reply handling as getStudentProductKey, but with no progress dialog. A
     * transport failure reports nothing.
     */
    public void getStudentProductKeyNew(String androidId){

        try {
            final Gson gson = new Gson();
            HashMap<String, String> params = new HashMap<>();
            params.put("UniqueId", androidId);
            params.put("strLng", "");
            NetworkClient.post("GetFreeTrialFireFlyKey", gson.toJson(params), "", new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {

                        String json = new String(response.body().bytes(), StandardCharsets.UTF_8);
                        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
                        Log.i("GetStudentFireFlyKey",object.toString());
                        AppData data = gson.fromJson(object.get("Data"), AppData.class);

                        if (requestCompleteListener == null) return;
                        requestCompleteListener.OnRequestComplete(response.code(), data);

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }, true);

        }catch (Exception ex){

        }

    }

    public void isValidProduct(){

        // Checks the cached cd key and the device id against the service and hands the reply to
        // chekForUpdate.
        Log.i("validation","work");
        File localStore = new File(mContext.getFilesDir(), FavoritesStore.folderName + "/" + FavoritesStore.fileName);
        String[] keys = AppUtils.readCachedLines(mContext, mContext.getResources().getString(R.string.FolderPath));
        // The first cached line is used as the key only when the favorites file exists and at
        // least two lines were cached. For example, lines {K, X} with the file present give K,
        // while a single line gives an empty key.
        String cdKey = localStore.exists() && keys.length > 1 ? keys[0] : "";
        HompathDataStore store = new HompathDataStore(mContext);

        try {
            // The key and device id are appended to the query unencoded and sent as a GET.
            String url = "CheckForActiveKey?cdKey="+cdKey+"&deviceId="+store.getAndroidId(mContext);
            NetworkClient.post(url, "", "", new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }
                @Override
                public void onResponse(Call call, Response response) {
                    chekForUpdate(response);

                }
            }, false);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void isValidProductStudent(){

        // Student variant: looks up the stored unique id for this device and key, then POSTs it as
        // JSON. The reply also goes to chekForUpdate.
        File localStore = new File(mContext.getFilesDir(), FavoritesStore.folderName + "/" + FavoritesStore.fileName);
        String[] keys = AppUtils.readCachedLines(mContext, mContext.getResources().getString(R.string.FolderPath));
        String cdKey = localStore.exists() && keys.length > 1 ? keys[0] : "";
        HompathDataStore store = new HompathDataStore(mContext);
        // fetchRecord takes a record code and the device id plus cd key. The uniqueID entry of its
        // result becomes the request's UniqueId.
        Map<?, ?> map = store.fetchRecord(7010001, new String[]{store.getAndroidId(mContext), cdKey});
        String uniqueId = (String) map.get("uniqueID");
        final Gson gson = new Gson();
        HashMap<String, String> params = new HashMap<>();
        params.put("UniqueId", uniqueId);
        params.put("strLng", "");
        try {
            NetworkClient.post("CheckForFireFlyFreeTrailActiveKey", gson.toJson(params), "", new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("Dd","Fail");
                }
                @Override
                public void onResponse(Call call, Response response) {
                    chekForUpdate(response);
                }
            }, true);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Consumes the body of a validation reply, so it can run only once per response. An invalid
     * key clears registration and may restart the app at the registration screen. A valid key
     * reports to the listener and may post an update notification. Any failure, including a reply
     * with no Data, ends in the final catch and is only printed.
     */
    public void chekForUpdate(Response response){

        try {
            String json = new String(response.body().bytes(), StandardCharsets.UTF_8);
            Log.i("validation",json);
            JsonObject object = new JsonParser().parse(json).getAsJsonObject();
            UpdaterData data = new Gson().fromJson(object.get("Data"), UpdaterData.class);
            if (!data.IsValid) {
                myPrefs.setRegistered(false);
                // Only users whose full-pay value is "0" (ignoring case) are locked; others are
                // marked unregistered but stay unlocked.
                if (myPrefs.getFullPay().equalsIgnoreCase("0")) {
                    myPrefs.setLocked(true);
                }
                // The UI is torn down only if this app owns the front task; otherwise only the
                // stored flags change.
                if (isAppInForground()) {
                    // Finishes this activity and the ones below it in the task that share its
                    // affinity, before registration is opened.
                    ActivityCompat.finishAffinity((Activity) mContext);
                    ((Activity) mContext).finish();
                    Intent intent = new Intent(mContext, AppRegistration.class);
                    intent.putExtra(AppRegistration.ERROR_EXTRA_KEY, "App authentication failed. Please re-register again.");
                    // CLEAR_TOP reuses an AppRegistration already in the task and removes the
                    // activities above it. The error text travels in the ERROR_EXTRA_KEY extra.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                }

            } else {
                myPrefs.setRegistered(true);
                myPrefs.setLocked(false);
                // Only valid replies reach the listener; invalid ones are handled entirely in this
                // method.
                if (requestCompleteListener != null)
                    requestCompleteListener.OnRequestComplete(response.code(), data);

                Date cal = Calendar.getInstance().getTime();
                Calendar.getInstance().getTime();

                // The stored date is both the throttle and its clock. When no date is stored,
                // today is saved and the check runs at once.
                if (TextUtils.isEmpty(myPrefs.getDate())) {
                    myPrefs.setDate(AppUtils.formatDate(cal, "dd MMMM yyyy"));
                    doVersionCheck(data);
                } else {
                    Date last_checked = AppUtils.parseDate(myPrefs.getDate(), "dd MMMM yyyy");
                    long diff = cal.getTime() - last_checked.getTime();
                    // Counts whole days since the last check by integer division of milliseconds;
                    // the stored value keeps only the day. For example, 2 days 23 hours later
                    // gives 2 and skips the check, while 3 days later gives 3, runs the check and
                    // stores today as the new start.
                    long diffInDays = (diff) / (1000 * 60 * 60 * 24);
                     if (diffInDays > 2) {
                        myPrefs.setDate(AppUtils.formatDate(cal, "dd MMMM yyyy"));
                        doVersionCheck(data);

                    }
                }

            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }
    /**
     * Compares the package of the top activity of the first task returned by ActivityManager with
     * this app's package, ignoring case. This needs that list to be non-empty.
     */
    private boolean isAppInForground() {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(Integer.MAX_VALUE);
        ComponentName componentInfo = taskInfo.get(0).topActivity;
        if (componentInfo.getPackageName().equalsIgnoreCase(mContext.getPackageName()))
            return true;
        else {
            return false;
        }
    }

    /**
     * Posts a notification when the service reports a newer build: either a LatestVersion above 6,
     * or a VERSION_NAME that Version orders after 6.0.0. For example, LatestVersion 7 notifies
     * whatever the name, while LatestVersion 6 notifies only if the name compares higher.
     */
    public void doVersionCheck(UpdaterData data){
        Version cur = new Version("6.0.0");
        Version updatedVersion = new Version(data.VERSION_NAME);

        boolean is_new_update = (6 < data.LatestVersion || cur.compareTo(updatedVersion) < 0);
        if (is_new_update) {
            Gson gson = new Gson();
            Bundle extras = new Bundle();
            // The whole UpdaterData is serialized as JSON under the updatedData key of the intent
            // that targets Updater.
            extras.putString("updatedData", gson.toJson(data));
            Intent startupService = new Intent(this.mContext, Updater.class)
                    .putExtras(extras)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            new NotificationHelper(this.mContext, 10001, startupService, mContext.getResources().getString(R.string.app_name), "New update available!").
                    showNotification();
        }

    }


    /** Application  Services*/
    public void saveRegisterUserDetails(AppRegData data){
        // Posts the registration data as JSON. On success the listener gets the status and the raw
        // reply text; on failure it gets the status and null.
        final ProgressDialog dialog = new ProgressDialog(this.mContext);
        dialog.setMessage("Registering the user...");
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.show();

        StringEntity entity = null;
        try {
            String s = new Gson().toJson(data, AppRegData.class);
            // If building the entity fails, entity stays null and the post is still sent with it.
            entity = new StringEntity(s);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        NetworkClient.post(this.mContext,"SaveHompathMobileRegisterData", entity, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialog.dismiss();
                String result = new String(responseBody, StandardCharsets.UTF_8);
                if (requestCompleteListener == null) return;
                requestCompleteListener.OnRequestComplete(statusCode, result);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();
                if (requestCompleteListener == null) return;
                requestCompleteListener.OnRequestComplete(statusCode, null);
            }

        });

    }

    public void getPartPaymentDetailByCdKey(){
        // Fetches part-payment details for the first cached line, which must exist, or keys[0]
        // throws before the request is made.
        final ProgressDialog dialog = new ProgressDialog(this.mContext);
        dialog.setMessage("Fetching details...");
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.show();

        StringEntity entity = null;
        try {
            String[] keys = AppUtils.readCachedLines(mContext, mContext.getResources().getString(R.string.FolderPath));
            // The key is placed between quotes in the JSON body as it is, without escaping.
            String json = String.format("{\"cdKey\":\"%s\"}",keys[0]);
            entity = new StringEntity(json);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        NetworkClient.post(this.mContext,"GetPartPaymentDetailByCdKey", entity, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialog.dismiss();
                String result = new String(responseBody, StandardCharsets.UTF_8);
                if (requestCompleteListener == null) return;
                requestCompleteListener.OnRequestComplete(statusCode, result);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();
                if (requestCompleteListener == null) return;
                requestCompleteListener.OnRequestComplete(statusCode, null);
            }

        });
    }

    public void generateOrderIdForPartEMIUser(String partId,String payType){

        // The order request combines the stored name, contact number and email with the given
        // payment type.
        AppData appData = new AppData();
        appData.UserName = myPrefs.getName();
        appData.ContactNumber = myPrefs.getContactNumberString();
        appData.EmailId = myPrefs.getEmail();
        appData.PayType = payType;

        GenerateOrderId gen = new GenerateOrderId();
        gen.appRegData = appData;
        // partId must parse as an int; otherwise NumberFormatException is thrown here, before the
        // dialog is shown or anything is sent.
        gen.PartPaymentId = Integer.parseInt(partId);

        final ProgressDialog dialog = new ProgressDialog(this.mContext);
        dialog.setMessage("Updating Order Details...");
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.show();



        StringEntity entity = null;
        try {
            String s = new Gson().toJson(gen, GenerateOrderId.class);
            entity = new StringEntity(s);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        NetworkClient.post(this.mContext,"GenerateOrderIdForPartEMIUser", entity, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialog.dismiss();
                String result = new String(responseBody, StandardCharsets.UTF_8);
                if (requestCompleteListener == null) return;
                // All double quotes are stripped from the reply, so a JSON string body such as
                // "ABC1" reaches the listener as ABC1.
                requestCompleteListener.OnRequestComplete(statusCode, result.replaceAll("\"",""));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();
                if (requestCompleteListener == null) return;
                requestCompleteListener.OnRequestComplete(statusCode, null);
            }

        });

    }

    public void updatePartPaymentDetailStatus(String orderId,int statusId,String partId){

        // Sends the order id, the numeric part id and the status id. partId has the same integer
        // requirement as in generateOrderIdForPartEMIUser.
        UpdateOrder order = new UpdateOrder();
        order.OrderId = orderId;
        order.PartPaymentId = Integer.parseInt(partId);
        order.status = statusId;

        final ProgressDialog dialog = new ProgressDialog(this.mContext);
        dialog.setMessage("Updating Order Status...");
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.show();



        StringEntity entity = null;
        try {
            String s = new Gson().toJson(order, UpdateOrder.class);
            entity = new StringEntity(s);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        NetworkClient.post(this.mContext,"UpdatePartPaymentDetailStatus", entity, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialog.dismiss();
                String result = new String(responseBody, StandardCharsets.UTF_8);
                if (requestCompleteListener == null) return;
                requestCompleteListener.OnRequestComplete(statusCode, result);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();
                if (requestCompleteListener == null) return;
                requestCompleteListener.OnRequestComplete(statusCode, null);
            }

        });


    }

    public void updateOrderStatusByOrderId(String orderId){
        final ProgressDialog dialog = new ProgressDialog(this.mContext);
        dialog.setMessage("Updating Order Details...");
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.show();


        StringEntity entity = null;
        try {
            // The order id is inserted without quotes, so "12345" becomes {"orderid":12345}. The
            // value must therefore be a valid JSON value on its own.
            String json = String.format("{\"orderid\":%s}",orderId);
            entity = new StringEntity(json);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        NetworkClient.post(this.mContext,"UpdateOrderStatusByOrderId", entity, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialog.dismiss();
                String result = new String(responseBody, StandardCharsets.UTF_8);
                if (requestCompleteListener == null) return;
                requestCompleteListener.OnRequestComplete(statusCode, result);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();
                if (requestCompleteListener == null) return;
                requestCompleteListener.OnRequestComplete(statusCode, null);
            }
        });
    }



    /**
     * Receives each reply's HTTP status and a result whose type depends on the call: AppData for
     * key requests, UpdaterData for validation, the reply text for AsyncHttpClient successes, or
     * null when those fail.
     */
    public interface RequestCompleteListener {
        void OnRequestComplete(int status, Object result);
    }

}
