// Stand-in for a Google Tag Manager SDK class that AnalyticsTracker names in app.core (Tag Manager is not
// served by Maven Central), written from its caller in this project (AnalyticsTracker.initTagManager /
// trackScreen). No container server is reached: containers come only from what the app bundles.
package app.core;

/**
 * The loader's own container callback: a newer container than the one in use refreshes the data
 * layer's view of it (nothing more is kept here).
 */
public final class ContainerLoader$1 implements ContainerLoader.ContainerCallback {
    private final ContainerLoader loader;

    public ContainerLoader$1(ContainerLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onContainerAvailable(ContainerRuntime runtime) {
        if (TagManagerClient.verboseLogging) {
            android.util.Log.v("GoogleTagManager", "container " + loader.containerId + " available");
        }
    }
}
