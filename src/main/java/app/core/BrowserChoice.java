/*
 * Shared browser package override; null or empty means detect automatically.
 */
package app.core;

public final class BrowserChoice
{
    public static String selectedBrowser = null;
}
