// Stand-in for a Google Tag Manager SDK class that AnalyticsTracker names in app.core (Tag Manager is not
// served by Maven Central), written from its caller in this project (AnalyticsTracker.initTagManager /
// trackScreen). No container server is reached: containers come only from what the app bundles.
package app.core;

import java.util.concurrent.TimeUnit;

/**
 * A container that is being loaded; the callback gets it once loaded.
 */
public interface PendingContainerResult {
    void setResultCallback(ContainerResultCallback callback, TimeUnit unit);
}
