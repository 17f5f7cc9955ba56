/*
 * Applies the result of a delayed server-side search. The returned model replaces the shared
 * static cachedListData and becomes both the adapter's full and filtered list. The no-data view is
 * then shown or hidden by its size, and the list is re-enabled.
 */
package com.solrotro.pfm.activity.corporate.the;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftRecordsListMobileModelOutput;

import java.util.ArrayList;

final class SearchReloadCallback implements ServiceLauncher.SuccessCallback {

    final THERecordListActivity activity;

    SearchReloadCallback(final THERecordListActivity activity8) {
        this.activity = activity8;
    }

    @Override
    public final void onSuccess(final BaseOutputBean outputData) {
        // Replacing the static reference also resets the scroll listener's once-per-offset guard,
        // because that guard compares the model object by identity.
        THERecordListActivity.cachedListData = (MoneyTransfersEftRecordsListMobileModelOutput) outputData;
        ((THERecordListActivity.RecordListAdapter) activity.recyclerView9.getAdapter()).items = (ArrayList)
                THERecordListActivity.cachedListData.recordList;
        ((THERecordListActivity.RecordListAdapter) activity.recyclerView9.getAdapter()).filteredItems = (ArrayList)
                THERecordListActivity.cachedListData.recordList;
        if (THERecordListActivity.cachedListData.recordList.size() == 0) {
            activity.showNoData(activity.rootView3);
        } else {
            activity.hideNoData(activity.rootView3);
        }
        activity.recyclerView9.getAdapter().notifyDataSetChanged();
        activity.recyclerView9.refreshDrawableState();
        // hasMoreRecords is set true so further typing still searches on the server.
        // searchTextEmpty is set true, which makes LoadMoreCallback keep hasMoreRecords true after
        // later pages.
        activity.hasMoreRecords = true;
        activity.searchTextEmpty = true;
        activity.recyclerView9.setEnabled(true);
    }
}
