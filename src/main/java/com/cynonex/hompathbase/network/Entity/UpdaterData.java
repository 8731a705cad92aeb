/*
 * Holds update details: IsValid starts true, LatestVersion at 0.0, and every string empty.
 */
package com.cynonex.hompathbase.network.Entity;

public class UpdaterData {
	public boolean IsValid = true;
	public String VERSION_NAME = "";
	public double LatestVersion;
	public String ReleaseNote = "";
	public String URL = "";
	public String ExpiredOn = "";
}
