package com.solrotro.pfm.utils;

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

import o.createWorker;
import o.setAlignmentMode;

/**
 * Routes the apply-ok response by three flags, checked in this order: flagGovProcess, then
 * standbyCreditApplyCanceled, then showOkPage. Only the first true flag acts, and if none is true
 * nothing happens.
 */
final class CreditApplicationNwHelper$40 implements ServiceLauncher.ItemReceiver {
    final ServiceLauncher launcher;

    final BaseActivity activity;

    CreditApplicationNwHelper$40(ServiceLauncher serviceLauncher, BaseActivity baseActivity) {
        this.launcher = serviceLauncher;
        this.activity = baseActivity;
    }

    public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
        CreditAccountDetailNwMobileInput creditAccountDetailNwMobileInput;
        StandbyCreditApplyOkNwMobileOutput standbyCreditApplyOkNwMobileOutput = (StandbyCreditApplyOkNwMobileOutput) baseOutputBean;
        if (standbyCreditApplyOkNwMobileOutput.flagGovProcess) {
            // The gov case sends a second request through the launcher given at construction,
            // carrying only applId. Its response opens govredirect, with default error handling.
            creditAccountDetailNwMobileInput = new CreditAccountDetailNwMobileInput();
            creditAccountDetailNwMobileInput.applId = standbyCreditApplyOkNwMobileOutput.applId;
            this.launcher.MediaBrowserCompat$CustomActionResultReceiver(creditAccountDetailNwMobileInput, new createWorker(), new ServiceLauncher.ItemReceiver() {
                public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                    BaseActivity baseActivity = activity;
                    new setAlignmentMode(new WeakReference(baseActivity)).IconCompatParcelizer("cs//appl/standbycreditapplicationnw/govredirect", (StandbyCreditApplyGovRedirectMobileOutput) baseOutputBean, null);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (standbyCreditApplyOkNwMobileOutput.standbyCreditApplyCanceled) {
            // The canceled case builds an error-icon page and is the only branch that copies
            // trackingCode.
            CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
            customOkPageOutput.message = standbyCreditApplyOkNwMobileOutput.detailExplanation;
            customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
            customOkPageOutput.customOkButtonList = CreditApplicationNwHelper.buildOkButtons(this.activity, standbyCreditApplyOkNwMobileOutput);
            customOkPageOutput.trackingCode = standbyCreditApplyOkNwMobileOutput.trackingCode;
            customOkPageOutput.pageTitle = this.activity.getResources().getString(CreditApplicationNwHelper.getTitleResId(standbyCreditApplyOkNwMobileOutput.smeCustomer));
            // isBrowsable is a static value set before navigation. Here it depends only on
            // standbyCreditApplyManualEvaluation; the ok branch instead derives it from the whole
            // output through resolveBrowsable.
            GBApplication.isBrowsable = CreditApplicationNwHelper.isBrowsableFor(standbyCreditApplyOkNwMobileOutput.standbyCreditApplyManualEvaluation);
            BaseActivity baseActivity = this.activity;
            // The first bean argument is null, and the built page output goes in the third.
            new setAlignmentMode(new WeakReference(baseActivity)).IconCompatParcelizer("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", (BaseOutputBean) null, (BaseOutputBean) customOkPageOutput);
        } else if (standbyCreditApplyOkNwMobileOutput.showOkPage) {
            // The OK case uses the same message, buttons and title as the canceled case, but with
            // the OK icon and no trackingCode.
            CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
            customOkPageOutput.message = standbyCreditApplyOkNwMobileOutput.detailExplanation;
            customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
            customOkPageOutput.customOkButtonList = CreditApplicationNwHelper.buildOkButtons(this.activity, standbyCreditApplyOkNwMobileOutput);
            customOkPageOutput.pageTitle = this.activity.getResources().getString(CreditApplicationNwHelper.getTitleResId(standbyCreditApplyOkNwMobileOutput.smeCustomer));
            GBApplication.isBrowsable = CreditApplicationNwHelper.resolveBrowsable(standbyCreditApplyOkNwMobileOutput);
            BaseActivity baseActivity = this.activity;
            new setAlignmentMode(new WeakReference(baseActivity)).IconCompatParcelizer("cs//appl/standbycreditapplicationnw/mkd1/ok", (BaseOutputBean) null, (BaseOutputBean) customOkPageOutput);
        }
    }
}
