/*
 * Shows a paged list of dealer records for the user to pick one, with search either by a
 * start/stop code range or by name. applySavedData takes the first page and the caller key from
 * SessionStore and stores both in static fields. The static VendorListConfig and VendorViewHolder
 * use those fields to request further pages, append them and choose how each row looks. Text
 * events restart a one second SearchRunnable that requests a fresh list and rebuilds the adapter.
 * applySavedData has to run before createContentView, which reads both static fields, and clicking
 * a row finishes the screen with RESULT_OK.
 */
package com.solrotro.pfm.activity.corporate.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.corporate.cashmanagement.DealerListMobileInput;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementDealerListModelMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementDealerMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.CallerTransactionKeys;
import app.core.CorporateRowItem;
import app.core.DealerListServiceSpec;
import app.core.SessionStore;
import app.core.ListItemFactory;
import app.core.NumberFormatter;
import app.core.SessionManager;

public class CMVendorSelectionActivity extends RecyclerViewListActivity implements SearchEditText.SearchViewKeyboardListener {

    /**
     * Adapter delegate the base list calls for holders, row layout, the empty state, the next page
     * request and page mapping. Being static, it reaches screen state only through the static
     * dealerListOutput and selectionType.
     */
    public static final class VendorListConfig extends BaseRecyclerViewAdapter.AdapterDelegate {

        /**
         * Each row gets a VendorViewHolder, with pos passed on as its position.
         */
        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(final View v, final BaseRecyclerViewAdapter.AdapterDelegate delegate, final int pos, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
            return new VendorViewHolder(v, delegate, itemClickListener, pos);
        }

        @Override
        public final int getItemLayoutId(final int viewType) {
            // One layout for every viewType. VendorViewHolder casts the row view to
            // CorporateRowView, so this layout has to inflate to that type or binding throws
            // ClassCastException.
            return R.layout.corporate_row_view_plain_without_touch_event;
        }

        @Override
        public final EmptyStateModel getFallbackLayoutSpec() {
            if (SessionManager.getInstance().currentUserInfo.corporate) {
                return new EmptyStateModel(true, 2131103040, 2130838232, true);
            } else {
                return new EmptyStateModel(true, 2131103040, 2130838232, true);
            }

        }

        @Override
        public final BaseGsonInput buildRequest(final String nextPageId, final String caller) {
            final DealerListMobileInput dealerListInput = new DealerListMobileInput();
            dealerListInput.currentOffset = dealerListOutput.currentOffset;
            return dealerListInput;
        }

        @Override
        public final ListItemFactory getLayoutForType(final int type) {
            // Every type gets a new DealerListServiceSpec, the same spec SearchRunnable uses for
            // searches.
            return new DealerListServiceSpec();
        }

        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel mapModel(final BaseOutputBean output, final BaseRecyclerViewAdapter.ListContainerModel adapterModel) {
            // Copies the paging state into the adapter model. When the page has rows, it also
            // appends them to dealerListOutput and moves its offset, so tab switches and
            // isListEmpty see every loaded row and the next buildRequest asks from the new offset.
            // Example: a first page with 20 rows at offset 20 plus a second page with 20 rows at
            // offset 40 leaves 40 rows and the next request sends 40. An empty page updates only
            // the adapter model.
            final CashManagementDealerListModelMobileOutput out = (CashManagementDealerListModelMobileOutput) output;
            if (null != out) {
                adapterModel.currentOffset = out.currentOffset;
                adapterModel.hasMore = out.hasMore;
                if (out.dealerList != null && out.dealerList.size() > 0) {
                    dealerListOutput.dealerList.addAll(out.dealerList);
                    dealerListOutput.hasMore = out.hasMore;
                    dealerListOutput.currentOffset = out.currentOffset;
                }
            }

            return adapterModel;
        }

        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel mapModelWithList(final BaseOutputBean base, final BaseRecyclerViewAdapter.ListContainerModel model, final int pos, final ArrayList<Object> list, final int loadMoreRowIndex) {
            // Passes straight through to the base mapping.
            return super.mapModelWithList(base, model, pos, list, loadMoreRowIndex);
        }
    }

    /**
     * Holds the label/value views of one dealer row and fills them from a
     * CashManagementDealerMobileOutput in bindData.
     */
    public static final class VendorViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelValues;
        TextView listTextView;

