/*
 * Builds the body of a modal dialog that either asks for validated text of up to 20 characters or
 * shows a confirmation. Which body is built depends on the inherited fromMediaDescription type,
 * which one of the newInstance factories sets before createView runs. In the four entry types, the
 * OK button validates the input, stores it in initialText and sends a numeric code to the
 * inherited resultReceiver, which can then read the value through getText. The two confirmation
 * types dismiss and send a different code, and any other type leaves the inherited view unchanged.
 */
package com.solrotro.pfm.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;

import app.core.AlphanumericValidator;
import app.core.Validator;

public class AddRecipientToRecordsEntryDialog extends RateThisAppModalDialog {
    /**
     * Holds the prefill text from the factory and, after a valid OK click in an entry type, the
     * value the user entered. It is null when the one-argument factory was used and no such click
     * has happened yet.
     */
    protected String initialText;

    /**
     * Creates the dialog with only a type and no prefill, so the entry field starts empty.
     */
    public static AddRecipientToRecordsEntryDialog newInstance(RateThisAppDialogType fromMediaDescription) {
        AddRecipientToRecordsEntryDialog pinTryCountDialog = new AddRecipientToRecordsEntryDialog();
        pinTryCountDialog.fromMediaDescription = fromMediaDescription;
        return pinTryCountDialog;
    }

    /**
     * Works like the other factory, and also stores text that createView uses to prefill the entry
     * field; the first argument is stored as the dialog type.
     */
    public static AddRecipientToRecordsEntryDialog newInstance(RateThisAppDialogType contentViewId,
                                                               String initialText) {
        AddRecipientToRecordsEntryDialog pinTryCountDialog = new AddRecipientToRecordsEntryDialog();
        pinTryCountDialog.fromMediaDescription = contentViewId;
        pinTryCountDialog.initialText = initialText;
        return pinTryCountDialog;
    }

