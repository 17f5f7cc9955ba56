/*
 * Shows an in-app message with custom content in a full-window web view and reports that it was
 * read. newIntent packs the message, its trigger event name and the SDK instance id into a nested
 * bundle. onCreate reads them back, looks up the AppConnect instance, builds an
 * InAppWebViewPresenter and shows the content localized to the device language, finishing early
 * when any piece is missing. On a fresh launch, onStart then records the read event, dispatches
 * events and notifies subscribers through the event tracker. The fields carry state from onCreate
 * to onStart, so onCreate has to fill them first.
 */
package com.valranix.appconnect.sdk.iamessaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.AppConnectHolder;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.R;
import com.valranix.appconnect.sdk.annotations.AppConnectEventNames;
import com.valranix.appconnect.sdk.core.event.Attributes;
import com.valranix.appconnect.sdk.internal.InAppMessageContentResolver;
import com.valranix.appconnect.sdk.internal.InAppMessageEventTracker;
import com.valranix.appconnect.sdk.internal.InAppMessageActionListener;
import com.valranix.appconnect.sdk.internal.InAppWebViewPresenter;
import com.valranix.appconnect.sdk.internal.StringBuilderFactory;
import com.valranix.appconnect.sdk.network.models.InAppMessage;
import com.valranix.appconnect.sdk.network.models.InAppMessageCustomContent;
import com.valranix.appconnect.sdk.util.AppConnectSystemFeatureChecker;
import com.valranix.appconnect.sdk.util.ConnectLog;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;

import java.util.Arrays;
import java.util.List;

/**
 * The activity class to show a {@link InAppMessage} that has a custom content.
 */
public class InAppMessageCustomActivity extends Activity {

    /**
     * Shared by every instance of this activity and handed to each presenter it creates.
     */
    public static final CurrentTimeProvider timeProvider = SystemCurrentTimeProvider.newInstance();

    public InAppMessageCustomContent customContent;

    public InAppMessageEventTracker eventTracker;

    public InAppMessage inAppMessage;

    /**
     * True only when onCreate ran without saved state; onStart clears it, so the read event and
     * broadcast happen once per launch and not again after the activity is recreated or restarted.
     */
    public boolean freshLaunch;

    public InAppWebViewPresenter webViewPresenter;

    public String instanceId;

    /**
     * Kept after onCreate so onStart can read the trigger event name from it.
     */
    public Bundle intentBundle;

