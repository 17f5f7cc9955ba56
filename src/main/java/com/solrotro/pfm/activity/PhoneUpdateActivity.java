/*
 * Edits or deletes one fixed phone number, with the address it belongs to and its communication
 * flag. applySavedData must run before createContentView: it keeps the entry output, whose
 * customerAddressList feeds the address selector, and the original number, which prefills the
 * country code, number, extension and checkbox. Confirm runs the form validation, builds a
 * PhoneNumberUpdateConfirmInput from the fields and the chosen address, and calls the update
 * confirm service. Cancel sends only the original number's itemValue to the cancel confirm
 * service. Both open the transaction confirm screen on success and set the title shown by
 * getCustomTitle, and address picks come back through onActivityResult.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.PhoneInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.common.PhoneNumInput;
import com.solrotro.pfm.input.profile.PhoneNumberCancelConfirmInput;
import com.solrotro.pfm.input.profile.PhoneNumberUpdateConfirmInput;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.profile.FixedPhoneNumberMobileOutput;
import com.solrotro.pfm.output.profile.PhoneNumberCancelConfirmMobileOutput;
import com.solrotro.pfm.output.profile.PhoneNumberUpdateConfirmMobileOutput;
import com.solrotro.pfm.output.profile.PhoneNumberUpdateEntryMobileOutput;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.ActivityHelper;
import app.core.CardSelectionKeys;
import app.core.SessionStore;
import app.core.IntValued;
import app.core.PhoneNumberCancelConfirmService;
import app.core.PhoneNumberUpdateConfirmService;
import app.core.RowTypeConstants;
import app.core.Validator;

public class PhoneUpdateActivity extends BaseTransactionEntryActivity {

    private CheckBoxErrorView      communicationCheckBox;
    private SelectorView           addressSelector;
    private PhoneInputView         phoneInputView;
    /**
     * Starts as the update title in applySavedData, changes to the delete title once cancel is
     * pressed, and goes back to the update title after confirm.
     */
    private String                 title;

    private PhoneNumberUpdateEntryMobileOutput entryOutput;
    /**
     * The number being edited, taken from detailBean; it supplies the prefilled values and the
     * itemValue sent on cancel.
     */
    private FixedPhoneNumberMobileOutput       originalPhoneOutput;

    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean detailBean) {
        this.originalPhoneOutput = (FixedPhoneNumberMobileOutput) detailBean;
        this.entryOutput = (PhoneNumberUpdateEntryMobileOutput) outputBean;
        this.title = getResources().getString(R.string.servicecall_layout_title_phone_update);
    }

    @Override
    public final String getCustomTitle() {
        return this.title;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeProfilePhoneNumber;
    }

    @Override
    public final View createContentView() {
        LinearLayout entryLayout = new LinearLayout(this);

        // Passing entryLayout as root attaches the inflated content to it, so the findViewById
        // calls below search inside it.
        View.inflate(this, R.layout.activity_content_phone_entry, entryLayout);

        phoneInputView = (PhoneInputView) entryLayout.findViewById(R.id.phone_input_view);
        phoneInputView.setCheckOnFocusChanged(true);

        addressSelector = (SelectorView) entryLayout.findViewById(R.id.address_selector);
        // Reads entryOutput, so this needs applySavedData to have run first.
        addressSelector.setDataSource(entryOutput.customerAddressList);
        ViewWithErrorView selectorView = addressSelector;
        Validator blankCondition = new Validator(getResources().getString(R.string.validation_error_message_blank_input));
        // The validators list may start null, so it is created before the blank-input check is
        // added, which would otherwise throw.
        if (selectorView.validators == null) {
            selectorView.validators = new ArrayList<>();
        }
        selectorView.validators.add(blankCondition);
        BaseRecyclerViewAdapter.ListContainerModel cardListSelectionModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.customerAddressList, "");
        // Sets up the selector to open a list of the same customerAddressList, wrapped in a
        // container model with an empty final argument.
        ActivityHelper.setupSelector(this, addressSelector, RowTypeConstants.profilePhoneAdd, CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCustomerAddressType.getValue(), cardListSelectionModel, "cs//cardoperations//addressSelection");


        communicationCheckBox = (CheckBoxErrorView) entryLayout.findViewById(R.id.iletisimCheckBox);

        Button confirmButton = (Button) entryLayout.findViewById(R.id.confirm_button);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Short-circuit order: the form is validated only when a click is allowed, so a
                // blocked click shows no errors.
                if (isClickAllowed() && validateForm()) {

                    PhoneNumberUpdateConfirmInput input = new PhoneNumberUpdateConfirmInput();
                    PhoneNumInput phoneNumInput = new PhoneNumInput();
                    // The phone type is always "T"; the extension is sent as typed, so an empty
                    // field sends an empty string.
                    phoneNumInput.phoneType = "T";
                    phoneNumInput.countryCode = phoneInputView.countryCodeEditText.getText().toString();
                    phoneNumInput.phoneNum = phoneInputView.phoneNumberEditText.getText().toString();
                    phoneNumInput.extension = phoneInputView.lastDigitsEditText.getText().toString();
                    // Precondition: the selector must hold a CustomerAddressMobileOutput, since
                    // the cast and the itemValue read need a selected object.
                    input.selectedAddress = ((CustomerAddressMobileOutput)addressSelector.getDataObject()).itemValue;

                    input.telefonNumarasiveDahili = phoneNumInput;

                    // Set only when checked; otherwise iletisimNumarasi keeps whatever default the
                    // input class gives it.
                    if(communicationCheckBox.checkBox.isChecked()){
                        input.iletisimNumarasi = "X";
                    }

                    // On success the output is shown on the transaction confirm screen as a
                    // profilePhoneUpdate row; no second callback is passed, and errors follow the
                    // transaction-confirm handling.
                    new AccountDetailNavigator(new WeakReference<>(PhoneUpdateActivity.this)).launch(input, new PhoneNumberUpdateConfirmService(), new ServiceLauncher.SuccessCallback() {
                                @Override
                                public void onSuccess(BaseOutputBean outputBean) {
                                    PhoneNumberUpdateConfirmMobileOutput output = (PhoneNumberUpdateConfirmMobileOutput) outputBean;
                                    new AccountDetailNavigator(new WeakReference<>(PhoneUpdateActivity.this)).openTransactionConfirm(RowTypeConstants.profilePhoneUpdate, output);
                                }
                            }, null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);

                    // Runs right after launch is called, before any service result arrives.
                    title = getResources().getString(R.string.servicecall_layout_title_phone_update);

                }
            }

        });

        Button cancelButton = (Button) entryLayout.findViewById(R.id.cancel_button);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isClickAllowed()){
                    PhoneNumberCancelConfirmInput input = new PhoneNumberCancelConfirmInput();
                    // Deletes the original number as loaded, not the edited fields, and runs no
                    // form validation.
                    input.selectedPhoneNumber = originalPhoneOutput.itemValue;

                    new AccountDetailNavigator(new WeakReference<>(PhoneUpdateActivity.this)).launch(input, new PhoneNumberCancelConfirmService(), new ServiceLauncher.SuccessCallback() {
                                @Override
                                public void onSuccess(BaseOutputBean outputBean) {
                                    PhoneNumberCancelConfirmMobileOutput output = (PhoneNumberCancelConfirmMobileOutput) outputBean;
                                    new AccountDetailNavigator(new WeakReference<>(PhoneUpdateActivity.this)).openTransactionConfirm(RowTypeConstants.profilePhoneDelete, output);
                                }
                            }, null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);

                    title = getResources().getString(R.string.servicecall_layout_title_phone_delete);
                }
            }
        });

        // Prefills from the original number before validating, so the fields start out in a
        // checked state.
        phoneInputView.countryCodeEditText.setText(originalPhoneOutput.countryCodeNum);
        phoneInputView.phoneNumberEditText.setText(originalPhoneOutput.phoneNum);
        // A blank extension or one that trims to "0" is shown empty; " 0 " becomes "", while "12"
        // stays "12".
        if(TextUtils.isEmpty(originalPhoneOutput.internalNum) || originalPhoneOutput.internalNum.trim().equals("0"))
            phoneInputView.lastDigitsEditText.setText("");
        else
            phoneInputView.lastDigitsEditText.setText(originalPhoneOutput.internalNum);
        // Validates once after the prefill so the error views match the loaded values.
        phoneInputView.validate();
        // Uses the same "X" rule as the list's icon; any other value, null included, leaves the
        // box as the layout sets it.
        if("X".equals(originalPhoneOutput.communicationC)){
            communicationCheckBox.checkBox.setChecked(true);
        }

        return entryLayout;
    }

    @Override
    protected final boolean isSubmitButtonHidden() {
        // Hides the base submit button, since the confirm and cancel buttons in the content
        // replace it.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 13 is the address selection list. The selector is updated only when the
        // item, index and container are all present in SessionStore.
        if (resultCode == Activity.RESULT_OK) {

            // Result of the address selection list
            if (requestCode == 13) {
                // Both casts assume that the address list stored a CustomerAddressMobileOutput and
                // an Integer index.
                CustomerAddressMobileOutput selectedObject = (CustomerAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                Integer selectedIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                Object selectedContainer = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);

                if (selectedObject != null && selectedContainer != null && selectedIndex != null) {
                    // The container goes in first, then the object, the index and the shown
                    // address text, so the selector's source matches the picked item.
                    addressSelector.setDataSource(selectedContainer);
                    addressSelector.setDataObject(selectedObject);
                    addressSelector.setSelectedIndex(selectedIndex);
                    addressSelector.setValueText(selectedObject.address);
                }
            }

        }
    }
}
