// Stand-in for a Google Tag Manager SDK class that AnalyticsTracker names in app.core (Tag Manager is not
// served by Maven Central), written from its caller in this project (AnalyticsTracker.initTagManager /
// trackScreen). No container server is reached: containers come only from what the app bundles.
package app.core;

import android.content.Context;

import com.google.android.gms.tagmanager.cr.u2cb;

/**
 * A container as loaded: its id, resource, data layer, and when it was loaded.
 */
public final class LoadedContainer {
    public final Context context;
    public final TagDataLayer dataLayer;
    public final String containerId;
    public final u2cb resource;
    public final long loadedAtMillis;

    public LoadedContainer(Context context, TagDataLayer dataLayer, String containerId, u2cb resource) {
        this.context = context;
        this.dataLayer = dataLayer;
        this.containerId = containerId;
        this.resource = resource;
        this.loadedAtMillis = System.currentTimeMillis();
    }
}
