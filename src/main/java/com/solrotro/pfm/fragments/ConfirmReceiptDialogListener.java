/*
 * Answers the buttons of the dialog built by ConfirmReceiptErrorCallback. The positive button
 * opens the new email address entry page, and any other button only dismisses the dialog. The page
 * gets its return path through MailEntryPageInitializationParameters, and that path differs
 * between phone and tablet.
 */
package com.solrotro.pfm.fragments;

import android.content.DialogInterface;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.common.pageinitializationparameters.MailEntryPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

final class ConfirmReceiptDialogListener implements GTDialog.ButtonListener {
    final CreditCardsAccountSummaryFragment fragment;
    final GTDialog dialog;

    ConfirmReceiptDialogListener(CreditCardsAccountSummaryFragment fragment, GTDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onButtonClick(int whichButton) {
        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
            if (!GBApplication.isTablet())
            {
                BaseActivity activity = (BaseActivity) fragment.getActivity();
                MailEntryPageInitializationParameters parameters = new MailEntryPageInitializationParameters();
                // On phone the entry page returns to the card activities path.
                parameters.activityNavigationUrltoReturn = "cs//crds/crdactivies";
                new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/emailAddress/new/entry",parameters,false);
            }
            else
            {
                BaseActivity activity = (BaseActivity) fragment.getActivity();
                MailEntryPageInitializationParameters parameters = new MailEntryPageInitializationParameters();
                // On tablet it returns to the cards path instead; in both cases the navigator
                // holds the activity only through a weak reference.
                parameters.activityNavigationUrltoReturn = "cs//crds";
                new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/emailAddress/new/entry",parameters,false);
            }
        }
        else {
            dialog.dismiss();
        }
    }
}
