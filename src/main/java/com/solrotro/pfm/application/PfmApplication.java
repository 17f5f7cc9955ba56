/*
 * Runs once when the process starts and sets up shared state in a fixed order. First it sets the
 * language, the protection level, the routes, the service permission and the package filter. Then
 * it runs a one-time migration of preferences and the token from the other listed packages, and
 * wipes stored token data on rooted devices. Next it records launch flags, sets certificate
 * pinning, theme ids, platform and endpoints, and starts analytics and the attribution tracker.
 * Last it registers the activity counter, starts the timeout manager, clears the Picasso cache and
 * activates Facebook app events.
 */
package com.solrotro.pfm.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.LogLevel;
import com.adobe.mobile.Analytics;
import com.facebook.appevents.AppEventsLogger;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.application.TimeoutManager;
import com.solrotro.android.utils.DeviceRootStatus;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.AdjustInitState;
import app.core.AdjustLifecycle;
import app.core.AnalyticsTracker;
import app.core.AppConfig;
import app.core.BankAppInfo;
import app.core.AttributionListener;
import app.core.FacebookConnector;
import app.core.FileUtils;
import app.core.LanguageManager;
import app.core.LoggerProvider;
import app.core.PackageFilter;
import app.core.PinningRule;
import app.core.PreferenceStore2;
import app.core.PreferenceSync;
import app.core.ProtectionLevel;
import app.core.PublicUnitInfoService;
import app.core.PushNotifications;
import com.solrotro.cepsubesi.R;
import app.core.ReflectionLoader2;
import core.NavigationTarget;
import app.core.ServerConfig;
import core.ServiceEndpoints;
import app.core.ServicePermissionRegistry;
import app.core.SessionManager;
import app.core.ThemeResources;
import core.TrackerConfig;
import core.TrackerFactory;
import app.core.UnitInfoService;
import core.LoginRoute;
import core.AccountRoute;
import core.TransferRoute;
import core.PaymentRoute;
import core.CardRoute;
import core.StatementRoute;
import core.SettingsRoute;
import core.ProfileRoute;
import core.HelpRoute;
import core.DebugRoute;
import core.NotificationRoute;
import core.PinningRoute;
import core.LogoutRoute;
import core.ServicePermission;

public class PfmApplication extends GBApplication {
    /**
     * Created once when the class loads, so every call to getWebLoader returns the same instance
     * for the whole process.
     */
    private static final common.WebLoader webLoader = new common.WebLoader();

    /** The loader of the Cells pages into the web controller's shared web view. */
    public static common.WebLoader getWebLoader() {
        return webLoader;
    }

    /**
     * Returns the same constant 48 that onCreate writes to GBApplication.appVersion and stores as
     * "LAST_USED_VERSION". All three must be changed together.
     */
    public static int getAppVersion() {
        return 48;
    }

