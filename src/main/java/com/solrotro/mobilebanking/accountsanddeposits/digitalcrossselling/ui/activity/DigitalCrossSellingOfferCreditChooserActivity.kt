/*
 * Runs the screen where a customer picks the amount, term, campaign, tax type and loan purpose for
 * a cross-selling credit offer, then saves it and returns the result to the caller. applySavedData
 * takes the form output, and setupViews builds the chooser view from it. Editing the amount or
 * term clears the shown campaign. onContinue fetches campaigns and marks the payment plan stale
 * through shouldSaveCredit. onSave refreshes the plan if needed, onSubmit calls the save service,
 * and onSaveSuccess finishes with a DigitalCrossSellingCreditChooserBean.
 * formOutput.insuranceCreditVisible switches campaign selection and detail rows between two modes
 * throughout.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.dialog.ComboItem
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.AmountView
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.widget.dcs.CreditApplicationChooserView
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean.DigitalCrossSellingCreditChooserBean
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingCreditCampaignInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingCreditPaymentPlanInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingCreditSaveInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingCreditCampaignOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingCreditFormOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingCreditPaymentPlanOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingCreditSaveMobileOutput
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplication1NwActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCampaignProductListNwMobileOutput
import com.solrotro.utils.omniture.common.Value
import android.support.v4.content.ContextCompat
import app.core.AccountDetailNavigator
import app.core.CardSelectionKeys
import app.core.ComboPickerDialog
import app.core.NonZeroValidator
import app.core.PdfDocumentOpener
import app.core.SessionStore
import app.core.TrackingPage
import app.core.TrackingParameter
import common.ActivityDcsCreditChooserBinding
import common.CreditCampaignServiceCall
import common.CreditPaymentPlanServiceCall
import common.CreditSaveServiceCall
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.ArrayList

/**
 * The chooser view drives this activity through the callback interface, which
 * setStandByCreditPopulateListInterface(this) registers: onCampaignsLoaded, onSave,
 * onDetailRequested, onDetailCleared, onCampaignSelected and the two-argument onMaturitySelected.
 */
