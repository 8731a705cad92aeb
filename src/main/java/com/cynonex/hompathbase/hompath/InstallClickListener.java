package com.cynonex.hompathbase.hompath;

import android.view.View;

class InstallClickListener implements View.OnClickListener{
    final Updater updater;

    InstallClickListener(Updater updaterParam){
        updater = updaterParam;
    }

    @Override
    public void onClick(View v) {
        try {
            updater.installApk();
        } catch (Exception ex) {

        }
    }
}
