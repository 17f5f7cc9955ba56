/*
 * Lets the user choose a reason for closing a saving insurance policy, then either offers a call
 * to the call center or sends the reason to a confirmation request. applySavedData stores the
 * reasons output, and createContentView builds one ComboItem per reason for the radio group. Each
 * selection change calls updateTerminateButton, which sets the button's text and action from the
 * selected index. Index 0 leads to showCallCenterDialog, which can dial a number and, if dialing
 * throws, shows an error dialog tracked in currentDialog; any other index leads to
 * submitCancellation. The base screen's submit button is reported as hidden.
 */
package com.solrotro.pfm.activity.trans.insurance.savinginsurance

import android.view.View
import android.view.ViewGroup

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.dialog.ComboItem
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.PrefilledSimpleView
import com.solrotro.android.widget.RadioButtonView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance.SavingInsuranceCancelConfirmMobileInput
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceReasonsMobileOutput

import java.lang.ref.WeakReference

import app.core.AccountDetailNavigator
import app.core.IntValued
import app.core.PhoneDialer

/**
 *
 * Saving Insurance Closure
 *
 */
class SavingInsuranceClosureEntryActivity : BaseTransactionEntryActivity() {
    /**
     * reasonsOutput comes from applySavedData, which must run before createContentView. currentDialog tracks the
     * one error dialog on screen so a later error can replace it.
     */
    private lateinit var rootView: ViewGroup
    private lateinit var reasonSelection: RadioButtonView
    private lateinit var descriptionView: PrefilledSimpleView
    private lateinit var terminateButton: GBButton
    private var currentDialog: GTDialog? = null
    private lateinit var reasonsOutput: SavingInsuranceReasonsMobileOutput

    override fun getHowToType(): IntValued = HowToType.HOW_TO_TYPE_NONE as IntValued

    override fun createContentView(): View {
        // With attachToRoot false the layout's own root is returned, and it is cast to ViewGroup;
        // the cast throws if that root is not a ViewGroup.
        rootView = layoutInflater.inflate(
            R.layout.saving_insurance_closure_entry, null, false
        ) as ViewGroup

        val comboData = ArrayList<ComboItem>()
        reasonSelection = rootView.findViewById(R.id.cancellationReasonSelection) as RadioButtonView
        descriptionView =
            rootView.findViewById(R.id.cancellationReasonDescription) as PrefilledSimpleView
        terminateButton = rootView.findViewById(R.id.cancellationReasonButton) as GBButton

        // A null reasonList becomes an empty list, leaving the radio group without items instead
        // of failing.
        val reasonData = reasonsOutput.reasonList.orEmpty()

        for (r in reasonData) {
            val ci = ComboItem()
            ci.setDisplayName(r.displayName)
            ci.setDisplayValue(r.displayValue)
            ci.setSelectedItem(r.selectedItem)
            comboData.add(ci)
        }

        reasonSelection.setDataObject(comboData)
        reasonSelection.required = true
        // Every selection change re-runs updateTerminateButton, so moving between index 0 and
        // another reason swaps the button text and click action each time.
        reasonSelection.setOnCheckChangedListener { _, _ -> updateTerminateButton(this) }

        return rootView
    }

    override fun applySavedData(outputService: BaseOutputBean?, requestService: BaseOutputBean?) {
        reasonsOutput = outputService as SavingInsuranceReasonsMobileOutput
    }

    override fun isSubmitButtonHidden(): Boolean = true

    /**
     * Button listener for the error dialog: any button result dismisses whatever dialog
     * currentDialog points to when the button is clicked.
     */
    private class DismissDialogListener(private val activity: SavingInsuranceClosureEntryActivity) :
        GTDialog.ButtonListener {
        override fun onButtonClick(dialogResult: Int) {
            activity.currentDialog!!.dismiss()
        }
    }

