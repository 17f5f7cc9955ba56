/*
 * Answers a successful account-summary email request with a three-button warning dialog that shows
 * the server's message, then routes the user by the button pressed. setupShareButton in
 * CreditCardsAccountSummaryFragment creates it, and it reads that fragment's resources, context
 * and activity, so the fragment must still be attached when onSuccess runs.
 */
package com.solrotro.pfm.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.output.accountsandproducts.CardAccountSummaryEmailMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.SubMenuItem;
import app.core.SessionStore;

final class AccountSummaryEmailSuccessCallback implements ServiceLauncher.SuccessCallback {
    final CreditCardsAccountSummaryFragment fragment;

    AccountSummaryEmailSuccessCallback(CreditCardsAccountSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseOutputBean output) {
        // The cast assumes the launcher hands back the output type of
        // CardAccountSummaryEmailBinding; its message field becomes the dialog body.
        final CardAccountSummaryEmailMobileOutput accountSummaryEmailOutput = (CardAccountSummaryEmailMobileOutput) output;

        final GTDialog dialogRef;
        // The title and all three button labels come from the fragment's resources, so a detached
        // fragment would fail here before any dialog exists.
        dialogRef = GTDialog.newInstanceWithThreeButtons(fragment.getResources().getString(R.string.emailhistory_warning), accountSummaryEmailOutput.message, GTDialog.GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL_WITH_MESSAGE, GTDialog.GTDialogType.DEFAULT, fragment.getContext().getResources().getString(R.string.ok), fragment.getContext().getResources().getString(R.string.pcm_addsetMALFOptions),
                fragment.getContext().getResources().getString(R.string.mail_mail));
        // These flags go into the dialog's argument bundle before show; the null checks skip them
        // when the factory created no bundle.
        if (dialogRef.getArguments() != null) dialogRef.getArguments().putBoolean("EXTRA_PRIMARY_BUTTONS", false);
        if (dialogRef.getArguments() != null) dialogRef.getArguments().putBoolean("EXTRA_ONLY_PRIMARY_BUTTON_COLORED", true);

        FragmentActivity activity = fragment.getActivity();
        try {
            // Any Throwable from show, including the one raised when getActivity returned null, is
            // caught and dropped, so execution still reaches the listener assignment below.
            dialogRef.show(activity.getSupportFragmentManager(), "SEND_ACCOUNT_SUMMARY_WARN_DIALOG");
        } catch (Throwable e) {
        }

        // The listener is attached after show; the dialog reads it only when a button is pressed.
        dialogRef.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public void onButtonClick(int whichButton) {
                if (whichButton == DialogInterface.BUTTON_NEUTRAL) {
                    dialogRef.dismiss();
                } else if ((whichButton == DialogInterface.BUTTON_NEGATIVE)) {
                    BaseActivity context = (BaseActivity) fragment.getContext();
                    AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>(context));
                    // CLEAR_TOP together with SINGLE_TOP are the standard Android flags for
                    // reusing an existing instance of the target activity and removing the screens
                    // above it.
                    accountDetailNavigator.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                    accountDetailNavigator.launchServiceOrNavigate("cs//dashboard", null,false);
                } else if ((whichButton == DialogInterface.BUTTON_POSITIVE)) {
                    // Without a stored sub menu item this button does nothing, and the dialog
                    // stays open.
                    SubMenuItem selectedMenuItem = (SubMenuItem) SessionStore.get("SUB_MENU_ITEM");
                    if (selectedMenuItem != null) {
                        // Both refresh markers go into SessionStore before navigation, so the
                        // screen reached afterwards can read them.
                        SessionStore.put(TransactionCompleteActivity.REFRESH_KEY, true);
                        SessionStore.put(TransactionCompleteActivity.NO_SUB_MENU_REFRESH_KEY, true);
                        BaseActivity context = (BaseActivity) fragment.getContext();
                        AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>(context));
                        accountDetailNavigator.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                        accountDetailNavigator.launchServiceOrNavigate(selectedMenuItem.path, null,false);
                    }
                }
            }
        };
    }
}
