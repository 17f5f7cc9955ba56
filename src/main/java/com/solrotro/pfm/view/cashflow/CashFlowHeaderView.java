package com.solrotro.pfm.view.cashflow;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import android.support.v4.content.ContextCompat;

/**
 * Keeps two copies of each figure, one in the expanded layout and one in the minimized layout.
 * Callers pass updateProgress the pair of progress views and text views to work on.
 */
public class CashFlowHeaderView extends RelativeLayout {
    /**
     * Current state of this header.
     */
    public Status status = Status.EXPANDED;
    /**
     * {@link Context} to use in other methods.
     */
    private Context context;
    /**
     * Text colours that amount texts had before being greyed out.
     */
    private final Map<GBTextView, ColorStateList> originalTextColors = new HashMap<>();

    /*
    ###################################  VARIABLES USED IN MINIMIZED HEADER ###################################
     */
    /**
     * RelativeLayout which will be shown when header is minimized.
     */
    public RelativeLayout minimizedRelative;
    /**
     * {@link CashFlowProgressView} for income of expected amounts during current time.
     */
    public CashFlowProgressView minimizedExpectedIncomeProgressView;
    /**
     * {@link CashFlowProgressView} for outcome of  expected amounts during current time.
     */
    public CashFlowProgressView minimizedExpectedOutcomeProgressView;

    /**
     * {@link TextView} which shows expected income amount text.
     */
    private GBTextView minimizedExpectedIncomeText;
    /**
     * {@link TextView} which shows expected outcome amount text.
     */
    private GBTextView minimizedExpectedOutcomeText;
    /**
     * {@link TextView} which shows current balance amount of the account.
     */
    private GBTextView minimizedCurrentBalanceText;
    /**
     * {@link TextView} which shows executed balance diff of current time
     */
    private GBTextView minimizedCurrentExecutedText;

    /*
    ###################################  VARIABLES USED IN EXPANDED HEADER ###################################
     */
    /**
     * {@link LinearLayout} which will be shown when header is expanded.
     */
    public LinearLayout expandedLinear;
    /**
     * {@link CashFlowProgressView} for income of expected amounts during current time.
     */
    public CashFlowProgressView expandedExpectedIncomeProgressView;
    /**
     * {@link CashFlowProgressView} for outcome of  expected amounts during current time.
     */
    public CashFlowProgressView expandedExpectedOutcomeProgressView;

    /**
     * {@link TextView} which shows expected income amount text.
     */
    public GBTextView expandedExpectedIncomeText;
    /**
     * {@link TextView} which shows expected outcome amount text.
     */
    public GBTextView expandedExpectedOutcomeText;
    /**
     * {@link TextView} which shows current balance amount of the account.
     */
    private GBTextView expandedCurrentBalanceText;
    /**
     * {@link TextView} which shows executed balance diff of current time.
     */
    private GBTextView expandedExecutedBalanceText;

    /**
     * @param context Context of the view.
     * @param attrs   Attributes of the layout which is provided in xml.
     */
    public CashFlowHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflation must come before the lookups below, which search the children it adds. A
        // layout whose views have other types makes these casts throw ClassCastException.
        View.inflate(context, R.layout.cash_flow_header_layout, this);

        minimizedRelative = (RelativeLayout) findViewById(R.id.minimizedRelative);
        minimizedExpectedIncomeProgressView = (CashFlowProgressView) findViewById(R.id.minimizedExpectedIncomeProgressView);
        minimizedExpectedOutcomeProgressView = (CashFlowProgressView) findViewById(R.id.minimizedExpectedOutcomeProgressView);
        minimizedExpectedIncomeText = (GBTextView) findViewById(R.id.minimizedExpectedIncomeText);
        minimizedExpectedOutcomeText = (GBTextView) findViewById(R.id.minimizedExpectedOutcomeText);
        minimizedCurrentBalanceText = (GBTextView) findViewById(R.id.minimizedCurrentBalanceText);
        minimizedCurrentExecutedText = (GBTextView) findViewById(R.id.minimizedCurrentExecutedText);

