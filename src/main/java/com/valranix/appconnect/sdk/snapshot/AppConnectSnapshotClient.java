/*
 * Snapshot client that passes the core and logger to DefaultSnapshotClient and adds no behaviour
 * of its own, so all of its work is inherited.
 */
package com.valranix.appconnect.sdk.snapshot;

import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.internal.DefaultSnapshotClient;
import com.valranix.appconnect.sdk.util.Logger;

public class AppConnectSnapshotClient extends DefaultSnapshotClient {
    public AppConnectSnapshotClient(AppConnectCore appConnectCore, Logger logger) {
        super(appConnectCore, logger);
    }
}
