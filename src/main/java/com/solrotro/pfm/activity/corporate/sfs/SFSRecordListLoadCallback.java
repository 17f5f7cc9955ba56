/*
 * Handles a successful record-list response by storing it on the activity as its report and
 * switching the list between an empty state and the returned records. A null response or a null or
 * empty detailed list installs an empty adapter and shows a single no-data view. Otherwise the
 * no-data container is cleared and hidden, and a new adapter is built over the report's detailed
 * list.
 */
package com.solrotro.pfm.activity.corporate.sfs;

import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.corporate.cashmanagement.sfs.InventoryFinanceDetailListModelMobileOutput;

import java.util.ArrayList;

import app.core.NoDataViews;

final class SFSRecordListLoadCallback implements ServiceLauncher.SuccessCallback {
    final SFSRecordListActivity activity;

    SFSRecordListLoadCallback(SFSRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        activity.report = (InventoryFinanceDetailListModelMobileOutput) baseOutputBean;
        if (null == activity.report || null == activity.report.detailedReportList || activity.report.detailedReportList.size() == 0) {
            SFSRecordListActivity.RecordAdapter adapter = activity.new RecordAdapter(activity, new ArrayList<>());
            activity.recyclerView.setAdapter(adapter);
            ((SFSRecordListActivity.RecordAdapter) activity.recyclerView.getAdapter()).notifyDataSetChanged();
            LinearLayout linearLayout = (LinearLayout) activity.rootView.findViewById(R.id.noDataContainer);
            // Clearing first keeps repeated empty responses from stacking more than one no-data
            // view in the container.
            if (linearLayout.getChildCount() > 0) {
                linearLayout.removeAllViews();
            }
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout.addView(NoDataViews.createNoData(activity, 2130838251, 2131104975));
            return;
        }
        LinearLayout linearLayout = (LinearLayout) activity.rootView.findViewById(R.id.noDataContainer);
        if (linearLayout.getChildCount() > 0) {
            linearLayout.removeAllViews();
        }
        linearLayout.setVisibility(View.GONE);
        // A new adapter over the report's list replaces whatever adapter was set before.
        SFSRecordListActivity.RecordAdapter adapter = activity.new RecordAdapter(activity, activity.report.detailedReportList);
        activity.recyclerView.setAdapter(adapter);
    }
}
