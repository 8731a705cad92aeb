/*
 * Shows the chat WebView once a page finishes loading, and hides the progress bar and placeholder
 * text used while it loads.
 */
package com.cynonex.hompathbase.hompath;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ChatWebViewClient extends WebViewClient{
    final Chat chat;

    ChatWebViewClient (Chat chatParam){
        super ();
        chat = chatParam;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs for every finished page, so later navigations repeat these calls and the views stay
        // in this state.
        chat.webView.setVisibility(View.VISIBLE);
        chat.progressBar.setVisibility(View.GONE);
        chat.textView.setVisibility(View.GONE);
    }
}
