package com.valranix.appconnect.sdk;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.actionbased.ActionBasedNotificationClient;
import com.valranix.appconnect.sdk.analytics.screentracking.AppConnectScreenTrackingConfig;
import com.valranix.appconnect.sdk.analytics.screentracking.ScreenTrackerClient;
import com.valranix.appconnect.sdk.apm.APMClient;
import com.valranix.appconnect.sdk.apm.AppConnectAPMConfig;
import com.valranix.appconnect.sdk.autocollect.AppConnectAutoCaptureConfig;
import com.valranix.appconnect.sdk.autocollect.AutoCaptureClient;
import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.AppConnectCoreProvider;
import com.valranix.appconnect.sdk.core.event.AppConnectEventSubscriptionManager;
import com.valranix.appconnect.sdk.core.event.AppConnectRateLimitingHandler;
import com.valranix.appconnect.sdk.core.event.AppConnectSuperAttributeHandler;
import com.valranix.appconnect.sdk.core.event.Attributes;
import com.valranix.appconnect.sdk.core.event.CartAttributes;
import com.valranix.appconnect.sdk.core.event.ClearCartAttributes;
import com.valranix.appconnect.sdk.core.event.CustomerAttributes;
import com.valranix.appconnect.sdk.core.event.DeeplinkLaunchedAttributes;
import com.valranix.appconnect.sdk.core.event.GeolocationHandler;
import com.valranix.appconnect.sdk.core.event.GeolocationHandlerImpl;
import com.valranix.appconnect.sdk.core.event.GeolocationPreferences;
import com.valranix.appconnect.sdk.core.event.NoOpGeolocationHandler;
import com.valranix.appconnect.sdk.core.event.NoOpSuperAttributeHandler;
import com.valranix.appconnect.sdk.core.event.PurchaseAttributes;
import com.valranix.appconnect.sdk.core.event.RateLimitingPreferences;
import com.valranix.appconnect.sdk.core.event.SearchAttributes;
import com.valranix.appconnect.sdk.core.event.StartCheckoutAttributes;
import com.valranix.appconnect.sdk.core.event.SuperAttributeHandler;
import com.valranix.appconnect.sdk.core.event.SuperAttributePreferences;
import com.valranix.appconnect.sdk.core.event.UserAttributes;
import com.valranix.appconnect.sdk.core.event.ViewCategoryAttributes;
import com.valranix.appconnect.sdk.core.event.ViewProductAttributes;
import com.valranix.appconnect.sdk.core.event.WishListAttributes;
import com.valranix.appconnect.sdk.core.event.validationrules.CityValidator;
import com.valranix.appconnect.sdk.core.event.validationrules.ContinentValidator;
import com.valranix.appconnect.sdk.core.event.validationrules.CoordinateValidator;
import com.valranix.appconnect.sdk.core.event.validationrules.CountryValidator;
import com.valranix.appconnect.sdk.core.event.validationrules.RegionValidator;
import com.valranix.appconnect.sdk.core.sdkstate.SdkStateClient;
import com.valranix.appconnect.sdk.crashreporting.AppConnectCrashReportFactory;
import com.valranix.appconnect.sdk.crashreporting.AppConnectCrashReporting;
import com.valranix.appconnect.sdk.db.AppConnectDBI;
import com.valranix.appconnect.sdk.db.AppConnectDatabase;
import com.valranix.appconnect.sdk.db.AppConnectDatabaseMigrationHelper;
import com.valranix.appconnect.sdk.goal.GoalClient;
import com.valranix.appconnect.sdk.iamessaging.AppConnectInAppMessagingConfig;
import com.valranix.appconnect.sdk.iamessaging.InAppMessagingClient;
import com.valranix.appconnect.sdk.inbox.AppConnectInboxConfig;
import com.valranix.appconnect.sdk.inbox.InboxClient;
import com.valranix.appconnect.sdk.internal.ClientProvider;
import com.valranix.appconnect.sdk.internal.DatabaseNameProvider;
import com.valranix.appconnect.sdk.internal.LegacyInstanceIdGenerator;
import com.valranix.appconnect.sdk.internal.LegacyMigrationHelper;
import com.valranix.appconnect.sdk.internal.SecureInstanceIdGenerator;
import com.valranix.appconnect.sdk.internal.StringBuilderFactory;
import com.valranix.appconnect.sdk.location.AppConnectGeofencing;
import com.valranix.appconnect.sdk.network.AppConnectServiceProvider;
import com.valranix.appconnect.sdk.network.networkconfig.AppConnectNetworkConfig;
import com.valranix.appconnect.sdk.notifications.AppConnectNotificationConfig;
import com.valranix.appconnect.sdk.push.PushClient;
import com.valranix.appconnect.sdk.remoteconfig.DefaultRemoteConfigClientDependencyProvider;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfigClient;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfigClientImpl;
import com.valranix.appconnect.sdk.snapshot.AppConnectSnapshotConfig;
import com.valranix.appconnect.sdk.snapshot.SnapshotClient;
import com.valranix.appconnect.sdk.util.AppConnectEncoderProvider;
import com.valranix.appconnect.sdk.util.AppConnectHashUtil;
import com.valranix.appconnect.sdk.util.AppConnectLogConfig;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.ConnectLog;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.Encoder;
import com.valranix.appconnect.sdk.util.HashUtil;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.MainLooperDelayedTaskExecutor;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.device.AppConnectDeviceManager;
import com.valranix.appconnect.sdk.util.device.AppConnectDeviceManagerProvider;
import com.valranix.appconnect.sdk.util.packaging.AppConnectPackageManager;
import com.valranix.appconnect.sdk.util.packaging.AppConnectPackageManagerProvider;
import com.valranix.appconnect.sdk.util.subscription.SelectiveSubscriptionManager;
import com.valranix.appconnect.sdk.util.subscription.SubscriptionManager;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;
import com.valranix.appconnect.sdk.webview.WebViewTrackerClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * AppConnect is the main interface of the Connect SDK which provides necessary API and properties.
 *
 * <p> Each instance has a separate state for internal storage, analytics, remote config etc.
 */
public final class AppConnect {

