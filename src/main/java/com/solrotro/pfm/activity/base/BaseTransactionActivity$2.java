/*
 * Click listener that opens the "cs//common/ccselection" page for the captured activity. It passes
 * the recycler-view list arguments held since construction and no initialization parameters, and
 * looks the request code up from the same route string.
 */
package com.solrotro.pfm.activity.base;

import android.content.Context;
import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import core.NavigationTarget;

public final class BaseTransactionActivity$2 implements View.OnClickListener {
    final BaseTransactionActivity activity;
    final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs val$args;
    final Context val$context;

    /**
     * The entry activity is stored twice. It must be a BaseTransactionActivity at click time
     * because onClick casts val$context to that type.
     */
    public BaseTransactionActivity$2(BaseTransactionEntryActivity baseTransactionEntryActivity, BaseTransactionEntryActivity context, BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewListCustomArgs) {
        this.activity = baseTransactionEntryActivity;
        this.val$context = context;
        this.val$args = recyclerViewListCustomArgs;
    }

    @Override
    public final void onClick(View v) {
        new AccountDetailNavigator(new WeakReference<>((BaseTransactionActivity) this.val$context)).navigateToPage("cs//common/ccselection", this.val$args, null, NavigationTarget.findRequestCode("cs//common/ccselection"));
    }
}
