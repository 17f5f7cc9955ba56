package com.solrotro.pfm.activity.documents;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationCancelConfirmNwMobileOutput;

import java.lang.ref.WeakReference;

import app.PageIds;
import app.PageNavigator;

/**
 * Final step of the same-day cancel: opens the cancel confirmation page with the service output.
 * The activity is reached through the listener's DocumentConfirmReceiver.
 */
final class CancelConfirmReceiver implements ServiceLauncher.ItemReceiver {
    final SameDayWarningListener warningListener;

    CancelConfirmReceiver(SameDayWarningListener sameDayWarningListener) {
        this.warningListener = sameDayWarningListener;
    }

    @Override
    public final void onItemReceived(BaseOutputBean baseOutputBean) {
        CreditUtilizationCancelConfirmNwMobileOutput creditUtilizationCancelConfirmNwMobileOutput = (CreditUtilizationCancelConfirmNwMobileOutput) baseOutputBean;
        new PageNavigator(new WeakReference(this.warningListener.receiver.activity)).read(PageIds.CREDIT_UTILIZATION_CANCEL_CONFIRM, creditUtilizationCancelConfirmNwMobileOutput);
    }
}
