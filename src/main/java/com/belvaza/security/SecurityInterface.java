/*
 * Declares one native RSA encryption method backed by the library loaded in the static
 * initializer; an Exception thrown while loading is logged and not rethrown.
 */
package com.belvaza.security;

import android.content.Context;
import android.util.Log;

public class SecurityInterface {

    public native int EncryptRSA(String passportNumber, String userPublicKeyPath, byte[][] initBytes, int[] initArray, byte[][] encryptedWrapKey, int[] encryptedWrapKeyArrayLength, byte[][] encryptedTag, int[] encryptedTagArrayLength);

    private static final String LibraryTag = "ServerPackageGenerato";

    static {
        try {
            System.loadLibrary("cdf58");
        } catch (Exception e) {
            Log.e(LibraryTag, "Scoring library load failure: " + e.getMessage());
        }
    }

    /**
     * The context is neither stored nor used.
     */
    public SecurityInterface(Context context) {
    }


}
