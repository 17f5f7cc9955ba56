/*
 * Bridges calls from the page in a custom in-app message WebView to the SDK. The page passes
 * button or event JSON, which is parsed, checked and then routed. Button clicks go to the custom
 * action handler, close requests go to its dismiss handler, and events are collected through the
 * core client and dispatched at once. Each event is tagged with the id of the in-app message held
 * by the handler. All three entry points cast the stored handler back to the custom type, which
 * cannot fail because the constructor only accepts that type.
 */
package com.valranix.appconnect.sdk.iamessaging;

import android.webkit.JavascriptInterface;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.core.event.InternalAttributes;
import com.valranix.appconnect.sdk.internal.CustomInAppActionHandler;
import com.valranix.appconnect.sdk.internal.InAppActionHandler;
import com.valranix.appconnect.sdk.internal.InAppMessageEventReporter;
import com.valranix.appconnect.sdk.internal.InAppMessageEventTracker;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.network.converter.NullSafetyChecker;
import com.valranix.appconnect.sdk.network.models.AppConnectButton;
import com.valranix.appconnect.sdk.util.Logger;

import java.util.Map;

/**
 * {@link JavascriptInterface} implementation to handle custom in app messages.
 */
public class AppConnectCustomInappJavascriptInterface {

    public final InAppActionHandler actionHandler;
    public final AppConnectJsonConverter jsonConverter;
    public final Logger logger;

    /**
     * The handler is stored under the wider in-app handler type but is always a custom handler,
     * which the casts in the page-facing methods rely on.
     */
    public AppConnectCustomInappJavascriptInterface(final CustomInAppActionHandler actionHandler,
                                                    final AppConnectJsonConverter jsonConverter,
                                                    final Logger logger) {
        this.actionHandler = actionHandler;
        this.jsonConverter = jsonConverter;
        this.logger = logger;
    }

    /**
     * Converts the given json string into {@link AppConnectButton}, validates the required fields of the model
     * and triggers the button click action if everything is ok.
     *
     * @param buttonJson json representation of the {@link AppConnectButton}.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void connectButton(final String buttonJson) {
        // The raw JSON is logged before any check, so malformed input from the page still shows up
        // in verbose logs.
        logger.verbose("Custom inapp received button click action from external source. = " + buttonJson);
        // All three rejections below log the same message and return without any side effect, so a
        // bad payload from the page is dropped silently as far as the page can tell.
        if (buttonJson == null) {
            logger.error("Invalid json string to create button model. ignoring action. buttonId and action required");
            return;
        }

        // A null result means the converter could not build a button from the string, for example
        // when the JSON does not parse.
        AppConnectButton button = jsonConverter.fromJson(buttonJson, AppConnectButton.class);
        if (button == null) {
            logger.error("Invalid json string to create button model. ignoring action. buttonId and action required");
            return;
        }

        // Parsing alone may leave required button fields null; this check rejects such a button
        // before it reaches the click handler.
        if (!NullSafetyChecker.checkObjectFieldRequirements(button).isValid()) {
            logger.error("Invalid json string to create button model. ignoring action. buttonId and action required");
            return;
        }
        ((CustomInAppActionHandler) actionHandler).onButtonClick(button);
    }

    /**
     * triggers the close action of the webview, intended to close the webview.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void connectClose() {
        // Closing does not go through the button path, so no button-click event is recorded here;
        // only the dismiss handler runs.
        logger.verbose("Custom inapp received close action.");
        ((CustomInAppActionHandler) actionHandler).dismissHandler.dismiss();
    }

    /**
     * triggers an event with the given json description of the event.
     *
     * @param eventJson json event string, expects a valid event json.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void connectEvent(final String eventJson) {
        // An event needs only a name; its attributes are optional.
        logger.verbose("Custom inapp received collect event action from external source. = " + eventJson);
        if (eventJson == null) {
            logger.error("Invalid json string to create event model. eventName required");
            return;
        }

        Event event = jsonConverter.fromJson(eventJson, Event.class);
        if (event == null || event.getEventName() == null) {
            logger.error("Invalid json string to create event model. eventName required");
            return;
        }

        // The tracker is reached through the custom handler and cast to the concrete tracker type,
        // because the core client needed for collection is exposed only on that type.
        final String eventName = event.getEventName();
        final Map<String, Object> attributes = event.getAttributes();
        final CustomInAppActionHandler customActionHandler = (CustomInAppActionHandler) actionHandler;
        InAppMessageEventReporter inAppMessageEventTracker = customActionHandler.eventTracker;
        String inAppMessageId = customActionHandler.inAppMessage.getInappMessageId();
        InAppMessageEventTracker parent = (InAppMessageEventTracker) inAppMessageEventTracker;
        // The message id is put first and the page's attributes are added after it, so every event
        // from the page is tied to the message that is showing.
        InternalAttributes eventAttributes = new InternalAttributes().put("inappMessageId", inAppMessageId);
        // With no attributes from the page, the event carries only the message id.
        if (attributes != null) {
            for (Map.Entry<String, Object> entry : attributes.entrySet()) {
                eventAttributes.put(entry.getKey(), entry.getValue());
            }
        }

        // Dispatch runs straight after collection, so events from the page are sent without
        // waiting for a later dispatch.
        parent.coreClient.collectInternalEvent(eventName, eventAttributes);
        parent.coreClient.dispatchEvents();
    }
}
