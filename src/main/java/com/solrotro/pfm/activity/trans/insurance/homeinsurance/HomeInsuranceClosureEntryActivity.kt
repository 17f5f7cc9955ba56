/*
 * Entry screen for closing a home insurance policy. The saved reasons output fills a radio list,
 * and choosing any reason swaps the description for a terminate button. That button opens the
 * closure confirm page with the chosen reason, while the usual submit button stays hidden. Data
 * must arrive through applySavedData before createContentView builds the views, and the companion
 * functions read the views that createContentView sets.
 */
package com.solrotro.pfm.activity.trans.insurance.homeinsurance

import android.view.LayoutInflater
import android.view.View

import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.ComboItem
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.PrefilledSimpleView
import com.solrotro.android.widget.RadioButtonView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.accountsandproducts.insurance.home.HomeInsuranceCancelConfirmMobileInput
import com.solrotro.pfm.output.accountsandproducts.insurance.homeinsurance.HomeInsuranceReasonsMobileOutput

import java.lang.ref.WeakReference

import app.core.AccountDetailNavigator
import app.core.IntValued

class HomeInsuranceClosureEntryActivity : BaseTransactionEntryActivity() {

    /**
     * These views are null until createContentView inflates the layout, so the companion functions must
     * run only after it.
     */
    private var rootView: View? = null
    private var reasonSelection: RadioButtonView? = null
    private var descriptionView: PrefilledSimpleView? = null
    private var reasonButton: GBButton? = null
    /**
     * Set by applySavedData and read only when the content view is built.
     */
    private var reasonsOutput: HomeInsuranceReasonsMobileOutput? = null

    override fun getHowToType(): IntValued = HowToType.HOW_TO_TYPE_NONE

    override fun applySavedData(output: BaseOutputBean?, errorOutput: BaseOutputBean?) {
        // The cast throws if the output is null or not a reasons output.
        reasonsOutput = output as HomeInsuranceReasonsMobileOutput
    }

    override fun isSubmitButtonHidden(): Boolean = true

    /**
     * Needs applySavedData to have set reasonsOutput first, or reasonsOutput!! throws.
     */
    override fun createContentView(): View? {
        // Each found view is cast to its widget type, so a layout without these ids or with other
        // widget types fails here.
        rootView = LayoutInflater.from(this).inflate(R.layout.home_insurance_closure_entry, null)
        reasonSelection = AppConnectInternal.findViewById(rootView!!, R.id.cancellationReasonSelection) as RadioButtonView
        descriptionView = AppConnectInternal.findViewById(rootView!!, R.id.cancellationReasonDescription) as PrefilledSimpleView
        reasonButton = AppConnectInternal.findViewById(rootView!!, R.id.cancellationReasonButton) as GBButton
        // A missing reason list gives an empty radio list; each reason keeps its name, value and
        // preselection flag.
        val reasonItems = (reasonsOutput!!.reasonList ?: emptyList()).map { data ->
            return@map ComboItem()
                    .apply {
                        setDisplayName(data.displayName)
                        setDisplayValue(data.displayValue)
                        setSelectedItem(data.selectedItem)
                    }
        }
        reasonSelection!!.setDataObject(reasonItems)
        reasonSelection!!.required = true
        // Any check change shows the terminate button, whatever its arguments.
        reasonSelection!!.setOnCheckChangedListener { _, _ -> showTerminateButton(this) }

        return rootView
    }

    companion object {

        @JvmStatic
        fun submitCancellation(activity: HomeInsuranceClosureEntryActivity) {
            with(activity) {
                val selection = reasonSelection!!
                val selectedPosition = selection.getSelectedIndex()
                // With no selection the index is negative and an empty reason is sent; for
                // example, index 2 sends the display value of the third item.
                val reason = if (selectedPosition < 0) "" else selection.items[selectedPosition].displayValue
                val confirmInput = HomeInsuranceCancelConfirmMobileInput(reason)
                AccountDetailNavigator(WeakReference(this))
                        .launchConfirmPage("cs//appl/insurance/home/closureconfirm",
                                null, confirmInput, null, null, null, true)
            }
        }

        @JvmStatic
        fun showTerminateButton(activity: HomeInsuranceClosureEntryActivity) {
            with(activity) {
                // Running again on later check changes only re-sets the same visibility, text and
                // click listener.
                descriptionView!!.visibility = View.GONE
                reasonButton!!.visibility = View.VISIBLE
                reasonButton!!.setText(R.string.button_text_terminate_policy)
                reasonButton!!.setOnClickListener { submitCancellation(this) }
            }
        }

    }
}
