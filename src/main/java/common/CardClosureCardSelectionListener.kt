package common

import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput

/** What the card closure's card selection list reports to its page: a card ticked or unticked, and a card's internet use choice. */
interface CardClosureCardSelectionListener {
    fun onCardSelectionChanged(selectedCardsItems: List<String>?, cardItem: TransCardMobileOutput, isChecked: Boolean)

    fun onCardOptionChanged(cardOpenInternetSelections: HashMap<String, Boolean>?, cardItem: TransCardMobileOutput, optionIndex: Int)
}
