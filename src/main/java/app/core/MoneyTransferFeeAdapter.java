/*
 * Supplies one layout for every view type and wraps each inflated view in a
 * ProcessingFeeSectionViewHolder, which does the binding.
 */
package app.core;

import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;

public final class MoneyTransferFeeAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.money_transfer_processing_fee_view;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view,
            BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
            BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
        return new ProcessingFeeSectionViewHolder(view, adapterDelegate, onItemClickListener);
    }
}
