/*
 * Collects a supplementary card applicant's personal and identity details on a form screen, then
 * sends them on to the address info step. applySavedData stores the server output bean;
 * createContentView reads it to show the requested card type, set the date picker ranges from its
 * start and end years, fill the picker dialogs, and decide which optional fields appear. Each
 * selector is paired with a ComboPickerDialog, and the chosen item is stored on the selector as
 * its data object and display text. Picking an identity type rebuilds the identity number
 * validators and shows or hides the issue date and city fields. onSubmit copies the field values
 * into an input bean and launches the address info page, while the lifecycle methods toggle a
 * screen guard and log open and close events.
 */
package com.solrotro.pfm.activity.trans.applications.card.supplementarycard;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.TCKNInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.applications.card.supplementarycard.SupplementaryCardApplicationAddressInfoMobileInput;
import com.solrotro.pfm.output.applications.card.supplementarycard.SupplementaryCardApplicationCustomerInfoMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.profile.CityMobileOutput;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.ActivityHelper;
import app.core.AnalyticsTracker;
import app.core.ComboPickerDialog;
import app.core.DateFormats;
import app.core.IntValued;
import app.core.LengthRangeValidator2;
import app.core.MinLengthValidator;
import app.core.PreferenceStore2;
import app.core.TcIdentityValidator;
import app.core.TurkishTextPatternValidator;
import app.core.Validator;
import shared.ChipCardNumberValidator;
import shared.DriversLicenseValidator;
import shared.NationalIdValidator;
import shared.ScreenSecurityHelper;
import shared.TkNumberValidator;

/**
 * Entry screen built on BaseTransactionEntryActivity: the base class calls the overridden hooks
 * below to get the form view, hand over saved output, and run submission.
 */
public class SupplementaryCardApplicationCustomerInfoActivity extends BaseTransactionEntryActivity {
    /**
     * Root of the inflated form layout; every field view below is looked up inside it.
     */
    ViewGroup contentView;
    /**
     * Server data for the form, set in applySavedData. createContentView, setupIdentityGivenDate
     * and setupCityField all dereference it, so it must be set before the content view is built.
     */
    private SupplementaryCardApplicationCustomerInfoMobileOutput customerInfoOutput;
    SelectorView relationshipSelectorView;
    /**
     * Created only when the output reports Amex. Otherwise it stays null, and no click listener
     * that would show it is ever attached.
     */
    private ComboPickerDialog memberSinceSource;
    SelectorView amexMembershipStartYearSelectorView;
    private PrefilledSimpleViewWithHeader requestedProductPrefilledView;
    ComboPickerDialog genderSource;
    ComboPickerDialog relationshipSource;
    ComboPickerDialog idSource;
    private SimpleInputView nameInputView;
    private SimpleInputView surnameInputView;
    private TCKNInputView tcknInputView;
    private DatePickerView birthdayDatePickerView;
    private SimpleInputView placeOfBirthInputView;
    SelectorView genderSelectorView;
    private SimpleInputView fatherNameInputView;
    private SimpleInputView motherNameInputView;
    private SelectorView identityTypeSelectorView;
    SimpleInputView identityNumberInputView;
    DatePickerView identityGivenDatePickerView;
    SelectorView identityGivenCitySelectorView;
    private SimpleInputView tkNumberInputView;
    SelectorView membershipFeeSelectorView;
    SelectorView cardImageSelectorView;
    /**
     * Card image and installment dialogs are created only when their matching flags on the output
     * are true, following the same rule as memberSinceSource.
     */
    ComboPickerDialog cardImageSource;
    ComboPickerDialog installmentSource;
    /**
     * Replaced with a new dialog each time setupCityField runs, so the selector's click listener
     * always shows the latest instance.
     */
    private ComboPickerDialog citySource;

