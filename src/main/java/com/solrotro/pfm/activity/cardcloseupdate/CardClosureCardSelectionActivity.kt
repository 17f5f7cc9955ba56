/*
 * Lets the user pick cards and set an on/off internet option for each card, then returns both
 * choices to the caller. createContentView reads args, availCards and selectedCardsItems, so
 * applySavedData must have set them first. The adapter holds the live selection. Row clicks arrive
 * through onCardSelectionChanged and onCardOptionChanged, and the select-all checkbox rewrites the
 * list through updateAllSelection. finishWithSelection then copies the adapter's lists into
 * SessionStore before returning RESULT_OK.
 */
package com.solrotro.pfm.activity.cardcloseupdate

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput
import common.CardClosureCardSelectionAdapter
import common.CardClosureCardSelectionListener
import app.core.SessionStore

class CardClosureCardSelectionActivity : BaseTransactionActivity(), CardClosureCardSelectionListener {
    private var selectedCardName: String = ""
    private lateinit var selectedCardsItems: List<String>
    private lateinit var continueButton: GBButton
    private lateinit var recyclerView: RecyclerView
    private lateinit var selectedAllCardsCheckBox: CheckBox
    private lateinit var selectedAllText: GBTextView
    private lateinit var availCards: List<TransCardMobileOutput>
    private lateinit var adapter: CardClosureCardSelectionAdapter
    private lateinit var cardOpenInternetSelections: HashMap<String, Boolean>
    private lateinit var args: CardClosureCardSelectionArgs


    /**
     * isInternetOptionEnabled is only forwarded to the adapter. The two nullable fields are
     * dereferenced with !! later, so callers must fill them.
     */
    class CardClosureCardSelectionArgs(
        var selectedCardsItems: List<String>?,
        var availCards: List<TransCardMobileOutput>,
        var cardOpenInternetSelections: HashMap<String, Boolean>?,
        var isInternetOptionEnabled: Boolean
    ) : BaseOutputBean()

    /**
     * Builds a new list from the passed selection instead of changing it, then replaces
     * adapter.selectedItems. For example, with 3 of 3 cards selected, unchecking one leaves 2 and
     * clears the select-all box.
     */
    override fun onCardSelectionChanged(selectedCardsItems: List<String>?, cardItem: TransCardMobileOutput, isChecked: Boolean) {
        val updatedItems = selectedCardsItems!!.toMutableList()
        if (isChecked) {
            updatedItems.add(cardItem.itemValue)
        } else {
            updatedItems.remove(cardItem.itemValue)
            // All cards were selected before this one was unchecked
            if (availCards.size == selectedCardsItems.size) {
                selectedAllCardsCheckBox.isChecked = false
            }
        }
        adapter.selectedItems = updatedItems
        /**
         * Checking the last unchecked card makes the count equal availCards.size, for example 3 of
         * 3, so select-all turns on.
         */
        if (adapter.selectedItems!!.size == availCards.size) {
            selectedAllCardsCheckBox.isChecked = true
        }
        /**
         * Posting defers the refresh until after this callback returns, rather than running it
         * while the adapter is still handling the click.
         */
        recyclerView.post {
            adapter.notifyDataSetChanged()
        }
        selectedAllCardsCheckBox.setOnCheckedChangeListener { _, checked -> updateAllSelection(checked) }

    }
    /**
     * Index 0 stores true and index 1 stores false under the card's itemValue. Any other index
     * leaves the map as it was, and the same map object is then given to the adapter.
     */
    override fun onCardOptionChanged(cardOpenInternetSelections: HashMap<String, Boolean>?, cardItem: TransCardMobileOutput, optionIndex: Int) {
        when (optionIndex) {
            0 -> { // Açık
                cardOpenInternetSelections?.set(cardItem.itemValue, true)
            }
            1 -> { // Kapalı
                cardOpenInternetSelections?.set(cardItem.itemValue, false)
            }
        }
        adapter.cardOpenInternetSelections = cardOpenInternetSelections!!
    }

    override fun applySavedData(bean: BaseOutputBean?, argsBean: BaseOutputBean?) {
        // availCards and selectedCardsItems become new mutable copies, while
        // cardOpenInternetSelections keeps the same map object that args holds.
        args = argsBean as CardClosureCardSelectionArgs
        if (args.availCards != null) {
            availCards = args.availCards.toMutableList()
            selectedCardsItems = args.selectedCardsItems!!.toMutableList()
            cardOpenInternetSelections = args.cardOpenInternetSelections!!
        }
    }

    override fun createContentView(): View {
        val contentView = LayoutInflater.from(this).inflate(R.layout.activity_content_card_closure_card_selection, null)
        selectedAllCardsCheckBox = contentView.findViewById(R.id.selected_all_card_checkbox)
        selectedAllText = contentView.findViewById(R.id.selected_all)
        continueButton = contentView.findViewById(R.id.continueButton)
        recyclerView = contentView.findViewById(R.id.recyclerView)

        // The adapter gets the lists from args directly, not the copies kept in availCards and
        // selectedCardsItems.
        adapter = CardClosureCardSelectionAdapter(
            this,
            args.availCards,
            args.selectedCardsItems,
            args.cardOpenInternetSelections!!,
            args.isInternetOptionEnabled,
            this
        )

        // Select-all starts ticked when every available card is preselected, for example 2 of 2.
        // This is set before the listener is attached, so it does not call updateAllSelection.
        if (availCards.size == selectedCardsItems.size) {
            selectedAllCardsCheckBox.isChecked = true
        }
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        selectedAllCardsCheckBox.setOnCheckedChangeListener { _, isChecked -> updateAllSelection(isChecked) }

        continueButton.setOnClickListener { finishWithSelection() }

        return contentView
    }

    /**
     * Rebuilds the selection from scratch. Checked selects every itemValue in availCards, and
     * unchecked leaves an empty list. The internet option map is not changed.
     */
    private fun updateAllSelection(isChecked: Boolean) {
        val selectedItems = mutableListOf<String>()
        if (isChecked) {
            availCards.forEach { selectedItems.add(it.itemValue) }
            adapter.selectedItems = selectedItems
            selectedAllCardsCheckBox.isChecked = true
        } else {
            adapter.selectedItems = selectedItems
            selectedAllCardsCheckBox.isChecked = false
        }
        recyclerView.post {
            adapter.notifyDataSetChanged()
        }
    }

    private fun finishWithSelection() {
        val selectedItems = adapter.selectedItems

        // A card name is recorded only when exactly one card is selected. With none or several
        // selected the name is empty, and if the single value matches no card, the name keeps its
        // previous value.
        if (selectedItems != null && selectedItems.size == 1) {
            for (cardItem in availCards) {
                if (cardItem.itemValue == adapter.selectedItems!!.get(0)) {
                    selectedCardName = cardItem.cardProductName
                    break
                }
            }
        } else {
            selectedCardName = ""
        }

        // The selection goes back through SessionStore; the result intent is the one this
        // activity was started with.
        SessionStore.put("SELECTED_ACCOUNT_OR_CARD_ITEMS", adapter.selectedItems)
        SessionStore.put("SELECTED_ACCOUNT_OR_CARD_VALUES", selectedCardName)
        // The adapter's map of per-card internet options is stored under its own key, next to the
        // selected items and name.
        SessionStore.put(
            "CARD_E_COMMERCE_IND",
            adapter.cardOpenInternetSelections
        )
        setResult(RESULT_OK, intent)
        finish()
    }
}