    public final AppConnectConfig config;
    public final AppConnectCore core;
    public final APMClient apmClient;
    public final RemoteConfigClientImpl remoteConfigClient;
    public final SdkStateClient sdkStateClient;
    public final PushClient pushClient;
    public final AppConnectCrashReporting crashReporting;
    public final SnapshotClient snapshotClient;
    public final AppConnectDBI database;
    public final InAppMessagingClient inAppMessagingClient;
    public final InboxClient inboxClient;
    public final Logger logger;
    public final GoalClient goalClient;
    public final ActionBasedNotificationClient actionBasedNotificationClient;
    public final AutoCaptureClient autoCaptureClient;
    public final WebViewTrackerClient webViewTrackerClient;
    public final AppConnectGeofencing geofencing;

    /**
     * Wires every client of one SDK instance from a finished config. Builder.build() is the path
     * that also runs the migrations and the duplicate-key check before calling this.
     */
    public AppConnect(
            final AppConnectConfig config,
            final ConnectLog logger
    ) {
        this.config = config;
        this.logger = logger;

        final CurrentTimeProvider currentTimeProvider = SystemCurrentTimeProvider.newInstance();
        final AppConnectIdContainer appConnectIdContainer = new AppConnectIdContainer();
        final AppConnectDeviceManager deviceManager = AppConnectDeviceManagerProvider.getDeviceManager(
                config.getInstanceId(),
                logger,
                config.getFramework());

        final MainLooperDelayedTaskExecutor delayedTaskExecutor = new MainLooperDelayedTaskExecutor();

        // Initialize remote config client first.
        remoteConfigClient = new RemoteConfigClientImpl(
                new DefaultRemoteConfigClientDependencyProvider(
                        config,
                        deviceManager,
                        delayedTaskExecutor,
                        currentTimeProvider,
                        logger
                )
        );

        // setup() must run before getActiveConfig(). The config read next is the one used for the
        // whole constructor.
        remoteConfigClient.setup();

        final RemoteConfig activeRemoteConfig = remoteConfigClient.getActiveConfig();

        final ApplicationContextProvider applicationContext = ApplicationContextProvider.getInstance();

        database = AppConnectDatabase.newInstance(
                applicationContext,
                config,
                logger
        );

        // This needs the database created just above, so it must stay after
        // AppConnectDatabase.newInstance.
        new LegacyMigrationHelper().applyMigrationForCustomerId(applicationContext, database, config.getInstanceId(), logger);

        final AppConnectRateLimitingHandler rateLimitingHandler = new AppConnectRateLimitingHandler(
                new SubscriptionManager<>(),
                activeRemoteConfig,
                new RateLimitingPreferences(applicationContext, config.getInstanceId()),
                currentTimeProvider
        );

        final SuperAttributePreferences superAttributePreferences =
                new SuperAttributePreferences(applicationContext, config.getInstanceId());
        // The handler is chosen once from the SDK-enabled flag at construction time. When the flag
        // is false, a no-op handler is used for the lifetime of this instance, even if remote
        // config changes later.
        final SuperAttributeHandler superAttributeHandler = activeRemoteConfig.isSdkEnabled() ?
                new AppConnectSuperAttributeHandler(
                        superAttributePreferences,
                        logger
                ) : new NoOpSuperAttributeHandler();

        final GeolocationPreferences geolocationPreferences =
                new GeolocationPreferences(applicationContext, config.getInstanceId());
        // Geolocation is decided the same way. When geolocation is disabled remotely at
        // construction, the no-op handler takes every city, country, region, continent and
        // coordinate call made through core.
        final GeolocationHandler geolocationHandler = activeRemoteConfig.isGeolocationEnabled()
                ? new GeolocationHandlerImpl(
                geolocationPreferences,
                new CountryValidator(), new CoordinateValidator(), new CityValidator(), new RegionValidator(),
                new ContinentValidator(),
                logger) : new NoOpGeolocationHandler();

        final AppConnectEventSubscriptionManager eventSubscriptionManager = new AppConnectEventSubscriptionManager(
                new SelectiveSubscriptionManager<>());

        final AppConnectPackageManager packageManager = AppConnectPackageManagerProvider.getPackageManager();

        core = AppConnectCoreProvider.getCoreClient(
                packageManager,
                config,
                activeRemoteConfig,
                database,
                deviceManager,
                rateLimitingHandler,
                superAttributeHandler,
                geolocationHandler,
                appConnectIdContainer,
                delayedTaskExecutor,
                eventSubscriptionManager,
                currentTimeProvider,
                logger);

        // Event collection follows the remote SDK state unless it was disabled manually
        if (!config.isEventCollectingDisabled()) {
            core.setEventCollectionDisabled(!activeRemoteConfig.isSdkEnabled());
        }

        final ClientProvider clientProvider = new ClientProvider(
                config,
                activeRemoteConfig,
                database,
                core,
                rateLimitingHandler,
                superAttributeHandler,
                geolocationHandler,
                eventSubscriptionManager,
                currentTimeProvider,
                logger
        );
        apmClient = clientProvider.createAPMClient();
        sdkStateClient = clientProvider.createSdkStateClient();
        // init() runs before the language update below, which goes through the same client.
        sdkStateClient.init();

        // The locale holds only the device language, with no country part.
        sdkStateClient.updateLanguageConfiguration(core, new Locale(deviceManager.getLanguage()));

        pushClient = clientProvider.createPushClient(logger);

        crashReporting = AppConnectCrashReportFactory.create();
        snapshotClient = clientProvider.createSnapshotClient();
        // Creation order matters for the dependencies. In-app messaging needs sdkStateClient, and
        // inbox and goal need both pushClient and inAppMessagingClient, so those two must be
        // created first.
        inAppMessagingClient = clientProvider.createInAppMessagingClient(core, sdkStateClient);
        geofencing = clientProvider.createGeofencing();
        inboxClient = clientProvider.createInboxClient(core, pushClient, inAppMessagingClient);
        goalClient = clientProvider.createGoalClient(pushClient, inAppMessagingClient);
        actionBasedNotificationClient = clientProvider.createActionBasedNotificationClient();
        // autoCaptureClient takes apmClient and the shared id container that was also given to
        // core.
        autoCaptureClient = clientProvider.createAutoCaptureClient(core, apmClient, appConnectIdContainer);
        webViewTrackerClient = clientProvider.createWebViewTrackerClient(core);

        // Registration happens only after the auto capture client exists. Code that constructs
        // AppConnect directly still registers it here but is never stored in AppConnectHolder.
        AppConnectInternal.registerAutoCaptureClient(autoCaptureClient);

        logger.debug("AppConnect has been successfully initialized for "
                + AppConnectPackageManagerProvider.getPackageManager().getAppName());
    }

    /**
     * Clears the previously set city value in sdk.
     */
    public void clearCity() {
        core.clearCity();
    }

