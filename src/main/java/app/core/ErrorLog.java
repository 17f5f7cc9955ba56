/*
 * Holds a logger fetched from EngineHolder at class load and exposes no-argument logging hooks
 * with empty bodies.
 */
package app.core;

public final class ErrorLog
{
    private static LogProvider logger = EngineHolder.getEngine();

    public static void logNoBrowser()
    {
    }

    public static void logResult()
    {
    }

    public static void logRedirectError()
    {
    }

    public static void logException()
    {
    }
}
