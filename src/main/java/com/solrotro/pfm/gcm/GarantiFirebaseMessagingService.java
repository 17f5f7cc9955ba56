/*
 * Receives Firebase push messages and turns them into app actions. onMessageReceived splits data
 * messages by the pr1 key. Messages marked BACKGROUND go to promotion or decision handlers chosen
 * by pr2, with pr3 as the payload. Every other data message goes to notifyUserWithMessage, which
 * either shows an in-app confirmation or posts a system notification with a sound picked by
 * getSoundUri. parseNotificationOutput builds a notification object from the same key map and
 * decrypts its pr7 text with an AES key kept in shared preferences, while token refreshes go
 * straight to the token handler.
 */
package com.solrotro.pfm.gcm;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.application.PfmApplication;
import com.solrotro.pfm.output.notification.IsubeLoginNotificationOutput;
import com.solrotro.pfm.output.notification.NotificationListLineMobileOutput;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import android.support.v4.content.LocalBroadcastManager;

import com.crashlytics.android.Crashlytics;
import common.DecryptionLogger;
import common.DtyPromotionHandler;
import common.IsubeNotificationHelper;
import common.NotificationPoster;
import common.PushTokenHandler;
import common.SalesPromotionHandler;
import common.UgiDecisionHandler;

import app.core.PreferenceStore2;

import org.json.JSONObject;

