/*
 * Limits a file's read and write permission to its owner when the platform SDK level is 9 or
 * higher, and reports whether it made the attempt.
 */
package app.core;

import android.os.Build;

import java.io.File;

final class FileAccess {
    private static int getSdkVersion() {
        int sdkVersion;
        try {
            sdkVersion = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
            Logger.debug("Invalid version number: " + Build.VERSION.SDK);
        }

        return sdkVersion;
    }

    static boolean makeOwnerOnly(String path) {
        if (getSdkVersion() < 9) {
            return false;
        } else {
            File file = new File(path);
            // Clearing access for everyone first and then granting it to the owner alone leaves
            // owner-only access.
            file.setReadable(false, false);
            file.setWritable(false, false);
            file.setReadable(true, true);
            file.setWritable(true, true);
            return true;
        }
    }
}
