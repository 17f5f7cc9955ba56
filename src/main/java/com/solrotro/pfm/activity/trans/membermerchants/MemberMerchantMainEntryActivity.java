/*
 * Drives a two-tab screen for member merchants: tab 0 lists merchants with search, and tab 1 shows
 * a current-info summary of expiring totals and blockages. Merchant data arrives through
 * applySavedData or refreshMerchantList, goes through buildMerchantSections into listArgs and is
 * shown by bindList. Summary data takes the same path through loadCurrentInfo and SummaryAdapter.
 * When the server reports more pages, the screen uses two search bars that query the server;
 * otherwise one bar filters the loaded list on the device, and SearchRunnable runs either kind
 * after a one-second debounce. Static fields hold the search views, bar type, filter flag and last
 * merchant response, so createContentView must assign the views before the tab callbacks use them,
 * and onPageDestroy clears them.
 */
package com.solrotro.pfm.activity.trans.membermerchants;

import app.core.MemberCorporationMenuBinding;
import app.core.MemberCorporationMenuAltBinding;
import app.core.MemberCorporationCurrentInfoMobileBinding;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.input.accountsandproducts.membermerchant.MemberCorporationMenuEntryInput;
import com.solrotro.pfm.input.accountsandproducts.membermerchant.MemberCurrentInfoDetailMobileInput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberCorporationCurrentInfoMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberCorporationListOutput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberCorporationMenuMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberCorporationTotalInfoMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberCorporationUsefulSummariesBlockageInfoMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.SectionedAdapter;
import app.core.CorporateRowItem;
import app.core.EmptyStateModel;
import app.core.NumberFormatter;
import app.core.ListItemFactory;
import app.core.SessionStore;
import app.core.SubMenuItem;
import app.core.AccountDetailNavigator;

public class MemberMerchantMainEntryActivity extends SectionedSelectionListActivity implements SearchEditText.SearchViewKeyboardListener {
    /**
     * Colour for the right-hand status text of each merchant title row, passed to CorporateRowItem
     * in MerchantViewHolder.bindData.
     */
    public static final int hintTextColor = Color.parseColor("#8e8e93");

    /**
     * Chooses how searching works: TWO_ITEMS_SEARCH is used when the last merchant response had
     * hasNextData, so searches go to the server through the two bars; ONE_ITEM_SEARCH is used when
     * the whole list is already loaded and the single bar filters it locally.
     */
    public enum SearchBarType {
        ONE_ITEM_SEARCH, TWO_ITEMS_SEARCH
    }

    /**
     * Static and shared by every instance; set only in applySavedData and refreshMerchantList.
     * Until one of them sets it, the value is null, so the text, clear and touch callbacks that
     * compare against a bar type do nothing, and SearchRunnable takes its one-bar branch.
     */
    private static SearchBarType searchBarType;

    /**
     * These three views are assigned in createContentView and set to null in onPageDestroy;
     * onPageResume checks them for null because it may run while they are unset.
     */
    private static SearchView firstSearchView;
    private static SearchView secondSearchView;
    private static SearchView singleSearchView;

    /**
     * Gates the search-listener and length-filter setup in createContentView; onLayoutReady and
     * the refresh path in onPageResume set it back to true.
     */
    private boolean firstLoad = true;
    /**
     * Static flag read by MerchantListAdapter.getFallbackLayoutSpec to pick the filtered
     * empty-state variant when a search produced no rows; every tab change and an empty one-bar
     * search reset it.
     */
    private static boolean filterApplied = false;
    /**
     * True after the user leaves for tab 1 or after a resume refresh. Returning to tab 0 then
     * reloads from the server through refreshMerchantList, which clears it again, and while it is
     * set the merchant empty state is the unfiltered one.
     */
    private boolean refreshRequested = false;
    /**
     * Set when tab 1 replaces listArgs with the summary adapter, so that updateSearchLayout
     * rebuilds the merchant sections from the cached response before binding tab 0 again.
     */
    private boolean listNeedsRefresh;

    /**
     * True while onTouched has locked one of the two bars because the other already holds text;
     * onSearchCleared then only re-enables both bars instead of starting a search.
     */
    private boolean secondSearchDisabled = false;

    /**
     * Last summary response; the click handler in SummaryViewHolder checks its
     * showUsefulDailySummary flag before opening a blockage detail.
     */
    private MemberCorporationCurrentInfoMobileModelOutput currentInfoOutput;
    /**
     * Static last merchant response. The one-bar search filters its list, updateSearchLayout
     * rebuilds from it, and buildMerchantSections reads its paging fields, so it must be non-null
     * whenever sections are built.
     */
    static MemberCorporationMenuMobileModelOutput merchantMenuOutput;

    /**
     * Debounce timer for searches. Each trigger first removes any pending searchRunnable and then
     * posts it again with a 1000 ms delay, so only the last trigger within a second runs. The
     * no-argument Handler is bound to the looper of the thread that creates the activity.
     */
    Handler searchHandler = new Handler();

    /**
     * Flat row list of the merchant tab; merchantSections records where each section starts in it.
     * Both are cleared and refilled on every build.
     */
    List merchantItems = new ArrayList();
    List<SectionedAdapter.SectionHeader> merchantSections = new ArrayList<SectionedAdapter.SectionHeader>();

    /**
     * Same pair for the summary tab, rebuilt on each successful loadCurrentInfo response.
     */
    List summaryItems = new ArrayList();
    List<SectionedAdapter.SectionHeader> summarySections = new ArrayList<SectionedAdapter.SectionHeader>();