    companion object {
        @JvmStatic
        @JvmName("IconCompatParcelizer")
        fun updateTerminateButton(activity: SavingInsuranceClosureEntryActivity) {
            // The button becomes visible for every selection; only its text, its action and the
            // description's visibility depend on the index.
            activity.terminateButton.visibility = View.VISIBLE

            // The first reason is handled through the call center instead of online termination
            if (activity.reasonSelection.getSelectedIndex() == 0) {
                activity.descriptionView.visibility = View.VISIBLE
                activity.terminateButton.setText(R.string.policy_termination_call_center_button_text)
                activity.terminateButton.setOnClickListener { showCallCenterDialog(activity) }
            } else {
                // For example, picking the second reason (index 1) hides the description and wires
                // the button to submitCancellation.
                activity.descriptionView.visibility = View.GONE
                activity.terminateButton.setText(R.string.button_text_terminate_policy)
                activity.terminateButton.setOnClickListener { submitCancellation(activity) }
            }
        }

        @JvmStatic
        @JvmName("MediaBrowserCompat\$CustomActionResultReceiver")
        fun showCallCenterDialog(activity: SavingInsuranceClosureEntryActivity) {
            // All texts come from string resources, and the number is read here so the button
            // listener below captures it.
            val message = activity.resources.getString(R.string.policy_termination_call_center_popup_text)
            val title = activity.resources.getString(R.string.information_text)
            val number = activity.resources.getString(R.string.policy_termination_call_center_number_formatted)

            // Two horizontal buttons labeled yes and no; the listener below acts only on the yes
            // result and ignores the others.
            val callDialog = GTDialog.newInstanceWithButtons(
                title,
                message,
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                GTDialog.GTDialogType.DEFAULT,
                activity.resources.getString(R.string.yes),
                activity.resources.getString(R.string.no)
            )

            callDialog.buttonListener = GTDialog.ButtonListener { buttonType ->
                // -1 is the positive ("yes") button
                if (-1 == buttonType) {
                    try {
                        // Any exception thrown while dialing is caught, which closes the call
                        // dialog and shows an error dialog instead.
                        PhoneDialer.dial(activity, number)
                    } catch (e: Exception) {
                        callDialog.dismiss()

                        val dialogTitle = activity.resources.getString(R.string.err)
                        val dialogMessage =
                            activity.resources.getString(R.string.error_msg_call_failure)

                        // Only one error dialog is kept: an earlier one that is still showing is
                        // dismissed before being replaced, so a second failed dial closes the
                        // first error before the new one appears.
                        if (null != activity.currentDialog) {
                            if (activity.currentDialog!!.showsDialog) {
                                activity.currentDialog!!.dismiss()
                            }
                        }

                        activity.currentDialog = GTDialog.newInstance(
                            dialogTitle,
                            dialogMessage,
                            GTDialog.GTDialogContentType.TYPE_OK,
                            GTDialog.GTDialogType.ERROR_DIALOG
                        )

                        activity.currentDialog!!.buttonListener =
                            DismissDialogListener(activity)

                        // While the activity is STOPPED the error dialog is still created and
                        // stored in currentDialog but not shown.
                        if (activity.activityStatus !== ActivityStatus.STOPPED) {
                            activity.currentDialog!!.show(
                                activity.supportFragmentManager,
                                "VIRTUAL_ERROR_DIALOG"
                            )
                        }
                    }
                }
            }

            // Under the same STOPPED check, the call dialog is built but never shown, so the
            // button tap has no visible effect.
            if (activity.activityStatus !== ActivityStatus.STOPPED) {
                callDialog.show(activity.supportFragmentManager, "CALL_CENTER_DIALOG")
            }
        }

        @JvmStatic
        @JvmName("read")
        fun submitCancellation(activity: SavingInsuranceClosureEntryActivity) {
            val reasonSelection = activity.reasonSelection
            val selectedIndex = reasonSelection.getSelectedIndex()
            var value = ""
            // A negative index means no selection; value then stays an empty string and is still
            // sent.
            if (selectedIndex >= 0) {
                value = reasonSelection.items[selectedIndex].displayValue
            }
            val reason = SavingInsuranceCancelConfirmMobileInput(value)

            // Same navigation call as the personal accident flow, with the savinginsurance
            // closureconfirm path and true as the last argument.
            AccountDetailNavigator(WeakReference(activity)).launchConfirmPage(
                "cs//savinginsurance/closureconfirm",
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