    @Override
    public final View createView() {
        // The cast assumes the superclass returns a RelativeLayout; both layouts below are
        // inflated into it as their parent.
        RelativeLayout mainView = (RelativeLayout) super.createView();
        if (fromMediaDescription == RateThisAppDialogType.ADD_RECIPIENT_TO_RECORDS_WITH_IBAN_ENTRY
                || fromMediaDescription == RateThisAppDialogType.ADD_RECIPIENT_TO_RECORDS_WITH_ACCOUNT_ENTRY
                || fromMediaDescription == RateThisAppDialogType.ADD_RECIPIENT_TO_RECORDS_WITH_RECORDS_ENTRY
                || fromMediaDescription == RateThisAppDialogType.ADD_TRANSPORTATION_ISTANBUL_CARD_ENTRY) {
            // Inflating with mainView as root attaches the layout and returns mainView itself, so
            // the lookups below search the whole dialog.
            View addRecipientExplanationInputView = LayoutInflater.from(getContext()).inflate(
                    R.layout.gt_add_recipient_to_records_entry_dialog, mainView);
            final SimpleInputView nicknameInputView = (SimpleInputView) addRecipientExplanationInputView
                    .findViewById(R.id.addRecipientExplanationInputView);

            // Two validators are attached, one with the empty-input message and one alphanumeric
            // check with the transfer text error; validate on OK must pass both for the value to
            // be kept.
            nicknameInputView.addValidator(new Validator(getResources().getString(R.string.please_enter)));
            nicknameInputView.addValidator(new AlphanumericValidator(getResources().getString(R.string.money_transfer_text_error)));
            // Blank prefill (null, empty or only spaces) is skipped, so the field stays empty.
            // Longer text is cut to the same 20-character limit that setMaxLength applies next;
            // for example, a 25-character name keeps its first 20 characters.
            if (!(initialText == null || initialText.trim().equals(""))) {
                if (initialText.length() > 20) {
                    nicknameInputView.setText(initialText.substring(0, 20));
                } else {
                    nicknameInputView.setText(initialText);
                }
            }
            nicknameInputView.setMaxLength(20);

            // Only the card entry type swaps the title and message texts; the three recipient
            // entry types keep the texts from the layout.
            if (fromMediaDescription == RateThisAppDialogType.ADD_TRANSPORTATION_ISTANBUL_CARD_ENTRY) {
                TextView titleRecord = (GBTextView) mainView.findViewById(R.id.addRecipientToRecordsTitleView);
                TextView messageRecord = (GBTextView) mainView.findViewById(R.id.addRecipientToRecordsMessageView);
                titleRecord.setText(R.string.transportation_card_record_card_msg);
                messageRecord.setText(R.string.new_person_record_message);
            }

            final GBButton cancelButton = (GBButton) addRecipientExplanationInputView
                    .findViewById(R.id.cancelAddRecipientButton);
            final GBButton okButton = (GBButton) addRecipientExplanationInputView
                    .findViewById(R.id.okAddRecipientButton);

            final ImageButton close = (ImageButton) addRecipientExplanationInputView
                    .findViewById(R.id.closeAddRecipientButton);
            // Close and cancel both only dismiss, without touching initialText or calling
            // resultReceiver.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    dismiss();
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    dismiss();
                }
            });

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    // The OK button never dismisses the dialog itself. Without resultReceiver, the
                    // click does nothing and the dialog stays open.
                    if (resultReceiver == null) {
                        return;
                    }
                    // When validate returns false, nothing is stored or sent and the
                    // dialog stays open.
                    boolean wasFilled = nicknameInputView.validate();
                    if (wasFilled) {
                        // the listener tells the card entry (999997) from the recipient entry (999999) by this code
                        if (fromMediaDescription != null
                                && fromMediaDescription == RateThisAppDialogType.ADD_TRANSPORTATION_ISTANBUL_CARD_ENTRY) {
                            // initialText is overwritten before resultReceiver.read, so getText
                            // already returns the entered value inside that call.
                            initialText = nicknameInputView.getValue();
                            resultReceiver.onButtonClick(999997);
                        } else {
                            initialText = nicknameInputView.getValue();
                            resultReceiver.onButtonClick(999999);
                        }
                    }
                }
            });
        } else if (fromMediaDescription == RateThisAppDialogType.ADD_RECIPIENT_TO_RECORDS_OK||
                fromMediaDescription==RateThisAppDialogType.ADD_TRANSPORTATION_ISTANBUL_CARD_OK){
            // Both confirmation types use the same layout; for the card type only the title is
            // replaced below.
            LayoutInflater.from(getContext()).inflate(R.layout.gt_add_recipient_to_records_ok_view, mainView);
            final GBButton okAddRecipientToRecordsOkViewButton = (GBButton) mainView.findViewById(R.id.okAddRecipientToRecordsOkViewButton);
            if(fromMediaDescription!=null&&fromMediaDescription==RateThisAppDialogType.ADD_TRANSPORTATION_ISTANBUL_CARD_OK){
                GBTextView recipientRecordTitle=(GBTextView)mainView.findViewById(R.id.addRecipientToRecordsTitleView);
                recipientRecordTitle.setText(R.string.transportation_card_added_recorded_cards_msg);
            }

            // The close button is looked up in mainView, because this inflate call returns
            // mainView and keeps no separate root.
            final ImageButton close = (ImageButton) mainView.findViewById(R.id.closeAddRecipientButton);

            okAddRecipientToRecordsOkViewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    // The dialog is dismissed before the null check, so it closes even when there
                    // is no resultReceiver to receive 999998.
                    dismiss();
                    if (resultReceiver == null)
                        return;
                    resultReceiver.onButtonClick(999998);
                }
            });

            // Close only dismisses, so resultReceiver gets 999998 only through the OK button.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    dismiss();
                }
            });
        }
        // For any type outside the six handled above, the superclass view is returned with no
        // added content or listeners.
        return mainView;
    }

    /**
     * Returns the prefill until a valid OK click replaces it, and returns null if neither
     * happened.
     */
    public final String getText() {
        return initialText;
    }
}
