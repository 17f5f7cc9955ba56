/*
 * Shows spending or earning categories as cards, each with a title and current amount, plus a
 * target amount and flag when a limit is defined. The adapter owns the item list and implements
 * both the RecyclerView hooks and the base adapter's row hooks: onCreateViewHolder forwards to
 * createRowHolder, and onBindViewHolder forwards to bindRow. The constructor scans the list once
 * for the largest total or limit amount and stores it alongside the caller's grand total. Row
 * clicks are passed to the hosting context, and selected rows get a palette color strip.
 */
package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsListItemMobileOutput;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public final class SpendingsCardAdapter extends BaseRecyclerViewAdapter {

    /**
     * Caches the card's views once. It passes a null delegate to the base holder because binding
     * is done by the adapter's bindRow.
     */
    private static final class SpendingsCardViewHolder extends ViewHolder {
        TextView titleText;
        TextView currentAmountText;
        TextView targetAmountText;
        ImageView targetFlag;

        public SpendingsCardViewHolder(View itemView, ViewHolder.OnItemClickListener onItemClickListener, int accountSelectionBoxIndex) {
            super(itemView, null, onItemClickListener, accountSelectionBoxIndex);

            this.titleText = (TextView) itemView.findViewById(R.id.textViewTitle);
            this.currentAmountText = (TextView) itemView.findViewById(R.id.textViewCurrentAmount);
            this.targetAmountText = (TextView) itemView.findViewById(R.id.textViewTargetAmount);
            this.targetFlag = (ImageView) itemView.findViewById(R.id.imageViewTargetFlag);
        }
    }

    /**
     * The same list that is handed to the base constructor. getItemCount and bindRow read it
     * directly.
     */
    public List<SpendingsAndEarningsListItemMobileOutput> items;
    private int layoutId;
    private BigDecimal maxAmount;
    private BigDecimal totalAmount;
    /**
     * When true, bindRow paints the selected-color strip. The constructor turns it on.
     */
    public boolean selectionColorEnabled;
    public int selectionMode = 0;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindRow((ViewHolder) viewHolder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRowHolder(parent, viewType);
    }

    public SpendingsCardAdapter(ArrayList<SpendingsAndEarningsListItemMobileOutput> list, BigDecimal totalAmount) {
        super(list);
        items = list;
        layoutId = R.layout.row_type_spending_earning_cark_list;
        this.totalAmount = totalAmount;
        this.selectionColorEnabled = true;

        // Keeps the larger of each non-null total and, when limitDefined, each non-null limit. For
        // example, totals of 120 and 300 with a limit of 500 on the first item give 500. An empty
        // or null list leaves zero.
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
        // A null list counts as empty rather than causing an error.
        return items == null ? 0 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // There is only one row type, so every position reuses the same kind of holder.
        return 0;
    }

    @Override
    public final ViewHolder createRowHolder(ViewGroup parent, int rowType) {
        // Inflated against the parent for its layout params but not attached (false), because
        // RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        ViewHolder viewHolder = new SpendingsCardViewHolder(itemView, new ViewHolder.OnItemClickListener() {
            @Override
            public final void onItemClick(View view, int position, int p_nActList, int p_nActId) {
                // A click reaches the base context behind the view's ContextThemeWrapper only if
                // that context implements OnItemClickListener; otherwise it is dropped. The two
                // extra arguments are always 0.
                if (((ContextThemeWrapper) view.getContext()).getBaseContext() instanceof ViewHolder.OnItemClickListener) {
                    ((ViewHolder.OnItemClickListener) ((ContextThemeWrapper) view.getContext()).getBaseContext()).onItemClick(view, position, 0, 0);
                }
            }
        }, rowType);

        return viewHolder;
    }

    @Override
    public final void clearSelection() {
        // Clears the flag on each element that implements Selectable. Other elements are left
        // unchanged, and a null list is skipped.
        if(items != null) {
            for (Object item : items) {
                if (item instanceof Selectable) {
                    ((Selectable) item).setSelected(false);
                }
            }
        }
    }

    @Override
    public final void bindRow(ViewHolder holder, int position) {
        SpendingsCardViewHolder viewHolder = (SpendingsCardViewHolder) holder;
        SpendingsAndEarningsListItemMobileOutput spendingsAndEarningsListItem = items.get(position);

        if (spendingsAndEarningsListItem != null) {
            if (this.selectionColorEnabled) {
                View selectedColorView = viewHolder.itemView.findViewById(R.id.selected_color_view);
                if (selectedColorView != null) {
                    if (spendingsAndEarningsListItem.selected) {
                        // The palette is sized to the list and indexed by position. For example,
                        // with 4 items, position 2 takes the third of 4 colors. Out-of-range
                        // positions get color 0, which is fully transparent.
                        selectedColorView.setBackgroundColor((position >= 0 && position < items.size()) ? ChartPalettes.getColors(items.size())[position] : 0);
                    } else {
                        // Reset to 0 because the holder may have shown a selected item before.
                        selectedColorView.setBackgroundColor(0);
                    }
                }
            }

            // Share of the total amount; the result is not used.
            if (spendingsAndEarningsListItem.totalAmount != null && this.totalAmount != null && this.totalAmount.compareTo(BigDecimal.ZERO) != 0) {
                new BigDecimal(100).multiply(spendingsAndEarningsListItem.totalAmount).divide(this.totalAmount, 2, RoundingMode.CEILING);
            }
            // With a limit, the flag and target text are shown. Without one, both are GONE, so
            // they take no space in the card.
            if (spendingsAndEarningsListItem.limitDefined) {
                viewHolder.targetFlag.setVisibility(View.VISIBLE);
                viewHolder.targetAmountText.setVisibility(View.VISIBLE);
                viewHolder.targetAmountText.setText(NumberFormatter.format(spendingsAndEarningsListItem.limitAmount, "###,###,###,###,##0.00") + " " + spendingsAndEarningsListItem.currency);
            } else {
                viewHolder.targetFlag.setVisibility(View.GONE);
                viewHolder.targetAmountText.setVisibility(View.GONE);
            }

            viewHolder.titleText.setText(spendingsAndEarningsListItem.tagName);
            viewHolder.currentAmountText.setText(NumberFormatter.format(spendingsAndEarningsListItem.totalAmount, "###,###,###,###,##0.00") + " " + spendingsAndEarningsListItem.currency);
        } else {
            // A null item blanks only the title and amount; the target views keep whatever state
            // they had.
            viewHolder.titleText.setText("");
            viewHolder.currentAmountText.setText("");
        }
    }
}
