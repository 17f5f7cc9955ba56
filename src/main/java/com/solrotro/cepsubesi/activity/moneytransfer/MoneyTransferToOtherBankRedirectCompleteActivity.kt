/*
 * Shows the closing page of a transfer to another bank after the redirect, with a message and two
 * ways out. The page reads its title resource id and completion message from the init parameters
 * stored in applySavedData, so that call has to come before createContentView; the initial data
 * itself is not used. One button ends the transaction flow through the base class and the other
 * navigates to the dashboard. The back key, the header back button and the toolbar submit action
 * are all disabled or hidden.
 */
package com.solrotro.cepsubesi.activity.moneytransfer

import app.core.AccountDetailNavigator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.OtherBankMoneyTransferRedirectCompletePageInitParameters
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.utils.NavigationUtils
import java.lang.ref.WeakReference

class MoneyTransferToOtherBankRedirectCompleteActivity : BaseTransactionActivity() {
    private var pageInitParameters: OtherBankMoneyTransferRedirectCompletePageInitParameters? = null
    private var rootView: ViewGroup?  = null

    override fun applySavedData(initialData: BaseOutputBean?, bean: BaseOutputBean?) {
        // Parameters of any other type are ignored, which leaves the default title and a null
        // completion message.
        if (bean is OtherBankMoneyTransferRedirectCompletePageInitParameters)
            pageInitParameters = bean
    }

    override fun getDefaultTitle(): String? {
        if (pageInitParameters != null && pageInitParameters!!.pageTitleResourceId != null) {
            return getString(pageInitParameters!!.pageTitleResourceId!!.toInt())
        }
        return super.getDefaultTitle()
    }

    override fun createContentView(): View?{
        val layoutInflater = LayoutInflater.from(this)
        val inflatedLayout = layoutInflater.inflate(R.layout.activity_money_transfer_to_other_bank_redirect_complete, null)

        rootView =inflatedLayout as ViewGroup

        val description = rootView!!.findViewById<GBTextView>(R.id.other_bank_redirect_complete_description_text)
        // Null-safe: without init parameters the description text is set to null.
        description.text = pageInitParameters?.redirectCompleteMessage

        val transactionButton = rootView!!.findViewById<GBButton>(R.id.transactionButton)
        // Both buttons delegate to the companion helpers and pass this screen.
        transactionButton.setOnClickListener {
            openTransactionResult(this)
        }

        val dashboardButton = rootView!!.findViewById<GBButton>(R.id.dashboardButton)
        dashboardButton.setOnClickListener {
            openDashboard(this)
        }

        return rootView!!
    }

    override fun onLayoutReady(savedInstanceState: Bundle?) {
        super.onLayoutReady(savedInstanceState)
         val toolbarIcon_ = submitButton
         if (toolbarIcon_ != null) {
             toolbarIcon_.visibility = View.INVISIBLE
         }
    }

    override fun initFromBundle(savedInstanceState: Bundle?) {
        headerBackButtonEnabled = false
        super.initFromBundle(savedInstanceState)
    }

    /**
     * Back does nothing, so the user leaves only through one of the two buttons.
     */
    override fun onBackPressed() {
    }

    companion object {
        fun openDashboard(activity: MoneyTransferToOtherBankRedirectCompleteActivity) {
            val ActivityEngine = AccountDetailNavigator(WeakReference<Context>(activity))
            // If the dashboard is already in the back stack, CLEAR_TOP with SINGLE_TOP returns to
            // that instance and drops the transfer screens above it.
            ActivityEngine.intentFlags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            ActivityEngine.launchServiceOrNavigate(NavigationUtils.getDashboardUrl(), null, false)
        }

        fun openTransactionResult(activity: MoneyTransferToOtherBankRedirectCompleteActivity) {
            // Ending the flow is left entirely to the base transaction activity's
            // closeTransaction.
            activity.closeTransaction()
        }
    }
}
