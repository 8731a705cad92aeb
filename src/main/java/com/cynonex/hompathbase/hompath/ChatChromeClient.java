/*
 * Chrome client that lets pages in the chat screen open the system file chooser. It keeps the
 * pending upload callback on the Chat activity until a result arrives.
 */
package com.cynonex.hompathbase.hompath;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

class ChatChromeClient extends WebChromeClient {
    final Chat chat;

    ChatChromeClient(Chat chatParam){
        super();
        chat = chatParam;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Double check that we don't have any existing callbacks
        if (chat.filePathCallbackLollipop != null) {
            // Answering the old request with null cancels it, so the WebView is not left waiting
            // on a callback that is being replaced.
            chat.filePathCallbackLollipop.onReceiveValue(null);
            chat.filePathCallbackLollipop = null;
        }
        // Kept on the activity so the chooser's result, delivered under request code 100, can be
        // passed back to the page.
        chat.filePathCallbackLollipop = filePathCallback;

        Intent intent = fileChooserParams.createIntent();
        try {
            chat.startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            // Returning false tells the WebView this callback will not be invoked, so the stored
            // reference is dropped too.
            chat.filePathCallbackLollipop = null;
            Toast.makeText(chat, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }
}
