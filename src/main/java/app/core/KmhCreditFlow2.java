/*
 * Routes a requested credit-application page path to the matching backend call and then to the
 * page that shows its result. routeCreditInfo chooses a branch: the hub credit-info request with
 * its decision tree, one of three tracking loaders, or a no-address error dialog. Which branch
 * runs depends on the overdraft dashboard item value, the requested path and the customer's DTY
 * validity flag. On success, each path either shows a dialog, opens the KMH menu with parameters
 * stored in SessionStore, or calls navigateToDashboard before moving on to the result page.
 * Refused applications get a generated refusal page whose buttons are built from flags in the
 * service output.
 */
package app.core;

import core.NavigationTarget;
import com.solrotro.cepsubesi.R;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.kmh.KmhLimitIncreaseEntryMobileInput;
import com.solrotro.pfm.input.kmh.kmhutilization.KmhApplicationCreditInfoMobileInput;
import com.solrotro.pfm.input.kmh.kmhutilization.KmhUtilizationEntryMobileInput;
import com.solrotro.pfm.output.dty.DTYCustomerResponseOutput;
import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;
import com.solrotro.pfm.output.kmh.kmhutilization.KmhUtilizationEntryMobileOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods. It extends DtyBaseHelper so that getOverdraftItemValue and
 * showNoAddressErrorDialog can be called unqualified.
 */
public final class KmhCreditFlow2 extends DtyBaseHelper {
    /**
     * str is the requested page path and context must be a BaseActivity. str is only dereferenced
     * when the item value is non-blank, and dtyCustomerResponseOutput is only read when that value
     * is non-blank and str is not the plain creditinfo path.
     */
    public static void routeCreditInfo(final String str, final Context context, final DTYCustomerResponseOutput dtyCustomerResponseOutput) {
        String dashboardItemValue = getOverdraftItemValue();
        boolean dashboard;
        // A null, empty or whitespace-only value (for example "  ", which trims to "") counts as
        // absent, so dashboard becomes true; any other text makes it false.
        if (dashboardItemValue != null && !dashboardItemValue.trim().equals("")) {
            dashboard=false;
        }else{
            dashboard=true;
        }

        // With a dashboard item value, every page except the plain credit info page uses the tracking flows
        if (!dashboard && !str.equals("cs//appl/credit/kmh/application/creditinfo")) {
            // Example: the item value is "X", str is the utilization entry path and
            // validAndDynamicDty is true, so the call goes on to loadKmhUtilizationEntry; if the
            // flag is false, the error dialog is shown and no service is called.
            if (dtyCustomerResponseOutput.validAndDynamicDty) {
                routeByDashboardValue(str, context, true);
            } else {
                // The weak reference is read back right away while context is still strongly held,
                // so get() returns the same activity; the cast throws if context is not a
                // BaseActivity.
                showNoAddressErrorDialog((BaseActivity) new WeakReference<>((BaseActivity) context).get());
            }
        } else {

            // Reached when the item value is blank or str equals the plain creditinfo path exactly
            // (case-sensitive); either way the hub credit info request runs and str is not used.
            routeByDashboardValue(str, context, false);
        }

    }

    /**
     * With z false the path is ignored and the hub credit info request runs. With z true, str is
     * matched without regard to case against three tracking paths, and a path matching none of
     * them does nothing at all.
     */
    private static void routeByDashboardValue(String str, final Context context, boolean z) {
        if (!z) {
            openKmhApplicationCreditInfo(context);
            return;
        }
        // The application value is read fresh from the current session's DTY output and passed to
        // whichever loader runs as its applicationValue.
        String str2 = SessionManager.getInstance().currentUserInfo.dashboardDTYOutput.dtyExtraInfo.overdraftAndCreditApplicationItemValue;
        if (str.equalsIgnoreCase("cs//appl/credit/kmh/application/creditinfofromapptracking")) {
            loadCreditInfoFromAppTracking(str, context, str2);
        } else if (str.equalsIgnoreCase("cs//appl/credit/kmh/limitincrease/creditinfofromapptracking")) {
            loadLimitIncreaseFromAppTracking(str, context, str2);
        } else if (str.equalsIgnoreCase("cs//appl/kmhutilization/entry")) {
            loadKmhUtilizationEntry(str, context, str2);
        }
    }

