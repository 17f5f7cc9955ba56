/*
 * Keeps one static boolean that starts false and can be set through setFlag.
 */
package app.core;

public final class ScanFlag {
    private static boolean flag;
    
    static {
        ScanFlag.flag = false;
    }
    
    protected static void setFlag(final boolean b) {
        ScanFlag.flag = b;
    }
}
