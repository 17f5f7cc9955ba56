package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.NumberFormatter;

import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.financialhealth.data.model.output.FinancialHealthReceiptCategoryOutput;

import java.math.BigDecimal;
import java.util.List;

/**
 * A financial-health receipt's categories: each with what was spent on it.
 */
public class ReceiptCategoryAdapter extends RecyclerView.Adapter<ReceiptCategoryAdapter.Holder> {
    private final List<FinancialHealthReceiptCategoryOutput> categories;

    public ReceiptCategoryAdapter(List<FinancialHealthReceiptCategoryOutput> categories) {
        this.categories = categories;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_financial_health_spending_plan_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FinancialHealthReceiptCategoryOutput category = categories.get(position);
        holder.name.setText(category.getCategoryName());
        BigDecimal amount = amountOf(category);
        holder.amount.setText(amount == null ? "" : NumberFormatter.format(amount, "###,###,###,###,##0.00")
                + " " + holder.amount.getResources().getString(R.string.currency_code_TL));
    }

    /** The amount a row shows: what was spent on the category. */
    BigDecimal amountOf(FinancialHealthReceiptCategoryOutput category) {
        return category.getSpendingAmount();
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView amount;

        Holder(View row) {
            super(row);
            name = row.findViewById(R.id.spendingPlanCategoryName);
            amount = row.findViewById(R.id.spendingPlanCategoryAmount);
        }
    }
}
