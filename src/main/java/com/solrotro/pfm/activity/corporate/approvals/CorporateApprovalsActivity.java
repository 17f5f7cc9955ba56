/*
 * Shows corporate records awaiting approval on two tabs: the first lists transfer records, the
 * second lists cash-management files, and pageOutput holds the output of both. Each tab gets a
 * header with a period drop-down and a record-type drop-down. A change stores the new index and
 * sends a filter request; success rebuilds the list adapter around that header, and failure
 * restores the last successful indexes. On the first tab the single footer button sends the ticked
 * records for approval; on the second, the two footer buttons act on the file picked through
 * onRadioClick, dispatching on its type. createContentView reads what applySavedData sets, so it
 * needs that call first.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CashManagementApprovalRecordSelectionPageOutput;
import com.solrotro.android.common.pageinitializationparameters.CorporateAdvanceSearchDataEntryOutput;
import com.solrotro.android.common.pageinitializationparameters.CorporateRecordsMobileCommonOutput;
import com.solrotro.android.common.pageinitializationparameters.CorporateRecordsMobilePageOutput;
import com.solrotro.android.common.pageinitializationparameters.CustomDetailCommonParameter;
import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;
import com.solrotro.android.common.pageinitializationparameters.PayRollRecordListMobilePageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.DropDown;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.adapters.corporate.CMCorporateApprovalsFileListAdapter;
import com.solrotro.pfm.adapters.corporate.CorporateRecordsAdapter;
import com.solrotro.pfm.input.corporate.cashmanagement.dts.DTSAllRecordsApprovalMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.payroll.PayrollRecordMonitorFileSelectInput;
import com.solrotro.pfm.input.corporate.cashmanagement.sfs.approvals.SfsMassApprovalMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.swift.SwiftMonitorFileSelectInput;
import com.solrotro.pfm.input.corporate.cashmanagement.tfs.approvals.GarantiDiscountAllRecordsApprovalMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.tfs.approvals.GarantiDiscountDailyBulkApprovalMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.the.MoneyTransfersEftRecordTrackSelectFileMobileInput;
import com.solrotro.pfm.input.corporate.common.RecordTrackingDetailMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.approvals.CorporateRecordsFilterMobileInput;
import com.solrotro.pfm.input.moneytransfers.corp.RecordApprovalMobileInput;
import com.solrotro.pfm.output.corporate.cashmanagement.approvals.CashManagementApprovalsModelMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSFastApproveMobileInput;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSOperationListItemMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollApprovalConfirmMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollFileListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollRecordsListModelOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftFileListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftFileListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneytransfersEftApprovalConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.CorporateRecordPeriodTypeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.CorporateRecordTypeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.CorporateRecordsMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.EftCorporateRecordMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.MoneyTransferCorporateRecordMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.StandingPaymentCorporateRecordMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.SwiftCorporateRecordMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.approval.CorporateRecordApprovalConfirmMobileOutput;
import com.solrotro.pfm.view.collapsiblelayout.CollapsibleFooterLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsTracker;
import app.core.CashManagementApprovalsBinding;
import app.core.CorporateEventListener;
import app.core.CorporateRecordApprovalConfirmBinding;
import app.core.CorporateRecordApprovalConfirmBinding4;
import app.core.CorporateRecordsBinding;
import app.core.DtsFastApproveBinding;
import app.core.EmptyStateModel;
import app.core.MoneyTransfersEftApprovalConfirmBinding;
import app.core.NoDataViews;
import app.core.RowTypeConstants;
import app.core.PayrollApprovalBinding;
import app.core.PayrollRecordListBinding;
import core.NavigationTarget;
import app.core.SessionStore;
import app.core.SfsApprovalBinding;
import app.core.SwiftApprovalBinding;
import app.core.AccountDetailNavigator;

/**
 * Registers itself as the event listener of both list adapters. Row taps, radio picks and
 * selection counts from either tab come back through onRowClick, onRadioClick and
 * onSelectionChanged, which then branch on the selected tab position.
 */
public class CorporateApprovalsActivity extends RecyclerViewListActivity implements CorporateEventListener {
    /**
     * Static and not final, so one value is shared by all instances. It is sent as the list type
     * in both type 4 footer requests and in the type 3 right-button request, while the type 5
     * right-button request writes the same literal directly.
     */
    static String approvalListType = "Y";
    /**
     * Holds the first-tab output in corporateMTRecordsMobileOutput and, after the first
     * cash-management response, the second-tab output in corporateCMRecordsMobileOutput. Success
     * callbacks replace these, and footer and row handlers read them at click time, so they act on
     * the latest response.
     */
    CorporateRecordsMobilePageOutput pageOutput;
    private CollapsibleFooterLayout footerLayout;
    /**
     * Drop-down items for the first tab. createContentView builds them when initWithFilter is set;
     * otherwise the unfiltered reload in onTabChanged builds them from its response.
     * requestFilteredRecords reads them by index, so one of these must have run before a filtered
     * request.
     */
    public List<ComboItem> mtRecordTypeItems;
    public List<ComboItem> mtPeriodTypeItems;
    /**
     * Drop-down items for the second tab, built from the first cash-management response and reused
     * afterwards; a request with firstRequest false reads them by index.
     */
    public List<ComboItem> cmRecordTypeItems;
    public List<ComboItem> cmPeriodTypeItems;
    /**
     * Period drop-down of the current header. Both drop-downs are recreated whenever
     * setupHeaderDropDowns builds a new header, and the second-tab footer and row handlers read
     * its selected ComboItem.
     */
    DropDown firstDropDown;
    private View headerView;
    private DropDown secondDropDown;
    private RecyclerView recyclerView3;
    /**
     * Kept so showMtRecords can remove the previous listener before adding a new one; without the
     * removal, one more listener would be added for each response.
     */
    private RecyclerView.OnScrollListener mtScrollListener;
    /**
     * True when the page arrives with a filter: the first tab then gets the drop-down header, the
     * generic empty state is suppressed, and back uses the default behaviour. onTabChanged sets it
     * to true after the first reload of the first tab, so later visits use requestFilteredRecords.
     */
    private boolean initWithFilter;
    private CorporateRecordsAdapter recordsAdapter;
    /**
     * Read from the saved data in applySavedData; when true, the common output is built locally
     * instead of being taken from savedData.
     */
    private boolean fromNavigation = false;
    /**
     * Sent as refererType by requestFilteredRecords and passed to the advanced search;
     * applySavedData sets it to AP in the navigation case.
     */
    private String pageType;
    private CMCorporateApprovalsFileListAdapter cmFileListAdapter = null;
    /**
     * Index into the first-tab period items, starting at 2 so the third entry is preselected.
     * buildPeriodTypeItems and setupHeaderDropDowns call get with it, so that list needs at least
     * three entries on the first build or get throws IndexOutOfBoundsException.
     */
    public int mtPeriodIndex = 2;
    public int mtRecordTypeIndex = 0;
    public int cmPeriodIndex = 0;
    public int cmRecordTypeIndex = 0;
    /**
     * The last* fields hold the indexes of the last successful request of each tab. Success
     * callbacks copy the current indexes here and error callbacks copy them back; e.g. a failed
     * change from period 2 to period 0 puts mtPeriodIndex back to 2.
     */
    public int lastMtPeriodIndex = 2;
    public int lastMtRecordTypeIndex = 0;
    public int lastCmPeriodIndex = 0;
    public int lastCmRecordTypeIndex = 0;
    /**
     * False at start. The first time onTabChanged sees the first tab it only sets this flag, so
     * that call reloads nothing; every later selection of that tab clears the list and reloads.
     */
    private boolean headerSelectionPending;
    /**
     * Container shown in place of the list when a response has noData. Its children are removed
     * before a new no-data view is added, so it holds at most one.
     */
    private LinearLayout noDataLayout = null;
    private View noDataView = null;

    /**
     * Set by onRowClick; openRecordDetail selects records whose itemValue equals it.
     */
    private String selectedItemValue = "";

    /**
     * Found in the current header, so it is replaced whenever the header is rebuilt; the count
     * text is set on it after each response.
     */
    private TextView approvalCountText;
    /**
     * Built by onTabChanged for the selected tab and returned by getCustomTitle.
     */
    private String pageTitle;
    /**
     * Adjusted by onSelectionChanged and reset to 0 on every reload.
     */
    private int pendingRequestCount = 0;
    /**
     * Set by onRadioClick and null until then. The footer actions dispatch on its type.
     */
    CMCorporateApprovalsFileListAdapter.ListItem selectedFileItem = null;
    /**
     * Reset to false on each first-tab row click and set only for view type 3, before
     * openRecordDetail reads it.
     */
    private boolean hasHeaderExplanation = false;
    /**
     * The last position reported through onSelectionChanged or onRadioClick;
     * scrollRunnable compares against it.
     */
    private int lastScrollTarget = 0;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity. It is used to run scrollRunnable after footer animations.
     */
    Handler handler = new Handler();
    /**
     * Posted only from the animation-end listeners in onSelectionChanged and
     * onRadioClick. It acts only when the value read into lastPosition is exactly
     * lastScrollTarget + 2, e.g. lastScrollTarget 5 and lastPosition 7. It then calls ˎ with
     * firstPosition + 1. The casts hold because createContentView installs a LinearLayoutManager.
     */
    Runnable scrollRunnable = new Runnable() {
        @Override
        public final void run() {
            if (null != CorporateApprovalsActivity.this.recyclerView3) {
                int lastPosition = ((LinearLayoutManager) CorporateApprovalsActivity.this.recyclerView3.getLayoutManager()).findLastVisibleItemPosition();
                int firstPosition = ((LinearLayoutManager) CorporateApprovalsActivity.this.recyclerView3.getLayoutManager()).findFirstVisibleItemPosition();
                if (lastPosition - 2 == CorporateApprovalsActivity.this.lastScrollTarget) {
                    ((LinearLayoutManager) CorporateApprovalsActivity.this.recyclerView3.getLayoutManager()).scrollToPosition(firstPosition + 1);
                }
            }
        }
    };

