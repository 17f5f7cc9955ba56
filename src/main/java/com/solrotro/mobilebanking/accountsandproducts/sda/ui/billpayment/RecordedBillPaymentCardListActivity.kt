/*
 * Card-style variant of the recorded bill payment list. It supplies the layout and a list holder
 * that uses CARD_VIEW together with the icon URL from listParameters. It also marks itself active
 * in ActivityTracker from onCreate until onDestroy.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.ui.billpayment

import android.os.Bundle

import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.trans.RecordedBillPaymentBaseListActivity
import com.solrotro.pfm.activity.trans.RecordedBillsListHolder

import app.core.ActivityTracker

class RecordedBillPaymentCardListActivity: RecordedBillPaymentBaseListActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityTracker.INSTANCE.setActive(this, true)
    }

    override fun getLayoutId(): Int {
        return R.layout.section_view_no_divider
    }

    override fun getListHolder(): RecordedBillsListHolder {
        return RecordedBillsListHolder(RecordedBillsListHolder.RecordedBillListViewType.CARD_VIEW, listParameters.listIconUrl)
    }

    override fun onDestroy() {
        // The flag is cleared before super.onDestroy, so the tracker stops seeing this activity
        // before base teardown runs.
        ActivityTracker.INSTANCE.setActive(this, false)
        super.onDestroy()
    }
}
