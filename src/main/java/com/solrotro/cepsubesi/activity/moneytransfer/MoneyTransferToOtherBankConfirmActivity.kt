/*
 * Confirmation screen for a transfer to another bank. onSave replaces the base save: it launches
 * the redirect service through AccountDetailNavigator, sending an empty BaseGsonInput with
 * outputBean as page data. The title comes from the page parameters' resource id when present and
 * otherwise from the base class.
 */
package com.solrotro.cepsubesi.activity.moneytransfer

import app.core.AccountDetailNavigator
import android.app.Activity
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.common.pageinitializationparameters.OtherBankMoneyTransferPageInitParameters
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import app.core.IntValued
import java.lang.ref.WeakReference

class MoneyTransferToOtherBankConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun onSave() {
        // The navigator gets only a WeakReference, so it does not keep the activity alive.
        val mode = AccountDetailNavigator(WeakReference<Activity>(this))
        // super.onSave is not called. The key matches getRequestUrl, so both must change together.
        mode.launchServiceAndFinish(
            "cs//mntr/new/moneytransfertootherbankredirect",
            BaseGsonInput(),
            outputBean
        )
    }

    override fun getDefaultTitle(): String? {
        // The null check comes before the !! below. Without it, a missing resource id would throw
        // instead of falling back to the base title.
        if (outputBean is OtherBankMoneyTransferPageInitParameters
            && (outputBean as OtherBankMoneyTransferPageInitParameters).pageTitleResourceId != null
        ) {
            return getString((outputBean as OtherBankMoneyTransferPageInitParameters).pageTitleResourceId!!.toInt())
        }

        return super.getDefaultTitle()
    }

    override fun getRequestUrl(): String? {
        return "cs//mntr/new/moneytransfertootherbankredirect"
    }

    override fun getSubtitle(): IntValued? = null

    override fun getRequestBody(): String? = null
}
