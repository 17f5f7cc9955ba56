/*
 * Reacts to an insight row being removed. It drops the item from InsightListActivity's list and
 * refreshes the adapter and empty state. For internet-type or CRM-advisory insights it also passes
 * the item to the shared InsightActionHandler and sets the transaction-complete flag.
 */
package com.solrotro.pfm.activity.financialhealth;

import com.solrotro.android.widget.insight.InsightContainer;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.output.dty.DTYDetailOutput;
import com.solrotro.pfm.output.financialhealth.FinancialHealthInsightType;
import com.solrotro.pfm.utils.dty.DTYUtils;

import common.FlagStore;
import common.InsightActionHandler;

final class InsightActionListener implements InsightContainer.ActionListener {
    final  InsightListActivity activity;

    InsightActionListener(final  InsightListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInsightRemoved(DTYDetailOutput item) {
        activity.insightList.remove(item);
        // The adapter is refreshed only when both the recycler view and its adapter exist; the
        // item is removed from the list either way.
        if (activity.listRecyclerView != null && activity.listRecyclerView.getAdapter() != null) {
            activity.listRecyclerView.getAdapter().notifyDataSetChanged();
        }
        activity.updateEmptyView();
        if (FinancialHealthInsightType.INTERNET.getValue().equals(item.dtySubType) || DTYUtils.DTYFlowType.FINANCIAL_HEALTH_CRM_ADVISORY.getValue() == item.dtyFlowType) {
            // The handler is created on first use and reused afterwards.
            if (InsightActionHandler.instance == null) {
                InsightActionHandler.instance = new InsightActionHandler();
            }
            InsightActionHandler.instance.handle(item);
            FlagStore.put(TransactionCompleteActivity.FLAG_KEY, true);
        }

    }
}
