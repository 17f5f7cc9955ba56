/*
 * Static helpers for biometric login. Readiness checks combine tokenization state, root status and
 * session user flags. The enrolled user id is kept under "Biometric-UserIdPref" in the private
 * "Biometric-SharedPreferences" file; the readiness checks read it and the save and clear methods
 * write it. Three process-wide flags cover the activation flow, camera check and prompt, and
 * starter methods connect a BiometricVerifier, check camera permission or open the capture screen.
 * Verifier flows call initClient before connect, and a failed connect sets the activation flow
 * flag back to true.
 */
package app.core;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.PermissionChecker;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.utils.DeviceRootStatus;
import com.solrotro.pfm.activity.LoginAndNotificationSettingsActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.activity.biometricverify.BiometricActivationStartActivity;
import com.solrotro.pfm.activity.biometricverify.BiometricEnrollCaptureActivity;
import com.solrotro.pfm.activity.biometricverify.BiometricVerifyCaptureActivity;
import com.solrotro.pfm.utils.GTTokenizationActivationUtils;

public final class BiometricUtils
{

    /**
     * These process-wide flags all start true and are shared by every caller. The activation flag
     * is reset to true whenever a verifier connect throws in startEnrollFlow or
     * startActivationFlow.
     */
    private static boolean activationFlowEnabled = true;
    private static boolean cameraCheckEnabled = true;
    private static boolean biometricPromptEnabled = true;

    /**
     * Reads SessionManager's currentUserInfo unconditionally, so a session user must be present.
     * The result is true only when tokenization is not disabled, ˊ returns true, the user is not
     * corporate and biometric enroll is enabled. With tokenization disabled, ˊ is never called and
     * the result is false.
     */
    public static boolean isBiometricEnrollAvailable(LoginAndNotificationSettingsActivity activity)
    {
        boolean isTokenizationActivated = false;
        boolean isCorporate = SessionManager.getInstance().currentUserInfo.corporate;
        boolean isBiometricEnrollEnabled = SessionManager.getInstance().currentUserInfo.biometricEnrollEnabled;
        if (!GBApplication.isTokenizationDisabled())
        {
            isTokenizationActivated = GTTokenizationActivationUtils.ˊ(activity);
        }
        return (isTokenizationActivated && !isCorporate && isBiometricEnrollEnabled);
    }

    /**
     * Unlike hasBiometricUserId, this also requires activated tokenization and a device not
     * reported as ROOTED before the stored id is checked. A whitespace-only id such as "  " is
     * empty after trim and counts as absent.
     */
    public static boolean isBiometricLoginReady(final BaseActivity activity)
    {
        boolean isDeviceRooted = GBApplication.getDeviceRootStatus() == DeviceRootStatus.ROOTED;
        boolean isTokenizationActivated = false;
        if (!GBApplication.isTokenizationDisabled())
        {
            isTokenizationActivated = GTTokenizationActivationUtils.ˊ(activity);
        }
        if (isTokenizationActivated && !isDeviceRooted)
        {
            SharedPreferences prefs = activity.getSharedPreferences("Biometric-SharedPreferences",
                    0);
            String currentBiometricUserId = prefs.getString("Biometric-UserIdPref", null);
            return currentBiometricUserId != null && !currentBiometricUserId.trim().equals("");
        }
        return false;
    }

    /**
     * Same non-blank test as isBiometricLoginReady, without the device checks. A missing key reads
     * as null and gives false.
     */
    public static boolean hasBiometricUserId(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("Biometric-SharedPreferences", 0);
        String currentBiometricUserId = prefs.getString("Biometric-UserIdPref", null);
        return currentBiometricUserId != null && !currentBiometricUserId.trim().equals("");
    }

    /**
     * Returns the raw stored value, which may be null or blank. Use hasBiometricUserId when a
     * usable id is required.
     */
    public static String getBiometricUserId(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("Biometric-SharedPreferences", 0);
        return prefs.getString("Biometric-UserIdPref", null);
    }

    /**
     * A null userId removes the key rather than storing null, so later reads fall back to their
     * null default.
     */
    public static void saveBiometricUserId(BiometricEnrollCaptureActivity activity, String userId)
    {
        SharedPreferences prefs = activity.getSharedPreferences("Biometric-SharedPreferences", 0);
        SharedPreferences.Editor editor = prefs.edit();
        if (userId != null)
        {
            editor.putString("Biometric-UserIdPref", userId);
        }
        else
        {
            editor.remove("Biometric-UserIdPref");
        }
        editor.apply();
        editor.commit();
    }

