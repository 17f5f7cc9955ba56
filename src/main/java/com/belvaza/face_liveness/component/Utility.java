/*
 * Loads a native library when the class is first initialized and declares four native methods
 * whose bodies live in that library. An Exception thrown during loading is logged and not
 * rethrown.
 */
package com.belvaza.face_liveness.component;

import android.util.Log;

public class Utility {

    private static final String LibraryTag = "ServerPackageGenerato";

    static {
        try {
            System.loadLibrary("cdf58");
        } catch (Exception e) {
            Log.e(LibraryTag, "Knomi library load failure: " + e.getMessage());
        }
    }

    // Native entry points; their names are bound by the native library.
    public native void a(byte[] demographic, int demographicLength, byte[] bToInstantiate, int lengthB, int keyState,
                         byte[] mergedKey, int mergedKeyLength, byte[][] versions2, int[] arrayLength);

    public native void b(byte[][] outputArray, int[] arrayLength);

    public native void g();

    public native void initlib();
}
