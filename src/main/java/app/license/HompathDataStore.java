/*
 * Wraps the native Hompath engine with Java collections: each method turns String arrays or
 * HashMaps into the engine's StringArrayWrapper or SingleRowMap, calls one engine operation by
 * numeric list id, and copies any SingleRowMap results back into HashMaps. The constructor creates
 * one engine per instance, telling it whether the core SQLite database file already exists, and
 * also stores it in the static sharedEngine, which each later construction overwrites. Subclasses
 * reach the engine through the public engine field, and loadContent is the hook they override.
 */
package app.license;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.cynonex.swig.Hompath;
import com.cynonex.swig.IntegerArray3D;
import com.cynonex.swig.MultipleRowVector;
import com.cynonex.swig.SingleRowMap;
import com.cynonex.swig.SingleRowMapIterator;
import com.cynonex.swig.StringArrayWrapper;

import app.session.Session;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class HompathDataStore
{
	public  Hompath engine;
	public static Hompath sharedEngine;
	private Context	appContext;
	
	public HompathDataStore(Context context) 
	{
		appContext = context;
		// The path is built under the app's files directory; the engine gets 1 when this file
		// exists and 0 otherwise.
		File dbPath = new File(appContext.getFilesDir().getPath() + "/" + Session.databaseFolder + "/HompathCoreLibrary.sqlite");
		boolean isDBExists = dbPath.isFile();
		// If creation throws, the exception is only logged and engine stays null, so later calls
		// on this instance fail with NullPointerException.
		try {
			engine = createEngine(appContext, isDBExists, getAndroidId(appContext));
		} catch (Exception e) {
			Log.i("da",e.getMessage());						
		}
	}
	
	public static Hompath createEngine(Context inContext, boolean isDBExists, String androidId)
	{		
		// After this call sharedEngine refers to the engine just created, replacing any earlier
		// one.
		sharedEngine = new Hompath(inContext.getFilesDir().getPath(), inContext.getAssets(), androidId, isDBExists ? 1 : 0);
		return sharedEngine;
	}
	
	public IntegerArray3D fetchIntegerArray3D(int listId, String[] data)
	{
		StringArrayWrapper inData = new StringArrayWrapper();
		// data must be non-null; unlike fetchRecord, null or empty entries are passed on as they
		// are.
		for (String str : data) {
			inData.add(str);
		}
		Log.i("3D Data","Start");
		IntegerArray3D retData = engine.getIntegerArray3D(listId,inData);
		Log.i("3D Data","End");
		return retData;
	}
	
	public String deleteRecord(int listId, String data)
	{		
		return engine.deleteData(listId, data);		
	}
	
	public String saveRecord(int ListId,HashMap<String, String> data)
	{
		SingleRowMap inData = new SingleRowMap();
			for (String key : data.keySet()) 
			{
			    // HashMap allows one null key; this turns it into "" before copying, and an empty
			    // key stays "".
			    if (TextUtils.isEmpty(key)) {
			        key = "";
			    }
			    inData.set(key,data.get(key));
			}
		
		return engine.setData(ListId, inData);		
	}
	
	public String updateRecord(int ListId, HashMap<String, String> data, String uuid)
	{
		SingleRowMap inData = new SingleRowMap();
		for (String key : data.keySet()) 
		{
		    if (TextUtils.isEmpty(key)) {
		        key = "";
		    }
		    inData.set(key,data.get(key));
		}
		
		return engine.updateData(ListId, inData, uuid);
	}
		
	public  String getAndroidId(Context inContext)
	{		
		// The constructor hands this id to the engine, and LicenseManager sends it as the first
		// value for list 7010002.
		String androidId = Settings.Secure.getString(inContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		return androidId;		
	}
	
	public ArrayList<HashMap<String, String>> fetchList(int ListId)
	{
		// A null array makes fetchRecords use the getList overload that takes only the list id.
		return fetchRecords(ListId, null);		
	}

	// The page text for a list ID; the page builders override it.
	public String loadContent(int ListId, String[] data)
	{
		return "";
	}
		
	public HashMap<String, String> fetchRecord(int ListId, String[] data)
	{	
		StringArrayWrapper inData = new StringArrayWrapper();
		for (String str : data) {
			// Null or empty entries become "", so no null string reaches the engine from here.
			inData.add((TextUtils.isEmpty(str)) ? "" : str);
		}
		
		SingleRowMap screenData = engine.getData(ListId, inData);		
		HashMap<String, String> aDict = new HashMap<String,String>();
		
		SingleRowMapIterator retData = new SingleRowMapIterator(screenData);
		while (retData.hasNext()) 
		{
			retData.next();
			aDict.put(retData.getKey(),retData.getValue());
		}	
		
		// An "isValid" entry marks an invalid result, except for these lists where it is the payload
		if ( (ListId != 7010002) && (ListId != 7010001) && (ListId != 7010003) 
				&& aDict.containsKey("isValid")) 
		{
			// For other lists such a map is dropped, so a caller's get on any key returns null,
			// the same as for a missing record.
			aDict = new HashMap<String, String>();			
		}
		
		return aDict;
	}
	
	public ArrayList<HashMap<String, String>> fetchRecords(int ListId, String [] data) 
	{		
		ArrayList<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
		
		MultipleRowVector results;
		
		if (data == null) {
			results = engine.getList(ListId);
		}
		else
		{
			StringArrayWrapper inData = new StringArrayWrapper();
			for (String str : data) {
				inData.add(str);
			}
			results = engine.getList(ListId, inData);
		}	
		
		// Each row becomes its own HashMap, added in the order the engine returned them.
		for (int i = 0; i < results.size(); i++) 
		{	
			SingleRowMap screenData = results.get(i);
			SingleRowMapIterator retData = new SingleRowMapIterator(screenData);
			HashMap<String, String> aDict = new HashMap<String,String>();
			while (retData.hasNext()) 
			{
				retData.next();
				aDict.put(retData.getKey(), retData.getValue());
			}	

			aList.add(aDict);
		}
				
		// A single row holding "isValid" means no data
		if ((aList.size() == 1) && (aList.get(0).containsKey("isValid"))) {
			// Only a one-row result is checked; an isValid key inside a result of two or more rows
			// is kept.
			return new ArrayList<HashMap<String, String>>();
		}
		
		return aList;
	}
}
