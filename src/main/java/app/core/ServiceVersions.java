package app.core;

/**
 * Holds version code strings.
 */
public abstract class ServiceVersions extends ThemeResources {
    /**
     * Six-digit codes kept as strings so their leading zeros are preserved.
     */
    public static String appVersion = "020003";
    public static String coreVersion = "020006";
}
