/*
 * Shows a company's pending transfer records in a RecyclerView. The private constructor flattens
 * five lists from CorporateRecordsMobileOutput into RecordItems, in a fixed order, and tags each
 * with a category index from 0 to 4. It also marks the first record of each category so bindRow
 * can show a section label above it. An optional header view takes adapter position 0, and getItem
 * shifts later positions down by one. getItemViewType picks a ViewType from readOnly, the record's
 * cancellable flag and whether it is a standing payment, and createRowHolder inflates the matching
 * layout. Selection lives in each output's selected field, and row callbacks change it and report
 * to corporateEventListener.
 */
package com.solrotro.pfm.adapters.corporate;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.moneytransfers.corporate.CorporateCommonTransfersMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.CorporateRecordsMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.EftCorporateRecordMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.MoneyTransferCorporateRecordMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.StandingPaymentCorporateRecordMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.SwiftCorporateRecordMobileOutput;

import java.util.ArrayList;
import java.util.List;

import app.core.CorporateEventListener;
import app.core.CorporateRecordViewHolder;
import app.core.CorporateRowItem;
import app.core.NumberFormatter;

public final class CorporateRecordsAdapter extends BaseRecyclerViewAdapter {

    /**
     * Section labels read as rowLabels[item.viewType] in bindRow, so they are indexed by the
     * category numbers 0 to 4.
     */
    private String[] rowLabels;
    /**
     * Flattened records in category order; an index here is the adapter position minus one when a
     * header is shown.
     */
    private List<RecordItem> items = new ArrayList<RecordItem>();
    private Context context;
    /**
     * When true, rows get no check boxes and bindRow does not apply the stored selection state.
     */
    private boolean readOnly = false;
    /**
     * Kept for the null check in getItemCount, and for the limit and error message read by
     * checkSelectionLimit.
     */
    private CorporateRecordsMobileOutput records;

    /**
     * Outer listener for selection changes and row clicks; it may be null, and each callback
     * checks it before use.
     */
    public CorporateEventListener corporateEventListener;
    /**
     * When non-null it takes adapter position 0 and adds one to getItemCount.
     */
    private View headerView = null;

    public final static class RecordItem {

        public CorporateCommonTransfersMobileOutput output;
        /**
         * Category index 0 to 4 from the source list, not a ViewType value; it picks the entry in
         * rowLabels and the switch case in bindRow.
         */
        public int viewType;
        /**
         * True only for the first record of its category, so only that row shows the section
         * label.
         */
        boolean first;

        public RecordItem(CorporateCommonTransfersMobileOutput output, int viewType, boolean first) {
            this.output = output;
            this.viewType = viewType;
            this.first = first;
        }
    }

    /**
     * Values returned by getItemViewType and read back in createRowHolder; the FIVE_LINE variants
     * are chosen only for category 3, standing payments.
     */
    public enum ViewType {
        /*
         * if you edit this you should look createRowHolder and bindRow methods
         */
        HEADER(-1), PLAIN_FOUR_LINE(0), PLAIN_FIVE_LINE(1), WITH_CHECK_BOX_FOUR_LINE(2), WITH_CHECK_BOX_FIVE_LINE(3), WITH_DISABLED_CHECK_BOX_FOUR_LINE(4), WITH_DISABLED_CHECK_BOX_FIVE_LINE(
                5);
   

        private final int value;

        private ViewType(int value) {
            this.value = value;

        }

        public int getValue() {
            return value;
        }

    };

    /*
     * 
     * row view labels
     */
    private void initLabels() {
        // The index order follows the category numbers the private constructor gives to the five
        // lists.
        rowLabels = new String[] { context.getResources().getString(R.string.money_transfer), "EFT", context.getResources().getString(R.string.fast_money_transfer),
                context.getResources().getString(R.string.standing_payment), "SWIFT" };
    }

    /**
     * Builds the items through the private constructor first and sets readOnly and headerView
     * afterwards; neither is read while the list is built.
     */
    public CorporateRecordsAdapter(RecyclerViewListActivity activityWrapper, CorporateRecordsMobileOutput output, boolean readOnly, View headerView) {
        this(activityWrapper, output);

        initLabels();

        this.readOnly = readOnly;
        this.headerView = headerView;

    }

