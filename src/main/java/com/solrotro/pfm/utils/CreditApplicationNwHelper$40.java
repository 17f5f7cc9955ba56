/*
 * Routes the result of a standby-credit application to its next page. A true flagGovProcess is
 * checked first and sends a follow-up account-detail request whose response opens the
 * government-redirect route. Otherwise a true standbyCreditApplyCanceled shows an error-style
 * custom OK page, and failing that a true showOkPage shows a success-style one. When all three
 * flags are false, nothing happens. Both custom OK branches also set the static
 * GBApplication.isBrowsable before navigating.
 */
package com.solrotro.pfm.utils;

import core.NavigationTarget;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.creditsnw.CreditAccountDetailNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyGovRedirectMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyOkNwMobileOutput;

import java.lang.ref.WeakReference;

import app.core.StandbyCreditApplyGovRedirectBinding;
import app.core.AccountDetailNavigator;

final class CreditApplicationNwHelper$40 implements ServiceLauncher.SuccessCallback {
    /**
     * The launcher given at construction sends only the government-redirect request; all
     * navigation goes through new AccountDetailNavigator instances.
     */
    final ServiceLauncher launcher;

    final BaseActivity activity;

    CreditApplicationNwHelper$40(ServiceLauncher serviceLauncher, BaseActivity baseActivity) {
        this.launcher = serviceLauncher;
        this.activity = baseActivity;
    }

    public final void onSuccess(BaseOutputBean baseOutputBean) {
        CreditAccountDetailNwMobileInput creditAccountDetailNwMobileInput;
        StandbyCreditApplyOkNwMobileOutput standbyCreditApplyOkNwMobileOutput = (StandbyCreditApplyOkNwMobileOutput) baseOutputBean;
        if (standbyCreditApplyOkNwMobileOutput.flagGovProcess) {
            creditAccountDetailNwMobileInput = new CreditAccountDetailNwMobileInput();
            // Only applId is copied from the apply result into the account-detail input; no other
            // field is set here.
            creditAccountDetailNwMobileInput.applId = standbyCreditApplyOkNwMobileOutput.applId;
            this.launcher.launch(creditAccountDetailNwMobileInput, new StandbyCreditApplyGovRedirectBinding(), new ServiceLauncher.SuccessCallback() {
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    BaseActivity baseActivity = activity;
                    // The redirect response is cast to StandbyCreditApplyGovRedirectMobileOutput
                    // and passed as page data with a null third argument, and the request code is
                    // looked up for the same route.
                    new AccountDetailNavigator(new WeakReference(baseActivity)).navigateToPage("cs//appl/standbycreditapplicationnw/govredirect", (StandbyCreditApplyGovRedirectMobileOutput) baseOutputBean, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationnw/govredirect"));
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (standbyCreditApplyOkNwMobileOutput.standbyCreditApplyCanceled) {
            CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
            customOkPageOutput.message = standbyCreditApplyOkNwMobileOutput.detailExplanation;
            customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
            customOkPageOutput.customOkButtonList = CreditApplicationNwHelper.createOkButtons(this.activity, standbyCreditApplyOkNwMobileOutput);
            // Only this rejected page carries trackingCode; the success page below leaves it
            // unset.
            customOkPageOutput.trackingCode = standbyCreditApplyOkNwMobileOutput.trackingCode;
            customOkPageOutput.pageTitle = this.activity.getResources().getString(CreditApplicationNwHelper.getApplicationPageTitle(standbyCreditApplyOkNwMobileOutput.smeCustomer));
            // The browsable name here comes from standbyCreditApplyManualEvaluation alone, whereas
            // the success branch passes the whole response to getBrowsableName.
            GBApplication.isBrowsable = CreditApplicationNwHelper.getRejectBrowsableName(standbyCreditApplyOkNwMobileOutput.standbyCreditApplyManualEvaluation);
            BaseActivity baseActivity = this.activity;
            // The second argument is null and the CustomOkPageOutput goes third, the same layout
            // the success branch uses.
            new AccountDetailNavigator(new WeakReference(baseActivity)).navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", (BaseOutputBean) null, (BaseOutputBean) customOkPageOutput, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
        } else if (standbyCreditApplyOkNwMobileOutput.showOkPage) {
            CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
            customOkPageOutput.message = standbyCreditApplyOkNwMobileOutput.detailExplanation;
            // Apart from the Ok icon, the missing trackingCode and the browsable-name source, this
            // page is built like the rejected one, with buttons from createOkButtons and a title
            // chosen by smeCustomer.
            customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
            customOkPageOutput.customOkButtonList = CreditApplicationNwHelper.createOkButtons(this.activity, standbyCreditApplyOkNwMobileOutput);
            customOkPageOutput.pageTitle = this.activity.getResources().getString(CreditApplicationNwHelper.getApplicationPageTitle(standbyCreditApplyOkNwMobileOutput.smeCustomer));
            GBApplication.isBrowsable = CreditApplicationNwHelper.getBrowsableName(standbyCreditApplyOkNwMobileOutput);
            BaseActivity baseActivity = this.activity;
            new AccountDetailNavigator(new WeakReference(baseActivity)).navigateToPage("cs//appl/standbycreditapplicationnw/mkd1/ok", (BaseOutputBean) null, (BaseOutputBean) customOkPageOutput, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationnw/mkd1/ok"));
        }
    }
}
