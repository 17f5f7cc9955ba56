/*
 * Shows a two-tab screen of earnings and spendings, where each tab holds a pager with a list page
 * and a pie chart page built from the current SpendingsAndEarningsContainerMobileOutput. The
 * output arrives through applySavedData or from the service call that either drop-down fires. Each
 * new result goes through updateOutput, which rebuilds the pager pages for the selected tab. Tab
 * changes, page swipes and drop-down results all end in onFirmActivitiesClicked, which restyles
 * the two page labels, and tab and page changes also call onAdditionalInfoClicked, which reports
 * the tab and page pair to analytics. Tapping a list row or the pie footer opens a detail step for
 * that tag, and the COMPARE header button offers comparison screens.
 */
package com.solrotro.pfm.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.SpendingEarningComparisonPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.SpendingEarningDetailPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DropDown;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.spendingsandearnings.SpendingsAndEarningsMobileInput;
import com.solrotro.pfm.input.spendingsandearnings.SpendingsAndEarningsOvertimeMobileInput;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsContainerMobileOutput;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsListItemMobileOutput;
import com.solrotro.widget.graph.PieGraph;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.core.AnalyticsTracker;
import app.core.AppPreferences;
import app.core.ChartPalettes;
import app.core.ComboItemMapper;
import app.core.ComboPickerDialog;
import app.core.NumberFormatter;
import app.core.SessionManager;
import app.core.SpendingsProgressAdapter;
import app.core.SpendingsAndEarningsMobileServiceTask;
import app.core.TransactionLauncher;

/**
 * The activity is itself the row click listener, so onItemClick can turn a tapped row index into a
 * detail request through onInputChanged.
 */
public class SpendingEarningTabActivity extends BaseAppStepActivity implements BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener {
    /**
     * Label that moves the pager to page 0, the list; onFirmActivitiesClicked swaps its icon and
     * text color to show whether page 0 is current.
     */
    private TextView listTabTextView;
    /**
     * Label that moves the pager to page 1, the pie chart, restyled the same way as the list
     * label.
     */
    private TextView pieTabTextView;
    /**
     * Holds one or two pages for the selected tab; its adapter is attached lazily by the first
     * updateOutput call, not when the pager is found.
     */
    private ViewPager viewPager;
    /**
     * Period filter; its selected item feeds the refresh request, the detail request and the date
     * footer of the pie page.
     */
    DropDown periodTypeDropDown;
    /**
     * Combo items mapped from output.periodTypeList when the content view is created.
     */
    private List<ComboItem> periodTypeItems;
    /**
     * Product type filter; its selection is sent together with the period selection in every
     * refresh request.
     */
    DropDown productTypeDropDown;
    private List<ComboItem> productTypeItems;
    /**
     * Tab to select when the content view is built: 0 for the first tab added (earningsTitle),
     * anything else for the second (spendingsTitle). Set from the "SELECTED_TAB" bundle key, from
     * saved parameters, or in onConfigurationChanged.
     */
    private int selectedTab;
    /**
     * Pager page last selected, 0 for the list and 1 for the pie; it is applied to the pager only
     * when the adapter is first attached, and it also picks the analytics label.
     */
    private int selectedPage;
    /**
     * Labels for the compare picker; the chosen position 0, 1 or 2 decides which comparison screen
     * opens.
     */
    private String[] compareOptions;
    /**
     * Graph of the most recently built pie page; it is replaced every time page 1 is instantiated
     * and stays null until a pie page has been built.
     */
    private PieGraph pieGraph;
    /**
     * Remembered pie selection of the spendingsTitle tab: onConfigurationChanged writes that tab's
     * selection here and instantiateItem reads it back for the same tab.
     */
    private int earningsPieIndex;
    /**
     * Remembered pie selection of the earningsTitle tab, written and read the same crossed way as
     * earningsPieIndex.
     */
    private int spendingsPieIndex;
    /**
     * Last result shown; every page is built from it, and a null value makes the pager show only
     * the no-data view.
     */
    protected SpendingsAndEarningsContainerMobileOutput output;

    /**
     * One inflated header-plus-list view reused both as the list page and as the no-data page.
     * Because it is a single view, the pager must not hold it twice; getCount returns 1 whenever
     * the list is empty or output is null, and with two pages only page 0 uses it.
     */
    View contentView6;

    /**
     * Starts on the first tab and the list page with no remembered pie selection; compareOptions
     * stays null until createContentView loads it.
     */
    public SpendingEarningTabActivity() {
        selectedTab = 0;
        selectedPage = 0;
        compareOptions = null;
        earningsPieIndex = 0;
        spendingsPieIndex = 0;
    }

    /**
     * Returns true so the base activity treats this screen as tabbed; the two tabs themselves are
     * added in createContentView.
     */
    @Override
    protected final boolean hasTabLayout() {
        return true;
    }

    @Override
    protected final void onTabChanged(final String tabTitle, final int position) {
        // After the base handles the switch, the unchanged output is passed to updateOutput so the
        // pager rebuilds its pages for the newly selected tab's list, since getItemPosition forces
        // every page to be recreated; the analytics call then reports the new tab and page pair.
        super.onTabChanged(tabTitle, position);
        updateOutput(output);
        this.onAdditionalInfoClicked();
    }

