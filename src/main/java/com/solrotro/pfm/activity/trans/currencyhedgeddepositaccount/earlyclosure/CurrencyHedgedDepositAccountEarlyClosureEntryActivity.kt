/*
 * Entry screen for the early closure of a currency-hedged deposit, built on
 * BaseTransactionEntryActivity. applySavedData first keeps the page output and the early-closure
 * parameters. createContentView then fills the identity header and the account selector from that
 * output. onSubmit packs the chosen account and the account kind code into a confirm input and
 * opens the confirm page, handing the parameters on with it. When there is no account to use,
 * getContentConfig and getNoDataClickListener shape the empty state: corporate users get only a
 * message, and other users also get a button to open a new account.
 */
package com.solrotro.pfm.activity.trans.currencyhedgeddepositaccount.earlyclosure

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.beans.CommonNoDataInfo
import com.solrotro.android.common.pageinitializationparameters.CurrencyHedgedEarlyClosureParams
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.android.widget.IdentityHeaderView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.investments.currencyhedged.earlyclose.CurrencyHedgedDepositCloseAccountConfirmMobileInput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import com.solrotro.pfm.output.investments.currencyhedged.earlyclosure.CurrencyHedgedDepositAccountEarlyClosureEntryMobileOutput

import java.lang.ref.WeakReference

import app.core.AccountDetailNavigator
import app.core.EmptyStateModel
import app.core.IntValued
import app.core.SessionManager
import app.core.SessionStore
import app.core.SubMenuItem

class CurrencyHedgedDepositAccountEarlyClosureEntryActivity : BaseTransactionEntryActivity() {
    private var entryOutput: CurrencyHedgedDepositAccountEarlyClosureEntryMobileOutput? = null
    private var earlyClosureParams: CurrencyHedgedEarlyClosureParams? = null
    private lateinit var identityHeader: IdentityHeaderView
    private lateinit var accountSelector: AccountSelectorView
    override fun applySavedData(uiPageOutput: BaseOutputBean?, fastAccessInput: BaseOutputBean?) {
        super.applySavedData(uiPageOutput, fastAccessInput)
        // A mismatched bean leaves these fields null; createContentView then passes null to the
        // header and the selector, and the titles fall to their else branch.
        entryOutput = uiPageOutput as? CurrencyHedgedDepositAccountEarlyClosureEntryMobileOutput
        earlyClosureParams = fastAccessInput as? CurrencyHedgedEarlyClosureParams
    }

    override fun getHowToType(): IntValued = HowToType.HOW_TO_TYPE_CURRENCY_HEDGED_EARLY_CLOSURE

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the confirm page, so both session keys are
        // written again each time.
        SessionStore.put("SUB_MENU_ITEM", SubMenuItem("cs//dashboard/discoverhub"))
        SessionStore.put("SUB_MENU_TITLE", getString(R.string.tab_view_apply))
    }

    override fun createContentView(): View {
        val inflater = LayoutInflater.from(this)
        // Inflated with no parent, so the root element's layout_ attributes are not resolved at
        // this point.
        val rootView = inflater.inflate(R.layout.activity_content_currency_hedged_deposit_early_closure_entry, null, false) as ViewGroup
        accountSelector = rootView.findViewById<View>(R.id.currency_hedged_early_closure_account_selector) as AccountSelectorView
        identityHeader = rootView.findViewById<View>(R.id.early_closure_identity_header_view) as IdentityHeaderView
        // Relies on entryOutput having been set by applySavedData before the view is created.
        identityHeader.createTopView(entryOutput?.identityHeaderCombo)
        accountSelector.setAccountCardContainer(entryOutput?.transferAccountsModel, null)
        return rootView
    }

    override fun onSubmit() {
        super.onSubmit()
        val input = CurrencyHedgedDepositCloseAccountConfirmMobileInput()
        // Requires the selector's data object to be a non-null TransAccountMobileOutput; the plain
        // as cast throws otherwise.
        input.setTransAccountItemValue((accountSelector.getDataObject() as TransAccountMobileOutput).itemValue)
        input.setAccountKindCode(earlyClosureParams?.accountKindCode)
        // Every account kind goes to the same confirm path; the kind travels in the input's
        // account kind code, and earlyClosureParams is passed on with the input.
        AccountDetailNavigator(WeakReference(this@CurrencyHedgedDepositAccountEarlyClosureEntryActivity))
            .launchConfirmPage("cs//investments/currencyhedgeddeposit/earlyclosure/confirm", null, input, null, earlyClosureParams, null, true)
    }

    override fun getContentConfig(): EmptyStateModel {
        val noDataInfo: EmptyStateModel
        // The corporate flag is read only when currentUserInfo is non-null; a null user takes the
        // else branch with the open-account button.
        noDataInfo = if (SessionManager.getInstance().currentUserInfo != null && SessionManager.getInstance().currentUserInfo.corporate) {
            // The first argument falls back to false when no entry output is available.
            EmptyStateModel(entryOutput?.noAccountToTransferMoney ?: false, R.string.err_no_account, R.drawable.no_data_accounts, false)
        } else {
            val info = EmptyStateModel(
                entryOutput?.noAccountToTransferMoney ?: false,
                getString(R.string.account_opening_no_data_msg),
                R.drawable.no_data_accounts, true
            )
            // This button type goes with the click listener below, which opens the current account
            // opening entry.
            info.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT
            info
        }
        return noDataInfo
    }

    override fun getNoDataClickListener(): View.OnClickListener? {
        // Opens the current account opening page
        return View.OnClickListener {
            AccountDetailNavigator(WeakReference(this@CurrencyHedgedDepositAccountEarlyClosureEntryActivity))
                .launchTransactionEntry("cs//appl/currentAccountopen/entry", null)
        }
    }

    override fun getCustomTitle(): String {
            // Uses the same three kind codes as the confirm page, so both screens of one closure
            // show matching titles, and an unknown code gives an empty title.
            return when (earlyClosureParams?.accountKindCode) {
                "VKT" -> getString(R.string.page_name_currency_hedged_early_closure_entry)
                "VKU" -> getString(R.string.page_name_yuvam_early_closure_entry)
                "VKY" -> getString(R.string.page_name_foreign_money_currency_hedged_early_closure_entry)
                else -> ""
            }
        }

}
