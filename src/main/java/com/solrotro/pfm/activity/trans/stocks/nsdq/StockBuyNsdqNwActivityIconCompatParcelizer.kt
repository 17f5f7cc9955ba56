package com.solrotro.pfm.activity.trans.stocks.nsdq

import android.text.Editable
import android.text.TextWatcher

class StockBuyNsdqNwActivityIconCompatParcelizer(private val activity: StockBuyNsdqNwActivity) :
    TextWatcher {
    /**
     * The flag is shared with the watcher on the other amount field and flips on every call, so
     * only every second change is copied across.
     */
    override fun afterTextChanged(s: Editable?) {
        // Skip the change made by the other side's watcher so the two fields don't update each other endlessly
        if (!activity.fromMediaItem) {
            activity.fromMediaItem = true
            return
        }
        activity.fromMediaItem = false
        activity.amountView!!.setRightAmount(
            activity.readAmount(activity.amountView!!.IconCompatParcelizer()))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