    /**
     * Returns the supplementary card applications constant as this screen's how-to type.
     */
    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_CARD_APPLICATIONS_SUPPLEMENTARY_CARD;
    }

    /**
     * Only the first bean is used and is cast to the customer info output; the second argument is
     * ignored.
     */
    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        this.customerInfoOutput = (SupplementaryCardApplicationCustomerInfoMobileOutput) baseOutputBean;
    }

    @Override
    public final View createContentView() {
        // Inflated with a null parent, so the layout's root layout parameters are not applied
        // here; the base class receives the returned view.
        this.contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_supplementary_card_application_customer_info, null);
        this.requestedProductPrefilledView = (PrefilledSimpleViewWithHeader) this.contentView.findViewById(R.id.requestedProductPrefilledView);
        // Shows the requested card type from the output as a read-only prefilled value.
        this.requestedProductPrefilledView.setValueText(this.customerInfoOutput.requestedCardType);
        this.nameInputView = (SimpleInputView) this.contentView.findViewById(R.id.nameInputView);
        this.surnameInputView = (SimpleInputView) this.contentView.findViewById(R.id.surnameInputView);
        this.tcknInputView = (TCKNInputView) this.contentView.findViewById(R.id.tcknInputView);
        this.birthdayDatePickerView = (DatePickerView) this.contentView.findViewById(R.id.birthdayDatePickerView);
        this.placeOfBirthInputView = (SimpleInputView) this.contentView.findViewById(R.id.placeOfBirthInputView);
        this.genderSelectorView = (SelectorView) this.contentView.findViewById(R.id.genderSelectorView);
        this.fatherNameInputView = (SimpleInputView) this.contentView.findViewById(R.id.fatherNameInputView);
        this.motherNameInputView = (SimpleInputView) this.contentView.findViewById(R.id.motherNameInputView);
        this.identityTypeSelectorView = (SelectorView) this.contentView.findViewById(R.id.identityTypeSelectorView);
        this.identityNumberInputView = (SimpleInputView) this.contentView.findViewById(R.id.identityNumberInputView);
        this.identityGivenDatePickerView = (DatePickerView) this.contentView.findViewById(R.id.identityGivenDatePickerView);
        this.identityGivenCitySelectorView = (SelectorView) this.contentView.findViewById(R.id.identityGivenCitySelectorView);
        this.relationshipSelectorView = (SelectorView) this.contentView.findViewById(R.id.relationshipWithCardOwnerSelectorView);
        this.amexMembershipStartYearSelectorView = (SelectorView) this.contentView.findViewById(R.id.amexMembershipStartYearSelectorView);
        this.tkNumberInputView = (SimpleInputView) this.contentView.findViewById(R.id.tkNumberInputView);
        this.membershipFeeSelectorView = (SelectorView) this.contentView.findViewById(R.id.membershipFeeSelectorView);
        this.cardImageSelectorView = (SelectorView) this.contentView.findViewById(R.id.cardImageSelectorView);
        // Name, surname, father and mother name each get a required check plus a letters-only
        // pattern check. setNextFocusDownId chains keyboard focus in the order name, surname,
        // TCKN, place of birth, father, mother, identity number.
        addTextValidators(this.nameInputView);
        this.nameInputView.setNextFocusDownId(R.id.surnameInputView);
        addTextValidators(this.surnameInputView);
        this.surnameInputView.setNextFocusDownId(R.id.tcknInputView);
        this.tcknInputView.setMaxLength(11);
        // Whatever validators the view already holds are dropped, so exactly three apply
        // afterwards: required, at least 11 characters, and the identity number check. With max
        // length also 11, only an 11-character value can pass.
        this.tcknInputView.clearValidators();
        this.tcknInputView.addValidator(new Validator(getResources().getString(R.string.please_enter)));
        TCKNInputView tcknView = this.tcknInputView;
        Resources resources = getResources();
        tcknView.addValidator(new MinLengthValidator(11, resources.getString(R.string.minLength_validator_err_msg, "11")));
        this.tcknInputView.addValidator(new TcIdentityValidator(getResources().getString(R.string.transfer_money_via_name_receiver_tckn_err)));
        this.tcknInputView.setNextFocusDownId(R.id.placeOfBirthInputView);
        // Place of birth only has to be non-empty; unlike the name fields it gets no letters-only
        // pattern.
        this.placeOfBirthInputView.addValidator(new Validator(getResources().getString(R.string.please_enter)));
        this.placeOfBirthInputView.setNextFocusDownId(R.id.fatherNameInputView);
        addTextValidators(this.fatherNameInputView);
        this.fatherNameInputView.setNextFocusDownId(R.id.motherNameInputView);
        addTextValidators(this.motherNameInputView);
        this.motherNameInputView.setNextFocusDownId(R.id.identityNumberInputView);
        // The TK number field stays hidden, with no validators, unless the output asks for it. In
        // that case focus moves from the identity number to it, and its validator takes a format
        // message and a length message.
        if (this.customerInfoOutput.isFfpWanted()) {
            this.identityNumberInputView.setNextFocusDownId(R.id.tkNumberInputView);
            this.tkNumberInputView.setVisibility(View.VISIBLE);
            SimpleInputView tkNumberView = this.tkNumberInputView;
            String string = getResources().getString(R.string.tk_number_validation_message);
            tkNumberView.addValidator(new TkNumberValidator(string, getResources().getString(R.string.tk_number_length_validation_message), (byte) 0));
            this.tkNumberInputView.setHelpIconMessage(getResources().getString(R.string.explanation), getResources().getString(R.string.supp_card_app_tk_number_info_message));
        }
        // Upper bound for the birthday: endYear "2005" becomes "31/12/2005". The same string is
        // also used as the picker's initial date.
        String formatYearDate = formatYearDate(this.customerInfoOutput.endYear, true);
        DatePickerView datePickerView = this.birthdayDatePickerView;
        String preferencesName = PreferenceStore2.customPreferenceName;
        // Reads the saved language from the custom preferences file when one is named, otherwise
        // from the default file. An empty or missing value falls back to "tr", and the result sets
        // the locale of the date dialog.
        String languageCode = (preferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
        if (TextUtils.isEmpty(languageCode)) {
            languageCode = "tr";
        }
        datePickerView.initDialog(this, ActivityHelper.parseDate(formatYearDate), new Locale(languageCode));
        this.birthdayDatePickerView.setMaxDate(formatYearDate);
        this.birthdayDatePickerView.setLabelText(getResources().getString(R.string.birthday_label));
        // Lower bound for the birthday: startYear "1940" becomes "01/01/1940". A birthday must
        // therefore fall between January 1 of startYear and December 31 of endYear.
        this.birthdayDatePickerView.setMinDate(formatYearDate(this.customerInfoOutput.startYear, false));
        // Turns off working-day checking, since any calendar day is a valid birthday.
        this.birthdayDatePickerView.setCheckWorkingDay(false);
        this.birthdayDatePickerView.addValidator(new Validator(getResources().getString(R.string.please_enter)));
        setupIdentityGivenDate();
        // Gender picker pattern, repeated for every selector: the dialog holds the list; on
        // selection, the selector stores the chosen object, which onSubmit reads later, and shows
        // its display name.
        this.genderSource = new ComboPickerDialog(this, this.customerInfoOutput.genderList);
        this.genderSource.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int i, Object obj) {
                SupplementaryCardApplicationCustomerInfoActivity.this.genderSelectorView.setDataObject(obj);
                SupplementaryCardApplicationCustomerInfoActivity.this.genderSelectorView.setValueText(((ComboOutputData) obj).displayName);
            }
        });
        this.genderSelectorView.setDataSource(this.customerInfoOutput.genderList);
        // The click is passed to the event-collection SDK first. The dialog is shown only while
        // the activity is not STOPPED, so no dialog opens on a stopped screen.
        this.genderSelectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                if (SupplementaryCardApplicationCustomerInfoActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    SupplementaryCardApplicationCustomerInfoActivity.this.genderSource.show();
                }
            }
        });
        // The identity type picker also reconfigures the dependent fields each time a selection is
        // made, not just once at setup.
        this.idSource = new ComboPickerDialog(this, this.customerInfoOutput.idList);
        this.idSource.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int i, Object obj) {
                SupplementaryCardApplicationCustomerInfoActivity.this.identityTypeSelectorView.setDataObject(obj);
                ComboOutputData comboOutputData = (ComboOutputData) obj;
                SupplementaryCardApplicationCustomerInfoActivity.this.identityTypeSelectorView.setValueText(comboOutputData.displayName);
                // Identity number validation depends on the type code: C chip card, N national id, E driver's license
                SupplementaryCardApplicationCustomerInfoActivity.this.identityNumberInputView.clearValidators();
                SupplementaryCardApplicationCustomerInfoActivity.this.identityNumberInputView.addValidator(new Validator(SupplementaryCardApplicationCustomerInfoActivity.this.getResources().getString(R.string.please_enter)));
                // For "C", the issue date and city are hidden and their validators cleared, so the
                // hidden fields cannot block validation. The number must then be exactly 9
                // characters and pass the chip card check.
                if (comboOutputData.longDisplayText.equals("C")) {
                    SupplementaryCardApplicationCustomerInfoActivity.this.identityGivenDatePickerView.setVisibility(View.GONE);
                    SupplementaryCardApplicationCustomerInfoActivity.this.identityGivenCitySelectorView.setVisibility(View.GONE);
                    SupplementaryCardApplicationCustomerInfoActivity.this.identityGivenDatePickerView.clearValidators();
                    SupplementaryCardApplicationCustomerInfoActivity.this.identityGivenCitySelectorView.clearValidators();
                    SupplementaryCardApplicationCustomerInfoActivity.this.identityNumberInputView.addValidator(new LengthRangeValidator2(9, 9, SupplementaryCardApplicationCustomerInfoActivity.this.getString(R.string.supplementary_card_chip_card_min_length_err)));
                    SupplementaryCardApplicationCustomerInfoActivity.this.identityNumberInputView.addValidator(new ChipCardNumberValidator(SupplementaryCardApplicationCustomerInfoActivity.this.getString(R.string.supplementary_card_chip_card_validation_err)));
                } else {
                    // For any other type, both fields become visible again. Their setup methods
                    // re-add the date's required check and install a new city dialog and listener.
                    SupplementaryCardApplicationCustomerInfoActivity.this.identityGivenDatePickerView.setVisibility(View.VISIBLE);
                    SupplementaryCardApplicationCustomerInfoActivity.this.identityGivenCitySelectorView.setVisibility(View.VISIBLE);
                    SupplementaryCardApplicationCustomerInfoActivity.this.setupIdentityGivenDate();
                    SupplementaryCardApplicationCustomerInfoActivity.this.setupCityField();
                }
                // "N" adds an exact 9-character length check plus the national ID check, and "E"
                // adds only the driver's license check. Any other code keeps just the required
                // check. Selecting "N" thus leaves required, length 9..9 and national ID, with
                // date and city visible.
                if (comboOutputData.longDisplayText.equals("N")) {
                    SupplementaryCardApplicationCustomerInfoActivity.this.identityNumberInputView.addValidator(new LengthRangeValidator2(9, 9, SupplementaryCardApplicationCustomerInfoActivity.this.getResources().getString(R.string.national_id_number_length_validation_message)));
                    SimpleInputView identityNumberView = SupplementaryCardApplicationCustomerInfoActivity.this.identityNumberInputView;
                    Resources resources = SupplementaryCardApplicationCustomerInfoActivity.this.getResources();
                    identityNumberView.addValidator(new NationalIdValidator(resources.getString(R.string.national_id_validation_error_message)));
                } else if (comboOutputData.longDisplayText.equals("E")) {
                    SupplementaryCardApplicationCustomerInfoActivity.this.identityNumberInputView.addValidator(new DriversLicenseValidator(SupplementaryCardApplicationCustomerInfoActivity.this.getResources().getString(R.string.drivers_license_number_validation_message)));
                }
            }
        });
        this.identityTypeSelectorView.setDataSource(this.customerInfoOutput.idList);
        this.identityTypeSelectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                if (SupplementaryCardApplicationCustomerInfoActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    SupplementaryCardApplicationCustomerInfoActivity.this.idSource.show();
                }
            }
        });
        // Sets up the city picker once at build time. Later non-"C" identity selections set it up
        // again.
        setupCityField();
        // The relationship picker follows the same dialog pattern. It is always visible, but
        // onSubmit still checks it for null before reading it.
        this.relationshipSource = new ComboPickerDialog(this, this.customerInfoOutput.relationshipList);
        this.relationshipSource.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int i, Object obj) {
                SupplementaryCardApplicationCustomerInfoActivity.this.relationshipSelectorView.setDataObject(obj);
                SupplementaryCardApplicationCustomerInfoActivity.this.relationshipSelectorView.setValueText(((ComboOutputData) obj).displayName);
            }
        });
        this.relationshipSelectorView.setDataSource(this.customerInfoOutput.relationshipList);
        this.relationshipSelectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                if (SupplementaryCardApplicationCustomerInfoActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    SupplementaryCardApplicationCustomerInfoActivity.this.relationshipSource.show();
                }
            }
        });
        // The membership start year selector is made visible and wired only for Amex. Otherwise it
        // never gets a data object, and onSubmit leaves that field unset.
        if (this.customerInfoOutput.isAmex()) {
            this.amexMembershipStartYearSelectorView.setVisibility(View.VISIBLE);
            this.memberSinceSource = new ComboPickerDialog(this, this.customerInfoOutput.memberSinceItems);
            this.memberSinceSource.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public final void onItemSelected(int i, Object obj) {
                    SupplementaryCardApplicationCustomerInfoActivity.this.amexMembershipStartYearSelectorView.setDataObject(obj);
                    SupplementaryCardApplicationCustomerInfoActivity.this.amexMembershipStartYearSelectorView.setValueText(((ComboOutputData) obj).displayName);
                }
            });
            this.amexMembershipStartYearSelectorView.setDataSource(this.customerInfoOutput.memberSinceItems);
            this.amexMembershipStartYearSelectorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    if (SupplementaryCardApplicationCustomerInfoActivity.this.activityStatus != ActivityStatus.STOPPED) {
                        SupplementaryCardApplicationCustomerInfoActivity.this.memberSinceSource.show();
                    }
                }
            });
        }
        // The card image selector is shown and wired only when the output asks for an image, with
        // its list taken from getCardImageList.
        if (this.customerInfoOutput.isImageWanted()) {
            this.cardImageSelectorView.setVisibility(View.VISIBLE);
            this.cardImageSource = new ComboPickerDialog(this, this.customerInfoOutput.getCardImageList());
            this.cardImageSource.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public final void onItemSelected(int i, Object obj) {
                    SupplementaryCardApplicationCustomerInfoActivity.this.cardImageSelectorView.setDataObject(obj);
                    SupplementaryCardApplicationCustomerInfoActivity.this.cardImageSelectorView.setValueText(((ComboOutputData) obj).displayName);
                }
            });
            this.cardImageSelectorView.setDataSource(this.customerInfoOutput.getCardImageList());
            this.cardImageSelectorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    if (SupplementaryCardApplicationCustomerInfoActivity.this.activityStatus != ActivityStatus.STOPPED) {
                        SupplementaryCardApplicationCustomerInfoActivity.this.cardImageSource.show();
                    }
                }
            });
        }
        // The membership fee selector is shown and wired only when installments are wanted, with
        // its options taken from getInstallmentList.
        if (this.customerInfoOutput.isInstallmentWanted()) {
            this.membershipFeeSelectorView.setVisibility(View.VISIBLE);
            this.installmentSource = new ComboPickerDialog(this, this.customerInfoOutput.getInstallmentList());
            this.installmentSource.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public final void onItemSelected(int i, Object obj) {
                    SupplementaryCardApplicationCustomerInfoActivity.this.membershipFeeSelectorView.setDataObject(obj);
                    SupplementaryCardApplicationCustomerInfoActivity.this.membershipFeeSelectorView.setValueText(((ComboOutputData) obj).displayName);
                }
            });
            this.membershipFeeSelectorView.setDataSource(this.customerInfoOutput.getInstallmentList());
            this.membershipFeeSelectorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    if (SupplementaryCardApplicationCustomerInfoActivity.this.activityStatus != ActivityStatus.STOPPED) {
                        SupplementaryCardApplicationCustomerInfoActivity.this.installmentSource.show();
                    }
                }
            });
        }
        return this.contentView;
    }

    /**
     * Adds a required check and a letters-only pattern check from the shared pattern constant.
     * Callers use it for the four name fields.
     */
    private void addTextValidators(SimpleInputView simpleInputView) {
        simpleInputView.addValidator(new Validator(getResources().getString(R.string.please_enter)));
        simpleInputView.addValidator(new TurkishTextPatternValidator(TurkishTextPatternValidator.patternLetters, getResources().getString(R.string.name_input_control_regex_err)));
    }

    /**
     * Sets the issue date picker's range from January 1 of startYear through today, with today as
     * the initial date. It also adds a required check, and each call adds another one.
     */
    final void setupIdentityGivenDate() {
        Calendar instance = new GregorianCalendar();
        // DateFormats.DATE_FORMAT is a shared instance. setCalendar changes that shared object,
        // and the result is then formatted to get today's date string.
        DateFormat dateFormat = DateFormats.DATE_FORMAT;
        dateFormat.setCalendar(instance);
        String format = dateFormat.format(instance.getTime());
        DatePickerView datePickerView = this.identityGivenDatePickerView;
        String preferencesName = PreferenceStore2.customPreferenceName;
        // Same language lookup as for the birthday picker: a custom or default preferences file,
        // falling back to "tr" when empty.
        String languageCode = (preferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
        if (TextUtils.isEmpty(languageCode)) {
            languageCode = "tr";
        }
        datePickerView.initDialog(this, ActivityHelper.parseDate(format), new Locale(languageCode));
        this.identityGivenDatePickerView.setMaxDate(format);
        this.identityGivenDatePickerView.setLabelText(getResources().getString(R.string.identity_given_date_label));
        this.identityGivenDatePickerView.setMinDate(formatYearDate(this.customerInfoOutput.startYear, false));
        this.identityGivenDatePickerView.setCheckWorkingDay(false);
        this.identityGivenDatePickerView.addValidator(new Validator(getResources().getString(R.string.please_enter)));
    }

    /**
     * Builds a day/month/year string from a year string: true gives the last day of the year
     * ("31/12/2005"), false the first ("01/01/2005"). The year is inserted exactly as given.
     */
    private static String formatYearDate(String str, boolean z) {
        if (z) {
            return String.format("31/12/%s", new Object[]{str});
        }
        return String.format("01/01/%s", new Object[]{str});
    }

    /**
     * Creates a new city dialog over cityList and rewires the city selector. The selection is
     * shown by cityName and later sent as itemValue, so it works with CityMobileOutput items
     * rather than ComboOutputData.
     */
    final void setupCityField() {
        this.citySource = new ComboPickerDialog(this, this.customerInfoOutput.cityList);
        this.citySource.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int i, Object obj) {
                SupplementaryCardApplicationCustomerInfoActivity.this.identityGivenCitySelectorView.setDataObject(obj);
                SupplementaryCardApplicationCustomerInfoActivity.this.identityGivenCitySelectorView.setValueText(((CityMobileOutput) obj).cityName);
            }
        });
        this.identityGivenCitySelectorView.setDataSource(this.customerInfoOutput.cityList);
        this.identityGivenCitySelectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                if (SupplementaryCardApplicationCustomerInfoActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    SupplementaryCardApplicationCustomerInfoActivity.this.citySource.show();
                }
            }
        });
    }

    /**
     * Builds the next step's input from the current field values and opens the address info page
     * with it. This screen sends no request of its own.
     */
    @Override
    public final void onSubmit() {
        SupplementaryCardApplicationAddressInfoMobileInput supplementaryCardApplicationAddressInfoMobileInput = new SupplementaryCardApplicationAddressInfoMobileInput();
        supplementaryCardApplicationAddressInfoMobileInput.name = this.nameInputView.getValue();
        supplementaryCardApplicationAddressInfoMobileInput.surname = this.surnameInputView.getValue();
        supplementaryCardApplicationAddressInfoMobileInput.tcNo = this.tcknInputView.getValue();
        supplementaryCardApplicationAddressInfoMobileInput.birthDate = this.birthdayDatePickerView.getFormattedDate();
        supplementaryCardApplicationAddressInfoMobileInput.birthPlace = this.placeOfBirthInputView.getValue();
        // Gender and identity type are cast and read straight from the selected data objects, with
        // no null check, unlike the optional selectors below.
        supplementaryCardApplicationAddressInfoMobileInput.gender = ((ComboOutputData) this.genderSelectorView.getDataObject()).displayValue;
        supplementaryCardApplicationAddressInfoMobileInput.fatherName = this.fatherNameInputView.getValue();
        supplementaryCardApplicationAddressInfoMobileInput.motherName = this.motherNameInputView.getValue();
        supplementaryCardApplicationAddressInfoMobileInput.identityType = ((ComboOutputData) this.identityTypeSelectorView.getDataObject()).displayValue;
        supplementaryCardApplicationAddressInfoMobileInput.identityNumber = this.identityNumberInputView.getValue();
        // The issue date and city are sent only when they are shown and hold a value. After a "C"
        // selection they may hold none.
        if (this.identityGivenDatePickerView.getVisibility() == View.VISIBLE && this.identityGivenDatePickerView.getFormattedDate() != null) {
            supplementaryCardApplicationAddressInfoMobileInput.identityGivenDate = this.identityGivenDatePickerView.getFormattedDate();
        }
        if (this.identityGivenCitySelectorView.getVisibility() == View.VISIBLE && this.identityGivenCitySelectorView.getDataObject() != null) {
            supplementaryCardApplicationAddressInfoMobileInput.identityCity = ((CityMobileOutput) this.identityGivenCitySelectorView.getDataObject()).itemValue;
        }
        if (this.relationshipSelectorView.getDataObject() != null) {
            supplementaryCardApplicationAddressInfoMobileInput.relationshipWithSupplementaryCardOwner = ((ComboOutputData) this.relationshipSelectorView.getDataObject()).displayValue;
        }
        // TK number is sent only when non-blank after trimming. The untrimmed value is what gets
        // stored, so "  123 " is sent with its spaces.
        String tkNumber = this.tkNumberInputView.getValue();
        if (tkNumber != null && !tkNumber.trim().equals("")) {
            supplementaryCardApplicationAddressInfoMobileInput.tkNumber = this.tkNumberInputView.getValue();
        }
        // Each optional selector contributes its displayValue only if something was selected.
        // Selectors that were never shown have no data object, so their fields stay unset.
        if (this.amexMembershipStartYearSelectorView.getDataObject() != null) {
            supplementaryCardApplicationAddressInfoMobileInput.amexMembershipStartYear = ((ComboOutputData) this.amexMembershipStartYearSelectorView.getDataObject()).displayValue;
        }
        if (this.cardImageSelectorView.getDataObject() != null) {
            supplementaryCardApplicationAddressInfoMobileInput.cardImage = ((ComboOutputData) this.cardImageSelectorView.getDataObject()).displayValue;
        }
        if (this.membershipFeeSelectorView.getDataObject() != null) {
            supplementaryCardApplicationAddressInfoMobileInput.membershipFeePayment = ((ComboOutputData) this.membershipFeeSelectorView.getDataObject()).displayValue;
        }
        // A weak reference to this activity is passed to the navigator, which launches the address
        // info route with the built input and a null third argument.
        new AccountDetailNavigator(new WeakReference<>(this)).launchPage("cs//appl/cardappl/supplementarycard/addressinfo", supplementaryCardApplicationAddressInfoMobileInput, null);
    }

    @Override
    public final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        try {
            AnalyticsTracker.trackEvent(this, "KK_OPEN_EVENT", getPageNameWithCaller(), this.customerInfoOutput.requestedCardType, null);
        } catch (Exception ignored) {
        }
    }

    /**
     * Calls the base onCreate before enabling the screen guard.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The guard is turned on with true here and off with false in onDestroy, so the two calls
        // stay paired.
        ScreenSecurityHelper.Guard.write(this, true);
    }

    @Override
    public void onDestroy() {
        // The guard is turned off before super.onDestroy, and the close event is logged afterwards.
        // Any exception there, including a null customerInfoOutput, is ignored.
        ScreenSecurityHelper.Guard.write(this, false);
        super.onDestroy();
        try {
            AnalyticsTracker.trackEvent(this, "KK_CLOSE_EVENT", getPageNameWithCaller(), this.customerInfoOutput.requestedCardType, null);
        } catch (Exception ignored) {
        }
    }
}