    /**
     * Clears the previously set continent value.
     */
    public void clearContinent() {
        core.clearContinent();
    }

    /**
     * Clears the previously set coordinate value in sdk.
     */
    public void clearCoordinates() {
        core.clearCoordinates();
    }

    /**
     * Clears the previously set country value in sdk.
     */
    public void clearCountry() {
        core.clearCountry();
    }

    /**
     * Clears the previously set customer in sdk.
     */
    public void clearCustomer() {
        core.getCustomerManager().clearCustomer();

    }

    /**
     * Clears previously set region in sdk.
     */
    public void clearRegion() {
        core.clearRegion();
    }

    /**
     * Clears previously set super attribute.
     *
     * @param key the key of the super attribute
     */
    public void clearSuperAttribute(@NonNull final String key) {
        core.clearSuperAttribute(key);
    }

    /**
     * Clears the previously set user in sdk.
     * @deprecated Use {@link #clearCustomer()} instead.
     */
    @Deprecated
    public void clearUser() {
        clearCustomer();
    }

    /**
     * Adds the add-to-cart event to the storage.
     *
     * @param cartAttributes The given {@link CartAttributes}.
     * @see CartAttributes
     */
    public void collectAddToCartEvent(@Nullable CartAttributes cartAttributes) {
        core.collectAddToCartEvent(cartAttributes);
    }

    /**
     * Adds the add to Wish List event to the storage.
     *
     * @param wishListAttributes The given {@link WishListAttributes}.
     * @see #collectRemoveFromWishListEvent(WishListAttributes)
     * @see WishListAttributes
     */
    public void collectAddToWishListEvent(@Nullable WishListAttributes wishListAttributes) {
        core.collectAddToWishListEvent(wishListAttributes);
    }

    /**
     * Adds the clear-cart event to the storage.
     *
     * @param clearCartAttributes The given {@link ClearCartAttributes}.
     * @see ClearCartAttributes
     */
    public void collectClearCartEvent(@Nullable ClearCartAttributes clearCartAttributes) {
        core.collectClearCartEvent(clearCartAttributes);
    }

    /**
     * Adds the deep link event to the storage.
     *
     * @param intent The given {@link Intent}.
     * @deprecated in favor of {@link #collectDeeplinkLaunchedEvent(DeeplinkLaunchedAttributes)}
     */
    @Deprecated
    public void collectDeepLinkEvent(@Nullable Intent intent) {
        // The Intent is wrapped so the deprecated call produces the same Deeplink-Launched event
        // as the newer API.
        final DeeplinkLaunchedAttributes deeplinkLaunchedAttributes = new DeeplinkLaunchedAttributes(intent);
        collectDeeplinkLaunchedEvent(deeplinkLaunchedAttributes);
    }

    /**
     * Adds the Deeplink-Launched event to the storage.
     *
     * @param deeplinkLaunchedAttributes {@link DeeplinkLaunchedAttributes}
     */
    public void collectDeeplinkLaunchedEvent(@Nullable DeeplinkLaunchedAttributes deeplinkLaunchedAttributes) {
        core.collectDeeplinkLaunchedEvent(deeplinkLaunchedAttributes);
    }

    /**
     * Collects an event with no attributes and forwards only the name to core.
     */
    public void collectEvent(@NonNull final String eventName) {
        core.collectEvent(eventName);
    }

    /**
     * Sets a tracking event based on the parameters passed as arguments.
     *
     * @param name                 Event name.
     * @param optionalAttributes   Optional event attributes.
     */
    public void collectEvent(
            @NonNull final String name,
            @Nullable final Attributes optionalAttributes) {
        core.collectEvent(
                name,
                optionalAttributes);
    }

    /**
     * Adds the purchase event to the storage.
     *
     * @param purchaseAttributes {@link PurchaseAttributes}
     * @see PurchaseAttributes
     */
    public void collectPurchaseEvent(@Nullable PurchaseAttributes purchaseAttributes) {
        core.collectPurchaseEvent(purchaseAttributes);
    }

    /**
     * Adds the remove from Cart event to the storage.
     *
     * @param cartAttributes The given {@link CartAttributes}.
     * @see CartAttributes
     */
    public void collectRemoveFromCartEvent(@Nullable CartAttributes cartAttributes) {
        core.collectRemoveFromCartEvent(cartAttributes);
    }

    /**
     * Adds the remove-from-wishlist event to storage.
     *
     * @param wishListAttributes The given {@link WishListAttributes}.
     * @see WishListAttributes
     */
    public void collectRemoveFromWishListEvent(@Nullable WishListAttributes wishListAttributes) {
        core.collectRemoveFromWishListEvent(wishListAttributes);
    }

    /**
     * Adds the search event to storage.
     *
     * @param searchAttributes The given {@link SearchAttributes}.
     * @see SearchAttributes
     */
    public void collectSearchEvent(@Nullable SearchAttributes searchAttributes) {
        core.collectSearchEvent(searchAttributes);
    }

    /**
     * Adds the start-checkout event to storage.
     *
     * @param startCheckoutAttributes The given {@link StartCheckoutAttributes}.
     * @see StartCheckoutAttributes
     */
    public void collectStartCheckoutEvent(@Nullable StartCheckoutAttributes startCheckoutAttributes) {
        core.collectStartCheckoutEvent(startCheckoutAttributes);
    }

    /**
     * Adds the view-category event to storage.
     *
     * @param viewCategoryAttributes The given {@link ViewCategoryAttributes}.
     * @see ViewCategoryAttributes
     */
    public void collectViewCategoryEvent(@Nullable ViewCategoryAttributes viewCategoryAttributes) {
        core.collectViewCategoryEvent(viewCategoryAttributes);
    }

    /**
     * Adds the view-product event to storage.
     *
     * @param viewProductAttributes The given {@link ViewProductAttributes}.
     * @see ViewProductAttributes
     */
    public void collectViewProductEvent(@Nullable ViewProductAttributes viewProductAttributes) {
        core.collectViewProductEvent(viewProductAttributes);
    }

    /**
     * Disables the geofencing feature.
     *
     * @deprecated this API is obsolete.
     */
    @Deprecated
    public void disableGeoFencing() {
        getGeofenceClient().disableGeoFencing();
    }

    /**
     * Disables push features.
     */
    public void disablePush() {
        getPushClient().disable();
    }

    /**
     * Enables the geofencing feature.
     *
     * @deprecated this API is obsolete.
     */
    @Deprecated
    public void enableGeoFencing() {
        getGeofenceClient().enableGeoFencing();

    }

