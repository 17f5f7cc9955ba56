package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.UUID;

// DeviceIds provides device-specific identifiers.
public final class DeviceIds {

    // Uses reflection to read the "ril.serialnumber" system property; returns
    // null when it is missing or consists only of zeros.
    private static String readRilSerial() {
        try {
            Class<?> sysProps = Class.forName("android.os.SystemProperties");
            Method get = sysProps.getMethod("get", String.class);
            String serial = (String) get.invoke(sysProps, "ril.serialnumber");
            // allZeros starts true, so a null or empty property also makes this method return
            // null.
            boolean allZeros = true;
            if (serial != null) {
                for (int i = 0; i < serial.length(); i++) {
                    if (serial.charAt(i) != '0') {
                        allZeros = false;
                        break;
                    }
                }
            }
            if (!allZeros) {
                return serial;
            }
        } catch (Exception e) {
            // Property not available on this device.
        }
        return null;
    }

    // Attempts to return a serial number for this device by trying several
    // sources in order of preference.
    public static String getSerialNumber() {
        String serial = null;

        // 1. Samsung: read the RIL serial number from system properties.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            if (manufacturer.toLowerCase(Locale.getDefault()).contains("samsung")) {
                serial = readRilSerial();
            }
        }
        // An empty result from the manufacturer check also falls through to the next source.
        if (serial == null || serial.length() <= 0) {
            // 2. Build.SERIAL, read via reflection.
            try {
                serial = (String) Build.class.getField("SERIAL").get(null);
            } catch (Exception e) {
                // Build.SERIAL not available.
            }
            if (serial == null || serial.length() <= 0) {
                // 3. Read ro.serialno from system properties.
                try {
                    Class<?> sysProps = Class.forName("android.os.SystemProperties");
                    Method get = sysProps.getMethod("get", String.class);
                    serial = (String) get.invoke(sysProps, "ro.serialno");
                    // Only a null result reaches the last fallback; an empty string is returned as
                    // it is.
                    if (serial == null) {
                        // 4. Last resort: fall back to reading the RIL serial
                        //    regardless of the manufacturer name.
                        return readRilSerial();
                    }
                } catch (Exception e) {
                }
            }
        }
        // May be null or empty when every source fails.
        return serial;
    }

    // Returns the persistent device ID. The ID is a UUID derived from the
    // IMEI hash, SIM serial hash, and Android ID. It is computed once and
    // cached in shared preferences.
    public static String getDeviceId(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The empty default means the first call always derives and stores a new ID.
        String deviceId = prefs.getString("PREF_LICENSE_DEVICE_ID", "");

        if (deviceId == null || deviceId.length() <= 0) {
            // No cached UUID yet — derive one from hardware identifiers.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String imeiHash = null;
            String simSerial = null;

            // If these calls throw SecurityException, imeiHash stays null and the device serial
            // takes the place of the SIM serial.
            try {
                imeiHash = tm.getDeviceId();
                simSerial = tm.getSimSerialNumber();
            } catch (SecurityException e) {
                // Permission not granted — fall back to the device serial number
                // obtained without TelephonyManager.
                simSerial = getSerialNumber();
            }

            String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");

            // Compose the UUID: most significant bits = android_id hash;
            // least significant bits = device id hash in the top 32 bits
            // OR'd with the SIM serial hash.
            String safeSim     = simSerial  == null ? "" : simSerial;
            String safeImei    = imeiHash   == null ? "" : imeiHash;
            String safeAndroid = androidId  == null ? "" : androidId;

            long mostSigBits = safeAndroid.hashCode();
            // For example, an imeiHash hash of 1 and a simSerial hash of 2 give
            // 0x0000000100000002.
            long leastSigBits = ((long) safeImei.hashCode() << 32) | safeSim.hashCode();

            deviceId = new UUID(mostSigBits, leastSigBits).toString();

            // Guard against an all-zero UUID.
            if (deviceId.equals("00000000-0000-0000-0000-000000000000")) {
                // A random UUID used here is persisted like any derived one, so it stays stable
                // across calls.
                deviceId = UUID.randomUUID().toString();
            }

            // Persist so all future calls return the same value.
            prefs.edit().putString("PREF_LICENSE_DEVICE_ID", deviceId).commit();
        }

        return deviceId;
    }
}
