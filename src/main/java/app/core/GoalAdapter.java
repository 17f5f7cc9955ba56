/*
 * Shows savings-goal cards in a list. The delegate always uses the goal layout and hands each
 * holder the click listener given to its own constructor. Binding fills the goal name and a
 * progress bar whose fill, percentage label and colour follow the goal's state. It also fills
 * amount details that a global setting can hide, and a category icon looked up from a numeric
 * code. Every view is null-checked before use, so a layout lacking one of them skips that part.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.view.progress.ProgressBarWithText;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.goaltracker.GoalTrackerMobileOutput;

public final class GoalAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
    /**
     * Stored at construction and used for every holder in place of the listener the framework
     * passes to createHolder.
     */
    BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener;

    public GoalAdapter(BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate,
            BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
        return new GoalViewHolder(itemView, delegate, listener);
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.goal_view;
    }

    private static final class GoalViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private TextView goalNameView;
        private TextView targetAmountView;
        private TextView collectAmountView;
        private TextView remainingAmountView;
        /**
         * Filled with the completion percentage and recoloured according to the goal's state on
         * each bind.
         */
        private ProgressBarWithText progressBar;
        private ImageView iconView;
        private LinearLayout detailLayout;

        public GoalViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate,
                BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            super(itemView, delegate, listener);
            this.goalNameView = (TextView) itemView.findViewById(R.id.goalNameTextView);
            this.progressBar = (ProgressBarWithText) itemView.findViewById(R.id.goalProgress);
            this.iconView = (ImageView) itemView.findViewById(R.id.iconImageView);
            this.detailLayout = (LinearLayout) itemView.findViewById(R.id.goalDetailLayout);
            this.targetAmountView = (TextView) itemView.findViewById(R.id.goal_target_amount_value);
            this.collectAmountView = (TextView) itemView.findViewById(R.id.goal_collect_amount_value);
            this.remainingAmountView = (TextView) itemView.findViewById(R.id.goal_remaining_amount_value);

            // Goal rows are made clickable, unlike the display-only rows of the other delegates in
            // this package.
            itemView.setClickable(true);
        }

        @Override
        public final void bindData(Context context, Object item, int position, boolean selected,
                BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            GoalTrackerMobileOutput output = (GoalTrackerMobileOutput) item;
            // A null item leaves all views as they were, including the previous selection state.
            if (output != null) {
                if (this.goalNameView != null) {
                    this.goalNameView.setText(output.goalName);
                }

                if (this.progressBar != null) {
                    // completedPercentage is used as the raw progress value. Formatted with the
                    // two-decimal pattern and prefixed with a percent sign, it also becomes the
                    // argument to the goal label string.
                    double completedPercentage = output.completedPercentage.doubleValue();
                    this.progressBar.setProgress(completedPercentage);
                    this.progressBar.setText(context.getString(R.string.goal_complated_percentage,
                            "%" + NumberFormatter.format(output.completedPercentage, "###,###,###,###,##0.00")));
                    // Overdue wins over complete: a goal flagged both overdue and complete is
                    // drawn red, and a goal with neither flag is yellow.
                    if (output.overdue) {
                        this.progressBar.setProgressType(ProgressBarWithText.ProgressType.RED);
                    } else if (output.complete) {
                        this.progressBar.setProgressType(ProgressBarWithText.ProgressType.GREEN);
                    } else {
                        this.progressBar.setProgressType(ProgressBarWithText.ProgressType.YELLOW);
                    }
                }

                if (this.detailLayout != null) {
                    // When details are hidden, the whole amount block is removed from the layout.
                    // Otherwise the target, collected and remaining amounts each get the formatted
                    // value, a space and the currency code.
                    if (!GBApplication.shouldHideDetails()) {
                        this.detailLayout.setVisibility(View.VISIBLE);
                        targetAmountView.setText(NumberFormatter.format(output.targetAmount,
                                "###,###,###,###,##0.00") + " " + output.currencyCode);
                        collectAmountView.setText(NumberFormatter.format(output.totalAmount,
                                "###,###,###,###,##0.00") + " " + output.currencyCode);
                        remainingAmountView.setText(NumberFormatter.format(output.remainingAmount,
                                "###,###,###,###,##0.00") + " " + output.currencyCode);
                    } else {
                        this.detailLayout.setVisibility(View.GONE);
                    }
                }

                if (this.iconView != null) {
                    try {
                        // categoryCode is trimmed and parsed as an int. Any failure here,
                        // including a null or non-numeric code, is swallowed and the icon is
                        // cleared.
                        int resource = IconResourceMapper.getIconResource(Integer.parseInt(output.categoryCode.trim()));
                        this.iconView.setImageResource(resource);
                    } catch (Exception e) {
                        this.iconView.setImageDrawable(null);
                    }
                }
                // Selection is applied last, and only for non-null items.
                this.itemView.setSelected(selected);
            }
        }
    }
}
