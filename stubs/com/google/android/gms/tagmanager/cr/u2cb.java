// Stand-in for a Google Tag Manager SDK class (a loaded container resource; Tag Manager is not served by
// Maven Central), written from its caller in this project (AnalyticsTracker.initTagManager).
package com.google.android.gms.tagmanager.cr;

/**
 * A container resource: its id and the raw bytes it was read from.
 */
public class u2cb {
    public final String containerId;
    public final byte[] data;

    public u2cb(String containerId, byte[] data) {
        this.containerId = containerId;
        this.data = data;
    }
}
