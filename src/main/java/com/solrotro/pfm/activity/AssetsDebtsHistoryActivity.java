/*
 * Shows a bar graph of asset totals month by month, with one selector for product and one for
 * period. Choosing a period sends a history request for the matching range; the success callback
 * stores the response in outputContainer, builds the picker dialogs once and redraws. Choosing a
 * product only redraws from the held data: either one product is split out from the rest of each
 * month's total, or every product is stacked. outputContainer and the item lists must be set, as
 * applySavedData does, before createContentView runs, because building the view draws the graph at
 * once.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DropDown;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.assetsanddebts.PastDateAssetsMobileInput;
import com.solrotro.pfm.output.assetsanddebts.PastDateAssetsDetailMobileOutput;
import com.solrotro.pfm.output.assetsanddebts.PastDateAssetsMobileOutput;
import com.solrotro.pfm.output.assetsanddebts.PastDateAssetsMobileOutputContainer;
import com.solrotro.widget.graph.BarGraphView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.ComboItemMapper;
import app.core.ComboPickerDialog;
import app.core.LabelFormatter;
import app.core.NoDataViews;
import core.PastDateAssetsRequest;
import app.core.ScreenUtils;
import app.core.AccountDetailNavigator;

public class AssetsDebtsHistoryActivity extends BaseAppStepActivity {
    TextView productLabel;
    TextView periodLabel;
    ComboPickerDialog productDialog;
    ComboPickerDialog periodDialog;
    List<ComboItem> productItems;
    List<ComboItem> periodItems;
    PastDateAssetsMobileOutputContainer outputContainer;
    ViewGroup graphContainer;
    BarGraphView barGraph;
    /**
     * An empty value means no product filter; refreshGraph treats the first product item's value
     * the same way.
     */
    String selectedProduct = "";
    /**
     * Passed to LabelFormatter to shorten month labels; createContentView sets its default and the
     * period listeners replace it.
     */
    String selectedPeriod;
    String defaultText = "";
    private DropDown productDropDown;
    private DropDown periodDropDown;
    private final int periodLast2Index = 0;
    private final int periodLast3Index = 1;
    private final int periodLast6Index = 2;
    private final int periodLast12Index = 3;

    // Requests the asset history for the period at the given option index
    static void loadHistoryForPeriod(AssetsDebtsHistoryActivity activity, int position) {
        PastDateAssetsMobileInput sendable = new PastDateAssetsMobileInput();
        // The product is left empty, and product filtering is done locally in refreshGraph from
        // the returned details.
        sendable.productName = "";
        String range = "";

        // Maps the option index to a range code: 0 gives last-2, 1 gives last-3, 2 gives last-6
        // and 3 gives last-12; any other index sends an empty range.
        switch (position) {
            case 0:
                range = "last-2";
                break;
            case 1:
                range = "last-3";
                break;
            case 2:
                range = "last-6";
                break;
            case 3:
                range = "last-12";
                break;
            default:
                break;
        }
        sendable.dateRange = range;

        // The navigator holds the activity only through a weak reference. On success a new
        // AssetsDebtsHistoryActivity$3 stores the response and redraws; errors use the default
        // handling.
        new AccountDetailNavigator(new WeakReference<>(activity)).launch(sendable,
                new PastDateAssetsRequest(), new AssetsDebtsHistoryActivity$3(activity),
                null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public final void initFromBundle(Bundle bundle) {
        super.initFromBundle(bundle);

        virtualAssistantAvailable = false;

        ScreenUtils.setScreenOrientation(AssetsDebtsHistoryActivity.this, getResources().getInteger(R.integer.screenOrientation));
    }

    @Override
    public final void applySavedData(BaseOutputBean oldData, BaseOutputBean newData) {
        // Takes the saved oldData and ignores newData. The combo lists are built only while they
        // are null, so responses that arrive later do not change the choices offered.
        outputContainer = (PastDateAssetsMobileOutputContainer) oldData;
        if (productItems == null)
            productItems = ComboItemMapper.toComboItems(outputContainer.productList);
        if (periodItems == null)
            periodItems = ComboItemMapper.toComboItems(outputContainer.dateOptions);
    }

    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
    }

    @Override
    protected final void onHeaderButtonClicked(String id) {
        super.onHeaderButtonClicked(id);

        if ("ALL_PRODUCTS".equals(id)) {
            // Resets the product picker only when its list and dialog both exist and the activity
            // is not stopped.
            if ((productItems != null) && (productDialog != null)
                    && (activityStatus != ActivityStatus.STOPPED)) {
                productDialog.reset();
            }
        } else if ("ALL_PRODUCTS".equals(id)) {
            if ((periodItems != null)
                    && (activityStatus != ActivityStatus.STOPPED)) {
                periodDialog.reset();
            }
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration config) {
        super.onConfigurationChanged(config);
        // barGraph stays null while only the no-data view has been shown, and any exception here
        // is ignored so a configuration change never fails on the graph.
        try {
            barGraph.refreshIfNeeded();
        } catch (Exception e) {
        }

    }

    @Override
    public final View createContentView() {

        ViewGroup content = (ViewGroup) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_content_assets_debts_history, null);

        // This default period is used for labels until a period is chosen; it equals the range
        // code sent for index 3.
        selectedPeriod = "last-12";

        periodDropDown = (DropDown) content.findViewById(R.id.periodTypeDropDown);
        productDropDown = (DropDown) content.findViewById(R.id.productTypeDropDown);
        // The drop-downs are wired only while the picker dialogs do not yet exist. Their lists
        // come from productItems and periodItems, which applySavedData fills.
        if (productDialog == null) {
            productDropDown.setData(productItems);
            productDropDown.setPrompt(getResources().getString(R.string.product_type));
            productDropDown.setOnItemSelectedListener(new AssetsDebtsHistoryActivity$2(this));

        }
        if (periodDialog == null) {
            periodDropDown.setData(periodItems);
            periodDropDown.setPrompt(getResources().getString(R.string.period_options));
            periodDropDown.setOnItemSelectedListener(new AssetsDebtsHistoryActivity$1(this));

        }

        graphContainer = (ViewGroup) content.findViewById(R.id.history_graph_container);
        // Draws straight from outputContainer, so that field must already be set at this point.
        refreshGraph();

        return content;
    }

    public final void refreshGraph() {

        // When no month has any detail, a no-data view replaces the graph, and barGraph is left
        // untouched.
        if (allDetailsEmpty()) {
            LinearLayout layout = NoDataViews.createNoData(this, R.drawable.ic_nodata_2, R.string.monthlyGraph_noDebtAmount);
            graphContainer.removeAllViews();
            graphContainer.addView(layout);
            return;
        }

        // The graph view is created once, with the application context, and later redraws reuse
        // it.
        if (barGraph == null) {
            barGraph = new BarGraphView(getApplicationContext());
            barGraph.setGraphType(BarGraphView.GraphType.HORIZANTAL_BAR);
            barGraph.setVerticalSeperatorEnabled(false);
            barGraph.setGraphSymbol("TL");
            barGraph.setShowAllDataOnBubble(false);
            barGraph.setDrawBubbleForTotal(true);
        }

        graphContainer.removeAllViews();
        graphContainer.addView(barGraph);

        // Clears the old series so that each redraw shows only the current selection.
        barGraph.reset();

        ArrayList<PastDateAssetsMobileOutput> mg = buildMonthlyData();

        // Filter mode applies when a product other than the first item is selected. Each month is
        // split into a "total" entry holding the rest of the month's value plus the product's own
        // entry; for example, a month of 1000 with the product at 300 gives total 700 and product
        // 300. A month without the product gets only its total, and a month with no details gets
        // its total under an empty key.
        if (!selectedProduct.equals("") && !selectedProduct.equals(productItems.get(0).displayValue)) {
            for (PastDateAssetsMobileOutput month : mg) {
                if (month != null) {
                    // LinkedHashMap keeps insertion order, so the series entries appear in the
                    // order they are put.
                    Map<String, BigDecimal> values = new LinkedHashMap<>();
                    if (month.details.size() != 0) {
                        boolean found = false;
                        for (PastDateAssetsDetailMobileOutput item : month.details) {

                            if (item != null && item.productName.equals(selectedProduct)) {
                                found = true;
                                values.put("total", month.totalValue.subtract(item.totalValue));
                                values.put(item.productName, item.totalValue);
                            }
                        }
                        if (!found) {
                            values.put("total", month.totalValue);

                        }
                    } else {
                        values.put("", month.totalValue);
                    }

                    String formattedMonthName = LabelFormatter.formatShortLabel(month.monthName, selectedPeriod);

                    barGraph.addSeries(formattedMonthName, values);
                }
            }
            // In filter mode the bubble describes the single product instead of the month total.
            barGraph.setDrawBubbleForTotal(false);
            barGraph.setDrawBubbleForOneProduct(true);
        } else {
            // No filter: each non-null detail becomes its own segment keyed by product name, in
            // the product list order produced by buildMonthlyData.
            for (PastDateAssetsMobileOutput month : mg) {
                if (month != null) {
                    Map<String, BigDecimal> values = new LinkedHashMap<>();
                    if (month.details.size() != 0) {
                        for (PastDateAssetsDetailMobileOutput item : month.details) {
                            if (item != null) {
                                values.put(item.productName, item.totalValue);
                            }
                        }
                    } else {
                        values.put("", month.totalValue);
                    }
                    String formattedMonthName = LabelFormatter.formatShortLabel(month.monthName, selectedPeriod);
                    barGraph.addSeries(formattedMonthName, values);
                }
            }
            barGraph.setDrawBubbleForTotal(true);
            barGraph.setDrawBubbleForOneProduct(false);
        }
        barGraph.invalidate();
    }

    /**
     * Copies each month and rebuilds its details in productList order, skipping entry 0 and
     * keeping the first detail whose name matches each later entry; details with any other name
     * are dropped. For example, a product list of first, X, Y with details Y, Z, X gives details
     * X, Y. Only dateName, monthName and totalValue are copied from the month itself.
     */
    private ArrayList buildMonthlyData() {
        ArrayList<PastDateAssetsMobileOutput> mg = new ArrayList<PastDateAssetsMobileOutput>();

        for (PastDateAssetsMobileOutput month : outputContainer.items) {

            PastDateAssetsMobileOutput po = new PastDateAssetsMobileOutput();
            po.dateName = month.dateName;
            po.monthName = month.monthName;
            po.totalValue = month.totalValue;
            ArrayList<PastDateAssetsDetailMobileOutput> details = new ArrayList<PastDateAssetsDetailMobileOutput>();
            for (int j = 1; j < outputContainer.productList.size(); j++) {
                for (int i = 0; i < month.details.size(); i++) {
                    PastDateAssetsDetailMobileOutput p = month.details.get(i);
                    if (p.productName.equals(outputContainer.productList.get(j).displayValue)) {
                        details.add(p);
                        break;
                    }
                }
            }
            po.details = details;
            mg.add(po);
        }
        return mg;
    }

    /**
     * Checks the raw response details rather than the reordered copies, and an empty items list
     * also counts as empty.
     */
    private boolean allDetailsEmpty() {
        for (PastDateAssetsMobileOutput month : outputContainer.items) {
            if (month.details.size() != 0) {
                return false;
            }
        }
        return true;
    }
}
