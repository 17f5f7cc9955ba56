// Stand-in for a Google Tag Manager SDK class that AnalyticsTracker names in app.core (Tag Manager is not
// served by Maven Central), written from its caller in this project (AnalyticsTracker.initTagManager /
// trackScreen). No container server is reached: containers come only from what the app bundles.
package app.core;

import android.content.Context;

/**
 * The Tag Manager: one per application, with its data layer and the factory of container loaders.
 */
public final class TagManagerClient {
    private static TagManagerClient instance;
    static boolean verboseLogging;

    public final Context context;
    public final TagDataLayer dataLayer = new TagDataLayer();
    public final LoaderFactory loaderFactory = new LoaderFactory();
    public final LoaderConfig loaderConfig = new LoaderConfig();

    private TagManagerClient(Context context) {
        this.context = context;
    }

    public static synchronized TagManagerClient getInstance(Context context) {
        if (instance == null) {
            instance = new TagManagerClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public static void setVerboseLoggingEnabled(boolean enabled) {
        verboseLogging = enabled;
    }

    /**
     * How loaders refresh: a container older than this is reloaded.
     */
    public static final class LoaderConfig {
        public long refreshPeriodMillis = 12L * 60 * 60 * 1000;
    }

    public static final class LoaderFactory {
        public ContainerLoader createLoader(Context context, TagManagerClient tagManager, String containerId, int defaultResourceId, LoaderConfig config) {
            return new ContainerLoader(context, tagManager, containerId, defaultResourceId, config);
        }
    }
}
