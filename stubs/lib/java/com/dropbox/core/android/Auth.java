// Stand-in for the Dropbox Android SDK (outside service, not here): sign-in. The real one opens
// Dropbox's sign-in page in AuthActivity; here AuthActivity signs in at once with a local token.
package com.dropbox.core.android;

import android.content.Context;
import android.content.Intent;

public class Auth {
  static String token;

  public static void startOAuth2Authentication(Context context, String appKey) {
    Intent intent = new Intent(context, AuthActivity.class).putExtra("appKey", appKey);
    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  /** The token of the last finished sign-in, or null. */
  public static String getOAuth2Token() {
    return token;
  }
}
