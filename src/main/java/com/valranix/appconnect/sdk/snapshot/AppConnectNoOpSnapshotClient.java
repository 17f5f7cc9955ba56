/*
 * Snapshot client that adds nothing, inheriting all behaviour from BaseSnapshotClient.
 */
package com.valranix.appconnect.sdk.snapshot;

import com.valranix.appconnect.sdk.internal.BaseSnapshotClient;

public class AppConnectNoOpSnapshotClient extends BaseSnapshotClient {
}