    private CorporateRecordsAdapter(RecyclerViewListActivity activityWrapper, CorporateRecordsMobileOutput output) {

        // The activity also serves as the Context for resources, and checkSelectionLimit later
        // casts it to BaseActivity and FragmentActivity.
        this.context = activityWrapper;

        initLabels();

        records = output;

        // A null output leaves items empty, and getItemCount then reports zero even if a header
        // was given.
        if (output != null) {
            // first is reset before each list, so only one record per category is marked and an
            // empty list adds no label. For example, two money transfers and one EFT give
            // (category, first) pairs (0, true), (0, false) and (1, true).
            boolean first = true;
            for (MoneyTransferCorporateRecordMobileOutput corporateRecordsMobileOutput : output.moneyTransferList) {

                items.add(new RecordItem(corporateRecordsMobileOutput, 0, first));
                first = false;
            }
            first = true;
            for (EftCorporateRecordMobileOutput corporateRecordsMobileOutput : output.eftList) {

                items.add(new RecordItem(corporateRecordsMobileOutput, 1, first));
                first = false;
            }
            first = true;
            for (MoneyTransferCorporateRecordMobileOutput corporateRecordsMobileOutput : output.salaryList) {

                items.add(new RecordItem(corporateRecordsMobileOutput, 2, first));
                first = false;
            }
            first = true;
            for (StandingPaymentCorporateRecordMobileOutput corporateRecordsMobileOutput : output.standingPaymentList) {

                items.add(new RecordItem(corporateRecordsMobileOutput, 3, first));
                first = false;
            }
            first = true;
            for (SwiftCorporateRecordMobileOutput corporateRecordsMobileOutput : output.swiftList) {

                items.add(new RecordItem(corporateRecordsMobileOutput, 4, first));
                first = false;
            }

        }
    }

    @Override
    public final int getItemCount() {
        // Zero rows while records is null, header included; otherwise one extra row when a header
        // is shown.
        if (records != null) {
            if (headerView != null) {
                return items.size() + 1;
            }
            return items.size();
        } else {
            return 0;
        }
    }