public class GarantiFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = GarantiFirebaseMessagingService.class.getSimpleName();

    /**
     * Each constant's value is its own name, so BACKGROUND.value is the text BACKGROUND, which is
     * matched case-sensitively against pr1.
     */
    public enum Parameter1 {
        BACKGROUND;
        
        public final String value;

        private Parameter1() {
            this.value = name();
        }
    }

    /**
     * Values of pr2 that select a background handler; as in Parameter1, each value equals the
     * constant's name.
     */
    public enum Parameter2 {
        DTY_PROMOTION,
        UGI_DECISION,
        SALES_DTY_PROMOTION,
        SALES_DTY_PROMOTION_RULER;
        
        public final String value;

        private Parameter2() {
            this.value = name();
        }
    }

    @Override
    public void onNewToken(String token) {
        // Called when Firebase issues a new token; the handler receives this service as its
        // context.
        PushTokenHandler.onTokenRefreshed(this, token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        GBLogger.log(TAG, "From: " + remoteMessage.getFrom());
        Map<String, String> data = remoteMessage.getData();
        // Messages with an empty data map skip all routing; only their notification body, if any,
        // is logged below.
        if (data.size() > 0) {
            GBLogger.log(TAG, "Message data payload: " + remoteMessage.getData());
            String messageType = data.get("pr1");
            // A missing pr1 counts as a user-facing message, so only an exact BACKGROUND value
            // reaches the handlers below.
            if (messageType == null || !messageType.equals(Parameter1.BACKGROUND.value)) {
                notifyUserWithMessage(this, remoteMessage.getData());
            } else {
                // pr2 picks the handler and pr3 carries its payload; a pr2 that matches no
                // constant, or a missing pr3, drops the message without any action.
                String action = data.get("pr2");
                if (action != null && action.equals(Parameter2.DTY_PROMOTION.value)) {
                    String promotionData = data.get("pr3");
                    if (promotionData != null) {
                        // The promotion is prepared before it is handled, and both calls get the
                        // same pr3 text.
                        DtyPromotionHandler.preparePromotion(this, promotionData);
                        DtyPromotionHandler.handlePromotion(this, promotionData);
                    }
                } else if (Parameter2.UGI_DECISION.value.equals(action)) {
                    String decisionData = data.get("pr3");
                    if (decisionData != null) {
                        UgiDecisionHandler.handleDecision(this, decisionData);
                    }
                } else if (action != null && action.equals(Parameter2.SALES_DTY_PROMOTION.value)) {
                    String salesPromotionData = data.get("pr3");
                    if (salesPromotionData != null) {
                        SalesPromotionHandler.handlePromotion(this, salesPromotionData);
                    }
                } else if (action != null && action.equals(Parameter2.SALES_DTY_PROMOTION_RULER.value)) {
                    String rulerPromotionData = data.get("pr3");
                    if (rulerPromotionData != null) {
                        // The ruler promotion text is parsed first, and the parsed result is what
                        // the handler receives.
                        SalesPromotionHandler.handleRulerPromotion(this, SalesPromotionHandler.parsePromotion(rulerPromotionData));
                    }
                }
            }
        }
        // Notification payloads are only logged here; nothing in this method displays them.
        if (remoteMessage.getNotification() != null) {
            GBLogger.log(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Chooses by pr1 between three confirmation types and a general notification. For the
     * confirmation types, the parsed output is shown as an in-app confirmation and the method
     * returns early when the app is in the foreground; otherwise it is posted as a notification.
     * Any other pr1 is posted by NotificationPoster with the chosen sound.
     */
    public static void notifyUserWithMessage(Context context, Map<String, String> map) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        String tag = TAG;
        if (GBApplication.isLoggingEnabled()) {
            GBLogger.log(tag, TextUtils.isEmpty("Notify user with message started") ? "" : "Notify user with message started", GBLogger.Level.DEBUG);
        }
        // Exceptions from sound lookup, parsing or posting are logged and reported to Crashlytics
        // rather than thrown, so errors inside this block do not propagate to the caller.
        try {
            Uri soundUri = getSoundUri(context, map);
            if ("ISUBELOGIN".equals(map.get("pr1"))) {
                IsubeLoginNotificationOutput loginOutput = IsubeNotificationHelper.parseOutput(map);
                if (PfmApplication.ForegroundTracker.isInForeground()) {
                    // The in-app confirmation gets the event id and a type code: a fixed code for
                    // login and for document signing, and the parsed notificationType for
                    // add-confirm.
                    IsubeNotificationHelper.showInAppConfirmation(context, loginOutput.eventId, "L");
                    return;
                }
                IsubeNotificationHelper.showNotification(loginOutput, notificationManager, context, true);
            } else if ("ISUBEADDCONFIRM".equals(map.get("pr1"))) {
                IsubeLoginNotificationOutput confirmOutput = IsubeNotificationHelper.parseOutput(map);
                if (PfmApplication.ForegroundTracker.isInForeground()) {
                    IsubeNotificationHelper.showInAppConfirmation(context, confirmOutput.eventId, confirmOutput.notificationType);
                    return;
                }
                IsubeNotificationHelper.showNotification(confirmOutput, notificationManager, context, false);
            } else if ("DOCUMENTSIGN".equals(map.get("pr1"))) {
                IsubeLoginNotificationOutput documentOutput = IsubeNotificationHelper.parseOutput(map);
                if (PfmApplication.ForegroundTracker.isInForeground()) {
                    IsubeNotificationHelper.showInAppConfirmation(context, documentOutput.eventId, "D");
                    return;
                }
                IsubeNotificationHelper.showNotification(documentOutput, notificationManager, context, true);
            } else {
                NotificationPoster.post(map, notificationManager, context, soundUri);
            }
        } catch (Exception e) {
            GBLogger.log(TAG, "notifyUserWithMessage exception" + e.getMessage());
            Crashlytics.logException(e);
        }
    }

    /**
     * Reads the sound name from the JSON in the data entry; a missing data entry, invalid JSON or
     * a missing sound key leaves the name empty, which yields the default notification sound.
     */
    private static Uri getSoundUri(Context context, Map<String, String> map) {
        String soundName = "";
        try {
            soundName = new JSONObject(map.get("data")).getString("sound");
        } catch (Exception e) {
            GBLogger.log(TAG, "Sound file is not found.");
            Crashlytics.logException(e);
        }
        // RingtoneManager type 2 is the default notification sound, used unless a bundled raw
        // resource is found below.
        Uri defaultUri = RingtoneManager.getDefaultUri(2);
        if (!soundName.equals("")) {
            int resourceId = 0;
            // Any name containing moneybar_coins maps to one bundled sound; other names are looked
            // up in the raw resources by exact name, where a result of 0 means not found.
            if (soundName.contains("moneybar_coins")) {
                resourceId = R.raw.moneybar_coins_02;
            } else {
                resourceId = context.getResources().getIdentifier("raw/" + soundName, null, context.getPackageName());
            }
            if (resourceId != 0) {
                defaultUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resourceId);
            }
        }
        return defaultUri;
    }

    public static void sendReceiveBroadcast(Context context) {
        // A local broadcast, delivered only to receivers in this process registered with
        // LocalBroadcastManager for the same action string.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("push-notification-receive"));
    }

    /**
     * Copies pr1, pr2, pr3 and pr8 into the output as text, parses pr4 as an int and takes the
     * alert from the JSON in data; a missing or non-integer pr4, or data without an alert, throws
     * to the caller.
     */
    public static NotificationListLineMobileOutput parseNotificationOutput(Map<String, String> map) throws Exception {
        NotificationListLineMobileOutput notificationListLineMobileOutput = new NotificationListLineMobileOutput();
        notificationListLineMobileOutput.informationText = new JSONObject(map.get("data")).getString("alert");
        notificationListLineMobileOutput.instanceId = map.get("pr3");
        notificationListLineMobileOutput.destinationURL = map.get("pr2");
        notificationListLineMobileOutput.messageKeyText = map.get("pr1");
        notificationListLineMobileOutput.ntfNavigation = Integer.parseInt(map.get("pr4"));
        // The pr7 text is decrypted here, with pr3 and pr1 passed only for logging; a null result
        // is stored as it is.
        notificationListLineMobileOutput.encryptedMessageText = decryptMessage(map.get("pr7"), map.get("pr3"), map.get("pr1"));
        notificationListLineMobileOutput.rulerFlag = map.get("pr8");
        return notificationListLineMobileOutput;
    }

    public static String formatTimestamp(Calendar calendar) {
        try {
            Date time = calendar.getTime();
            return new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss.SSS", Locale.ENGLISH).format(time);
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Returns the decrypted pr7 text or null, and logs the outcome with DecryptionLogger, flagging
     * failure when the input is blank, no context or key exists, the result is blank, or
     * decryption throws a security or encoding exception.
     */
    private static String decryptMessage(String encryptedText, String instanceId, String messageKey) {
        if (encryptedText == null || encryptedText.trim().equals("")) {
            DecryptionLogger.INSTANCE.logResult("", "", instanceId, messageKey, true);
            return null;
        }
        try {
            Context applicationContext = GBApplication.getAppContext();
            String decryptedText;
            if (applicationContext != null) {
                String preferencesName = PreferenceStore2.customPreferenceName;
                // The key is read from the preference file named by PreferenceStore2 when that
                // name is set, and from the default file otherwise; a missing key gives null
                // without any decryption attempt.
                String encodedKey = (preferencesName == null ? applicationContext.getSharedPreferences("com.solrotro.preferences", 0) : applicationContext.getSharedPreferences(preferencesName, 0)).getString("PREF_ENC_KEY", null);
                if (encodedKey != null) {
                    // The payload uses default Base64 decoding and the key uses the no-wrap flag;
                    // malformed Base64 throws IllegalArgumentException, which the catch below does
                    // not cover.
                    byte[] payload = Base64.decode(encryptedText, 0);
                    byte[] keyBytes = Base64.decode(encodedKey, 2);
                    // The first 16 bytes of the payload are the IV, the rest is the cipher text.
                    byte[] ivBytes = new byte[16];
                    System.arraycopy(payload, 0, ivBytes, 0, 16);
                    IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
                    // Example: a 48-byte decoded payload gives a 16-byte IV and 32 bytes of cipher
                    // text; a payload shorter than 16 bytes makes arraycopy throw an unchecked
                    // exception that reaches the caller.
                    int cipherTextLength = payload.length - 16;
                    byte[] cipherText = new byte[cipherTextLength];
                    System.arraycopy(payload, 16, cipherText, 0, cipherTextLength);
                    // The key must decode to a valid AES length of 16, 24 or 32 bytes; otherwise
                    // init throws InvalidKeyException, which is caught below.
                    SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
                    Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    // Mode 2 is Cipher.DECRYPT_MODE; a wrong key or IV usually shows up as a
                    // padding failure from doFinal, which is caught below.
                    instance.init(2, secretKeySpec, ivParameterSpec);
                    decryptedText = new String(instance.doFinal(cipherText), "UTF-8");
                } else {
                    decryptedText = null;
                }
            } else {
                decryptedText = null;
            }
            // The last argument marks failure and is true when no non-blank text came out.
            DecryptionLogger.INSTANCE.logResult(encryptedText, "", instanceId, messageKey, decryptedText == null || decryptedText.trim().equals(""));
            return decryptedText;
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            // The exception message takes the place of the empty detail string used on the other
            // paths.
            DecryptionLogger.INSTANCE.logResult(encryptedText, e.getMessage(), instanceId, messageKey, true);
            return null;
        }
    }
}