    /**
     * Enable the necessary feature needed to use push notifications.
     *
     * @param callback Optional callback that receives the result code.
     */
    public void enablePush(@Nullable Callback<Integer> callback) {
        getPushClient().enable(callback);
    }

    /**
     * Returns the APM client instance.
     *
     * @return {@link APMClient} instance.
     */
    @NonNull
    public APMClient getAPMClient() {
        return apmClient;
    }

    /**
     * Returns the {@link ActionBasedNotificationClient} instance.
     *
     * @return {@link ActionBasedNotificationClient} instance.
     */
    @NonNull
    public ActionBasedNotificationClient getActionBasedNotificationClient() {
        return actionBasedNotificationClient;
    }

    /**
     * Returns the {@link AppConnectDBI} instance.
     *
     * @return the instance of {@link AppConnectDBI}
     */
    @NonNull
    public AppConnectDBI getAppConnectDatabase() {
        return database;
    }

    /**
     * Returns the client interface which is responsible for the auto capture collection.
     *
     * @return the {@link AutoCaptureClient} instance.
     */
    @NonNull
    public AutoCaptureClient getAutoCaptureClient() {
        return autoCaptureClient;
    }

    /**
     * Returns the AppConnect configuration used to initialize sdk.
     *
     * @return config instance
     * @see AppConnectConfig
     */
    @NonNull
    public AppConnectConfig getConfig() {
        return config;
    }

    /**
     * Returns the core component responsible for sdk registration and event collection.
     *
     * @deprecated this API is obsolete.
     */
    @NonNull
    @Deprecated
    public AppConnectCore getCoreClient() {
        return core;
    }

    /**
     * Returns the {@link AppConnectGeofencing} instance.
     *
     * @return the instance of {@link AppConnectGeofencing}.
     */
    @NonNull
    public AppConnectGeofencing getGeofenceClient() {
        return geofencing;
    }

    /**
     * Returns the {@link InAppMessagingClient} instance.
     *
     * @return {@link InAppMessagingClient} instance
     */
    @NonNull
    public InAppMessagingClient getInAppMessaging() {
        return inAppMessagingClient;
    }

    /**
     * Returns the {@link InboxClient} instance.
     *
     * @return {@link InboxClient} instance.
     */
    @NonNull
    public InboxClient getInboxClient() {
        return inboxClient;
    }

    /**
     * Returns the logger instance.
     *
     * @return The Logger instance
     * @see Logger
     * @see ConnectLog
     */
    @NonNull
    public Logger getLogger() {
        return logger;
    }

    /**
     * Returns the {@link PushClient} instance.
     *
     * @return {@link PushClient} instance.
     */
    @NonNull
    public PushClient getPushClient() {
        return pushClient;
    }

    /**
     * Returns the {@link RemoteConfigClient} instance.
     *
     * @return {@link RemoteConfigClient} instance.
     * @see RemoteConfigClient
     */
    @NonNull
    public RemoteConfigClient getRemoteConfigClient() {
        // The implementation created in the constructor is returned as its interface type.
        return remoteConfigClient;
    }

    /**
     * Returns the ScreenTrackerClient instance, which is responsible for tracking screen view events.
     *
     * @return The {@link ScreenTrackerClient} instance
     */
    @NonNull
    public ScreenTrackerClient getScreenTracker() {
        // This is fetched from core on every call rather than kept in a field of this class.
        return core.getScreenTrackerClient();
    }

    /**
     * Returns the {@link SdkStateClient} instance.
     *
     * @return {@link SdkStateClient} instance.
     * @see SdkStateClient
     */
    @NonNull
    public SdkStateClient getSdkStateClient() {
        return sdkStateClient;
    }

    /**
     * Returns the SnapshotClient instance.
     *
     * @return {@link SnapshotClient} instance.
     * @see SnapshotClient
     */
    @NonNull
    public SnapshotClient getSnapshotClient() {
        return snapshotClient;
    }

    /**
     * Returns the {@link WebViewTrackerClient} instance, which is responsible for tracking in web contents displayed
     * by the WebView.
     */
    @NonNull
    public WebViewTrackerClient getWebViewTrackerClient() {
        return webViewTrackerClient;
    }

    /**
     * Sets the city.
     *
     * @param city city to set.
     */
    public void setCity(@Nullable final String city) {
        core.setCity(city);
    }

    /**
     * Sets the continent.
     *
     * @param continent continent to set.
     */
    public void setContinent(@Nullable final String continent) {
        core.setContinent(continent);
    }

    /**
     * Sets the coordinates by latitude and longitude.
     *
     * @param latitude  latitude to set.
     * @param longitude longitude to set.
     */
    public void setCoordinates(final double latitude,
                               final double longitude) {
        core.setCoordinates(latitude, longitude);
    }

    /**
     * Sets the country.
     *
     * @param country country to set.
     */
    public void setCountry(@Nullable final String country) {
        core.setCountry(country);
    }

    /**
     * Sets the current customer.
     *
     * @param customerId The unique id of the customer.
     */
    public void setCustomer(@Nullable final String customerId) {
        core.getCustomerManager().setCustomer(customerId);
    }

    /**
     * Sets the push token. Empty tokens are ignored.
     *
     * @param pushToken the push token.
     */
    public void setPushToken(@Nullable final String pushToken) {
        // A null or empty token is never forwarded, so it cannot replace a token already set on
        // the push client.
        if (!TextUtils.isEmpty(pushToken)) {
            getPushClient().setPushToken(pushToken);
        }
    }

    /**
     * Sets the region.
     *
     * @param region region to set.
     */
    public void setRegion(@Nullable final String region) {
        core.setRegion(region);
    }

    /**
     * Sets a new super attribute.
     *
     * @param key   super attribute key.
     * @param value super attribute value.
     */
    public void setSuperAttribute(@NonNull final String key, final float value) {
        core.setSuperAttribute(key, value);
    }

    /**
     * Sets a new super attribute.
     *
     * @param key   super attribute key.
     * @param value super attribute value.
     */
    public void setSuperAttribute(@NonNull final String key, final long value) {
        core.setSuperAttribute(key, value);
    }

    /**
     * Sets a new super attribute.
     *
     * @param key   super attribute key.
     * @param value super attribute value.
     */
    public void setSuperAttribute(@NonNull final String key, final int value) {
        core.setSuperAttribute(key, value);
    }

