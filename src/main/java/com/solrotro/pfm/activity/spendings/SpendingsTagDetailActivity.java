/*
 * Shows the detail screen for one spending or earning tag: a bar chart of amounts per time
 * interval, a total amount header, an optional plan row and a list of products below. The
 * framework passes the service output and the init params to onDataReceived. That must happen
 * before createContentView, because populateContent reads containerOutput, tagOutput,
 * displayingSpendings and dataIndex. populateContent fills the parallel xAxisLabels and amounts
 * lists through prepareChartValues, then setupViews builds the chart from them and picks one of
 * three list modes. For customer tags a period dropdown calls the service again and re-runs
 * populateContent on the new output, while a tapped product row opens a product detail page.
 */
package com.solrotro.pfm.activity.spendings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DropDown;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.myplans.MyPlansContainer;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.spendings.SpendingsAndEarningsTagActivityDetailInput;
import com.solrotro.pageinitializationparameters.SpendingsProductDetailCustomInitializationParams;
import com.solrotro.pageinitializationparameters.SpendingsTagDetailCustomInitializationParams;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.activity.component.DividerItemDecoration;
import com.solrotro.pfm.input.spendingsandearnings.SpendingsAndEarningsMobileInput;
import com.solrotro.pfm.output.common.Data;
import com.solrotro.pfm.output.common.Time;
import com.solrotro.pfm.output.common.TimeIntervalTimeLine;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsListItemMobileOutput;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsProductListMobileOutput;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsTagActivityContainerMobileOutput;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import o.$r8$lambda$ibzDPU9j_zAdvXlO4qtWEWADDxo;
import o.$r8$lambda$wbkMygM8n7i436CazYsbib0OFRo;
import o.AmountFormatter;
import o.CustomerTagActivityService;
import o.NoDataViewFactory;
import o.PageNavigator;
import o.ProductDetailAdapter;
import o.ProductDetailRowFactory;
import o.SessionCache;
import o.TagActivityService;
import o.ViewIdHolder;
import o.a$$ExternalSyntheticLambda0;
import o.a$d;
import o.a5;
import o.e7;
import o.f3;
import o.onLocationChanged;
import o.toJson;
import o.utf8;

/**
 * The inner view holder, formatters and renderer read displayingSpendings, customerTag, tagOutput
 * and xAxisLabels from the enclosing activity, so they always follow its current mode and data.
 */
public class SpendingsTagDetailActivity extends BaseAppStepActivity {
    // Index of the chart data entry to show: 0 for spendings, 1 for earnings
    private int dataIndex;
    private RecyclerView recyclerView;
    private LinearLayout detailContentLayout;
    /**
     * True shows spendings, false shows earnings. This picks the chart label, the title string,
     * totalOut versus totalIn in each row, and the typeFlag and tabType sent when a row is tapped.
     */
    private boolean displayingSpendings;
    /**
     * The service output behind the whole screen. populateContent finishes the activity when it is
     * null, and the period dropdown replaces it on every successful reload.
     */
    SpendingsAndEarningsTagActivityContainerMobileOutput containerOutput = null;
    private CombinedChart barChart;
    /**
     * Switches the title, page name, source of the total, the period dropdown, the service class
     * and the product detail route.
     */
    private boolean customerTag;
    private View contentView;
    /**
     * The tag handed over by the previous screen. It supplies the tag name, id, bar colour and,
     * for non-customer tags, the total and currency. setupViews may write the spending alert into
     * it.
     */
    private SpendingsAndEarningsListItemMobileOutput tagOutput;
    private GBTextView headerExplanationView;
    /**
     * Makes the first onStepResume a no-op, so the plan refresh check runs only when the user
     * comes back to this screen.
     */
    private boolean firstResume = true;
    private MyPlansContainer myPlansContainer;
    /**
     * xAxisLabels and amounts are parallel: index i holds the label and the height of bar i, and
     * both are rebuilt together in prepareChartValues.
     */
    private ArrayList<String> xAxisLabels = new ArrayList();
    private ArrayList<BigDecimal> amounts = new ArrayList();
    private DropDown periodDropDown;
    /**
     * Text size, font family, dash pattern and grid colour are shared by both axes in setupViews.
     */
    private float labelTextSize = 10.0f;
    private String labelFontFamily = "sans-serif-light";
    private float dashLineLength = 3.0f;
    private float dashSpaceLength = 5.0f;
    /**
     * An eight-digit hex string is parsed as alpha then RGB, so this grey is drawn at alpha 0xc0
     * (192 of 255).
     */
    private int lineColor = Color.parseColor("#c0b2b2b2");

