/*
 * Applies the reload made when the search text is cleared. The unfiltered first list, fetched with
 * the saved initial input, replaces cachedListData and both adapter lists. The no-data view then
 * follows its size.
 */
package com.solrotro.pfm.activity.corporate.the;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftRecordsListMobileModelOutput;

import java.util.ArrayList;

final class SearchResetCallback implements ServiceLauncher.SuccessCallback {

    final THERecordListActivity activity;

    SearchResetCallback(final THERecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final BaseOutputBean outputData) {
        // A new model object here also resets the scroll listener's page-request guard, so paging
        // starts again from this result's offset.
        THERecordListActivity.cachedListData = (MoneyTransfersEftRecordsListMobileModelOutput) outputData;
        ((THERecordListActivity.RecordListAdapter) activity.recyclerView9.getAdapter()).items = (ArrayList)
                THERecordListActivity.cachedListData.recordList;
        ((THERecordListActivity.RecordListAdapter) activity.recyclerView9.getAdapter()).filteredItems = (ArrayList)
                THERecordListActivity.cachedListData.recordList;
        ((THERecordListActivity.RecordListAdapter) activity.recyclerView9.getAdapter()).notifyDataSetChanged();
        if (THERecordListActivity.cachedListData.recordList.size() == 0) {
            activity.showNoData(activity.rootView3);
        } else {
            activity.hideNoData(activity.rootView3);
        }
        activity.recyclerView9.refreshDrawableState();
        // Unlike SearchReloadCallback, hasMoreRecords follows the server's hasMore flag and
        // searchTextEmpty becomes false. So when every row fits in one page, later typing filters
        // locally instead of calling the server.
        activity.hasMoreRecords = THERecordListActivity.cachedListData.hasMore;
        activity.searchTextEmpty = false;
        activity.recyclerView9.setEnabled(true);
    }
}
