package common

import com.solrotro.android.widget.CheckBoxSelectorView

import com.solrotro.pfm.activity.trans.currencyhedgeddepositaccount.open.CurrencyHedgedDepositAccountOpenAccountsActivity

/** The gold contract box's label: a tap shows the contract's text. */
class OnContractLabelClickListener(private val activity: CurrencyHedgedDepositAccountOpenAccountsActivity) :
    CheckBoxSelectorView.OnLabelClickListener {
    override fun onLabelClick(p0: CheckBoxSelectorView) {
        CurrencyHedgedDepositAccountOpenAccountsActivity.showGoldContractInfo(activity)
    }
}
