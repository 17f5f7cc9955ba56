// Stand-in for a Google Tag Manager SDK class that AnalyticsTracker names in app.core (Tag Manager is not
// served by Maven Central), written from its caller in this project (AnalyticsTracker.initTagManager /
// trackScreen). No container server is reached: containers come only from what the app bundles.
package app.core;

/**
 * The app's result callback for its container: once the container is there, it is refreshed when
 * it grows old.
 */
public final class ContainerCallbacks$1 implements ContainerResultCallback {
    @Override
    public void onResult(ContainerRuntime runtime) {
        if (runtime != null) {
            runtime.refreshIfStale();
        }
    }
}
