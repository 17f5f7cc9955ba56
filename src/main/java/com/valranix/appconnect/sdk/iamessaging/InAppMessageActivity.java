/*
 * Shows an in-app message as a non-cancelable alert dialog and turns button presses into tracked
 * events and actions. newIntent packs the message, trigger event name and SDK instance id into a
 * bundle; onCreate unpacks it and looks up the instance, finishing if none is found. onStart picks
 * the content for the device language, falling back to the default language, and builds a dialog
 * with up to three buttons. The first time it shows, it records a read event and broadcasts the
 * content. onStop dismisses the dialog and onStart rebuilds it. Any button press records a click
 * event, runs the button's action and finishes the activity.
 */
package com.valranix.appconnect.sdk.iamessaging;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.AppConnectHolder;
import com.valranix.appconnect.sdk.R;
import com.valranix.appconnect.sdk.annotations.AppConnectEventNames;
import com.valranix.appconnect.sdk.core.event.Attributes;
import com.valranix.appconnect.sdk.internal.InAppMessageEventTracker;
import com.valranix.appconnect.sdk.internal.NegativeButtonClickListener;
import com.valranix.appconnect.sdk.internal.NeutralButtonClickListener;
import com.valranix.appconnect.sdk.internal.PositiveButtonClickListener;
import com.valranix.appconnect.sdk.network.models.AppConnectButton;
import com.valranix.appconnect.sdk.network.models.InAppMessage;
import com.valranix.appconnect.sdk.network.models.InAppMessageContent;
import com.valranix.appconnect.sdk.network.models.InAppMessageInboxConfig;
import com.valranix.appconnect.sdk.util.ActionUtil;
import com.valranix.appconnect.sdk.util.CollectionUtil;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.TextUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Shows an in-app message as an alert dialog.
 */
public class InAppMessageActivity extends Activity implements DialogInterface.OnDismissListener {

    /**
     * Set in onCreate only when the SDK instance is found; the later lifecycle and click code
     * assume that lookup succeeded.
     */
    public InAppMessageEventTracker eventTracker;
    public Logger logger;

    public Bundle intentBundle;
    public InAppMessage inAppMessage;
    public InAppMessageButtonClickListener buttonClickListener;
    public AlertDialog dialog;
    /**
     * Stays true until a button is pressed; while true, a dialog dismissal leaves the activity
     * open so onStart can show the dialog again.
     */
    public boolean shouldShowAgain = true;
    /**
     * True only for a fresh launch, so the read event and broadcast happen once and not after a
     * restart or recreation.
     */
    public boolean firstStart;

    public InAppMessageActivity() {
    }

    /**
     * Runs for every button press. It records the click with the message and button ids,
     * dispatches at once, and marks the message as done before acting. Actions it does not know,
     * and DISMISS, do nothing more. Every path ends by finishing the activity.
     */
    public static void handleButtonClick(final InAppMessageActivity activity,
                                         final AppConnectButton button) {
        final InAppMessageEventTracker eventTracker = activity.eventTracker;
        eventTracker.coreClient.collectInternalEvent(AppConnectEventNames.IN_APP_MESSAGE_BUTTON_CLICK.eventName(),
                ((Attributes) new Attributes().put("inappMessageId", activity.inAppMessage.getInappMessageId()))
                        .put("buttonId", button.getButtonId()));
        eventTracker.coreClient.dispatchEvents();
        // Cleared before finish so the dismissal that comes with finishing does not keep the
        // activity alive.
        activity.shouldShowAgain = false;
        String buttonAction = button.getAction();
        String actionUrl = button.getActionURI();
        if (!TextUtils.isEmpty(buttonAction)) {
            switch (buttonAction) {
                case "DEEPLINK":
                case "GO_TO_URL":
                    if (!TextUtils.isEmpty(actionUrl)) {
                        // Starting the view intent can throw, for example when no app handles the
                        // URL; the error is logged and the activity still finishes.
                        try {
                            final Intent intent = ActionUtil.getActionViewIntent(actionUrl);

                            activity.startActivity(intent);
                        } catch (Exception e) {
                            activity.logger.error("Unable to perform action with type " + buttonAction + " and url : " + actionUrl, e);
                        }
                    }
                    break;
                case "CUSTOM":
                    // CUSTOM actions rely on the app's listener; with no listener registered the
                    // press only records the event and closes.
                    if (activity.buttonClickListener != null) {
                        activity.buttonClickListener.onClick(activity.inAppMessage, button);
                    }
                    break;
                case "DISMISS":
                    break;
                case "COPY":
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip label is empty; only the button's copy text is placed on the
                    // clipboard.
                    ClipData clip = ClipData.newPlainText("", button.getTextToCopy());
                    clipboard.setPrimaryClip(clip);
                    break;
            }
        }
        activity.finish();
    }

