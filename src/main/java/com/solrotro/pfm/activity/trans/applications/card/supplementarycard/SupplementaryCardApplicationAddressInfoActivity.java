/*
 * Collects the address, phone and limit details for a supplementary card application, then turns
 * them into an approval input and opens the confirm page. applySavedData stores the server output
 * first. createContentView builds every widget from that output and ties each ComboPickerDialog to
 * its SelectorView: picking in a dialog stores the item on the selector, and clicking the selector
 * opens the dialog. The radio group, the country picker and the city picker show or hide the later
 * address fields, and record their choices in useCardOwnerAddress and cityAndDistrictVisible.
 * Choosing a city fetches its district list, choosing a district reveals the postal code, and a
 * chosen postal code comes back through onActivityResult. onSubmit reads the selectors and flags
 * back, so the fields it sends depend on those two flags.
 */
package com.solrotro.pfm.activity.trans.applications.card.supplementarycard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.PostalCodeSelectionPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.PickerView;
import com.solrotro.android.widget.PostalCodePickerView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.SimplePhoneNumberInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.applications.card.supplementarycard.SupplementaryCardApplicationApproveMobileInput;
import com.solrotro.pfm.input.common.PhoneNumInput;
import com.solrotro.pfm.input.profile.DistrictListMobileInput;
import com.solrotro.pfm.output.applications.card.supplementarycard.SupplementaryCardApplicationAddressInfoMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.profile.CityMobileOutput;
import com.solrotro.pfm.output.profile.DistrictListMobileOutput;
import com.solrotro.pfm.output.profile.DistrictMobileOutput;
import com.solrotro.pfm.output.profile.ZipCodeMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AddressTextValidator;
import app.core.AmountOrderValidator;
import app.core.AmountRangeValidator;
import app.core.AnalyticsTracker;
import app.core.ComboItemMapper;
import app.core.ComboPickerDialog;
import app.core.DistrictListMobileOutputBinding;
import app.core.IntValued;
import app.core.LengthRangeValidator2;
import app.core.MaxValueValidator;
import app.core.MinLengthValidator;
import app.core.NumberFormatter;
import app.core.PhoneNumberStrictValidator;
import app.core.SessionStore;
import app.core.Validator;
import core.NavigationTarget;
import o.LandLineNumberValidator;
import o.MobileNumberValidator;

/**
 * Entry screen whose widgets are configured almost entirely from addressInfo. Selector fields are
 * package-visible while the phone, amount and checkbox widgets are private; both groups are
 * assigned only inside createContentView.
 */
public class SupplementaryCardApplicationAddressInfoActivity extends BaseTransactionEntryActivity {

    /**
     * Minimum length of the address text.
     */
    private static final int ADDRESS_LENGTH_MIN_VALUE = 3;

    /**
     * useCardOwnerAddressRadio
     */
    private RadioButtonView useCardOwnerAddressRadio;

    /**
     * This field encapsulates selections for address info for supplementary card application.<br>
     * Contains the total view structure.
     */
    ViewGroup rootView;

    /**
     * mobileOperatorAdapter
     */
    private ComboPickerDialog mobileOperatorAdapter;

    /**
     * countryAdapter
     */
    ComboPickerDialog countryAdapter;

    /**
     * cityAdapter
     */
    ComboPickerDialog cityAdapter;

    /**
     * districtAdapter
     */
    ComboPickerDialog districtAdapter;

    /**
     * addressTypeAdapter
     */
    ComboPickerDialog addressTypeAdapter;

    /**
     * phoneTypeAdapter
     */
    ComboPickerDialog phoneTypeAdapter;

    /**
     * cardLimitAmountView
     */
    private AmountView descriptionAmount;

    /**
     * cardCashLimitAmountView
     */
    private AmountView descriptionAmount2;

    /**
     * mobilePhoneOperatorSelectorView
     */
    SelectorView mobileOperatorSelector;

    /**
     * phoneTypeSelector
     */
    SelectorView phoneTypeSelector;

    /**
     * addressTypeSelector
     */
    SelectorView addressTypeSelector;

    /**
     * countrySelectorView
     */
    SelectorView countrySelector;

    /**
     * citySelectorView
     */
    SelectorView citySelector;

    /**
     * districtSelectorView
     */
    SelectorView districtSelector;

