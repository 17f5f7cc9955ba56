/*
 * Three log categories used to tag each EVMonitorLogData entry.
 */
package com.midator.evserviceinterface.client;

public enum EVMonitorLogType {
    MonitorLogInfo,
    MonitorLogError,
    MonitorLogRemote
}
