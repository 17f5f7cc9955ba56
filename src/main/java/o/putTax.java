package o;

import android.app.Activity;

/**
 * The card applications' helpers (their other members stay with the card application pages still
 * out); here only the hand-over to the card application tracking list after a card step.
 */
public final class putTax {
    private putTax() {
    }

    /** Hands over to the caller's callback, which reopens the tracking list. */
    public static void IconCompatParcelizer(Activity activity, String pagePath, EncryptionDao.IconCompatParcelizer callback) {
        if (callback != null) {
            callback.MediaBrowserCompat$CustomActionResultReceiver();
        }
    }
}
