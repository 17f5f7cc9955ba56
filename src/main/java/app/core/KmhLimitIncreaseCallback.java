/*
 * Routes the answer of the limit-increase check that KmhCreditFlow runs when the overdraft check
 * finds a single overdraft. A refused answer becomes the same error result page as in the
 * overdraft check, with an optional menu button and a hidden dismiss button. An answer with no
 * application opens the limit-increase credit-info page. An existing application shows one of two
 * dialogs, handled by KmhLimitIncreaseDialogListener or KmhMenuDialogListener. Each navigation
 * goes through the navigator passed to the constructor when there is one, or else a new one built
 * around a weak reference to the host.
 */
package app.core;

import android.support.v4.app.FragmentActivity;

import core.NavigationTarget;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

final class KmhLimitIncreaseCallback implements
        ServiceLauncher.SuccessCallback {
    final BaseActivity hostActivity;

    /** The caller's launcher, when it hands one in; otherwise one is made for each navigation. */
    final AccountDetailNavigator navigator;

    KmhLimitIncreaseCallback(final BaseActivity hostActivity2) {
        this(hostActivity2, null);
    }

    KmhLimitIncreaseCallback(final BaseActivity hostActivity2, final AccountDetailNavigator navigator2) {
        hostActivity = hostActivity2;
        navigator = navigator2;
    }

    @Override
    public void onSuccess(final BaseOutputBean result) {
        KmhApplicationCreditInfoMobileOutput out = (KmhApplicationCreditInfoMobileOutput) result;
        // The outer test joins refusal and no application, and refusal is checked first inside it.
        // For example, kmhApplyRefused true with applExists true still shows the refusal page, not
        // a dialog.
        if (out.kmhApplyRefused || !out.applExists) {
            if (out.kmhApplyRefused) {
                CustomOkPageOutput output = new CustomOkPageOutput();
                // The server's reason text becomes the page message, shown with the error icon.
                output.message = out.advanceLoanApplyRefusedReasonText;
                output.customIconOkImageTypeEnum =
                        CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
                List<CustomOkButton> buttons =
                        new ArrayList<CustomOkButton>();
                // The menu button exists only for a customer with an overdraft; its listener opens
                // the overdraft menu with parameters built with false.
                if (out.hasOverdraft == true) {
                    CustomOkButton menuButton = new CustomOkButton();
                    // kmhApplyRefused is always true in this branch, so txtChangeRequired alone
                    // picks the label.
                    if (out.kmhApplyRefused && out.txtChangeRequired) {
                        menuButton.title =
                                GBApplication.getInstance().getResources()
                                        .getString(2131102356);
                    } else {
                        menuButton.title =
                                GBApplication.getInstance().getResources()
                                        .getString(2131102357);
                    }
                    menuButton.visible = true;
                    menuButton.clickListener =
                            new KmhMenuClickListener(hostActivity);
                    buttons.add(menuButton);
                }
                // Always added, after any menu button, and marked not visible; its listener
                // finishes the host activity.
                CustomOkButton dismissButton = new CustomOkButton();
                dismissButton.title =
                        GBApplication.getInstance().getResources()
                                .getString(2131103580);
                dismissButton.visible = false;
                dismissButton.clickListener =
                        new KmhDismissClickListener(hostActivity);
                buttons.add(dismissButton);
                output.customOkButtonList = buttons;

                // Title precedence is limitIncrease, then txtChangeRequired, then the default;
                // with limitIncrease and txtChangeRequired both true, the first title wins.
                if (out.limitIncrease) {
                    output.pageTitle =
                            hostActivity
                                    .getResources()
                                    .getString(
                                            2131100062);
                } else if (out.kmhApplyRefused && out.txtChangeRequired) {
                    output.pageTitle =
                            hostActivity
                                    .getResources()
                                    .getString(
                                            2131100056);
                } else {
                    output.pageTitle =
                            hostActivity.getResources().getString(
                                    2131100055);
                }
                // The navigator passed to the constructor is reused when present; otherwise a new
                // one wraps the host in a weak reference.
                final AccountDetailNavigator launcher = navigator != null ? navigator :
                        new AccountDetailNavigator(
                                new WeakReference<BaseActivity>(
                                        hostActivity));
                launcher.navigateToPage(
                        "cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult",
                        output, null,
                        NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));

            } else {
                final AccountDetailNavigator launcher = navigator != null ? navigator :
                        new AccountDetailNavigator(new WeakReference<BaseActivity>(
                                hostActivity));
                // With no application yet, the answer goes unchanged to the limit-increase
                // credit-info page.
                launcher.launchServiceOrNavigate(
                        "cs//appl/credit/kmh/limitincrease/creditinfo", out, false);
            }

        } else {
            // An application exists. When applExistsInfoPopup is false, an OK/cancel dialog
            // appears whose positive button runs KmhLimitIncreaseDialogListener's redirection
            // call; when it is true, an OK-only warning appears.
            if (!out.applExistsInfoPopup) {
                final GTDialog dialogMessage =
                        GTDialog.newInstanceWithButtons(
                                GBApplication
                                        .getInstance()
                                        .getResources()
                                        .getString(
                                                2131105686),
                                out.applExistsText,
                                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, // content type
                                GTDialog.GTDialogType.DEFAULT, // dialog type
                                GBApplication
                                        .getInstance()
                                        .getResources()
                                        .getString(
                                                2131105721), // positive button															
                                GBApplication
                                        .getInstance()
                                        .getResources()
                                        .getString(
                                                2131103004)); // negative button
                dialogMessage.buttonListener =
                        new KmhLimitIncreaseDialogListener(hostActivity,
                                dialogMessage);
                // While the host activity is stopped, no dialog is shown and nothing further
                // happens.
                if (hostActivity.activityStatus != ActivityStatus.STOPPED) {
                    try {
                        dialogMessage
                                .show(hostActivity.getSupportFragmentManager(),
                                        "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
                    } catch (final Throwable t) {
                    }
                }

            } else {
                GTDialog popupOverlay;

                popupOverlay =
                        GTDialog.newInstanceWithButtons(
                                hostActivity
                                        .getResources()
                                        .getString(
                                                2131105686),
                                out.applExistsText, // text
                                GTDialog.GTDialogContentType.TYPE_OK, // content type
                                GTDialog.GTDialogType.DEFAULT, // dialog type
                                GBApplication
                                        .getInstance()
                                        .getResources()
                                        .getString(2131102579), // positive button
                                null); // negative button

                // The warning-image flag is set only when the dialog carries an arguments bundle.
                if (popupOverlay.getArguments() != null) {
                    popupOverlay.getArguments().putBoolean(
                            "EXTRA_ATTACH_WARNING_IMAGE", true);
                }

                // Any button closes the warning and opens the overdraft menu with parameters built
                // with true.
                popupOverlay.buttonListener =
                        new KmhMenuDialogListener(popupOverlay, hostActivity);

                try {
                    popupOverlay
                            .show(((FragmentActivity) hostActivity)
                                    .getSupportFragmentManager(),
                                    "NO_ADDRESS_ERROR_DIALOG");
                } catch (Throwable t) {
                }
            }
        }

    }
}
