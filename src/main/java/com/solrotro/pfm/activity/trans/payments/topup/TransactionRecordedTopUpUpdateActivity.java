/*
 * Edits a saved top-up record, or creates a new one, and submits it to the matching confirm
 * service. applySavedData stores the service output, and createContentView builds the form from
 * it, so output must be set before the view is built. In update mode, the saved name and the first
 * firm flagged as selected are filled in. Firm choices reach firmValue through
 * FirmSelectionListener, and onSubmit reads it together with the name and the phone number.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.ComboPickerDialog;
import app.core.ActivityTracker;
import app.core.AccountDetailNavigator;
import app.core.Validator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.ContactPickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.common.PhoneNumInput;
import com.solrotro.pfm.input.payments.topup.TopUpRecordUpdateAndEntryConfirmMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.payments.topup.TopUpRecordUpdateEntryMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AlphanumericValidator;
import app.core.IntValued;

public class TransactionRecordedTopUpUpdateActivity extends BaseTransactionActivity {
    private ContactPickerView contactPicker;
    private ViewGroup contentView;
    /**
     * Package-private so FirmSelectorClickListener can show it.
     */
    ComboPickerDialog firmSelector;
    /**
     * Set by the preselection loop or by FirmSelectionListener, and read only by onSubmit. It
     * stays null if no firm was preselected or picked.
     */
    String firmValue;
    private SelectorView firmSelectorView;
    private SimpleInputView recordNameInput;
    private TopUpRecordUpdateEntryMobileOutput output;

    /**
     * Static accessor so the listener classes can reach the private selector view.
     */
    static SelectorView getFirmSelectorView(TransactionRecordedTopUpUpdateActivity activity) {
        return activity.firmSelectorView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean bstatusInfo) {
        this.output = (TopUpRecordUpdateEntryMobileOutput) baseOutputBean;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_TOP_UP;
    }

    @Override
    public final View createContentView() {
        this.contentView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_transaction_recorded_top_up_update, null);
        this.recordNameInput = (SimpleInputView) this.contentView.findViewById(R.id.recordNameInputView);
        this.contactPicker = (ContactPickerView) this.contentView.findViewById(R.id.contactPickerView);
        this.firmSelectorView = (SelectorView) this.contentView.findViewById(R.id.firmListSelectorView);
        // The dialog gets the output's firm list as-is. The selection listener is attached before
        // any firm is preselected.
        this.firmSelector = new ComboPickerDialog(this, this.output.getFirmList());
        this.firmSelector.setItemSelectListener(new FirmSelectionListener(this));
        // Only in update mode. The loop preselects the first firm flagged as selected: the
        // dialog's selectedIndex, the view's data and label, and firmValue. If none is flagged,
        // nothing is preselected.
        if (!this.output.isEntry() && this.output.getFirmList() != null) {
            int i = 0;
            while (i < this.output.getFirmList().size()) {
                if (((ComboOutputData) this.output.getFirmList().get(i)).isSelected()) {
                    this.firmSelector.selectedIndex = i;
                    this.firmSelectorView.setDataObject(this.output.getFirmList().get(i));
                    this.firmSelectorView.setValueText(((ComboOutputData) this.output.getFirmList().get(i)).displayName);
                    this.firmValue = ((ComboOutputData) this.output.getFirmList().get(i)).displayValue;
                    // Stop at the first selected firm
                    i = this.output.getFirmList().size();
                } else {
                    i++;
                }
            }
        }
        this.firmSelectorView.setOnClickListener(new FirmSelectorClickListener(this));
        // A new entry always starts with an empty name. An update fills in the saved name.
        if (!this.output.isEntry() && this.output.getKayitIsmi() != null) {
            this.recordNameInput.setText(this.output.getKayitIsmi());
        }
        // Two validators on the name: a please-enter message, then one for alphanumeric input.
        this.recordNameInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
        this.recordNameInput.addValidator(new AlphanumericValidator(getResources().getString(R.string.err_msg_only_numeric_and_alfanumeric_input_allowed)));
        return this.contentView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 200 is handed to the contact picker. All
        // other results are ignored here.
        if (resultCode == RESULT_OK && 200 == requestCode) {
            this.contactPicker.setPickedContact(this, data);
        }
    }

    @Override
    public final void onSubmit() {
        TopUpRecordUpdateAndEntryConfirmMobileInput topUpRecordUpdateAndEntryConfirmMobileInput = new TopUpRecordUpdateAndEntryConfirmMobileInput();
        topUpRecordUpdateAndEntryConfirmMobileInput.setKayitIsmi(this.recordNameInput.getValue());
        topUpRecordUpdateAndEntryConfirmMobileInput.setKurum(this.firmValue);
        String phoneNumber = this.contactPicker.getValue();
        // The phone number is sent without its leading zero
        if (!(phoneNumber == null || "".equals(phoneNumber.trim()))) {
            phoneNumber = phoneNumber.trim();
            if (phoneNumber.startsWith("0")) {
                phoneNumber = phoneNumber.substring(1);
            }
        }
        PhoneNumInput phoneNumInput = new PhoneNumInput();
        phoneNumInput.phoneNum = phoneNumber;
        topUpRecordUpdateAndEntryConfirmMobileInput.setCepTelefonuNo(phoneNumInput);
        // The same input goes to a different confirm service path for a new entry than for an
        // update, and this activity finishes after the launch.
        if (this.output.isEntry()) {
            new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//pymnt/topup/recordedtopup/entry/new/entry/confirm", topUpRecordUpdateAndEntryConfirmMobileInput, null);
        } else {
            new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//pymnt/topup/recordedtopup/entry/detail/update/entry/confirm", topUpRecordUpdateAndEntryConfirmMobileInput, null);
        }
    }

    @Override
    public void onDestroy() {
        // Clears this activity's active flag in ActivityTracker, matching the set in onCreate.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
