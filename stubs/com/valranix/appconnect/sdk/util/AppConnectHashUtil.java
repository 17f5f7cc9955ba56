/*
 * Stand-in for the AppConnect SDK's com.valranix.appconnect.sdk.util.AppConnectHashUtil (vendor SDK
 * class whose source is not in the tree): the SDK's HashUtil over java.security.MessageDigest.
 */
package com.valranix.appconnect.sdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class AppConnectHashUtil implements HashUtil {
    private static final AppConnectHashUtil INSTANCE = new AppConnectHashUtil();

    public static AppConnectHashUtil getInstance() {
        return INSTANCE;
    }

    @Override
    public String md5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
