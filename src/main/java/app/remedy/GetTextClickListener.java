/*
 * Asks the page to run its getText() function and passes the result to the MyHandler object
 * bridged into the web view.
 */
package app.remedy;

import android.view.View;

class GetTextClickListener implements View.OnClickListener {

    final RemedyFragment host;

    GetTextClickListener(RemedyFragment remedyFragment) {
        host = remedyFragment;
    }

    @Override
    public void onClick(View view) {
        host.webView.loadUrl("javascript:MyHandler.getText(getText());");
    }
}
