package o

import com.solrotro.pfm.activity.trans.cardqrpayment.cardselection.CardQRPaymentCardSelectionActivity
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput

/** Told which card the user picked on the QR card payment's card selection page. */
interface CardSelectionListener {
    fun onCardSelected(
        selectedIndex: Int,
        cardItem: TransCardMobileOutput?,
        activity: CardQRPaymentCardSelectionActivity?,
    )
}
