package com.cynonex.hompathbase.backup.dialog;

import android.support.v7.app.m;

/**
 * Stores the dialog passed at construction in a private field.
 */
public class BackupDialogHolderB {

	private m dialog;

	public BackupDialogHolderB(m dialog) {
		this.dialog = dialog;
	}

}