    @Override
    public final void onBundleReady(Bundle bundle) {
        // Publishes the sub-menu entry and its title under fixed SessionStore keys; onPageResume
        // writes the same pair again.
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//mmbrcoop/operations"));
        SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.MainMenu_MuyeHesaplarText));
    }

    @Override
    public final void onPageResume() {
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//mmbrcoop/operations"));
        SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.MainMenu_MuyeHesaplarText));

        // Drops focus from every search bar that exists, so returning to the screen does not leave
        // a field focused.
        if (firstSearchView != null)
            firstSearchView.searchEditText.clearFocus();
        if (secondSearchView != null)
            secondSearchView.searchEditText.clearFocus();
        if (singleSearchView != null)
            singleSearchView.searchEditText.clearFocus();
        // A requested refresh resets all search and list state and reloads tab 0: it selects tab 0
        // when another tab is active, or calls onTabChanged itself for the already selected tab.
        // Because refreshRequested is now true, that tab change goes to refreshMerchantList. The
        // flag is cleared afterwards so the reset happens once per request.
        if (refreshable) {
            filterApplied = false;
            refreshRequested = true;

            firstLoad = true;

            listNeedsRefresh = false;
            secondSearchDisabled = false;

            if (getSelectedTabPosition2() != 0) {
                selectTabByIndex(0);
            } else {
                onTabChanged("", 0);
            }
            refreshable = false;
        }
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent; the returned root is handed to the base class, which places
        // it.
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_member_merchant_main_entry, null);

        firstSearchView = (SearchView) rootView.findViewById(R.id.first_search_view);
        secondSearchView = (SearchView) rootView.findViewById(R.id.second_search_view);
        singleSearchView = (SearchView) rootView.findViewById(R.id.search_view);

        setupRecyclerView(rootView);

        // Listeners and the length filter are attached only when a cached merchant response with
        // data exists. Both two-bar fields accept at most 15 characters, while the single bar gets
        // no length limit.
        if (merchantMenuOutput != null && !merchantMenuOutput.noDataFlag && firstLoad) {
            InputFilter[] FilterArray = new InputFilter[1];
            int Maxlenght = 15;

            FilterArray[0] = new InputFilter.LengthFilter(Maxlenght);

            firstSearchView.searchEditText.setFilters(FilterArray);
            secondSearchView.searchEditText.setFilters(FilterArray);

            firstSearchView.setiSearchViewListener(this);
            secondSearchView.setiSearchViewListener(this);
            singleSearchView.setiSearchViewListener(this);
        }

        setTabLayoutVisible(true);

        setTabLayoutVisible(true);
        // Adds the two tabs in order, so the first is index 0 (merchant list) and the second is
        // index 1 (summary) in onTabChanged.
        addTextTab(getResources().getString(R.string.SubMenu_Ozet_Text));
        addTextTab(getResources().getString(R.string.SubMenu_HesapOzet_Text));

        // Summary Tab is selected
        if (getSelectedTabPosition2() == 0) {
            // With no cached merchant data, all three search views are hidden on the first tab.
            if (merchantMenuOutput == null || merchantMenuOutput.noDataFlag) {
                firstSearchView.setVisibility(View.GONE);
                secondSearchView.setVisibility(View.GONE);
                singleSearchView.setVisibility(View.GONE);
            }
        }

        // Moves focus from the search fields to the list so that none of them starts focused.
        firstSearchView.clearFocus();
        secondSearchView.clearFocus();
        singleSearchView.clearFocus();
        recyclerView.requestFocus();

        return rootView;
    }

    @Override
    protected final void onLayoutReady(Bundle intentExtras) {
        super.onLayoutReady(intentExtras);
        // Layout is ready: reset firstLoad and make the first tab the selected one.
        firstLoad = true;

        setTabLayoutVisible(true);
        selectTabByIndex(0);
    }

    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean savedOutput) {
        // The incoming bean becomes the cached merchant response. Only when it carries a non-null
        // merchant list are the bar type and sections set. Then super receives listArgs, which
        // buildMerchantSections has just replaced with the merchant adapter, instead of the raw
        // bean, so the build must come before that call.
        merchantMenuOutput = (MemberCorporationMenuMobileModelOutput) outputBean;

        if (null != merchantMenuOutput && merchantMenuOutput.listItems != null && merchantMenuOutput.listItems.merchantMitemList != null) {

            if (merchantMenuOutput.hasNextData) {
                searchBarType = SearchBarType.TWO_ITEMS_SEARCH;
            } else {
                searchBarType = SearchBarType.ONE_ITEM_SEARCH;
            }

            listNeedsRefresh = false;

            buildMerchantSections(merchantMenuOutput.listItems.merchantMitemList);

            super.applySavedData(listArgs, savedOutput);
        }
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Fixed empty-state configuration for the screen's content; the numeric arguments are
        // passed through unchanged.
        return new EmptyStateModel(false, 2131103060, 2130838244);
    }

    @Override
    protected final boolean hasTabLayout() {
        // Tells the base screen to build the tab bar that createContentView fills.
        return true;
    }

    private void loadCurrentInfo() {
        // Requests the summary data with a plain entry input through the current-info binding. On
        // success it builds up to three summary sections, flattens them with offsets and binds
        // them through SummaryAdapter, replacing whatever listArgs held.
        final MemberCorporationMenuEntryInput input = new MemberCorporationMenuEntryInput();
        new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new MemberCorporationCurrentInfoMobileBinding(),
            new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(final BaseOutputBean outputBean) {
                    currentInfoOutput = (MemberCorporationCurrentInfoMobileModelOutput) outputBean;
                    if (null != currentInfoOutput) {
                        final ArrayList<BaseRecyclerViewAdapter.ListContainerModel> modelList = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();

                        // First section: the seven expiring-total fields are copied into a fresh
                        // MemberCorporationTotalInfoMobileOutput, which becomes a single row under
                        // the summary header. SummaryAdapter later types that row by how many of
                        // its currency amounts are non-zero.
                        if (currentInfoOutput != null && currentInfoOutput.showBlockageTotal
                            && currentInfoOutput.usefulSummariesModelOutput != null) {
                            final List infoList = new ArrayList();
                            MemberCorporationTotalInfoMobileOutput expTotalInfo = new MemberCorporationTotalInfoMobileOutput();
                            expTotalInfo.expTotalAmountTl = currentInfoOutput.usefulSummariesModelOutput.expTotalAmountTl;
                            expTotalInfo.expTotalAmountUsd = currentInfoOutput.usefulSummariesModelOutput.expTotalAmountUsd;
                            expTotalInfo.expTotalAmountEur = currentInfoOutput.usefulSummariesModelOutput.expTotalAmountEur;
                            expTotalInfo.expTotalAmountGbp = currentInfoOutput.usefulSummariesModelOutput.expTotalAmountGbp;
                            expTotalInfo.expTotalAmountJpy = currentInfoOutput.usefulSummariesModelOutput.expTotalAmountJpy;
                            expTotalInfo.expTotalAmountRub = currentInfoOutput.usefulSummariesModelOutput.expTotalAmountRub;
                            expTotalInfo.expTotalAccountNum = currentInfoOutput.usefulSummariesModelOutput.expTotalAccountNum;
                            infoList.add(expTotalInfo);

                            modelList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", infoList, getResources().getString(R.string.CurrentInfo_SummarySectionHeaderText), "", false));
                        }

                        // Second section: every blockage record becomes its own row under the
                        // blockage header, but only when the daily summary is enabled and a
                        // blockage list exists.
                        if (currentInfoOutput != null && currentInfoOutput.showUsefulDailySummary
                            && currentInfoOutput.usefulSummariesModelOutput != null && currentInfoOutput.usefulSummariesModelOutput.blockageInfo != null) {
                            modelList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", currentInfoOutput.usefulSummariesModelOutput.blockageInfo, getResources().getString(R.string.MemberMerchant_HesapBlokeText), "", false));
                        }

                        // When totals are shown but the daily summary is not, the blockage header
                        // still appears, holding one EmptyStateModel placeholder row; the extra
                        // trailing true is passed to that container only.
                        if (currentInfoOutput != null && currentInfoOutput.showBlockageTotal && !currentInfoOutput.showUsefulDailySummary) {
                            final List infoList = new ArrayList();
                            infoList.add(new EmptyStateModel());
                            modelList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", infoList, getResources().getString(R.string.MemberMerchant_HesapBlokeText), "", false, true));
                        }
                        // Flattens all section rows, in section order, into the single list the
                        // adapter indexes.
                        summaryItems.clear();
                        for (BaseRecyclerViewAdapter.ListContainerModel listContainerModel : modelList) {
                            summaryItems.addAll(listContainerModel.list);
                        }

                        summarySections.clear();
                        // Each header stores where its section starts in the flat list. For
                        // example, a total section of 1 row and a blockage section of 3 rows give
                        // headers at 0 and 1, and offset ends at 4. Sections with empty lists get
                        // no header and do not advance the offset.
                        int offset = 0;
                        for (BaseRecyclerViewAdapter.ListContainerModel model : modelList) {
                            if (model.list != null && model.list.size() > 0) {
                                summarySections.add(new SectionedAdapter.SectionHeader(offset, model.sectionHeader, model.list, model.sectionHeaderInvisible));
                                offset += model.list.size();
                            }
                        }
                        // listArgs now points at the summary adapter; this is why
                        // updateSearchLayout must rebuild the merchant sections when switching
                        // back.
                        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new SummaryAdapter(summarySections), modelList);
                        bindList((LinearLayout) getCurrentContentView(), listArgs, true);
                    }
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    // Builds the single merchant list section
    private void buildMerchantSections(List<MemberCorporationListOutput> merchantMitemList) {
        // The merchant list is wrapped into at most one section, and only when it has rows. Paging
        // values (hasNextData, currentOffset, sessionKey) always come from merchantMenuOutput,
        // even when the list passed in is a locally filtered subset.
        ArrayList<BaseRecyclerViewAdapter.ListContainerModel> modelList = new ArrayList<>();

        if (merchantMitemList != null && merchantMitemList.size() > 0) {
            modelList.add(new BaseRecyclerViewAdapter.ListContainerModel(
                merchantMenuOutput.hasNextData,
                merchantMenuOutput.currentOffset,
                merchantMitemList,
                getResources().getString(R.string.MemberMerchant_HesapText),
                merchantMenuOutput.sessionKey,
                true
            ));
        }

        // Cleared and refilled in place. Earlier MerchantListAdapter instances hold this same
        // merchantSections list object, so they also see the new sections.
        merchantItems.clear();
        for (BaseRecyclerViewAdapter.ListContainerModel listContainerModel : modelList) {
            merchantItems.addAll(listContainerModel.list);
        }

        merchantSections.clear();
        int offset = 0;
        for (BaseRecyclerViewAdapter.ListContainerModel model : modelList) {
            if (model.list != null && model.list.size() > 0) {
                merchantSections.add(new SectionedAdapter.SectionHeader(offset, model.sectionHeader, model.list, model.sectionHeaderInvisible));
                offset += model.list.size();
            }
        }
        // Only prepares listArgs; each caller decides whether to bind it immediately or hand it to
        // the base class.
        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new MerchantListAdapter(merchantSections), modelList);
    }

    /**
     * Runs on searchHandler after the debounce delay. In two-bar mode it sends a fresh first-page
     * server request filtered by one bar; in one-bar mode it filters the cached list on the device
     * and rebinds without any request.
     */
    private final class SearchRunnable implements Runnable {
        public void run() {
            // search is with two bars
            if (searchBarType == SearchBarType.TWO_ITEMS_SEARCH) {
                // The merchant number in the first bar takes precedence; the name in the second
                // bar is used only when the first bar is empty. filterApplied becomes true only
                // when one of them has text, so two empty bars request the unfiltered first page.
                final MemberCorporationMenuEntryInput input = new MemberCorporationMenuEntryInput();
                filterApplied = false;

                if (searchBarType == SearchBarType.TWO_ITEMS_SEARCH) {
                    if (!firstSearchView.searchEditText.getText().toString().isEmpty()) {
                        filterApplied = true;
                        input.searchMerchantNum = firstSearchView.searchEditText.getText().toString();
                    } else if (!secondSearchView.searchEditText.getText().toString().isEmpty()) {
                        filterApplied = true;
                        input.searchMerchantNameText = secondSearchView.searchEditText.getText().toString();
                    }
                }
                // Always a first-page request at offset 0 under a fixed session key. Later pages
                // come from buildRequestAt, which also sets searchText to the bar content so that
                // the filter carries over to those pages.
                input.searchText = "";
                input.firstRequest = true;
                input.currentOffset = "0";
                input.sessionKey = "MemberFirmsInfoSessionKey";
                new AccountDetailNavigator(new WeakReference<>(MemberMerchantMainEntryActivity.this)).launch(input, new MemberCorporationMenuAltBinding(),
                    new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(final BaseOutputBean outputBean) {
                            // The server result replaces the cached response and is rebuilt and
                            // bound right away; a response without listItems leaves the screen
                            // unchanged.
                            merchantMenuOutput = (MemberCorporationMenuMobileModelOutput) outputBean;
                            if (null != merchantMenuOutput && merchantMenuOutput.listItems != null) {
                                buildMerchantSections(merchantMenuOutput.listItems.merchantMitemList);
                                bindList((LinearLayout) getCurrentContentView(), listArgs, true);
                            }
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                // search is with one bar
            } else {
                // searchBarType becomes ONE_ITEM_SEARCH in applySavedData or refreshMerchantList, after
                // merchantMenuOutput.listItems.merchantMitemList was found non-null. This branch
                // reads that list without further checks.
                CharSequence searchContent = singleSearchView.searchEditText.getText();
                // An empty single bar restores the full cached list and clears the filter flag.
                if (searchContent == null || searchContent.toString().length() <= 0) {
                    filterApplied = false;
                    buildMerchantSections(merchantMenuOutput.listItems.merchantMitemList);
                    bindList((LinearLayout) getCurrentContentView(), listArgs, true);
                } else {
                    // The query and each field are normalised the same way, so case and the
                    // Turkish letters do not affect matching. For example, the query "Çiçek"
                    // becomes "cicek", which is contained in "ÇİÇEK LTD" after it becomes "cicek
                    // ltd".
                    String searchText = normalizeSearchText(searchContent.toString());
                    List<MemberCorporationListOutput> tempList = new ArrayList<MemberCorporationListOutput>();
                    for (int i = 0; i < merchantMenuOutput.listItems.merchantMitemList.size(); i++) {
                        MemberCorporationListOutput item = merchantMenuOutput.listItems.merchantMitemList.get(i);
                        if (item != null) {
                            String merchantNumber = item.merchantNumber;
                            String merchantName = item.extreName;
                            String merchantOpenDate = item.openDate;
                            String contactNameAndSurname = item.contactName + " " + item.contactSurname;
                            String merchantStatus = item.formattedStatu;

                            merchantNumber = normalizeSearchText(merchantNumber);
                            // Fields are tested in the order number, name, open date, contact and
                            // status; the else chain adds an item at most once. Null or empty
                            // fields never match, and trimming turns whitespace-only fields into
                            // empty ones.
                            if (merchantNumber != null && !"".equals(merchantNumber) && merchantNumber.contains(searchText)) {
                                tempList.add(item);
                            } else {
                                merchantName = normalizeSearchText(merchantName);
                                if (merchantName != null && !"".equals(merchantName) && merchantName.contains(searchText)) {
                                    tempList.add(item);
                                } else {
                                    merchantOpenDate = normalizeSearchText(merchantOpenDate);
                                    if (merchantOpenDate != null && !"".equals(merchantOpenDate) && merchantOpenDate.contains(searchText)) {
                                        tempList.add(item);
                                    } else {
                                        contactNameAndSurname = normalizeSearchText(contactNameAndSurname);
                                        if (contactNameAndSurname != null && !"".equals(contactNameAndSurname) && contactNameAndSurname.contains(searchText)) {
                                            tempList.add(item);
                                        } else {
                                            merchantStatus = normalizeSearchText(merchantStatus);
                                            if (merchantStatus != null && !"".equals(merchantStatus) && merchantStatus.contains(searchText)) {
                                                tempList.add(item);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Set even when nothing matched, so the empty list shows the filtered empty
                    // state; the filtered subset is then built and bound like a full list.
                    filterApplied = true;
                    buildMerchantSections(tempList);
                    bindList((LinearLayout) getCurrentContentView(), listArgs, true);
                }
            }
        }
    }

    private void refreshMerchantList() {
        // Reloads the first merchant page from the server through MemberCorporationMenuBinding.
        // hasNextData selects two bars; otherwise a non-null list selects one bar, and with
        // neither the previous bar type stays. The method then rebuilds, binds, clears
        // refreshRequested and lets updateSearchLayout show the matching bars with empty text.
        final MemberCorporationMenuEntryInput input = new MemberCorporationMenuEntryInput();
        input.firstRequest = true;
        input.sessionKey = "MemberFirmsInfoSessionKey";
        new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new MemberCorporationMenuBinding(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(final BaseOutputBean outputBean) {
                merchantMenuOutput = (MemberCorporationMenuMobileModelOutput) outputBean;
                if (null != merchantMenuOutput && merchantMenuOutput.listItems != null) {
                    if (merchantMenuOutput.hasNextData) {
                        searchBarType = SearchBarType.TWO_ITEMS_SEARCH;
                    } else if (merchantMenuOutput.listItems.merchantMitemList != null) {
                        searchBarType = SearchBarType.ONE_ITEM_SEARCH;
                    }
                    buildMerchantSections(merchantMenuOutput.listItems.merchantMitemList);
                    bindList((LinearLayout) getCurrentContentView(), listArgs, true);
                    refreshRequested = false;
                    updateSearchLayout();
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    private static String normalizeSearchText(String str) {
        if (str != null && !"".equals(str)) {
            str = str.replace('\u0130', 'i');// I have application,but you have applicaton when you use toLowerCase() method
            str = str.toLowerCase(Locale.US);
            str = str.replace('\u00e7', 'c').replace('\u0131', 'i').replace('\u00fc', 'u').replace('\u011f', 'g').replace('\u00f6', 'o').replace('\u015f', 's');
            str = str.trim();
        }

        return str;
    }

    /**
     * Adapter for the merchant tab: every row uses the same arrow layout, view type 0 and
     * MerchantViewHolder. It also builds the follow-up page requests and maps their responses,
     * keeping the current search text.
     */
    private final class MerchantListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
        List<SectionedAdapter.SectionHeader> sections;

        public MerchantListAdapter(final List<SectionedAdapter.SectionHeader> sections) {
            this.sections = sections;
        }

        @Override
        public final int getItemLayoutId(final int sectionId) {
            return R.layout.corporate_row_view_plain_with_arrow;
        }

        @Override
        public final int getViewTypeFor(int rowId, Object model) {
            return 0;
        }

        @Override
        public final EmptyStateModel getFallbackLayoutSpec() {
            // The unfiltered empty state is used while a refresh is pending, the variant with the
            // leading true after a search that matched nothing, and the unfiltered one otherwise.
            if (refreshRequested == true) {
                return new EmptyStateModel(2131103050, 2130838244, false);
            } else {
                if (filterApplied == true) {
                    return new EmptyStateModel(true, 2131103051, 2130838244, false);
                } else {
                    return new EmptyStateModel(2131103050, 2130838244, false);
                }
            }
        }

        @Override
        public final ListItemFactory getLayoutForTypeAt(int sectionId, int rowId) {
            return new MemberCorporationMenuAltBinding();
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(final View layoutItem, final BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener selectionHandler){

            return new MerchantViewHolder(layoutItem, adapterDelegate, selectionHandler, viewType);
        }

        @Override
        public final EmptyStateModel getCustomLayoutSpec() {
            return new EmptyStateModel(2131103050, 2130838244, false);
        }

        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel mapModelWithList(BaseOutputBean baseOutputBean, BaseRecyclerViewAdapter.ListContainerModel container, int targetIndex, ArrayList<Object> currentList, int baseOffset) {
            // Only list index 0, the single merchant section, is mapped here. The new container
            // copies paging fields from the page response, and its list is set only when that page
            // has rows. Other indices are left to the base class.
            if (container.listModelIndex == 0) {
                BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel();

                if (baseOutputBean != null && baseOutputBean instanceof MemberCorporationMenuMobileModelOutput) {
                    MemberCorporationMenuMobileModelOutput output = (MemberCorporationMenuMobileModelOutput) baseOutputBean;

                    listContainerModel.hasMore = output.hasNextData;
                    listContainerModel.currentOffset = output.currentOffset;
                    listContainerModel.sessionKey = output.sessionKey;

                    if (output.listItems != null && output.listItems.merchantMitemList != null && output.listItems.merchantMitemList.size() > 0) {
                        listContainerModel.list = output.listItems.merchantMitemList;
                    }
                }

                return listContainerModel;
            } else {
                return super.mapModelWithList(baseOutputBean, container, targetIndex, currentList, baseOffset);
            }
        }

        @Override
        public final BaseGsonInput buildRequestAt(String currentOffset, String sessionKey, int listModelIndex) {
            // Builds the request for the next page of section 0 with the offset and session key
            // the list supplies, and firstRequest false. The current bar text is sent again both
            // as the specific field and as searchText, so paging keeps the filter. Any other
            // section gets null.
            if (listModelIndex == 0) {
                final MemberCorporationMenuEntryInput input = new MemberCorporationMenuEntryInput();
                input.currentOffset = currentOffset;

                input.firstRequest = false;
                input.sessionKey = sessionKey;

                if (searchBarType == SearchBarType.TWO_ITEMS_SEARCH) {
                    String firstSearchBarContent = firstSearchView.searchEditText.getText().toString();
                    String secondSearchBarContent = secondSearchView.searchEditText.getText().toString();

                    // Same precedence as SearchRunnable: the merchant number in the first bar wins
                    // over the name in the second bar.
                    if (!firstSearchBarContent.isEmpty()) {
                        input.searchMerchantNum = firstSearchBarContent;
                        input.searchText = firstSearchBarContent;
                    } else if (!secondSearchBarContent.isEmpty()) {
                        input.searchMerchantNameText = secondSearchBarContent;
                        input.searchText = secondSearchBarContent;
                    }

                } else if (searchBarType == SearchBarType.ONE_ITEM_SEARCH) {
                    // In one-bar mode the text is sent as a name search.
                    String searchBarContent = singleSearchView.searchEditText.getText().toString();

                    if (!searchBarContent.isEmpty()) {
                        input.searchMerchantNameText = searchBarContent;
                        input.searchText = searchBarContent;
                    }
                }

                return input;
            }

            return null;
        }

        /**
         * Row holder for one merchant. Any view type other than 9999 gets a click handler that
         * opens the merchant detail service, plus four resolved label/value rows; view type 9999
         * gets no listener and no rows.
         */
        public final class MerchantViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
            public TextView listLabel;

            public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> merchantRows;

            public MerchantViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
                                      OnItemClickListener clickListener, int viewType) {
                super(itemView, adapterDelegate, clickListener);

                if (viewType != 9999) {
                    final OnItemClickListener itemClicker = new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int row, int section, int pos) {
                            // The tapped merchant is read from this adapter's own sections by
                            // section and position, so after a local filter the click opens the
                            // filtered row, not the item at that index in the full list.
                            if (merchantMenuOutput != null && !merchantMenuOutput.noDataFlag && merchantMenuOutput.listItems != null && merchantMenuOutput.listItems.merchantMitemList != null) {
                                MemberCorporationListOutput listItem = new MemberCorporationListOutput();

                                listItem = (MemberCorporationListOutput) sections.get(section).rows.get(pos);

                                new AccountDetailNavigator(new WeakReference<>(MemberMerchantMainEntryActivity.this)).launchServiceOrNavigate(
                                    "cs//mmbrcoop/operations/detail", listItem, false);
                            }
                        }
                    };
                    this.clickListener = itemClicker;

                    listLabel = (TextView) itemView.findViewById(R.id.listTextView);
                    listLabel.setVisibility(View.GONE);

                    // Four row slots, one for each CorporateRowItem that bindData adds: title,
                    // number, open date and contact.
                    merchantRows = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(4));

                } else {
                    this.clickListener = null;
                }
            }

            @Override
            public final void bindData(Context context, Object model, int position, boolean fromLib,
                        BaseRecyclerViewAdapter.ViewHolder viewHolder) {
                final List<CorporateRowItem> models = new ArrayList<CorporateRowItem>();

                final MemberCorporationListOutput item = (MemberCorporationListOutput) model;
                final String merchantNumberText = context.getResources().getString(R.string.MemberMerchant_HesapNumarasiText);
                final String merchantOpenDateText = context.getResources().getString(R.string.MemberMerchant_HesapAcilisTText);
                final String merchantContactText = context.getResources().getString(R.string.MemberMerchant_MuhatapisiText);

                // Title row: merchant name on the left in strong text, formatted status on the
                // right in hintTextColor.
                CorporateRowItem titleModel = new CorporateRowItem(item.extreName, item.formattedStatu,
                    -14606047, MemberMerchantMainEntryActivity.hintTextColor);
                titleModel.leftTextStrong = true;
                models.add(titleModel);

                models.add(new CorporateRowItem(merchantNumberText, item.merchantNumber));
                models.add(new CorporateRowItem(merchantOpenDateText, item.openDate));
                // Contact name and surname are joined with one space into a single value.
                models.add(new CorporateRowItem(merchantContactText, (item.contactName + " " + item.contactSurname)));

                CorporateRowView.applyDataToModels(merchantRows, models);
            }
        }
    }

    /**
     * Adapter for the summary tab. getViewTypeFor encodes how many label/value rows a summary row
     * needs, SummaryViewHolder resolves exactly that many row slots from the view type, and
     * bindData recomputes the same count to pick the slot it fills.
     */
    private final class SummaryAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
        List<SectionedAdapter.SectionHeader> sections;

        public SummaryAdapter(final List<SectionedAdapter.SectionHeader> sections) {
            this.sections = sections;
        }

        @Override
        public final int getItemLayoutId(final int sectionId) {
            // Ids below 8 use the plain layout, and 8 and above use the layout with an arrow.
            if (sectionId < 8) {
                return R.layout.corporate_row_view_plain;
            } else {
                return R.layout.corporate_row_view_plain_with_arrow;
            }
        }

        @Override
        public final int getViewTypeFor(int rowId, Object model) {
            // For a total row the type is 1, plus one for each non-zero currency, plus one more
            // when all are zero, giving 2 to 7. Example: non-zero TL and EUR give 1 + 2 = 3.
            // compareTo is used, so 0.00 counts as zero regardless of scale.
            if (model != null) {
                if (model instanceof MemberCorporationTotalInfoMobileOutput) {
                    final MemberCorporationTotalInfoMobileOutput item = (MemberCorporationTotalInfoMobileOutput) model;
                    boolean isEmpty = true;
                    int viewPosition = 1;

                    if (item.expTotalAmountTl.compareTo(new BigDecimal(0)) != 0) {
                        viewPosition = viewPosition + 1;
                        isEmpty = false;
                    }
                    if (item.expTotalAmountUsd.compareTo(new BigDecimal(0)) != 0) {
                        viewPosition = viewPosition + 1;
                        isEmpty = false;
                    }
                    if (item.expTotalAmountEur.compareTo(new BigDecimal(0)) != 0) {
                        viewPosition = viewPosition + 1;
                        isEmpty = false;
                    }
                    if (item.expTotalAmountGbp.compareTo(new BigDecimal(0)) != 0) {
                        viewPosition = viewPosition + 1;
                        isEmpty = false;
                    }
                    if (item.expTotalAmountJpy.compareTo(new BigDecimal(0)) != 0) {
                        viewPosition = viewPosition + 1;
                        isEmpty = false;
                    }
                    if (item.expTotalAmountRub.compareTo(new BigDecimal(0)) != 0) {
                        viewPosition = viewPosition + 1;
                        isEmpty = false;
                    }
                    if (isEmpty == true) {
                        viewPosition = viewPosition + 1;
                    }

                    return viewPosition;
                } else if (model instanceof MemberCorporationUsefulSummariesBlockageInfoMobileOutput) {
                    // blockage rows use view types above 7, which makes them clickable
                    final int typeId = 7;
                    final MemberCorporationUsefulSummariesBlockageInfoMobileOutput item = (MemberCorporationUsefulSummariesBlockageInfoMobileOutput) model;
                    // For a blockage row the type is 7 + 3 + the number of non-zero currencies,
                    // giving 10 to 16. All of these are above 7, so SummaryViewHolder treats them
                    // as clickable. Example: only USD non-zero gives 7 + 4 = 11.
                    int viewPosition = 3;

                    if (item.amounttTl.compareTo(new BigDecimal(0)) != 0) {
                        viewPosition = viewPosition + 1;
                    }
                    if (item.amountUsd.compareTo(new BigDecimal(0)) != 0) {
                        viewPosition = viewPosition + 1;
                    }
                    if (item.amountEur.compareTo(new BigDecimal(0)) != 0) {
                        viewPosition = viewPosition + 1;
                    }
                    if (item.amountGbp.compareTo(new BigDecimal(0)) != 0) {
                        viewPosition = viewPosition + 1;
                    }
                    if (item.amountJpy.compareTo(new BigDecimal(0)) != 0) {
                        viewPosition = viewPosition + 1;
                    }
                    if (item.amountRub.compareTo(new BigDecimal(0)) != 0) {
                        viewPosition = viewPosition + 1;
                    }

                    return typeId + viewPosition;
                }
            }
            // Every other model, including the EmptyStateModel placeholder row, gets type 23.
            return 23;
        }

        @Override
        public final EmptyStateModel getFallbackLayoutSpec() {
            // Empty-state specs for this adapter; the numeric arguments are passed through
            // unchanged.
            return new EmptyStateModel(true, 2131103034, 2130838244, false);
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(
            final View layoutItem, final BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener selectionHandler) {
            return new SummaryViewHolder(layoutItem, adapterDelegate, selectionHandler, viewType);
        }

        @Override
        public final EmptyStateModel getCustomLayoutSpec() {
            return new EmptyStateModel(2131102757, 0, false);
        }

        public final class SummaryViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
            /**
             * Only one of the slot lists is resolved per holder, chosen by viewType % 8, and
             * bindData fills the one whose number equals its own row count.
             */
            public TextView hiddenLabel;

            public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> slot8Rows;

            public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> slot1Rows;
            public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> slot2Rows;
            public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> slot3Rows;
            public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> slot4Rows;
            public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> slot5Rows;
            public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> slot6Rows;
            public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> slot7Rows;

            public SummaryViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
                                     OnItemClickListener clickListener, int viewType) {
                super(itemView, adapterDelegate, clickListener);
                // 8 is both the click threshold (types above 7) and the modulus that maps a view
                // type to its slot.
                final int sectionId = 8;

                // Clickable types open the current-info detail for the tapped blockage row's due
                // date, read from this adapter's sections, but only while the daily summary is
                // enabled. Types 1 to 7 get no listener.
                if (viewType != 9999 && viewType > (sectionId - 1)) {
                    final OnItemClickListener itemClicker = new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int row, int section, int pos) {
                            if (currentInfoOutput != null && currentInfoOutput.showUsefulDailySummary) {
                                MemberCurrentInfoDetailMobileInput input = new MemberCurrentInfoDetailMobileInput();
                                input.dueDate = ((MemberCorporationUsefulSummariesBlockageInfoMobileOutput) sections.get(section).rows.get(pos)).dueDateBlk;

                                input.firstRequest = true;
                                new AccountDetailNavigator(new WeakReference<>(MemberMerchantMainEntryActivity.this)).launchServiceAndFinish(
                                    "cs//mmbrcoop/currentinfo/detail", (BaseInputBean) input, (BaseOutputBean) null);
                            }
                        }
                    };
                    this.clickListener = itemClicker;
                } else {
                    // View type 9999 leaves the constructor here, before any row slots are
                    // resolved.
                    if (viewType == 9999) {
                        this.clickListener = null;
                        return;
                    } else
                        this.clickListener = null;
                }

                // The remainder picks both the slot field and the number of row ids it resolves.
                // Total type 3 gives slot3Rows with 3 rows; blockage type 11 gives 3 and therefore
                // slot3Rows; blockage type 16 gives 0 and therefore slot8Rows with 8 rows; type 23
                // gives slot7Rows.
                if (viewType > 0) {
                    hiddenLabel = (TextView) itemView.findViewById(R.id.listTextView);
                    hiddenLabel.setVisibility(View.GONE);
                    switch (viewType % sectionId) {
                        case 0:
                            slot8Rows = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(8));
                            break;
                        case 1:
                            slot1Rows = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(1));
                            break;
                        case 2:
                            slot2Rows = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(2));
                            break;
                        case 3:
                            slot3Rows = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(3));
                            break;
                        case 4:
                            slot4Rows = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(4));
                            break;
                        case 5:
                            slot5Rows = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(5));
                            break;
                        case 6:
                            slot6Rows = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(6));
                            break;
                        case 7:
                            slot7Rows = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(7));
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public final void bindData(Context context, Object model, int position, boolean fromLib,
                        BaseRecyclerViewAdapter.ViewHolder viewHolder) {
                if (model != null) {
                    // Rebuilds the total row: the account-count row plus one row per non-zero
                    // currency, or a single "-" row when all are zero. count follows the same rule
                    // as getViewTypeFor, so it names the slot the constructor resolved. Example:
                    // non-zero TL and EUR give count 3 and three models, which go to slot3Rows.
                    if (model instanceof MemberCorporationTotalInfoMobileOutput) {
                        final List<CorporateRowItem> models = new ArrayList<CorporateRowItem>();
                        final MemberCorporationTotalInfoMobileOutput item = (MemberCorporationTotalInfoMobileOutput) model;

                        final String expiringTotalAccountNumberText = context.getResources().getString(R.string.MemberMerchant_HesapSayisiText);
                        final String expiringOpeningBalanceText = context.getResources().getString(R.string.MemberMerchant_AcilispBakiysText);

                        CorporateRowItem firstRow = new CorporateRowItem(expiringTotalAccountNumberText, item.expTotalAccountNum.toString());
                        firstRow.leftTextStrong = true;
                        firstRow.rightTextStrong = true;
                        models.add(firstRow);

                        int count = 1;
                        boolean firstValue = true;
                        boolean isEmpty = true;

                        // TL is checked first, so firstValue is still true here. Only the first
                        // non-zero currency row carries the opening-balance label; later
                        // currencies get an empty label so the label appears once.
                        if (item.expTotalAmountTl.compareTo(new BigDecimal(0)) != 0) {
                            isEmpty = false;
                            count = count + 1;
                            String expiringCurrencyName = " TL";
                            // The amount is formatted with the grouping pattern and given a
                            // currency suffix, which is the same for each currency branch below.
                            String expiringNumberValueFormatted = NumberFormatter.format(item.expTotalAmountTl, "###,###,###,###,##0.00") + expiringCurrencyName;
                            if (firstValue == true) {
                                firstValue = false;
                                CorporateRowItem currencyRowModel = new CorporateRowItem(expiringOpeningBalanceText, expiringNumberValueFormatted);
                                currencyRowModel.leftTextStrong = true;
                                currencyRowModel.rightTextStrong = true;
                                models.add(currencyRowModel);
                            }
                        }
                        if (item.expTotalAmountUsd.compareTo(new BigDecimal(0)) != 0) {
                            isEmpty = false;
                            count = count + 1;
                            String expiringCurrencyName = " USD";
                            String expiringNumberValueFormatted = NumberFormatter.format(item.expTotalAmountUsd, "###,###,###,###,##0.00") + expiringCurrencyName;
                            if (firstValue == true) {
                                firstValue = false;
                                CorporateRowItem currencyRowModel = new CorporateRowItem(expiringOpeningBalanceText, expiringNumberValueFormatted);
                                currencyRowModel.leftTextStrong = true;
                                currencyRowModel.rightTextStrong = true;
                                models.add(currencyRowModel);
                            } else {
                                CorporateRowItem currencyRowModel = new CorporateRowItem("", expiringNumberValueFormatted);
                                currencyRowModel.leftTextStrong = true;
                                currencyRowModel.rightTextStrong = true;
                                models.add(currencyRowModel);
                            }
                        }
                        if (item.expTotalAmountEur.compareTo(new BigDecimal(0)) != 0) {
                            isEmpty = false;
                            count = count + 1;
                            String expiringCurrencyName = " EUR";
                            String expiringNumberValueFormatted = NumberFormatter.format(item.expTotalAmountEur, "###,###,###,###,##0.00") + expiringCurrencyName;
                            if (firstValue == true) {
                                firstValue = false;
                                CorporateRowItem currencyRowModel = new CorporateRowItem(expiringOpeningBalanceText, expiringNumberValueFormatted);
                                currencyRowModel.leftTextStrong = true;
                                currencyRowModel.rightTextStrong = true;
                                models.add(currencyRowModel);
                            } else {
                                CorporateRowItem currencyRowModel = new CorporateRowItem("", expiringNumberValueFormatted);
                                currencyRowModel.leftTextStrong = true;
                                currencyRowModel.rightTextStrong = true;
                                models.add(currencyRowModel);
                            }
                        }
                        if (item.expTotalAmountGbp.compareTo(new BigDecimal(0)) != 0) {
                            isEmpty = false;
                            count = count + 1;
                            String expiringCurrencyName = " GBP";
                            String expiringNumberValueFormatted = NumberFormatter.format(item.expTotalAmountGbp, "###,###,###,###,##0.00") + expiringCurrencyName;
                            if (firstValue == true) {
                                firstValue = false;
                                CorporateRowItem currencyRowModel = new CorporateRowItem(expiringOpeningBalanceText, expiringNumberValueFormatted);
                                currencyRowModel.leftTextStrong = true;
                                currencyRowModel.rightTextStrong = true;
                                models.add(currencyRowModel);
                            } else {
                                CorporateRowItem currencyRowModel = new CorporateRowItem("", expiringNumberValueFormatted);
                                currencyRowModel.leftTextStrong = true;
                                currencyRowModel.rightTextStrong = true;
                                models.add(currencyRowModel);
                            }
                        }
                        if (item.expTotalAmountJpy.compareTo(new BigDecimal(0)) != 0) {
                            isEmpty = false;
                            count = count + 1;
                            String expiringCurrencyName = " JPY";
                            String expiringNumberValueFormatted = NumberFormatter.format(item.expTotalAmountJpy, "###,###,###,###,##0.00") + expiringCurrencyName;
                            if (firstValue == true) {
                                firstValue = false;
                                CorporateRowItem currencyRowModel = new CorporateRowItem(expiringOpeningBalanceText, expiringNumberValueFormatted);
                                currencyRowModel.leftTextStrong = true;
                                currencyRowModel.rightTextStrong = true;
                                models.add(currencyRowModel);
                            } else {
                                CorporateRowItem currencyRowModel = new CorporateRowItem("", expiringNumberValueFormatted);
                                currencyRowModel.leftTextStrong = true;
                                currencyRowModel.rightTextStrong = true;
                                models.add(currencyRowModel);
                            }
                        }
                        if (item.expTotalAmountRub.compareTo(new BigDecimal(0)) != 0) {
                            isEmpty = false;
                            count = count + 1;
                            String expiringCurrencyName = " RUB";
                            String expiringNumberValueFormatted = NumberFormatter.format(item.expTotalAmountRub, "###,###,###,###,##0.00") + expiringCurrencyName;
                            if (firstValue == true) {
                                firstValue = false;
                                CorporateRowItem currencyRowModel = new CorporateRowItem(expiringOpeningBalanceText, expiringNumberValueFormatted);
                                currencyRowModel.leftTextStrong = true;
                                currencyRowModel.rightTextStrong = true;
                                models.add(currencyRowModel);
                            } else {
                                CorporateRowItem currencyRowModel = new CorporateRowItem("", expiringNumberValueFormatted);
                                currencyRowModel.leftTextStrong = true;
                                currencyRowModel.rightTextStrong = true;
                                models.add(currencyRowModel);
                            }
                        }
                        // With no non-zero amounts, a single dash row takes the place of the
                        // currency rows, matching the extra +1 in getViewTypeFor.
                        if (isEmpty == true) {
                            count = count + 1;
                            CorporateRowItem currencyRowModel = new CorporateRowItem(expiringOpeningBalanceText, "-");
                            currencyRowModel.leftTextStrong = true;
                            currencyRowModel.rightTextStrong = true;
                            models.add(currencyRowModel);
                        }
                        // The count is at most 7 here (1 + 6 currencies), so only slots 1 to 7 are
                        // used for totals.
                        switch (count) {
                            case 1:
                                CorporateRowView.applyDataToModels(slot1Rows, models);
                                break;
                            case 2:
                                CorporateRowView.applyDataToModels(slot2Rows, models);
                                break;
                            case 3:
                                CorporateRowView.applyDataToModels(slot3Rows, models);
                                break;
                            case 4:
                                CorporateRowView.applyDataToModels(slot4Rows, models);
                                break;
                            case 5:
                                CorporateRowView.applyDataToModels(slot5Rows, models);
                                break;
                            case 6:
                                CorporateRowView.applyDataToModels(slot6Rows, models);
                                break;
                            case 7:
                                CorporateRowView.applyDataToModels(slot7Rows, models);
                                break;
                            default:
                                break;
                        }
                    } else if (model instanceof MemberCorporationUsefulSummariesBlockageInfoMobileOutput) {
                        // Blockage row: the due date with an empty label, the account count, then
                        // one row per non-zero currency. count starts at 2 for the first two rows,
                        // so n non-zero currencies give 2 + n, which equals (10 + n) % 8 for n up
                        // to 5 and is 8 for n = 6, matching the slot the constructor resolved.
                        List<CorporateRowItem> models = new ArrayList<CorporateRowItem>();
                        MemberCorporationUsefulSummariesBlockageInfoMobileOutput item = (MemberCorporationUsefulSummariesBlockageInfoMobileOutput) model;

                        CorporateRowItem thirdRow =
                            new CorporateRowItem("", item.dueDateBlk);
                        thirdRow.leftTextStrong = false;
                        models.add(thirdRow);

                        final String blacckageAccountNumberText = context.getResources().getString(R.string.MemberMerchant_HesapSayisiText);
                        final String blacckageOpeningBalanceText = context.getResources().getString(R.string.MemberMerchant_AcilispBakiysText);

                        models.add(new CorporateRowItem(blacckageAccountNumberText, item.accountCount.toString()));

                        int count = 2;
                        boolean firstValue = true;
                        if (item.amounttTl.compareTo(new BigDecimal(0)) != 0) {
                            count = count + 1;
                            String currencyName = " TL";
                            String blockageNumberValueFormatted = NumberFormatter.format(item.amounttTl, "###,###,###,###,##0.00") + currencyName;
                            if (firstValue == true) {
                                firstValue = false;
                                // As in the totals, only the first non-zero currency carries the
                                // opening-balance label; currency rows here use the extra two
                                // constructor arguments, and only their right text is strong.
                                CorporateRowItem blockageCurrencyRowModel =
                                    new CorporateRowItem(blacckageOpeningBalanceText, blockageNumberValueFormatted, -1, 2131493163);
                                blockageCurrencyRowModel.rightTextStrong = true;
                                models.add(blockageCurrencyRowModel);
                            }
                        }
                        if (item.amountUsd.compareTo(new BigDecimal(0)) != 0) {
                            count = count + 1;
                            String currencyName = " USD";
                            String blockageNumberValueFormatted = NumberFormatter.format(item.amountUsd, "###,###,###,###,##0.00") + currencyName;
                            if (firstValue == true) {
                                firstValue = false;
                                CorporateRowItem blockageCurrencyRowModel =
                                    new CorporateRowItem(blacckageOpeningBalanceText, blockageNumberValueFormatted, -1, 2131493163);
                                blockageCurrencyRowModel.rightTextStrong = true;
                                models.add(blockageCurrencyRowModel);
                            } else {
                                CorporateRowItem blockageCurrencyRowModel =
                                    new CorporateRowItem("", blockageNumberValueFormatted, -1, 2131493163);
                                blockageCurrencyRowModel.rightTextStrong = true;
                                models.add(blockageCurrencyRowModel);
                            }
                        }
                        if (item.amountEur.compareTo(new BigDecimal(0)) != 0) {
                            count = count + 1;
                            String currencyName = " EUR";
                            String blockageNumberValueFormatted = NumberFormatter.format(item.amountEur, "###,###,###,###,##0.00") + currencyName;
                            if (firstValue == true) {
                                firstValue = false;
                                CorporateRowItem blockageCurrencyRowModel =
                                    new CorporateRowItem(blacckageOpeningBalanceText, blockageNumberValueFormatted, -1, 2131493163);
                                blockageCurrencyRowModel.rightTextStrong = true;
                                models.add(blockageCurrencyRowModel);
                            } else {
                                CorporateRowItem blockageCurrencyRowModel =
                                    new CorporateRowItem("", blockageNumberValueFormatted, -1, 2131493163);
                                blockageCurrencyRowModel.rightTextStrong = true;
                                models.add(blockageCurrencyRowModel);
                            }
                        }
                        if (item.amountGbp.compareTo(new BigDecimal(0)) != 0) {
                            count = count + 1;
                            String currencyName = " GBP";
                            String blockageNumberValueFormatted = NumberFormatter.format(item.amountGbp, "###,###,###,###,##0.00") + currencyName;
                            if (firstValue == true) {
                                firstValue = false;
                                CorporateRowItem blockageCurrencyRowModel =
                                    new CorporateRowItem(blacckageOpeningBalanceText, blockageNumberValueFormatted, -1, 2131493163);
                                blockageCurrencyRowModel.rightTextStrong = true;
                                models.add(blockageCurrencyRowModel);
                            } else {
                                CorporateRowItem blockageCurrencyRowModel =
                                    new CorporateRowItem("", blockageNumberValueFormatted, -1, 2131493163);
                                blockageCurrencyRowModel.rightTextStrong = true;
                                models.add(blockageCurrencyRowModel);
                            }
                        }
                        if (item.amountJpy.compareTo(new BigDecimal(0)) != 0) {
                            count = count + 1;
                            String currencyName = " JPY";
                            String blockageNumberValueFormatted = NumberFormatter.format(item.amountJpy, "###,###,###,###,##0.00") + currencyName;
                            if (firstValue == true) {
                                firstValue = false;
                                CorporateRowItem blockageCurrencyRowModel =
                                    new CorporateRowItem(blacckageOpeningBalanceText, blockageNumberValueFormatted, -1, 2131493163);
                                blockageCurrencyRowModel.rightTextStrong = true;
                                models.add(blockageCurrencyRowModel);
                            } else {
                                CorporateRowItem blockageCurrencyRowModel =
                                    new CorporateRowItem("", blockageNumberValueFormatted, -1, 2131493163);
                                blockageCurrencyRowModel.rightTextStrong = true;
                                models.add(blockageCurrencyRowModel);
                            }
                        }
                        if (item.amountRub.compareTo(new BigDecimal(0)) != 0) {
                            count = count + 1;
                            String currencyName = " RUB";
                            String blockageNumberValueFormatted = NumberFormatter.format(item.amountRub, "###,###,###,###,##0.00") + currencyName;
                            if (firstValue == true) {
                                firstValue = false;
                                CorporateRowItem blockageCurrencyRowModel =
                                    new CorporateRowItem(blacckageOpeningBalanceText, blockageNumberValueFormatted, -1, 2131493163);
                                blockageCurrencyRowModel.rightTextStrong = true;
                                models.add(blockageCurrencyRowModel);
                            } else {
                                CorporateRowItem blockageCurrencyRowModel =
                                    new CorporateRowItem("", blockageNumberValueFormatted, -1, 2131493163);
                                blockageCurrencyRowModel.rightTextStrong = true;
                                models.add(blockageCurrencyRowModel);
                            }
                        }
                        // count 8 (all six currencies non-zero) goes to slot8Rows, which the
                        // constructor resolved for view type 16.
                        switch (count) {
                            case 1:
                                CorporateRowView.applyDataToModels(slot1Rows, models);
                                break;
                            case 2:
                                CorporateRowView.applyDataToModels(slot2Rows, models);
                                break;
                            case 3:
                                CorporateRowView.applyDataToModels(slot3Rows, models);
                                break;
                            case 4:
                                CorporateRowView.applyDataToModels(slot4Rows, models);
                                break;
                            case 5:
                                CorporateRowView.applyDataToModels(slot5Rows, models);
                                break;
                            case 6:
                                CorporateRowView.applyDataToModels(slot6Rows, models);
                                break;
                            case 7:
                                CorporateRowView.applyDataToModels(slot7Rows, models);
                                break;
                            case 8:
                                CorporateRowView.applyDataToModels(slot8Rows, models);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the two-bar layout when the cached response has more pages, otherwise the single bar,
     * and empties the bars that are shown. When returning from the summary tab it first rebuilds
     * the merchant sections from the cached list, then binds and hides the keyboard for the bars
     * now hidden; failures while hiding the keyboard are ignored.
     */
    private void updateSearchLayout() {

            if (merchantMenuOutput != null && merchantMenuOutput.hasNextData) {
                LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.single_search_layout);
                linearLayout.setVisibility(View.GONE);

                linearLayout = (LinearLayout) rootView.findViewById(R.id.double_search_layout);
                linearLayout.setVisibility(View.VISIBLE);

                firstSearchView.searchEditText.setText("");
                secondSearchView.searchEditText.setText("");

                // listNeedsRefresh means listArgs still holds the summary adapter, so the merchant
                // sections must be rebuilt before binding.
                if (listNeedsRefresh == true) {
                    buildMerchantSections(merchantMenuOutput.listItems.merchantMitemList);
                }

                bindList((LinearLayout) getCurrentContentView(), listArgs, true);

                EditText editText = singleSearchView.searchEditText;
                try {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                } catch (Throwable throwable) {

                }
            } else {
                LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.single_search_layout);
                linearLayout.setVisibility(View.VISIBLE);

                linearLayout = (LinearLayout) rootView.findViewById(R.id.double_search_layout);
                linearLayout.setVisibility(View.GONE);

                singleSearchView.searchEditText.setText("");

                if (listNeedsRefresh == true) {
                    buildMerchantSections(merchantMenuOutput.listItems.merchantMitemList);
                }

                bindList((LinearLayout) getCurrentContentView(), listArgs, true);

                EditText editText = firstSearchView.searchEditText;
                try {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                } catch (Throwable e) {

                }

                editText = secondSearchView.searchEditText;
                try {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                } catch (Throwable e) {

                }
            }
    }

    @Override
    protected final void onTabChanged(String tabTitle, int index) {
        // Summary Tab is selected...
        if (index == 0) {
            filterApplied = false;
            if (refreshRequested == true) {
                refreshMerchantList();
            } else {
                // Only show the search bar for the summary tab.
                updateSearchLayout();
            }
        } else if (index == 1) {

            // Tab 1 cancels any pending search so a delayed merchant search cannot replace the
            // summary list. It marks tab 0 for a server reload and for a section rebuild, requests
            // the summary, hides both search layouts and closes the keyboard for all three bars.
            filterApplied = false;
            refreshRequested = true;
            if (searchHandler != null) {
                searchHandler.removeCallbacks(searchRunnable);
            }

            loadCurrentInfo();

            listNeedsRefresh = true;

            LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.single_search_layout);
            linearLayout.setVisibility(View.GONE);

            linearLayout = (LinearLayout) rootView.findViewById(R.id.double_search_layout);
            linearLayout.setVisibility(View.GONE);

            EditText editText = singleSearchView.searchEditText;
            try {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
            } catch (Throwable e) {

            }

            editText = firstSearchView.searchEditText;
            try {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
            } catch (Throwable e) {

            }

            editText = secondSearchView.searchEditText;
            try {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
            } catch (Throwable e) {

            }
        }
    }

    @Override
    public final void onItemClick(View itemView, int itemId, int sectionId, int rowId) {
        // After the base handling, the screen reports RESULT_OK and closes.
        super.onItemClick(itemView, itemId, sectionId, rowId);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void onSearchConfirmed() {
        searchHandler.removeCallbacks(searchRunnable);
        searchHandler.postDelayed(searchRunnable, 1000L);
    }

    @Override
    public final void onTouched(View v, MotionEvent event) {
        // In two-bar mode only one bar may hold text. The touched bar is identified by comparing
        // its hint with the two hint strings, ignoring case, and touching a bar clears that bar's
        // own text.
        if (event != null && MotionEvent.ACTION_DOWN == event.getAction() && v != null) {
            if (v instanceof SearchEditText && searchBarType == SearchBarType.TWO_ITEMS_SEARCH) {
                if (((SearchEditText) v).getHint().toString().equalsIgnoreCase(getResources().getString(R.string.CurrentInfo_MerchantNoSearchText))) {
                    // the user has data in second search view
                    if (secondSearchView != null && !secondSearchView.searchEditText.getText().toString().isEmpty()) {
                        firstSearchView.searchEditText.getText().clear();
                        firstSearchView.setEnabledImageButton(false);

                        firstSearchView.setEnabled(false);
                        secondSearchView.setDisabledViewExist(true);

                        secondSearchDisabled = true;

                        return;
                    } else {
                        firstSearchView.searchEditText.getText().clear();
                        // The number bar switches to numeric input whenever it is touched while
                        // the name bar is empty.
                        firstSearchView.searchEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }

                } else if (((SearchEditText) v).getHint().toString().equalsIgnoreCase(getResources().getString(R.string.CurrentInfo_MerchantNameSearchText))) {
                    // the user has data in first search view
                    if (firstSearchView != null && !firstSearchView.searchEditText.getText().toString().isEmpty()) {
                        secondSearchView.searchEditText.getText().clear();
                        secondSearchView.setEnabledImageButton(false);

                        secondSearchView.setEnabled(false);
                        firstSearchView.setDisabledViewExist(true);

                        secondSearchDisabled = true;

                        return;
                    } else {
                        secondSearchView.searchEditText.getText().clear();
                    }
                }

                // Reached only when the other bar was empty: both bars and their buttons are
                // enabled and the lock is cleared.
                firstSearchView.setEnabledImageButton(true);
                secondSearchView.setEnabledImageButton(true);

                firstSearchView.setEnabled(true);
                secondSearchView.setEnabled(true);

                secondSearchDisabled = false;
            }
        }
    }

    @Override
    public final void onTextBeforeChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextAfterChanged(Editable s) {
        // Only the single bar searches while typing, one second after the last change; the two
        // bars search only on confirm or clear.
        if (searchBarType == SearchBarType.ONE_ITEM_SEARCH) {
            searchHandler.removeCallbacks(searchRunnable);
            searchHandler.postDelayed(searchRunnable, 1000L);
        }
    }

    @Override
    public final void onSearchCleared() {
        // Clearing an unlocked two-bar search reruns the server search, which with empty bars
        // returns the unfiltered first page. With a lock active it only re-enables both bars and
        // leaves secondSearchDisabled as it is.
        if (searchBarType == SearchBarType.TWO_ITEMS_SEARCH && secondSearchDisabled == false) {
            searchHandler.removeCallbacks(searchRunnable);
            searchHandler.postDelayed(searchRunnable, 1000L);
        } else if (searchBarType == SearchBarType.TWO_ITEMS_SEARCH && secondSearchDisabled == true) {
            firstSearchView.setEnabled(true);
            secondSearchView.setEnabled(true);
        }
    }

    @Override
    public final void onBackPressed2() {
        // Back moves focus from the search fields to the list.
        firstSearchView.clearFocus();
        secondSearchView.clearFocus();
        singleSearchView.clearFocus();
        recyclerView.requestFocus();
    }

    @Override
    protected final void onPageDestroy() {
        // The pending search is removed first, because SearchRunnable reads the search views that
        // are set to null right after. Clearing the static fields stops them from holding this
        // activity's views and response data after destruction.
        searchHandler.removeCallbacks(searchRunnable);
        merchantMenuOutput = null;
        currentInfoOutput = null;
        firstSearchView = null;
        secondSearchView = null;
        singleSearchView = null;
    }

    /**
     * One shared instance, so removeCallbacks can cancel exactly what postDelayed queued. Field
     * initialisers run when the activity is constructed, before any callback can reach this field.
     */
    private SearchRunnable searchRunnable = new SearchRunnable();

}
