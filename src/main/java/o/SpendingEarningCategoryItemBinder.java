package o;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsListItemMobileOutput;

import app.core.NumberFormatter;

/**
 * Binds the financial health summary's category rows (colour, name, share and total of each
 * spending or earning category); the page's header and footer views go in primaryView and
 * secondaryView. A tapped row is handed to the page, when it is a {@link SummaryPageView}.
 */
public class SpendingEarningCategoryItemBinder extends BaseRecyclerViewAdapter.AdapterDelegate {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.row_type_spending_earning_category;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate,
            BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new CategoryViewHolder(view, delegate);
    }

    static final class CategoryViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private final View colorView;
        private final TextView nameText;
        private final TextView percentageText;
        private final TextView amountText;

        CategoryViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate) {
            super(view, delegate, null);
            colorView = view.findViewById(R.id.categoryColor);
            nameText = view.findViewById(R.id.categoryName);
            percentageText = view.findViewById(R.id.categoryPercentage);
            amountText = view.findViewById(R.id.categoryAmount);
        }

        @Override
        public void bindData(final Context context, Object item, int position, boolean selected,
                BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            final SpendingsAndEarningsListItemMobileOutput category = (SpendingsAndEarningsListItemMobileOutput) item;
            nameText.setText(category.tagName);
            percentageText.setText(category.percentage == null ? "" : "%" + category.percentage.toPlainString());
            amountText.setText(category.totalAmount == null ? ""
                    : NumberFormatter.format(category.totalAmount, "###,###,###,###,##0.00") + " " + category.currency);
            if (category.colorCode != null) {
                colorView.setBackgroundColor(Color.parseColor(category.colorCode));
            } else {
                colorView.setBackgroundColor(Color.parseColor("#9E9E9E"));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (context instanceof SummaryPageView) {
                        ((SummaryPageView) context).onTagClicked(category);
                    }
                }
            });
        }
    }
}
