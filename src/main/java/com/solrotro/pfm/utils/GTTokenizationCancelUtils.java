/*
 * Clears a signed-in user's local session state and handles token-validation result codes.
 * clearSessionData deletes three temporary PDFs, restarts the biometric client when it is ready,
 * clears the saved session, token storage and notification flags, logs out of social accounts and
 * resets the language. onTokenValidationResult maps an int code to a
 * GTTokenValidationResultAction. For REACTIVATE and KEYRECYCLE it reads the stored token container
 * and writes it back marked ACTIVE_BUT_NEEDS_RECYCLE. For EXPIRED and REMOTECANCEL it fills a
 * cancel request, runs clearSessionData, then calls the cancel service, whose success callback may
 * wipe the embedded token.
 */
package com.solrotro.pfm.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.SocialNetworkConnectWebActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.application.GTTokenCancelInput;
import com.solrotro.pfm.output.GTTokenCancelOutput;
import com.solrotro.tokenization.GTTokenDataContainer;

import java.io.File;
import java.lang.ref.WeakReference;

import app.core.BiometricUtils;
import app.core.BiometricVerifier;
import app.core.EmbeddedTokenFacade;
import app.core.LanguageManager;
import app.core.ParamatikUtils;
import app.core.PreferenceStore2;
import app.core.PushNotifications;
import app.core.ReflectionLoader2;
import app.core.SecureTokenStore;
import app.core.SessionClearer;
import com.facebook.login.LoginManager;
import app.core.SwitchHelper;
import app.core.TokenCancelService;

public final class GTTokenizationCancelUtils {

    /**
     * Holds the activity weakly, so get() returns null once the activity has been collected; the
     * same reference is handed to ServiceLauncher.
     */
    private final WeakReference<BaseActivity> activityRef;

