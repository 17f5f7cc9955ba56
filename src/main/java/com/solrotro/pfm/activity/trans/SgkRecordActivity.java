/*
 * Lists the user's SGK records, with a search box that filters the rows and a header "ADD" button
 * that opens entry of a new record. Tapping a row lets the superclass handle the click, then reads
 * the selected record from SessionStore and opens its detail page with that record's value.
 * getContentConfig decides the empty state from the stored entry output. applySavedData must run
 * before the list is shown, because it builds the adapter and stores the output that
 * getContentConfig reads.
 */
package com.solrotro.pfm.activity.trans;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.payments.governmentalpayments.SgkRecordDetailMobileInput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkRecordEntryMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkRecordMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.SessionStore;
import app.core.SgkRecordRowAdapter;

public class SgkRecordActivity extends RecyclerViewListActivity implements SearchEditText.SearchViewKeyboardListener {
    private SgkRecordEntryMobileOutput entryOutput;

    @Override
    public void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseInputBean) {
        this.entryOutput = (SgkRecordEntryMobileOutput) baseOutputBean;
        // A null entry output still builds the container and adapter, only with a null list, so
        // the list setup in the superclass always runs.
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.entryOutput != null ? this.entryOutput.recordList : null, "");
        BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewListCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new SgkRecordRowAdapter(), listContainerModel);
        super.applySavedData(recyclerViewListCustomArgs, null);
    }

    @Override
    public EmptyStateModel getContentConfig() {
        boolean z;
        // The list counts as empty when the output, its record list, or every entry of it is
        // missing, for example a list of size 0.
        if (this.entryOutput == null || this.entryOutput.recordList == null || this.entryOutput.recordList.size() == 0) {
            z = true;
        } else {
            z = false;
        }
        return new EmptyStateModel(z, R.string.pfm_sgk_record_status_listempty, R.drawable.ic_adapter_default, false);
    }

    @Override
    public final View createContentView() {
        // rootView is an inherited field, so the base class sees the same root that is returned
        // here.
        this.rootView = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_sgk_record_list, this.rootView);
        // initViews runs on the inflated layout before the search view lookup, and it is the step
        // that prepares the list views the rest of this class uses.
        initViews(this.rootView);
        SearchView searchView = (SearchView) this.rootView.findViewById(R.id.record_search_view);
        // The search listener is attached only if the layout contains the search view; without it,
        // filtering never runs.
        if (searchView != null) {
            searchView.setiSearchViewListener(this);
        }
        return this.rootView;
    }

    @Override
    public void onItemClick(View view, int section, int row, int clickedArea) {
        super.onItemClick(view, section, row, clickedArea);
        // The selected record is read from SessionStore under SELECTED_ITEM after the superclass has
        // handled the click. If no record is there, nothing is launched.
        SgkRecordMobileOutput output = (SgkRecordMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        if (output != null) {
            SgkRecordDetailMobileInput recordDetailMobileInput = new SgkRecordDetailMobileInput();
            recordDetailMobileInput.record = output.itemValue;
            // The record's itemValue goes into the detail request, and the whole selected output
            // is passed along to the detail page as well.
            new AccountDetailNavigator(new WeakReference(this)).launchPage("cs//pymnt/sgk/recorddetail", recordDetailMobileInput, output);
        }
    }

    /**
     * Calls the superclass click handling directly, with row 0 and area 0, so this class's
     * override that launches the detail page is skipped.
     */
    protected final void handleRowClick(View v, int section) {
        super.onItemClick(v, section, 0, 0);
    }

    /**
     * Filtering runs as the text changes in onTextAfterChanged, so confirming the search needs no
     * action.
     */
    @Override
    public final void onSearchConfirmed() {
    }

    @Override
    public final void onTouched(View v, MotionEvent event) {
    }

    @Override
    public final void onTextBeforeChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onBackPressed2() {
    }

    @Override
    public final void onTextAfterChanged(Editable s) {
        // A null Editable skips the whole block and leaves the current filter as it is.
        String str = "";
        if (s != null) {
            str = s.toString();
            // Queries shorter than three characters clear the filter
            if (TextUtils.isEmpty(str) || str.length() < 3) {
                // For example "ab" becomes "", which resets the list, while "abc" is passed on as
                // typed.
                str = "";
            }
            BaseRecyclerViewAdapter adapter = (BaseRecyclerViewAdapter) this.recyclerView.getAdapter();
            // The filter runs only when the list has an adapter and that adapter supplies a
            // filter.
            if (!(adapter == null || adapter.getFilter() == null)) {
                adapter.getFilter().filter(str);
            }
        }
    }

    @Override
    public final void onSearchCleared() {
    }

    @Override
    protected final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        BaseActivity.HeaderButton headerButton = new BaseActivity.HeaderButton();
        // The "ADD" tag is both the key in headerButtons and the value onHeaderButtonClicked
        // compares against, so the two must stay equal.
        headerButton.tag = "ADD";
        headerButton.iconResId = R.drawable.ic_menu_add;
        // Added after the superclass has set up the layout, so the button map is filled before the
        // header is drawn.
        this.headerButtons.put(headerButton.tag, headerButton);
    }

    @Override
    protected final void onHeaderButtonClicked(String tag) {
        // The superclass handles the tag first; only the "ADD" tag leads to a new record entry
        // here.
        super.onHeaderButtonClicked(tag);
        if ("ADD".equals(tag)) {
            // A new record starts with no output bean, so the entry page opens empty.
            new AccountDetailNavigator(new WeakReference(this)).launchTransactionEntry("cs//pymnt/sgk/newrecord/entry", (BaseOutputBean) null);
        }
    }
}
