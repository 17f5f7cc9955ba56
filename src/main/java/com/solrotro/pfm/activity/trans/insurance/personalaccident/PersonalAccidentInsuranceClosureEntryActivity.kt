/*
 * Lets the user pick a reason for closing a personal accident insurance policy and then sends that
 * reason to a confirmation request. applySavedData stores the reasons output, and
 * createContentView inflates the layout and turns each reason into a ComboItem for the radio
 * group. A selection change calls showTerminateButton, which hides the description and shows the
 * terminate button. Clicking that button calls submitCancellation, which reads the selected item's
 * display value and launches the confirm page with it. The base screen's submit button is reported
 * as hidden.
 */
package com.solrotro.pfm.activity.trans.insurance.personalaccident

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
import com.solrotro.pfm.input.accountsandproducts.insurance.personalaccident.PersonalAccidentInsuranceCancelConfirmMobileInput
import com.solrotro.pfm.output.accountsandproducts.insurance.personalaccident.PersonalAccidentInsuranceReasonsMobileOutput

import java.lang.ref.WeakReference

import app.core.AccountDetailNavigator
import app.core.IntValued

/**
 *
 * Person Accident Insurance Closure
 *
 */
class PersonalAccidentInsuranceClosureEntryActivity : BaseTransactionEntryActivity() {
    /**
     * The lateinit fields are set in createContentView, and reasonsOutput in applySavedData, so
     * applySavedData must run before createContentView or it throws UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View
    private lateinit var reasonSelection: RadioButtonView
    private lateinit var descriptionView: PrefilledSimpleView
    private lateinit var terminateButton: GBButton
    private lateinit var reasonsOutput: PersonalAccidentInsuranceReasonsMobileOutput

    override fun getHowToType(): IntValued = HowToType.HOW_TO_TYPE_NONE as IntValued

    override fun createContentView(): View {
        rootView =
            LayoutInflater.from(this).inflate(R.layout.personal_accident_insurance_closure_entry, null)

        reasonSelection = AppConnectInternal.findViewById(
            rootView, R.id.cancellationReasonSelection
        ) as RadioButtonView
        descriptionView = AppConnectInternal.findViewById(
            rootView, R.id.cancellationReasonDescription
        ) as PrefilledSimpleView
        terminateButton =
            AppConnectInternal.findViewById(rootView, R.id.cancellationReasonButton) as GBButton

        val comboData = ArrayList<ComboItem>()

        // orEmpty turns a null reasonList into an empty list, so the radio group gets no items
        // instead of failing.
        val reasonData = reasonsOutput.reasonList.orEmpty()

        // Each reason becomes one ComboItem, in order, carrying its display name, display value
        // and preselected flag.
        for (r in reasonData) {
            val ci = ComboItem()
            ci.setDisplayName(r.displayName)
            ci.setDisplayValue(r.displayValue)
            ci.setSelectedItem(r.selectedItem)
            comboData.add(ci)
        }

        reasonSelection.setDataObject(comboData)
        reasonSelection.required = true
        // Every selection change, whatever the new index, switches the screen to the terminate
        // state; the listener's two arguments are ignored.
        reasonSelection.setOnCheckChangedListener { _, _ -> showTerminateButton(this) }
        return rootView
    }

    override fun applySavedData(outputService: BaseOutputBean?, requestService: BaseOutputBean?) {
        reasonsOutput = outputService as PersonalAccidentInsuranceReasonsMobileOutput
    }

    override fun isSubmitButtonHidden(): Boolean = true

    companion object {
        @JvmStatic
        @JvmName("read")
        fun showTerminateButton(activity: PersonalAccidentInsuranceClosureEntryActivity) {
            // Running this again reapplies the same state and replaces the click listener, so
            // repeated selection changes do not stack handlers.
            activity.descriptionView.visibility = View.GONE
            activity.terminateButton.visibility = View.VISIBLE
            activity.terminateButton.setText(R.string.button_text_terminate_policy)
            activity.terminateButton.setOnClickListener { submitCancellation(activity) }
        }

        @JvmStatic
        @JvmName("RemoteActionCompatParcelizer")
        fun submitCancellation(activity: PersonalAccidentInsuranceClosureEntryActivity) {
            val reasonSelection = activity.reasonSelection
            val selectedIndex = reasonSelection.getSelectedIndex()
            // With no selection the index is negative, for example -1, and an empty string is sent
            // instead of indexing into items.
            val value = if (selectedIndex >= 0) {
                reasonSelection.items[selectedIndex].displayValue
            } else ""

            val reason = PersonalAccidentInsuranceCancelConfirmMobileInput(value)

            // The navigator gets the activity through a WeakReference, and the reason object is
            // passed as the third argument with the closureconfirm path.
            AccountDetailNavigator(WeakReference(activity)).launchConfirmPage(
                "cs//personalaccident/closureconfirm",
                null,
                reason,
                null,
                null,
                null,
                true
            )
        }
    }
}
