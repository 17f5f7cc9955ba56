/*
 * Supplies the commission confirmation request for a money transfer started from a TR QR code,
 * while the shared commission screen does the rest. The request carries the selected commission
 * account and an EFT flag read from the session. The screen marks itself active in ActivityTracker
 * from creation until destruction.
 */
package com.solrotro.cepsubesi.activity.moneytransfer

import app.core.ActivityTracker

import app.core.SessionStore
import app.core.IntValued
import android.os.Bundle
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.pfm.activity.trans.confirm.AbstractCommissionActivity
import com.solrotro.pfm.input.moneytransfers.retail.MoneyTransferWithIbanCommissionMobileInput

class MoneyTransferWithTrQrCommissionActivity : AbstractCommissionActivity() {

    override fun getRequestBody(): BaseGsonInput {
        val input = MoneyTransferWithIbanCommissionMobileInput()

        input.commissionAccount = getSelectedItemValue()
        // The flag is copied only when present; otherwise hasProcessEFT keeps the input's default
        // value.
        if (SessionStore.get("MONEY_TRANSFER_IBAN_FLAG") != null) {
            input.hasProcessEFT = SessionStore.get("MONEY_TRANSFER_IBAN_FLAG") as Boolean
        }

        return input
    }

    override fun getHowToType(): IntValued? = null

    override fun getRequestUrl(): String {
        return "cs//mntr/trqrcode/confirmcommission"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityTracker.INSTANCE.setActive(this, true)
    }

    override fun onDestroy() {
        // Marked inactive before super.onDestroy, which mirrors the order used in onCreate.
        ActivityTracker.INSTANCE.setActive(this, false)
        super.onDestroy()
    }
}
