/*
 * Lets the user write a new mailbox message: pick a target account, enter a subject of up to 90
 * characters and a body, then send through AccountDetailNavigator. applySavedData keeps the entry
 * response and creates an empty request. createContentView reads both, so it needs that call
 * first. The account picker and the selector are both built from entryOutput.accountManagerList.
 * The picker callback and the startup preselection both put the chosen item's displayValue into
 * mailInput.portfoyCode. The send header button registered in onLayoutReady is handled in
 * onHeaderButtonClicked, which fills subject and body only after both validators pass.
 */
package com.solrotro.pfm.activity.mailbox;

import app.core.ComboPickerDialog;
import app.core.Validator;
import app.core.AccountDetailNavigator;
import app.core.SessionStore;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.input.mailbox.MailboxSendMessageOkMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.mailbox.MailboxSendMessageEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AnalyticsTracker;
import app.core.RowTypeConstants;

public class MailBoxSendMessageActivity extends BaseTransactionEntryActivity {

    /**
     * Request for sending. portfoyCode is set when an account is chosen; subject and messageBody
     * are set only when sending.
     */
    MailboxSendMessageOkMobileInput mailInput;
    /**
     * Picker dialog built from the same accountManagerList given to emailSelector. It is shown
     * from the selector's click listener.
     */
    ComboPickerDialog accountSelector;
    private SelectorView emailSelector;
    private SimpleInputView subjectInput;
    private SimpleInputView messageInput;
    private ViewGroup rootView;
    private MailboxSendMessageEntryMobileOutput entryOutput;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean newObject) {
        entryOutput = (MailboxSendMessageEntryMobileOutput) baseOutputBean;
        mailInput = new MailboxSendMessageOkMobileInput();
    }

    @Override
    public final View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_mail_box_new_message, null);
        emailSelector = (SelectorView) rootView.findViewById(R.id.mailbox_sendmessage_email_selector);
        subjectInput = (SimpleInputView) rootView.findViewById(R.id.mailbox_subject_input_view);
        messageInput = (SimpleInputView) rootView.findViewById(R.id.mailbox_message_input_view);
        // The body field gets no initial text, only this response-time hint.
        messageInput.setHint(entryOutput.msgResponseTimeString);
        subjectInput.setMaxLength(90);
        accountSelector = new ComboPickerDialog(this, entryOutput.accountManagerList);
        accountSelector.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int position, Object item) {
                emailSelector.setDataObject(item);
                // The shown name gets a leading space, e.g. "Main" becomes " Main". The request
                // gets displayValue instead.
                emailSelector.setValueText(" " + ((ComboOutputData) item).displayName);
                mailInput.portfoyCode = ((ComboOutputData) item).displayValue;
            }
        });
        emailSelector.setDataSource(entryOutput.accountManagerList);
        emailSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View p) {
                AppConnectInternal.collectButtonClickEvent(p);
                // The picker opens only when activityStatus is not STOPPED. Otherwise the click is
                // just recorded for analytics.
                boolean isAlreadyResumed = activityStatus != ActivityStatus.STOPPED;
                if (isAlreadyResumed) {
                    accountSelector.show();
                }

            }
        });
        // Preselect the account marked as selected
        ArrayList<ComboOutputData> items = (ArrayList<ComboOutputData>) emailSelector.getDataSource();
        // The first flagged item wins. With no flagged item nothing is preselected, and the
        // selector validator blocks sending until the user picks an account.
        for(int i = 0; i < items.size();i++){
            ComboOutputData description = items.get(i);
            if(description.selectedItem == true){
                emailSelector.setDataObject(description);
                emailSelector.setSelectedIndex(i);
                emailSelector.setValueText(" " + description.displayName);
                mailInput.portfoyCode = description.displayValue;
                break;
            }
        }
        // Subject and account selector each get a validator with their own error text. The body
        // field gets none, so its content is not checked before sending.
        subjectInput.addValidator(new Validator(getString(R.string.mail_box_empty_input_err)));
        emailSelector.addValidator(new Validator(getString(R.string.mail_box_empty_selection_err)));
        return rootView;
    }

    @Override
    public final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);

        BaseActivity.HeaderButton sendButton = new BaseActivity.HeaderButton();
        sendButton.tag = "SEND_BUTTON";
        sendButton.iconResId = R.drawable.ic_mailbox_send;
        headerButtons.put("SEND_BUTTON", sendButton);

    }

    @Override
    public final void onHeaderButtonClicked(String buttonId) {
        super.onHeaderButtonClicked(buttonId);
        // isClickAllowed gates the button before any validation runs.
        if ("SEND_BUTTON".equals(buttonId) && isClickAllowed()) {
            // Both validate calls run before their results are combined. Each validator therefore
            // runs on every press, not only when the other one passes.
            boolean noEmpties = emailSelector.validate();
            boolean isValid = subjectInput.validate();
            boolean allValid = isValid && noEmpties;
            if (allValid
            ) {
            	SessionStore.put("CALLER_PAGE_NAME", callerPageName);
                    AnalyticsTracker.lastTrackedScreen =
                            getResources().getString(R.string.page_name_mailbox_send_mail);
                mailInput.messageBody = messageInput.getValue();
                // The subject is read from the input field at send time. Only portfoyCode was
                // filled earlier.
                mailInput.subject = subjectInput.getValue();
                new AccountDetailNavigator(new WeakReference<>(this)).completeTransaction(null, RowTypeConstants.mailboxSendMessage, mailInput, null, false, null);
            }

        }

    }
}
