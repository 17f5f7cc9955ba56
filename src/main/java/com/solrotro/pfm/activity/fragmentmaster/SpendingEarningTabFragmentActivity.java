/*
 * Shows spendings or earnings grouped by tag, under two text tabs, each with a two-page ViewPager:
 * a bar-style list and a pie graph with a card list. applySavedData stores the container output,
 * and onLayoutReady builds the header drop-downs, tabs and pager, then renders that output. Any
 * drop-down selection calls loadSpendingsAndEarnings, whose success callback hands the new output
 * to updateContent. Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged
 * rebuilds the pages through instantiateItem, which reads the selected tab title to pick the
 * spendings or earnings lists. Row clicks and the compare header button leave for other pages
 * through AccountDetailNavigator.
 */
package com.solrotro.pfm.activity.fragmentmaster;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.SpendingEarningComparisonPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.SpendingEarningDetailPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DropDown;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.fragments.SpendingEarningListFragment;
import com.solrotro.pfm.fragments.SpendingEarningPieGraphFragment;
import com.solrotro.pfm.input.spendingsandearnings.SpendingsAndEarningsMobileInput;
import com.solrotro.pfm.input.spendingsandearnings.SpendingsAndEarningsOvertimeMobileInput;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsContainerMobileOutput;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsListItemMobileOutput;
import com.solrotro.pfm.view.RulerView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.core.ChartPalettes;
import app.core.ComboItemMapper;
import app.core.ComboPickerDialog;
import app.core.NumberFormatter;
import app.core.PreferenceStore2;
import app.core.Selectable;
import app.core.SessionManager;
import app.core.SpendingsCardAdapter;
import core.SpendingsAndEarningsServiceBean;
import app.core.AccountDetailNavigator;

/**
 * Acts as the click target for list rows: SpendingsAdapter forwards row clicks to the row's
 * context when it implements OnItemClickListener, and this activity does.
 */
public class SpendingEarningTabFragmentActivity extends BaseAppStepActivity implements SpendingEarningListFragment.OnSpendingEarningSelectedListener, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener {
    /**
     * Latest spendings/earnings data. It is set by applySavedData and replaced on each successful
     * reload, and read by the pager adapter, updatePieGraph and onItemClick.
     */
    private SpendingsAndEarningsContainerMobileOutput containerOutput;
    public View pieView;
    public View listView;
    /**
     * Pager page to restore after each adapter refresh. 0 is the list page and 1 is the pie page;
     * onPageSelected keeps it current.
     */
    int currentPage = 0;
    ViewPager viewPager;
    private DropDown periodTypeDropDown;
    private DropDown productTypeDropDown;
    private LinearLayout headerContainer;
    private TextView listIconTextView;
    private TextView pieIconTextView;
    private View contentView;
    private List<ComboItem> periodTypeItems;
    private List<ComboItem> productTypeItems;
    /**
     * Labels for the compare picker, loaded in onLayoutReady. The picker's position is matched
     * against 0, 1 and 2 in onHeaderButtonClicked.
     */
    private String[] comparisonOptions = null;
    /**
     * 0 when the first tab (tab1) is selected, otherwise 1. It comes from the saved bundle's
     * "current_tab" key or from onTabChanged, and it also picks the no-data title.
     */
    private int currentTab;
    /**
     * Static, so these two indexes are shared by every instance of this activity. They are reset
     * to 0 on bundle ready, on applySavedData and on every page instantiation, and passed to the
     * pie graph as the selected slice.
     */
    private static int spendingsSelectedIndex = 0;
    private static int earningsSelectedIndex = 0;
    /**
     * Both fragments are looked up by id in onLayoutReady, so they are null before it runs.
     */
    SpendingEarningPieGraphFragment pieGraphFragment;
    SpendingEarningListFragment listFragment;

    @Override
    protected final boolean hasTabLayout() {
        return true;
    }

