/*
 * Listens for incoming SMS broadcasts on behalf of a login screen and hands the body of a message
 * from an allowed sender to a listener. startListening stores the context, listener and sender
 * list, then registers an anonymous BroadcastReceiver on the context. onReceive converts the PDUs
 * to SmsMessageData and matches each sender against the list. Context and listener are held
 * through weak references, so once either is collected, delivery stops silently. Every failure is
 * swallowed and logged only when the application's logging flag is on.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Log;

import com.solrotro.android.application.GBApplication;
import com.solrotro.pfm.activity.login.LoginActivity;

import java.lang.ref.WeakReference;

public class SmsReceiver {

    WeakReference<SmsListener> listenerRef;

    public WeakReference<Context> contextRef;

    /**
     * The registered receiver instance; unregistering it from the context needs this same object.
     */
    public BroadcastReceiver receiver;

    /**
     * Allowed originating addresses, compared after trimming both sides; when null, no message is
     * delivered.
     */
    private String[] senderNumbers;

    public interface SmsListener {
        void onSmsReceived(String body);
    }

    /**
     * Throws IllegalArgumentException for a null context or listener; senderNumbers may be null.
     * Returns true once registration succeeds and false when setup or registerReceiver throws.
     * Each call overwrites the stored references and creates a new receiver without touching any
     * receiver registered earlier.
     */
    public final boolean startListening(LoginActivity context, String[] senderNumbers, SmsListener l) {
        if (context == null) {
            throw new IllegalArgumentException("context param can not be null!");
        } else if (l == null) {
            throw new IllegalArgumentException("OnSmsReceivedListener param can not be null!");
        } else {
            try {
                this.contextRef = new WeakReference<>(context);
                this.listenerRef = new WeakReference<>(l);
                this.senderNumbers = senderNumbers;
                IntentFilter i = new IntentFilter();
                i.addAction("android.provider.Telephony.SMS_RECEIVED");
                this.receiver = new BroadcastReceiver() {
                    @Override // android.content.BroadcastReceiver
                    public final void onReceive(Context context, Intent intent) {
                        // -1 is Activity.RESULT_OK; any other result code left on the ordered
                        // broadcast stops handling.
                        switch (getResultCode()) {
                            case -1:
                                if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
                                    Bundle bundle = intent.getExtras();
                                    if (bundle != null) {
                                        try {
                                            // "pdus" holds one raw PDU byte array per message
                                            // part; a missing array throws and lands in the outer
                                            // catch.
                                            Object[] pdus = (Object[]) bundle.get("pdus");
                                            if (pdus.length > 0) {
                                                SmsMessageData[] data = new SmsMessageData[pdus.length];
                                                SmsMessage[] msgs = new SmsMessage[pdus.length];
                                                for (int i = 0; i < msgs.length; i++) {
                                                    msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                                                    // Each part becomes its own SmsMessageData, so a
                                                    // message split over several parts is not joined.
                                                    data[i] = new SmsMessageData(msgs[i].getOriginatingAddress(), msgs[i].getMessageBody());
                                                }
                                                try {
                                                    if (data.length > 0) {
                                                        for (SmsMessageData smsData : data) {
                                                            // Parts with no sender are skipped, and so are all
                                                            // parts once the listener has been collected or when
                                                            // no sender list was given.
                                                            if (smsData != null && smsData.sender != null && SmsReceiver.this.listenerRef != null && SmsReceiver.this.listenerRef.get() != null && SmsReceiver.this.senderNumbers != null) {
                                                                // Only messages from one of the permitted senders are delivered
                                                                String[] senders = SmsReceiver.this.senderNumbers;
                                                                int count = senders.length;
                                                                int index = 0;
                                                                while (index < count) {
                                                                    String sender = senders[index];
                                                                    // Empty entries in the list never match.
                                                                    if (TextUtils.isEmpty(sender) || !sender.trim().equals(smsData.sender.trim())) {
                                                                        index++;
                                                                    } else {
                                                                        // Delivery returns at once, so at most one part per
                                                                        // broadcast reaches the listener.
                                                                        SmsReceiver.this.listenerRef.get().onSmsReceived(smsData.body);
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        return;
                                                    }
                                                    return;
                                                } catch (Throwable t2) {
                                                    // Logs errors raised while matching or inside the
                                                    // listener callback; errors from decoding the PDUs
                                                    // reach the outer catch instead.
                                                    if (GBApplication.isLoggingEnabled()) {
                                                        String tag = SmsReceiver.class.getSimpleName();
                                                        String str2 = "Exception on handleIncomingSms: " + t2;
                                                        Log.d(tag, TextUtils.isEmpty(str2) ? "" : str2);
                                                        return;
                                                    }
                                                    return;
                                                }
                                            } else {
                                                return;
                                            }
                                        } catch (Throwable t) {
                                            if (GBApplication.isLoggingEnabled()) {
                                                String tag = SmsReceiver.class.getSimpleName();
                                                String str3 = "Exception on processIncomingSms: " + t;
                                                Log.d(tag, TextUtils.isEmpty(str3) ? "" : str3);
                                                return;
                                            }
                                            return;
                                        }
                                    } else {
                                        return;
                                    }
                                } else {
                                    return;
                                }
                            default:
                                // Result codes other than -1 end handling without calling the
                                // listener.
                                if (!(SmsReceiver.this.listenerRef == null || SmsReceiver.this.listenerRef.get() == null)) {
                                    SmsReceiver.this.listenerRef.get();
                                }
                                return;
                        }
                    }
                };
                // A high priority places this receiver early in the ordered SMS broadcast.
                i.setPriority(999);
                context.registerReceiver(this.receiver, i);
                return true;
            } catch (Throwable e) {
                if (!GBApplication.isLoggingEnabled()) {
                    return false;
                }
                String tag = SmsReceiver.class.getSimpleName();
                String str = "Exception on registerReceiver: " + e;
                Log.d(tag, TextUtils.isEmpty(str) ? "" : str);
                return false;
            }
        }
    }

    /**
     * Holder for one decoded part: its originating address and message body.
     */
    public static final class SmsMessageData {

        String body;

        String sender;

        public SmsMessageData(String sender, String body) {
            this.sender = sender;
            this.body = body;
        }
    }
}