    /**
     * Sets a new super attribute.
     *
     * @param key   super attribute key.
     * @param value super attribute value.
     */
    public void setSuperAttribute(@NonNull final String key, final double value) {
        core.setSuperAttribute(key, value);
    }

    /**
     * Sets a new super attribute.
     *
     * @param key   super attribute key.
     * @param value super attribute value.
     */
    public void setSuperAttribute(@NonNull final String key, final boolean value) {
        core.setSuperAttribute(key, value);
    }

    /**
     * Sets a new super attribute.
     *
     * @param key   super attribute key.
     * @param value super attribute value.
     */
    public void setSuperAttribute(@NonNull final String key, @NonNull final Date value) {
        core.setSuperAttribute(key, value);
    }

    /**
     * Sets the current customer.
     *
     * @param customerId     The unique id of the customer.
     * @param customerAttributes The customerAttributes of the customer.
     */
    public void setCustomer(@Nullable final String customerId, @Nullable final CustomerAttributes customerAttributes) {
        core.getCustomerManager().setCustomer(customerId, customerAttributes);
    }

    /**
     * Sets the current user.
     *
     * @param userId The unique id of the user.
     * @deprecated Use {@link #setCustomer(String)} instead.
     */
    @Deprecated
    public void setUser(@Nullable final String userId) {
        setCustomer(userId);
    }

    /**
     * Sets the current user.
     *
     * @param userId         The unique id of the user.
     * @param userAttributes The attributes of the user.
     * @deprecated Use {@link #setCustomer(String, CustomerAttributes)} instead.
     */
    @Deprecated
    public void setUser(@Nullable final String userId, @Nullable final UserAttributes userAttributes) {
        // UserAttributes is passed where CustomerAttributes is expected, so the deprecated user
        // API and the customer API store the same data.
        setCustomer(userId, userAttributes);
    }

    /**
     * Deep link event collector.
     *
     * @param uri the uri received at deep linking.
     * @deprecated in favor of {@link #collectDeeplinkLaunchedEvent(DeeplinkLaunchedAttributes)}
     */
    @Deprecated
    public void collectDeepLinkEvent(@Nullable Uri uri) {
        // The Uri is wrapped the same way as the Intent overload and ends in the same event.
        final DeeplinkLaunchedAttributes deeplinkLaunchedAttributes = new DeeplinkLaunchedAttributes(uri);
        collectDeeplinkLaunchedEvent(deeplinkLaunchedAttributes);
    }

    /**
     * Sets a new super attribute with a value given as String.
     *
     * @param name          Name of the super attribute.
     * @param stringifiedValue The value of the super attribute as String type.
     */
    public void setSuperAttribute(@NonNull String name, @NonNull String stringifiedValue) {
        core.setSuperAttribute(name, stringifiedValue);
    }

    /**
     * Updates the attributes of the current customer.
     *
     * @param customerAttributes The attributes of the customer.
     */
    public void updateCustomer(@NonNull CustomerAttributes customerAttributes) {
        core.getCustomerManager().updateCustomer(customerAttributes);
    }

    /**
     * You can use this method if you need to change the SDK language.
     *
     * @param locale your current application language. eg. Locale.ENGLISH
     */
    public void updateLanguage(@NonNull Locale locale) {
        core.updateLanguage(locale);
    }

    /**
     * Updates the attributes of the current user.
     *
     * @param userAttributes the attributes of the user.
     * @deprecated Use {@link #updateCustomer(CustomerAttributes)} instead.
     */
    @Deprecated
    public void updateUser(@NonNull UserAttributes userAttributes) {
        // This forwards to updateCustomer, so user and customer updates go through the same
        // customer manager.
        updateCustomer(userAttributes);
    }

    /**
     * Builder class for {@link AppConnect} class.
     */
    public static final class Builder {

        public final Application application;
        public final String sdkKey;
        public String framework;
        public String url;
        /**
         * -1 is what the config receives when withSessionDropDuration is never called.
         */
        public int sessionDropDuration = -1;
        public boolean eventCollectingDisabled;
        public AppConnectLogConfig logConfig;
        public AppConnectNetworkConfig networkConfig;
        public AppConnectNotificationConfig notificationConfig;
        /**
         * -1 is what the config receives when withEventStorageLimit is never called.
         */
        public int eventStorageLimit = -1;
        public boolean multipleInstanceMigration;
        public boolean databaseEncrypted;
        /**
         * This stays null unless withEncryptedDatabase sets it, and it is passed to the config
         * even when encryption is off.
         */
        public byte[] databaseEncryptionKey;
        public AppConnectAPMConfig apmConfig;
        public AppConnectSnapshotConfig snapshotConfig;
        public AppConnectScreenTrackingConfig screenTrackingConfig;
        public AppConnectInAppMessagingConfig inAppMessagingConfig;
        public AppConnectInboxConfig inboxConfig;
        public AppConnectAutoCaptureConfig autoCaptureConfig;

        /**
         * Creates builder with initial values.
         *
         * @param application the singleton {@link Application} from which AppConnect SDK can access application resources.
         * @param sdkKey      identifier for the application credentials.
         */
        public Builder(@NonNull final Application application, @NonNull final String sdkKey) {
            this.application = application;
            this.sdkKey = sdkKey;

            // The default log config is built from the sdkKey. withLogConfig replaces it
            // completely.
            logConfig = new AppConnectLogConfig(sdkKey);
            networkConfig = new AppConnectNetworkConfig();
            notificationConfig = new AppConnectNotificationConfig();
            screenTrackingConfig = new AppConnectScreenTrackingConfig();
            inAppMessagingConfig = new AppConnectInAppMessagingConfig();
            apmConfig = new AppConnectAPMConfig();
            // The default snapshot config is created with an empty array.
            snapshotConfig = new AppConnectSnapshotConfig(new String[0]);
            inboxConfig = new AppConnectInboxConfig();
            autoCaptureConfig = new AppConnectAutoCaptureConfig();

            // withLanguage ignores its argument, so this call leaves every field unchanged.
            withLanguage(Locale.getDefault());
        }