    public GTTokenizationCancelUtils(BaseAppStepActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public static void clearSessionData(BaseActivity activity) {
        // File normalizes the doubled slashes, so this names Dekont.pdf in the tmp folder under
        // the external storage root; it is deleted only if present.
        File f = new File(Environment.getExternalStorageDirectory(), "//Garanti//CepSubesi//tmp//Dekont.pdf");
        if (f.exists()) {
            f.delete();
        }
        f = new File(Environment.getExternalStorageDirectory(), "//Garanti//CepSubesi//tmp//Belge.pdf");
        if (f.exists()) {
            f.delete();
        }

        f = new File(Environment.getExternalStorageDirectory(), "//Garanti//CepSubesi//tmp//Document.pdf");
        if (f.exists()) {
            f.delete();
        }

        // The biometric client is rebuilt and restarted only when biometric login is ready;
        // otherwise this step is skipped.
        if (BiometricUtils.isBiometricLoginReady(activity)) {
            BiometricVerifier biometricClient = new BiometricVerifier(activity);
            biometricClient.reinitClient();
            biometricClient.restart();
        }

        try {
            SessionClearer.clearSavedSession(activity);
        } catch (Throwable e) {
            // clearSavedSession declares Throwable; it is passed on unchanged, like the
            // storage call below.
            throw sneakyThrow(e);
        }
        // GTTokenStorage is resolved by name at runtime
        try {
            // Reflection wraps anything the invoked method throws in an InvocationTargetException,
            // so getCause() passes on the method's own failure.
            ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage").getMethod("\u141d", Context.class).invoke(null, activity);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
        ParamatikUtils.clearParamatikEnabled(activity);
        PushNotifications.clearPublicNotificationEnabled(activity);

        // A failure while clearing social cookies or logging out is only logged, and only when
        // logging is enabled, so the language reset below still runs.
        try {
            SocialNetworkConnectWebActivity.clearSocialCookies(activity);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                LoginManager.getInstance().logOut();
            }
        } catch (Exception e) {
            if (GBApplication.isLoggingEnabled()) {
                Log.e("SOCIAL_CONNECT", !TextUtils.isEmpty("Error while clearing social connect storage")?"Error while clearing social connect storage":"");
            }
        }

        // Runs last, after the social logout step, whether or not that step failed.
        LanguageManager.setLanguage(activity, "tr");

    }

    /**
     * Maps a result code to an action: 0 (RESULT_CANCELED) gives NOOP, 1 EXPIRED, 2 REMOTECANCEL,
     * 3 REACTIVATE, 4 KEYRECYCLE. Any other value, including RESULT_OK (-1), keeps the NOOP
     * default; for example, 3 yields REACTIVATE.
     */
    static private GTTokenValidationResultAction toValidationResultAction(int resultCode){
        GTTokenValidationResultAction action = GTTokenValidationResultAction.NOOP;
        if (resultCode == Activity.RESULT_CANCELED)
            action = GTTokenValidationResultAction.NOOP;
        else if (resultCode == 1)
            action = GTTokenValidationResultAction.EXPIRED;
        else if (resultCode == 2)
            action = GTTokenValidationResultAction.REMOTECANCEL;
        else if (resultCode == 3)
            action = GTTokenValidationResultAction.REACTIVATE;
        else if (resultCode == 4)
            action = GTTokenValidationResultAction.KEYRECYCLE;

        return action;
    }

    public final void onTokenValidationResult(int resultCode) {

        // Read once and captured by the success callback below, so the callback uses this activity
        // even if the field's referent is later cleared.
        final BaseActivity activity = activityRef.get();
        GTTokenValidationResultAction action = toValidationResultAction(resultCode);

        switch (action){
            case REACTIVATE:
            case KEYRECYCLE:
                // Stays null if the read fails with an Exception. Such failures are swallowed, and
                // the method then returns at the null check without writing anything.
                GTTokenDataContainer dataContainer = null;
                try {
                    dataContainer = (GTTokenDataContainer) ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage")
                            .getMethod("\u02bf", Context.class).invoke(null, activity);
                } catch (Throwable e) {
                    // only failures that are not exceptions are passed on
                    Throwable cause = e.getCause();
                    if (cause != null && !(cause instanceof Exception)) {
                        throw sneakyThrow(cause);
                    }
                }

                if (dataContainer==null)
                    return;

                // The status is changed on the container that was read, and the whole container is
                // then stored back through the same storage class.
                dataContainer.setStatus(GTTokenDataContainer.GTTokenStatus.ACTIVE_BUT_NEEDS_RECYCLE);
                try {
                    ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage")
                            .getMethod("\u02ca", Context.class, GTTokenDataContainer.class, boolean.class, boolean.class)
                            .invoke(null, activity, dataContainer, false, false);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null && !(cause instanceof Exception)) {
                        throw sneakyThrow(cause);
                    }
                }

                break;
            case EXPIRED:
            case REMOTECANCEL:
                // Every request field is read before clearSessionData runs below.
                final GTTokenCancelInput gtTokenCancelInput = new GTTokenCancelInput();
                Object tokenManager;
                try {
                    // A static no-arg call returns the instance; the device id is then read from
                    // that instance with the activity as Context.
                    tokenManager = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca").invoke(null);
                } catch (Throwable e) {
                    throw sneakyThrow(e.getCause());
                }
                try {
                    gtTokenCancelInput.deviceId = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u141d", Context.class).invoke(tokenManager, activity);
                } catch (Throwable e) {
                    throw sneakyThrow(e.getCause());
                }
                gtTokenCancelInput.deviceToken = PushNotifications.getRegistrationId(activity);

                try {
                    gtTokenCancelInput.encryptedUserInfo = (String) ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage")
                            .getMethod("\u02ca", Context.class).invoke(null, activity);
                } catch (Throwable e) {
                    throw sneakyThrow(e.getCause());
                }

	            // csmSerial and encCustInfo are set only when the embedded token is activated;
	            // otherwise they keep their defaults. encTokenInfo is also cached on the
	            // SecureTokenStore singleton.
	            EmbeddedTokenFacade.getInstance().initialize(activity);
	            if (EmbeddedTokenFacade.isActivatedOnCepsube(activity)) {
		            gtTokenCancelInput.csmSerial = SwitchHelper.getEncryptedSerial(activity);
		            final SecureTokenStore secureTokenStore = SecureTokenStore.getInstance();
		            secureTokenStore.encTokenInfo = PreferenceStore2.getString3(activity, SecureTokenStore.encTokenInfoName());
		            gtTokenCancelInput.encCustInfo = secureTokenStore.encTokenInfo;
	            }

                // The session is cleared before the cancel call is launched, so it is cleared
                // whatever the service returns.
                clearSessionData(activity);

                // There is no error callback; failures go through the default error-handling
                // behaviour.
                new ServiceLauncher(activityRef).launch(gtTokenCancelInput, new TokenCancelService(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean bean) {
                        GTTokenCancelOutput output = (GTTokenCancelOutput) bean;
                        // Tokens are cleared only when the server names a non-empty serial, the
                        // embedded token is activated, and its current serial matches ignoring
                        // case; for example, "ab12" matches "AB12".
                        if (!TextUtils.isEmpty(output.csmSerialToCancel) && EmbeddedTokenFacade.isActivatedOnCepsube(activity) && EmbeddedTokenFacade.getInstance().queryStatus(activity).getSerial().equalsIgnoreCase(output.csmSerialToCancel)) {
                            SecureTokenStore.getInstance().clearTokens(activity);
                            EmbeddedTokenFacade.setActivatedOnCepsube(activity, false);
                        }
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                break;
            // NOOP and any other action leave all state unchanged.
            case NOOP:
            default:
                break;
        }
    }

    // rethrows a throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchecked. The
        // RuntimeException return type lets callers write "throw sneakyThrow(e)" so the compiler
        // sees the branch end.
        throw (T) thrown;
    }

    public enum GTTokenValidationResultAction {
        NOOP,
        EXPIRED,
        REMOTECANCEL,
        REACTIVATE,
        KEYRECYCLE
    }
}
