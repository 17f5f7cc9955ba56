package com.valranix.appconnect.sdk.core;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.analytics.screentracking.ScreenTrackerClient;
import com.valranix.appconnect.sdk.analytics.session.AppConnectSessionStateController;
import com.valranix.appconnect.sdk.core.customer.AppConnectCustomerManager;
import com.valranix.appconnect.sdk.core.event.AppConnectEventManager;
import com.valranix.appconnect.sdk.core.event.AttributeBuilder;
import com.valranix.appconnect.sdk.core.event.CartAttributes;
import com.valranix.appconnect.sdk.core.event.ClearCartAttributes;
import com.valranix.appconnect.sdk.core.event.DeeplinkLaunchedAttributes;
import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.core.event.EventBuilder;
import com.valranix.appconnect.sdk.core.event.PurchaseAttributes;
import com.valranix.appconnect.sdk.core.event.SearchAttributes;
import com.valranix.appconnect.sdk.core.event.StartCheckoutAttributes;
import com.valranix.appconnect.sdk.core.event.ViewCategoryAttributes;
import com.valranix.appconnect.sdk.core.event.ViewProductAttributes;
import com.valranix.appconnect.sdk.core.event.WishListAttributes;
import com.valranix.appconnect.sdk.snapshot.SnapshotData;
import com.valranix.appconnect.sdk.util.DelayedTaskExecutor;
import com.valranix.appconnect.sdk.util.device.AppConnectDeviceManager;
import com.valranix.appconnect.sdk.util.packaging.AppConnectPackageManager;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Single entry point for collecting events, managing super attributes, location fields and
 * subscriptions for one instance. AppConnectCoreProvider builds it as an AppConnectCoreImpl, which
 * gets every collaborator through CoreDependencies.
 */
public interface AppConnectCore {

  /**
   * Collects an <b>AddToCart</b> event to the API.
   *
   * @param addToCartAttributes The {@link CartAttributes} object for <b>AddToCart</b>
   *                            event type.
   */
  void collectAddToCartEvent(final CartAttributes addToCartAttributes);

  /**
   * Collects an <b>AddToWishlist</b> event to the API.
   *
   * @param wishListAttributes The {@link WishListAttributes} object for <b>AddToWishlist</b>
   *                           event type.
   */
  void collectAddToWishListEvent(final WishListAttributes wishListAttributes);

  /**
   * Sets client device language to be used in API.
   *
   * @param locale The {@link Locale} object indicating new language value.
   */
  void updateLanguage(final Locale locale);

  /**
   * Collects an <b>ClearCart</b> event to the API.
   *
   * @param clearCartAttributes The {@link ClearCartAttributes} object for <b>ClearCart</b>
   *                            event type.
   */
  void collectClearCartEvent(final ClearCartAttributes clearCartAttributes);

  /**
   * Collects an <b>RemoveFromCart</b> event to the API.
   *
   * @param removeFromCartAttributes The {@link CartAttributes} object for <b>RemoveFromCart</b>
   *                                 event type.
   */
  void collectRemoveFromCartEvent(final CartAttributes removeFromCartAttributes);

  /**
   * Collects an <b>RemoveFromWishlist</b> event to the API.
   *
   * @param wishListAttributes The {@link WishListAttributes} object for <b>RemoveFromWishlist</b>
   *                           event type.
   */
  void collectRemoveFromWishListEvent(final WishListAttributes wishListAttributes);

  /**
   * Collects an <b>Purchase/Order</b> event to the API.
   *
   * @param purchaseAttributes The {@link PurchaseAttributes} object for <b>Purchase/Order</b>
   *                           event type.
   */
  void collectPurchaseEvent(final PurchaseAttributes purchaseAttributes);

  /**
   * Collects an <b>Search</b> event to the API.
   *
   * @param searchAttributes The {@link SearchAttributes} object for <b>Search</b>
   *                         event type.
   */
  void collectSearchEvent(final SearchAttributes searchAttributes);

  /**
   * Collects an <b>ViewCategory</b> event to the API.
   *
   * @param viewCategoryAttributes A {@link ViewCategoryAttributes} object for <b>ViewCategory</b>
   *                               event type.
   */
  void collectViewCategoryEvent(final ViewCategoryAttributes viewCategoryAttributes);

  /**
   * Collects an <b>ViewProduct</b> event to the API.
   *
   * @param viewProductAttributes The {@link ViewProductAttributes} object for <b>ViewProduct</b>
   *                              event type.
   */
  void collectViewProductEvent(final ViewProductAttributes viewProductAttributes);

