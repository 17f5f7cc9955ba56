/*
 * Drives one step of a card application form: the page data given to applySavedData fills
 * working-type, phone, address and email selectors, and the values the user picks are sent on to
 * the next route. createContentView sets each selector up through
 * CardApplicationHelper.setupSelector or, when the customer has no entries of that kind, gives it
 * a click listener that opens a warning dialog leading to a page for adding one. Results come back
 * through onActivityResult, which reads SessionStore, then applies the pick or replaces a list in
 * output and rebuilds that selector. The output object is shared state: a working type listed in
 * getNotWorkingTypeCodeList makes the work phone and work address fields optional, and a mobile or
 * home phone value makes the other phone optional.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.InstantNewAddressPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.InstantNewPhonePageOutput;
import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.applications.card.CardApplicationsFullForm2MobileInput;
import com.solrotro.pfm.output.applications.card.CardApplicationsFullForm1MobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewPhoneNumberMobileOutput;
import com.solrotro.pfm.output.profile.AddressEntryOutput;
import com.solrotro.pfm.output.profile.NewPhoneNumberEntryOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.ActivityHelper;
import app.core.AddressEntryBinding;
import app.core.AnalyticsTracker;
import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import app.core.IntValued;
import app.core.PhoneNumberEntryRequest;
import app.core.PhoneNumberStrictValidator;
import app.core.SessionStore;
import app.core.TurkishTextPatternValidator;
import app.core.Validator;
import o.LandLineNumberValidator;
import o.MobileNumberValidator;
import o.CardApplicationHelper;

/**
 * Keeps one selector view per form field plus the page data in output. Every setup, result and
 * submit method reads output, so output must be assigned through applySavedData before
 * createContentView runs.
 */
