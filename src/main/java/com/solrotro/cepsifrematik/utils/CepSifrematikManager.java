package com.solrotro.cepsifrematik.utils;

import android.content.Context;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import app.core.BytesException;
import app.core.PreferenceStore2;
import app.core.SecureTokenStore;

/**
 * The soft token (Cep Sifrematik) kept inside this app. Activation (syncKeys) turns the activation
 * data from the token service into a token secret, stored encrypted under a key derived from the
 * user's PIN (sv) next to a PIN verifier (dv), the server time offset (ts), the service's opaque
 * token info and the device uid, all in SecureTokenStore's preference entries. The PIN is asked
 * for every use; the operations that need it read it from SecureTokenStore.tokenId, where the
 * callers put it for the one request and clear it afterwards.
 *
 * Wrong PINs count down the fatal counter (remaining attempts less one, as the PIN dialog shows
 * it); a wrong PIN at 0 locks the token (KILITLI) until it is activated again.
 */
public final class CepSifrematikManager {

    /** SIFIR: no token on this device; AKTIF: usable; KILITLI: locked by wrong PINs. */
    public enum Status {
        SIFIR,
        AKTIF,
        KILITLI
    }

    public static final int MAX_ATTEMPTS = 3;
    public static final int PIN_LENGTH = 6;

    /** verifyAndUpdate results below 0. */
    public static final int RESULT_WRONG_PIN = -1;
    public static final int RESULT_LOCKED = -2;
    public static final int RESULT_NO_TOKEN = -3;

    /** syncKeys return codes. */
    public static final int ACTIVATION_OK = 0;
    public static final int ACTIVATION_MISSING_DATA = 1;
    public static final int ACTIVATION_INVALID_PIN = 2;
    public static final int ACTIVATION_FAILED = 3;

    private static final int PBKDF2_ITERATIONS = 10000;
    private static final int KEY_BITS = 256;
    private static final int GCM_IV_BYTES = 12;
    private static final int GCM_TAG_BITS = 128;
    private static final long TIME_STEP_MILLIS = 30000L;
    private static final int CODE_DIGITS = 8;

    private static CepSifrematikManager instance;

    private CepSifrematikManager() {
    }

    public static synchronized CepSifrematikManager getInstance() {
        if (instance == null) {
            instance = new CepSifrematikManager();
        }
        return instance;
    }

    private static String key(String cepsubeName, String name) {
        return SecureTokenStore.isCepsubePackage() ? cepsubeName : name;
    }

    private static String svKeyName() {
        return key("CEPSUBE_SV_KEY", "CS_SV");
    }

    private static String dvKeyName() {
        return key("CEPSUBE_FILENAME_DV", "CS_DV");
    }

    private static String fatalCounterName() {
        return key("CEPSUBE_FATAL_COUNTER", "CS_FC");
    }

    /** Reads the stored token and the fatal counter. */
    public Status refreshStatus(Context context) {
        SecureTokenStore store = SecureTokenStore.getInstance();
        if (store.loadSvKey(context) == null || store.loadDvKey(context) == null) {
            return Status.SIFIR;
        }
        return PreferenceStore2.getInt3(context, fatalCounterName()) < 0 ? Status.KILITLI : Status.AKTIF;
    }

    /** The attempts left before the token locks, less one (0 while locked or without a token). */
    public static int getAttemptCount(Context context) {
        if (getInstance().refreshStatus(context) != Status.AKTIF) {
            return 0;
        }
        return PreferenceStore2.getInt3(context, fatalCounterName());
    }

    /** A new random device uid. */
    public static String generateUid() {
        return UUID.randomUUID().toString();
    }

    /** The device uid the token service knows this app by, made once and kept. */
    public static String getOrCreateUid(Context context) {
        SecureTokenStore store = SecureTokenStore.getInstance();
        String uid = PreferenceStore2.getString3(context, SecureTokenStore.uidKeyName());
        if (uid == null || uid.length() == 0) {
            uid = generateUid();
            PreferenceStore2.putString3(context, SecureTokenStore.uidKeyName(), uid);
        }
        store.uid = uid;
        return uid;
    }

