/*
 * Builds one step of a card application form and sends what it collects on to a confirm page.
 * applySavedData keeps the previous step's output, initFromBundle fills three validator lists, and
 * createContentView inflates the layout and fills selectors, date limits and validators from that
 * output. onActivityResult copies choices from the selection screens back into the matching
 * selector. onSubmit reads every field into a CardApplicationFullFormGskIdMobileInput, adding home
 * and work numbers only when they are filled, and hands it to AccountDetailNavigator. The output
 * field is the state these steps share, so it must be set before any of them reads it.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.SimplePhoneNumberInputView;
import com.solrotro.android.widget.TCKNInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.applications.card.CardApplicationFullFormGskIdMobileInput;
import com.solrotro.pfm.input.common.PhoneNumInput;
import com.solrotro.pfm.output.applications.card.CardApplicationFullFormShopAndMiles6MobileOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import app.core.Validator;
import app.core.PreferenceStore2;
import app.core.PhoneNumberStrictValidator;
import app.core.IntValued;
import app.core.AnalyticsTracker;
import o.LandLineNumberValidator;
import o.MobileNumberValidator;
import app.core.ActivityHelper;
import app.core.TurkishTextPatternValidator;
import app.core.SessionManager;
import o.CardApplicationHelper;
import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import app.core.SessionStore;

/**
 * Fifth step of the card application full form. It collects a person's identity and phone details,
 * including their relationship to the income owner, and posts them to the gskconfirm path. read
 * must set output before the view is built, because createContentView and getHowToType use it without a null check.
 */
public class CardApplicationsFullForm5Activity extends BaseTransactionActivity
{
    private ViewGroup rootView;
    private SelectorView relationshipSelectorView;
    private SimpleInputView nameInputView;
    private SimpleInputView surnameInputView;
    private SimpleInputView motherNameInputView;
    private SimpleInputView fatherNameInputView;
    private SimpleInputView birthPlaceInputView;
    private TCKNInputView tcknInputView;
    private SelectorView genderSelectorView;
    private DatePickerView birthdayDatePickerView;
    private PrefilledSimpleView explanationPrefilledView;
    private LinearLayout contentLayout;
    /**
     * Set only by applySavedData. It supplies the card number and group, the selector lists, the
     * birthday year limits and the how-to type.
     */
    private CardApplicationFullFormShopAndMiles6MobileOutput output;
    /**
     * These three lists are final and empty after construction. initFromBundle fills them, and
     * createContentView copies their entries into the input views.
     */
    private final ArrayList<Validator> nameValidators;
    private final ArrayList<Validator> phoneValidators;
    private final ArrayList<Validator> mobilePhoneValidators;
    private SimplePhoneNumberInputView mobilePhoneInputView;
    private SimplePhoneNumberInputView workPhoneInputView;
    
    SimplePhoneNumberInputView homePhoneInputView;
    
    private SelectorView mobilePhoneOperatorSelectorView;
    
    /**
     * Only creates the empty validator lists. No view or output exists yet at this point.
     */
    public CardApplicationsFullForm5Activity() {
        nameValidators = new ArrayList<>();
        phoneValidators = new ArrayList<>();
        mobilePhoneValidators = new ArrayList<>();
    }
    
    @Override
    public final void applySavedData(final BaseOutputBean output, final BaseOutputBean nsoOutput) {
        // The cast assumes the saved output is a CardApplicationFullFormShopAndMiles6MobileOutput,
        // and any other type throws ClassCastException. nsoOutput is not used here.
        this.output = (CardApplicationFullFormShopAndMiles6MobileOutput)output;
    }
    
    @Override
    public final void initFromBundle(final Bundle savedInstanceState) {
        super.initFromBundle(savedInstanceState);
        // createContentView copies these lists into the views with addAll. They must be filled before it
        // runs, or the views get no validators from them.
        this.nameValidators.add(new TurkishTextPatternValidator(TurkishTextPatternValidator.patternLetters, this.getResources().getString(R.string.card_applications_full_form1_aplha_and_space_validation_message)));
        this.nameValidators.add(new Validator(this.getResources().getString(R.string.please_enter)));
        this.phoneValidators.add(new PhoneNumberStrictValidator(this.getResources().getString(R.string.err_phone_num_start_zero_message), this.getResources().getString(R.string.err_phone_num_length_message), this.getResources().getString(R.string.please_enter_value)));
        this.phoneValidators.add(new LandLineNumberValidator(this.getResources().getString(R.string.phone_input_view_phone_number_lenght_must_be_ten_digit_and_start_value_except_0_or_5_err)));
        // The mobile list differs from the landline list: its empty message is please_enter rather
        // than please_enter_value, and a MobileNumberValidator validator replaces LandLineNumberValidator.
        this.mobilePhoneValidators.add(new PhoneNumberStrictValidator(this.getResources().getString(R.string.err_phone_num_start_zero_message), this.getResources().getString(R.string.err_phone_num_length_message), this.getResources().getString(R.string.please_enter)));
        this.mobilePhoneValidators.add(new MobileNumberValidator(this.getResources().getString(R.string.mobile_phone_tr_area_code_validation_message)));
    }
    
