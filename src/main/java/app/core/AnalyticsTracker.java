package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.Log;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.solrotro.android.application.GBApplication;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class AnalyticsTracker {
    public static String lastTrackedScreen = null;
    /**
     * The variables that earlier pages gathered (getTrackingPages), by the name of the page they
     * are for and then by their key: a later value of a key replaces the earlier one.
     */
    private static final Map<String, Map<String, TrackingParameter>> pendingPages = new HashMap<>();

    /**
     * Config.setContext runs only in build environments 4, 3 and 1; any other environment skips it.
     */
    public static void configureAnalytics(Context context) {
        if (4 == GBApplication.getEnvironment() || 3 == GBApplication.getEnvironment() || 1 == GBApplication.getEnvironment()) {
            Config.setContext(context);
        }
    }

    public static void configureAnalyticsForActivity(BaseActivity baseActivity) {
        if (4 == GBApplication.getEnvironment() || 3 == GBApplication.getEnvironment() || 1 == GBApplication.getEnvironment()) {
            Config.collectLifecycleData(baseActivity);
        }
    }

    public static void applyAnalyticsConfig() {
        if (4 == GBApplication.getEnvironment() || 3 == GBApplication.getEnvironment() || 1 == GBApplication.getEnvironment()) {
            Config.pauseCollectingLifecycleData();
        }
    }

    /**
     * Picks the asset config by environment: Prod for 4 and 3, Test for 1, none otherwise. An
     * IOException is swallowed, so Tag Manager setup below still runs.
     */
    public static void initTagManager(ContextWrapper contextWrapper) {
        String str;
        if (4 == GBApplication.getEnvironment() || 3 == GBApplication.getEnvironment()) {
            str = "ADBMobileConfigCepSubeProd.json";
        } else {
            str = 1 == GBApplication.getEnvironment() ? "ADBMobileConfigCepSubeTest.json" : null;
        }
        if (str != null) {
            try {
                Config.overrideConfigStream(contextWrapper.getAssets().open(str));
                Context applicationContext = contextWrapper.getApplicationContext();
                if (4 == GBApplication.getEnvironment() || 3 == GBApplication.getEnvironment() || 1 == GBApplication.getEnvironment()) {
                    Config.setContext(applicationContext);
                }
                if (1 == GBApplication.getEnvironment()) {
                    Config.setDebugLogging(Boolean.valueOf(true));
                }
            } catch (IOException e) {
            }
        }
        TagManagerClient tagManager = TagManagerClient.getInstance(contextWrapper);
        // Verbose Tag Manager logging is on only in environments 1 and 0.
        TagManagerClient.setVerboseLoggingEnabled(GBApplication.getEnvironment() == 1 || GBApplication.getEnvironment() == 0);
        // Container id and default resource id follow the same 4/3 versus other split as the
        // sender ids above.
        String str2 = (4 == GBApplication.getEnvironment() || 3 == GBApplication.getEnvironment()) ? "GTM-PROD000" : "GTM-TEST000";
        int i = (4 == GBApplication.getEnvironment() || 3 == GBApplication.getEnvironment()) ? 2131034114 : 2131034116;
        // Loads the container, preferring a saved or network version over the bundled default
        ContainerLoader loader = tagManager.loaderFactory.createLoader(tagManager.context, tagManager, str2, i, tagManager.loaderConfig);
        PendingContainerResult pendingResult = loader;
        // Disk and network callbacks are attached before any load is started, so a result that
        // arrives early is still delivered.
        loader.resourceStore.setCallback(loader.new DiskLoadCallback((byte) 0));
        loader.networkLoader.setCallback(loader.new NetworkLoadCallback((byte) 0));
        // A runtime is built from the bundled default container first, so one exists before any
        // disk or network result arrives. A null default leaves runtime unset.
        com.google.android.gms.tagmanager.cr.u2cb defaultContainer = loader.resourceStore.loadDefaultResource(loader.defaultResourceId);
        if (defaultContainer != null) {
            loader.runtime = new ContainerRuntime(loader.tagManager, loader.looper, new LoadedContainer(loader.context, loader.tagManager.dataLayer, loader.containerId, defaultContainer), loader.refreshHandler);
        }
        loader.containerCallback = new ContainerLoader$1(loader);
        if (loader.shouldLoadFromNetwork()) {
            loader.networkLoader.scheduleLoad(0L, "");
        } else {
            loader.resourceStore.loadFromDisk();
        }
        pendingResult.setResultCallback(new ContainerCallbacks$1(), TimeUnit.MILLISECONDS);
    }

    /**
     * Tracks only in environments 4, 3, 1 and 0. Any exception is swallowed, so tracking never
     * throws into the caller.
     */
    public static void trackScreen(Context context, String str) {
        if (4 == GBApplication.getEnvironment() || 3 == GBApplication.getEnvironment() || 1 == GBApplication.getEnvironment() || GBApplication.getEnvironment() == 0) {
            try {
                if (context instanceof BaseTransactionEntryActivity) {
                    str = str + " " + context.getResources().getString(2131103630);
                }
                String str2 = str;
                // Skips names that are empty, end in ':' or ' ', or contain "null", for example a
                // name built by concatenating a null part.
                if (!TextUtils.isEmpty(str2) && str2.charAt(str2.length() + -1) != ':' && str2.charAt(str2.length() + -1) != ' ' && !str2.contains("null")) {
                    // Prefix depends on the session: no customer gives Non-Secure, a corporate
                    // customer uses one resource string, others another.
                    String str3 = (SessionManager.instance == null || SessionManager.instance.currentUserInfo == null) ? context.getResources().getString(2131103922) + " : Non-Secure" : SessionManager.getInstance().currentUserInfo.corporate ? context.getResources().getString(2131103920) + " : Secure" : context.getResources().getString(2131103922) + " : Secure";
                    StringBuilder sb = new StringBuilder();
                    sb.append(str3).append(" : ").append(str2);
                    String sb2 = sb.toString();
                    if (!TextUtils.isEmpty(sb2)) {
                        int length = sb2.length();
                        // Cuts the middle out of names over 100 chars. For example, 120 chars
                        // gives i=-20, keeps chars 0–47, adds "..", then keeps chars 71–119, for
                        // 99 in total. 101 chars gives exactly 100.
                        if (length > 100) {
                            int i = 100 - length;
                            int length2 = (length / 2) - (i / 2);
                            sb2 = sb2.substring(0, (length / 2) + (i / 2) + -2) + ".." + sb2.substring(length2 + 1, length);
                        }
                    }
                    // Environment 0 only logs the name and sends nothing.
                    if (0 == GBApplication.getEnvironment()) {
                        Log.e("ActivityOmni", sb2);
                    } else {
                        HashMap hashMap = new HashMap();
                        // The opaque id is sent only when present. Both notification flags default
                        // to "NO" when empty.
                        if (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null && null != SessionManager.getInstance().currentUserInfo && !TextUtils.isEmpty(SessionManager.getInstance().currentUserInfo.customerOpaqueId)) {
                            hashMap.put("garanti.opaqueid", SessionManager.getInstance().currentUserInfo.customerOpaqueId);
                        }
                        if (!TextUtils.isEmpty(GBApplication.notificationActionButtonTouched)) {
                            hashMap.put("garanti.notificationActionButtonTouched", GBApplication.notificationActionButtonTouched);
                        } else {
                            hashMap.put("garanti.notificationActionButtonTouched", "NO");
                        }
                        if (!TextUtils.isEmpty(GBApplication.notificationTouched)) {
                            hashMap.put("garanti.notificationTouched", GBApplication.notificationTouched);
                        } else {
                            hashMap.put("garanti.notificationTouched", "NO");
                        }
                        Analytics.trackState(sb2, hashMap);
                        if (1 == GBApplication.getEnvironment()) {
                            Log.e("ActivityOmni", sb2);
                        }
                        TagDataLayer dataLayer = TagManagerClient.getInstance(context).dataLayer;
                        HashMap screenEvent = TagDataLayer.mapOf("event", "screenVisible", "screenName", sb2);
                        // Waits until the data layer is ready before pushing
                        try {
                            // Blocks the calling thread until the data layer is ready. An
                            // interrupt is only logged, and the push still happens.
                            dataLayer.readyLatch.await();
                        } catch (InterruptedException e) {
                            TagLog.warn("DataLayer.push: unexpected InterruptedException");
                        }
                        dataLayer.push(screenEvent);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * An event of a card application page (KK_OPEN_EVENT when it shows, KK_CLOSE_EVENT when it is
     * left before its result): tracked as a screen named by its section, page, event and key.
     */
    public static void trackEvent(Context context, String event, String key, String pageName, String section) {
        trackScreen(context, section + " : " + pageName + " : " + event + " : " + key);
    }

    /** The same, where the page says whether the application went through (success). */
    public static void trackEvent(Context context, String event, String key, String pageName, String section, boolean success) {
        trackEvent(context, event + (success ? " OK" : ""), key, pageName, section);
    }

    /**
     * Sends one analytics variable (an eVar or event named in omniture.common.Value) with its
     * value, as an action of the page last tracked, in the environments trackScreen tracks in;
     * environment 0 only logs it.
     */
    public static void trackEvent(String variable, String value) {
        int environment = GBApplication.getEnvironment();
        if (environment == 0) {
            Log.e("ActivityOmni", variable + " : " + value);
        } else if (environment == 4 || environment == 3 || environment == 1) {
            HashMap<String, Object> data = new HashMap<>();
            data.put(variable, value);
            Analytics.trackAction(lastTrackedScreen, data);
        }
    }

    /**
     * The analytics name made of the given parts, empty ones left out, joined as trackScreen joins
     * a page name's parts (" : ").
     */
    public static String buildTaxonomy(String... parts) {
        StringBuilder name = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                name.append(name.length() == 0 ? "" : " : ").append(part);
            }
        }
        return name.toString();
    }

    /**
     * Keeps the pages that the page being left gathered variables for, until their URL opens. A
     * page's hook that fails (its fields not filled yet) adds nothing: tracking never throws into
     * the navigation.
     */
    public static void collectTrackingPages(BaseActivity page) {
        try {
            List<TrackingPage> pages = page.getTrackingPages();
            if (pages != null) {
                for (TrackingPage trackingPage : pages) {
                    Map<String, TrackingParameter> parameters = pendingPages.get(trackingPage.pageName);
                    if (parameters == null) {
                        parameters = new LinkedHashMap<>();
                        pendingPages.put(trackingPage.pageName, parameters);
                    }
                    for (TrackingParameter parameter : trackingPage.parameters) {
                        // A variable whose key no earlier step set (its list's first entries)
                        // has no name to be sent under.
                        if (parameter.key != null) {
                            parameters.put(parameter.key, parameter);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            Log.e("ActivityOmni", "tracking pages of " + page.getClass().getSimpleName(), e);
        }
    }

    /**
     * Sends the variables gathered for the page that opens under pageUrl (if any) as data of the
     * page last tracked, in the environments trackEvent sends in; environment 0 only logs them.
     */
    public static void trackPage(String pageUrl) {
        Map<String, TrackingParameter> parameters = pendingPages.remove(pageUrl);
        if (parameters == null || parameters.isEmpty()) {
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        for (TrackingParameter parameter : parameters.values()) {
            data.put(parameter.key, parameter.value);
        }
        int environment = GBApplication.getEnvironment();
        try {
            if (environment == 0) {
                Log.e("ActivityOmni", pageUrl + " : " + data);
            } else if (environment == 4 || environment == 3 || environment == 1) {
                Analytics.trackAction(lastTrackedScreen, data);
            }
        } catch (RuntimeException e) {
            Log.e("ActivityOmni", "tracking " + pageUrl, e);
        }
    }
}
