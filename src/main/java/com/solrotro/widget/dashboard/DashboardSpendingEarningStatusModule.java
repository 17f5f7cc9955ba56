/*
 * Runs a dashboard card that shows either spending or earning status: OUTGOING_MONEY in moduleType
 * selects spending, and any other value, null included, selects earning. Each request carries
 * three values: the tag on datatypeText as the period type, productItemValue as the product
 * filter, and the period chosen in the dropdown. A status result is stored in statusOutput, and a
 * period-types result fills the dropdown. toggleDisplay decides the mode. With true it flips
 * between graph and list and asks for data again; with false it draws the cached statusOutput as a
 * line graph or a summary list.
 */
package com.solrotro.widget.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.DropDown;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.spendings.SpendingEarningStatusMobileInput;
import com.solrotro.output.dashboard.DashboardProductFilterOutput;
import com.solrotro.output.spendings.SpendingAndEarningStatusContainerMobileOutput;
import com.solrotro.output.spendings.SpendingEarnStatusPeriodTypeMobileOutput;
import com.solrotro.output.spendings.SpendingEarningStatusPeriodsModelOutput;
import com.solrotro.pfm.output.common.Data;
import com.solrotro.pfm.output.common.Time;
import com.solrotro.pfm.output.common.TimeIntervalTimeLine;
import com.solrotro.widget.graph.MultipleLineGraph;
import com.solrotro.widget.graph.model.GraphModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import o.AppConnectInboxClient;
import o.checkContext;
import o.deleteMessage;
import o.fill;
import o.hasObservers;
import o.notifyDataSetChanged;
import o.setAdRevenuePlacement;

public class DashboardSpendingEarningStatusModule extends AbstractDashboardModule implements deleteMessage {
    /**
     * Null when either attribute-set constructor is used, so every OUTGOING_MONEY check in those
     * instances takes the earning branch.
     */
    DashboardSmeModuleEnum moduleType;
    /**
     * Recreated by each renderList with the spending flag and handed to the list adapter.
     */
    AppConnectInboxClient summaryItemFactory;
    private LinearLayout dropDownArea;
    DropDown periodTypeDropDown;
    /**
     * Kept in the same order as the dropdown items, so a dropdown index can be used to look up
     * periodName and prePeriodName in renderGraph.
     */
    private ArrayList<SpendingEarnStatusPeriodTypeMobileOutput> periodTypes;
    RecyclerView summaryRecyclerView;
    /**
     * Latest status container. It is null until the first status result arrives and again after
     * describeContents. loadPeriod checks it to choose between a full status request and a period
     * reload.
     */
    private SpendingAndEarningStatusContainerMobileOutput statusOutput;
    GBTextView totalAmountValue;
    LinearLayout innerContent;
    GBTextView datatypeText;
    GBTextView totalAmountTitle;
    private MultipleLineGraph graph;
    private String spendingLabel;
    private String earningLabel;
    /**
     * Starts empty, so requests sent before a product filter arrives through write carry an empty
     * string.
     */
    private String productItemValue = "";

    public DashboardSpendingEarningStatusModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews();
        read();
    }

    public DashboardSpendingEarningStatusModule(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        bindViews();
        read();
    }

    public DashboardSpendingEarningStatusModule(Context context, DashboardSmeModuleEnum dashboardSmeModuleEnum) {
        super(context);
        // Assigned before bindViews so the listeners and labels set up there see the module type.
        moduleType = dashboardSmeModuleEnum;
        bindViews();
        read();
    }

    @Override
    protected final int IconCompatParcelizer() {
        // Chooses the spending or earning status string resource by module type.
        if (moduleType == DashboardSmeModuleEnum.OUTGOING_MONEY) {
            return R.string.sme_spending_money_status;
        }
        return R.string.sme_earning_money_status;
    }

    @Override
    protected final void MediaBrowserCompat$MediaItem() {
        // In graph mode, period types are requested first with request id 0. The status request
        // with id 1 is sent in either mode.
        if (datatypeText.getTag().equals("G")) {
            read(new BaseGsonInput(), new notifyDataSetChanged(), 0);
        }
        SpendingEarningStatusMobileInput spendingEarningStatusMobileInput = new SpendingEarningStatusMobileInput();
        spendingEarningStatusMobileInput.periodType = (String) datatypeText.getTag();
        spendingEarningStatusMobileInput.productItemValue = productItemValue;
        if (moduleType == DashboardSmeModuleEnum.OUTGOING_MONEY) {
            read(spendingEarningStatusMobileInput, new hasObservers(), 1);
        } else {
            read(spendingEarningStatusMobileInput, new fill(), 1);
        }
    }

    @Override
    protected final void fromMediaItemList() {
        // Reloads using the current tag, product and dropdown choice.
        loadStatus();
    }

    @Override
    protected final void read(BaseOutputBean baseOutputBean, int requestId) {
        // Output with request id 1 is taken as a status container. It is drawn in the current mode
        // without switching, because toggleDisplay receives false.
        if (requestId == 1) {
            statusOutput = (SpendingAndEarningStatusContainerMobileOutput) baseOutputBean;
            toggleDisplay(false);
            return;
        }
        // Any other request id is taken as the period-types model.
        SpendingEarningStatusPeriodsModelOutput spendingEarningStatusPeriodsModelOutput = (SpendingEarningStatusPeriodsModelOutput) baseOutputBean;
        periodTypes = (ArrayList<SpendingEarnStatusPeriodTypeMobileOutput>) spendingEarningStatusPeriodsModelOutput.periodTypes;
        DropDown dropDown = periodTypeDropDown;
        List<SpendingEarnStatusPeriodTypeMobileOutput> list = spendingEarningStatusPeriodsModelOutput.periodTypes;
        ArrayList arrayList = new ArrayList();
        // Each ComboItem shows periodDisplayName, carries itemValue as its value and keeps the
        // server's selected flag, in server order.
        for (SpendingEarnStatusPeriodTypeMobileOutput spendEarnStatusPeriodTypeMobileOutput : list) {
            ComboItem comboItem = new ComboItem();
            comboItem.setDisplayName(spendEarnStatusPeriodTypeMobileOutput.periodDisplayName);
            comboItem.setDisplayValue(spendEarnStatusPeriodTypeMobileOutput.itemValue);
            comboItem.selectedItem = spendEarnStatusPeriodTypeMobileOutput.selected;
            arrayList.add(comboItem);
        }
        dropDown.setData(arrayList);
    }

    @Override
    protected final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
        statusOutput = (SpendingAndEarningStatusContainerMobileOutput) baseOutputBean;
        toggleDisplay(false);
    }

    @Override
    public final void describeContents() {
        // Guarded by the inherited flag, so the reset and reload run at most once.
        if (RemoteActionCompatParcelizer_3) {
            return;
        }
        RemoteActionCompatParcelizer_3 = true;
        statusOutput = null;
        periodTypes = null;
        MultipleLineGraph multipleLineGraph = graph;
        if (multipleLineGraph != null) {
            // Clears the graph's data and resets its fields so no old series survive until the
            // next render.
            multipleLineGraph.read.clear();
            multipleLineGraph.RemoteActionCompatParcelizer = null;
            multipleLineGraph.write = null;
            multipleLineGraph.getMediaId = null;
            multipleLineGraph.onReceiveResult = false;
            multipleLineGraph.IconCompatParcelizer = false;
        }
        // Sends a fresh status request with id 1 and an empty input, with no period type or
        // product set.
        if (moduleType == DashboardSmeModuleEnum.OUTGOING_MONEY) {
            read(new SpendingEarningStatusMobileInput(), new hasObservers(), 1);
        } else {
            read(new SpendingEarningStatusMobileInput(), new fill(), 1);
        }
    }

    private void loadSpending(SpendingEarningStatusMobileInput paramSpendingEarningStatusMobileInput) {
        // Overwrites periodType and productItemValue from the current tag and filter, so callers
        // only need to set periodItemValue. Sends request id 3.
        paramSpendingEarningStatusMobileInput.periodType = (String) datatypeText.getTag();
        paramSpendingEarningStatusMobileInput.productItemValue = productItemValue;
        RemoteActionCompatParcelizer(paramSpendingEarningStatusMobileInput, new hasObservers(), 3);
    }

    /**
     * Builds the total line from the selected period: the total amount formatted with two fixed
     * decimals and grouping, a space, then the period's currency string.
     */
    private String formatTotalAmount() {
        StringBuilder appendTo = new StringBuilder();
        BigDecimal stringToFormattedBigDecimal = statusOutput.selectedPeriodData.totalAmount;
        Context context = getContext();
        // The preferences file name comes from checkContext.read when it is set.
        String str = checkContext.read;
        // The preferences file name falls back to "com.solrotro.preferences", and the language
        // falls back to "tr" when unset or empty.
        if (str == null) {
            str = "com.solrotro.preferences";
        }
        String language = context.getSharedPreferences(str, 0).getString("languagePref", null);
        if (TextUtils.isEmpty(language)) {
            language = "tr";
        }
        String formatted = setAdRevenuePlacement.MediaBrowserCompat$CustomActionResultReceiver(stringToFormattedBigDecimal, "###,###,###,###,##0.00", new Locale(language));
        appendTo.append(formatted);
        appendTo.append(" ");
        appendTo.append(statusOutput.selectedPeriodData.currency);
        return appendTo.toString();
    }

    private void loadEarning(SpendingEarningStatusMobileInput paramSpendingEarningStatusMobileInput) {
        // Earning counterpart of loadSpending: same field filling and request id 3, with a fill
        // object in place of hasObservers.
        paramSpendingEarningStatusMobileInput.periodType = (String) datatypeText.getTag();
        paramSpendingEarningStatusMobileInput.productItemValue = productItemValue;
        RemoteActionCompatParcelizer(paramSpendingEarningStatusMobileInput, new fill(), 3);
    }

    private void bindViews() {
        // Every view is looked up under the inherited
        // MediaBrowserCompat$CustomActionResultReceiver, so the module's content must already be
        // inflated when the constructors call this.
        totalAmountTitle = (GBTextView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.spending_categories_total_amount_title);
        totalAmountTitle.setText(getResources().getString(R.string.spending_categories_total_amount));
        dropDownArea = (LinearLayout) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.dropdownarea);
        periodTypeDropDown = (DropDown) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.periodTypeDropDown);
        periodTypeDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A period choice sends only the selected display value here, and loadSpending or
                // loadEarning adds the tag and product.
                ComboItem currentItem = periodTypeDropDown.write();
                SpendingEarningStatusMobileInput input = new SpendingEarningStatusMobileInput();
                input.periodItemValue = currentItem.displayValue;
                if (moduleType == DashboardSmeModuleEnum.OUTGOING_MONEY) {
                    loadSpending(input);
                } else {
                    loadEarning(input);
                }
            }
        });
        totalAmountValue = (GBTextView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.spending_categories_total_amount_value);
        innerContent = (LinearLayout) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.moduleInnerContent);
        datatypeText = (GBTextView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.datatypeText);
        datatypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reports the click through collectButtonClickEvent before switching mode.
                AppConnectInternal.collectButtonClickEvent(view);
                toggleDisplay(true);
            }
        });
        // Cached once and used as the series key for every graph point in buildGraphModel.
        earningLabel = getResources().getString(R.string.earning);
        spendingLabel = getResources().getString(R.string.spending);
    }

    // Tag "G" means graph mode, "L" means list mode.
    private void toggleDisplay(boolean paramBoolean) {
        // datatypeText must hold a non-null tag, because equals is called on it. A tag that is
        // neither "G" nor "L" makes this method do nothing.
        if (datatypeText.getTag().equals("G")) {
            // true means a click: switch to list mode, clear the totals, and ask for list data.
            // The list is drawn later, when the result comes back through a false call.
            if (paramBoolean) {
                datatypeText.setTag("L");
                datatypeText.setText(getResources().getString(R.string.spending_module_show_as_graph));
                totalAmountTitle.setText("");
                totalAmountValue.setText("");
                loadPeriod("L");
                return;
            }
            // false means data has arrived in graph mode: show the title for the module type, the
            // formatted total, then the graph for the returned graphType.
            if (moduleType == DashboardSmeModuleEnum.OUTGOING_MONEY) {
                totalAmountTitle.setText(getResources().getString(R.string.spending_categories_total_amount));
            } else {
                totalAmountTitle.setText(getResources().getString(R.string.earning_categories_total_amount));
            }
            totalAmountValue.setText(formatTotalAmount());
            renderGraph(toGraphType(statusOutput.graphType));
            return;
        }
        if (datatypeText.getTag().equals("L")) {
            // A click in list mode switches the tag to "G" and asks for graph data.
            if (paramBoolean) {
                datatypeText.setTag("G");
                datatypeText.setText(getResources().getString(R.string.spending_module_show_as_list));
                loadPeriod("G");
                return;
            }
            // Draws the list from the cached statusOutput, which must be non-null here.
            renderList();
        }
    }

    /**
     * Called by toggleDisplay just after the tag changes, so paramString always matches the new
     * tag. loadSpending and loadEarning set the same value again.
     */
    private void loadPeriod(String paramString) {
        SpendingEarningStatusMobileInput spendingEarningStatusMobileInput = new SpendingEarningStatusMobileInput();
        spendingEarningStatusMobileInput.periodType = paramString;
        // Entering graph mode uses the selected period when one exists. If none is selected, the
        // period types are requested first with request id 0.
        if (datatypeText.getTag().equals("G")) {
            ComboItem currentItem = periodTypeDropDown.write();
            if (currentItem != null) {
                spendingEarningStatusMobileInput.periodItemValue = currentItem.displayValue;
            } else {
                read(new BaseGsonInput(), new notifyDataSetChanged(), 0);
            }
        }
        // With no cached status yet, a full status request (id 1) is sent instead of the period
        // reload.
        if (statusOutput == null) {
            SpendingEarningStatusMobileInput statusInput = new SpendingEarningStatusMobileInput();
            statusInput.productItemValue = productItemValue;
            statusInput.periodType = (String) datatypeText.getTag();
            if (moduleType == DashboardSmeModuleEnum.OUTGOING_MONEY) {
                read(statusInput, new hasObservers(), 1);
            } else {
                read(statusInput, new fill(), 1);
            }
            return;
        }
        if (moduleType == DashboardSmeModuleEnum.OUTGOING_MONEY) {
            loadSpending(spendingEarningStatusMobileInput);
        } else {
            loadEarning(spendingEarningStatusMobileInput);
        }
    }

    /**
     * Matches without regard to case: "ThisWeek" gives WEEK. Any unknown string, and null, falls
     * through to YEAR.
     */
    private static MultipleLineGraph.GraphType toGraphType(String paramString) {
        if ("thisweek".equalsIgnoreCase(paramString)) {
            return MultipleLineGraph.GraphType.WEEK;
        }
        if ("thismonth".equalsIgnoreCase(paramString)) {
            return MultipleLineGraph.GraphType.MONTH;
        }
        if ("thismonthx".equalsIgnoreCase(paramString)) {
            return MultipleLineGraph.GraphType.MONTHX;
        }
        return MultipleLineGraph.GraphType.YEAR;
    }

    private void renderGraph(MultipleLineGraph.GraphType paramGraphType) {
        innerContent.removeAllViews();
        // 236dp converted to pixels
        innerContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (getContext().getResources().getDisplayMetrics().density * 236.0F + 0.5F)));
        int i = (int) getResources().getDimension(R.dimen.default_left_right_padding);
        // Applies the default side padding and keeps top and bottom. renderList sets the side
        // padding back to zero.
        innerContent.setPadding(i, innerContent.getPaddingTop(), i, innerContent.getPaddingBottom());
        // 0 is View.VISIBLE, so the period dropdown is shown only in graph mode.
        dropDownArea.setVisibility(0);
        graph = new MultipleLineGraph(getContext(), paramGraphType);
        graph.setGraphSymbol("TL");
        graph.setShowAllDataOnBubble(true);
        graph.setShowTagOnBubble(false);
        // Uses the same 236dp height as the container so the graph fills it.
        graph.setPredefinedGraphHeight((int) (getContext().getResources().getDisplayMetrics().density * 236.0F + 0.5F));
        if (statusOutput != null && statusOutput.selectedPeriodData != null && statusOutput.selectedPeriodData.timeIntervalGraph != null && statusOutput.selectedPeriodData.timeIntervalGraph.timeline != null) {
            // The selected period is added first, even when its timeline is empty. Its label comes
            // from the period type at the dropdown's index once types are loaded, and from the
            // first entry of initialCatalogNames otherwise.
            GraphModel graphModel = buildGraphModel(statusOutput.selectedPeriodData.timeIntervalGraph.timeline, periodTypes != null ? periodTypes.get(periodTypeDropDown.read()).periodName : statusOutput.initialCatalogNames.get(0), statusOutput.selectedPeriodData.graphColor, statusOutput.selectedPeriodColumnValues);
            graph.MediaBrowserCompat$CustomActionResultReceiver(graphModel);
        }
        // The previous period is added as a second series only when its timeline has entries. Its
        // label comes from prePeriodName or the second catalog name.
        if (statusOutput != null && statusOutput.previousPeriodData != null && statusOutput.previousPeriodData.timeIntervalGraph != null && statusOutput.previousPeriodData.timeIntervalGraph.timeline != null && !statusOutput.previousPeriodData.timeIntervalGraph.timeline.isEmpty()) {
            GraphModel graphModel = buildGraphModel(statusOutput.previousPeriodData.timeIntervalGraph.timeline, periodTypes != null ? periodTypes.get(periodTypeDropDown.read()).prePeriodName : statusOutput.initialCatalogNames.get(1), statusOutput.previousPeriodData.graphColor, statusOutput.previousPeriodColumnValues);
            graph.MediaBrowserCompat$CustomActionResultReceiver(graphModel);
        }
        innerContent.addView(graph);
    }

    private GraphModel buildGraphModel(List<TimeIntervalTimeLine> timeline, String dataTag, String graphColor, List<String> columnValues) {
        GraphModel graphModel = new GraphModel();
        // Each entry becomes one point keyed by the end of its range. For example, amounts 10.50
        // and 4.25 in one entry give a single value of 14.75.
        for (int i = 0; i < timeline.size(); i++) {
            TimeIntervalTimeLine timeIntervalTimeLine = timeline.get(i);
            // Timeline entries with null data add no point. The plotted value is the sum of all
            // amounts in the entry, stored under the module's spending or earning label.
            if (timeIntervalTimeLine.data != null) {
                List<Data> dataList = timeIntervalTimeLine.data;
                Map<String, BigDecimal> dataMap = new LinkedHashMap<>();
                Map<String, BigDecimal> totalMap = new LinkedHashMap<>();
                BigDecimal sumAmount = BigDecimal.ZERO;
                for (int j = 0; j < dataList.size(); j++) {
                    Data data = dataList.get(j);
                    BigDecimal amount = new BigDecimal(data.amount);
                    if (moduleType == DashboardSmeModuleEnum.OUTGOING_MONEY) {
                        dataMap.put(spendingLabel, amount);
                    } else {
                        dataMap.put(earningLabel, amount);
                    }
                    sumAmount = sumAmount.add(amount);
                }
                totalMap.put(moduleType == DashboardSmeModuleEnum.OUTGOING_MONEY ? spendingLabel : earningLabel, sumAmount);
                Time time = timeIntervalTimeLine.time;
                // Range text is just the start when start and end match without regard to case,
                // otherwise "start - end".
                String dateRange = time.range.start.equalsIgnoreCase(time.range.end) ? time.range.start : time.range.start + " - " + time.range.end;
                graphModel.addData(time.range.end, totalMap, dataTag, dateRange);
                // Set for every entry with data; each call uses the same graphColor.
                graphModel.setColor(Color.parseColor(graphColor));
            }
        }
        // Column values are set even when no timeline entry had data.
        graphModel.setColumnValues(columnValues);
        return graphModel;
    }

    private void renderList() {
        innerContent.removeAllViews();
        // 8 is View.GONE, so the list mode hides the period dropdown.
        dropDownArea.setVisibility(8);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The list layout is inflated into a fresh wrapper each time, after the old content was
        // removed.
        LayoutInflater.from(getContext()).inflate(R.layout.recyclerview_list, linearLayout);
        summaryRecyclerView = (RecyclerView) linearLayout.findViewById(R.id.recyclerView);
        boolean isSpending = moduleType == DashboardSmeModuleEnum.OUTGOING_MONEY;
        summaryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        summaryItemFactory = new AppConnectInboxClient(isSpending);
        // Shows statusOutput.summaryList through an adapter whose item factory is set up for
        // spending or earning.
        BaseRecyclerViewAdapter baseRecyclerViewAdapter = new BaseRecyclerViewAdapter(getContext(), summaryItemFactory, (ArrayList) statusOutput.summaryList);
        summaryRecyclerView.setAdapter(baseRecyclerViewAdapter);
        // Switches the container from the graph's fixed height to wrap content and sets the side
        // padding back to zero.
        innerContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        innerContent.addView(linearLayout);
        LinearLayout linearLayout2 = innerContent;
        linearLayout2.setPadding(0, linearLayout2.getPaddingTop(), 0, innerContent.getPaddingBottom());
    }

    @Override
    public final void write(DashboardProductFilterOutput data) {
        // Stores the chosen product's item value so every later request is filtered by it, then
        // reloads at once.
        productItemValue = data.itemValue;
        loadStatus();
    }

    private void loadStatus() {
        // The dropdown may have no selection yet. In that case periodItemValue is left unset and
        // only the period type and product are sent.
        ComboItem currentItem = periodTypeDropDown.write();
        SpendingEarningStatusMobileInput input = new SpendingEarningStatusMobileInput();
        input.periodType = (String) datatypeText.getTag();
        input.productItemValue = productItemValue;
        if (currentItem != null) {
            input.periodItemValue = currentItem.displayValue;
        }

        if (moduleType == DashboardSmeModuleEnum.OUTGOING_MONEY) {
            loadSpending(input);
        } else {
            loadEarning(input);
        }
    }

    /**
     * Left empty: this module does nothing on this call.
     */
    @Override
    public final void getDescription() {
    }

    @Override
    public final boolean MediaBrowserCompat$CustomActionResultReceiver() {
        // Always returns false.
        return false;
    }

    @Override
    public final int isBrowsable() {
        // Layout resource for the subtitle area of the module.
        return R.layout.module_content_spending_status_subtitle;
    }

    @Override
    public final int getFlags() {
        // Layout resource for the module's main content, which holds the views bound in bindViews.
        return R.layout.module_content_spending_status;
    }

}
