/*
 * Receives a successful balance-inquiry reply for the card on the detail page and shows the
 * reply's message text to the user. onItemClick creates it when the balance row is tapped and
 * launches the request with BalanceInquiryOutputType. This callback then wraps the message in an
 * ErrorOutput and shows it through the activity's error dialog.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardBalanceInquiryMobileOutput;

final class TransportationCardRecordDetailActivity$2 implements ServiceLauncher.SuccessCallback {
    final TransportationCardRecordDetailActivity activity;

    TransportationCardRecordDetailActivity$2(TransportationCardRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean bean) {
        TransportationCardBalanceInquiryMobileOutput output = (TransportationCardBalanceInquiryMobileOutput) bean;
        this.activity.getResources().getString(R.string.information_popup_title);
        String message = output.message;
        // the balance message is shown in the error popup
        ErrorOutput errorOutput = new ErrorOutput();
        errorOutput.setExceptionInfo(message);
        // The dialog uses the DISMISS close type, and no further action is passed with it.
        this.activity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
    }
}
