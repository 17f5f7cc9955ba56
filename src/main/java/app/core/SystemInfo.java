package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SystemInfo extends DeviceCheck 
{
	/**
	 * Fields stay 0 when the source JSON lacks a key or fails to parse.
	 */
	public static final class MemoryInfo 
	{
	    /** Total amount of RAM, in kilobytes. **/
	    public int totalKb = 0;
	    /** Unused amount of RAM, in kilobytes. **/
	    public int freeKb = 0;
	    /** Cached amount of RAM, in kilobytes. **/
	    public int cachedKb = 0;

	    MemoryInfo() 
	    {
	    }
	}
	
	private static SystemInfo instance = null;
	
	/**
	 * Returns the shared SystemInfo instance, creating it on first use.
	 */
	public static SystemInfo detectRootFiles() 
	{
		if (instance == null) 
		{
			instance = new SystemInfo();
		}
		return instance;
	}
	
	SystemInfo() 
	{
	}

	/**
	 * Finds out if the Device has a keyboard.
	 */
	  public static boolean hasKeyboard(Context context) 
	  {
		  // Only KEYBOARD_NOKEYS counts as no keyboard, so KEYBOARD_UNDEFINED reports true.
		  return (context.getResources().getConfiguration().keyboard != android.content.res.Configuration.KEYBOARD_NOKEYS);
	  }

	/**
	* Determines whether the hardware has a trackball.
	*/
	public static boolean hasNavigationWheel(Context context) 
	{
		// Only NAVIGATION_TRACKBALL counts. D-pad and other navigation types return false.
		return (context.getResources().getConfiguration().navigation == android.content.res.Configuration.NAVIGATION_TRACKBALL);     
	}

 	/**
 	* Returns the Mac address of the device connected to a WiFi network.
	*/
	public static String getWifiMacAddress(Context context)
	{
		WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wInfo = wifi.getConnectionInfo();
		
		if (wInfo == null){
			// Null only when the platform returns no connection info.
			return null;
		}
		return wInfo.getMacAddress();
	}

	/**
 	* Removes surrounding double quotes from the given string, if present.
	*/
	public static String runCommand(String s){
		// For example, "\"home\"" becomes "home". A string without quotes at both ends is returned
		// unchanged, and null stays null.
		if (s != null && s.startsWith("\"") && s.endsWith("\""))
		{
		    s = s.substring(1, s.length()-1);
		}
		return s;
	}

	/** Retrieves the security type of the WiFi network to which the device is connected. **/
	public static String getWifiSecurity(Context context)
	{ 
		WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		if (wifi.isWifiEnabled())
		{
		    WifiInfo wifiInfo = wifi.getConnectionInfo();
		    int currentNetworkId = wifiInfo.getNetworkId();
		    List<WifiConfiguration> configuredNetworks = wifi.getConfiguredNetworks();
		    if (configuredNetworks != null) 
		    {
		    	for (WifiConfiguration wifiConfig : configuredNetworks) 
		    	{
		    		if (wifiConfig.networkId == currentNetworkId) 
		    		{
		    			// Order matters: PSK is checked before EAP/802.1X, so a config allowing
		    			// both reports SECURITY_PSK. WEP is considered only when neither is
		    			// allowed.
		    			if (wifiConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK))
		    			{
		    				return "SECURITY_PSK"; // WPA
		    			}
		    			else if ( (wifiConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)) ||
					    			(wifiConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) )
			    		{
			    			return "SECURITY_EAP";
			    		}
			    		else 
			    		{
				    		// With no WPA key management, the network counts as WEP only if its
				    		// first WEP key slot is set.
				    		if(wifiConfig.wepKeys[0] != null)
			    			{
		    					return "SECURITY_WEP";
		    				}
		    				else 
		    				{
			    				return "SECURITY_NONE";
			    			}
			    		}
		    		} 
		    	} 
		    } 
		} 
		
	    // Null when WiFi is off, the configured list is null, or no configured network matches the
	    // current network id.
	    return null;
    }//end getWifiSecurity()

	/** Retrieves the BSSID address of the WiFi network to which the device is connected. **/
	public static String getWifiBssid(Context context)
	{
		WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);

		String bssid = null;
		if (wifi.isWifiEnabled())
		{
			WifiInfo wifiInfo = wifi.getConnectionInfo();
			bssid = wifiInfo.getBSSID();
		}
		return bssid;
	}//end getWifiBssid

	/** Returns the RSSI value of the WiFi network to which the device is connected, or 0 if WiFi is disabled. **/
	public static int getWifiRssi(Context context)
	{
		WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);

		// 0 also stands for WiFi off, so it cannot be told apart from a real reading of 0.
		int iRSSI = 0;
		if (wifi.isWifiEnabled())
		{
			WifiInfo wifiInfo = wifi.getConnectionInfo();
			iRSSI = wifiInfo.getRssi();
		}
		return iRSSI;
	}//end getWifiRssi

	/** Returns the total amount of memory in bytes on the external storage, such as an SD card. **/
	public static long getExternalStorageTotal()
	{
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());

		// Cast to long before multiplying so the product does not overflow int, e.g. 4096 ×
		// 1,000,000 = 4,096,000,000, above int's 2,147,483,647.
		long totalStorage = (long) stat.getBlockSize() * stat.getBlockCount();

		return totalStorage;
	}

	/** Returns the amount of free memory in bytes available on the external storage, such as an SD card. **/
	public static long getExternalStorageAvailable()
	{
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());

		// Same long cast as the total, for the same overflow reason.
		long freeStorage = (long) stat.getBlockSize() * stat.getAvailableBlocks();

		return freeStorage;
	}

	/** Returns the total amount of memory in bytes on the data storage. **/
	public static long getDataDirectoryTotal()
	{
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());

		// Same long cast as the external storage total.
		long totalStorage = (long) stat.getBlockSize() * stat.getBlockCount();

		return totalStorage;
	}

	/** Returns the amount of free memory in bytes available on the data storage. **/
	public static long getDataDirectoryAvailable()
	{
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());

		long freeStorage = (long) stat.getBlockSize() * stat.getAvailableBlocks();

		return freeStorage;
	}

	/** Retrieves a JSON Array containing the device's IPv4 and IPv6 addresses that are not loop back or link local addresses. **/
	public static String getInetAddresses2()
	{
		JSONArray ipArray = new JSONArray();
		// Any exception while listing ends the scan early and returns the addresses gathered so
		// far, or "[]" if there are none.
		try 
		{
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) 
			{
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) 
				{
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) 
					{
						if (inetAddress instanceof Inet4Address || inetAddress instanceof Inet6Address)
						{
							ipArray.put(inetAddress.getHostAddress());
						}
					}
				}
			}
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
		
		return ipArray.toString();
	}
	/**
	 * Retrieves the device model, or "Android SDK Emulator" when running on the SDK emulator.
	 */
	public static String getDeviceModel()
	{
		String deviceModel = Build.MODEL;
		// Same prefix test as isEmulator2, so the two should change together.
		if (deviceModel.startsWith("sdk") || deviceModel.startsWith("Android SDK"))
		{
			deviceModel = "Android SDK Emulator";
		}
		
		return deviceModel;
	}

	/** Retrieves the OS release string. Example: "4.1" **/
	public static String getOsVersion()
	{
		String osVersionStr = android.os.Build.VERSION.RELEASE;
		return osVersionStr;
	}

	/** Retrieves the Android version. Example: "Android 4.0.4 [SDK15-Ice Cream Sandwich-samsung]" **/
	public static String getAndroidVersionName() 
	{
	    String releaseName = "";

	    // Unlisted levels, including anything above 23, get no name, and the code is just "SDK"
	    // plus the level.
	    switch (Build.VERSION.SDK_INT) 
	    {
		    case Build.VERSION_CODES.BASE:
		    	releaseName = "Base";
		    	break;
		    case Build.VERSION_CODES.BASE_1_1:
		    	releaseName = "Base";
		    	break;
		    case Build.VERSION_CODES.CUPCAKE:
		    	releaseName = "Cupcake";
		    	break;
		    case Build.VERSION_CODES.DONUT:
		    	releaseName = "Donut";
		    	break;
		    case Build.VERSION_CODES.ECLAIR:
		    	releaseName = "Eclair";
		    	break;
		    case Build.VERSION_CODES.ECLAIR_0_1:
		    	releaseName = "Eclair";
		    	break;
		    case Build.VERSION_CODES.ECLAIR_MR1:
		    	releaseName = "Eclair";
		    	break;
		    case Build.VERSION_CODES.FROYO:
		    	releaseName = "Froyo";
		    	break;
		    case Build.VERSION_CODES.GINGERBREAD:
		    	releaseName = "Gingerbread";
		    	break;
		    case Build.VERSION_CODES.GINGERBREAD_MR1:
		    	releaseName = "Gingerbread";
		    	break;
		    case Build.VERSION_CODES.HONEYCOMB:
		    	releaseName = "Honeycomb";
		    	break;
		    case Build.VERSION_CODES.HONEYCOMB_MR1:
		    	releaseName = "Honeycomb";
		    	break;
		    case Build.VERSION_CODES.HONEYCOMB_MR2:
		    	releaseName = "Honeycomb";
		    	break;
		    case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
		    	releaseName = "Ice Cream Sandwich";
		    	break;
		    case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
		    	releaseName = "Ice Cream Sandwich";
		    	break;
		    case Build.VERSION_CODES.JELLY_BEAN:
		    	releaseName = "Jelly Bean";
		    	break;
		    case Build.VERSION_CODES.JELLY_BEAN_MR1:
		    	releaseName = "Jelly Bean";
		    	break;
		    case Build.VERSION_CODES.JELLY_BEAN_MR2:
		    	releaseName = "Jelly Bean";
		    	break;
		    case Build.VERSION_CODES.KITKAT:
		    	releaseName = "KitKat";
		    	break;
		    case Build.VERSION_CODES.KITKAT_WATCH:
		    	releaseName = "KitKatW";
		    	break;
		    
		    case Build.VERSION_CODES.LOLLIPOP:
		    	releaseName = "Lollipop";
		    	break;
		    case Build.VERSION_CODES.LOLLIPOP_MR1:
		    	releaseName = "Lollipop";
		    	break;
		    case 23: // Build.VERSION_CODES.M
		    	releaseName = "Android M";
		    	break;
	    }//end switch

	    // Example: SDK_INT 19, brand "generic", release "4.4.2" gives "Android 4.4.2
	    // [SDK19-KitKat-generic]".
	    String code = "SDK" + Build.VERSION.SDK_INT;
	    if (releaseName.length() > 0)
	        code += "-" + releaseName;
	    if (Build.BRAND.length() > 0)
	        code += "-" + Build.BRAND;

	    String resultVersionStr = "Android " + Build.VERSION.RELEASE + " [" + code + "]";
	    return resultVersionStr;
	}//end getAndroidVersionName()

	/** Returns a JSON string describing the active network, or an empty JSON object if there is none. **/
	public static String getActiveNetworkInfo2(Context context)
	{
		ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mActiveNetwork = connMgr.getActiveNetworkInfo();

		JSONObject jsonObj = new JSONObject();
		try 
		{
			// With no active network the result is "{}". A JSONException partway leaves the keys
			// already put, and null subtype or extra info drops those keys.
			if (mActiveNetwork != null)
			{
				jsonObj.put("typeName", mActiveNetwork.getTypeName());
				jsonObj.put("subtypeName", mActiveNetwork.getSubtypeName());
				jsonObj.put("extraInfo", mActiveNetwork.getExtraInfo());
				jsonObj.put("available", mActiveNetwork.isAvailable());
				jsonObj.put("connected", mActiveNetwork.isConnected());
				jsonObj.put("roaming", mActiveNetwork.isRoaming());
				// The state is an enum, which org.json writes via toString, e.g. "CONNECTED".
				jsonObj.put("state", mActiveNetwork.getState());
			}
		}
		catch (JSONException e)
		{
		}

		return jsonObj.toString();
	}//end getActiveNetworkInfo2()

	/** Retrieves a JSON Object containing the attributes available for the last known location. **/
	public static String getLastKnownLocation(Context context)
	{
		JSONObject jsonObj = new JSONObject();
		try 
		{
			LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
			Criteria criteria = new Criteria();

			//Select a Location provider.
			String provider = locationManager.getBestProvider(criteria, true);

			//Ask which was the last known location.
			if (provider != null)
			{
				// If the provider has no fix, lastKnownLoc is null and the resulting exception is
				// caught, giving "{}". A missing location permission ends the same way.
				Location lastKnownLoc = locationManager.getLastKnownLocation(provider);
				jsonObj.put("accuracy", lastKnownLoc.getAccuracy());
				jsonObj.put("altitude", lastKnownLoc.getAltitude());
				jsonObj.put("latitude", lastKnownLoc.getLatitude());
				jsonObj.put("longitude", lastKnownLoc.getLongitude());
				jsonObj.put("provider", lastKnownLoc.getProvider());
				jsonObj.put("time", lastKnownLoc.getTime());
			}
		}
		catch (Exception e){}

		return jsonObj.toString();
	}//end getLastKnownLocation()

	/** Returns the number of installed packages/applications. **/
	public static int getInstalledPackageCount(Context context)
	{
		final PackageManager pm = context.getPackageManager();
		// Flags 0 counts every installed application the package manager returns, not only
		// launchable ones.
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		return packages.size();
	}//end getInstalledPackageCount()

	/** Returns the number of running packages/applications. **/
	public static int getRunningPackageCount(Context context)
	{
		return ProcessList.getPackageNames(context).size();
	}//end getRunningPackageCount()

	/** Returns whether the device is connected to a WiFi network. **/
	public static boolean isWifiConnected(Context context)
	{
		ConnectivityManager conn = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		if (conn != null)
		{
			return conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
		}
		else
		{
			return false;
		}
	}

	/** Retrieves the memory information (total, free and cached kilobytes). **/
	public static MemoryInfo getMemoryInfo()
	{
		MemoryInfo memoryInfo = new MemoryInfo();
		
		try 
		{
			// optInt reads missing keys as 0, and a parse failure leaves all three fields at 0.
			JSONObject jObject = new JSONObject(com.obdator.engine.procstats.ProcReader.readMemInfo());
			memoryInfo.cachedKb = jObject.optInt("cachedKb");
			memoryInfo.freeKb = jObject.optInt("freeKb");
			memoryInfo.totalKb = jObject.optInt("totalKb");
		}
		catch (JSONException e){}
		
		return memoryInfo;
	}//end getMemoryInfo()

	/** Retrieves the SDK version for the device. **/
	public static String getSdkVersion() {
		// The API level as a string, e.g. "19".
		return Build.VERSION.SDK;
	}

	/** Retrieves the kernel version for the device. **/
	public static String getKernelVersion() {
		// On Android the os.version property holds the kernel release string.
		String kernelVersion = System.getProperty("os.version");
		return kernelVersion;
	}

    /** Retrieves a boolean indicating if the device is rooted. **/
    public static boolean isRooted2() {
        // rooted is not set in this class. This returns whatever value it currently holds.
        return rooted;
    }

	/** Retrieves a boolean indicating if the application being executed is running on emulator. **/
	public static boolean isEmulator2(){

		// Reads Build.MODEL, not Build.BRAND, and applies the same prefixes as getDeviceModel.
		String brand = Build.MODEL;
        if (brand.startsWith("sdk") || brand.startsWith("Android SDK"))
        {
        	return true;
		}
		return false;
	}

	/** Retrieves a boolean indicating if the application being executed is debuggable. **/
	public static boolean isDebuggable2(Context context)
	{
	    // True only when the FLAG_DEBUGGABLE bit is set in this app's own ApplicationInfo.
	    return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
	}

	/** Retrieves a unique device id for app from application perspective.**/
	public static String getDeviceId(Context  ctx)
	{
	   return DeviceIds.getDeviceId(ctx);
	}

	/** Retrieves the device's unique hardware ID, or Serial Number.**/

	public static String getSerialNumber()
	{
		return DeviceIds.getSerialNumber();
	}




}
