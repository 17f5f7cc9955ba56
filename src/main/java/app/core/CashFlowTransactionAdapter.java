package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.cashflow.CashFlowMobileOutput;

import java.util.List;

/**
 * The new cash flow page's lists (the payments ahead, the past ones): a row each, with its date,
 * account, description and amount, and the balance after it where the page shows balances.
 */
public final class CashFlowTransactionAdapter extends RecyclerView.Adapter<CashFlowTransactionAdapter.Holder> {
    private final List<CashFlowMobileOutput> items;
    private final boolean executeBalance;

    public CashFlowTransactionAdapter(List<CashFlowMobileOutput> items, boolean executeBalance) {
        this.items = items;
        this.executeBalance = executeBalance;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_type_cash_flow, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CashFlowMobileOutput item = items.get(position);
        String[] date = item.scheduleDate == null ? new String[0] : item.scheduleDate.split("\\.");
        holder.day.setText(date.length > 0 ? date[0] : "");
        holder.month.setText(date.length > 1 ? DateFormatter.getMonthName(Integer.parseInt(date[1]), holder.itemView.getContext()) : "");
        holder.account.setText(item.cardOrAccountText);
        holder.description.setText(item.explanationText);
        holder.amount.setText(item.processingAmount == null ? "" : NumberFormatter.format(item.processingAmount, "###,###,###,###,##0.00"));
        holder.currency.setText(item.currencyCode);
        holder.executedLayout.setVisibility(executeBalance ? View.VISIBLE : View.GONE);
        holder.executedAmount.setText(item.executeBalanceAmount == null ? "" : NumberFormatter.format(item.executeBalanceAmount, "###,###,###,###,##0.00"));
        holder.executedCurrency.setText(item.executeBalanceCurrency);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView day;
        final TextView month;
        final TextView account;
        final TextView description;
        final TextView amount;
        final TextView currency;
        final View executedLayout;
        final TextView executedAmount;
        final TextView executedCurrency;

        Holder(View row) {
            super(row);
            day = row.findViewById(R.id.cash_flow_activity_day);
            month = row.findViewById(R.id.cash_flow_activity_month);
            account = row.findViewById(R.id.cash_flow_account_number);
            description = row.findViewById(R.id.cash_flow_description);
            amount = row.findViewById(R.id.cash_flow_amount);
            currency = row.findViewById(R.id.cash_flow_amount_currency);
            executedLayout = row.findViewById(R.id.cash_flow_executed_amount_layout);
            executedAmount = row.findViewById(R.id.cash_flow_executed_amount);
            executedCurrency = row.findViewById(R.id.cash_flow_executed_amount_currency);
        }
    }
}
