package common;

import com.solrotro.android.utils.GBLogger;

/** Logs the outcome of decrypting a push's message text (pr7). */
public final class DecryptionLogger {
    public static final DecryptionLogger INSTANCE = new DecryptionLogger();

    public void logResult(String encryptedText, String errorMessage, String instanceId, String messageKey, boolean failed) {
        if (failed) {
            GBLogger.log("DecryptionLogger", "Push message " + messageKey + "/" + instanceId + " not decrypted: " + errorMessage);
        }
    }
}