    /**
     * A customer tag always gets the fixed tagged-spendings title. Otherwise the tag name is used,
     * falling back to the generic spendings or earnings string when tagOutput or its name is null.
     */
    @Override
    public final String getActivityTitle() {
        if (this.customerTag) {
            return getResources().getString(R.string.activity_title_tagged_spendings);
        }
        SpendingsAndEarningsListItemMobileOutput spendingsAndEarningsListItemMobileOutput = this.tagOutput;
        if (spendingsAndEarningsListItemMobileOutput == null || spendingsAndEarningsListItemMobileOutput.tagName == null) {
            return this.displayingSpendings ? getResources().getString(R.string.spendings) : getResources().getString(R.string.earnings);
        } else {
            return this.tagOutput.tagName;
        }
    }

    /**
     * For customer tags this returns a fixed string. Otherwise it returns the spending or earning
     * detail prefix followed by the tag id, so tag id 42 gives prefix + "42". This branch reads
     * tagOutput.tagId, so tagOutput must already be set.
     */
    @Override
    public final String getPageName() {
        return this.customerTag ? getResources().getString(R.string.page_name_faq_spending_earning_tag_detail) : this.displayingSpendings ? new StringBuilder().append(getResources().getString(R.string.spending_detail_page_name)).append(this.tagOutput.tagId).toString() : new StringBuilder().append(getResources().getString(R.string.earning_detail_page_name)).append(this.tagOutput.tagId).toString();
    }

