package com.solrotro.cepsubesi.activity.moneytransfer

import android.os.Bundle
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.pfm.activity.trans.confirm.AbstractCommissionActivity
import com.solrotro.pfm.input.moneytransfers.retail.MoneyTransferWithIbanCommissionMobileInput
import o.collectSwipeEvent
import o.registerForActivityResult
import o.setExitTransition

class MoneyTransferWithTrQrCommissionActivity : AbstractCommissionActivity() {

    override fun newHeartRating(): BaseGsonInput {
        val input = MoneyTransferWithIbanCommissionMobileInput()

        input.commissionAccount = equals()
        // A null flag leaves hasProcessEFT at its default; a stored non-Boolean value makes the
        // cast throw.
        if (setExitTransition.IconCompatParcelizer("MONEY_TRANSFER_IBAN_FLAG") != null) {
            input.hasProcessEFT = setExitTransition.IconCompatParcelizer("MONEY_TRANSFER_IBAN_FLAG") as Boolean
        }

        return input
    }

    override fun RatingCompat(): collectSwipeEvent? = null

    override fun fromRating(): String {
        return "cs//mntr/trqrcode/confirmcommission"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is paired: switched on here after super.onCreate and switched off in
        // onDestroy before super.onDestroy.
        registerForActivityResult.write(this, true)
    }

    override fun onDestroy() {
        registerForActivityResult.write(this, false)
        super.onDestroy()
    }
}