        /**
         * Instantiates the {@link AppConnect}. This operation can be executed once with the same sdkKey.
         *
         * @return the instance of the {@link AppConnect}
         */
        public AppConnect build() {
            // TextUtils.isEmpty guards the key before any id generation, logging or file work
            // happens.
            if (TextUtils.isEmpty(sdkKey)) {
                throw new IllegalArgumentException("sdkKey cannot be empty.");
            }

            // The logger is built from logConfig as it stands when build() is called, so
            // withLogConfig has to come before build().
            final ConnectLog logger = new ConnectLog(logConfig);
            final HashUtil hashUtil = AppConnectHashUtil.getInstance();
            final SecureInstanceIdGenerator secureInstanceIdGenerator = new SecureInstanceIdGenerator(hashUtil);
            final LegacyInstanceIdGenerator fallbackInstanceIdGenerator = new LegacyInstanceIdGenerator();
            boolean usingSecureIdFlow = true;

            // The secure generator is tried first. An empty result switches to the legacy
            // generator and clears usingSecureIdFlow, which later decides whether files get
            // renamed.
            String instanceId = secureInstanceIdGenerator.generate(sdkKey);
            if (TextUtils.isEmpty(instanceId)) {
                logger.error("Could not generate secure instance-id, fallback to non-secure instance id");
                instanceId = fallbackInstanceIdGenerator.generate(sdkKey);
                usingSecureIdFlow = false;
            } else {
                logger.debug("Generated secure instance-id successfully");
            }

            final AppConnectConfig sdkConfig = new AppConnectConfig(sdkKey, instanceId, logger);

            // The duplicate check is keyed by the derived instance id and runs before
            // ApplicationContextProvider.init and any migration. A second build() with a key
            // already in use throws without touching any files.
            final AppConnect instance = AppConnectHolder.getInstance(sdkConfig.getInstanceId());
            if (instance != null) {
                throw new IllegalArgumentException("sdkKey is already in use by another instance");
            }

            // The context provider must be initialised here, before getInstance below, the
            // migrations and the AppConnect constructor, because all of them read the application
            // context from it.
            ApplicationContextProvider.init(application);
            final ApplicationContextProvider contextProvider = ApplicationContextProvider.getInstance();
            final Encoder hexEncoder = AppConnectEncoderProvider.getHexEncoder();

            // The multiple-instance migration runs before the secure-id rename, so the renames
            // below operate on whatever file names it leaves behind.
            if (multipleInstanceMigration) {
                new LegacyMigrationHelper().applyMigrationForMultipleInstance(contextProvider, sdkConfig.getInstanceId());

                final AppConnectDatabaseMigrationHelper multipleDatabaseMigrationHelper =
                        new AppConnectDatabaseMigrationHelper(contextProvider, sdkConfig, hexEncoder, logger);

                multipleDatabaseMigrationHelper.applyMultipleInstanceMigrations();
            }

            // This runs only when the secure generator produced an id. On the fallback path the
            // instance id already is the legacy id, so there is nothing to rename.
            if (usingSecureIdFlow) {
                // sdk has generated secure id successfully; files named after the legacy id are renamed
                final String md5InstanceId = fallbackInstanceIdGenerator.generate(sdkKey);

                final File rootDataDir = contextProvider.getRootDataDirectory();
                final File contextFilesDir = contextProvider.getContext().getFilesDir();
                final Logger taggedLogger = new ConnectTaggedLog(logger, "b7");

                // If the root data directory is null, missing or unreadable, the whole rename
                // migration is skipped with one error and build() carries on under the secure id.
                // Files still named after the legacy id are then left alone.
                if (rootDataDir == null || !rootDataDir.exists() || !rootDataDir.canRead()) {
                    taggedLogger.error("Cannot apply migration, root data directory is not accessible");
                } else if (contextFilesDir == null || !contextFilesDir.exists() || !contextFilesDir.canRead()) {
                    taggedLogger.error("Cannot apply migration, files directory is not accessible");
                } else {
                    taggedLogger.debug("Migration will be applied if necessary.");

                    taggedLogger.debug("Migration will be applied for shared preferences if necessary");

                    final File sharedPrefsDir = new File(rootDataDir, "shared_prefs");
                    final File[] prefFiles = sharedPrefsDir.listFiles();
                    final List<File> existingPreferences;

                    // File.listFiles returns null when the path is not a directory or cannot be
                    // read. Both that case and an empty folder give an empty list, and the rename
                    // step is skipped.
                    if (prefFiles == null || prefFiles.length == 0) {
                        existingPreferences = Collections.emptyList();
                    } else {
                        existingPreferences = new ArrayList<>(prefFiles.length);
                        for (final File prefFile : prefFiles) {
                            // Only regular files are collected. Subdirectories inside shared_prefs
                            // are never renamed.
                            if (prefFile.isFile()) {
                                existingPreferences.add(prefFile);
                            }
                        }
                    }

                    final List<File> prefsToMigrate = new ArrayList<>(existingPreferences.size());

                    for (final File existingPreference : existingPreferences) {
                        // Only names that start with the legacy id are picked up. Once they are
                        // renamed they no longer match, so a later build() finds nothing and logs
                        // that migration is not necessary.
                        if (existingPreference.getName().startsWith(md5InstanceId)) {
                            prefsToMigrate.add(existingPreference);
                        }
                    }

                    if (prefsToMigrate.isEmpty()) {
                        taggedLogger.debug("Migration for shared preferences not necessary, skipping");
                    } else {
                        taggedLogger.debug(
                                StringBuilderFactory.create("Migration will be applied for ")
                                        .append(prefsToMigrate.size())
                                        .append(" shared preferences files.")
                                        .toString()
                        );

                        for (final File fileToMigrate : prefsToMigrate) {
                            // SecurityException is caught per file, so one denied rename does not
                            // stop the remaining files. Any other exception is not caught and
                            // escapes build().
                            try {
                                final String oldFileName = fileToMigrate.getName();
                                // oldFile holds the parent directory, not the file. The renamed
                                // file therefore stays in the same folder, and only its name
                                // changes.
                                final File oldFile = fileToMigrate.getParentFile();
                                // String.replace swaps every occurrence of md5InstanceId in the
                                // name, not only the leading one. For example, "<legacy
                                // id>_events" becomes "<secure id>_events", and the rest of the
                                // name is kept as is.
                                final String newFileName = oldFileName.replace(md5InstanceId, instanceId);
                                final File newFile = new File(oldFile, newFileName);

                                // File.renameTo reports failure by returning false rather than
                                // throwing. A failure is logged and the loop moves on, so the old
                                // file stays under its legacy name and later files are still
                                // tried.
                                if (!fileToMigrate.renameTo(newFile)) {
                                    taggedLogger.error(
                                            new StringBuilder()
                                                    .append("Could not migrate ")
                                                    .append(oldFileName)
                                                    .toString()
                                    );
                                } else {
                                    taggedLogger.debug("Migrated the following file to use secure instance id", oldFileName);
                                }
                            } catch (final SecurityException e) {
                                taggedLogger.error(
                                        new StringBuilder()
                                                .append("Could not migrate ")
                                                .append(fileToMigrate)
                                                .toString(),
                                        e
                                );
                            }
                        }
                        taggedLogger.debug("Migration completed for shared preferences files");
                    }
                    taggedLogger.debug("Migration will be applied for database files if necessary");

                    final File databaseDir = new File(rootDataDir, "databases");
                    final File[] dbFiles = databaseDir.listFiles();
                    final List<File> allDbFiles;

                    if (dbFiles == null || dbFiles.length == 0) {
                        allDbFiles = Collections.emptyList();
                    } else {
                        allDbFiles = new ArrayList<>(dbFiles.length);
                        for (final File dbFile : dbFiles) {
                            if (dbFile.isFile()) {
                                allDbFiles.add(dbFile);
                            }
                        }
                    }

                    final List<File> dbsToMigrate = new ArrayList<>(allDbFiles.size());

                    for (final File dbFile : allDbFiles) {
                        if (dbFile.getName().startsWith(md5InstanceId)) {
                            dbsToMigrate.add(dbFile);
                        }
                    }

                    if (dbsToMigrate.isEmpty()) {
                        taggedLogger.debug("Migration for database not necessary, skipping");
                    } else {
                        taggedLogger.debug(
                                StringBuilderFactory.create("Migration will be applied for ")
                                        .append(dbsToMigrate.size())
                                        .append(" database files.")
                                        .toString()
                        );

                        for (final File fileToMigrate : dbsToMigrate) {
                            try {
                                final String oldFileName = fileToMigrate.getName();
                                final File oldFile = fileToMigrate.getParentFile();
                                final String newFileName = oldFileName.replace(md5InstanceId, instanceId);
                                final File newFile = new File(oldFile, newFileName);

                                if (!fileToMigrate.renameTo(newFile)) {
                                    taggedLogger.error(
                                            new StringBuilder()
                                                    .append("Could not migrate ")
                                                    .append(oldFileName)
                                                    .toString()
                                    );
                                } else {
                                    taggedLogger.debug("Migrated the following file to use secure instance id", oldFileName);
                                }
                            } catch (final SecurityException e) {
                                taggedLogger.error(
                                        new StringBuilder()
                                                .append("Could not migrate ")
                                                .append(fileToMigrate)
                                                .toString(),
                                        e
                                );
                            }
                        }

                        taggedLogger.debug("Migration completed for database files");
                    }

                    taggedLogger.debug("Migration will be applied for remote config files if necessary");
                    // The old and new folder names share the same fixed suffix and differ only in
                    // the id passed to DatabaseNameProvider.concat. The whole folder is keyed by
                    // the id, so no name filter is applied to its files.
                    final String oldRemoteConfigDirName = DatabaseNameProvider.concat(md5InstanceId, "connect/a9b90a89a55dd40421790c6cab7978713ee80114");
                    final File oldRemoteConfigDir = new File(contextFilesDir, oldRemoteConfigDirName);

                    final String newRemoteConfigDirName = DatabaseNameProvider.concat(instanceId, "connect/a9b90a89a55dd40421790c6cab7978713ee80114");
                    final File newRemoteConfigDir = new File(contextFilesDir, newRemoteConfigDirName);
                    // The target folder is created before moving files into it. If mkdirs fails,
                    // the error is logged and the loop below still runs, and each rename then
                    // fails and is logged on its own.
                    if (!newRemoteConfigDir.exists()) {
                        if (!newRemoteConfigDir.mkdirs()) {
                            taggedLogger.error("Could not create directories for the new remote config", newRemoteConfigDir.getPath());
                        }
                    }
                    final File[] allFiles = oldRemoteConfigDir.listFiles();
                    final List<File> existingRemoteConfigFiles;

                    if (allFiles == null || allFiles.length == 0) {
                        existingRemoteConfigFiles = Collections.emptyList();
                    } else {
                        existingRemoteConfigFiles = new ArrayList<>(allFiles.length);
                        for (final File remoteConfigFile : allFiles) {
                            if (remoteConfigFile.isFile()) {
                                existingRemoteConfigFiles.add(remoteConfigFile);
                            }
                        }
                    }

                    // Files keep their names and only move to the new folder. The old folder
                    // itself is not removed here.
                    for (final File file : existingRemoteConfigFiles) {
                        final String oldFileName = file.getName();
                        final File newFile = new File(newRemoteConfigDir, oldFileName);

                        try {
                            // renameTo across the two folders reports failure by returning false,
                            // and that case is logged the same way as a thrown SecurityException.
                            if (!file.renameTo(newFile)) {
                                taggedLogger.error(
                                        new StringBuilder()
                                                .append("Could not migrate ")
                                                .append(file.getPath())
                                                .toString()

                                );
                            } else {
                                taggedLogger.debug("Migrated the following file to use secure instance id", newFile.getPath());
                            }
                        } catch (final SecurityException e) {
                            taggedLogger.error(
                                    StringBuilderFactory.create("Could not migrate ")
                                            .append(file.getPath())
                                            .toString(),
                                    e
                            );
                        }
                    }

                    taggedLogger.debug("Migration completed for remote config files");
                    taggedLogger.debug("Migration completed");
                }
            }

            // Builder values are copied into the config only after the id and migration steps.
            // Those steps see only the sdkKey, the instance id and the logger.
            sdkConfig.framework = framework;
            sdkConfig.setSessionDropDuration(sessionDropDuration);
            sdkConfig.serverUrl = url;
            sdkConfig.setNetworkConfig(networkConfig);
            sdkConfig.setEventCollectingDisabled(eventCollectingDisabled);
            sdkConfig.setNotificationConfig(notificationConfig);
            sdkConfig.setEventStorageLimit(eventStorageLimit);
            sdkConfig.setAPMConfig(apmConfig);
            sdkConfig.setAppConnectSnapshotConfig(snapshotConfig);
            sdkConfig.setScreenTrackingConfig(screenTrackingConfig);
            sdkConfig.setInAppMessagingConfig(inAppMessagingConfig);
            sdkConfig.setAppConnectInboxConfig(inboxConfig);
            sdkConfig.setAppConnectAutoCaptureConfig(autoCaptureConfig);
            // The encryption flag and key must be set before applyDatabaseEncryptionMigrations
            // below, which reads them from sdkConfig.
            sdkConfig.setDatabaseEncryptionStatus(databaseEncrypted);
            sdkConfig.setDatabaseEncryptionKey(databaseEncryptionKey);

            final AppConnectDatabaseMigrationHelper databaseMigrationHelper =
                    new AppConnectDatabaseMigrationHelper(contextProvider, sdkConfig, hexEncoder, logger);

            databaseMigrationHelper.applyDatabaseEncryptionMigrations();

            // Service state held for this instance id is cleared before the new AppConnect builds
            // its clients.
            AppConnectServiceProvider.clear(sdkConfig.getInstanceId());

            final AppConnect instanceToPut = new AppConnect(sdkConfig, logger);
            // The instance is registered only after the constructor returns. If construction
            // throws, nothing is stored, and a later build() with the same key is not blocked by
            // the duplicate check.
            AppConnectHolder.putInstance(instanceToPut);
            return instanceToPut;
        }

