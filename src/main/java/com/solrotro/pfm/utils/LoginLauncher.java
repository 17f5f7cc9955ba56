/*
 * Starts the login screen in logon, register or switch mode. launchLogon and launchRegister store
 * the caller in the shared activityRef, build LoginLaunchParams and run a prelogin check service.
 * On success, the check's encToken and offlineCacheEnabled are copied into the params, and
 * launchLogin builds the intent. buildPreloginInput fills the request's token fields only when the
 * token is active. The LAST_LOGIN_OPTION preference is written when a corporate or personal logon
 * is chosen and read back for LAST_SELECTED.
 */
package com.solrotro.pfm.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.activity.login.LoginActivity;
import com.solrotro.pfm.application.PfmApplication;
import com.solrotro.pfm.input.LogPinningInput;
import com.solrotro.pfm.input.PreloginCheckInput;
import com.solrotro.pfm.output.PreLoginCheckOutput;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import app.core.FingerprintManager$2;
import app.core.FingerprintManager;
import app.core.InstalledAppScanner;
import app.core.LogPinningService;
import app.core.PreferenceStore2;
import app.core.PreloginCheckService;
import app.core.ReflectionLoader2;

public final class LoginLauncher {
    /**
     * Created on the first getInstance call and reused after that, so activityRef is shared by all
     * callers.
     */
    private static LoginLauncher instance = null;

    /**
     * Overwritten by each launchRegister or launchLogon call; launchLogin and the service
     * callbacks read whichever activity was set last, so it must be set before launchLogin is
     * called directly.
     */
    public WeakReference<BaseActivity> activityRef;

    protected LoginLauncher() {

    }

    public static LoginLauncher getInstance() {
        if (instance == null) {
            instance = new LoginLauncher();
        }
        return instance;
    }

    /**
     * LAST_SELECTED reuses the side stored by the last CORPORATE or PERSONAL logon.
     */
    public static enum LoginOpenMode {
        PERSONAL, CORPORATE, LAST_SELECTED
    }

    /**
     * Inner class: params are made through a LoginLauncher instance (launcher.new LoginLaunchParams()).
     * performPreloginCheck fills in encToken and offlineCacheEnabled.
     */
    public final class LoginLaunchParams {
        public LoginActivity.LoginPrimaryLaunchMode primaryLaunchMode;

        public String encToken;
        public boolean offlineCacheEnabled;

        public LoginOpenMode openMode;					// personal, corporate or last selected login side
        public String otpFromCepsifrematik;
        public String targetActivity;					// target activity to be directed once login is ok
        /**
         * Defaults to 0; only the deep-linking and universal-link values are forwarded to the
         * intent.
         */
        public Integer navigationType = Integer.valueOf(0);
        public HashMap navigationQueryParams;
        public boolean finishAfterLaunch;				// finish the current activity after starting login
        public String switchRecordItemValue;
        public String switchCookie;

        public LoginLaunchParams() {
        }
    }

