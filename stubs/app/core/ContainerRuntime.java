// Stand-in for a Google Tag Manager SDK class that AnalyticsTracker names in app.core (Tag Manager is not
// served by Maven Central), written from its caller in this project (AnalyticsTracker.initTagManager /
// trackScreen). No container server is reached: containers come only from what the app bundles.
package app.core;

import android.os.Looper;

/**
 * The container in use, on its looper, refreshed through the loader's refresh handler.
 */
public final class ContainerRuntime {
    public final TagManagerClient tagManager;
    public final Looper looper;
    public LoadedContainer container;
    public final ContainerLoader.RefreshHandler refreshHandler;

    public ContainerRuntime(TagManagerClient tagManager, Looper looper, LoadedContainer container, ContainerLoader.RefreshHandler refreshHandler) {
        this.tagManager = tagManager;
        this.looper = looper;
        this.container = container;
        this.refreshHandler = refreshHandler;
    }

    public void refreshIfStale() {
        if (container != null && refreshHandler != null
                && System.currentTimeMillis() - container.loadedAtMillis > tagManager.loaderConfig.refreshPeriodMillis) {
            refreshHandler.refresh();
        }
    }
}
