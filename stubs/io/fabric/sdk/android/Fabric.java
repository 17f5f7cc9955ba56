// Stand-in for Fabric (not served by Maven Central), written from its callers in this project
// (CrashlyticsUtils: Fabric.isInitialized, Fabric.with). Nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Starts the given kits once per process.
 */
public class Fabric {
    private static volatile Fabric singleton;

    private final Context context;
    private final Kit[] kits;

    private Fabric(Context context, Kit[] kits) {
        this.context = context.getApplicationContext();
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        synchronized (Fabric.class) {
            if (singleton == null) {
                singleton = new Fabric(context, kits);
            }
        }
        return singleton;
    }

    public static boolean isInitialized() {
        return singleton != null;
    }
}
