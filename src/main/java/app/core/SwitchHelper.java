/*
 * Supports switching the logged-in user to another customer record. launchSwitch asks the backend
 * through SwitchAvailableTask whether switching is possible, then shows one of three dialogs. With
 * an active token, OK on a confirmation ends the current session and restarts PublicPageActivity,
 * carrying the target's encrypted value and the switch host's cookies. Otherwise it shows an error
 * when the token app's launcher check passes, or an offer to open that app's store page.
 * isSwitchEnabled reads the session's switch flags, and getEncryptedSerial reads the embedded
 * token's serial.
 */
package app.core;

import com.solrotro.cepsubesi.R;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.application.LogoutType;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsifrematik.utils.CepSifrematikManager;
import com.solrotro.cepsifrematik.utils.CepsubeContentProviderClient;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.publicpage.PublicPageActivity;
import com.solrotro.pfm.input.SwitchAvailableInput;
import com.solrotro.pfm.output.SwitchAvailableForCustomerMobileOutput;
import com.solrotro.pfm.output.SwitchRecordMobileOutput;

import java.lang.ref.WeakReference;

public final class SwitchHelper {

    /**
     * Never returns null. It returns "" when the facade is disabled and ensureInitialized fails,
     * when the status or its value is null, when the status is SIFIR, or when the serial is null.
     * ensureInitialized runs only when the facade is not already enabled.
     */
    public static String getEncryptedSerial(final BaseActivity activity) {
        if (!EmbeddedTokenFacade.getInstance().enabled && !EmbeddedTokenFacade.ensureInitialized(activity))
            return "";

        String encryptedSerial = null;
        final CepsubeContentProviderClient.CSQueryStatus status = EmbeddedTokenFacade.getInstance().queryStatus(activity);
        if ((status != null) &&
            (status.getStatus() != null) &&
            (status.getStatus() != CepSifrematikManager.Status.SIFIR))
            encryptedSerial = status.getEncryptedSerial();
        return (encryptedSerial != null) ? encryptedSerial : "";
    }

