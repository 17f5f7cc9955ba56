/*
 * Handles a phone click on an activity row's receipt icon by showing a choice dialog for that row.
 * With a PDF viewer available the dialog has three buttons, otherwise two. Button code -3 requests
 * the receipt PDF through PdfDocumentOpener, code -1 launches the statement service with
 * AccountStatementMapper, and any other code dismisses. The service outcome goes to
 * StatementLoadCallback or StatementErrorCallback. Both the PDF request and the service call
 * identify the receipt by the row's account number, branch number and reference.
 */
package app.core;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.solrotro.android.dialog.AccountStatementDialog;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.accountsandproducts.AccountStatementEmailMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountActivityMobileOutput;

import java.lang.ref.WeakReference;

final class SendReceiptClickListener implements View.OnClickListener {
    /**
     * Must be a FragmentActivity to show the dialog and a BaseActivity for the PDF request and
     * navigation.
     */
    final Context                    context;
    final AccountActivityMobileOutput output;

    SendReceiptClickListener(final Context context, final AccountActivityMobileOutput output) {
        this.context = context;
        this.output = output;
    }

    @Override
    public final void onClick(View view) {
        final String string = this.context.getResources().getString(2131104944);
        PdfDocumentOpener.getInstance();
        final GTDialog buttonListener;
        // Both dialogs share the title, first button text and second button text. The third button
        // exists only when PdfDocumentOpener reports a viewer.
        if (PdfDocumentOpener.isPdfViewerAvailable(this.context)) {
            buttonListener = AccountStatementDialog.newInstanceWithThreeButtons(this.context.getResources().getString(2131104312), "", GTDialog.GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL, GTDialog.GTDialogType.DEFAULT, string, this.context.getResources().getString(2131103118), this.context.getResources().getString(2131105024));
        } else {
            buttonListener = GTDialog.newInstanceWithButtons(this.context.getResources().getString(2131104312), "", GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL, GTDialog.GTDialogType.DEFAULT, string, this.context.getResources().getString(2131103118));
        }
        try {
            buttonListener.show(((FragmentActivity)this.context).getSupportFragmentManager(), "SEND_RECEIPT_DIALOG");
        } catch (Throwable t) {
        }
        buttonListener.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public final void onButtonClick(final int n) {
                if (n == -3) {
                    final AccountStatementEmailMobileInput accountStatementEmailMobileInput = new AccountStatementEmailMobileInput();
                    accountStatementEmailMobileInput.accountNum = output.accountNumber;
                    accountStatementEmailMobileInput.branchNum = output.branchNumber;
                    accountStatementEmailMobileInput.txnRefId = output.referenceId;
                    PdfDocumentOpener.getInstance().requestPdf((BaseActivity)context, accountStatementEmailMobileInput, PdfTypeKeys.accountStatementPdf);
                } else if (n == -1) {
                    AccountStatementEmailMobileInput accountStatementEmailMobileInput2 = new AccountStatementEmailMobileInput();
                    accountStatementEmailMobileInput2.accountNum = output.accountNumber;
                    accountStatementEmailMobileInput2.branchNum = output.branchNumber;
                    accountStatementEmailMobileInput2.txnRefId = output.referenceId;
                    // The navigator holds the activity only weakly. Success goes to
                    // StatementLoadCallback and errors to StatementErrorCallback, both built on
                    // this listener's context.
                    new AccountDetailNavigator(new WeakReference<BaseActivity>((BaseActivity)context)).launch(accountStatementEmailMobileInput2, new AccountStatementMapper(), new StatementLoadCallback(SendReceiptClickListener.this.context), new StatementErrorCallback(SendReceiptClickListener.this.context), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                } else {
                    buttonListener.dismiss();
                }
            }
        };
    }
}
