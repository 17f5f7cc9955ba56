/*
 * Shows a vertical bar graph of past-date asset totals, one bar per month, for a period chosen
 * from four tabs. onCreateView builds the layout, wires the tab listeners and sets up the
 * BarGraphView, and then onActivityCreated requests the twelve-month range. Each tab click
 * highlights its tab and calls loadAssetsData. That method sends a PastDateAssetsRequest through
 * AccountDetailNavigator. On success it refills the shared graphView and puts either the graph or
 * a no-data view into the graph container. Each successful response rewrites the container and
 * allZero fields.
 */
package com.solrotro.pfm.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.MarketDetailActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.input.assetsanddebts.PastDateAssetsMobileInput;
import com.solrotro.pfm.output.assetsanddebts.PastDateAssetsMobileOutput;
import com.solrotro.pfm.output.assetsanddebts.PastDateAssetsMobileOutputContainer;
import com.solrotro.widget.graph.BarGraphView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.core.AccountDetailNavigator;
import app.core.LabelFormatter;
import app.core.NoDataViews;
import core.PastDateAssetsRequest;

public class AssetsDebtsGraphFragment extends BasePFMFragment {

    /**
     * Tab positions from left to right, as passed to highlightTab. The click listeners below map
     * each one to a different loadAssetsData index.
     */
    private final int firstTab = 0;
    private final int secondTab = 1;
    private final int thirdTab = 2;
    private final int fourthTab = 3;
    /**
     * Reset to true before each response is read and cleared by any month whose total is above
     * zero. It decides whether the graph or the no-data view is shown.
     */
    private boolean allZero = true;
    String defaultText = "";
    private PastDateAssetsMobileOutputContainer container;
    private LinearLayout rootLayout;
    private String currencyCode;
    /**
     * Filled in onCreateView only when all four tab views are found. While it is empty,
     * highlightTab does nothing.
     */
    private ArrayList<View> tabButtons = new ArrayList<>();
    /**
     * Created once per view and reused by every load. reset() clears the previous series before
     * new ones are added.
     */
    BarGraphView graphView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        rootLayout = new LinearLayout(new ContextThemeWrapper(getActivity(), 2131361997));
        LayoutInflater inflaterObj = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into rootLayout itself, so the tab header and the graph container below are
        // looked up from rootLayout.
        inflaterObj.inflate(R.layout.activity_content_product_detail_list_assets_debts_graph_fragment, rootLayout);

        //Init Tab view
        TextView tabTextView1 = (TextView) rootLayout.findViewById(R.id.collapsible_area_header_assets_debts)
            .findViewById(R.id.market_stock_term_button1);
        TextView tabTextView2 = (TextView) rootLayout.findViewById(R.id.collapsible_area_header_assets_debts)
            .findViewById(R.id.market_stock_term_button2);
        TextView tabTextView3 = (TextView) rootLayout.findViewById(R.id.collapsible_area_header_assets_debts)
            .findViewById(R.id.market_stock_term_button3);
        TextView tabTextView4 = (TextView) rootLayout.findViewById(R.id.collapsible_area_header_assets_debts)
            .findViewById(R.id.market_stock_term_button4);

