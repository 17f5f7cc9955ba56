/*
 * Shows a digital slip consent that can be edited: a switch turns it on or off, a row picks the
 * slip type, and an ecological card links to a tabbed hub. The screen is built from a
 * DigitalSlipMobileOutput passed in through applySavedData. The switch listener, the confirm
 * dialog and onActivityResult all read and update that same object. Confirming a toggle sends a
 * DigitalSlipMobileInput through ServiceLauncher and copies the reply into the views and the
 * stored output, while cancelling or a failed call flips the switch back.
 */
package com.solrotro.mobilebanking.cards.dijitalslip.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.cards.dijitalslip.model.DigitalSlipMobileInput
import com.solrotro.mobilebanking.cards.dijitalslip.model.DigitalSlipMobileOutput
import com.solrotro.mobilebanking.financialhealth.model.SummaryTabbedHubParams
import com.solrotro.pfm.activity.base.BaseAppStepActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.output.common.ComboOutputData
import java.lang.ref.WeakReference
import app.core.AccountDetailNavigator
import app.core.AnalyticsTracker
import app.core.IntValued
import com.solrotro.cepsubesi.databinding.ActivityDigitalSlipConsentBinding
import o.DefaultServiceCallArguments

class DigitalSlipConsentActivity : BaseAppStepActivity() {
    private lateinit var binding: ActivityDigitalSlipConsentBinding
    /**
     * Last known consent state. The dialog guard compares the switch against its slipSwitchOnOff,
     * and successful replies overwrite infoText, slipSwitchOnOff and slipTypeOptions in place.
     */
    private lateinit var digitalSlipOutput: DigitalSlipMobileOutput
    /**
     * Right-hand text of the slip type row. It is looked up inside the inflated root rather than
     * through a binding field, and it shows the selected option's displayName.
     */
    private lateinit var rowTextAtRight: GBTextView
    override fun applySavedData(initialData: BaseOutputBean?, bean: BaseOutputBean?) {
        // This must run before createContentView, which reads digitalSlipOutput. A bean of any other
        // type throws ClassCastException.
        digitalSlipOutput = initialData as DigitalSlipMobileOutput
    }

