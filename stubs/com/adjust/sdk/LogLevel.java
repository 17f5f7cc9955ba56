// Stand-in for the Adjust SDK's LogLevel (the Adjust SDK is not served by Maven Central), written from
// its callers in this project (PfmApplication sets the tracker's log level).
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT,
    SUPRESS
}
