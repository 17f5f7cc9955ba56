/*
 * Shows a spending-versus-earning screen whose pager holds a bar graph of each period's earnings
 * and spendings, a table of totals and a point graph of each period's net result; on tablets the
 * pager holds only the two graphs. A saved output bean comes in through applySavedData, and
 * onLayoutReady loads the static series labels and passes that bean to displayOutput.
 * displayOutput either fills the graphs and table or shows the no-data view. Picking a period type
 * in the drop-down asks the service for a new output and sends the result back through
 * displayOutput, which makes it the one place where the views are refreshed.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DropDown;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.spendingsandearnings.SpendingsAndEarningsOvertimeMobileInput;
import com.solrotro.pfm.output.common.Data;
import com.solrotro.pfm.output.common.TimeIntervalTimeLine;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsOvertimeMobileOutput;
import com.solrotro.widget.graph.BarGraphView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.core.ComboItemMapper;
import app.core.LabelFormatter;
import app.core.NoDataViews;
import app.core.NumberFormatter;
import app.core.PointGraphView;
import app.core.PreferenceStore2;
import app.core.ScreenUtils;
import app.core.SpendingsAndEarningsOvertimeService;
import app.core.AccountDetailNavigator;

public class SpendingEarningComparisonActivity extends BaseAppStepActivity {
    /**
     * Created once in createContentView and reused; displayOutput resets it and adds one series
     * per timeline entry, so it must exist before any output is displayed.
     */
    private BarGraphView barGraphView;
    /**
     * Summary table inflated in createContentView; on phones it is also page 1 of the pager, and
     * displayOutput re-adds it to detailContainer whenever it is refreshed.
     */
    private LinearLayout tableLayout;
    private ViewPager viewPager;
    private View contentView;
    /**
     * Output currently shown, first set from the saved state and then replaced by each result that
     * displayOutput receives.
     */
    private SpendingsAndEarningsOvertimeMobileOutput spendingOutput;
    private SpendingPagerAdapter pagerAdapter;
    /**
     * Static labels shared by all instances, assigned in onLayoutReady before the first
     * displayOutput; they are used as series keys, so a null label would turn into a null map key.
     */
    private static String earningLabel;
    private static String spendingLabel;
    private LinearLayout detailContainer;
    private PointGraphView comparisonGraphView;
    private View noDataView;
    /**
     * Drop-down entries built from the first output that carries a period list; their list indices
     * match the drop-down positions passed to onItemSelected.
     */
    private List<ComboItem> periodTypeItems = null;
    /**
     * Display value of the chosen period type; it is null until the user picks one, and it is
     * passed both to the service request and to the short-label formatter.
     */
    private String selectedPeriodType;
    private DropDown periodDropDown;
    ImageView barIcon;
    ImageView listIcon;
    ImageView lineIcon;

    /**
     * Supplies the pager pages from the activity's existing view fields instead of creating new
     * views, so every page is a view object that already exists.
     */
    final class SpendingPagerAdapter extends PagerAdapter {
        SpendingsAndEarningsOvertimeMobileOutput output;

        public SpendingPagerAdapter(SpendingsAndEarningsOvertimeMobileOutput output) { this.output = output; }

        /**
         * Phones get three pages (bar, table, line) and tablets get two, which matches the
         * positions handled in instantiateItem.
         */
        public int getCount() { if(GBApplication.isTablet())
                                    return 2;

                                return 3; }

        /**
         * Identity check works because instantiateItem returns the page view itself as the key
         * object.
         */
        public boolean isViewFromObject(View arg0, Object arg1) { return arg0 == arg1; }

        public void startUpdate(ViewGroup arg0) {}

        /**
         * Adds the chosen view to the pager and returns that same view as the page key; a position
         * with no view returns null and adds nothing.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            View v = null;
            if(!GBApplication.isTablet()) {
                if(position == 0)
                    v = barGraphView;
                else if(position == 1)
                    v = tableLayout;
                else if(position == 2)
                    v = comparisonGraphView;
            }
            else{
                // On tablets, position 0 is the bar graph and position 1 is the comparison graph,
                // because position+1 equals 2 only when position is 1.
                if(position == 0)
                     v = barGraphView;
                else if((position+1) == 2) {
                    v=comparisonGraphView;
                }
            }
            if (v != null)
                ((ViewPager) container).addView(v);
            return v;
        }

        /**
         * Removes the page view on destruction; the view object stays in its field and can be
         * added again later.
         */
        public void destroyItem(ViewGroup container, int position, Object object) { ((ViewPager) container).removeView((View) object); }

        public void finishUpdate(ViewGroup arg0) {}

        public void restoreState(Parcelable arg0, ClassLoader arg1) {}

        /**
         * Returning null means the pager keeps no adapter state across restores.
         */
        public Parcelable saveState() { return null; }
    }

    /**
     * Turns off the virtual assistant before delegating, so the base initialisation already sees
     * it as unavailable.
     */
    public final void initFromBundle(Bundle args) {
        super.virtualAssistantAvailable = false;
        super.initFromBundle(args);
    }

    /**
     * Keeps only the old state and ignores currentState; the cast throws if the saved bean is of
     * another type, and the value is not drawn until onLayoutReady.
     */
    public final void applySavedData(BaseOutputBean oldState, BaseOutputBean currentState) {
        spendingOutput = (SpendingsAndEarningsOvertimeMobileOutput) oldState;
    }

    public final String getCustomTitle() { return getResources().getString(R.string.spendingAndEarningComparison); }

    /**
     * Each refresh sits in its own try block and any Throwable is swallowed, so a failure in one
     * graph, or a graph that is still null, does not stop the other graph from refreshing.
     */
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        try {
            comparisonGraphView.refreshIfNeeded();
        } catch (Throwable th) {
        }

        try {
            barGraphView.refreshIfNeeded();

        } catch (Throwable t) {

        }

    }

    /**
     * Locks the orientation to the value held in an integer resource.
     */
    public final void onBundleReady(Bundle savedInstanceState) {
        ScreenUtils.setScreenOrientation(this, getResources().getInteger(R.integer.landscape_orientation));
    }

    /**
     * Labels are loaded before displayOutput because it uses them as series keys for both graphs.
     */
    protected final void onLayoutReady(Bundle instanceState) {
        super.onLayoutReady(instanceState);
        earningLabel = getResources().getString(R.string.earnings);
        spendingLabel = getResources().getString(R.string.spendings);
        displayOutput(spendingOutput);
    }

    public final View createContentView() {
        // The bar graph shows every value in its bubble along with its tag; "TL" is only the first
        // symbol, and displayOutput replaces it with the output's currency.
        barGraphView = new BarGraphView(this);
        barGraphView.setVerticalSeperatorEnabled(true);
        barGraphView.setGraphType(BarGraphView.GraphType.VERTICAL_BAR);
        barGraphView.setGraphSymbol("TL");
        barGraphView.setShowAllDataOnBubble(true);
        barGraphView.setShowTagOnBubble(true);
        // The line graph shows all values in its bubble but without tags, since each of its series
        // holds only a single net entry.
        comparisonGraphView = new PointGraphView(this);
        comparisonGraphView.setVerticalSeperatorEnabled(true);
        comparisonGraphView.setGraphSymbol("TL");
        comparisonGraphView.setShowAllDataOnBubble(true);
        comparisonGraphView.setShowTagOnBubble(false);
        tableLayout = new LinearLayout(this);
        // After inflating the table, its four amount fields start at zero with "TL", so the table
        // is filled even before any output arrives.
        View.inflate(this, R.layout.spending_earning_comparison_list_layout, tableLayout);
        ((TextView) tableLayout.findViewById(R.id.tableContainer).findViewById(R.id.spendingTable_totalAmount)).setText(NumberFormatter.format(BigDecimal.ZERO, "###,###,###,###,##0.00") + " " + "TL");
        ((TextView) tableLayout.findViewById(R.id.tableContainer).findViewById(R.id.spendingTable).findViewById(R.id.spendingTable_maxAmount)).setText(NumberFormatter.format(BigDecimal.ZERO, "###,###,###,###,##0.00") + " " + "TL");
        ((TextView) tableLayout.findViewById(R.id.tableContainer).findViewById(R.id.spendingTable).findViewById(R.id.spendingTable_minAmount)).setText(NumberFormatter.format(BigDecimal.ZERO, "###,###,###,###,##0.00") + " " + "TL");
        ((TextView) tableLayout.findViewById(R.id.tableContainer).findViewById(R.id.earningTable).findViewById(R.id.earningTable_totalAmount)).setText(NumberFormatter.format(BigDecimal.ZERO, "###,###,###,###,##0.00") + " " + "TL");
        // Both titles are upper-cased using the locale stored in the "languagePref" preference,
        // which defaults to "tr" when the preference is empty; in the Turkish locale a lowercase i
        // becomes a dotted capital İ, so the locale changes the result.
        TextView titleView;
        if (tableLayout.findViewById(R.id.tableContainer).findViewById(R.id.spendingTitleTextView) != null) {
            titleView = (TextView) tableLayout.findViewById(R.id.tableContainer).findViewById(R.id.spendingTitleTextView);
            String str = getResources().getString(2131105048);
            String language = PreferenceStore2.getString3(this, "languagePref");
            titleView.setText(str.toUpperCase(new Locale(TextUtils.isEmpty(language) ? "tr" : language)));
        }
        if (tableLayout.findViewById(R.id.tableContainer).findViewById(R.id.earningTitleTextView) != null) {
            titleView = (TextView) tableLayout.findViewById(R.id.tableContainer).findViewById(R.id.earningTitleTextView);
            String earningTitle = getResources().getString(2131101419);
            String earningLanguage = PreferenceStore2.getString3(this, "languagePref");
            titleView.setText(earningTitle.toUpperCase(new Locale(TextUtils.isEmpty(earningLanguage) ? "tr" : earningLanguage)));
        }
        // The root is kept in contentView as well, because the period drop-down is looked up from
        // that field further down.
        View rootView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_content_spending_earning_comparison, null);
        contentView = rootView;
        barIcon = (ImageView) rootView.findViewById(R.id.footerPartitionBarIcon);
        listIcon = (ImageView) rootView.findViewById(R.id.footerPartitionListIcon);
        lineIcon = (ImageView) rootView.findViewById(R.id.footerPartitionLineIcon);
        // Icon clicks are wired only when all three footer icons exist in the inflated layout;
        // each click jumps to the matching pager page.
        if (barIcon != null && listIcon != null && lineIcon != null) {
            barIcon.setImageResource(R.drawable.view_type_bar_active_icon);
            listIcon.setImageResource(R.drawable.view_type_list_icon);
            lineIcon.setImageResource(R.drawable.view_type_line_icon);
            barIcon.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    viewPager.setCurrentItem(0);
                }
            });
            listIcon.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    viewPager.setCurrentItem(1);
                }
            });
            lineIcon.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    viewPager.setCurrentItem(2);
                }
            });
        }

        viewPager = (ViewPager)rootView.findViewById(R.id.view_pager);
        pagerAdapter = new SpendingPagerAdapter(spendingOutput);
        viewPager.setAdapter(pagerAdapter);
        // The listener reads getCurrentItem instead of the position argument to choose the icons,
        // and it updates icons only on phones.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            public void onPageScrollStateChanged(int state) {}
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            public void onPageSelected(int position) {
                int cp = viewPager.getCurrentItem();
                if(!GBApplication.isTablet()) {
                    if (cp == 0) {
                        barIcon.setImageResource(R.drawable.view_type_bar_active_icon);
                        listIcon.setImageResource(R.drawable.view_type_list_icon);
                        lineIcon.setImageResource(R.drawable.view_type_line_icon);
                    } else if (cp == 1) {
                        barIcon.setImageResource(R.drawable.view_type_bar_icon);
                        listIcon.setImageResource(R.drawable.view_type_list_active_icon);
                        lineIcon.setImageResource(R.drawable.view_type_line_icon);
                    } else if (cp == 2) {
                        barIcon.setImageResource(R.drawable.view_type_bar_icon);
                        listIcon.setImageResource(R.drawable.view_type_list_icon);
                        lineIcon.setImageResource(R.drawable.view_type_line_active_icon);
                    } else {
                        barIcon.setImageResource(R.drawable.view_type_bar_unavailable_icon);
                        listIcon.setImageResource(R.drawable.view_type_bar_unavailable_icon);
                        lineIcon.setImageResource(R.drawable.view_type_line_unavailale_icon);
                    }
                }
                // Pages 0 and 1 share the spending header title, page 2 uses the comparison title,
                // and any other index falls back to the combined comparison title.
                if(position==0 || position==1) {
                    setHeaderTitle(getResources().getString(R.string.pfm_spending_tabbar_view));
                } else if(position==2) {
                    setHeaderTitle(getResources().getString(R.string.pfm_comparison_tabbar));
                } else {
                    setHeaderTitle(getResources().getString(R.string.pfm_spendingAndEarningComparison_tabbar));
                }
            }});

        // The no-data view fills noDataLayout, and displayOutput shows or hides it depending on
        // whether the output has anything to draw.
        noDataView = NoDataViews.createNoData(this, R.drawable.effects_icon, R.string.no_spending_and_earnings_comparison_record_were_found_dto);
        detailContainer = (LinearLayout) rootView.findViewById(R.id.detailContainer);
        ViewGroup noDataLayout = (ViewGroup) rootView.findViewById(R.id.noDataLayout);
        noDataLayout.addView(noDataView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.setVisibility(View.VISIBLE);
        // Looked up only if it is not set yet, so a drop-down that already exists keeps its
        // listener and items.
        if (periodDropDown == null) {
            periodDropDown = (DropDown) contentView.findViewById(R.id.periodTypeDropDown);
        }
        return rootView;
    }

    // True unless some timeline entry has a non-negative amount in its first two data points
    private static boolean isEmptyOutput(SpendingsAndEarningsOvertimeMobileOutput output) {
        // A null output counts as empty, and so does a missing graph, a null timeline or an empty
        // timeline.
        if (output == null) { return true; }
        List<TimeIntervalTimeLine> timeLineList = output.timeIntervalGraph != null ? output.timeIntervalGraph.timeline : null;
        if (timeLineList != null && timeLineList.size() > 0) {
            for (int i = 0; i < timeLineList.size(); i++) {
                List<Data> data = output.timeIntervalGraph.timeline.get(i).data;
                // Entries with fewer than two data points are skipped, so they can never make the
                // output non-empty.
                if (data != null && data.size() >= 2) {
                    BigDecimal amountA = new BigDecimal(data.get(0).amount);
                    BigDecimal amountB = new BigDecimal(data.get(1).amount);
                    // compareTo never returns -1 for a value at or above zero; for example,
                    // amounts 0 and -40 make the output non-empty, while -5 and -3 in every entry
                    // leave it empty.
                    if (amountA.compareTo(BigDecimal.ZERO) != -1 || amountB.compareTo(BigDecimal.ZERO) != -1) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public final int getBackgroundColor() { return -1; }

    public final String getDefaultTitle() { return  getResources().getString(R.string.pfm_spending_tabbar_view); }


    public final int getBackgroundResId() { return R.drawable.spendings_header; }

    /**
     * Every view refresh goes through here: from onLayoutReady with the saved output, and from the
     * drop-down's service callback with new results. It dereferences views built in
     * createContentView. A null output leaves everything as it is, except that the pager is made
     * visible.
     */
    private void displayOutput(SpendingsAndEarningsOvertimeMobileOutput output) {
        spendingOutput = output;
        viewPager.setVisibility(View.VISIBLE);
        if (output != null) {
            // The drop-down is filled only once, when it has no items yet, so later filtered
            // results do not reset the list the user picked from.
            if(output.periodTypeList!=null && periodDropDown.items ==null) {
                periodTypeItems = ComboItemMapper.toComboItems(output.periodTypeList);
                if (periodDropDown != null) {
                    periodDropDown.setData(periodTypeItems);
                }
                setupPeriodDropDown();
            }
            // Both graphs are cleared before series are added, so results from repeated calls do
            // not pile up.
            barGraphView.reset();
            comparisonGraphView.reset();
            // Data is shown only when at least one total is strictly positive and isEmptyOutput
            // finds a usable amount; for example, a spending total of 0 with earnings of 250 and
            // one entry at 250 passes, while totals of 0 and null always go to the no-data branch.
            if (((output.spendingsTotalAmount != null && BigDecimal.ZERO.compareTo(output.spendingsTotalAmount) < 0) ||
                    (output.earningsTotalAmount != null && BigDecimal.ZERO.compareTo(output.earningsTotalAmount) < 0))
                    && !isEmptyOutput(output)) {
                viewPager.setEnabled(true);
                viewPager.setVisibility(View.VISIBLE);
                // The no-data layout is looked up through the activity and hidden only if it is
                // found.
                View noDataLayout = findViewById(R.id.noDataLayout);
                if (noDataLayout != null) {
                    noDataLayout.setVisibility(View.GONE);
                }
                if (output != null) {
                    ((TextView) tableLayout.findViewById(R.id.tableContainer).findViewById(R.id.spendingTable).findViewById(R.id.spendingTable_totalAmount)).setText(NumberFormatter.format(output.spendingsTotalAmount, "###,###,###,###,##0.00") + " " + output.currency);
                    ((TextView) tableLayout.findViewById(R.id.tableContainer).findViewById(R.id.spendingTable).findViewById(R.id.spendingTable_maxAmount)).setText(NumberFormatter.format(output.maxTrxAmount, "###,###,###,###,##0.00") + " " + output.currency);
                    ((TextView) tableLayout.findViewById(R.id.tableContainer).findViewById(R.id.spendingTable).findViewById(R.id.spendingTable_minAmount)).setText(NumberFormatter.format(output.minTrxAmount, "###,###,###,###,##0.00") + " " + output.currency);
                    ((TextView) tableLayout.findViewById(R.id.tableContainer).findViewById(R.id.earningTable).findViewById(R.id.earningTable_totalAmount)).setText(NumberFormatter.format(output.earningsTotalAmount, "###,###,###,###,##0.00") + " " + output.currency);
                }
                // One series is built per timeline entry that has data: the bar series holds
                // earnings and spendings, and the comparison series holds their difference.
                if (output != null && output.timeIntervalGraph != null && output.timeIntervalGraph.timeline != null) {
                    for (int i = 0; i < output.timeIntervalGraph.timeline.size(); i++) {
                        TimeIntervalTimeLine timeLine = output.timeIntervalGraph.timeline.get(i);
                        List<Data> data = timeLine.data;
                        if (data != null) {
                            // LinkedHashMap keeps the insertion order, so within a bar series the
                            // earnings bar always comes before the spendings bar.
                            Map<String, BigDecimal> dataMap1 = new LinkedHashMap<>();
                            Map<String, BigDecimal> dataMap2 = new LinkedHashMap<>();
                            BigDecimal total = BigDecimal.ZERO;
                            // Only the first data point flagged "A" is used as earnings and the
                            // loop stops there; every point visited before it is still turned into
                            // a BigDecimal, so any of them can throw if its amount does not parse.
                            for (int a = 0; a < data.size(); a++) {
                                Data d = data.get(a);
                                BigDecimal eVal = new BigDecimal(d.amount);
                                if ("A".equals(d.typeFlag)) {
                                    dataMap1.put(earningLabel, eVal);
                                    total = total.add(eVal);
                                    break;
                                }
                            }
                            // Only the first point flagged "B" is used as spending and is
                            // subtracted from the earnings; an entry with no "A" point gives a
                            // total of just minus the spending.
                            for (int a = 0; a < data.size(); a++) {
                                Data d = data.get(a);
                                BigDecimal sVal = new BigDecimal(d.amount);
                                if ("B".equals(d.typeFlag)) {
                                    dataMap1.put(spendingLabel, sVal);
                                    total = total.subtract(sVal);
                                    break;
                                }
                            }
                            // The single net value is stored under the spending label when it is
                            // negative and under the earning label otherwise, keeping its sign;
                            // for example, earnings 1500 and spending 2000 give -500 under the
                            // spending label, and 0 goes under the earning label.
                            if (total.compareTo(BigDecimal.ZERO) < 0) {
                                dataMap2.put(spendingLabel, total);
                            } else {
                                dataMap2.put(earningLabel, total);
                            }
                            // The series label comes from the entry's range duration and the
                            // chosen period type, which is null before the user makes a selection.
                            String label = LabelFormatter.formatShortLabel(timeLine.time.range.duration, this.selectedPeriodType);
                            comparisonGraphView.addSeries(label, dataMap2);
                            barGraphView.addSeries(label, dataMap1);
                        }
                    }
                }

                // The "TL" symbol set at creation is replaced by the output's currency before the
                // graphs redraw.
                comparisonGraphView.setGraphSymbol(output.currency);
                barGraphView.setGraphSymbol(output.currency);
                barGraphView.invalidate();
                comparisonGraphView.invalidate();
                // The table is detached from any earlier content, given full-size layout params
                // and placed into the detail container each time data is shown.
                if (tableLayout != null && detailContainer != null) {
                    detailContainer.removeAllViews();
                    tableLayout.invalidate();
                    tableLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    detailContainer.addView(tableLayout);
                }
            } else {
                // No-data branch: the pager is sent back to page 0, disabled and hidden, and on
                // tablets it is removed from layout entirely.
                findViewById(R.id.noDataLayout).setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(0);
                viewPager.setEnabled(false);
                viewPager.setVisibility(View.INVISIBLE);
                if (GBApplication.isTablet()) {
                    viewPager.setVisibility(View.GONE);
                }

                // Only tablets reset the table amounts to zero in "TL" and re-add the table; on
                // phones the table keeps its last values.
                if (GBApplication.isTablet()) {
                    if (tableLayout != null && detailContainer != null) {
                        if (GBApplication.isTablet()) {
                            ((TextView) tableLayout.findViewById(R.id.tableContainer).findViewById(R.id.spendingTable_totalAmount)).setText(NumberFormatter.format(BigDecimal.ZERO, "###,###,###,###,##0.00") + " " + "TL");
                            ((TextView) tableLayout.findViewById(R.id.tableContainer).findViewById(R.id.spendingTable).findViewById(R.id.spendingTable_maxAmount)).setText(NumberFormatter.format(BigDecimal.ZERO, "###,###,###,###,##0.00") + " " + "TL");
                            ((TextView) tableLayout.findViewById(R.id.tableContainer).findViewById(R.id.spendingTable).findViewById(R.id.spendingTable_minAmount)).setText(NumberFormatter.format(BigDecimal.ZERO, "###,###,###,###,##0.00") + " " + "TL");
                            ((TextView) tableLayout.findViewById(R.id.tableContainer).findViewById(R.id.earningTable).findViewById(R.id.earningTable_totalAmount)).setText(NumberFormatter.format(BigDecimal.ZERO, "###,###,###,###,##0.00") + " " + "TL");

                            detailContainer.removeAllViews();
                            tableLayout.invalidate();
                            tableLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            detailContainer.addView(tableLayout);
                        }
                    }
                }
            }
        }
    }

    /**
     * Installs the selection listener after the items have been set; each selection sends a new
     * filtered request whose result is drawn through displayOutput.
     */
    private void setupPeriodDropDown() {
        if (periodDropDown != null) {
            periodDropDown.setPrompt(getResources().getString(R.string.select_a_period_type_dto));
            periodDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The selected flag is cleared on every item first, so exactly one item is
                    // marked as selected afterwards.
                    for (ComboItem item : periodTypeItems) {
                        item.setSelectedItem(false);
                    }
                    final ComboItem selectedItem = periodTypeItems.get(position);
                    selectedPeriodType = selectedItem.getDisplayValue();
                    selectedItem.setSelectedItem(true);
                    // The request is marked as filtering and carries the period type's display
                    // value, which is also the value later used for label formatting.
                    SpendingsAndEarningsOvertimeMobileInput additionalInfoInput = new SpendingsAndEarningsOvertimeMobileInput();
                    additionalInfoInput.filteringInput = true;
                    additionalInfoInput.periodType= selectedPeriodType;
                    // The activity is passed through a weak reference, so a pending request does
                    // not keep it alive by itself.
                    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(SpendingEarningComparisonActivity.this));
                    launcher.launch(additionalInfoInput, new SpendingsAndEarningsOvertimeService(), new ServiceLauncher.SuccessCallback() {

                        // The result is cast to the comparison output type and replaces the
                        // current display; a failed request skips this callback and is handled by
                        // the default error behaviour.
                        public void onSuccess(BaseOutputBean result) {
                            displayOutput((SpendingsAndEarningsOvertimeMobileOutput) result);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }

                public void onNothingSelected(AdapterView<?> adapterView) { }
            });
        }
    }
}
