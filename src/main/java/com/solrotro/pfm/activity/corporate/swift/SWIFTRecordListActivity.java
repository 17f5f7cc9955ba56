/*
 * Shows a list of SWIFT records. The first page comes from session data, further pages are fetched
 * from the server as the user scrolls to the end, and a search box filters the rows. Search has
 * two modes, chosen by serverPaging. While the server reports more pages, typed text is sent to
 * the server after a two-second pause and the response replaces the list. Once every page is held
 * on the device, the adapter's Filter matches creditorName locally. Clearing the search restores
 * the first-page snapshot kept in allRecords, firstOffset and hasMore. The scroll listener, the
 * filter and the row click handler all reach the list through one static RecyclerView, and tapping
 * a row fetches that record's detail before opening the detail page.
 */
package com.solrotro.pfm.activity.corporate.swift;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CustomDetailCommonParameter;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.corporate.cashmanagement.payroll.PayrollDetailedListInput;
import com.solrotro.pfm.input.corporate.cashmanagement.swift.SwiftMonitorFileSelectInput;
import com.solrotro.pfm.input.corporate.common.RecordTrackingDetailMobileInput;
import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftRecordsListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftRecordsListModelOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.CorporateRowItem;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.PreferenceStore2;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.SwiftRecordsListBinding3;
import app.core.SwiftRecordsListBinding4;
import app.core.CorporateRecordTrackingDetailBinding3;
import app.core.AccountDetailNavigator;

/**
 * Of the search listener callbacks here, only onTextAfterChanged does any work; onSearchConfirmed,
 * onTouched, onTextBeforeChanged and onSearchCleared are left empty.
 */
public class SWIFTRecordListActivity extends RecyclerViewListActivity implements SearchEditText.SearchViewKeyboardListener {
    /**
     * Copy of the first page, taken in createContentView. Page appends and server searches change
     * listOutput.recordList but not this list, so emptying the search box returns to exactly the
     * first page.
     */
    public ArrayList<Object> allRecords;

    /**
     * Passed to the detail page when a row is tapped. It is derived once in createContentView from
     * statusLabelColorRed.
     */
    boolean labelColorActive;

    /**
     * Created on the first keystroke in server mode and then reused, so that each new keystroke
     * can cancel the previous pending search.
     */
    private android.os.Handler handler = null;

    /**
     * Session key under which applySavedData finds the status label colour flag.
     */
    public static String statusLabelColorRedKey = "STATUS_LABEL_COLOR_RED_SWIFT_RECORD";

    private Boolean statusLabelColorRed;

    /**
     * Static so that the adapter's filter and click handler can reach the current list. onDestroy
     * clears it only while it still belongs to the activity being destroyed.
     */
    static RecyclerView recyclerView8 = null;

    private SearchView searchView = null;

    /**
     * Current list state. It starts as the session's first page, grows with each loaded page and
     * is replaced whole by a server search result.
     */
    SwiftRecordsListModelOutput listOutput = null;
    /**
     * The first page's hasMore value. It is restored together with allRecords and becomes
     * serverPaging once the search box is emptied.
     */
    boolean hasMore = false;
    /**
     * Picks the search mode in onTextAfterChanged: true sends the text to the server, false
     * filters the loaded rows locally.
     */
    boolean serverPaging = false;
    /**
     * Set true after a server search result, and in local mode whenever the text is empty; cleared
     * when the box is emptied in server mode. While it is true, a finished page load leaves
     * serverPaging on even if the server reports no further pages.
     */
    boolean searchEmpty = false;
    /**
     * True while a next-page request is pending, so only one is sent at a time.
     */
    boolean pageLoading = false;
    /**
     * Offset of the first page, restored together with allRecords when the search box is emptied.
     */
    String firstOffset = null;

