package com.solrotro.pfm.activity.trans.investments.autoexchange;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.AutoExchangeBuySellInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.input.investments.autoexchange.AutoExchangeBuySellOrderEntryMobileInput;

import java.lang.ref.WeakReference;

import common.PageNavigator;

/**
 * Runs once the approved document is saved and returns the user to order entry.
 */
final class AutoExchangeBuySellDocApprovalActivity$5 implements ServiceLauncher.SuccessCallback {
    final AutoExchangeBuySellDocApprovalActivity activity;

    AutoExchangeBuySellDocApprovalActivity$5(AutoExchangeBuySellDocApprovalActivity autoExchangeBuySellDocApprovalActivity) {
        this.activity = autoExchangeBuySellDocApprovalActivity;
    }

    @Override
    public final void onItemReceived(BaseOutputBean baseOutputBean) {
        PageNavigator pageNavigator = new PageNavigator(new WeakReference(this.activity));
        AutoExchangeBuySellInitializationParameters parameters = new AutoExchangeBuySellInitializationParameters();
        // The flag tells the entry page it was reached after document approval.
        parameters.fromDocumentApprove = true;
        // The entry page starts from a new, empty input.
        pageNavigator.navigate("cs//invst/autoexchangeorder/entry", new AutoExchangeBuySellOrderEntryMobileInput(), parameters);
    }
}
