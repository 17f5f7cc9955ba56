/*
 * Shows a salary agreement's type and promotion amount and lets the user pick a payment party, a
 * payment method and, when there is an installment amount, a payment frequency. createContentView
 * builds the screen from the output and page parameters stored by applySavedData, so those must be
 * stored before the view is created. Each pick updates its selector and one of the selected*
 * strings. onSubmit sends those strings to the package proposal service, and submitConfirmation
 * passes them to a confirmation page. The companion functions take the activity as a parameter and
 * change its private state directly.
 */
package com.solrotro.pfm.activity.salarycustomer.agreement

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.common.pageinitializationparameters.SalaryAgreementPageInitParameters
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader
import com.solrotro.android.widget.SelectorView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.input.salarycustomer.agreement.SalaryAgreementConfirmMobileInput
import com.solrotro.pfm.input.salarycustomer.agreement.SalaryAgreementPackageProposalMobileInput
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementPromotionPaymentSelectionOutput
import app.core.AccountDetailNavigator
import app.core.ComboPickerDialog
import app.core.EmptyStateModel
import app.core.SalaryAgreementPackageProposalService
import common.FrequencyItemSelectListener
import common.PaymentFrequencyClickListener
import common.PaymentMethodClickListener
import common.PaymentMethodItemSelectListener
import common.PaymentPartyClickListener
import common.PaymentPartyItemSelectListener
import common.PersonalPaymentMethodItemSelectListener
import common.ServiceErrorHandler
import java.lang.ref.WeakReference
import java.math.BigDecimal

class SalaryAgreementPromotionPaymentSelectionActivity : BaseTransactionActivity() {

    /**
     * Screen data from applySavedData; it holds the combo lists for parties, firm and personal
     * methods, and frequencies. While it is null, createContentView fills nothing and leaves no
     * dialogs created.
     */
    private var output: SalaryAgreementPromotionPaymentSelectionOutput? = null
    private lateinit var contentView: ViewGroup

    private var salaryAgreementTypeView: PrefilledSimpleViewWithHeader? = null
    private var promotionAmountView: PrefilledSimpleViewWithHeader? = null
    private var pageInitParameters: SalaryAgreementPageInitParameters? = null

    private var paymentPartySelector: SelectorView? = null
    private var paymentPartyDialog: ComboPickerDialog? = null
    /**
     * Display value of the chosen party, e.g. "K" or "P". It stays "" until a pick is made or a
     * single party is preset, and onSubmit sends it as it is.
     */
    private var selectedPaymentParty = ""

    private var paymentMethodSelector: SelectorView? = null
    private var paymentPartyView: PrefilledSimpleViewWithHeader? = null
    private var paymentMethodView: PrefilledSimpleViewWithHeader? = null
    private var paymentMethodDialog: ComboPickerDialog? = null
    private var selectedPaymentMethod = ""

    private var paymentFrequencySelector: SelectorView? = null
    private var paymentFrequencyDialog: ComboPickerDialog? = null
    /**
     * Value sent to the service. The matching name is kept separately below because the
     * confirmation page receives the name rather than the value.
     */
    private var selectedPaymentFrequency = ""
    private var selectedPaymentFrequencyName = ""

    /**
     * Keeps each bean only when it has the expected type, so a bean of any other type leaves the
     * field as it was.
     */
    override fun applySavedData(outputBean: BaseOutputBean?, parametersBean: BaseOutputBean?) {
        if (outputBean is SalaryAgreementPromotionPaymentSelectionOutput) {
            output = outputBean
        }
        if (parametersBean is SalaryAgreementPageInitParameters) {
            pageInitParameters = parametersBean
        }
    }

    override fun onLayoutReady(bundle: Bundle?) {
        super.onLayoutReady(bundle)
    }