    /**
     * True when the PIN may NOT be used: not PIN_LENGTH digits, one digit repeated, or digits
     * running up or down by one (123456, 654321).
     */
    public boolean verifyPassword(String pin) {
        if (pin == null || pin.length() != PIN_LENGTH) {
            return true;
        }
        boolean same = true;
        boolean up = true;
        boolean down = true;
        for (int i = 0; i < pin.length(); i++) {
            char c = pin.charAt(i);
            if (c < '0' || c > '9') {
                return true;
            }
            if (i > 0) {
                char p = pin.charAt(i - 1);
                same &= c == p;
                up &= c == p + 1;
                down &= c == p - 1;
            }
        }
        return same || up || down;
    }

    /**
     * Activates the token. xfad and xerc are the activation data and activationCode the code of
     * the token service's answer; the secret is the HMAC-SHA256 of xfad and xerc under the
     * activation code. serverTime (milliseconds) sets the clock offset for the codes,
     * encryptedTokenInfo is kept as the token's opaque id. A previous token is replaced and the
     * fatal counter starts again.
     */
    public static BytesException syncKeys(Context context, String xfad, String xerc, String activationCode,
                                          String pin, String serverTime, String encryptedTokenInfo) {
        if (isEmpty(xfad) || isEmpty(xerc) || isEmpty(activationCode)) {
            return new BytesException(ACTIVATION_MISSING_DATA, ACTIVATION_MISSING_DATA);
        }
        if (getInstance().verifyPassword(pin)) {
            return new BytesException(ACTIVATION_INVALID_PIN, ACTIVATION_INVALID_PIN);
        }
        try {
            String uid = getOrCreateUid(context);
            byte[] secret = hmac(activationCode.getBytes(StandardCharsets.UTF_8),
                    (xfad + xerc).getBytes(StandardCharsets.UTF_8));
            byte[] pinKey = pinKey(pin, uid);
            byte[] sv = encrypt(pinKey, secret);
            byte[] dv = sha256(pinKey);

            long offset = 0L;
            if (!isEmpty(serverTime)) {
                try {
                    offset = Long.parseLong(serverTime.trim()) - System.currentTimeMillis();
                } catch (NumberFormatException ignored) {
                    offset = 0L;
                }
            }

            SecureTokenStore store = SecureTokenStore.getInstance();
            PreferenceStore2.putString3(context, svKeyName(), Base64.encodeToString(sv, Base64.NO_WRAP));
            PreferenceStore2.putString3(context, dvKeyName(), Base64.encodeToString(dv, Base64.NO_WRAP));
            store.timestamp = offset;
            PreferenceStore2.putLong3(context, SecureTokenStore.tsFileName(), offset);
            store.encTokenInfo = encryptedTokenInfo;
            PreferenceStore2.putString3(context, SecureTokenStore.encTokenInfoName(), encryptedTokenInfo);
            PreferenceStore2.putInt3(context, fatalCounterName(), MAX_ATTEMPTS - 1);
            store.svKey = sv;
            store.dvKey = dv;
            return new BytesException(ACTIVATION_OK, ACTIVATION_OK);
        } catch (GeneralSecurityException e) {
            return new BytesException(ACTIVATION_FAILED, ACTIVATION_FAILED);
        }
    }

    /**
     * Checks the PIN against the stored verifier. A right PIN resets the fatal counter and returns
     * it; a wrong one counts it down (locking the token at 0) and returns RESULT_WRONG_PIN or
     * RESULT_LOCKED; without an active token RESULT_NO_TOKEN or RESULT_LOCKED.
     */
    public int verifyAndUpdate(String pin, Context context) {
        Status status = refreshStatus(context);
        if (status == Status.SIFIR) {
            return RESULT_NO_TOKEN;
        }
        if (status == Status.KILITLI) {
            return RESULT_LOCKED;
        }
        if (unlockSecret(context, pin) != null) {
            PreferenceStore2.putInt3(context, fatalCounterName(), MAX_ATTEMPTS - 1);
            return MAX_ATTEMPTS - 1;
        }
        int counter = PreferenceStore2.getInt3(context, fatalCounterName()) - 1;
        PreferenceStore2.putInt3(context, fatalCounterName(), counter);
        return counter < 0 ? RESULT_LOCKED : RESULT_WRONG_PIN;
    }

    /** verifyAndUpdate; a right PIN is also kept in SecureTokenStore.tokenId for the next operation. */
    public static boolean verifyAndStore(String pin, Context context) {
        boolean valid = getInstance().verifyAndUpdate(pin, context) >= 0;
        if (valid) {
            SecureTokenStore.getInstance().tokenId = pin;
        }
        return valid;
    }

