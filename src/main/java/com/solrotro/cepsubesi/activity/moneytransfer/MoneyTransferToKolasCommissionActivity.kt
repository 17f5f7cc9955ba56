package com.solrotro.cepsubesi.activity.moneytransfer

import app.core.ActivityTracker

import app.core.IntValued
import android.os.Bundle
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.pfm.activity.trans.confirm.AbstractCommissionActivity
import com.solrotro.pfm.input.moneytransfers.retail.MoneyTransferWithIbanCommissionMobileInput
import common.SessionData

class MoneyTransferToKolasCommissionActivity : AbstractCommissionActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Set after super.onCreate and cleared in onDestroy before super.onDestroy; keep the two
        // calls paired.
        ActivityTracker.INSTANCE.setActive(this, true)
    }

    override fun createCommissionInput(): BaseGsonInput {
        val moneyTransferWithIbanCommissionMobileInput = MoneyTransferWithIbanCommissionMobileInput()
        moneyTransferWithIbanCommissionMobileInput.commissionAccount = getCommissionAccount()
        // hasProcessEFT is set only when the session flag exists; otherwise it keeps the input's
        // default. A non-Boolean value makes the cast throw.
        if (SessionData.getValue("MONEY_TRANSFER_IBAN_FLAG") != null) {
            moneyTransferWithIbanCommissionMobileInput.hasProcessEFT = SessionData.
                getValue("MONEY_TRANSFER_IBAN_FLAG") as Boolean
        }
        return moneyTransferWithIbanCommissionMobileInput
    }

    override fun getCommissionHowToItem(): IntValued? {
        return null
    }

    override fun getScreenId(): String {
        return "cs//mntr/kolas/confirmcommission"
    }

    override fun onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false)
        super.onDestroy()
    }
}
