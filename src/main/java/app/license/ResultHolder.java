/*
 * Plain container with public fields and no methods; every field starts null until a caller
 * assigns it.
 */
package app.license;

import java.util.ArrayList;
import java.util.HashMap;

public class ResultHolder {	
	public String primaryText, secondaryText, tertiaryText;
	public ArrayList<String> primaryList,secondaryList, tertiaryList, quaternaryList;
	public ArrayList<HashMap<String, String>> primaryRecords,secondaryRecords;
}
