/*
 * Turns deviceos column names and their string values into a JSON object with readable keys and
 * typed values. accept first renames a known column and then uses the new name to choose whether
 * the value is stored as a string, an int or a boolean. Columns it does not know, such as _id, are
 * skipped.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

final class OsInfoJsonObject extends JSONObject implements InfoEntrySink 
{

    @Override
    public final void accept(String key, String value) 
    {
        try 
        {
            String jsonName = null;
            // Renames the 32 deviceos columns; any other name leaves jsonName null. For example,
            // memavailkb becomes memory_available_kilobytes.
            switch (key)
            {
            case "deviceid":
                jsonName = "device_id";
                break;
            case "devicename":
                jsonName = "device_name";
                break;
            case "locale":
                jsonName = "locale";
                break;
            case "apilevel":
                jsonName = "api_level";
                break;
            case "androidversion":
                jsonName = "android_version";
                break;
            case "osversion":
                jsonName = "os_version";
                break;
            case "sdcardstate":
                jsonName = "sd_card_state";
                break;
            case "serialno":
                jsonName = "serial_number";
                break;
            case "versionstr":
                jsonName = "version";
                break;
            case "macaddr":
                jsonName = "mac_address";
                break;
            case "inetaddr":
                jsonName = "inet_address";
                break;
            case "wifissid":
                jsonName = "wifi_ssid";
                break;
            case "wifibssid":
                jsonName = "wifi_bssid";
                break;
            case "wifisecurity":
                jsonName = "wifi_security";
                break;
            case "connstatus":
                jsonName = "connection_status";
                break;
            case "geolocation":
                jsonName = "geolocation";
                break;
            case "cpuinfo":
                jsonName = "cpu_info";
                break;
            case "installedpkgcount":
                jsonName = "installed_package_count";
                break;
            case "runningpkgcount":
                jsonName = "running_package_count";
                break;
            case "memavailkb":
                jsonName = "memory_available_kilobytes";
                break;
            case "memtotalkb":
                jsonName = "memory_total_kilobytes";
                break;
            case "datadiravail":
                jsonName = "data_directory_available_bytes";
                break;
            case "datadirtotal":
                jsonName = "data_directory_total_bytes";
                break;
            case "extstorageavail":
                jsonName = "external_storage_available_bytes";
                break;
            case "extstoragetotal":
                jsonName = "external_storage_total_bytes";
                break;
            case "wificonnected":
                jsonName = "is_wifi_connected";
                break;
            case "wifirssi":
                jsonName = "wifi_rssi";
                break;
            case "hwkbdpresent":
                jsonName = "is_hardware_keyboard_present";
                break;
            case "tballpresent":
                jsonName = "is_trackball_present";
                break;
            case "emulator":
                jsonName = "is_emulator";
                break;
            case "debuggable":
                jsonName = "is_debuggable";
                break;
            case "rooted":
                jsonName = "is_rooted";
                break;
            }
            
            if (jsonName != null)
            {
                // Chooses the stored type by the renamed key, so a new column needs a case in both
                // switches or it is silently dropped.
                switch (jsonName)
                {
                    // strings
                    case "device_id":
                    case "device_name":
                    case "locale":
                    case "api_level":
                    case "android_version":
                    case "os_version":
                    case "sd_card_state":
                    case "serial_number":
                    case "version":
                    case "mac_address":
                    case "inet_address":
                    case "wifi_ssid":
                    case "wifi_bssid":
                    case "wifi_security":
                    case "connection_status":
                    case "geolocation":
                    case "cpu_info":
                    // Memory and storage sizes are stored as text even though their table columns
                    // are integers. A null value makes org.json's put remove the key instead of
                    // storing null.
                    case "memory_available_kilobytes":
                    case "memory_total_kilobytes":
                    case "data_directory_available_bytes":
                    case "data_directory_total_bytes":
                    case "external_storage_available_bytes":
                    case "external_storage_total_bytes":
                    {
                        put(jsonName, value);
                        break;
                    }
                    // numbers
                    case "installed_package_count":
                    case "running_package_count":
                    {
                        // Counts are parsed, so "42" is stored as 42. A null or non-numeric value
                        // throws NumberFormatException, which the JSONException catch does not
                        // handle, so it reaches the caller of accept.
                        put(jsonName, Integer.parseInt(value));
                        break;
                    }
                    // booleans
                    case "is_wifi_connected":
                    case "is_hardware_keyboard_present":
                    case "is_trackball_present":
                    case "is_emulator":
                    case "is_debuggable":
                    case "is_rooted":
                    {
                        // Flags are stored in the table as 0 or 1. Only "1" yields true, so "0"
                        // and "2" both give false; parse failures propagate as with counts.
                        put(jsonName, Integer.parseInt(value) == 1);
                        break;
                    }
                    case "wifi_rssi":
                    {
                        // The signal strength is kept as the raw string rather than parsed.
                        put(jsonName, value);
                        break;
                    }
                }
            }
        } 
        catch (JSONException e)
        {
        	// A JSONException from put only skips this column; entries already in the object are
        	// kept.
        	Object[] logArgs = {key, value, e.getMessage()};

        	DebugLog2.logError();
        }
    }
}
