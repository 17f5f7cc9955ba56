package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractListItemMobileOutput;

/**
 * Rows of the customer's pension contracts (PensionContractListActivity): the contract, which a
 * tap opens.
 */
public final class PensionContractRowAdapter extends AdapterDelegate {

    public PensionContractRowAdapter(Context context) {
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.row_type_detail_layout;
    }

    @Override
    public ViewHolder createHolder(View view, AdapterDelegate delegate, OnItemClickListener listener) {
        return new ViewHolder(view, delegate, listener) {
            @Override
            public void bindData(Context context, Object item, int position, boolean selected, ViewHolder holder) {
                ((TextView) itemView.findViewById(R.id.nameText)).setText(R.string.activity_title_pension_contracts);
                ((TextView) itemView.findViewById(R.id.valueText)).setText(((PensionContractListItemMobileOutput) item).itemValue);
            }
        };
    }
}
