/*
 * On click, opens the credit accounts page at cs//acandpr/creditsnw from the confirm activity. The
 * menu parameters, built with false, are stored under the path plus CUSTOM_ARGS_NAVIGATION before
 * navigate runs, so they are in place when navigation starts. The credit-apply result handler uses
 * the same key with true.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;

import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import app.core.SessionStore;

final class OnCreditAccountsClickListener implements View.OnClickListener{

    final TransactionConfirmActivity activity;

    OnCreditAccountsClickListener(TransactionConfirmActivity transactionconfirmactivity) {
        activity = transactionconfirmactivity;
    }
    @Override
    public final void onClick(View view) {
        KmhMenuPageInitializationParameters kmhmenupageinitializationparameters =
                new KmhMenuPageInitializationParameters(false);
        TransactionConfirmActivity transactionconfirmactivity = activity;
        SessionStore.put((new StringBuilder("cs//acandpr/creditsnw")).append("CUSTOM_ARGS_NAVIGATION").toString(), kmhmenupageinitializationparameters);
        NavigationUtils.navigate("cs//acandpr/creditsnw", transactionconfirmactivity, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, Boolean.valueOf(false));
    }
}
