/*
 * Is passed by setupShareButton as the error path of the email request. It reads the user type
 * from SessionManager's current user info, and it needs the fragment attached before it builds any
 * dialog.
 */
package com.solrotro.pfm.fragments;

import com.solrotro.android.fragment.BaseFragment;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;

import android.support.v4.app.FragmentActivity;

import app.core.CardAccountSummaryEmailBinding;
import app.core.SessionManager;

/**
 * Handles failures of the account-summary email request; only errors that
 * CardAccountSummaryEmailBinding.isEmailError accepts get any response. Individual users are offered
 * to go and enter an email address, while corporate users get the common transaction error dialog.
 */
final class ConfirmReceiptErrorCallback implements ServiceLauncher.ErrorCallback {
    final CreditCardsAccountSummaryFragment fragment;

    ConfirmReceiptErrorCallback(CreditCardsAccountSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(final ErrorOutput errorOutput) {
        // Without braces, the else below binds to the corporate check, so errors that isEmailError
        // rejects fall through with no action.
        if (CardAccountSummaryEmailBinding.isEmailError(errorOutput))
            if (!SessionManager.getInstance().currentUserInfo.corporate)
            {
                // A detached fragment returns here, before getResources is reached, because a
                // detached support Fragment cannot serve resources.
                if (fragment.getActivity() == null)
                    return;
                GTDialog dialog = GTDialog.newInstanceWithButtons(fragment.getResources().getString(R.string.trn_warning_dialog_title), fragment.getResources().getString(R.string.navigateToMail), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL, GTDialog.GTDialogType.DEFAULT, fragment.getResources().getString(R.string.mail_mail), fragment.getResources().getString(R.string.general_dismiss));
                // The listener receives the dialog itself so its non-positive buttons can dismiss
                // it.
                dialog.buttonListener = new ConfirmReceiptDialogListener(fragment, dialog);
                // When the host activity is stopped, the dialog is built but never shown.
                if (((BaseActivity)fragment.getActivity()).activityStatus != ActivityStatus.STOPPED)
                {
                    FragmentActivity activity = fragment.getActivity();
                    try {
                        dialog.show(activity.getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
                    } catch (Throwable e) {
                    }
                }
            }
            else
            {
                // listener comes from the fragment base class; the close type selects the common
                // transaction error behaviour.
                fragment.listener.createErrorDialog(errorOutput, BaseFragment.ERRORPOPUPCLOSETYPE.COMMON_TRANSACTION_ERR);
            }
    }
}
