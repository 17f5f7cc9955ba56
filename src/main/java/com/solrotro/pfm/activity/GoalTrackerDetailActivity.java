/*
 * Shows one goal's details: a header with category icon, name, progress bar and status line, plus
 * a sectioned list of cards built from the same goal data. applySavedData takes the goal from
 * oldOutputs, builds the cards into an adapter around a new LinearLayout and hands them to the
 * sectioned-list base. createContentView then inflates the header table into that same layout and
 * fills it from the goal. With no goal, getContentConfig switches the base to its empty state.
 */
package com.solrotro.pfm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.view.progress.ProgressBarWithText;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.output.goaltracker.GoalTrackerMobileOutput;

import java.util.ArrayList;

import app.core.DetailRowAdapter;
import app.core.EmptyStateModel;
import app.core.GoalTrackerCardFactory;
import app.core.IconResourceMapper;
import app.core.NumberFormatter;

public class GoalTrackerDetailActivity extends SectionedSelectionListActivity {

    private LinearLayout layout;
    private GoalTrackerMobileOutput goalOutput;

    @Override
    public final void applySavedData(BaseOutputBean outputs, BaseOutputBean oldOutputs) {
        // The goal comes from oldOutputs, not outputs; when it is null nothing is built and the
        // super call is skipped.
        goalOutput = (GoalTrackerMobileOutput) oldOutputs;

        if (goalOutput != null) {
            layout = new LinearLayout(this);
            // The adapter is built around layout, the same view createContentView later fills with
            // the goal header table.
            DetailRowAdapter detailRowAdapter = new DetailRowAdapter(layout);

            ArrayList cardList = GoalTrackerCardFactory.buildCards(this, goalOutput);
            BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                detailRowAdapter, cardList);

            // The base receives only the wrapped list arguments, with null as the old outputs.
            super.applySavedData(new BaseRecyclerViewAdapter.SectionedListActivityArgs(customArgs), null);
        }
    }

    @Override
    public final String getCustomTitle() {
        // Joins two string resources with " : " between them.
        return getResources().getString(R.string.request_status_details)
            + " : "
            + getResources().getString(R.string.goal_card_content_desc);
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // The empty state is shown exactly when no goal was supplied, using the no-goal subtitle
        // and goal icon.
        boolean emptyState = goalOutput == null;
        return new EmptyStateModel(emptyState, R.string.subtitle_no_goal_on_my_goals, R.drawable.goal_icon,
            false);
    }

    @Override
    public final View createContentView() {
        rootView = new LinearLayout(this);
        rootView.inflate(this, R.layout.activity_content_goal_detail, rootView);
        // The header table goes into layout created in applySavedData rather than rootView, so
        // that method must have run with a non-null goal first.
        rootView.inflate(this, R.layout.goal_tracker_table_view, layout);
        LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(parentParams);
        setupRecyclerView(rootView);

        ImageView iconImageView = (ImageView) layout.findViewById(R.id.iconImageView);
        TextView goalNameTextView = (TextView) layout.findViewById(R.id.goalNameTextView);
        TextView goalInfoTextView = (TextView) layout.findViewById(R.id.goalInfoTextView);
        ProgressBarWithText goalProgressView = (ProgressBarWithText) layout.findViewById(R.id.goalProgress);
        try {
            // categoryCode is trimmed and parsed as an int to pick the icon, e.g. " 12 " becomes
            // 12; a null or non-numeric code throws, and the empty catch leaves the image as
            // inflated.
            iconImageView.setImageResource(IconResourceMapper.getIconResource(Integer.parseInt(goalOutput.categoryCode.trim())));
        } catch (Exception e) {
        }
        // A null percentage shows as an empty bar.
        goalProgressView.setProgress(goalOutput.completedPercentage == null ? 0
            : goalOutput.completedPercentage.doubleValue());
        goalNameTextView.setText(goalOutput.goalName);
        // The percentage is prefixed with "%" and formatted with a grouped two-decimal pattern
        // before being placed in the progress text.
        goalProgressView.setText(getResources().getString(
            R.string.goal_card_one_line_progres_desc,
            "%" + NumberFormatter.format(goalOutput.completedPercentage, "###,###,###,###,##0.00")));
        // Overdue is checked before complete, so a goal flagged as both shows red with the overdue
        // text; a goal that is neither shows yellow with its formatted end date.
        if (goalOutput.overdue) {
            goalProgressView.setProgressType(ProgressBarWithText.ProgressType.RED);
            goalInfoTextView.setText(getResources().getString(R.string.goal_card_one_line_overdue_desc));
        } else if (goalOutput.complete) {
            goalProgressView.setProgressType(ProgressBarWithText.ProgressType.GREEN);
            goalInfoTextView.setText(getResources().getString(
                R.string.goal_card_one_line_completed_desc));
        } else {
            goalProgressView.setProgressType(ProgressBarWithText.ProgressType.YELLOW);
            String endDate = GoalTrackerCardFactory.formatEndDate(GoalTrackerDetailActivity.this, goalOutput);
            goalInfoTextView.setText(getResources().getString(R.string.goal_card_one_line_desc, endDate));
        }

        return rootView;
    }
}