    override fun createContentView(): View {
        return run {
            // The layout is inflated without a parent; the returned tree becomes the activity
            // content and is kept in contentView for the lookups below.
            val block = layoutInflater.inflate(R.layout.activity_salary_agreement_promotion_payment, null) as ViewGroup
            contentView = block
            salaryAgreementTypeView = contentView.findViewById(R.id.salaryAgreementTypePrefilled) as PrefilledSimpleViewWithHeader
            promotionAmountView = contentView.findViewById(R.id.promotionAmountPrefilled) as PrefilledSimpleViewWithHeader
            paymentPartyView = contentView.findViewById(R.id.paymentPartyPrefilled) as PrefilledSimpleViewWithHeader
            paymentMethodView = contentView.findViewById(R.id.paymentMethodPrefilled) as PrefilledSimpleViewWithHeader
            paymentPartySelector = contentView.findViewById(R.id.paymentPartySelector) as SelectorView
            paymentMethodSelector = contentView.findViewById(R.id.paymentMethodSelector) as SelectorView
            paymentFrequencySelector = contentView.findViewById(R.id.paymentFrequencySelector) as SelectorView

            // Each click listener gets this activity, as the companion show*Dialog functions also
            // do.
            paymentPartySelector?.setOnClickListener(PaymentPartyClickListener(this))
            paymentMethodSelector?.setOnClickListener(PaymentMethodClickListener(this))
            paymentFrequencySelector?.setOnClickListener(PaymentFrequencyClickListener(this))
            // Local snapshots of the two nullable fields, read once for the whole build.
            val parameters = pageInitParameters
            val output = output
            if (output != null) {
                salaryAgreementTypeView!!.setValueText(output!!.salaryAgreementType)
                promotionAmountView!!.setValueText(output!!.promotionAmountFormatted)

                if (output!!.paymentPartyList != null) {
                    // With a single payment party the value is shown read-only instead of a selector
                    if (output!!.paymentPartyList!!.size < 2) {
                        paymentPartySelector!!.setVisibility(View.GONE)
                        paymentPartyView!!.setValueText(output!!.paymentPartyList!!.get(0)?.displayName)
                        paymentPartyView!!.setVisibility(View.VISIBLE)
                        selectedPaymentParty = output!!.paymentPartyList!!.get(0)?.displayValue.toString()
                    } else {
                        // With two or more parties the selector and the dialog use the same list.
                        // A position picked in the dialog therefore indexes the selector's data
                        // source in onPaymentPartySelected.
                        paymentPartySelector!!.setDataSource(output!!.paymentPartyList)
                        paymentPartyDialog = ComboPickerDialog(this, output!!.paymentPartyList)
                        paymentPartyDialog!!.setItemSelectListener(PaymentPartyItemSelectListener(this))
                    }
                }
                // Personal methods are loaded by default, before any party is picked; picking
                // party "K" later swaps in the firm list.
                if (output!!.paymentMethodListForPersonal != null) {
                    setupPersonalPaymentMethods()
                }
                if (output!!.paymentFrequencyList != null) {
                    // The frequency choice appears only for a positive installment amount.
                    // BigDecimal.compareTo ignores scale, so 0.00 counts as zero and keeps the
                    // selector from being shown here, while 150.00 shows it and creates the
                    // dialog.
                    if (parameters!!.promotionPaymentSelection!!.pInstPaymentAmount!!
                            .compareTo(BigDecimal.valueOf(0.toLong())) > 0
                    ) {
                        paymentFrequencySelector!!.setVisibility(View.VISIBLE)
                        paymentFrequencySelector!!.setDataSource(output!!.paymentFrequencyList)
                        paymentFrequencyDialog = ComboPickerDialog(this, output!!.paymentFrequencyList)
                        paymentFrequencyDialog!!.setItemSelectListener(FrequencyItemSelectListener(this))
                    }
                }
            }
            contentView
        }
    }

    /**
     * Supplies no empty-state model for this screen.
     */
    override fun getContentConfig(): EmptyStateModel? {
        return null
    }

