/*
 * Handles a page fetched by scrolling. The new records are appended to the activity's shared
 * static cachedListData, its offset and more/no-record flags are copied, and the list is
 * refreshed. Afterwards hasMoreRecords is true while searchTextEmpty is set or the server reports
 * more rows, which keeps later typing on server-side search.
 */
package com.solrotro.pfm.activity.corporate.the;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftRecordsListMobileModelOutput;

final class LoadMoreCallback implements ServiceLauncher.SuccessCallback {

    final THERecordListActivity activity;

    LoadMoreCallback(final THERecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final BaseOutputBean response) {
        // Appends into the list object the adapter's items and filteredItems were given.
        // notifyDataSetChanged below then shows the new rows without reassigning those lists.
        THERecordListActivity.cachedListData.recordList.addAll(((MoneyTransfersEftRecordsListMobileModelOutput) response).recordList);
        THERecordListActivity.cachedListData.currentOffset = ((MoneyTransfersEftRecordsListMobileModelOutput) response).currentOffset;
        THERecordListActivity.cachedListData.hasMore = ((MoneyTransfersEftRecordsListMobileModelOutput) response).hasMore;
        THERecordListActivity.cachedListData.hasNoRecordExists = ((MoneyTransfersEftRecordsListMobileModelOutput) response).hasNoRecordExists;
        activity.recyclerView9.getAdapter().notifyDataSetChanged();
        // For example, with hasMore false and searchTextEmpty false, hasMoreRecords becomes false
        // and the next keystroke filters locally.
        if (activity.searchTextEmpty || THERecordListActivity.cachedListData.hasMore) {
            this.activity.hasMoreRecords = true;
        } else {
            activity.hasMoreRecords = false;
        }
        activity.recyclerView9.setEnabled(true);
    }
}
