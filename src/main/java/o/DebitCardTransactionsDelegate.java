package o;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleActivityMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.CardListMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardTransactionsModelMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import app.core.DateFormatter;

/**
 * Row delegate of a debit card's sectioned transactions list (as the credit card transactions
 * page's): view type 0 is an empty section's placeholder (EmptySectionRow), 1 a transaction
 * row, 2 a reward row (label and value). The drop-down layout takes position 0.
 */
public final class DebitCardTransactionsDelegate extends BaseRecyclerViewAdapter.AdapterDelegate {
    final DebitCardTransactionsModelMobileOutput containerData;
    final CardListMobileOutput card;

    public DebitCardTransactionsDelegate(DebitCardTransactionsModelMobileOutput containerData, LinearLayout dropDownLayout, LinearLayout secondary, CardListMobileOutput card) {
        super(dropDownLayout, secondary);
        this.containerData = containerData;
        this.card = card;
    }

    @Override
    public final int getViewTypeFor(int position, Object item) {
        if (item instanceof CardCurrentBillingCycleActivityMobileOutput) {
            return 1;
        }
        return item instanceof OutputMobileData ? 2 : 0;
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        return viewType == 1 ? R.layout.row_type_credit_card_current_billing_cycle : R.layout.row_type_credit_card_no_tag;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
        return new RowHolder(view, delegate, onItemClickListener, viewType);
    }

    /**
     * Only the views of the layout chosen for viewType are looked up.
     */
    public static final class RowHolder extends BaseRecyclerViewAdapter.ViewHolder {
        TextView text;
        TextView activityDay;
        TextView activityMonth;
        TextView paymentTag;
        TextView location;
        TextView amount;
        TextView description;

        RowHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener, int viewType) {
            super(itemView, adapterDelegate, onItemClickListener);
            if (viewType == 1) {
                activityDay = (TextView) itemView.findViewById(R.id.activity_day);
                activityMonth = (TextView) itemView.findViewById(R.id.activity_month);
                paymentTag = (TextView) itemView.findViewById(R.id.payment_tag);
                location = (TextView) itemView.findViewById(R.id.location);
                amount = (TextView) itemView.findViewById(R.id.amount);
                description = (TextView) itemView.findViewById(R.id.description);
                itemView.findViewById(R.id.postponeTransaction_button).setVisibility(View.GONE);
            } else {
                text = (TextView) itemView.findViewById(R.id.row_type_credit_card_no_tag_text);
            }
        }

        @Override
        public final void bindData(Context context, Object item, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder holder) {
            if (item instanceof EmptySectionRow) {
                text.setText(context.getString(((EmptySectionRow) item).textResId));
            } else if (item instanceof OutputMobileData) {
                OutputMobileData reward = (OutputMobileData) item;
                text.setText(reward.displayName + " " + reward.displayValue);
            } else if (item instanceof CardCurrentBillingCycleActivityMobileOutput) {
                CardCurrentBillingCycleActivityMobileOutput entry = (CardCurrentBillingCycleActivityMobileOutput) item;
                // Transaction date is day/month/year.
                String[] txDate = entry.transactionDate.split("/");
                activityDay.setText(txDate[0]);
                activityMonth.setText(DateFormatter.getMonthName(Integer.parseInt(txDate[1]), context).toUpperCase());
                paymentTag.setText(entry.tagName);
                description.setText(entry.description);
                location.setText(entry.merchantCity != null ? entry.merchantCity : "");
                amount.setText(entry.amountInfoForIconColor != null ? entry.amountInfoForIconColor.amountStr : "");
            }
        }
    }
}
