package app.core;

public final class LicenseModels {

    public static class ErrorCode {
        @JsonField(name = "code")
        public int code;
    }

    public static class DeviceInfo {
        @JsonField(name = "kc") public String kcValue;
        @JsonField(name = "guid") public String guid;
        @JsonField(name = "deviceId") public String deviceId;
        @JsonField(name = "partnerId") public String partnerId;
        @JsonField(name = "loc") public String loc;
        @JsonField(name = "myversion") public String myversion;
        @JsonField(name = "osversion") public String osversion;
        @JsonField(name = "lang") public String lang;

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
        @JsonField(name = "type") public String type;
        @JsonField(name = "name") public String name;
    }

    public static class LicenseData {
        @JsonField(name = "replacekey") public String replaceKey;
        @JsonField(name = "daysleft") public int daysLeft;
        @JsonField(name = "module") public ModuleEntry[] modules;
    }

    public static class ResultStatus {
        @JsonField(name = "status") public int status;
        @JsonField(name = "message") public String message;
    }

    public static class LicenseResponse {
        @JsonField(name = "Result") public ResultStatus result;
        @JsonField(name = "License") public LicenseData license;
    }
}
