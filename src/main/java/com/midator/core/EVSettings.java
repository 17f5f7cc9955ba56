package com.midator.core;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Core settings.
 */
public class EVSettings {

    public static final String TAG = EVSettings.class.getSimpleName();
    /**
     * Runs when the class initializes, so EVNatives.require() has run before any native method
     * here can be reached.
     */
    private static boolean load = EVNatives.require();
    
    /**
     * Each constant's value is the key string passed to the native settings store.
     */
    public static String DEVICE_MANUFACTURER = "DEVICE_MANUFACTURER";                           // This is the manufacturer name of the device
    public static String DEVICE_MODEL = "DEVICE_MODEL";                                         // This is the model name of the device
    public static String DEVICE_IDENTIFIER = "DEVICE_IDENTIFIER";                               // This is the unique id of the device
    public static String OS_VERSION = "OS_VERSION";                                             // This is the OS version of the device
    public static String LICENSE_CERTIFICATE = "LICENSE_CERTIFICATE";                           // This is the license certificate
    public static String SERVICE_URL = "SERVICE_URL";                                           // This is the base service URL

    public static String test_data_service_enabled = "test_data_service_enabled";               // This is a boolean value indicating whether or not test data should be uploaded
    public static String test_data_service_url = "test_data_service_url";                       // This is the test data service URL
    public static String test_data_service_timeout = "test_data_service_timeout";               // This is the test data service timeout

    public static String log_service_url = "log_service_url";                                   // This is the log service URL
    public static String log_service_timeout = "log_service_timeout";                           // This is the log service timeout

    public static String restricted_mode = "restricted_mode";                                   // Restricted processing mode
    public static String straight_mode = "straight_mode";                                       // Straight processing mode
    public static String hide_preview = "hide_preview";                                         // This is a boolean value indicating whether or not the preview should be hidden
    public static String is_tablet = "is_tablet";                                               // This is a boolean value indicating whether or not we're running on a tablet
    public static String save_db_to_sdcard = "save_db_to_sdcard";                               // This is a boolean value indicating whether or not internal database should be stored on an SD card
    public static String use_video = "use_video";                                               // This is a boolean value indicating whether videos or images should be captured
    public static String camera_id = "camera_id";                                               // The system camera id
    public static String picture_format = "picture_format";                                     // The system picture format
    public static String store_pictures_only = "store_pictures_only";                           // This is a boolean value indicating whether or not only pictures (and not video) are stored during processing
    public static String use_burst_mode = "use_burst_mode";                                     // This is a boolean value indicating whether burst mode should be used for pictures or not
    public static String back_camera_aperture = "back_camera_aperture";                         // This is the back camera aperture
    public static String debug_view_enabled = "debug_view_enabled";                             // This is a boolean value indicating whether or not the user interface should contain debugging elements
    public static String capture_delay_millis = "capture_delay_millis";                         // This is the number of milliseconds to wait before capturing pictures
    public static String preview_buffer_count = "preview_buffer_count";                         // This is the number of preview image buffers to use
    public static String acceleration_threshold = "acceleration_threshold";                     // This is the threshold required to trigger a device jostle event
    public static String acceleration_steady_delay = "acceleration_steady_delay";               // This is length of time needed for a device to be steady
    public static String front_camera = "front_camera";                                         // This is a boolean value indicating whether or not the front camera should be used
    public static String preview_scale = "preview_scale";                                       // This is the preview scaling factor
    public static String preview_horizontal_translate = "preview_horizontal_translate";         // This is the preview horizontal translation amount
    public static String preview_vertical_translate = "preview_vertical_translate";             // This is the preview vertical translation amount
    public static String preview_aspect_ratio_tolerance = "preview_aspect_ratio_tolerance";     // This is the aspect ratio error tolerance between the preview size and the user interface preview
    public static String camera_width = "camera_width";                                         // This is the camera sensor size width
    public static String camera_height = "camera_height";                                       // This is the camera sensor size height
    public static String photo_width = "photo_width";                                           // This is the photo size width
    public static String photo_height = "photo_height";                                         // This is the photo size height
    public static String camera_display_orientation = "camera_display_orientation";             // This is the angle that preview frame data is rotated
    public static String camera_image_rotation = "camera_image_rotation";                       // This is the image rotation value
    public static String capture_session_number = "capture_session_number";                     // This is the capture session number
    public static String target_enrollment_count = "target_enrollment_count";                   // This is the expected total number of successful enrollments
    public static String max_verification_attempts = "max_verification_attempts";               // This is the maximum number of verification attempts
    public static String supported_devices_url = "supported_devices_url";                       // This is the url to retrieve the list of supported devices
    public static String lighting_low_closer_threshold = "lighting_low_closer_threshold";       // This is the lighting threshold for being too close, lighting too low
    public static String lighting_low_backlight_threshold = "lighting_low_backlight_threshold"; // This is the lighting threshold for being backlit
    public static String enrollment_session_count = "enrollment_session_count";                 // This is the enrollment session count
    public static String enrollment_exposure_values = "enrollment_exposure_values";             // This is the list of exposure values
    public static String verification_exposure_values = "verification_exposure_values";         // This is the list of exposure values

    /**
     * Matched case-insensitively by getBoolean, so "TRUE" and "False" are accepted as well.
     */
    public static String BOOL_TRUE = "true";
    public static String BOOL_FALSE = "false";

    /**
     * Copies the native pairs into a key-sorted map. If a key appears twice, the later pair wins.
     */
    public static Map<String, String> getSettings() {
        String[][] tuples = _getSettings();
        Map<String, String> settings = new TreeMap<String, String>();
        for (String[] setting : tuples) {
            settings.put(setting[0], setting[1]);
        }
        return settings;
    }

