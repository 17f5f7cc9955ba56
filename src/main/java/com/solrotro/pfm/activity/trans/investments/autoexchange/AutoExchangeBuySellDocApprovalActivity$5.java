/*
 * Success callback for saving an approved document, launched from onActivityResult; it moves the
 * user on to the automatic exchange order entry service.
 */
package com.solrotro.pfm.activity.trans.investments.autoexchange;

import app.core.AccountDetailNavigator;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.AutoExchangeBuySellInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.input.investments.autoexchange.AutoExchangeBuySellOrderEntryMobileInput;

import java.lang.ref.WeakReference;


final class AutoExchangeBuySellDocApprovalActivity$5 implements ServiceLauncher.SuccessCallback {
    final AutoExchangeBuySellDocApprovalActivity activity;

    AutoExchangeBuySellDocApprovalActivity$5(AutoExchangeBuySellDocApprovalActivity autoExchangeBuySellDocApprovalActivity) {
        this.activity = autoExchangeBuySellDocApprovalActivity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        // The navigator holds the activity weakly, like the service launchers elsewhere in this
        // flow.
        AccountDetailNavigator pageNavigator = new AccountDetailNavigator(new WeakReference(this.activity));
        AutoExchangeBuySellInitializationParameters parameters = new AutoExchangeBuySellInitializationParameters();
        // Only this flag is set, marking that order entry is reached from document approval; other
        // parameters keep their defaults.
        parameters.fromDocumentApprove = true;
        pageNavigator.launchServiceAndFinish("cs//invst/autoexchangeorder/entry", new AutoExchangeBuySellOrderEntryMobileInput(), parameters);
    }
}