    /**
     * The same key strings are read back in onCreate and onStart, so a change to any key must be
     * made in all of these places.
     */
    public static Intent newIntent(final Context context,
                                   final InAppMessage inAppMessage,
                                   final String triggerEventName,
                                   final String instanceId) {
        final Bundle intentBundle = new Bundle();
        intentBundle.putParcelable("C1067B1BB4326E78A8CECAE6CD0291DCD3EFBD16474276AF91140BD68F6E27D6", inAppMessage);
        intentBundle.putString("722bbe2ac8c883caec99cbd8e392b3b7f425457224cef104e7c4dee7cd17d14a", triggerEventName);
        intentBundle.putString("bc783697de6059fe5e791ad2f3f42d2e4b8e2db44c2279c116a24547abde09e0", instanceId);
        // Everything travels in one nested bundle under "bundle"; onCreate reads that extra
        // without a null check, so the activity must be started through this method.
        return new Intent(context, InAppMessageActivity.class).putExtra("bundle", intentBundle);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appconnect_activity_inapp_message);
        intentBundle = getIntent().getBundleExtra("bundle");
        inAppMessage = intentBundle.getParcelable("C1067B1BB4326E78A8CECAE6CD0291DCD3EFBD16474276AF91140BD68F6E27D6");
        // A non-null saved state means the activity was recreated: the stored flag is restored,
        // and firstStart stays false so the read event is not sent twice.
        if (savedInstanceState != null) {
            shouldShowAgain = savedInstanceState.getBoolean("key_should_show_in_app_again");
            firstStart = false;
        } else {
            firstStart = true;
        }

        final AppConnect appConnect
                = AppConnectHolder.getInstance(intentBundle.getString("bc783697de6059fe5e791ad2f3f42d2e4b8e2db44c2279c116a24547abde09e0"));
        if (appConnect == null) {
            // Something went wrong. Can't initiate the client.
            finish();
            return;
        }
        eventTracker = new InAppMessageEventTracker(appConnect.getCoreClient());
        // The click listener is read once per creation, so one registered later takes effect only
        // when a new activity is created.
        buttonClickListener = appConnect.getInAppMessaging().getOnInAppMessageButtonClickListener();
        logger = appConnect.getLogger();
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        // While true, a dismissal comes from onStop or the system rather than from a button press,
        // and the activity stays so the dialog can be rebuilt.
        if (shouldShowAgain) {
            return;
        }
        this.finish();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("key_should_show_in_app_again", shouldShowAgain);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The instance is looked up again on every start, so an instance removed while the
        // activity was stopped makes it finish here.
        final AppConnect appConnect
                = AppConnectHolder.getInstance(intentBundle.getString("bc783697de6059fe5e791ad2f3f42d2e4b8e2db44c2279c116a24547abde09e0"));
        if (appConnect == null) {
            // Something went wrong. Can't initiate the client.
            finish();
            return;
        }
        String deviceLocale = appConnect.getCoreClient().getDeviceManager().getLanguage();

