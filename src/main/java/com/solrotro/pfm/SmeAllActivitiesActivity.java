/*
 * Shows a business customer's activity list with Recent and Future tabs, product-type, status and
 * period dropdowns, and more rows loaded on scroll. applySavedData stores the first response and
 * page data, and createContentView builds the screen from them, so it must run first. Each tab or
 * dropdown change calls fetchActivities, which rewrites the shared mobileInput, replaces
 * mobileOutput and rebuilds the list. Scrolling to the last row calls loadNextPage, which appends
 * a page while the loading flag blocks repeat requests. The toolbar filter button asks for
 * detailed-search data and opens one of three detailed-search pages.
 */
package com.solrotro.pfm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.DropDown;
import com.solrotro.cepsubesi.R;
import com.solrotro.constants.sme.SmeActivitiesConstants;
import com.solrotro.output.dashboard.DashboardProductFilterOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.input.accountsandproducts.sme.SmeAllActivitiesMobileInput;
import com.solrotro.pfm.output.accountsandproducts.sme.DashboardRecentActivitiesSummaryItemMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.sme.SmeAllActivitiesMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.sme.SmeAllActivitiesPageData;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.services.sme.SmeActivitiesService;
import com.solrotro.pfm.viewholder.DashboardSmeActivitiesAdapterHolder;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AnalyticsTracker;
import app.core.ComboItemMapper;
import app.core.NoDataViews;
import core.NavigationTarget;
import o.ServiceInvocationHandler;
import o.ServiceResponseCallback;

public class SmeAllActivitiesActivity extends BaseTransactionEntryActivity {
    /**
     * Recreated on every full reload; loadNextPage only swaps its items and notifies the inserted
     * range.
     */
    DashboardSmeActivitiesAdapterHolder adapter;
    DropDown productTypeDropDown;
    private ViewGroup rootView;
    RecyclerView recyclerView;
    TabLayout tabLayout;
    boolean isCardsProduct;
    DropDown statusDropDown;
    boolean isAllProductActivities;
    SmeAllActivitiesMobileOutput mobileOutput;
    SmeAllActivitiesPageData pageData;
    DropDown periodDropDown;
    /**
     * One request object reused by every list fetch, so a field set once, such as product type,
     * stays until overwritten.
     */
    SmeAllActivitiesMobileInput mobileInput = new SmeAllActivitiesMobileInput();
    /**
     * True while a next-page request is in flight; it is cleared in both callbacks, so a failed
     * page can be retried by scrolling again.
     */
    boolean loading = false;
    /**
     * A dynamic proxy: every service method call goes to ServiceInvocationHandler, which holds
     * this activity, and returns an object whose send takes the response callback.
     */
    SmeActivitiesService service = (SmeActivitiesService)Proxy.newProxyInstance(SmeActivitiesService.class.getClassLoader(), new Class[]{SmeActivitiesService.class}, new ServiceInvocationHandler(this));

    /**
     * Static helper so the anonymous dropdown listener can run the private filter-state update.
     */
    private static void refreshFilterState(SmeAllActivitiesActivity activity) {
        activity.updateFilterState();
    }

    /**
     * Rebuilds the product-type dropdown from the product filter list in the latest mobileOutput;
     * used after a tab change resets filters.
     */
    private static void refreshProductTypeItems(SmeAllActivitiesActivity activity) {
        activity.productTypeDropDown.setData(SmeAllActivitiesActivity.toProductItems(activity.mobileOutput.getProductFilterModelOutput().productList));
    }

    /**
     * Maps each product to a combo item, with its name as display name, its type as display value
     * and its selected flag copied; an empty input list gives an empty list.
     */
    private static List<ComboItem> toProductItems(List<DashboardProductFilterOutput> list) {
        List<ComboItem> items = new ArrayList<>();
        for (DashboardProductFilterOutput output : list) {
            ComboItem item = new ComboItem();
            item.setDisplayName(output.productName);
            item.setDisplayValue(output.productType);
            item.selectedItem = output.selectedItem;
            items.add(item);
        }
        return items;
    }

