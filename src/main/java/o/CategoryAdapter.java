package o;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.summary.financialhealth.data.model.FinancialHealthSpendingPlanCategoryOutput;

import java.math.BigDecimal;
import java.util.List;

/**
 * The spending plan creation page's categories: each with its planned amount, which the user
 * edits; an edit is kept as the category's created limit and told to the listener.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    private final List<FinancialHealthSpendingPlanCategoryOutput> categories;
    private final AmountChangeListener listener;

    public CategoryAdapter(List<FinancialHealthSpendingPlanCategoryOutput> categories, AmountChangeListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_financial_health_spending_plan_category_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.category = null;
        FinancialHealthSpendingPlanCategoryOutput category = categories.get(position);
        holder.name.setText(category.getTagName());
        BigDecimal amount = Errors.limitAmountOf(category);
        holder.amount.setText(amount == null ? "" : amount.toPlainString());
        holder.category = category;
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    final class Holder extends RecyclerView.ViewHolder implements TextWatcher {
        final TextView name;
        final EditText amount;
        FinancialHealthSpendingPlanCategoryOutput category;

        Holder(View row) {
            super(row);
            name = row.findViewById(R.id.spendingPlanCategoryName);
            amount = row.findViewById(R.id.spendingPlanCategoryAmountInput);
            amount.addTextChangedListener(this);
        }

        @Override
        public void afterTextChanged(Editable text) {
            if (category == null) {
                return;
            }
            BigDecimal last = Errors.limitAmountOf(category);
            if (last == null) {
                last = BigDecimal.ZERO;
            }
            BigDecimal planned;
            try {
                planned = text.length() == 0 ? BigDecimal.ZERO : new BigDecimal(text.toString().replace(",", "."));
            } catch (NumberFormatException e) {
                return;
            }
            category.setCreatedLimitAmount(planned);
            listener.onAmountChanged(last, planned);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