        // If any tab view is missing, no listeners are set, tabButtons stays empty and no tab is
        // highlighted.
        if (tabTextView1 != null && tabTextView2 != null && tabTextView3 != null && tabTextView4 != null) {
            tabButtons.clear();
            tabButtons.add(tabTextView1);
            tabButtons.add(tabTextView2);
            tabButtons.add(tabTextView3);
            tabButtons.add(tabTextView4);
            tabTextView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the tab already recorded as selected in MarketDetailState sends
                    // no request.
                    if (MarketDetailActivity.MarketDetailState.selectedTab != firstTab) {
                        highlightTab(firstTab);
                        // Tabs run from the longest range to the shortest: the first tab passes 3
                        // (last-12), the second 2 (last-6), the third 1 (last-3) and the fourth 0
                        // (last-2).
                        loadAssetsData(3);
                    }
                }
            });
            tabTextView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MarketDetailActivity.MarketDetailState.selectedTab != secondTab) {
                        highlightTab(secondTab);
                        loadAssetsData(2);
                    }
                }
            });
            tabTextView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MarketDetailActivity.MarketDetailState.selectedTab != thirdTab) {
                        highlightTab(thirdTab);
                        loadAssetsData(1);
                    }
                }
            });
            tabTextView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MarketDetailActivity.MarketDetailState.selectedTab != fourthTab) {
                        highlightTab(fourthTab);
                        loadAssetsData(0);
                    }
                }
            });

            //Highlight the first Tab item
            highlightTab(firstTab);
        }

        graphView = new BarGraphView(getActivity().getApplicationContext());
        // The graph takes its height from the declared layout height of the container it is later
        // added to.
        graphView.setPredefinedGraphHeight(rootLayout.findViewById(R.id.collapsible_area_assets_debts)
            .getLayoutParams().height);
        graphView.setGraphType(BarGraphView.GraphType.VERTICAL_BAR);
        graphView.setVerticalSeperatorEnabled(false);
        graphView.setGraphSymbol("TL");
        graphView.setShowAllDataOnBubble(false);

        return rootLayout;
    }

    /**
     * Highlights the tab at the given index and gives the other tabs the
     * default background color.
     */
    void highlightTab(final int tabIndex) {
        // An index at or beyond the number of tabs leaves every background unchanged. Otherwise
        // the chosen tab gets one fixed color value and every other tab gets the second one.
        if (tabIndex < tabButtons.size()) {
            for (int i = 0; i < tabButtons.size(); i++) {
                if (i == tabIndex) {
                    getResources();
                    tabButtons.get(i).setBackgroundColor(-13985894);
                }
                else {
                    getResources();
                    tabButtons.get(i).setBackgroundColor(-13653844);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(final @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Index 3 requests the last-12 range, which matches the first tab highlighted in
        // onCreateView.
        loadAssetsData(3);
    }

    void loadAssetsData(final int tabIndex) {
        final PastDateAssetsMobileInput input = new PastDateAssetsMobileInput();
        input.productName = "";
        String dateRange = "";
        // Any index outside 0 to 3 leaves dateRange empty, and the request is still sent with it.
        switch (tabIndex) {
        case 0:
            dateRange = "last-2";
            break;
        case 1:
            dateRange = "last-3";
            break;
        case 2:
            dateRange = "last-6";
            break;
        case 3:
            dateRange = "last-12";
            break;
        }

        input.dateRange = dateRange;

        final BaseActivity activity = (BaseActivity) getActivity();
        // The navigator is given the activity only through a WeakReference.
        final AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>(activity));
        accountDetailNavigator.launch(input, new PastDateAssetsRequest(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean result) {
                // A null result skips the rebuild, so the old series and the previous allZero
                // value decide what is shown below.
                container = (PastDateAssetsMobileOutputContainer) result;
                if (container != null) {
                    ArrayList<BigDecimal> amountList = new ArrayList<>();
                    ArrayList<String> monthNameList = new ArrayList<>();
                    allZero = true;
                    for (PastDateAssetsMobileOutput data : container.items) {
                        // Null items are skipped for both lists, so amounts and month names stay
                        // aligned by index.
                        if (data != null) {
                            BigDecimal totalValue = data.totalValue;
                            monthNameList.add(data.monthName);
                            amountList.add(totalValue);

                            // Only a positive total clears allZero. For example, totals 0, -5, 0
                            // keep it true and show the no-data view, while totals 0, 12 show the
                            // graph.
                            if (totalValue.compareTo(BigDecimal.ZERO) > 0) {
                                allZero = false;
                            }
                        }
                    }

                    graphView.reset();
                    for (int i = 0; i < amountList.size(); i++) {
                        // Each month becomes its own series holding one value under a blank key.
                        // This gives one bar per month, in the order the items arrived.
                        Map<String, BigDecimal> data = new LinkedHashMap<>();
                        data.put(" ", amountList.get(i));

                        String label = LabelFormatter.formatShortLabel(monthNameList.get(i), currencyCode);

                        graphView.addSeries(label, data);
                    }
                    graphView.invalidate();
                }
                final ViewGroup graphContainer = (ViewGroup) rootLayout.findViewById(R.id.collapsible_area_assets_debts);
                // The container is emptied on every success, so the graph and the no-data view are
                // never shown together.
                graphContainer.removeAllViews();

                if (allZero) {
                    graphContainer.addView(NoDataViews.createNoData((BaseAppStepActivity) getActivity(), 2130838235,
                        2131103021));
                }
                else {
                    graphContainer.addView(graphView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