  /**
   * Collects an <b>StartedCheckout</b> event to the API.
   *
   * @param startCheckoutAttributes The {@link StartCheckoutAttributes} object for <b>StartCheckout</b>
   *                                event type.
   */
  void collectStartCheckoutEvent(final StartCheckoutAttributes startCheckoutAttributes);

  /**
   * Collects an internal analytic event to the API.
   *
   * @param eventType  A {@link String} showing the type of the event.
   * @param attributes An object including the additional attributes of the event which has been created with {@link AttributeBuilder}.
   */
  void collectInternalEvent(final String eventType, final AttributeBuilder attributes);

  /**
   * Collects an internal analytic event to the API.
   *
   * @param eventType A {@link String} showing the type of the event.
   */
  void collectInternalEvent(final String eventType);

  /**
   * @return AppConnectEventManager for internal purposes.
   */
  AppConnectEventManager getEventManager();

  /**
   * Collects an analytic event to the API.
   *
   * @param eventType  A {@link String} showing the type of the event as a confined value.
   * @param attributes An object including the additional attributes of the event which has been created with {@link AttributeBuilder}.
   */
  void collectEvent(final String eventType, final AttributeBuilder attributes);

  /**
   * Collects an analytic event to the API. When this method is called AppConnect will create a
   * custom event.
   *
   * @param customEventDraft A {@link EventBuilder} containing eventType and attributes.
   */
  void collectEvent(final EventBuilder customEventDraft);

  /**
   * Collects an already built analytic {@link Event} to the API.
   *
   * @param event The {@link Event} to be collected.
   */
  void collectEvent(final Event event);

  /**
   * Collects an analytic event to the API.
   *
   * @param eventType A {@link String} showing the type of the event as a confined value.
   */
  void collectEvent(final String eventType);

  /**
   * Three separate dispatch entry points. ApmDispatchManager.Request has one value for each of
   * plain, heuristic and soft immediate dispatch, and APM subscribers register through
   * subscribeToAPMDispatchRequests.
   */
  void dispatchEvents();

  void dispatchAPMEvents();

  /**
   * Kept apart from dispatchEvents, in the same way that ApmDispatchManager sends
   * REQUEST_SOFT_IMMEDIATE_DISPATCH apart from REQUEST_DISPATCH.
   */
  void softImmediateDispatch();

  /**
   * Collects an <b>DeeplinkLaunched</b> event to the API.
   *
   * @param purchaseAttributes The {@link DeeplinkLaunchedAttributes} object for <b>DeeplinkLaunched</b>
   *                           event type.
   */
  void collectDeeplinkLaunchedEvent(final DeeplinkLaunchedAttributes purchaseAttributes);

  /**
   * Assigns {@code key,value} pair as a super attribute. Super attributes are injected
   * into event attributes automatically as a key value payload.
   */
  void setSuperAttribute(final String key, final String value);

  /**
   * Same as {@link #setSuperAttribute(String, String)} except it takes a {@link Long}
   * value argument.
   */
  void setSuperAttribute(final String key, final long value);

  /**
   * Same as {@link #setSuperAttribute(String, String)} except it takes a {@link Double}
   * value argument.
   */
  void setSuperAttribute(final String key, final double value);

  /**
   * Same as {@link #setSuperAttribute(String, String)} except it takes a {@link Integer}
   * value argument.
   */
  void setSuperAttribute(final String key, final int value);

  /**
   * Same as {@link #setSuperAttribute(String, String)} except it takes a {@link Float}
   * value argument.
   */
  void setSuperAttribute(final String key, final float value);

  /**
   * Same as {@link #setSuperAttribute(String, String)} except it takes a {@link Boolean}
   * value argument.
   */
  void setSuperAttribute(final String key, final boolean value);

  /**
   * Same as {@link #setSuperAttribute(String, String)} except it takes a {@link Date}
   * value argument.
   */
  void setSuperAttribute(final String key, final Date value);

  /**
   * Clears super attribute with given key.
   *
   * @param key key of a super attribute which was setted.
   */
  void clearSuperAttribute(final String key);

  /**
   * Sets the coordinates.
   *
   * @param latitude  The latitude.
   * @param longitude The longitude.
   * @see #clearCoordinates()
   */
  void setCoordinates(final double latitude, final double longitude);

  /**
   * Clears coordinates.
   *
   * @see #setCoordinates(double, double)
   */
  void clearCoordinates();

