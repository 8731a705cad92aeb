package com.cynonex.hompathbase.remedy;

import app.session.AppPreferences;

import org.robolectric.RuntimeEnvironment;

/** What a registered user has before the remedy screens open: the registration and a physician. */
final class RemedySample {
  private RemedySample() {
  }

  static void load() {
    AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    prefs.setPhysicianId("1");
  }
}
