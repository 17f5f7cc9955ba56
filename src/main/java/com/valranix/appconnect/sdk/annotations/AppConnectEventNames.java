package com.valranix.appconnect.sdk.annotations;

/**
 * This enum class includes the AppConnect pre-defined event names.
 */
public enum AppConnectEventNames
{
    /**
     * Used for sending client session start event.
     */
    CLIENT_SESSION_START("clientSessionStart"),

    /**
     * Used for sending client session stop event.
     */
    CLIENT_SESSION_STOP("clientSessionStop"),

    /**
     * Used for sending an event when a push notification is opened by the user.
     */
    NOTIFICATION_OPEN("notificationOpen"),

    /**
     * Used for sending an event when a push notification is dismissed by the user.
     */
    NOTIFICATION_DISMISSED("notificationDismiss"),

    /**
     * Used for sending an event when a push notification is received by the app.
     */
    NOTIFICATION_RECEIVED("notificationReceived"),

    /**
     * Used for sending an event when a push notification button is clicked.
     */
    NOTIFICATION_BUTTON_CLICK("notificationButtonClick"),

    /**
     * Used for sending an event when an in app message is read.
     */
    IN_APP_MESSAGE_READ("inappMessageRead"),

    /**
     * Used for sending an event when an in app message button is clicked by the user.
     */
    IN_APP_MESSAGE_BUTTON_CLICK("inappMessageButtonClick"),

    /**
     * Used for sending an event when an in app message is closed.
     */
    IN_APP_MESSAGE_CLOSE("inappMessageClose"),

    /**
     * Used for sending an event when an activity (page) is opened by the user.
     */
    VIEW_START("viewStart"),

    /**
     * Used for sending an event when an activity (page) is closed.
     */
    VIEW_STOP("viewStop"),

    /**
     * Used for sending an event when the language of the mobile device is changed.
     */
    UPDATE_LANGUAGE("device.update.language"),

    /**
     * Used for sending an event when the push token is changed.
     */
    UPDATE_PUSH_TOKEN("device.update.pushToken"),

    /**
     * Used for sending an event when the subscription settings of the user is changed.
     */
    UPDATE_SETTINGS("device.update.settings"),

    /**
     * Used for sending an event when a user is blocked.
     */
    UPDATE_BLOCKED("device.update.blocked"),

    /**
     * Used for sending an event when a user is unblocked.
     */
    UPDATE_UNBLOCKED("device.update.unblocked"),

    /**
     * Used for sending an event for user updates.
     */
    USER_UPDATE("user.update"),

    /**
     * Used for sending an event when the application is opened by user for the first time.
     */
    FIRST_OPEN("firstOpen"),

    /**
     * Used for sending the result of an HTTP request.
     */
    HTTP_CALL("httpCall"),

    /**
     * Used for sending an event when an HTTP request related error occurs.
     */
    NETWORK_ERROR("networkError"),

    /**
     * Used for sending an event when a deep link URL is launched by the application.
     */
    DEEPLINK_LAUNCHED("deeplinkLaunched"),

    /**
     * Used for sending an event when a specific goal is achieved by the user.
     */
    GOAL_ACHIEVED("goalAchieved"),

    /**
     * Used for sending an event when a purchase action takes place.
     */
    PURCHASE("purchase"),

    /**
     * Used for sending an event when a search action takes place.
     */
    SEARCH("search"),

    /**
     * Used for sending an event when a product is viewed by the user.
     */
    VIEW_PRODUCT("viewProduct"),

    /**
     * Used for sending an event when a category is viewed by the user.
     */
    VIEW_CATEGORY("viewCategory"),

    /**
     * Used for sending an event when a product is added to the shopping cart.
     */
    ADD_TO_CART("addToCart"),

    /**
     * Used for sending an event when a product is removed from the shopping cart.
     */
    REMOVE_FROM_CART("removeFromCart"),

    /**
     * Used for sending an event when the shopping cart is cleared.
     */
    CLEAR_CART("clearCart"),

    /**
     * Used for sending an event when the checkout starts.
     */
    START_CHECKOUT("startCheckout"),

    /**
     * Used for sending an event when a product is added to the wish list.
     */
    ADD_TO_WISH_LIST("addToWishList"),

    /**
     * Used for sending an event when a product is removed from the wish list.
     */
    REMOVE_FROM_WISH_LIST("removeFromWishList"),

    /**
     * Used for sending an event when in app messages are fetched.
     */
    IN_APP_MESSAGES_FETCHED("inappMessagesFetched"),


    /**
     * Used for sending an event when a button is clicked.
     */
    BUTTON_CLICK("buttonClick"),

    /**
     * Used for sending an event when a text field's content is changed.
     */
    TEXT_CHANGE("textChange"),

    /**
     * Used for sending an event when a toggle button is changed.
     */
    TOGGLE_CHANGE("toggleChange"),

    /**
     * Used for sending an event when a radio button is selected.
     */
    RADIO_BUTTON_SELECT("radioButtonSelect"),

    /**
     * Used for sending an event when a touch event occurs.
     */
    TOUCH("touch"),

    /**
     * Used for sending an event when a swipe event occurs.
     */
    SWIPE("swipe"),

    /**
     * Used for sending an event when a double tap event occurs.
     */
    DOUBLE_TAP("doubleTap"),

    /**
     * Used for sending an event when a long press event occurs.
     */
    LONG_PRESS("longPress"),

    /**
     * Used for sending an event when application uninstalled event occurs.
     */
    APPLICATION_UNINSTALLED("applicationUninstalled");

    /**
     * The value sent on the wire. It often differs from the constant, for example
     * NOTIFICATION_DISMISSED sends "notificationDismiss". Because fields and methods are separate
     * in Java, this field does not hide Enum.name(), which still returns the constant's
     * identifier.
     */
    public final String name;

    /**
     * Enum constructors are implicitly private, so the set of event names is fixed at class load.
     */
    AppConnectEventNames(final String name)
    {
        this.name = name;
    }

    /**
     * Returns the same string as the public name field. Use this, not name(), when an event name
     * is needed; name() yields the identifier such as "UPDATE_LANGUAGE" rather than
     * "device.update.language".
     */
    public String eventName() {
        return this.name;
    }

}