    /**
     * Chooses the branch from primaryLaunchMode. A null or unlisted mode starts nothing, and in
     * each branch the current activity is finished only after startActivity when finishAfterLaunch
     * is set.
     */
    public final void launchLogin(final LoginLaunchParams params) {
        BaseActivity activity = activityRef.get();
        Intent intent;

        if (LoginActivity.LoginPrimaryLaunchMode.LOGON.equals(params.primaryLaunchMode)) {
            intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            intent.putExtra("EXTRA_OFFLINE_CACHE_ENABLED", params.offlineCacheEnabled);
            // With LAST_SELECTED, a stored true opens the corporate side and anything else the
            // customer-number side. If openMode is null, no launch-mode extras are added at all.
            if (params.openMode == LoginOpenMode.LAST_SELECTED) {
                intent.putExtra("EXTRA_LOGIN_PRIMARY_LAUNCH_MODE", LoginActivity.LoginPrimaryLaunchMode.LOGON);
                if (PreferenceStore2.getBoolean3(activity, "LAST_LOGIN_OPTION")) {
                    intent.putExtra("EXTRA_LOGIN_SECONDARY_LAUNCH_MODE", LoginActivity.LoginSecondaryLaunchMode.CORPORATE);
                } else {
                    intent.putExtra("EXTRA_LOGIN_SECONDARY_LAUNCH_MODE", LoginActivity.LoginSecondaryLaunchMode.CUSTNUM_OR_TCKN);
                }
            } else if (params.openMode == LoginOpenMode.CORPORATE) {
                intent.putExtra("EXTRA_LOGIN_PRIMARY_LAUNCH_MODE", LoginActivity.LoginPrimaryLaunchMode.LOGON);
                intent.putExtra("EXTRA_LOGIN_SECONDARY_LAUNCH_MODE", LoginActivity.LoginSecondaryLaunchMode.CORPORATE);
                // Records corporate as the last choice so a later LAST_SELECTED logon opens the
                // corporate side; the personal branch stores false.
                PreferenceStore2.putBoolean3(activity, "LAST_LOGIN_OPTION", true);
            } else if (params.openMode == LoginOpenMode.PERSONAL) {
                intent.putExtra("EXTRA_LOGIN_PRIMARY_LAUNCH_MODE", LoginActivity.LoginPrimaryLaunchMode.LOGON);
                intent.putExtra("EXTRA_LOGIN_SECONDARY_LAUNCH_MODE", LoginActivity.LoginSecondaryLaunchMode.CUSTNUM_OR_TCKN);
                PreferenceStore2.putBoolean3(activity, "LAST_LOGIN_OPTION", false);
            }
            // Optional values are attached only when present, so LoginActivity sees missing extras
            // rather than empty ones.
            if (!TextUtils.isEmpty(params.targetActivity)) {
                intent.putExtra("TARGET_ACTIVITY", params.targetActivity);
            }
            if (params.navigationType == NavigationUtils.NavigationType.NAVIGATION_TYPE_DEEP_LINKING.getValue()
                    || params.navigationType == NavigationUtils.NavigationType.NAVIGATION_TYPE_UNIVERSAL_LINK.getValue()) {
                intent.putExtra("NAVIGATION_TYPE", params.navigationType);
            }
            if (params.navigationQueryParams != null && !params.navigationQueryParams.isEmpty()) {
                intent.putExtra("NAVIGATION_QUERY_PARAMS", params.navigationQueryParams);
            }
            if (!TextUtils.isEmpty(params.otpFromCepsifrematik)) {
                intent.putExtra("EXTRA_OTP_FROM_CEPSIFREMATIK", params.otpFromCepsifrematik);
            }
            // the token manager is resolved by name at runtime
            Object tokenManager;
            try {
                tokenManager = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca").invoke(null);
            } catch (Throwable e) {
                throw sneakyThrow(e.getCause());
            }
            boolean tokenActive;
            try {
                tokenActive = (Boolean) ReflectionLoader2.loadClass("o.alu").getMethod("\u02cb", Context.class).invoke(tokenManager, activity);
            } catch (Throwable e) {
                throw sneakyThrow(e.getCause());
            }
            // When the token is active, a login OTP is derived from the encToken set by the
            // prelogin check and attached only if the result is non-empty.
            if (tokenActive) {
                final String encToken = params.encToken;
                String otpFromLoginToken;
                try {
                    otpFromLoginToken = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u02cb", Context.class, String.class).invoke(null, activity, encToken);
                } catch (Throwable e) {
                    throw sneakyThrow(e.getCause());
                }
                if (!TextUtils.isEmpty(otpFromLoginToken)) {
                    intent.putExtra("EXTRA_OTP_FROM_LOGIN_TOKEN", otpFromLoginToken);
                }
            }
            activity.startActivity(intent);
            if (params.finishAfterLaunch) {
                activity.finish();
            }
        } else if (LoginActivity.LoginPrimaryLaunchMode.REGISTER.equals(params.primaryLaunchMode)) {
            intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            intent.putExtra("EXTRA_LOGIN_PRIMARY_LAUNCH_MODE", LoginActivity.LoginPrimaryLaunchMode.REGISTER);
            Object tokenManager;
            try {
                tokenManager = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca").invoke(null);
            } catch (Throwable e) {
                throw sneakyThrow(e.getCause());
            }
            boolean tokenActive;
            try {
                tokenActive = (Boolean) ReflectionLoader2.loadClass("o.alu").getMethod("\u02cb", Context.class).invoke(tokenManager, activity);
            } catch (Throwable e) {
                throw sneakyThrow(e.getCause());
            }
            if (tokenActive) {
                final String encToken = params.encToken;
                String otpFromLoginToken;
                try {
                    otpFromLoginToken = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u02cb", Context.class, String.class).invoke(null, activity, encToken);
                } catch (Throwable e) {
                    throw sneakyThrow(e.getCause());
                }
                if (!TextUtils.isEmpty(otpFromLoginToken)) {
                    intent.putExtra("EXTRA_OTP_FROM_LOGIN_TOKEN", otpFromLoginToken);
                }
            }
            activity.startActivity(intent);
            if (params.finishAfterLaunch) {
                activity.finish();
            }
        } else if (LoginActivity.LoginPrimaryLaunchMode.SWITCH.equals(params.primaryLaunchMode)) {
            intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            intent.putExtra("EXTRA_SWITCH_RECORD_ITEM_VALUE", params.switchRecordItemValue);
            intent.putExtra("EXTRA_SWITCH_COOKIE_STRING", params.switchCookie);
            intent.putExtra("EXTRA_LOGIN_PRIMARY_LAUNCH_MODE", LoginActivity.LoginPrimaryLaunchMode.SWITCH);
            activity.startActivity(intent);
            if (params.finishAfterLaunch) {
                activity.finish();
            }
        }
    }

