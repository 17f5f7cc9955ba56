/*
 * Commission confirmation step for a kolas money transfer. It marks itself active in
 * ActivityTracker from onCreate until onDestroy. It builds a request body from the selected
 * commission account plus an optional EFT flag taken from SessionStore, and supplies the endpoint
 * path to AbstractCommissionActivity.
 */
package com.solrotro.cepsubesi.activity.moneytransfer

import app.core.ActivityTracker

import app.core.IntValued
import android.os.Bundle
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.pfm.activity.trans.confirm.AbstractCommissionActivity
import com.solrotro.pfm.input.moneytransfers.retail.MoneyTransferWithIbanCommissionMobileInput
import app.core.SessionStore

class MoneyTransferToKolasCommissionActivity : AbstractCommissionActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ActivityTracker.INSTANCE.setActive(this, true)
    }

    override fun getRequestBody(): BaseGsonInput {
        val moneyTransferWithIbanCommissionMobileInput = MoneyTransferWithIbanCommissionMobileInput()
        moneyTransferWithIbanCommissionMobileInput.commissionAccount = getSelectedItemValue()
        // The flag is copied only when present; otherwise hasProcessEFT keeps the input object's
        // default.
        if (SessionStore.get("MONEY_TRANSFER_IBAN_FLAG") != null) {
            moneyTransferWithIbanCommissionMobileInput.hasProcessEFT = SessionStore.
                get("MONEY_TRANSFER_IBAN_FLAG") as Boolean
        }
        return moneyTransferWithIbanCommissionMobileInput
    }

    /**
     * Null means this step offers no how-to type.
     */
    override fun getHowToType(): IntValued? {
        return null
    }

    override fun getRequestUrl(): String {
        return "cs//mntr/kolas/confirmcommission"
    }

    override fun onDestroy() {
        // Marked inactive before the superclass teardown runs.
        ActivityTracker.INSTANCE.setActive(this, false)
        super.onDestroy()
    }
}
