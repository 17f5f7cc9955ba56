/*
 * Shows DTYDetailOutput insights in a pager, at most three at a time, with one InsightContainer
 * card per page. setInsights copies the first three inputs into the list the adapter reads. It
 * also installs a card listener that removes an answered insight, appends the next unseen input
 * and reports removals and emptiness to the InsightActionListener. setInsightActionListener must
 * be called before a card is answered, because that listener is used without a null check.
 */
package com.solrotro.android.widget.insight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.dty.DTYDetailOutput;
import com.solrotro.pfm.output.financialhealth.FinancialHealthInsightType;
import com.solrotro.pfm.utils.dty.DTYUtils;

import java.util.ArrayList;
import java.util.List;

import o.performDestroy;
import o.sendFirstI;
import o.setNavigationIcon;

public class InsightContainerView extends InsightPagerWithPosition {

    /**
     * Builds a fresh card for each page from the shared insights list and hands it the current
     * actionListener.
     */
    final class InsightPagerAdapter extends setNavigationIcon {
        InsightContainer.ActionListener actionListener;
        List<DTYDetailOutput> insights;

        public InsightPagerAdapter(List<DTYDetailOutput> insights) {
            this.insights = insights;
        }

        @Override
        public int write() {
            // A null list yields zero pages.
            return insights != null ? insights.size() : 0;
        }

        @Override
        public boolean MediaBrowserCompat$CustomActionResultReceiver(View view, Object object) {
            return view == object;
        }

        @Override
        public Object MediaBrowserCompat$CustomActionResultReceiver(ViewGroup container, int position) {
            // The card always gets page_name_summary_new as its page name, so its analytics
            // resolve to the financial health page name.
            InsightContainer insightContainer = new InsightContainer(getContext(), null);
            insightContainer.setActionListener(actionListener);
            insightContainer.setupInsightView(getContext(), insights.get(position),
                    getResources().getString(R.string.page_name_summary_new));
            container.addView(insightContainer);
            return insightContainer;
        }

        @Override
        public void MediaBrowserCompat$CustomActionResultReceiver(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int write(Object object) {
            // no fixed position, so every page is rebuilt when the data changes
            return -2;
        }
    }

    /**
     * Index in the full input list of the next insight not yet shown. It starts at 3 because
     * positions 0 to 2 are shown first.
     */
    private int nextInsightIndex = 3;
    private List<DTYDetailOutput> insights;
    private InsightPagerAdapter adapter;
    private InsightActionListener actionListener;

    public InsightContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows at most the first three insights; when one of them is answered and removed, the next
     * insight from the given list takes its place.
     * @param inputInsights insights to be shown
     */
    public final void setInsights(final List<DTYDetailOutput> inputInsights) {
        // inputInsights must be non-null, because addAll reads it before any null check.
        insights = new ArrayList<>();
        nextInsightIndex = 3;

        insights.addAll(inputInsights);

        if (inputInsights.size() > 3) {
            // subList is a view of the copy, so the listener's later remove and add calls change
            // that copy through it. Example: with five inputs, pages 0 to 2 are shown.
            insights = insights.subList(0, 3);
        }

        // The adapter is created once; later calls reuse it with the new list and return to the
        // first page.
        if (adapter == null) {
            adapter = new InsightPagerAdapter(insights);
            setAdapter(adapter);
        } else {
            adapter.insights = insights;
            IconCompatParcelizer();
            setCurrentItem(0);
        }

        InsightContainer.ActionListener listener =  new InsightContainer.ActionListener() {
            @Override
            public void onAction(final DTYDetailOutput dtyDetailOutput) {
                final DTYDetailOutput removedInsight = dtyDetailOutput;
                // remove matches by equals and drops only the first matching entry.
                insights.remove(dtyDetailOutput);
                // Only INTERNET, CRM advisory or KKB insights are reported as removed; others
                // leave the pager without a report.
                if (FinancialHealthInsightType.INTERNET.getValue().equals(dtyDetailOutput.dtySubType)
                        || DTYUtils.DTYFlowType.FINANCIAL_HEALTH_CRM_ADVISORY.getValue() == dtyDetailOutput.dtyFlowType
                        || FinancialHealthInsightType.KKB_INSIGHT.getValue().equals(dtyDetailOutput.dtySubType)) {
                    actionListener.onInsightRemoved(removedInsight);
                }
                // Continuing the five-input example: the first answer appends input 3 and the
                // index becomes 4, the next appends input 4, and later answers append nothing. A
                // null entry at the index is skipped without advancing, which stops refilling
                // there.
                if (inputInsights.size() > nextInsightIndex && inputInsights.get(nextInsightIndex) != null) {
                    insights.add(inputInsights.get(nextInsightIndex));
                    ++nextInsightIndex;
                }

                IconCompatParcelizer();

                setCurrentItem(0);
                // When no insights remain, the owner is told and the pager hides itself.
                boolean visible = !inputInsights.isEmpty() && !insights.isEmpty();
                if (visible) {
                    setVisibility(VISIBLE);
                } else {
                    actionListener.onInsightsEmpty();
                    setVisibility(GONE);
                }

            }
        };
        // Set after the adapter exists. Cards pick the listener up when their page is
        // instantiated, so the pages are rebuilt once it is set.
        adapter.actionListener = listener;
        IconCompatParcelizer();


        // Reports the first insight as "financial health page:campaignNum" under the financial
        // health page name.
        if (inputInsights != null && !inputInsights.isEmpty()) {
            performDestroy.MediaBrowserCompat$CustomActionResultReceiver().MediaBrowserCompat$CustomActionResultReceiver(getResources().getString(R.string.page_name_financial_health),
                    getResources().getString(R.string.page_name_financial_health) + ":" + inputInsights.get(0).campaignNum);
        }

        // The position listener gets this view and the full input list, not the three-item window.
        setOnPositionChangeListener(new sendFirstI(this, inputInsights));
    }

    public void setInsightActionListener(InsightActionListener insightActionListener) {
        actionListener = insightActionListener;
    }

    /**
     * An interface to notify classes that implement it when an insight is removed from the pager
     * and when no insights are left to show
     *
     */
    public interface InsightActionListener {
        public void onInsightRemoved(DTYDetailOutput dtyDetailOutput);
        public void onInsightsEmpty();
    }


}
