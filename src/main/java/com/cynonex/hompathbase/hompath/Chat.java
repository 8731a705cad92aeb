/*
 * Shows a web chat page in a JavaScript-enabled WebView, handing this activity to
 * ChatWebViewClient and ChatChromeClient. File-chooser results go back to the page through one of
 * two callback fields, chosen by platform level: the Uri[] callback on Lollipop and later, the
 * single-Uri one before that.
 */
package com.cynonex.hompathbase.hompath;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonex.hompath.R;

public class Chat extends Activity {
    WebView webView;
    ProgressBar progressBar;
    TextView textView;

    private ValueCallback<Uri> filePathCallback;
    /**
     * Public, unlike the older single-Uri field, so code outside this class can set it.
     */
    public ValueCallback<Uri[]> filePathCallbackLollipop;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On API 21 and later only request code 100 is handled and other codes are ignored
        // silently; older versions show a failure toast for any code but 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(requestCode == 100) {
                if (filePathCallbackLollipop == null){
                    return;
                }
                // parseResult turns the result code and intent into the Uri array, and clearing
                // the field afterwards gives each callback exactly one value.
                filePathCallbackLollipop.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                filePathCallbackLollipop = null;
            }
        }else{
            if(requestCode == 1) {
                if (filePathCallback == null) return;
                // A cancelled or empty result still calls back with null, so the page's pending
                // file request is completed rather than left open.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            } else
                Toast.makeText(this, "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.chat_page);
        webView = (WebView) findViewById(R.id.webView);
        webView.setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        textView=(TextView)findViewById(R.id.textView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new ChatWebViewClient(this));
        webView.loadUrl("https://www.support-portal.example/chat/chat.html");
        webView.setWebChromeClient(new ChatChromeClient(this));
    }
}
