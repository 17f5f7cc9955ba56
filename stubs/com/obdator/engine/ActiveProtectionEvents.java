// Stand-in for the obdator engine SDK's protection events (not in the tree), written from its caller
// (ProtectionEventSender tags each event intent it sends to the app's event service with its type).
package com.obdator.engine;

public final class ActiveProtectionEvents {
    private ActiveProtectionEvents() {
    }

    /** What happened: file-system, install and execution scans, their detections, package changes, device audits. */
    public enum EventTypes {
        FSS_FILE_DOWNLOADED, FSS_SCAN_START, FSS_DETECTION, FSS_SCAN_COMPLETE,
        PACKAGE_ADDED, PACKAGE_REPLACED, PACKAGE_UNINSTALLED,
        IS_SCAN_START, IS_DETECTION, IS_SCAN_COMPLETE,
        ES_APP_STARTED, ES_SCAN_START, ES_DETECTION, ES_SCAN_COMPLETE,
        USBDBG_DETECTION, UNKSRC_DETECTION, DIALER_DETECTION,
        ASYNC_SYSSCAN_STARTED, ASYNC_SYSSCAN_CANCELED, ASYNC_SYSSCAN_COMPLETE,
        UNCLASSIFIED
    }
}