        /**
         * Configures the APM client.
         *
         * @param config The APM config
         * @return {@link AppConnect.Builder} instance.
         */
        public Builder withAPMConfig(@NonNull final AppConnectAPMConfig config) {
            apmConfig = config;
            return this;
        }

        /**
         * Sets the auto capture configuration.
         *
         * @param config The auto capture config
         * @return {@link AppConnect.Builder} instance.
         */
        public Builder withAutoCaptureConfig(@NonNull final AppConnectAutoCaptureConfig config) {
            autoCaptureConfig = config;
            return this;
        }

        /**
         * Sets a flag to identify if database encryption is required.
         * If true passed key will be used to encrypt database.
         *
         * @param encrypted           true if database should be encrypted false otherwise
         * @param databaseEncryptionKey The key to be used for encryption. Must be byte array.
         * @return {@link AppConnect.Builder} instance
         */
        public Builder withEncryptedDatabase(final boolean encrypted, @Nullable final byte[] databaseEncryptionKey) {
            // The flag and key are stored together. The key is read only later, by the encryption
            // migration in build().
            this.databaseEncrypted = encrypted;
            this.databaseEncryptionKey = databaseEncryptionKey;

            return this;
        }

        /**
         * Sets a flag to specify if event collection is disabled for the application.
         *
         * @param eventCollectingDisabled A boolean value that specifies if event collection should be disabled,
         *                                or not.
         *                                Defaults to {@code false}.
         * @return {@link AppConnect.Builder} instance
         */
        public Builder withEventCollectingDisabled(final boolean eventCollectingDisabled) {
            this.eventCollectingDisabled = eventCollectingDisabled;
            return this;
        }

