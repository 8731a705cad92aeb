// Stand-in for the Dropbox Android SDK (outside service, not here): the sign-in screen. It signs in
// with a local token for the app key and returns to the caller, whose onResume reads the token.
package com.dropbox.core.android;

import android.app.Activity;
import android.os.Bundle;

public class AuthActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Auth.token = "local-" + getIntent().getStringExtra("appKey");
    finish();
  }
}
