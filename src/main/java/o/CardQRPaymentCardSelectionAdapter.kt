package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.trans.cardqrpayment.cardselection.CardQRPaymentCardSelectionActivity
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput

/**
 * The cards of the QR card payment's card selection page, one radio row each (number and product
 * name); the row at selectedIndex starts checked, and a tap hands the card to the listener.
 */
class CardQRPaymentCardSelectionAdapter(
    private val activity: CardQRPaymentCardSelectionActivity,
    cards: List<TransCardMobileOutput>?,
    private val selectedIndex: Int,
    private val listener: CardSelectionListener
) : RecyclerView.Adapter<CardQRPaymentCardSelectionAdapter.CardHolder>() {

    var items: List<TransCardMobileOutput> = cards ?: emptyList()

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val radio: RadioButton = view.findViewById(R.id.card_qr_payment_card_radio)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.row_card_qr_payment_card_selection, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val card = items[position]
        holder.radio.text = listOfNotNull(card.formattedCardNum, card.cardProductName).joinToString("  ")
        holder.radio.isChecked = position == selectedIndex
        holder.radio.setOnClickListener {
            listener.onCardSelected(holder.adapterPosition, card, activity)
        }
    }

    override fun getItemCount(): Int = items.size
}