        /**
         * Sets the event storage limit.
         *
         * @param limit the event storage limit.
         * @return {@link AppConnect.Builder} instance
         */
        public Builder withEventStorageLimit(final int limit) {
            this.eventStorageLimit = limit;
            return this;
        }

        /**
         * Sets foundation client framework.
         *
         * @param framework framework name.
         * @return {@link AppConnect.Builder} instance
         */
        public Builder withFramework(@NonNull final String framework) {
            this.framework = framework;
            return this;
        }

        /**
         * Sets the in-app messaging configuration.
         *
         * @param config The in-app messaging config.
         * @return {@link AppConnect.Builder} instance.
         */
        public Builder withInAppMessagingConfig(@NonNull final AppConnectInAppMessagingConfig config) {
            this.inAppMessagingConfig = config;
            return this;
        }

        /**
         * Sets the inbox configuration.
         *
         * @param config The inbox config.
         * @return {@link AppConnect.Builder} instance.
         */
        public Builder withInboxConfig(@NonNull final AppConnectInboxConfig config) {
            this.inboxConfig = config;
            return this;
        }

        /**
         * Sets the log configuration.
         *
         * @param logConfig the log configuration
         * @return {@link AppConnect.Builder} instance
         */
        public Builder withLogConfig(@NonNull final AppConnectLogConfig logConfig) {
            this.logConfig = logConfig;
            return this;
        }

        /**
         * Intended to be used only if multiple sdks were initialized before and their
         * data need to be migrated.
         *
         * @param multipleInstanceMigration true if the multiple instance migration should be applied
         * @return {@link AppConnect.Builder} instance
         */
        public Builder withMultipleInstanceMigration(final boolean multipleInstanceMigration) {
            this.multipleInstanceMigration = multipleInstanceMigration;
            return this;
        }

        /**
         * Specifies the configuration used for network requests.
         *
         * @param networkConfig the configuration
         * @return {@link AppConnect.Builder} instance
         */
        public Builder withNetworkConfig(@NonNull final AppConnectNetworkConfig networkConfig) {
            this.networkConfig = networkConfig;
            return this;
        }

        /**
         * Specifies the notification configuration.
         *
         * @param notificationConfig the config instance
         * @return {@link AppConnect.Builder} instance
         */
        public Builder withNotificationConfig(@NonNull final AppConnectNotificationConfig notificationConfig) {
            this.notificationConfig = notificationConfig;
            return this;
        }

        /**
         * Configures the {@link AppConnectScreenTrackingConfig}.
         */
        public Builder withScreenTrackingConfig(@NonNull final AppConnectScreenTrackingConfig config) {
            this.screenTrackingConfig = config;
            return this;
        }

        /**
         * Sets the session drop duration.
         *
         * @param duration the session drop duration.
         * @return {@link AppConnect.Builder} instance
         */
        public Builder withSessionDropDuration(final int duration) {
            this.sessionDropDuration = duration;
            return this;
        }

        /**
         * Creates the configuration for the snapshot client.
         *
         * @param snapshotConfig configuration
         * @return {@link AppConnect.Builder} instance.
         */
        public Builder withSnapshotConfig(@NonNull final AppConnectSnapshotConfig snapshotConfig) {
            this.snapshotConfig = snapshotConfig;
            return this;
        }

        /**
         * Sets the AppConnect server URL.
         *
         * @param url The URL to where AppConnect commands will be sent.
         * @return {@link AppConnect.Builder} instance
         */
        public Builder withUrl(@NonNull final String url) {
            this.url = url;
            return this;
        }

        /**
         * Accepts a locale; the given locale is not used.
         *
         * @param locale current application language.
         * @return {@link AppConnect.Builder} instance
         */
        public Builder withLanguage(@NonNull Locale locale) {
            // The locale is dropped. The SDK language is taken from the device in the AppConnect
            // constructor or changed later through updateLanguage.
            return this;
        }
    }
}
