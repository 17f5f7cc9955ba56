/*
 * Receives the result of the entry service that onPageResume starts, stores it as the activity's
 * promotion data and rebuilds the form from it. The cast assumes the service answers with a
 * PensionOperationPromotionMobileOutput.
 */
package com.solrotro.pfm.activity.pension;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionOperationPromotionMobileOutput;

final class PensionBankChangeApplicationActivity$2 implements ServiceLauncher.SuccessCallback {
    final PensionBankChangeApplicationActivity activity;

    PensionBankChangeApplicationActivity$2(PensionBankChangeApplicationActivity pensionBankChangeApplicationActivity) {
        this.activity = pensionBankChangeApplicationActivity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        PensionBankChangeApplicationActivity pensionBankChangeApplicationActivity = this.activity;
        pensionBankChangeApplicationActivity.pensionOperationPromotion = (PensionOperationPromotionMobileOutput) baseOutputBean;
        // initViews has to run after the assignment because it reads pensionOperationPromotion for
        // the salary and account containers.
        pensionBankChangeApplicationActivity.initViews();
    }
}
