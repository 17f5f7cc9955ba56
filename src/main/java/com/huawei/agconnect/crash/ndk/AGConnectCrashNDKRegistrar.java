/*
 * Sets up native crash capture once AGConnect initialization finishes. initialize loads a native
 * library and, only if that succeeds, adds a callback that gathers the app's native library
 * directory, the device's CPU ABI and the save, log and metadata paths from AGConnectNativeCrash.
 * It then hands them to the native registration method. getServices contributes no services.
 */
package com.huawei.agconnect.crash.ndk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.huawei.agconnect.AGCInitFinishManager;
import com.huawei.agconnect.common.api.Logger;
import com.huawei.agconnect.core.Service;
import com.huawei.agconnect.core.ServiceRegistrar;
import com.huawei.agconnect.crash.internal.AGConnectNativeCrash;

import java.util.ArrayList;
import java.util.List;

public class AGConnectCrashNDKRegistrar implements ServiceRegistrar {
    private static final String TAG = AGConnectCrashNDKRegistrar.class.getSimpleName();

    public AGConnectCrashNDKRegistrar() {
    }

    @Override
    public List<Service> getServices(Context context) {
        List<Service> components = new ArrayList<>();
        return components;
    }

    @Override
    public void initialize(Context context) {
        Logger.i(TAG, "initialize");
        try {
            // Loading must succeed before the callback is added, because nativeCrashRegister is
            // native; catching Throwable also covers link errors, and returning early means no
            // registration is ever attempted.
            System.loadLibrary("ha09c8");
        } catch (Throwable t) {
            Logger.e(TAG, "loadLibrary error");
            return;
        }
        AGCInitFinishManager.getInstance().addAGCInitFinishCallback(new AGCInitFinishManager.AGCInitFinishCallback() {
            @Override
            public void onFinish() {
                // Stays null if the package lookup fails, and registration still proceeds with a
                // null directory.
                String nativeLibraryDir = null;
                PackageManager packageManager = context.getPackageManager();
                try {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                            0);
                    nativeLibraryDir = applicationInfo.nativeLibraryDir;
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.e(TAG, "getApplicationInfo error");
                }
                try {
                    AGConnectNativeCrash agConnectNativeCrash = new AGConnectNativeCrash(context);
                    String savePath = agConnectNativeCrash.getFilePath(context);
                    String cpuAbi = Build.CPU_ABI;
                    String logFilePath = agConnectNativeCrash.getLogFilePath(context);
                    String metadataFilePath = agConnectNativeCrash.getMetadataFilePath(context);
                    // Without a save path, native registration is skipped entirely.
                    if (null != savePath) {
                        nativeCrashRegister(savePath, cpuAbi, nativeLibraryDir, logFilePath, metadataFilePath);
                    }
                } catch (Exception e) {
                    // Failures in path lookup or registration are logged and not rethrown.
                    Logger.e(TAG, "initialize ndk fail");
                }
            }
        });
    }

    /**
     * Implemented in the loaded native library; the caller ignores the returned int.
     */
    public native int nativeCrashRegister(String savePath, String cpuAbi, String nativeLibraryDir, String logFilePath, String metadataFilePath);


}
