/*
 * Result page after a transfer to another bank, built from a
 * MoneyTransferToOtherBankOkMobileOutput. applySavedData must set that output before
 * createContentView reads it. The view shows the message and picks a status image for success,
 * failure or waiting. It hides the details link on failure and shows the sub-message for any
 * non-success result. Back navigation is blocked. The companion helpers take the activity
 * explicitly: one opens the transaction detail, the other stores hub parameters in SessionStore
 * and then closes the transaction.
 */
package com.solrotro.cepsubesi.activity.moneytransfer

import app.core.AccountDetailNavigator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.TransactionsHubActivity
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.fragments.transhub.TransactionHubViewInitializationParameters
import com.solrotro.pfm.output.MoneyTransferToOtherBankOkMobileOutput
import app.core.SessionManager
import core.NavigationTarget
import o.DetailClickListener
import o.MoneyTransferOkListener
import app.core.SessionStore
import java.lang.ref.WeakReference

class MoneyTransferToOtherBankOkActivity : BaseTransactionActivity() {
    override fun isBackNavigationBlocked(): Boolean {
        return true
    }

    @SuppressLint("InflateParams")
    override fun createContentView(): View {
        // Inflated with a null parent, which is why InflateParams is suppressed; the result is
        // kept in rootLayout.
        rootLayout =
            LayoutInflater.from(this).inflate(R.layout.activity_money_transfer_to_other_bank_ok, null) as ViewGroup
        (rootLayout.findViewById<View>(R.id.money_transfer_to_other_bank_result) as GBTextView).text = output.message
        (rootLayout.findViewById<View>(R.id.moneyTransferButton) as GBButton).setOnClickListener(
            MoneyTransferOkListener(
                this
            )
        )
        // The checks run in order success, fail, waiting, and the first true flag wins. If none is
        // true, the image from the layout is left unchanged.
        val statusImageView =
            rootLayout.findViewById<View>(R.id.status_image) as ImageView
        if (output.isSuccess) {
            statusImageView.setImageResource(R.drawable.other_bank_transaction_completed)
        } else if (output.isFail) {
            statusImageView.setImageResource(R.drawable.other_bank_transaction_failed)
        } else if (output.isWaiting) {
            statusImageView.setImageResource(R.drawable.other_bank_transaction_waiting)
        }
        val transactionDetailsButton =
            rootLayout.findViewById<View>(R.id.transaction_detail) as GBTextView
        transactionDetailsButton.setOnClickListener(
            DetailClickListener(
                this
            )
        )
        // A failed transfer has no detail to open, so the link is removed with GONE rather than
        // INVISIBLE, which would still take up space.
        if (output.isFail) {
            transactionDetailsButton.visibility = View.GONE
        }
        val subMessageTextView =
            rootLayout.findViewById<View>(R.id.transaction_sub_detail) as GBTextView
        // Covers both failure and waiting, and any output where isSuccess is false. On success,
        // the visibility from the layout is kept.
        if (!output.isSuccess) {
            subMessageTextView.visibility = View.VISIBLE
            subMessageTextView.text = output.getSubMessage()
        }
        return rootLayout
    }

    override fun initFromBundle(inState: Bundle?) {
        // Set before super.initFromBundle so the base class sees false when it reads the flag.
        restoreFromBundle = false
        super.initFromBundle(inState)
    }

    public override fun applySavedData(
        pageOutput: BaseOutputBean?,
        errorOutput: BaseOutputBean?
    ) {
        // errorOutput is ignored. A pageOutput of another type, or null, makes this cast fail at
        // runtime.
        output = pageOutput as MoneyTransferToOtherBankOkMobileOutput
    }

    // Back navigation is disabled on the result page
    override fun onBackPressed() {}

    companion object {
        fun showTransactionDetail(activity: MoneyTransferToOtherBankOkActivity) {
            // The two calls below differ only in the third argument, which is true when
            // NavigationTarget.findProvider finds a provider for the detail key.
            val mode = AccountDetailNavigator(WeakReference(activity))
            val transactionDetailsModelOutput =
                activity.output.transactionDetailsModelOutput as BaseOutputBean
            if (NavigationTarget.findProvider("cs//mntr/new/moneytransfertootherbanktransactiondetail") != null) {
                mode.launchServiceOrNavigate(
                    "cs//mntr/new/moneytransfertootherbanktransactiondetail",
                    transactionDetailsModelOutput,
                    true
                )
            } else {
                mode.launchServiceOrNavigate(
                    "cs//mntr/new/moneytransfertootherbanktransactiondetail",
                    transactionDetailsModelOutput,
                    false
                )
            }
        }

        fun openTransactionHub(activity: MoneyTransferToOtherBankOkActivity) {
            val parameters = TransactionHubViewInitializationParameters()
            var hubType: TransactionsHubActivity.HubType?
            if (SessionManager.getInstance().currentUserInfo.corporate) {
                hubType =
                    TransactionsHubActivity.HubType.TransactionsHubTypeCorparateMoneyTransfers
            } else {
                hubType =
                    TransactionsHubActivity.HubType.TransactionsHubTypeMoneyTransfers
            }
            parameters.hubType = hubType
            parameters.customPageTitle = activity.resources.getString(R.string.ic_transfer_text_single_line)
            // Parameters are stored under this key before closeTransaction, so they are already
            // present when the transaction closes.
            SessionStore.put(
                "TRANSACTION_SUB_HUB_INITIALIZATION_PARAMETERS",
                parameters
            )
            activity.closeTransaction()
        }
    }
    /**
     * Reading this before applySavedData has run throws UninitializedPropertyAccessException.
     */
    private lateinit var output: MoneyTransferToOtherBankOkMobileOutput
    /**
     * Assigned in createContentView, which also returns it as the content view.
     */
    private lateinit var rootLayout :ViewGroup

}