    /**
     * Chooses list and pie icon drawables for the current page. With fewer than two pages, or when
     * the pager cannot be read, page is -1 and neither icon gets the page-0 or page-1 pairing.
     */
    final void updateTabIcons() {
        int page = -1;
        try {
            // A single-page adapter means there is no pie page, so the index is forced to -1
            // rather than reporting item 0.
            page = (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() < 2) ? -1 : viewPager.getCurrentItem();
        } catch (Exception e) {
            // page stays -1 when the pager cannot be read
        }

        // Each icon is only replaced when it already has a left drawable, so text views laid out
        // without one stay icon-free.
        if (page == 0) {
            if (listIconTextView != null && listIconTextView.getCompoundDrawables()[0] != null) {
                listIconTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130838277), null, null, null);
            }
            if (pieIconTextView != null && pieIconTextView.getCompoundDrawables()[0] != null) {
                pieIconTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130838281), null, null, null);
            }
        } else if (page == 1) {
            if (listIconTextView != null && listIconTextView.getCompoundDrawables()[0] != null) {
                listIconTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130838276), null, null, null);
            }
            if (pieIconTextView != null && pieIconTextView.getCompoundDrawables()[0] != null) {
                pieIconTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130838282), null, null, null);
            }
        } else {
            if (listIconTextView != null && listIconTextView.getCompoundDrawables()[0] != null) {
                listIconTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130838276), null, null, null);
            }
            if (pieIconTextView != null && pieIconTextView.getCompoundDrawables()[0] != null) {
                pieIconTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130838281), null, null, null);
            }
        }
    }

    /**
     * Clears the key-change flag and resets the shared static slice indexes, so a new instance
     * does not inherit a selection from an earlier one.
     */
    @Override
    public final void onBundleReady(Bundle savedInstanceState) {
        needChangeKey = false;
        spendingsSelectedIndex = 0;
        earningsSelectedIndex = 0;
    }

    @Override
    public final void applySavedData(BaseOutputBean dataSet, final BaseOutputBean initializationParams) {
        super.applySavedData(dataSet, initializationParams);
        spendingsSelectedIndex = 0;
        earningsSelectedIndex = 0;
        // dataSet may be null. onLayoutReady then calls loadSpendingsAndEarnings instead of
        // rendering it.
        containerOutput = (SpendingsAndEarningsContainerMobileOutput) dataSet;
        final SpendingEarningComparisonPageInitializationParameters params = (SpendingEarningComparisonPageInitializationParameters) initializationParams;
        // Restores which tab was open. Without a saved bundle, currentTab keeps its default of 0,
        // the first tab.
        if (null != params && params.saveInstance != null) {
            currentTab = params.saveInstance.getInt("current_tab");
        }
    }

    @Override
    public final View createContentView() {
        contentView = getLayoutInflater().inflate(R.layout.activity_content_spending_earning_tab, null);
        return contentView;
    }

    /**
     * Layout created
     */
    @Override
    public final void onLayoutReady(Bundle savedInstanceState) {
        // Builds the header, tabs and pager, then renders or fetches data and selects the saved
        // tab. The list and pie page views are inflated once here and reused by the pager adapter
        // for every rebuild.
        super.onLayoutReady(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        pieView = inflater.inflate(R.layout.activity_content_spending_earning_pie_fragment, null);
        headerContainer = (LinearLayout) contentView.findViewById(R.id.spending_earning_header);
        listView = inflater.inflate(R.layout.list_with_header_layout, null);
        periodTypeDropDown = (DropDown) headerContainer.findViewById(R.id.periodTypeDropDown);
        productTypeDropDown = (DropDown) headerContainer.findViewById(R.id.productTypeDropDown);
        // Fills each drop-down from the saved output. Both selection listeners call
        // loadSpendingsAndEarnings, so any change in period or product triggers a new service
        // call.
        periodTypeItems = ComboItemMapper.toComboItems(containerOutput.periodTypeList);
        periodTypeDropDown.setData(periodTypeItems);
        periodTypeDropDown.setPrompt(getResources().getString(2131104925));
        periodTypeDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                loadSpendingsAndEarnings();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        productTypeItems = ComboItemMapper.toComboItems(containerOutput.productTypeList);
        productTypeDropDown.setData(productTypeItems);
        productTypeDropDown.setPrompt(getResources().getString(2131104927));
        productTypeDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                loadSpendingsAndEarnings();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Tab titles are matched as strings throughout the class. tab2 selects the spendings lists
        // and tab1 the earnings lists, so these resource strings must stay distinct.
        String tab1 = getResources().getString(2131101419).toString();
        String tab2 = getResources().getString(2131105048).toString();
        addTextTab(tab1);
        addTextTab(tab2);

        // Both fragments are expected in the inflated layout. instantiateItem writes into
        // listFragment's fields and calls pieGraphFragment without null checks.
        listFragment = (SpendingEarningListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.spending_earning_list_fragment);
        pieGraphFragment = (SpendingEarningPieGraphFragment) getSupportFragmentManager()
                .findFragmentById(R.id.spending_earning_pie_fragment);

        viewPager = (ViewPager) contentView.findViewById(R.id.view_pager);
        viewPager.setBackgroundColor(Color.WHITE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public final void onPageScrollStateChanged(int n) {
            }

            public final void onPageScrolled(int n, float f, int n2) {
            }

            // Records the page so updateContent can restore it after a refresh, and refreshes the
            // icons to match.
            public final void onPageSelected(int n) {
                SpendingEarningTabFragmentActivity.this.currentPage = n;
                SpendingEarningTabFragmentActivity.this.updateTabIcons();
            }
        });

        comparisonOptions = getResources().getStringArray(2131165193);

        listIconTextView = (TextView) contentView.findViewById(R.id.listIconTextView);
        pieIconTextView = (TextView) contentView.findViewById(R.id.pieIconTextView);

        // Icon labels are upper-cased using the saved language preference as the locale, falling
        // back to "tr" when the preference is empty. The pie label repeats the same lookup.
        String listLanguagePref = PreferenceStore2.getString3(this, "languagePref");
        listIconTextView.setText(listIconTextView.getText().toString().toUpperCase(new Locale(TextUtils.isEmpty(listLanguagePref) ? "tr" : listLanguagePref)));
        String pieLanguagePref = PreferenceStore2.getString3(this, "languagePref");
        pieIconTextView.setText(pieIconTextView.getText().toString().toUpperCase(new Locale(TextUtils.isEmpty(pieLanguagePref) ? "tr" : pieLanguagePref)));

        listIconTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches only when the pager has both pages and is not already on the list page.
                // With one page (no data for the tab), the tap does nothing.
                if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() >= 2 && viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0, true);
                }
            }
        });

        pieIconTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() >= 2 && viewPager.getCurrentItem() != 1) {
                    viewPager.setCurrentItem(1, true);
                }
            }
        });

        // Renders saved data directly when present; otherwise it fetches with the current
        // drop-down selections.
        if (containerOutput != null) {
            updateContent(containerOutput);
        } else {
            loadSpendingsAndEarnings();
        }

        // Selecting the saved tab fires onTabChanged, which refreshes the pager for that tab's
        // lists.
        if (currentTab == 0) {
            // earnings
            this.selectTabByTitle(tab1);
        } else {
            this.selectTabByTitle(tab2);
        }

        // Registers the compare action. Its tag "COMPARE" is what onHeaderButtonClicked matches.
        BaseActivity.HeaderButton compare_button = new BaseActivity.HeaderButton();
        compare_button.tag = "COMPARE";
        compare_button.iconResId = 2130837979;
        headerButtons.put(compare_button.tag, compare_button);
    }

    /**
     * Stores the new output and refreshes the pager. The first call creates the adapter; later
     * calls only notify it, and since getItemPosition returns POSITION_NONE, every page is rebuilt
     * from the new data. Afterwards it restores currentPage, syncs the icons and redraws the pie
     * graph.
     */
    private void updateContent(SpendingsAndEarningsContainerMobileOutput dataSet) {
        containerOutput = dataSet;
        if (viewPager != null) {
            if (null != viewPager.getAdapter()) {
                viewPager.getAdapter().notifyDataSetChanged();
                viewPager.setCurrentItem(currentPage);
            } else {
                viewPager.setAdapter(new SpendingsPagerAdapter());
                viewPager.setCurrentItem(currentPage);
            }
            updateTabIcons();
        }
        // This runs even when viewPager is null, and updatePieGraph reads containerOutput's lists
        // directly.
        updatePieGraph();
    }

    @Override
    protected final void onHeaderButtonClicked(String headerActionTag) {
        super.onHeaderButtonClicked(headerActionTag);
        if ("COMPARE".equals(headerActionTag)) {
            ComboPickerDialog pickerDialog = new ComboPickerDialog(this, java.util.Arrays.asList(comparisonOptions));
            pickerDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public final void onItemSelected(int position, Object dropDownItem) {

                    SpendingsAndEarningsOvertimeMobileInput inputBean = new SpendingsAndEarningsOvertimeMobileInput();
                    inputBean.filteringInput = false;

                    // Positions 1 and 2 launch the comparison service with spendingsActive true or
                    // false, and tag the bundle with COMPARE_SPENDINGS or COMPARE_EARNINGS.
                    // Position 0 opens the portrait comparison page with no input. Any other
                    // position does nothing.
                    switch (position) {

                        case 1:
                            inputBean.spendingsActive = true;
                            Bundle saveInstance = new Bundle();
                            saveInstance.putString("COMPARE_TYPE", "COMPARE_SPENDINGS");
                            SpendingEarningComparisonPageInitializationParameters params = new SpendingEarningComparisonPageInitializationParameters();
                            params.saveInstance = saveInstance;
                            // launchServiceAndFinish is used for positions 1 and 2, while position
                            // 0 uses launchServiceOrNavigate with true.
                            new AccountDetailNavigator(new WeakReference(SpendingEarningTabFragmentActivity.this)).launchServiceAndFinish("cs//dashboard/spendingearning/comparison", inputBean, params);
                            break;

                        case 2:
                            inputBean.spendingsActive = false;
                            saveInstance = new Bundle();
                            saveInstance.putString("COMPARE_TYPE", "COMPARE_EARNINGS");
                            params = new SpendingEarningComparisonPageInitializationParameters();
                            params.saveInstance = saveInstance;
                            new AccountDetailNavigator(new WeakReference(SpendingEarningTabFragmentActivity.this)).launchServiceAndFinish("cs//dashboard/spendingearning/comparison", inputBean, params);
                            break;

                        case 0:
                            new AccountDetailNavigator(new WeakReference(SpendingEarningTabFragmentActivity.this)).launchServiceOrNavigate("cs//dashboard/spendingearning/comparison/portrait", null, true);
                            break;
                    }
                }
            });
            pickerDialog.title = getResources().getString(2131104312);
            // Showing a dialog on a stopped activity is avoided by checking activityStatus first.
            if (ActivityStatus.STOPPED != activityStatus) {
                pickerDialog.show();
            }
        }
    }

    /**
     * Builds pages from the selected tab's data on every refresh. Page 0 is the shared listView
     * and page 1 the shared pieView; without data the single page is a freshly inflated no-data
     * view.
     */
    private final class SpendingsPagerAdapter extends PagerAdapter {
        @Override
        public final int getCount() {
            // Two pages (list and pie) only when the selected tab's list is non-empty, otherwise
            // one. For example, spendings selected with 3 items gives 2, and with an empty or null
            // spendingsList gives 1.
            String tab1 = getResources().getString(2131101419).toString();
            String tab2 = getResources().getString(2131105048).toString();

            String selectedTab = getSelectedTabTitle();

            if (selectedTab.equals(tab2)) {
                if (containerOutput != null && containerOutput.spendingsList != null && containerOutput.spendingsList.size() > 0)
                    return 2;
                else
                    return 1;
            } else if (selectedTab.equals(tab1)) {
                if (containerOutput != null && containerOutput.earningsList != null && containerOutput.earningsList.size() > 0)
                    return 2;
                else
                    return 1;
            } else {
                return 1;
            }
        }

        /**
         * Fills the page for the selected tab and position and adds it to the pager. Position 0
         * binds the list with a SpendingsAdapter; position 1 rebuilds the list fragment with a
         * SpendingsCardAdapter and shows the pie graph. Both also set the header title and total.
         */
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View v = null;
            // Every page build clears the shared slice selections, so the pie graph always opens
            // on index 0.
            spendingsSelectedIndex = 0;
            earningsSelectedIndex = 0;

            if (containerOutput == null) {
                v = createNoDataView();
            } else {
                String tab1 = getResources().getString(2131101419).toString();
                String tab2 = getResources().getString(2131105048).toString();


                BigDecimal totalAmount = null;
                List<SpendingsAndEarningsListItemMobileOutput> transactionList = null;
                String mainTitle = null;
                String selectedTab = getSelectedTabTitle();
                // The spendings tab reads the spending total and list; any other title falls back
                // to earnings.
                if (selectedTab.equals(tab2)) {
                    totalAmount = containerOutput.spendingTotalAmount;
                    transactionList = containerOutput.spendingsList;
                    mainTitle = getResources().getString(2131105048);
                } else {
                    totalAmount = containerOutput.earningTotalAmount;
                    transactionList = containerOutput.earningsList;
                    mainTitle = getResources().getString(2131101419);
                }

                if (transactionList != null && transactionList.size() > 0) {
                    // Both pages write the same header views, so whichever page is built last
                    // decides the header text.
                    if (position == 0) {
                        // The RecyclerView inside listView gets a new layout manager and adapter
                        // on each build, because the same view object is reused across refreshes.
                        RecyclerView recyclerView = (RecyclerView) listView.findViewById(R.id.recyclerView);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(SpendingEarningTabFragmentActivity.this);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setBackgroundColor(Color.WHITE);
                        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = null;
                        if (transactionList != null) {
                            adapter = new SpendingsAdapter((ArrayList<SpendingsAndEarningsListItemMobileOutput>) transactionList);
                            recyclerView.setAdapter(adapter);
                            recyclerView.requestFocus(0);
                        }
                        ((TextView) headerContainer.findViewById(R.id.mainInfoNameTextView)).setText(mainTitle);
                        ((TextView) headerContainer.findViewById(R.id.mainInfoValueTextView)).setText(NumberFormatter.format(totalAmount, "###,###,###,###,##0.00") + " TL");
                        v = listView;
                    } else {
                        if (position == 1) {
                            // Page 1 is the pie page. The list fragment's container is cleared and
                            // refilled with the card list, and the fragment's recyclerView and
                            // dataCallback fields are replaced. onInputChanged relies on those
                            // fields.
                            SpendingsCardAdapter adapter = new SpendingsCardAdapter((ArrayList<SpendingsAndEarningsListItemMobileOutput>) transactionList, totalAmount);
                            // Rebuilds the list fragment's content around the card adapter
                            SpendingEarningListFragment fragment = listFragment;
                            // Inflating with the container as root attaches the card layout
                            // straight into the fragment's container.
                            fragment.container.removeAllViews();
                            LayoutInflater.from(fragment.container.getContext())
                                    .inflate(R.layout.activity_content_spending_earning_pie_item_list, fragment.container);
                            fragment.recyclerView = (RecyclerView) fragment.container.findViewById(R.id.recyclerView);
                            fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                            fragment.recyclerView.setAdapter(adapter);
                            // Points the fragment's data callback at the new card adapter,
                            // replacing whichever adapter it held before.
                            fragment.dataCallback = adapter;
                            ((TextView) headerContainer.findViewById(R.id.mainInfoNameTextView)).setText(mainTitle);
                            ((TextView) headerContainer.findViewById(R.id.mainInfoValueTextView)).setText(NumberFormatter.format(totalAmount, "###,###,###,###,##0.00") + " TL");

                            // All three branches currently pass the freshly reset index, which is
                            // 0.
                            if (selectedTab.equals(tab1)) {
                                pieGraphFragment.showPieGraph(transactionList, earningsSelectedIndex);
                            } else if (selectedTab.equals(tab2)) {
                                pieGraphFragment.showPieGraph(transactionList, spendingsSelectedIndex);
                            } else {
                                pieGraphFragment.showPieGraph(transactionList, 0);
                            }
                            v = pieView;
                        }
                    }
                } else {
                    v = createNoDataView();
                }
            }
            ((ViewPager) container).addView(v, 0);
            // The pager uses this same view object as the page key, matched by isViewFromObject.
            return v;
        }

        /**
         * Inflates a placeholder and also rewrites the header. The value is zero formatted for the
         * preferred locale, defaulting to "tr" when the preference is empty. The title is picked
         * by currentTab rather than by the tab title.
         */
        private View createNoDataView() {
            View v = getLayoutInflater().inflate(R.layout.no_data_content_spending_earning, null);
            ImageView noDataImageView = (ImageView) v.findViewById(R.id.noDataImageView);
            TextView noDataTextView = (TextView) v.findViewById(R.id.noDataTextView);
            TextView mainInfoTitle = (TextView) headerContainer.findViewById(R.id.mainInfoNameTextView);
            TextView mainInfoValue = (TextView) headerContainer.findViewById(R.id.mainInfoValueTextView);
            String languagePref = PreferenceStore2.getString3(getBaseContext(), "languagePref");
            mainInfoValue.setText(NumberFormatter.formatForLocale(BigDecimal.ZERO, "###,###,###,###,##0.00", new Locale(TextUtils.isEmpty(languagePref) ? "tr" : languagePref)) + " TL");

            if (currentTab == 1) {
                mainInfoTitle.setText(getResources().getString(2131105044));
            } else {
                mainInfoTitle.setText(getResources().getString(2131105042));
            }
            noDataImageView.setImageResource(2130838246);
            noDataTextView.setText(getResources().getString(2131103039));

            // Refreshes the icons, because no-data pages appear exactly when the pager has a
            // single page.
            updateTabIcons();
            return v;
        }

        /**
         * Detaches the page view. No other cleanup is needed, since the page views are either
         * reused or rebuilt.
         */
        @Override
        public final void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public final void finishUpdate(View container) {
        }

        /**
         * No pager state is saved; pages are rebuilt from containerOutput and currentPage instead.
         */
        @Override
        public final Parcelable saveState() {
            return null;
        }

        @Override
        public final void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public final void startUpdate(View container) {
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * Reporting every page as gone makes each notifyDataSetChanged destroy and re-instantiate
         * all pages, which is how tab switches and reloads show new data.
         */
        @Override
        public final int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /* Product Filter part */
    final void loadSpendingsAndEarnings() {
        // Builds the service input from the two drop-downs and fetches fresh data; the result is
        // rendered by updateContent. filteringInput becomes true only when at least one trimmed
        // selection value is non-empty. For example, a blank product value with a period value of
        // "x" sends only periodType.
        SpendingsAndEarningsMobileInput spendingsAndEarningsMobileInput = new SpendingsAndEarningsMobileInput();
        spendingsAndEarningsMobileInput.filteringInput = false;
        ComboItem productTypeItem = null;
        ComboItem periodTypeItem = null;

        // Either drop-down may still be null when this is called before onLayoutReady has run. A
        // missing selection simply leaves that filter unset.
        if (productTypeDropDown != null) {
            productTypeItem = (ComboItem) productTypeDropDown.spinner.getSelectedItem();
        }
        if (periodTypeDropDown != null) {
            periodTypeItem = (ComboItem) periodTypeDropDown.spinner.getSelectedItem();
        }

        if (productTypeItem != null && productTypeItem.getDisplayValue() != null && !"".equals(productTypeItem.getDisplayValue().trim())) {
            spendingsAndEarningsMobileInput.productType = productTypeItem.getDisplayValue().trim();
            spendingsAndEarningsMobileInput.filteringInput = true;
        }
        if (periodTypeItem != null && periodTypeItem.getDisplayValue() != null && !"".equals(periodTypeItem.getDisplayValue().trim())) {
            spendingsAndEarningsMobileInput.periodType = periodTypeItem.getDisplayValue().trim();
            spendingsAndEarningsMobileInput.filteringInput = true;
        }

        // The navigator holds the activity through a WeakReference. On success the returned
        // container replaces the current data; errors use the default handling, since no error
        // callback is given.
        new AccountDetailNavigator(new WeakReference<>(this)).launch(spendingsAndEarningsMobileInput, new SpendingsAndEarningsServiceBean(), new ServiceLauncher.SuccessCallback() {

            @Override
            public final void onSuccess(BaseOutputBean successfulDataSet) {
                SpendingsAndEarningsContainerMobileOutput input = (SpendingsAndEarningsContainerMobileOutput) successfulDataSet;
                updateContent(input);
            }

        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    // holds the row views: tag name, current and target amounts and the ruler
    private final class ItemViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        /**
         * Looked up once per inflated row, so bindRow can set them without further findViewById
         * calls.
         */
        TextView titleView;
        TextView currentAmountView;
        TextView targetAmountView;
        ImageView targetFlagView;
        RulerView rulerView;

        public ItemViewHolder(View itemView, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener, int itemType) {
            // Only the click listener and the item type go to the base holder; the second argument
            // is passed as null.
            super(itemView, null, onItemClickListener, itemType);
            titleView = (TextView) itemView.findViewById(R.id.textViewTitle);
            currentAmountView = (TextView) itemView.findViewById(R.id.textViewCurrentAmount);
            targetAmountView = (TextView) itemView.findViewById(R.id.textViewTargetAmount);
            targetFlagView = (ImageView) itemView.findViewById(R.id.imageViewTargetFlag);
            rulerView = (RulerView) itemView.findViewById(R.id.ruler);
        }
    }

    /**
     * Draws one row per tag, with a ruler whose progress and target marker are scaled against the
     * largest amount in the list.
     */
    public final class SpendingsAdapter extends BaseRecyclerViewAdapter {
        private List<SpendingsAndEarningsListItemMobileOutput> items;
        /**
         * Largest totalAmount or defined limitAmount across all items, floored at zero. It is
         * computed once in the constructor, so later changes to the items are not reflected.
         */
        private BigDecimal maxAmount;
        private int itemLayoutId;

        public SpendingsAdapter(ArrayList<SpendingsAndEarningsListItemMobileOutput> items) {
            super(items);
            this.items = items;
            this.itemLayoutId = R.layout.row_type_spending_earning;
            // Limits count only when limitDefined is set, so a target marker never scales past 90.
            // For example, totals 40 and 100 with a defined limit of 150 give a maxAmount of 150.
            BigDecimal tempMax = BigDecimal.ZERO;
            if (items != null) {
                for (SpendingsAndEarningsListItemMobileOutput item : items) {
                    if (item.totalAmount != null && tempMax.compareTo(item.totalAmount) < 0) {
                        tempMax = item.totalAmount;
                    }
                    if (item.limitDefined) {
                        if (item.limitAmount != null && tempMax.compareTo(item.limitAmount) < 0) {
                            tempMax = item.limitAmount;
                        }
                    }

                }
            }
            maxAmount = tempMax;
        }

        @Override
        public final int getItemViewType(int position) {
            // All rows share one layout, so the view type is always 0.
            return 0;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createRowHolder(parent, viewType);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindRow((BaseRecyclerViewAdapter.ViewHolder) holder, position);
        }

        @Override
        public final int getItemCount() {
            if (items == null) {
                return 0;
            } else {
                return items.size();
            }
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createRowHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);

            // Forwards the click to the hosting activity when its context implements the listener,
            // passing itemColumnIndex and zeros for the type and index. The activity then uses
            // that column index as the position in the selected list.
            return new ItemViewHolder(view, new BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener() {
                @Override
                public final void onItemClick(View itemView, int itemColumnIndex, int itemType, int absoluteIndex) {
                    if (itemView.getContext() instanceof BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener) {
                        ((BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener) itemView.getContext()).onItemClick(itemView, itemColumnIndex, 0, 0);
                    }
                }
            }, viewType);
        }

        @Override
        public final void bindRow(BaseRecyclerViewAdapter.ViewHolder holder, int position) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // A null entry in the list is allowed and renders as a blank row with no markers.
            SpendingsAndEarningsListItemMobileOutput spendingsAndEarningsListItemMobileOutput = items.get(position);

            if (items.get(position) instanceof Selectable) {
                ((Selectable) items.get(position)).isSelected();
            }

            if (spendingsAndEarningsListItemMobileOutput != null) {
                // Progress is the item's share of maxAmount on a 0–90 scale, truncated to int. For
                // example, a total of 50 against a maxAmount of 200 gives 0.25 × 90 = 22.5, which
                // becomes 22.
                int amountValue = (int) ((spendingsAndEarningsListItemMobileOutput.totalAmount.doubleValue() / maxAmount.doubleValue()) * 90);
                itemHolder.rulerView.setProgress(amountValue);
                // The color comes from the row position, so colors follow list order rather than
                // the item.
                itemHolder.rulerView.setProgressColor(ChartPalettes.getColor(position));

                // With a defined limit, the target marker uses the same 0–90 scale. For example, a
                // limit of 150 against a maxAmount of 200 gives 67. Without a limit, the flag and
                // text are hidden and the target is reset to 0, so a recycled row keeps no old
                // marker.
                if (spendingsAndEarningsListItemMobileOutput.limitDefined) {
                    itemHolder.targetFlagView.setVisibility(View.VISIBLE);
                    itemHolder.targetAmountView.setVisibility(View.VISIBLE);
                    int targetValue = (int) ((spendingsAndEarningsListItemMobileOutput.limitAmount.doubleValue() / maxAmount.doubleValue()) * 90);
                    itemHolder.rulerView.setTarget(targetValue);
                    itemHolder.targetAmountView.setText(NumberFormatter.format(spendingsAndEarningsListItemMobileOutput.limitAmount, "###,###,###,###,##0.00") + " " + spendingsAndEarningsListItemMobileOutput.currency);
                } else {
                    itemHolder.targetFlagView.setVisibility(View.INVISIBLE);
                    itemHolder.targetAmountView.setVisibility(View.INVISIBLE);
                    itemHolder.rulerView.setTarget(0);
                }

                itemHolder.titleView.setText(spendingsAndEarningsListItemMobileOutput.tagName);
                itemHolder.currentAmountView.setText(NumberFormatter.format(spendingsAndEarningsListItemMobileOutput.totalAmount, "###,###,###,###,##0.00") + " " + spendingsAndEarningsListItemMobileOutput.currency);
            } else {
                itemHolder.titleView.setText("");
                itemHolder.currentAmountView.setText("");
                itemHolder.targetAmountView.setText("");
                itemHolder.rulerView.setProgress(0);
                itemHolder.rulerView.setTarget(0);
                itemHolder.targetFlagView.setVisibility(View.INVISIBLE);
                itemHolder.targetAmountView.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Opens the detail page of the clicked tag row
     */
    @Override
    public final void onItemClick(View view, int columnIndex, int itemType, int absoluteIndex) {

        // The selected tab title picks the list and the spendingsActive flag, the same way the
        // pager does. columnIndex is used directly as the item index.
        String tab2 = getResources().getString(2131105048).toString();
        SpendingsAndEarningsListItemMobileOutput detail = null;
        SpendingEarningDetailPageInitializationParameters params = new SpendingEarningDetailPageInitializationParameters();
        if(getSelectedTabTitle().equals(tab2)) {
            params.spendingsActive = true;
            detail = containerOutput.spendingsList.get(columnIndex);
        } else {
            params.spendingsActive = false;
            detail = containerOutput.earningsList.get(columnIndex);
        }

        params.item = detail;
        params.spendingEarningData = containerOutput;

        String productTypeString = null;
        String periodTypeString = null;
        String periodNameString = null;

        // Takes the raw display values, untrimmed and with no blank check, unlike
        // loadSpendingsAndEarnings. The period's display name is kept for the detail page.
        if (productTypeDropDown != null) {
            ComboItem productTypeItem = (ComboItem) productTypeDropDown.spinner.getSelectedItem();
            if (productTypeItem != null) {
                productTypeString = productTypeItem.getDisplayValue();
            }
        }

        if (periodTypeDropDown != null) {
            ComboItem periodTypeItem = (ComboItem) periodTypeDropDown.spinner.getSelectedItem();
            if (periodTypeItem != null) {
                periodTypeString = periodTypeItem.getDisplayValue();
                periodNameString = periodTypeItem.getDisplayName();
            }
        }


        params.selectedIndex = columnIndex;
        params.productTypeString = productTypeString;
        params.periodNameString = periodNameString;
        params.periodTypeString = periodTypeString;
        // Shown on the detail page as the formatted total plus the item's own currency.
        params.tagAmount = NumberFormatter.format(params.item.totalAmount, "###,###,###,###,##0.00") + " " + params.item.currency;

        // The detail service input always sets filteringInput to true and copies the tag id and
        // both filters. Product goes into prodType, whereas loadSpendingsAndEarnings uses
        // productType.
        SpendingsAndEarningsMobileInput spendingsandearningsparams = new SpendingsAndEarningsMobileInput();
        spendingsandearningsparams.spendingsActive = params.spendingsActive;
        spendingsandearningsparams.tagId = params.item.tagId;
        spendingsandearningsparams.periodType = periodTypeString;
        spendingsandearningsparams.prodType = productTypeString;
        spendingsandearningsparams.filteringInput = true;
        // This screen is finished after launching, so the detail page replaces it.
        new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//dashboard/spendingearning/tagactivity", spendingsandearningsparams, params);
    }

    /**
     * Rebuilds the pager for the newly selected tab and records the tab position in currentTab.
     * The first updateContent call runs even when containerOutput is null; the second runs only
     * when data exists.
     */
    @Override
    protected final void onTabChanged(String tabTitle, int position) {
        super.onTabChanged(tabTitle, position);

        updateContent(containerOutput);
        // Any position other than 0 is stored as 1.
        if (getSelectedTabPosition2() == 0) {
            currentTab = 0;
        } else {
            currentTab = 1;
        }

        if(null != containerOutput) {
        	updateContent(containerOutput);
        }
    }

    /**
     * Returns the label for the selected period. Only one specific display value, whose display
     * name also equals one of the two "this month" literals, is replaced by a month name and year.
     * Every other case returns the display name as is.
     */
    public final String onAdditionalInfoClicked() {
        ComboItem selectedPeriod = (ComboItem) periodTypeDropDown.spinner.getSelectedItem();
        if ("thismonth\u00b1D".equals(selectedPeriod.getDisplayValue())) {
            if ("Bu ay".equals(selectedPeriod.getDisplayName()) || "This month".equals(selectedPeriod.getDisplayName())) {

                int m = 0;
                int y = 0;

                // The device calendar is used unless a session with user info exists, in which
                // case the session's calendar wins.
                Calendar c = Calendar.getInstance();
                // prefer the server's clock once a session is available
                if (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) {
                    c = SessionManager.getInstance().getCalendar();
                }

                m = c.get(Calendar.MONTH);
                y = c.get(Calendar.YEAR);

                // Calendar.MONTH is zero-based, so it indexes the month-name array directly. For
                // example, March gives index 2, producing that entry followed by a space and the
                // year.
                return getResources().getStringArray(2131165186)[m] + " " + y;
            } else {
                return selectedPeriod.getDisplayName();
            }
        } else {
            return selectedPeriod.getDisplayName();
        }
    }

    /**
     * Last index reported through onInputChanged; this class stores it but never reads it.
     */
    int selectedListIndex = 0;

    @Override
    public final void onInputChanged(int Index) {
        selectedListIndex = Index;
        if (listFragment.recyclerView != null) {
            ((BaseRecyclerViewAdapter) listFragment.recyclerView.getAdapter()).clearSelection();
            ((SpendingsCardAdapter) listFragment.recyclerView.getAdapter()).items.get(Index).selected = true;
            listFragment.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // Redraws the pie graph before the base handling, then refreshes the pager so every page
        // is rebuilt for the new configuration.
        updatePieGraph();
        super.onConfigurationChanged(config);
        viewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Shows the selected tab's list in the pie graph with that tab's stored slice index. It does
     * nothing when the pie fragment was not found, but reads containerOutput's lists without a
     * null check.
     */
    private void updatePieGraph() {
        String tab2 = getResources().getString(2131105048).toString();
        String selectedTab = getSelectedTabTitle();
        if (pieGraphFragment != null) {
            if (selectedTab.equals(tab2)) {
                pieGraphFragment.showPieGraph(containerOutput.spendingsList, spendingsSelectedIndex);
            } else {
                pieGraphFragment.showPieGraph(containerOutput.earningsList, earningsSelectedIndex);
            }
        }

    }
}
