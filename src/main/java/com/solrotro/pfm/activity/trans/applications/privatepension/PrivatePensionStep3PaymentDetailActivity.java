package com.solrotro.pfm.activity.trans.applications.privatepension;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.InstantNewAddressPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.applications.privatepension.PrivatePensionApplicationConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.applications.privatepension.PrivatePensionApplicationStep3EntryMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;
import com.solrotro.pfm.output.profile.AddressEntryOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import common.AccountSelectionListener;
import common.AddressEntryInput;
import common.CustomSelectionHelper;
import common.CustomSelectionKeys;
import common.HowToTypeItem;
import common.PageNavigator;
import common.PreferenceSettings;
import common.SelectionUtils;
import common.SessionInfo;
import common.TransactionContext;
import common.TransientDataStore;

/**
 * Third step of the private pension application, where the payment source, currency, monthly
 * amount, payment frequency, first payment date and contact details are collected and then sent to
 * the confirm service. All choices start from entryOutput, which comes from the previous step.
 */
public class PrivatePensionStep3PaymentDetailActivity extends BaseTransactionActivity implements AccountSelectionListener
{
    private SelectorView addressSelector;
    private SelectorView paymentFrequencySelector;
    private PrefilledSimpleView bonusCampaignLabel;
    private SelectorView emailSelector;
    private AccountSelectorView accountSelector;
    private CheckBoxErrorView bonusCheckBox;
    private SelectorView currencySelector;
    private ViewGroup rootView;
    private AmountView monthlyAmount;
    private PrefilledSimpleView currencyExplanationLabel;
    private SelectorView phoneSelector;
    private DatePickerView startingDatePicker;
    PrivatePensionApplicationStep3EntryMobileOutput entryOutput;

    @Override
    public final HowToTypeItem getHowToType() {
        return HowToType.HOW_TO_TYPE_PRIVATE_PENSION_APPLICATION;
    }

    @Override
    public final View createContentView() {
        // With a null parent the root element's layout params from XML are not applied.
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_private_pension_payment_detail, null);

        bonusCampaignLabel = (PrefilledSimpleView) rootView.findViewById(R.id.prefilledLabelBonusCampaign);
        accountSelector = (AccountSelectorView) rootView.findViewById(R.id.accountSelectorView);
        bonusCheckBox = (CheckBoxErrorView) rootView.findViewById(R.id.bonusCheckBox);
        currencySelector = (SelectorView) rootView.findViewById(R.id.currencyType);
        currencyExplanationLabel = (PrefilledSimpleView) rootView.findViewById(R.id.prefilledLabelCurrencyExplanation);
        monthlyAmount = (AmountView) rootView.findViewById(R.id.monthlyAmount);
        paymentFrequencySelector = (SelectorView) rootView.findViewById(R.id.paymentFrequencySelectorView);
        startingDatePicker = (DatePickerView) rootView.findViewById(R.id.startingDatePickerView);
        phoneSelector = (SelectorView) rootView.findViewById(R.id.phoneSelectorView);
        emailSelector = (SelectorView) rootView.findViewById(R.id.emailSelectorView);
        addressSelector = (SelectorView) rootView.findViewById(R.id.addressSelectorView);