        InAppMessageContent content = null;
        if (inAppMessage.getContents() != null) {
            String defaultLocale = inAppMessage.getDefaultLanguage();

            // at this point returned content may be language specific, or in its default form.
            // following logic choices language specific content if available, otherwise default content is selected.
            // if neither exists returned content is null.
            for (InAppMessageContent inAppMessageContent : inAppMessage.getContents()) {
                Locale tmp = new Locale(inAppMessageContent.getLanguage());
                // look for the device language in the contents list.
                if (deviceLocale.equals(tmp.getLanguage())) {
                    content = inAppMessageContent;
                    break;
                }

                // if cannot find device language, look for the default language.
                Locale defaultLanguage = new Locale(defaultLocale);
                if (defaultLanguage.getLanguage().equals(tmp.getLanguage())) {
                    content = inAppMessageContent;
                }
            }
        }

        // With no matching content no dialog is built, and neither the read event nor the
        // broadcast is sent.
        if (content == null) {
            // Doesn't provide a content for our language.
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(content.getTitle());
        builder.setMessage(content.getText());

        // Only the first three buttons are used. One button is positive; two become positive and
        // negative; three become positive, neutral and negative in list order.
        if (content.isButtonsEnabled() && !CollectionUtil.isEmpty(content.getButtons())) {
            Iterator<AppConnectButton> buttonIterator = content.getButtons().iterator();
            AppConnectButton button1 = buttonIterator.next();

            AppConnectButton button2 = null;
            if (buttonIterator.hasNext()) {
                button2 = buttonIterator.next();
            }

            AppConnectButton button3 = null;
            if (buttonIterator.hasNext()) {
                button3 = buttonIterator.next();
            }

            builder.setPositiveButton(button1.getText(), new PositiveButtonClickListener(this, button1));

            if (button2 != null) {
                if (button3 != null) {
                    builder.setNeutralButton(button2.getText(), new NeutralButtonClickListener(this, button2));
                    builder.setNegativeButton(button3.getText(), new NegativeButtonClickListener(this, button3));
                } else {
                    builder.setNegativeButton(button2.getText(), new NegativeButtonClickListener(this, button2));
                }
            }
        }
        // Back and outside touches cannot close the dialog, so it closes only through a button or
        // onStop.
        builder.setCancelable(false);

        dialog = builder.create();
        // The activity listens for dismissal so a button press, which clears shouldShowAgain, ends
        // the activity.
        dialog.setOnDismissListener(this);
        dialog.show();
        if (firstStart) {
            firstStart = false;
            List conversionRules = null;
            // Conversion rules arrive as an array and are wrapped in a list for the broadcast;
            // without rules the list is null.
            if (inAppMessage.getConversionRules() != null) {
                conversionRules = Arrays.asList(inAppMessage.getConversionRules());
            }
            String inAppMessageId = inAppMessage.getInappMessageId();
            String triggerEventName = intentBundle.getString("722bbe2ac8c883caec99cbd8e392b3b7f425457224cef104e7c4dee7cd17d14a");
            InAppMessageInboxConfig inboxConfig = inAppMessage.getInboxConfig();
            eventTracker.coreClient.collectInternalEvent(AppConnectEventNames.IN_APP_MESSAGE_READ.eventName(),
                    ((Attributes) new Attributes().put("inappMessageId", inAppMessageId)).put("triggerEvent", triggerEventName));
            eventTracker.coreClient.dispatchEvents();
            // The broadcast goes through a static publisher keyed by this tracker's subscription
            // key, so only subscribers under that key receive it.
            InAppMessageEventTracker.broadcastPublisher.notifySubscribers(eventTracker.subscriptionKey,
                    new InAppMessageBroadcastModel(content, inboxConfig, inAppMessageId, triggerEventName, conversionRules));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The dialog is dismissed whenever the activity stops; because shouldShowAgain is still
        // true unless a button was pressed, the activity survives and onStart builds a fresh
        // dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