    /**
     * On every resume after the first, checks the session flag PLAN_REFRESH_KEY_SPENDING_EARNING.
     * A missing key counts as false.
     */
    @Override
    public final void onStepResume() {
        super.onStepResume();
        if (this.firstResume) {
            this.firstResume = false;
            return;
        }
        // When the flag is true, a custom toast is shown and the activity finishes, returning the
        // user to the previous screen instead of this one.
        if ((SessionCache.get("PLAN_REFRESH_KEY_SPENDING_EARNING") != null ? ((Boolean) SessionCache.get("PLAN_REFRESH_KEY_SPENDING_EARNING")).booleanValue() : false)) {
            View inflate = getLayoutInflater().inflate(R.layout.custom_toast_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
            ((TextView) AppConnectInternal.findViewById(inflate, R.id.toastTextView)).setText(R.string.spending_earning_detail_limit_change_popup_text);
            Toast toast = new Toast(this);
            // Gravity 16 is Gravity.CENTER_VERTICAL and duration 0 is Toast.LENGTH_SHORT.
            toast.setGravity(16, 0, 0);
            toast.setDuration(0);
            toast.setView(inflate);
            toast.show();
            finish();
        }
    }

    /**
     * containerOutput is replaced on every call. The tag fields change only when the second bean
     * is the tag detail init params; otherwise they keep their earlier values.
     */
    @Override
    public final void onDataReceived(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        this.containerOutput = (SpendingsAndEarningsTagActivityContainerMobileOutput) baseOutputBean;
        if (baseOutputBean2 instanceof SpendingsTagDetailCustomInitializationParams) {
            SpendingsTagDetailCustomInitializationParams spendingsTagDetailCustomInitializationParams = (SpendingsTagDetailCustomInitializationParams) baseOutputBean2;
            this.tagOutput = spendingsTagDetailCustomInitializationParams.passedTagOutput;
            // dataIndex starts at 1 and is set to 0 only when displayingSpendings is true.
            int i = 1;
            this.displayingSpendings = spendingsTagDetailCustomInitializationParams.displayingSpendings;
            if (this.displayingSpendings) {
                i = 0;
            }
            this.dataIndex = i;
            this.customerTag = spendingsTagDetailCustomInitializationParams.customerTag;
        }
    }

    /**
     * The view is inflated without a parent first, because populateContent and setupViews look up
     * every child through contentView.
     */
    @Override
    public final View createContentView() {
        this.contentView = getLayoutInflater().inflate(R.layout.activity_content_spendings_tag_detail, null, false);
        populateContent();
        return this.contentView;
    }

    /**
     * Runs once from createContentView and again after each period change. With no output the
     * screen closes. Otherwise the chart and header are rebuilt and the list is filled from one of
     * two sources.
     */
    final void populateContent() {
        if (this.containerOutput != null) {
            prepareChartValues();
            setupViews();
            ((LinearLayout) AppConnectInternal.findViewById(this.contentView, R.id.no_dataContainer)).setVisibility(8);
            this.detailContentLayout.setVisibility(0);
            // A non-empty detailOfProductsList takes precedence. A null productList shows the
            // no-data view. A non-null but empty productList still installs the product adapter,
            // which then shows zero rows.
            if (this.containerOutput.detailOfProductsList != null && this.containerOutput.detailOfProductsList.size() > 0) {
                this.recyclerView.setAdapter(new ProductDetailAdapter(this, (ArrayList) this.containerOutput.detailOfProductsList, new ProductDetailRowFactory()));
            } else if (this.containerOutput.productList == null) {
                showNoData();
            } else {
                this.headerExplanationView.setText(getString(R.string.financial_health_activities_on_this_category_title));
                this.recyclerView.setAdapter(new ProductListAdapter(this, (ArrayList) this.containerOutput.productList, new ProductRowFactory()));
            }
        } else {
            finish();
        }
    }

    /**
     * The lists are cleared first so a rerun after a period change does not append to the old
     * bars. Each timeline entry adds exactly one label and one amount.
     */
    private void prepareChartValues() {
        this.xAxisLabels.clear();
        this.amounts.clear();
        if (!(this.containerOutput.timeIntervalGraph == null || this.containerOutput.timeIntervalGraph.timeline == null)) {
            for (int i = 0; i < this.containerOutput.timeIntervalGraph.timeline.size(); i++) {
                BigDecimal bigDecimal;
                TimeIntervalTimeLine timeIntervalTimeLine = this.containerOutput.timeIntervalGraph.timeline.get(i);
                Time time = timeIntervalTimeLine.time;
                List<Data> data = timeIntervalTimeLine.data;
                // An entry with null or empty data becomes a zero bar. For example, three entries
                // where the second has no data give amounts [a0, 0, a2].
                if (data == null || data.size() <= 0) {
                    new LinkedHashMap().put(new StringBuilder().append(i).toString(), BigDecimal.ZERO);
                    bigDecimal = BigDecimal.ZERO;
                } else {
                    new LinkedHashMap().put(data.get(this.dataIndex).label, new BigDecimal(data.get(this.dataIndex).amount));
                    // The amount is read at dataIndex, so entries with data are expected to hold
                    // at least dataIndex + 1 items.
                    bigDecimal = new BigDecimal(data.get(this.dataIndex).amount);
                }
                // The label comes from the entry's time range duration, reshaped by
                // formatAxisLabel.
                this.xAxisLabels.add(formatAxisLabel(time.range.duration));
                this.amounts.add(bigDecimal);
            }
        }
    }

    // With more than 7 bars the labels are shortened and split onto two lines
    private String formatAxisLabel(String str) {
        // Example with more than seven bars: "Monday\n12" becomes "Mon\n12". "1/4\n12" keeps "1/4"
        // whole because its first line contains a slash.
        if (this.containerOutput.timeIntervalGraph.timeline.size() > 7) {
            String formatted = str;
            int indexOf = str.indexOf("\n");
            // A newline at index 0 skips this branch and falls through to the slash handling
            // below.
            if (indexOf > 0 && indexOf < str.length()) {
                String[] split = str.split("\n");
                if (split != null && split.length >= 2) {
                    String first = split[0];
                    if (first != null) {
                        if (first.indexOf("/") != -1) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(first);
                            stringBuilder.append("\n");
                            stringBuilder.append(split[1]);
                            formatted = stringBuilder.toString();
                        } else if (first.length() >= 3) {
                            StringBuilder stringBuilder2 = new StringBuilder();
                            stringBuilder2.append(first.substring(0, 3));
                            stringBuilder2.append("\n");
                            stringBuilder2.append(split[1]);
                            formatted = stringBuilder2.toString();
                        }
                    }
                }
            } else {
                // Labels with no usable newline are broken after the first slash. "1/4" becomes
                // "1/\n4", and for "1/2/3" only the first two parts are kept, giving "1/\n2".
                indexOf = str.indexOf("/");
                if (indexOf > 0 && indexOf < str.length()) {
                    String[] split2 = str.split("/");
                    if (split2 != null && split2.length >= 2) {
                        StringBuilder stringBuilder3 = new StringBuilder();
                        stringBuilder3.append(split2[0]);
                        stringBuilder3.append("/\n");
                        stringBuilder3.append(split2[1]);
                        formatted = stringBuilder3.toString();
                    }
                }
            }
            return formatted;
        }
        return str;
    }

