package app.core;

import core.NavigationTarget;
import com.solrotro.cepsubesi.R;

import android.support.v4.app.FragmentActivity;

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

/**
 * Handles the limit increase entry result in the same order as the credit info flow: refusal, then
 * existing application. There are no proposal or single overdraft branches. Any other result opens
 * the limit increase credit info page after the dashboard.
 */
final class KmhLimitIncreaseCallback implements ServiceLauncher.SuccessCallback {
    final BaseActivity activity;

    final AccountDetailNavigator navigator;

    KmhLimitIncreaseCallback(BaseActivity activity2, AccountDetailNavigator transactionLauncher) {
        this.activity = activity2;
        this.navigator = transactionLauncher;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        KmhApplicationCreditInfoMobileOutput kmhApplicationCreditInfoMobileOutput = (KmhApplicationCreditInfoMobileOutput) baseOutputBean;
        if (!kmhApplicationCreditInfoMobileOutput.kmhApplyRefused) {
            if (kmhApplicationCreditInfoMobileOutput.applExists) {
                // The OK/cancel dialog here uses LimitIncreaseDialogListener, so tracing leads to
                // the limit increase redirection, not the application one.
                if (!kmhApplicationCreditInfoMobileOutput.applExistsInfoPopup) {
                    BaseActivity baseActivity = this.activity;
                    GTDialog newInstanceWithButtons = GTDialog.newInstanceWithButtons(GBApplication.getInstance().getResources().getString(R.string.standbycreditapplication4_warningPagetitle), kmhApplicationCreditInfoMobileOutput.applExistsText, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, GBApplication.getInstance().getResources().getString(R.string.standbycreditapplication4_tracingApplication), GBApplication.getInstance().getResources().getString(R.string.mainmenu_cancelbutton));
                    newInstanceWithButtons.buttonListener = new LimitIncreaseDialogListener(baseActivity, newInstanceWithButtons);
                    // While stopped, the dialog is skipped. Showing it after state is saved can
                    // throw, and any failure is swallowed.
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
                    KmhCreditFlow2.showExistingApplicationDialog(this.activity, kmhApplicationCreditInfoMobileOutput);
                    return;
                }
            } else {
                DtyBaseHelper.navigateToDashboard(new WeakReference<BaseActivity>(this.activity));
                // Uses the launcher handed in by the caller rather than a new one.
                this.navigator.launchServiceOrNavigate("cs//appl/credit/kmh/limitincrease/creditinfo", kmhApplicationCreditInfoMobileOutput, false);
                return;
            }
        } else {
            // Application refused: show the refusal result page
            CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
            customOkPageOutput.message = kmhApplicationCreditInfoMobileOutput.advanceLoanApplyRefusedReasonText;
            customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
            List<CustomOkButton> arrayList = new ArrayList<>();
            // Only an overdraft holder gets the visible menu button. Its label follows
            // txtChangeRequired.
            if (kmhApplicationCreditInfoMobileOutput.hasOverdraft) {
                CustomOkButton customOkButton = new CustomOkButton();
                if (kmhApplicationCreditInfoMobileOutput.txtChangeRequired) {
                    customOkButton.title = GBApplication.getInstance().getResources().getString(R.string.customRefusedPage_changeInformationButton);
                } else {
                    customOkButton.title = GBApplication.getInstance().getResources().getString(R.string.customRefusedPage_backMainMenuButton);
                }
                customOkButton.visible = true;
                customOkButton.clickListener = new KmhMenuOpenListener(this.activity);
                arrayList.add(customOkButton);
            }
            // The hidden OK button is always added last and returns to the dashboard.
            CustomOkButton customOkButton2 = new CustomOkButton();
            customOkButton2.title = GBApplication.getInstance().getResources().getString(R.string.ok_button);
            customOkButton2.visible = false;
            customOkButton2.clickListener = new ActivityRefreshListener(this.activity);
            arrayList.add(customOkButton2);
            customOkPageOutput.customOkButtonList = arrayList;
            // limitIncrease beats txtChangeRequired; the standby approval title is the fallback.
            customOkPageOutput.pageTitle = kmhApplicationCreditInfoMobileOutput.limitIncrease ? this.activity.getResources().getString(R.string.page_title_limit_increase_approval) : kmhApplicationCreditInfoMobileOutput.txtChangeRequired ? this.activity.getResources().getString(R.string.page_title_approval_with_information_change) : this.activity.getResources().getString(R.string.page_title_standby_application_approval);
            this.navigator.navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", customOkPageOutput, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
        }
    }
}
