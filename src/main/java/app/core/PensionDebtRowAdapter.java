package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractDebtItemMobileOutput;

/**
 * Rows of a pension contract's deferred contributions (PensionContractDebtPaymentEntryActivity):
 * the debt, its amount in TL, and the ticked or unticked mark that the page's own click handler
 * switches (the page is the rows' click listener).
 */
public final class PensionDebtRowAdapter extends AdapterDelegate {

    public PensionDebtRowAdapter(Context context) {
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.row_type_pension_contract_debt;
    }

    @Override
    public ViewHolder createHolder(View view, AdapterDelegate delegate, OnItemClickListener listener) {
        return new ViewHolder(view, delegate, listener) {
            @Override
            public void bindData(Context context, Object item, int position, boolean selected, ViewHolder holder) {
                PensionContractDebtItemMobileOutput debt = (PensionContractDebtItemMobileOutput) item;
                ((TextView) itemView.findViewById(R.id.nameText)).setText(debt.itemValue);
                ((TextView) itemView.findViewById(R.id.valueText)).setText(debt.contributionShrEndxTl + " TL");
                itemView.findViewById(R.id.selectedCheckView).setVisibility(debt.selected ? View.VISIBLE : View.GONE);
                itemView.findViewById(R.id.unselectedCheckView).setVisibility(debt.selected ? View.GONE : View.VISIBLE);
            }
        };
    }
}
