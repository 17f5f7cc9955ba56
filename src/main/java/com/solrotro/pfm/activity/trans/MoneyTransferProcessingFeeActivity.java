/*
 * Declares a list screen that adds nothing to RecyclerViewListActivity and keeps all of its
 * behaviour.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.pfm.activity.component.RecyclerViewListActivity;

public class MoneyTransferProcessingFeeActivity extends RecyclerViewListActivity {
}