    /**
     * Builds pageOutput from the two saved beans, and in both branches defaultOutput becomes the
     * first-tab output. With fromNavigation set, a fresh common output with page type AP and
     * initWithFilter true is used. Otherwise savedData itself is the common output and must be a
     * CorporateRecordsMobileCommonOutput, or the cast throws ClassCastException. savedData must be
     * a NavigationCommonBasePageOutput in either case.
     */
    @Override
    public final void applySavedData(BaseOutputBean defaultOutput, BaseOutputBean savedData) {
        fromNavigation = ((NavigationCommonBasePageOutput) savedData).fromNavigation;
        if (fromNavigation) {
            CorporateRecordsMobilePageOutput content = new CorporateRecordsMobilePageOutput();
            content.corporateMTRecordsMobileOutput = (CorporateRecordsMobileOutput) defaultOutput;
            content.commonOutput = new CorporateRecordsMobileCommonOutput();
            content.commonOutput.pageType = "AP";
            content.commonOutput.initWithFilter = true;
            pageOutput = content;
        } else {
            CorporateRecordsMobilePageOutput content = new CorporateRecordsMobilePageOutput();
            content.corporateMTRecordsMobileOutput = (CorporateRecordsMobileOutput) defaultOutput;
            content.commonOutput = (CorporateRecordsMobileCommonOutput) savedData;
            pageOutput = content;
        }
        // Copied into fields because onTabChanged later changes initWithFilter without touching
        // the common output.
        initWithFilter = pageOutput.commonOutput.initWithFilter;
        pageType = pageOutput.commonOutput.pageType;
    }

    /**
     * Asks for the generic empty state only when there is no filter and the output has noData.
     * With a filter, showMtRecords places its own no-data view below the header instead, using the
     * same image and text ids as here.
     */
    @Override
    public final EmptyStateModel getContentConfig() {
        return new EmptyStateModel(!initWithFilter && pageOutput.corporateMTRecordsMobileOutput.noData, 2131102867, 2130838232, false);
    }

