/*
 * Sends one key or id to the engine under a fixed list id and returns the result's "data" entry,
 * or null when that entry is absent or fetchRecord emptied the map.
 */
package app.license;

import android.content.Context;

import java.util.HashMap;

public class RemoteQueryStore extends HompathDataStore {
	public RemoteQueryStore(Context context) {
		super(context);
	}
	
	public String queryStatus(String key) 
	{
		HashMap<String, String> aDict = fetchRecord(550002, new String[] {key });
		return aDict.get("data");
	}
	
	public String queryDetail(String id) 
	{
		HashMap<String, String> aDict = fetchRecord(250002, new String[] {id });
		return aDict.get("data");
	}
}
