package com.solrotro.pfm.activity.trans.payments.topup;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.ContactPickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.payments.topup.TopUpEntryMobileOutput;
import com.solrotro.pfm.output.payments.topup.VodafoneTopUpInfoMobileOutput;


import app.core.ActivityTracker;
import app.core.ComboPickerDialog;
import app.core.IntValued;

/**
 * Vodafone top-up entry: the amount is picked from the list in topUpEntry.
 */
public class TransactionVodafoneTopUpActivity extends TransactionBaseTopUpActivity {

    private ViewGroup rootView;
    private SimpleInputView checkBoxInput;
    private CheckBoxErrorView checkBox;
    private AccountSelectorView paymentToolSelector;
    private SelectorView amountSelector;
    private ContactPickerView contactPicker;
    private LinearLayout contentLayout;
    private TopUpEntryMobileOutput topUpEntry;
    ComboPickerDialog topUpPicker;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_TOP_UP;
    }

    @Override
    public final void applySavedData(BaseOutputBean viewState, BaseOutputBean outputBean) {
        super.applySavedData(viewState, outputBean);
        // createContentView dereferences topUpEntry to build the picker, so this must run first; a null
        // result here makes that step throw.
        topUpEntry = getTopUpEntryOutput();
    }

    @Override
    public final AccountSelectorView createAccountSelector() {
        return paymentToolSelector;
    }

    @Override
    public final SelectorView createOperatorSelector() {
        return amountSelector;
    }

    @Override
    public final ContactPickerView createPhoneNumberInput() {
        return contactPicker;
    }

    @Override
    public final SimpleInputView createRecordNameInput() {
        return checkBoxInput;
    }

    @Override
    public final CheckBoxErrorView createSaveRecordCheckBox() {
        return checkBox;
    }

    @Override
    public final void onSubmit() {
        this.startConfirm("VODAFONE");
    }

    @Override
    public final View createContentView() {

        // Inflated with no parent, so the root element's layout_ attributes are not applied here.
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_transaction_vodafone_top_up, null);
        
        checkBoxInput   = (SimpleInputView) rootView.findViewById(R.id.checkBoxInputView);
        checkBox        = (CheckBoxErrorView) rootView.findViewById(R.id.checkBox);
        paymentToolSelector = (AccountSelectorView) rootView.findViewById(R.id.paymentToolSelectorView);
        amountSelector      = (SelectorView) rootView.findViewById(R.id.amountSelectorView);
        contactPicker   = (ContactPickerView) rootView.findViewById(R.id.contactPickerView);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout);

        topUpPicker = new ComboPickerDialog(this, topUpEntry.vodafoneTopUpList);

        topUpPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

            @Override
            public void onItemSelected(final int position, final Object dataObject) {

                // The selector keeps whatever object was picked; only a
                // VodafoneTopUpInfoMobileOutput also updates the shown text and triggers
                // getIntentSender.
                amountSelector.setDataObject(dataObject);
                if (dataObject instanceof VodafoneTopUpInfoMobileOutput) {
                    amountSelector.setValueText(
                            ((VodafoneTopUpInfoMobileOutput) dataObject).getTextItemToShow());

                    validateAmount();
                }

            }
        });
        this.amountSelector.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);

                // Clicks are ignored while getMediaUri is STOPPED, so no picker opens then.
                if (activityStatus != ActivityStatus.STOPPED)
                    topUpPicker.show();

            }
        });

        return rootView;
    }

    @Override
    public final LinearLayout createTopUpContainer() {
        return null;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the false call in onDestroy, made before super.onDestroy.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
