/*
 * Text filter for PayrollRecordsAdapter: performFiltering collects the records in allRecords whose
 * name or receiver information contains the query, and publishResults swaps that list into
 * visibleRecords and refreshes the adapter. Android's Filter runs performFiltering off the main
 * thread and publishResults on it, so only the publish step touches visibleRecords.
 */
package app.core;

import android.text.TextUtils;
import android.widget.Filter;

import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollRecordsListMobileOutput;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class PayrollRecordFilter extends Filter {
    final PayrollRecordsAdapter adapter;

    PayrollRecordFilter(PayrollRecordsAdapter payrollRecordsAdapter) {
        this.adapter = payrollRecordsAdapter;
    }

    @Override
    protected final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        this.adapter.visibleRecords = (List) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected final FilterResults performFiltering(CharSequence charSequence) {
        FilterResults filterResults = new FilterResults();
        // An empty or null query returns the adapter's own allRecords list rather than a copy,
        // restoring every row.
        if (TextUtils.isEmpty(charSequence)) {
            filterResults.values = this.adapter.allRecords;
            filterResults.count = this.adapter.allRecords.size();
        } else {
            // Query and fields are lowercased with the Turkish locale, where "I" becomes dotless
            // "ı", so both sides must use the same locale to match.
            charSequence = charSequence.toString().toLowerCase(new Locale("tr", "TR"));
            ArrayList<PayrollRecordsListMobileOutput> arrayList = new ArrayList<>();
            // Match on the record name or, failing that, on the receiver information
            for (int i = 0; i < this.adapter.allRecords.size(); i++) {
                // The else-if adds a record at most once even when both fields match.
                if (this.adapter.allRecords.get(i).name_text.toLowerCase(new Locale("tr", "TR")).contains(charSequence)) {
                    arrayList.add(this.adapter.allRecords.get(i));
                } else if (this.adapter.allRecords.get(i).receiverInformation.toLowerCase(new Locale("tr", "TR")).contains(charSequence)) {
                    arrayList.add(this.adapter.allRecords.get(i));
                }
            }
            filterResults.values = arrayList;
            filterResults.count = arrayList.size();
        }
        return filterResults;
    }
}
