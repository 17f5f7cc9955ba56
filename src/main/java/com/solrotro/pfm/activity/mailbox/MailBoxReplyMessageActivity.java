/*
 * Lets the user reply to an existing mailbox message by picking a target account and editing the
 * body, then hands the filled request to AccountDetailNavigator. applySavedData stores the entry
 * response and creates an empty request. createContentView reads both, so it needs that call to
 * have run first. The picker dialog and the selector are built from the same account list. The
 * picker callback and the startup preselection both write the chosen item's displayValue into
 * mailInput.portfoyCode. Sending starts from a header button registered in onLayoutReady and
 * handled in onHeaderButtonClicked, which copies body, subject and message number into the
 * request.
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
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.input.mailbox.MailboxReplyMessageOkMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.mailbox.MailboxReplyMessageEntryOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AnalyticsTracker;
import app.core.RowTypeConstants;

public class MailBoxReplyMessageActivity extends BaseTransactionEntryActivity {

    /**
     * Request sent on reply. Its portfoyCode is filled as accounts are chosen; the remaining
     * fields are set only at send time.
     */
    MailboxReplyMessageOkMobileInput mailInput;
    SelectorView emailSelector;
    private SimpleInputView messageInput;
    /**
     * Entry response holding the account list, subject, message number, body text and
     * response-time text. All screen content, and the reply's subject and message number, come
     * from it.
     */
    private MailboxReplyMessageEntryOutput entryOutput;
    private ComboPickerDialog accountSelector;
    private ViewGroup rootView;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean newObject) {
        // The cast assumes the saved bean is the reply entry response; newObject is not used.
        entryOutput = (MailboxReplyMessageEntryOutput) baseOutputBean;
        mailInput = new MailboxReplyMessageOkMobileInput();
    }

    @Override
    public final View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_mail_box_reply_message, null);
        emailSelector = (SelectorView) rootView.findViewById(R.id.mailbox_sendmessage_email_selector);
        PrefilledSimpleViewWithHeader prefilledView = (PrefilledSimpleViewWithHeader) rootView.findViewById(R.id.mailbox_subject_prefilled_view);
        messageInput = (SimpleInputView) rootView.findViewById(R.id.mailbox_message_input_view);
        accountSelector = new ComboPickerDialog(this, entryOutput.getAccountManagerList());
        accountSelector.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int position, Object item) {
                emailSelector.setDataObject(item);
                // The shown name gets a leading space, so "Main" appears as " Main". The request
                // takes displayValue, not the name.
                emailSelector.setValueText(" " + ((ComboOutputData) item).displayName);
                mailInput.portfoyCode = ((ComboOutputData) item).displayValue;
            }
        });
        emailSelector.setDataSource(entryOutput.getAccountManagerList());
        emailSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View p) {
                AppConnectInternal.collectButtonClickEvent(p);
                // The picker opens only while activityStatus is anything but STOPPED. A click in
                // the stopped state is still recorded for analytics but opens nothing.
                boolean isAlreadyResumed = activityStatus != ActivityStatus.STOPPED;
                if (isAlreadyResumed) {
                    accountSelector.show();
                }

            }
        });
        // Preselect the account marked as selected
        ArrayList<ComboOutputData> items = (ArrayList<ComboOutputData>) emailSelector.getDataSource();
        // Only the first item flagged selectedItem is used. When none is flagged, the selector
        // stays empty, portfoyCode stays unset, and the validator added next is what blocks the
        // send.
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
        emailSelector.addValidator(new Validator(getString(R.string.mail_box_empty_selection_err)));

        messageInput.setText(entryOutput.getMessageBody());
        // The response-time text becomes the hint of the message field, which also starts with the
        // body text from the response.
        messageInput.setHint(entryOutput.getMsgResponseTimeString());
        prefilledView.setValueText(entryOutput.getSubject());
        return rootView;
    }

    @Override
    public final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);

        BaseActivity.HeaderButton sendButton = new BaseActivity.HeaderButton();
        sendButton.tag = "SEND_BUTTON";
        sendButton.iconResId = R.drawable.ic_mailbox_send;
        // This key must match the id tested in onHeaderButtonClicked, or the button never triggers
        // a send.
        headerButtons.put("SEND_BUTTON", sendButton);

    }

    @Override
    public final void onHeaderButtonClicked(String buttonId) {
        super.onHeaderButtonClicked(buttonId);
        // Because && short-circuits, the account selector is validated only after validateForm
        // passes, so a failing form skips the selector check.
        if ("SEND_BUTTON".equals(buttonId) && validateForm() && emailSelector.validate()) {
        	SessionStore.put("CALLER_PAGE_NAME", callerPageName);
	            AnalyticsTracker.lastTrackedScreen =
	                    getResources().getString(R.string.page_name_reply_mail);
            mailInput.messageBody = messageInput.getValue();
            // Subject and message number are taken from the entry response rather than from the
            // screen, so the reply is tied to the message it answers.
            mailInput.subject = entryOutput.getSubject();
            mailInput.messageNum = entryOutput.getMessageNum();
            AnalyticsTracker.lastTrackedScreen = "Reply";
            new AccountDetailNavigator(new WeakReference<>(this)).completeTransaction(null, RowTypeConstants.mailboxReplyMessage, mailInput, null, false, null);
        }
    }
}