    /**
     * The SEARCH button is put into headerButtons before super.onLayoutReady runs, and the first
     * tab is selected once the base layout is ready.
     */
    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        BaseActivity.HeaderButton searchButton = new BaseActivity.HeaderButton();
        searchButton.tag = "SEARCH";
        searchButton.iconResId = 2130837727;
        headerButtons.put("SEARCH", searchButton);
        super.onLayoutReady(savedInstanceState);
        selectTabByIndex(0);
    }

    /**
     * Reacts only to the SEARCH tag, after the base class has handled it. The first tab opens the
     * advanced search page. The second tab stores the cash-management period list in SessionStore
     * under a fixed key and launches the cash-management search.
     */
    @Override
    protected final void onHeaderButtonClicked(String tag) {
        super.onHeaderButtonClicked(tag);
        if ("SEARCH".equals(tag)) {
            if (getSelectedTabPosition2() == 0) {
                // The search page gets the page type and the record types of the current first-tab
                // output, and its request code comes from NavigationTarget for the same route.
                CorporateAdvanceSearchDataEntryOutput mtSearchDataOutput = new CorporateAdvanceSearchDataEntryOutput();
                mtSearchDataOutput.type = pageOutput.commonOutput.pageType;
                mtSearchDataOutput.recordTypeList = pageOutput.corporateMTRecordsMobileOutput.recordTypeList;
                new AccountDetailNavigator(new WeakReference(this)).navigateToPage("cs//mntr/advanceSearch", mtSearchDataOutput, null, NavigationTarget.findRequestCode("cs//mntr/advanceSearch"));
            } else if (getSelectedTabPosition2() == 1 && pageOutput.corporateCMRecordsMobileOutput != null) {
                BaseGsonInput cmSearchDataInput = new BaseGsonInput();
                // corporateCMRecordsMobileOutput stays null until the first cash-management
                // response arrives; until then the button does nothing on this tab.
                SessionStore.put("CASH_MANAGEMENT_PERIOD_TYPE_LIST", pageOutput.corporateCMRecordsMobileOutput.periodTypeList);
                // Unlike the first tab, this launches the route through launchServiceAndFinish
                // with an empty BaseGsonInput; the period list reaches the search only through
                // SessionStore.
                new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//mntr/cashmanagement/advanceSearch", cmSearchDataInput, null);
            }
        }
    }

    /**
     * Inflates the layout, installs a LinearLayoutManager (which the casts in scrollRunnable and
     * the scroll listener need), and adds the two text tabs. When initWithFilter is set, the
     * first-tab items are built from the saved output so that showMtRecords can build the header.
     */
    @Override
    public final View createContentView() {
        View contentView = getLayoutInflater().inflate(R.layout.corporate_approvals, null);
        this.recyclerView3 = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        this.recyclerView3.setLayoutManager(new LinearLayoutManager(CorporateApprovalsActivity.this));
        this.noDataLayout = (LinearLayout) contentView.findViewById(R.id.noDataLayout);
        this.footerLayout = (CollapsibleFooterLayout) contentView.findViewById(R.id.collapsible_footer_container);
        setTabLayoutVisible(true);
        // onTabChanged identifies tabs by comparing against these same two strings, so a tab title
        // changed here must also change there.
        String title = getResources().getString(2131100335);
        addTextTab(title);
        String title2 = getResources().getString(2131100337);
        addTextTab(title2);
        if (this.initWithFilter) {
            this.mtRecordTypeItems = buildRecordTypeItems(this.pageOutput.corporateMTRecordsMobileOutput.recordTypeList);
            this.mtPeriodTypeItems = buildPeriodTypeItems(this.pageOutput.corporateMTRecordsMobileOutput.periodTypeList);
        }
        // Shows the saved first-tab output before returning, so the list has content before any
        // tab reload.
        showMtRecords(this.pageOutput.corporateMTRecordsMobileOutput);
        return contentView;
    }

    @Override
    protected final boolean hasTabLayout() {
        return true;
    }

    /**
     * Dispatches by tab title, not by tabIndex. The first tab reloads from the second time it is
     * selected, using requestFilteredRecords once initWithFilter is set and an initial request
     * otherwise. The second tab reloads on each selection, with firstRequest true until a
     * cash-management output is stored. Both branches set pageTitle, and the screen is then
     * reported to analytics.
     */
    @Override
    protected final void onTabChanged(String tabName, int tabIndex) {
        if (tabName.equals(getResources().getString(2131100335))) {
            if (this.headerSelectionPending) {
                // The footer is expanded and pendingRequestCount is reset to 0 together.
                // onSelectionChanged toggles the footer on the move from 0 to 1 only while it is
                // expanded, so both must start from that pair.
                if (!this.footerLayout.expanded) {
                    this.footerLayout.toggle(100);
                }
                this.pendingRequestCount = 0;
                // clearList drops the adapter and headerView, so the response builds a fresh
                // header from this tab's items.
                clearList();
                if (this.initWithFilter) {
                    requestFilteredRecords();
                } else {
                    // Unfiltered first load: firstRequest is true, refererType is AP, and no
                    // record or period type is sent. The success callback builds the drop-down
                    // items from the response before showing it, and no error callback is passed.
                    CorporateRecordsFilterMobileInput initialRequest = new CorporateRecordsFilterMobileInput();
                    initialRequest.firstRequest = true;
                    initialRequest.refererType = "AP";
                    new AccountDetailNavigator(new WeakReference(this)).launch(initialRequest, new CorporateRecordsBinding(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public void onSuccess(BaseOutputBean output) {
                            // The response replaces the first-tab output before its lists are
                            // built, so later footer clicks and row taps read it.
                            CorporateApprovalsActivity.this.pageOutput.corporateMTRecordsMobileOutput = (CorporateRecordsMobileOutput) output;
                            CorporateApprovalsActivity.this.mtRecordTypeItems = CorporateApprovalsActivity.this.buildRecordTypeItems(CorporateApprovalsActivity.this.pageOutput.corporateMTRecordsMobileOutput.recordTypeList);
                            CorporateApprovalsActivity.this.mtPeriodTypeItems = CorporateApprovalsActivity.this.buildPeriodTypeItems(CorporateApprovalsActivity.this.pageOutput.corporateMTRecordsMobileOutput.periodTypeList);
                            CorporateApprovalsActivity.this.showMtRecords(CorporateApprovalsActivity.this.pageOutput.corporateMTRecordsMobileOutput);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
                // Set as soon as the request is sent, not in the callback, so the next visit and
                // the next back press use the filtered path even if this request fails.
                this.initWithFilter = true;
            } else {
                this.headerSelectionPending = true;
            }
            // The title joins three strings with a colon separator; the second tab's title joins
            // two.
            this.pageTitle = getResources().getString(2131103267) + " : " + getResources().getString(2131103434) + " : " + getResources().getString(2131103478);
        } else if (tabName.equals(getResources().getString(2131100337))) {
            if (!this.footerLayout.expanded) {
                this.footerLayout.toggle(100);
            }
            this.pendingRequestCount = 0;
            clearList();
            // A null output means no cash-management response has been stored yet. The first
            // request is then sent, and its response builds the item lists that a later request
            // reads.
            if (null == this.pageOutput.corporateCMRecordsMobileOutput) {
                loadCashManagementRecords(true);
            } else {
                loadCashManagementRecords(false);
            }
            this.pageTitle = getResources().getString(2131103267) + " : " + getResources().getString(2131103861);
        }
        AnalyticsTracker.trackScreen(this, getPageNameWithCaller());
    }

    @Override
    public final String getCustomTitle() {
        return this.pageTitle;
    }

    /**
     * Inflates the header without attaching it, since the adapter receives it as its header row.
     * The first list feeds the period drop-down and the second feeds the record-type drop-down.
     * Each drop-down preselects the index of the current tab, and its listener stores a new choice
     * and reloads that tab.
     */
    private void setupHeaderDropDowns(List<ComboItem> firstDropDownPeriodType, List<ComboItem> firstDropDownRecordType) {
        this.headerView = LayoutInflater.from(this.recyclerView3.getContext()).inflate(R.layout.activity_content_corporate_approvals_list_header, this.recyclerView3, false);
        this.firstDropDown = (DropDown) this.headerView.findViewById(R.id.dropdown_id_first);
        this.firstDropDown.setData(firstDropDownPeriodType);
        // The selection is set before the listener is attached below, using the index of whichever
        // tab is current.
        if (getSelectedTabPosition2() == 0) {
            this.firstDropDown.setSelectedItem(firstDropDownPeriodType.get(this.mtPeriodIndex));
        } else if (getSelectedTabPosition2() == 1) {
            this.firstDropDown.setSelectedItem(firstDropDownPeriodType.get(this.cmPeriodIndex));
        }
        this.firstDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The new index is stored before the request, so requestFilteredRecords sends it;
                // if the request fails, the error callback restores the last successful index.
                if (CorporateApprovalsActivity.this.getSelectedTabPosition2() == 0) {
                    if (!CorporateApprovalsActivity.this.footerLayout.expanded) {
                        CorporateApprovalsActivity.this.footerLayout.toggle(100);
                    }
                    CorporateApprovalsActivity.this.pendingRequestCount = 0;
                    CorporateApprovalsActivity.this.mtPeriodIndex = position;
                    CorporateApprovalsActivity.this.requestFilteredRecords();
                } else if (CorporateApprovalsActivity.this.getSelectedTabPosition2() == 1) {
                    if (!CorporateApprovalsActivity.this.footerLayout.expanded) {
                        CorporateApprovalsActivity.this.footerLayout.toggle(100);
                    }
                    // The second-tab branches store cmPeriodIndex or cmRecordTypeIndex and send a
                    // request with firstRequest false.
                    CorporateApprovalsActivity.this.cmPeriodIndex = position;
                    CorporateApprovalsActivity.this.loadCashManagementRecords(false);
                }
            }
        });
        this.secondDropDown = (DropDown) this.headerView.findViewById(R.id.dropdown_id_second);
        this.secondDropDown.setData(firstDropDownRecordType);
        if (getSelectedTabPosition2() == 0) {
            this.secondDropDown.setSelectedItem(firstDropDownRecordType.get(this.mtRecordTypeIndex));
        } else if (getSelectedTabPosition2() == 1) {
            this.secondDropDown.setSelectedItem(firstDropDownRecordType.get(this.cmRecordTypeIndex));
        }
        this.secondDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (CorporateApprovalsActivity.this.getSelectedTabPosition2() == 0) {
                    if (!CorporateApprovalsActivity.this.footerLayout.expanded) {
                        CorporateApprovalsActivity.this.footerLayout.toggle(100);
                    }
                    CorporateApprovalsActivity.this.pendingRequestCount = 0;
                    CorporateApprovalsActivity.this.mtRecordTypeIndex = position;
                    CorporateApprovalsActivity.this.requestFilteredRecords();
                } else if (CorporateApprovalsActivity.this.getSelectedTabPosition2() == 1) {
                    if (!CorporateApprovalsActivity.this.footerLayout.expanded) {
                        CorporateApprovalsActivity.this.footerLayout.toggle(100);
                    }
                    CorporateApprovalsActivity.this.cmRecordTypeIndex = position;
                    CorporateApprovalsActivity.this.loadCashManagementRecords(false);
                }
            }
        });
        this.approvalCountText = (TextView) this.headerView.findViewById(R.id.header_product_text_line_for_confirm);
    }

    /**
     * Maps each record type to a ComboItem whose display name and long text are recordTypeText and
     * whose value is itemValue, which later requests send back. The item marked selected uses the
     * record-type index of the current tab, so a tab's list must be built while that tab is
     * selected. An empty list makes get throw IndexOutOfBoundsException, and with no tab at
     * position 0 or 1 nothing is marked.
     */
    public final ArrayList<ComboItem> buildRecordTypeItems(List<CorporateRecordTypeMobileOutput> recordTypeList) {
        ArrayList<ComboItem> dropdownItems = new ArrayList<>();
        for (int i = 0; i < recordTypeList.size(); i++) {
            ComboItem item = new ComboItem();
            item.setDisplayName(recordTypeList.get(i).recordTypeText);
            item.setDisplayValue(recordTypeList.get(i).itemValue);
            item.setLongDisplayText(recordTypeList.get(i).recordTypeText);
            dropdownItems.add(item);
        }
        if (getSelectedTabPosition2() == 0) {
            dropdownItems.get(this.mtRecordTypeIndex).setSelectedItem(true);
        } else if (getSelectedTabPosition2() == 1) {
            dropdownItems.get(this.cmRecordTypeIndex).setSelectedItem(true);
        }
        return dropdownItems;
    }

    /**
     * Same mapping for periods, from periodTypeText and itemValue. E.g. with mtPeriodIndex 2 on
     * the first tab the third item is marked selected, and a list of only two items makes get
     * throw.
     */
    public final ArrayList<ComboItem> buildPeriodTypeItems(List<CorporateRecordPeriodTypeMobileOutput> periodTypeList) {
        ArrayList<ComboItem> dropdownItems = new ArrayList<>();
        for (int i = 0; i < periodTypeList.size(); i++) {
            ComboItem item = new ComboItem();
            item.setDisplayName(periodTypeList.get(i).periodTypeText);
            item.setDisplayValue(periodTypeList.get(i).itemValue);
            item.setLongDisplayText(periodTypeList.get(i).periodTypeText);
            dropdownItems.add(item);
        }
        if (getSelectedTabPosition2() == 0) {
            dropdownItems.get(this.mtPeriodIndex).setSelectedItem(true);
        } else if (getSelectedTabPosition2() == 1) {
            dropdownItems.get(this.cmPeriodIndex).setSelectedItem(true);
        }
        return dropdownItems;
    }

    /**
     * Resets the list before a tab reload: the adapter is detached, the recycler is re-enabled,
     * and the no-data container is hidden and emptied.
     */
    private void clearList() {
        this.recyclerView3.setAdapter(null);
        // Dropping the header forces the next response to call setupHeaderDropDowns with the
        // current tab's items instead of reusing the other tab's drop-downs.
        this.headerView = null;
        this.recyclerView3.setEnabled(true);
        this.noDataLayout.setVisibility(View.GONE);
        if (this.noDataLayout.getChildCount() > 0) {
            this.noDataLayout.removeAllViews();
        }
    }

    /**
     * Shows first-tab records. With a filter, it builds the header if missing, sets the count
     * text, shows or hides the no-data view and replaces the scroll listener before installing the
     * adapter. Without a filter, noData shows the no-data view and returns early without
     * installing an adapter or a footer action. Otherwise the adapter gets headerView, which is
     * null unless a header was built earlier. The footer action is set only when there is data.
     */
    public final void showMtRecords(CorporateRecordsMobileOutput corporateMTRecordsMobileOutput) {
        if (this.initWithFilter) {
            if (this.headerView == null) {
                setupHeaderDropDowns(this.mtPeriodTypeItems, this.mtRecordTypeItems);
            }
            // A positive count fills the format string with it, e.g. 4 puts 4 into that string;
            // zero or less shows a fixed string.
            if (corporateMTRecordsMobileOutput.mtApprovalCount > 0) {
                this.approvalCountText.setText(String.format(getString(2131100331), new Object[]{Integer.valueOf(corporateMTRecordsMobileOutput.mtApprovalCount)}));
            } else {
                this.approvalCountText.setText(getResources().getString(2131100333));
            }
            // With no data, the recycler is disabled and the container shows one fresh no-data
            // view; with data, the recycler is re-enabled and the container is emptied.
            if (corporateMTRecordsMobileOutput.noData) {
                this.noDataView = NoDataViews.createNoData(this, 2130838232, 2131102867);
                this.recyclerView3.setEnabled(false);
                this.noDataLayout.setVisibility(View.VISIBLE);
                if (this.noDataLayout.getChildCount() > 0) {
                    this.noDataLayout.removeAllViews();
                }
                this.noDataLayout.addView(this.noDataView);
            } else {
                this.recyclerView3.setEnabled(true);
                this.noDataLayout.setVisibility(View.GONE);
                if (this.noDataLayout.getChildCount() > 0) {
                    this.noDataLayout.removeAllViews();
                }
            }
            if (this.mtScrollListener != null) {
                this.recyclerView3.removeOnScrollListener(this.mtScrollListener);
            }
            this.mtScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if (CorporateApprovalsActivity.this.getSelectedTabPosition2() == 0) {
                        recyclerView.getAdapter().getItemCount();
                    } else if (CorporateApprovalsActivity.this.getSelectedTabPosition2() == 1) {
                        recyclerView.getAdapter().getItemCount();
                    }
                }
            };
            this.recyclerView3.addOnScrollListener(this.mtScrollListener);
        } else if (corporateMTRecordsMobileOutput.noData) {
            this.noDataView = NoDataViews.createNoData(this, 2130838232, 2131102867);
            this.recyclerView3.setEnabled(false);
            this.noDataLayout.setVisibility(View.VISIBLE);
            if (this.noDataLayout.getChildCount() > 0) {
                this.noDataLayout.removeAllViews();
            }
            this.noDataLayout.addView(this.noDataView);
            return;
        }
        // A new adapter is built for each response, with this activity as its listener so
        // onRowClick and onSelectionChanged receive its events; the third argument is false here.
        this.recordsAdapter = new CorporateRecordsAdapter(this, corporateMTRecordsMobileOutput, false, this.headerView);
        this.recordsAdapter.corporateEventListener = this;
        this.recyclerView3.setAdapter(this.recordsAdapter);
        // -1 is MATCH_PARENT, so the list fills its parent in both dimensions.
        this.recyclerView3.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        if (!corporateMTRecordsMobileOutput.noData) {
            this.footerLayout.singleButton.setText(getResources().getString(2131100330));
            // The footer listener is replaced on each response with data. On click it reads
            // pageOutput at that moment and copies the records with selected set from each of the
            // five lists into the matching list of the approval input. It sends the input with
            // transaction-confirm error handling and, on success, opens the confirm page and
            // records the screen name for analytics.
            this.footerLayout.setOnCollapsibleSingleFooterActionListener(new CollapsibleFooterLayout.SingleFooterActionListener() {
                @Override
                public final void onClick() {
                    if (CorporateApprovalsActivity.this.pageOutput != null && null != CorporateApprovalsActivity.this.pageOutput.corporateMTRecordsMobileOutput) {
                        RecordApprovalMobileInput moneyTransferApproveInput = new RecordApprovalMobileInput();
                        moneyTransferApproveInput.selectedMoneyTransferRecords = new ArrayList();
                        moneyTransferApproveInput.selectedEftRecords = new ArrayList();
                        moneyTransferApproveInput.selectedSalaryPaymentRecords = new ArrayList();
                        moneyTransferApproveInput.selectedStandingPaymentRecords = new ArrayList();
                        moneyTransferApproveInput.selectedSwiftRecords = new ArrayList();
                        // moneyTransferList and salaryList hold the same record class but fill
                        // different input lists.
                        for (MoneyTransferCorporateRecordMobileOutput record : CorporateApprovalsActivity.this.pageOutput.corporateMTRecordsMobileOutput.moneyTransferList) {
                            if (record.selected) {
                                moneyTransferApproveInput.selectedMoneyTransferRecords.add(record);
                            }
                        }
                        for (EftCorporateRecordMobileOutput record : CorporateApprovalsActivity.this.pageOutput.corporateMTRecordsMobileOutput.eftList) {
                            if (record.selected) {
                                moneyTransferApproveInput.selectedEftRecords.add(record);
                            }
                        }
                        for (MoneyTransferCorporateRecordMobileOutput record : CorporateApprovalsActivity.this.pageOutput.corporateMTRecordsMobileOutput.salaryList) {
                            if (record.selected) {
                                moneyTransferApproveInput.selectedSalaryPaymentRecords.add(record);
                            }
                        }
                        for (StandingPaymentCorporateRecordMobileOutput record : CorporateApprovalsActivity.this.pageOutput.corporateMTRecordsMobileOutput.standingPaymentList) {
                            if (record.selected) {
                                moneyTransferApproveInput.selectedStandingPaymentRecords.add(record);
                            }
                        }
                        for (SwiftCorporateRecordMobileOutput record : CorporateApprovalsActivity.this.pageOutput.corporateMTRecordsMobileOutput.swiftList) {
                            if (record.selected) {
                                moneyTransferApproveInput.selectedSwiftRecords.add(record);
                            }
                        }
                        new AccountDetailNavigator(new WeakReference(CorporateApprovalsActivity.this)).launch(moneyTransferApproveInput, new CorporateRecordApprovalConfirmBinding4(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public void onSuccess(BaseOutputBean output) {
                                // The confirm page gets the row type for money-transfer approval;
                                // the analytics screen name is set after that page is opened.
                                new AccountDetailNavigator(new WeakReference(CorporateApprovalsActivity.this)).openTransactionConfirm(RowTypeConstants.corporateMoneyTransfersApproval, (CorporateRecordApprovalConfirmMobileOutput) output);
                                AnalyticsTracker.lastTrackedScreen = CorporateApprovalsActivity.this.getResources().getString(2131103983);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                    }
                }
            });
        }
    }

    /**
     * Sends the current first-tab filter: firstRequest false, refererType from pageType, and the
     * itemValue of the record-type and period items at the current indexes. E.g. mtRecordTypeIndex
     * 1 sends the second record type's itemValue. Success stores and shows the output and then
     * commits both indexes; failure restores the indexes and the drop-down selections.
     */
    public final void requestFilteredRecords() {
        CorporateRecordsFilterMobileInput initialRequest = new CorporateRecordsFilterMobileInput();
        initialRequest.firstRequest = false;
        initialRequest.refererType = this.pageType;
        initialRequest.recordType = this.mtRecordTypeItems.get(this.mtRecordTypeIndex).getDisplayValue();
        initialRequest.periodType = this.mtPeriodTypeItems.get(this.mtPeriodIndex).getDisplayValue();
        new AccountDetailNavigator(new WeakReference(this)).launch(initialRequest, new CorporateRecordsBinding(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean output) {
                CorporateApprovalsActivity.this.pageOutput.corporateMTRecordsMobileOutput = (CorporateRecordsMobileOutput) output;
                CorporateApprovalsActivity.this.showMtRecords(CorporateApprovalsActivity.this.pageOutput.corporateMTRecordsMobileOutput);
                // Committed only after showMtRecords, so the last* pair tracks only responses that
                // reached the screen.
                CorporateApprovalsActivity.this.lastMtPeriodIndex = CorporateApprovalsActivity.this.mtPeriodIndex;
                CorporateApprovalsActivity.this.lastMtRecordTypeIndex = CorporateApprovalsActivity.this.mtRecordTypeIndex;
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public void onError(ErrorOutput errorOutput) {
                CorporateApprovalsActivity.this.mtPeriodIndex = CorporateApprovalsActivity.this.lastMtPeriodIndex;
                CorporateApprovalsActivity.this.mtRecordTypeIndex = CorporateApprovalsActivity.this.lastMtRecordTypeIndex;
                // Clears the fire-on-select flag of both drop-downs before restoring their
                // selections by index, so each restore follows the flag change; the
                // cash-management error path uses the same order.
                CorporateApprovalsActivity.this.firstDropDown.setMFireOnItemSelected(false);
                CorporateApprovalsActivity.this.secondDropDown.setMFireOnItemSelected(false);
                CorporateApprovalsActivity.this.firstDropDown.setSelectedItem(CorporateApprovalsActivity.this.lastMtPeriodIndex);
                CorporateApprovalsActivity.this.secondDropDown.setSelectedItem(CorporateApprovalsActivity.this.lastMtRecordTypeIndex);
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Loads the second tab. With onFirmActivities true it sends firstRequest true with no record
     * or period type, and the response builds the cm item lists. With false it sends the itemValue
     * of the items at the cm indexes, so a first response must already have built them. Success
     * rebuilds the header, labels, footer actions, no-data state and adapter, then commits the
     * indexes; failure restores them.
     */
    private void loadCashManagementRecords(boolean onFirmActivities) {
        CorporateRecordsFilterMobileInput corporateCMRecordsFilterMobileInput = new CorporateRecordsFilterMobileInput();
        corporateCMRecordsFilterMobileInput.firstRequest = onFirmActivities;
        if (!onFirmActivities) {
            corporateCMRecordsFilterMobileInput.recordType = this.cmRecordTypeItems.get(this.cmRecordTypeIndex).getDisplayValue();
            corporateCMRecordsFilterMobileInput.periodType = this.cmPeriodTypeItems.get(this.cmPeriodIndex).getDisplayValue();
        }
        // A final copy that the anonymous success callback reads.
        final boolean firstRequest = onFirmActivities;
        new AccountDetailNavigator(new WeakReference(this)).launch(corporateCMRecordsFilterMobileInput, new CashManagementApprovalsBinding(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean output) {
                // Stored before the first-request check, so buildRecordTypeItems and
                // buildPeriodTypeItems read the new lists.
                CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput = (CashManagementApprovalsModelMobileOutput) output;
                if (firstRequest) {
                    // Built while the second tab is selected, so the cm indexes mark the selected
                    // items.
                    CorporateApprovalsActivity.this.cmRecordTypeItems = CorporateApprovalsActivity.this.buildRecordTypeItems(CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.recordTypeList);
                    CorporateApprovalsActivity.this.cmPeriodTypeItems = CorporateApprovalsActivity.this.buildPeriodTypeItems(CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList);
                }
                CashManagementApprovalsModelMobileOutput cmOutput = CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput;
                // With a null output nothing on screen changes, yet the indexes below are still
                // committed.
                if (cmOutput != null) {
                    if (CorporateApprovalsActivity.this.headerView == null) {
                        CorporateApprovalsActivity.this.setupHeaderDropDowns(CorporateApprovalsActivity.this.cmPeriodTypeItems, CorporateApprovalsActivity.this.cmRecordTypeItems);
                    }
                    // Same count-text rule as the first tab, using cmApprovalCount.
                    if (cmOutput.cmApprovalCount > 0) {
                        CorporateApprovalsActivity.this.approvalCountText.setText(String.format(CorporateApprovalsActivity.this.getString(2131100331), new Object[]{Integer.valueOf(cmOutput.cmApprovalCount)}));
                    } else {
                        CorporateApprovalsActivity.this.approvalCountText.setText(CorporateApprovalsActivity.this.getResources().getString(2131100333));
                    }
                    // Both labels and both footer actions are replaced on every response.
                    // onRadioClick relabels them later for the focused item.
                    CorporateApprovalsActivity.this.footerLayout.rightButton.setText(CorporateApprovalsActivity.this.getResources().getString(2131100867));
                    CorporateApprovalsActivity.this.footerLayout.leftButton.setText(CorporateApprovalsActivity.this.getResources().getString(2131100861));
                    CorporateApprovalsActivity.this.footerLayout.setOnCollapsibleFooterActionListener(new CollapsibleFooterLayout.FooterActionListener() {
                        @Override
                        public final void onLeftClick() {
                            // Dispatches on the type of the item last passed to
                            // onRadioClick. Types outside 0 to 5 do nothing. Each case
                            // requests a confirmation, opens the matching transaction entry, and
                            // uses transaction-confirm error handling.
                            switch (CorporateApprovalsActivity.this.selectedFileItem.type) {
                                case 0:
                                    // Case 0: the file value is the item's itemValue. The loop
                                    // sets baslangicTarihi to the spinner's selected value only if
                                    // some period in the cash-management list has that itemValue.
                                    // E.g. if the selected value matches the second period it is
                                    // set on the second pass; with no match it stays unset.
                                    MoneyTransfersEftRecordTrackSelectFileMobileInput moneyTransfersEftRecordTrackSelectFileMobileInput = new MoneyTransfersEftRecordTrackSelectFileMobileInput();
                                    moneyTransfersEftRecordTrackSelectFileMobileInput.fileValue = ((MoneyTransfersEftFileListMobileOutput) CorporateApprovalsActivity.this.selectedFileItem.item).itemValue;
                                    for (int i = 0; i < CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.size(); i++) {
                                        if (CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.get(i).itemValue.equals(((ComboItem) CorporateApprovalsActivity.this.firstDropDown.spinner.getSelectedItem()).getDisplayValue())) {
                                            moneyTransfersEftRecordTrackSelectFileMobileInput.baslangicTarihi = ((ComboItem) CorporateApprovalsActivity.this.firstDropDown.spinner.getSelectedItem()).getDisplayValue();
                                            break;
                                        }
                                    }
                                    new AccountDetailNavigator(new WeakReference(CorporateApprovalsActivity.this)).launch(moneyTransfersEftRecordTrackSelectFileMobileInput, new MoneyTransfersEftApprovalConfirmBinding(), new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public void onSuccess(BaseOutputBean output) {
                                            new AccountDetailNavigator(new WeakReference(CorporateApprovalsActivity.this)).openTransactionConfirm(RowTypeConstants.corporateApprovalsCmTheFileApproval, (MoneytransfersEftApprovalConfirmMobileOutput) output);
                                        }
                                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                                    break;
                                case 1:
                                    // Case 1 follows case 0 with its own input type and the same
                                    // period check, and sets the daily-flow flag before sending.
                                    SwiftMonitorFileSelectInput swiftMonitorFileSelectInput = new SwiftMonitorFileSelectInput();
                                    swiftMonitorFileSelectInput.listItemItemValue = ((SwiftFileListMobileOutput) CorporateApprovalsActivity.this.selectedFileItem.item).itemValue;
                                    for (int i = 0; i < CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.size(); i++) {
                                        if (CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.get(i).itemValue.equals(((ComboItem) CorporateApprovalsActivity.this.firstDropDown.spinner.getSelectedItem()).getDisplayValue())) {
                                            swiftMonitorFileSelectInput.baslangicTarihi = ((ComboItem) CorporateApprovalsActivity.this.firstDropDown.spinner.getSelectedItem()).getDisplayValue();
                                            break;
                                        }
                                    }
                                    swiftMonitorFileSelectInput.swiftApprovalDailyFlow = true;
                                    new AccountDetailNavigator(new WeakReference(CorporateApprovalsActivity.this)).launch(swiftMonitorFileSelectInput, new SwiftApprovalBinding(), new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public void onSuccess(BaseOutputBean output) {
                                            new AccountDetailNavigator(new WeakReference(CorporateApprovalsActivity.this)).openTransactionConfirm(RowTypeConstants.corporateApprovalsCmSwiftFileApproval, (CorporateRecordApprovalConfirmMobileOutput) output);
                                        }
                                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                                    break;
                                case 2:
                                    // Case 2 also sends the file's companyItemValue. For the
                                    // period whose itemValue matches the spinner selection, it
                                    // sends that period's beginDate and endDate rather than its
                                    // itemValue.
                                    PayrollRecordMonitorFileSelectInput payrollRecordApproveMobileInput = new PayrollRecordMonitorFileSelectInput();
                                    payrollRecordApproveMobileInput.listItemItemValue = ((PayrollFileListMobileOutput) CorporateApprovalsActivity.this.selectedFileItem.item).itemValue;
                                    payrollRecordApproveMobileInput.selectedFirmItemValue = ((PayrollFileListMobileOutput) CorporateApprovalsActivity.this.selectedFileItem.item).companyItemValue;
                                    for (int i = 0; i < CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.size(); i++) {
                                        if (CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.get(i).itemValue.equals(((ComboItem) CorporateApprovalsActivity.this.firstDropDown.spinner.getSelectedItem()).getDisplayValue())) {
                                            payrollRecordApproveMobileInput.startDateItemValue = CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.get(i).beginDate;
                                            payrollRecordApproveMobileInput.finishDateItemValue = CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.get(i).endDate;
                                            break;
                                        }
                                    }
                                    new AccountDetailNavigator(new WeakReference(CorporateApprovalsActivity.this)).launch(payrollRecordApproveMobileInput, new PayrollApprovalBinding(), new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public void onSuccess(BaseOutputBean output) {
                                            new AccountDetailNavigator(new WeakReference(CorporateApprovalsActivity.this)).openTransactionConfirm(RowTypeConstants.corporateCashManagementPayrollQuickApproval, (PayrollApprovalConfirmMobileOutput) output);
                                        }
                                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                                    break;
                                case 3:
                                    // Cases 3 and 4 take the period by cmPeriodIndex instead of
                                    // searching for the spinner's value, and send the item's
                                    // itemValue and companyItemValue. Case 3 marks the request as
                                    // not coming from detail search; case 4 adds the static list
                                    // type.
                                    DTSOperationListItemMobileOutput dtsItemType = (DTSOperationListItemMobileOutput) CorporateApprovalsActivity.this.selectedFileItem.item;
                                    GarantiDiscountDailyBulkApprovalMobileInput garantiDiscountDailyBulkApprovalMobileInput = new GarantiDiscountDailyBulkApprovalMobileInput();
                                    garantiDiscountDailyBulkApprovalMobileInput.selectedListItemValue = dtsItemType.itemValue;
                                    garantiDiscountDailyBulkApprovalMobileInput.selectedCompanyValue = dtsItemType.companyItemValue;
                                    garantiDiscountDailyBulkApprovalMobileInput.fromDetailSearch = false;
                                    garantiDiscountDailyBulkApprovalMobileInput.selectedStartDate = CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.get(CorporateApprovalsActivity.this.cmPeriodIndex).beginDate;
                                    garantiDiscountDailyBulkApprovalMobileInput.selectedEndDate = CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.get(CorporateApprovalsActivity.this.cmPeriodIndex).endDate;
                                    new AccountDetailNavigator(new WeakReference(CorporateApprovalsActivity.this)).launch(garantiDiscountDailyBulkApprovalMobileInput, new DtsFastApproveBinding(), new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public void onSuccess(BaseOutputBean output) {
                                            new AccountDetailNavigator(new WeakReference(CorporateApprovalsActivity.this)).openTransactionConfirm(RowTypeConstants.corporateApprovalsCmTfsMassApproval, (CorporateRecordApprovalConfirmMobileOutput) output);
                                        }
                                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                                    break;
                                case 4:
                                    DTSOperationListItemMobileOutput sfsItemType = (DTSOperationListItemMobileOutput) CorporateApprovalsActivity.this.selectedFileItem.item;
                                    SfsMassApprovalMobileInput sfsMassApprovalMobileInput = new SfsMassApprovalMobileInput();
                                    sfsMassApprovalMobileInput.selectedItem = sfsItemType.itemValue;
                                    sfsMassApprovalMobileInput.companyItemValue = sfsItemType.companyItemValue;
                                    sfsMassApprovalMobileInput.sfsApprovalListType = CorporateApprovalsActivity.approvalListType;
                                    sfsMassApprovalMobileInput.startDate = CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.get(CorporateApprovalsActivity.this.cmPeriodIndex).beginDate;
                                    sfsMassApprovalMobileInput.stopDate = CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.get(CorporateApprovalsActivity.this.cmPeriodIndex).endDate;
                                    new AccountDetailNavigator(new WeakReference(CorporateApprovalsActivity.this)).launch(sfsMassApprovalMobileInput, new SfsApprovalBinding(), new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public void onSuccess(BaseOutputBean output) {
                                            new AccountDetailNavigator(new WeakReference(CorporateApprovalsActivity.this)).openTransactionConfirm(RowTypeConstants.corporateApprovalsCmSfsMassApproval, (CorporateRecordApprovalConfirmMobileOutput) output);
                                        }
                                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                                    break;
                                case 5:
                                    // Case 5 sends the item value and the daily-flow flag, plus
                                    // the begin and end dates of the period that matches the
                                    // spinner, found the same way as in case 2.
                                    DTSFastApproveMobileInput dtsFastApproveMobileInput = new DTSFastApproveMobileInput();
                                    dtsFastApproveMobileInput.selectedListItem = ((DTSOperationListItemMobileOutput) CorporateApprovalsActivity.this.selectedFileItem.item).itemValue;
                                    dtsFastApproveMobileInput.dailyFlow = true;
                                    for (int i = 0; i < CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.size(); i++) {
                                        if (CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.get(i).itemValue.equals(((ComboItem) CorporateApprovalsActivity.this.firstDropDown.spinner.getSelectedItem()).getDisplayValue())) {
                                            dtsFastApproveMobileInput.startDate = CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.get(i).beginDate;
                                            dtsFastApproveMobileInput.stopDate = CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.get(i).endDate;
                                            break;
                                        }
                                    }
                                    new AccountDetailNavigator(new WeakReference(CorporateApprovalsActivity.this)).launch(dtsFastApproveMobileInput, new CorporateRecordApprovalConfirmBinding(), new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public void onSuccess(BaseOutputBean output) {
                                            new AccountDetailNavigator(new WeakReference(CorporateApprovalsActivity.this)).openTransactionConfirm(RowTypeConstants.corporateCashManagementDtsQuickApproval, (CorporateRecordApprovalConfirmMobileOutput) output);
                                        }
                                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                                    break;
                            }
                        }

                        @Override
                        public final void onRightClick() {
                            // Opens record selection for the picked file instead of a confirm
                            // page. Cases 0, 1, 3, 4 and 5 pass an input and a selection page
                            // output carrying an operation type to launchServiceAndFinish. Case 2
                            // first sends a request and navigates with its response. Types outside
                            // 0 to 5 do nothing here as well.
                            switch (CorporateApprovalsActivity.this.selectedFileItem.type) {
                                case 0:
                                    MoneyTransfersEftRecordTrackSelectFileMobileInput moneyTransfersEftRecordTrackSelectFileMobileInput = new MoneyTransfersEftRecordTrackSelectFileMobileInput();
                                    moneyTransfersEftRecordTrackSelectFileMobileInput.fileValue = ((MoneyTransfersEftFileListMobileOutput) CorporateApprovalsActivity.this.selectedFileItem.item).itemValue;
                                    CashManagementApprovalRecordSelectionPageOutput theSelectionOutput = new CashManagementApprovalRecordSelectionPageOutput();
                                    theSelectionOutput.operationType = CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_THE;
                                    // Here baslangicTarihi is the itemValue of the period at
                                    // cmPeriodIndex, taken directly instead of through the spinner
                                    // check that onLeftClick uses.
                                    moneyTransfersEftRecordTrackSelectFileMobileInput.baslangicTarihi = CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.get(CorporateApprovalsActivity.this.cmPeriodIndex).itemValue;
                                    new AccountDetailNavigator(new WeakReference(CorporateApprovalsActivity.this)).launchServiceAndFinish("cs//csmng/MoneyTransfersEftQuickApprovementRecordList", moneyTransfersEftRecordTrackSelectFileMobileInput, theSelectionOutput);
                                    break;
                                case 1:
                                    SwiftMonitorFileSelectInput swiftMonitorFileSelectInput = new SwiftMonitorFileSelectInput();
                                    swiftMonitorFileSelectInput.listItemItemValue = ((SwiftFileListMobileOutput) CorporateApprovalsActivity.this.selectedFileItem.item).itemValue;
                                    CashManagementApprovalRecordSelectionPageOutput swiftSelectionOutput = new CashManagementApprovalRecordSelectionPageOutput();
                                    swiftSelectionOutput.operationType = CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_SWIFT;
                                    swiftMonitorFileSelectInput.baslangicTarihi = CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.get(CorporateApprovalsActivity.this.cmPeriodIndex).itemValue;
                                    new AccountDetailNavigator(new WeakReference(CorporateApprovalsActivity.this)).launchServiceAndFinish("cs//csmng/SwiftQuickApprovementRecordList", swiftMonitorFileSelectInput, swiftSelectionOutput);
                                    break;
                                case 2:
                                    // Case 2 sends only the file's itemValue. The success callback
                                    // wraps that same input, the list output and the
                                    // quick-approval operation type into a page output, then
                                    // navigates with a request code from NavigationTarget, using
                                    // default error handling.
                                    PayrollRecordMonitorFileSelectInput payrollRecordApproveMobileInput = new PayrollRecordMonitorFileSelectInput();
                                    payrollRecordApproveMobileInput.listItemItemValue = ((PayrollFileListMobileOutput) CorporateApprovalsActivity.this.selectedFileItem.item).itemValue;
                                    new AccountDetailNavigator(new WeakReference(CorporateApprovalsActivity.this)).launch(payrollRecordApproveMobileInput, new PayrollRecordListBinding(), new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public void onSuccess(BaseOutputBean output) {
                                            PayRollRecordListMobilePageOutput payrollSelectionOutput = new PayRollRecordListMobilePageOutput();
                                            payrollSelectionOutput.operationType = PayRollRecordListMobilePageOutput.OperationType.QUICK_APPROVAL;
                                            payrollSelectionOutput.recordInitialInput = payrollRecordApproveMobileInput;
                                            payrollSelectionOutput.recordListOutput = (PayrollRecordsListModelOutput) output;
                                            new AccountDetailNavigator(new WeakReference(CorporateApprovalsActivity.this)).navigateToPage("cs//corporate/mntr/payroll/recordlist", payrollSelectionOutput, null, NavigationTarget.findRequestCode("cs//corporate/mntr/payroll/recordlist"));
                                        }
                                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                    break;
                                case 3:
                                    // Case 3 asks for the first page of records for the file and
                                    // company over the period at cmPeriodIndex, with the static
                                    // list type; the page output repeats the file's itemValue.
                                    DTSOperationListItemMobileOutput dtsItemType = (DTSOperationListItemMobileOutput) CorporateApprovalsActivity.this.selectedFileItem.item;
                                    GarantiDiscountAllRecordsApprovalMobileInput garantiDiscountAllRecordsApprovalMobileInput = new GarantiDiscountAllRecordsApprovalMobileInput();
                                    garantiDiscountAllRecordsApprovalMobileInput.selectedListItemValue = dtsItemType.itemValue;
                                    garantiDiscountAllRecordsApprovalMobileInput.selectedCompanyValue = dtsItemType.companyItemValue;
                                    garantiDiscountAllRecordsApprovalMobileInput.firstRequest = true;
                                    garantiDiscountAllRecordsApprovalMobileInput.selectedStartDate = CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.get(CorporateApprovalsActivity.this.cmPeriodIndex).beginDate;
                                    garantiDiscountAllRecordsApprovalMobileInput.selectedEndDate = CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.get(CorporateApprovalsActivity.this.cmPeriodIndex).endDate;
                                    garantiDiscountAllRecordsApprovalMobileInput.selectedListType = CorporateApprovalsActivity.approvalListType;
                                    CashManagementApprovalRecordSelectionPageOutput tfsOutput = new CashManagementApprovalRecordSelectionPageOutput();
                                    tfsOutput.operationType = CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_TFS;
                                    tfsOutput.selectedFileListItemValue = dtsItemType.itemValue;
                                    new AccountDetailNavigator(new WeakReference(CorporateApprovalsActivity.this)).launchServiceAndFinish("cs//csmng/GarantiDiscountCorporateApproveRecords", garantiDiscountAllRecordsApprovalMobileInput, tfsOutput);
                                    break;
                                case 4:
                                    // Case 4 sends the same fields as the left-button case 4
                                    // request, but through launchServiceAndFinish instead of a
                                    // confirm request.
                                    DTSOperationListItemMobileOutput sfsItemType = (DTSOperationListItemMobileOutput) CorporateApprovalsActivity.this.selectedFileItem.item;
                                    SfsMassApprovalMobileInput sfsDailyBuckOpMobileInput = new SfsMassApprovalMobileInput();
                                    sfsDailyBuckOpMobileInput.selectedItem = sfsItemType.itemValue;
                                    sfsDailyBuckOpMobileInput.companyItemValue = sfsItemType.companyItemValue;
                                    sfsDailyBuckOpMobileInput.startDate = CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.get(CorporateApprovalsActivity.this.cmPeriodIndex).beginDate;
                                    sfsDailyBuckOpMobileInput.stopDate = CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.get(CorporateApprovalsActivity.this.cmPeriodIndex).endDate;
                                    sfsDailyBuckOpMobileInput.sfsApprovalListType = CorporateApprovalsActivity.approvalListType;
                                    CashManagementApprovalRecordSelectionPageOutput sfsOutput = new CashManagementApprovalRecordSelectionPageOutput();
                                    sfsOutput.operationType = CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_SFS;
                                    new AccountDetailNavigator(new WeakReference(CorporateApprovalsActivity.this)).launchServiceAndFinish("cs//csmng/SFSApprovalRecordList", sfsDailyBuckOpMobileInput, sfsOutput);
                                    break;
                                case 5:
                                    // Case 5 finds its dates by matching the spinner selection, as
                                    // in the left-button case, and writes the list type as a
                                    // literal rather than reading approvalListType.
                                    DTSAllRecordsApprovalMobileInput dtsWorkingInput = new DTSAllRecordsApprovalMobileInput();
                                    dtsWorkingInput.firstRequest = true;
                                    dtsWorkingInput.selectedListItemValue = ((DTSOperationListItemMobileOutput) CorporateApprovalsActivity.this.selectedFileItem.item).itemValue;
                                    dtsWorkingInput.dailyFlow = true;
                                    for (int i = 0; i < CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.size(); i++) {
                                        if (CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.get(i).itemValue.equals(((ComboItem) CorporateApprovalsActivity.this.firstDropDown.spinner.getSelectedItem()).getDisplayValue())) {
                                            dtsWorkingInput.selectedStartDate = CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.get(i).beginDate;
                                            dtsWorkingInput.selectedEndDate = CorporateApprovalsActivity.this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.get(i).endDate;
                                            break;
                                        }
                                    }
                                    dtsWorkingInput.selectedListType = "Y";
                                    CashManagementApprovalRecordSelectionPageOutput dtsOutput = new CashManagementApprovalRecordSelectionPageOutput();
                                    dtsOutput.operationType = CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_DTS;
                                    new AccountDetailNavigator(new WeakReference(CorporateApprovalsActivity.this)).launchServiceAndFinish("cs//csmng/DTSApproveRecords", dtsWorkingInput, dtsOutput);
                                    break;
                            }
                        }
                    });
                    // The second tab's no-data view uses a different text resource from the first
                    // tab's.
                    if (!cmOutput.noData) {
                        CorporateApprovalsActivity.this.recyclerView3.setEnabled(true);
                        CorporateApprovalsActivity.this.noDataLayout.setVisibility(View.GONE);
                        if (CorporateApprovalsActivity.this.noDataLayout.getChildCount() > 0) {
                            CorporateApprovalsActivity.this.noDataLayout.removeAllViews();
                        }
                    } else {
                        CorporateApprovalsActivity.this.noDataView = NoDataViews.createNoData(CorporateApprovalsActivity.this, 2130838232, 2131100863);
                        CorporateApprovalsActivity.this.recyclerView3.setEnabled(false);
                        CorporateApprovalsActivity.this.noDataLayout.setVisibility(View.VISIBLE);
                        if (CorporateApprovalsActivity.this.noDataLayout.getChildCount() > 0) {
                            CorporateApprovalsActivity.this.noDataLayout.removeAllViews();
                        }
                        CorporateApprovalsActivity.this.noDataLayout.addView(CorporateApprovalsActivity.this.noDataView);
                    }
                    // A new adapter is built for every response. It gets the current headerView,
                    // which is kept between responses until clearList clears it.
                    CorporateApprovalsActivity.this.cmFileListAdapter = new CMCorporateApprovalsFileListAdapter(CorporateApprovalsActivity.this, cmOutput, CorporateApprovalsActivity.this.headerView);
                    CorporateApprovalsActivity.this.cmFileListAdapter.eventListener = CorporateApprovalsActivity.this;
                    CorporateApprovalsActivity.this.recyclerView3.setAdapter(CorporateApprovalsActivity.this.cmFileListAdapter);
                    CorporateApprovalsActivity.this.recyclerView3.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                }
                // Committed after the screen was rebuilt, and also when the output was null.
                CorporateApprovalsActivity.this.lastCmPeriodIndex = CorporateApprovalsActivity.this.cmPeriodIndex;
                CorporateApprovalsActivity.this.lastCmRecordTypeIndex = CorporateApprovalsActivity.this.cmRecordTypeIndex;
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public void onError(ErrorOutput errorOutput) {
                // Same rollback as the money-transfer error path, using the cm indexes and the
                // same order of calls. The drop-downs are rolled back only when this tab's header
                // has been built, since headerView is cleared on every tab change.
                CorporateApprovalsActivity.this.cmPeriodIndex = CorporateApprovalsActivity.this.lastCmPeriodIndex;
                CorporateApprovalsActivity.this.cmRecordTypeIndex = CorporateApprovalsActivity.this.lastCmRecordTypeIndex;
                if (CorporateApprovalsActivity.this.headerView != null) {
                    CorporateApprovalsActivity.this.firstDropDown.setMFireOnItemSelected(false);
                    CorporateApprovalsActivity.this.secondDropDown.setMFireOnItemSelected(false);
                    CorporateApprovalsActivity.this.firstDropDown.setSelectedItem(CorporateApprovalsActivity.this.lastCmPeriodIndex);
                    CorporateApprovalsActivity.this.secondDropDown.setSelectedItem(CorporateApprovalsActivity.this.lastCmRecordTypeIndex);
                }
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Opens the detail page with an approval input holding only the records whose itemValue equals
     * selectedItemValue, so onRowClick must set that field first. Matching runs over all five
     * lists: a value present in several lists adds one record from each. Without money-transfer
     * output, the approval input passed on is null.
     */
    private void openRecordDetail(RecordTrackingDetailMobileInput input) {
        // The detail page is set up for approval with a footer button; the five-list approval
        // input is built below.
        CustomDetailCommonParameter moneyTransfersDetailOutput = new CustomDetailCommonParameter();
        moneyTransfersDetailOutput.type = CustomDetailActivity.OperationType.MONEY_TRANSFER_APPROVAL;
        moneyTransfersDetailOutput.hasFooterButton = true;
        moneyTransfersDetailOutput.footerTitle = getResources().getString(2131100981);
        // This is true only for standing-payment items, type 3 in onRowClick.
        if (this.hasHeaderExplanation) {
            moneyTransfersDetailOutput.hasHeaderExplanation = true;
            moneyTransfersDetailOutput.headerExplanationMsg = getResources().getString(2131105228);
        }
        // Stays null when pageOutput or its first-tab output is missing.
        RecordApprovalMobileInput moneyTransferApproveInput = null;
        if (!(this.pageOutput == null || null == this.pageOutput.corporateMTRecordsMobileOutput)) {
            moneyTransferApproveInput = new RecordApprovalMobileInput();
            moneyTransferApproveInput.selectedMoneyTransferRecords = new ArrayList<>();
            moneyTransferApproveInput.selectedEftRecords = new ArrayList<>();
            moneyTransferApproveInput.selectedSalaryPaymentRecords = new ArrayList<>();
            moneyTransferApproveInput.selectedStandingPaymentRecords = new ArrayList<>();
            moneyTransferApproveInput.selectedSwiftRecords = new ArrayList<>();
            // Matching compares each record's itemValue with selectedItemValue, so unlike the
            // footer approval it ignores the selected flag. E.g. a value shared by one record in
            // eftList and one in swiftList puts one record into each of those input lists.
            for (MoneyTransferCorporateRecordMobileOutput record : this.pageOutput.corporateMTRecordsMobileOutput.moneyTransferList) {
                if (record.itemValue.equals(this.selectedItemValue)) {
                    moneyTransferApproveInput.selectedMoneyTransferRecords.add(record);
                }
            }
            for (EftCorporateRecordMobileOutput record : this.pageOutput.corporateMTRecordsMobileOutput.eftList) {
                if (record.itemValue.equals(this.selectedItemValue)) {
                    moneyTransferApproveInput.selectedEftRecords.add(record);
                }
            }
            for (MoneyTransferCorporateRecordMobileOutput record : this.pageOutput.corporateMTRecordsMobileOutput.salaryList) {
                if (record.itemValue.equals(this.selectedItemValue)) {
                    moneyTransferApproveInput.selectedSalaryPaymentRecords.add(record);
                }
            }
            for (StandingPaymentCorporateRecordMobileOutput record : this.pageOutput.corporateMTRecordsMobileOutput.standingPaymentList) {
                if (record.itemValue.equals(this.selectedItemValue)) {
                    moneyTransferApproveInput.selectedStandingPaymentRecords.add(record);
                }
            }
            for (SwiftCorporateRecordMobileOutput record : this.pageOutput.corporateMTRecordsMobileOutput.swiftList) {
                if (record.itemValue.equals(this.selectedItemValue)) {
                    moneyTransferApproveInput.selectedSwiftRecords.add(record);
                }
            }
        }
        moneyTransfersDetailOutput.moneyTransferApproveInput = moneyTransferApproveInput;
        // The tracking input from onRowClick goes to the detail route together with this parameter
        // bean.
        new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//mntr/corporateRecordsMoneyTransferDetail", input, moneyTransfersDetailOutput);
    }

    /**
     * Back goes through handleBackNavigation only while initWithFilter is false, which stops being
     * the case after the first reload of the first tab in onTabChanged.
     */
    @Override
    public void onBackPressed() {
        if (this.initWithFilter) {
            super.onBackPressed();
        } else {
            handleBackNavigation();
        }
    }

    /**
     * Implements the listener method with no action; this activity keeps no per-checkbox state.
     */
    @Override
    public final void onCheckChanged(boolean b, CheckBox checkBox) {
    }

    /**
     * Counts loads reported by the adapters: isLoading true adds one, false removes one. The
     * footer toggles when the count leaves 0 while the footer is expanded, or when it returns to
     * 0. E.g. 0 to 1 with the footer expanded toggles it, 1 to 2 does nothing, and 1 to 0 toggles
     * it again. loadingPosition becomes lastScrollTarget for scrollRunnable.
     */
    @Override
    public final void onSelectionChanged(boolean isLoading, int loadingPosition) {
        int prevPendingRequestCount = this.pendingRequestCount;
        if (isLoading) {
            this.pendingRequestCount++;
        } else {
            this.pendingRequestCount--;
        }
        this.lastScrollTarget = loadingPosition;
        // prevPendingRequestCount == 0 together with the increase means exactly the move from 0 to
        // 1.
        if ((prevPendingRequestCount == 0 && prevPendingRequestCount < this.pendingRequestCount && this.footerLayout.expanded) || (this.pendingRequestCount == 0 && prevPendingRequestCount > this.pendingRequestCount)) {
            Animation toggleAnimation = this.footerLayout.toggle(100);
            // The listener is attached only when expanded reads false after the toggle has
            // started. Only then does scrollRunnable run at the end of the animation.
            if (!this.footerLayout.expanded) {
                toggleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public final void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public final void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public final void onAnimationEnd(Animation animation) {
                        // Removing before posting keeps at most one pending run of scrollRunnable.
                        CorporateApprovalsActivity.this.handler.removeCallbacks(CorporateApprovalsActivity.this.scrollRunnable);
                        CorporateApprovalsActivity.this.handler.post(CorporateApprovalsActivity.this.scrollRunnable);
                    }
                });
            }
        }
    }

    /**
     * Ignored unless isClickAllowed returns true. On the first tab, the view type picks which
     * tracking field gets the row's itemValue and its one-letter recordType before
     * openRecordDetail runs. On the second tab, the file type picks the tracking field and the
     * detail operation type for the file detail route.
     */
    @Override
    public final void onRowClick(int position, int childPosition) {
        if (isClickAllowed()) {
            if (getSelectedTabPosition2() == 0) {
                int itemType = this.recordsAdapter.getItem(position).viewType;
                // Stored before the switch because openRecordDetail matches records against it; a
                // view type outside 0 to 4 still updates it but opens nothing.
                this.selectedItemValue = this.recordsAdapter.getItem(position).output.itemValue;
                // Reset on each click so the flag set for type 3 does not carry over to the next
                // row.
                this.hasHeaderExplanation = false;
                switch (itemType) {
                    case 0:
                        String itemValue = this.recordsAdapter.getItem(position).output.itemValue;
                        RecordTrackingDetailMobileInput moneyTransferInput = new RecordTrackingDetailMobileInput();
                        moneyTransferInput.moneyTransferRecordItemValue = itemValue;
                        moneyTransferInput.recordType = "H";
                        openRecordDetail(moneyTransferInput);
                        break;
                    case 1:
                        String itemValue2 = this.recordsAdapter.getItem(position).output.itemValue;
                        RecordTrackingDetailMobileInput eftInput = new RecordTrackingDetailMobileInput();
                        eftInput.eftTransferRecordItemValue = itemValue2;
                        eftInput.recordType = "E";
                        openRecordDetail(eftInput);
                        break;
                    case 2:
                        String itemValue3 = this.recordsAdapter.getItem(position).output.itemValue;
                        RecordTrackingDetailMobileInput salaryPaymentInput = new RecordTrackingDetailMobileInput();
                        salaryPaymentInput.moneyTransferRecordItemValue = itemValue3;
                        salaryPaymentInput.recordType = "M";
                        openRecordDetail(salaryPaymentInput);
                        break;
                    case 3:
                        this.hasHeaderExplanation = true;
                        String itemValue4 = this.recordsAdapter.getItem(position).output.itemValue;
                        RecordTrackingDetailMobileInput standingOrderInput = new RecordTrackingDetailMobileInput();
                        standingOrderInput.standingPaymentRecordItemValue = itemValue4;
                        standingOrderInput.recordType = "D";
                        openRecordDetail(standingOrderInput);
                        break;
                    case 4:
                        String itemValue5 = this.recordsAdapter.getItem(position).output.itemValue;
                        RecordTrackingDetailMobileInput swiftTransferInput = new RecordTrackingDetailMobileInput();
                        swiftTransferInput.swiftTransferRecordItemValue = itemValue5;
                        swiftTransferInput.recordType = "S";
                        openRecordDetail(swiftTransferInput);
                        break;
                }
            } else if (getSelectedTabPosition2() == 1) {
                int itemType = this.cmFileListAdapter.getItem(position).type;
                // Stored before the dispatch, so it is written even for types that fall to
                // default.
                SessionStore.put("CASH_MANAGEMENT_PERIOD_TYPE_LIST", this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList);
                RecordTrackingDetailMobileInput recordDetailInput;
                CustomDetailCommonParameter customDetailOutput;
                switch (itemType) {
                    case 0:
                        recordDetailInput = new RecordTrackingDetailMobileInput();
                        recordDetailInput.moneytransferseftItemValue = ((MoneyTransfersEftFileListMobileOutput) this.cmFileListAdapter.getItem(position).item).itemValue;
                        recordDetailInput.recordType = "RECORD_TYPE_MONEYTRANSFERSEFT_FILE_DETAIL";
                        // Cases 0 and 1 pass the itemValue of the period at cmPeriodIndex as
                        // baslangicTarihi; case 2 sends none. All three also give the detail page
                        // the whole period list and the spinner's selected value.
                        recordDetailInput.baslangicTarihi = this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.get(this.cmPeriodIndex).itemValue;
                        MoneyTransfersEftFileListMobileOutput moneyTransfersEftFileListMobileOutputItem = (MoneyTransfersEftFileListMobileOutput) this.cmFileListAdapter.getItem(position).item;
                        customDetailOutput = new CustomDetailCommonParameter();
                        customDetailOutput.type = CustomDetailActivity.OperationType.CM_THE_FILE_APPROVAL;
                        customDetailOutput.hasFooterButton = true;
                        customDetailOutput.footerTitle = getResources().getString(2131100981);
                        customDetailOutput.moneyTransfersEftFileListMobileOutput = moneyTransfersEftFileListMobileOutputItem;
                        customDetailOutput.cmPeriodTypeList = this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList;
                        customDetailOutput.cmSelectedPeriodItemValue = ((ComboItem) this.firstDropDown.spinner.getSelectedItem()).getDisplayValue();
                        new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//mntr/corporateRecordsMoneyTransferDetail", recordDetailInput, customDetailOutput);
                        return;
                    case 1:
                        recordDetailInput = new RecordTrackingDetailMobileInput();
                        recordDetailInput.cashManagementSwiftFileItemValue = ((SwiftFileListMobileOutput) this.cmFileListAdapter.getItem(position).item).itemValue;
                        recordDetailInput.recordType = "RECORD_TYPE_SWIFT_FILE_DETAIL";
                        recordDetailInput.baslangicTarihi = this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList.get(this.cmPeriodIndex).itemValue;
                        SwiftFileListMobileOutput swiftFileListMobileOutputItem = (SwiftFileListMobileOutput) this.cmFileListAdapter.getItem(position).item;
                        customDetailOutput = new CustomDetailCommonParameter();
                        customDetailOutput.type = CustomDetailActivity.OperationType.CM_SWIFT_FILE_APPROVAL;
                        customDetailOutput.hasFooterButton = true;
                        customDetailOutput.footerTitle = getResources().getString(2131100981);
                        customDetailOutput.cashManagementSwiftOutputItem = swiftFileListMobileOutputItem;
                        customDetailOutput.cmPeriodTypeList = this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList;
                        customDetailOutput.cmSelectedPeriodItemValue = ((ComboItem) this.firstDropDown.spinner.getSelectedItem()).getDisplayValue();
                        new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//mntr/corporateRecordsMoneyTransferDetail", recordDetailInput, customDetailOutput);
                        return;
                    case 2:
                        recordDetailInput = new RecordTrackingDetailMobileInput();
                        recordDetailInput.payRollFileItemValue = ((PayrollFileListMobileOutput) this.cmFileListAdapter.getItem(position).item).itemValue;
                        recordDetailInput.recordType = "RECORD_TYPE_PAY_ROLL_FILE_DETAIL";
                        PayrollFileListMobileOutput payrollFileListMobileOutputItem = (PayrollFileListMobileOutput) this.cmFileListAdapter.getItem(position).item;
                        customDetailOutput = new CustomDetailCommonParameter();
                        customDetailOutput.type = CustomDetailActivity.OperationType.PAYROLL_FILE_QUICK_APPROVAL;
                        customDetailOutput.hasFooterButton = true;
                        customDetailOutput.footerTitle = getResources().getString(2131100981);
                        customDetailOutput.payrollOutputItem = payrollFileListMobileOutputItem;
                        customDetailOutput.cmPeriodTypeList = this.pageOutput.corporateCMRecordsMobileOutput.periodTypeList;
                        customDetailOutput.cmSelectedPeriodItemValue = ((ComboItem) this.firstDropDown.spinner.getSelectedItem()).getDisplayValue();
                        new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//mntr/corporateRecordsMoneyTransferDetail", recordDetailInput, customDetailOutput);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Acts only on the second tab. It records the position for scrollRunnable, toggles an expanded
     * footer and schedules scrollRunnable for when that animation ends, then stores the picked
     * item and relabels the footer buttons for its type.
     */
    @Override
    public final void onRadioClick(int position) {
        if (getSelectedTabPosition2() == 1) {
            this.lastScrollTarget = position;
            if (this.footerLayout.expanded) {
                this.footerLayout.toggle(100).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public final void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public final void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public final void onAnimationEnd(Animation animation) {
                        CorporateApprovalsActivity.this.handler.removeCallbacks(CorporateApprovalsActivity.this.scrollRunnable);
                        CorporateApprovalsActivity.this.handler.post(CorporateApprovalsActivity.this.scrollRunnable);
                    }
                });
            }
            // The footer buttons dispatch on selectedFileItem, so it is set on each pick.
            this.selectedFileItem = this.cmFileListAdapter.getItem(position);
            // Type 2 changes only the left label, type 3 sets its own pair, and null or any other
            // type gets the default pair that loadCashManagementRecords also sets. E.g. picking a
            // type 3 file and then a type 2 file leaves the right button with the type 3 label.
            if (this.selectedFileItem != null && this.selectedFileItem.type == 2) {
                this.footerLayout.leftButton.setText(getResources().getString(2131100862));
            } else if (this.selectedFileItem == null || this.selectedFileItem.type != 3) {
                this.footerLayout.leftButton.setText(getResources().getString(2131100861));
                this.footerLayout.rightButton.setText(getResources().getString(2131100867));
            } else {
                this.footerLayout.rightButton.setText(getResources().getString(2131100885));
                this.footerLayout.leftButton.setText(getResources().getString(2131100879));
            }
        }
    }
    /**
     * Back without the filter opens the transaction hub (reusing an open one, as
     * CorporateRecordsActivity does) and closes this page.
     */
    private void handleBackNavigation() {
        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
        // CLEAR_TOP combined with SINGLE_TOP brings an existing hub activity to the front and
        // removes the activities above it, instead of stacking a new instance.
        transactionLauncher.intentFlags = android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP | android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP;
        transactionLauncher.navigateToPage("cs//transactionhubview",
                null, null, NavigationTarget.findRequestCode("cs//transactionhubview"));
        finish();
    }
}
