/*
 * Routes a tapped notification to the right screen and then closes, without ever setting a content
 * view. navigate starts it with a FROM_NOTIFICATION code and the notification line as a parcelable
 * extra. onCreate then sets a key on GBApplication, logs the tap through sendNotificationLog and
 * puts the item in SessionStore before it calls NavigationUtils.navigate. Code 1 goes to the
 * notification dashboard. Codes 2 to 7 each map to a fixed action key and target path, fall back
 * to PublicPageActivity when navigation fails and nobody is signed in, and cancel the posted
 * notification.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.publicpage.PublicPageActivity;
import com.solrotro.pfm.input.notification.NotificationMobileLogInput;
import com.solrotro.pfm.output.notification.NotificationListLineMobileOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import app.core.ReflectionLoader2;
import app.core.SessionStore;
import app.core.NotificationLogService;
import app.core.RequestExecutor;
import app.core.SessionManager;

public class NotificationNavigationActivity extends Activity
{

    /**
     * Opens this page from outside an activity (a notification's action): fromNotification is
     * the FROM_NOTIFICATION code onCreate reads (1 the body, 2 to 7 an action button).
     */
    public static void navigate(final Context context, final int fromNotification, final NotificationListLineMobileOutput item) {
        final Intent intent = new Intent(context, NotificationNavigationActivity.class);
        // NEW_TASK is required here because the context passed in may not be an Activity, and
        // starting an activity from a non-activity context needs this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("FROM_NOTIFICATION", fromNotification);
        intent.putExtra("PUSH_NOTIFICATION_OBJECT", item);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the key is absent, so an intent without a code matches neither
            // branch and the activity only finishes.
            final int fromNotification = extras.getInt("FROM_NOTIFICATION");
            if (fromNotification == 1) {
                final NotificationListLineMobileOutput item = (NotificationListLineMobileOutput)extras.getParcelable("PUSH_NOTIFICATION_OBJECT");
                // Only a body tap that has a message key is logged (log type 0) and copied to
                // GBApplication.pushMessageKey; the item is stored in SessionStore either way.
                if (item.messageKeyText != null) {
                    GBApplication.pushMessageKey = item.messageKeyText;
                    this.sendNotificationLog(0, item.messageKeyText);
                }
                SessionStore.put("PUSH_NOTIFICATION_OBJECT", item);
                // The boolean returned by navigate is ignored for a body tap, so this path has no
                // public-page fallback and cancels no notification.
                NavigationUtils.navigate("cs//dashboard/notification", this, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, Boolean.valueOf(false));
            }
            else if (fromNotification == 2 || fromNotification == 3 || fromNotification == 4 || fromNotification == 5 || fromNotification == 6 || fromNotification == 7) {
                // This key chain, the logging chain below and the navigation chain after it must
                // stay in step. For example, code 4 sets "KMH", logs "KMH" and opens the
                // "cs//acandpr/kmh" path. A new code needs an entry in all three chains.
                if (fromNotification == 2) {
                    GBApplication.pushActionKey = "PAYMNTODENMEDI";
                }
                else if (fromNotification == 3) {
                    GBApplication.pushActionKey = "SENDMONEY";
                }
                else if (fromNotification == 4) {
                    GBApplication.pushActionKey = "KMH";
                }
                else if (fromNotification == 5) {
                    GBApplication.pushActionKey = "KASKO";
                }
                else if (fromNotification == 6) {
                    GBApplication.pushActionKey = "KREDIMP";
                }
                else if (fromNotification == 7) {
                    GBApplication.pushActionKey = "VADELIKAPANMA";
                }
                // Log type 1 marks an action-button tap and reuses the same key string that was
                // just set as pushActionKey.
                if (fromNotification == 2) {
                    this.sendNotificationLog(1, "PAYMNTODENMEDI");
                }
                else if (fromNotification == 3) {
                    this.sendNotificationLog(1, "SENDMONEY");
                }
                else if (fromNotification == 4) {
                    this.sendNotificationLog(1, "KMH");
                }
                else if (fromNotification == 5) {
                    this.sendNotificationLog(1, "KASKO");
                }
                else if (fromNotification == 6) {
                    this.sendNotificationLog(1, "KREDIMP");
                }
                else if (fromNotification == 7) {
                    this.sendNotificationLog(1, "VADELIKAPANMA");
                }
                final NotificationListLineMobileOutput item = (NotificationListLineMobileOutput)extras.getParcelable("PUSH_NOTIFICATION_OBJECT");
                // The instance id and the FROM_NTFCTN flag go into SessionStore. fromActionButton
                // is set on the item before it is stored, so the stored object carries that flag.
                SessionStore.put("NOTIFICATION_INSTANCE_ID", item.instanceId);
                SessionStore.put("FROM_NTFCTN", Boolean.valueOf(true));
                item.fromActionButton = true;
                SessionStore.put("PUSH_NOTIFICATION_OBJECT", item);
                // true when the target page could not be opened directly
                boolean openPublicPage;
                if (fromNotification == 2) {
                    openPublicPage = !NavigationUtils.navigate("cs//pymnt/recordedbilllist", this, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, Boolean.valueOf(false));
                }
                else if (fromNotification == 3) {
                    openPublicPage = !NavigationUtils.navigate("cs//pymnt/subhub", this, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, Boolean.valueOf(false));
                }
                else if (fromNotification == 4) {
                    openPublicPage = !NavigationUtils.navigate("cs//acandpr/kmh", this, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, Boolean.valueOf(false));
                }
                else if (fromNotification == 5) {
                    openPublicPage = !NavigationUtils.navigate("cs//appl/insurance/savinginsurance/savinginsurancestep1", this, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, Boolean.valueOf(false));
                }
                else if (fromNotification == 6) {
                    openPublicPage = !NavigationUtils.navigate("cs//acandpr/creditsnw", this, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, Boolean.valueOf(false));
                }
                else {
                    openPublicPage = true;
                    if (fromNotification == 7) {
                        openPublicPage = true ^ NavigationUtils.navigate("cs//appl/etimedepositopen/entry", this, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, Boolean.valueOf(false));
                    }
                }
                // The public page opens only when navigation returned false and either no
                // SessionManager instance exists or it has no current user. Example: code 3,
                // navigate returns false, currentUserInfo is null, so PublicPageActivity starts.
                // With a signed-in user, a failed navigation opens nothing.
                if (openPublicPage && (SessionManager.instance == null || SessionManager.instance.currentUserInfo == null)) {
                    final Intent intentPublicPage = new Intent(this, PublicPageActivity.class);
                    intentPublicPage.setFlags(603979776);
                    this.startActivity(intentPublicPage);
                }
                final NotificationManager mNotificationManager = (NotificationManager)this.getSystemService("notification");
                // A message_id of 0 means there is nothing to cancel. Any other id dismisses that
                // posted notification once its action button has been handled.
                if (item.message_id != 0) {
                    mNotificationManager.cancel(item.message_id);
                }
            }
        }
        // The activity finishes on every path, including a null extras bundle and an unknown code.
        this.finish();
    }
    
    /**
     * Builds a NotificationMobileLogInput from the login state, optional encrypted user info, the
     * log type and the key, and sends it through a new RequestExecutor. Because the listener
     * ignores every callback, nothing in this activity depends on the request's outcome. This runs
     * before navigation, so a throw here leaves onCreate before any screen is opened.
     */
    private void sendNotificationLog(final int logType, final String messageKeyText) {
        try {
            final NotificationMobileLogInput input = new NotificationMobileLogInput();
            input.loggedIn = (SessionManager.getInstance().currentUserInfo != null);
            // The token classes are looked up by name at runtime
            Object tokenHelper;
            try {
                // A no-argument static method on the loaded class, invoked with a null receiver,
                // returns the helper object that the next call is made on.
                tokenHelper = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
                // Reflective invoke wraps failures in InvocationTargetException, and getCause
                // unwraps them so the outer catch sees the underlying error.
                throw e.getCause();
            }
            boolean tokenAvailable;
            try {
                Object[] args = {this};
                // The helper is asked, with this activity as its Context, whether token data is
                // available. Only when it answers true is encryptedUserInfo filled; otherwise the
                // field is left unset.
                tokenAvailable = ((Boolean) ReflectionLoader2.loadClass("o.alu").getMethod("\u02cb", Context.class).invoke(tokenHelper, args)).booleanValue();
            } catch (Throwable e) {
                throw e.getCause();
            }
            if (tokenAvailable) {
                String encryptedUserInfo;
                try {
                    Object[] args = {this};
                    // This static method is invoked with a null receiver and the activity as its
                    // Context, and its result is cast to String.
                    encryptedUserInfo = (String) ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage").getMethod("\u02ca", Context.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                input.encryptedUserInfo = encryptedUserInfo;
            }
            input.logType = logType;
            input.notificationMessageKey = messageKeyText;
            final RequestExecutor s = new RequestExecutor(new NotificationLogService());
            s.listener = new RequestExecutor.ResultListener() {
                @Override
                public final void onResult(final BaseOutputBean output) {
                }
                
                @Override
                public final void onRequestStarted() {
                }
                
                @Override
                public final void onRequestCancelled() {
                }
                
                @Override
                public final void onError(final ErrorOutput error) {
                }
            };
            s.execute(input);
        } catch (Throwable throwable) {
            // Everything caught here, including the unwrapped causes, is rethrown unchecked, so
            // neither this method nor onCreate has to declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because generics are erased, the cast to T does nothing at runtime and the original
        // throwable is thrown unchanged. The RuntimeException return type only lets callers write
        // "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