    @Override
    public final IntValued getHowToType() {
        // The value comes from the saved output through HowToType.fromValue, so this needs output
        // to be set already.
        return HowToType.fromValue(this.output.getFullFormHowToType());
    }
    
    @Override
    public final View createContentView() {
        // The layout is inflated with no parent, and the finished tree is returned at the end of
        // this method.
        this.rootView = (ViewGroup)this.getLayoutInflater().inflate(R.layout.activity_card_applications_full_form5, null);
        this.mobilePhoneInputView = (SimplePhoneNumberInputView)this.rootView.findViewById(R.id.mobilePhoneInputView);
        this.mobilePhoneOperatorSelectorView = (SelectorView)this.rootView.findViewById(R.id.mobilePhoneOperatorSelectorView);
        this.workPhoneInputView = (SimplePhoneNumberInputView)this.rootView.findViewById(R.id.workPhoneInputView);
        this.homePhoneInputView = (SimplePhoneNumberInputView)this.rootView.findViewById(R.id.homePhoneInputView);
        this.tcknInputView = (TCKNInputView)this.rootView.findViewById(R.id.tcknInputView);
        this.birthdayDatePickerView = (DatePickerView)this.rootView.findViewById(R.id.birthdayDatePickerView);
        this.birthPlaceInputView = (SimpleInputView)this.rootView.findViewById(R.id.birthPlaceSimpleInputView);
        this.fatherNameInputView = (SimpleInputView)this.rootView.findViewById(R.id.fatherNameSimpleInputView);
        this.motherNameInputView = (SimpleInputView)this.rootView.findViewById(R.id.motherNameSimpleInputView);
        this.genderSelectorView = (SelectorView)this.rootView.findViewById(R.id.genderSelectorView);
        this.surnameInputView = (SimpleInputView)this.rootView.findViewById(R.id.surnameSimpleInputView);
        this.nameInputView = (SimpleInputView)this.rootView.findViewById(R.id.nameSimpleInputView);
        this.relationshipSelectorView = (SelectorView)this.rootView.findViewById(R.id.relationshipWithIncomeOwnerSelectorView);
        this.explanationPrefilledView = (PrefilledSimpleView)this.rootView.findViewById(R.id.explanationPrefilledSimpleView);
        this.contentLayout = (LinearLayout)this.rootView.findViewById(R.id.contentLayout);
        // All three selectors use the same common list type. Each one gets its own list from
        // output and its own path, which ends in relationship, gender or operator.
        CardApplicationHelper.setupSelector(this ,this.relationshipSelectorView, this.output.getRelationshipList(), CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/applyform5/relationship");
        CardApplicationHelper.setupSelector(this ,this.genderSelectorView, this.output.getGenderList(), CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/applyform5/gender");

        // Stored language preference, falling back to Turkish when none is set
        final String preferencesName = PreferenceStore2.customPreferenceName;
        // With no stored preference name, the fixed "com.solrotro.preferences" file is read. Mode 0
        // is MODE_PRIVATE.
        final String language = (preferencesName == null ? this.getSharedPreferences("com.solrotro.preferences", 0) : this.getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
        // The picker locale follows the stored language. A stored "en" gives new Locale("en"),
        // while a missing or empty value gives Locale("tr").
        this.birthdayDatePickerView.initDialog(this, SessionManager.getInstance().getCalendar(), new Locale(TextUtils.isEmpty(language) ? "tr" : language));
        // The selectable birthday range runs from output's start year up to its end year.
        this.birthdayDatePickerView.setMaxDate(this.output.getEndYear());
         this.birthdayDatePickerView.setMinDate(this.output.getStartYear());
        this.birthdayDatePickerView.setCheckWorkingDay(false);

        CardApplicationHelper.setupSelector(this ,this.mobilePhoneOperatorSelectorView, this.output.getOperatorTypeList(), CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/applyform5/operator");
        this.homePhoneInputView.setLabelText(this.getResources().getString(R.string.card_applications_full_form1_home_phones));
        this.workPhoneInputView.setLabelText(this.getResources().getString(R.string.card_applications_full_form1_work_phones));
        this.mobilePhoneInputView.setLabelText(this.getResources().getString(R.string.card_applications_full_form1_mobile_phones));
        // Country-code editing is turned off on all three phone views. onSubmit still reads
        // getCountryCode from each of them.
        this.homePhoneInputView.setEnabledCountryCode(false);
        this.workPhoneInputView.setEnabledCountryCode(false);
        this.mobilePhoneInputView.setEnabledCountryCode(false);
        // Each view's list is created if it is missing. It then receives the same Validator
        // objects, not copies, so all four name fields run the letter-pattern check and then the
        // non-empty check in that order.
        if (this.nameInputView.validators == null) {
            this.nameInputView.validators = new ArrayList<>();
        }
        this.nameInputView.validators.addAll(this.nameValidators);
        if (this.surnameInputView.validators == null) {
            this.surnameInputView.validators = new ArrayList<>();
        }
        this.surnameInputView.validators.addAll(this.nameValidators);
        if (this.motherNameInputView.validators == null) {
            this.motherNameInputView.validators = new ArrayList<>();
        }
        this.motherNameInputView.validators.addAll(this.nameValidators);
        if (this.fatherNameInputView.validators == null) {
            this.fatherNameInputView.validators = new ArrayList<>();
        }
        this.fatherNameInputView.validators.addAll(this.nameValidators);
        // Birth place and TCKN get only a fresh non-empty check through addValidator, with no
        // letter-pattern rule.
        this.birthPlaceInputView.addValidator(new Validator(this.getResources().getString(R.string.please_enter)));
        this.tcknInputView.addValidator(new Validator(this.getResources().getString(R.string.please_enter)));
        if (this.homePhoneInputView.validators == null) {
            this.homePhoneInputView.validators = new ArrayList<>();
        }
        // Home and work share the landline rules, while mobile gets the mobile-specific list.
        this.homePhoneInputView.validators.addAll(this.phoneValidators);
        if (this.workPhoneInputView.validators == null) {
            this.workPhoneInputView.validators = new ArrayList<>();
        }
        this.workPhoneInputView.validators.addAll(this.phoneValidators);
        if (this.mobilePhoneInputView.validators == null) {
            this.mobilePhoneInputView.validators = new ArrayList<>();
        }
        this.mobilePhoneInputView.validators.addAll(this.mobilePhoneValidators);
        // Home and work start out as not validatable, so an empty home or work number is not
        // checked. The mobile view is not changed here.
        this.homePhoneInputView.setIsValidatableComponent(false);
        this.workPhoneInputView.setIsValidatableComponent(false);
        // The listener stored in newThumbRating turns validation back on only once the field holds
        // a number. For example, typing a home number and leaving the field makes it validatable,
        // and clearing it turns validation off again.
        this.homePhoneInputView.newThumbRating = new ViewWithErrorView.FocusValidationListener() {
            @Override
            public void onFocusValidated(final boolean isFromProgrammatic) {
                // Focus events raised by code are ignored, so only the user's own focus changes
                // switch validation on or off.
                if (!isFromProgrammatic) {
                    CardApplicationsFullForm5Activity.this.homePhoneInputView.setIsValidatableComponent(!ActivityHelper.isEmpty(CardApplicationsFullForm5Activity.this.homePhoneInputView.getPhoneNumber()));
                }
            }
        };
        this.workPhoneInputView.newThumbRating = new ViewWithErrorView.FocusValidationListener() {
            @Override
            public void onFocusValidated(final boolean isFromProgrammatic) {
                if (!isFromProgrammatic) {
                    CardApplicationsFullForm5Activity.this.workPhoneInputView.setIsValidatableComponent(!ActivityHelper.isEmpty(CardApplicationsFullForm5Activity.this.workPhoneInputView.getPhoneNumber()));
                }
            }
        };
        return this.rootView;
    }
    
    @Override
    public final void onLayoutReady(final Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // Any exception from the tracking call, or from reading output, is dropped so that opening
        // the screen still goes ahead.
        try {
            AnalyticsTracker.trackEvent(this, "KK_OPEN_EVENT", "Kart Ba\u015fvuru Form", this.output.getBasvurulanKartNo(), null);
        }
        catch (Exception ex) {}
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The close event is sent after super.onDestroy, and a failure here is swallowed the same
        // way as in onLayoutReady.
        try {
            AnalyticsTracker.trackEvent(this, "KK_CLOSE_EVENT", "Kart Ba\u015fvuru Form", this.output.getBasvurulanKartNo(), null);
        }
        catch (Exception ex) {}
    }
    
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result is handled. Cancelled results leave all the selectors unchanged.
        if (resultCode == RESULT_OK) {
            // The selection screen leaves its result in SessionStore. All three values are read
            // before requestCode is checked, so this happens for any OK result.
            final Object selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
            final int selectedItemPosition = ((Integer)SessionStore.get(CardSelectionKeys.SELECTED_INDEX)).intValue();
            final Object category = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
            // The request code picks the selector to update: 1111 is relationship, 1112 is gender
            // and 1113 is operator. Any other code reads the values but applies nothing.
            if (requestCode == 1111) {
                ActivityHelper.applySelection(this.relationshipSelectorView, selectedItem, category, selectedItemPosition);
            }
            else if (requestCode == 1112) {
                ActivityHelper.applySelection(this.genderSelectorView, selectedItem, category, selectedItemPosition);
            }
            else if (requestCode == 1113) {
                ActivityHelper.applySelection(this.mobilePhoneOperatorSelectorView, selectedItem, category, selectedItemPosition);
            }
        }
    }
    
    @Override
    protected final void onSubmit() {
        // Selector choices are turned into strings by CardApplicationHelper before they are placed in the
        // request.
        final String relationship = CardApplicationHelper.selectedCode(this.relationshipSelectorView.getDataObject());
        final String name = this.nameInputView.getValue();
        final String surname = this.surnameInputView.getValue();
        final String gender = CardApplicationHelper.selectedCode(this.genderSelectorView.getDataObject());
        final String motherName = this.motherNameInputView.getValue();
        final String fatherName = this.fatherNameInputView.getValue();
        final String birthPlace = this.birthPlaceInputView.getValue();
        final String birthdayDate = this.birthdayDatePickerView.getValue();
        final String tckn = this.tcknInputView.getValue();
        // Home and work stay null unless a number was entered, so an empty optional phone is sent
        // as null rather than as an empty PhoneNumInput.
        PhoneNumInput homePhone = null;
        if (!ActivityHelper.isEmpty(this.homePhoneInputView.getPhoneNumber())) {
            homePhone = new PhoneNumInput();
            homePhone.countryCode = this.homePhoneInputView.getCountryCode();
            homePhone.phoneNum = this.homePhoneInputView.getPhoneNumber();
        }
        PhoneNumInput workPhone = null;
        if (!ActivityHelper.isEmpty(this.workPhoneInputView.getPhoneNumber())) {
            workPhone = new PhoneNumInput();
            workPhone.countryCode = this.workPhoneInputView.getCountryCode();
            workPhone.phoneNum = this.workPhoneInputView.getPhoneNumber();
        }
        final String operator = CardApplicationHelper.selectedCode(this.mobilePhoneOperatorSelectorView.getDataObject());
        // Unlike home and work, the mobile phone is always wrapped, even when its number is empty.
        final PhoneNumInput mobilePhone = new PhoneNumInput();
        mobilePhone.countryCode = this.mobilePhoneInputView.getCountryCode();
        mobilePhone.phoneNum = this.mobilePhoneInputView.getPhoneNumber();
        final CardApplicationFullFormGskIdMobileInput input = new CardApplicationFullFormGskIdMobileInput();
        // The card number and group are carried over from the previous step's output rather than
        // read from this screen.
        input.setBasvurulanKartNo(this.output.getBasvurulanKartNo());
        input.setBasvurulanKartGrup(this.output.getBasvurulanKartGrup());
        input.setGelirSaglayanKisiIleIliski(relationship);
        input.setTextfieldAd(name);
        input.setTextfieldSoyad(surname);
        input.setCinsiyet(gender);
        input.setAnneAdi(motherName);
        input.setBabaAdi(fatherName);
        input.setDogumYeri(birthPlace);
        input.setDatedogumTarihiItemValue(birthdayDate);
        input.setVatandaslikNumarasi(tckn);
        input.setGskEvTelTelno(homePhone);
        input.setGskIsTelTelno(workPhone);
        input.setCepTelefonuOperatoru(operator);
        input.setCepTelefonuNo(mobilePhone);
        // The assembled input goes to the confirm page with the gskconfirm path. This screen does
        // not post the request itself.
        new AccountDetailNavigator(new WeakReference<>(this)).launchConfirmPage("cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/applyform5/gskconfirm", null, input, null, null, null, true);
    }
}
