/*
 * Collects a new phone number, a customer address and a contact consent flag, then sends them to
 * the service for confirmation. applySavedData must run before createContentView, because the
 * address selector is filled from entryOutput.customerAddressList. On success, onSubmit opens the
 * confirm page, which returns to the calling page when the page parameters name one. A changed
 * address selection comes back through onActivityResult, with the chosen item passed via
 * SessionStore.
 */
package com.solrotro.pfm.activity;

import app.core.IntValued;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.PhoneEntryPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.PhoneInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.common.PhoneNumInput;
import com.solrotro.pfm.input.profile.NewPhoneNumberConfirmInput;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.profile.NewPhoneNumberConfirmOutput;
import com.solrotro.pfm.output.profile.NewPhoneNumberEntryOutput;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.ActivityHelper;
import app.core.CardSelectionKeys;
import app.core.SessionStore;
import app.core.NewPhoneNumberConfirmBinding;
import app.core.RowTypeConstants;
import app.core.Validator;

public class PhoneEntryActivity extends BaseTransactionEntryActivity {
    private PhoneInputView phoneInput;
    private SelectorView addressSelector;
    private CheckBoxErrorView consentCheckBox;
    /**
     * Country code prefilled into the phone input when the view is created.
     */
    private static String defaultCountryCode = "90";
    private NewPhoneNumberEntryOutput entryOutput;
    private PhoneEntryPageInitializationParameters pageParameters;

    @Override
    public final View createContentView() {
        LinearLayout rootLayout = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_phone_entry, rootLayout);
        this.phoneInput = (PhoneInputView) rootLayout.findViewById(R.id.phone_input_view);
        this.phoneInput.countryCodeEditText.setText(defaultCountryCode);
        this.addressSelector = (SelectorView) rootLayout.findViewById(R.id.address_selector);
        this.consentCheckBox = (CheckBoxErrorView) rootLayout.findViewById(R.id.iletisimCheckBox);
        // The address selector gets a Validator with a resource message. The validator list is
        // created only when absent, so validators already attached are kept.
        ViewWithErrorView selectorView = this.addressSelector;
        Validator addressCondition = new Validator(this.getResources().getString(2131104316));
        if (selectorView.validators == null) {
            selectorView.validators = new ArrayList<>();
        }
        selectorView.validators.add(addressCondition);
        // Both the selector's data source and the selection model use
        // entryOutput.customerAddressList. ActivityHelper wires the selector to open the address
        // selection page.
        this.addressSelector.setDataSource(entryOutput.customerAddressList);
        BaseRecyclerViewAdapter.ListContainerModel customerAddressModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.customerAddressList, "");
        ActivityHelper.setupSelector(this
                , this.addressSelector,
                RowTypeConstants.profilePhoneAdd,
                CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCustomerAddressType.getValue(),
                customerAddressModel,
                "cs//cardoperations//addressSelection");
        return rootLayout;
    }

    @Override
    public final void applySavedData(BaseOutputBean loadedOutputBean, BaseOutputBean loadedInputBean) {
        this.entryOutput = (NewPhoneNumberEntryOutput) loadedOutputBean;
        this.pageParameters = (PhoneEntryPageInitializationParameters) loadedInputBean;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeProfilePhoneNumber;
    }

    @Override
    protected final void onSubmit() {
        // Reads the three phone fields exactly as typed, with phone type "T", and the selected
        // address's itemValue. iletisimNumarasi is set to "X" only when the consent box is checked
        // and is otherwise left unset.
        super.onSubmit();

        NewPhoneNumberConfirmInput newPhoneNumberConfirmInput = new NewPhoneNumberConfirmInput();
        PhoneNumInput phoneNumInput = new PhoneNumInput();
        phoneNumInput.phoneType = "T";
        phoneNumInput.countryCode = this.phoneInput.countryCodeEditText.getText().toString();
        phoneNumInput.phoneNum = this.phoneInput.phoneNumberEditText.getText().toString();
        phoneNumInput.extension = this.phoneInput.lastDigitsEditText.getText().toString();
        newPhoneNumberConfirmInput.selectedAddress = ((CustomerAddressMobileOutput) this.addressSelector.getDataObject()).itemValue;
        newPhoneNumberConfirmInput.telefonNumarasiveDahili = phoneNumInput;
        if (this.consentCheckBox.checkBox.isChecked()) newPhoneNumberConfirmInput.iletisimNumarasi = "X";

        NewPhoneNumberConfirmBinding binding = new NewPhoneNumberConfirmBinding();
        // Errors use the transaction-confirm error handling behaviour rather than the default one.
        new AccountDetailNavigator(new WeakReference<>(this)).launch(newPhoneNumberConfirmInput, binding, new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean bean) {
                NewPhoneNumberConfirmOutput confirmOutput = (NewPhoneNumberConfirmOutput) bean;
                // profilePhoneAdd is the default confirm route; the other-transaction route
                // replaces it only when a non-empty return URL was passed in.
                String url = RowTypeConstants.profilePhoneAdd;
                // Coming from another transaction, the confirm page returns there afterwards
                if (pageParameters != null && !TextUtils.isEmpty(pageParameters.activityNavigationUrltoReturn))
                    url = RowTypeConstants.profilePhoneAddFromOtherTrans;
                new AccountDetailNavigator(new WeakReference<>(PhoneEntryActivity.this))
                        .openTransactionConfirmReturning(url, confirmOutput, pageParameters != null ? pageParameters.activityNavigationUrltoReturn : null);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // For request code 13, the selection stored in SessionStore is applied to the
                // address selector.
                case 13: {
                    CustomerAddressMobileOutput selectedObject = (CustomerAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                    Integer selectedIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                    Object container = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                    // The selector is updated only when item, index and container are all present;
                    // otherwise the previous selection stays.
                    if (selectedObject != null && container != null && selectedIndex != null) {
                        this.addressSelector.setDataSource(container);
                        this.addressSelector.setDataObject(selectedObject);
                        this.addressSelector.setSelectedIndex(selectedIndex);
                        // The selector shows the chosen address text as its visible value.
                        this.addressSelector.setValueText(selectedObject.address);
                    }
                    break;
                }
            }
        }
    }
}