    /**
     * Builds the analytics screen name from the tab index and the pager page: the first part is a
     * per-tab string resource and the second a per-page one. For example tab 1 on page 0 sends the
     * caller page name, " : ", the tab-1 string, " : " and the page-0 string. Any other pair
     * leaves str empty, so only the caller name followed by " : " is sent.
     */
    private void onAdditionalInfoClicked() {
        String str = "";
        if (this.getSelectedTabIndex() == 0 && selectedPage == 0) {
            str = this.getResources().getString(2131103622) + " : " + this.getResources().getString(2131103764);
        } else if (this.getSelectedTabIndex() == 0 && selectedPage == 1) {
            str = this.getResources().getString(2131103622) + " : " + this.getResources().getString(2131103697);
        } else if (this.getSelectedTabIndex() == 1 && selectedPage == 0) {
            str = this.getResources().getString(2131104073) + " : " + this.getResources().getString(2131103764);
        } else if (this.getSelectedTabIndex() == 1 && selectedPage == 1) {
            str = this.getResources().getString(2131104073) + " : " + this.getResources().getString(2131103697);
        }
        AnalyticsTracker.trackScreen(SpendingEarningTabActivity.this, getPageNameWithCaller() + " : " + str);
    }

    @Override
    public final void initFromBundle(final Bundle bundle) {
        // Cleared before calling super so the flag is already false when super.initFromBundle
        // runs.
        this.needChangeKey = false;
        super.initFromBundle(bundle);
        // Bundle.getInt returns 0 when the key is absent, so a bundle without "SELECTED_TAB" falls
        // back to the first tab.
        if (bundle != null) {
            this.selectedTab = bundle.getInt("SELECTED_TAB");
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the tab that is actually showing rather than the selectedTab field, which is only
        // updated at creation, restore and configuration change.
        bundle.putInt("SELECTED_TAB", this.getSelectedTabIndex());
    }


    @Override
    public final void applySavedData(final BaseOutputBean saveInstanceState, final BaseOutputBean initialParameters) {
        // createContentView reads output.periodTypeList and output.productTypeList, so output
        // needs to be set here before the content view is built.
        this.output = (SpendingsAndEarningsContainerMobileOutput) saveInstanceState;
        final SpendingEarningComparisonPageInitializationParameters parameters = (SpendingEarningComparisonPageInitializationParameters) initialParameters;
        // A "current_tab" entry in the initial parameters replaces selectedTab; with no parameters
        // or no saveInstance bundle, selectedTab keeps its earlier value, and a bundle without the
        // key yields 0.
        if (parameters != null && parameters.saveInstance != null) {

            this.selectedTab = parameters.saveInstance.getInt("current_tab");
        }
    }

    @Override
    public final View createContentView() {
        // Main layout holding the pager and the two page labels; the list view contentView6 is
        // inflated separately because the pager adds it as a page rather than it being part of
        // this layout.
        final View contentView = getLayoutInflater().inflate(R.layout.activity_content_spending_earning_tab, null);
        final String earningsTitle = getResources().getString(2131101419);
        final String spendingsTitle = getResources().getString(2131105048);
        // Tab order fixes the index meaning used elsewhere: earningsTitle is added first (index 0)
        // and spendingsTitle second (index 1), which createNoDataView and onAdditionalInfoClicked
        // rely on.
        this.addTextTab(earningsTitle);
        this.addTextTab(spendingsTitle);
        // selectedTab 0 picks the first tab; any other value, not only 1, picks the second.
        if (this.selectedTab == 0) {
            this.selectTabByTitle(earningsTitle);
        } else {
            this.selectTabByTitle(spendingsTitle);
        }

        //region ViewPager Setup
        this.viewPager = (ViewPager) contentView.findViewById(R.id.view_pager);
        // Keeps selectedPage in step with swipes and label taps, then restyles the labels and
        // reports the new page to analytics.
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // selectedPage is updated first because onAdditionalInfoClicked reads it to build
                // the screen name.
                SpendingEarningTabActivity.this.selectedPage = position;
                SpendingEarningTabActivity.this.onFirmActivitiesClicked();
                SpendingEarningTabActivity.this.onAdditionalInfoClicked();
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });
        //endregion
        compareOptions = getResources().getStringArray(2131165193);
        this.listTabTextView = (TextView) contentView.findViewById(R.id.listIconTextView);
        this.pieTabTextView = (TextView) contentView.findViewById(R.id.pieIconTextView);
        // Uppercases with the saved language preference; an empty or null preference falls back to
        // the Turkish locale "tr", where uppercasing turns a dotted i into İ rather than I.
        pieTabTextView.setText(pieTabTextView.getText().toString().toUpperCase(new Locale(TextUtils.isEmpty(AppPreferences.getString(SpendingEarningTabActivity.this, "languagePref")) ? "tr" : AppPreferences.getString(SpendingEarningTabActivity.this, "languagePref"))));
        listTabTextView.setText(listTabTextView.getText().toString().toUpperCase(new Locale(TextUtils.isEmpty(AppPreferences.getString(SpendingEarningTabActivity.this, "languagePref")) ? "tr" : AppPreferences.getString(SpendingEarningTabActivity.this, "languagePref"))));
        //region  tabTextView click listenerları
        this.listTabTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Switches only when an adapter exists with both pages, so with a single list or
                // no-data page the tap does nothing; it is also a no-op when page 0 is already
                // current, and a real switch reaches onPageSelected.
                if (SpendingEarningTabActivity.this.viewPager != null && SpendingEarningTabActivity.this.viewPager.getAdapter() != null &&
                                SpendingEarningTabActivity.this.viewPager.getAdapter().getCount() >= 2) {
                    if (SpendingEarningTabActivity.this.viewPager.getCurrentItem() != 0) {
                        SpendingEarningTabActivity.this.viewPager.setCurrentItem(0, true);
                    }
                }
            }
        });
        this.pieTabTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Same guard for the pie page: the label only works when the pager has two pages
                // and page 1 is not already current.
                if (SpendingEarningTabActivity.this.viewPager != null && SpendingEarningTabActivity.this.viewPager.getAdapter() != null &&
                                SpendingEarningTabActivity.this.viewPager.getAdapter().getCount() >= 2) {
                    if (SpendingEarningTabActivity.this.viewPager.getCurrentItem() != 1) {
                        SpendingEarningTabActivity.this.viewPager.setCurrentItem(1, true);
                    }
                }
            }
        });
        //endregion
        this.contentView6 = getLayoutInflater().inflate(R.layout.list_with_header_layout, null);
        this.periodTypeDropDown = (DropDown) contentView6.findViewById(R.id.periodTypeDropDown);
        this.productTypeDropDown = (DropDown) contentView6.findViewById(R.id.productTypeDropDown);
        // Both drop-downs are filled straight from the current output, so output must be non-null
        // at this point.
        periodTypeItems = ComboItemMapper.mapItems(output.periodTypeList);
        this.periodTypeDropDown.setData(periodTypeItems);
        this.periodTypeDropDown.setPrompt(getResources().getString(2131104925));
        this.periodTypeDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final
                    long id) {
                        // Each selection builds a fresh request from both drop-downs' current
                        // items, not just the one that changed, so the two filters are always sent
                        // together.
                        final SpendingsAndEarningsMobileInput input = new SpendingsAndEarningsMobileInput();
                        input.filteringInput = false;
                        ComboItem selectedProductTypeItem = null;
                        ComboItem selectedPeriodTypeItem = null;
                        if (productTypeDropDown != null) {
                            selectedProductTypeItem = (ComboItem) productTypeDropDown.spinner.getSelectedItem();
                        }
                        if (periodTypeDropDown != null) {
                            selectedPeriodTypeItem = (ComboItem) periodTypeDropDown.spinner.getSelectedItem();
                        }
                        // A null, empty or whitespace-only display value counts as no filter.
                        // filteringInput turns true once either filter has a value, so with both
                        // blank the request is sent unfiltered; a value of "  X " is sent as "X".
                        if (selectedProductTypeItem != null && selectedProductTypeItem.getDisplayValue() != null &&
                                        !"".equals(selectedProductTypeItem.getDisplayValue().trim())) {
                            input.productType = selectedProductTypeItem.getDisplayValue().trim();
                            input.filteringInput = true;
                        }
                        if (selectedPeriodTypeItem != null && selectedPeriodTypeItem.getDisplayValue() != null &&
                                        !"".equals(selectedPeriodTypeItem.getDisplayValue().trim())) {
                            input.periodType = selectedPeriodTypeItem.getDisplayValue().trim();
                            input.filteringInput = true;
                        }
                        // The launcher holds the activity weakly; on success the new container
                        // replaces output through updateOutput, and with no error callback given,
                        // failures go through the default error handling.
                        new TransactionLauncher(new WeakReference<>(SpendingEarningTabActivity
                                .this)).launch(input, new SpendingsAndEarningsMobileServiceTask(), new ServiceLauncher
                                .SuccessCallback() {
                            @Override
                            public void onSuccess(final BaseOutputBean baseOutputBean) {
                                // The service result is cast to the container type that
                                // updateOutput and the pager adapter read.
                                SpendingsAndEarningsContainerMobileOutput tempOutput = (SpendingsAndEarningsContainerMobileOutput) baseOutputBean;
                                SpendingEarningTabActivity.this.updateOutput(tempOutput);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour
                                        .ErrorHandlingBehaviourDefault);
                    }

                    @Override
                    public void onNothingSelected(final AdapterView<?> parent) {
                    }
                });
        this.productTypeItems = ComboItemMapper.mapItems(output.productTypeList);
        this.productTypeDropDown.setData(productTypeItems);
        this.productTypeDropDown.setPrompt(getResources().getString(2131104927));
        this.productTypeDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final
                    long id) {
                        // Same request building as the period listener; the two listeners need to
                        // stay identical so the filters behave the same whichever drop-down
                        // changed.
                        final SpendingsAndEarningsMobileInput input = new SpendingsAndEarningsMobileInput();
                        ComboItem selectedProductTypeItem = null;
                        ComboItem selectedPeriodTypeItem = null;
                        input.filteringInput = false;
                        if (productTypeDropDown != null) {
                            selectedProductTypeItem = (ComboItem) productTypeDropDown.spinner.getSelectedItem();
                        }
                        if (periodTypeDropDown != null) {
                            selectedPeriodTypeItem = (ComboItem) periodTypeDropDown.spinner.getSelectedItem();
                        }
                        // Same blank-value rule as above: only non-blank trimmed values are sent,
                        // each one setting filteringInput.
                        if (selectedProductTypeItem != null && selectedProductTypeItem.getDisplayValue() != null &&
                                        !"".equals(selectedProductTypeItem.getDisplayValue().trim())) {
                            input.productType = selectedProductTypeItem.getDisplayValue().trim();
                            input.filteringInput = true;
                        }
                        if (selectedPeriodTypeItem != null && selectedPeriodTypeItem.getDisplayValue() != null &&
                                        !"".equals(selectedPeriodTypeItem.getDisplayValue().trim())) {
                            input.periodType = selectedPeriodTypeItem.getDisplayValue().trim();
                            input.filteringInput = true;
                        }

                        // The new result goes through updateOutput, which rebuilds the pager pages
                        // for the current tab.
                        new TransactionLauncher(new WeakReference<>(SpendingEarningTabActivity
                                .this)).launch(input, new SpendingsAndEarningsMobileServiceTask(), new ServiceLauncher
                                .SuccessCallback() {
                            @Override
                            public void onSuccess(final BaseOutputBean baseOutputBean) {
                                final SpendingsAndEarningsContainerMobileOutput tempOutput = (SpendingsAndEarningsContainerMobileOutput) baseOutputBean;
                                SpendingEarningTabActivity.this.updateOutput(tempOutput);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour
                                        .ErrorHandlingBehaviourDefault);
                    }

                    @Override
                    public void onNothingSelected(final AdapterView<?> parent) {
                    }
                });
        // Attaches the pager adapter and styles the labels for data that is already present, since
        // the pager has no adapter until the first updateOutput.
        if (output != null) {
            updateOutput(output);
        }
        // Registers a header button under "COMPARE"; onHeaderButtonClicked matches on the same
        // tag, so both strings must stay equal.
        final BaseActivity.HeaderButton compareHeader = new BaseActivity.HeaderButton();
        compareHeader.tag = "COMPARE";
        compareHeader.iconResId = 2130837979;
        this.headerButtons.put("COMPARE", compareHeader);
        return contentView;
    }

    @Override
    protected final void onLayoutReady(final Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        this.changeContentOnConfigChange = true;
        this.getIntent().getExtras();
        // Reports the screen once the layout exists, using the restored tab and selectedPage.
        this.onAdditionalInfoClicked();
    }

    /**
     * Restyles the two page labels for the current pager page: page 0 gives the list label its
     * selected icon and white text, page 1 does the same for the pie label, and any other result
     * leaves both unselected.
     */
    private void onFirmActivitiesClicked() {
        int currentPage = -1;
        boolean selected1 = false;
        boolean selected2 = false;
        Drawable d = null;

        try {
            // Fewer than two attached children counts as no page, so with only the list or no-data
            // page neither label is highlighted; any exception, for example from a null pager,
            // also leaves currentPage at -1.
            if (viewPager.getChildCount() < 2) {
                currentPage = -1;
            } else {
                currentPage = viewPager.getCurrentItem();
            }
        } catch (Exception e) {
        }
        if (0 == currentPage) {
            selected1 = true;
            selected2 = false;
        } else if (1 == currentPage) {
            selected1 = false;
            selected2 = true;
        } else {
            selected1 = false;
            selected2 = false;
        }
        if (null != listTabTextView) {
            d = null;
            // Only a label that already has a left compound drawable gets its icon swapped; a
            // label with none only has its text color changed.
            if (listTabTextView.getCompoundDrawables()[0] != null) {
                if (selected1) {
                    d = getResources().getDrawable(2130838277);
                } else {
                    d = getResources().getDrawable(2130838276);
                }
                listTabTextView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
            }
        }
        if (selected1) {
            listTabTextView.setTextColor(Color.WHITE);
        } else {
            // Unselected labels use a fixed non-white color.
            listTabTextView.setTextColor(0xffc8c7cc);
        }
        if (null != pieTabTextView) {
            d = null;
            if (pieTabTextView.getCompoundDrawables()[0] != null) {
                if (selected2) {
                    d = getResources().getDrawable(2130838282);
                } else {
                    d = getResources().getDrawable(2130838281);
                }
                pieTabTextView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
            }
        }
        if (selected2) {
            pieTabTextView.setTextColor(Color.WHITE);
        } else {
            pieTabTextView.setTextColor(0xffc8c7cc);
        }
    }

    /**
     * Stores the new result and refreshes the pager: the first call attaches a new adapter and
     * restores selectedPage, later calls notify the existing adapter, and getItemPosition makes
     * that rebuild every page. With no pager yet, only output is stored. The labels are restyled
     * last, after the pages exist.
     */
    private void updateOutput(final SpendingsAndEarningsContainerMobileOutput out) {
        this.output = out;
        if (null != this.viewPager) {
            if (null != this.viewPager.getAdapter()) {
                this.viewPager.getAdapter().notifyDataSetChanged();
            } else {
                this.viewPager.setAdapter(new SpendingEarningPagerAdapter());
                this.viewPager.setCurrentItem(selectedPage);
            }
        }
        this.onFirmActivitiesClicked();
    }

    /**
     * Opens the detail step for one tag of the selected tab. The index must be valid for
     * output.spendingsList or output.earningsList; onItemClick passes a row index and the pie
     * footer passes pieGraph.selectedIndex.
     */
    private void onInputChanged(final int selectedTagIndex) {
        final String spendValue = getResources().getString(2131105048);
        final SpendingEarningDetailPageInitializationParameters input = new SpendingEarningDetailPageInitializationParameters();
        // The tab is matched by title: spendingsTitle uses the spendings list, and any other
        // title, including the first tab, uses the earnings list.
        if (this.getSelectedTabTitle().equals(spendValue)) {
            input.spendingsActive = true;
            input.item = output.spendingsList.get(selectedTagIndex);
        } else {
            input.spendingsActive = false;
            input.item = output.earningsList.get(selectedTagIndex);
        }
        input.spendingEarningData = output;
        String productType = null;
        String periodType = null;
        String periodName = null;
        // The current drop-down selections are copied so the detail step receives the same product
        // and period filters, plus the period's display name.
        if (productTypeDropDown != null) {
            if ((ComboItem) productTypeDropDown.spinner.getSelectedItem() != null) {
                productType = ((ComboItem) productTypeDropDown.spinner.getSelectedItem()).getDisplayValue();
            }
        }
        if (periodTypeDropDown != null) {
            if ((ComboItem) periodTypeDropDown.spinner.getSelectedItem() != null) {
                final ComboItem selectedPeriodItem = (ComboItem) periodTypeDropDown.spinner.getSelectedItem();
                periodType = selectedPeriodItem.getDisplayValue();
                periodName = selectedPeriodItem.getDisplayName();
            }
        }
        input.selectedIndex = selectedTagIndex;
        input.productTypeString = productType;
        input.periodNameString = periodName;
        input.periodTypeString = periodType;
        // The amount text is the item's total with grouping and two decimals followed by the
        // item's own currency, unlike the header totals, which always append " TL".
        input.tagAmount = NumberFormatter.format(input.item.totalAmount, "###,###,###,###,##0.00") + " " + input.item.currency;
        // A second request mirrors the parameters for the service: the same spendingsActive flag,
        // the tag id and both filters, always marked as filtering; the product filter goes in
        // prodType here rather than productType.
        final SpendingsAndEarningsMobileInput spendingEarningInput = new SpendingsAndEarningsMobileInput();
        spendingEarningInput.spendingsActive = input.spendingsActive;
        spendingEarningInput.tagId = input.item.tagId;
        spendingEarningInput.periodType = periodType;
        spendingEarningInput.prodType = productType;
        spendingEarningInput.filteringInput = true;
        // The service path is passed as one concatenated string, and the detail parameters travel
        // with it as the next step's initial parameters.
        new TransactionLauncher(new WeakReference<>(this)).launchServiceAndFinish("cs//dashboard/spendingearning" +
                        "/tagactivity", spendingEarningInput,
                        input);
    }

    /**
     * Only tagIndex is used, as the index into the selected tab's list; childIndex and decSize are
     * ignored.
     */
    @Override
    public final void onItemClick(final View view, final int tagIndex, final int childIndex, final int decSize) {
        this.onInputChanged(tagIndex);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // Before delegating to super, records the current tab and the chart selection so
        // instantiateItem can restore them: on the earningsTitle tab the selection goes to
        // spendingsPieIndex, on the spendingsTitle tab to earningsPieIndex. Nothing is recorded
        // while pieGraph is null.
        final String earningsTitle = getResources().getString(2131101419);
        final String spendingsTitle = getResources().getString(2131105048);
        final String currentTabTitle = this.getSelectedTabTitle();
        if ((pieGraph != null)) {
            if (currentTabTitle.equals(earningsTitle)) {
                selectedTab = 0;
                spendingsPieIndex = pieGraph.selectedIndex;
            } else if (currentTabTitle.equals(spendingsTitle)) {
                selectedTab = 1;
                earningsPieIndex = pieGraph.selectedIndex;
            } else {
                // A tab title matching neither resets both remembered selections to 0.
                spendingsPieIndex = 0;
                earningsPieIndex = 0;
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected final void onHeaderButtonClicked(final String tag) {
        // Only the "COMPARE" tag opens the picker; other tags are left to the base handling.
        super.onHeaderButtonClicked(tag);
        if ("COMPARE".equals(tag)) {
            // The picker lists compareOptions. Position 0 opens the portrait comparison without
            // input, while 1 and 2 open the comparison step with spendingsActive true or false and
            // a "COMPARE_TYPE" value; other positions do nothing.
            final ComboPickerDialog dialog = new ComboPickerDialog(this, compareOptions);
            dialog.title = getResources().getString(2131104312);
            dialog.setListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public void onItemSelected(final int position, final Object value) {
                    // The overtime request starts unfiltered; cases 1 and 2 only set
                    // spendingsActive on it, and case 0 does not send it.
                    final SpendingsAndEarningsOvertimeMobileInput input = new SpendingsAndEarningsOvertimeMobileInput();
                    input.filteringInput = false;
                    switch (position) {
                        case 0: { //karşılaştır
                            new TransactionLauncher(new WeakReference<>(SpendingEarningTabActivity
                                    .this)).launchServiceOrNavigate("cs//dashboard/spendingearning/comparison/portrait",
                                            null, true);
                            break;
                        }
                        case 1: { //harcamaları
                            input.spendingsActive = true;
                            // The compare type travels in the saveInstance bundle of the initial
                            // parameters, the same field applySavedData reads "current_tab" from.
                            final Bundle data = new Bundle();
                            data.putString("COMPARE_TYPE", "COMPARE_SPENDINGS");
                            final SpendingEarningComparisonPageInitializationParameters initialParameters = new
                                            SpendingEarningComparisonPageInitializationParameters();
                            initialParameters.saveInstance = data;
                            new TransactionLauncher(new WeakReference<>(SpendingEarningTabActivity
                                    .this)).launchServiceAndFinish("cs//dashboard/spendingearning/comparison", input, initialParameters);
                            break;
                        }
                        case 2: { //birikimleri
                            input.spendingsActive = false;
                            final Bundle data = new Bundle();
                            data.putString("COMPARE_TYPE", "COMPARE_EARNINGS");
                            final SpendingEarningComparisonPageInitializationParameters initialParameters = new
                                            SpendingEarningComparisonPageInitializationParameters();
                            initialParameters.saveInstance = data;
                            new TransactionLauncher(new WeakReference<>(SpendingEarningTabActivity
                                    .this)).launchServiceAndFinish("cs//dashboard/spendingearning/comparison", input, initialParameters);
                            break;
                        }
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Keeps the base background; being final, subclasses cannot change it.
     */
    @Override
    public final int getBackgroundResId() {
        return super.getBackgroundResId();
    }

    /**
     * Builds pages from output and the selected tab each time instead of caching them: page 0 is
     * the list or the no-data view, page 1 the pie chart.
     */
    private final class SpendingEarningPagerAdapter extends PagerAdapter {

        /**
         * Removes the page view from the pager; this runs for every page whenever
         * notifyDataSetChanged rebuilds them.
         */
        @Override
        public final void destroyItem(final ViewGroup container, final int position, final Object obj) {
            ((ViewPager) container).removeView((View) obj);
        }

        @Override
        public final int getItemPosition(final Object object) {
            // -2 is PagerAdapter.POSITION_NONE, telling the pager every existing page is gone, so
            // notifyDataSetChanged always destroys and re-instantiates the pages instead of
            // keeping views of the old tab or data.
            return -2;
        }

        @Override
        public final int getCount() {
            // Two pages only when the selected tab's list has at least one item. For example the
            // spendings tab with three items gives 2 (list and pie), while a null output, null
            // list or empty list gives 1, the no-data view; a title matching neither tab also
            // gives 1.
            final String earningsTitle = getResources().getString(2131101419);
            final String spendingsTitle = getResources().getString(2131105048);
            final String selectedTabTitle = SpendingEarningTabActivity.this.getSelectedTabTitle();
            if (selectedTabTitle.equals(spendingsTitle)) {
                if (null == SpendingEarningTabActivity.this.output || null == SpendingEarningTabActivity.this.output.spendingsList
                                || SpendingEarningTabActivity.this.output.spendingsList.size() <= 0) {
                    return 1;
                }
                return 2;
            } else {
                if (selectedTabTitle.equals(earningsTitle)) {
                    if (null == SpendingEarningTabActivity.this.output || null == SpendingEarningTabActivity.this.output.earningsList
                                    || SpendingEarningTabActivity.this.output.earningsList.size() <= 0) {
                        return 1;
                    }
                    return 2;
                } else {
                    return 1;
                }
            }
        }

        /**
         * Builds a page on demand. A null output, or a null or empty list for the selected tab,
         * yields the shared no-data view; otherwise position 0 fills contentView6 as the list and
         * position 1 inflates a new pie chart page.
         */
        @Override
        public final Object instantiateItem(final ViewGroup container, final int position) {

            View contentView = null;
            if (SpendingEarningTabActivity.this.output == null) {
                contentView = this.createNoDataView();
            } else {
                // Visibility is reset because the shared view may still be in its no-data state
                // from an earlier build.
                SpendingEarningTabActivity.this.contentView6.findViewById(R.id.noDataLayout).setVisibility(View.GONE);
                SpendingEarningTabActivity.this.contentView6.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
                final String earningsTitle = SpendingEarningTabActivity.this.getResources().getString(2131101419);
                final String spendingsTitle = SpendingEarningTabActivity.this.getResources().getString(2131105048);
                final String currentTabTitle = SpendingEarningTabActivity.this.getSelectedTabTitle();
                BigDecimal totalAmount = null;
                List<SpendingsAndEarningsListItemMobileOutput> list = null;
                String infoHead = null;
                // Any title other than spendingsTitle uses the earnings total, list and label.
                if (currentTabTitle.equals(spendingsTitle)) {
                    totalAmount = SpendingEarningTabActivity.this.output.spendingTotalAmount;
                    list = SpendingEarningTabActivity.this.output.spendingsList;
                    infoHead = SpendingEarningTabActivity.this.getResources().getString(2131105048);
                } else {
                    totalAmount = SpendingEarningTabActivity.this.output.earningTotalAmount;
                    list = SpendingEarningTabActivity.this.output.earningsList;
                    infoHead = SpendingEarningTabActivity.this.getResources().getString(2131101419);
                }
                if (list == null || list.size() <= 0) {
                    contentView = this.createNoDataView();
                } else {
                    SpendingEarningTabActivity.this.contentView6.findViewById(R.id.noDataLayout).setVisibility(View.GONE);
                    SpendingEarningTabActivity.this.contentView6.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
                    // Each rebuild of page 0 gets a new layout manager and a new adapter over the
                    // current list.
                    if (position == 0) {
                        SpendingEarningTabActivity.this.getLayoutInflater();
                        RecyclerView recView = (RecyclerView) SpendingEarningTabActivity.this.contentView6.findViewById(R.id
                                .recyclerView);
                        LinearLayoutManager lm = new LinearLayoutManager(SpendingEarningTabActivity.this);
                        recView.setLayoutManager(lm);
                        if (list != null) {
                            // The cast requires the list to be an ArrayList.
                            SpendingsProgressAdapter spa = new SpendingsProgressAdapter((ArrayList<SpendingsAndEarningsListItemMobileOutput>) list);
                            recView.setAdapter(spa);
                        }
                        final TextView textView4 = (TextView) SpendingEarningTabActivity.this.contentView6.findViewById(R.id
                                .mainInfoNameTextView);
                        final TextView textView5 = (TextView) SpendingEarningTabActivity.this.contentView6.findViewById(R.id
                                .mainInfoValueTextView);
                        textView4.setText(infoHead);
                        // The header total always ends in " TL", whatever currency the items
                        // carry.
                        textView5.setText(NumberFormatter.format(totalAmount, "###,###,###,###,##0.00") + " TL");
                        contentView = SpendingEarningTabActivity.this.contentView6;
                    } else if (position == 1) {
                        // The pie page is inflated anew each time, and its graph becomes pieGraph,
                        // so every later read of pieGraph sees this page's graph.
                        contentView = SpendingEarningTabActivity.this.getLayoutInflater().inflate(R.layout.pie_graph_layout, null);
                        View footLine1 = contentView.findViewById(R.id.graphDummyFooter);
                        if(footLine1 != null){
                            footLine1.setVisibility(View.INVISIBLE);
                        }
                        SpendingEarningTabActivity.this.pieGraph = (PieGraph) contentView.findViewById(R.id.pie_graph);
                        // A footer tap opens the detail for the slice selected at tap time, read
                        // from pieGraph when tapped rather than captured now.
                        contentView.findViewById(R.id.subInfoLayout).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(final View view) {
                                final int tagIndex = SpendingEarningTabActivity.this.pieGraph.selectedIndex;
                                SpendingEarningTabActivity.this.onInputChanged(tagIndex);
                            }
                        });
                        final TextView headTextView = (TextView) contentView.findViewById(R.id.mainInfoNameTextView);
                        final TextView headValueTextView = (TextView) contentView.findViewById(R.id.mainInfoValueTextView);
                        final TextView footNameTextView = (TextView) contentView.findViewById(R.id.subInfoNameTextView);
                        final TextView footValueTextView = (TextView) contentView.findViewById(R.id.subInfoValueTextView);
                        final LinearLayout colorLayout = (LinearLayout) contentView.findViewById(R.id.pie_arrow_layout);
                        final TextView footDate = (TextView) contentView.findViewById(R.id.graphDateTextView);
                        final int orientation = SpendingEarningTabActivity.this.getResources().getConfiguration().orientation;
                        // 2 is Configuration.ORIENTATION_LANDSCAPE; landscape puts the chart on
                        // the right, any other orientation centres it.
                        if (2 == orientation) { //yatay
                            SpendingEarningTabActivity.this.pieGraph.setDirection(PieGraph.Direction.RIGHT);
                        } else {
                            SpendingEarningTabActivity.this.pieGraph.setDirection(PieGraph.Direction.CENTER);
                        }
                        if (list != null) {
                            // Values are added in list order, so slice i matches list.get(i); the
                            // selection listener, the footer and the detail request all depend on
                            // this mapping.
                            for (final SpendingsAndEarningsListItemMobileOutput item : list) {
                                SpendingEarningTabActivity.this.pieGraph.addValue(item.totalAmount);
                            }
                        }
                        // Restores the remembered selection: the earningsTitle tab reads
                        // spendingsPieIndex and the spendingsTitle tab earningsPieIndex, as
                        // written by onConfigurationChanged; any other title starts at 0.
                        if (currentTabTitle.equals(earningsTitle)) {
                            SpendingEarningTabActivity.this.pieGraph.setInitialIndex(SpendingEarningTabActivity.this.spendingsPieIndex);
                        } else if (currentTabTitle.equals(spendingsTitle)) {
                            SpendingEarningTabActivity.this.pieGraph.setInitialIndex(SpendingEarningTabActivity.this.earningsPieIndex);
                        } else {
                            SpendingEarningTabActivity.this.pieGraph.setInitialIndex(0);
                        }
                        // Final copy of the list for the selection listener below.
                        final List<SpendingsAndEarningsListItemMobileOutput> items = list;
                        SpendingEarningTabActivity.this.pieGraph.setOnSelectionChangedListener(new PieGraph.OnSelectionChangedListener() {
                            // On each selection change the footer shows the chosen item's tag name
                            // and formatted amount with its currency, and the swatch takes the
                            // color the graph reports.
                            @Override
                            public void onSelectionChanged(final int index, final int color) {
                                final SpendingsAndEarningsListItemMobileOutput spendingsAndEarningsOutputDetail = items.get(index);
                                footNameTextView.setText(spendingsAndEarningsOutputDetail.tagName);
                                footValueTextView.setText(NumberFormatter.format(spendingsAndEarningsOutputDetail.totalAmount, "###,###," +
                                        "###,###,##0.00") + " " + spendingsAndEarningsOutputDetail.currency);
                                colorLayout.setBackgroundColor(color);
                            }
                        });
                        headTextView.setText(infoHead);
                        headValueTextView.setText(NumberFormatter.format(totalAmount, "###,###,###,###,##0.00") + " TL");
                        // The footer starts from the graph's current selectedIndex, and the swatch
                        // takes the palette color at that index from a palette sized to
                        // list.size().
                        final SpendingsAndEarningsListItemMobileOutput spendingsAndEarningsOutputDetail = list.get
                                (SpendingEarningTabActivity.this.pieGraph.selectedIndex);
                        footNameTextView.setText(spendingsAndEarningsOutputDetail.tagName);
                        footValueTextView.setText(NumberFormatter.format(spendingsAndEarningsOutputDetail.totalAmount, "###," +
                                "###,###,###,##0.00")
                                + " " + spendingsAndEarningsOutputDetail.currency);
                        colorLayout.setBackgroundColor(ChartPalettes.getColors(list.size())[SpendingEarningTabActivity
                                .this.pieGraph.selectedIndex]);

                        // The date footer is filled only when this layout contains it, from the
                        // period drop-down's current item.
                        if (footDate != null) {
                            final ComboItem selectedFooter = (ComboItem) SpendingEarningTabActivity.this.periodTypeDropDown.spinner
                                    .getSelectedItem();
                            String footNameValue = "";

                            // Only when the period's display value equals this fixed value and its
                            // display name is "Bu ay" or "This month" does the footer show a month
                            // name and year; in every other case it shows the period's display
                            // name.
                            if ("thismonth±D".equals(selectedFooter.getDisplayValue())) {
                                if ("Bu ay".equals(selectedFooter.getDisplayName()) || "This month".equals(selectedFooter
                                        .getDisplayName())) {
                                    Calendar calendar = Calendar.getInstance();
                                    // Prefer the session's calendar when a session is active
                                    if (SessionManager.instance != null && SessionManager.instance.session != null) {
                                        calendar = SessionManager.getInstance().getCalendar();
                                    }
                                    // Calendar.MONTH is zero-based, so month 0 picks months[0]
                                    // from the string array, which needs one entry per month; the
                                    // footer reads month name, a space, then the year.
                                    final int month = calendar.get(Calendar.MONTH);
                                    final int year = calendar.get(Calendar.YEAR);
                                    final String[] months = SpendingEarningTabActivity.this.getResources().getStringArray(2131165186);
                                    footNameValue = months[month] + " " + year;
                                } else {
                                    footNameValue = selectedFooter.getDisplayName();
                                }
                            } else {
                                footNameValue = selectedFooter.getDisplayName();
                            }
                            // Uppercased with the language-preference locale, falling back to "tr"
                            // when the preference is empty.
                            footDate.setText(footNameValue.toUpperCase(new Locale(TextUtils.isEmpty(AppPreferences.getString
                                    (SpendingEarningTabActivity.this, "languagePref")) ? "tr" : AppPreferences.getString
                                    (SpendingEarningTabActivity.this, "languagePref"))));

                        }
                    }
                }
            }
            ((ViewPager) container).addView(contentView, 0);
            // The returned view is the page key: isViewFromObject compares against it and
            // destroyItem removes it.
            return contentView;
        }

        @Override
        public final boolean isViewFromObject(final View view, final Object object) {
            // Keys are the page views themselves, as returned by instantiateItem.
            return view.equals(object);
        }

        /**
         * The adapter persists no state; the page shown after a rebuild comes only from
         * selectedPage when the adapter is first attached.
         */
        @Override
        public final void restoreState(final Parcelable state, final ClassLoader loader) {
        }

        @Override
        public final Parcelable saveState() {
            return null;
        }

        /**
         * Turns the shared contentView6 into the no-data page: shows the no-data layout, hides the
         * list, and sets a zero total, the tab label, an image and a message.
         */
        private View createNoDataView() {
            TextView footNameTextView;
            TextView headValueTextView;
            TextView headTextView;
            View cView = null;
            SpendingEarningTabActivity.this.getLayoutInflater();
            cView = SpendingEarningTabActivity.this.contentView6;
            SpendingEarningTabActivity.this.contentView6.findViewById(R.id.noDataLayout).setVisibility(View.VISIBLE);
            SpendingEarningTabActivity.this.contentView6.findViewById(R.id.recyclerView).setVisibility(View.GONE);
            View noDataLayout = SpendingEarningTabActivity.this.contentView6.findViewById(R.id.noDataLayout);
            View contentLayout2 = noDataLayout.findViewById(R.id.noDataImageView);
            footNameTextView = (TextView) noDataLayout.findViewById(R.id.noDataTextView);
            headTextView = (TextView) SpendingEarningTabActivity.this.contentView6.findViewById(R.id.mainInfoNameTextView);
            headValueTextView = (TextView) SpendingEarningTabActivity.this.contentView6.findViewById(R.id.mainInfoValueTextView);
            // The zero total is formatted with an explicit locale from the language preference,
            // "tr" when empty, then " TL" is appended.
            headValueTextView.setText(NumberFormatter.format(BigDecimal.ZERO, "###,###,###,###,##0.00", new Locale(TextUtils
                    .isEmpty(AppPreferences.getString(SpendingEarningTabActivity.this.getBaseContext(), "languagePref"))
                    ? "tr" : AppPreferences.getString(SpendingEarningTabActivity.this.getBaseContext(), "languagePref")))
                    + " TL");
            // Tab index 1 is the spendingsTitle tab; any other index shows the earnings label.
            if (SpendingEarningTabActivity.this.getSelectedTabIndex() == 1) {
                headTextView.setText(SpendingEarningTabActivity.this.getResources().getString(2131105048));
            } else {
                headTextView.setText(SpendingEarningTabActivity.this.getResources().getString(2131101419));
            }
            ((ImageView) contentLayout2).setImageResource(2130838246);
            footNameTextView.setText(SpendingEarningTabActivity.this.getResources().getString(2131103039));
            return cView;
        }
    }
}
