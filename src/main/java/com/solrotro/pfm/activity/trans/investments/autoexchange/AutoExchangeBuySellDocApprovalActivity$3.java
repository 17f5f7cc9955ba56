/*
 * Success callback for the document e-mail request started by sendDocumentEmail; it passes the
 * returned output to showSendEmailResult, which expects a DocumentsSendEmailMobileOutput and shows
 * its message in an info dialog.
 */
package com.solrotro.pfm.activity.trans.investments.autoexchange;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

final class AutoExchangeBuySellDocApprovalActivity$3 implements ServiceLauncher.SuccessCallback {
    final AutoExchangeBuySellDocApprovalActivity activity;

    AutoExchangeBuySellDocApprovalActivity$3(AutoExchangeBuySellDocApprovalActivity autoExchangeBuySellDocApprovalActivity) {
        this.activity = autoExchangeBuySellDocApprovalActivity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        AutoExchangeBuySellDocApprovalActivity.showSendEmailResult(this.activity, baseOutputBean);
    }
}
