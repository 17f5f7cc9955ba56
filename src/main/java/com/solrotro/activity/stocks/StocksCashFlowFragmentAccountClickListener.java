/*
 * Handles taps on the cash flow fragment's account selector. It records the click, clears the
 * selected flag on every account in the fragment's current container, and opens the account
 * selection screen with the list args built when the view was created.
 */
package com.solrotro.activity.stocks;

import app.core.AccountDetailNavigator;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;

import java.lang.ref.WeakReference;


final class StocksCashFlowFragmentAccountClickListener implements View.OnClickListener {

    final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs accountListArgs;
    final StocksCashFlowFragment owner;

    StocksCashFlowFragmentAccountClickListener(StocksCashFlowFragment owner, BaseRecyclerViewAdapter.RecyclerViewListCustomArgs accountListArgs) {
        this.owner = owner;
        this.accountListArgs = accountListArgs;
    }

    @Override
    public final void onClick(View v) {
        AppConnectInternal.collectButtonClickEvent(v);
        // owner.container is read at click time, so after a response it is the latest account
        // model whose flags are cleared.
        StocksCashFlowFragment.clearAccountSelection(this.owner.container.cashFlowMobileOutput != null
                ? this.owner.container.cashFlowMobileOutput.investmentAccountsModel : null);
        new AccountDetailNavigator(new WeakReference<>(this.owner.getActivity())).launchTransactionEntry("cs//investments/accselection", this.accountListArgs);
    }
}
