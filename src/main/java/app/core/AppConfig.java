/*
 * Process-wide mutable settings held in static fields that any class can read or write without an
 * instance; setFieldValues swaps in a new map reference.
 */
package app.core;

import java.util.HashMap;

/**
 * Static holder for global application settings.
 */
public final class AppConfig
{
    public static boolean debugMode = false;
    public static int platformId = 0;
    public static String platform = "ANDROID";
    public static String sessionId = "";

    public static HashMap<String, PinningRule> fieldValues = null;

    public static void setFieldValues(HashMap<String, PinningRule> fieldValues)
    {
        AppConfig.fieldValues = fieldValues;
    }
}
