/*
 * Gives static device checks. Root status is computed once when the class loads and then cached,
 * while the emulator and debuggable checks read build and application data on each call. Root
 * detection runs a series of probes in order and stops at the first positive one.
 */
package app.core;

import android.content.Context;
import android.os.Build;

import java.io.File;

public class DeviceCheck {
    /**
     * Set once during class initialization; isRooted only returns this cached value, so a later
     * change on the device is not seen by this class.
     */
    protected static boolean rooted = detectRootFiles();

    public static String getDeviceInfo(Context context) {
        return DeviceIds.getDeviceId(context);
    }

    public static boolean isRooted() {
        return rooted;
    }

    /**
     * Probes in order: test-keys build tags, an su binary in any listed directory, whether a file
     * can be created there (it is deleted at once), whether su can be launched, and last a
     * Superuser.apk. An exception in the earlier steps falls through to that last check.
     */
    private static boolean detectRootFiles() {
        try {
            if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
                return true;
            }
            String[] searchPaths = new String[]{"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
            for (String path : searchPaths) {
                try {
                    if (new File(path + "su").exists()) {
                        return true;
                    }
                } catch (Exception e) {
                }
            }
            // a directory that accepts new files points to write access on system paths
            String[] touchPaths = searchPaths;
            for (String touchPath : touchPaths) {
                File f = new File(touchPath + "rj_nonexistingname");
                try {
                    if (f.createNewFile()) {
                        f.delete();
                        return true;
                    }
                } catch (Exception e2) {
                }
            }
            if (runCommand("su")) {
                return true;
            }
            runCommand("ps");
        } catch (Exception e4) {
        }
        try {
            return new File("/system/app/Superuser.apk").exists();
        } catch (Exception e3) {
            return false;
        }
    }

    private static boolean runCommand(String command) {
        try {
            // Success only means the process started; it is destroyed at once and its output is
            // never read.
            Runtime.getRuntime().exec(command).destroy();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isEmulator() {
        String model = Build.MODEL;
        return model.startsWith("sdk") || model.startsWith("Android SDK");
    }

    public static boolean isDebuggable(Context context) {
        // Bit 2 is ApplicationInfo.FLAG_DEBUGGABLE.
        if (0 != (context.getApplicationInfo().flags & 2)) {
            return true;
        }
        return false;
    }
}
