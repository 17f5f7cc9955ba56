/*
 * Shows one cash-flow total row in a recycler list. The delegate supplies the fixed total-sum
 * layout and creates a holder that looks up four text views once. On each bind the holder casts
 * the item to income/outcome info. It then writes the currency and the income, outcome and net
 * amounts, each formatted with the same grouped two-decimal pattern.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.cashflow.CashFlowMobileIncomeOutcomeInfo;

public final class CashFlowTotalSumAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate,
            BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new CashFlowTotalSumViewHolder(view, delegate, listener);
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        // Every row uses this one layout, whatever the view type.
        return R.layout.row_type_cash_flow_total_sum;
    }

    /**
     * Keeps the four text views found once at creation, so each bind only sets text.
     */
    private static final class CashFlowTotalSumViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private TextView currencyView;
        private TextView inView;
        private TextView outView;
        private TextView nettoView;

        public CashFlowTotalSumViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate,
                BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            super(itemView, delegate, listener);
            this.currencyView = (TextView) itemView.findViewById(R.id.cash_flow_currency_content);
            this.inView = (TextView) itemView.findViewById(R.id.cash_flow_in_content);
            this.outView = (TextView) itemView.findViewById(R.id.cash_flow_out_content);
            this.nettoView = (TextView) itemView.findViewById(R.id.cash_flow_netto_content);
            itemView.setClickable(false);
        }

        @Override
        public final void bindData(Context context, Object item, int position, boolean selected,
                BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            CashFlowMobileIncomeOutcomeInfo info = (CashFlowMobileIncomeOutcomeInfo) item;
            // A null item leaves the views untouched, so a recycled holder keeps the text of the
            // row it showed before.
            if (info != null) {
                currencyView.setText(info.currency);
                inView.setText(NumberFormatter.format(info.income, "###,###,###,###,##0.00"));
                outView.setText(NumberFormatter.format(info.outcome, "###,###,###,###,##0.00"));
                nettoView.setText(NumberFormatter.format(info.net, "###,###,###,###,##0.00"));
            }
        }
    }
}
