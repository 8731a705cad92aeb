/*
 * Receives the product data fetched during a sync, stamps the upper-cased first entered key onto
 * it as CdKey, and passes it to the activity for key validation.
 */
package com.cynonex.hompathbase.hompath;

import com.cynonex.hompathbase.network.Entity.AppData;
import com.cynonex.hompathbase.network.NetworkAdapter;

class AppDataCallback implements NetworkAdapter.RequestCompleteListener{
    final MainActivity.SyncTask task;
    final String[] keys;

    AppDataCallback (MainActivity.SyncTask taskParam, String[] keysParam){
        task = taskParam;
        keys = keysParam;
    }

    @Override
    public void OnRequestComplete(int requestCode, Object objectResult) {
        // Expects a non-null AppData result, and keys must hold at least one element.
        AppData appData = (AppData)objectResult;
        appData.CdKey = keys[0].toUpperCase();
        task.activity.validateProductKey(appData);
    }
}
