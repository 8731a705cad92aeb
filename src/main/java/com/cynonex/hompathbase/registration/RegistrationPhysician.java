package com.cynonex.hompathbase.registration;

import android.content.Intent;
import android.text.TextUtils;

import com.cynonex.hompathbase.physician.NewPhysician;

import app.session.AppPreferences;

/**
 * The first-run physician form: the physician profile form, which makes the new physician the
 * current one; once one is stored, the launcher is run again and routes to the home screen.
 */
public class RegistrationPhysician extends NewPhysician {
    @Override
    public void finish() {
        if (!TextUtils.isEmpty(new AppPreferences(this).getPhysicianId())) {
            startActivity(new Intent(this, com.cynonex.hompathbase.hompath.MainActivity.class));
        }
        super.finish();
    }
}
