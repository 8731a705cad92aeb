/*
 * Stores the AppCompatActivity passed to its constructor in a private field.
 */
package com.cynonex.hompathbase.backup.dialog;

import android.support.v7.app.AppCompatActivity;

public class BackupDialogHolderB {

	private AppCompatActivity dialog;

	public BackupDialogHolderB(AppCompatActivity dialog) {
		this.dialog = dialog;
	}

}