    @Override // com.solrotro.android.application.GBApplication, android.app.Application
    public void onCreate() {
        // The base class setup runs before anything in this class.
        super.onCreate();
        Context applicationContext = getApplicationContext();
        String language = PreferenceStore2.getString3(applicationContext, "languagePref");
        // A missing or empty "languagePref" value falls back to "tr".
        LanguageManager.setLanguage(applicationContext, TextUtils.isEmpty(language) ? "tr" : language);
        // Environments 0 through 4 map one-to-one to protection levels 0 through 4. Any other
        // value leaves the protection level as it was.
        if (4 == getEnvironment()) {
            ProtectionLevel.setLevel(4);
        } else if (3 == getEnvironment()) {
            ProtectionLevel.setLevel(3);
        } else if (2 == getEnvironment()) {
            ProtectionLevel.setLevel(2);
        } else if (1 == getEnvironment()) {
            ProtectionLevel.setLevel(1);
        } else if (0 == getEnvironment()) {
            ProtectionLevel.setLevel(0);
        }
        // Every route is registered on each start. DebugRoute is added only when
        // GBApplication.debugEnabled is true.
        NavigationTarget.register(new LoginRoute());
        NavigationTarget.register(new AccountRoute());
        NavigationTarget.register(new TransferRoute());
        NavigationTarget.register(new PaymentRoute());
        NavigationTarget.register(new CardRoute());
        NavigationTarget.register(new StatementRoute());
        NavigationTarget.register(new SettingsRoute());
        NavigationTarget.register(new ProfileRoute());
        NavigationTarget.register(new HelpRoute());
        if (GBApplication.debugEnabled) {
            NavigationTarget.register(new DebugRoute());
        }
        NavigationTarget.register(new NotificationRoute());
        NavigationTarget.register(new PinningRoute());
        NavigationTarget.register(new LogoutRoute());
        ServicePermissionRegistry.register(new ServicePermission());
        AppConfig.sessionId = "cepsube";
        AppConfig.debugMode = isDebugMode();
        // This must come before the migration below, which asks PackageFilter.getOtherPackageNames
        // for the packages to copy values from.
        PackageFilter.setPackageNames(new String[]{BankAppInfo.CEPSUBESI_PACKAGE, BankAppInfo.CEPBANK_PACKAGE});
        // One-time migration of remembered settings and tokens from the other installed apps
        Context applicationContext2 = getApplicationContext();
        // Writing the flag as the first step makes the migration one-time even if a later step
        // throws. An exception is caught below, and the next launch skips this block.
        if (!PreferenceStore2.getBoolean3(applicationContext2, "MIGRATED_TO_SHARED_TOKEN")) {
            try {
                PreferenceStore2.putBoolean3(applicationContext2, "MIGRATED_TO_SHARED_TOKEN", true);
                List<String> packageNames = PackageFilter.getOtherPackageNames(applicationContext2);
                // An empty value is normalised to "N". The check below is therefore true only for
                // "N". Any other value, such as "Y", takes the else branch and writes "Y".
                String rememberMe = PreferenceStore2.getString3(applicationContext2, "REMEMBER_ME_KEY");
                if (TextUtils.isEmpty(rememberMe)) {
                    rememberMe = "N";
                }
                if (!(!TextUtils.isEmpty(rememberMe) && !"N".equals(rememberMe))) {
                    boolean rememberedElsewhere = false;
                    // The scan stops at the first other package whose "REMEMBER_ME_KEY" is "Y".
                    // With an empty package list nothing is written, and the local value stays
                    // "N".
                    for (String packageName : packageNames) {
                        if ("Y".equals(PreferenceSync.getPreferenceValue(applicationContext2, "REMEMBER_ME_KEY", packageName))) {
                            rememberedElsewhere = true;
                            break;
                        }
                    }
                    if (rememberedElsewhere) {
                        PreferenceSync.putPreferenceValue(applicationContext2, "REMEMBER_ME_KEY", "Y");
                    }
                } else {
                    PreferenceSync.putPreferenceValue(applicationContext2, "REMEMBER_ME_KEY", "Y");
                }
                // Same pattern as remember-me. If notifications are disabled locally, they are
                // enabled when any other package has them enabled. If they are already enabled,
                // they are written as true again.
                if (!PushNotifications.isPublicNotificationEnabled(applicationContext2)) {
                    boolean enabledElsewhere = false;
                    for (String packageName : packageNames) {
                        if (PushNotifications.isPublicNotificationEnabledWithDefault(applicationContext2, packageName)) {
                            enabledElsewhere = true;
                            break;
                        }
                    }
                    if (enabledElsewhere) {
                        PushNotifications.setPublicNotificationEnabled(applicationContext2, true);
                    }
                } else {
                    PushNotifications.setPublicNotificationEnabled(applicationContext2, true);
                }
                // The local value is read through PreferenceStore2, but both branches write
                // through PreferenceSync, like the remember-me key.
                if (!"Y".equals(PreferenceStore2.getString3(applicationContext2, "PUBLIC_PARAMATIK_ENABLED"))) {
                    boolean paramatikElsewhere = false;
                    for (String packageName : packageNames) {
                        if ("Y".equals(PreferenceSync.getPreferenceValue(applicationContext2, "PUBLIC_PARAMATIK_ENABLED", packageName))) {
                            paramatikElsewhere = true;
                            break;
                        }
                    }
                    if (paramatikElsewhere) {
                        PreferenceSync.putPreferenceValue(applicationContext2, "PUBLIC_PARAMATIK_ENABLED", "Y");
                    }
                } else {
                    PreferenceSync.putPreferenceValue(applicationContext2, "PUBLIC_PARAMATIK_ENABLED", "Y");
                }
                // Rooted devices use only GTTokenStorage. Other devices also consult the "o.ame",
                // "o.alu" and "o.ama" classes to decide which way to copy the token.
                if (GBApplication.rootStatus == DeviceRootStatus.ROOTED) {
                    String token;
                    try {
                        Object[] args = {applicationContext2};
                        token = (String) ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage").getMethod("\u02ca", Context.class).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause instanceof Exception) {
                            throw (Exception) cause;
                        }
                        throw (Error) cause;
                    }
                    if (token != null && !token.trim().equals("")) {
                        try {
                            Object[] args = {applicationContext2, token};
                            ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage").getMethod("\u02ca", Context.class, String.class).invoke(null, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause instanceof Exception) {
                                throw (Exception) cause;
                            }
                            throw (Error) cause;
                        }
                    } else {
                        List<String> otherPackages = PackageFilter.getOtherPackageNames(applicationContext2);
                        // A source package is passed only when exactly one other package exists.
                        // For example, zero or two other packages give null.
                        String packageName = otherPackages.size() != 1 ? null : otherPackages.get(0);
                        String sharedToken;
                        try {
                            Object[] args = {applicationContext2, packageName};
                            sharedToken = (String) ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage").getMethod("\u02cb", Context.class, String.class).invoke(null, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause instanceof Exception) {
                                throw (Exception) cause;
                            }
                            throw (Error) cause;
                        }
                        // A blank or null shared token is ignored, so nothing is written.
                        if (sharedToken != null && !sharedToken.trim().equals("")) {
                            try {
                                Object[] args = {applicationContext2, sharedToken};
                                ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage").getMethod("\u02ca", Context.class, String.class).invoke(null, args);
                            } catch (Throwable th) {
                                Throwable cause = th.getCause();
                                if (cause instanceof Exception) {
                                    throw (Exception) cause;
                                }
                                throw (Error) cause;
                            }
                        }
                    }
                } else {
                    List<String> otherPackages = PackageFilter.getOtherPackageNames(applicationContext2);
                    // Same rule as above: null unless exactly one other package is listed.
                    String packageName = otherPackages.size() != 1 ? null : otherPackages.get(0);
                    Object tokenRecord;
                    try {
                        Object[] args = {applicationContext2, packageName};
                        tokenRecord = ReflectionLoader2.loadClass("o.ame").getMethod("\u02ca", Context.class, String.class).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause instanceof Exception) {
                            throw (Exception) cause;
                        }
                        throw (Error) cause;
                    }
                    Object tokenStore;
                    try {
                        tokenStore = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", new Class[0]).invoke(null, new Object[0]);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause instanceof Exception) {
                            throw (Exception) cause;
                        }
                        throw (Error) cause;
                    }
                    boolean storeHasToken;
                    try {
                        Object[] args = {applicationContext2};
                        storeHasToken = (Boolean) ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", Context.class).invoke(tokenStore, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause instanceof Exception) {
                            throw (Exception) cause;
                        }
                        throw (Error) cause;
                    }
                    boolean recordHasToken = false;
                    if (tokenRecord != null) {
                        recordHasToken = ReflectionLoader2.loadClass("o.ama").getField("\u02bc").getBoolean(tokenRecord);
                    }
                    // There are three outcomes. Store true and record false re-saves the locally
                    // stored token and calls "o.ame" with the context. Record true, even when
                    // store is also true, copies the token from the other package and passes the
                    // record to "o.amb". Both false does nothing.
                    if (storeHasToken && !recordHasToken) {
                        Object storedToken;
                        try {
                            Object[] args = {applicationContext2};
                            storedToken = ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage").getMethod("\u02ca", Context.class).invoke(null, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause instanceof Exception) {
                                throw (Exception) cause;
                            }
                            throw (Error) cause;
                        }
                        try {
                            Object[] args = {applicationContext2, storedToken};
                            ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage").getMethod("\u02ca", Context.class, String.class).invoke(null, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause instanceof Exception) {
                                throw (Exception) cause;
                            }
                            throw (Error) cause;
                        }
                        try {
                            Object[] args = {applicationContext2};
                            ReflectionLoader2.loadClass("o.ame").getMethod("\u02ca", Context.class).invoke(null, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause instanceof Exception) {
                                throw (Exception) cause;
                            }
                            throw (Error) cause;
                        }
                    } else if (recordHasToken) {
                        Object sharedToken;
                        try {
                            Object[] args = {applicationContext2, packageName};
                            // Uses the same packageName as the record lookup, so it is null unless
                            // exactly one other package exists.
                            sharedToken = ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage").getMethod("\u02cb", Context.class, String.class).invoke(null, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause instanceof Exception) {
                                throw (Exception) cause;
                            }
                            throw (Error) cause;
                        }
                        try {
                            Object[] args = {applicationContext2, sharedToken};
                            ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage").getMethod("\u02ca", Context.class, String.class).invoke(null, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause instanceof Exception) {
                                throw (Exception) cause;
                            }
                            throw (Error) cause;
                        }
                        try {
                            Object[] args = {applicationContext2, tokenRecord};
                            ReflectionLoader2.loadClass("o.amb").getMethod("\u02ca", Context.class, ReflectionLoader2.loadClass("o.ama")).invoke(null, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause instanceof Exception) {
                                throw (Exception) cause;
                            }
                            throw (Error) cause;
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure ends the migration quietly and is logged only in debug mode. Because
                // the flag is already set, the failure is not retried.
                String message = e.toString();
                if (GBApplication.isDebugMode()) {
                    Log.d("SHARED_TOKEN_MIGRATE", !TextUtils.isEmpty(message) ? message : "");
                }
            }
        }
        // Clear stored token data on rooted devices
        Context applicationContext3 = getApplicationContext();
        try {
            DeviceRootStatus rootStatus = GBApplication.rootStatus;
            boolean hasStoredToken;
            try {
                Object[] args = {applicationContext3};
                hasStoredToken = (Boolean) ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage").getMethod("\u02c8", Context.class).invoke(null, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause instanceof Exception) {
                    throw (Exception) cause;
                }
                throw (Error) cause;
            }
            if (rootStatus == DeviceRootStatus.ROOTED && hasStoredToken) {
                try {
                    Object[] args = {applicationContext3};
                    ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage").getMethod("\u141d", Context.class).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause instanceof Exception) {
                        throw (Exception) cause;
                    }
                    throw (Error) cause;
                }
                // Writing null clears the shared paramatik value. NOTIFY and UPDATE_AFTER_NOTIFY
                // are then set to true.
                PreferenceSync.putPreferenceValue(applicationContext3, "PUBLIC_PARAMATIK_ENABLED", null);
                PushNotifications.clearPublicNotificationEnabled(applicationContext3);
                PreferenceStore2.putBoolean3(applicationContext3, "NOTIFY", true);
                PreferenceStore2.putBoolean3(applicationContext3, "UPDATE_AFTER_NOTIFY", true);
            }
        } catch (Exception e) {
        }
        getApplicationContext();
        String savedRememberMe = PreferenceStore2.getString3(getApplicationContext(), "REMEMBER_ME_KEY");
        if (TextUtils.isEmpty(savedRememberMe)) {
            savedRememberMe = "N";
        }
        // True when remember-me is "N" or empty, or when the app has run before. Only a first
        // launch with remember-me set to another value, such as "Y", skips the confirmation flag.
        // This check must read APPLICATION_USED_BEFORE before the next statement sets it.
        if (!(!TextUtils.isEmpty(savedRememberMe) && !"N".equals(savedRememberMe)) || PreferenceStore2.getBoolean3(getApplicationContext(), "APPLICATION_USED_BEFORE")) {
            PreferenceStore2.putBoolean3(getApplicationContext(), "CORPORATE_CUST_NO_REMEMBER_CONFIRMATION_COMPLETE_STRING", true);
        }
        if (!PreferenceStore2.getBoolean3(getApplicationContext(), "APPLICATION_USED_BEFORE")) {
            PreferenceStore2.putBoolean3(getApplicationContext(), "APPLICATION_USED_BEFORE", true);
        }
        // Overwritten on every launch with the same version as getAppVersion.
        PreferenceStore2.putString3(getApplicationContext(), "LAST_USED_VERSION", "48");
        // Pinning is configured only in environment 4. It maps ServerConfig.cspHost to a rule with
        // one pinned value, ServerConfig.cspCertificatePublicKey, and one excluded path.
        if (4 == getEnvironment()) {
            HashMap<String, PinningRule> pinningRules = new HashMap<>();
            PinningRule pinningRule = new PinningRule();
            List<String> hostList = new ArrayList<>();
            hostList.add(ServerConfig.cspCertificatePublicKey);
            pinningRule.pinnedHashes = hostList;
            List<String> pathList = new ArrayList<>();
            pathList.add("/isube/login/logpinningerror.json");
            pinningRule.excludedPaths = pathList;
            pinningRules.put(ServerConfig.cspHost, pinningRule);
            AppConfig.setFieldValues(pinningRules);
        }
        GBApplication.appVersion = 48;
        // These are resource ids, not color values. Most slots share R.color.black.
        ThemeResources.primaryColor = R.color.black;
        ThemeResources.accentColor = R.color.ps_red_color;
        ThemeResources.textColor = R.color.black;
        ThemeResources.backgroundColor = R.color.black;
        ThemeResources.headerColor = R.color.black;
        ThemeResources.toolbarColor = R.color.black;
        ThemeResources.dividerColor = R.color.tr_grey_color;
        ThemeResources.buttonColor = R.color.black;
        // The "isTablet" boolean resource picks "ANDROID_TABLET" or "ANDROID". The default branch
        // gives the same value as NORMAL.
        switch (GBApplication.instance.getApplicationContext().getResources().getBoolean(R.bool.isTablet) ? GBApplication.DeviceType.TABLET : GBApplication.DeviceType.NORMAL) {
            case TABLET:
                AppConfig.platform = "ANDROID_TABLET";
                break;
            case NORMAL:
                AppConfig.platform = "ANDROID";
                break;
            default:
                AppConfig.platform = "ANDROID";
                break;
        }
        // Endpoint URLs are copied into the services' static fields before any request can use
        // them.
        UnitInfoService.unitInfoUrl = ServiceEndpoints.UNIT_INFO;
        PublicUnitInfoService.publicUnitInfoUrl = ServiceEndpoints.PUBLIC_UNIT_INFO;
        AnalyticsTracker.configureAnalytics(this);
        // Environments 3 and 4 report "production". Every other environment, including 0 through
        // 2, reports "sandbox".
        String environment = (4 == getEnvironment() || 3 == getEnvironment()) ? "production" : "sandbox";
        TrackerConfig adjustConfig = new TrackerConfig(this, "YOUR_ADJUST_APP_TOKEN", environment);
        // The tracker logs at DEBUG level in every environment, production included.
        adjustConfig.logLevel = LogLevel.DEBUG;
        // Forwards the four attribution fields to Analytics under one action name. A null field is
        // stored as null, since HashMap accepts null values.
        adjustConfig.attributionListener = new AttributionListener() {
            @Override
            public final void onAttributionChanged(AdjustAttribution adjustAttribution) {
                HashMap hashMap = new HashMap();
                hashMap.put("Adjust Network", adjustAttribution.network);
                hashMap.put("Adjust Campaign", adjustAttribution.campaign);
                hashMap.put("Adjust Adgroup", adjustAttribution.adgroup);
                hashMap.put("Adjust Creative", adjustAttribution.creative);
                Analytics.trackAction("Adjust Campaign Data Received", hashMap);
            }
        };
        // Guards against a second tracker. When the shared init state already holds an instance,
        // it only warns. Otherwise it copies in the state's token and secret, replacing the
        // constructor's token, and stores the new instance.
        AdjustInitState initState = AdjustLifecycle.getInitState();
        if (initState.adjustInstance != null) {
            LoggerProvider.getInstance().warn("Adjust already initialized");
        } else {
            adjustConfig.appToken = initState.appToken;
            adjustConfig.appSecret = initState.appSecret;
            initState.adjustInstance = TrackerFactory.create(adjustConfig);
        }
        // The tracker's counters are static, so isInForeground reflects every activity in the
        // process.
        registerActivityLifecycleCallbacks(new ForegroundTracker());
        TimeoutManager.getInstance().start();
        // Clear Picasso's cache and delete its disk cache directory
        Context applicationContext4 = getApplicationContext();
        try {
            // On every launch, Picasso's memory cache is cleared and then its disk directory is
            // deleted. Any failure is ignored.
            // Picasso keeps its memory cache in a package-private field.
            Field picassoCache = Picasso.class.getDeclaredField("cache");
            picassoCache.setAccessible(true);
            ((Cache) picassoCache.get(Picasso.with(applicationContext4))).clear();
            // The disk directory is deleted only if it exists and is a directory. A missing
            // directory is skipped without error.
            File file = new File(applicationContext4.getCacheDir(), "picasso-cache");
            if (file.exists() && file.isDirectory()) {
                FileUtils.deleteRecursively(file);
            }
        } catch (Exception e) {
        }
        Context applicationContext5 = getApplicationContext();
        try {
            // Activation runs only on API 14 and above. Any Throwable from the Facebook calls is
            // swallowed so startup always completes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                AppEventsLogger.activateApp(this, FacebookConnector.initFacebookSdk(applicationContext5));
            }
        } catch (Throwable th) {
        }
    }

    @Override // com.solrotro.android.application.GBApplication
    public final boolean hasActiveSession() {
        // A session counts as active only when the SessionManager instance exists and has a
        // current user. A null at either level gives false.
        return SessionManager.instance != null && SessionManager.instance.currentUserInfo != null;
    }

    /**
     * Counts started and resumed activities across the process in static ints. The foreground
     * check uses only the resumed count. During a switch between activities, the old one pauses
     * before the new one resumes, so the count is briefly 0.
     */
    public static final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
        private static int resumed = 0;
        private static int started = 0;

        public static boolean isInForeground() {
            // True while at least one activity is between onResume and onPause. For example, one
            // resumed activity gives 1 and returns true.
            return resumed > 0;
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public final void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public final void onActivityDestroyed(Activity activity) {
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public final void onActivityStarted(Activity activity) {
            // Paired with the decrement in onActivityStopped, so the count equals the number of
            // started, not-yet-stopped activities.
            started++;
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public final void onActivityStopped(Activity activity) {
            started--;
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public final void onActivityResumed(Activity activity) {
            // Each resume is also forwarded to the attribution tracker, keeping its resume and
            // pause calls paired with this counter.
            resumed++;
            AdjustLifecycle.onResume();
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public final void onActivityPaused(Activity activity) {
            // Paired with the increment in onActivityResumed. The tracker's pause is forwarded
            // right after.
            resumed--;
            AdjustLifecycle.onPause();
        }
    }
}