    /**
     * After this, hasBiometricUserId and isBiometricLoginReady return false until a new id is
     * saved.
     */
    public static void clearBiometricUserId(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("Biometric-SharedPreferences", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("Biometric-UserIdPref");
        editor.apply();
        editor.commit();
    }

    public static boolean getCameraCheckEnabled()
    {
        return cameraCheckEnabled;
    }

    public static void setCameraCheckEnabled(boolean cameraCheckEnabled)
    {
        BiometricUtils.cameraCheckEnabled = cameraCheckEnabled;
    }

    public static void disableCameraCheck()
    {
        cameraCheckEnabled = false;
    }

    public static boolean getBiometricPromptEnabled()
    {
        return biometricPromptEnabled;
    }

    public static void setBiometricPromptEnabled(boolean biometricPromptEnabled)
    {
        BiometricUtils.biometricPromptEnabled = biometricPromptEnabled;
    }

    public static void disableBiometricPrompt()
    {
        biometricPromptEnabled = false;
    }

    public static boolean getActivationFlowEnabled()
    {
        return activationFlowEnabled;
    }

    public static void setActivationFlowEnabled(boolean activationFlowEnabled)
    {
        BiometricUtils.activationFlowEnabled = activationFlowEnabled;
    }

    public static void enableActivationFlow()
    {
        activationFlowEnabled = true;
    }

    /**
     * Does nothing unless isBiometricLoginReady passes; the activity must also be a BaseActivity
     * or the cast throws. With delay true, connect runs 100 ms later on a Handler bound to the
     * calling thread's Looper, so that thread needs a Looper.
     */
    public static void startEnrollFlow(final BaseAppStepActivity activity, boolean delay)
    {
        if (isBiometricLoginReady((BaseActivity)activity))
        {
            final BiometricVerifier verifier = new BiometricVerifier(activity);
            // initClient must come before connect. The verifier is final so the delayed Runnable
            // can capture it.
            verifier.initClient();
            if (delay)
            {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try
                        {
                            // A failure in the delayed connect surfaces inside the Runnable, after
                            // startEnrollFlow has already returned, so it has to be caught here.
                            verifier.connect(null);
                        }
                        catch (Throwable th)
                        {
                            BiometricUtils.setActivationFlowEnabled(true);
                        }
                    }
                }, 100);
            }
            else
            {
                try
                {
                    verifier.connect(null);
                }
                catch (Throwable th)
                {
                    BiometricUtils.setActivationFlowEnabled(true);
                }
            }
        }
    }

    /**
     * Same sequence as the delayed branch of startEnrollFlow, but with no readiness check and
     * always a 100 ms delay.
     */
    public static void startActivationFlow(final BiometricActivationStartActivity activity)
    {
        final BiometricVerifier verifier = new BiometricVerifier(activity);
        verifier.initClient();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try
                {
                    verifier.connect(null);
                }
                catch (Throwable th)
                {
                    BiometricUtils.setActivationFlowEnabled(true);
                }
            }
        }, 100);
    }

    /**
     * Returns true below API 23, where camera permission is granted at install, or when CAMERA is
     * already granted. Otherwise it builds a dialog that offers the app's settings screen and
     * returns false at once, without waiting for the user's choice.
     */
    public static boolean checkCameraPermission(final BaseAppStepActivity activity)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            boolean hasPermission = (PermissionChecker.checkSelfPermission(activity.getApplicationContext(),
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
            if (!hasPermission)
            {
                final GTDialog listenerDialog = GTDialog.newInstanceWithButtons(
                        activity.getResources().getString(2131105686),
                        activity.getResources().getString(2131100420),
                        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
                        GTDialog.GTDialogType.DEFAULT,
                        activity.getResources().getString(2131100429),
                        activity.getResources().getString(2131100536));
                // If getArguments is null, the warning image flag is simply not set.
                if (listenerDialog.getArguments() != null)
                {
                    listenerDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                }

                GTDialog.ButtonListener btnListener = new GTDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(int buttonIndex)
                    {
                        // The positive button opens this app's details page in system settings,
                        // using a "package:" URI built from the package name. NEW_TASK lets that
                        // screen start as its own task. Any other button only dismisses the
                        // dialog.
                        if (buttonIndex == Dialog.BUTTON_POSITIVE)
                        {
                            listenerDialog.dismiss();
                            Intent settingsIntent = new Intent();
                            settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            settingsIntent.setData(Uri.fromParts("package", ((BaseActivity)activity).getPackageName(), null));
                            ((BaseActivity)activity).startActivity(settingsIntent);
                        }
                        else
                        {
                            listenerDialog.dismiss();
                        }
                    }
                };
                listenerDialog.buttonListener = btnListener;
                // The dialog is not shown while the activity is stopped, and a failure in show is
                // swallowed. In both cases the method still returns false.
                if (ActivityStatus.STOPPED != activity.activityStatus)
                {
                    try {
                        listenerDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "COMMON_INFO_DIALOG");
                    } catch (Throwable th) {
                    }
                }

                return false;
            }
        }
        return true;
    }

    /**
     * Unlike checkCameraPermission, this checks on every API level and never shows UI.
     */
    public static boolean hasCameraPermission(BaseActivity activity)
    {
        return (PermissionChecker.checkSelfPermission(activity,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * The result comes back to the activity's onActivityResult with request code 1234.
     */
    public static void startBiometricCapture(BaseActivity activity)
    {
        Intent intent = new Intent(activity, BiometricVerifyCaptureActivity.class);
        activity.startActivityForResult(intent, 1234);
    }
}
