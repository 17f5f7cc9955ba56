package o

import android.view.View
import com.solrotro.cepsubesi.activity.moneytransfer.MoneyTransferToOtherBankOkActivity
import com.valranix.appconnect.sdk.AppConnectInternal

/**
 * The transaction detail link of the other-bank transfer's result page: opens the transfer's details.
 */
class DetailClickListener(private val activity: MoneyTransferToOtherBankOkActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        AppConnectInternal.collectButtonClickEvent(view)
        MoneyTransferToOtherBankOkActivity.showTransactionDetail(activity)
    }
}
