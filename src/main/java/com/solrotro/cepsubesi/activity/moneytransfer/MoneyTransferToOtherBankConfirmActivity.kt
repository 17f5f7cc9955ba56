package com.solrotro.cepsubesi.activity.moneytransfer

import app.core.AccountDetailNavigator
import android.app.Activity
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.common.pageinitializationparameters.OtherBankMoneyTransferPageInitParameters
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import o.SubtitleModel
import java.lang.ref.WeakReference

class MoneyTransferToOtherBankConfirmActivity : AbstractTransactionConfirmActivity() {

    /**
     * The base confirm step is not run here. This page instead opens the redirect page with an
     * empty input and the same init parameters.
     */
    override fun onConfirmClicked() {
        val mode = AccountDetailNavigator(WeakReference<Activity>(this))
        mode.navigate(
            "cs//mntr/new/moneytransfertootherbankredirect",
            BaseGsonInput(),
            pageInitParameters
        )
    }

    override fun getPageTitle(): String? {
        if (pageInitParameters is OtherBankMoneyTransferPageInitParameters
            && (pageInitParameters as OtherBankMoneyTransferPageInitParameters).pageTitleResourceId != null
        ) {
            // Only reached when the id is non-null. The stored id is converted with toInt() before
            // lookup.
            return getString((pageInitParameters as OtherBankMoneyTransferPageInitParameters).pageTitleResourceId!!.toInt())
        }

        return super.getPageHeading()
    }

    override fun getPageKey(): String? {
        // The same key that onConfirmClicked() navigates to.
        return "cs//mntr/new/moneytransfertootherbankredirect"
    }

    override val subtitle: SubtitleModel?
        get() = null

    override val description: String?
        get() = null
}
