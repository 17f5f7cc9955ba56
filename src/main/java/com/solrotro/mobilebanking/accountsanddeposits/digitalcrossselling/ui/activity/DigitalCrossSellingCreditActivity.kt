/*
 * Shows the summary of a loan offer in a transaction-entry screen. applySavedData stores the offer
 * and the stepper input, then createContentView draws the titles, the step indicator and the
 * summary rows, and shows a popup with the recalculated rate when pricing changed. Tapping the
 * payment-plan row opens the offer's PDF through the companion's showPaymentPlan. Submitting hands
 * the offer's stepper to the navigation helper for the next step.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import android.view.View
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.ComboItem
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.fragment.credits.standbycreditofferchangedpopup.StandbyCreditApplicationNwOfferPopup
import com.solrotro.cepsubesi.widget.SummaryLabelListView
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingStepperInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingCreditInformationOutput
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import android.support.v4.content.ContextCompat
import app.core.IntValued
import app.core.PdfDocumentOpener
import shared.DcsCreditActivityBinding
import shared.DigitalCrossSellingNavigationHelper

class DigitalCrossSellingCreditActivity : BaseTransactionEntryActivity() {
    /**
     * Set only by applySavedData and read by createContentView, the summary list, the payment plan
     * and onSubmit. All of these except onSubmit skip their work while it is null.
     */
    private var creditInformation: DigitalCrossSellingCreditInformationOutput? = null
    lateinit var binding: DcsCreditActivityBinding

    private var stepperInput: DigitalCrossSellingStepperInput? = null

    /**
     * Keeps each saved bean only if it has the expected type; any other bean leaves the field
     * unchanged. createContentView reads both fields, so this must run before it.
     */
    override fun applySavedData(
        baseOutputBean: BaseOutputBean?,
        baseOutputBean2: BaseOutputBean?,
    ) {
        super.applySavedData(baseOutputBean, baseOutputBean2)
        if (baseOutputBean is DigitalCrossSellingCreditInformationOutput) {
            this.creditInformation = baseOutputBean
        }
        if (baseOutputBean2 is DigitalCrossSellingStepperInput) {
            this.stepperInput = baseOutputBean2
        }
    }

    override fun getHowToType(): IntValued {
        val type = HowToType.fromValue(50000)
        return type
    }

    override fun createContentView(): View {
        binding = DcsCreditActivityBinding.inflate(layoutInflater)
        binding.titleText.text = this.resources.getString(R.string.dcs_credit_information_general_purpose_loan_details)
        binding.explanationLabel.text = this.resources.getString(R.string.dcs_credit_information_explabel)
        binding.explanationLabel2.text = this.resources.getString(R.string.dcs_credit_information_explabel)

        // The offer gives the number of steps, the previous page the highlighted one
        val stepper = binding.dcsCreditStepper
        this.creditInformation?.stepper?.pageCount?.let {
            stepper.setupSteps(this, it)
        }
        // A positive previous page number becomes a zero-based step, so 3 gives step 2. Zero and
        // negative values pass through unchanged.
        this.stepperInput?.previousPageNumber?.let {
            if (it > 0) {
                stepper.setStep(it - 1)
            } else {
                stepper.setStep(it)
            }
        }
        populateSummaryLabelListView()
        binding.dcsCreditSummaryLabelListView.setLabelItemClickListener(LabelItemListener(this))
        val creditInformationOutput = this.creditInformation

        // Only an explicit true shows the popup, while null or false skip it. Missing rate,
        // installment or flag values fall back to empty strings.
        if (creditInformationOutput?.pricingStatusChanged == true) {
            val standByCreditApplicationNwOfferPopup = StandbyCreditApplicationNwOfferPopup(
                this.creditInformation?.calculatedInterestRate ?: "",
                this.creditInformation?.calculatedInstallmentAmount ?: "",
                this.creditInformation?.pricingStatusFlag ?: "",
                this,
            )

            creditInformation?.calculatedRateMessageTitle?.let {
                standByCreditApplicationNwOfferPopup.titleText = it
            }

            creditInformation?.calculatedRateMessageBody?.let {
                standByCreditApplicationNwOfferPopup.contentText = it
            }
            // The popup has a single confirm button. An absent title or body leaves those texts as
            // the popup set them.
            standByCreditApplicationNwOfferPopup.isSecondaryButtonVisible = false
            standByCreditApplicationNwOfferPopup.primaryButtonText = this.resources.getString(R.string.send_extre_pop_up_ok)
            standByCreditApplicationNwOfferPopup.show(supportFragmentManager, "")
        }
        return binding.root
    }

    /**
     * Needs creditInformation with a non-null stepper, because the !! throws a
     * NullPointerException otherwise.
     */
    override fun onSubmit() {
        super.onSubmit()
        DigitalCrossSellingNavigationHelper.startStepper(creditInformation?.stepper!!, this)
    }

    private fun populateSummaryLabelListView() {
        // Clears old rows first so that a second call does not append duplicates. Without credit
        // information, the list stays empty.
        binding.dcsCreditSummaryLabelListView.summaryContainer!!.removeAllViews()
        val payload = this.creditInformation ?: return
        val itemTitleColor = ContextCompat.getColor(this, R.color.grey)
        val itemTitleValueColor = ContextCompat.getColor(this, R.color.dcs_item_row_value_text_color)
        val highlightedTitleValueColor = ContextCompat.getColor(this, R.color.turquoiseLight)

        val labelItemList = ArrayList<ComboItem>()

        // Amounts are the value followed by the currency, so 1500 and TL give "1500 TL". A null
        // field is written as the text null by string concatenation.
        labelItemList.add(ComboItem(this.resources.getString(R.string.dcs_credit_information_loan_amount), "" + payload.creditAmount + " " + payload.currency, itemTitleValueColor, itemTitleColor, 0, 0))

        labelItemList.add(ComboItem(this.resources.getString(R.string.dcs_credit_information_maturity), "" + payload.maturity, itemTitleValueColor, itemTitleColor, 0, 1))

        labelItemList.add(ComboItem(this.resources.getString(R.string.dcs_credit_information_monthly_installment_amount), "" + payload.installmentAmount + " " + payload.currency, itemTitleValueColor, itemTitleColor, 0, 2))

        labelItemList.add(ComboItem(this.resources.getString(R.string.dcs_credit_monthly_interest_rate), "" + payload.interestRate, itemTitleValueColor, itemTitleColor, 0, 3))

        labelItemList.add(ComboItem(this.resources.getString(R.string.dcs_credit_information_loan_fee), "" + payload.commissionAmount + " " + payload.currency, itemTitleValueColor, itemTitleColor, 0, 4))

        // The cost rate puts the percent sign in front, so 24.5 becomes "%24.5".
        labelItemList.add(ComboItem(this.resources.getString(R.string.dcs_credit_information_annual_cost_rate), "%" + payload.yearlyCostRate, itemTitleValueColor, itemTitleColor, 0, 5))

        labelItemList.add(ComboItem(this.resources.getString(R.string.dcs_edit_credit_details_total_installment_amount_label), "" + payload.totalAmount + " " + payload.currency, itemTitleValueColor, itemTitleColor, 0, 6))

        // The purpose row is added only for a non-null, non-empty purpose. Without it, the
        // trailing numbers jump from 6 to 8.
        if (payload.purpose.isNullOrEmpty().not()) {
            labelItemList.add(ComboItem(this.resources.getString(R.string.dcs_credit_information_loan_purpose), "" + payload.purpose, itemTitleValueColor, itemTitleColor, 0, 7))
        }

        // This is the only row built with 1 before its number and with the highlight colour. The
        // listener below reacts only to items whose view type is 1, so this is the row that opens
        // the payment plan.
        labelItemList.add(ComboItem(this.resources.getString(R.string.dcs_credit_information_payment_plan), this.resources.getString(R.string.dcs_credit_information_view_payment_plan), highlightedTitleValueColor, itemTitleColor, 1, 8))

        binding.dcsCreditSummaryLabelListView?.let {
            SummaryLabelListView.bindLabels(it, labelItemList)
        }
    }

    /**
     * Tapping either the label or the value of the payment-plan row opens the plan, and taps on
     * other rows do nothing.
     */
    class LabelItemListener(val activity: DigitalCrossSellingCreditActivity) : SummaryLabelListView.LabelItemClickListener {
        override fun onNameClick(item: ComboItem) {
            if (item.getViewType() == 1) {
                showPaymentPlan(activity)
            }
        }

        override fun onValueClick(item: ComboItem) {
            if (item.getViewType() == 1) {
                showPaymentPlan(activity)
            }
        }
    }

    companion object {
        /**
         * Does nothing without credit information or PDF data. Otherwise it opens the PDF under a
         * fixed file name, passing kk_pdf_not_opened as the string resource.
         */
        fun showPaymentPlan(activity: DigitalCrossSellingCreditActivity) {
            val payload = activity.creditInformation ?: return
            val statementPdfData = payload.statementPdfData ?: return
            PdfDocumentOpener.getInstance()
            PdfDocumentOpener.openPdfFile(activity, statementPdfData, R.string.kk_pdf_not_opened, "DCS_CREDIT_OFFER_PAYMENT_PLAN.pdf")
        }
    }
}
