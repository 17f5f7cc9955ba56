/*
 * Holds snapshot settings: a fixed list of allowed package names, an enabled flag that starts
 * false, and a latency that starts at 1500. The with-methods change a setting and return the same
 * object so calls can be chained. The no-argument constructor gives an empty package list.
 */
package com.valranix.appconnect.sdk.snapshot;

import java.util.Arrays;
import java.util.List;

public class AppConnectSnapshotConfig {
    public final List<String> allowedPackageNames;
    public boolean enabled;
    public int latency;

    public AppConnectSnapshotConfig() {
        this(new String[0]);
    }

    public List<String> getAllowedPackageNames() {
        return this.allowedPackageNames;
    }

    public int getLatency() {
        return this.latency;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public AppConnectSnapshotConfig withEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public AppConnectSnapshotConfig withLatency(int latency) {
        this.latency = latency;
        return this;
    }

    public AppConnectSnapshotConfig(String... allowedPackageNames) {
        // Arrays.asList gives a fixed-size list backed by the given array, so adding or removing
        // names throws UnsupportedOperationException.
        this.allowedPackageNames = Arrays.asList(allowedPackageNames);
        this.latency = 1500;
    }
}
