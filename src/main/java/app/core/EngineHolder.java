/*
 * Holds one LogProvider, fetched once when the class is initialized, and returns that same
 * instance to every caller.
 */
package app.core;

public final class EngineHolder {
    private static LogProvider engine;
    
    static {
        EngineHolder.engine = WebrootSdkLog.getLogger();
    }
    
    public static LogProvider getEngine() {
        return EngineHolder.engine;
    }
}