        return rootView;
    }

    @Override
    public final void handleOutput(BaseOutputBean previousPageOutputBean,
                                   BaseOutputBean currentPageOutputBean)
    {
        // Only the previous page's output is used here. The current page output is ignored.
        entryOutput = (PrivatePensionApplicationStep3EntryMobileOutput) previousPageOutputBean;
    }

    @Override
    public final void onContentCreated(Bundle savedInstanceState)
    {
        super.onContentCreated(savedInstanceState);

        // Only the bonus label is guarded. Every step below reads entryOutput directly and needs
        // it to be non-null.
        if(entryOutput != null)
        {
            if(entryOutput.getHasBonusCard())
            {
                bonusCampaignLabel.setVisibility(View.VISIBLE);
                bonusCampaignLabel.setValueText(getString(R.string.bonus_campaign));
            }
        }

        // Account Selector
        accountSelector.setAccountCardContainer(entryOutput.getAccountCardContainer());
        accountSelector.setHeaderTitle(getString(R.string.payment_tool_header));
        accountSelector.setVisibility(View.VISIBLE);
        accountSelector.setIsValidatableComponent(true);


        // Payment Frequency Selector
        paymentFrequencySelector.setDataSource(entryOutput.getPeriodList());
        CustomSelectionHelper.bindSelection(this, paymentFrequencySelector,
                CustomSelectionTypeEnum.CUSTOM_SELECTION_DEFAULT_COMBO_OUTPUT_DATA_LIST_TYPE.getValue(),
                new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.getPeriodList(), ""),
                "cs//appl/privatepension/payment/period",
                null);
        paymentFrequencySelector.setVisibility(View.VISIBLE);
        paymentFrequencySelector.setIsValidatableComponent(true);

        // Currency Type Selector
        if (entryOutput.getCurrCodeList() != null && entryOutput.getCurrCodeList().size() > 1)
        {
            currencySelector.setDataSource(entryOutput.getCurrCodeList());
            CustomSelectionHelper.bindSelection(this, currencySelector,
                    CustomSelectionTypeEnum.CUSTOM_SELECTION_DEFAULT_COMBO_OUTPUT_DATA_LIST_TYPE.getValue(),
                    new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.getCurrCodeList(), ""),
                    "cs//appl/privatepension/payment/currency",
                    null);

            // What currency will be fetched
            ComboOutputData itemCurrency = (ComboOutputData) entryOutput.getCurrCodeList().get(currencySelector.selectedIndex);

            // Assign the currency
            monthlyAmount.setCurrency(itemCurrency.displayName);

            // The period is parsed from the selected frequency's longDisplayText, so the frequency
            // selector must already have its data and a selection, which is why it is bound above.
            // The text must be numeric or BigDecimal throws NumberFormatException.
            BigDecimal period = new BigDecimal(((ComboOutputData)paymentFrequencySelector.getSelectedItem()).longDisplayText);
            PrivatePensionStep1EntryActivity.setRecommendedAmount(monthlyAmount, entryOutput.getRecommendedAmountOutputForCurrency(itemCurrency.displayName, period));

            // Currency explanation is shown only for non-TL currencies
            if(itemCurrency.displayName.equals("TL"))
                currencyExplanationLabel.setVisibility(View.GONE);
            else
                currencyExplanationLabel.setVisibility(View.VISIBLE);

            currencySelector.setVisibility(View.VISIBLE);
            currencySelector.setIsValidatableComponent(true);
        }
        else
        {
            currencySelector.setVisibility(View.GONE);
            currencyExplanationLabel.setVisibility(View.GONE);

            // With a null or empty list, no currency or recommended amount is set here. submitForm
            // then sends whatever currency code the amount view holds.
            if(entryOutput.getCurrCodeList() != null && entryOutput.getCurrCodeList().size() == 1)
            {
                // What currency will be fetched
                ComboOutputData itemCurrency = (ComboOutputData) entryOutput.getCurrCodeList().get(0);

                // Assign the currency
                monthlyAmount.setCurrency(itemCurrency.displayName);

                BigDecimal period = new BigDecimal(((ComboOutputData) paymentFrequencySelector.getSelectedItem()).longDisplayText);
                PrivatePensionStep1EntryActivity.setRecommendedAmount(monthlyAmount, entryOutput.getRecommendedAmountOutputForCurrency(itemCurrency.displayName, period));
            }
        }

        monthlyAmount.setIsValidatableComponent(true);
        monthlyAmount.setDoublePartEnabilty(false);
        monthlyAmount.setVisibility(View.VISIBLE);


        String preferencesName = PreferenceSettings.preferencesName;
        // Mode 0 is Context.MODE_PRIVATE. The default file name is used when no name is
        // configured, and a missing or empty language falls back to "tr".
        String language = (preferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
        startingDatePicker.initialize(this, SessionInfo.getInstance().getCurrentDate(), new Locale(TextUtils.isEmpty(language) ? "tr" : language));
        // Non-working days are accepted, so the only bound applied here is the max date.
        startingDatePicker.setCheckWorkingDay(false);
        startingDatePicker.setText(entryOutput.getFirstPaymentDate());
        startingDatePicker.setMaxDate(entryOutput.getMaxDate());
        startingDatePicker.setVisibility(View.VISIBLE);


        // Only the label changes with the GSM flag. The same telephone list is shown either way.
        if(entryOutput.getHasGSMListed())
        {
            phoneSelector.setLabelText(getString(R.string.pension_mobile_phone_header));
        }
        else
        {
            phoneSelector.setLabelText(getString(R.string.pension_phone_header));
        }

        phoneSelector.setDataSource(entryOutput.getTelephoneList());

        CustomSelectionHelper.bindSelectionWithoutExtra(this, phoneSelector,
                CustomSelectionTypeEnum.CUSTOM_SELECTION_DEFAULT_COMBO_OUTPUT_DATA_LIST_TYPE.getValue(),
                new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.getTelephoneList(), ""),
                "cs//appl/privatepension/payment/phone");

        phoneSelector.setVisibility(View.VISIBLE);
        phoneSelector.setIsValidatableComponent(true);


        setupEmailSelector();
        setupAddressSelector();
    }

    private void setupEmailSelector()
    {
        // Email Selector
        emailSelector.resetSelection();
        if(entryOutput.getEmailList() != null && entryOutput.getEmailList().size() > 0)
        {
            emailSelector.setDataSource(entryOutput.getEmailList());
            CustomSelectionHelper.bindSelection(this, emailSelector,
                    CustomSelectionTypeEnum.CUSTOM_SELECTION_DEFAULT_COMBO_OUTPUT_DATA_LIST_TYPE.getValue(),
                    new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.getEmailList(), ""),
                    "cs//appl/privatepension/payment/email",
                    null);
        }
        else
        {
            // if user has no email
            emailSelector.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppConnectInternal.collectButtonClickEvent(v);
                    getToken();
                    final GTDialog dialog = GTDialog.newInstance(
                            getResources().getString(R.string.warning),
                            getResources().getString(R.string.err_no_email_define_email_card_eextre),
                            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                            GTDialog.GTDialogType.DEFAULT,
                            getResources().getString(R.string.ok),
                            getResources().getString(R.string.cancel));
                    // The warning-image flag can only be added when the dialog has an arguments
                    // bundle.
                    if (dialog.getArguments() != null) {
                        dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }

                    dialog.buttonClickListener = new GTDialog.ButtonClickListener() {
                        @Override
                        public final void onButtonClick(int buttonType) {
                            switch (buttonType) {
                                // positive button
                                case -1:
                                    // onActivityResult treats request code 95 as a newly created
                                    // email and rebuilds this selector from the stored result.
                                    new PageNavigator(new WeakReference<>(PrivatePensionStep3PaymentDetailActivity.this))
                                            .openPage("cs//instant/emailAddress/new", null, false);
                                    break;
                                default:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    };

                    if (PrivatePensionStep3PaymentDetailActivity.this != null) {
                        dialog.show(PrivatePensionStep3PaymentDetailActivity.this.getDialogFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
                    }
                }
            });

        }

        emailSelector.setVisibility(View.VISIBLE);
        emailSelector.setIsValidatableComponent(true);

    }

    private void setupAddressSelector()
    {
        // Address Selector
        addressSelector.resetSelection();

        if(entryOutput.getAddressList() != null && entryOutput.getAddressList().size() > 0)
        {
            addressSelector.setDataSource(entryOutput.getAddressList());
            CustomSelectionHelper.bindSelection(this, addressSelector,
                    CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(),
                    new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.getAddressList(), ""),
                    "cs//appl/privatepension/payment/address",
                    null);
        }
        else
        {
            // if User has no address
            addressSelector.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppConnectInternal.collectButtonClickEvent(v);
                    getToken();
                    final GTDialog dialog = GTDialog.newInstance(
                            getResources().getString(R.string.warning),
                            getResources().getString(R.string.err_no_address_define_address_hgs),
                            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                            GTDialog.GTDialogType.DEFAULT,
                            getResources().getString(R.string.ok),
                            getResources().getString(R.string.cancel));
                    if (dialog.getArguments() != null) {
                        dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }

                    dialog.buttonClickListener = new GTDialog.ButtonClickListener() {
                        @Override
                        public final void onButtonClick(int buttonType) {
                            switch (buttonType) {
                                // positive button
                                case -1:
                                    // The address entry data is fetched first and passed to the
                                    // new address page, which needs it as its initialization
                                    // parameters.
                                    new PageNavigator(new WeakReference<>(PrivatePensionStep3PaymentDetailActivity.this))
                                            .executeRequest(null, new AddressEntryInput(), new ServiceLauncher.ResponseListener() {
                                                @Override
                                                public final void onResponse(BaseOutputBean commonOutput) {
                                                    AddressEntryOutput addressEntryOutput = (AddressEntryOutput) commonOutput;

                                                    InstantNewAddressPageInitializationParameters parameters = new InstantNewAddressPageInitializationParameters();
                                                    parameters.entryOutput = addressEntryOutput;

                                                    new PageNavigator(new WeakReference<>(PrivatePensionStep3PaymentDetailActivity.this))
                                                            .openPage("cs//instant/address/new", parameters, false);
                                                }
                                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

                                    break;
                                default:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    };

                    if (PrivatePensionStep3PaymentDetailActivity.this != null) {
                        dialog.show(PrivatePensionStep3PaymentDetailActivity.this.getDialogFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
                    }
                }
            });
        }

        addressSelector.setVisibility(View.VISIBLE);
        addressSelector.setIsValidatableComponent(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so selectors keep their previous state.
        if(resultCode == RESULT_OK)
        {
            // new address created
            if(requestCode == 96)
            {
                InstantNewAddressMobileOutput output = (InstantNewAddressMobileOutput) TransientDataStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG");
                // The address list in entryOutput is replaced so the rebuilt selector shows the
                // new address.
                entryOutput.setAddressList(output.addressList);
                setupAddressSelector();
            }
            // new email created
            else if(requestCode == 95)
            {
                InstantNewEmailAddressMobileOutput output = (InstantNewEmailAddressMobileOutput) TransientDataStore.get("INSTANT_NEW_EMAIL_OUTPUT_OP_TAG");
                // When no email output is stored, the old list is kept and the selector is still
                // rebuilt.
                if(output != null)
                    entryOutput.setEmailList(output.mailList);
                setupEmailSelector();
            }
            else if(requestCode != 99)
            {
                // result of a custom selection page
                Object data1 = TransientDataStore.get(CustomSelectionKeys.selectedItemKey);
                // The cast unboxes the stored value, so every request code other than 95, 96 and
                // 99 needs an Integer under selectionTypeKey. A missing value throws
                // NullPointerException, and a value of another type throws ClassCastException.
                int customSelectionType = (int) TransientDataStore.get(CustomSelectionKeys.selectionTypeKey);
                Object data2 = TransientDataStore.get(CustomSelectionKeys.selectionExtraKey);

                // phone selected
                if(requestCode == 1100)
                {
                    // A selection is applied only when both the selected item and its extra are
                    // present. Otherwise the selector is left unchanged.
                    if (data1 != null && data2 != null)
                    {
                        SelectionUtils.applySelection(phoneSelector, data1, data2, customSelectionType);
                    }
                }
                // email selected
                else if(requestCode == 1101)
                {
                    if (data1 != null && data2 != null)
                    {
                        SelectionUtils.applySelection(emailSelector, data1, data2, customSelectionType);
                    }
                }
                // address selected
                else if(requestCode == 1102)
                {
                    if (data1 != null && data2 != null)
                    {
                        SelectionUtils.applySelection(addressSelector, data1, data2, customSelectionType);
                    }
                }
                // currency selected
                else if(requestCode == 1103)
                {
                    if (data1 != null && data2 != null)
                    {
                        // The previous currency has to be read before applySelection replaces the
                        // selector's item, or both values would be equal.
                        String previousCurrency = SelectionUtils.getItemValue(currencySelector.getSelectedItem());
                        String selectedCurrency = SelectionUtils.getItemValue(data1);

                        SelectionUtils.applySelection(currencySelector, data1, data2, customSelectionType);

                        ComboOutputData item = (ComboOutputData)data1;
                        monthlyAmount.setCurrency(item.displayName);

                        // The amount is cleared and the recommendation recomputed only on a real
                        // change. Picking the same currency again keeps what the user typed.
                        if(!previousCurrency.equals(selectedCurrency))
                        {
                            monthlyAmount.clearAmount();
                            monthlyAmount.getDescription();
                            // The code is read back from the amount view after setCurrency, so it
                            // matches the currency just chosen.
                            String currencyCode = monthlyAmount.getCurrencyCode();
                            // The recommendation uses the currently selected frequency together
                            // with the new currency.
                            BigDecimal period = new BigDecimal(((ComboOutputData)paymentFrequencySelector.getSelectedItem()).longDisplayText);
                            PrivatePensionStep1EntryActivity.updateRecommendedAmount(monthlyAmount, entryOutput.getRecommendedAmountOutputForCurrency(currencyCode, period), true);
                        }

                        // Currency explanation is shown only for non-TL currencies
                        if(item.displayName.equals("TL"))
                            currencyExplanationLabel.setVisibility(View.GONE);
                        else
                            currencyExplanationLabel.setVisibility(View.VISIBLE);
                    }
                }
                // payment period selected
                else if(requestCode == 1104)
                {
                    if (data1 != null && data2 != null)
                    {
                        SelectionUtils.applySelection(paymentFrequencySelector, data1, data2, customSelectionType);

                        // update the currency amounts
                        String currencyCode = monthlyAmount.getCurrencyCode();
                        BigDecimal period = new BigDecimal(((ComboOutputData)paymentFrequencySelector.getSelectedItem()).longDisplayText);
                        PrivatePensionStep1EntryActivity.updateRecommendedAmount(monthlyAmount, entryOutput.getRecommendedAmountOutputForCurrency(currencyCode, period), true);
                    }
                }
            }
        }
    }

    @Override
    public final void onSelectionChanged(AccountSelectorView view, Object key, int position, Object accessKey, List<Integer> cardTypes)
    {
        // The bonus box is unchecked on every change, so a tick made for one card never carries
        // over to another. It is visible only for bonus cards.
        if(key instanceof TransCardMobileOutput)
        {
            if(((TransCardMobileOutput)key).isBonus)
            {
                bonusCheckBox.setChecked(false);
                bonusCheckBox.setVisibility(View.VISIBLE);
            }
            else
            {
                bonusCheckBox.setChecked(false);
                bonusCheckBox.setVisibility(View.GONE);
            }
        }
        else
        {
            bonusCheckBox.setChecked(false);
            bonusCheckBox.setVisibility(View.GONE);
        }


    }

    @Override
    public final void submitForm()
    {
        PrivatePensionApplicationConfirmMobileInput input = new PrivatePensionApplicationConfirmMobileInput();

        TransAccountMobileOutput selectedAccount = null;
        TransCardMobileOutput selectedCard = null;

        Object key = accountSelector.getSelectedAccountItem();

        // With nothing selected, neither chosen item value is set.
        if(key != null)
        {
            if (key instanceof TransAccountMobileOutput)
            {
                selectedAccount = (TransAccountMobileOutput) key;
                input.chosenAccountItemValue = selectedAccount.itemValue;
                // The other field is set to null explicitly, so the input always names at most one
                // payment source.
                input.chosenCardItemValue = null;
            }
            else if (key instanceof TransCardMobileOutput)
            {
                selectedCard = (TransCardMobileOutput) key;
                input.chosenAccountItemValue = null;
                input.chosenCardItemValue = selectedCard.itemValue;
            }
        }



        // "Y" only when the box is not GONE and is ticked. A hidden box always sends "N". An
        // INVISIBLE box still counts as shown.
        input.bonusChecked = (bonusCheckBox.getVisibility() != View.GONE && bonusCheckBox.checkBox.isChecked() ) ? "Y" : "N";

        // The selector is visible only when there are several currencies. Otherwise the currency
        // set on the amount view in the single-currency branch is sent.
        if(currencySelector.getVisibility() != View.GONE)
        {
            input.currencyType = SelectionUtils.getItemValue(currencySelector.getSelectedItem());
        }
        else
        {
            input.currencyType = monthlyAmount.getCurrencyCode();
        }
        input.amount = monthlyAmount.getAmount();
        input.paymentFrequency = SelectionUtils.getItemValue(paymentFrequencySelector.getSelectedItem());
        input.firstPaymentDate = startingDatePicker.getSelectedDate();
        input.email = SelectionUtils.getItemValue(emailSelector.getSelectedItem());
        input.adres = SelectionUtils.getItemValue(addressSelector.getSelectedItem());
        input.phone = SelectionUtils.getItemValue(phoneSelector.getSelectedItem());

        // The product code is set on the shared context before the confirm request is submitted.
        TransactionContext.productCode = "BES";
        new PageNavigator(new WeakReference<>(this))
                .submitRequest("cs//appl/privatepension/confirm", null, input, null, null, null, true);


    }


}