    /**
     * Runs the prelogin check service. Success fills the params and calls launchLogin; errors show
     * a dismissible dialog.
     */
    private void performPreloginCheck(final LoginLaunchParams params) {
        final BaseActivity activity = activityRef.get();

        PreloginCheckInput input = buildPreloginInput(activity);

        new ServiceLauncher(activityRef).launch(input, new PreloginCheckService(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean bean) {
                        PreLoginCheckOutput output = (PreLoginCheckOutput) bean;
                        params.encToken = output.encToken;
                        params.offlineCacheEnabled = output.offlineCacheEnabled;
                        launchLogin(params);
                    }
                },
                new ServiceLauncher.ErrorCallback() {
                    @Override
                    public final void onError(final ErrorOutput errorOutput) {
                        // For a CERTIFICATE_ERROR, a separate log service is told whether any VPN
                        // app is installed. A null or empty list gives vpnUsed false, and that
                        // call has no callbacks of its own.
                        if (errorOutput.getErrorID() != null && errorOutput.getErrorID().equals("CERTIFICATE_ERROR")) {
                            final LogPinningInput logPinningInput = new LogPinningInput();
                            final List vpnApps = InstalledAppScanner.getVpnApps(PfmApplication.getInstance().getApplicationContext());
                            logPinningInput.vpnUsed = (vpnApps != null && vpnApps.size() > 0);
	                        new ServiceLauncher(activityRef).launch(logPinningInput, new LogPinningService(), null, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        }
                        // Shown for every error, including the certificate case after its report
                        // is launched.
                        activity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                    }
                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * When the token is inactive, only tokenActive=false is set and the customer number and device
     * id stay unset.
     */
    public static PreloginCheckInput buildPreloginInput(BaseActivity activity) {
        PreloginCheckInput input = new PreloginCheckInput();
        Object tokenManager;
        try {
            tokenManager = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca").invoke(null);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
        boolean tokenActive;
        try {
            tokenActive = (Boolean) ReflectionLoader2.loadClass("o.alu").getMethod("\u02cb", Context.class).invoke(tokenManager, activity);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
	    if (tokenActive) {
		    input.tokenActive = true;
		    try {
			    input.encryptedUserCustomerNum = (String) ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage")
					    .getMethod("\u02ca", Context.class).invoke(null, activity);
		    } catch (Throwable e) {
			    throw sneakyThrow(e.getCause());
		    }
		    // The instance is fetched again through the same static call before the device id is
		    // read from it.
		    Object deviceTokenManager;
		    try {
			    deviceTokenManager = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca").invoke(null);
		    } catch (Throwable e) {
			    throw sneakyThrow(e.getCause());
		    }
		    try {
			    input.deviceId = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u141d", Context.class).invoke(deviceTokenManager, activity);
		    } catch (Throwable e) {
			    throw sneakyThrow(e.getCause());
		    }
	    } else {
		    input.tokenActive = false;
	    }
        return input;
    }

    /**
     * Replaces the shared activity reference, then requests REGISTER mode; the intent is started
     * only if the prelogin check succeeds.
     */
    public final void launchRegister(BaseAppStepActivity activity, boolean finishAfterLaunch){
        activityRef = new WeakReference<BaseActivity>(activity);

        final LoginLaunchParams params = new LoginLaunchParams();
        params.primaryLaunchMode = LoginActivity.LoginPrimaryLaunchMode.REGISTER;
        params.finishAfterLaunch = finishAfterLaunch;

        performPreloginCheck(params);
    }

    /**
     * The Boolean finishAfterLaunch is unboxed into the params' boolean field.
     */
    public final void launchLogon(BaseAppStepActivity activity,
                                  LoginOpenMode loginOpenMode,
                                  String otpFromCepSifrematik,
                                  String targetActivity,
                                  Integer navigationType,
                                  HashMap navigationQueryParams,
                                  Boolean finishAfterLaunch) {

        activityRef = new WeakReference<BaseActivity>(activity);

        final LoginLaunchParams params = new LoginLaunchParams();
        params.primaryLaunchMode = LoginActivity.LoginPrimaryLaunchMode.LOGON;
        params.openMode = loginOpenMode;
        params.otpFromCepsifrematik = otpFromCepSifrematik;
        params.targetActivity = targetActivity;
        params.navigationType = navigationType;
        params.navigationQueryParams = navigationQueryParams;
        params.finishAfterLaunch = finishAfterLaunch;

        // If the fingerprint manager reports running, a FingerprintManager$2 task is started on a
        // new thread with this activity before the prelogin check begins.
        FingerprintManager fpController;
        if ((fpController = FingerprintManager.getInstance()).running) {
            new Thread(new FingerprintManager$2(fpController, activity)).start();
        }

        performPreloginCheck(params);
    }

    // rethrows a throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets any throwable, checked or not, leave without a throws clause, and
        // the return type allows "throw sneakyThrow(...)" at call sites.
        throw (T) thrown;
    }
}
