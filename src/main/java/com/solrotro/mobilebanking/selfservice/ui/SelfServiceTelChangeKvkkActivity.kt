/*
 * Shows the KVKK consent step of the phone change flow: a checkbox gates the continue button, and
 * tapping the checkbox label opens the KVKK detail page. Continuing passes the activation type
 * received through applySavedData to the NFC information service. A successful result for the
 * detail request code finishes this screen with RESULT_OK.
 */
package com.solrotro.mobilebanking.selfservice.ui

import app.core.AccountDetailNavigator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.DigitalActivationTypeParameter
import com.solrotro.android.widget.CheckBoxSelectorView
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.digitalactivation.model.DigitalActivationType
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import java.lang.ref.WeakReference

class SelfServiceTelChangeKvkkActivity : BaseTransactionActivity() {
    /**
     * Stays null unless applySavedData receives a DigitalActivationTypeParameter, and onSubmit
     * forwards it either way.
     */
    private var activationType: DigitalActivationType? = null
    private lateinit var continueButton: GBButton

    init {
        // The header's back/home button (BaseActivity reads the flag when the toolbar is built).
        headerBackButtonEnabled = isHomeButtonVisible()
    }

    override fun createContentView(): View {
        val inflater = layoutInflater
        val content = inflater.inflate(R.layout.activity_content_selfservice_telchange_kvkk, null)

        val tvInstructionsHeading = content.findViewById<GBTextView>(R.id.instructions_heading)

        val cbKvvkApprove = content.findViewById<CheckBoxSelectorView>(R.id.kvkkApproveCheckBoxSelectorView)

        // Assigned before the checkbox listener and onLayoutReady use it. Both touch it through
        // lateinit.
        continueButton = content.findViewById(R.id.submit_button)

        tvInstructionsHeading.setText(R.string.digital_activation_kvvk_explanation_nfc)

        cbKvvkApprove.apply {
            setLabelText(cbKvvkApprove.resources.getString(R.string.digital_activation_information_form))
            setCheckBoxText(cbKvvkApprove.resources.getString(R.string.digital_activiation_kvkk_approve_form))
            setOnLabelClicked { openKvkkDetail(this@SelfServiceTelChangeKvkkActivity) }

            setOnCheckBoxCheckStateChanged {
                // Mirrors the checkbox: checking enables continue and unchecking disables it
                // again.
                continueButton.isEnabled = it.checkBox.isChecked
            }
        }

        continueButton.apply {
            text = getString(R.string._continue)
            setOnClickListener { proceed(this@SelfServiceTelChangeKvkkActivity) }
        }

        return content
    }

    override fun onLayoutReady(savedInstanceState: Bundle?) {
        super.onLayoutReady(savedInstanceState)

        supportActionBar?.apply {
            // Hides the up arrow, matching the false header back-button flag set in init.
            setDisplayHomeAsUpEnabled(false)
        }

        // Starts disabled so the user must tick the consent checkbox before continuing, and the
        // checkbox listener re-enables it.
        continueButton.isEnabled = false
    }

    override fun onSubmit() {
        super.onSubmit()

        // Inside with, this is the new parameter, so it is what gets passed as the output bean.
        with(DigitalActivationTypeParameter()) {
            type = activationType

            AccountDetailNavigator(WeakReference(this@SelfServiceTelChangeKvkkActivity))
                .launchServiceOrNavigate("cs//selfservice/telchange/nfcinformation",
                    this,
                    true)

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both checks must pass, so any other request code or a cancelled result leaves this
        // screen open.
        if (requestCode == KVKK_DETAIL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Passes success on to whatever started this screen before closing it.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun applySavedData(output1: BaseOutputBean?, output2: BaseOutputBean?) {
        // Other output types, and a null output, leave activationType unchanged, and super is not
        // called here.
        if (output2 is DigitalActivationTypeParameter) {
            activationType = output2.type
        }
    }

    override fun getCustomTitle(): String {
        return resources.getString(R.string.page_name_selfservice_telchange_title)
    }

    fun isTransactionStep(): Boolean {
        return true
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    /**
     * Always false, so the header back-button flag set in init is disabled.
     */
    fun isHomeButtonVisible(): Boolean {
        return false
    }

    companion object {
        /**
         * Matched in onActivityResult to recognize the KVKK detail result.
         */
        private const val KVKK_DETAIL_REQUEST_CODE =1235

        /**
         * Used by the continue button's click listener, and it simply delegates to onSubmit.
         */
        private fun proceed(activity: SelfServiceTelChangeKvkkActivity) {
            activity.onSubmit()
        }
        private fun openKvkkDetail(activity: SelfServiceTelChangeKvkkActivity) {
            AccountDetailNavigator(WeakReference(activity))
                .launchServiceOrNavigate("cs//selfservice/telchange/kvkkdetail",
                    null,
                    true)
        }
    }
}