class DigitalCrossSellingOfferCreditChooserActivity : BaseTransactionActivity(),
    CreditApplicationChooserView.CreditDCSOfferPopulateListInterface {

    /**
     * Null until createContentView runs, so every call made through it before then silently does
     * nothing.
     */
    private var creditChooserView: CreditApplicationChooserView? = null
    private lateinit var maturitySelectionDialog: ComboPickerDialog

    /**
     * Filled by a successful onContinue call; when it holds a list, onBundle prefers it over the
     * form's campaign list.
     */
    private var campaignOutput: DigitalCrossSellingCreditCampaignOutput? = null
    private var formOutput: DigitalCrossSellingCreditFormOutput? = null
    /**
     * Feeds the save and payment plan inputs, the detail rows, the tracking pages and the result
     * bean. It is set from the first campaign, a card selection result or onCampaignSelected, and
     * onDetailCleared clears it.
     */
    private var selectedCampaign: StandbyCreditCampaignProductListNwMobileOutput? = null
    /**
     * Term text sent as creditDueTxt; onSaveSuccess parses it with BigDecimal, so it must hold
     * plain numeric text by then.
     */
    private var creditDueText: String? = null
    /**
     * Fallback amount for the service inputs when the amount view gives none.
     */
    private var creditAmount: BigDecimal? = null

    // True while the payment plan matches the current inputs, so saving needs no new payment plan call
    private var shouldSaveCredit = true
    /**
     * Stays true during the first setupViews only; the insurance-credit branches in
     * onBundlePopulateInsuranceCreditCampaignList and onActivityResult do nothing while it is
     * true.
     */
    private var isFirstLoad = true
    /**
     * Returns false from onAmountEditorAction, so the editor action is not consumed and default
     * keyboard handling still runs.
     */
    private val editorActionListener = TextView.OnEditorActionListener { _, _, _ -> onAmountEditorAction() }

    /**
     * Same reset as onAmountEditorAction: a valid new amount makes the shown campaign and details
     * outdated, so both are cleared.
     */
    private val keyboardBackListener = AmountView.KeyBoardBackPressListener {
        if (creditChooserView?.amountView?.validate() == true) {
            creditChooserView?.let {
                it.resetCampaignSelector()
                it.creditDetailsView?.visibility = View.GONE
            }
        }
    }

    /**
     * Assigned in createContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityDcsCreditChooserBinding

    override fun getHowToType() = HowToType.HOW_TO_TYPE_STANDBY_CREDIT_APPLICATION_NW
    fun isTransactionScreen() = true
    // The chooser view holds its own save button.
    override fun isSubmitButtonHidden() = true
    /**
     * Panning keeps the focused field visible without resizing, and the keyboard stays hidden when
     * the screen opens.
     */
    override fun onBundleReady(bundle: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }
    override fun getBackgroundResId() = R.drawable.base_bg
    override fun createContentView(): View {
        binding = ActivityDcsCreditChooserBinding.inflate(layoutInflater)
        creditChooserView = binding.creditChooserView
        return binding.root
    }
    /**
     * setupViews must run while isFirstLoad is still true so the insurance-credit branches skip
     * their first pass; the flag is cleared only afterwards.
     */
    override fun onLayoutReady(savedInstanceState: Bundle?) {
        super.onLayoutReady(savedInstanceState)
        setupViews()
        isFirstLoad = false
    }

    /**
     * Example of the term: a first campaign with dueNum 24 gives "24", and dueNum 0 or no campaign
     * gives "12". A maturity item flagged selectedItem then overrides that, and the last flagged
     * item wins.
     */
    override fun applySavedData(
        firstOutputBean: BaseOutputBean?,
        secondOutputBean: BaseOutputBean?
    ) {
        // formOutput is taken from the first bean only once. Later applySavedData calls keep the form
        // already held.
        if (formOutput == null) {
            formOutput = firstOutputBean as DigitalCrossSellingCreditFormOutput?
        }

        formOutput?.let { formOutput ->
            selectedCampaign = formOutput.campaignList?.firstOrNull()
            creditDueText = selectedCampaign?.let {
                // compareTo returning 1 means dueNum is strictly greater than zero.
                if (it.dueNum.compareTo(BigDecimal.ZERO) == 1) {
                    it.dueNum.toString()
                } else {
                    BigDecimal(12).toString()
                }
            } ?: BigDecimal(12).toString()
            creditAmount = formOutput.creditAmount
            formOutput.maturityList?.forEach {
                if (it.selectedItem) {
                    creditDueText = it.displayValue
                }
            }
        }

        // Publishes the insurance-credit flag in the session store, so other code can read it
        // under this key.
        SessionStore.remove("INSURANCE_CREDIT_VISIBLE")
        SessionStore.put(
            "INSURANCE_CREDIT_VISIBLE",
            formOutput?.insuranceCreditVisible
        )
    }

    /**
     * Also rerun from onContinue when no amount was typed. The order matters: the amount view,
     * then the maturity selector, then tax type and purpose, then the campaign list, before the
     * campaign and details are shown.
     */
    private fun setupViews() {
        // Views are hidden first, so a rerun from onContinue starts from the same state.
        // setupTaxTypeAndLoanPurpose decides afterwards whether the loan purpose is shown again.
        hideCreditInfoViews()

        creditChooserView?.setCreditVisibility(
            View.VISIBLE
        )

        setupCreditAmountView()
        setupMaturitySelector()
        setupTaxTypeAndLoanPurpose()
        setupCampaignSelector()

        // Needs formOutput set before this runs: the !! throws a NullPointerException when
        // formOutput or its flag is null.
        if (!formOutput?.insuranceCreditVisible!!) {// INSURANCE CREDIT
            showSelectedCampaign()
        }
        // Registered after the campaign list is set, so the view can call back into this activity
        // once it is populated.
        creditChooserView?.setStandByCreditPopulateListInterface(this)
        if (!formOutput?.insuranceCreditVisible!!) {// INSURANCE CREDIT
            showCreditDetails()
        }
        creditChooserView?.setSaveButtonClickListener()
    }

    // An amount counts only when it is present and not zero
    private fun isValidAmount(decimal: BigDecimal?): Boolean {
        // Examples: null gives false; 0.00 gives false because compareTo ignores scale; 5000 gives
        // true.
        return decimal != null && !(decimal != null && decimal.compareTo(BigDecimal.ZERO) == 0)
    }

    private fun setupCreditAmountView() {

        // The first campaign's loanAmount takes precedence over the form amount when it is
        // non-zero. For example, form 10000 and campaign 15000 show 15000; with no campaign, ZERO
        // fails isValidAmount and 10000 is shown.
        var creditAmount = formOutput?.creditAmount
        val creditAmountFromCampaignList: BigDecimal = formOutput?.campaignList?.let {
            it.firstOrNull()?.loanAmount
        } ?: BigDecimal.ZERO


        if (isValidAmount(creditAmountFromCampaignList)) {
            creditAmount = creditAmountFromCampaignList
        }

        // When neither amount is valid, the view keeps whatever amount it already shows.
        if (creditAmount != null && isValidAmount(creditAmount)) {
            creditChooserView?.setCreditAmount(creditAmount)
        }

        creditChooserView?.setCreditAmountViewVisibility(View.VISIBLE)
        // The helper object gives the amount view access to the form output, presumably for its
        // validation.
        creditChooserView?.amountView?.setHelperObject(formOutput)
        creditChooserView?.amountView?.apply {
            getInputEditText()?.setOnEditorActionListener(editorActionListener)
        }
        creditChooserView?.amountView?.apply {
            setKeyBoardBackPressCalled(keyboardBackListener)
        }

        resources.getString(R.string.dcs_credit_information_loan_amount).let {
            creditChooserView?.setCreditAmountViewLabelText(it)
        }
    }

    /**
     * The click listener is set even when formOutput is null, but the dialog it opens exists only
     * after the block below runs.
     */
    private fun setupMaturitySelector() {
        creditChooserView?.maturitySelectorView?.setOnClickListener { showMaturitySelectionDialog() }
        setupMaturityValidation()

        formOutput?.let { formOutput ->
            val maturityList = formOutput.maturityList
            // maturitySelectionDialog is assigned only here, when formOutput exists. Reading it
            // earlier, from showMaturitySelectionDialog or onMaturitySelected, throws
            // UninitializedPropertyAccessException.
            maturitySelectionDialog = ComboPickerDialog(this, maturityList, true)
            // Picks made in the dialog go to the private onMaturitySelected, which also clears the
            // campaign and details.
            maturitySelectionDialog.setItemSelectListener { _, item -> onMaturitySelected(item) }
            if (this.formOutput != null)
                creditChooserView?.setMaturityData(maturityList, false, creditDueText)
        }
    }

    /**
     * Rejects a zero term through NonZeroValidator and reports the string resource's error code.
     */
    private fun setupMaturityValidation() {
        creditChooserView?.maturitySelectorView?.setHelperObject(formOutput)
        creditChooserView?.maturitySelectorView?.addValidator(NonZeroValidator(resources.getString(R.string.err_credit_month_time_number_nonzero_code)))
    }

    private fun setupCampaignSelector() {
        creditChooserView?.setCampaignSelectorViewClickListener()
        onBundle()
    }

    /**
     * Chooses the campaign source: campaignOutput's list wins over the form's, and an empty list
     * is used when neither exists. Outside insurance mode it always preselects the first campaign.
     * In insurance mode it leaves selectedCampaign unchanged.
     */
    private fun onBundle() {
        var campaignList: List<StandbyCreditCampaignProductListNwMobileOutput> = emptyList()
        formOutput?.campaignList?.let { campaignList = it }
        campaignOutput?.campaignList?.let { campaignList = it }
        if (!formOutput?.insuranceCreditVisible!!) {// INSURANCE CREDIT
            selectedCampaign = campaignList.firstOrNull()
            selectedCampaign?.let { campaign ->
                creditChooserView?.setCampaignSelectorViewDataSource(campaignList)
                creditChooserView?.campaignSelectorView?.setValueText(
                    String.format(
                        "%s",
                        campaign.campaignName
                    )
                )
            }
        } else {// INSURANCE CREDIT
            onBundlePopulateInsuranceCreditCampaignList(campaignList)
        }
    }

    /**
     * Runs only after the first setup and with at least one campaign. It clears the first item's
     * selected flag, so no campaign shows as preselected in insurance mode.
     */
    private fun onBundlePopulateInsuranceCreditCampaignList(campaignList: List<StandbyCreditCampaignProductListNwMobileOutput>) {
        if (campaignList.isNotEmpty() && !isFirstLoad) {
            campaignList[0].selected = false
            creditChooserView?.setCampaignSelectorViewDataSource(campaignList)
        }
    }

    /**
     * Always yields exactly two items, in the order option one, option two, copying name,
     * selection flag and value.
     */
    private fun toComboItems(comboDataObject: CustomComboDataObject): ArrayList<ComboItem> {
        val comboItems = ArrayList<ComboItem>()
        val firstItem = ComboItem()
        firstItem.setDisplayName(comboDataObject.displayName1)
        firstItem.setSelectedItem(comboDataObject.selected1)
        firstItem.setDisplayValue(comboDataObject.displayValue1)
        val secondItem = ComboItem()
        secondItem.setDisplayName(comboDataObject.displayName2)
        secondItem.setSelectedItem(comboDataObject.selected2)
        secondItem.setDisplayValue(comboDataObject.displayValue2)
        comboItems.add(firstItem)
        comboItems.add(secondItem)
        return comboItems
    }

    /**
     * Both session values are removed as they are read, so a later result cannot pick up stale
     * ones. The selection is applied only when the stored item is a campaign.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 194) {
            val campaignContext = SessionStore.remove(CardSelectionKeys.SELECTED_ITEM)
            val position = SessionStore.remove(CardSelectionKeys.SELECTED_INDEX) as Int

            // Outside insurance mode the selection is stored without redrawing the details. In
            // insurance mode, and after the first load, the details are rebuilt too.
            if (!formOutput?.insuranceCreditVisible!!) {
                if (campaignContext is StandbyCreditCampaignProductListNwMobileOutput) {
                    selectedCampaign = campaignContext
                    creditChooserView?.setSelectedCampaign(campaignContext, position)
                }
            } else if (!isFirstLoad && campaignContext is StandbyCreditCampaignProductListNwMobileOutput) {// INSURANCE CREDIT
                selectedCampaign = campaignContext
                creditChooserView?.setSelectedCampaign(campaignContext, position)
                showCreditDetails()
            }
        }
    }

    /**
     * Wraps the loaded campaigns in recycler arguments with the campaign view holder factory and
     * opens the campaign list screen through the navigator.
     */
    override fun onCampaignsLoaded(campaignList: List<StandbyCreditCampaignProductListNwMobileOutput>) {
        val serviceOutputBeanContainerModel = BaseRecyclerViewAdapter.ListContainerModel(
            false,
            "",
            campaignList,
            null
        )

        val serviceOutputBeanCustomArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
            StandbyCreditApplication1NwActivity.CampaignViewHolderFactory(), serviceOutputBeanContainerModel
        )
        AccountDetailNavigator(WeakReference(this))
            .launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/3/campaignList", serviceOutputBeanCustomArgs, false)
    }

    /**
     * Builds the save request from the current screen state. The amount falls back to creditAmount
     * when the view gives none.
     */
    override fun onSubmit() {
        super.onSubmit()
        val serviceInputBean =
            DigitalCrossSellingCreditSaveInput()

        val amount =
            creditChooserView?.amountView?.getAmount()
                ?: creditAmount
        // Purpose and tax type are sent only while their views are shown
        val creditPurpose = creditChooserView?.loanPurposeView
            ?.takeIf { it.visibility == View.VISIBLE }?.getValue()
        val taxType = creditChooserView?.taxTypeView
            ?.takeIf { it.visibility == View.VISIBLE }?.getValue()

        // The term, campaign item value, application number and currency come from fields rather
        // than from the views.
        serviceInputBean.creditAmount = amount
        serviceInputBean.creditDueTxt = creditDueText
        serviceInputBean.creditPurpose = creditPurpose
        serviceInputBean.taxType = taxType
        serviceInputBean.campaignItemValue = selectedCampaign?.itemValue
        serviceInputBean.applicationNum = formOutput?.applicationNum
        serviceInputBean.currency = formOutput?.currency

        // On success, onSaveSuccess builds the result and finishes; errors use the default
        // handling behaviour.
        ServiceLauncher(WeakReference(this)).launch(
            serviceInputBean,
            CreditSaveServiceCall(),
            { bean -> onSaveSuccess(bean) },
            null,
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    /**
     * Leaves the tax type view as it is; setupTaxTypeAndLoanPurpose sets its visibility next.
     */
    private fun hideCreditInfoViews() {
        creditChooserView?.loanPurposeView?.visibility = View.GONE
        creditChooserView?.setCreditVisibility(View.GONE)
    }

    /**
     * Does nothing when no campaign is selected, which leaves the selector's visibility unchanged.
     */
    private fun showSelectedCampaign() {
        if (selectedCampaign != null) {
            creditChooserView?.campaignSelectorView?.let {
                it.setValueText(
                    String.format(
                        "%s",
                        selectedCampaign?.campaignName
                    )
                )
            }
            creditChooserView?.campaignSelectorView?.visibility = View.VISIBLE
        }
    }

    /**
     * Needs formOutput set, since creditPurposeVisible is read with !!. The tax type and purpose
     * options and listeners are set even when both views are hidden, so onSubmit then sends null
     * for them.
     */
    private fun setupTaxTypeAndLoanPurpose() {
        with(creditChooserView) {
            if (formOutput?.creditPurposeVisible!!) {
                this?.showTaxTypeHelp(
                    resources.getString(R.string.explanation),
                    formOutput?.taxTypeHelperText
                )
                this?.taxTypeView?.visibility = View.VISIBLE
                this?.loanPurposeView?.visibility = View.VISIBLE
            } else {
                this?.taxTypeView?.visibility = View.GONE
                this?.loanPurposeView?.visibility = View.GONE
            }

            val taxTypes = getTaxTypeItems()
            val loanPurpose = getLoanPurposeItems()
            this?.setTaxTypeDataObject(taxTypes)
            this?.setLoanPurposeDataObject(loanPurpose)
            this?.setTaxTypeSelectorCheckListener()
            this?.setLoanPurposeSelectorCheckListener()
        }
    }

    /**
     * When the plan is stale, it fetches a new one and calls itself again. The successful fetch
     * sets shouldSaveCredit to true, so the second pass opens the PDF instead of looping. The
     * callback sits only in the success lambda, so a failed fetch opens nothing.
     */
    override fun onDetailRequested() {
        if (shouldSaveCredit) {
            // The payment plan is up to date, so its statement is shown right away
            PdfDocumentOpener.getInstance()
            PdfDocumentOpener.openPdfFile(
                this,
                formOutput?.statementPdfData,
                R.string.kk_pdf_not_opened,
                "DCS_CREDIT_OFFER_PAYMENT_PLAN.pdf"
            )
        } else {
            fetchPaymentPlan(creditChooserView?.amountView?.getAmount()) {
                onDetailRequested()
            }
        }

    }

    /**
     * Amount rule: a typed amount above zero replaces creditAmount. For example, typed 5000 sends
     * 5000, while typed 0 or null sends creditAmount.
     */
    private fun fetchPaymentPlan(
        creditAmountFromEdittext: BigDecimal?,
        callback: () -> Unit
    ) {

        val serviceInputBean =
            DigitalCrossSellingCreditPaymentPlanInput()

        serviceInputBean.creditAmount = creditAmount

        if (
            creditAmountFromEdittext != null &&
            creditAmountFromEdittext.compareTo(BigDecimal.ZERO) > 0
        ) {
            serviceInputBean.creditAmount = creditAmountFromEdittext
        }

        serviceInputBean.creditDueTxt = creditDueText
        // Purpose and tax type come from formOutput here, not from the visible selectors as in
        // onSubmit.
        serviceInputBean.creditPurpose = formOutput?.creditPurpose
        serviceInputBean.taxType = formOutput?.taxType
        serviceInputBean.campaignItemValue = selectedCampaign?.itemValue
        serviceInputBean.applicationNum = formOutput?.applicationNum

        ServiceLauncher(WeakReference(this)).launch(
            serviceInputBean,
            CreditPaymentPlanServiceCall(),
            { bean ->
                (bean as DigitalCrossSellingCreditPaymentPlanOutput?)?.let {
                    // Stores the new statement in formOutput so onDetailRequested opens it; a
                    // response without PDF data keeps the previous one.
                    it.statementPdfData?.let { data ->
                        formOutput?.statementPdfData = data
                    }
                }
                // Runs before the callback, so a callback that reads shouldSaveCredit sees the
                // plan as current.
                shouldSaveCredit = true
                callback.invoke()
            },
            null,
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm
        )

    }

    /**
     * Returns without touching the view when no campaign is selected. Example row counts: outside
     * insurance mode there are six rows (installment, interest, fee, annual cost, total, plan). In
     * insurance mode there are seven when guarantees text exists and five otherwise.
     */
    private fun showCreditDetails() {
        val campaign = selectedCampaign ?: return

        val greyColor = ContextCompat.getColor(this, R.color.grey)
        val rowValueTextColor = ContextCompat.getColor(this, R.color.dcs_item_row_value_text_color)
        val turquoiseColor = ContextCompat.getColor(this, R.color.turquoiseLight)

        val creditDetails = ArrayList<ComboItem>()
        val installmentItem = ComboItem(
            resources.getString(R.string.dcs_credit_information_monthly_installment_amount),
            campaign.instlAmountStr.toString(), rowValueTextColor, greyColor, 0, 0
        )
        val emptyItem = ComboItem()
        // In insurance mode the interest row is an empty placeholder, and it is never added to the
        // list.
        val interestRateItem = if (!formOutput?.insuranceCreditVisible!!) {// INSURANCE CREDIT
            ComboItem(
                resources.getString(R.string.dcs_credit_monthly_interest_rate),
                campaign.interestRateStr, rowValueTextColor, greyColor, 0, 1
            )
        } else {
            emptyItem
        }
        val loanFeeItem = ComboItem(
            resources.getString(R.string.dcs_credit_information_loan_fee),
            campaign.expense, rowValueTextColor, greyColor, 0, 2
        )
        val annualCostRateItem = ComboItem(
            resources.getString(R.string.dcs_credit_information_annual_cost_rate),
            "%" + campaign.yearlyCostRate, rowValueTextColor, greyColor, 0, 3
        )
        val totalInstallmentItem = ComboItem(
            resources.getString(R.string.dcs_edit_credit_details_total_installment_amount_label),
            campaign.totalInstlmtAmntStr, rowValueTextColor, greyColor, 0, 4
        )
        var paymentPlanItem = ComboItem()
        var insurancePremiumItem = ComboItem()
        var guaranteesItem = ComboItem()

        if (!formOutput?.insuranceCreditVisible!!) {// INSURANCE CREDIT
            // Outside insurance mode the plan row has an empty value text. In insurance mode it
            // shows the display label in turquoise.
            paymentPlanItem = ComboItem(
                resources.getString(R.string.dcs_credit_information_view_payment_plan),
                "", rowValueTextColor, turquoiseColor, 1, 5
            )
        } else {
            paymentPlanItem = ComboItem(
                resources.getString(R.string.dcs_credit_information_view_payment_plan),
                resources.getString(R.string.dcs_edit_credit_details_display),
                turquoiseColor, greyColor, 1, 5
            )
            insurancePremiumItem = ComboItem(
                resources.getString(R.string.credits_nw_application_loan_type_insurance_premium_label),
                campaign.insuranceAmountStr, rowValueTextColor, greyColor, 0, 6
            )
            guaranteesItem = ComboItem(
                resources.getString(R.string.credits_nw_application_loan_type_guarantees_label),
                campaign.insuranceTeminatlar, rowValueTextColor, greyColor, 0, 7
            )
        }

        creditDetails.add(installmentItem)
        if (!formOutput?.insuranceCreditVisible!!) {// INSURANCE CREDIT
            creditDetails.add(interestRateItem)
        } else if (!guaranteesItem.displayValue.isNullOrEmpty()) {
            creditDetails.add(insurancePremiumItem)
            creditDetails.add(guaranteesItem)
        }
        creditDetails.add(loanFeeItem)
        creditDetails.add(annualCostRateItem)
        creditDetails.add(totalInstallmentItem)
        creditDetails.add(paymentPlanItem)
        creditChooserView?.setCreditDetailItems(creditDetails)
    }

    /**
     * Stops on a failed form validation. A stale plan is refreshed first, and the save runs only
     * from that fetch's success callback.
     */
    override fun onSave() {
        if (!validateForm()) return

        if (shouldSaveCredit) {
            onSubmit()
        } else {
            fetchPaymentPlan(
                creditChooserView?.amountView?.getAmount()
            ) {
                onSubmit()
            }
        }
    }

    /**
     * Only the field is cleared; the view is not updated here.
     */
    override fun onDetailCleared() {
        selectedCampaign = null
    }

    /**
     * Called by the chooser view. It keeps the dialog's selected index in step and updates the
     * term, but unlike the dialog's handler it does not reset the campaign.
     */
    override fun onMaturitySelected(output: ComboOutputData, position: Int) {
        maturitySelectionDialog.selectedIndex = position
        creditDueText = output.displayValue
    }

    override fun onCampaignSelected(selectedCamp: StandbyCreditCampaignProductListNwMobileOutput) {
        this.selectedCampaign = selectedCamp
    }

    /**
     * Returns null when no campaign is selected. Otherwise it builds two pages, each with
     * currency, custom list and offer parameters.
     */
    override fun getTrackingPages(): List<TrackingPage>? {
        if (selectedCampaign != null) {
            val customBuilder = TrackingParameter.Builder()
            customBuilder.key = Value.Custom.LIST_1.getName()
            val customValuesBuilder = customBuilder
                .put(Value.Custom.AMOUNT.getName(), selectedCampaign!!.totalInstlmtAmntStr)
                .put(Value.Custom.NUMBER_OF_PAYMENTS.getName(), selectedCampaign!!.dueNum.toString())
                .put(Value.Custom.INTEREST_RATE.getName(), selectedCampaign!!.interestRateStr)
                .put(Value.Custom.TERM.getName(), creditDueText)
            val customParameter = TrackingParameter(customValuesBuilder)

            val currencyBuilder = TrackingParameter.Builder()
            currencyBuilder.key = Value.Evar.CURRENCY_TYPE.getName()
            currencyBuilder.value = selectedCampaign!!.crCurrencyCode
            val currencyParameter = TrackingParameter(currencyBuilder)

            val offerBuilder = TrackingParameter.Builder()
            offerBuilder.key = Value.Evar.OFFER.getName()
            offerBuilder.value = selectedCampaign!!.campaignName
            val offerParameter = TrackingParameter(offerBuilder)

            val nonAcceptResultPage =
                TrackingPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult")
            val govRedirectPage = TrackingPage("cs//appl/standbycreditapplicationnw/govredirect")
            for (page in listOf(nonAcceptResultPage, govRedirectPage)) {
                // The second page gets new parameter objects from the same builders, so setting
                // fullKey for one page never overwrites the other page's keys.
                for (parameter in listOf(
                    if (page === nonAcceptResultPage) currencyParameter else TrackingParameter(currencyBuilder),
                    if (page === nonAcceptResultPage) customParameter else TrackingParameter(customValuesBuilder),
                    if (page === nonAcceptResultPage) offerParameter else TrackingParameter(offerBuilder)
                )) {
                    // Each parameter is keyed by the page it is added to
                    parameter.fullKey = "${page.pageName}${parameter.key}"
                    page.parameters.add(parameter)
                }
            }
            return listOf(nonAcceptResultPage, govRedirectPage)
        }
        return null
    }

    /**
     * The form's tax types replace the defaults when present. CustomComboDataObject reads indexes
     * 0 and 1, so the list needs at least two entries, and further entries are ignored.
     */
    private fun getTaxTypeItems(): ArrayList<ComboItem> {
        var comboItems = getDefaultTaxTypeItems()
        formOutput?.taxTypes?.let {
            comboItems = toComboItems(CustomComboDataObject(it))
        }
        return comboItems
    }

    private fun getLoanPurposeItems(): ArrayList<ComboItem> {
        var comboItems = getDefaultLoanPurposeItems()
        formOutput?.loanPurposes?.let {
            comboItems = toComboItems(CustomComboDataObject(it))
        }
        return comboItems
    }

    /**
     * A form taxType of "D" selects the second option; any other value, including null, selects
     * the first.
     */
    private fun getDefaultTaxTypeItems(): ArrayList<ComboItem> {
        val customComboDataObject = CustomComboDataObject()
        customComboDataObject.displayName1 = resources.getString(R.string.kmh_application_tax_type_option_simple)
        customComboDataObject.displayName2 = resources.getString(R.string.kmh_application_tax_type_option_other)
        formOutput?.taxType.let {
            when (it) {
                "D" -> {
                    customComboDataObject.selected2 = true
                }
                else -> {
                    customComboDataObject.selected1 = true
                }
            }
        }
        return toComboItems(customComboDataObject)
    }

    /**
     * A creditPurpose of "F" selects the second option; anything else selects the first.
     */
    private fun getDefaultLoanPurposeItems(): ArrayList<ComboItem> {
        val customComboDataObject = CustomComboDataObject()
        customComboDataObject.displayName1 = resources.getString(R.string.kmh_application_loan_purpose_option_personal)
        customComboDataObject.displayName2 = resources.getString(R.string.kmh_application_loan_purpose_option_commercial)
        if (formOutput?.creditPurpose == "F") {
            customComboDataObject.selected2 = true
        } else {
            customComboDataObject.selected1 = true
        }
        return toComboItems(customComboDataObject)
    }

    /**
     * Holds exactly two combo options. The no-argument constructor leaves both names
     * uninitialized, so callers must set them before toComboItems reads them.
     */
    private class CustomComboDataObject {
        lateinit var displayName1: String
        lateinit var displayName2: String
        var displayValue1: String? = null
        var displayValue2: String? = null
        var selected1: Boolean = false
        var selected2: Boolean = false

        constructor()

        /**
         * Copies the first two entries; a list shorter than two throws IndexOutOfBoundsException.
         */
        constructor(comboOutputDataList: List<ComboOutputData>) {
            displayName1 = comboOutputDataList[0].displayName
            displayName2 = comboOutputDataList[1].displayName

            displayValue1 = comboOutputDataList[0].displayValue
            displayValue2 = comboOutputDataList[1].displayValue

            selected1 = comboOutputDataList[0].selectedItem
            selected2 = comboOutputDataList[1].selectedItem
        }
    }

    /**
     * Marks the payment plan stale before requesting campaigns, so a later save or detail request
     * fetches a new plan first. The request falls back to creditAmount when nothing is typed.
     */
    override fun onContinue() {
        val creditAmountFromEditText =
            creditChooserView?.amountView?.getAmount()

        shouldSaveCredit = false

        val serviceInputBean =
            DigitalCrossSellingCreditCampaignInput()
        serviceInputBean.creditAmount = creditAmountFromEditText ?: creditAmount
        serviceInputBean.creditDueTxt = creditDueText
        serviceInputBean.creditPurpose = formOutput?.creditPurpose
        serviceInputBean.taxType = formOutput?.taxType
        serviceInputBean.applicationNum = formOutput?.applicationNum
        serviceInputBean.currency = formOutput?.currency

        ServiceLauncher(WeakReference(this)).launch(
            serviceInputBean,
            CreditCampaignServiceCall(),
            { bean ->
                campaignOutput = bean as DigitalCrossSellingCreditCampaignOutput?
                creditAmountFromEditText ?: run {
                    setupViews()
                }
                setupCampaignSelector()

                if (!formOutput?.insuranceCreditVisible!!) {// INSURANCE CREDIT
                    showSelectedCampaign()
                }
                creditChooserView?.setStandByCreditPopulateListInterface(this)

                if (!formOutput?.insuranceCreditVisible!!) {// INSURANCE CREDIT
                    showCreditDetails()
                }
            },
            null,
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm
        )
    }

    /**
     * Skips showing the dialog once the activity is stopped. It relies on setupMaturitySelector
     * having created the dialog.
     */
    private fun showMaturitySelectionDialog() {
        if (activityStatus != ActivityStatus.STOPPED) {
            maturitySelectionDialog.show()
        }
    }

    /**
     * Example: creditDueText "24" becomes BigDecimal 24, while non-numeric text throws
     * NumberFormatException. An interest rate of "%1.5" is passed on as "1.5". The bean is put on
     * the activity's own intent before finishing.
     */
    private fun onSaveSuccess(response: BaseOutputBean?) {
        val output = response as DigitalCrossSellingCreditSaveMobileOutput?
        val amount = creditChooserView?.amountView?.getAmount()
        val dueNum = BigDecimal(creditDueText)
        val currencyCode = selectedCampaign?.crCurrencyCode
        val interestRate = selectedCampaign?.interestRateStr?.replace("%", "")
        val result = DigitalCrossSellingCreditChooserBean(amount, dueNum, currencyCode, interestRate, output?.termsOfUse)

        intent.putExtra("dcsCreditInfo", result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Dialog handler: shows the picked term and clears the campaign and details, because they were
     * computed for the old term.
     */
    private fun onMaturitySelected(item: Any?) {
        hideKeyboard()

        if (item is ComboOutputData) {
            creditChooserView?.let {
                it.maturitySelectorView?.setDataObject(item)
                it.maturitySelectorView?.setValueText(item.displayName)
                it.resetCampaignSelector()
                it.creditDetailsView?.visibility = View.GONE
            }
            creditDueText = item.displayValue
        }
    }

    /**
     * Clears the campaign and details only when the amount validates; returning false leaves the
     * editor action unconsumed.
     */
    private fun onAmountEditorAction(): Boolean {
        if (creditChooserView?.amountView?.validate() == true) {
            creditChooserView?.let {
                it.resetCampaignSelector()
                it.creditDetailsView?.visibility = View.GONE
            }
        }
        return false
    }

}
