/*
 * Runs the service's database setup on an AsyncTask background thread, then sends the service
 * broadcast on the main thread.
 */
package com.cynonex.hompathbase.hompath;

import android.os.AsyncTask;

class DataBaseServiceTask extends AsyncTask<Void, Void, Void> {
    final DataBaseService service;

    DataBaseServiceTask(DataBaseService serviceParam){
        super();
        service = serviceParam;
    }

    @Override
    protected Void doInBackground(Void... params) {
        service.initDatabase();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // onPostExecute runs only after doInBackground returns, so listeners are notified after
        // setup has finished.
        service.sendServiceBroadcast();
    }
}