    /**
     * Sets status dropdown and toolbar filter button for the current mode. With a product list and
     * Cards chosen, status is disabled and the button hidden. In all-product mode for a cards
     * product, status is removed from layout and the button hidden. Otherwise status is enabled
     * and the button shown.
     */
    private void updateFilterState() {
        if (!this.isAllProductActivities && SmeActivitiesConstants.ProductType.CARDS.getProductTypeName().equals(this.productTypeDropDown.getSelectedItem().displayValue)) {
            this.statusDropDown.setEnabled(false);
            this.hideToolbarAction(this.getClass().getCanonicalName());
            return;
        }
        if (this.isAllProductActivities && this.isCardsProduct) {
            this.statusDropDown.setVisibility(View.GONE);
            this.hideToolbarAction(this.getClass().getCanonicalName());
            return;
        }
        this.statusDropDown.setEnabled(true);
        this.showToolbarAction(this.getClass().getCanonicalName());
    }

    /**
     * updateNoDataView reads mobileOutput rather than this list, so callers must pass
     * mobileOutput's own list, as both callers do.
     */
    private void showActivities(List<DashboardRecentActivitiesSummaryItemMobileOutput> list) {
        this.updateNoDataView();
        this.adapter = new DashboardSmeActivitiesAdapterHolder(this, list);
        // A new layout manager is set on each rebuild, and nested scrolling is turned off so the
        // list scrolls with its parent.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Appends the next page of the current list. The request carries a plain BaseGsonInput with
     * none of the current filters. The mobileOutput at send time is captured so a reply can be
     * matched to the list it extends.
     */
    private void loadNextPage() {
        if (!this.loading) {
            this.loading = true;
            final SmeAllActivitiesMobileOutput requestOutput = this.mobileOutput;
            this.service.callAllActivitiesNextPageService(new BaseGsonInput()).send(new ServiceResponseCallback(){

                @Override
                public final void onError(ErrorOutput errorOutput) {
                    SmeAllActivitiesActivity.this.loading = false;
                }

                @Override
                public final void onResponse(Object result) {
                    SmeAllActivitiesMobileOutput smeAllActivitiesMobileOutput = (SmeAllActivitiesMobileOutput)result;
                    SmeAllActivitiesActivity.this.loading = false;
                    // A page belonging to a list that has since been reloaded is discarded.
                    if (SmeAllActivitiesActivity.this.mobileOutput != requestOutput) {
                        return;
                    }
                    // Example: 20 rows shown and 10 received gives notifyItemRangeInserted(20,
                    // 10), so only the new rows bind; both sizes are read before addAll changes
                    // the first.
                    int n = SmeAllActivitiesActivity.this.mobileOutput.getActivityItemsList().size();
                    int n2 = smeAllActivitiesMobileOutput.getActivityItemsList().size();
                    SmeAllActivitiesActivity.this.mobileOutput.getActivityItemsList().addAll(smeAllActivitiesMobileOutput.getActivityItemsList());
                    // The page's hasMore flag replaces the stored one, which stops the scroll
                    // listener once the server reports no more pages.
                    SmeAllActivitiesActivity.this.mobileOutput.setHasMore(smeAllActivitiesMobileOutput.isHasMore());
                    SmeAllActivitiesActivity.this.adapter.items = SmeAllActivitiesActivity.this.mobileOutput.getActivityItemsList();
                    SmeAllActivitiesActivity.this.adapter.notifyItemRangeInserted(n, n2);
                }
            });
        }
    }

    private void updateNoDataView() {
        if (this.mobileOutput.getActivityItemsList() != null && !this.mobileOutput.getActivityItemsList().isEmpty()) {
            ((LinearLayout)this.rootView.findViewById(R.id.noDataContainer)).setVisibility(View.GONE);
            return;
        }
        LinearLayout linearLayout = (LinearLayout)this.rootView.findViewById(R.id.noDataContainer);
        linearLayout.setVisibility(View.VISIBLE);
        if (linearLayout.getChildCount() > 0) {
            linearLayout.removeAllViews();
        }
        linearLayout.addView(NoDataViews.createNoData(this, R.drawable.no_data_accounts, R.string.sme_nodata_activities, false));
    }

    /**
     * Requests the activity list again. {@code resetFilters} ignores the dropdown selections and
     * reloads the product types afterwards; {@code reloadFilterOptions} clears the period and
     * reloads the period and status options afterwards.
     */
    private void fetchActivities(final boolean resetFilters, final boolean reloadFilterOptions) {
        // Every list fetch is a simple search whose tab follows the selected tab: position 0 is
        // Recent and any other is Future.
        this.mobileInput.setSearchType(SmeActivitiesConstants.SearchType.SIMPLE.getType());
        SmeAllActivitiesMobileInput smeAllActivitiesMobileInput = this.mobileInput;
        SmeActivitiesConstants.Tab tab = this.tabLayout.getSelectedTabPosition() == 0 ? SmeActivitiesConstants.Tab.RECENT : SmeActivitiesConstants.Tab.FUTURE;
        smeAllActivitiesMobileInput.setTab(tab.getName());
        if (!resetFilters) {
            // In all-product mode the product dropdown is hidden, so the product type comes from
            // page data.
            if (this.isAllProductActivities) {
                this.mobileInput.setProductType(this.pageData.getProductType());
            } else {
                this.mobileInput.setProductType(this.productTypeDropDown.getSelectedItem().displayValue);
            }
            // The status dropdown is hidden in this case, so the request sends the All option
            // instead of reading it.
            if (this.isAllProductActivities && this.isCardsProduct) {
                this.mobileInput.setStatusOption(SmeActivitiesConstants.DebitOption.ALL_OF_THEM.getValue());
            } else {
                this.mobileInput.setStatusOption(this.statusDropDown.getSelectedItem().displayValue);
            }
            this.mobileInput.setPeriodOption(this.periodDropDown.getSelectedItem().displayValue);
        } else {
            this.mobileInput.setPeriodOption(null);
            this.mobileInput.setStatusOption(this.pageData.getCreditDebitOption());
        }
        // This runs after the branches above, so it clears a period read from the dropdown too;
        // the reloaded period list then matches the new selection.
        if (reloadFilterOptions) {
            this.mobileInput.setPeriodOption(null);
        }
        this.mobileInput.setAllProductActivitiesActivity(this.isAllProductActivities);
        // Unlike loadNextPage, this request neither checks nor sets loading; replacing
        // mobileOutput makes any page still in flight be dropped on arrival.
        this.service.callAllActivitiesService(this.mobileInput).send(new ServiceResponseCallback(){

            @Override
            public final void onResponse(Object result) {
                SmeAllActivitiesMobileOutput smeAllActivitiesMobileOutput2 = (SmeAllActivitiesMobileOutput)result;
                // The old list is dropped entirely; paging now continues from this response.
                SmeAllActivitiesActivity.this.mobileOutput = smeAllActivitiesMobileOutput2;
                if (resetFilters) {
                    SmeAllActivitiesActivity.refreshProductTypeItems(SmeAllActivitiesActivity.this);
                }
                if (reloadFilterOptions) {
                    SmeAllActivitiesActivity.this.periodDropDown.setData(ComboItemMapper.toComboItems(SmeAllActivitiesActivity.this.mobileOutput.getPeriodList()));
                    SmeAllActivitiesActivity.this.statusDropDown.setData(ComboItemMapper.toComboItems(SmeAllActivitiesActivity.this.mobileOutput.getStatusOptionsList()));
                }
                SmeAllActivitiesActivity.this.showActivities(SmeAllActivitiesActivity.this.mobileOutput.getActivityItemsList());
            }
        });
    }

    /**
     * Stores the first response and page data and derives the two mode flags. The page data's
     * product type must be non-null, since equals is called on it.
     */
    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        super.applySavedData(baseOutputBean, baseOutputBean2);
        this.mobileOutput = (SmeAllActivitiesMobileOutput)baseOutputBean;
        this.pageData = (SmeAllActivitiesPageData)baseOutputBean2;
        this.isAllProductActivities = this.mobileOutput.isAllProductActivitiesActivity();
        this.isCardsProduct = this.pageData.getProductType().equals(SmeActivitiesConstants.ProductType.CARDS.getProductTypeName());
    }

