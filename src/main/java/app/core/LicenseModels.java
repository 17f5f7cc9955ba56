/*
 * Holds the data classes Gson maps to and from the license service: the device info sent with
 * requests and the license response. The response carries a result status plus license data with
 * days left, a replacement key and modules. SerializedName values are the JSON keys on the wire.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public final class LicenseModels {

    public static class ErrorCode {
        @SerializedName("code")
        public int code;
    }

    public static class DeviceInfo {
        @SerializedName("kc") public String kcValue;
        @SerializedName("guid") public String guid;
        @SerializedName("deviceId") public String deviceId;
        @SerializedName("partnerId") public String partnerId;
        @SerializedName("loc") public String loc;
        @SerializedName("myversion") public String myversion;
        @SerializedName("osversion") public String osversion;
        @SerializedName("lang") public String lang;

        /**
         * Arguments are stored by position, not by parameter name: model fills deviceId and guid,
         * screen fills partnerId, os fills loc, version fills myversion and appVer fills
         * osversion.
         */
        public DeviceInfo(String model, String screen, String os, String version,
                          String appVer, String lang, String kcValue) {
            // the device id also serves as the guid
            this.deviceId = model;
            this.guid = model;
            this.partnerId = screen;
            this.loc = os;
            this.myversion = version;
            this.osversion = appVer;
            this.lang = lang;
            this.kcValue = kcValue;
        }
    }

    public static class ModuleEntry {
        @SerializedName("type") public String type;
        @SerializedName("name") public String name;
    }

    public static class LicenseData {
        @SerializedName("replacekey") public String replaceKey;
        /**
         * LicenseStatus turns this count into an absolute expiry time; zero or a negative count
         * gives an expiry of 0.
         */
        @SerializedName("daysleft") public int daysLeft;
        @SerializedName("module") public ModuleEntry[] modules;
    }

    public static class ResultStatus {
        @SerializedName("status") public int status;
        @SerializedName("message") public String message;
    }

    public static class LicenseResponse {
        @SerializedName("Result") public ResultStatus result;
        @SerializedName("License") public LicenseData license;
    }
}
