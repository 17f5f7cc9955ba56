/*
 * Pairs a local snapshot client with an optional remote one that is built by reflection from a
 * fixed class name and the given constructor types and arguments. If that class is absent or
 * construction fails, remoteClient stays null and the reason is logged. Both casts are unchecked,
 * so a mismatched T only fails where a field is used.
 */
package com.valranix.appconnect.sdk.snapshot;

import com.valranix.appconnect.sdk.internal.BaseSnapshotClient;
import com.valranix.appconnect.sdk.util.Logger;

public class InterModuleClientBridge<T> {
    public final T client;
    public T remoteClient;

    public InterModuleClientBridge(BaseSnapshotClient baseClient, Logger logger, Class[] parameterTypes, Object... args) {
        this.client = (T) baseClient;
        try {
            this.remoteClient = (T) Class.forName("com.valranix.appconnect.sdk.remote.snapshot.SnapshotRemoteClientImpl").getDeclaredConstructor(parameterTypes).newInstance(args);
        } catch (ClassNotFoundException unused) {
            logger.verbose("Remote client not found in classpath: " + "com.valranix.appconnect.sdk.remote.snapshot.SnapshotRemoteClientImpl");
        } catch (Exception e) {
            logger.error("an error occurred while accessing to remote client", e);
        }
    }
}