    /**
     * Each entry goes through setConfigurationValue rather than setString. Entries are sent in
     * HashMap iteration order, which is unspecified.
     */
    public static void setEyeprintConfiguration(HashMap<String, String> config) {
        for (Map.Entry<String, String> entry : config.entrySet()) {
            EVSettings.setConfigurationValue(entry.getKey(), entry.getValue());
        }
    }

    public static String getVersion() {
        return _getVersion();
    }

    public static String getLicenseCertificate() {
        return _getLicenseCertificate();
    }

    public static void setLicenseCertificate(String licenseCertificate) {
        // Null is sent to native as an empty string.
        if (licenseCertificate == null) {
            licenseCertificate = "";
        }
        _setLicenseCertificate(licenseCertificate);
    }

    public static String getString(String key) {
        return _getSetting(key);
    }

    /***
     * Indicates if a setting exists or not.
     *
     * @param key the key of the setting being tested
     * @return <b>true</b> if the setting exists and has a non empty value
     */
    public static boolean containsKey(String key) {
        // A blank or whitespace-only value counts as absent, the same as a missing one.
        String value = getString(key);
        return value != null && value.trim().length() > 0;
    }

    public static void setString(String key, String value) {
        // Null is stored as "". containsKey() then reports the key as absent, and getFloat/getInt
        // treat it as empty.
        if (value == null) {
            value = "";
        }
        _setSetting(key, value);
    }

    /**
     * Parse order: "true" or "false" in any case first, then any number, where nonzero means true.
     * Example: "1" and "0.5" give true, "0" gives false. Text that matches neither gives false.
     */
    public static boolean getBoolean(String key) {
        String stringValue = getString(key);
        if (BOOL_TRUE.equalsIgnoreCase(stringValue)) {
            return true;
        } else if (stringValue == null || BOOL_FALSE.equalsIgnoreCase(stringValue)) {
            return false;
        } else {
            try {
                // Float.compareTo is used rather than !=, so "-0" and "NaN" both compare unequal
                // to 0 and count as true.
                return Float.valueOf(stringValue).compareTo(Float.valueOf("0")) != 0;
            } catch (NumberFormatException e) {
                Log.w(TAG, "Can not parse boolean setting: key=" + key + "; value=" + stringValue);
                return false;
            }
        }
    }

    /**
     * Stored as the text "true" or "false", which getBoolean reads back.
     */
    public static void setBoolean(String key, boolean value) {
        setString(key, String.valueOf(value));
    }

    /**
     * A missing, blank or unparseable value yields NaN. Callers must test with Float.isNaN,
     * because NaN == NaN is false.
     */
    public static float getFloat(String key) {
        String stringValue = getString(key);
        if (stringValue == null || stringValue.trim().length() == 0) {
            Log.w(TAG, "Empty float setting: key=" + key);
            return Float.NaN;
        } else {
            try {
                return Float.valueOf(stringValue).floatValue();
            } catch (NumberFormatException e) {
                Log.w(TAG, "Can not parse float setting: key=" + key + "; value=" + stringValue);
                return Float.NaN;
            }
        }
    }

    /**
     * Stored as text. Example: 0.5f becomes "0.5".
     */
    public static void setFloat(String key, float value) {
        setString(key, String.valueOf(value));
    }

    /**
     * The value is parsed as a float and then truncated toward zero. Example: "2.9" gives 2,
     * "-2.9" gives -2, "1e3" gives 1000. Values beyond the int range clamp to Integer.MIN_VALUE or
     * MAX_VALUE. Missing, blank or unparseable values give 0, which cannot be told apart from a
     * stored 0.
     */
    public static int getInt(String key) {
        String stringValue = getString(key);
        if (stringValue == null || stringValue.trim().length() == 0) {
            Log.w(TAG, "Empty integer setting: key=" + key);
            return 0;
        } else {
            try {
                return Float.valueOf(stringValue).intValue();
            } catch (NumberFormatException e) {
                Log.w(TAG, "Can not parse integer setting: key=" + key + "; value=" + stringValue);
                return 0;
            }
        }
    }

    public static void setInt(String key, int value) {
        setString(key, String.valueOf(value));
    }

    /**
     * Reads comma-separated integers. Example: "1, 2,3" gives {1, 2, 3}. Trailing empty fields are
     * dropped by split, so "1,2," gives {1, 2}. Returns null rather than an empty array when the
     * value is missing or blank. An element such as "1.5", or the empty field in "1,,2", makes
     * parseInt throw NumberFormatException out of this method.
     */
    public static int[] getIntArray(String key) {
        int[] list = null;
        String stringValue = getString(key);
        if (stringValue != null && stringValue.trim().length() > 0) {
            String[] strings = stringValue.split(",");
            list = new int[strings.length];
            for (int n = 0; n < list.length; n += 1) {
                list[n] = Integer.parseInt(strings[n].trim());
            }
        }
        return list;
    }

    /**
     * The JSON is parsed by native code, and its boolean result is returned unchanged.
     */
    public static boolean importWebSettings(String json) {
        return importSettings(json);
    }

    private native static String _getVersion();

    private native static void _setSetting(String key, String value);

    private native static String _getSetting(String key);

    private native static String[][] _getSettings();

    private native static String _getLicenseCertificate();

    private native static void _setLicenseCertificate(String licenseCertificate);

    public native static void setConfigurationValue(String key, String value);

    private native static boolean importSettings(String json);

    public native static byte[] loadSoundSamples(String filename);

    public native static void logBytes(String filename, byte[] bytes);
}
