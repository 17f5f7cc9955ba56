/*
 * Collects and sends the personal-information step of a digital cross-selling application. Saved
 * output and stepper input arrive through applySavedData; createContentView then builds every
 * field from personalInfo, derives isValid from the chosen working type, and finishes with
 * bindValidationAndVisibility, which decides what is shown and what is checked. A field with no
 * stored entries opens a warning dialog that leads to a creation flow. onActivityResult reads
 * picker selections and newly created phones, addresses or emails from SessionStore, updates
 * personalInfo and rebinds the affected field. onSubmit reads every selector into a save input,
 * calls the save service and on success hands over to the stepper, while personalInfo, isValid,
 * selectedPhoneType and isHomeAddressOperation carry state between these paths.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.InstantNewAddressPageInitializationParameters
import com.solrotro.android.common.pageinitializationparameters.InstantNewPhonePageOutput
import com.solrotro.android.common.pageinitializationparameters.TransactionCityCAPageOutput
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingPersonalInformationSaveInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingStepperInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingPersonalInformationOutput
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.constants.TaxPaymentConstants
import com.solrotro.pfm.input.kmh.KmhApplicationConfirmMobileInput
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput
import com.solrotro.pfm.output.instantoperation.InstantNewPhoneNumberMobileOutput
import com.solrotro.pfm.output.kmh.KmhApplicationPersonalInfoMobileOutput
import com.solrotro.pfm.output.payments.tax.TaxOfficesMobileOutput
import com.solrotro.pfm.output.profile.AddressEntryOutput
import com.solrotro.pfm.output.profile.NewPhoneNumberEntryOutput
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale
import app.core.AccountDetailNavigator
import app.core.ActivityHelper
import app.core.AddressEntryBinding
import app.core.CardSelectionKeys
import app.core.IntValued
import app.core.KmhApplicationPersonalInfoMobileBinding
import app.core.NewPhoneNumberEntryBinding
import app.core.PhoneNumberStrictValidator
import app.core.PreferenceStore2
import app.core.RowTypeConstants
import app.core.SessionManager
import app.core.SessionStore
import app.core.TurkishTextPatternValidator
import app.core.Validator
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder
import o.LandLineNumberValidator
import o.MobileNumberValidator
import shared.DigitalCrossSellingNavigationHelper
import shared.DigitalCrossSellingPersonalInformationBinding
import shared.DigitalCrossSellingPersonalInformationSaveService

/**
 * Personal-information step of the digital cross-selling application. Fields are filled from
 * personalInfo, shown or hidden by which products are in play (credit, creditCard, microCredit,
 * paracard), refreshed from picker and creation results in onActivityResult, and sent in
 * onSubmit.
 */
class DigitalCrossSellingPersonalInformationActivity : BaseTransactionEntryActivity() {

    /**
     * Previous-page data, kept in applySavedData only when the previous input is a
     * DigitalCrossSellingStepperInput; createContentView uses its previousPageNumber to place the
     * stepper.
     */
    private var stepperInput: DigitalCrossSellingStepperInput? = null
    /**
     * Assigned in createContentView; every bind method and onActivityResult branch reads it, so
     * none of them may run before the content view is created.
     */
    lateinit var binding: DigitalCrossSellingPersonalInformationBinding
    /**
     * Remembers whether the address creation flow started from the home or the work field; written
     * in the address dialog's success callback and read by result 96 to pick which list to
     * replace.
     */
    private var isHomeAddressOperation = false
    /**
     * Which phone list a newly created phone joins: 1 for home (selectHomePhone), 2 for work
     * (selectWorkPhone); result 100 does nothing for any other value, including the starting 0.
     */
    private var selectedPhoneType: Int = 0
    /**
     * Whether work-related fields are required. It becomes false when the selected working type
     * matches an entry of notWorkingTypeCodeList; bindValidation passes it to the work fields, and
     * result 2042 shows error states when it is false.
     */
    private var isValid: Boolean = false
    /**
     * Starts as an empty output and is replaced in applySavedData; picker and creation results
     * later change its lists in place before rebinding.
     */
    private var personalInfo: DigitalCrossSellingPersonalInformationOutput =
        DigitalCrossSellingPersonalInformationOutput()
    /**
     * Filled in initFromBundle with a letters-only pattern validator and a plain validator, each
     * carrying its own message from resources.
     */
    private val nameValidationMessages = java.util.ArrayList<Validator>()
    /**
     * Filled in initFromBundle with a strict phone validator followed by a land-line validator.
     */
    private val homePhoneValidationMessages = java.util.ArrayList<Validator>()
    /**
     * Filled in initFromBundle with a strict phone validator followed by a mobile-number
     * validator.
     */
    private val workPhoneValidationMessages = java.util.ArrayList<Validator>()

    companion object {
        // Used as the email field's click action when customerWebList is null or empty. The -1
        // button launches the new-email route without calling dismiss here; any other button
        // dismisses the dialog.
        @JvmStatic
        fun showEmailErrorDialog(activity: DigitalCrossSellingPersonalInformationActivity) {
            activity.clearContentFocus()
            val emailError: GTDialog = GTDialog.newInstanceWithButtons(
                activity.resources.getString(R.string.warning),
                activity.resources.getString(R.string.err_no_email_define_email_card_eextre),
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                GTDialog.GTDialogType.DEFAULT,
                activity.resources.getString(R.string.ok),
                activity.resources.getString(R.string.cancel)
            )
            // The flag is written only when the dialog has an arguments bundle; with null
            // arguments it is skipped without error.
            emailError.arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)
            emailError.buttonListener = GTDialog.ButtonListener { buttonId ->
                when (buttonId) {
                    -1 -> AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate(
                        "cs//instant/emailAddress/new",
                        null, false
                    )
                    else -> emailError.dismiss()
                }
            }
            emailError.show(activity.supportFragmentManager, "CONFIRM_RECEIPT_ERROR_DIALOG")
        }

