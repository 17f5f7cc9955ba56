/*
 * Handles taps on the clearing detail fragment's account selector. It records the click, clears
 * the selected flag on every account in the fragment's current clearing account model, and opens
 * the account selection screen.
 */
package com.solrotro.activity.stocks;

import app.core.AccountDetailNavigator;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileModelOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileOutput;

import java.lang.ref.WeakReference;


final class StocksClearingDetailFragmentAccountClickListener implements View.OnClickListener {

    final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs accountListArgs;
    final StocksClearingDetailFragment owner;

    StocksClearingDetailFragmentAccountClickListener(StocksClearingDetailFragment owner, BaseRecyclerViewAdapter.RecyclerViewListCustomArgs accountListArgs) {
        this.owner = owner;
        this.accountListArgs = accountListArgs;
    }

    @Override
    public final void onClick(View v) {
        AppConnectInternal.collectButtonClickEvent(v);

        // The container is read through getContainer at click time, so the flags cleared belong to
        // the latest response. A missing clearingDetailMobileOutput, a null account list or an
        // empty account list skips the loop.
        InvestmentAccountsNwMobileModelOutput investmentAccountsNwMobileModelOutput = StocksClearingDetailFragment.getContainer(owner).clearingDetailMobileOutput != null
                ? StocksClearingDetailFragment.getContainer(owner).clearingDetailMobileOutput.investmentAccountsModel : null;
        if (investmentAccountsNwMobileModelOutput != null &&
                investmentAccountsNwMobileModelOutput.investmentAccounts != null &&
                !investmentAccountsNwMobileModelOutput.investmentAccounts.isEmpty()) {
            for (InvestmentAccountsNwMobileOutput item :
                    investmentAccountsNwMobileModelOutput.investmentAccounts) {
                item.setSelected(false);
            }
        }
        // Uses the same route as the cash flow listener. The args are the ones captured in
        // onViewCreated, not rebuilt from the current container.
        new AccountDetailNavigator(new WeakReference<>(this.owner.getActivity())).launchTransactionEntry("cs//investments/accselection", this.accountListArgs);
    }
}
