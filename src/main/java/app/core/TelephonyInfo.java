package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * This class provides a wrapper for the telephony functionality available on the device.
 * 
 */
public final class TelephonyInfo 
{
	
	private static TelephonyInfo instance = null;
	/**
	 * Cached on first use and never refreshed, so only the first caller's context is used to
	 * obtain it.
	 */
	private static TelephonyManager telephonyManager = null;
	
	/**
	 * Retrieves an instance of the <CODE>TelephonyInfo</CODE> class.
	 * 
	 * @return Returns an instance of <CODE>TelephonyInfo</CODE>
	 */
	public static TelephonyInfo getInstance() 
	{
		if (instance == null) 
		{
			instance = new TelephonyInfo();
		}
		return instance;
	}

	private TelephonyInfo() 
	{
	
	}
		
	/**
	 * Retrieves an instance of the Android {@link android.telephony.TelephonyManager TelephonyManager}
	 * class. 
	 * 
	 * This method creates an instance of {@link android.telephony.TelephonyManager TelephonyManager}
	 * if needed, and caches it for any subsequent calls.
	 * 
	 * @param context The context to use to retrieve the <CODE>TelephonyManager</CODE>.  Must not be null
	 * 
	 * @return Returns an instance of {@link android.telephony.TelephonyManager TelephonyManager}
	 */
	public static TelephonyManager getTelephonyManager(Context context) 
	{
		if (telephonyManager == null) 
		{
			telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		}
		return telephonyManager;
	}
	
	/**
	 * Determines if telephonic services are available on the device (or emulator).
	 * 
	 * @param context The context to use to check telephonic availability.  Must not be null
	 * 
	 * @return Returns true if telephonic services are available on the device (or emulator), false otherwise.
	 */
	public static boolean hasTelephony(Context context) 
	{
		// Emulator product names count as having telephony even without the feature flag. For
		// example, Build.PRODUCT "sdk_x86" returns true on its own.
		return 	context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY) || 
				(
					"google_sdk".equals(Build.PRODUCT) || 
					"sdk".equals(Build.PRODUCT) || 
					"sdk_x86".equals(Build.PRODUCT)
				);
	}
}
