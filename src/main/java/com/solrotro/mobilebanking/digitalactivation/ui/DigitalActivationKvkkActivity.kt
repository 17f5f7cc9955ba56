/*
 * Shows the KVKK approval step of digital activation, with explanatory text chosen by the
 * activation type that applySavedData restores. createContentView builds the view and wires the
 * checkbox so the continue button is enabled only while approval is ticked. onLayoutReady then
 * starts the button disabled. onSubmit forwards the same activation type to the activation info
 * route. An OK result for request code 1235 is passed back with setResult before the page
 * finishes.
 */
package com.solrotro.mobilebanking.digitalactivation.ui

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
import app.core.AccountDetailNavigator
import java.lang.ref.WeakReference

class DigitalActivationKvkkActivity : BaseTransactionActivity() {

    /**
     * Null until applySavedData receives a DigitalActivationTypeParameter; a null value gets the
     * OCR text and is forwarded unchanged on submit.
     */
    private var digitalActivationType: DigitalActivationType? = null
    private lateinit var continueButton: GBButton

    override fun applySavedData(output: BaseOutputBean?, parameter: BaseOutputBean?) {
        // Any other parameter type is ignored and leaves the current value in place.
        if (parameter is DigitalActivationTypeParameter) {
            digitalActivationType = parameter.type
        }
    }

    override fun createContentView(): View? {
        val rootView =
            layoutInflater.inflate(R.layout.activity_content_digital_activation_kvkk, null)

        val textView = rootView.findViewById<GBTextView>(R.id.instructions_heading)
        val kvkkApproveCheckBoxSelectorView =
            rootView.findViewById<CheckBoxSelectorView>(R.id.kvkkApproveCheckBoxSelectorView)
        continueButton = rootView.findViewById(R.id.submit_button)

        // For example, NFC selects the nfc explanation, while OCR or null fall through to the ocr
        // one.
        if (digitalActivationType == DigitalActivationType.NFC) {
            textView.setText(R.string.digital_activation_kvvk_explanation_nfc)
        } else {
            textView.setText(R.string.digital_activation_kvvk_explanation_ocr)
        }

        kvkkApproveCheckBoxSelectorView.setLabelText(
            kvkkApproveCheckBoxSelectorView.resources.getString(
                R.string.digital_activation_information_form
            )
        )

        kvkkApproveCheckBoxSelectorView.setCheckBoxText(
            kvkkApproveCheckBoxSelectorView.resources.getString(R.string.digital_activiation_kvkk_approve_form)
        )

        // Tapping the label opens the KVKK information page
        kvkkApproveCheckBoxSelectorView.setOnLabelClicked {
            // The navigator holds the activity only through a weak reference.
            AccountDetailNavigator(WeakReference(this@DigitalActivationKvkkActivity))
                .launchServiceOrNavigate("cs//public/kvkk_info", null, true)
        }

        // Unticking disables the button again, so onSubmit is reachable only while approval is
        // checked.
        kvkkApproveCheckBoxSelectorView.setOnCheckBoxCheckStateChanged {
            continueButton.isEnabled = it.checkBox.isChecked
        }

        continueButton.text = getString(R.string._continue)
        continueButton.setOnClickListener { onSubmit() }

        return rootView
    }

    override fun onLayoutReady(savedInstanceState: Bundle?) {
        super.onLayoutReady(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // continueButton is lateinit and assigned in createContentView, so this call needs the
        // content view to exist already or it throws.
        continueButton.isEnabled = false
    }

    fun isContentPage(): Boolean {
        return true
    }

    fun isNavigable(): Boolean {
        return true
    }

    override fun onSubmit() {
        super.onSubmit()

        // A fresh parameter carries the stored type, so the next page sees the same NFC or OCR
        // choice.
        val parameter =
            DigitalActivationTypeParameter()
        parameter.type = digitalActivationType

        AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate(
            "cs//application/public/activationinfo",
            parameter,
            true
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 1235 closes this page too; cancels and other codes leave
        // it open for another attempt.
        if (requestCode == 1235 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun getCustomTitle(): String {
        return resources.getString(R.string.page_name_get_password)
    }

    fun isLivenessDisabled(): Boolean {
        return false
    }
}
