/*
 * Mutable data holder with public fields and no behavior of its own.
 */
package app.core;

public final class ScanInfo {
    public String title;
    public String summary;
    public String iconUrl;
    public String[] permissions;
    public String[] categories;

    public String url;
}