    /**
     * True if any of the three flags is set. Any exception, such as having no current user, gives
     * false.
     */
    public static boolean isSwitchEnabled() {
        try {
            return SessionManager.getInstance().currentUserInfo.corporateSwitchEnabled
                    || SessionManager.getInstance().currentUserInfo.personalSwitchEnabled
                    || SessionManager.getInstance().currentUserInfo.changeUserForCorporateEnabled;
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * ctx is cast to BaseActivity here, and later to FragmentActivity to show dialogs, so it must
     * be both. No error callback is passed, so nothing in this method runs when the request fails.
     */
    public static void launchSwitch(final SwitchRecordMobileOutput record, final Context ctx) {
        final BaseActivity activity = (BaseActivity) ctx;
        final SwitchAvailableInput input = new SwitchAvailableInput();
        input.switchItemValue = record.itemValue;

        new ServiceLauncher(new WeakReference<>((BaseActivity)ctx))
        .launch(

                input,
                new SwitchAvailableTask(),
                new ServiceLauncher.SuccessCallback() {

                    @Override
                    public void onSuccess(final BaseOutputBean out) {

                        // The cast assumes SwitchAvailableTask answers with
                        // SwitchAvailableForCustomerMobileOutput.
                        final SwitchAvailableForCustomerMobileOutput switchAvailableOutput = (SwitchAvailableForCustomerMobileOutput) out;

                        if (switchAvailableOutput.activeTokenExists) {

                            final Resources res = activity.getResources();
                            final String title = res.getString(R.string.warn_default_title);
                            // The warning names the target record's customer.
                            final String msg = res.getString(R.string.switch_current_token_warning_message, record.customerName);
                            final GTDialog dialog = ((BaseActivity)ctx).showWarnOkCancelDialog(title, msg);

                            dialog.buttonListener = new GTDialog.ButtonListener() {

                                @Override
                                public void onButtonClick(int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {

                                        // Cookies are read before CookieManager2.clearInstance
                                        // below. If parsing or lookup throws, an empty cookie
                                        // string is handed over and the switch still goes ahead.
                                        String cookies = "";
                                        try {
                                            String host1 = Uri.parse(RequestType.switchUrl).getHost();
                                            cookies = CookieManager2.getInstance().getCookieString(host1);
                                        } catch (RuntimeException e1) {
                                            String msg = "Error while parsing switch urls" + e1.toString();
                                            // The failure is logged only in debug builds.
                                            if (GBApplication.isDebugMode())
                                                Log.d("Switch", TextUtils.isEmpty(msg) ? "" : msg);
                                        }

                                        // Leave the session and go back to the public page, handing over the switch target
                                        final LogoutType logoutType = LogoutType.SWITCH;
                                        final String encryptedItemValue = record.encryptedItemValue;
                                        CookieManager2.clearInstance();
                                        // Clearing SessionManager.instance drops the current
                                        // session object before the public page starts.
                                        SessionManager.instance = null;
                                        final Intent intent = new Intent(activity, PublicPageActivity.class);
                                        // With CLEAR_TOP and SINGLE_TOP, an existing
                                        // PublicPageActivity in the task has the activities above
                                        // it finished and receives this intent, rather than a new
                                        // copy being stacked.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        // logoutType is always SWITCH here, so the intent type is
                                        // always its string form.
                                        if (logoutType != null)
                                            intent.setType(logoutType.toString());
                                        // These extra names must match the ones the receiving
                                        // activity reads.
                                        intent.putExtra("EXTRA_SWITCH_ENCRYPTED_ITEM_VALUE", encryptedItemValue);
                                        intent.putExtra("EXTRA_SWITCH_SESSION_COOKIE", cookies);
                                        activity.startActivity(intent);
                                    }
                                }
                            };

                            try {
                                // Showing can throw, for example once the activity has saved its
                                // state.
                                dialog.show(((FragmentActivity) ctx).getSupportFragmentManager(), "SWITCH_ERR_DIALOG");
                            } catch (Throwable t) {
                                // the dialog could not be shown
                            }
                        } else if (hasSwitchToken(activity)) {

                            // Reached when the backend reports no active token but the token app's
                            // launcher check passes. It is a plain OK error dialog with no
                            // listener.
                            final GTDialog dialog = GTDialog.newInstance(
                                                        activity.getResources().getString(R.string.error_default_title),
                                                        activity.getResources().getString(R.string.switch_no_token_present_error),
                                                        GTDialog.GTDialogContentType.TYPE_OK,
                                                        GTDialog.GTDialogType.ERROR_DIALOG);
                            try {
                                dialog.show(((FragmentActivity) ctx).getSupportFragmentManager(), "NO_CS_DIALOG");
                            } catch (Throwable t) {
                                // the dialog could not be shown
                            }
                        } else {

                            // Reached when the backend reports no active token and the launcher
                            // check fails; OK opens the store page for the CEP_SIFREMATIK_PACKAGE
                            // app.
                            final Resources res = activity.getResources();
                            final String title = res.getString(R.string.warn_default_title);
                            final String msg = res.getString(R.string.switch_no_cepsifrematik_installed_error);
                            final GTDialog dialog = ((BaseActivity)ctx).showWarnOkCancelDialog(title, msg);

                            dialog.buttonListener = new GTDialog.ButtonListener() {

                                @Override
                                public void onButtonClick(int which) {

                                    if (which == DialogInterface.BUTTON_POSITIVE) {

                                        AppUtils.openPlayStore(ctx, BankAppInfo.findByPackage(BankAppInfo.CEP_SIFREMATIK_PACKAGE));
                                    }
                                }

                            };
                            try {
                                dialog.show(((FragmentActivity) ctx).getSupportFragmentManager(), "SWITCH_ERR_DIALOG");
                            } catch (Throwable t) {
                                // the dialog could not be shown
                            }
                        }
                    }
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Returns AppUtils.hasSingleLauncherActivity for the token app's package; any exception from
     * that check gives false.
     */
    static boolean hasSwitchToken(final BaseActivity activity) {

        boolean singleLauncherActivity = false;
        try {
            singleLauncherActivity = AppUtils.hasSingleLauncherActivity(activity, BankAppInfo.findByPackage(BankAppInfo.CEP_SIFREMATIK_PACKAGE));
        }
        catch (Exception ex) {
        }

        return singleLauncherActivity;
    }
}
