/*
 * Shows earnings against spendings for a period as two horizontal bars sized in proportion to the
 * totals, plus the formatted totals, net amount and date range, and a period dropdown that
 * requests new data. Each constructor calls bindViews right after the superclass constructor, so
 * the views looked up under MediaBrowserCompat$CustomActionResultReceiver must exist by then.
 * read(result, counter) binds the summary and rebuilds the dropdown, while the one-argument
 * RemoteActionCompatParcelizer override rebinds only the summary. The coachmark methods drive the
 * financial-status tooltip through CoachmarkUtils with the key SME_TOOLTIP_FINANCIAL_STATUS.
 */
package com.solrotro.widget.dashboard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.utils.UIUtils;
import com.solrotro.android.widget.DropDown;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.input.spendingsandearnings.SpendingsAndEarningsMobileInput;
import com.solrotro.pfm.output.dashboard.sme.SpendingsAndEarningsSummaryMobileOutput;
import com.solrotro.utils.CoachmarkUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import o.flagActionItems;
import o.getWorkInfoByIdLiveData;

public class DashboardFinancialStatusModule extends AbstractDashboardModule {

    private GBTextView dateRangeView;
    DropDown periodTypeDropDown;
    private GBTextView incomeAmountView;
    private GBTextView netAmountView;
    private GBTextView outgoingAmountView;
    private View incomeGraph;
    private View outgoingGraph;

    public DashboardFinancialStatusModule(Context context) {
        super(context);
        bindViews();
    }

