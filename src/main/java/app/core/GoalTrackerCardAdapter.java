/*
 * Supplies goal-tracker cards to a BaseRecyclerViewAdapter. getItemLayoutId returns one card
 * layout for every view type, and createHolder wraps the inflated view in GoalCardViewHolder. The
 * holder finds its views once. Its bindData fills the icon, name, completion bar and status text
 * from a GoalTrackerMobileOutput, then sets a click listener. On phones the listener opens the
 * goal's detail page, and on tablets it opens the goal list at this position.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.common.pageinitializationparameters.GoalTrackerPageInitializationParameters;
import com.solrotro.android.view.progress.ProgressBarWithText;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.goaltracker.GoalTrackerMobileOutput;

import java.lang.ref.WeakReference;

public final class GoalTrackerCardAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
    /**
     * Views are looked up once per holder and reused on every bind. Only the name and progress bar
     * are null-checked before use.
     */
    public static final class GoalCardViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        TextView goalInfoText;
        TextView goalNameText;
        ImageView goalIcon;
        ProgressBarWithText goalProgressBar;

        public GoalCardViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
                BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            super(view, adapterDelegate, onItemClickListener);
            goalNameText =  (TextView) view.findViewById(R.id.goalNameTextView);
            goalProgressBar =  (ProgressBarWithText) view.findViewById(R.id.goalProgress);
            goalInfoText = (TextView) view.findViewById(R.id.goalInfoTextView);
            goalIcon = (ImageView) view.findViewById(R.id.iconImageView);
        }

        @Override
        public final void bindData(final Context context, final Object object,
                final int position, boolean selected,
                BaseRecyclerViewAdapter.ViewHolder holder) {
            GoalTrackerMobileOutput goalTrackerMobileOutput = (GoalTrackerMobileOutput) object;
            // -1 marks "no icon", both when the output is null and when the lookup below fails.
            int id = -1;
            if (goalTrackerMobileOutput != null) {
                try {
                    // categoryCode must be an integer string, with surrounding spaces allowed. A
                    // null or non-numeric code leaves id at -1 and the icon cleared.
                    id = IconResourceMapper.getIconResource(Integer.parseInt(
                            goalTrackerMobileOutput.categoryCode.trim()));
                } catch (Exception ignored) {}
                // Clearing the drawable when no icon is found stops a recycled card from keeping
                // the previous goal's icon.
                if (id != -1) {
                    goalIcon.setImageResource(id);
                } else {
                    goalIcon.setImageDrawable(null);
                }
                if (goalNameText != null) {
                    goalNameText.setText(goalTrackerMobileOutput.goalName);
                }
                if (goalProgressBar != null) {
                    // The completion value drives the bar directly. The label shows it as "%" plus
                    // the formatted number, for example 42.5 gives "%42.50" where the pattern's
                    // decimal separator is '.'.
                    double value = Double.valueOf(
                            goalTrackerMobileOutput.completedPercentage.doubleValue()).doubleValue();
                    goalProgressBar.setProgress(value);
                    goalProgressBar.setText(context.getResources().getString(
                            R.string.goaltracker_goal_completed,
                            "%" + NumberFormatter.format(
                                    goalTrackerMobileOutput.completedPercentage,
                                    "###,###,###,###,##0.00")));
                }
                // Overdue takes priority over complete, giving a red bar. Only goals that are
                // neither get the yellow bar and an end date built from the short month names.
                if (goalTrackerMobileOutput.overdue) {
                    goalProgressBar.setProgressType(ProgressBarWithText.ProgressType.RED);
                    goalInfoText.setText(context.getResources().getString(R.string.goaltracker_goal_overdue));
                } else if (goalTrackerMobileOutput.complete) {
                    goalProgressBar.setProgressType(ProgressBarWithText.ProgressType.GREEN);
                    goalInfoText.setText(context.getResources().getString(R.string.goaltracker_goal_complete));
                } else {
                    String[] months = context.getResources().getStringArray(R.array.months_short);
                    String date = DateFormatter.formatDateWithMonthName(
                            goalTrackerMobileOutput.endDate, months);
                    goalInfoText.setText(
                            context.getResources().getString(R.string.goaltracker_goal_endDate, date));
                    goalProgressBar.setProgressType(ProgressBarWithText.ProgressType.YELLOW);
                }
            }
            // The listener is set even for a null item. The instanceof check below is false for
            // null, so such a click does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (object instanceof GoalTrackerMobileOutput) {
                        GoalTrackerMobileOutput output = (GoalTrackerMobileOutput) object;
                        // Phones open the detail page for this output. Tablets open the list page
                        // with selectedIndex set to the position captured at bind time, which
                        // becomes stale if items move without a rebind.
                        if (!GBApplication.isTablet()) {
                            new AccountDetailNavigator(
                                    new WeakReference((BaseActivity) context)).launchServiceOrNavigate
                                    ("cs//acandpr/goaltrackerdetail", output, false);
                        } else {
                            GoalTrackerPageInitializationParameters parameters = new GoalTrackerPageInitializationParameters();
                            parameters.selectedIndex = position;
                            new AccountDetailNavigator(
                                    new WeakReference((BaseActivity) context)).launchServiceOrNavigate
                                    ("cs//acandpr/goaltrackerlist", parameters, true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Every view type gets the same card layout.
     */
    @Override
    public final int getItemLayoutId(int i) {
        return R.layout.row_type_card_goal;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view,
            BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
            BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
        return new GoalCardViewHolder(view, adapterDelegate, onItemClickListener);
    }
}
