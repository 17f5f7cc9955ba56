package com.solrotro.tokenization;

import android.content.Context;
import android.text.TextUtils;

import app.core.PreferenceStore2;

/**
 * What the token activation left on this device: the customer number as the server encrypted it,
 * the encrypted login and read-only keys with their key check values, and the event counter of the
 * one-time passwords. A device holds a token while it holds the encrypted customer number and the
 * login key.
 */
public final class GTTokenStorage {
    static final String ENCRYPTED_USER_CUSTOMER_NUM = "GT_TOKEN_ENCRYPTED_USER_CUSTOMER_NUM";
    static final String ENCRYPTED_KEY_LOGIN = "GT_TOKEN_ENCRYPTED_KEY_LOGIN";
    static final String ENCRYPTED_KEY_READONLY = "GT_TOKEN_ENCRYPTED_KEY_READONLY";
    static final String KEY_CHECK_VALUE_LOGIN = "GT_TOKEN_KCV_LOGIN";
    static final String KEY_CHECK_VALUE_READONLY = "GT_TOKEN_KCV_READONLY";
    static final String EVENT_COUNTER = "GT_TOKEN_EVENT_COUNTER";
    static final String ENCRYPTED_CUST_NO = "GT_TOKEN_ENCRYPTED_CUST_NO";
    static final String STATUS = "GT_TOKEN_STATUS";
    static final String ENCRYPTED_CUST_NO_KEY_INDEX = "GT_TOKEN_ENCRYPTED_CUST_NO_KEY_INDEX";

    private GTTokenStorage() {
    }

    /**
     * The encrypted customer number of the token on this device, or null when there is none.
     */
    public static String ˊ(Context context) {
        String value = PreferenceStore2.getString3(context, ENCRYPTED_USER_CUSTOMER_NUM);
        return TextUtils.isEmpty(value) ? null : value;
    }

    /**
     * Drops the token from this device.
     */
    public static void ᐝ(Context context) {
        PreferenceStore2.putString3(context, ENCRYPTED_USER_CUSTOMER_NUM, null);
        PreferenceStore2.putString3(context, ENCRYPTED_KEY_LOGIN, null);
        PreferenceStore2.putString3(context, ENCRYPTED_KEY_READONLY, null);
        PreferenceStore2.putString3(context, KEY_CHECK_VALUE_LOGIN, null);
        PreferenceStore2.putString3(context, KEY_CHECK_VALUE_READONLY, null);
        PreferenceStore2.putLong3(context, EVENT_COUNTER, 0L);
        PreferenceStore2.putString3(context, STATUS, null);
    }

    /**
     * Keeps what an activation answered; the event counter starts again from zero.
     */
    public static void store(Context context, String encryptedUserCustomerNum, String encryptedKeyLogin,
            String encryptedKeyReadonly, String keyCheckValueLogin, String keyCheckValueReadonly) {
        PreferenceStore2.putString3(context, ENCRYPTED_USER_CUSTOMER_NUM, encryptedUserCustomerNum);
        PreferenceStore2.putString3(context, ENCRYPTED_KEY_LOGIN, encryptedKeyLogin);
        PreferenceStore2.putString3(context, ENCRYPTED_KEY_READONLY, encryptedKeyReadonly);
        PreferenceStore2.putString3(context, KEY_CHECK_VALUE_LOGIN, keyCheckValueLogin);
        PreferenceStore2.putString3(context, KEY_CHECK_VALUE_READONLY, keyCheckValueReadonly);
        PreferenceStore2.putLong3(context, EVENT_COUNTER, 0L);
        PreferenceStore2.putString3(context, STATUS, null);
    }

    /**
     * Whether a token was activated on this device.
     */
    public static boolean hasToken(Context context) {
        return ˊ(context) != null && !TextUtils.isEmpty(PreferenceStore2.getString3(context, ENCRYPTED_KEY_LOGIN));
    }