    @Override
    public final void onBundleReady(Bundle bundle) {
        super.onBundleReady(bundle);
        String canonicalName = this.getClass().getCanonicalName();
        BaseActivity.HeaderButton action = new BaseActivity.HeaderButton();
        action.tag = canonicalName;
        action.iconResId = R.drawable.ic_account_activites_filter;
        this.headerButtons.put(canonicalName, action);
    }

    /**
     * Needs mobileOutput and pageData from applySavedData. Wires all listeners, fills the
     * dropdowns, shows the first list and primes mobileInput for later fetches.
     */
    @Override
    public final View createContentView() {
        this.rootView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_sme_all_activities, null);
        this.tabLayout = (TabLayout)this.rootView.findViewById(R.id.activitiesTab);
        this.productTypeDropDown = (DropDown)this.rootView.findViewById(R.id.productTypeDropDown);
        this.statusDropDown = (DropDown)this.rootView.findViewById(R.id.statusDropDown);
        this.periodDropDown = (DropDown)this.rootView.findViewById(R.id.periodDropDown);
        this.recyclerView = (RecyclerView)this.rootView.findViewById(R.id.recyclerView);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){

            @Override
            public final void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Example: with 20 rows, a last fully visible position of 19 triggers loading if
                // the server said more exist and no page request is pending.
                int itemCount = SmeAllActivitiesActivity.this.recyclerView.getAdapter().getItemCount();
                if (((LinearLayoutManager)view.getLayoutManager()).findLastCompletelyVisibleItemPosition() == itemCount - 1 && SmeAllActivitiesActivity.this.mobileOutput.isHasMore() && !SmeAllActivitiesActivity.this.loading) {
                    SmeAllActivitiesActivity.this.loadNextPage();
                    return;
                }
            }
        });
        // Tabs are added before the tab listener is attached, so selecting the initial tab here
        // does not trigger a fetch.
        boolean recentSelected = this.pageData.getTab() == SmeActivitiesConstants.Tab.RECENT;
        TabLayout tabs = this.tabLayout;
        tabs.addTab(tabs.newTab().setText(R.string.sme_recent_activities_tab_title), 0, recentSelected);
        tabs = this.tabLayout;
        tabs.addTab(tabs.newTab().setText(R.string.sme_future_activities_tab_title), 1, !recentSelected);
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){

            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                // Page data records the chosen tab, and the list is reloaded with filters reset
                // and period and status options refetched, since they can differ between tabs.
                pageData.setTab(tab.getPosition() == 0 ? SmeActivitiesConstants.Tab.RECENT : SmeActivitiesConstants.Tab.FUTURE);
                SmeAllActivitiesActivity.this.fetchActivities(true, true);
                String pageName = pageData.getTab() == SmeActivitiesConstants.Tab.RECENT ? SmeAllActivitiesActivity.this.getString(R.string.page_name_sme_all_activities_recent) : SmeAllActivitiesActivity.this.getString(R.string.page_name_sme_all_activities_future);
                AnalyticsTracker.trackScreen(SmeAllActivitiesActivity.this, pageName);
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        // Without all-product mode the user picks the product type; in that mode the dropdown is
        // removed from the layout.
        List<DashboardProductFilterOutput> productList = this.mobileOutput.getProductFilterModelOutput().productList;
        if (!this.isAllProductActivities) {
            this.productTypeDropDown.setData(SmeAllActivitiesActivity.toProductItems(productList));
            this.productTypeDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

                @Override
                public final void onItemSelected(AdapterView<?> adapterView, View view, int n, long l) {
                    // Filter state is updated before fetching so the status dropdown and toolbar
                    // button match the chosen product at once.
                    SmeAllActivitiesActivity.refreshFilterState(SmeAllActivitiesActivity.this);
                    SmeAllActivitiesActivity.this.fetchActivities(false, true);
                }

                @Override
                public final void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        } else {
            this.productTypeDropDown.setVisibility(View.GONE);
        }
        List<ComboOutputData> statusOptions = this.mobileOutput.getStatusOptionsList();
        // In all-product mode for a cards product the status dropdown is removed and no status
        // listener is attached.
        if (this.isAllProductActivities && this.isCardsProduct) {
            this.statusDropDown.setVisibility(View.GONE);
        } else {
            if (this.isAllProductActivities) {
                // The cast requires the dropdown's parent to be a LinearLayout; a weight of 1.5
                // widens status in all-product mode, where the product dropdown is hidden.
                LinearLayout.LayoutParams statusParams = (LinearLayout.LayoutParams)this.statusDropDown.getLayoutParams();
                statusParams.weight = 1.5f;
                this.statusDropDown.setLayoutParams(statusParams);
            }
            this.statusDropDown.setData(ComboItemMapper.toComboItems(statusOptions));
            this.statusDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

                @Override
                public final void onItemSelected(AdapterView<?> adapterView, View view, int n, long l) {
                    // A status change keeps the current period and option lists and only reloads
                    // the rows.
                    SmeAllActivitiesActivity.this.fetchActivities(false, false);
                }

                @Override
                public final void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
        List<ComboOutputData> periodList = this.mobileOutput.getPeriodList();
        this.periodDropDown.setData(ComboItemMapper.toComboItems(periodList));
        this.periodDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int n, long l) {
                // Like status, a period change reloads only the rows and keeps the dropdown
                // options.
                SmeAllActivitiesActivity.this.fetchActivities(false, false);
            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        if (this.isAllProductActivities) {
            // Same 1.5 weight change as for status, used when the product dropdown is hidden.
            LinearLayout.LayoutParams periodParams = (LinearLayout.LayoutParams)this.periodDropDown.getLayoutParams();
            periodParams.weight = 1.5f;
            this.periodDropDown.setLayoutParams(periodParams);
        }
        this.showActivities(this.mobileOutput.getActivityItemsList());
        if (!this.isAllProductActivities) {
            // The dropdown is set to the page's product type and its value is read back, so the
            // request holds the dropdown's own display value.
            this.productTypeDropDown.setSelectedItem(this.pageData.getProductType());
            this.mobileInput.setProductType(this.productTypeDropDown.getSelectedItem().displayValue);
        } else {
            this.mobileInput.setProductType(this.pageData.getProductType());
        }
        // Primes tab, search type and mode flag so mobileInput is complete before any fetch; a tab
        // change with reset relies on the product type set here.
        SmeAllActivitiesMobileInput input = this.mobileInput;
        SmeActivitiesConstants.Tab selectedTab = this.tabLayout.getSelectedTabPosition() == 0 ? SmeActivitiesConstants.Tab.RECENT : SmeActivitiesConstants.Tab.FUTURE;
        input.setTab(selectedTab.getName());
        this.mobileInput.setSearchType(SmeActivitiesConstants.SearchType.SIMPLE.getType());
        this.mobileInput.setAllProductActivitiesActivity(this.isAllProductActivities);
        return this.rootView;
    }

    @Override
    public final void onHeaderButtonClicked(String actionKey) {
        super.onHeaderButtonClicked(actionKey);
        if (!this.getClass().getCanonicalName().equals(actionKey)) {
            return;
        }
        // A fresh request with only tab and mode flag, so the detailed-search request carries none
        // of the list filters.
        SmeAllActivitiesMobileInput input = new SmeAllActivitiesMobileInput();
        SmeActivitiesConstants.Tab tab = this.tabLayout.getSelectedTabPosition() == 0 ? SmeActivitiesConstants.Tab.RECENT : SmeActivitiesConstants.Tab.FUTURE;
        input.setTab(tab.getName());
        input.setAllProductActivitiesActivity(this.isAllProductActivities);
        this.service.callDetailedActivity(input).send(new ServiceResponseCallback(){

            @Override
            public final void onResponse(Object result) {
                SmeAllActivitiesMobileOutput smeAllActivitiesMobileOutput = (SmeAllActivitiesMobileOutput)result;
                AnalyticsTracker.trackScreen(SmeAllActivitiesActivity.this, SmeAllActivitiesActivity.this.getString(R.string.page_name_sme_all_activities_detail_button_search));
                // The target page follows the response's mode flag: in all-product mode the local
                // cards flag picks between two pages, otherwise the dashboard page opens; each
                // gets the response and page data with the route's request code.
                if (smeAllActivitiesMobileOutput.isAllProductActivitiesActivity()) {
                    if (SmeAllActivitiesActivity.this.isCardsProduct) {
                        // The navigator holds this activity only through a WeakReference.
                        new AccountDetailNavigator(new WeakReference<SmeAllActivitiesActivity>(SmeAllActivitiesActivity.this)).navigateToPage("cs//crds/crdactivies/detailedsearch", smeAllActivitiesMobileOutput, SmeAllActivitiesActivity.this.pageData, NavigationTarget.findRequestCode("cs//crds/crdactivies/detailedsearch"));
                    } else {
                        new AccountDetailNavigator(new WeakReference<SmeAllActivitiesActivity>(SmeAllActivitiesActivity.this)).navigateToPage("cs//acandpr/accntactivities/detailedsearch", smeAllActivitiesMobileOutput, SmeAllActivitiesActivity.this.pageData, NavigationTarget.findRequestCode("cs//acandpr/accntactivities/detailedsearch"));
                        return;
                    }
                } else {
                    new AccountDetailNavigator(new WeakReference<SmeAllActivitiesActivity>(SmeAllActivitiesActivity.this)).navigateToPage("cs//sme/dashboard/activities/alltransactions/detailedsearch", smeAllActivitiesMobileOutput, SmeAllActivitiesActivity.this.pageData, NavigationTarget.findRequestCode("cs//sme/dashboard/activities/alltransactions/detailedsearch"));
                }
            }
        });
    }

    /**
     * Always true, so the toolbar offers an up button.
     */
    public final boolean showsHomeAsUp() {
        return true;
    }

    @Override
    public final boolean hasToolbar() {
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean bl = super.onPrepareOptionsMenu(menu);
        this.updateFilterState();
        return bl;
    }

}
