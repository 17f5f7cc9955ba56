package common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput

/**
 * The card closure's card list: one row a card, with its tick and, when the bank offers it, the
 * choice whether the new card's internet use is open (option 0) or closed (option 1). Changes go
 * to the listener, which sets the new selection back.
 */
class CardClosureCardSelectionAdapter(
    private val context: Context,
    private val availCards: List<TransCardMobileOutput>,
    var selectedItems: List<String>?,
    var cardOpenInternetSelections: HashMap<String, Boolean>,
    private val isInternetOptionEnabled: Boolean,
    private val listener: CardClosureCardSelectionListener
) : RecyclerView.Adapter<CardClosureCardSelectionAdapter.CardViewHolder>() {

    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = view.findViewById(R.id.card_closure_card_checkbox)
        val cardNumber: GBTextView = view.findViewById(R.id.card_closure_card_number)
        val internetOptions: RadioGroup = view.findViewById(R.id.card_closure_internet_radio_group)
        val internetOpen: RadioButton = view.findViewById(R.id.card_closure_internet_open)
        val internetClosed: RadioButton = view.findViewById(R.id.card_closure_internet_closed)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(LayoutInflater.from(context).inflate(R.layout.row_card_closure_card_selection, parent, false))

    override fun getItemCount(): Int = availCards.size

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = availCards[position]
        val checked = selectedItems?.contains(card.itemValue) == true
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = card.cardProductName
        holder.checkBox.isChecked = checked
        holder.checkBox.setOnCheckedChangeListener { _, isChecked -> listener.onCardSelectionChanged(selectedItems, card, isChecked) }
        holder.cardNumber.text = card.formattedCardNum
        holder.internetOptions.setOnCheckedChangeListener(null)
        holder.internetOptions.visibility = if (isInternetOptionEnabled && checked) View.VISIBLE else View.GONE
        if (cardOpenInternetSelections[card.itemValue] == true) holder.internetOpen.isChecked = true else holder.internetClosed.isChecked = true
        holder.internetOptions.setOnCheckedChangeListener { _, id ->
            listener.onCardOptionChanged(cardOpenInternetSelections, card, if (id == R.id.card_closure_internet_open) 0 else 1)
        }
    }
}
