/*
 * Receives the cash flow service result for the future activities fragment, holding the fragment
 * and the filter input that made the request. The result goes to the fragment first. If the
 * fragment's RemoteActionCompatParcelizer field is then set, its paging data and executeBalance
 * are wrapped with the original filter into RecyclerViewListCustomArgs. The fragment's follow-up
 * calls then run in a fixed order.
 */
package com.solrotro.pfm.fragments;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.input.cashflow.CashFlowFilterMobileInput;
import com.solrotro.pfm.output.cashflow.CashFlowMobileOutputContainer;

import o.fromTimestamp;

final class AccountActivitiesFutureActivitiesFragment$2
        implements ServiceLauncher.ItemReceiver {
    final AccountActivitiesFutureActivitiesFragment fragment;
    /**
     * Kept so that the filter which produced this request can be paired with the returned balance
     * when the list arguments are built.
     */
    final CashFlowFilterMobileInput filterInput;

    AccountActivitiesFutureActivitiesFragment$2(AccountActivitiesFutureActivitiesFragment fragment, CashFlowFilterMobileInput filterInput) {
        this.fragment = fragment;
        this.filterInput = filterInput;
    }

    @Override
    public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
        // The cast throws ClassCastException if the service delivers any output type other than
        // CashFlowMobileOutputContainer.
        AccountActivitiesFutureActivitiesFragment.MediaBrowserCompat$CustomActionResultReceiver(this.fragment, (CashFlowMobileOutputContainer) baseOutputBean);
        // The remaining steps run only when this field is non-null after the result has been
        // handed over; otherwise the callback ends here.
        if (fragment.RemoteActionCompatParcelizer != null) {
            AccountActivitiesFutureActivitiesFragment accountActivitiesFutureActivitiesFragment = fragment;
            boolean hasMore = accountActivitiesFutureActivitiesFragment.RemoteActionCompatParcelizer.hasMore;
            // ListContainerModel takes the offset as text, so a nextOffset of 20 becomes "20".
            String nextOffset = Integer.toString(accountActivitiesFutureActivitiesFragment.RemoteActionCompatParcelizer.nextOffset);
            BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(hasMore, nextOffset, accountActivitiesFutureActivitiesFragment.RemoteActionCompatParcelizer.items, "");
            // executeBalance and the captured filter travel together in fromTimestamp, alongside
            // the paging model.
            AccountActivitiesFutureActivitiesFragment.MediaBrowserCompat$CustomActionResultReceiver(accountActivitiesFutureActivitiesFragment, new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new fromTimestamp(accountActivitiesFutureActivitiesFragment.RemoteActionCompatParcelizer.executeBalance, filterInput), listContainerModel));
            // Runs after the custom args are handed to the fragment, then access$4600 finishes the
            // sequence.
            fragment.RemoteActionCompatParcelizer(AccountActivitiesFutureActivitiesFragment.MediaBrowserCompat$CustomActionResultReceiver(fragment), fragment.MediaBrowserCompat$MediaItem);
            AccountActivitiesFutureActivitiesFragment.access$4600(fragment);
        }
    }
}