    /**
     * Index of the preselected country in the country list; only this country shows city and district fields.
     */
    int selectedCountryIndex;

    /**
     * This field contain if card owner's address is selected in "useCardOwnersAddressRadio".
     */
    boolean useCardOwnerAddress = true;

    /**
     * This field contain flag to handle city and district visibility.
     */
    boolean cityAndDistrictVisible = true;

    /**
     * phoneNumberInputView
     */
    private SimplePhoneNumberInputView phoneNumberInput;

    /**
     * mobilePhoneNumberInputView
     */
    private SimplePhoneNumberInputView mobilePhoneNumberInput;

    /**
     * addressInputView
     */
    SimpleInputView addressInput;

    /**
     * amexCardRequestCheckBoxView
     */
    private CheckBoxErrorView amexCheckBox;

    /**
     * amexCardRequestInfoLabelView
     */
    private PrefilledSimpleView amexInfoView;

    /**
     * postalCodePickerView
     */
    PostalCodePickerView postalCodePickerView;

    /**
     * countrySelectorView
     */
    private ComboOutputData selectedCountry;

    /**
     * addressInfo
     */
    private SupplementaryCardApplicationAddressInfoMobileOutput addressInfo;

    /**
     * Returns the fixed HowToType constant for the supplementary card application page.
     */
    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_CARD_APPLICATIONS_SUPPLEMENTARY_CARD;
    }

    /**
     * Only outputBean is kept and viewBindingOutput is ignored; the unchecked cast means any other
     * output type fails here with ClassCastException.
     */
    @Override
    public final void applySavedData(final BaseOutputBean outputBean,
            final BaseOutputBean viewBindingOutput) {
        // createContentView and the event logging read addressInfo throughout, so this must be set before
        // the view is built.
        addressInfo = (SupplementaryCardApplicationAddressInfoMobileOutput) outputBean;
    }

    @Override
    public final void onLayoutReady(final Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        try {
            // Logs an open event with the page name and the card number taken from addressInfo;
            // any exception, including a null addressInfo, is swallowed so that analytics cannot
            // stop the layout step.
            AnalyticsTracker.trackEvent(this, "KK_OPEN_EVENT", getPageNameWithCaller(),
                    addressInfo.getBasvurulanKartNo(), null);
        } catch (final Exception e) {
            //do nothing
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Same event pattern as the open event, logged after super.onDestroy has run; a
            // failure is ignored so that teardown still completes.
            AnalyticsTracker.trackEvent(this, "KK_CLOSE_EVENT", getPageNameWithCaller(),
                    addressInfo.getBasvurulanKartNo(), null);
        } catch (final Exception e) {
            //do nothing
        }
    }

    /**
     * Setup order matters here: views are looked up first, the radio listener is attached before
     * the first button is checked, and the country is preselected before the city dialog is
     * created. Every later step reads addressInfo, so its lists and limits must already be filled.
     */
    @Override
    public final View createContentView() {
        // Inflating with a null parent means the root's layout parameters are not applied here;
        // the returned rootView becomes the page content.
        rootView =
                (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_supplementary_card_application_address_info, null);
        useCardOwnerAddressRadio = (RadioButtonView) rootView.findViewById(R.id.useCardOwnersAddressRadioSelection);
        mobileOperatorSelector = (SelectorView) rootView.findViewById(R.id.mobilePhoneOperatorSelectorView);
        mobilePhoneNumberInput = (SimplePhoneNumberInputView) rootView.findViewById(R.id.mobilePhoneNumberInputView);
        phoneTypeSelector = (SelectorView) rootView.findViewById(R.id.phoneTypeSelectorView);
        phoneNumberInput = (SimplePhoneNumberInputView) rootView.findViewById(R.id.phoneNumberInputView);
        descriptionAmount = (AmountView) rootView.findViewById(R.id.cardLimitAmountView);
        descriptionAmount2 = (AmountView) rootView.findViewById(R.id.cardCashLimitAmountView);
        addressTypeSelector = (SelectorView) rootView.findViewById(R.id.addressTypeSelectorView);
        countrySelector = (SelectorView) rootView.findViewById(R.id.countrySelectorView);
        citySelector = (SelectorView) rootView.findViewById(R.id.citySelectorView);
        districtSelector = (SelectorView) rootView.findViewById(R.id.districtSelectorView);
        addressInput = (SimpleInputView) rootView.findViewById(R.id.addressInputView);
        postalCodePickerView = (PostalCodePickerView) rootView.findViewById(R.id.postalCodePickerView);
        amexCheckBox = (CheckBoxErrorView) rootView.findViewById(R.id.amexCardRequestCheckBoxView);
        amexInfoView = (PrefilledSimpleView) rootView.findViewById(R.id.amexCardRequestInfoLabelView);
        // The radio buttons are built from addressInfo.addressInfoSelection; onSubmit later reads
        // useCardOwnerAddressRadio.items by the selected index, so the item order must match the
        // button order.
        useCardOwnerAddressRadio
                .setDataObject(ComboItemMapper.toComboItems(addressInfo.addressInfoSelection));
        useCardOwnerAddressRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup radioGroup,
                    final int i) {
                // Passes the change to the analytics SDK before this page reacts to it.
                AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
                // The branch is chosen by the checked button's tag, not its position: the tag
                // "radio0" means the owner's address is used. The fields are hidden and also reset
                // or cleared so that no stale choice stays on a hidden widget. The adapter null
                // checks are needed because the first programmatic check fires this listener
                // before addressTypeAdapter, cityAdapter and districtAdapter exist, and
                // districtAdapter stays null until a district list has arrived.
                if ("radio0".equals((String) AppConnectInternal.getTag(radioGroup.findViewById(i)))) {
                    useCardOwnerAddress = true;
                    addressTypeSelector.setVisibility(View.GONE);
                    addressTypeSelector.reset();
                    if (addressTypeAdapter != null) {
                        addressTypeAdapter.reset();
                    }
                    countrySelector.setVisibility(View.GONE);
                    citySelector.setVisibility(View.GONE);
                    citySelector.reset();
                    if (cityAdapter != null) {
                        cityAdapter.reset();
                    }
                    districtSelector.setVisibility(View.GONE);
                    if (districtAdapter != null) {
                        districtAdapter.reset();
                    }
                    addressInput.setVisibility(View.GONE);
                    addressInput.clearText();
                    postalCodePickerView.setVisibility(View.GONE);
                    postalCodePickerView.clearText();
                } else {
                    // Any other tag shows the manual address fields. applySelectedCountry restores
                    // the preselected country and sets cityAndDistrictVisible to true, so the city
                    // selector comes back even if a different country had been picked earlier. The
                    // district selector and postal code are not shown here; they reappear through
                    // the city and district pickers.
                    useCardOwnerAddress = false;
                    addressTypeSelector.setVisibility(View.VISIBLE);
                    applySelectedCountry();
                    countrySelector.setVisibility(View.VISIBLE);
                    citySelector.setVisibility(View.VISIBLE);
                    addressInput.setVisibility(View.VISIBLE);
                    // The postal code is hidden at this point, so focus jumps from the address
                    // straight to the mobile phone field.
                    addressInput.setNextFocusDownId(R.id.mobilePhoneNumberInputView);
                }
            }
        });

        // Checking the first button at this point fires the listener attached above, which sets
        // the starting visibility from that button's tag. With no buttons, nothing is checked and
        // useCardOwnerAddress keeps its default of true.
        if (useCardOwnerAddressRadio.radioGroup.getChildCount() > 0) {
            RadioButtonView radioButtonView = useCardOwnerAddressRadio;
            radioButtonView.radioGroup
                    .check(radioButtonView.radioGroup.getChildAt(0).getId());
        }

        // Each combo field below follows this pattern: the dialog's listener stores the picked
        // ComboOutputData on the selector as its data object and shows its displayName. onSubmit
        // sends that data object's displayValue.
        mobileOperatorAdapter = new ComboPickerDialog(this, addressInfo.operatorTypeList);
        mobileOperatorAdapter.setItemSelectListener(
                new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public final void onItemSelected(int index, Object object) {
                        mobileOperatorSelector.setDataObject(object);
                        mobileOperatorSelector.setValueText(((ComboOutputData) object).displayName);
                    }
                });
        mobileOperatorSelector.setDataSource(addressInfo.operatorTypeList);
        mobileOperatorSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // The dialog is not shown while the activity status is STOPPED.
                if (activityStatus != ActivityStatus.STOPPED)
                    mobileOperatorAdapter.show();
            }
        });

        mobilePhoneNumberInput.setLabelText(getResources().getString(R.string.card_applications_full_form1_mobile_phones));

        // The mobile number first gets the strict format check, which has three messages: for a
        // leading zero, for a wrong length and for an empty value. It then gets the mobile
        // area-code check.
        mobilePhoneNumberInput.addValidator(new PhoneNumberStrictValidator(
                getResources().getString(R.string.err_phone_num_start_zero_message),
                getResources().getString(R.string.err_phone_num_length_message),
                getResources().getString(R.string.please_enter_value)));
        mobilePhoneNumberInput.addValidator(
                new MobileNumberValidator(getResources().getString(R.string.mobile_phone_tr_area_code_validation_message)));
        // The country code part is disabled for the mobile number but enabled for the landline
        // below; both text parts move focus to the landline field.
        mobilePhoneNumberInput.setEnabledCountryCode(false);
        mobilePhoneNumberInput.setNextFocusDownId(SimplePhoneNumberInputView.Field.FIRST_TEXT, R.id.phoneNumberInputView);
        mobilePhoneNumberInput.setNextFocusDownId(SimplePhoneNumberInputView.Field.SECOND_TEXT, R.id.phoneNumberInputView);

        phoneTypeAdapter = new ComboPickerDialog(this, addressInfo.phoneTypeList);
        phoneTypeAdapter.setItemSelectListener(
                new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public final void onItemSelected(int index, Object object) {
                        phoneTypeSelector.setDataObject(object);
                        phoneTypeSelector.setValueText(((ComboOutputData) object).displayName);
                    }
                });
        phoneTypeSelector.setDataSource(addressInfo.phoneTypeList);
        phoneTypeSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                if (activityStatus != ActivityStatus.STOPPED)
                    phoneTypeAdapter.show();
            }
        });

        phoneNumberInput.setLabelText(getResources().getString(R.string.telephone_title));

        // The landline uses the same strict check plus LandLineNumberValidator, which has its own
        // message resource.
        phoneNumberInput.addValidator(new PhoneNumberStrictValidator(
                getResources().getString(R.string.err_phone_num_start_zero_message),
                getResources().getString(R.string.err_phone_num_length_message),
                getResources().getString(R.string.please_enter_value)));

        phoneNumberInput.addValidator(new LandLineNumberValidator(
                getResources().getString(
                        R.string.phone_input_view_phone_number_lenght_must_be_ten_digit_and_start_value_except_0_or_5_err)));

        phoneNumberInput.setEnabledCountryCode(true);
        // Both landline text parts pass focus to the card limit amount.
        phoneNumberInput.setNextFocusDownId(SimplePhoneNumberInputView.Field.FIRST_TEXT, R.id.cardLimitAmountView);
        phoneNumberInput.setNextFocusDownId(SimplePhoneNumberInputView.Field.SECOND_TEXT, R.id.cardLimitAmountView);

        // The card limit takes whole amounts only: decimals are disabled, zero is refused and an
        // empty field is not allowed. It must then pass a required check and a range check.
        descriptionAmount.setCurrency("TL");
        descriptionAmount.setZeroEnterAllowed(false);
        descriptionAmount.setAllowEmpty(false);
        descriptionAmount.setDoublePartEnabilty(false);
        descriptionAmount.addValidator(new Validator(getResources().getString(R.string.please_enter_value)));

        // Both limits use a pattern with grouping and two decimals, so a baseLimit of 1500 and a
        // topLimit of 25000 give "1,500.00 TL" and "25,000.00 TL" in the message.
        final String errorText = getResources().getString(R.string.supp_card_app_card_limit_validation_message,
                NumberFormatter.format(addressInfo.cardLimitOutput.baseLimit, "###,###,###,###,##0.00")
                        + " " + "TL",
                NumberFormatter.format(addressInfo.cardLimitOutput.topLimit, "###,###,###,###,##0.00")
                        + " " + "TL"
        );

        // The range runs from cardLimitOutput.baseLimit to topLimit; the view itself is passed so
        // that the validator can read the entered amount.
        descriptionAmount.addValidator(new AmountRangeValidator(
                addressInfo.cardLimitOutput.baseLimit, addressInfo.cardLimitOutput.topLimit,
                descriptionAmount, errorText));

        // The information view shows addressInfo.maxLimitText as helper text; hideError keeps the
        // field from opening with an error already displayed.
        descriptionAmount.setShowInformationView(true);

        descriptionAmount.setHelperTextMessage(addressInfo.maxLimitText);

        descriptionAmount.hideError();
        descriptionAmount.setNextFocusDownId(AmountView.Field.FIRST_TEXT, R.id.cardCashLimitAmountView);
        descriptionAmount.setNextFocusDownId(AmountView.Field.SECOND_TEXT, R.id.cardCashLimitAmountView);

        // The cash limit may be left empty, but zero is refused and decimals are disabled like the
        // card limit.
        descriptionAmount2.setCurrency("TL");
        descriptionAmount2.setZeroEnterAllowed(false);
        descriptionAmount2.setAllowEmpty(true);
        descriptionAmount2.setDoublePartEnabilty(false);

        // The upper bound is addressInfo.maxCashLimit; with 5000 the message reads "5,000.00 TL".
        descriptionAmount2.addValidator(new MaxValueValidator(addressInfo.maxCashLimit,
                getResources().getString(R.string.supp_card_app_card_cash_limit_validation_message,
                        NumberFormatter.format(addressInfo.maxCashLimit, "###,###,###,###,##0.00")
                                + " " + "TL")));

        // Compares the cash limit with the card limit. Both views are held through WeakReference,
        // so the validator alone does not keep either view from being collected.
        descriptionAmount2.addValidator(new AmountOrderValidator(
                getResources().getString(R.string.card_cash_limit_bigger_than_card_limit_message),
                new WeakReference<>(descriptionAmount2), new WeakReference<>(descriptionAmount)));

        // The request checkbox appears only when addressInfo allows it. The fee line is added only
        // when cardFeeZeroFlag is false. For example, an amount of 150 with currency code TL shows
        // "150.00 TL".
        if (addressInfo.canApplyAdditionalBonusAmexFlag) {
            amexCheckBox.setVisibility(View.VISIBLE);
            if (!addressInfo.cardFeeZeroFlag) {
                String fee = NumberFormatter.format(addressInfo.companionCardFee.amount,
                        "###,###,###,###,##0.00") + " "
                        + addressInfo.companionCardFee.currencyCode;
                amexInfoView.setValueText(
                        getResources().getString(R.string.supp_card_app_bonus_amex_info_message, fee)
                );
                amexInfoView.setVisibility(View.VISIBLE);
            }
        }

        addressTypeAdapter = new ComboPickerDialog(this, addressInfo.addressTypesList);
        addressTypeAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                                                @Override
                                                public final void onItemSelected(int index, Object object) {
                                                    addressTypeSelector.setDataObject(object);
                                                    addressTypeSelector.setValueText(((ComboOutputData) object).displayName);
                                                }
                                            }
        );
        addressTypeSelector.setDataSource(addressInfo.addressTypesList);
        addressTypeSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                if (activityStatus != ActivityStatus.STOPPED)
                    addressTypeAdapter.show();
            }
        });

        // The country dialog decides whether the city, district and postal code fields apply at
        // all.
        countryAdapter = new ComboPickerDialog(this, addressInfo.countryList);
        countryAdapter.setItemSelectListener(
                new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public final void onItemSelected(int index, Object object) {
                        // Only the preselected country's index shows the city selector again. Any
                        // other index hides city, district and postal code, and
                        // cityAndDistrictVisible tells onSubmit to skip them. For example, if
                        // selectedCountryIndex is 0 and entry 1 is picked, the fields are hidden;
                        // picking entry 0 again shows only the city, and district and postal code
                        // stay hidden until a city is chosen.
                        if (index == selectedCountryIndex) {
                            cityAndDistrictVisible = true;
                            citySelector.setVisibility(View.VISIBLE);
                        } else {
                            cityAndDistrictVisible = false;
                            citySelector.setVisibility(View.GONE);
                            districtSelector.setVisibility(View.GONE);
                            postalCodePickerView.setVisibility(View.GONE);
                            addressInput.setNextFocusDownId(R.id.mobilePhoneNumberInputView);
                        }
                        countrySelector.setDataObject(object);
                        countrySelector.setValueText(((ComboOutputData) object).displayName);
                    }
                });
        countrySelector.setDataSource(addressInfo.countryList);
        countrySelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                if (activityStatus != ActivityStatus.STOPPED)
                    countryAdapter.show();
            }
        });

        /* Pre select the country if there is a previously selected country */
        selectCountryIfSelected();

        // The city dialog is created after the country preselection so that its picks follow the
        // visibility set above.
        cityAdapter = new ComboPickerDialog(this, addressInfo.cityList);
        cityAdapter.setItemSelectListener(
                new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public final void onItemSelected(int index, Object object) {
                        // Picking the same city again, with names compared after trimming, returns
                        // early so that the loaded districts and the chosen district are kept. The
                        // selected flags are swapped only when a city was already chosen.
                        CityMobileOutput clickedCity = (CityMobileOutput) object;
                        CityMobileOutput selectedCity = (CityMobileOutput) citySelector.getDataObject();

                        if (selectedCity != null) {

                            if (selectedCity.cityName.trim().equals(clickedCity.cityName.trim())) {
                                return;
                            } else {
                                selectedCity.selected = false;
                                clickedCity.selected = true;
                            }
                        }

                        // showCity stores the city and makes the district selector visible before
                        // the district list arrives.
                        showCity(clickedCity);

                        // The request uses getSelectedCityCode, which reads the city just stored
                        // by showCity; it is non-null only while the city selector is visible, and
                        // it must be visible to have been clicked.
                        DistrictListMobileInput districtListInput = new DistrictListMobileInput();
                        districtListInput.selectedCity = getSelectedCityCode();
                        AccountDetailNavigator network = new AccountDetailNavigator(new WeakReference<>(
                                SupplementaryCardApplicationAddressInfoActivity.this));
                        // The district list is fetched asynchronously. Only the success callback
                        // rebuilds the district dialog; no failure callback is passed and default
                        // error handling is used, so after a failed call the district selector
                        // keeps what it held before.
                        network.launch(districtListInput, new DistrictListMobileOutputBinding(),
                                new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public void onSuccess(BaseOutputBean outputBean) {
                                        DistrictListMobileOutput districtListOutput = (DistrictListMobileOutput) outputBean;
                                        List<DistrictMobileOutput> districtList = districtListOutput.districtList;
                                        // Clearing first drops the previous city's districts and
                                        // any district still stored on the selector.
                                        districtSelector.clear();
                                        // A new dialog replaces districtAdapter for each loaded
                                        // list; the click listener reads the field when clicked,
                                        // so it opens the newest dialog.
                                        districtAdapter = new ComboPickerDialog(SupplementaryCardApplicationAddressInfoActivity.this, districtList);
                                        districtAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                                            @Override
                                            public void onItemSelected(int index, Object object) {
                                                DistrictMobileOutput district = (DistrictMobileOutput) object;
                                                // Choosing a district shows the postal code field
                                                // and empties it, since a code entered earlier may
                                                // belong to another district; focus from the address
                                                // then goes to the postal code.
                                                districtSelector.setValueText(district.ilce_adi);
                                                districtSelector.setDataObject(district);
                                                postalCodePickerView.setVisibility(View.VISIBLE);
                                                postalCodePickerView.setText("");
                                                addressInput.setNextFocusDownId(R.id.postalCodePickerView);
                                            }
                                        });
                                        districtSelector.setDataSource(districtList);
                                        districtSelector.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                AppConnectInternal.collectButtonClickEvent(view);
                                                if (activityStatus != ActivityStatus.STOPPED)
                                                    districtAdapter.show();
                                            }
                                        });
                                    }
                                }, null,
                                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                        );
                    }
                });
        citySelector.setDataSource(addressInfo.cityList);
        citySelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                if (activityStatus != ActivityStatus.STOPPED)
                    cityAdapter.show();
            }
        });

        // The address must be non-empty, contain only accepted characters, and be at least
        // ADDRESS_LENGTH_MIN_VALUE (3) characters long.
        addressInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
        addressInput.addValidator(new AddressTextValidator(getResources().getString(R.string.err_address_validator)));
        addressInput.addValidator(new MinLengthValidator(ADDRESS_LENGTH_MIN_VALUE, getResources().getString(R.string.address_min_length_err)));
        postalCodePickerView.addValidator(new Validator(getResources().getString(R.string.please_enter)));
        // Minimum and maximum are both 5, so the postal code must be exactly five characters; the
        // 5 is also placed into the error message.
        postalCodePickerView.addValidator(
                new LengthRangeValidator2(5,
                        5,
                        getResources().getString(R.string.profile_address_postal_code_error,
                                5)));
        // Opens the postal code selection page with the current city and district codes; each is
        // null when its selector is hidden or holds no matching item. The boolean passed depends
        // on whether a provider is registered for the route. The chosen code comes back through
        // onActivityResult.
        postalCodePickerView.setPickerButtonClickedListener(new PickerView.OnButtonClickedListener() {
            @Override
            public void onButtonClicked() {
                PostalCodeSelectionPageInitializationParameters pageInitializationParameters = new PostalCodeSelectionPageInitializationParameters();
                pageInitializationParameters.selectedCityItem = getSelectedCityCode();
                pageInitializationParameters.selectedDistrictItem = getSelectedDistrictCode();
                pageInitializationParameters.isCityDistrictSelectable = true;
                AccountDetailNavigator network = new AccountDetailNavigator(
                        new WeakReference<>(SupplementaryCardApplicationAddressInfoActivity.this));
                if (NavigationTarget.findProvider("cs//common/postalcodeselection") != null) {
                    network.launchServiceOrNavigate("cs//common/postalcodeselection", pageInitializationParameters, true);
                } else {
                    network.launchServiceOrNavigate("cs//common/postalcodeselection", pageInitializationParameters, false);
                }
            }
        });

        // Focus leaves the postal code for the mobile phone field.
        postalCodePickerView.setNextFocusDownId(R.id.mobilePhoneNumberInputView);

        return rootView;
    }

    /**
     * Select the country if there is a previously selected country.<br>
     */
    private void selectCountryIfSelected() {
        // Scans every country, so when several entries carry selectedItem the last one wins. When
        // none does, selectedCountryIndex stays 0 and selectedCountry stays null, which makes the
        // first list entry the one that shows the city fields.
        for (int i = 0; i < addressInfo.countryList.size(); i++) {
            final ComboOutputData data = addressInfo.countryList.get(i);
            if (data.selectedItem) {
                selectedCountryIndex = i;
                selectedCountry = data;
                applySelectedCountry();
            }
        }
    }

    /**
     * Sets the applied country values to the country selector.<br>
     */
    private void applySelectedCountry() {
        // Without a preselected country the selector is left untouched. cityAndDistrictVisible is
        // set to true in both cases, matching the city selector being shown for the preselected
        // country.
        if (selectedCountry != null) {
            countrySelector.setSelectedIndex(selectedCountryIndex);
            countrySelector.setDataObject(selectedCountry);
            countrySelector.setValueText(selectedCountry.displayName);
        }
        cityAndDistrictVisible = true;
    }

    /**
     * Gets selected city code.<br>
     *
     * @return selected city code
     */
    final String getSelectedCityCode() {
        // Returns the city's itemValue only when the city selector is visible and holds a
        // CityMobileOutput; it returns null otherwise. Both the district request and the postal
        // code page use it.
        String city = null;
        if (citySelector.getVisibility() == View.VISIBLE) {
            Object value = citySelector.getDataObject();
            if (value != null && value instanceof CityMobileOutput) {
                CityMobileOutput cityMobileOutput = (CityMobileOutput) value;
                city = cityMobileOutput.itemValue;
            }
        }
        return city;
    }

    /**
     * Gets selected district code.<br>
     *
     * @return selected district code
     */
    private String getSelectedDistrictCode() {
        // Same rule for the district: null unless the district selector is visible and holds a
        // DistrictMobileOutput. Only the postal code page uses it.
        String district = null;
        if (districtSelector.getVisibility() == View.VISIBLE) {
            Object value = districtSelector.getDataObject();
            if (value != null && value instanceof DistrictMobileOutput) {
                DistrictMobileOutput districtMobileOutput = (DistrictMobileOutput) value;
                district = districtMobileOutput.itemValue;
            }
        }
        return district;
    }

    @Override
    public void onActivityResult(final int requestCode,
            final int resultCode,
            final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 112 is handled. The zip item is read from
        // SessionStore under "ZIP_CODE_ITEM".
        if (resultCode == RESULT_OK && requestCode == 112) {
            Object object = SessionStore.get("ZIP_CODE_ITEM");
            if (object != null) {
                ZipCodeMobileOutput zipCode = (ZipCodeMobileOutput) object;
                postalCodePickerView.setText(zipCode.zipCode);
            }
            // Validation runs even when nothing was stored, so an empty postal code shows its
            // error right after returning.
            postalCodePickerView.validate();
        }
    }


    /**
     * Builds the approval input from the current widget state and opens the confirm page. The
     * selector data objects are cast without checks, so each shown selector is expected to hold a
     * picked item.
     */
    @Override
    public final void onSubmit() {
        SupplementaryCardApplicationApproveMobileInput nextInput = new SupplementaryCardApplicationApproveMobileInput();

        int addressInfoSelectedRadioId = useCardOwnerAddressRadio.getSelectedIndex();
        String useMainCardAddress = "";

        // A negative selected index leaves useMainCardAddress as the empty string; otherwise it is
        // the displayValue of the chosen radio item.
        if (addressInfoSelectedRadioId >= 0) {
            useMainCardAddress = useCardOwnerAddressRadio.items.get(addressInfoSelectedRadioId).displayValue;
        }

        nextInput.useMainCardAddress = useMainCardAddress;

        // The manual address is sent only when the owner's address is not used, and city, district
        // and postal code only when the preselected country is active. These are the same flags
        // that the radio and country listeners set.
        if (!useCardOwnerAddress) {
            nextInput.addressType = ((ComboOutputData) addressTypeSelector.getDataObject()).displayValue;
            nextInput.country = ((ComboOutputData) countrySelector.getDataObject()).displayValue;
            nextInput.address = addressInput.getValue();

            if (cityAndDistrictVisible) {
                nextInput.city = ((CityMobileOutput) citySelector.getDataObject()).itemValue;
                nextInput.district = ((DistrictMobileOutput) districtSelector.getDataObject()).itemValue;
                nextInput.postalCode = postalCodePickerView.getValue();
            }
        }

        nextInput.mobilePhoneOperator = ((ComboOutputData) mobileOperatorSelector.getDataObject()).displayValue;

        PhoneNumInput phoneNumInput = new PhoneNumInput();
        // Mobile number and landline are each sent as a separate PhoneNumInput holding the country
        // code and the number.
        phoneNumInput.countryCode = mobilePhoneNumberInput.getCountryCode();
        phoneNumInput.phoneNum = mobilePhoneNumberInput.getPhoneNumber();
        nextInput.mobilePhoneNumber = phoneNumInput;

        nextInput.phoneType = ((ComboOutputData) phoneTypeSelector.getDataObject()).displayValue;

        PhoneNumInput pInput = new PhoneNumInput();
        pInput.countryCode = phoneNumberInput.getCountryCode();
        pInput.phoneNum = phoneNumberInput.getPhoneNumber();
        nextInput.phoneNumber = pInput;

        // intValue drops any fraction, so 12000 is sent as "12000". The cash limit is sent only
        // when it is present and greater than zero, because compareTo returns 1 only for a
        // positive amount; an empty field or 0 leaves cardCashLimit unset.
        nextInput.cardLimit = String.valueOf(descriptionAmount.getAmount().intValue());
        if (descriptionAmount2.getAmount() != null) {
            if (descriptionAmount2.getAmount().compareTo(BigDecimal.ZERO) == 1) {
                nextInput.cardCashLimit = String.valueOf(descriptionAmount2.getAmount().intValue());
            }
        }

        if (addressInfo.canApplyAdditionalBonusAmexFlag) {
            // Sends "E" when the box is checked and "H" otherwise; when the option is not offered,
            // the field is left unset.
            nextInput.additionalBonusAmexChecked = amexCheckBox.checkBox.isChecked() ? "E" : "H";
        }

        AccountDetailNavigator network = new AccountDetailNavigator(new WeakReference<>(this));
        // Opens the supplementary card confirm route with nextInput; the other arguments are
        // passed as null.
        network.launchConfirmPage("cs//appl/cardappl/supplementarycard/confirm", null, nextInput, null, null, null, true);
    }

    /**
     * Show selected city and make the district selector visible.<br>
     * @param city the selected city
     *
     */
    private void showCity(final CityMobileOutput city) {
        // The trimmed city name is shown while the untrimmed object is stored. The postal code is
        // hidden because it depends on a district that must be chosen again.
        citySelector.setValueText(city.cityName.trim());
        citySelector.setDataObject(city);
        postalCodePickerView.setVisibility(View.GONE);
        districtSelector.setVisibility(View.VISIBLE);
    }
}
