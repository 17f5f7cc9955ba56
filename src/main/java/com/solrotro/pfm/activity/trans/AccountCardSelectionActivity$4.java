/*
 * Handles a successful card-list response the same way the account callback handles accounts. The
 * cached card output is cleared and refilled with the response's cards and paging fields, or
 * marked empty with the no-data view shown, and the adapter is rebound to getCardList. It ends by
 * hiding the soft keyboard from the search field and setting that field's input type to 2.
 */
package com.solrotro.pfm.activity.trans;

import android.view.inputmethod.InputMethodManager;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput;

final class AccountCardSelectionActivity$4 implements ServiceLauncher.SuccessCallback {
    final AccountCardSelectionActivity this$0;
    /**
     * This is the session key captured when the request was made; it is stored on the card output,
     * and the response supplies no session key here.
     */
    final String val$sessionKey;

    AccountCardSelectionActivity$4(final AccountCardSelectionActivity this$0, final String val$sessionKey) {
        this.this$0 = this$0;
        this.val$sessionKey = val$sessionKey;
    }

    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        final TransCardMobileModelOutput transCardMobileModelOutput = (TransCardMobileModelOutput)baseOutputBean;
        final TransCardMobileModelOutput cardOutput = this.this$0.getCardOutput();
        // Clearing first means a response replaces the cached cards rather than appending to them.
        cardOutput.transCards.clear();
        if (transCardMobileModelOutput != null && transCardMobileModelOutput.transCards != null && transCardMobileModelOutput.transCards.size() > 0) {
            cardOutput.transCards.addAll(transCardMobileModelOutput.transCards);
            cardOutput.currentOffset = transCardMobileModelOutput.currentOffset;
            cardOutput.sessionKey = this.val$sessionKey;
            cardOutput.hasMore = transCardMobileModelOutput.hasMore;
            this.this$0.hideNoData();
        }
        else {
            cardOutput.currentOffset = null;
            cardOutput.hasMore = false;
            this.this$0.showNoData();
        }
        ((AccountCardSelectionActivity.AccountCardAdapter)this.this$0.recyclerView.getAdapter()).items8 = this.this$0.getCardList();
        this.this$0.recyclerView.getAdapter().notifyDataSetChanged();
        this.this$0.updateScrollListener();
        ((InputMethodManager)this.this$0.getSystemService("input_method")).hideSoftInputFromWindow(this.this$0.searchView.editText.getWindowToken(), 0);
        this.this$0.searchView.setInputType(2);
    }
}
