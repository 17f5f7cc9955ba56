package app.core;

/**
 * Resource ids the application picks at start for its theme colours, and the id of the message
 * shown when the server reports an expired session. Zero means not set.
 */
public abstract class ThemeResources {
    public static int primaryColor;
    public static int accentColor;
    public static int textColor;
    public static int backgroundColor;
    public static int headerColor;
    public static int toolbarColor;
    public static int dividerColor;
    public static int buttonColor;
    public static int sessionExpiredMessage;
}
