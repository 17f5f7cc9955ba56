/*
 * Holds the data classes Gson maps for cloud scanning. A file scan request describes one app or
 * file by path, certificates, package names and hashes. A scan result lists malware entries and
 * unknown MD5 values.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public final class ScanModels {

    public static class MalwareEntry {
        @SerializedName("md5") public String md5;
        @SerializedName("malwareType") public int malwareType;
        @SerializedName("malwareName") public String malwareName;
        @SerializedName("customType") public String customType;
        @SerializedName("partnerId") public String partnerId;
    }

    public static class ScanResult {
        @SerializedName("appDetails") public MalwareEntry[] appDetails;
        @SerializedName("unknownMd5s") public String[] unknownMd5s;
    }

    public static class FileScanRequest {
        @SerializedName("filePath") public String filePath;
        @SerializedName("base64certs") public String[] base64Certs;
        @SerializedName("certChecksums") public String[] certChecksums;
        @SerializedName("packageName") public String packageName;
        @SerializedName("applicationName") public String applicationName;
        @SerializedName("installerPackage") public String installerPackage;
        @SerializedName("md5") public String md5;
        @SerializedName("sha256") public String sha256;
        @SerializedName("manifest") public String manifest;
        /**
         * The file size travels as a string, not a number.
         */
        @SerializedName("fileSize") public String fileSize;
    }
}
