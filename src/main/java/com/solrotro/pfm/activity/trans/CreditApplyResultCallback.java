/*
 * Routes a successful standby credit application call like the basic result handler, with two
 * extra cases. Before any branch, hubviewFlow and fromGOCalculator are set on the output. Branches
 * are tested in order: creditAccountsRedirection, domesticBorrowingsVisible, refused, and finally
 * a fallback that depends on whether SessionManager holds current user info. Only the
 * domesticBorrowingsVisible branch and the logged-in fallback pass the output onward; the other
 * branches navigate with freshly built page parameters.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.SessionStore;
import core.NavigationTarget;
import app.core.SessionManager;

final class CreditApplyResultCallback implements ServiceLauncher.SuccessCallback {
    final TransactionConfirmActivity activity;

    CreditApplyResultCallback(TransactionConfirmActivity transactionconfirmactivity) {
        activity = transactionconfirmactivity;
    }
    @Override
    public final void onSuccess(BaseOutputBean baseoutputbean) {
        StandbyCreditApply1NwMobileOutput standbycreditapply1nwmobileoutput =
                (StandbyCreditApply1NwMobileOutput)baseoutputbean;
        // These are set on the shared output object before branching, so they reach a destination
        // only in branches that pass this object on.
        standbycreditapply1nwmobileoutput.hubviewFlow = true;
        standbycreditapply1nwmobileoutput.fromGOCalculator = true;
        if(standbycreditapply1nwmobileoutput.creditAccountsRedirection)
        {
            // This is checked first, so a credit-accounts redirect overrides every other flag. The
            // menu parameters are built with true here, while the click listener for the same page
            // uses false.
            KmhMenuPageInitializationParameters kmhmenupageinitializationparameters = new KmhMenuPageInitializationParameters(true);
            TransactionConfirmActivity transactionconfirmactivity = activity;
            // The arguments are stored under the destination path plus the suffix, here
            // cs//acandpr/creditsnwCUSTOM_ARGS_NAVIGATION. This happens before navigate is called,
            // so they are already in place when navigation starts.
            SessionStore.put((new StringBuilder("cs//acandpr/creditsnw")).append("CUSTOM_ARGS_NAVIGATION").toString(), kmhmenupageinitializationparameters);
            NavigationUtils.navigate("cs//acandpr/creditsnw", transactionconfirmactivity, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, Boolean.valueOf(false));
        } else
        if(standbycreditapply1nwmobileoutput.domesticBorrowingsVisible)
        {
            TransactionConfirmActivity transactionconfirmactivity1 = activity;

            new AccountDetailNavigator(new WeakReference<TransactionConfirmActivity>(transactionconfirmactivity1)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/iby1", standbycreditapply1nwmobileoutput, false);
        } else
        if(standbycreditapply1nwmobileoutput.refused)
        {
            CustomOkPageOutput customokpageoutput = new CustomOkPageOutput();
            customokpageoutput.message = standbycreditapply1nwmobileoutput.reasonText;
            customokpageoutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
            customokpageoutput.customOkButtonList = TransactionConfirmActivity.createOkButtons(activity);
            // The title is RESULT02 for SME customers and RESULT01 otherwise. The page path and
            // its request-code lookup use the same string.
            if(standbycreditapply1nwmobileoutput.smeCustomer)
                customokpageoutput.pageTitle = activity.getResources().getString(com.solrotro.cepsubesi.R.string.FORM_STBY_CREDIT_APPLICATION_RESULT02);
            else
                customokpageoutput.pageTitle = activity.getResources().getString(com.solrotro.cepsubesi.R.string.FORM_STBY_CREDIT_APPLICATION_RESULT01);
            TransactionConfirmActivity transactionconfirmactivity2 = activity;

            new AccountDetailNavigator(new WeakReference<TransactionConfirmActivity>(transactionconfirmactivity2)).navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", customokpageoutput, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
        } else
        {
            // With no current user info, the flow goes to the transaction hub view, passing true
            // as the last navigate argument. With user info, it launches standby application page
            // 1 with the flagged output.
            boolean flag = SessionManager.getInstance().currentUserInfo != null;
            if(!flag)
            {
                TransactionHubViewInitializationParameters transactionhubviewinitializationparameters = new TransactionHubViewInitializationParameters();
                TransactionConfirmActivity transactionconfirmactivity3 = activity;
                Boolean boolean1 = Boolean.valueOf(true);
                // Same store-then-navigate pattern as the credit-accounts branch, keyed
                // cs//transactionhubviewCUSTOM_ARGS_NAVIGATION.
                SessionStore.put((new StringBuilder("cs//transactionhubview")).append("CUSTOM_ARGS_NAVIGATION").toString(), transactionhubviewinitializationparameters);
                NavigationUtils.navigate("cs//transactionhubview", transactionconfirmactivity3, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, boolean1);
            } else
            {
                TransactionConfirmActivity transactionconfirmactivity4 = activity;

                new AccountDetailNavigator(new WeakReference<TransactionConfirmActivity>(transactionconfirmactivity4)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1", standbycreditapply1nwmobileoutput, false);
            }
        }
    }
}
