// Stand-in for the Jabber Guest SDK's JCF library (its Java face over a native library that is not in
// the app), written from its callers in this project:
// the native library's log levels, kept here.
package com.cisco.jabber.guest.api;

public final class CSFLogHelper {
    private static int csfLoggingLevel;
    private static int cpveLoggingLevel;

    private CSFLogHelper() {
    }

    public static void setCsfLoggingLevel(int level) {
        csfLoggingLevel = level;
    }

    public static void setCpveLoggingLevel(int level) {
        cpveLoggingLevel = level;
    }
}
