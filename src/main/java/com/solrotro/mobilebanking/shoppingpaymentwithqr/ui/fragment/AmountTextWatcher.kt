/*
 * Keeps the dialog's continue button enabled only while the edited amount text passes
 * AmountValidator after each change.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.fragment

import android.text.Editable
import android.text.TextWatcher
import common.AmountValidator

class AmountTextWatcher(private val fragment: ShoppingPaymentWithQrAmountDialogFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes the text "null" through Kotlin's nullable toString, and that
        // text is still validated.
        fragment.binding.continueButton.isEnabled = AmountValidator.isValidAmount(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
