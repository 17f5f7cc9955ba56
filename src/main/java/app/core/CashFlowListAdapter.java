/*
 * Feeds a paged recycler list of cash flow entries and renders each row. buildRequest writes the
 * next offset into the filter input given at construction and returns that same object. mapModel
 * appends each returned page to the shared list model and records hasMore and the next offset,
 * which later comes back into buildRequest. Each holder copies the executed-amount flag at
 * creation. Each row shows a day and month from a dotted date, a status dot colored by data type
 * and status, an account label, a description, and an amount colored by getStatusColor.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.input.cashflow.CashFlowFilterMobileInput;
import com.solrotro.pfm.output.cashflow.CashFlowMobileOutput;
import com.solrotro.pfm.output.cashflow.CashFlowMobileOutputContainer;

public final class CashFlowListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
    /**
     * Reused for every page request: buildRequest overwrites its offset and returns it, so it must
     * be non-null by then.
     */
    private CashFlowFilterMobileInput filterInput = null;
    /**
     * Handed to each holder in createHolder; a holder keeps the value it was created with.
     */
    private boolean showExecutedAmount = false;

    private static final class CashFlowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private TextView accountText;
        private TextView amountText;
        private TextView currencyText;
        private View executedAmountHeaderLayout;
        private View executedAmountLayout;
        private TextView executedAmountCurrencyText;
        private TextView executedAmountText;
        private TextView dayText;
        private TextView descriptionText;
        private LinearLayout headerLayout;
        private ImageView statusImage;
        private TextView monthText;
        private GradientDrawable statusBackground;
        private boolean showExecutedAmount = false;

        public CashFlowViewHolder(View row, BaseRecyclerViewAdapter.AdapterDelegate mapper, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener, boolean showExecutedAmount) {
            super(row, mapper, itemClickListener);
            // findViewById returns null when the layout lacks an id, so bindData null-checks the
            // header and both executed-amount containers; the other views are used without checks.
            this.headerLayout = (LinearLayout) row.findViewById(R.id.header_cash_flow_tablet);
            this.dayText = (TextView) row.findViewById(R.id.cash_flow_activity_day);
            this.monthText = (TextView) row.findViewById(R.id.cash_flow_activity_month);
            this.statusImage = (ImageView) row.findViewById(R.id.status_image);
            this.accountText = (TextView) row.findViewById(R.id.cash_flow_account_number);
            this.descriptionText = (TextView) row.findViewById(R.id.cash_flow_description);
            this.amountText = (TextView) row.findViewById(R.id.cash_flow_amount);
            this.currencyText = (TextView) row.findViewById(R.id.cash_flow_amount_currency);
            this.executedAmountLayout = row.findViewById(R.id.cash_flow_executed_amount_layout);
            this.executedAmountHeaderLayout = row.findViewById(R.id.cash_flow_executed_amount_layout_header);
            this.executedAmountText = (TextView) row.findViewById(R.id.cash_flow_executed_amount);
            this.executedAmountCurrencyText = (TextView) row.findViewById(R.id.cash_flow_executed_amount_currency);
            // The status image's background must be a GradientDrawable or this cast throws;
            // bindData recolors it in place.
            this.statusBackground = (GradientDrawable) this.statusImage.getBackground();
            this.showExecutedAmount = showExecutedAmount;
        }

        @Override
        public final void bindData(Context context, Object rowModel, int position, boolean isChecked, BaseRecyclerViewAdapter.ViewHolder holder) {
            String explanationText;
            CashFlowMobileOutput model = (CashFlowMobileOutput) rowModel;
            // Only position 0 shows the header, so it appears once above the list.
            if (this.headerLayout != null) {
                if (position == 0) {
                    this.headerLayout.setVisibility(View.VISIBLE);
                } else {
                    this.headerLayout.setVisibility(View.GONE);
                }
            }
            String date = model.scheduleDate;
            // The dot is escaped because split takes a regex. Parts "07" and "11" give day text
            // "7", since parseInt drops the leading zero, and month number 11 for DateFormatter;
            // fewer than two parts or a non-numeric part throws.
            String[] dateValues = date.split("\\.");
            this.dayText.setText(String.valueOf(Integer.parseInt(dateValues[0])));
            this.monthText.setText(DateFormatter.getMonthName(Integer.parseInt(dateValues[1]), context).toUpperCase());
            // 999 marks that no color was chosen; the background is then left as it is.
            int statusColorId = 999;
            if ("C".equals(model.dataType)) {
                String status = model.status;
                // A switch on a null String throws NullPointerException; statuses other than F, P,
                // H and E leave the marker in place.
                switch (status) {
                    case "F":
                        // Any amount below zero, such as -0.50, counts as negative here.
                        statusColorId = model.processingAmount.doubleValue() < 0 ? R.color.cash_flow_negative_value : 2131493133;
                        break;
                    case "P":
                    case "H":
                        statusColorId = R.color.cash_flow_future_payment;
                        break;
                    case "E":
                        statusColorId = R.color.cash_flow_no_balance;
                        break;
                }
            } else if ("R".equals(model.dataType)) {
                statusColorId = 2131493132;
            }
            if (statusColorId != 999) {
                this.statusBackground.setColor(context.getResources().getColor(statusColorId));
            }
            // Type A shows branch, number and branch name, e.g. branch 12, number 345 and name X
            // give "12-345 X"; otherwise a non-empty product number is shown alone, and
            // cardOrAccountText is the last fallback.
            if (model.productType != null && model.productType.equals("A")) {
                this.accountText.setText(model.prodBranch + "-" + model.prodNo + " " + model.branchName);
            } else if (!TextUtils.isEmpty(model.prodNo)) {
                this.accountText.setText(model.prodNo);
            } else {
                this.accountText.setText(model.cardOrAccountText);
            }
            explanationText = model.explanationText;
            this.descriptionText.setText(explanationText);
            // The local is reused to carry the currency code into currencyText below.
            explanationText = model.currencyCode;
            String formattedAmount = NumberFormatter.format(model.processingAmount, "###,###,###,###,##0.00");
            this.amountText.setText(formattedAmount);
            this.currencyText.setText(explanationText);
            // Amount and currency share one text color, chosen separately from the dot color.
            this.amountText.setTextColor(getStatusColor(model));
            this.currencyText.setTextColor(getStatusColor(model));
            // With the flag on, the executed amount and currency are filled and both containers
            // shown; the early return skips the hiding step below.
            if (this.showExecutedAmount) {
                formattedAmount = NumberFormatter.format(model.executeBalanceAmount, "###,###,###,###,##0.00");
                this.executedAmountText.setText(formattedAmount);
                this.executedAmountCurrencyText.setText(model.executeBalanceCurrency);
                if (this.executedAmountLayout != null) {
                    this.executedAmountLayout.setVisibility(View.VISIBLE);
                }
                if (this.executedAmountHeaderLayout != null) {
                    this.executedAmountHeaderLayout.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            // Flag off: both optional containers are hidden and their text views are left
            // unfilled.
            if (this.executedAmountLayout != null) {
                this.executedAmountLayout.setVisibility(View.GONE);
            }
            if (this.executedAmountHeaderLayout != null) {
                this.executedAmountHeaderLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Returns dark grey (33,33,33) unless the data type is C and the status is H or P, matched
         * ignoring case, which gives red (204,0,0); the R branch sets the same grey. A null status
         * with type C throws.
         */
        private static int getStatusColor(CashFlowMobileOutput model) {
            int failedColor = Color.argb(255, 33, 33, 33);
            if ("C".equals(model.dataType)) {
                if (model.status.equalsIgnoreCase("H") || model.status.equalsIgnoreCase("P")) {
                    failedColor = Color.argb(255, 204, 0, 0);
                }
            } else if ("R".equals(model.dataType)) {
                failedColor = Color.argb(255, 33, 33, 33);
            }
            return failedColor;
        }
    }

    @Override
    public final EmptyStateModel getFallbackLayoutSpec() {
        return new EmptyStateModel((int) R.string.anaBraaCashFlow, (int) R.drawable.gb_act_brkrg_cash_flow, false);
    }

    public CashFlowListAdapter(boolean showExecutedAmount, CashFlowFilterMobileInput filterInput) {
        this.filterInput = filterInput;
        this.showExecutedAmount = showExecutedAmount;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
        return new CashFlowViewHolder(view, adapterDelegate, itemClickListener, this.showExecutedAmount);
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.row_type_cash_flow;
    }

    /**
     * Appends into the list model it receives instead of replacing it, so pages accumulate.
     * nextOffset 20 becomes currentOffset "20", which buildRequest parses back to 20. Other output
     * types return the model unchanged; an empty or null items list still updates hasMore and the
     * offset.
     */
    @Override
    public final BaseRecyclerViewAdapter.ListContainerModel mapModel(BaseOutputBean outputModel, BaseRecyclerViewAdapter.ListContainerModel listModel) {
        if (outputModel != null && (outputModel instanceof CashFlowMobileOutputContainer)) {
            CashFlowMobileOutputContainer model = (CashFlowMobileOutputContainer) outputModel;
            listModel.hasMore = model.hasMore;
            listModel.currentOffset = Integer.toString(model.nextOffset);
            if (model.items != null && model.items.size() > 0) {
                listModel.list.addAll(model.items);
            }
        }
        return listModel;
    }

    /**
     * Integer.parseInt throws on a null or non-numeric offset. Each call returns the same filter
     * object, now carrying the new offset.
     */
    @Override
    public final BaseGsonInput buildRequest(String offset, String sessionId) {
        this.filterInput.offset = Integer.parseInt(offset);
        return this.filterInput;
    }

    @Override
    public final ListItemFactory getLayoutForType(int position) {
        return new CashFlowExtras();
    }
}
