package o;

import android.content.Context;

import app.core.PreferenceStore2;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.solrotro.tokenization.GTTokenStorage;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device token: this install's device id, whether a token is activated here, and its one-time
 * passwords (HOTP over the event counter, keyed by the login key the activation stored).
 */
public final class alu {
    private static final String DEVICE_ID_KEY = "GT_TOKEN_DEVICE_ID";
    private static alu instance;

    private alu() {
    }

    public static synchronized alu ˊ() {
        if (instance == null) {
            instance = new alu();
        }
        return instance;
    }

    /**
     * This install's device id: made once, then kept.
     */
    public synchronized String ᐝ(Context context) {
        String deviceId = PreferenceStore2.getString3(context, DEVICE_ID_KEY);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            PreferenceStore2.putString3(context, DEVICE_ID_KEY, deviceId);
        }
        return deviceId;
    }

    /**
     * Whether a token is activated on this device, so its passwords can go with public requests.
     */
    public boolean ˊ(Context context) {
        return GTTokenStorage.hasToken(context);
    }

    /**
     * Whether the device token can stand for the customer (segment and appointment requests carry
     * its data then): a token is activated here.
     */
    public boolean ˎ(Context context) {
        return GTTokenStorage.hasToken(context);
    }

    /**
     * Whether the login may use the device token (the public page then shows the remembered user,
     * the login adds the token's password): a token is activated here.
     */
    public boolean ˋ(Context context) {
        return GTTokenStorage.hasToken(context);
    }

    /**
     * The next one-time password, or null when no token is activated here.
     */
    public static alx ʼ(Context context) {
        if (!GTTokenStorage.hasToken(context)) {
            return null;
        }
        try {
            byte[] key = Base64.decode(GTTokenStorage.getEncryptedKeyLogin(context), Base64.NO_WRAP);
            long counter = GTTokenStorage.nextEventCounter(context);
            return new alx(hotp(key, counter, 6), BigDecimal.valueOf(counter));
        } catch (Exception e) {
            Log.w("alu", "no one-time password: " + e);
            return null;
        }
    }

    /**
     * The exception's stack trace as text.
     */
    public static String ˊ(Exception e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * RFC 4226: HMAC-SHA1 over the 8-byte counter, dynamically truncated to digits decimal digits.
     */
    static String hotp(byte[] key, long counter, int digits) throws Exception {
        byte[] message = new byte[8];
        for (int i = 7; i >= 0; i--) {
            message[i] = (byte) (counter & 0xff);
            counter >>= 8;
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key, "HmacSHA1"));
        byte[] hash = mac.doFinal(message);
        int offset = hash[hash.length - 1] & 0x0f;
        int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
        int modulus = 1;
        for (int i = 0; i < digits; i++) {
            modulus *= 10;
        }
        String otp = Integer.toString(binary % modulus);
        while (otp.length() < digits) {
            otp = "0" + otp;
        }
        return otp;
    }

    /**
     * Forgets the shared instance; the next ˊ() makes a new one.
     */
    public static synchronized void ˎ() {
        instance = null;
    }

    /**
     * The token's status on this device (GTTokenStorage's container).
     */
    public static com.solrotro.tokenization.GTTokenDataContainer.GTTokenStatus ʽ(Context context) {
        return GTTokenStorage.ʿ(context).getStatus();
    }

    /**
     * The answer to a server challenge (a login to confirm, a QR operation): HMAC-SHA1 of the
     * challenge under the token's login key, truncated to 6 digits as in ʼ. Null when no token is
     * activated here.
     */
    public static String ˋ(Context context, String challenge) {
        if (!GTTokenStorage.hasToken(context) || challenge == null) {
            return null;
        }
        try {
            byte[] key = Base64.decode(GTTokenStorage.getEncryptedKeyLogin(context), Base64.NO_WRAP);
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            byte[] hash = mac.doFinal(challenge.getBytes("UTF-8"));
            int offset = hash[hash.length - 1] & 0x0f;
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            String otp = Integer.toString(binary % 1000000);
            while (otp.length() < 6) {
                otp = "0" + otp;
            }
            return otp;
        } catch (Exception e) {
            Log.w("alu", "no challenge answer: " + e);
            return null;
        }
    }

    /**
     * The token's status as the login sends it (tokenStatus, clientTokenizationStatus): the
     * position of ʽ's GTTokenStatus, 0 when no token is activated here.
     */
    public static int ͺ(Context context) {
        return ʽ(context).ordinal();
    }
}