    /**
     * Initial record request input, read from session data in applySavedData.
     */
    private SwiftMonitorFileSelectInput myInput = null;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeSwiftKI;
    }

    ViewGroup outerContainer = null;

    @Override
    public final View createContentView() {
        // A null stored flag counts as false.
        labelColorActive = (statusLabelColorRed != null && statusLabelColorRed) ? true : false;
        outerContainer = (ViewGroup) getLayoutInflater().inflate(R.layout.corporate_cm_payroll_record_list, null);
        recyclerView8 = (RecyclerView) outerContainer.findViewById(R.id.recyclerView);
        recyclerView8.setLayoutManager(new LinearLayoutManager(recyclerView8.getContext()));
        // allRecords receives a copy, while the adapter receives listOutput.recordList itself.
        // Later appends therefore reach the adapter but not the snapshot.
        allRecords = new ArrayList<Object>();
        allRecords.addAll(listOutput.recordList);
        hasMore = listOutput.hasMore;
        firstOffset = listOutput.currentOffset;
        SwiftRecordListAdapter adapter = new SwiftRecordListAdapter(this, listOutput.recordList);
        recyclerView8.setAdapter(adapter);

        // Server paging starts only when the first page says more records exist. Otherwise every
        // record is already loaded and search filters locally.
        if (listOutput.hasMore) {
            serverPaging = true;
        }

        recyclerView8.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
                super.onScrolled(recyclerView, i, i2);

                int totalItemCount = recyclerView.getAdapter().getItemCount();
                // Checks whether the last adapter row is on screen.
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                // Load the next page once the last row is reached
                if (lastVisibleItem == (totalItemCount - 1)) {
                    // pageLoading blocks repeated requests while the user keeps scrolling at the
                    // bottom. It is reset on both success and error, so after a failed load,
                    // scrolling to the end again retries it.
                    if (listOutput.hasMore && !pageLoading) {
                        PayrollDetailedListInput myInput = new PayrollDetailedListInput();
                        // Continues from the offset returned with the most recently loaded page.
                        myInput.currentOffset = listOutput.currentOffset;
                        pageLoading = true;
                        new AccountDetailNavigator(new WeakReference<>(SWIFTRecordListActivity.this)).launch(myInput, new SwiftRecordsListBinding3(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean baseOutputBean) {
                                pageLoading = false;
                                // Appends into listOutput.recordList, which is also the adapter's
                                // items list, so notifyDataSetChanged shows the new rows without
                                // building a new adapter.
                                listOutput.recordList.addAll(((SwiftRecordsListModelOutput) baseOutputBean).recordList);
                                listOutput.currentOffset = ((SwiftRecordsListModelOutput) baseOutputBean).currentOffset;
                                listOutput.hasMore = ((SwiftRecordsListModelOutput) baseOutputBean).hasMore;
                                listOutput.hasNoRecordExists = ((SwiftRecordsListModelOutput) baseOutputBean).hasNoRecordExists;
                                recyclerView8.getAdapter().notifyDataSetChanged();

                                // Example: with no search active (searchEmpty false) and hasMore
                                // now false, every page is loaded, so serverPaging turns off and
                                // the next keystroke filters locally. After a server search,
                                // serverPaging stays on.
                                if (!searchEmpty && !listOutput.hasMore) {
                                    serverPaging = false;
                                } else {
                                    serverPaging = true;
                                }
                                recyclerView8.setEnabled(true);
                            }
                        }, new ServiceLauncher.ErrorCallback() {
                            @Override
                            public final void onError(ErrorOutput errorOutput) {
                                pageLoading = false;
                            }
                        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }
                }
            }
        });
        searchView = (SearchView) outerContainer.findViewById(R.id.search_input_edit_text);
        searchView.setiSearchViewListener(this);
        searchView.clearFocus();
        return outerContainer;
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        super.applySavedData(baseOutputBean, baseOutputBean2);
        // createContentView dereferences listOutput, so these session values must be loaded before
        // the content view is built.
        listOutput = (SwiftRecordsListModelOutput) SessionStore.get("CM_SWIFT_RECORD_LIST_DATA_KEY");
        myInput = (SwiftMonitorFileSelectInput) SessionStore.get("RECORD_INITIAL_INPUT");
        statusLabelColorRed = (Boolean) SessionStore.get(statusLabelColorRedKey);

    }


    @Override
    protected final void onLayoutReady(Bundle bundle) {
        // Cleared before the base method is called, so the flag already holds when the base layout
        // step runs.
        addCloseButton = false;
        super.onLayoutReady(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Another instance of this screen may have stored its own view in the static field. The
        // context check stops this destroy from clearing that newer view.
        if (recyclerView8 != null && recyclerView8.getContext() == this) {
            recyclerView8 = null;
        }
    }


    @Override
    public final EmptyStateModel getContentConfig() {
        // The empty state is driven by hasNoRecordExists from the latest list response held in
        // listOutput.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return new EmptyStateModel(listOutput.hasNoRecordExists, 2131103060, R.drawable.ic_no_history, false);
        }

        return new EmptyStateModel(listOutput.hasNoRecordExists, 2131103060, R.drawable.ic_no_history, false);
    }

    @Override
    public final void hideNoData(final ViewGroup noDataContainer) {
        // Removes any child views from the no-data area before hiding it, then sets the list's own
        // background.
        LinearLayout linearLayout = (LinearLayout) noDataContainer.findViewById(R.id.noDataContainer);
        if (linearLayout.getChildCount() > 0) {
            linearLayout.removeAllViews();
        }
        linearLayout.setVisibility(View.GONE);
        recyclerView8.setBackgroundColor(0xFFF2F2F2);
    }


    @Override
    public final void onSearchConfirmed() {

    }

    @Override
    public final void onTouched(View myView, MotionEvent myEvent) {

    }

    @Override
    public final void onTextBeforeChanged(CharSequence myText, int start, int count, int after) {

    }

    @Override
    public final void onTextAfterChanged(Editable myText) {
        // Runs on every text change. Which branch runs depends on serverPaging at that moment.
        String myString = myText.toString();
        // Local mode: the adapter's Filter matches creditorName over the adapter's items and
        // publishes the matches to filteredItems.
        if (!serverPaging) {
            ((BaseRecyclerViewAdapter) recyclerView8.getAdapter()).getFilter().filter(myString, new Filter.FilterListener() {
                @Override
                public final void onFilterComplete(int count) {
                }

            });
            searchEmpty = TextUtils.isEmpty(myString);
        } else {
            // Cancels any search still waiting from an earlier keystroke. Typing a, b and c in
            // quick succession therefore sends one request, two seconds after c.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            } else {
                handler = new android.os.Handler();
            }
            if (TextUtils.isEmpty(myString)) {
                // Restores a fresh copy, so that later page appends cannot alter the snapshot in
                // allRecords.
                listOutput.recordList = new ArrayList(allRecords);
                listOutput.currentOffset = firstOffset;
                listOutput.hasMore = hasMore;
                ((SwiftRecordListAdapter) recyclerView8.getAdapter()).items = (ArrayList) listOutput.recordList;
                ((SwiftRecordListAdapter) recyclerView8.getAdapter()).filteredItems = (ArrayList) listOutput.recordList;
                ((SwiftRecordListAdapter) recyclerView8.getAdapter()).notifyDataSetChanged();
                if (allRecords.size() == 0) {
                    showNoData(outerContainer);
                } else {
                    hideNoData(outerContainer);
                }
                recyclerView8.refreshDrawableState();
                // Server mode continues only if the first page had more records. With hasMore
                // false the restored rows are complete, and the next keystroke filters locally.
                serverPaging = hasMore;
                searchEmpty = false;
                recyclerView8.setEnabled(true);
            } else {
                // Search on the server after the user stops typing
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PayrollDetailedListInput input = new PayrollDetailedListInput();
                        // A new search starts from the beginning, sent as "0".
                        input.currentOffset = "0";
                        // The text is read when the delay ends rather than captured at the
                        // keystroke, so the request carries the final text typed.
                        input.nykayitArama = searchView.searchEditText.getText().toString();
                        new AccountDetailNavigator(new WeakReference<>(SWIFTRecordListActivity.this)).launch(input, new SwiftRecordsListBinding4(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public void onSuccess(BaseOutputBean baseOutputBean) {
                                // The response replaces listOutput, so scrolling afterwards pages
                                // on from this result's currentOffset. Only emptying the box
                                // returns the list to allRecords.
                                listOutput = (SwiftRecordsListModelOutput) baseOutputBean;
                                ((SwiftRecordListAdapter) recyclerView8.getAdapter()).items = (ArrayList) listOutput.recordList;
                                ((SwiftRecordListAdapter) recyclerView8.getAdapter()).filteredItems = (ArrayList) listOutput.recordList;
                                if (listOutput.recordList.size() == 0) {
                                    showNoData(outerContainer);
                                } else {
                                    hideNoData(outerContainer);
                                }
                                recyclerView8.getAdapter().notifyDataSetChanged();
                                recyclerView8.refreshDrawableState();
                                // Both flags stay true after a search, so later keystrokes keep
                                // searching on the server and page loads keep serverPaging on.
                                serverPaging = true;
                                searchEmpty = true;
                                recyclerView8.setEnabled(true);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }
                }, 2000);
            }
        }
    }

    @Override
    public final void onSearchCleared() {

    }

    @Override
    public final void onBackPressed2() {
        // Moves focus from the search box back to the list.
        searchView.clearFocus();
        recyclerView8.requestFocus();
    }

    /**
     * Holds items as the full row list and filteredItems as the rows shown. Both start as the same
     * list; only the filter or the activity's search code makes them differ.
     */
    public final class SwiftRecordListAdapter extends BaseRecyclerViewAdapter {
        Filter filter2 = null;
        private Context context5;

        @Override
        public final int getItemCount() {
            // Counts filteredItems, so rows the filter has dropped are not shown.
            return filteredItems.size();
        }

        public SwiftRecordListAdapter(Context context, List<SwiftRecordsListMobileOutput> myItems) {
            super();
            items = (ArrayList) myItems;
            this.context5 = context;
            filteredItems = (ArrayList) myItems;
        }

        @Override
        public final ViewHolder createRowHolder(ViewGroup parent, int position) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.corporate_row_view_plain_with_arrow, parent, false);
            return new SwiftRecordViewHolder(view);
        }

        @Override
        public final void bindRow(ViewHolder _holder, final int position) {

            // Rows are read from filteredItems, matching getItemCount.
            final SwiftRecordsListMobileOutput myItem = (SwiftRecordsListMobileOutput) filteredItems.get(position);

            SwiftRecordViewHolder holder = (SwiftRecordViewHolder) _holder;
            CorporateRowView plainRow = (CorporateRowView) holder.itemView;
            if (plainRow == null) {
                plainRow = new CorporateRowView(this.context5, CorporateRowView.RowType.PLAIN);
                plainRow.findViewById(R.id.listTextView).setVisibility(View.GONE);
                plainRow.setNoTitle(false);
            }

            if (myItem != null) {
                // Five label and value pairs, in the order of the five row ids that
                // SwiftRecordViewHolder resolves. The first pair has an empty label and shows
                // beneficiaryInfo.
                ArrayList<CorporateRowItem> models = new ArrayList<>();
                models.add(new CorporateRowItem("", myItem.beneficiaryInfo));
                models.add(new CorporateRowItem(this.context5.getResources().getString(R.string.label_creditor_name), myItem.creditorName));
                models.add(new CorporateRowItem(this.context5.getResources().getString(R.string.label_firm_reference), myItem.firmReference));
                models.add(new CorporateRowItem(this.context5.getResources().getString(R.string.label_due_value_date), myItem.dueValueDate));
                models.add(new CorporateRowItem(this.context5.getResources().getString(R.string.label_amount_formatted), myItem.amountFormatted));

                CorporateRowView.applyDataToModels(holder.labelValues, models);

                plainRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        RecordTrackingDetailMobileInput myInput = new RecordTrackingDetailMobileInput();
                        // The record is looked up again through the static list when the row is
                        // clicked, rather than using the myItem captured at bind time.
                        myInput.cashManagementSwiftRecordItemValue = ((SwiftRecordsListMobileOutput) ((SwiftRecordListAdapter) SWIFTRecordListActivity.recyclerView8.getAdapter()).filteredItems.get(position)).itemValue;
                        // Requests the record's detail. Only on success is the detail page opened,
                        // with the response and the label colour flag.
                        myInput.recordType = "RECORD_TYPE_SWIFT_RECORD_DETAIL";
                        new AccountDetailNavigator(new WeakReference<>(SWIFTRecordListActivity.this)).launch(myInput, new CorporateRecordTrackingDetailBinding3(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean baseOutputBean) {
                                CustomDetailCommonParameter detailCommonParameter = new CustomDetailCommonParameter();
                                detailCommonParameter.hasFooterButton = false;
                                detailCommonParameter.type = CustomDetailActivity.OperationType.CM_SWIFT_RECORD_DETAIL;
                                detailCommonParameter.labelColorActive = labelColorActive;
                                new AccountDetailNavigator(new WeakReference<>(SWIFTRecordListActivity.this)).navigateToPage("cs//csmng/swiftRecordDetail", baseOutputBean, detailCommonParameter, NavigationTarget.findRequestCode("cs//csmng/swiftRecordDetail"));
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }
                });
            }
        }

        /**
         * Both the RecyclerView entry points and the base adapter's createRowHolder and bindRow
         * inflate the same row layout and bind it the same way.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindRow((BaseRecyclerViewAdapter.ViewHolder) holder, position);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.corporate_row_view_plain_with_arrow, parent, false);
            return new SwiftRecordViewHolder(view);
        }

        @Override
        public final Filter getFilter() {
            // Built once per adapter and reused for every search call.
            if (filter2 == null) {
                filter2 = new Filter() {

                    @Override
                    protected final FilterResults performFiltering(CharSequence constraint) {

                        // Starts from the full items list, so a null or empty constraint returns
                        // every row.
                        List filteredItems = ((BaseRecyclerViewAdapter) SWIFTRecordListActivity.recyclerView8.getAdapter()).items;

                        FilterResults filterResults = new FilterResults();

                        filterResults.values = filteredItems;
                        filterResults.count = filteredItems.size();


                        if (constraint != null && constraint.toString().length() > 0) {

                            // The pattern is lowercased with the app's language, defaulting to
                            // "tr". Under Turkish rules "I" lowercases to "ı", not "i".
                            // creditorName below is lowercased with the same locale.
                            String languageParameter = PreferenceStore2.getString3(SWIFTRecordListActivity.this.getBaseContext(), "languagePref");
                            if (TextUtils.isEmpty(languageParameter)) {
                                languageParameter = "tr";
                            }
                            String filterPattern = constraint.toString().toLowerCase(new Locale(languageParameter));

                            ArrayList<Object> records = new ArrayList<>();

                            // Case-insensitive substring match on creditorName. Example: the
                            // pattern "ab" keeps a creditorName of "XABY", which lowercases to
                            // "xaby".
                            for (int i = 0; i < ((SwiftRecordListAdapter) SWIFTRecordListActivity.recyclerView8.getAdapter()).items.size(); i++) {
                                if (((SwiftRecordsListMobileOutput) ((SwiftRecordListAdapter) SWIFTRecordListActivity.recyclerView8.getAdapter()).items.get(i)).creditorName.toLowerCase(new Locale(languageParameter)).contains(filterPattern)) {
                                    records.add(((SwiftRecordListAdapter) SWIFTRecordListActivity.recyclerView8.getAdapter()).items.get(i));
                                }
                            }
                            filterResults.count = records.size();
                            filterResults.values = records;
                        }

                        return filterResults;
                    }

                    @Override
                    protected final void publishResults(CharSequence constraint, FilterResults results) {
                        // The result becomes filteredItems; an empty result, or no result at all,
                        // shows the no-data view.
                        if (results != null) {
                            filteredItems = (ArrayList) results.values;
                            notifyDataSetChanged();

                            if (null != filteredItems && filteredItems.size() > 0) {
                                hideNoData(outerContainer);
                            } else {
                                showNoData(outerContainer);
                            }
                        } else {
                            showNoData(outerContainer);
                        }
                    }
                };
            }

            return filter2;
        }

    }

    /**
     * Expects its itemView to be a CorporateRowView. It resolves five label and value pairs to
     * match the five models that bindRow supplies.
     */
    public static final class SwiftRecordViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        public TextView listTextView;
        public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelValues;

        public SwiftRecordViewHolder(View itemView) {
            super(itemView, null, null);
            listTextView = (TextView) itemView.findViewById(R.id.listTextView);
            // The row's list title is hidden in every SWIFT row.
            listTextView.setVisibility(View.GONE);

            labelValues = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(5));
        }

    }
}