    public DashboardFinancialStatusModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews();
    }

    public DashboardFinancialStatusModule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bindViews();
    }

    @Override
    protected final void MediaBrowserCompat$MediaItem() {
        read(new BaseGsonInput(), new getWorkInfoByIdLiveData(), 0);
    }

    @Override
    protected final void fromMediaItemList() {
        RemoteActionCompatParcelizer(new BaseGsonInput(), new getWorkInfoByIdLiveData(), 0);
    }

    @Override
    protected final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
        bindSummary(baseOutputBean);
    }

    @Override
    public final boolean MediaBrowserCompat$CustomActionResultReceiver() {
        // True while CoachmarkUtils.write reports false for this tooltip key; getDescription
        // passes the same key to the other CoachmarkUtils call after showing the tooltip.
        return !CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.SME_TOOLTIP_FINANCIAL_STATUS);
    }

    @Override
    public final void getDescription() {
        RemoteActionCompatParcelizer(write(),
                getResources().getString(R.string.sme_tooltip_financial_status));
        CoachmarkUtils.MediaBrowserCompat$CustomActionResultReceiver(getContext(), CoachmarkUtils.CoachMarkEnum.SME_TOOLTIP_FINANCIAL_STATUS);
    }

    @Override
    public final void describeContents() {
        // The flag is set before the request is sent, so this load runs at most once per instance
        // and later calls return at once.
        if (RemoteActionCompatParcelizer_3) {
            return;
        }
        RemoteActionCompatParcelizer_3 = true;
        read(new BaseGsonInput(), new getWorkInfoByIdLiveData(), 0);
    }

    private void bindSummary(BaseOutputBean result) {

        SpendingsAndEarningsSummaryMobileOutput output = (SpendingsAndEarningsSummaryMobileOutput) result;

        // Converts 4 dp to whole pixels, rounded to nearest: at density 2.75 this is 11 + 0.5 =
        // 11.5, cut to 11. It is the smallest width either bar can get.
        final int margin = (int) (getContext().getResources().getDisplayMetrics().density * 4 + 0.5f);

        float maxWidth = (int) getResources().getDimension(R.dimen.spendings_list_left_right_padding);
        int[] screenSize = UIUtils.write(getContext());
        // Full bar length is the smaller of the two values from UIUtils.write minus the padding on
        // both sides, e.g. 1080 and 2340 with 48 px padding give 1080 - 96 = 984.
        maxWidth = (int) (Math.min(screenSize[0], screenSize[1])
                - (2 * maxWidth));
        float width1 = 0;
        float width2 = 0;

        // Both totals must be non-null, since every comparison below dereferences them.
        BigDecimal earningTotalAmount = output.earningTotalAmount;
        BigDecimal spendingTotalAmount = output.spendingTotalAmount;

        // The larger total takes the full length and the other is scaled to it: spending 300 and
        // earning 150 with 984 available give width1 = 984 and width2 = 150 × 984 / 300 = 492.
        // Equal totals take the else branch and both get 984.
        if (spendingTotalAmount.compareTo(earningTotalAmount) > 0) {
            width1 = maxWidth;
            width2 = (earningTotalAmount.floatValue() * maxWidth) / spendingTotalAmount.floatValue();
        } else {
            width1 = (spendingTotalAmount.floatValue() * maxWidth) / earningTotalAmount.floatValue();
            width2 = maxWidth;
        }

        // Zero totals are set to the minimum here and not left to the clamp below: with both
        // totals zero the else branch computes 0 / 0, giving NaN, and NaN < margin is false, so
        // only these checks replace it.
        if (earningTotalAmount.compareTo(BigDecimal.ZERO) == 0) {
            width2 = margin;
        }

        if (spendingTotalAmount.compareTo(BigDecimal.ZERO) == 0) {
            width1 = margin;
        }

        // Bars never get narrower than the minimum width
        if (width1 < margin) {
            width1 = margin;
        }
        if (width2 < margin) {
            width2 = margin;
        }

        // Widths cross over: the income bar takes width2 from earnings and the outgoing bar takes
        // width1 from spendings; the int cast drops any fraction.
        AnimatedBar animatedBar1 = new AnimatedBar(incomeGraph, (int) width2);
        AnimatedBar animatedBar2 = new AnimatedBar(outgoingGraph, (int) width1);

        animatedBar1.animate();
        animatedBar2.animate();

        netAmountView.setText(output.netAmount);
        dateRangeView.setText(output.formattedDateRange);
        incomeAmountView.setText(output.formattedEarningTotalAmount);
        outgoingAmountView.setText(output.formattedSpendingTotalAmount);

    }

    /**
     * Both bars start at zero width so AnimatedBar grows them from nothing, and get a fixed height
     * from a dimension resource; their layout params must already exist, because they are written
     * in place.
     */
    private void bindViews() {
        incomeGraph = AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.incomeGraph);
        outgoingGraph = AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.outgoingGraph);

        incomeGraph.setBackgroundColor(flagActionItems.write(getContext(), R.color.smeFinalcialStatusIncomeGraph));
        incomeGraph.getLayoutParams().width = 0;
        incomeGraph.getLayoutParams().height = (int) getResources().getDimension(R.dimen.sme_spendings_inner_graph_2lines_height);

        outgoingGraph.setBackgroundColor(flagActionItems.write(getContext(), R.color.smeFinalcialStatusOutGoingGraph));
        outgoingGraph.getLayoutParams().width = 0;
        outgoingGraph.getLayoutParams().height = (int) getResources().getDimension(R.dimen.sme_spendings_inner_graph_2lines_height);

        netAmountView = (GBTextView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.net_amount_label);
        dateRangeView = (GBTextView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.formatted_date_range);
        periodTypeDropDown = (DropDown) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.periodTypeDropDown);

        incomeAmountView = (GBTextView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.incomeGraphAmount);
        outgoingAmountView = (GBTextView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.outgoingGraphAmount);
    }

    @Override
    protected final void read(BaseOutputBean result, int counter) {

        SpendingsAndEarningsSummaryMobileOutput output = (SpendingsAndEarningsSummaryMobileOutput) result;

        bindSummary(output);

        List<ComboItem> periodTypeList = new ArrayList<>();

        ComboItem tempComboItem = null;
        int position = 0;

        for (int i = 0; i < output.periodTypeList.size(); i++) {

            ComboItem item = new ComboItem();
            item.setDisplayName(output.periodTypeList.get(i).displayName);
            item.setDisplayValue(output.periodTypeList.get(i).displayValue);

            // If several entries are selected the last one wins; if none is, position stays 0 and
            // the dropdown is given a null item.
            if (output.periodTypeList.get(i).isSelected()) {
                position = i;
                tempComboItem = item;
            }
            item.setSelectedItem(output.periodTypeList.get(i).isSelected());
            periodTypeList.add(item);

        }

        periodTypeDropDown.setData(periodTypeList);
        periodTypeDropDown.setSelectedItem(tempComboItem);
        periodTypeDropDown.setSelectedItem(position);

        periodTypeDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int pos, long arg3) {

                // Reads the dropdown's current item and ignores pos; that item's display value
                // becomes the period type.
                String periodTypeString = periodTypeDropDown.write().getDisplayValue();

                SpendingsAndEarningsMobileInput spendingsAndEarningsMobileInput = new SpendingsAndEarningsMobileInput();

                // Every other filter is cleared to false or empty and filteringInput is set, so
                // the request carries only the chosen period type as a filter.
                spendingsAndEarningsMobileInput.spendingsActive = false;
                spendingsAndEarningsMobileInput.tagId = "";
                spendingsAndEarningsMobileInput.channel = "";
                spendingsAndEarningsMobileInput.dataType = "";
                spendingsAndEarningsMobileInput.prodType = "";
                spendingsAndEarningsMobileInput.startDate = "";
                spendingsAndEarningsMobileInput.endDate = "";
                spendingsAndEarningsMobileInput.filteringInput = true;
                spendingsAndEarningsMobileInput.periodType = periodTypeString;

                RemoteActionCompatParcelizer(spendingsAndEarningsMobileInput, new getWorkInfoByIdLiveData(), 0);

            }

            @Override
            public final void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    @Override
    protected final int IconCompatParcelizer() {
        return R.string.dashboard_module_title_financial_status;
    }

    @Override
    public final int getFlags() {
        return R.layout.module_content_financial_status;
    }

    @Override
    public final int isBrowsable() {
        return 0;
    }

    /**
     * Grows one bar's width from 0 to targetWidth over 1000 ms, speeding up as it goes; on each
     * animator frame it writes the width into the view's layout params and requests a new layout.
     */
    static class AnimatedBar {
        private View view;
        private int targetWidth;

        public AnimatedBar(View view, int targetWidth) {
            this.view = view;
            this.targetWidth = targetWidth;
        }

        final public void animate() {
            view.setVisibility(View.VISIBLE);
            ValueAnimator widthAnimator = ValueAnimator.ofInt(0, targetWidth);
            widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                    // A failure in one frame is logged and swallowed, so the animator keeps
                    // running and later frames still try to set the width.
                    try {
                        view.getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
                        view.requestLayout();
                    } catch (Throwable e) {
                        GBLogger.write(AnimatedBar.class.getSimpleName(), "Unexpected exception: " + e);
                    }
                }
            });
            widthAnimator.setInterpolator(new AccelerateInterpolator());
            widthAnimator.setDuration(1000);
            widthAnimator.start();
        }
    }

}
