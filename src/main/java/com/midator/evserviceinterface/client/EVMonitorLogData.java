/*
 * Pairs a log type with its message text; both are fixed at construction.
 */
package com.midator.evserviceinterface.client;

import java.nio.charset.Charset;

public class EVMonitorLogData {
    private EVMonitorLogType logType;
    private String logMessage;

    public EVMonitorLogData(EVMonitorLogType logType, byte[] logMessage) {
        this.logType = logType;
        // Byte messages are decoded as UTF-8; a null array throws NullPointerException here.
        this.logMessage = new String(logMessage, Charset.forName("UTF-8"));
    }

    public EVMonitorLogData(EVMonitorLogType logType, String logMessage) {
        this.logType = logType;
        this.logMessage = logMessage;
    }

    public EVMonitorLogType getLogType() {
        return logType;
    }

    public String getLogMessage() {
        return logMessage;
    }
}
