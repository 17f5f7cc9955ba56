/*
 * Builds the form for updating a spend-and-save setting: a ratio chosen from a picker and a
 * maximum amount whose upper cap depends on that ratio. The base class feeds data in through
 * applySavedData, createContentView then builds the views from entryOutput, and onSubmit reads the
 * bound views back. The binding, entryOutput and the picker dialog are shared between these
 * methods. ratioList and maxBankAmountOfRatioItemList are read as parallel lists, so a ratio's
 * index also picks its cap.
 */
package com.solrotro.mobilebanking.accountsandproducts.spendandsave.ui

import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsandproducts.spendandsave.data.model.SpendAndSaveUpdateConfirmInput
import com.solrotro.mobilebanking.accountsandproducts.spendandsave.data.model.SpendAndSaveUpdateOutput
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.output.common.ComboOutputData

import java.lang.ref.WeakReference
import java.math.BigDecimal

import app.core.AccountDetailNavigator
import app.core.ComboPickerDialog
import app.core.MaxValueValidator
import app.core.NumberFormatter
import com.solrotro.cepsubesi.databinding.ActivityContentSpendAndSaveUpdateBinding

/**
 * The screen reads entryOutput in createContentView, so applySavedData must assign it first or the
 * lateinit access throws.
 */
class SpendAndSaveUpdateActivity : BaseTransactionEntryActivity() {
    private lateinit var binding: ActivityContentSpendAndSaveUpdateBinding
    private lateinit var entryOutput: SpendAndSaveUpdateOutput
    private lateinit var ratioSelectionDialog: ComboPickerDialog

    override fun createContentView(): View {
        val layoutInflater = LayoutInflater.from(this)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_content_spend_and_save_update,
            null,
            false
        )

        // The first item flagged isSelected preselects the ratio; if none is flagged, no cap
        // validator exists until the user picks one.
        val percent = entryOutput.ratioList!!.firstOrNull { it.isSelected }
        if (percent != null) {
            binding.spendAndSavePercentage.setValueText(percent.displayName)
            binding.spendAndSavePercentage.dataObject = percent
            // The cap comes from the same index as the selected ratio, e.g. a selected item at
            // index 2 uses maxBankAmountOfRatioItemList[2].
            val maxAmount = entryOutput.maxBankAmountOfRatioItemList[entryOutput.ratioList!!.indexOfFirst { it.isSelected }]
            val errorMessage = getString(
                R.string.spend_and_save_max_amount_err_msg,
                NumberFormatter.format(maxAmount, "###,###,###,###,##0.00")
            )
            binding.spendAndSaveMaxAmountView.addValidator(MaxValueValidator(maxAmount, errorMessage))
        }
        // The stored current maximum is shown whether or not a ratio was preselected.
        binding.spendAndSaveMaxAmountView.setValueText(entryOutput.currentMaxPaymentAmount)

        // The ratio cap is set for a preselected ratio and replaced whenever the user picks a
        // ratio.
        ratioSelectionDialog = ComboPickerDialog(this, entryOutput.ratioList).apply {
            title = getString(R.string.spend_and_save_ratio_title)
            setItemSelectListener { index, selectedValue ->
                val maxAmount = entryOutput.maxBankAmountOfRatioItemList[index]
                val errorMessage = getString(
                    R.string.spend_and_save_max_amount_err_msg,
                    NumberFormatter.format(maxAmount, "###,###,###,###,##0.00")
                )
                // Clearing first leaves only the cap for the latest ratio; otherwise caps from
                // earlier picks would pile up and the lowest would still reject amounts.
                binding.spendAndSaveMaxAmountView.clearValidators()
                binding.spendAndSaveMaxAmountView.addValidator(MaxValueValidator(maxAmount, errorMessage))
                binding.spendAndSavePercentage.setSelectedIndex(index)
                binding.spendAndSavePercentage.dataObject = selectedValue
                binding.spendAndSavePercentage.setValueText((selectedValue as ComboOutputData).displayName)
            }
        }
        binding.spendAndSavePercentage.setOnClickListener { ratioSelectionDialog.show() }
        return binding.root
    }

    override fun applySavedData(mobileOutput: BaseOutputBean?, readFromWs: BaseOutputBean?) {
        super.applySavedData(mobileOutput, readFromWs)
        // Runs before createContentView reads entryOutput; a null or differently typed output
        // makes this cast throw.
        entryOutput = mobileOutput as SpendAndSaveUpdateOutput
    }

    override fun onSubmit() {
        super.onSubmit()
        // Navigation happens only when validateForm passes, which includes the ratio's max-amount
        // cap.
        if (validateForm()) {
            // The ratio is sent as a BigDecimal parsed from its displayName, e.g. "10" becomes 10;
            // a non-numeric name would throw NumberFormatException.
            AccountDetailNavigator(WeakReference(this)).launchConfirmPage(
                "cs//spendandsave/update/confirm",
                null,
                SpendAndSaveUpdateConfirmInput(
                    BigDecimal((binding.spendAndSavePercentage.dataObject as ComboOutputData).displayName),
                    binding.spendAndSaveMaxAmountView.amount
                ),
                null,
                null,
                null,
                true
            )
        }
    }
}
