/*
 * Handles a successful account-list response. Accounts listed in openingInfo.accountsToBeFiltered
 * are dropped from the response, and the remaining accounts and their paging fields replace the
 * activity's cached account output. The adapter is then rebound to getAccountList. A null or empty
 * response clears paging and shows the no-data view instead. Afterwards the scroll listener is
 * updated, a search reset may be queued, and the search field loses focus.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.util.Iterator;

final class AccountCardSelectionActivity$3 implements ServiceLauncher.SuccessCallback {
    final AccountCardSelectionActivity this$0;

    AccountCardSelectionActivity$3(final AccountCardSelectionActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        final TransAccountMobileModelOutput transAccountMobileModelOutput = (TransAccountMobileModelOutput)baseOutputBean;
        // Matching is by accountNum, and each filtered entry removes at most the first matching
        // response account; for example, filtering 123 from [123, 456, 123] leaves [456, 123].
        if (this.this$0.openingInfo.accountsToBeFiltered != null) {
            for (final Object next : this.this$0.openingInfo.accountsToBeFiltered) {
                if (next instanceof TransAccountMobileOutput && transAccountMobileModelOutput != null && transAccountMobileModelOutput != null && transAccountMobileModelOutput.getTransAccounts() != null) {
                    final TransAccountMobileOutput transAccountMobileOutput = (TransAccountMobileOutput)next;
                    final Iterator<TransAccountMobileOutput> iterator2 = transAccountMobileModelOutput.getTransAccounts().iterator();
                    while (iterator2.hasNext()) {
                        final TransAccountMobileOutput transAccountMobileOutput2 = iterator2.next();
                        if (transAccountMobileOutput2.accountNum.equals(transAccountMobileOutput.accountNum)) {
                            // Breaking right after the remove keeps the iterator from advancing
                            // over a list it has just modified, which would throw
                            // ConcurrentModificationException.
                            transAccountMobileModelOutput.getTransAccounts().remove(transAccountMobileOutput2);
                            break;
                        }
                    }
                }
            }
        }
        final TransAccountMobileModelOutput accountOutput = this.this$0.getAccountOutput();
        // Clearing first makes the response replace the cached accounts rather than extend them.
        accountOutput.transAccounts.clear();
        if (transAccountMobileModelOutput != null && transAccountMobileModelOutput.transAccounts != null && transAccountMobileModelOutput.transAccounts.size() > 0) {
            accountOutput.transAccounts.addAll(transAccountMobileModelOutput.transAccounts);
            accountOutput.currentOffset = transAccountMobileModelOutput.currentOffset;
            accountOutput.sessionKey = transAccountMobileModelOutput.sessionKey;
            accountOutput.hasMore = transAccountMobileModelOutput.hasMore;
            this.this$0.hideNoData();
        }
        else {
            // With no rows, the offset is dropped and hasMore is set false for this list.
            accountOutput.currentOffset = null;
            accountOutput.hasMore = false;
            this.this$0.showNoData();
        }
        ((AccountCardSelectionActivity.AccountCardAdapter)this.this$0.recyclerView.getAdapter()).items8 = this.this$0.getAccountList();
        this.this$0.recyclerView.getAdapter().notifyDataSetChanged();
        this.this$0.updateScrollListener();
        if (this.this$0.hasMultipleCompanies()) {
            // Removing the previous runnable first keeps at most one search reset queued, and
            // posting defers the reset until after this callback returns.
            this.this$0.handler.removeCallbacks(this.this$0.pendingRunnable);
            this.this$0.handler.post(this.this$0.pendingRunnable = new Runnable() {
                @Override
                public final void run() {
                    AccountCardSelectionActivity$3.this.this$0.searchView.reset();
                }
            });
        }
        if (this.this$0.searchView != null && this.this$0.searchView.editText != null) {
            this.this$0.searchView.editText.clearFocus();
        }
    }
}
