package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.NumberFormatter;

import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.summary.financialhealth.data.model.FinancialHealthSpendingPlanCategoryOutput;

import java.math.BigDecimal;
import java.util.List;

/**
 * The spending plan confirm page's list: each category with the limit it is planned with.
 */
public final class cameraGetPropertyValuesNative extends RecyclerView.Adapter<cameraGetPropertyValuesNative.Holder> {
    private final List<FinancialHealthSpendingPlanCategoryOutput> categories;

    public cameraGetPropertyValuesNative(List<FinancialHealthSpendingPlanCategoryOutput> categories) {
        this.categories = categories;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_financial_health_spending_plan_category, parent, false);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FinancialHealthSpendingPlanCategoryOutput category = categories.get(position);
        holder.name.setText(category.getTagName());
        BigDecimal limit = Errors.limitAmountOf(category);
        holder.amount.setText(limit == null ? "" : NumberFormatter.format(limit, "###,###,###,###,##0") + " "
                + holder.amount.getResources().getString(R.string.currency_code_TL));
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
