/*
 * Collects the payment details for the third step of a private pension application: payment tool,
 * currency, monthly amount, payment frequency, first payment date, phone, email and address.
 * applySavedData stores the previous page's entry output, and onLayoutReady fills every widget
 * from it. Picker pages report back through onActivityResult, which reads the chosen item from
 * SessionStore, applies it to the matching selector and recomputes the recommended amount when the
 * currency or period changes. When the customer has no email or address, that selector opens a
 * warning dialog that leads to a page for creating one, and the returned list rebuilds the
 * selector. onSubmit reads each widget back into a confirm input and opens the confirm page.
 */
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
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;
import com.solrotro.pfm.output.profile.AddressEntryOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.AccountInfoProvider;
import app.core.ActivityHelper;
import app.core.AddressEntryBinding;
import app.core.CardSelectionKeys;
import app.core.DigiBesPlanHolder;
import app.core.IntValued;
import app.core.PreferenceStore2;
import app.core.SessionManager;
import app.core.SessionStore;

public class PrivatePensionStep3PaymentDetailActivity extends BaseTransactionActivity implements AccountInfoProvider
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
    /**
     * Set by applySavedData and read by almost every method here. onActivityResult replaces its
     * address and email lists after a new one is created, so the selectors are always rebuilt from
     * this object.
     */
    PrivatePensionApplicationStep3EntryMobileOutput entryOutput;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_PRIVATE_PENSION_APPLICATION;
    }

    @Override
    public final View createContentView() {
        // The layout is inflated with no parent, and each widget is cached in a field here.
        // onLayoutReady, onActivityResult and onSubmit use these fields, so this must run before
        // them.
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
    public final void applySavedData(BaseOutputBean previousPageOutputBean,
                                   BaseOutputBean currentPageOutputBean)
    {
        // Only the previous page's bean is used. It is cast to the step-3 entry type, so any other
        // bean type throws ClassCastException.
        entryOutput = (PrivatePensionApplicationStep3EntryMobileOutput) previousPageOutputBean;
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState)
    {
        // The base class setup runs first, and the widgets are filled from entryOutput after it.
        super.onLayoutReady(savedInstanceState);

        if(entryOutput != null)
        {
            // The bonus campaign label is only made visible here. When there is no bonus card it
            // keeps whatever visibility the layout gives it.
            if(entryOutput.getHasBonusCard())
            {
                bonusCampaignLabel.setVisibility(View.VISIBLE);
                bonusCampaignLabel.setValueText(getString(R.string.bonus_campaign));
            }
        }

        // Account Selector
        accountSelector.setAccountCardContainer(entryOutput.getAccountCardContainer(), null);
        // The account and card list comes from the entry output. Whatever is picked here is read
        // back in onEvent and in onSubmit.
        accountSelector.setLabelText(getString(R.string.payment_tool_header));
        accountSelector.setVisibility(View.VISIBLE);
        accountSelector.setIsValidatableComponent(true);


        // Payment Frequency Selector
        paymentFrequencySelector.setDataSource(entryOutput.getPeriodList());
        // The period list is both the selector's data source and the list the picker shows. A
        // period pick comes back in onActivityResult under request code 1104.
        ActivityHelper.setupSelector(this, paymentFrequencySelector, null,
                CustomSelectionTypeEnum.CUSTOM_SELECTION_DEFAULT_COMBO_OUTPUT_DATA_LIST_TYPE.getValue(),
                new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.getPeriodList(), ""),
                "cs//appl/privatepension/payment/period");
        paymentFrequencySelector.setVisibility(View.VISIBLE);
        paymentFrequencySelector.setIsValidatableComponent(true);

        // Currency Type Selector
        if (entryOutput.getCurrCodeList() != null && entryOutput.getCurrCodeList().size() > 1)
        {
            // The currency picker is shown only when there are at least two currencies. With
            // exactly one, the selector is hidden and that currency is used directly. With a null
            // or empty list, no currency is set on the amount view at all.
            currencySelector.setDataSource(entryOutput.getCurrCodeList());
            ActivityHelper.setupSelector(this, currencySelector, null,
                    CustomSelectionTypeEnum.CUSTOM_SELECTION_DEFAULT_COMBO_OUTPUT_DATA_LIST_TYPE.getValue(),
                    new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.getCurrCodeList(), ""),
                    "cs//appl/privatepension/payment/currency");

            // What currency will be fetched
            ComboOutputData itemCurrency = entryOutput.getCurrCodeList().get(currencySelector.selectedIndex);

            // Assign the currency
            monthlyAmount.setCurrency(itemCurrency.displayName);

            // The period is parsed from the selected period item's longDisplayText, so that text
            // must be numeric. For example, "12" becomes 12, while non-numeric text throws
            // NumberFormatException. The item is read right after setDataSource, so the selector's
            // current item at that point is used.
            BigDecimal period = new BigDecimal(((ComboOutputData)paymentFrequencySelector.getDataObject()).longDisplayText);
            // The recommended amount for this currency and period is applied without the extra
            // true flag. The three-argument form is used only after the user changes the currency
            // or period.
            PrivatePensionStep1EntryActivity.applyRecommendation(monthlyAmount, entryOutput.getRecommendedAmountOutputForCurrency(itemCurrency.displayName, period));

            // Currency explanation is shown only for non-TL currencies
            if(itemCurrency.displayName.equals("TL"))
                currencyExplanationLabel.setVisibility(View.GONE);
            else
                currencyExplanationLabel.setVisibility(View.VISIBLE);

            // This runs only in the multi-currency branch, which is the one case where the
            // currency selector stays visible and is validated.
            currencySelector.setVisibility(View.VISIBLE);
            currencySelector.setIsValidatableComponent(true);
        }
        else
        {
            // Both are hidden whether the list holds one currency or none, because there is
            // nothing to choose and no non-TL currency to explain.
            currencySelector.setVisibility(View.GONE);
            currencyExplanationLabel.setVisibility(View.GONE);

            // With exactly one currency, the same amount setup as the multi-currency branch runs,
            // using index 0 in place of the selector's index.
            if(entryOutput.getCurrCodeList() != null && entryOutput.getCurrCodeList().size() == 1)
            {
                // What currency will be fetched
                ComboOutputData itemCurrency = entryOutput.getCurrCodeList().get(0);

                // Assign the currency
                monthlyAmount.setCurrency(itemCurrency.displayName);

                BigDecimal period = new BigDecimal(((ComboOutputData) paymentFrequencySelector.getDataObject()).longDisplayText);
                PrivatePensionStep1EntryActivity.applyRecommendation(monthlyAmount, entryOutput.getRecommendedAmountOutputForCurrency(itemCurrency.displayName, period));
            }
        }

        // The amount view is validated and shown no matter how many currencies there are.
        monthlyAmount.setIsValidatableComponent(true);
        monthlyAmount.setDoublePartEnabilty(false);
        monthlyAmount.setVisibility(View.VISIBLE);


        // The language comes from the custom preference file when a name is set, and otherwise
        // from the default file. A missing or empty languagePref falls back to the "tr" locale for
        // the date dialog.
        String preferencesName = PreferenceStore2.customPreferenceName;
        String language = (preferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
        startingDatePicker.initDialog(this, SessionManager.getInstance().getCalendar(), new Locale(TextUtils.isEmpty(language) ? "tr" : language));
        // The working-day check is off. The picker starts at the entry's first payment date and is
        // capped at the entry's max date.
        startingDatePicker.setCheckWorkingDay(false);
        startingDatePicker.setText(entryOutput.getFirstPaymentDate());
        startingDatePicker.setMaxDate(entryOutput.getMaxDate());
        startingDatePicker.setVisibility(View.VISIBLE);


        // Only the label depends on whether a GSM number is listed. The phone list itself is
        // always used as given.
        if(entryOutput.getHasGSMListed())
        {
            phoneSelector.setLabelText(getString(R.string.pension_mobile_phone_header));
        }
        else
        {
            phoneSelector.setLabelText(getString(R.string.pension_phone_header));
        }

        phoneSelector.setDataSource(entryOutput.getTelephoneList());

        // The phone selector goes through populateSelector, while the other selectors here use
        // setupSelector. A phone pick comes back under request code 1100.
        ActivityHelper.populateSelector(this, phoneSelector, null,
                CustomSelectionTypeEnum.CUSTOM_SELECTION_DEFAULT_COMBO_OUTPUT_DATA_LIST_TYPE.getValue(),
                new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.getTelephoneList(), ""),
                "cs//appl/privatepension/payment/phone");

        phoneSelector.setVisibility(View.VISIBLE);
        phoneSelector.setIsValidatableComponent(true);


        // Email and address setup live in their own methods because onActivityResult calls them
        // again after a new email or address is created.
        setupEmailSelector();
        setupAddressSelector();
    }

    /**
     * This may run more than once, so reset is called first before the new list or click listener
     * is attached. A non-empty list gives a normal picker. A null or empty list gives a click
     * listener that offers to create an email. The selector is made visible and validatable in
     * both cases.
     */
    private void setupEmailSelector()
    {
        // Email Selector
        emailSelector.reset();
        if(entryOutput.getEmailList() != null && entryOutput.getEmailList().size() > 0)
        {
            emailSelector.setDataSource(entryOutput.getEmailList());
            ActivityHelper.setupSelector(this, emailSelector, null,
                    CustomSelectionTypeEnum.CUSTOM_SELECTION_DEFAULT_COMBO_OUTPUT_DATA_LIST_TYPE.getValue(),
                    new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.getEmailList(), ""),
                    "cs//appl/privatepension/payment/email");
        }
        else
        {
            // if user has no email
            emailSelector.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppConnectInternal.collectButtonClickEvent(v);
                    hideKeyboard();
                    // The OK/Cancel warning dialog gets the warning-image flag only when it has an
                    // arguments bundle to write to.
                    final GTDialog dialog = GTDialog.newInstanceWithButtons(
                            getResources().getString(R.string.warning),
                            getResources().getString(R.string.err_no_email_define_email_card_eextre),
                            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                            GTDialog.GTDialogType.DEFAULT,
                            getResources().getString(R.string.ok),
                            getResources().getString(R.string.cancel));
                    if (dialog.getArguments() != null) {
                        dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }

                    dialog.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClick(int buttonType) {
                            // The positive button opens the new-email page, whose result comes
                            // back as request code 95. Any other button only dismisses the dialog.
                            switch (buttonType) {
                                // positive button
                                case -1:
                                    // The navigator gets the activity wrapped in a WeakReference,
                                    // not a direct reference.
                                    new AccountDetailNavigator(new WeakReference<>(PrivatePensionStep3PaymentDetailActivity.this))
                                            .launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
                                    break;
                                default:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    };

                    if (PrivatePensionStep3PaymentDetailActivity.this != null) {
                        dialog.show(PrivatePensionStep3PaymentDetailActivity.this.getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
                    }
                }
            });

        }

        emailSelector.setVisibility(View.VISIBLE);
        emailSelector.setIsValidatableComponent(true);

    }

    /**
     * Follows the same pattern as setupEmailSelector, but uses the customer-address selection
     * type. An address pick returns under request code 1102, and a created address returns under
     * 96.
     */
    private void setupAddressSelector()
    {
        // Address Selector
        addressSelector.reset();

        if(entryOutput.getAddressList() != null && entryOutput.getAddressList().size() > 0)
        {
            addressSelector.setDataSource(entryOutput.getAddressList());
            ActivityHelper.setupSelector(this, addressSelector, null,
                    CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(),
                    new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.getAddressList(), ""),
                    "cs//appl/privatepension/payment/address");
        }
        else
        {
            // if User has no address
            addressSelector.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppConnectInternal.collectButtonClickEvent(v);
                    hideKeyboard();
                    final GTDialog dialog = GTDialog.newInstanceWithButtons(
                            getResources().getString(R.string.warning),
                            getResources().getString(R.string.err_no_address_define_address_hgs),
                            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                            GTDialog.GTDialogType.DEFAULT,
                            getResources().getString(R.string.ok),
                            getResources().getString(R.string.cancel));
                    if (dialog.getArguments() != null) {
                        dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }

                    dialog.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClick(int buttonType) {
                            switch (buttonType) {
                                // positive button
                                case -1:
                                    // Creating an address takes two launches. First, the address
                                    // entry service runs through AddressEntryBinding. Its
                                    // AddressEntryOutput then becomes the page parameters for the
                                    // new-address page. Errors use the default handling behaviour.
                                    new AccountDetailNavigator(new WeakReference<>(PrivatePensionStep3PaymentDetailActivity.this))
                                            .launch(null, new AddressEntryBinding(), new ServiceLauncher.SuccessCallback() {
                                                @Override
                                                public final void onSuccess(BaseOutputBean commonOutput) {
                                                    AddressEntryOutput addressEntryOutput = (AddressEntryOutput) commonOutput;

                                                    InstantNewAddressPageInitializationParameters parameters = new InstantNewAddressPageInitializationParameters();
                                                    parameters.entryOutput = addressEntryOutput;

                                                    new AccountDetailNavigator(new WeakReference<>(PrivatePensionStep3PaymentDetailActivity.this))
                                                            .launchServiceOrNavigate("cs//instant/address/new", parameters, false);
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
                        dialog.show(PrivatePensionStep3PaymentDetailActivity.this.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
                    }
                }
            });
        }

        addressSelector.setVisibility(View.VISIBLE);
        addressSelector.setIsValidatableComponent(true);
    }

    /**
     * Only RESULT_OK results are handled. Cancelled or failed results reach only the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK)
        {
            // new address created
            if(requestCode == 96)
            {
                // The created address list is read from SessionStore under its tag and replaces
                // the entry's list. The selector is then rebuilt, so it becomes a normal picker.
                InstantNewAddressMobileOutput output = (InstantNewAddressMobileOutput) SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG");
                entryOutput.setAddressList(output.addressList);
                setupAddressSelector();
            }
            // new email created
            else if(requestCode == 95)
            {
                // If no email output is stored, the list is left as it was, but the selector is
                // still rebuilt from the current entry data.
                InstantNewEmailAddressMobileOutput output = (InstantNewEmailAddressMobileOutput) SessionStore.get("INSTANT_NEW_EMAIL_OUTPUT_OP_TAG");
                if(output != null)
                    entryOutput.setEmailList(output.mailList);
                setupEmailSelector();
            }
            else if(requestCode != 99)
            {
                // result of a custom selection page
                Object data1 = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                // These three SessionStore entries are read for every code except 95, 96 and 99. A
                // code outside 1100–1104 reads them and then does nothing. The selection type is
                // unboxed to int.
                int customSelectionType = (int) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                Object data2 = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);

                // phone selected
                if(requestCode == 1100)
                {
                    // A pick is applied only when both the item and its container are present in
                    // SessionStore.
                    if (data1 != null && data2 != null)
                    {
                        ActivityHelper.applySelection(phoneSelector, data1, data2, customSelectionType);
                    }
                }
                // email selected
                else if(requestCode == 1101)
                {
                    if (data1 != null && data2 != null)
                    {
                        ActivityHelper.applySelection(emailSelector, data1, data2, customSelectionType);
                    }
                }
                // address selected
                else if(requestCode == 1102)
                {
                    if (data1 != null && data2 != null)
                    {
                        ActivityHelper.applySelection(addressSelector, data1, data2, customSelectionType);
                    }
                }
                // currency selected
                else if(requestCode == 1103)
                {
                    if (data1 != null && data2 != null)
                    {
                        // The old currency is read before applySelection replaces it. For example,
                        // switching from one currency to another clears the typed amount and
                        // re-applies the recommendation, but re-picking the same currency keeps
                        // the typed amount.
                        String previousCurrency = itemValueOf(currencySelector.getDataObject());
                        String selectedCurrency = itemValueOf(data1);

                        ActivityHelper.applySelection(currencySelector, data1, data2, customSelectionType);

                        ComboOutputData item = (ComboOutputData)data1;
                        // The currency is set on the amount view even when it did not change.
                        monthlyAmount.setCurrency(item.displayName);

                        if(!previousCurrency.equals(selectedCurrency))
                        {
                            monthlyAmount.clearAmount();
                            monthlyAmount.hideError();
                            // The currency code is read back from the amount view, so it is the
                            // displayName set just above.
                            String currencyCode = monthlyAmount.getCurrency();
                            BigDecimal period = new BigDecimal(((ComboOutputData)paymentFrequencySelector.getDataObject()).longDisplayText);
                            PrivatePensionStep1EntryActivity.applyRecommendation(monthlyAmount, entryOutput.getRecommendedAmountOutputForCurrency(currencyCode, period), true);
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
                        // After a period change, the recommendation is recomputed for the currency
                        // already on the amount view. Unlike a currency change, the typed amount
                        // is not cleared first.
                        ActivityHelper.applySelection(paymentFrequencySelector, data1, data2, customSelectionType);

                        // update the currency amounts
                        String currencyCode = monthlyAmount.getCurrency();
                        BigDecimal period = new BigDecimal(((ComboOutputData)paymentFrequencySelector.getDataObject()).longDisplayText);
                        PrivatePensionStep1EntryActivity.applyRecommendation(monthlyAmount, entryOutput.getRecommendedAmountOutputForCurrency(currencyCode, period), true);
                    }
                }
            }
        }
    }

    @Override
    public final void onEvent(AccountSelectorView view, Object key, int position, Object accessKey, List<Integer> cardTypes)
    {
        // Every branch unchecks the bonus box, so changing the payment tool always drops an
        // earlier bonus choice. The box is shown only for a card whose isBonus is true.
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
    public final void onSubmit()
    {
        PrivatePensionApplicationConfirmMobileInput input = new PrivatePensionApplicationConfirmMobileInput();

        TransAccountMobileOutput selectedAccount = null;
        TransCardMobileOutput selectedCard = null;

        // At most one of the account and card item values is set. If nothing is selected, or the
        // key is some other type, both keep the input's defaults.
        Object key = accountSelector.getDataObject();

        if(key != null)
        {
            if (key instanceof TransAccountMobileOutput)
            {
                selectedAccount = (TransAccountMobileOutput) key;
                input.chosenAccountItemValue = selectedAccount.itemValue;
                input.chosenCardItemValue = null;
            }
            else if (key instanceof TransCardMobileOutput)
            {
                selectedCard = (TransCardMobileOutput) key;
                input.chosenAccountItemValue = null;
                input.chosenCardItemValue = selectedCard.itemValue;
            }
        }



        // A hidden checkbox counts as "N" even if it was checked earlier, so only a visible,
        // ticked box sends "Y".
        input.bonusChecked = (bonusCheckBox.getVisibility() != View.GONE && bonusCheckBox.checkBox.isChecked() ) ? "Y" : "N";

        // A visible selector sends its item's displayValue. When the selector is hidden, the
        // amount view's currency is used instead, which is the displayName set in onLayoutReady.
        if(currencySelector.getVisibility() != View.GONE)
        {
            input.currencyType = itemValueOf(currencySelector.getDataObject());
        }
        else
        {
            input.currencyType = monthlyAmount.getCurrency();
        }
        input.amount = monthlyAmount.getAmount();
        // itemValueOf returns null for an empty selection, so these fields can be sent as null.
        input.paymentFrequency = itemValueOf(paymentFrequencySelector.getDataObject());
        input.firstPaymentDate = startingDatePicker.getValue();
        input.email = itemValueOf(emailSelector.getDataObject());
        input.adres = itemValueOf(addressSelector.getDataObject());
        input.phone = itemValueOf(phoneSelector.getDataObject());

        // The static product code is set before the confirm page is launched.
        DigiBesPlanHolder.productCode = "BES";
        // The confirm page gets the filled input, with only the route and the last flag set and
        // the other arguments left null.
        new AccountDetailNavigator(new WeakReference<>(this))
                .launchConfirmPage("cs//appl/privatepension/confirm", null, input, null, null, null, true);


    }

    // The value a selector's chosen item is sent with: a combo's display value, an address's item value
    private static String itemValueOf(Object item)
    {
        // Any other type, including null, gives null.
        if (item instanceof ComboOutputData)
            return ((ComboOutputData) item).displayValue;
        if (item instanceof CustomerAddressMobileOutput)
            return ((CustomerAddressMobileOutput) item).itemValue;
        return null;
    }
}
