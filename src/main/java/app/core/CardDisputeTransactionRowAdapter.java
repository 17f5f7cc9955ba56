package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.accountsandproducts.CardAccountSummaryActivityMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleActivityMobileOutput;

/**
 * Rows of the card dispute's transaction selection (CardTransactionDisputeStep2Activity): a
 * current term transaction (CardCurrentBillingCycleActivityMobileOutput) or a past term one
 * (CardAccountSummaryActivityMobileOutput), its description, date and amount, with the tick of
 * the multiple selection on the picked rows.
 */
public final class CardDisputeTransactionRowAdapter extends AdapterDelegate {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.row_type_sgk_record_item;
    }

    @Override
    public ViewHolder createHolder(View view, AdapterDelegate delegate, OnItemClickListener listener) {
        return new RowHolder(view, delegate, listener);
    }

    private static final class RowHolder extends ViewHolder {
        private final TextView description;
        private final TextView date;
        private final TextView amount;
        private final ImageView tick;

        RowHolder(View view, AdapterDelegate delegate, OnItemClickListener listener) {
            super(view, delegate, listener);
            description = (TextView) view.findViewById(R.id.line1TextView1);
            date = (TextView) view.findViewById(R.id.line2TextView1);
            amount = (TextView) view.findViewById(R.id.line3TextView1);
            tick = (ImageView) view.findViewById(R.id.tickImagePanel);
            view.findViewById(R.id.arrowImagePanel).setVisibility(View.GONE);
        }

        @Override
        public void bindData(Context context, Object item, int position, boolean selected, ViewHolder holder) {
            if (item instanceof CardCurrentBillingCycleActivityMobileOutput) {
                CardCurrentBillingCycleActivityMobileOutput row = (CardCurrentBillingCycleActivityMobileOutput) item;
                description.setText(row.description);
                date.setText(row.transactionDate);
                amount.setText(row.amountInfo != null ? row.amountInfo.amountStr : null);
            } else if (item instanceof CardAccountSummaryActivityMobileOutput) {
                CardAccountSummaryActivityMobileOutput row = (CardAccountSummaryActivityMobileOutput) item;
                description.setText(row.merchantName);
                date.setText(row.processDate);
                amount.setText(row.amountInfo != null ? row.amountInfo.amountStr : null);
            }
            tick.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
