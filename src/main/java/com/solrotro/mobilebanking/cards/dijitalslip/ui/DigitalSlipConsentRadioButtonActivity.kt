/*
 * Shows a required radio group built from output.slipTypeOptions and returns the chosen position
 * to the calling activity as a result. applySavedData must run before createContentView, because
 * the list is read from the lateinit output field. onSubmit sets RESULT_OK and finishes only after
 * validation passes.
 */
package com.solrotro.mobilebanking.cards.dijitalslip.ui

import app.core.IntValued
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.mobilebanking.cards.dijitalslip.model.DigitalSlipMobileOutput
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType

import app.core.ComboItemMapper
import com.solrotro.cepsubesi.databinding.DigitalSlipConsentBinding

class DigitalSlipConsentRadioButtonActivity : BaseTransactionEntryActivity() {

    private lateinit var binding: DigitalSlipConsentBinding

    private lateinit var output: DigitalSlipMobileOutput

    override fun createContentView(): View {
        binding = DigitalSlipConsentBinding.inflate(layoutInflater).apply {
            radioButton.setDataObject(ComboItemMapper.toComboItems(output.slipTypeOptions))
            radioButton.required = true
        }

        return binding.root
    }

    override fun applySavedData(input: BaseOutputBean?, output: BaseOutputBean?) {
        // The output parameter is read here, not input; a null or different bean type throws a
        // ClassCastException.
        this.output = output as DigitalSlipMobileOutput
    }

    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_DIGITAL_SLIP_CONSENT
    }

    override fun onSubmit() {
        // If validation fails, the activity stays open and no result is set.
        if (binding.radioButton.validate()) {
            val selectedIndex = binding.radioButton.getSelectedIndex()
            val bundle = Bundle()
            // The caller must read this key; the value is a position in the list passed to
            // setDataObject.
            bundle.putInt("DIGITAL_SLIP_CONSENT_TYPE_ITEM_INDEX", selectedIndex)
            val intent = Intent()
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
