package common

import android.widget.CompoundButton

import com.solrotro.pfm.activity.trans.currencyhedgeddepositaccount.open.CurrencyHedgedDepositAccountOpenAccountsActivity

/**
 * The account name box of the currency-hedged deposit's accounts step: ticked, the name field
 * shows; unticked, it hides.
 */
class OnAccountNameCheckedChangeListener(private val activity: CurrencyHedgedDepositAccountOpenAccountsActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        CurrencyHedgedDepositAccountOpenAccountsActivity.updateAccountNameInputVisibility(activity, isChecked)
    }
}
