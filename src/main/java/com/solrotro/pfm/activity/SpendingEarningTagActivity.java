/*
 * Shows the spending or earning detail for one tag: a header with the tag name and amount, a bar
 * graph over time, and a list of products with their totals. applySavedData takes the launch
 * parameters and the first service result. createContentView inflates the layout and calls
 * populateContent, which rebuilds the header, graph area and list and then fills them from
 * containerOutput. When more than one tag is available, PREV and NEXT header buttons move
 * selectedIndex, and selectTagItem requests that tag's data and repopulates on success.
 * spendingsActive chooses the titles, the graph data and whether outgoing or incoming totals are
 * shown.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.SpendingEarningDetailPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.spendingsandearnings.SpendingsAndEarningsMobileInput;
import com.solrotro.pfm.output.common.Data;
import com.solrotro.pfm.output.common.Time;
import com.solrotro.pfm.output.common.TimeIntervalTimeLine;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsContainerMobileOutput;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsListItemMobileOutput;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsProductListMobileOutput;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsTagActivityContainerMobileOutput;
import com.solrotro.pfm.view.collapsiblelayout.CollapsibleLayout;
import com.solrotro.widget.graph.BarGraphView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.EmptyStateModel;
import app.core.AccountDetailNavigator;
import app.core.NumberFormatter;
import app.core.LabelFormatter;
import app.core.ScreenUtils;
import app.core.Selectable;
import app.core.StateFlags;
import app.core.CardNumberFormatter;
import o.TagActivityService;

public class SpendingEarningTagActivity extends BaseAppStepActivity {
    private RecyclerView recyclerView;
    private BarGraphView barGraph;
    private CollapsibleLayout collapsibleLayout;
    /**
     * Tags that PREV and NEXT step through, taken from the spendings or earnings list of the saved
     * container.
     */
    public List<SpendingsAndEarningsListItemMobileOutput> listItems;
    /**
     * Position in listItems; onHeaderButtonClicked keeps it between 0 and size - 1.
     */
    private int selectedIndex;
    /**
     * Latest tag result, from applySavedData and then from each successful selectTagItem request;
     * populateContent finishes the activity when it is null.
     */
    SpendingsAndEarningsTagActivityContainerMobileOutput containerOutput;
    LinearLayout contentLayout;
    private String periodType;
    private String periodName;
    private String productType;
    private boolean spendingsActive;

    /**
     * Collapsed state read before a configuration rebuild; rebuildContent toggles the new layout
     * when it is set.
     */
    private boolean wasCollapsed;
    /**
     * Assigned only on tablets, so on phones the adapter delegate gets a null primaryView.
     */
    private ViewGroup collapsableLayout;

    IdentityHeaderView headerView;
    /**
     * currentTagName, totalAmount and currency are set together by selectTagItem; until all three
     * are non-null, populateContent leaves the header built from tagName and tagAmount.
     */
    private String currentTagName = null;
    private BigDecimal totalAmount = null;
    private String currency = null;

    SpendingsAndEarningsMobileInput input = null;

    /**
     * Initial tag name and preformatted amount from the saved data; rebuildContent always writes
     * its first header row from these two.
     */
    String tagName = "";
    String tagAmount = "";

    @Override
    public final String getCustomTitle() {
        // The title string depends only on spendingsActive.
        if (this.spendingsActive)
            return this.getResources().getString(2131104072);
        return this.getResources().getString(2131103621);
    }

    @Override
    public final String getDefaultTitle() {
        if (this.spendingsActive)
            return this.getResources().getString(2131105048);
        return this.getResources().getString(2131101419);
    }

    @Override
    public final void applySavedData(BaseOutputBean bean, BaseOutputBean outputBean) {
        // outputBean must be a SpendingEarningDetailPageInitializationParameters, or the cast
        // throws; bean holds the first tag result.
        SpendingEarningDetailPageInitializationParameters savedData = (SpendingEarningDetailPageInitializationParameters) outputBean;
        tagName = savedData.item.tagName;
        tagAmount = savedData.tagAmount;
        // Only the name is copied, so the tablet header shows the tag while totalAmount and
        // currency stay null and the header is not rewritten until the user navigates.
        currentTagName = tagName;

        spendingsActive = savedData.spendingsActive;
        selectedIndex = savedData.selectedIndex;
        periodType = savedData.periodTypeString;
        periodName = savedData.periodNameString;
        productType = savedData.productTypeString;
        SpendingsAndEarningsContainerMobileOutput container = savedData.spendingEarningData;

        // Without a container, listItems and containerOutput stay unset, so no PREV or NEXT
        // buttons are added and populateContent finishes the activity.
        if (container != null) {
            if (spendingsActive) {
                listItems = container.spendingsList;
            } else {
                listItems = container.earningsList;
            }

            containerOutput = (SpendingsAndEarningsTagActivityContainerMobileOutput) bean;
        }

    }

    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // Two or more tags are needed for navigation; with zero or one there is nothing to step
        // to, so no buttons are registered.
        if (listItems != null && listItems.size() > 1) {
            HeaderButton prevHeaderButton = new HeaderButton();
            prevHeaderButton.tag = "PREV";
            prevHeaderButton.iconResId = 2130837636;
            headerButtons.put("PREV", prevHeaderButton);

            HeaderButton nextHeaderButton = new HeaderButton();
            nextHeaderButton.tag = "NEXT";
            nextHeaderButton.iconResId = 2130837635;
            headerButtons.put("NEXT", nextHeaderButton);
        }
    }

    @Override
    public final View createContentView() {
        contentLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_content_spending_earning_detail, null);

        populateContent(containerOutput);

        return contentLayout;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (collapsibleLayout != null) {
            // Read the collapsed state before the rebuild. rebuildContent creates a new
            // graph, and on tablets a new collapsible layout, which would lose it.
            wasCollapsed = collapsibleLayout.expanded;
            // Each header button of the collapsible layout gets its width reset from a dimension
            // resource for the new configuration.
            for (View childView : collapsibleLayout.headerButtons) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childView.getLayoutParams();
                params.width = getResources().getDimensionPixelSize(2131296263);
                childView.setLayoutParams(params);
            }

            // The content is rebuilt from the cached containerOutput, so no new request is made on
            // rotation.
            rebuildContent();
            populateContent(containerOutput);
        }
    }

    /**
     * Recreates the header row, list layout manager, collapsible layout and a fresh bar graph
     * inside contentLayout, restoring the collapsed state held in wasCollapsed; populateContent
     * calls it first, before it fills in data.
     */
    private LinearLayout rebuildContent() {
        headerView = (IdentityHeaderView) contentLayout.findViewById(R.id.listHeaderLayout);

        headerView.headerContainer.removeAllViews();
        ArrayList<IdentityHeaderView.IdentityHeaderBean> beanList = new ArrayList<>();
        beanList.add(headerView.new IdentityHeaderBean(tagName, tagAmount));
        headerView.populateRows(beanList);

        recyclerView = (RecyclerView) contentLayout.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // Tablets inflate a separate collapsible layout that populateContent later hands to the
        // adapter through RowDelegate.primaryView; phones use the one already inside
        // contentLayout.
        if (GBApplication.isTablet()) {
            collapsableLayout = (ViewGroup) View.inflate(recyclerView.getContext(), R.layout.assets_debts_detail_collapsable_layout, null);
            collapsibleLayout = (CollapsibleLayout) collapsableLayout.findViewById(R.id.collapsible_container);
            collapsableLayout.setClickable(false);

            // consume all touches on the header so they do not reach the list
            collapsableLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            recyclerView.requestFocus(0);
            collapsibleLayout.setSpendingOrAssets(true);

        } else {
            collapsibleLayout = (CollapsibleLayout) contentLayout.findViewById(R.id.collapsible_container);
        }


        collapsibleLayout.setVisibility(View.VISIBLE);
        collapsibleLayout.setTitle(periodName);
        // Converts 15 dp to pixels, for example 30 px at a density of 2.0.
        collapsibleLayout.setTitlePaddingLeft((int) (15 * getResources().getDisplayMetrics().density));

        // Create graph object and add it to collapsible layout
        barGraph = new BarGraphView(this);
        // The graph takes its height from the collapsible layout's targetHeight so it fits the
        // expanded area.
        barGraph.setPredefinedGraphHeight(collapsibleLayout.targetHeight);
        barGraph.setGraphType(BarGraphView.GraphType.VERTICAL_BAR);
        barGraph.setVerticalSeperatorEnabled(false);
        // Default symbol; populateGraph replaces it with the container currency when a timeline is
        // present.
        barGraph.setGraphSymbol("TL");
        barGraph.setShowAllDataOnBubble(false);
        barGraph.setBubbleEnabled(true);
        ViewGroup graphArea = (ViewGroup) collapsibleLayout.container.findViewById(R.id.collapsible_area);
        graphArea.removeAllViews();
        graphArea.addView(barGraph, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The new layout starts in its default state, so it is toggled to match the state read
        // before the rebuild.
        if (wasCollapsed) {
            barGraph.refreshIfNeeded();
            collapsibleLayout.toggle(1L, true);
        }

        if (GBApplication.isTablet())
            updateHeader(currentTagName, tagAmount);
        return contentLayout;

    }

    /**
     * On tablets with a known tag name, the name is formatted into the header text of the separate
     * layout; in every other case the header row is rebuilt from the field currentTagName and the
     * given amount.
     */
    private void updateHeader(String currentTagName, String amount) {
        if (GBApplication.isTablet() && currentTagName != null) {
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((TextView) collapsableLayout.findViewById(R.id.listHeaderText)).setText(String.format(getResources().getString(2131105046), currentTagName));
        } else {
            headerView.headerContainer.removeAllViews();
            ArrayList<IdentityHeaderView.IdentityHeaderBean> beanList = new ArrayList<>();
            beanList.add(headerView.new IdentityHeaderBean(this.currentTagName, amount));
            headerView.populateRows(beanList);
        }
    }

    /**
     * Rebuilds the views, overrides the header with the navigated tag's total, then draws the
     * graph and sets a new adapter, or finishes the activity when container is null.
     */
    private void populateContent(SpendingsAndEarningsTagActivityContainerMobileOutput container) {
        rebuildContent();
        // This holds only after selectTagItem has run; the amount is formatted with digit grouping
        // and two decimals, followed by the currency.
        if (currentTagName != null && totalAmount != null && currency != null && headerView != null) {
            headerView.headerContainer.removeAllViews();
            ArrayList<IdentityHeaderView.IdentityHeaderBean> beanList = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
            beanList.add(headerView.new IdentityHeaderBean(currentTagName, NumberFormatter.format(totalAmount, "###,###,###,###,##0.00") + " " + currency));
            headerView.populateRows(beanList);
        }
        if (container != null) {
            // productList must be an ArrayList at run time because of this cast.
            ArrayList<SpendingsAndEarningsProductListMobileOutput> productList = (ArrayList<SpendingsAndEarningsProductListMobileOutput>) container.productList;
            populateGraph(container);
            RowDelegate adapterDelegate = new RowDelegate();
            adapterDelegate.primaryView = collapsableLayout;
            adapterDelegate.secondaryView = null;
            recyclerView.setAdapter(new ProductAdapter(this, productList, adapterDelegate));
        } else {
            finish();
        }
    }

    /**
     * Adds one graph series per timeline entry, labelled with the entry's formatted duration.
     */
    private void populateGraph(SpendingsAndEarningsTagActivityContainerMobileOutput container) {
        barGraph.reset();

        if (container.timeIntervalGraph != null && container.timeIntervalGraph.timeline != null) {
            for (int i = 0; i < container.timeIntervalGraph.timeline.size(); i++) {
                TimeIntervalTimeLine timeLine = container.timeIntervalGraph.timeline.get(i);

                Time time = timeLine.time;

                List<Data> dataList = timeLine.data;
                if (dataList != null && dataList.size() > 0) {
                    // LinkedHashMap keeps bar order as received; a repeated label overwrites the
                    // earlier amount.
                    Map<String, BigDecimal> dataMap = new LinkedHashMap<String, BigDecimal>();
                    for (int j = 0; j < dataList.size(); j++) {
                        Data data = dataList.get(j);
                        // Spendings keep only data with typeFlag "B", earnings only "A"; other
                        // flags are dropped.
                        if (spendingsActive && "B".equals(data.typeFlag)) {
                            BigDecimal amount = new BigDecimal(data.amount);
                            dataMap.put(data.label, amount);
                        } else if (!spendingsActive && "A".equals(data.typeFlag)) {
                            BigDecimal amount = new BigDecimal(data.amount);
                            dataMap.put(data.label, amount);
                        }
                    }

                    String duration = time.range.duration;
                    // If the first reported display dimension is larger than the second, the
                    // compact date label is used, otherwise the full one.
                    int[] size = ScreenUtils.getDisplaySize(this);
                    int orientation = size[0] > size[1] ? StateFlags.STATE_ON
                            : StateFlags.STATE_OFF;
                    String formattedDuration = orientation == StateFlags.STATE_ON ? LabelFormatter.formatDateLabelCompact(duration, periodType) : LabelFormatter.formatDateLabel(duration, periodType);
                    barGraph.addSeries(formattedDuration, dataMap);

                } else {
                    // An entry with no data still gets a series, holding one zero bar keyed by the
                    // loop index; for example, an empty second entry yields {"1": 0}.
                    Map<String, BigDecimal> dataMap = new LinkedHashMap<String, BigDecimal>();
                    String duration = time.range.duration;
                    dataMap.put(String.valueOf(i), BigDecimal.ZERO);
                    int[] size = ScreenUtils.getDisplaySize(this);
                    int orientation = size[0] > size[1] ? StateFlags.STATE_ON
                            : StateFlags.STATE_OFF;
                    String formattedDuration = orientation == StateFlags.STATE_ON ? LabelFormatter.formatDateLabelCompact(duration, periodType) : LabelFormatter.formatDateLabel(duration, periodType);
                    barGraph.addSeries(formattedDuration, dataMap);
                }
            }
            barGraph.setGraphSymbol(container.currency);
        }
        // The graph is attached again because rebuildContent may have cleared and rebuilt
        // this area.
        ViewGroup graphArea = (ViewGroup) collapsibleLayout.container.findViewById(R.id.collapsible_area);
        graphArea.removeAllViews();
        graphArea.addView(barGraph, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Forces a redraw with the newly added series.
        barGraph.invalidate();
    }

    /**
     * Supplies the row layout, the empty-state model and the view holder for the product list.
     */
    public final class RowDelegate extends BaseRecyclerViewAdapter.AdapterDelegate {
        @Override
        public final EmptyStateModel getCustomLayoutSpec() {
            return new EmptyStateModel(2131103060, 2130838232, false);
        }

        @Override
        public final int getItemLayoutId(int viewType) {
            return R.layout.row_type_spending_earning_detail;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, final int itemLayoutId, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            return new ProductViewHolder(itemView, adapterDelegate, onItemClickListener, itemLayoutId);
        }
    }

    /**
     * Binds one product row: number, optional name, and the incoming or outgoing total.
     */
    private final class ProductViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        TextView productNumView;
        TextView productNameView;
        TextView amountView;

        public ProductViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, OnItemClickListener onItemClickListener, int itemLayoutId) {
            super(itemView, adapterDelegate, onItemClickListener, itemLayoutId);
            productNumView = (TextView) itemView.findViewById(R.id.productNumTextView);
            productNameView = (TextView) itemView.findViewById(R.id.productNameTextView);
            amountView = (TextView) itemView.findViewById(R.id.amountTextView);
        }

        @Override
        public final void bindData(Context context, Object data, int position, boolean button, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            SpendingsAndEarningsProductListMobileOutput AEProduct = (SpendingsAndEarningsProductListMobileOutput) data;

            String productNum;
            String productName;
            String amount;
            if (data instanceof Selectable) {
                ((Selectable) data).isSelected();
            }
            // "A" products show unit and product number joined by "-", and use the account
            // currency.
            if ("A".equals(AEProduct.productType)) {
                productNum = AEProduct.unitNum + "-" + AEProduct.productNum;
                // A blank name, for example "  ", trims to empty, so the branch name is shown
                // instead.
                if (AEProduct.accountName == null || "".equals(AEProduct.accountName.trim())) {
                    productName = AEProduct.branchName;
                } else {
                    productName = AEProduct.accountName;
                }

                if (spendingsActive) {
                    amount = NumberFormatter.format(AEProduct.totalOut, "###,###,###,###,##0.00") + " " + AEProduct.accountCurrency;
                } else {
                    amount = NumberFormatter.format(AEProduct.totalIn, "###,###,###,###,##0.00") + " " + AEProduct.accountCurrency;
                }
            } else if ("R".equals(AEProduct.productType)) {
                productNum = getResources().getString(2131102715);
                productName = null;
                if (spendingsActive) {
                    amount = NumberFormatter.format(AEProduct.totalOut, "###,###,###,###,##0.00") + " " + AEProduct.currency;
                } else {
                    amount = NumberFormatter.format(AEProduct.totalIn, "###,###,###,###,##0.00") + " " + AEProduct.currency;
                }
            } else {
                // Any other type is treated as a card; a null number gives an empty label.
                if (AEProduct.productNum != null) {
                    productNum = CardNumberFormatter.format(AEProduct.productNum, 3);
                } else {
                    productNum = "";
                }

                productName = AEProduct.cardName;

                if (spendingsActive) {
                    amount = NumberFormatter.format(AEProduct.totalOut, "###,###,###,###,##0.00") + " " + AEProduct.currency;
                } else {
                    amount = NumberFormatter.format(AEProduct.totalIn, "###,###,###,###,##0.00") + " " + AEProduct.currency;
                }
            }

            // A null count counts as 0; a positive count is appended, so "123-456" with 7
            // transactions reads "123-456 (7)".
            int transactionCount = AEProduct.transactionCount != null ? AEProduct.transactionCount.intValue() : 0;
            if (transactionCount > 0) {
                productNumView.setText(productNum + " (" + AEProduct.transactionCount + ")");
            } else {
                productNumView.setText(productNum);
            }

            // A null name hides the second line, which always happens for "R" rows and for cards
            // without a card name.
            if (productName == null) {
                productNameView.setVisibility(View.GONE);
            } else {
                productNameView.setVisibility(View.VISIBLE);
                productNameView.setText(productName);
            }
            amountView.setText(amount);
        }
    }

    private final class ProductAdapter extends BaseRecyclerViewAdapter {

        public ProductAdapter(Context context, ArrayList<SpendingsAndEarningsProductListMobileOutput> productList, RowDelegate adapterDelegate) {
            super(context, adapterDelegate, productList);
        }
    }

    /**
     * PREV and NEXT stop at the ends without wrapping; for example, with 3 tags and selectedIndex
     * 2, NEXT does nothing.
     */
    @Override
    protected final void onHeaderButtonClicked(String tag) {
        super.onHeaderButtonClicked(tag);

        if ("PREV".equals(tag)) {
            if (listItems.size() > 1) {
                if (selectedIndex > 0) {
                    selectedIndex--;
                    selectTagItem(listItems.get(selectedIndex));
                }
            }
        } else if ("NEXT".equals(tag)) {
            if (listItems.size() > 1) {
                if (selectedIndex < listItems.size() - 1) {
                    selectedIndex++;
                    selectTagItem(listItems.get(selectedIndex));
                }
            }
        }
    }


    /**
     * Stores the header values first, so the populateContent run after a successful response shows
     * the new tag's total; no error callback is given, so failures use the default handling.
     */
    private void selectTagItem(SpendingsAndEarningsListItemMobileOutput item) {

        currentTagName = item.tagName;
        totalAmount = item.totalAmount;
        currency = item.currency;

        input = null;
        input = new SpendingsAndEarningsMobileInput();
        SpendingsAndEarningsMobileInput request = input;
        request.spendingsActive = spendingsActive;
        request.tagId = item.tagId;
        request.periodType = periodType;
        request.prodType = productType;
        // The request asks for one tag's data, filtered by the current period and product type.
        request.filteringInput = true;

        new AccountDetailNavigator(new WeakReference<>(this)).launch(request, new TagActivityService(),
            new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean outputBean) {
                    // The new result replaces containerOutput so that a later configuration change
                    // rebuilds from it.
                    containerOutput = (SpendingsAndEarningsTagActivityContainerMobileOutput) outputBean;
                    populateContent(containerOutput);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

}
