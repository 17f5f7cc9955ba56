/*
 * Document approval step that comes before an automatic exchange order can be entered.
 * applySavedData stores the document output; createContentView reads it to show the first
 * document's name, and the e-mail button checks it for an address. Start approval opens the
 * digital confirm page, and when a result comes back OK with request code 1235 and an approve
 * action, the first document's item value is saved and AutoExchangeBuySellDocApprovalActivity$5
 * moves on to order entry. Send document either shows the no-email dialog, handled by
 * AutoExchangeBuySellDocApprovalActivity$4, or starts the e-mail request whose result
 * AutoExchangeBuySellDocApprovalActivity$3 shows.
 */
package com.solrotro.pfm.activity.trans.investments.autoexchange;

import app.core.SendEmailOutputFactory;
import app.core.SaveDocumentOutputFactory;
import app.core.IntValued;
import android.content.Intent;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.investments.autoexchange.AutoExchangeSaveDocumentMobileInput;
import com.solrotro.output.investments.autoexchange.AutoExchangeCreateDocumentOutput;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.documents.DocumentsSendEmailMobileInput;
import com.solrotro.pfm.output.documents.DocumentsSendEmailMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

public class AutoExchangeBuySellDocApprovalActivity extends BaseAppStepActivity {
    /**
     * Set only by applySavedData and may be null; every reader in this class checks it for null
     * before use.
     */
    private AutoExchangeCreateDocumentOutput documentOutput;

    @Override
    public final View createContentView() {
        View view = View.inflate(this, R.layout.transactions_auto_exchange_buy_sell_doc_approval_layout, null);
        SelectorView documentNameSelectorView = (SelectorView) AppConnectInternal.findViewById(view, R.id.documentNameSelectorView);
        // The selector only displays the document name; taps on it are turned off.
        documentNameSelectorView.setComponentClickable(false);
        GBButton startApprovalButton = (GBButton) AppConnectInternal.findViewById(view, R.id.startApprovalButton);
        GBButton sendDocumentButton = (GBButton) AppConnectInternal.findViewById(view, R.id.sendDocumentButton);
        // Only the first document is shown; with no output or an empty document list no name is
        // set.
        if (!(this.documentOutput == null || this.documentOutput.documents == null || this.documentOutput.documents.size() <= 0)) {
            documentNameSelectorView.setValueText(this.documentOutput.documents.get(0).docTypeName);
        }
        startApprovalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The click is reported to AppConnectInternal before the navigation starts.
                AppConnectInternal.collectButtonClickEvent(view);
                new AccountDetailNavigator(new WeakReference(AutoExchangeBuySellDocApprovalActivity.this)).launchServiceOrNavigate("cs//appl/profile/documents/digitalconfirm", null, true);
            }
        });
        sendDocumentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                AutoExchangeCreateDocumentOutput output = AutoExchangeBuySellDocApprovalActivity.this.documentOutput;
                // A null output, a null e-mail or an empty string all lead to the dialog, since
                // there is no address to send to.
                if (output == null || output.email == null || output.email.equals("")) {
                    showNoEmailDialog(AutoExchangeBuySellDocApprovalActivity.this);
                    return;
                }
                sendDocumentEmail(AutoExchangeBuySellDocApprovalActivity.this);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All conditions must hold: an OK result, request code 1235, an ACTION_TYPE extra equal to
        // ACTION_TYPE_APPROVE ignoring case (a missing extra reads as empty and fails), and at
        // least one document, which keeps get(0) below in range.
        if (resultCode == RESULT_OK && requestCode == 1235 && "ACTION_TYPE_APPROVE".equalsIgnoreCase(data.getExtras().getString("ACTION_TYPE", ""))
                && this.documentOutput != null && this.documentOutput.documents != null && this.documentOutput.documents.size() > 0) {
            ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference(this));
            AutoExchangeSaveDocumentMobileInput autoExchangeSaveDocumentMobileInput = new AutoExchangeSaveDocumentMobileInput();
            // Only the first document's item value is saved, matching the single name shown in
            // createContentView.
            autoExchangeSaveDocumentMobileInput.documentItemValue = this.documentOutput.documents.get(0).itemValue;
            serviceLauncher.launch(autoExchangeSaveDocumentMobileInput, new SaveDocumentOutputFactory(), new AutoExchangeBuySellDocApprovalActivity$5(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean additionalOutputBean) {
        // The cast assumes the saved output is an AutoExchangeCreateDocumentOutput; the additional
        // output is ignored.
        this.documentOutput = (AutoExchangeCreateDocumentOutput) baseOutputBean;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_AUTO_EXCHANGE_ENTRY;
    }

    static void showNoEmailDialog(AutoExchangeBuySellDocApprovalActivity activity) {
        GTDialog dialog = GTDialog.newInstanceWithButtons(activity.getResources().getString(R.string.warning), activity.getResources().getString(R.string.err_no_email_define_email_hgs), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, activity.getResources().getString(R.string.ok), activity.getResources().getString(R.string.cancel));
        dialog.buttonListener = new AutoExchangeBuySellDocApprovalActivity$4(activity, dialog);
        // The dialog is shown only while the activity isn't stopped, so no fragment transaction is
        // started on a stopped activity.
        if (activity.activityStatus != ActivityStatus.STOPPED && activity != null) {
            dialog.show(activity.getSupportFragmentManager(), "NO_EMAIL_ERROR_DIALOG");
        }
    }

    static void sendDocumentEmail(AutoExchangeBuySellDocApprovalActivity activity) {
        // No fields are set on the e-mail input; the address check happens earlier, in the send
        // button's click handler.
        new ServiceLauncher(new WeakReference(activity)).launch(new DocumentsSendEmailMobileInput(), new SendEmailOutputFactory(), new AutoExchangeBuySellDocApprovalActivity$3(activity), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    static void showSendEmailResult(AutoExchangeBuySellDocApprovalActivity activity, BaseOutputBean baseOutputBean) {
        DocumentsSendEmailMobileOutput sendEmailOutput = (DocumentsSendEmailMobileOutput) baseOutputBean;
        String string = activity.getResources().getString(R.string.information_text);
        String message = sendEmailOutput.message;
        // Without a message from the service, the generic server error text is shown instead.
        if (message == null) {
            message = activity.getResources().getString(R.string.server_err);
        }
        activity.showInfoDialog(string, message);
    }

    public final boolean hasFooter() {
        return true;
    }
}