    public static String getEncryptedKeyLogin(Context context) {
        return PreferenceStore2.getString3(context, ENCRYPTED_KEY_LOGIN);
    }

    public static String getKeyCheckValueLogin(Context context) {
        return PreferenceStore2.getString3(context, KEY_CHECK_VALUE_LOGIN);
    }

    /**
     * The next event counter: each call counts one more.
     */
    public static synchronized long nextEventCounter(Context context) {
        long counter = PreferenceStore2.getLong3(context, EVENT_COUNTER) + 1;
        PreferenceStore2.putLong3(context, EVENT_COUNTER, counter);
        return counter;
    }

    /**
     * Keeps the encrypted customer number of the token (null forgets it).
     */
    public static void ˊ(Context context, String encryptedUserCustomerNum) {
        PreferenceStore2.putString3(context, ENCRYPTED_USER_CUSTOMER_NUM, encryptedUserCustomerNum);
    }

    /**
     * The encrypted customer number the login answered (encryptedCustno), or null.
     */
    public static String ˋ(Context context) {
        String value = PreferenceStore2.getString3(context, ENCRYPTED_CUST_NO);
        return TextUtils.isEmpty(value) ? null : value;
    }

    /**
     * The key index of that encrypted customer number (encryptedCustnoKeyIndex), or null.
     */
    public static String ˎ(Context context) {
        String value = PreferenceStore2.getString3(context, ENCRYPTED_CUST_NO_KEY_INDEX);
        return TextUtils.isEmpty(value) ? null : value;
    }

    /**
     * Keeps the encrypted customer number the login answered (null forgets it).
     */
    public static void ˎ(Context context, String encryptedCustNo) {
        PreferenceStore2.putString3(context, ENCRYPTED_CUST_NO, encryptedCustNo);
    }

    /**
     * Keeps the key index of the encrypted customer number (null forgets it).
     */
    public static void ˏ(Context context, String encryptedCustNoKeyIndex) {
        PreferenceStore2.putString3(context, ENCRYPTED_CUST_NO_KEY_INDEX, encryptedCustNoKeyIndex);
    }

    /**
     * How this install makes its device id (alu.ᐝ): 1, a random id made once and then kept.
     */
    public static final int DEVICE_ID_GENERATION_RANDOM = 1;

    public static Integer ˌ(Context context) {
        return DEVICE_ID_GENERATION_RANDOM;
    }

    /**
     * Login found no usable token and the companion token app is older than it can share one with:
     * the token data here is dropped.
     */
    public static void ʻ(Context context) {
        ᐝ(context);
    }

    /**
     * Login found no usable token: the token data here is dropped, so the next activation starts
     * clean.
     */
    public static void ʼ(Context context) {
        ᐝ(context);
    }

    /**
     * The token's data as the screens read it: NOT_ACTIVE without a token, else the status last
     * written (ACTIVE when none was).
     */
    public static GTTokenDataContainer ʿ(Context context) {
        GTTokenDataContainer container = new GTTokenDataContainer();
        if (hasToken(context)) {
            String status = PreferenceStore2.getString3(context, STATUS);
            GTTokenDataContainer.GTTokenStatus stored = GTTokenDataContainer.GTTokenStatus.ACTIVE;
            if (!TextUtils.isEmpty(status)) {
                try {
                    stored = GTTokenDataContainer.GTTokenStatus.valueOf(status);
                } catch (IllegalArgumentException e) {
                    // an unknown stored status reads as ACTIVE
                }
            }
            container.setStatus(stored);
        }
        return container;
    }

    /**
     * Writes the container's status back (the two flags of the callers' calls, both false there,
     * change nothing here).
     */
    public static void ˊ(Context context, GTTokenDataContainer container, boolean unusedFirst, boolean unusedSecond) {
        PreferenceStore2.putString3(context, STATUS, container == null || container.getStatus() == null ? null : container.getStatus().name());
    }
}
