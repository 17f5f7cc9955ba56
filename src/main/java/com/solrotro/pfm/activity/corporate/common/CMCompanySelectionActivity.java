/*
 * Shows a list of companies for a cash-management transaction, marks the one already chosen, and
 * closes with RESULT_OK once a row is tapped. applySavedData must run first: it reads the page
 * parameters, picks the company list, flags the preselected entry and decides whether a search
 * header is needed. onBundleReady and onLayoutReady then use those fields. When the header is
 * shown, each keystroke or filter change restarts a two-second timer. Only the last input reaches
 * searchCompanies, whose response rebuilds the list through setupList and sets the static
 * empty-state flag that SelectionAdapter reads.
 */
package com.solrotro.pfm.activity.corporate.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CMCompanySelectionPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.corporate.cashmanagement.CashManagementCompanySearchInput;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementCompanyListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementCompanySearchMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.DTSCompanyListFirmMobileModelOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.DTSCompanyListFirmMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollRecordMonitorEntryMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftMonitorEntryMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftEntryMobileOutput;
import com.solrotro.pfm.view.SearchViewWithComboLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.CallerTransactionKeys;
import app.core.CashManagementCompanySearchBinding;
import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;

public class CMCompanySelectionActivity
extends RecyclerViewListActivity {
    private CMCompanySelectionPageInitializationParameters pageParams;
    private ViewGroup listContainer;
    private SelectionAdapter adapter;
    private String transactionType;
    /**
     * Static, so one value is shared by every instance of this activity. Only search responses
     * change it: true when a search returned no company of either kind, false when one list had
     * entries. SelectionAdapter passes it to the empty-state model.
     */
    private static boolean dtsListEmpty = false;
    private LinearLayout headerLayout;
    /**
     * The company passed in as pageParams.dataObject. Its itemValue is compared with each list
     * entry, both at start-up and after every search, to decide which row shows the check icon.
     */
    private Object selectedItem;
    private SearchViewWithComboLayout searchView;
    /**
     * Set in applySavedData when the source list has more than 10 entries (11 gives a header, 10
     * does not). onLayoutReady then inflates the header, and onItemClick shifts positions by one.
     */
    private boolean hasSearchHeader = false;
    Handler handler = new Handler();
    /**
     * A single reusable runnable whose pendingInput is overwritten on each change. Removing and
     * reposting it on the activity's handler means only the most recent input is searched.
     */
    private SearchRunnable searchRunnable = new SearchRunnable();
    /**
     * The last posted width-restore task, kept so the next search response can cancel it before
     * posting a new one.
     */
    Runnable pendingUpdate;
    /**
     * Both onItemSelected2 and onTextChanged build the same search input from the current text and
     * the selected combo item. A display value equal to "FIRM_ID_TAB" maps to the firm-id filter,
     * "FIRM_NAME_TAB" to the firm-name filter, and any other value to an empty string.
     * onSearchAction and onTouched do nothing, so searches start only after the delay.
     */
    SearchViewWithComboLayout.OnSearchViewListener searchListener = new SearchViewWithComboLayout.OnSearchViewListener(){

        @Override
        public final void onItemSelected2(int position) {
            String searchText = CMCompanySelectionActivity.this.searchView.searchView.searchEditText.getText().toString();
            String filterType = ((ComboItem)CMCompanySelectionActivity.this.searchView.dropDown.spinner.getSelectedItem()).getDisplayValue();
            CashManagementCompanySearchInput input = new CashManagementCompanySearchInput();
            input.searchText = searchText;
            input.searchTransType = CMCompanySelectionActivity.this.transactionType;
            input.searchFilterType = filterType.equals("FIRM_ID_TAB") ? "CASH_MANAGEMENT_COMPANY_SEARCH_FILTER_TYPE_FIRM_ID" : (filterType.equals("FIRM_NAME_TAB") ? "CASH_MANAGEMENT_COMPANY_SEARCH_FILTER_TYPE_FIRM_NAME" : "");
            // Restart the delayed search so that only the latest input is sent
            CMCompanySelectionActivity.this.handler.removeCallbacks(CMCompanySelectionActivity.this.searchRunnable);
            CMCompanySelectionActivity.this.searchRunnable.pendingInput = input;
            // Debounce of 2000 ms. For example, typing "a" at 0 ms and "ab" at 500 ms cancels the
            // first post, so a single search for "ab" runs at about 2500 ms.
            CMCompanySelectionActivity.this.handler.postDelayed(CMCompanySelectionActivity.this.searchRunnable, 2000L);
        }

        @Override
        public final void onSearchAction() {
        }

        @Override
        public final void onTextChanged(String text) {
            String searchText = CMCompanySelectionActivity.this.searchView.searchView.searchEditText.getText().toString();
            String filterType = ((ComboItem)CMCompanySelectionActivity.this.searchView.dropDown.spinner.getSelectedItem()).getDisplayValue();
            CashManagementCompanySearchInput input = new CashManagementCompanySearchInput();
            input.searchText = searchText;
            input.searchTransType = CMCompanySelectionActivity.this.transactionType;
            input.searchFilterType = filterType.equals("FIRM_ID_TAB") ? "CASH_MANAGEMENT_COMPANY_SEARCH_FILTER_TYPE_FIRM_ID" : (filterType.equals("FIRM_NAME_TAB") ? "CASH_MANAGEMENT_COMPANY_SEARCH_FILTER_TYPE_FIRM_NAME" : "");
            // Restart the delayed search so that only the latest input is sent
            CMCompanySelectionActivity.this.handler.removeCallbacks(CMCompanySelectionActivity.this.searchRunnable);
            CMCompanySelectionActivity.this.searchRunnable.pendingInput = input;
            CMCompanySelectionActivity.this.handler.postDelayed(CMCompanySelectionActivity.this.searchRunnable, 2000L);
        }

        @Override
        public final void onTouched() {
        }
    };

    /**
     * Picks the company list from pageParams.dataSource by its concrete type. Payroll, EFT and
     * SWIFT sources use firmList, and the DTS model uses companyMobileList. Any other type leaves
     * the list null. The chosen list goes to the base class wrapped in the list arguments with
     * this activity's adapter. Entries are changed in place: their selected flags are reset here.
     */
    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        this.pageParams = (CMCompanySelectionPageInitializationParameters)baseOutputBean;
        List list = null;
        this.adapter = new SelectionAdapter();
        if (this.pageParams.dataSource instanceof PayrollRecordMonitorEntryMobileOutput) {
            list = ((PayrollRecordMonitorEntryMobileOutput)this.pageParams.dataSource).firmList;
            // The search header is enabled only for a non-null list larger than 10. An empty or
            // null list still reaches the base class, with no header.
            if (null != ((PayrollRecordMonitorEntryMobileOutput)this.pageParams.dataSource).firmList && ((PayrollRecordMonitorEntryMobileOutput)this.pageParams.dataSource).firmList.size() > 10) {
                this.hasSearchHeader = true;
            }
        } else if (this.pageParams.dataSource instanceof DTSCompanyListFirmMobileModelOutput) {
            if (null != ((DTSCompanyListFirmMobileModelOutput)this.pageParams.dataSource).companyMobileList && ((DTSCompanyListFirmMobileModelOutput)this.pageParams.dataSource).companyMobileList.size() > 10) {
                this.hasSearchHeader = true;
            }
            list = ((DTSCompanyListFirmMobileModelOutput)this.pageParams.dataSource).companyMobileList;
        } else if (this.pageParams.dataSource instanceof MoneyTransfersEftEntryMobileOutput) {
            if (null != ((MoneyTransfersEftEntryMobileOutput)this.pageParams.dataSource).firmList && ((MoneyTransfersEftEntryMobileOutput)this.pageParams.dataSource).firmList.size() > 10) {
                this.hasSearchHeader = true;
            }
            list = ((MoneyTransfersEftEntryMobileOutput)this.pageParams.dataSource).firmList;
        } else if (this.pageParams.dataSource instanceof SwiftMonitorEntryMobileOutput) {
            if (null != ((SwiftMonitorEntryMobileOutput)this.pageParams.dataSource).firmList && ((SwiftMonitorEntryMobileOutput)this.pageParams.dataSource).firmList.size() > 10) {
                this.hasSearchHeader = true;
            }
            list = ((SwiftMonitorEntryMobileOutput)this.pageParams.dataSource).firmList;
        }
        this.selectedItem = this.pageParams.dataObject;
        if (list != null) {
            // Every entry is first cleared and then set only when its itemValue equals the
            // preselected item's. Only entries of the same type as selectedItem can match, so a
            // null selectedItem leaves all rows unchecked.
            for (Object item : list) {
                if (item instanceof CashManagementCompanyListMobileOutput) {
                    ((CashManagementCompanyListMobileOutput)item).setSelected(false);
                    if (this.selectedItem instanceof CashManagementCompanyListMobileOutput && ((CashManagementCompanyListMobileOutput)this.selectedItem).itemValue.equals(((CashManagementCompanyListMobileOutput)item).itemValue)) {
                        ((CashManagementCompanyListMobileOutput)item).setSelected(true);
                    }
                }
                if (item instanceof DTSCompanyListFirmMobileOutput) {
                    ((DTSCompanyListFirmMobileOutput)item).setSelected(false);
                    if (this.selectedItem instanceof DTSCompanyListFirmMobileOutput && ((DTSCompanyListFirmMobileOutput)this.selectedItem).itemValue.equals(((DTSCompanyListFirmMobileOutput)item).itemValue)) {
                        ((DTSCompanyListFirmMobileOutput)item).setSelected(true);
                    }
                }
            }
        }
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", list, null);
        BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewListCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(this.adapter, listContainerModel);
        super.applySavedData(recyclerViewListCustomArgs, baseOutputBean2);
    }

    /**
     * Depends on applySavedData having set pageParams. It maps the caller transaction key to the
     * transaction type that every search request sends as searchTransType. A key missing from the
     * map gives null.
     */
    @Override
    protected final void onBundleReady(Bundle bundle) {
        String string = this.pageParams.callerTransaction;
        this.transactionType = CallerTransactionKeys.transactionTypeByCaller.get(string);
        this.loadingInProgress = false;
    }

    /**
     * Runs after the base layout exists. The header can only be attached when applySavedData has
     * set hasSearchHeader and created the adapter.
     */
    @Override
    protected final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        if (this.hasSearchHeader) {
            LinearLayout linearLayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.searchview_with_combo_header_layout, this.recyclerView, false);
            this.searchView = (SearchViewWithComboLayout)linearLayout.findViewById(R.id.searchviewWithCombo);
            this.searchView.searchView.searchEditText.setHint(this.getResources().getString(2131104879));
            this.searchView.setOnSearchViewListener(this.searchListener);
            SearchViewWithComboLayout searchViewWithComboLayout = this.searchView;
            // Two filter choices, firm id (preselected) and firm name, whose display values are
            // later compared by the search listener to choose the filter type.
            List<ComboItem> list = new ArrayList<>();
            ComboItem comboItem = new ComboItem();
            comboItem.setDisplayName(this.getResources().getString(2131100913));
            comboItem.setDisplayValue(CallerTransactionKeys.firmIdTab);
            comboItem.setSelectedItem(true);
            ComboItem comboItem2 = new ComboItem();
            comboItem2.setDisplayName(this.getResources().getString(2131100914));
            comboItem2.setDisplayValue(CallerTransactionKeys.firmNameTab);
            comboItem2.setSelectedItem(false);
            list.add(comboItem);
            list.add(comboItem2);
            this.getResources().getString(2131104312);
            this.getResources().getString(2131100913);
            searchViewWithComboLayout.dropDown.setData(list);
            // Search text is capped at 25 characters, so the search input never carries a longer
            // string.
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(25)};
            this.searchView.searchView.searchEditText.setFilters(filters);
            this.headerLayout = linearLayout;
            // The header is handed to the adapter as its primary view, so it becomes the list's
            // first row. notifyDataSetChanged makes the already-built list redraw with it.
            BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate = this.adapter;
            adapterDelegate.primaryView = this.headerLayout;
            adapterDelegate.secondaryView = null;
            this.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public final void onItemClick(View view, int position, int itemType, int itemId) {
        // The search header occupies the first row of the list
        if (this.hasSearchHeader) {
            --position;
        }
        // The base class handles the tapped item at the corrected position before this activity
        // reports RESULT_OK and closes itself.
        super.onItemClick(view, position, itemType, itemId);
        this.setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public final View createContentView() {
        this.listContainer = (ViewGroup)super.createContentView();
        return this.listContainer;
    }

    /**
     * Sends the search through AccountDetailNavigator, which holds this activity only weakly, and
     * uses the default error handling with no separate failure callback. On success, the
     * cash-management list is preferred when it has entries, and the DTS list is used next.
     * Otherwise the empty state is shown. Each branch re-marks the preselected company and
     * rebuilds the list with setupList on the same container and adapter.
     */
    private synchronized void searchCompanies(CashManagementCompanySearchInput cashManagementCompanySearchInput) {
        new AccountDetailNavigator(new WeakReference<>(this)).launch(cashManagementCompanySearchInput, new CashManagementCompanySearchBinding(), new ServiceLauncher.SuccessCallback(){

            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                CashManagementCompanySearchMobileOutput cashManagementCompanySearchMobileOutput = (CashManagementCompanySearchMobileOutput)baseOutputBean;
                // A null response skips every list change, but the width-restore task below is
                // still posted.
                if (cashManagementCompanySearchMobileOutput != null) {
                    if (cashManagementCompanySearchMobileOutput.companyListCashManagement != null && cashManagementCompanySearchMobileOutput.companyListCashManagement.size() > 0) {
                        // Cash-management results are wrapped in a payroll output only so they
                        // reuse the same firmList handling as the initial data.
                        PayrollRecordMonitorEntryMobileOutput payrollOutput = new PayrollRecordMonitorEntryMobileOutput();
                        payrollOutput.firmList = cashManagementCompanySearchMobileOutput.companyListCashManagement;
                        dtsListEmpty = false;
                        // Entries are re-flagged only when the preselected item is a
                        // cash-management company. Otherwise the flags arrive as the response set
                        // them.
                        if (CMCompanySelectionActivity.this.selectedItem != null && CMCompanySelectionActivity.this.selectedItem instanceof CashManagementCompanyListMobileOutput) {
                            for (CashManagementCompanyListMobileOutput cashManagementCompanyListMobileOutput : payrollOutput.firmList) {
                                if (((CashManagementCompanyListMobileOutput)CMCompanySelectionActivity.this.selectedItem).itemValue.equals(cashManagementCompanyListMobileOutput.itemValue)) {
                                    cashManagementCompanyListMobileOutput.setSelected(true);
                                    continue;
                                }
                                cashManagementCompanyListMobileOutput.setSelected(false);
                            }
                        }
                        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", payrollOutput.firmList, null);
                        BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(CMCompanySelectionActivity.this.adapter, listContainerModel);
                        CMCompanySelectionActivity.this.setupList(CMCompanySelectionActivity.this.listContainer, customArgs);
                    } else if (cashManagementCompanySearchMobileOutput.companyListDTS != null && cashManagementCompanySearchMobileOutput.companyListDTS.size() > 0) {
                        DTSCompanyListFirmMobileModelOutput dtsOutput = new DTSCompanyListFirmMobileModelOutput();
                        dtsOutput.setCompanyMobileList(cashManagementCompanySearchMobileOutput.companyListDTS);
                        dtsListEmpty = false;
                        if (CMCompanySelectionActivity.this.selectedItem != null && CMCompanySelectionActivity.this.selectedItem instanceof DTSCompanyListFirmMobileOutput) {
                            for (DTSCompanyListFirmMobileOutput dTSCompanyListFirmMobileOutput : dtsOutput.companyMobileList) {
                                if (((DTSCompanyListFirmMobileOutput)CMCompanySelectionActivity.this.selectedItem).itemValue.equals(dTSCompanyListFirmMobileOutput.itemValue)) {
                                    dTSCompanyListFirmMobileOutput.setSelected(true);
                                    continue;
                                }
                                dTSCompanyListFirmMobileOutput.setSelected(false);
                            }
                        }
                        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", dtsOutput.companyMobileList, null);
                        BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(CMCompanySelectionActivity.this.adapter, listContainerModel);
                        CMCompanySelectionActivity.this.setupList(CMCompanySelectionActivity.this.listContainer, customArgs);
                    } else {
                        // Reached when both result lists are null or empty. The DTS list, possibly
                        // null, still goes to setupList, so the marking loop checks it for null
                        // first.
                        DTSCompanyListFirmMobileModelOutput dTSCompanyListFirmMobileModelOutput = new DTSCompanyListFirmMobileModelOutput();
                        dTSCompanyListFirmMobileModelOutput.setCompanyMobileList(cashManagementCompanySearchMobileOutput.companyListDTS);
                        if (CMCompanySelectionActivity.this.selectedItem != null && CMCompanySelectionActivity.this.selectedItem instanceof DTSCompanyListFirmMobileOutput && dTSCompanyListFirmMobileModelOutput.companyMobileList != null) {
                            for (DTSCompanyListFirmMobileOutput dTSCompanyListFirmMobileOutput : dTSCompanyListFirmMobileModelOutput.companyMobileList) {
                                if (((DTSCompanyListFirmMobileOutput)CMCompanySelectionActivity.this.selectedItem).itemValue.equals(dTSCompanyListFirmMobileOutput.itemValue)) {
                                    dTSCompanyListFirmMobileOutput.setSelected(true);
                                    continue;
                                }
                                dTSCompanyListFirmMobileOutput.setSelected(false);
                            }
                        }
                        // No results: show the empty state below the search header
                        dtsListEmpty = true;
                        // The header is set again as the primary view so the search field stays
                        // above the empty state and the user can change the query.
                        BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate = CMCompanySelectionActivity.this.adapter;
                        adapterDelegate.primaryView = CMCompanySelectionActivity.this.headerLayout;
                        adapterDelegate.secondaryView = null;
                        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", dTSCompanyListFirmMobileModelOutput.companyMobileList, null);
                        BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(CMCompanySelectionActivity.this.adapter, listContainerModel);
                        CMCompanySelectionActivity.this.setupList(CMCompanySelectionActivity.this.listContainer, customArgs);
                    }
                }
                // Cancels any width-restore task not yet run before posting a new one, so rapid
                // responses leave at most one pending. searchView is non-null here because
                // searches start only from the header's listener.
                CMCompanySelectionActivity.this.handler.removeCallbacks(CMCompanySelectionActivity.this.pendingUpdate);
                CMCompanySelectionActivity.this.handler.post(CMCompanySelectionActivity.this.pendingUpdate = new Runnable(){

                    @Override
                    public final void run() {
                        CMCompanySelectionActivity.this.searchView.restoreFillWidth();
                    }
                });
            }

        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * searchView exists only when the header was inflated, hence the null check before cancelling
     * its animations.
     */
    @Override
    protected void onStop() {
        if (this.searchView != null) {
            this.searchView.cancelAnimations();
        }
        super.onStop();
    }

    /**
     * Posted by the search listener after the delay. It runs on the handler's thread and searches
     * with whatever input was stored last.
     */
    private final class SearchRunnable
    implements Runnable {
        CashManagementCompanySearchInput pendingInput = null;

        private SearchRunnable() {
        }

        @Override
        public final void run() {
            CMCompanySelectionActivity.this.searchCompanies(this.pendingInput);
        }
    }

    /**
     * Row view holder. Column one shows the main firm number converted with String.valueOf, column
     * two the name, and a check icon marks the selected company.
     */
    public static final class SelectionViewHolder
    extends BaseRecyclerViewAdapter.ViewHolder {
        TextView firstLabel;
        TextView secondLabel;
        ImageView selectedIcon;

        public SelectionViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener, int viewType) {
            super(view, adapterDelegate, onItemClickListener, viewType);
            this.firstLabel = (TextView)view.findViewById(R.id.first_label);
            this.secondLabel = (TextView)view.findViewById(R.id.second_label);
            this.selectedIcon = (ImageView)view.findViewById(R.id.company_selected);
        }

        /**
         * Both company types are bound the same way. Unselected rows use INVISIBLE rather than
         * GONE so the icon keeps its space and the labels do not shift. Objects of any other type
         * leave the row's views as they were.
         */
        @Override
        public final void bindData(Context context, Object object, int position, boolean flag, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            if (object instanceof CashManagementCompanyListMobileOutput) {
                this.firstLabel.setText(String.valueOf(((CashManagementCompanyListMobileOutput)object).mainFirmNum));
                this.secondLabel.setText(((CashManagementCompanyListMobileOutput)object).nameText);
                if (((CashManagementCompanyListMobileOutput)object).isSelected()) {
                    this.selectedIcon.setVisibility(View.VISIBLE);
                    return;
                }
                this.selectedIcon.setVisibility(View.INVISIBLE);
                return;
            }
            if (object instanceof DTSCompanyListFirmMobileOutput) {
                this.firstLabel.setText(String.valueOf(((DTSCompanyListFirmMobileOutput)object).mainFirmNum));
                this.secondLabel.setText(((DTSCompanyListFirmMobileOutput)object).nameText);
                if (((DTSCompanyListFirmMobileOutput)object).isSelected()) {
                    this.selectedIcon.setVisibility(View.VISIBLE);
                    return;
                }
                this.selectedIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Supplies one row layout for every view type and builds SelectionViewHolder rows. Its primary
     * view slot is where the activity places the search header.
     */
    public static final class SelectionAdapter
    extends BaseRecyclerViewAdapter.AdapterDelegate {
        @Override
        public final int getItemLayoutId(int viewType) {
            return R.layout.row_type_company_selection;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            return new SelectionViewHolder(view, adapterDelegate, onItemClickListener, viewType);
        }

        /**
         * A new model is built on each call, so it always reflects the current static flag set by
         * the most recent search response.
         */
        @Override
        public final EmptyStateModel getFallbackLayoutSpec() {
            return new EmptyStateModel(dtsListEmpty, 2131103040, 2130838232, false);
        }
    }

}