        // Marks the home list as the target for a new phone before the no-phone dialog opens, so
        // result 100 adds the created number to customerHomePhoneList.
        @JvmStatic
        fun selectHomePhone(activity: DigitalCrossSellingPersonalInformationActivity) {
            activity.clearContentFocus()
            activity.selectedPhoneType = 1
            activity.showNoPhoneDialog()
        }

        // Moves on to the step named by personalInfo.stepper. The !! means a null stepper throws
        // here; onSubmit calls this only after a successful save.
        @JvmStatic
        fun openStepper(activity: DigitalCrossSellingPersonalInformationActivity) {
            DigitalCrossSellingNavigationHelper.startStepper(activity.personalInfo.stepper!!, activity as BaseActivity)
        }

        // Same as selectHomePhone but sets selectedPhoneType to 2, so result 100 adds the created
        // number to customerWorkPhoneList.
        @JvmStatic
        fun selectWorkPhone(activity: DigitalCrossSellingPersonalInformationActivity) {
            activity.clearContentFocus()
            activity.selectedPhoneType = 2
            activity.showNoPhoneDialog()
        }

        // Click action of an empty home-address field; passing true makes the creation flow record
        // a home operation.
        @JvmStatic
        fun openHomeAddressDialog(activity: DigitalCrossSellingPersonalInformationActivity) {
            activity.clearContentFocus()
            activity.showAddressErrorDialog(true)
        }

