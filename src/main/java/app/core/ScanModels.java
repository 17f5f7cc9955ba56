package app.core;

public final class ScanModels {

    public static class MalwareEntry {
        @JsonField(name = "md5") public String md5;
        @JsonField(name = "malwareType") public int malwareType;
        @JsonField(name = "malwareName") public String malwareName;
        @JsonField(name = "customType") public String customType;
        @JsonField(name = "partnerId") public String partnerId;
    }

    public static class ScanResult {
        @JsonField(name = "appDetails") public MalwareEntry[] appDetails;
        @JsonField(name = "unknownMd5s") public String[] unknownMd5s;
    }

    public static class FileScanRequest {
        @JsonField(name = "filePath") public String filePath;
        @JsonField(name = "base64certs") public String[] base64Certs;
        @JsonField(name = "certChecksums") public String[] certChecksums;
        @JsonField(name = "packageName") public String packageName;
        @JsonField(name = "applicationName") public String applicationName;
        @JsonField(name = "installerPackage") public String installerPackage;
        @JsonField(name = "md5") public String md5;
        @JsonField(name = "sha256") public String sha256;
        @JsonField(name = "manifest") public String manifest;
        @JsonField(name = "fileSize") public String fileSize;
    }
}