    /**
     * Old children are removed before the placeholder is added, so repeated calls never stack
     * several no-data views. The chart and list area is hidden.
     */
    private void showNoData() {
        LinearLayout linearLayout = (LinearLayout) AppConnectInternal.findViewById(this.contentView, R.id.no_dataContainer);
        linearLayout.setVisibility(0);
        if (linearLayout.getChildCount() > 0) {
            linearLayout.removeAllViews();
        }
        linearLayout.addView(NoDataViewFactory.create(this, R.drawable.no_data_spending_earning, getResources().getString(R.string.spendings_no_data)));
        this.detailContentLayout.setVisibility(8);
    }

    /**
     * Runs on every populateContent. Views are looked up again each time, and the divider is added
     * only when none exists, so reloads do not stack dividers.
     */
    private View setupViews() {
        this.recyclerView = (RecyclerView) AppConnectInternal.findViewById(this.contentView, R.id.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (this.recyclerView.getItemDecorationCount() == 0) {
            this.recyclerView.addItemDecoration(new DividerItemDecoration(this, true));
        }
        this.detailContentLayout = (LinearLayout) AppConnectInternal.findViewById(this.contentView, R.id.detailContentLayout);
        this.barChart = (CombinedChart) AppConnectInternal.findViewById(this.contentView, R.id.barChart);
        // Turns off bar shadows, pinch zoom and the grid background, and caps value drawing at 60
        // visible values.
        this.barChart.setDrawBarShadow(false);
        this.barChart.getSubtitle().read(false);
        this.barChart.setMaxVisibleValueCount(60);
        this.barChart.setPinchZoom(false);
        this.barChart.setDrawGridBackground(false);
        this.barChart.fromMediaItemList().MediaBrowserCompat$CustomActionResultReceiver(false);
        XAxis xAxis = this.barChart.getRating();
        // The x axis sits at the bottom, with one label per bar and dashed lines in lineColor.
        xAxis.RatingCompat = XAxis.XAxisPosition.BOTTOM;
        xAxis.MediaBrowserCompat$CustomActionResultReceiver(false);
        xAxis.IconCompatParcelizer(1.0f);
        xAxis.RemoteActionCompatParcelizer(this.xAxisLabels.size());
        xAxis.fromMediaDescription = new DashPathEffect(new float[]{this.dashLineLength, this.dashSpaceLength}, 0.0f);
        xAxis.getIconUri = this.lineColor;
        xAxis.read = new DashPathEffect(new float[]{this.dashLineLength, this.dashSpaceLength}, 0.0f);
        xAxis.write = this.lineColor;
        xAxis.read(getResources().getColor(R.color.secondaryTextColor));
        xAxis.IconCompatParcelizer(Typeface.create(this.labelFontFamily, 0));
        xAxis.RemoteActionCompatParcelizer(this.labelTextSize);
        // Maps an x value to a label by truncating it to an int. 2.0 with five labels gives
        // xAxisLabels[2], and 1.7 gives index 1. Negative or too-large indices give an empty
        // label.
        xAxis.MediaBrowserCompat$CustomActionResultReceiver(new a5() {
            @Override
            public final String read(float f) {
                int i = (int) f;
                if (i < 0 || i >= SpendingsTagDetailActivity.this.xAxisLabels.size()) {
                    return "";
                }
                return (String) SpendingsTagDetailActivity.this.xAxisLabels.get(i);
            }
        });
        YAxis yAxis = this.barChart.MediaBrowserCompat$ItemReceiver();
        yAxis.MediaBrowserCompat$CustomActionResultReceiver(6, false);
        // Y-axis labels are formatted amounts drawn outside the chart, using the same dash
        // pattern, colour, font and size as the x axis.
        yAxis.MediaBrowserCompat$CustomActionResultReceiver(new AmountAxisFormatter());
        yAxis.newHeartRating = YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        yAxis.getSubtitle();
        yAxis.write(0.0f);
        yAxis.read(getResources().getColor(R.color.secondaryTextColor));
        yAxis.fromMediaDescription = new DashPathEffect(new float[]{this.dashLineLength, this.dashSpaceLength}, 0.0f);
        yAxis.getIconUri = this.lineColor;
        yAxis.read = new DashPathEffect(new float[]{this.dashLineLength, this.dashSpaceLength}, 0.0f);
        yAxis.write = this.lineColor;
        yAxis.IconCompatParcelizer(Typeface.create(this.labelFontFamily, 0));
        yAxis.RemoteActionCompatParcelizer(this.labelTextSize);
        yAxis.describeContents();
        this.barChart.fromMediaItemList().getMediaId();
        // Installing MultiLineXAxisRenderer is what lets the newlines added by formatAxisLabel
        // draw as two lines. The extra bottom offset comes from a dimension resource.
        this.barChart.setXAxisRenderer(new MultiLineXAxisRenderer(this.barChart.getText(), this.barChart.getRating(), this.barChart.RemoteActionCompatParcelizer(YAxis.AxisDependency.LEFT)));
        this.barChart.setExtraBottomOffset(getResources().getDimensionPixelSize(R.dimen.barchartoffset));
        a$d combinedData = new a$d();
        this.barChart.fromMediaItemList().read(false);
        ArrayList<BarEntry> entries = new ArrayList<>();
        // The bar x value is the list index, which matches the index lookup in the x-axis
        // formatter. BigDecimal.floatValue can round very large or very precise amounts.
        for (int i = 0; i < this.amounts.size(); i++) {
            entries.add(new BarEntry(i, this.amounts.get(i).floatValue()));
        }
        a$$ExternalSyntheticLambda0<BarEntry> dataSet;
        // Only the data set label differs between spendings and earnings.
        if (this.displayingSpendings) {
            dataSet = new $r8$lambda$ibzDPU9j_zAdvXlO4qtWEWADDxo(entries, getResources().getString(R.string.spendings));
        } else {
            dataSet = new $r8$lambda$ibzDPU9j_zAdvXlO4qtWEWADDxo(entries, getResources().getString(R.string.earnings));
        }
        dataSet.MediaMetadataCompat();
        // colorCode must be a colour string that Color.parseColor accepts, otherwise it throws
        // IllegalArgumentException.
        dataSet.MediaBrowserCompat$MediaItem(Color.parseColor(this.tagOutput.colorCode));
        dataSet.getSubtitle();
        ArrayList arrayList = new ArrayList();
        arrayList.add(dataSet);
        $r8$lambda$wbkMygM8n7i436CazYsbib0OFRo barData = new $r8$lambda$wbkMygM8n7i436CazYsbib0OFRo(arrayList);
        barData.getDescription();
        barData.write = 0.9f;
        barData.isBrowsable();
        combinedData.write = barData;
        combinedData.MediaBrowserCompat$MediaItem();
        this.barChart.size().read(false);
        xAxis.write(combinedData.MediaBrowserCompat$ItemReceiver() - 0.25f);
        xAxis.read(combinedData.fromMediaItem() + 0.25f);
        this.barChart.setData(combinedData);
        this.barChart.invalidate();
        // The period dropdown is built only for customer tags.
        if (this.customerTag) {
            setupPeriodDropDown();
        }
        GBTextView gBTextView = (GBTextView) AppConnectInternal.findViewById(this.contentView, R.id.totalAmountTitle);
        GBTextView gBTextView2 = (GBTextView) AppConnectInternal.findViewById(this.contentView, R.id.totalAmountView);
        this.headerExplanationView = (GBTextView) AppConnectInternal.findViewById(this.contentView, R.id.headerExplanation);
        // The plan row appears only when the output carries a spending alert and this is not a
        // customer tag. The alert is copied into the shared tagOutput before the plan view is set
        // up with it.
        if (!(this.containerOutput.spendingAlert == null || this.customerTag)) {
            this.tagOutput.spendingAlert = this.containerOutput.spendingAlert;
            this.myPlansContainer = (MyPlansContainer) AppConnectInternal.findViewById(this.contentView, R.id.myPlanRowItem);
            this.myPlansContainer.setVisibility(0);
            this.myPlansContainer.setupMyPlansView(this.contentView.getContext(), this.tagOutput.spendingAlert, this.tagOutput.tagName, true);
        }
        if (this.displayingSpendings) {
            // The spendings title trims the tag name and uses "" when it is null, while the
            // earnings title passes the name unchanged.
            gBTextView.setText(getResources().getString(R.string.financial_health_total_spendings_title, this.tagOutput.tagName != null ? this.tagOutput.tagName.trim() : ""));
        } else {
            gBTextView.setText(getResources().getString(R.string.financial_health_total_earnings_title, this.tagOutput.tagName));
        }
        String formattedAmount;
        // Customer tags take the total and currency from containerOutput, so they follow the
        // selected period. Other tags show the values carried by tagOutput.
        if (this.customerTag) {
            formattedAmount = AmountFormatter.format(this.containerOutput.totalAmount, "###,###,###,###,##0.00");
            gBTextView2.setText(String.format("%s %s", new Object[]{formattedAmount, this.containerOutput.currency}));
        } else {
            formattedAmount = AmountFormatter.format(this.tagOutput.totalAmount, "###,###,###,###,##0.00");
            gBTextView2.setText(String.format("%s %s", new Object[]{formattedAmount, this.tagOutput.currency}));
        }
        return this.contentView;
    }

    /**
     * Builds one ComboItem per period type and remembers the last one marked selected. When none
     * is selected, the dropdown gets a null item and index 0. Without a periodTypeList no dropdown
     * is shown.
     */
    private void setupPeriodDropDown() {
        if (this.containerOutput.periodTypeList != null) {
            List<ComboItem> arrayList = new ArrayList<>();
            int i = 0;
            ComboItem comboItem = null;
            for (int i2 = 0; i2 < this.containerOutput.periodTypeList.size(); i2++) {
                ComboItem comboItem2 = new ComboItem();
                comboItem2.setDisplayName(this.containerOutput.periodTypeList.get(i2).displayName);
                comboItem2.setDisplayValue(this.containerOutput.periodTypeList.get(i2).displayValue);
                if (this.containerOutput.periodTypeList.get(i2).isSelected()) {
                    comboItem = comboItem2;
                    i = i2;
                }
                comboItem2.setSelectedItem(this.containerOutput.periodTypeList.get(i2).isSelected());
                arrayList.add(comboItem2);
            }
            this.periodDropDown = (DropDown) AppConnectInternal.findViewById(this.contentView, R.id.periodDropDown);
            this.periodDropDown.setVisibility(0);
            this.periodDropDown.setData(arrayList);
            // Selection is set both by item and by index, both taken from the same loop.
            this.periodDropDown.setSelectedItem(comboItem);
            this.periodDropDown.setSelectedItem(i);
            this.periodDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public final void onNothingSelected(AdapterView<?> adapterView) {
                }

                @Override
                public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    String displayValue = SpendingsTagDetailActivity.this.periodDropDown.getSelectedComboItem().getDisplayValue();
                    SpendingsAndEarningsMobileInput spendingsAndEarningsMobileInput = new SpendingsAndEarningsMobileInput();
                    spendingsAndEarningsMobileInput.spendingsActive = false;
                    spendingsAndEarningsMobileInput.tagId = SpendingsTagDetailActivity.this.tagOutput.tagId;
                    spendingsAndEarningsMobileInput.channel = "";
                    spendingsAndEarningsMobileInput.dataType = "";
                    spendingsAndEarningsMobileInput.prodType = "";
                    spendingsAndEarningsMobileInput.startDate = "";
                    spendingsAndEarningsMobileInput.endDate = "";
                    spendingsAndEarningsMobileInput.filteringInput = true;
                    spendingsAndEarningsMobileInput.periodType = displayValue;
                    spendingsAndEarningsMobileInput.productType = "";
                    // The service class follows customerTag: CustomerTagActivityService for
                    // customer tags, TagActivityService otherwise.
                    ViewIdHolder service = !SpendingsTagDetailActivity.this.customerTag ? new TagActivityService() : new CustomerTagActivityService();
                    new PageNavigator(new WeakReference<>(SpendingsTagDetailActivity.this)).callService(spendingsAndEarningsMobileInput, service, new ServiceLauncher.SuccessListener() {
                        @Override
                        public final void onSuccess(BaseOutputBean baseOutputBean) {
                            // On success the new output replaces the old one and the whole screen
                            // is rebuilt. Failures go through the default error handling, with no
                            // extra listener.
                            SpendingsTagDetailActivity.this.containerOutput = (SpendingsAndEarningsTagActivityContainerMobileOutput) baseOutputBean;
                            SpendingsTagDetailActivity.this.populateContent();
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            });
        }
    }

    // Draws x-axis labels that contain a line break on two lines
    public final class MultiLineXAxisRenderer extends utf8 {
        public MultiLineXAxisRenderer(f3 viewPortHandler, XAxis xAxis, e7 transformer) {
            super(viewPortHandler, xAxis, transformer);
        }

        /**
         * Splits the label on newline. The first line is drawn at y and a second line one text
         * height lower, using the renderer's paint. Example: "Mon\n12" draws "Mon" and then "12"
         * below it. Any third line is ignored.
         */
        @Override
        public final void read(Canvas canvas, String label, float x, float y, onLocationChanged anchor, float angle) {
            String[] lines = label.split("\n");
            toJson.MediaBrowserCompat$CustomActionResultReceiver(canvas, lines[0], x, y, this.read, anchor, angle);
            if (lines.length > 1) {
                toJson.MediaBrowserCompat$CustomActionResultReceiver(canvas, lines[1], x, y + this.read.getTextSize(), this.read, anchor, angle);
            }
        }
    }

    /**
     * Caches the five row views once, so bind only sets text, visibility and the click listener.
     */
    final class ProductViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        TextView amountView;
        TextView trxCountView;
        TextView productNameView;
        ImageView arrowImage;
        TextView productNumView;

        public ProductViewHolder(View view, BaseRecyclerViewAdapter.ViewHolderFactory factory, BaseRecyclerViewAdapter.ViewHolder.ItemListener listener, int i) {
            super(view, factory, listener, i);
            this.productNumView = (TextView) AppConnectInternal.findViewById(view, R.id.productNumTextView);
            this.productNameView = (TextView) AppConnectInternal.findViewById(view, R.id.productNameTextView);
            this.amountView = (TextView) AppConnectInternal.findViewById(view, R.id.amountTextView);
            this.trxCountView = (TextView) AppConnectInternal.findViewById(view, R.id.trxCountTextView);
            this.arrowImage = (ImageView) AppConnectInternal.findViewById(view, R.id.arrowImage);
        }

        @Override
        public final void bind(Context context, Object obj, int i, boolean z, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            final SpendingsAndEarningsProductListMobileOutput product = (SpendingsAndEarningsProductListMobileOutput) obj;
            String format;
            if ("A".equals(product.productType)) {
                format = String.format(context.getResources().getString(R.string.financial_health_category_detail_trx_count), new Object[]{product.transactionCount});
                this.trxCountView.setText(format);
                this.productNameView.setText(String.format("%s-%s", new Object[]{String.valueOf(product.unitNum), product.productNum}));
                if (product.accountName == null || "".equals(product.accountName.trim())) {
                    this.productNumView.setText(product.branchName);
                } else {
                    this.productNumView.setText(product.accountName);
                }
                // Spendings show totalOut and earnings show totalIn, with the currency field that
                // matches the row type.
                if (SpendingsTagDetailActivity.this.displayingSpendings) {
                    format = AmountFormatter.format(product.totalOut, "###,###,###,###,##0.00");
                    this.amountView.setText(String.format("%s %s", new Object[]{format, product.accountCurrency}));
                } else {
                    format = AmountFormatter.format(product.totalIn, "###,###,###,###,##0.00");
                    this.amountView.setText(String.format("%s %s", new Object[]{format, product.accountCurrency}));
                }
            } else {
                format = String.format(context.getResources().getString(R.string.financial_health_category_detail_trx_count), new Object[]{product.transactionCount});
                this.trxCountView.setText(format);
                this.productNameView.setText(product.cardName);
                this.productNumView.setText(product.formattedCardNum);
                if (SpendingsTagDetailActivity.this.displayingSpendings) {
                    format = AmountFormatter.format(product.totalOut, "###,###,###,###,##0.00");
                    this.amountView.setText(String.format("%s %s", new Object[]{format, product.currency}));
                } else {
                    format = AmountFormatter.format(product.totalIn, "###,###,###,###,##0.00");
                    this.amountView.setText(String.format("%s %s", new Object[]{format, product.currency}));
                }
            }
            this.arrowImage.setVisibility(0);
            // The click listener is set on every bind, replacing the one from a recycled row. It
            // captures the final product, so a tap always opens the row it was last bound to.
            if (SpendingsTagDetailActivity.this.displayingSpendings) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        SpendingsAndEarningsTagActivityDetailInput spendingsAndEarningsTagActivityDetailInput = new SpendingsAndEarningsTagActivityDetailInput();
                        spendingsAndEarningsTagActivityDetailInput.productValue = product.itemValue;
                        // Spendings send typeFlag "B" with tabType 1. The earnings branch below
                        // sends "A" with tabType 0.
                        spendingsAndEarningsTagActivityDetailInput.typeFlag = "B";
                        spendingsAndEarningsTagActivityDetailInput.tagValue = SpendingsTagDetailActivity.this.tagOutput.tagId;
                        spendingsAndEarningsTagActivityDetailInput.firstCall = true;
                        SpendingsProductDetailCustomInitializationParams spendingsProductDetailCustomInitializationParams = new SpendingsProductDetailCustomInitializationParams();
                        spendingsProductDetailCustomInitializationParams.selectedProduct = product;
                        spendingsProductDetailCustomInitializationParams.selectedTag = SpendingsTagDetailActivity.this.tagOutput;
                        spendingsProductDetailCustomInitializationParams.tagEnabled = SpendingsTagDetailActivity.this.customerTag;
                        spendingsProductDetailCustomInitializationParams.tabType = 1;
                        // Customer tags open the customer tag product detail route; other tags
                        // open the plain product detail route. Both pass the same input and
                        // params.
                        if (SpendingsTagDetailActivity.this.customerTag) {
                            new PageNavigator(new WeakReference<>(SpendingsTagDetailActivity.this)).openPage("cs//spendings/customertagproductdetail", spendingsAndEarningsTagActivityDetailInput, spendingsProductDetailCustomInitializationParams);
                        } else {
                            new PageNavigator(new WeakReference<>(SpendingsTagDetailActivity.this)).openPage("cs//spendings/productdetail", spendingsAndEarningsTagActivityDetailInput, spendingsProductDetailCustomInitializationParams);
                        }
                    }
                });
            } else {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        SpendingsAndEarningsTagActivityDetailInput spendingsAndEarningsTagActivityDetailInput = new SpendingsAndEarningsTagActivityDetailInput();
                        spendingsAndEarningsTagActivityDetailInput.productValue = product.itemValue;
                        spendingsAndEarningsTagActivityDetailInput.typeFlag = "A";
                        spendingsAndEarningsTagActivityDetailInput.tagValue = SpendingsTagDetailActivity.this.tagOutput.tagId;
                        spendingsAndEarningsTagActivityDetailInput.firstCall = true;
                        SpendingsProductDetailCustomInitializationParams spendingsProductDetailCustomInitializationParams = new SpendingsProductDetailCustomInitializationParams();
                        spendingsProductDetailCustomInitializationParams.selectedProduct = product;
                        spendingsProductDetailCustomInitializationParams.selectedTag = SpendingsTagDetailActivity.this.tagOutput;
                        spendingsProductDetailCustomInitializationParams.tagEnabled = SpendingsTagDetailActivity.this.customerTag;
                        spendingsProductDetailCustomInitializationParams.tabType = 0;
                        if (SpendingsTagDetailActivity.this.customerTag) {
                            new PageNavigator(new WeakReference<>(SpendingsTagDetailActivity.this)).openPage("cs//spendings/customertagproductdetail", spendingsAndEarningsTagActivityDetailInput, spendingsProductDetailCustomInitializationParams);
                        } else {
                            new PageNavigator(new WeakReference<>(SpendingsTagDetailActivity.this)).openPage("cs//spendings/productdetail", spendingsAndEarningsTagActivityDetailInput, spendingsProductDetailCustomInitializationParams);
                        }
                    }
                });
            }
        }
    }

    /**
     * Wraps productList with ProductRowFactory, so every row uses the tag detail layout and
     * ProductViewHolder.
     */
    final class ProductListAdapter extends BaseRecyclerViewAdapter {
        public ProductListAdapter(Context context, ArrayList<SpendingsAndEarningsProductListMobileOutput> arrayList, ProductRowFactory rowFactory) {
            super(context, rowFactory, arrayList);
        }
    }

    /**
     * Formats y-axis values through BigDecimal.valueOf(double) with a grouped two-decimal pattern,
     * the same pattern used for totals and row amounts.
     */
    final class AmountAxisFormatter extends a5 {
        private AmountAxisFormatter() {
        }

        @Override
        public final String read(float f) {
            return AmountFormatter.format(BigDecimal.valueOf((double) f), "###,###,###,###,##0.00");
        }
    }

    final class ProductRowFactory extends BaseRecyclerViewAdapter.ViewHolderFactory {
        private ProductRowFactory() {
        }

        /**
         * Every view type gets the same row layout, so the viewType argument only passes through
         * to the holder.
         */
        @Override
        public final int getLayoutId(int viewType) {
            return R.layout.row_type_spendings_tag_detail;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createViewHolder(View view, BaseRecyclerViewAdapter.ViewHolderFactory factory, int viewType, BaseRecyclerViewAdapter.ViewHolder.ItemListener listener) {
            return new ProductViewHolder(view, factory, listener, viewType);
        }
    }
}
