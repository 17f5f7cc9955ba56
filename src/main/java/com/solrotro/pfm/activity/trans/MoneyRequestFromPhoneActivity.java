/*
 * Builds the money-request entry form with three inputs: a receiver-phone selector filled from the
 * customer's cell phones, a contact picker for the other party's number, and an amount field. The
 * form is driven by the entry output that applySavedData stores, so that call must come before
 * createContentView and getContentConfig, which both read it without a null check.
 * setupPhoneSelector adds the amount limit and decides whether the receiver phone is chosen from a
 * dialog or fixed. On submit, the chosen phone, the picked number and the amount go into an entry
 * input sent through AccountDetailNavigator, and a successful response opens the transaction
 * confirm page.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.ContactPickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.common.PhoneNumInput;
import com.solrotro.pfm.input.moneytransfers.mobiletransfer.MoneyRequestFromPhoneEntryInput;
import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyRequestFromPhoneConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyRequestFromPhoneEntryMobileOutput;
import com.solrotro.pfm.output.quickcredit.PhoneNumberMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.EmptyStateModel;
import app.core.AccountDetailNavigator;
import app.core.NumberFormatter;
import app.core.ComboPickerDialog;
import app.core.IntValued;
import app.core.MoneyRequestFromPhoneConfirmMobileMapping;
import app.core.PhoneNumberValidator;
import app.core.RowTypeConstants;
import app.core.ValueRangeValidator;

public class MoneyRequestFromPhoneActivity extends BaseTransactionEntryActivity{

    private SelectorView receiverPhoneSelector;
    private ContactPickerView contactPicker;
    private AmountView amountView;

    /**
     * Only applySavedData assigns this. createContentView (through setupPhoneSelector) and
     * getContentConfig dereference it directly.
     */
    private MoneyRequestFromPhoneEntryMobileOutput entryOutput;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeMoneyRequestFromPhone;
    }

    @Override
    public final void applySavedData(BaseOutputBean firstLoadBean, BaseOutputBean summaryBean) {
        // The first-load bean must be a MoneyRequestFromPhoneEntryMobileOutput or the cast throws.
        // The summary bean is not used here.
        entryOutput = (MoneyRequestFromPhoneEntryMobileOutput) firstLoadBean;
    }

    @Override
    public final View createContentView() {
        // A new LinearLayout is the parent of the inflated layout, so the view returned is this
        // wrapper and not the layout's own root.
        ViewGroup topLevelContainerView = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_money_request_from_phone, topLevelContainerView);

        receiverPhoneSelector = (SelectorView) topLevelContainerView.findViewById(R.id.receiver_phone_selector);

        contactPicker = (ContactPickerView) topLevelContainerView.findViewById(R.id.money_request_from_phone_contact_picker);
        amountView = (AmountView) topLevelContainerView.findViewById(R.id.money_request_from_phone_amount_view);

        // The currency is fixed to TL, and nothing else in this screen changes it.
        amountView.setCurrency("TL");

        ViewWithErrorView phoneValidatedView = contactPicker;
        PhoneNumberValidator phoneValidator = new PhoneNumberValidator(this);
        // The validators list may still be null on the widget, so it is created before the
        // phone-number validator is appended.
        if (phoneValidatedView.validators == null) {
            phoneValidatedView.validators = new ArrayList<>();
        }
        phoneValidatedView.validators.add(phoneValidator);
        // Moving focus down from the contact picker goes to the amount field.
        contactPicker.setNextFocusDownId(R.id.money_request_from_phone_amount_view);

        // This must run after amountView and receiverPhoneSelector are assigned above, because it
        // configures both of them.
        setupPhoneSelector();

        return topLevelContainerView;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Whether the empty state applies comes from hasNoAvailableCellPhone in the entry output.
        // The other arguments are passed as given.
        return new EmptyStateModel(entryOutput.hasNoAvailableCellPhone, 2131103015, 2130838232, true);
    }

    /**
     * Adds the amount limit and configures the receiver selector. With more than one phone, a
     * dialog offers the choice and any flagged phone is preset. Otherwise the first phone is fixed
     * and the selector is locked. The else branch reads index 0, so an empty customerCellPhones
     * list throws IndexOutOfBoundsException there.
     */
    private void setupPhoneSelector() {

        // The limit text is maxLimitAmount formatted with the grouping pattern, followed by " TL",
        // and placed into the resource's format string.
        String limitText = String.format(getResources().getString(2131101667), NumberFormatter.format(entryOutput.maxLimitAmount, "###,###,###,###,##0.00") + " TL");

        ViewWithErrorView rangeValidatedView = amountView;
        // Amounts are bounded from zero up to maxLimitAmount. The same limit text is passed in
        // both message positions.
        ValueRangeValidator rangeValidator = new ValueRangeValidator(new BigDecimal(0), entryOutput.maxLimitAmount, limitText, limitText);
        if (rangeValidatedView.validators == null) {
            rangeValidatedView.validators = new ArrayList<>();
        }
        rangeValidatedView.validators.add(rangeValidator);

        // The selector and the dialog share the same phone list object.
        receiverPhoneSelector.setDataSource(entryOutput.customerCellPhones);
        final ComboPickerDialog comboAdapter = new ComboPickerDialog(this, entryOutput.customerCellPhones);
        comboAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int pos, Object itemObject) {
                // Only PhoneNumberMobileOutput items are applied. The phone object is stored as
                // the selector's data object, which onSubmit reads back.
                if(itemObject != null && itemObject instanceof PhoneNumberMobileOutput){
                    PhoneNumberMobileOutput phone = (PhoneNumberMobileOutput) itemObject;
                    receiverPhoneSelector.setValueText(phone.phoneNum);
                    receiverPhoneSelector.setDataObject(phone);
                }
            }
        });
        comboAdapter.title = getResources().getString(2131104705);

        if(entryOutput.customerCellPhones.size() > 1){

            if(entryOutput != null && entryOutput.customerCellPhones != null) {
                // Every phone flagged as selected is applied in turn, so if two are flagged the
                // later one in the list wins. If none is flagged, the selector stays empty until
                // the user picks, and onSubmit opens the dialog instead.
                for (PhoneNumberMobileOutput phone : entryOutput.customerCellPhones) {
                    if (phone.isSelected()) {
                        receiverPhoneSelector.setValueText(phone.phoneNum);
                        receiverPhoneSelector.setDataObject(phone);
                    }
                }
            }

            // Tapping the selector opens the dialog. onSubmit triggers the same path through
            // performClick when no phone is chosen.
            receiverPhoneSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    comboAdapter.show();
                }
            });
        } else {
            // With a single phone there is nothing to choose, so it is preset and setUnclickable
            // stops the dialog from being reached.
            receiverPhoneSelector.setValueText(entryOutput.customerCellPhones.get(0).phoneNum);
            receiverPhoneSelector.setDataObject(entryOutput.customerCellPhones.get(0));
            receiverPhoneSelector.setUnclickable();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 200 is handled. Its intent is passed to the
        // contact picker to fill in the number.
        if(resultCode == RESULT_OK && requestCode == 200) {
            contactPicker.setPickedContact(this, data);
        }
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();

        final MoneyRequestFromPhoneEntryInput confirmData = new MoneyRequestFromPhoneEntryInput();

        // The selector's data object must be a PhoneNumberMobileOutput, set either by the combo or
        // by the setup above.
        // If none is set yet, the phone picker is opened instead of submitting.
        PhoneNumberMobileOutput receiverPhone = (PhoneNumberMobileOutput) receiverPhoneSelector.getDataObject();
        if (receiverPhone == null) {
            receiverPhoneSelector.performClick();
            return;
        }
        // The input carries the phone's itemValue, not the displayed phoneNum.
        confirmData.receiverPhone = receiverPhone.itemValue;

        PhoneNumInput input = new PhoneNumInput();
        // The other party's number is whatever the contact picker holds, typed or picked, wrapped
        // in a PhoneNumInput.
        input.phoneNum = contactPicker.getValue();

        confirmData.phoneNumInput = input;
        confirmData.amount = amountView.getAmount();

        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
        // On success, the confirm response opens the moneyRequestFromPhone confirm page. No
        // handler is given for the null argument, and errors follow the transaction-confirm
        // behaviour.
        navigator.launch(confirmData, new MoneyRequestFromPhoneConfirmMobileMapping(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean response) {

                        // The response must be a MoneyRequestFromPhoneConfirmMobileOutput or this
                        // cast throws.
                        MoneyRequestFromPhoneConfirmMobileOutput output = (MoneyRequestFromPhoneConfirmMobileOutput) response;

                        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(MoneyRequestFromPhoneActivity.this));
                        navigator.openTransactionConfirm(RowTypeConstants.moneyRequestFromPhone, output);
                    }
                },
                null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }
}