    /**
     * Sends a credit info request marked fromHubMenu and branches on the result in a fixed order,
     * where the first true flag wins. The order is kmhApplyRefused, then applExists (split on
     * applExistsInfoPopup), then hasApplicationOrProposal, then hasOnlyOneOverdraft, and finally a
     * fallback that opens the credit info page.
     */
    private static void openKmhApplicationCreditInfo(final Context context) {
        KmhApplicationCreditInfoMobileInput kmhApplicationCreditInfoMobileInput = new KmhApplicationCreditInfoMobileInput();
        kmhApplicationCreditInfoMobileInput.fromHubMenu = true;
        // The launcher is final because the success callback captures it; the fallback and refusal
        // branches navigate through this same instance.
        final AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>((BaseActivity) context));
        transactionLauncher.launch(kmhApplicationCreditInfoMobileInput, new KmhApplicationCreditInfoMobileMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                KmhApplicationCreditInfoMobileOutput kmhApplicationCreditInfoMobileOutput = (KmhApplicationCreditInfoMobileOutput) baseOutputBean;
                if (!kmhApplicationCreditInfoMobileOutput.kmhApplyRefused) {
                    if (kmhApplicationCreditInfoMobileOutput.applExists) {
                        // applExistsInfoPopup false gives the two-button tracking dialog; true
                        // gives the single-OK dialog from showExistingApplicationDialog.
                        if (!kmhApplicationCreditInfoMobileOutput.applExistsInfoPopup) {
                            BaseActivity baseActivity = (BaseActivity) context;
                            GTDialog newInstanceWithButtons = GTDialog.newInstanceWithButtons(GBApplication.getInstance().getResources().getString(R.string.standbycreditapplication4_warningPagetitle), kmhApplicationCreditInfoMobileOutput.applExistsText, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, GBApplication.getInstance().getResources().getString(R.string.standbycreditapplication4_tracingApplication), GBApplication.getInstance().getResources().getString(R.string.mainmenu_cancelbutton));
                            // The listener receives both the activity and the dialog, so its
                            // negative button can dismiss this exact dialog instance.
                            newInstanceWithButtons.buttonListener = new ApplicationDialogListener(baseActivity, newInstanceWithButtons);
                            // No dialog is shown once the activity reports STOPPED. A failure
                            // inside show() is swallowed, so both cases end the callback without
                            // any visible outcome.
                            if (baseActivity.activityStatus != ActivityStatus.STOPPED) {
                                try {
                                    newInstanceWithButtons.show(((FragmentActivity) baseActivity).getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
                                    return;
                                } catch (Throwable unused) {
                                    return;
                                }
                            } else {
                                return;
                            }
                        } else {
                            KmhCreditFlow2.showExistingApplicationDialog((BaseActivity) context, kmhApplicationCreditInfoMobileOutput);
                            return;
                        }
                    } else if (kmhApplicationCreditInfoMobileOutput.hasApplicationOrProposal) {
                        BaseActivity baseActivity1 = (BaseActivity) context;
                        // The menu parameters are created with true here and in
                        // showExistingApplicationDialog, but with false in KmhMenuOpenListener.
                        KmhMenuPageInitializationParameters kmhMenuPageInitializationParameters = new KmhMenuPageInitializationParameters(true);
                        // The key is the destination path plus the CUSTOM_ARGS_NAVIGATION suffix.
                        // It is written just before navigating to that same path, and the same key
                        // is used in showExistingApplicationDialog and KmhMenuOpenListener.
                        SessionStore.put("cs//acandpr/kmh" + "CUSTOM_ARGS_NAVIGATION", kmhMenuPageInitializationParameters);
                        NavigationUtils.navigate("cs//acandpr/kmh", baseActivity1, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
                    } else if (kmhApplicationCreditInfoMobileOutput.hasOnlyOneOverdraft) {
                        BaseActivity baseActivity2 = (BaseActivity) context;
                        KmhLimitIncreaseEntryMobileInput kmhLimitIncreaseEntryMobileInput = new KmhLimitIncreaseEntryMobileInput();
                        // The single overdraft's itemValue from the credit info output becomes the
                        // input of the limit increase entry request.
                        kmhLimitIncreaseEntryMobileInput.itemValue = kmhApplicationCreditInfoMobileOutput.itemValue;
                        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(baseActivity2));
                        // KmhLimitIncreaseCallback receives the activity and the launcher that
                        // runs this request, so the follow-up work can reuse that launcher.
                        transactionLauncher.launch(kmhLimitIncreaseEntryMobileInput, new KmhLimitIncreaseEntryMobileMapping(), new KmhLimitIncreaseCallback(baseActivity2, transactionLauncher), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    } else {
                        // Fallback when no flag applies: the dashboard navigation comes first,
                        // then the plain credit info page opens with the whole output.
                        DtyBaseHelper.navigateToDashboard(new WeakReference<BaseActivity>((BaseActivity) context));
                        transactionLauncher.launchServiceOrNavigate("cs//appl/credit/kmh/application/creditinfo", kmhApplicationCreditInfoMobileOutput, false);
                    }
                } else {
                    // Application refused: show the refusal result page
                    CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
                    // The refusal page takes its message from the service's refusal reason text
                    // and always shows the error icon.
                    customOkPageOutput.message = kmhApplicationCreditInfoMobileOutput.advanceLoanApplyRefusedReasonText;
                    customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
                    List<CustomOkButton> arrayList = new ArrayList<>();
                    // The visible button is added only when an overdraft exists. Its title reads
                    // change information when txtChangeRequired is set and back to main menu
                    // otherwise, and clicking it opens the KMH menu.
                    if (kmhApplicationCreditInfoMobileOutput.hasOverdraft) {
                        CustomOkButton customOkButton = new CustomOkButton();
                        if (kmhApplicationCreditInfoMobileOutput.txtChangeRequired) {
                            customOkButton.title = GBApplication.getInstance().getResources().getString(R.string.customRefusedPage_changeInformationButton);
                        } else {
                            customOkButton.title = GBApplication.getInstance().getResources().getString(R.string.customRefusedPage_backMainMenuButton);
                        }
                        customOkButton.visible = true;
                        customOkButton.clickListener = new KmhMenuOpenListener(context);
                        arrayList.add(customOkButton);
                    }
                    // An invisible OK button wired to ActivityRefreshListener is always appended,
                    // so the list holds one entry without an overdraft and two with one.
                    CustomOkButton customOkButton2 = new CustomOkButton();
                    customOkButton2.title = GBApplication.getInstance().getResources().getString(R.string.ok_button);
                    customOkButton2.visible = false;
                    customOkButton2.clickListener = new ActivityRefreshListener(context);
                    arrayList.add(customOkButton2);
                    customOkPageOutput.customOkButtonList = arrayList;
                    // limitIncrease takes priority over txtChangeRequired. Example: limitIncrease
                    // false and txtChangeRequired true gives the approval-with-information-change
                    // title, and both false gives the standby application approval title.
                    customOkPageOutput.pageTitle = kmhApplicationCreditInfoMobileOutput.limitIncrease ? context.getResources().getString(R.string.page_title_limit_increase_approval) : kmhApplicationCreditInfoMobileOutput.txtChangeRequired ? context.getResources().getString(R.string.page_title_approval_with_information_change) : context.getResources().getString(R.string.page_title_standby_application_approval);
                    // The request code is looked up for the same non-accept result path that is
                    // being opened.
                    transactionLauncher.navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", customOkPageOutput, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Shows a single-OK warning dialog with the existing-application text. The warning image flag
     * is only set when the dialog already has an arguments bundle.
     */
    public static void showExistingApplicationDialog(final BaseActivity baseActivity, KmhApplicationCreditInfoMobileOutput kmhApplicationCreditInfoMobileOutput) {
        final GTDialog newInstanceWithButtons = GTDialog.newInstanceWithButtons(baseActivity.getResources().getString(R.string.standbycreditapplication4_warningPagetitle), kmhApplicationCreditInfoMobileOutput.applExistsText, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT, GBApplication.getInstance().getResources().getString(R.string.mainmenu_okbutton), null);
        if (newInstanceWithButtons.getArguments() != null) {
            newInstanceWithButtons.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        // This listener ignores the button code. It dismisses the dialog, then navigates to the
        // dashboard, then stores the menu parameters, and finally opens the KMH menu.
        newInstanceWithButtons.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public final void onButtonClick(int i) {
                newInstanceWithButtons.dismiss();
                KmhMenuPageInitializationParameters kmhMenuPageInitializationParameters = new KmhMenuPageInitializationParameters(true);
                DtyBaseHelper.navigateToDashboard(new WeakReference<BaseActivity>(baseActivity));
                BaseActivity activity = baseActivity;
                SessionStore.put("cs//acandpr/kmh" + "CUSTOM_ARGS_NAVIGATION", kmhMenuPageInitializationParameters);
                NavigationUtils.navigate("cs//acandpr/kmh", activity, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
            }
        };
        // Unlike the two-button dialog, this one is shown without checking activityStatus, and any
        // failure in show() is silently ignored.
        try {
            newInstanceWithButtons.show(((FragmentActivity) baseActivity).getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
        } catch (Throwable unused) {
        }
    }

    /**
     * Sends the application value to the credit-info-from-tracking mapping through a plain
     * ServiceLauncher, and then opens the requested path str with the returned credit info.
     */
    private static void loadCreditInfoFromAppTracking(String str, final Context context, String str2) {
        final String str3 = str;
        ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>((BaseActivity) context));
        KmhUtilizationEntryMobileInput kmhUtilizationEntryMobileInput = new KmhUtilizationEntryMobileInput();
        kmhUtilizationEntryMobileInput.applicationValue = str2;
        // The input bean is a KmhUtilizationEntryMobileInput even though the mapping is for credit
        // info; only applicationValue is set on it.
        serviceLauncher.launch(kmhUtilizationEntryMobileInput, new KmhCreditInfoFromAppTrackingMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>((BaseActivity) context));
                KmhApplicationCreditInfoMobileOutput kmhApplicationCreditInfoMobileOutput = (KmhApplicationCreditInfoMobileOutput) baseOutputBean;
                // hubViewFlow is set before the refusal check, so the output carries the flag in
                // both branches.
                kmhApplicationCreditInfoMobileOutput.hubViewFlow = true;
                if (!kmhApplicationCreditInfoMobileOutput.kmhApplyRefused) {
                    DtyBaseHelper.navigateToDashboard(new WeakReference<BaseActivity>((BaseActivity) context));
                    // Not refused: the dashboard navigation comes first, then the requested
                    // tracking path opens with the output.
                    transactionLauncher.launchServiceOrNavigate(str3, kmhApplicationCreditInfoMobileOutput, false);
                    return;
                }
                // Application refused: show the refusal result page
                CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
                customOkPageOutput.message = kmhApplicationCreditInfoMobileOutput.advanceLoanApplyRefusedReasonText;
                customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
                List<CustomOkButton> arrayList = new ArrayList<>();
                if (kmhApplicationCreditInfoMobileOutput.hasOverdraft) {
                    CustomOkButton customOkButton = new CustomOkButton();
                    if (kmhApplicationCreditInfoMobileOutput.txtChangeRequired) {
                        customOkButton.title = GBApplication.getInstance().getResources().getString(R.string.customRefusedPage_changeInformationButton);
                    } else {
                        customOkButton.title = GBApplication.getInstance().getResources().getString(R.string.customRefusedPage_backMainMenuButton);
                    }
                    customOkButton.visible = true;
                    customOkButton.clickListener = new KmhMenuOpenListener(context);
                    arrayList.add(customOkButton);
                }
                CustomOkButton customOkButton2 = new CustomOkButton();
                customOkButton2.title = GBApplication.getInstance().getResources().getString(R.string.ok_button);
                customOkButton2.visible = false;
                customOkButton2.clickListener = new ActivityRefreshListener(context);
                arrayList.add(customOkButton2);
                customOkPageOutput.customOkButtonList = arrayList;
                customOkPageOutput.pageTitle = kmhApplicationCreditInfoMobileOutput.limitIncrease ? context.getResources().getString(R.string.page_title_limit_increase_approval) : kmhApplicationCreditInfoMobileOutput.txtChangeRequired ? context.getResources().getString(R.string.page_title_approval_with_information_change) : context.getResources().getString(R.string.page_title_standby_application_approval);
                transactionLauncher.navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", customOkPageOutput, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Sends the application value to the limit increase credit info mapping. Unlike the
     * credit-info loader there is no refusal check and hubViewFlow is left as returned; the output
     * goes straight to the requested path once navigateToDashboard has run.
     */
    private static void loadLimitIncreaseFromAppTracking(String str, final Context context, String str2) {
        final String str3 = str;
        // The assignment compiles because AccountDetailNavigator is a ServiceLauncher; the
        // callback builds its own navigator to open the page.
        ServiceLauncher transactionLauncher = new AccountDetailNavigator(new WeakReference<>((BaseActivity) context));
        KmhUtilizationEntryMobileInput kmhUtilizationEntryMobileInput = new KmhUtilizationEntryMobileInput();
        kmhUtilizationEntryMobileInput.applicationValue = str2;
        transactionLauncher.launch(kmhUtilizationEntryMobileInput, new KmhLimitIncreaseCreditInfoMobileMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                KmhApplicationCreditInfoMobileOutput kmhApplicationCreditInfoMobileOutput = (KmhApplicationCreditInfoMobileOutput) baseOutputBean;
                AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>((BaseActivity) context));
                DtyBaseHelper.navigateToDashboard(new WeakReference<BaseActivity>((BaseActivity) context));
                transactionLauncher.launchServiceOrNavigate(str3, kmhApplicationCreditInfoMobileOutput, false);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Requests the utilization entry data with the application value. The result opens with
     * navigateToPage and the request code for str, not with launchServiceOrNavigate as the other
     * loaders do.
     */
    private static void loadKmhUtilizationEntry(String str, final Context context, String str2) {
        final String str3 = str;
        ServiceLauncher transactionLauncher = new AccountDetailNavigator(new WeakReference<>((BaseActivity) context));
        KmhUtilizationEntryMobileInput kmhUtilizationEntryMobileInput = new KmhUtilizationEntryMobileInput();
        kmhUtilizationEntryMobileInput.applicationValue = str2;
        transactionLauncher.launch(kmhUtilizationEntryMobileInput, new KmhUtilizationEntryMobileMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                KmhUtilizationEntryMobileOutput kmhUtilizationEntryMobileOutput = (KmhUtilizationEntryMobileOutput) baseOutputBean;
                AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>((BaseActivity) context));
                DtyBaseHelper.navigateToDashboard(new WeakReference<BaseActivity>((BaseActivity) context));
                transactionLauncher.navigateToPage(str3, kmhUtilizationEntryMobileOutput, null, NavigationTarget.findRequestCode(str3));
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
