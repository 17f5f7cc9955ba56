package o

import android.view.View
import com.solrotro.cepsubesi.activity.moneytransfer.MoneyTransferToOtherBankOkActivity
import com.valranix.appconnect.sdk.AppConnectInternal

/**
 * The money transfer button of the other-bank transfer's result page: back to the money transfer hub.
 */
class MoneyTransferOkListener(private val activity: MoneyTransferToOtherBankOkActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        AppConnectInternal.collectButtonClickEvent(view)
        MoneyTransferToOtherBankOkActivity.openTransactionHub(activity)
    }
}
