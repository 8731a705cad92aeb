/*
 * Opens the system file picker for any openable file type and delivers the choice to restoreData
 * under its request code. KitKat and later use the open-document action, and older versions use
 * get-content.
 */
package com.cynonex.hompathbase.backup;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.cynonex.hompath.R;

import java.io.File;

final class OpenDocumentListener implements View.OnClickListener
{
	final RestoreData restoreData;

	OpenDocumentListener(RestoreData restoreData)
	{
		this.restoreData = restoreData;
	}

	@Override
	public final void onClick(View v)
	{

		Intent intent;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		}
		else
		{
			intent = new Intent(Intent.ACTION_GET_CONTENT);
		}
		// When a folder named after the app exists on external storage, its path is passed as the
		// picker's starting data; otherwise only the type is set.
		String path = Environment.getExternalStorageDirectory().toString()
				+ File.separator
				+ restoreData.getResources().getString(R.string.app_name);
		File file = new File(path);
		if(file.exists())
		intent.setDataAndType(Uri.parse(path),"*/*");
		else
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		restoreData.startActivityForResult(intent, restoreData.getRequestCode());
	}
}
