/*
 * Wraps the license manager in SDK mode as a process-wide singleton and remembers the SDK key for
 * other code to read.
 */
package app.core;

import android.content.Context;

import com.obdator.engine.common.InitOptionsEnum;
import com.obdator.engine.common.LmExceptions;
import com.obdator.engine.common.LicenseManager;

import java.util.EnumSet;

public final class WebrootSdkManager extends LicenseManager {
    private static WebrootSdkManager instance = null;
    private static String sdkKey = null;

    private WebrootSdkManager(Context context) {
        super(context, Mode.Sdk);
    }

    /**
     * The first call's context creates the instance, and later calls reuse it. If license
     * initialization throws, the SDK key is not stored and CloudClient is not reset. On success,
     * CloudClient.resetInstance runs after the key is set.
     */
    public static void initialize(Context context, String keycode, EnumSet<InitOptionsEnum> options, String sdkKey) throws LmExceptions.WRLicenseManagerDisabledKeycode, LmExceptions.WRLicenseManagerInvalidKeycode, LmExceptions.WRLicenseManagerInvalidParameters, LmExceptions.WRLicenseManagerLicenseCheckAuthFailure, LmExceptions.WRLicenseManagerNetworkError, LmExceptions.WRLicenseManagerUnexpectedError {
        if (instance == null) {
            instance = new WebrootSdkManager(context);
        }
        instance.initialize(keycode, options);
        WebrootSdkManager.sdkKey = sdkKey;
        CloudClient.resetInstance();
    }

    /**
     * Null until initialize has finished without throwing.
     */
    public static String getSdkKey() {
        return sdkKey;
    }
}