    override fun createContentView(): View {
        binding = ActivityDigitalSlipConsentBinding.inflate(layoutInflater)
        rowTextAtRight = binding.root.findViewById(R.id.rowTextAtRight)
        digitalSlipOutput.switchText?.let {
            binding.description.setText(it)
        }

        // The checked state is set before the listener is attached at the end of this method, so
        // filling in the saved state never opens the confirm dialog.
        digitalSlipOutput.slipSwitchOnOff.also {
            binding.slipSwitch.isChecked = it
        }

        digitalSlipOutput.infoText?.let {
            binding.infoText.setText(it)
        }
        updateSlipTypeRow()

        binding.ecologicalView.setIcon(R.drawable.icon_ekoloji)
        digitalSlipOutput.ecologicalTitle?.let {
            binding.ecologicalView.setHeader(it)
        }

        digitalSlipOutput.ecologicalDescription?.let {
            binding.ecologicalView.setExplanation(it)
        }
        digitalSlipOutput.ecologicalDetail?.let {
            // Tapping the action opens the financial health hub with its ecological tab
            // preselected.
            binding.ecologicalView.setActionText(it) {
                val params = SummaryTabbedHubParams()
                params.selectedTab = SummaryTabbedHubParams.TabType.ECOLOGICAL
                AccountDetailNavigator(WeakReference(this@DigitalSlipConsentActivity))
                    .launchServiceOrNavigate("cs//hub/financialhealthdashboardtabbed", params, false)
            }
        }

        // Like the slip type row, the ecological card is shown only while the consent is on.
        binding.ecologicalView.isVisible = digitalSlipOutput.slipSwitchOnOff

        // Every change of the checked state arrives here, whether it comes from the user or from
        // code in this class. showSwitchConfirmDialog decides whether the change needs a dialog.
        binding.slipSwitch.setOnCheckedChangeListener { _, isChecked ->
            showSwitchConfirmDialog(this@DigitalSlipConsentActivity, isChecked)
        }

        return binding.root
    }

    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_DIGITAL_SLIP_CONSENT
    }

    /**
     * Runs on first build and after a successful switch call, so it rereads visibility and the
     * selected option each time. If no option is selected, the row text keeps whatever it showed
     * before.
     */
    private fun updateSlipTypeRow() {
        binding.slipTypeRow.isVisible = digitalSlipOutput.slipSwitchOnOff
        findSelectedSlipType()?.let {
            rowTextAtRight.text = it.displayName
        }

        binding.slipTypeRow.setOnClickListener {
            openConsentType(this)
        }
    }

    // Returns the slip type option currently marked as selected
    private fun findSelectedSlipType(): ComboOutputData? {
        // slipTypeOptions must be non-null or the !! throws NullPointerException. If several
        // options are flagged, the first in list order wins.
        return digitalSlipOutput.slipTypeOptions!!.find { it.selectedItem == true }
    }

    private fun openConsentType(activity: DigitalSlipConsentActivity) {
        // The whole stored output is passed as the navigation parameter. onActivityResult expects
        // the choice back as an index into slipTypeOptions.
        AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate(
            "cs//crds/dijitalslip/consent/type",
            digitalSlipOutput,
            false
        )
    }

    /**
     * Sets the switch to the opposite of isChecked, undoing a toggle. This fires the listener
     * again, but the reverted value equals the stored slipSwitchOnOff, so no second dialog opens.
     */
    private fun setSwitchChecked(activity: DigitalSlipConsentActivity, isChecked: Boolean) {
        if (isChecked) {
            activity.binding.slipSwitch.isChecked = false
        } else {
            activity.binding.slipSwitch.isChecked = true
        }
    }

    private fun showSwitchConfirmDialog(
        activity: DigitalSlipConsentActivity,
        isOpenAction: Boolean
    ) {

        // Only a real change passes. Example: stored true, and the user turns the switch off, so
        // isOpenAction is false and the dialog opens. After cancel sets the switch back to true,
        // the listener sees true equal to the stored true and does nothing.
        if (activity.digitalSlipOutput.slipSwitchOnOff != isOpenAction) {
            val dialogTitle: String?
            val dialogContent: String?
            val pageName: String

            // Opening and closing each use their own popup texts from the output and their own
            // analytics page name.
            if (isOpenAction) {
                dialogTitle = activity.digitalSlipOutput.openingPopUpTitle
                dialogContent = activity.digitalSlipOutput.openingPopUpDescription
                pageName = activity.getString(R.string.page_name_digital_slip_open_pop_up)
            } else {
                dialogTitle = activity.digitalSlipOutput.closingPopUpTitle
                dialogContent = activity.digitalSlipOutput.closingPopUpDescription
                pageName = activity.getString(R.string.page_name_digital_slip_close_pop_up)
            }
            val dialog = GTDialog.newInstanceWithButtons(
                dialogTitle,
                dialogContent,
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
                GTDialog.GTDialogType.DEFAULT,
                activity.resources.getString(R.string.custom_detail_activity_footer_button_default_text),
                activity.resources.getString(R.string.abort),
            )

            // The flag is added only if the dialog carries an arguments bundle.
            dialog.arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)
            dialog.buttonListener = GTDialog.ButtonListener { buttonIndex ->

                when (buttonIndex) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        dialog.dismiss()
                        val consentInput = DigitalSlipMobileInput().apply {
                            // Turning the consent on sends firstOpenModuleKey. Turning it off
                            // sends the selected slip type's displayValue, or null if none is
                            // selected.
                            consentTrxValue = if (isOpenAction) {
                                activity.digitalSlipOutput.firstOpenModuleKey
                            } else {
                                findSelectedSlipType()?.displayValue
                            }
                            slipSwitchOnOff = isOpenAction
                        }
                        // On failure setSwitchChecked reverts the switch; on success the reply is
                        // copied into the views and the stored state.
                        ServiceLauncher(WeakReference(activity)).launch(
                            consentInput,
                            DefaultServiceCallArguments(),
                            { bean ->
                                val receivedDigitalSlipOutput = bean as DigitalSlipMobileOutput
                                // The switch already shows the requested state, and a
                                // CompoundButton notifies its listener only when the state
                                // changes, so this line only has an effect if the reply differs
                                // from the request.
                                activity.binding.slipSwitch.isChecked =
                                    receivedDigitalSlipOutput.slipSwitchOnOff
                                activity.binding.ecologicalView.isVisible =
                                    receivedDigitalSlipOutput.slipSwitchOnOff
                                activity.binding.infoText.setText(receivedDigitalSlipOutput.infoText)
                                // Fields are updated one by one rather than replacing the object,
                                // so the popup texts and keys keep their first values.
                                activity.digitalSlipOutput.infoText =
                                    receivedDigitalSlipOutput.infoText
                                activity.digitalSlipOutput.slipSwitchOnOff =
                                    receivedDigitalSlipOutput.slipSwitchOnOff
                                activity.digitalSlipOutput.slipTypeOptions =
                                    receivedDigitalSlipOutput.slipTypeOptions
                                // Refreshes the slip type row from the new options, hiding it when
                                // the consent was turned off.
                                updateSlipTypeRow()
                            },
                            { _ ->
                                setSwitchChecked(activity, isOpenAction)
                            },
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault,
                        )

                        // The OK tap is tracked right after the call is launched, whatever its
                        // later result.
                        AnalyticsTracker.trackScreen(
                            activity,
                            activity.getString(R.string.button_name_digital_slip_pop_up_ok)
                        )
                    }

                    else -> {
                        dialog.dismiss()
                        // Any other button flips the switch back to where it was before the user's
                        // toggle.
                        activity.binding.slipSwitch.isChecked = !isOpenAction
                        AnalyticsTracker.trackScreen(
                            activity,
                            activity.getString(R.string.button_name_digital_slip_pop_up_cancel)
                        )
                    }
                }
            }

            activity.supportFragmentManager.let { dialog.show(it, TOKEN_POPUP_TAG_CONFIRM) }
            // The popup's page name is tracked each time a dialog is shown.
            AnalyticsTracker.trackScreen(activity, pageName)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK result carrying the slip type request code is handled.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                ACTIVITY_RESULT_CODE_DIGITAL_SLIP_CONSENT_TYPE -> {
                    // Bundle.getInt gives 0 when extras exist but the key is missing. With no data
                    // or no extras, both the index and the selected value are null. The index must
                    // lie inside slipTypeOptions, since List.get throws otherwise.
                    val selectedIndex =
                        data?.extras?.getInt(DIGITAL_SLIP_CONSENT_TYPE_ITEM_INDEX_KEY)

                    val selectedDisplayValue =
                        selectedIndex?.let { digitalSlipOutput.slipTypeOptions?.get(it)?.displayValue }

                    // A call is sent only when the pick differs from the current selection.
                    // Example: take options A with value X and B with value Y, B selected. Index 0
                    // compares X with Y and sends; index 1 sends nothing.
                    if (selectedDisplayValue != findSelectedSlipType()?.displayValue) {
                        // Send consent
                        val consentInput = DigitalSlipMobileInput().apply {
                            consentTrxValue = selectedDisplayValue
                            // Choosing a type always sends the consent as on.
                            slipSwitchOnOff = true
                        }

                        ServiceLauncher(WeakReference(this)).launch(
                            consentInput, DefaultServiceCallArguments(),
                            { bean ->
                                val receivedDocumentMobileOutput =
                                    bean as DigitalSlipMobileOutput
                                // The row text is read from the new list at the chosen index, so
                                // the row changes only after a successful reply. No error callback
                                // is given because nothing changed beforehand.
                                digitalSlipOutput.slipTypeOptions =
                                    receivedDocumentMobileOutput.slipTypeOptions
                                rowTextAtRight.text = selectedIndex?.let {
                                    digitalSlipOutput.slipTypeOptions?.get(it)?.displayName
                                }
                            }, null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault,
                        )
                    }
                }

                else -> {}
            }
        }
    }

    companion object {
        /**
         * Extras key under which the chosen option index is read.
         */
        private const val DIGITAL_SLIP_CONSENT_TYPE_ITEM_INDEX_KEY = "DIGITAL_SLIP_CONSENT_TYPE_ITEM_INDEX"
        /**
         * Request code matched in onActivityResult for the slip type result.
         */
        private const val ACTIVITY_RESULT_CODE_DIGITAL_SLIP_CONSENT_TYPE = 2501
        /**
         * Fragment manager tag for the confirm dialog.
         */
        private const val TOKEN_POPUP_TAG_CONFIRM = "DIGITAL_SLIP_CONSENT_CONFIRM_POPUP"
    }
}
