package com.solrotro.pfm.activity.trans;

import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillMobileOutput;

import app.core.EmptyStateModel;

/**
 * The row delegate of the recorded bill lists built on RecordedBillPaymentBaseListActivity: the
 * rows, their empty states and the search filter are the recorded bill list's
 * (RecordedBillPaymentListActivity.RecordedBillRowType); the list page listens for a row's detail
 * and payment requests through billActionListener.
 */
public class RecordedBillsListHolder extends BaseRecyclerViewAdapter.AdapterDelegate {

    public enum RecordedBillListViewType {
        CARD_VIEW
    }

    public interface BillActionListener {
        void onBillDetailRequested(RecordedBillMobileOutput item);

        void onBillPaymentRequested(RecordedBillMobileOutput item);
    }

    public final RecordedBillListViewType viewType;
    public final String listIconUrl;
    public BillActionListener billActionListener;
    private final RecordedBillPaymentListActivity.RecordedBillRowType rows = new RecordedBillPaymentListActivity.RecordedBillRowType();

    public RecordedBillsListHolder(RecordedBillListViewType viewType, String listIconUrl) {
        this.viewType = viewType;
        this.listIconUrl = listIconUrl;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return rows.getItemLayoutId(viewType);
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolderAt(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate, int itemViewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
        return rows.createHolderAt(itemView, delegate, itemViewType, onItemClickListener);
    }

    @Override
    public EmptyStateModel getCustomLayoutSpec() {
        return rows.getCustomLayoutSpec();
    }

    @Override
    public EmptyStateModel getFallbackLayoutSpec() {
        return rows.getFallbackLayoutSpec();
    }

    @Override
    public BaseRecyclerViewAdapter.ListContainerModel filterModel(BaseRecyclerViewAdapter.ListContainerModel model, CharSequence filter) {
        return rows.filterModel(model, filter);
    }
}
