/*
 * Lists the installment options that a card offers for a cash advance, one five-line card per
 * option, taken from the saved output's installmentList. applySavedData casts the saved state and
 * passes that list to the list model with OptionsListAdapter. Each OptionsViewHolder formats one
 * CardCashAdvanceInstallmentParamsMobileInfo into rows headed by its installment range.
 * getContentConfig shows the empty state when installmentList is null.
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
import com.solrotro.pfm.input.moneytransfers.card.cashadvance.CardCashAdvanceInstallmentParamsMobileInfo;
import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.CashAdvanceInstallmentEntryAjaxMobileOutput;

import java.util.ArrayList;

import app.core.EmptyStateModel;
import app.core.NumberFormatter;
import app.core.CorporateRowItem;

public class CashAdvanceInstallmentOptionsActivity extends RecyclerViewListActivity
{
    /**
     * Saved output set by applySavedData; getContentConfig dereferences its installmentModel, so
     * it needs to be set first.
     */
    private CashAdvanceInstallmentEntryAjaxMobileOutput entryOutput;

    private static final class OptionsViewHolder extends BaseRecyclerViewAdapter.ViewHolder
    {
        public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rows;

        public OptionsViewHolder(final View itemView, final BaseRecyclerViewAdapter.AdapterDelegate delegate, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener)
        {
            super(itemView, delegate, listener);

            final TextView txtLabel = (TextView)itemView.findViewById(R.id.listTextView);
            // Option cards show no header label, so the label view is removed from the layout.
            txtLabel.setVisibility(View.GONE);

            // Five slots, matching the five items that bindData adds.
            this.rows = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(5));
        }

        @Override
        public final void bindData(final Context context, final Object viewModel, final int position, final boolean hasBackgroundColor, final BaseRecyclerViewAdapter.ViewHolder viewHolder)
        {
            super.bindData(context, viewModel, position, hasBackgroundColor, viewHolder);

            final ArrayList<CorporateRowItem> tableRowItems = new ArrayList<CorporateRowItem>();

            // Each view model is one entry of installmentList, which is why this cast is made.
            final CardCashAdvanceInstallmentParamsMobileInfo model = (CardCashAdvanceInstallmentParamsMobileInfo) viewModel;

            // Starts from the maximum alone and widens to a min-max range only when the two
            // differ.
            String instalmentRange = model.maxInstNumber.toString();

            // The values are compared by their string form, so min 6 and max 6 show "6", while min
            // 3 and max 12 show "3-12".
            if (!model.maxInstNumber.toString().equals(model.minInstNumber.toString()))
                instalmentRange = model.minInstNumber.toString().concat("-").concat(model.maxInstNumber.toString());

            final CorporateRowItem row0 = new CorporateRowItem(context.getResources().getString(2131100702), instalmentRange);
            // Only the range row gets a bold value.
            row0.rightTextStrong = true;

            tableRowItems.add(row0);
            tableRowItems.add(new CorporateRowItem(context.getResources().getString(2131100693), model.interestRateStr));
            // The minimum and maximum amounts use the grouping pattern with two decimals, while
            // the interest and fee rates are shown as the strings given.
            tableRowItems.add(new CorporateRowItem(context.getResources().getString(2131100709), NumberFormatter.format(model.minimumAmount, "###,###,###,###,##0.00")));
            tableRowItems.add(new CorporateRowItem(context.getResources().getString(2131100708), NumberFormatter.format(model.maximumAmount, "###,###,###,###,##0.00")));
            tableRowItems.add(new CorporateRowItem(context.getResources().getString(2131100707), model.bankFeeRateStr));

            CorporateRowView.applyDataToModels(this.rows, tableRowItems);
        }
    }

    private static final class OptionsListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate
    {
        @Override
        public final int getItemLayoutId(final int viewType)
        {
            return R.layout.corporate_row_view_plain_with_tick;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolder(final View itemView, final BaseRecyclerViewAdapter.AdapterDelegate delegate, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener)
        {
            return new OptionsViewHolder(itemView, delegate, listener);
        }
    }

    @Override
    public final void applySavedData(final BaseOutputBean savedState, final BaseOutputBean output)
    {
        this.entryOutput = (CashAdvanceInstallmentEntryAjaxMobileOutput) savedState;

        // Each option in installmentList becomes one card; the list is passed as it is, without
        // filtering.
        final BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", this.entryOutput.installmentModel.installmentList, null);

        this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new OptionsListAdapter(), model);
    }

    @Override
    public final EmptyStateModel getContentConfig()
    {
        // Only a null installmentList counts as empty here; an empty list gives false.
        return new EmptyStateModel(this.entryOutput.installmentModel.installmentList == null, 2131100710, 2130838232, false);
    }

    @Override
    public final View createContentView()
    {
        final LinearLayout contentView = new LinearLayout(this);

        View.inflate(this, R.layout.cash_advance_installment_display_view, contentView);
        // Uses the same layout as the other two cash advance screens, inflated into a fresh
        // container that initViews then wires.
        initViews(contentView);

        return contentView;
    }
}
