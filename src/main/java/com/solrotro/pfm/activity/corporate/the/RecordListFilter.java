/*
 * Filters the loaded records on the device by each record's nameTexta, ignoring case, and shows or
 * hides the no-data view for the result. As with any android Filter, performFiltering runs on a
 * worker thread and publishResults runs on the UI thread. performFiltering returns the adapter's
 * full items for an empty or null constraint and the matching subset otherwise. publishResults
 * puts that list into filteredItems.
 */
package com.solrotro.pfm.activity.corporate.the;

import android.text.TextUtils;
import android.widget.Filter;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftRecordsListMobileOutput;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.PreferenceStore2;

final class RecordListFilter extends Filter {
    final THERecordListActivity.RecordListAdapter adapter;
    final THERecordListActivity activity;

    RecordListFilter(final THERecordListActivity.RecordListAdapter adapter, final THERecordListActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    protected final void publishResults(final CharSequence constraint, final FilterResults results) {
        if (results != null) {
            // Only filteredItems is replaced and items keeps every loaded record, so a shorter
            // later query filters from the full list again.
            this.adapter.filteredItems = (ArrayList) results.values;
            this.adapter.notifyDataSetChanged();
            // An empty or null result shows the no-data view. For example, a query that matches no
            // names hides every row.
            if (null != this.adapter.filteredItems && this.adapter.filteredItems.size() > 0) {
                this.activity.hideNoData(this.activity.rootView3);
            }else {
                this.activity.showNoData(this.activity.rootView3);
            }
        }else {
            this.activity.showNoData(this.activity.rootView3);
        }
    }

    @Override
    protected final FilterResults performFiltering(final CharSequence constraint) {
        // With no constraint, the full items list itself is returned as the result.
        final List incomingList = ((BaseRecyclerViewAdapter) this.activity.recyclerView9.getAdapter()).items;
        final FilterResults results = new FilterResults();
        results.values = incomingList;
        results.count = incomingList.size();
        if ( constraint != null && constraint.toString().length() > 0) {

            final String language = PreferenceStore2.getString3(this.activity.getBaseContext(), "languagePref");
            // Query and names are lowercased under the saved languagePref, falling back to "tr",
            // so both fold case under the same locale rules, such as the Turkish dotted and
            // dotless i.
            final Locale searchLocale = new Locale(TextUtils.isEmpty(language) ? "tr" : language);
            final String searchText = constraint.toString().toLowerCase(searchLocale);
            final ArrayList<Object> filteredList = new ArrayList<>();
            final THERecordListActivity.RecordListAdapter listAdapter = (THERecordListActivity.RecordListAdapter) this.activity.recyclerView9.getAdapter();
            for (int i = 0; i < listAdapter.items.size(); i++) {
                // Substring match, e.g. the query "ab" keeps a record whose name is "Xabc".
                if (((MoneyTransfersEftRecordsListMobileOutput) listAdapter.items.get(i)).nameTexta.toLowerCase(searchLocale).contains(searchText)) {
                    filteredList.add(listAdapter.items.get(i));
                }
            }
            results.count = filteredList.size();
            results.values = filteredList;
        }
        return results;
    }
}
