/*
 * RecyclerView adapter for payroll records that keeps the full list in allRecords and the rows on
 * screen in visibleRecords, which PayrollRecordFilter replaces on each filter run. bindRow turns
 * the visible record at a position into five label/value items and applies them to the five models
 * of a PlainRowViewHolder. Row clicks are passed to the activity, which must implement
 * CorporateEventListener.
 */
package app.core;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.corporate.payroll.PayrollRecordListActivity;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollRecordsListMobileOutput;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PayrollRecordsAdapter extends BaseRecyclerViewAdapter {
    public List<PayrollRecordsListMobileOutput> allRecords = null;
    public List<PayrollRecordsListMobileOutput> visibleRecords = null;
    /**
     * Created on the first getFilter call and reused afterwards.
     */
    Filter recordFilter = null;
    private Context context;
    private CorporateEventListener eventListener;

    public PayrollRecordsAdapter(PayrollRecordListActivity payrollRecordListActivity, List list) {
        this.allRecords = list;
        // Both fields start as the same list, so the unfiltered adapter shows every record.
        this.visibleRecords = this.allRecords;
        this.context = payrollRecordListActivity;
        // The cast throws ClassCastException if the activity does not implement
        // CorporateEventListener.
        this.eventListener = (CorporateEventListener) payrollRecordListActivity;
    }

    @Override
    public final int getItemCount() {
        return this.visibleRecords.size();
    }

    @Override
    public final void bindRow(ViewHolder viewHolder, int i) {
        // Final copy of the position for the click listener; it indexes visibleRecords, so after
        // filtering the activity receives a position in the filtered list, not in allRecords.
        final int i2 = i;
        PayrollRecordsListMobileOutput payrollRecordsListMobileOutput = this.visibleRecords.get(i2);
        CorporateRowView corporateRowView = (CorporateRowView) ((PlainRowViewHolder) viewHolder).itemView;
        if (payrollRecordsListMobileOutput != null) {
            ArrayList<CorporateRowItem> arrayList = new ArrayList<>();
            // Items fill the five rows in order: transfer type without a label, then receiver,
            // payment date, name and amount, with labels taken from string resources.
            arrayList.add(new CorporateRowItem("", payrollRecordsListMobileOutput.transferTypeFormatted));
            arrayList.add(new CorporateRowItem(this.context.getResources().getString(2131102672), payrollRecordsListMobileOutput.receiverInformation));
            arrayList.add(new CorporateRowItem(this.context.getResources().getString(2131102661), payrollRecordsListMobileOutput.paymentDateFormatted));
            arrayList.add(new CorporateRowItem(this.context.getResources().getString(2131102682), payrollRecordsListMobileOutput.name_text));
            String string = this.context.getResources().getString(2131102638);
            // Amount is formatted in the user's preferred language, Turkish by default
            String languagePref = PreferenceStore2.getString3(this.context, "languagePref");
            StringBuilder stringBuilder = new StringBuilder();
            // An empty or missing preference falls back to "tr"; the currency code is appended
            // after a space.
            stringBuilder.append(NumberFormatter.formatForLocale(payrollRecordsListMobileOutput.amount, "###,###,###,###,##0.00", new Locale(TextUtils.isEmpty(languagePref) ? "tr" : languagePref)));
            stringBuilder.append(" ");
            stringBuilder.append(payrollRecordsListMobileOutput.currency_code);
            arrayList.add(new CorporateRowItem(string, stringBuilder.toString()));
            // A new listener is set on each bind so the captured position matches the current row;
            // only onRowClick does anything.
            corporateRowView.setCorporateEventListener(new CorporateEventListener() {
                @Override
                public final void onCheckChanged(boolean isChecked, CheckBox checkBox) {
                }

                @Override
                public final void onSelectionChanged(boolean isChecked, int i) {
                }

                @Override
                public final void onRowClick(int i, int i3) {
                    if (PayrollRecordsAdapter.this.eventListener != null) {
                        // Forwards the bound position and -1, ignoring the callback's own
                        // arguments.
                        PayrollRecordsAdapter.this.eventListener.onRowClick(i2, -1);
                    }
                }

                @Override
                public final void onRadioClick(int i) {
                }
            });
            // Relies on the holder built in onCreateViewHolder, whose five models match the five
            // items built above.
            CorporateRowView.applyDataToModels(((PlainRowViewHolder) viewHolder).labelValues, arrayList);
        }
    }

    @Override
    public final ViewHolder createRowHolder(ViewGroup viewGroup, int i) {
        return new PlainRowViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.corporate_row_view_plain, viewGroup, false), i);
    }

    @Override
    public final Filter getFilter() {
        if (this.recordFilter == null) {
            this.recordFilter = new PayrollRecordFilter(this);
        }
        return this.recordFilter;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindRow((ViewHolder) viewHolder, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Same layout and holder type as createRowHolder.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.corporate_row_view_plain, viewGroup, false);
        return new PlainRowViewHolder(view, i);
    }
}