    /**
     * Sends the page's protocol, sequence, offer and start date together with the three selected
     * values. Any selection never made goes out as "".
     */
    override fun onSubmit() {
        val input = SalaryAgreementPackageProposalMobileInput(
            pageInitParameters?.protocolNum,
            pageInitParameters?.sequenceNum,
            pageInitParameters?.offerNum,
            pageInitParameters?.protocolStartDate,
            null,
            selectedPaymentParty,
            selectedPaymentMethod,
            selectedPaymentFrequency
        )
        // The launcher holds the activity only through a weak reference, so a pending call does
        // not keep the activity reachable.
        ServiceLauncher(WeakReference(this)).launch(
            input,
            SalaryAgreementPackageProposalService(),
            ServiceErrorHandler(this),
            null,
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    /**
     * Called both while building the view and when party "P" is picked. Clearing first removes a
     * firm list left by an earlier "K" pick. A new dialog replaces the old one, so
     * showPaymentMethodDialog opens the list that matches the current party.
     */
    private fun setupPersonalPaymentMethods() {
        paymentMethodSelector?.clear()
        paymentMethodSelector?.setDataSource(output?.paymentMethodListForPersonal)
        paymentMethodDialog = ComboPickerDialog(this, output?.paymentMethodListForPersonal)
        paymentMethodDialog!!.setItemSelectListener(PersonalPaymentMethodItemSelectListener(this))
    }

    companion object {
        @JvmStatic
        fun onPaymentMethodSelected(activity: SalaryAgreementPromotionPaymentSelectionActivity, pos: Int) {
            activity.clearContentFocus()
            // The position comes from the dialog, which was built from the same list now set as
            // the selector's data source, so both index the same items.
            val paymentMethodList = activity.paymentMethodSelector?.getDataSource() as List<ComboOutputData>
            val paymentMethod = paymentMethodList[pos]
            activity.paymentMethodSelector?.setValueText(paymentMethod.displayName)
            activity.paymentMethodSelector?.setDataObject(paymentMethod)
            activity.paymentMethodSelector?.setSelectedIndex(pos)
            activity.selectedPaymentMethod = paymentMethod.displayValue
        }

        /**
         * Same steps as the method handler, but it also keeps the display name for
         * submitConfirmation.
         */
        @JvmStatic
        fun onPaymentFrequencySelected(activity: SalaryAgreementPromotionPaymentSelectionActivity, i2: Int) {
            activity.clearContentFocus()
            val paymentFrequencyList = activity.paymentFrequencySelector?.getDataSource() as List<ComboOutputData>
            val paymentFrequency = paymentFrequencyList[i2]
            activity.paymentFrequencySelector?.setValueText(paymentFrequency.displayName)
            activity.paymentFrequencySelector?.setDataObject(paymentFrequency)
            activity.paymentFrequencySelector?.setSelectedIndex(i2)
            activity.selectedPaymentFrequency = paymentFrequency.displayValue
            activity.selectedPaymentFrequencyName = paymentFrequency.displayName
        }

        /**
         * Does nothing while the activity is STOPPED. The frequency dialog exists only after the
         * positive-amount branch of createContentView ran.
         */
        @JvmStatic
        fun showPaymentFrequencyDialog(activity: SalaryAgreementPromotionPaymentSelectionActivity) {
            if (activity.activityStatus != ActivityStatus.STOPPED) {
                activity.paymentFrequencyDialog!!.show()
            }
        }

        /**
         * Sets the method choices for the picked party before it records the party on its own
         * selector.
         */
        @JvmStatic
        fun onPaymentPartySelected(activity: SalaryAgreementPromotionPaymentSelectionActivity, i2: Int) {
            activity.clearContentFocus()
            val paymentPartySelected2 = activity.paymentPartySelector?.getDataSource() as List<ComboOutputData>
            val paymentPartyCombo = paymentPartySelected2[i2]
            // "K" offers the firm's payment methods, "P" the personal ones
            if (paymentPartyCombo.displayValue.equals("K")) {
                activity.paymentMethodSelector?.clear()
                activity.paymentMethodSelector?.setDataSource(activity.output?.paymentMethodListForFirm)
                activity.paymentMethodDialog = ComboPickerDialog(activity, activity.output?.paymentMethodListForFirm)
                activity.paymentMethodDialog!!.setItemSelectListener(PaymentMethodItemSelectListener(activity))

                // With one firm method there is nothing to choose, so the selector is hidden, the
                // read-only view shows that method and it is preselected. Example: a firm list of
                // one entry, "Account", is shown read-only and its value is stored as
                // selectedPaymentMethod.
                if (activity.output?.paymentMethodListForFirm!!.size <= 1) {
                    activity.paymentMethodSelector?.visibility = View.GONE
                    activity.paymentMethodView?.setValueText(activity.output?.paymentMethodListForFirm?.get(0)?.displayName)
                    activity.paymentMethodView?.visibility = View.VISIBLE
                    activity.selectedPaymentMethod = activity.output?.paymentMethodListForFirm?.get(0)?.displayValue.toString()
                }
            }
            // Undoes the read-only firm layout from the "K" branch by showing the selector again
            // and hiding the fixed view. selectedPaymentMethod keeps its earlier value until a
            // personal method is picked.
            if (paymentPartyCombo.displayValue.equals("P")) {
                activity.setupPersonalPaymentMethods()
                activity.paymentMethodSelector?.visibility = View.VISIBLE
                activity.paymentMethodView?.visibility = View.GONE
            }
            activity.paymentPartySelector?.setValueText(paymentPartyCombo.displayName)
            activity.paymentPartySelector?.setDataObject(paymentPartyCombo)
            activity.paymentPartySelector?.setSelectedIndex(i2)
            activity.selectedPaymentParty = paymentPartyCombo.displayValue
        }

        /**
         * Bound to the firm list through PaymentMethodItemSelectListener; it performs the same
         * steps as onPaymentMethodSelected.
         */
        @JvmStatic
        fun onPaymentMethodItemSelected(activity: SalaryAgreementPromotionPaymentSelectionActivity, i2: Int) {
            activity.clearContentFocus()
            val paymentMethodList = activity.paymentMethodSelector?.getDataSource() as List<ComboOutputData>
            val paymentMethod = paymentMethodList[i2]
            activity.paymentMethodSelector?.setValueText(paymentMethod.displayName)
            activity.paymentMethodSelector?.setDataObject(paymentMethod)
            activity.paymentMethodSelector?.setSelectedIndex(i2)
            activity.selectedPaymentMethod = paymentMethod.displayValue
        }

        /**
         * The party dialog exists only when createContentView found at least two parties.
         */
        @JvmStatic
        fun showPaymentPartyDialog(activity: SalaryAgreementPromotionPaymentSelectionActivity) {
            if (activity.activityStatus != ActivityStatus.STOPPED) {
                activity.paymentPartyDialog!!.show()
            }
        }

        /**
         * Builds the confirm input from the page's protocol type and month count. The navigation
         * parameters are newly built, with protocolType set to "P", and carry the current party,
         * method and frequency name.
         */
        @JvmStatic
        fun submitConfirmation(activity: SalaryAgreementPromotionPaymentSelectionActivity) {
            run {
                val input = SalaryAgreementConfirmMobileInput()
                input.protocolType = activity.pageInitParameters?.protocolType
                input.monthNum = activity.pageInitParameters?.monthNum.toString()
                val parameters = SalaryAgreementPageInitParameters()
                parameters.protocolNum = activity.pageInitParameters?.protocolNum
                parameters.sequenceNum = activity.pageInitParameters?.sequenceNum
                parameters.protocolType = "P"
                parameters.promotionPaymentSelection = activity.pageInitParameters?.promotionPaymentSelection
                val promotionPaymentSelection = parameters.promotionPaymentSelection
                // These writes go to the promotionPaymentSelection object taken from the
                // activity's page parameters at the line above.
                promotionPaymentSelection?.selectedPaymentParty = activity.selectedPaymentParty
                promotionPaymentSelection?.selectedPaymentMethod = activity.selectedPaymentMethod
                promotionPaymentSelection?.selectedPaymentFrequencyName = activity.selectedPaymentFrequencyName
                AccountDetailNavigator(WeakReference(activity)).launchConfirmPage(
                    "cs//salaryagreement/confirmfrompackageselection",
                    null,
                    input,
                    null,
                    parameters,
                    null,
                    true
                )
                Unit
            }
        }

        /**
         * Opens whichever method dialog was created last: the personal one from
         * setupPersonalPaymentMethods or the firm one from a "K" pick.
         */
        @JvmStatic
        fun showPaymentMethodDialog(activity: SalaryAgreementPromotionPaymentSelectionActivity) {
            if (activity.activityStatus != ActivityStatus.STOPPED) {
                activity.paymentMethodDialog!!.show()
            }
        }
    }
}
