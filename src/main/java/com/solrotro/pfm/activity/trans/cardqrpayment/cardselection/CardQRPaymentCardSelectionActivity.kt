/*
 * Shows a selectable list of cards for a QR payment and pulls further pages into it while the user
 * scrolls. The chosen card then either opens the QR payment entry screen or is handed back to the
 * caller. applySavedData must run before createContentView, because it fills the lateinit args and
 * cardList that the view setup reads. The scroll callback appends each accepted page to cardList,
 * gives the adapter a fresh copy and writes args.output.pagingEnded, which is also the flag that
 * decides whether paging continues.
 */
package com.solrotro.pfm.activity.trans.cardqrpayment.cardselection

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.cards.qrpayment.data.model.CardQRPaymentCardSelectionInput
import com.solrotro.mobilebanking.cards.qrpayment.data.model.CardQRPaymentCardSelectionOutput
import com.solrotro.mobilebanking.cards.qrpayment.data.model.CardQRPaymentEntryOutput
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput
import java.lang.ref.WeakReference
import o.CardQRPaymentCardSelectionAdapter
import o.CardSelectionListener
import o.PagingIdHolder
import o.PagingScrollListener
import app.core.AccountDetailNavigator
import app.core.SessionStore

class CardQRPaymentCardSelectionActivity : BaseTransactionActivity(),
    CardSelectionListener {

    class CardQRPaymentCardSelectionArgs(var selectedIndex: Int?,
                                         var output: CardQRPaymentCardSelectionOutput?,
                                         var fromInitialPage: Boolean = false): BaseOutputBean()

    private lateinit var args: CardQRPaymentCardSelectionArgs
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CardQRPaymentCardSelectionAdapter
    private lateinit var cardList: MutableList<TransCardMobileOutput>

    private var selectedPosition: Int = -1


    fun isContentScrollable(): Boolean {
        return true
    }

    override fun applySavedData(
        bean: BaseOutputBean?,
        newArgs: BaseOutputBean?
    ) {
        // The cast throws if another bean type arrives, so callers must pass
        // CardQRPaymentCardSelectionArgs. cardList is only set when both cards and selectedIndex
        // are present, and createContentView checks the same two conditions before it touches
        // cardList.
        this.args = newArgs as CardQRPaymentCardSelectionArgs
        val output = this.args.output
        if (output?.cards != null) {
            val index = this.args.selectedIndex
            if (index != null) {
                this.cardList = output.cards?.toMutableList()!!

                // assign selected position
                this.selectedPosition = index
            }
        }
    }

    override fun createContentView(): View {
        val inflater = LayoutInflater.from(this)
        val rootView = inflater.inflate(R.layout.activity_content_card_qr_payment_card_selection, null)

        recyclerView = rootView.findViewById(R.id.recyclerView)
        val output = args.output
        if (output?.cards != null) {
            val index = args.selectedIndex
            if (index != null) {
                // The adapter gets the initial page straight from the output, while later pages
                // are merged through cardList.
                adapter = CardQRPaymentCardSelectionAdapter(
                    this,
                    output.cards,
                    index,
                    this
                )

                val linearLayoutManager = LinearLayoutManager(this)
                recyclerView.layoutManager = linearLayoutManager
                recyclerView.adapter = adapter

                // load further pages while scrolling until the service reports the end
                if (!args.output?.pagingEnded!!) {
                    if (cardList.isNotEmpty()) {
                        // The request lambda keys the next page on the last card's itemValue, so
                        // the list must stay in service order. Paging is only wired when the first
                        // page is not empty.
                        recyclerView.addOnScrollListener(PagingScrollListener<CardQRPaymentCardSelectionInput>(
                            this,
                            linearLayoutManager,
                            PagingIdHolder(),
                            cardList.size,
                            { CardQRPaymentCardSelectionInput(cardList[cardList.size - 1].itemValue) },
                            { args.output?.pagingEnded!! },
                            {
                                val cardOutput = it as CardQRPaymentCardSelectionOutput

                                // The end flag is stored before the duplicate check, so even a
                                // rejected page can stop further loading.
                                args.output!!.pagingEnded = cardOutput.pagingEnded
                                if (!hasDuplicateCards(cardOutput) && cardOutput.cards != null) {
                                    cardList.addAll(cardOutput.cards!!)
                                    // The adapter receives a copy, so later additions to cardList
                                    // do not change its items until the next reassignment.
                                    adapter.items = ArrayList(cardList)
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        ))
                    }
                }
            }
        }

        return rootView
    }

    // true when the new page has no cards or repeats a card already in the list
    private fun hasDuplicateCards(cardOutput: CardQRPaymentCardSelectionOutput): Boolean {
        val newCards = cardOutput.cards
        if (newCards != null && newCards.isNotEmpty()) {
            // Any single overlap rejects the whole page. For example, with A and B listed and a
            // page of B and C, the result is true and C is dropped too. Cards with a null
            // itemValue never match anything.
            return cardList.any { card ->
                newCards.any { newCard ->
                    card.itemValue != null && card.itemValue == newCard.itemValue
                }
            }
        }
        // A null or empty page also returns true, so the caller appends nothing.
        return true
    }

    override fun onCardSelected(
        selectedIndex: Int,
        cardItem: TransCardMobileOutput?,
        activity: CardQRPaymentCardSelectionActivity?,
    ) {
        // The flag is read from the passed activity, which the adapter is given as the listener.
        if (activity!!.args.fromInitialPage) {
            // open the QR payment entry screen with the selection info

            val entryOutput = CardQRPaymentEntryOutput(
                activity.args.output,
                cardItem,
                selectedIndex
            )

            // The entry screen receives the original selection output together with the picked
            // card and its index. This screen then closes instead of returning a result.
            AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate(
                "cs//cards/qrpayment/entry",
                entryOutput, // send selected card to the entry screen
                true
            )
            this.finish()
            return
        }

        // share selected data on activity results
        SessionStore.put("SELECTED_ACCOUNT_OR_CARD_INDEX", selectedIndex)
        SessionStore.put("SELECTED_ACCOUNT_OR_CARD_ITEM", cardItem)
        // The caller reads the selection from SessionStore; the result intent is only this
        // activity's own intent.
        setResult(Activity.RESULT_OK, this.intent)
        finish()
    }
}
