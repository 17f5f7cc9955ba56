package dradatro.voice.recognition;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.UUID;
import dradatro.voice.vad.JLibraryManager;

/**
 * <h1>JAndroidLibraryManager</h1>
 *
 *
 * <p>Manager class for calling and initialization operations of native code.
 *
 * <p>The native libraries are loaded through {@link JLibraryLoader} when this class is initialized.
 */

public class JAndroidLibraryManager extends JLibraryManager {
	/**
	 * Assigned in the static block after JLibraryLoader.Init(), so the native libraries are loaded
	 * before any native method of this class runs.
	 */
	static private String PREFERENCES_NAME;
	static private String LICENSE_ID_KEY_NAME;
	static {
		// Init() is empty. Calling it forces JLibraryLoader's static initializer, and that
		// initializer rethrows when a critical library fails to load.
		JLibraryLoader.Init();
		PREFERENCES_NAME = "com.dradatro.gvzrecognizer";
		LICENSE_ID_KEY_NAME = "license_id";
	}
	
	/**
	 * The fallback order is the IMEI as is, then "serial_" plus the serial, then "androidId_" plus
	 * ANDROID_ID, and null if none is found. The prefixes keep the sources apart: serial "ABC"
	 * gives "serial_ABC". getLicenseId reads a stored id first, so changes here affect only
	 * devices with no saved id.
	 */
	private static String DetermineDeviceSpecificId(MobileLicenseParameters parameters) {
		String imei = getImei(parameters.getContext());
		if (!IsNullOrEmpty(imei))
		{			
			return imei;
		}
		else 
		{
			String serialNumber = getSerialNumber(parameters.getContext());
			if (!IsNullOrEmpty(serialNumber))
			{				
				return "serial_" + serialNumber;
			}
			else
			{
				String androidId = getAndroidId(parameters.getContext());
				if (!IsNullOrEmpty(androidId))
				{					
					return "androidId_" + androidId;
				}
			}
		}
		
		return null;
	}
	
	private static boolean IsNullOrEmpty(String licenseId) {
		return licenseId == null || licenseId.isEmpty();
	}
	
	private static String ReadPredeterminedLicenseId(Context context) {
		SharedPreferences preferences = getMySharedPreferences(context);
		
		// Returns null when no id has been saved yet.
		return preferences.getString(LICENSE_ID_KEY_NAME, null);
	}
	
	private static void SaveLicenseId(String licenseId, Context context) {
		SharedPreferences.Editor editor = getMySharedPreferences(context).edit();
		editor.putString(LICENSE_ID_KEY_NAME, licenseId);
		// commit() writes synchronously; its boolean result is ignored.
		editor.commit();
	}
	
	private native static boolean SetMobileLicenseParameters(String licenseId, String storageDir, String licenseServerAddress, String key);
	
	/**
	 * PREFER_DEVICE_ID returns null rather than a random id when no device id exists.
	 * USE_INSTALLATION_ID always returns a fresh UUID. Any other type returns null.
	 */
	private static String determineLicenseId(MobileLicenseParameters parameters) {
	
		if (parameters.getLicenseIdType() == MobileLicenseParameters.LICENSE_ID_TYPE.PREFER_DEVICE_ID) {
			String deviceId = DetermineDeviceSpecificId(parameters);
			
			if (!IsNullOrEmpty(deviceId)) {
				return deviceId;
			}
		}
		
		if (parameters.getLicenseIdType() == MobileLicenseParameters.LICENSE_ID_TYPE.USE_INSTALLATION_ID) {
			return makeNewInstallationId();
		}

		return null;
	}
	
	private static String getAndroidId(Context context) {
		// Any exception while reading the setting is swallowed and treated as no id.
		try {
			String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			
			if (IsNullOrEmpty(androidId))
				return null;
			
			// this fixed value is not accepted as a device specific id
			if ("9774d56d682e549c".equalsIgnoreCase(androidId))
				return null;
			
			return  androidId;
		} catch (Exception e) {
			
		}
		
		return null;
	}
	
	private static String getImei(Context context) {
		TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		
		return manager.getDeviceId();
	}
	
	/**
	 * A stored id always wins, which keeps the id stable across calls. A USE_INSTALLATION_ID UUID
	 * is made only once for this reason. A newly derived id is saved only when non-empty, so a
	 * failed lookup is tried again next time.
	 */
	private static String getLicenseId(MobileLicenseParameters parameters) {
		String licenseId = ReadPredeterminedLicenseId(parameters.getContext());
		
		if (!IsNullOrEmpty(licenseId))
			return licenseId;
		
		licenseId = determineLicenseId(parameters);
		
		if (IsNullOrEmpty(licenseId))
			return null;
		
		SaveLicenseId(licenseId, parameters.getContext());
		
		return licenseId;
	}
	
	private static SharedPreferences getMySharedPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}
	
	private static String getSerialNumber(Context context) {
		// Build.SERIAL is only read from API level 9 on.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			return null;
		}
		
		String serialNumber = Build.SERIAL;
		
		if (!IsNullOrEmpty(serialNumber)) {
			return serialNumber;
		}
		
		return null;
	}
	
	private static String makeNewInstallationId() {	
		return UUID.randomUUID().toString();
	}
	
	/**
	 * Sets the parameters needed to find the mobile license.
	 *
	 * @param context the android Context
	 * @param capacityStoragePath the path to the directory where the mobile license file is located
	 * @param speechToTextLicenseServer the mobile license file's server address
	 * @param speechToTextKey  the key to verify the mobile license file
	 * @return true if the commands is successful, else false
	 * @deprecated this is the obsolete method to set parameters for license checks, see {@link #setMobileLicenseParameters(MobileLicenseParameters) setMobileLicenseParameters}
	 */
	@Deprecated
	public static boolean setMobileLicenseParameters(Context context, String capacityStoragePath, String speechToTextLicenseServer, String speechToTextKey) {
		// The deprecated path passes the IMEI directly, with no stored id and no fallback.
		TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

		return SetMobileLicenseParameters(manager.getDeviceId(), capacityStoragePath, speechToTextLicenseServer, speechToTextKey);
	}

	/**
	 * Sets the parameters needed to find the mobile license.
	 *
	 * @param parameters the mobile license parameters(storage directory, id, license server...)
	 * @return true if the commands is successful, else false
	 */
	public static boolean setMobileLicenseParameters(MobileLicenseParameters parameters) {
		// Returns false without calling native code when no id can be read or derived.
		String licenseId = getLicenseId(parameters);

		if (IsNullOrEmpty(licenseId)) {
			Log.e("recognizer", "license id is null or empty...");
			
			return false;
		}
		
		return SetMobileLicenseParameters(licenseId, parameters.getStorageDir(), parameters.getLicenseServerAddress(), parameters.getKey());
	}
	
	/**
	 * Sets the parameters needed to find the mobile license.
	 *
	 * @param parameters the mobile license parameters(storage directory, id, license server...)
	 * @param licenseId the id of this mobile device
	 * @return true if the commands is successful, else false
	 */
	public static boolean setMobileLicenseParameters(MobileLicenseParameters parameters, String licenseId) {
		// An explicit id skips the stored id and is not saved.
		if (IsNullOrEmpty(licenseId)) {
			Log.e("recognizer", "license id is null or empty...");
			
			return false;
		}
		
		return SetMobileLicenseParameters(licenseId, parameters.getStorageDir(), parameters.getLicenseServerAddress(), parameters.getKey());
	}
}
