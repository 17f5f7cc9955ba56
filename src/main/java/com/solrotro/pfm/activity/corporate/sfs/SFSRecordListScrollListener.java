/*
 * Requests the next page of records when a scroll leaves the list's last item visible and the
 * stored report says more data exists.
 */
package com.solrotro.pfm.activity.corporate.sfs;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;

final class SFSRecordListScrollListener extends RecyclerView.OnScrollListener {
    final SFSRecordListActivity activity;

    SFSRecordListScrollListener(SFSRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // With 20 items lastItemPosition is 19, so loadMore runs once position 19 is visible.
        // activity.report must already be set, because hasMore is read from it.
        int lastItemPosition = ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).getItemCount()-1;
        // Load the next page once the last item has been reached
        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= lastItemPosition && activity.report.hasMore) {
            activity.loadMore();
        }
    }
}
