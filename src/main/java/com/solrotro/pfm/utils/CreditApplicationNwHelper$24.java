/*
 * On success, CreditStatusResultType.decideStatus picks a status type for the ok-apply response.
 * That type then runs its own flow through decideFlow, with the response and the captured
 * activity.
 */
package com.solrotro.pfm.utils;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyOkNwMobileOutput;

final class CreditApplicationNwHelper$24 implements ServiceLauncher.SuccessCallback
{
    final BaseActivity val$activity;
    
    CreditApplicationNwHelper$24(final BaseActivity val$activity) {
        this.val$activity = val$activity;
    }
    
    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        final StandbyCreditApplyOkNwMobileOutput okOutput = (StandbyCreditApplyOkNwMobileOutput)baseOutputBean;
        CreditApplicationNwHelper.CreditStatusResultType.decideStatus(okOutput).decideFlow(okOutput, this.val$activity);
    }
}
