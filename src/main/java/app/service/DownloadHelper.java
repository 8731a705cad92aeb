/*
 * Looks up the system DownloadManager once, at construction, from the given context and returns
 * that same instance from every getDownloadManager call.
 */
package app.service;

import android.app.DownloadManager;
import android.content.Context;

public class DownloadHelper {

	private Context context;
	private  DownloadManager  downloadManager;
	
	public DownloadHelper(Context context) {
		this.context = context;
		downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
	}
	
	public DownloadManager getDownloadManager(){
		return downloadManager;
	}
}
