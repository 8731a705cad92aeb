/*
 * Turns a server activation response into stored license settings and later decides from the
 * stored EMI date whether the license is still current. activateLicense treats a missing response,
 * or a product key of four characters or fewer, as a failure and shows a toast; otherwise it asks
 * the engine through list 7010002 to check the device id, CD key and product key, and saves keys
 * and dates in AppPreferences only when the engine answers "true". isLicenseValid reads back the
 * date that activateLicense stored.
 */
package app.license;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.cynonex.hompathbase.network.Entity.AppData;

import app.session.AppPreferences;
import app.session.AppUtils;
import org.joda.time.DateTime;
import org.joda.time.Duration;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class LicenseManager 
{
	private Context	appContext;
	private AppPreferences	licenseStore;
	
	public LicenseManager(Context context) {
		appContext = context;
		licenseStore = new AppPreferences(context);
	}	
	
	public String activateLicense(AppData data) 
	{
		Toast toast = null;
		
		if (data != null) 
		{
			// A short product key carries the server's error code
			if ( (TextUtils.isEmpty(data.ProductKey)) || (data.ProductKey.length() <= 4) ) 
			{
				String aMessage = "Something went wrong";
				// Codes 101, 102 and 103 get their own message; any other short or empty key shows
				// the generic text.
				if ("101".equalsIgnoreCase(data.ProductKey)) {
					aMessage = "Invalid registration key";
				}
				else if ("102".equalsIgnoreCase(data.ProductKey)) {
					aMessage = "Registration key already in used";
				}
				else if ("103".equalsIgnoreCase(data.ProductKey)) {
					aMessage = "This device is already used for Free Trial";
				}
				
				toast = Toast.makeText(appContext, aMessage, Toast.LENGTH_SHORT);
				toast.show();
				
				return "";
			}
			
			HompathDataStore dataStore = new HompathDataStore(appContext);
			HashMap<String, String> aData = dataStore.fetchRecord(7010002, new String[] {
					dataStore.getAndroidId(appContext), data.CdKey, data.ProductKey });
			String aValid = aData.get("isValid");
			// The status text is saved before the check, so it is stored even when the engine
			// rejects the keys.
			licenseStore.setStatusText(data.StatusText);
			// The comparison ignores case, so "TRUE" also counts as valid.
			if (aValid.equalsIgnoreCase("true")) 
			{
				licenseStore.setCdKey(data.CdKey);
				licenseStore.setProductKey(data.ProductKey);
				licenseStore.setCode(data.StatusCode);
				licenseStore.setFullPay(aData.get("isFullPaid"));
				
				String aDateStr = null;
				// The last setEmiDate below decides the stored date: the engine's emiDate when
				// NextEMIDate is blank, RegistrationDate otherwise.
				if (aData.get("isFullPaid").equalsIgnoreCase("1")) {
					if (TextUtils.isEmpty(data.NextEMIDate.trim())) {
						aDateStr = aData.get("emiDate");
					}
					else {
						licenseStore.setEmiDate(data.NextEMIDate);
						aDateStr=	data.RegistrationDate;			
					}
					
					licenseStore.setEmiDate(aDateStr);
				}				
			}
				
			return aValid;
		}
		else 
		{
			toast = Toast.makeText(appContext,
					"Fail to connect server", Toast.LENGTH_SHORT);
			toast.show();
		}
		
		return "";
	}

	public boolean isLicenseValid() 
	{
		// If parseDate returns null for the stored dd-MM-yy value, the license counts as invalid.
		Date aDate = AppUtils.parseDate(licenseStore.getEmiDate(),"dd-MM-yy");			
		if (aDate != null) 
		{
			Calendar aCalendar = Calendar.getInstance();				
			aCalendar.setTime(aDate);
			// Calendar months start at 0 and Joda months at 1, hence the +1; the end point is
			// midnight at the start of the EMI day.
			DateTime endDate = new DateTime(aCalendar.get(Calendar.YEAR),
					aCalendar.get(Calendar.MONTH) + 1,aCalendar.get(Calendar.DAY_OF_MONTH),
					0, 0, 0, 0);
			DateTime currentDate = new DateTime();
			Duration aPeriod = new Duration(currentDate, endDate);				
			// getStandardDays truncates to whole days, so at least 24 hours must remain: at noon
			// with the EMI date two days ahead, 36 hours give 1 and return true; with it one day
			// ahead, 12 hours give 0 and return false.
			if (aPeriod.getStandardDays() > 0) {
				return true;
			}
			else if (aPeriod.getStandardDays() < 0) {
				return false;				
			}
			else {
				return false;
			}
		}
		
		return false;
	}
}
