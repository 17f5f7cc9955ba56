/*
 * Shows the repayment plan of one cash advance as a list of cards: one card per installment, then
 * a final totals card. applySavedData casts the saved output, keeps it in detailOutput, and builds
 * list arguments whose item count is the installment count plus one, with no item list. The same
 * output object goes to DetailListAdapter and, through createHolderAt, to every DetailViewHolder.
 * Each holder reads an installment line or the summary model by position, and getViewTypeFor picks
 * type 0 for installments and type 1 for the last, totals position.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.moneytransfers.card.cashadvance.CashAdvanceInstallmentDetailsListItem;
import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.CashAdvanceInstallmentDetailMobileOutput;

import java.util.ArrayList;

import app.core.NumberFormatter;
import app.core.CorporateRowItem;

public class CashAdvanceInstallmentDetailActivity extends RecyclerViewListActivity
{
    /**
     * Saved service output set by applySavedData; its installment lines decide the row count, and
     * both view types read from it.
     */
    private CashAdvanceInstallmentDetailMobileOutput detailOutput;

    private static final class DetailViewHolder extends BaseRecyclerViewAdapter.ViewHolder
    {
        /**
         * Label/value slots resolved once per holder; bindPosition supplies six items for type 0
         * and five otherwise, matching the slot counts chosen in the constructor.
         */
        public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rows;
        private CashAdvanceInstallmentDetailMobileOutput output;

        public DetailViewHolder(final View itemView, final BaseRecyclerViewAdapter.AdapterDelegate delegate, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener, final CashAdvanceInstallmentDetailMobileOutput output, final int viewType)
        {
            super(itemView, delegate, listener);

            final TextView txtLabel = (TextView)itemView.findViewById(R.id.listTextView);
            txtLabel.setVisibility(View.VISIBLE);

            // installment rows have six lines, the totals row has five
            rows = CorporateRowView.resolveLabelValueModels(itemView, viewType == 0 ? ((CorporateRowView) itemView).createRowIdList(6) : ((CorporateRowView) itemView).createRowIdList(5));

            this.output = output;
        }

        /**
         * Builds the card from the position alone, since the list model carries no items: type 0
         * reads lines.get(position), and any other type reads the summary totals.
         */
        @Override
        public final void bindPosition(final Context context, final int position, final int viewType, final BaseRecyclerViewAdapter.ViewHolder viewHolder)
        {
            final ArrayList<CorporateRowItem> tableRowItems = new ArrayList<CorporateRowItem>();

            final TextView textView = (TextView) itemView.findViewById(R.id.listTextView);
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(position));

            if (viewHolder.viewType == 0)
            {
                // Shows a one-based number followed by a resource string, so position 0 is titled
                // with 1 and position 2 with 3.
                textView.setText(Integer.toString(position + 1) + context.getResources().getString(2131100703));

                // Installment positions run from 0 to lines.size() - 1 because itemSize adds only
                // one slot, and getViewTypeFor gives that last slot type 1, so this lookup is
                // reached only for installment positions.
                final CashAdvanceInstallmentDetailsListItem item = this.output.cashAdvanceInstallmentDetailsMobileModel.lines.get(position);

                final CorporateRowItem row0 = new CorporateRowItem(context.getResources().getString(2131100705), item.instDateStr);
                // The first installment row is shown as a title line with a bold value, the
                // opposite of the totals row below.
                row0.showTitle = false;
                row0.rightTextStrong = true;

                tableRowItems.add(row0);
                // Amounts use a pattern that groups thousands, keeps at least one integer digit
                // and shows two decimals, so 1234.5 would read 1,234.50.
                tableRowItems.add(new CorporateRowItem(context.getResources().getString(2131100716), NumberFormatter.format(item.instTotalAmount, "###,###,###,###,##0.00")));
                tableRowItems.add(new CorporateRowItem(context.getResources().getString(2131100717), NumberFormatter.format(item.instAmount, "###,###,###,###,##0.00")));
                tableRowItems.add(new CorporateRowItem(context.getResources().getString(2131100694), NumberFormatter.format(item.instIntAmount, "###,###,###,###,##0.00")));
                tableRowItems.add(new CorporateRowItem("KKDF", NumberFormatter.format(item.kkdfAmount, "###,###,###,###,##0.00")));
                tableRowItems.add(new CorporateRowItem("BSMV", NumberFormatter.format(item.bsmvAmount, "###,###,###,###,##0.00")));
            }
            else
            {
                // The totals card reuses the installment labels without the date line, and its
                // values come from the summary model rather than from a single line.
                textView.setText(context.getResources().getString(2131105488));

                final CorporateRowItem row0 = new CorporateRowItem(context.getResources().getString(2131100716), NumberFormatter.format(this.output.cashAdvanceInstallmentInfoMobileModel.totalCreditAmnt, "###,###,###,###,##0.00"));
                // Each installment card's date row has showTitle false and a bold value, while the
                // first totals row has showTitle true and a regular-weight value.
                row0.showTitle = true;
                row0.rightTextStrong = false;

                tableRowItems.add(row0);
                tableRowItems.add(new CorporateRowItem(context.getResources().getString(2131100717), NumberFormatter.format(this.output.cashAdvanceInstallmentInfoMobileModel.tranAmount, "###,###,###,###,##0.00")));
                tableRowItems.add(new CorporateRowItem(context.getResources().getString(2131100694), NumberFormatter.format(this.output.cashAdvanceInstallmentInfoMobileModel.totalInterest, "###,###,###,###,##0.00")));
                tableRowItems.add(new CorporateRowItem("KKDF", NumberFormatter.format(this.output.cashAdvanceInstallmentInfoMobileModel.totalKkdf, "###,###,###,###,##0.00")));
                tableRowItems.add(new CorporateRowItem("BSMV", NumberFormatter.format(this.output.cashAdvanceInstallmentInfoMobileModel.totalBsmv, "###,###,###,###,##0.00")));
            }

            CorporateRowView.applyDataToModels(this.rows, tableRowItems);
        }
    }

    private static final class DetailListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate
    {
        private CashAdvanceInstallmentDetailMobileOutput output;

        public DetailListAdapter(final CashAdvanceInstallmentDetailMobileOutput output)
        {
            this.output = output;
        }

        /**
         * With N installment lines, positions 0 to N-1 are installments and position N, the extra
         * slot added by applySavedData, is the totals card; for example, N = 3 gives types 0, 0,
         * 0, 1.
         */
        @Override
        public final int getViewTypeFor(final int position, final Object viewModel)
        {
            // the extra row after the installments shows the totals
            if (position == this.output.cashAdvanceInstallmentDetailsMobileModel.lines.size())
                return 1;

            return 0;
        }

        @Override
        public final int getItemLayoutId(final int viewType)
        {
            // Both view types share one layout; they differ only in how many row slots the holder
            // resolves.
            return R.layout.corporate_row_view_plain_with_tick;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(final View itemView, final BaseRecyclerViewAdapter.AdapterDelegate delegate, final int viewType, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener)
        {
            // Passes the shared output and the view type so the holder can size its slots and
            // later read data by position.
            return new DetailViewHolder(itemView, delegate, listener, this.output, viewType);
        }
    }

    @Override
    public final void applySavedData(final BaseOutputBean savedState, final BaseOutputBean output)
    {
        this.detailOutput = (CashAdvanceInstallmentDetailMobileOutput) savedState;

        final BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", null, null);
        // The + 1 makes room for the totals card, so an empty lines list still yields one row: the
        // totals card alone.
        model.itemSize = this.detailOutput.cashAdvanceInstallmentDetailsMobileModel.lines.size() + 1;

        // The adapter gets the same output object that detailOutput holds, so the holders bind
        // exactly the saved data.
        this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new DetailListAdapter(this.detailOutput), model);
    }

    @Override
    public final View createContentView()
    {
        final LinearLayout contentView = new LinearLayout(this);

        // Inflates the shared layout into a new LinearLayout and lets initViews wire its views
        // before the container is returned.
        View.inflate(this, R.layout.cash_advance_installment_display_view, contentView);
        initViews(contentView);

        return contentView;
    }
}