  /**
   * Sets the city value.
   *
   * @param city The city value as {@link String}.
   * @see #clearCity()
   */
  void setCity(final String city);

  /**
   * Clears city value.
   *
   * @see #setCity(String)
   */
  void clearCity();

  /**
   * Sets the country value.
   *
   * @param country The country value as {@link String}.
   * @see #clearCountry()
   */
  void setCountry(final String country);


  /**
   * Clears the country value.
   *
   * @see #setCountry(String)
   */
  void clearCountry();

  /**
   * Sets the region. Islands that are not tied to any continent can be determined with the region
   * information
   * (such as Galapagos in the South America or Hawaii in North America)
   *
   * @param region The region value as {@link String}.
   */
  void setRegion(final String region);

  /**
   * Clears the region value.
   *
   * @see #setRegion(String)
   */
  void clearRegion();

  /**
   * Sets the continent value.
   *
   * @param continent The continent value as {@link String}.
   */
  void setContinent(final String continent);

  /**
   * Clears the continent value.
   *
   * @see #setContinent(String)
   */
  void clearContinent();

  /**
   * Gets the core AppConnect device manager for internal purpose.
   *
   * @return The {@link AppConnectDeviceManager} instance.
   */
  AppConnectDeviceManager getDeviceManager();

  /**
   * Gets the core AppConnect package manager for internal purpose.
   *
   * @return The {@link AppConnectPackageManager} instance.
   */
  AppConnectPackageManager getPackageManager();

  /**
   * Subscribes event {@link Subscriber} to the AppConnect for tracking the events. If the
   * {@link Subscriber}
   * subscribed to given events their {@code onEvent} callback will be called with relevant
   * {@link Event}.
   *
   * @param eventSubscriber The {@link Subscriber} object for tracking the process.
   * @param eventTypes      {@link List} of Event types to listen.
   * @see Subscriber
   */
  void subscribeToEvents(final Subscriber<Event> eventSubscriber, final List<String> eventTypes);

  /**
   * Subscribes APM dispatch request {@link Subscriber} to the AppConnect for internal purpose.
   * The {@link Subscriber} will be notified with relevant
   * {@link ApmDispatchManager.Request}.
   *
   * @param requestSubscriber The {@code ApmDispatchRequest} {@link Subscriber} object for tracking the process.
   * @see Subscriber
   */
  void subscribeToAPMDispatchRequests(
    final Subscriber<ApmDispatchManager.Request> requestSubscriber);

  /**
   * Unsubscribes event {@link Subscriber} to the AppConnect for tracking the events.
   *
   * @param eventSubscriber The {@code eventSubscriber} {@link Subscriber} object for tracking the process.
   */
  void unsubscribeFromEvents(final Subscriber<Event> eventSubscriber);

  /**
   * Gets the {@link DelayedTaskExecutor} for a given instance.
   *
   * @return The {@link DelayedTaskExecutor} instance.
   */
  DelayedTaskExecutor getDelayedTaskExecutor();

  /**
   * The provider's CoreDependencies calls AppConnectSessionStateControllerProvider on each lookup.
   * Whether repeated lookups share one controller depends on that provider.
   */
  AppConnectSessionStateController getSessionStateController();

  /**
   * Provides an instance of {@link AppConnectCustomerManager}.
   *
   * @return {@link AppConnectCustomerManager} object.
   */
  AppConnectCustomerManager getCustomerManager();

  /**
   * Requests a heuristic check for dispatching stored events.
   */
  void heuristicCheckForDispatch();

  /**
   * Collects a snapshot data into internal configuration flow.
   *
   * @param snapshotData Valid {@link SnapshotData} variation with data.
   */
  void notifySnapshotDataSubscribers(final SnapshotData snapshotData);

  /**
   * Event subscription for snapshot data.
   *
   * @param subscriber valid subscriber instance.
   * @see #notifySnapshotDataSubscribers(SnapshotData) for more information.
   */
  void subscribeToSnapshotData(final Subscriber<SnapshotData> subscriber);

  /**
   * Sets the event collection is disabled.
   *
   * @param disabled True for disabling event collection otherwise false.
   */
  void setEventCollectionDisabled(final boolean disabled);

  /**
   * Gets the configuration reference from internal usage.
   *
   * @return {@link AppConnectConfig} reference.
   */
  AppConnectConfig getAppConnectConfig();

  /**
   * Gets the screen tracker client for configuration purposes.
   *
   * @return {@link ScreenTrackerClient} instance.
   */
  ScreenTrackerClient getScreenTrackerClient();
}
