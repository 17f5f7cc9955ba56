package com.solrotro.pfm.activity.trans.stocks.nsdq

import android.text.Editable
import android.text.TextWatcher

class StockSellNsdqNwActivityRead(private val activity: StockSellNsdqNwActivity) :
    TextWatcher {
    /**
     * Shares fromMediaItemList_6 with the right-amount watcher. Only calls that find it true push
     * writeAmount's result into the left amount.
     */
    override fun afterTextChanged(s: Editable?) {
        // Skip the change made by the other side's watcher so the two fields don't update each other endlessly
        if (!activity.fromMediaItemList_6) {
            activity.fromMediaItemList_6 = true
            return
        }
        activity.fromMediaItemList_6 = false
        activity.amountView!!.setLeftAmount(
            activity.writeAmount(activity.amountView!!.onReceiveResult()))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