public class CardApplicationsFullForm1Activity extends BaseTransactionEntryActivity {
    /**
     * Filled in onLayoutReady with two entries: a letters-pattern check carrying the
     * alphabet-and-space message, then a Validator carrying the name-and-surname message.
     */
    private final ArrayList<Validator> nameValidators = new ArrayList<>();
    /**
     * Filled in onLayoutReady with a strict phone-number check (start-with-zero, length and
     * please-enter messages), followed by a LandLineNumberValidator.
     */
    private final ArrayList<Validator> phoneValidators = new ArrayList<>();
    /**
     * Filled in onLayoutReady with the same strict phone-number check, followed by a
     * MobileNumberValidator carrying the area-code message.
     */
    private final ArrayList<Validator> mobileValidators = new ArrayList<>();
    private SelectorView workingTypesSelectorView;
    private SelectorView homeAddressSelectorView;
    private SelectorView workAddressSelectorView;
    private SelectorView emailSelectorView;
    private SelectorView homePhonesSelectorView;
    private SelectorView workPhonesSelectorView;
    private SelectorView mobilePhonesSelectorView;
    /**
     * Made visible in createContentView only when output has lighting text.
     */
    private CheckBoxSelectorView checkBoxSelectorView;
    private ViewGroup rootView;
    /**
     * Set only in showNoAddressDialog's success callback. Result code 96 reads it to decide
     * whether the returned address list replaces the home list or the work list.
     */
    boolean isHomeAddressRequest = false;
    /**
     * Set to true by the home phone field's dialog listener and to false by the work phone
     * field's. Result code 100 reads it to decide which selector gets the returned phone list.
     */
    boolean isHomePhoneRequest = false;
    /**
     * Page data cast in applySavedData. It also holds state that changes on this page, such as the
     * worker-group flag and the lists replaced after the user adds a new phone, address or email.
     */
    CardApplicationsFullForm1MobileOutput output;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        super.applySavedData(baseOutputBean, baseOutputBean2);
        // The first bean is taken as this form's output. The second is only passed on to the base
        // class.
        output = (CardApplicationsFullForm1MobileOutput) baseOutputBean;
        // Writes a fixed marker string into the application-wide isBrowsable field each time saved
        // data is applied.
        GBApplication.isBrowsable = "garanti.ccapplystart";
    }

    @Override
    public final IntValued getHowToType() {
        // Reads output, so it depends on applySavedData having run. The output's full-form how-to
        // value is mapped with HowToType.fromValue.
        return HowToType.fromValue(this.output.getFullFormHowToType());
    }

    @Override
    public final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        // Each call adds two validators to each of the three lists, and every message is read from
        // resources at that moment.
        nameValidators.add(new TurkishTextPatternValidator(TurkishTextPatternValidator.patternLetters, getResources().getString(R.string.card_applications_full_form1_aplha_and_space_validation_message)));
        nameValidators.add(new Validator(
                getResources().getString(R.string.card_applications_full_form1_name_and_surname_phone_validation_message)));
        phoneValidators.add(new PhoneNumberStrictValidator(getResources().getString(R.string.err_phone_num_start_zero_message),
                getResources().getString(R.string.err_phone_num_length_message), getResources().getString(R.string.please_enter)));
        phoneValidators.add(new LandLineNumberValidator(
                getResources().getString(R.string.phone_input_view_phone_number_lenght_must_be_ten_digit_and_start_value_except_0_or_5_err)));
        mobileValidators.add(new PhoneNumberStrictValidator(getResources().getString(R.string.err_phone_num_start_zero_message),
                getResources().getString(R.string.err_phone_num_length_message), getResources().getString(R.string.please_enter)));
        mobileValidators.add(new MobileNumberValidator(getResources().getString(R.string.mobile_phone_tr_area_code_validation_message)));
    }

    @Override
    public final View createContentView() {
        // Every selector field is looked up from this root before any setup, because the
        // worker-group logic below and onActivityResult use these fields.
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_card_application_full_form1, null);
        emailSelectorView = rootView.findViewById(R.id.cardApplicationsFormEmailSelectorView);
        workAddressSelectorView = rootView.findViewById(R.id.cardApplicationsForm1WorkAddressSelectorView);
        homeAddressSelectorView = rootView.findViewById(R.id.cardApplicationsForm1HomeAddressSelectorView);
        workPhonesSelectorView = rootView.findViewById(R.id.cardApplicationsForm1WorkPhonesSelectorView);
        homePhonesSelectorView = rootView.findViewById(R.id.cardApplicationsForm1HomePhonesSelectorView);
        mobilePhonesSelectorView = rootView.findViewById(R.id.cardApplicationsForm1MobilePhonesSelectorView);
        workingTypesSelectorView = rootView.findViewById(R.id.cardApplicationsForm1WorkingTypesSelectorView);
        checkBoxSelectorView = rootView.findViewById(R.id.cardApplicationsForm1CheckBoxSelectorView);

        // The working type is set up first because the worker-group decision that follows reads
        // this selector's data object.
        CardApplicationHelper
                .setupSelector(this, workingTypesSelectorView,
                        output.getWorkTypesList(),
                        CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(),
                        "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/workingtype");

        // A working type whose code is in the not-working list takes the applicant out of the
        // worker group. An empty list or no preselected working type keeps them in it.
        if (!ActivityHelper
                .isEmpty(output.getNotWorkingTypeCodeList())
                && workingTypesSelectorView.getDataObject() != null) {
            String tagValueFromDetailLabel =
                    CardApplicationHelper
                            .selectedCode(workingTypesSelectorView.getDataObject());
            // The loop sets true on each non-match and false on a match, then jumps i to the list
            // size to stop. The flag therefore ends false exactly when some code equals the
            // selection. Example: with the list ["A","B"] and selection "B", i=0 sets true and i=1
            // sets false and stops. With selection "C", the flag ends true.
            for (int i = 0; i < output.getNotWorkingTypeCodeList().size(); i++) {
                if (output.getNotWorkingTypeCodeList().get(i).equals(tagValueFromDetailLabel)) {
                    output.setWorkerGroup(false);
                    i = output.getNotWorkingTypeCodeList().size();
                } else
                    output.setWorkerGroup(true);
            }
        } else
            output.setWorkerGroup(true);

        // The mobile phone selector is always built from the customer's list, with no dialog
        // fallback, unlike the other phone and address fields.
        CardApplicationHelper
                .setupSelector(this, mobilePhonesSelectorView,
                        output.getCustomerMobilePhoneList(),
                        CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(),
                        "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/mobilephone");

        homeAddressSelectorView.setOnClickListener(null);

        // When home phones exist, the selector is built from them. Otherwise a click opens the
        // no-phone dialog after marking the request as coming from the home field, so the phone
        // list returned later goes to this selector.
        if (output.getCustomerHomePhoneList() != null && !output.getCustomerHomePhoneList().isEmpty()) {
            CardApplicationHelper
                    .setupSelector(this, homePhonesSelectorView,
                            output.getCustomerHomePhoneList(),
                            CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(),
                            "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/homephone");
        } else
            homePhonesSelectorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    isHomePhoneRequest = true;
                    hideKeyboard();
                    showNoPhoneDialog(CardApplicationsFullForm1Activity.this);
                }
            });

        // Work phone, home address, work address and email follow one pattern: clear the click
        // listener, then either build the selector or attach a dialog for adding an entry. Each is
        // a separate method so onActivityResult can rebuild one field after its list changes.
        setupWorkPhoneSelector();
        setupHomeAddressSelector();
        setupWorkAddressSelector();
        setupEmailSelector();

        // Tapping the checkbox label opens the common manifest page, titled from resources, with
        // the lighting text as its content.
        if (output.getKvkkLightingText() != null) {
            checkBoxSelectorView.setVisibility(View.VISIBLE);
            checkBoxSelectorView.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
                @Override
                public void onLabelClick(CheckBoxSelectorView uiComponentCheckSelector) {
                    ManifestInitializationParameters manifestInitializationParameters = new ManifestInitializationParameters();
                    manifestInitializationParameters.activityTitle = getString(R.string.card_applications_full_form1_kvkk_page_header);
                    manifestInitializationParameters.contentText = output.getKvkkLightingText();

                    new AccountDetailNavigator(new WeakReference<>(CardApplicationsFullForm1Activity.this))
                            .launchServiceOrNavigate("cs//common/manifest", manifestInitializationParameters, false);
                }
            });
        }


        // Work phone and work address count toward validation only for the worker group computed
        // above.
        workPhonesSelectorView.setIsValidatableComponent(output.isWorkerGroup());
        workAddressSelectorView.setIsValidatableComponent(output.isWorkerGroup());

        // When the web list is required, the email selector becomes validatable and gets a
        // please-choose-one validator. setupEmailSelector uses the same flag to decide whether to
        // take the dialog path.
        if (output.isWebListRequired()) {
            this.emailSelectorView.setIsValidatableComponent(true);
            this.emailSelectorView
                    .addValidator(new Validator(getResources().getString(R.string.please_choose_one)));
        } else {
            this.emailSelectorView.setIsValidatableComponent(false);
        }

        // Only one of mobile and home phone needs a value, so whichever one already has a
        // preselection makes the other optional. Example: with a mobile preselected and no home
        // phone, home phone is not required and mobile is. If both are preselected, neither is
        // marked required.
        if (mobilePhonesSelectorView.getDataObject() != null) {
            homePhonesSelectorView.setIsValidatableComponent(false);
        } else {
            homePhonesSelectorView.setIsValidatableComponent(true);
        }
        if (homePhonesSelectorView.getDataObject() != null) {
            mobilePhonesSelectorView.setIsValidatableComponent(false);
        } else {
            mobilePhonesSelectorView.setIsValidatableComponent(true);
        }

        try {
            // The open event carries the applied card number from output, and the matching close
            // event is sent in onDestroy.
            AnalyticsTracker.trackEvent(this, "KK_OPEN_EVENT", "Kart Başvuru Form",
                    output.getBasvurulanKartNo(), null);
        } catch (Exception e) {
            // tracking failures must not break the form
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Reads output for the card number, mirroring the open event sent at the end of
            // createContentView.
            AnalyticsTracker.trackEvent(this, "KK_CLOSE_EVENT", "Kart Başvuru Form",
                    output.getBasvurulanKartNo(), null);
        } catch (Exception e) {
            // tracking failures must not break the form
        }
    }

    /**
     * Rebuilds the work phone field from output's current list. It runs during setup, after a
     * working-type result and after result code 100 delivers phones for the work field.
     */
    private void setupWorkPhoneSelector() {
        // Removes any listener left by an earlier call, so a rebuild after new phones arrive does
        // not keep the no-phone dialog attached.
        workPhonesSelectorView.setOnClickListener(null);

        // A null or empty list takes the dialog path. That listener sets isHomePhoneRequest to
        // false so the added phones come back to this field.
        if (output.getCustomerWorkPhoneList() != null && !output.getCustomerWorkPhoneList().isEmpty()) {
            CardApplicationHelper
                    .setupSelector(this, workPhonesSelectorView,
                            output.getCustomerWorkPhoneList(),
                            CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(),
                            "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/workphone");
        } else
            workPhonesSelectorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    isHomePhoneRequest = false;
                    hideKeyboard();
                    showNoPhoneDialog(CardApplicationsFullForm1Activity.this);
                }
            });
    }

    /**
     * Same pattern as the work phone field, but for home addresses with the customer-address
     * selection type. The dialog is opened with isHomeAddress true.
     */
    private void setupHomeAddressSelector() {
        homeAddressSelectorView.setOnClickListener(null);

        if (output.getCustomerHomeAddressList() != null && !output.getCustomerHomeAddressList().isEmpty())
            CardApplicationHelper
                    .setupSelector(this, homeAddressSelectorView,
                            output.getCustomerHomeAddressList(),
                            CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(),
                            "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/homeaddress");
        else
            homeAddressSelectorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    hideKeyboard();
                    showNoAddressDialog(CardApplicationsFullForm1Activity.this, true);
                }
            });
    }

    /**
     * Mirror of setupHomeAddressSelector for the work address list, opening the dialog with
     * isHomeAddress false. It is also rerun when the working type changes and when result code 96
     * brings a work address list.
     */
    private void setupWorkAddressSelector() {
        workAddressSelectorView.setOnClickListener(null);

        if (output.getCustomerWorkAddressList() != null && !output.getCustomerWorkAddressList().isEmpty())
            CardApplicationHelper
                    .setupSelector(this, workAddressSelectorView,
                            output.getCustomerWorkAddressList(),
                            CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(),
                            "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/workaddress");
        else
            workAddressSelectorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    hideKeyboard();
                    showNoAddressDialog(CardApplicationsFullForm1Activity.this, false);
                }
            });
    }

    private void setupEmailSelector() {
        emailSelectorView.setOnClickListener(null);

        // The dialog path is taken only when email is required and the web list is null or empty.
        // When email is optional, the selector is built from the list even if that list is empty.
        if (this.output.isWebListRequired()
                && (this.output.getCustomerWebList() == null || this.output.getCustomerWebList().isEmpty())) {
            emailSelectorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    hideKeyboard();
                    showNoEmailDialog(CardApplicationsFullForm1Activity.this);
                }
            });
        } else
            CardApplicationHelper
                    .setupSelector(this, emailSelectorView,
                            output.getCustomerWebList(),
                            CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(),
                            "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/email");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String workType;
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK results are handled. The picked item, its index and its container are
        // read from SessionStore before dispatching on the request code, and a missing index
        // becomes -1.
        if (resultCode == RESULT_OK) {
            Object selectedValue = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
            Integer num = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
            int selectedIndex = num == null ? -1 : num.intValue();
            Object selectedData = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
            // The 1111 result is applied to the working-type selector. The worker group is then
            // recomputed with the same loop as in createContentView, the two work fields are
            // rebuilt and their validatable flags are updated.
            if (requestCode == 1111) {
                if (selectedValue != null && selectedData != null) {
                    ActivityHelper
                            .applySelection(this.workingTypesSelectorView, selectedValue, selectedData, selectedIndex);
                    workType = CardApplicationHelper.selectedCode(selectedValue);
                    if (!ActivityHelper
                            .isEmpty(this.output.getNotWorkingTypeCodeList())) {
                        for (int index = 0; index < this.output.getNotWorkingTypeCodeList().size(); index++) {
                            if (this.output.getNotWorkingTypeCodeList().get(index).equals(workType)) {
                                output.setWorkerGroup(false);
                                index = output.getNotWorkingTypeCodeList().size();
                            } else {
                                output.setWorkerGroup(true);
                            }
                        }
                    } else
                        output.setWorkerGroup(true);

                    // The work selectors are rebuilt before the flags are set, so each rebuilt
                    // field ends up with the current worker-group state.
                    setupWorkAddressSelector();
                    setupWorkPhoneSelector();
                    workPhonesSelectorView.setIsValidatableComponent(output.isWorkerGroup());
                    workAddressSelectorView.setIsValidatableComponent(output.isWorkerGroup());
                    // On leaving the worker group, the work phone and work address selectors are
                    // cleared as well as made optional, so values chosen under the previous
                    // working type are not left in place.
                    if (!output.isWorkerGroup()) {
                        workPhonesSelectorView.clear();
                        workAddressSelectorView.clear();
                        return;
                    }
                }
            } else if (requestCode == 1112) {
                if (selectedValue != null && selectedData != null) {
                    ActivityHelper
                            .applySelection(this.mobilePhonesSelectorView, selectedValue, selectedData, selectedIndex);
                    this.homePhonesSelectorView.setIsValidatableComponent(false);
                    return;
                }
            } else if (requestCode == 1113) {
                if (selectedValue != null && selectedData != null) {
                    ActivityHelper
                            .applySelection(this.homePhonesSelectorView, selectedValue, selectedData, selectedIndex);
                    this.mobilePhonesSelectorView.setIsValidatableComponent(false);
                    return;
                }
            } else if (requestCode == 1114) {
                if (selectedValue != null && selectedData != null) {
                    ActivityHelper
                            .applySelection(this.workPhonesSelectorView, selectedValue, selectedData, selectedIndex);
                    return;
                }
            } else {
                if (requestCode == 100) {
                    // This is the result of the new-phone page opened from showNoPhoneDialog. The
                    // returned list goes to the home phone selector when that field opened the
                    // dialog, and otherwise replaces the work phone list and rebuilds that selector.
                    InstantNewPhoneNumberMobileOutput instantNewPhoneNumberMobileOutput =
                            (InstantNewPhoneNumberMobileOutput) SessionStore
                                    .get("INSTANT_NEW_PHONE_OUTPUT_OP_TAG");
                    // For the home field, the list is used only when it is non-empty. For the work
                    // field, it replaces output's list even when null or empty, and
                    // setupWorkPhoneSelector then falls back to the dialog listener.
                    final List<ComboOutputData> list = instantNewPhoneNumberMobileOutput.phoneList;
                    if (this.isHomePhoneRequest) {
                        if (list != null && !list.isEmpty()) {
                            homePhonesSelectorView.setOnClickListener(null);
                            CardApplicationHelper
                                    .setupSelector(this, homePhonesSelectorView,
                                            list,
                                            CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(),
                                            "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/homephone");
                        }
                        return;
                    }
                    this.output.setCustomerWorkPhoneList(list);
                    setupWorkPhoneSelector();
                    return;
                }
                // 1115 and 1116 apply home and work address picks and 1117 applies an email pick.
                // Each acts only when both the value and its container are non-null.
                if (requestCode == 1115) {
                    if (selectedValue != null) {
                        if (selectedData != null) {
                            ActivityHelper
                                    .applySelection(this.homeAddressSelectorView, selectedValue, selectedData, selectedIndex);
                            return;
                        }
                    }
                } else {
                    // 96 reads a new address list from SessionStore, stores it as the home or work
                    // list according to isHomeAddressRequest, and rebuilds the matching selector.
                    if (requestCode == 96) {
                        InstantNewAddressMobileOutput instantNewAddressMobileOutput =
                                (InstantNewAddressMobileOutput) SessionStore
                                        .get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG");
                        final List<CustomerAddressMobileOutput> list2 =
                                instantNewAddressMobileOutput.addressList;
                        if (this.isHomeAddressRequest) {
                            this.output.setCustomerHomeAddressList(list2);
                            setupHomeAddressSelector();
                            return;
                        }
                        this.output.setCustomerWorkAddressList(list2);
                        setupWorkAddressSelector();
                        return;
                    }
                    if (requestCode == 1116) {
                        if (selectedValue != null) {
                            if (selectedData != null) {
                                ActivityHelper
                                        .applySelection(this.workAddressSelectorView, selectedValue, selectedData, selectedIndex);
                                return;
                            }
                        }
                    } else if (requestCode == 1117) {
                        if (selectedValue != null) {
                            if (selectedData != null) {
                                ActivityHelper
                                        .applySelection(this.emailSelectorView, selectedValue, selectedData, selectedIndex);
                                return;
                            }
                        }
                    } else if (requestCode == 95) {
                        InstantNewEmailAddressMobileOutput instantNewEmailAddressMobileOutput =
                                (InstantNewEmailAddressMobileOutput) SessionStore
                                        .get("INSTANT_NEW_EMAIL_OUTPUT_OP_TAG");
                        final List<ComboOutputData> list3 =
                                instantNewEmailAddressMobileOutput.mailList;
                        this.output.setCustomerWebList(list3);
                        setupEmailSelector();
                    }
                }
            }
        }
    }

    @Override
    protected final void onSubmit() {
        // The submit button calls this only after the form's validation passes. Which fields count
        // depends on the validatable flags set above.
        submitApplication(CardApplicationsFullForm1Activity.this);
    }

    /**
     * Builds an OK/cancel warning about having no fixed phone. The warning-image flag is added
     * only when the dialog has an arguments bundle.
     */
    static void showNoPhoneDialog(final CardApplicationsFullForm1Activity activity) {
        final GTDialog dialog = GTDialog.newInstanceWithButtons(
                activity.getResources().getString(R.string.warning),
                activity.getResources().getString(R.string.err_no_fixedphone_define_fixedphone),
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                GTDialog.GTDialogType.DEFAULT,
                activity.getResources().getString(R.string.ok),
                activity.getResources().getString(R.string.cancel));
        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }

        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public final void onButtonClick(int which) {
                // A value of -1 starts a PhoneNumberEntryRequest through the navigator and
                // returns. Any other value dismisses the dialog.
                if (which == -1) {
                    new AccountDetailNavigator(new WeakReference<>(activity))
                            .launch(null, new PhoneNumberEntryRequest(),
                                    new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public final void onSuccess(BaseOutputBean baseOutputBean) {
                                            // The entry service's result is cast to
                                            // NewPhoneNumberEntryOutput and wrapped for the
                                            // new-phone page with includeMobilePhonesForReturnList
                                            // set to false.
                                            NewPhoneNumberEntryOutput phoneNumberEntryOutput =
                                                    (NewPhoneNumberEntryOutput) baseOutputBean;
                                            InstantNewPhonePageOutput phonePageOutput = new InstantNewPhonePageOutput();
                                            phonePageOutput.entryOutput = phoneNumberEntryOutput;
                                            phonePageOutput.includeMobilePhonesForReturnList = false;
                                            new AccountDetailNavigator(new WeakReference<>(activity))
                                                    .launchServiceOrNavigate("cs//instant/phoneNumber/new", phonePageOutput, false);
                                        }
                                    }, null,
                                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    return;
                }
                dialog.dismiss();
            }
        };
        if (activity != null) {
            // Shown with a tag that differs from those of the address and email dialogs.
            dialog.show(activity.getSupportFragmentManager(), "NO_PHONE_ERROR_DIALOG");
        }
    }

    /**
     * Same dialog shape as the phone warning. isHomeAddress decides which of the two operation
     * flags the new-address page receives.
     */
    static void showNoAddressDialog(final CardApplicationsFullForm1Activity activity, final boolean isHomeAddress) {
        final GTDialog dialog = GTDialog.newInstanceWithButtons(
                activity.getResources().getString(R.string.warning),
                activity.getResources().getString(R.string.err_no_address_define_address_hgs),
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                GTDialog.GTDialogType.DEFAULT,
                activity.getResources().getString(R.string.ok),
                activity.getResources().getString(R.string.cancel));
        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }

        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public final void onButtonClick(int which) {
                if (which == -1) {
                    // The address entry service runs first, and its AddressEntryOutput becomes the
                    // entryOutput of the new-address page parameters.
                    new AccountDetailNavigator(new WeakReference<>(activity))
                            .launch(null, new AddressEntryBinding(),
                                    new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public final void onSuccess(BaseOutputBean baseOutputBean) {
                                            AddressEntryOutput addressEntryOutput =
                                                    (AddressEntryOutput) baseOutputBean;
                                            final InstantNewAddressPageInitializationParameters addressPageInitializationParameters =
                                                    new InstantNewAddressPageInitializationParameters();
                                            addressPageInitializationParameters.isHomeAddressOperation = isHomeAddress;
                                            addressPageInitializationParameters.isWorkAddressOperation = !isHomeAddress;
                                            // The activity flag is written only here, after the
                                            // entry service succeeds, so result code 96 follows
                                            // the field whose dialog led to the latest successful
                                            // launch.
                                            activity.isHomeAddressRequest = isHomeAddress;
                                            addressPageInitializationParameters.entryOutput = addressEntryOutput;
                                            new AccountDetailNavigator(new WeakReference<>(activity))
                                                    .launchServiceOrNavigate("cs//instant/address/new", addressPageInitializationParameters, false);
                                        }
                                    }, null,
                                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    return;
                }
                dialog.dismiss();
            }
        };
        if (activity != null) {
            dialog.show(activity.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
        }
    }

    /**
     * Email variant of the warning. Its positive value navigates straight to the new-email page,
     * with no preceding service call and null parameters.
     */
    static void showNoEmailDialog(final CardApplicationsFullForm1Activity activity) {
        final GTDialog dialog = GTDialog.newInstanceWithButtons(
                activity.getResources().getString(R.string.warning),
                activity.getResources().getString(R.string.err_no_email_define_email_card_eextre),
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                GTDialog.GTDialogType.DEFAULT,
                activity.getResources().getString(R.string.ok),
                activity.getResources().getString(R.string.cancel));
        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }

        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public final void onButtonClick(int which) {
                if (which == -1) {
                    new AccountDetailNavigator(new WeakReference<>(activity))
                            .launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
                    return;
                }
                dialog.dismiss();
            }
        };
        if (activity != null) {
            dialog.show(activity.getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
        }
    }

    static void submitApplication(CardApplicationsFullForm1Activity activity) {
        // Every field sent is taken from the selector's current data object through
        // CardApplicationHelper.selectedCode, so fields that were optional are still sent with
        // whatever they hold.
        String workType =
                CardApplicationHelper
                        .selectedCode(activity.workingTypesSelectorView.getDataObject());
        CardApplicationsFullForm2MobileInput cardApplicationsFullForm2MobileInput =
                new CardApplicationsFullForm2MobileInput();
        // Card group and card number come from the page data, not from a selector.
        cardApplicationsFullForm2MobileInput.setAppliedCardGroup(activity.output.getBasvurulanKartGrup());
        cardApplicationsFullForm2MobileInput.setAppliedCardNo(activity.output.getBasvurulanKartNo());
        cardApplicationsFullForm2MobileInput.setCalismaSekli(workType);
        cardApplicationsFullForm2MobileInput.setCepTelefonu(
                CardApplicationHelper
                        .selectedCode(activity.mobilePhonesSelectorView.getDataObject()));
        cardApplicationsFullForm2MobileInput
                .setEvTelefonu(
                        CardApplicationHelper
                                .selectedCode(activity.homePhonesSelectorView.getDataObject()));
        cardApplicationsFullForm2MobileInput.setIsTelefonu(
                CardApplicationHelper
                        .selectedCode(activity.workPhonesSelectorView.getDataObject()));
        cardApplicationsFullForm2MobileInput.setEvAdresi(
                CardApplicationHelper
                        .selectedCode(activity.homeAddressSelectorView.getDataObject()));
        cardApplicationsFullForm2MobileInput.setIsAdresi(
                CardApplicationHelper
                        .selectedCode(activity.workAddressSelectorView.getDataObject()));
        cardApplicationsFullForm2MobileInput.setEpostaAdresi(
                CardApplicationHelper
                        .selectedCode(activity.emailSelectorView.getDataObject()));
        // Sends the worker-group flag as last computed from the working type, either in
        // createContentView or by the 1111 result.
        cardApplicationsFullForm2MobileInput.setWorkerGroup(activity.output.isWorkerGroup());

        // The filled input goes to the applyform2 route with no output bean.
        // launchServiceAndFinish is the only navigation call made on submit.
        new AccountDetailNavigator(new WeakReference<>(activity))
                .launchServiceAndFinish("cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2",
                        (BaseInputBean) cardApplicationsFullForm2MobileInput, (BaseOutputBean) null);
    }
}
