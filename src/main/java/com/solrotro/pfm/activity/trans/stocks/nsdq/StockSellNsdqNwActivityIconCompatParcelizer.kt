package com.solrotro.pfm.activity.trans.stocks.nsdq

import android.text.Editable
import android.text.TextWatcher

class StockSellNsdqNwActivityIconCompatParcelizer(private val activity: StockSellNsdqNwActivity) :
    TextWatcher {
    /**
     * Toggles fromMediaItemList_6, which it shares with StockSellNsdqNwActivityRead, so only every
     * second change is copied into the right amount.
     */
    override fun afterTextChanged(s: Editable?) {
        // Skip the change made by the other side's watcher so the two fields don't update each other endlessly
        if (!activity.fromMediaItemList_6) {
            activity.fromMediaItemList_6 = true
            return
        }
        activity.fromMediaItemList_6 = false
        activity.amountView!!.setRightAmount(
            activity.readAmount(activity.amountView!!.IconCompatParcelizer()))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
