/*
 * Builds and sends HTTP requests to the mobile service, appending each relative path to
 * SERVICE_STUDENT_URL. The OkHttp post methods add credential headers. When given no access token,
 * they first send the request to obtain one, then repeat it with that token and hand the caller's
 * callback only to the repeat. The Context-taking post and get use one shared AsyncHttpClient with
 * a one-minute timeout.
 */
package com.cynonex.hompathbase.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.entity.StringEntity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONException;

public class NetworkClient {
    static final int DEFAULT_TIMEOUT = 1 * 60 * 1000;
    /**
     * Can be overridden through the hompath.service.url system property. getAbsoluteUrl appends
     * every relative path to it.
     */
    public static final String SERVICE_STUDENT_URL = System.getProperty("hompath.service.url", "https://webservice.example/dataprovider/API/MobileAppServices/");
    public static final String SERVICE_URL =
            "https://webservice.example/dataprovider/api/MobileAppServices/";

    /**
     * Shared by post and get below, and each call resets its timeout before sending.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    /** Sends the request without a token; when the reply carries an access token the request is sent again with it. */
    static String post(final String functionName, final String json, final Callback callback, final boolean isPost){

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(mediaType, json);
        Request.Builder builder = new Request.Builder();
        builder.addHeader("UserName", "YOUR_API_USERNAME");
        builder.addHeader("Password","YOUR_API_PASSWORD");
        builder.addHeader("AccessToken", "");
        builder.url(getAbsoluteUrl(functionName));
        // When isPost is false a GET is sent and the JSON body is not used.
        if(isPost) builder.post(body);
        else builder.get();
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The first reply is read here and never reaches the caller. If Data is missing or
                // has no AccessToken, the caller's callback is never called.
                JsonObject object = new JsonParser().parse(response.body().string()).getAsJsonObject();
                if(!object.has("Data") || !object.get("Data").getAsJsonObject().has("AccessToken"))
                    return;

                try {
                    String accessToken = object.get("Data").getAsJsonObject().get("AccessToken").getAsString();
                    // Re-sends through the token-taking overload, which enqueues the caller's
                    // callback directly, so that callback sees the second reply.
                    post(functionName, json, accessToken, callback, isPost);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Always null; results arrive only through the callback.
        return null;
    }

    public static void post(final String relativeUrl, final String params, final String accessToken, final Callback callback, final boolean isC2C) throws IOException, JSONException {

        // With no token, this delegates to the fetch-then-repeat path above.
        if(TextUtils.isEmpty(accessToken)) {
            post(relativeUrl, params, callback, isC2C);
            return;
        }

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(mediaType, params);
        Request.Builder builder = new Request.Builder();
        builder.addHeader("UserName", "YOUR_API_USERNAME");
        builder.addHeader("Password","YOUR_API_PASSWORD");
        builder.addHeader("AccessToken", accessToken);
        builder.url(getAbsoluteUrl(relativeUrl));
        if(isC2C) builder.post(body);
        else builder.get();
        // OkHttp runs the callback on its own worker threads, not the main thread.
        client.newCall(builder.build()).enqueue(callback);
    }

    static void studentRegistration(String params, Callback callback){
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(mediaType, params);
        Request.Builder builder = new Request.Builder();
        // Uses its own absolute URL and sends no credential or token headers.
        builder.url("https://webservice.example/Datarovider/API/GetStudentFireFlyKeyData");
        builder.post(body);
        client.newCall(builder.build()).enqueue(callback);
    }

    public static void post(Context context,String url, StringEntity entity, AsyncHttpResponseHandler responseHandler){
        client.setTimeout(DEFAULT_TIMEOUT);
        client.post(context, getAbsoluteUrl(url), entity, "application/json", responseHandler);
    }

    public static void get(Context context,String url, RequestParams params, AsyncHttpResponseHandler responseHandler){
        client.setTimeout(DEFAULT_TIMEOUT);
        client.get(getAbsoluteUrl(url), params, responseHandler);
    }

    private static String getAbsoluteUrl(String relativeUrl) {
        // Every request built from a relative path, through OkHttp or AsyncHttpClient, uses this
        // base.
        return SERVICE_STUDENT_URL + relativeUrl;
    }

}