        public VendorViewHolder(final View v, final BaseRecyclerViewAdapter.AdapterDelegate adapter, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener, final int position) {
            super(v, adapter, itemClickListener, position);

            // The number of label/value rows follows the caller: 3 for the sfs and tfs keys and 7
            // otherwise. These counts match the 3 or 7 items that bindData adds for the same keys.
            if (selectionType.equals(CallerTransactionKeys.sfsCallerKey)) {
                labelValues = CorporateRowView.resolveLabelValueModels(v, ((CorporateRowView) v).createRowIdList(3));

            } else if (selectionType.equals(CallerTransactionKeys.tfsCallerKey)) {
                labelValues = CorporateRowView.resolveLabelValueModels(v, ((CorporateRowView) v).createRowIdList(3));

            } else {
                labelValues = CorporateRowView.resolveLabelValueModels(v, ((CorporateRowView) v).createRowIdList(7));

            }

            // The row's plain text view is hidden, so only the label/value rows show.
            listTextView = (TextView) (v.findViewById(R.id.listTextView));
            listTextView.setVisibility(View.GONE);
        }

        @Override
        public final void bindData(final Context c, final Object data, final int position, final boolean computedOdd, final BaseRecyclerViewAdapter.ViewHolder holder) {
            // Builds the row items in display order. The first item has an empty label and acts as
            // the row title.
            final ArrayList<CorporateRowItem> rowitemList = new ArrayList<CorporateRowItem>();
            String rowLabel1, rowLabel2;
            final CashManagementDealerMobileOutput dealer = (CashManagementDealerMobileOutput) data;

            // selectionType is a static field set in applySavedData, so it must be set before
            // any holder is created or bound.
            if (selectionType.equals(CallerTransactionKeys.sfsCallerKey)) {
                rowLabel1 = c.getResources().getString(2131105619);
                rowLabel2 = c.getResources().getString(2131105638);
                // sfs rows show the full name, the contract id and trlRemain with a fixed TL
                // suffix. The format pattern groups thousands and keeps two decimals.
                rowitemList.add(new CorporateRowItem("", dealer.nameText + " " + dealer.surnameText));
                rowitemList.add(new CorporateRowItem(rowLabel1, dealer.contractId));
                rowitemList.add(new CorporateRowItem(rowLabel2, NumberFormatter.format(dealer.trlRemain, "###,###,###,###,##0.00") + " "
                        + "TL"));

            } else if (selectionType.equals(CallerTransactionKeys.tfsCallerKey)) {
                rowLabel1 = c.getResources().getString(2131105620);
                rowLabel2 = c.getResources().getString(2131105639);
                // tfs rows show only nameText as the title and futureDueDated in TL instead of a
                // remaining amount.
                rowitemList.add(new CorporateRowItem("", dealer.nameText));
                rowitemList.add(new CorporateRowItem(rowLabel1, dealer.contractId));
                rowitemList.add(new CorporateRowItem(rowLabel2,
                        NumberFormatter.format(dealer.futureDueDated, "###,###,###,###,##0.00") + " " + "TL"));

            } else {
                // Any other caller, such as the dts key that createContentView handles, gets seven
                // rows. Here amounts use the dealer's limitCurrCode instead of TL.
                rowLabel1 = c.getResources().getString(2131105631);
                rowLabel2 = c.getResources().getString(2131105637);
                String s_rowLabel2 = c.getResources().getString(2131105622);
                String s_rowLabel3 = c.getResources().getString(2131105618);
                String s_rowLabel4 = c.getResources().getString(2131105636);
                String s_rowLabel5 = c.getResources().getString(2131105635);
                rowitemList.add(new CorporateRowItem("", dealer.contractId));
                rowitemList.add(new CorporateRowItem(rowLabel1, dealer.nameText + " " + dealer.surnameText));
                // Credit limit and other securities go on one line, each with its currency and
                // joined by " / ".
                String co_vale = NumberFormatter.format(dealer.creditLimit, "###,###,###,###,##0.00") + " " + dealer.limitCurrCode
                        + " / " + NumberFormatter.format(dealer.otherSecurities, "###,###,###,###,##0.00") + " " + dealer.limitCurrCode;
                // Joins two numbers with a hyphen after truncating them to int, so 12 and 3456
                // give "12-3456". When both are zero the value is "0-0", which is shown as "-".
                String po_interester = String.valueOf(dealer.aunitNum.intValue()) + "-" + String.valueOf(dealer.aaccountNum.intValue());
                String dates_receivable = String.valueOf(dealer.munitNum.intValue()) + "-" + String.valueOf(dealer.maccountNum.intValue());
                rowitemList.add(new CorporateRowItem(rowLabel2, co_vale));
                rowitemList.add(new CorporateRowItem(s_rowLabel2, NumberFormatter
                        .format(dealer.usableLimit, "###,###,###,###,##0.00") + " " + dealer.limitCurrCode));
                rowitemList.add(new CorporateRowItem(s_rowLabel3, NumberFormatter.format(dealer.futureDueDated, "###,###,###,###,##0.00")
                        + " " + dealer.limitCurrCode));
                rowitemList.add(new CorporateRowItem(s_rowLabel4, po_interester.equals("0-0") ? "-" : po_interester));
                rowitemList.add(new CorporateRowItem(s_rowLabel5, dates_receivable.equals("0-0") ? "-" : dates_receivable));
            }
            // Writes the items into labelValues in the same order, which is why the row counts
            // above have to match.
            CorporateRowView.applyDataToModels(labelValues, rowitemList);
        }
    }

    // BURADA ONCEKI SAYFADAN HANGI TIPTE FONKSIYONELITE GELINDIGINI ALMAK ICIN YAPILDI
    // SFS, DTS veya TFS ??? state olarak en başta caller'a bakıp bu state set ediliyor.
    private static String selectionType;

    /**
     * Static so the static VendorListConfig can reach it. It holds all pages loaded so far, and
     * buildRequest reads its offset. applySavedData and each search replace it, and
     * onPageDestroy sets it back to null.
     */
    static CashManagementDealerListModelMobileOutput dealerListOutput;

    /**
     * Created on the thread that constructs the activity. All search debouncing posts to it.
     */
    Handler handler = new Handler();
    // arama için yapılan değişikliklerde 1 saniyede sadece bir request göndermesi için
    private SearchRunnable searchRunnable = new SearchRunnable();

    /**
     * searchView holds the name search used on tab 1. firstSearchView and secondSearchView hold
     * the start and stop codes used on tab 0.
     */
    private SearchView searchView, firstSearchView, secondSearchView;

    @Override
    public final void applySavedData(final BaseOutputBean outputBean, final BaseOutputBean customRestoredData) {

        // Sets both static fields first, because createContentView, the delegate and the holders
        // all read them. If dealerList is null, the base list is not set up here.
        dealerListOutput = (CashManagementDealerListModelMobileOutput) outputBean;
        selectionType = (String) SessionStore.get(CallerTransactionKeys.callerTransaction);

        if (dealerListOutput.dealerList != null) {

            // The first page's hasMore, offset, rows and sessionKey seed the adapter model.
            final BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(dealerListOutput.hasMore, dealerListOutput.currentOffset,
                    dealerListOutput.dealerList, dealerListOutput.sessionKey);

            super.applySavedData(new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new VendorListConfig(), model), customRestoredData);
        }
    }

    @Override
    public final View createContentView() {

        // Inflated without a parent. rootView is kept because onTabChanged and the search runnable
        // look up views in it.
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.corporate_cm_vendor_selection, null);

        firstSearchView = (SearchView) rootView.findViewById(R.id.first_search_view);
        secondSearchView = (SearchView) rootView.findViewById(R.id.second_search_view);
        searchView = (SearchView) rootView.findViewById(R.id.search_view);

        initViews(rootView);

        // Search listeners are attached only when the server enables search. The code fields
        // accept at most 15 characters, while the name field has no limit.
        if (dealerListOutput.showSearchOption) {

            // girilmesine izin verilen text sayısı sınırlandırıldı.
            final InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(15);
            firstSearchView.searchEditText.setFilters(FilterArray);
            secondSearchView.searchEditText.setFilters(FilterArray);
            firstSearchView.setiSearchViewListener(this);
            secondSearchView.setiSearchViewListener(this);
            searchView.setiSearchViewListener(this);

        } else {

            setTabLayoutVisible(false);
        }

        // The same flag is checked again to add two text tabs per known caller. An unknown caller
        // gets a visible tab bar with no tabs.
        if (dealerListOutput.showSearchOption) {

            setTabLayoutVisible(true);

            if (selectionType.equals(CallerTransactionKeys.sfsCallerKey)) {
                addTextTab(getResources().getString(2131105624));
                addTextTab(getResources().getString(2131105628));
            } else if (selectionType.equals(CallerTransactionKeys.dtsCallerKey)) {
                addTextTab(getResources().getString(2131105623));
                addTextTab(getResources().getString(2131105627));

            } else if (selectionType.equals(CallerTransactionKeys.tfsCallerKey)) {
                addTextTab(getResources().getString(2131105625));
                addTextTab(getResources().getString(2131105629));
            }
        } else {

            firstSearchView.setVisibility(View.GONE);
            secondSearchView.setVisibility(View.GONE);
        }

        // Clears focus from all search fields and gives it to the list, so no search field holds
        // focus when the screen opens.
        firstSearchView.clearFocus();
        secondSearchView.clearFocus();
        searchView.clearFocus();

        recyclerView.requestFocus();

        return rootView;
    }

    @Override
    protected final void onLayoutReady(final Bundle savedInstanceState) {

        // Set before the base call so it is already false while the base lays out the page.
        addCloseButton = false;

        super.onLayoutReady(savedInstanceState);

        // Tab 0 is the code-range search.
        selectTabByIndex(0);
    }

    @Override
    protected final boolean hasTabLayout() {
        // Always true, so the base always supplies the tab layout used by the search modes.
        return true;
    }

    @Override
    public final EmptyStateModel getContentConfig() {

        if (SessionManager.getInstance().currentUserInfo.corporate) {
            // The empty flag comes from isListEmpty, which may also hide the tab bar.
            return new EmptyStateModel(isListEmpty(), 2131103040, 2130838232, true);
        } else {
            return new EmptyStateModel(isListEmpty(), 2131103040, 2130838232, true);
        }
    }

    /**
     * A null dealerListOutput, a null list or a list with no rows all count as empty. As a side
     * effect, the empty case hides the tab bar.
     */
    private boolean isListEmpty() {
        if (dealerListOutput != null && dealerListOutput.dealerList != null && dealerListOutput.dealerList.size() > 0) {
            return false;
        }

        setTabLayoutVisible(false);

        return true;
    }

    @Override
    protected final void onTabChanged(final String tabText, final int tabIndex) {

        // Tab 0 shows the two code fields and hides the name field. The list is rebuilt from
        // dealerListOutput, so rows already loaded by paging or a search stay when tabs are
        // switched.
        if (tabIndex == 0) {

            ((LinearLayout) rootView.findViewById(R.id.single_search_layout)).setVisibility(View.GONE);
            ((LinearLayout) rootView.findViewById(R.id.double_search_layout)).setVisibility(View.VISIBLE);

            final BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(dealerListOutput.hasMore, dealerListOutput.currentOffset,
                    dealerListOutput.dealerList, dealerListOutput.sessionKey);
            listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new VendorListConfig(), model);

            setupList((LinearLayout) getCurrentContentView(), listArgs);

            // Closes any keyboard attached to the name field that was just hidden. Any failure is
            // ignored so the tab switch still completes.
            final EditText mSearchEditText = searchView.searchEditText;
            try {
                final InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
            } catch (final Throwable exp) {}

        } else if (tabIndex == 1) {

            ((LinearLayout) rootView.findViewById(R.id.single_search_layout)).setVisibility(View.VISIBLE);
            ((LinearLayout) rootView.findViewById(R.id.double_search_layout)).setVisibility(View.GONE);

            // Tab 1 rebuilds the list from the same shared dealerListOutput, so switching tabs
            // keeps the current results.
            final BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(dealerListOutput.hasMore, dealerListOutput.currentOffset,
                    dealerListOutput.dealerList, dealerListOutput.sessionKey);
            listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new VendorListConfig(), model);

            setupList((LinearLayout) getCurrentContentView(), listArgs);

            final EditText mSearchEditText = firstSearchView.searchEditText;
            try {
                final InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
            } catch (final Throwable exp) {}

            // Both code fields are hidden on this tab, so the keyboard is closed for each of them.
            final EditText mSearchEditText2 = secondSearchView.searchEditText;
            try {
                final InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchEditText2.getWindowToken(), 0);
            } catch (final Throwable exp) {}
        }
    }

    @Override
    public final void onSearchConfirmed() {
        // Removing any pending run before posting again means only the last event within one
        // second starts a search. Events at 0, 400 and 900 ms give a single search at 1900 ms.
        handler.removeCallbacks(searchRunnable);
        handler.postDelayed(searchRunnable, 1 * 1000);
    }

    @Override
    public final void onTouched(final View v, final MotionEvent event) {

    }

    @Override
    public final void onTextBeforeChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public final void onTextAfterChanged(final Editable s) {
        // unvan aramasında yazdıkça arama yapılır
        if (getSelectedTabPosition2() == 1) {
            handler.removeCallbacks(searchRunnable);
            handler.postDelayed(searchRunnable, 1 * 1000);
        }

    }

    @Override
    public final void onSearchCleared() {
        // Clearing a code field on tab 0 runs the search again with the remaining values, which
        // can show the full range again.
        if (getSelectedTabPosition2() == 0) {
            handler.removeCallbacks(searchRunnable);
            handler.postDelayed(searchRunnable, 1 * 1000);
        }

    }

    @Override
    public final void onBackPressed2() {

        // Moves focus from the search fields back to the list, the same way createContentView
        // does.
        firstSearchView.clearFocus();
        secondSearchView.clearFocus();
        searchView.clearFocus();

        recyclerView.requestFocus();

    }

    @Override
    protected final void onPageDestroy() {
        // Cancels any pending search so the runnable cannot start a request after the page is
        // destroyed.
        handler.removeCallbacks(searchRunnable);
        // static değer olarak ince edilen değerin resetlenmesi
        dealerListOutput = null;

    }

    @Override
    public final void onItemClick(final View view, final int pos, final int id, final int type) {
        // Runs the base item handling first, then returns RESULT_OK to the caller and closes the
        // screen.
        super.onItemClick(view, pos, id, type);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Runs on the handler after the debounce. It reads whichever tab is selected at run time, not
     * the tab that was selected when the event happened.
     */
    private final class SearchRunnable implements Runnable {
        @Override
        public final void run() {
            final DealerListMobileInput dealerList = new DealerListMobileInput();
            // Marked as a first request coming from a search. No offset is set, so the results
            // start over and do not continue the current pages.
            dealerList.firstRequest = true;
            dealerList.fromSearch = true;

            // Tab 0 sends the start and stop codes with an empty name, and tab 1 sends the name
            // with empty codes. Any other position sends only the two flags.
            if (getSelectedTabPosition2() == 0) {
                dealerList.startTextVendorCode = firstSearchView.searchEditText.getText().toString();
                dealerList.stopTextVendorCode = secondSearchView.searchEditText.getText().toString();
                dealerList.nyVendorName = "";
            } else if (getSelectedTabPosition2() == 1) {
                dealerList.startTextVendorCode = "";
                dealerList.stopTextVendorCode = "";
                dealerList.nyVendorName = searchView.searchEditText.getText().toString();
            }

            // The navigator gets the activity through a WeakReference. There is no error callback
            // here, and errors go through the default handling.
            new AccountDetailNavigator(new WeakReference<>(CMVendorSelectionActivity.this)).launch(
                    dealerList, new DealerListServiceSpec(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(final BaseOutputBean result) {
                            // Later pages loaded through mapModel append to this result. A null
                            // result leaves dealerListOutput and the shown list as they were.
                            final CashManagementDealerListModelMobileOutput searchOutput = (CashManagementDealerListModelMobileOutput) result;
                            if (null != searchOutput) {
                                // Replaces the shared list, so later paging, tab switches and
                                // isListEmpty all work on the search result.
                                dealerListOutput = searchOutput;

                                final BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(dealerListOutput.hasMore,
                                        dealerListOutput.currentOffset, dealerListOutput.dealerList, dealerListOutput.sessionKey);
                                listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new VendorListConfig(), model);

                                // The adapter is rebuilt so the list shows the search result right
                                // away.
                                setupList((LinearLayout) getCurrentContentView(), listArgs);

                            }
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

        }
    }
}
