/*
 * Lists spending or earning categories as rows, each with a RulerView bar for its total and, when
 * a limit is defined, a target mark and amount. The constructor finds the largest total or limit
 * across all items, and bindRow scales every total and limit against it, so the bars within one
 * list share a scale. Bar colors are taken from the chart palette by position. The RecyclerView
 * create and bind callbacks forward to createRowHolder and bindRow, and row clicks go to the
 * view's context when it implements the click listener.
 */
package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsListItemMobileOutput;
import com.solrotro.pfm.view.RulerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class SpendingsProgressAdapter extends BaseRecyclerViewAdapter {

    /**
     * Holds the row's text views, target flag and ruler, looked up once when the holder is
     * created.
     */
    private static final class SpendingsProgressViewHolder extends ViewHolder {
        TextView titleText;
        TextView currentAmountText;
        TextView targetAmountText;
        ImageView targetFlag;

        RulerView ruler;

        public SpendingsProgressViewHolder(View itemView, ViewHolder.OnItemClickListener onItemClickListener, int accountSelectionBoxIndex) {
            super(itemView, null, onItemClickListener, accountSelectionBoxIndex);

            this.titleText = (TextView) itemView.findViewById(R.id.textViewTitle);
            this.currentAmountText = (TextView) itemView.findViewById(R.id.textViewCurrentAmount);
            this.targetAmountText = (TextView) itemView.findViewById(R.id.textViewTargetAmount);
            this.targetFlag = (ImageView) itemView.findViewById(R.id.imageViewTargetFlag);

            this.ruler = (RulerView) itemView.findViewById(R.id.ruler);
        }
    }

    /**
     * The same list passed to the base class. This adapter only reads it.
     */
    private List<SpendingsAndEarningsListItemMobileOutput> items;

    private int layoutId;
    /**
     * Set once in the constructor. It stays zero when no total or defined limit is above zero.
     */
    private BigDecimal maxAmount;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindRow((ViewHolder) viewHolder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRowHolder(parent, viewType);
    }

    public SpendingsProgressAdapter(ArrayList<SpendingsAndEarningsListItemMobileOutput> list) {
        super(list);
        items = list;
        layoutId = R.layout.row_type_spending_earning;

        // Largest total or limit amount; the rulers are scaled against it.
        BigDecimal maxAmount = BigDecimal.ZERO;
        if (list != null) {
            for (SpendingsAndEarningsListItemMobileOutput output : list) {
                if (output.totalAmount != null && maxAmount.compareTo(output.totalAmount) < 0) {
                    maxAmount = output.totalAmount;
                }

                if (output.limitDefined && output.limitAmount != null && maxAmount.compareTo(output.limitAmount) < 0) {
                    maxAmount = output.limitAmount;
                }
            }
        }
        this.maxAmount = maxAmount;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final ViewHolder createRowHolder(ViewGroup parent, int rowType) {
        // Inflated with the parent's layout params but not attached; RecyclerView adds the view
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        ViewHolder viewHolder = new SpendingsProgressViewHolder(itemView, new ViewHolder.OnItemClickListener() {
            @Override
            public final void onItemClick(View view, int position, int p_nActList, int p_nActId) {
                // The view's own context is tested directly. Clicks are dropped when that context
                // does not implement the listener, and the two extra arguments are always 0.
                if (view.getContext() instanceof ViewHolder.OnItemClickListener) {
                    ((ViewHolder.OnItemClickListener) view.getContext()).onItemClick(view, position, 0, 0);
                }
            }
        }, rowType);

        return viewHolder;
    }

    @Override
    public final void bindRow(ViewHolder holder, int position) {
        SpendingsProgressViewHolder viewHolder = (SpendingsProgressViewHolder) holder;
        SpendingsAndEarningsListItemMobileOutput spendingsAndEarningsListItem = items.get(position);
        if (items.get(position) instanceof Selectable) {
            ((Selectable) items.get(position)).isSelected();
        }
        if (spendingsAndEarningsListItem != null) {
            // Scaled to the ruler's 0..90 range. For example, a total of 450 with maxAmount 900
            // gives (int)(90 * 0.5) = 45; the cast truncates. A null totalAmount gives 0.
            int currentProgress = spendingsAndEarningsListItem.totalAmount == null ? 0 : (int) (90 * (spendingsAndEarningsListItem.totalAmount.doubleValue() / this.maxAmount.doubleValue()));

            viewHolder.ruler.setProgress(currentProgress);
            // The color is chosen by position, so row colors follow list order.
            viewHolder.ruler.setProgressColor(ChartPalettes.getColor(position));
            // A target mark needs both limitDefined and a non-null limit. For example, a limit of
            // 600 with a maxAmount of 900 gives (int)(90 * 0.666...) = 60.
            if (spendingsAndEarningsListItem.limitDefined && spendingsAndEarningsListItem.limitAmount != null) {
                viewHolder.targetFlag.setVisibility(View.VISIBLE);
                viewHolder.targetAmountText.setVisibility(View.VISIBLE);

                int targetProgress = (int) (90 * (spendingsAndEarningsListItem.limitAmount.doubleValue() / this.maxAmount.doubleValue()));

                viewHolder.ruler.setTarget(targetProgress);
                viewHolder.targetAmountText.setText(NumberFormatter.format(spendingsAndEarningsListItem.limitAmount, "###,###,###,###,##0.00") + " " + spendingsAndEarningsListItem.currency);
            } else {
                // INVISIBLE rather than GONE keeps the space of the flag and target text, so rows
                // keep the same layout with or without a limit. The target is reset to 0 for
                // recycled holders.
                viewHolder.targetFlag.setVisibility(View.INVISIBLE);
                viewHolder.targetAmountText.setVisibility(View.INVISIBLE);
                viewHolder.ruler.setTarget(0);
            }

            viewHolder.titleText.setText(spendingsAndEarningsListItem.tagName);
            viewHolder.currentAmountText.setText(NumberFormatter.format(spendingsAndEarningsListItem.totalAmount, "###,###,###,###,##0.00") + " " + spendingsAndEarningsListItem.currency);
        } else {
            // A null item resets every view, including the ruler, so nothing from a recycled row
            // remains.
            viewHolder.titleText.setText("");
            viewHolder.currentAmountText.setText("");
            viewHolder.targetAmountText.setText("");
            viewHolder.ruler.setProgress(0);
            viewHolder.ruler.setTarget(0);
            viewHolder.targetFlag.setVisibility(View.INVISIBLE);
            viewHolder.targetAmountText.setVisibility(View.INVISIBLE);
        }
    }
}