        expandedLinear = (LinearLayout) findViewById(R.id.expandedLinear);
        expandedExpectedIncomeProgressView = (CashFlowProgressView) findViewById(R.id.expandedExpectedIncomeProgressView);
        expandedExpectedOutcomeProgressView = (CashFlowProgressView) findViewById(R.id.expandedExpectedOutcomeProgressView);
        expandedExpectedIncomeText = (GBTextView) findViewById(R.id.expandedExpectedIncomeText);
        expandedExpectedOutcomeText = (GBTextView) findViewById(R.id.expandedExpectedOutcomeText);
        expandedCurrentBalanceText = (GBTextView) findViewById(R.id.expandedCurrentBalanceText);
        expandedExecutedBalanceText = (GBTextView) findViewById(R.id.expandedExecutedBalanceText);
    }

    /**
     * Sets the income amount text of this header.
     *
     * @param incomeText Income amount text
     */
    public void setIncomeText(String incomeText) {
        // Both variants get the same text so switching between expanded and minimized shows the
        // same value. The other text setters do the same.
        expandedExpectedIncomeText.setText(incomeText);
        minimizedExpectedIncomeText.setText(incomeText);
    }

    /**
     * Sets the outcome amount text of this header.
     *
     * @param outcomeText Outcome amount text
     */
    public void setOutcomeText(String outcomeText) {
        expandedExpectedOutcomeText.setText(outcomeText);
        minimizedExpectedOutcomeText.setText(outcomeText);
    }

    /**
     * Sets executed amount text of this header.
     *
     * @param executedText Executed amount text
     */
    public void setExecutedBalanceText(String executedText) {
        expandedExecutedBalanceText.setText(executedText);
        minimizedCurrentExecutedText.setText(executedText);
    }

    /**
     * Sets current account balance text of this header.
     *
     * @param currentBalanceText current account balance amount text
     */
    public void setCurrentBalanceText(String currentBalanceText) {
        expandedCurrentBalanceText.setText(currentBalanceText);
        minimizedCurrentBalanceText.setText(currentBalanceText);
    }

    /**
     * Fills the expanded progress view that is not wider than the other one.
     */
    public final void fillExpandedProgress() {
        // The compared widths are those left by the last draw, since each progress view resizes
        // itself to its progress. Equal widths fill the income view.
        if (expandedExpectedIncomeProgressView.getWidth() > expandedExpectedOutcomeProgressView.getWidth()) {
            expandedExpectedOutcomeProgressView.setProgress(100);
        } else {
            expandedExpectedIncomeProgressView.setProgress(100);
        }
    }

    /**
     * Minimized version of the {@link CashFlowHeaderView#fillExpandedProgress()}
     */
    public final void fillMinimizedProgress() {
        // Same rule as the expanded variant: widths come from the last draw, and equal widths fill
        // the income view.
        if (minimizedExpectedIncomeProgressView.getWidth() > minimizedExpectedOutcomeProgressView.getWidth()) {
            minimizedExpectedOutcomeProgressView.setProgress(100);
        } else {
            minimizedExpectedIncomeProgressView.setProgress(100);
        }
    }

    /**
     * Updates size of progressViews according to given amounts and Whichever is more advanced is filled.
     * When both amounts are zero, the amount texts are greyed out.
     *
     * @param income                    Amount of the income
     * @param outcome                   Amount of the outcome
     * @param incomeProgressView        {@link CashFlowProgressView} view of income
     * @param outComeProgressView       {@link CashFlowProgressView} view of outcome
     * @param expectedIncomeTextView    Income amount {@link TextView}
     * @param expectedOutcomeTextView   Outcome amount {@link TextView}
     */
    public final void updateProgress(BigDecimal income, BigDecimal outcome, CashFlowProgressView incomeProgressView, CashFlowProgressView outComeProgressView, GBTextView expectedIncomeTextView, GBTextView expectedOutcomeTextView) {
        // With non-negative amounts, handling the all-zero case first keeps the divisions below
        // from dividing by zero. Both amounts must be non-null.
        restoreTextColor(expectedIncomeTextView);
        restoreTextColor(expectedOutcomeTextView);
        if (income.compareTo(BigDecimal.ZERO) == 0 && outcome.compareTo(BigDecimal.ZERO) == 0) {
            incomeProgressView.setProgress(0);
            outComeProgressView.setProgress(0);
            originalTextColors.put(expectedIncomeTextView, expectedIncomeTextView.getTextColors());
            originalTextColors.put(expectedOutcomeTextView, expectedOutcomeTextView.getTextColors());
            expectedIncomeTextView.setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray));
            expectedOutcomeTextView.setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray));
        } else if (outcome.compareTo(income) > 0) {
            // The smaller amount as a percentage of the larger, rounded up to two decimals. For
            // example, income 1 and outcome 3 give 100/3 = 33.333…, which becomes 33.34. Income 0
            // gives 0.
            double progress = income.multiply(new BigDecimal("100")).divide(outcome, 2, BigDecimal.ROUND_CEILING).doubleValue();
            incomeProgressView.setProgress(progress);
            outComeProgressView.setProgress(100);
        } else {
            // Equal non-zero amounts land here and give 100 for both. Income 200 and outcome 50
            // give 25.00.
            double progress = outcome.multiply(new BigDecimal("100")).divide(income, 2, BigDecimal.ROUND_CEILING).doubleValue();
            outComeProgressView.setProgress(progress);
            incomeProgressView.setProgress(100);
        }
    }

    /**
     * Gives the text view back the colour it had before it was greyed out, if it was.
     *
     * @param textView Amount {@link TextView}
     */
    private void restoreTextColor(GBTextView textView) {
        ColorStateList colors = originalTextColors.remove(textView);
        if (colors != null) {
            textView.setTextColor(colors);
        }
    }

    /**
     * States of {@link CashFlowHeaderView}
     */
    public enum Status {
        EXPANDED, MINIMIZED
    }
}