    /**
     * The one-time code for login: CODE_DIGITS digits from the token secret and the current
     * 30-second step of the server's clock. "" without an active token or with a wrong PIN in
     * SecureTokenStore.tokenId.
     */
    public static String buildEncryptedParam(Context context) {
        byte[] secret = unlockSecret(context, SecureTokenStore.getInstance().tokenId);
        if (secret == null) {
            return "";
        }
        long serverNow = System.currentTimeMillis()
                + PreferenceStore2.getLong3(context, SecureTokenStore.tsFileName());
        return code(secret, ByteBuffer.allocate(8).putLong(serverNow / TIME_STEP_MILLIS).array());
    }

    /**
     * The signature of a transaction: CODE_DIGITS digits from the token secret over the transaction
     * id and its data. "" as for buildEncryptedParam.
     */
    public static String decryptData(String transactionId, String data, Context context) {
        byte[] secret = unlockSecret(context, SecureTokenStore.getInstance().tokenId);
        if (secret == null) {
            return "";
        }
        String message = (transactionId == null ? "" : transactionId) + "|" + (data == null ? "" : data);
        return code(secret, message.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The token's serial as sent to the service (the encrypted serial): the Base64 of the first 16
     * bytes of the SHA-256 of the stored encrypted secret. "" without a token.
     */
    public static String buildShortParam(Context context) {
        byte[] sv = SecureTokenStore.getInstance().loadSvKey(context);
        if (sv == null) {
            return "";
        }
        try {
            return Base64.encodeToString(Arrays.copyOf(sha256(sv), 16), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    /** The token's serial as shown to the user: 10 digits from the same digest. "" without a token. */
    public static String getDisplayCode(Context context) {
        byte[] sv = SecureTokenStore.getInstance().loadSvKey(context);
        if (sv == null) {
            return "";
        }
        try {
            long value = ByteBuffer.wrap(sha256(sv)).getLong() & Long.MAX_VALUE;
            return String.format("%010d", value % 10000000000L);
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    /** The token secret, or null without an active token or when the PIN does not open it. */
    private static byte[] unlockSecret(Context context, String pin) {
        if (isEmpty(pin) || getInstance().refreshStatus(context) != Status.AKTIF) {
            return null;
        }
        SecureTokenStore store = SecureTokenStore.getInstance();
        try {
            byte[] pinKey = pinKey(pin, getOrCreateUid(context));
            if (!MessageDigest.isEqual(sha256(pinKey), store.dvKey)) {
                return null;
            }
            return decrypt(pinKey, store.svKey);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    private static byte[] pinKey(String pin, String uid) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(pin.toCharArray(), uid.getBytes(StandardCharsets.UTF_8), PBKDF2_ITERATIONS, KEY_BITS);
        try {
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        } finally {
            spec.clearPassword();
        }
    }

    private static byte[] encrypt(byte[] key, byte[] plain) throws GeneralSecurityException {
        byte[] iv = new byte[GCM_IV_BYTES];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(GCM_TAG_BITS, iv));
        byte[] sealed = cipher.doFinal(plain);
        return ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array();
    }

    private static byte[] decrypt(byte[] key, byte[] ivAndSealed) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new GCMParameterSpec(GCM_TAG_BITS, ivAndSealed, 0, GCM_IV_BYTES));
        return cipher.doFinal(ivAndSealed, GCM_IV_BYTES, ivAndSealed.length - GCM_IV_BYTES);
    }

    private static byte[] hmac(byte[] key, byte[] message) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(message);
    }

    private static byte[] sha256(byte[] data) throws GeneralSecurityException {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }

    /** RFC 4226 dynamic truncation of the HMAC-SHA256 of message, CODE_DIGITS digits. */
    private static String code(byte[] secret, byte[] message) {
        try {
            byte[] h = hmac(secret, message);
            int offset = h[h.length - 1] & 0x0f;
            int binary = ((h[offset] & 0x7f) << 24) | ((h[offset + 1] & 0xff) << 16)
                    | ((h[offset + 2] & 0xff) << 8) | (h[offset + 3] & 0xff);
            return String.format("%0" + CODE_DIGITS + "d", binary % 100000000);
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
