/*
 * Routes a successful standby credit application service call using the flags on the returned
 * StandbyCreditApply1NwMobileOutput. The flags are tested in a fixed order:
 * domesticBorrowingsVisible first, then refused, and otherwise a default page. An output with both
 * flags true therefore takes the iby1 path. The two launch branches pass the output itself to
 * AccountDetailNavigator, while the refused branch builds a separate error page from its fields.
 * Each navigation wraps the activity in a new WeakReference.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import core.NavigationTarget;

final class CreditApplyBasicResultCallback implements ServiceLauncher.SuccessCallback {
    final TransactionConfirmActivity activity;

    CreditApplyBasicResultCallback(TransactionConfirmActivity transactionconfirmactivity) {
        activity = transactionconfirmactivity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseoutputbean) {
        // The cast assumes the launcher delivers this output type; any other bean type throws
        // ClassCastException here.
        StandbyCreditApply1NwMobileOutput standbycreditapply1nwmobileoutput =
                (StandbyCreditApply1NwMobileOutput)baseoutputbean;
        if(standbycreditapply1nwmobileoutput.domesticBorrowingsVisible)
        {
            TransactionConfirmActivity transactionconfirmactivity = activity;
            new AccountDetailNavigator(new WeakReference<TransactionConfirmActivity>(transactionconfirmactivity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/iby1", standbycreditapply1nwmobileoutput, false);
        } else
        if(standbycreditapply1nwmobileoutput.refused)
        {
            // The refusal page shows the service's reasonText as its message, with the error icon
            // and the OK buttons the activity builds.
            CustomOkPageOutput customokpageoutput = new CustomOkPageOutput();
            customokpageoutput.message = standbycreditapply1nwmobileoutput.reasonText;
            customokpageoutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
            customokpageoutput.customOkButtonList = TransactionConfirmActivity.createOkButtons(activity);
            // The title depends only on smeCustomer: RESULT02 for SME customers and RESULT01 for
            // everyone else.
            if(standbycreditapply1nwmobileoutput.smeCustomer)
                customokpageoutput.pageTitle = activity.getResources().getString(com.solrotro.cepsubesi.R.string.FORM_STBY_CREDIT_APPLICATION_RESULT02);
            else
                customokpageoutput.pageTitle = activity.getResources().getString(com.solrotro.cepsubesi.R.string.FORM_STBY_CREDIT_APPLICATION_RESULT01);
            TransactionConfirmActivity transactionconfirmactivity1 = activity;

            // The request code is looked up from the same path string that is navigated to, so the
            // two must be changed together.
            new AccountDetailNavigator(new WeakReference<TransactionConfirmActivity>(transactionconfirmactivity1)).navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", customokpageoutput, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
        } else
        {
            TransactionConfirmActivity transactionconfirmactivity2 = activity;

            new AccountDetailNavigator(new WeakReference<TransactionConfirmActivity>(transactionconfirmactivity2)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1", standbycreditapply1nwmobileoutput, false);
        }
    }
}