        // Click action of an empty work-address field; passing false makes result 96 replace the
        // work address list.
        @JvmStatic
        fun openWorkAddressDialog(activity: DigitalCrossSellingPersonalInformationActivity) {
            activity.clearContentFocus()
            activity.showAddressErrorDialog(false)
        }
    }

    override fun getHowToType(): IntValued {
        return HowToType.fromValue(50000) as IntValued
    }

    /**
     * Takes the saved screen output and the previous step's input. Each is kept only when it has
     * the expected type; a mismatch or null leaves the current value, so personalInfo stays the
     * empty default when no output of that type arrives.
     */
    override fun applySavedData(
        castedOutputData: BaseOutputBean?,
        castedPreviousInput: BaseOutputBean?
    ) {
        super.applySavedData(castedOutputData, castedPreviousInput)
        if (castedOutputData is DigitalCrossSellingPersonalInformationOutput) {
            this.personalInfo = castedOutputData
        }

        if (castedPreviousInput is DigitalCrossSellingStepperInput) {
            this.stepperInput = castedPreviousInput
        }
    }


    override fun initFromBundle(savedInstanceState: Bundle?) {
        super.initFromBundle(savedInstanceState)

        nameValidationMessages.add(
            TurkishTextPatternValidator(
                TurkishTextPatternValidator.patternLetters,
                resources.getString(R.string.card_applications_full_form1_aplha_and_space_validation_message)
            )
        )
        nameValidationMessages.add(
            Validator(
                resources.getString(R.string.card_applications_full_form1_name_and_surname_phone_validation_message)
            )
        )
        // Home and work lists share the strict phone validator with the same three messages and
        // differ only in their second entry: land-line for home, mobile-number for work.
        homePhoneValidationMessages.add(
            PhoneNumberStrictValidator(
                resources.getString(R.string.err_phone_num_start_zero_message),
                resources.getString(R.string.err_phone_num_length_message),
                resources.getString(R.string.please_enter)
            )
        )
        homePhoneValidationMessages.add(
            LandLineNumberValidator(
                resources.getString(
                    R.string.phone_input_view_phone_number_lenght_must_be_ten_digit_and_start_value_except_0_or_5_err
                )
            )
        )
        workPhoneValidationMessages.add(
            PhoneNumberStrictValidator(
                resources.getString(R.string.err_phone_num_start_zero_message),
                resources.getString(R.string.err_phone_num_length_message),
                resources.getString(R.string.please_enter)
            )
        )
        workPhoneValidationMessages.add(
            MobileNumberValidator(
                resources.getString(R.string.mobile_phone_tr_area_code_validation_message)
            )
        )
    }

    /**
     * Builds the whole form from personalInfo in a fixed order: stepper, selectors, phones,
     * addresses, email, dates, tax office, sector fields, then bindValidationAndVisibility last,
     * because visibility depends on the working type selector and taxOffice set up before it.
     */
    override fun createContentView(): View {

        binding = DigitalCrossSellingPersonalInformationBinding.inflate(
            layoutInflater
        )

        // With no stepper or no pageCount, setupSteps is not called and the stepper is left
        // without steps.
        personalInfo.stepper?.pageCount?.let { binding.stepper.setupSteps(this, it) }
        // The stepper goes to one below previousPageNumber when that is positive: 3 gives step 2,
        // 1 gives step 0, while 0 or a negative value is passed through unchanged.
        this.stepperInput?.previousPageNumber?.let {

            if(it > 0){
                binding.stepper.setStep(it-1)
            }else{
                binding.stepper.setStep(it)
            }
        }
        // Each setupListSelector call links a field to its list, a selection type and the route
        // that opens its picker; the picker's choice comes back through onActivityResult under
        // that field's request code.
        binding.workingTypes.let {
            ActivityHelper.setupListSelector(
                this, it, this.personalInfo.workTypesList,
                CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.value,
                "cs//appl/digitalcrossselling/personalinformation/workingtypes"

            )

        }

        val notWorkingErrorMessage = this.personalInfo.notWorkingTypeCodeList
        // Read right after setup, so it holds whatever selection the selector starts with; with
        // none, the else branch decides isValid.
        val selectedWorkingType = binding.workingTypes.dataObject


        // The loop stops at the first match with false and otherwise ends true. Example: codes [A,
        // B] with selection B give true after A, then false at B; selection C gives true.
        if (ActivityHelper.isEmpty(notWorkingErrorMessage).not() && selectedWorkingType != null) {
            // not working type check
            val workingPersonType = ActivityHelper.selectedValue(selectedWorkingType)

            for (element in notWorkingErrorMessage!!) {
                if (element == workingPersonType) {
                    isValid = false
                    break
                } else {
                    isValid = true
                }
            }
        } else {
            // Reached with no notWorking codes or no selection: when workTypesList is null the
            // value comes from workerGroup, which must then be non-null because of the !!;
            // otherwise work fields count as required.
            isValid = if (personalInfo.workTypesList == null) personalInfo.workerGroup!! else true
        }

            binding.mobilePhones.let {
                ActivityHelper.setupListSelector(
                    this, it, this.personalInfo.customerMobilePhoneList,
                    CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.value,
                    "cs//appl/digitalcrossselling/personalinformation/mobilephones"
                )
            }

        // Each bind helper chooses between a list selector and a warning click action depending on
        // whether its list has entries, and is called again whenever that list changes.
        bindHomePhones()


        bindWorkPhones()

        bindHomeAddress()
        bindWorkAddress()

        bindEmail()

        // Salary and workplace name are prefilled straight from personalInfo; their rules are
        // added later in bindValidation.
        binding.monthlySalary.setAmount(this.personalInfo.monthlySalary)

        binding.workPlaceName.setText(this.personalInfo.workPlaceName)


        binding.educationStatus.let {
            ActivityHelper.setupListSelector(
                this, it, this.personalInfo.educationTypeList,
                CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.value,
                "cs//appl/digitalcrossselling/personalinformation/educationstatus"
            )
        }

        binding.job.let {
            ActivityHelper.setupListSelector(
                this, it, this.personalInfo.jobTypeList,
                CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.value,
                "cs//appl/digitalcrossselling/personalinformation/job"
            )
        }

        binding.workTitle.let {
            ActivityHelper.setupListSelector(
                this, it, this.personalInfo.workTitleList,
                CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.value,
                "cs//appl/digitalcrossselling/personalinformation/worktitle"
            )
        }

        binding.workingActivitySubject.let {
            ActivityHelper.setupListSelector(
                this, it, this.personalInfo.activitySubjectList,
                CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.value,
                "cs//appl/digitalcrossselling/personalinformation/workingactivitysubject"
            )
        }


        // Limits come from currentYear and startYear and are set before initDialog; the dialog's
        // own minDate is cleared further down.
        binding.workStartDate.setMaxDate(this.personalInfo.currentYear)
        binding.workStartDate.setMinDate(this.personalInfo.startYear)

        val calendar: Calendar


        // Uses the stored start date when present, otherwise the session's calendar.
        calendar = if (this.personalInfo.dateiseBaslamaTarihiItemValue != null) {

            ActivityHelper.parseDate(this.personalInfo.dateiseBaslamaTarihiItemValue)

        } else {

            SessionManager.getInstance().calendar

        }

        // Dialog locale comes from the "languagePref" string in prefs; null or empty falls back to
        // "tr". Example: "en" gives Locale("en").
        val language = this.prefs(this).getString("languagePref", null)

        binding.workStartDate.initDialog(

            this, calendar, Locale(
                if ((TextUtils.isEmpty(language)).not()) {
                    language!!
                } else {
                    "tr"
                }
            )
        )

        // Runs after initDialog so the dialog exists; a null dialog skips it. Clearing minDate and
        // refreshing the day picker removes the dialog's lower limit on the days shown.
        binding.workStartDate.dialog?.apply {
            this.minDate = null
            this.dayPickerView?.refresh()
        }

        // With working-day checking off any calendar day can be picked; the text is prefilled from
        // dateiseBaslamaTarihiItemValue, which may be null.
        binding.workStartDate.setCheckWorkingDay(false)
        binding.workStartDate.setText(this.personalInfo.dateiseBaslamaTarihiItemValue)
        binding.workStartDate.setDatePickerTitle(resources.getString(R.string.dcs_personal_information_current_work_starting_date))

        binding.socialSecurityInstitute.let {
            ActivityHelper.setupListSelector(
                this, it, this.personalInfo.socialSecurityTypesList,
                CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.value,
                "cs//appl/digitalcrossselling/personalinformation/socialsecurityinstitute"
            )
        }

        // The tax office is a text field with a picker button rather than a list selector, so its
        // value is read with getValue in onSubmit.
        binding.taxOffice.setLabelText(getString(R.string.tax_office_title))
        binding.taxOffice.setPickerButtonImage(R.drawable.office_btn_selector)
        // A stored value of "0" is handled like null: the field stays blank.
        if (this.personalInfo.taxOffice != null) {

            if (this.personalInfo.taxOffice != "0")
                binding.taxOffice.setText(
                    this.personalInfo.taxOffice
                )
        }


        // Opens the tax office picker with the city list from personalInfo; the 2055 result branch
        // reads a tax office item from SessionStore under "TAX_OFFICE_ITEM".
        binding.taxOffice.setPickerButtonClickedListener {

            // typeValue, transactionType and selfPayment configure the shared tax picker; cityList
            // is the only data taken from this screen.
            val outputBean = TransactionCityCAPageOutput().apply {
                typeValue = TaxPaymentConstants.TaxPaymentPickerTypeSelectionEnum.TaxPickerTaxOfficeSelection.value
                transactionType = RowTypeConstants.taxOffline
                selfPayment = true
                cityList = personalInfo.cityList
            }


            AccountDetailNavigator(WeakReference(this)).launchTransactionEntry(
                "cs//appl/digitalcrossselling/personalinformation/taxoffice",
                outputBean
            )

        }
        binding.sector.let {
            ActivityHelper.setupListSelector(
                this, it, this.personalInfo.sectorList,
                CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.value,
                "cs//appl/digitalcrossselling/personalinformation/sector"
            )
        }
        // This list is also refreshed by result 2056, where choosing a sector fetches a new
        // subsector list and opens this route again.
        binding.subsectorAndOccupation.let {
            ActivityHelper.setupListSelector(
                this, it, this.personalInfo.subsectorAndOccupationList,
                CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.value,
                "cs//appl/digitalcrossselling/personalinformation/subsectorandoccupation"
            )
        }

        // "01/01/0001" is handled as no date, like null or empty.
        val establishDateString = this.personalInfo.establishmentDate
        val establishDateCalendar: Calendar

        // Example: "15/03/2010" is parsed; null, "" or "01/01/0001" use the session calendar
        // instead.
        if (establishDateString != null && ActivityHelper.isEmpty(establishDateString)
                .not() && establishDateString != "01/01/0001"
        ) {
            establishDateCalendar = ActivityHelper.parseDate(establishDateString)
        } else {
            establishDateCalendar = SessionManager.getInstance().calendar
        }

        val language2 = this.prefs(this).getString("languagePref", null)

        // Picks language2 when it is non-empty and "tr" otherwise, the same rule as the work start
        // date.
        binding.establishmentDate.initDialog(
           this, establishDateCalendar, Locale(
                if (TextUtils.isEmpty(language2).not()) language2
                    ?: kotlin.run { "tr" } else "tr"
            )
        )
        // Text is set for any non-null value other than "01/01/0001"; an empty string passes this
        // check even though the calendar fell back to the session date above.
        if (!(establishDateString == null || establishDateString == "01/01/0001")) {
            binding.establishmentDate.setText(establishDateString)
        }

        binding.establishmentDate.setDatePickerTitle(resources.getString(R.string.dcs_personal_information_establish_date))

        binding.establishmentDate.setCheckWorkingDay(false)
        binding.establishmentDate.dialog?.apply {
            this.minDate = null
            this.dayPickerView?.refresh()
        }
        // Only a maximum is set here; unlike workStartDate, establishmentDate gets no minimum from
        // startYear.
        binding.establishmentDate.setMaxDate(this.personalInfo.currentYear)

        // Must stay last: it reads the working type selection and taxOffice configured above.
        bindValidationAndVisibility()


        return binding.root
    }

    /**
     * The preferences file name comes from PreferenceStore2.customPreferenceName. When that is null,
     * "com.solrotro.preferences" is used.
     */
    private fun prefs(context: Context) = PreferenceStore2.customPreferenceName?.let {
        context.getSharedPreferences(it, Context.MODE_PRIVATE)
    } ?: kotlin.run { context.getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE) }

    /**
     * Clears any earlier click action first, so a warning action from an earlier call is removed
     * before the list is bound. With a null or empty list, tapping opens the no-phone dialog for
     * home; otherwise the list becomes a selector.
     */
    private fun bindHomePhones() {
        binding.homePhones.setOnClickListener(null)
        if (personalInfo.customerHomePhoneList == null || personalInfo.customerHomePhoneList!!.isEmpty()) {
            binding.homePhones.setOnClickListener { selectHomePhone(this) }
        } else {
            binding.homePhones.let {
                ActivityHelper.setupListSelector(
                    this, it, this.personalInfo.customerHomePhoneList,
                    CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.value,
                    "cs//appl/digitalcrossselling/personalinformation/homephones"
                )
            }
        }
    }

    /**
     * Same pattern as bindHomePhones for customerWorkPhoneList; called again by result 2042 and by
     * result 100 when selectedPhoneType is 2.
     */
    private fun bindWorkPhones() {
        binding.workPhones.setOnClickListener(null)
        if (personalInfo.customerWorkPhoneList == null || personalInfo.customerWorkPhoneList!!.isEmpty()) {
            binding.workPhones.setOnClickListener { selectWorkPhone(this) }
        } else {
            binding.workPhones.let {
                ActivityHelper.setupListSelector(
                    this, it, this.personalInfo.customerWorkPhoneList,
                    CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.value,
                    "cs//appl/digitalcrossselling/personalinformation/workphones"
                )
            }
        }
    }

    /**
     * A null or empty home address list makes the field open the address dialog; otherwise it
     * becomes an address-type selector that shows the selected address. Called again by result 96.
     */
    private fun bindHomeAddress() {
        binding.homeAddress.setOnClickListener(null)
        if (personalInfo.customerHomeAddressList == null || personalInfo.customerHomeAddressList!!.isEmpty()) {
            binding.homeAddress.setOnClickListener { openHomeAddressDialog(this) }

        } else {
            binding.homeAddress.let {
                ActivityHelper.setupListSelector(
                    this, it, this.personalInfo.customerHomeAddressList,
                    CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.value,
                    "cs//appl/digitalcrossselling/personalinformation/homeaddress"
                )
                // Address selectors also show the currently selected address after setup; the
                // phone and email selectors do not.
                ActivityHelper.showSelectedAddress(binding.homeAddress)

            }
        }
    }

    /**
     * Work counterpart of bindHomeAddress; called again by results 96 and 2042.
     */
    private fun bindWorkAddress() {
        binding.workAddress.setOnClickListener(null)
        if (personalInfo.customerWorkAddressList == null || personalInfo.customerWorkAddressList!!.isEmpty()) {
            binding.workAddress.setOnClickListener { openWorkAddressDialog(this) }
        } else {
            binding.workAddress.let {
                ActivityHelper.setupListSelector(
                    this, it, this.personalInfo.customerWorkAddressList,
                    CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.value,
                    "cs//appl/digitalcrossselling/personalinformation/workaddress"
                )
                ActivityHelper.showSelectedAddress(binding.workAddress)
            }
        }
    }

    /**
     * A null or empty customerWebList makes the field open the email warning dialog; otherwise it
     * becomes a selector. Called again by result 95.
     */
    private fun bindEmail() {
        binding.email.setOnClickListener(null)
        if (this.personalInfo.customerWebList == null || this.personalInfo.customerWebList!!.isEmpty()) {
            binding.email.setOnClickListener { showEmailErrorDialog(this) }
        } else {
            binding.email.let {
                ActivityHelper.setupListSelector(
                    this, it, this.personalInfo.customerWebList,
                    CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.value,
                    "cs//appl/digitalcrossselling/personalinformation/email"
                )

            }
        }
    }

    /**
     * Shared by home and work phones; which list the new number joins was fixed earlier through
     * selectedPhoneType. Button -1 first calls the phone entry service, then opens the new-phone
     * route with its output; any other button dismisses.
     */
    private fun showNoPhoneDialog() {
        val defaultDialog: GTDialog = GTDialog.newInstanceWithButtons(
            this.resources.getString(R.string.warning),
            this.resources.getString(R.string.err_no_fixedphone_define_fixedphone),
            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
            GTDialog.GTDialogType.DEFAULT,
            this.resources.getString(R.string.ok),
            this.resources.getString(R.string.cancel)
        )

        defaultDialog.arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)
        defaultDialog.buttonListener = GTDialog.ButtonListener { i ->
            when (i) {
                -1 -> {
                    val activity = this
                    // The service is launched with a null input; the success callback casts the
                    // response and passes it on, and errors use the default handling.
                    AccountDetailNavigator(WeakReference(activity)).launch(
                        null,
                        NewPhoneNumberEntryBinding(),
                        ServiceLauncher.SuccessCallback { response ->
                            val outputData =
                                response as NewPhoneNumberEntryOutput
                            val pageInitParams =
                                InstantNewPhonePageOutput().also {
                                    it.entryOutput = outputData
                                    // Result 100 later takes the first item marked selected from
                                    // the returned phoneList.
                                    it.includeMobilePhonesForReturnList = false
                                }
                            AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate(
                                "cs//instant/phoneNumber/new",
                                pageInitParams,
                                false
                            )
                        },
                        null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault

                    )
                }
                else -> defaultDialog.dismiss()
            }
        }

        defaultDialog.show(this.supportFragmentManager, "NO_PHONE_ERROR_DIALOG")
    }

    /**
     * isHomeOperation is captured by the success callback and written to the activity's flag only
     * once the entry service succeeds; cancelling leaves isHomeAddressOperation as it was.
     */
    private fun showAddressErrorDialog(isHomeOperation: Boolean) {
        val defaultDialog: GTDialog = GTDialog.newInstanceWithButtons(
            this.resources.getString(R.string.warning),
            this.resources.getString(R.string.err_no_address_define_address_hgs),
            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
            GTDialog.GTDialogType.DEFAULT,
            this.resources.getString(R.string.ok),
            this.resources.getString(R.string.cancel)
        )
        defaultDialog.arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)
        defaultDialog.buttonListener =
            GTDialog.ButtonListener { i ->
                when (i) {
                    -1 -> {
                        val activity = this
                        AccountDetailNavigator(WeakReference(activity)).launch(
                            null,
                            AddressEntryBinding(),
                            ServiceLauncher.SuccessCallback { response ->
                                val outputData =
                                    response as AddressEntryOutput
                                // The parameters' home and work flags are always opposite. The
                                // activity's own flag is written through activity in the also
                                // block, so result 96 knows which list to replace.
                                val data =
                                    InstantNewAddressPageInitializationParameters().apply {
                                        isHomeAddressOperation = isHomeOperation
                                        isWorkAddressOperation = !isHomeOperation
                                    }.also {
                                        activity.isHomeAddressOperation = isHomeOperation
                                        it.entryOutput = outputData
                                    }
                                AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate(
                                    "cs//instant/address/new",
                                    data,
                                    false
                                )
                            },
                            null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                        )
                    }
                    else -> defaultDialog.dismiss()
                }
            }

        defaultDialog.show(this.supportFragmentManager, "NO_ADDRESS_ERROR_DIALOG")

    }

    /**
     * Handles only RESULT_OK results. Picker results share three SessionStore keys (selected item,
     * index used as description id, container title), while creation results use their own keys;
     * the request code picks the field to update.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            val outputData =
                SessionStore.get(CardSelectionKeys.SELECTED_ITEM)
            // A missing index becomes -1 before it is passed to applySelection.
            val descriptionResId =
                (SessionStore.get(CardSelectionKeys.SELECTED_INDEX) as Int?) ?: -1
            val customTitle =
                SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER)

            // Picker branches use nested lets, so a missing item or title leaves the field
            // unchanged.
            when (requestCode) {
                // Working type changed: isValid is recomputed from the value applySelection
                // returns, the work address, work phones and visibility are rebound, then work
                // fields get error states when the new type is in notWorkingTypeCodeList.
                2042 -> {
                    outputData?.let { customData ->
                        customTitle?.let { title ->
                            val workingPersonType =
                                ActivityHelper.applySelection(
                                    binding.workingTypes,

                                    customData,
                                    title,
                                    descriptionResId
                                )
                            val notWorkingErrorMessage = this.personalInfo.notWorkingTypeCodeList
                            // Unlike createContentView, a null or empty code list here always sets
                            // isValid true; workerGroup is not consulted.
                            if (ActivityHelper.isEmpty(notWorkingErrorMessage)
                                    .not()
                            ) {
                                // not working type check
                                notWorkingErrorMessage?.let {

                                    for (element in it) {
                                        if (element == workingPersonType) {
                                            isValid = false
                                            break
                                        } else {
                                            isValid = true
                                        }
                                    }
                                }

                            } else {
                                isValid = true
                            }

                            // Rebinding before bindValidationAndVisibility lets the work fields
                            // pick up the new isValid and visibility together.
                            bindWorkAddress()
                            bindWorkPhones()
                            bindValidationAndVisibility()
                            // Error states are applied after bindValidation has run; this branch
                            // clears nothing when isValid is true.
                            if (!isValid) {
                                binding.workPhones.showErrorState()
                                binding.workAddress.showErrorState()
                                binding.job.showErrorState()
                                binding.workTitle.showErrorState()
                                binding.workPlaceName.showErrorState()
                                binding.workStartDate.showErrorState()
                                binding.workingActivitySubject.showErrorState()
                                binding.socialSecurityInstitute.showErrorState()
                            }
                        }
                    }
                }
                2043 -> {
                    outputData?.let { customData ->
                        customTitle?.let { title ->
                            ActivityHelper.applySelection(
                                binding.mobilePhones,
                                customData,
                                title,
                                descriptionResId
                            )
                        }
                    }
                }
                2044 -> {
                    outputData?.let { customData ->
                        customTitle?.let { title ->
                            ActivityHelper.applySelection(
                                binding.homePhones,
                                customData,
                                title,
                                descriptionResId
                            )
                        }
                    }
                }
                2045 -> {
                    outputData?.let { customData ->
                        customTitle?.let { title ->
                            ActivityHelper.applySelection(
                                binding.workPhones,
                                customData,
                                title,
                                descriptionResId
                            )
                        }
                    }
                }
                2046 -> {
                    outputData?.let { customData ->
                        customTitle?.let { title ->
                            ActivityHelper.applySelection(
                                binding.homeAddress,
                                customData,
                                title,
                                descriptionResId
                            )
                        }
                    }
                }
                2047 -> {
                    outputData?.let { customData ->
                        customTitle?.let { title ->
                            ActivityHelper.applySelection(
                                binding.workAddress,
                                customData,
                                title,
                                descriptionResId
                            )
                        }
                    }
                }
                2048 -> {
                    outputData?.let { customData ->
                        customTitle?.let { title ->
                            ActivityHelper.applySelection(
                                binding.email,
                                customData,
                                title,
                                descriptionResId
                            )
                        }
                    }
                }
                // New phone result: the cast expects an InstantNewPhoneNumberMobileOutput under
                // this key. If no phone in it is marked selected, the whole method returns.
                100 -> {
                    (SessionStore.get("INSTANT_NEW_PHONE_OUTPUT_OP_TAG") as InstantNewPhoneNumberMobileOutput).let { output ->
                        // the newly added phone comes back as the selected item
                        val currentCombo = output.phoneList.firstOrNull { it.selectedItem == true } ?: return
                        // A missing target list is created first. Earlier
                        // selections are cleared so that only the new phone is marked selected.
                        when (selectedPhoneType) {
                            // Example: home list [A selected] plus new C becomes [A, C] with only
                            // C selected, then the home field is rebound.
                            1 -> {
                                if (personalInfo.customerHomePhoneList == null) personalInfo.customerHomePhoneList = java.util.ArrayList()
                                personalInfo.customerHomePhoneList!!.forEach {
                                    it.selectedItem = false
                                }
                                // The returned combo is added as it is, so its selectedItem stays
                                // true.
                                personalInfo.customerHomePhoneList!!.add(currentCombo)

                                bindHomePhones()
                            }
                            2 -> {
                                if (personalInfo.customerWorkPhoneList == null) personalInfo.customerWorkPhoneList = java.util.ArrayList()
                                personalInfo.customerWorkPhoneList!!.forEach {
                                    it.selectedItem = false
                                }
                                personalInfo.customerWorkPhoneList!!.add(currentCombo)
                                bindWorkPhones()
                            }
                        }
                    }
                }
                // Sector picker: applySelection's return value is the selected sector; it stays ""
                // when item or title is missing, and then no service call is made.
                2056 -> {
                    var sector = ""
                    outputData?.let { customData ->
                        customTitle?.let { title ->
                            sector = ActivityHelper.applySelection(
                                binding.sector,
                                customData,
                                title,
                                descriptionResId
                            )
                        }

                    }
                    if (ActivityHelper.isEmpty(sector).not()) {
                        val activity = this
                        val input =
                            KmhApplicationConfirmMobileInput().apply {
                                this.sector = sector
                            }

                        // Calls the personal info service with the sector; the returned
                        // subsectorAndOccupationList replaces the one in personalInfo, and the
                        // subsector picker opens with the new list.
                        AccountDetailNavigator(WeakReference(activity)).launch(
                            input as BaseInputBean,
                            KmhApplicationPersonalInfoMobileBinding(),
                            ServiceLauncher.SuccessCallback { response ->
                                val toBeCasted =
                                    response as KmhApplicationPersonalInfoMobileOutput

                                activity.personalInfo.let { outputBean ->
                                    outputBean.subsectorAndOccupationList =
                                        toBeCasted.subsectorAndOccupationList
                                        // Holder for a common-list custom selection, built with a
                                        // null second argument and passed as the picker's adapter
                                        // context.
                                        val context = CustomSelectionListAdapterHolder(CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.value, null)


                                    // Opens the same route the subsector field uses, with the
                                    // fresh list wrapped in a ListContainerModel.
                                    AccountDetailNavigator(WeakReference(activity)).launchTransactionEntry(
                                        "cs//appl/digitalcrossselling/personalinformation/subsectorandoccupation",
                                        BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                                           context,
                                            BaseRecyclerViewAdapter.ListContainerModel(
                                                false,
                                                "",
                                                activity.personalInfo.subsectorAndOccupationList, ""
                                            )
                                        )
                                    )
                                }

                            },
                            null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                        )
                    }

                }
                2057 -> {

                    outputData?.let { customData ->
                        customTitle?.let { title ->
                            ActivityHelper.applySelection(
                                binding.subsectorAndOccupation,
                                customData,
                                title,
                                descriptionResId
                            )
                        }
                    }
                }
                2053 -> {
                    outputData?.let { customData ->
                        customTitle?.let { title ->
                            ActivityHelper.applySelection(
                                binding.workingActivitySubject,
                                customData,
                                title,
                                descriptionResId
                            )
                        }
                    }
                }
                2054 -> {
                    outputData?.let { customData ->
                        customTitle?.let { title ->
                            ActivityHelper.applySelection(
                                binding.socialSecurityInstitute,
                                customData,
                                title,
                                descriptionResId
                            )
                        }
                    }
                }
                2055 -> {

                    // Tax office: the stored item becomes the field's data object and its
                    // taxOfficeId is shown via toPlainString; no stored item leaves the field
                    // unchanged.
                    SessionStore.get("TAX_OFFICE_ITEM")?.let { it ->
                        binding.taxOffice.setDataObject(it)
                        binding.taxOffice.setText((it as TaxOfficesMobileOutput).taxOfficeId.toPlainString())
                    }

                }
                2050 -> {
                    outputData?.let { customData ->
                        customTitle?.let { title ->
                            ActivityHelper.applySelection(
                                binding.educationStatus,
                                customData,
                                title,
                                descriptionResId
                            )
                        }
                    }
                }
                2051 -> {
                    outputData?.let { customData ->
                        customTitle?.let { title ->
                            ActivityHelper.applySelection(
                                binding.job,
                                customData,
                                title,
                                descriptionResId
                            )
                        }
                    }
                }
                2052 -> {
                    outputData?.let { customData ->
                        customTitle?.let { title ->
                            ActivityHelper.applySelection(
                                binding.workTitle,
                                customData,
                                title,
                                descriptionResId
                            )
                        }
                    }

                }

                // New address result: the whole returned addressList replaces the home or the work
                // list, chosen by isHomeAddressOperation, and only that field is rebound.
                96 -> {
                    (SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG") as InstantNewAddressMobileOutput).let { output ->
                        if (isHomeAddressOperation) {
                            personalInfo.customerHomeAddressList = output.addressList
                            bindHomeAddress()
                        } else {
                            personalInfo.customerWorkAddressList = output.addressList
                            bindWorkAddress()
                        }
                    }
                }

                // New email result: mailList replaces customerWebList and the email field is
                // rebound.
                95 -> {
                    (SessionStore.get("INSTANT_NEW_EMAIL_OUTPUT_OP_TAG") as InstantNewEmailAddressMobileOutput).let { output ->
                        personalInfo.customerWebList = output.mailList
                        bindEmail()
                    }
                }
            }
        }

    }

    /**
     * Order matters: bindVisibility sets product-based visibility, bindWorkingTypeVisibility may
     * override it for the chosen working type, then establishmentDate copies taxOffice's final
     * visibility and bindValidation runs.
     */
    private fun bindValidationAndVisibility() {
        bindVisibility()
        bindWorkingTypeVisibility()
        binding.establishmentDate.visibility = binding.taxOffice.visibility
        bindValidation()
    }

    /**
     * Visibility from product flags only. Example: credit true and microCredit false shows
     * homeAddress; with both true and creditCard and paracard false it is hidden.
     */
    private fun bindVisibility() {
        binding.homeAddress.visibility =
            if (personalInfo.creditCard || personalInfo.paracard || (personalInfo.microCredit.not() && personalInfo.credit)) View.VISIBLE else View.GONE
        binding.workAddress.visibility =
            if (personalInfo.credit || personalInfo.creditCard || personalInfo.microCredit || personalInfo.paracard) View.VISIBLE else View.GONE
        // monthlySalary, workingTypes and job use one test: credit, creditCard or microCredit;
        // workAddress also allows paracard.
        binding.monthlySalary.visibility =
            if (personalInfo.credit || personalInfo.creditCard || personalInfo.microCredit) View.VISIBLE else View.GONE
        binding.workingTypes.visibility =
            if (personalInfo.creditCard || personalInfo.credit || personalInfo.microCredit) View.VISIBLE else View.GONE
        binding.job.visibility =
            if (personalInfo.creditCard || personalInfo.credit || personalInfo.microCredit) View.VISIBLE else View.GONE
        // Copies taxOffice's visibility as it stands before the microCredit block below changes
        // it. bindValidationAndVisibility copies it again once taxOffice is final.
        binding.establishmentDate.visibility = binding.taxOffice.visibility
        // homePhones is shown only for paracard, and socialSecurityInstitute only for credit or
        // microCredit.
        binding.homePhones.visibility =
            if (personalInfo.paracard) View.VISIBLE else View.GONE
        binding.socialSecurityInstitute.visibility =
            if (personalInfo.credit || personalInfo.microCredit) View.VISIBLE else View.GONE
        // creditCard switches this group both ways, so workPhones, email and workStartDate are
        // hidden for every product set without creditCard.
        if (personalInfo.creditCard) {
            binding.educationStatus.visibility = View.VISIBLE
            binding.workTitle.visibility = View.VISIBLE
            binding.workPhones.visibility = View.VISIBLE
            binding.email.visibility = View.VISIBLE
            binding.workPlaceName.visibility = View.VISIBLE
            binding.workStartDate.visibility = View.VISIBLE
            binding.workingActivitySubject.visibility = View.VISIBLE
        } else {
            binding.educationStatus.visibility = View.GONE
            binding.workTitle.visibility = View.GONE
            binding.workPhones.visibility = View.GONE
            binding.email.visibility = View.GONE
            binding.workPlaceName.visibility = View.GONE
            binding.workStartDate.visibility = View.GONE
            binding.workingActivitySubject.visibility = View.GONE
        }

        // No else branch: without microCredit these three keep the visibility they already had.
        if (personalInfo.microCredit) {
            binding.sector.visibility = View.VISIBLE
            binding.taxOffice.visibility = View.VISIBLE
            binding.subsectorAndOccupation.visibility = View.VISIBLE
        }


    }

    /**
     * Overrides bindVisibility for the selected working type. A displayValue containing any of
     * "1010±", "1020±", "1030±", "1050±" or "1080±" hides the work fields; any other value shows
     * them again only for creditCard, and sector, tax office and subsector only for microCredit.
     * No selection or a null displayValue changes nothing.
     */
    private fun bindWorkingTypeVisibility() {

        val selectedItem = binding.workingTypes.dataObject
        if (selectedItem != null) {
            // The cast expects the selector's data object to be a ComboOutputData.
            selectedItem as ComboOutputData
            val selectedValue = selectedItem.displayValue
            selectedValue?.let {
                if (selectedValue.contains("1010±") || selectedValue.contains("1020±") || selectedValue.contains(
                        "1030±"
                    ) || selectedValue.contains("1050±") || selectedValue.contains("1080±")
                ) {
                    binding.workTitle.visibility = View.GONE
                    binding.workPlaceName.visibility = View.GONE
                    binding.workStartDate.visibility = View.GONE
                    binding.workingActivitySubject.visibility = View.GONE
                    binding.workPhones.visibility = View.GONE
                    binding.job.visibility = View.GONE
                    binding.workAddress.visibility = View.GONE
                    if (personalInfo.microCredit) {
                        binding.sector.visibility = View.GONE
                        binding.taxOffice.visibility = View.GONE
                        binding.subsectorAndOccupation.visibility = View.GONE
                    }
                } else {
                    // bindVisibility has just run, so this only re-asserts creditCard's
                    // visibility; for other product sets its settings stand.
                    if (personalInfo.creditCard) {
                        binding.workTitle.visibility = View.VISIBLE
                        binding.workPlaceName.visibility = View.VISIBLE
                        binding.workStartDate.visibility = View.VISIBLE
                        binding.workingActivitySubject.visibility = View.VISIBLE
                        binding.workPhones.visibility = View.VISIBLE
                        binding.job.visibility = View.VISIBLE
                        binding.workAddress.visibility = View.VISIBLE
                    }

                    if (personalInfo.microCredit) {
                        binding.sector.visibility = View.VISIBLE
                        binding.taxOffice.visibility = View.VISIBLE
                        binding.subsectorAndOccupation.visibility = View.VISIBLE

                    }

                }
            }

        }
    }

    /**
     * Work fields are validated only when isValid; email and mobile phones always, home phones
     * never; tax office, sector, subsector and establishment date only for microCredit.
     */
    private fun bindValidation() {
        binding.workPhones.setIsValidatableComponent(isValid)
        binding.workAddress.setIsValidatableComponent(isValid)
        binding.email.setIsValidatableComponent(true)
        binding.email.addValidator(Validator(resources.getString(R.string.please_choose_one)))
        binding.homePhones.setIsValidatableComponent(false)
        binding.mobilePhones.setIsValidatableComponent(true)
        binding.job.setIsValidatableComponent(isValid)
        binding.workTitle.setIsValidatableComponent(isValid)
        binding.workPlaceName.setIsValidatableComponent(isValid)
        binding.workPlaceName.addValidator(Validator(resources.getString(R.string.please_enter)))
        binding.workStartDate.setIsValidatableComponent(isValid)
        binding.workingActivitySubject.setIsValidatableComponent(isValid)
        // Salary rules: TL currency, zero not accepted, empty not accepted, no decimal part.
        binding.monthlySalary.setCurrency("TL")
        binding.monthlySalary.setZeroEnterAllowed(false)
        binding.monthlySalary.setAllowEmpty(false)
        binding.monthlySalary.setDoublePartEnabilty(false)
        binding.monthlySalary.addValidator(
            Validator(resources.getString(R.string.credit_card_limit_validate_monthly_salary))
        )
        binding.socialSecurityInstitute.setIsValidatableComponent(isValid)
        // Clearing first keeps taxOffice at a single "please enter" validator however often this
        // runs.
        binding.taxOffice.clearValidators()
        binding.taxOffice.setIsValidatableComponent(personalInfo.microCredit)
        binding.taxOffice.addValidator(Validator(resources.getString(R.string.please_enter)))
        binding.sector.setIsValidatableComponent(personalInfo.microCredit)
        binding.subsectorAndOccupation.setIsValidatableComponent(personalInfo.microCredit)
        binding.establishmentDate.setIsValidatableComponent(personalInfo.microCredit)
    }


    /**
     * Builds the save input from each field's current selection whatever its visibility; only
     * microCredit adds the tax office, sector, subsector and establishment date. On success the
     * stepper takes over; errors use the default handling.
     */
    override fun onSubmit() {
        super.onSubmit()

        DigitalCrossSellingPersonalInformationSaveInput().apply {
            // ActivityHelper.selectedValue turns each selector's dataObject into the value sent;
            // text and date fields use getValue and the salary uses getAmount.
            this.workingType = ActivityHelper.selectedValue(binding.workingTypes.dataObject)
            this.jobType = ActivityHelper.selectedValue(binding.job.dataObject)
            this.education = ActivityHelper.selectedValue(binding.educationStatus.dataObject)
            this.monthlySalary = binding.monthlySalary.getAmount()
            this.jobPlace = binding.workPlaceName.getValue()
            this.jobActivitySubject = ActivityHelper.selectedValue(binding.workingActivitySubject.dataObject)
            this.jobTitle = ActivityHelper.selectedValue(binding.workTitle.dataObject)
            this.jobStartDate = binding.workStartDate.getValue()
            this.jobAddress = ActivityHelper.selectedValue(binding.workAddress.dataObject)
            this.homeAddress = ActivityHelper.selectedValue(binding.homeAddress.dataObject)
            this.cellPhone = ActivityHelper.selectedValue(binding.mobilePhones.dataObject)
            this.jobPhone = ActivityHelper.selectedValue(binding.workPhones.dataObject)
            this.homePhone = ActivityHelper.selectedValue(binding.homePhones.dataObject)
            this.email = ActivityHelper.selectedValue(binding.email.dataObject)
            this.socialSecurityInstitute = ActivityHelper.selectedValue(binding.socialSecurityInstitute.dataObject)
            if (personalInfo.microCredit) {
                this.taxOffice = binding.taxOffice.getValue()
                this.sector = ActivityHelper.selectedValue(binding.sector.dataObject)
                this.subSectorAndOccupation = ActivityHelper.selectedValue(binding.subsectorAndOccupation.dataObject)
                this.establishmentDate = binding.establishmentDate.getValue()

            }
        }.let {

            // The save call's answer moves on to the step the stepper names.
            AccountDetailNavigator(WeakReference(this)).launch(
                it as BaseInputBean,
                DigitalCrossSellingPersonalInformationSaveService(),
                { openStepper(this) },
                null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault

            )
        }
    }
}