    /**
     * Creates the intent that starts {@link InAppMessageCustomActivity}.
     *
     * @param instanceId                         instanceId to show messages
     * @param context                            context for the returned intent.
     * @param inAppMessage                       is the message.
     * @param triggerEventName                   is the event name that should be tagged.
     *                                           Might be {@code null}.
     * @return intent for {@link InAppMessageCustomActivity}.
     */
    public static Intent newIntent(final String instanceId,
        final Context context,
        final InAppMessage inAppMessage,
        final String triggerEventName) {

        // The three values go under fixed keys that onCreate and onStart read back, so the same
        // key strings must be used on both sides. A null triggerEventName is stored as is.
        final Bundle bundle = new Bundle();
        bundle.putParcelable("C1067B1BB4326E78A8CECAE6CD0291DCD3EFBD16474276AF91140BD68F6E27D6", inAppMessage);
        bundle.putString("722bbe2ac8c883caec99cbd8e392b3b7f425457224cef104e7c4dee7cd17d14a", triggerEventName);
        bundle.putString("bc783697de6059fe5e791ad2f3f42d2e4b8e2db44c2279c116a24547abde09e0", instanceId);

        // The extra name must match the one passed to getBundleExtra in onCreate, or the activity
        // finishes at once.
        return new Intent(context, InAppMessageCustomActivity.class).putExtra("bundle", bundle);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations turns off the exit transition on every finish, including
        // the early ones in onCreate.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.appconnect_activity_webview_inapp_message);

        // FLAG_LAYOUT_NO_LIMITS lets the window be laid out beyond the screen decorations; it is
        // applied only from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        intentBundle = getIntent().getBundleExtra("bundle");
        // Each check below logs, finishes and returns, so on failure the later fields stay unset.
        if (null == intentBundle) {
            new ConnectLog("InAppMessageCustomActivity")
                .error("InAppCustomActivity started without bundle");
            finish();
            return;
        }

        instanceId = intentBundle
            .getString("bc783697de6059fe5e791ad2f3f42d2e4b8e2db44c2279c116a24547abde09e0");

        if (null == instanceId) {
            new ConnectLog("InAppMessageCustomActivity")
                .error("AppConnect instanceId is null");
            finish();
            return;
        }

        // An instance id with no registered AppConnect also ends the activity, and the id goes
        // into the log message.
        final AppConnect appConnect = AppConnectHolder.getInstance(instanceId);

        if (null == appConnect) {
            final String message = StringBuilderFactory
                .create("No instance is found for the given instanceId: ")
                .append(instanceId)
                .toString();
            new ConnectLog("InAppMessageCustomActivity").error(message);
            finish();
            return;
        }

        final Logger logger = appConnect.getLogger();

        inAppMessage = intentBundle
            .getParcelable("C1067B1BB4326E78A8CECAE6CD0291DCD3EFBD16474276AF91140BD68F6E27D6");
        // After a recreation Android passes a non-null saved state, which makes this false.
        freshLaunch = savedInstanceState == null;

        eventTracker = new InAppMessageEventTracker(appConnect.getCoreClient());

        final WebView layoutInAppWebView = findViewById(R.id.appconnect_layout_inapp_webview);
        this.webViewPresenter = new InAppWebViewPresenter(
            appConnect.getCoreClient(),
            appConnect.getSdkStateClient(),
            layoutInAppWebView,
            false,
            new AppConnectSystemFeatureChecker(ApplicationContextProvider.getInstance()),
            InAppMessageCustomActivity.timeProvider,
            appConnect.getLogger());
        // The presenter gets the listener, message and tracker before any content is shown.
        webViewPresenter.initialize(
            new InAppMessageActionListener(InAppMessageCustomActivity.this),
            inAppMessage,
            eventTracker);

        final String language = appConnect
            .getCoreClient()
            .getDeviceManager()
            .getLanguage();
        // Content is chosen for the device language; when none resolves, the activity finishes
        // after the presenter was initialized but before show is called.
        customContent = InAppMessageContentResolver
            .resolveCustomContent(inAppMessage, language);

        if (customContent == null) {
            logger.error("Localized custom content not found. skipping to display inapp");
            finish();
            return;
        }

        webViewPresenter.show(customContent);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (freshLaunch) {
            freshLaunch = false;

            // A null rules array stays null in the broadcast instead of becoming an empty list;
            // otherwise the array is wrapped as a fixed-size list.
            final List conversionRules = inAppMessage.getConversionRules() != null
                ? Arrays.asList(inAppMessage.getConversionRules())
                : null;

            final String inappMessageId = inAppMessage.getInappMessageId();
            // May be null, since newIntent accepts a null trigger event name; it is passed through
            // unchanged to both the event attributes and the broadcast.
            final String triggerEvent = intentBundle
                .getString("722bbe2ac8c883caec99cbd8e392b3b7f425457224cef104e7c4dee7cd17d14a");

            // Record the read event, then notify the subscribers about the shown message
            eventTracker.coreClient.collectInternalEvent(
                AppConnectEventNames.IN_APP_MESSAGE_READ.eventName(),
                ((Attributes) new Attributes().put("inappMessageId", inappMessageId))
                    .put("triggerEvent", triggerEvent));
            eventTracker.coreClient.dispatchEvents();
            InAppMessageEventTracker.broadcastNotifier.notifySubscribers(
                eventTracker.subscriberKey,
                new InAppMessageBroadcastModel(
                    customContent,
                    inAppMessage.getInboxConfig(),
                    inappMessageId,
                    triggerEvent,
                    conversionRules
                ));
        }
    }
}
