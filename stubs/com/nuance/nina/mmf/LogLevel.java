// Stand-in for the Nuance Nina SDK's LogLevel (the log levels of its configuration; the SDK is not served by any registry), written
// from its callers in this project (VirtualAssistantActivity).
package com.nuance.nina.mmf;

public enum LogLevel {
    OFF,
    SEVERE,
    WARNING,
    INFO,
    FINE,
    FINEST,
    ALL
}