    /**
     * Maps an adapter position to an index in items by subtracting one when there is a header.
     * Position 0 is left unchanged, so callers skip the header row themselves, as getItemViewType
     * and bindRow do.
     */
    public final RecordItem getItem(int position) {
        if (headerView != null) {
            if (position != 0) {
                position = position - 1;
            }
        }
        // Returns null only when items is empty; an index past the end still throws from List.get.
        if (items != null && items.size() > 0) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public final int getItemViewType(int position) {

        int viewType = ViewType.PLAIN_FOUR_LINE.getValue();// u can see wihtout
                                                           // checkbox
        if (headerView != null && position == 0) {
            viewType = ViewType.HEADER.getValue();
        } else {
            // Read-only rows have no check box: standing payments get PLAIN_FIVE_LINE and every
            // other category keeps PLAIN_FOUR_LINE.
            if (readOnly) {
                if (getItem(position).viewType == 3) {
                    viewType = ViewType.PLAIN_FIVE_LINE.getValue();
 
                }
            } else {
                // Editable rows get an active check box when the record is cancellable and a
                // disabled one otherwise, each in its five-line form for standing payments. For
                // example, a cancellable standing payment maps to WITH_CHECK_BOX_FIVE_LINE, value
                // 3.
                if (getItem(position).output.cancellable) {
                    viewType = ViewType.WITH_CHECK_BOX_FOUR_LINE.getValue();
                    if (getItem(position).viewType == 3) {
                        viewType = ViewType.WITH_CHECK_BOX_FIVE_LINE.getValue();
                    }
                } else {
                    viewType = ViewType.WITH_DISABLED_CHECK_BOX_FOUR_LINE.getValue();
                    if (getItem(position).viewType == 3) {
                        viewType = ViewType.WITH_DISABLED_CHECK_BOX_FIVE_LINE.getValue();
                    }
                }
            }
        }
        return viewType;
    }

    @Override
    public final ViewHolder createRowHolder(ViewGroup parent, int viewType) {
        ViewHolder vh = null;
        // The header row wraps the one headerView passed in; nothing is inflated for it.
        if (viewType == ViewType.HEADER.getValue()) {
            vh = new ViewHolder(headerView, null, null, viewType);
        } else {
            // The plain layout is the default for both PLAIN types, and the four-line and
            // five-line variants of each kind share one layout.
            int layoutId = R.layout.corporate_row_view_plain_with_tick_and_arrow_and_click;

            if (viewType == ViewType.WITH_CHECK_BOX_FOUR_LINE.getValue() || viewType == ViewType.WITH_CHECK_BOX_FIVE_LINE.getValue()) {
                layoutId = R.layout.corporate_row_view_checkbox;
            }
            else if (viewType == ViewType.WITH_DISABLED_CHECK_BOX_FOUR_LINE.getValue() || viewType == ViewType.WITH_DISABLED_CHECK_BOX_FIVE_LINE.getValue()) {
                layoutId = R.layout.corporate_row_view_disabledcheckbox;
            }

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View convertView = inflater.inflate(layoutId, parent, false);
            // The holder exposes listText and labelValues, which bindRow fills.
            vh = new CorporateRecordViewHolder(convertView, viewType);
        }
        return vh;
    }

    @Override
    public final void bindRow(ViewHolder vh, final int position) {

        // The header row has no record to bind.
        if (headerView != null) {
            if (position == 0) {
                return;
            }
        }

        final RecordItem item = getItem(position);

        // The cast holds because createRowHolder builds a CorporateRecordViewHolder for every
        // non-header type; the next cast assumes each inflated layout's root is a
        // CorporateRowView.
        CorporateRecordViewHolder holder = (CorporateRecordViewHolder) vh;

        final CorporateRowView crow = (CorporateRowView) holder.itemView;

        // the selection state is shown only when the list is not read-only
        if (!readOnly) {
            crow.setRowSelection(item.output.selected);
        }

        // A new listener is set on each bind and captures the bound adapter position, so every
        // callback acts on that position rather than on any position the row passes in.
        crow.setCorporateEventListener(new CorporateEventListener() {

            @Override
            public void onSelectionChanged(boolean selected, int changedPosition) {
            }

            @Override
            public void onRadioClick(int selectedPosition) {

                // Radio behaviour: clear the selection on every record, mark only this one, then
                // rebind all rows so the shown selection matches.
                for (RecordItem record : items) {
                    record.output.selected = false;
                }

                getItem(position).output.selected = true;
                notifyDataSetChanged();

            }

            @Override
            public void onCheckChanged(boolean isChecked, CheckBox rowCheckBox) {

                // Checking is allowed only while fewer than maxSelectionCount records are
                // selected, counted before this record is marked. With a limit of 2 and two
                // already selected, 2 < 2 fails, the dialog shows and the box is unchecked again.
                // Unchecking is never limited.
                if (isChecked) {
                    if (checkSelectionLimit()) {
                        getItem(position).output.selected = isChecked;
                        if (corporateEventListener != null) {
                            corporateEventListener.onSelectionChanged(isChecked, position);
                        }
                    } else if (rowCheckBox != null) {
                        // Resets only the view; the record's selected field is left unchanged in
                        // this branch.
                        rowCheckBox.setChecked(false);
                    }
                }

                else {
                    getItem(position).output.selected = isChecked;
                    if (corporateEventListener != null) {
                        corporateEventListener.onSelectionChanged(isChecked, position);
                    }
                }

            }

            @Override
            public void onRowClick(final int clickedPosition, final int clickedViewType) {
                if (corporateEventListener != null) {
                    // Reports the bound position, which counts the header row, and the record's
                    // category, not the values the row passed in.
                    corporateEventListener.onRowClick(position, getItem(position).viewType);
                }
            }
        });

        // The label is hidden on other rows because a recycled holder may still show it from an
        // earlier bind.
        if (item.first) {
            if (holder.listText != null) {
                holder.listText.setText(rowLabels[item.viewType]);
                holder.listText.setVisibility(View.VISIBLE);
            }
        } else {
            holder.listText.setVisibility(View.GONE);
        }



        // Each CorporateRowItem pairs a label with a value; the finished list is applied to the
        // holder's labelValues at the end.
        ArrayList<CorporateRowItem> vals = new ArrayList<CorporateRowItem>();
        String labelTagGonderen = context.getResources().getString(R.string.sender_receiver);
        String labelTagTur = context.getResources().getString(R.string.type);
        String labelTagMiktar = context.getResources().getString(R.string.amountt);
        String labelTagIslemTarihi = context.getResources().getString(R.string.operation_date);
        String labelTagGorunum = context.getResources().getString(R.string.date);
        // Categories 0, 1, 2 and 4 give four rows: both receiver lines under the sender/receiver
        // label, the operation date, and the amount formatted with the grouping pattern, then a
        // space and the currency code.
        switch (getItem(position).viewType) {
        /* istenilen degerler item.viewType sıfır ıse */
        case 0:

            MoneyTransferCorporateRecordMobileOutput corporateRecordsMobileOutput = (MoneyTransferCorporateRecordMobileOutput) item.output;
            vals.add(new CorporateRowItem(labelTagGonderen, corporateRecordsMobileOutput.displayReceiverLine1));
            vals.add(new CorporateRowItem(labelTagGonderen, corporateRecordsMobileOutput.displayReceiverLine2));
            vals.add(new CorporateRowItem(labelTagIslemTarihi, corporateRecordsMobileOutput.operationDateDisplayText));
            vals.add(new CorporateRowItem(labelTagMiktar, NumberFormatter.format(corporateRecordsMobileOutput.amount, "###,###,###,###,##0.00") + " "
                    + corporateRecordsMobileOutput.currencyCode));
            break;
        /* istenilen degerler item.viewType bir ıse */
        case 1:

            EftCorporateRecordMobileOutput eftCorporateRecordMobileOutput = (EftCorporateRecordMobileOutput) item.output;
            vals.add(new CorporateRowItem(labelTagGonderen, eftCorporateRecordMobileOutput.displayReceiverLine1));
            vals.add(new CorporateRowItem(labelTagGonderen, eftCorporateRecordMobileOutput.displayReceiverLine2));
            vals.add(new CorporateRowItem(labelTagIslemTarihi, eftCorporateRecordMobileOutput.operationDateDisplayText));
            vals.add(new CorporateRowItem(labelTagMiktar, NumberFormatter.format(eftCorporateRecordMobileOutput.amount, "###,###,###,###,##0.00") + " "
                    + eftCorporateRecordMobileOutput.currencyCode));
            break;

        case 2:

            MoneyTransferCorporateRecordMobileOutput salaryCorporateRecordMobileOutput = (MoneyTransferCorporateRecordMobileOutput) item.output;
            vals.add(new CorporateRowItem(labelTagGonderen, salaryCorporateRecordMobileOutput.displayReceiverLine1));
            vals.add(new CorporateRowItem(labelTagGonderen, salaryCorporateRecordMobileOutput.displayReceiverLine2));
            vals.add(new CorporateRowItem(labelTagIslemTarihi, salaryCorporateRecordMobileOutput.operationDateDisplayText));
            vals.add(new CorporateRowItem(labelTagMiktar, NumberFormatter.format(salaryCorporateRecordMobileOutput.amount, "###,###,###,###,##0.00") + " "
                    + salaryCorporateRecordMobileOutput.currencyCode));
            break;
       
        case 3:

            StandingPaymentCorporateRecordMobileOutput standingPaymentCorporateRecordMobileOutput = (StandingPaymentCorporateRecordMobileOutput) item.output;
            // Standing payments give five rows, matching the FIVE_LINE layouts; the first receiver
            // line has an empty label, and the amount arrives already formatted as text.
            vals.add(new CorporateRowItem("", standingPaymentCorporateRecordMobileOutput.displayReceiverLine1));
            vals.add(new CorporateRowItem(labelTagGonderen, standingPaymentCorporateRecordMobileOutput.displayReceiverLine2));
            vals.add(new CorporateRowItem(labelTagTur, standingPaymentCorporateRecordMobileOutput.paymentAndOperationTypeText));
            vals.add(new CorporateRowItem(labelTagGorunum, standingPaymentCorporateRecordMobileOutput.dateDisplayText));
            vals.add(new CorporateRowItem(labelTagMiktar, standingPaymentCorporateRecordMobileOutput.amountDisplayText));
            break;

        case 4: 

            SwiftCorporateRecordMobileOutput swiftCorporateRecordMobileOutput2 = (SwiftCorporateRecordMobileOutput) item.output;
            vals.add(new CorporateRowItem(labelTagGonderen, swiftCorporateRecordMobileOutput2.displayReceiverLine1));
            vals.add(new CorporateRowItem(labelTagGonderen, swiftCorporateRecordMobileOutput2.displayReceiverLine2));
            // SWIFT records carry their date in displayOperationDate rather than
            // operationDateDisplayText.
            vals.add(new CorporateRowItem(labelTagIslemTarihi, swiftCorporateRecordMobileOutput2.displayOperationDate));
            vals.add(new CorporateRowItem(labelTagMiktar, NumberFormatter.format(swiftCorporateRecordMobileOutput2.amount, "###,###,###,###,##0.00") + " "
                    + swiftCorporateRecordMobileOutput2.currencyCode));
            
            break;
        }
        
        CorporateRowView.applyDataToModels(holder.labelValues, vals);
    }

    /**
     * Returns true while the count of selected records is below records.maxSelectionCount;
     * otherwise it shows records.maxSelectionCountErrorMessage in an error dialog and returns
     * false. It reads records without a null check and is reached only from row callbacks, and
     * rows exist only when records is non-null.
     */
    private boolean checkSelectionLimit() {
        int selections = 0;
        for (RecordItem item : items) {
            if (item.output.selected == true) {
                selections += 1;
            }
        }
        
        if (selections < records.maxSelectionCount) {
            return true;
        }
        else {
            // dialog
            GTDialog alertDialog = GTDialog.newInstance(context.getResources().getString(R.string.warning),
                    records.maxSelectionCountErrorMessage, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG);
            alertDialog.buttonListener = new GTDialog.ButtonListener() {
                @Override
                public void onButtonClick(int which) {
                }
            };

            // The dialog is shown only while the activity is not stopped, and any error from show
            // is swallowed, so the method still returns false and the caller unchecks the box.
            if (ActivityStatus.STOPPED != ((BaseActivity) context).activityStatus) {
                try {
                    alertDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "COMMON_ERR_DIALOG");
                } catch (Throwable th) {
                    // ignored when the dialog cannot be shown
                }
            }
        
            return false;
        }
        
    }

}
