/*
 * Lists the user's installment cash advances, one six-line card per entry, taken from the saved
 * output's lines list. applySavedData casts the saved state and hands its lines to the list model
 * together with DisplayListAdapter, whose holders turn each item into label/value rows.
 * getContentConfig switches to the empty state when lines is null. Tapping a card reads the tapped
 * item back from the adapter and sends its itemValue to the detail service path through
 * AccountDetailNavigator.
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
import com.solrotro.pfm.input.moneytransfers.card.cashadvance.InstallmentCashAdvanceDisplayMobileInput;
import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.InstallmentCashAdvanceListItemMobileOutput;
import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.InstallmentCashAdvanceMobileModelOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.NumberFormatter;
import app.core.CorporateRowItem;

public class CashAdvanceInstallmentDisplayActivity extends RecyclerViewListActivity
{
    /**
     * Saved output set in applySavedData; getContentConfig dereferences it, so it needs to be set
     * first.
     */
    private InstallmentCashAdvanceMobileModelOutput modelOutput;

    private static final class DisplayViewHolder extends BaseRecyclerViewAdapter.ViewHolder
    {
        public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rows;

        public DisplayViewHolder(final View itemView, final BaseRecyclerViewAdapter.AdapterDelegate delegate, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener)
        {
            super(itemView, delegate, listener);

            final TextView txtLabel = (TextView)itemView.findViewById(R.id.listTextView);
            // These cards carry no header label, unlike the numbered cards of the installment
            // detail screen.
            txtLabel.setVisibility(View.GONE);

            // Six slots, one for each item that bindData adds.
            this.rows = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(6));
        }

        @Override
        public final void bindData(final Context context, final Object viewModel, final int position, final boolean hasBackgroundColor, final BaseRecyclerViewAdapter.ViewHolder viewHolder)
        {
            // Runs the base binding first and then fills the row slots with this item's values.
            super.bindData(context, viewModel, position, hasBackgroundColor, viewHolder);

            final ArrayList<CorporateRowItem> tableRowItems = new ArrayList<CorporateRowItem>();

            // Each view model is one entry of the lines list given to the list model, which is why
            // this cast is made.
            final InstallmentCashAdvanceListItemMobileOutput output = (InstallmentCashAdvanceListItemMobileOutput) viewModel;

            final CorporateRowItem row0 = new CorporateRowItem(context.getResources().getString(2131100704), output.tranDateStr);
            row0.rightTextStrong = true;

            tableRowItems.add(row0);
            // The count, rate and status strings are shown as delivered; only the two amounts go
            // through the two-decimal grouping pattern.
            tableRowItems.add(new CorporateRowItem(context.getResources().getString(2131100702), output.instTotalCount.toString()));
            tableRowItems.add(new CorporateRowItem(context.getResources().getString(2131100692), output.annuelRateStr));
            tableRowItems.add(new CorporateRowItem(context.getResources().getString(2131100717), NumberFormatter.format(output.tranAmount, "###,###,###,###,##0.00")));
            tableRowItems.add(new CorporateRowItem(context.getResources().getString(2131100701), NumberFormatter.format(output.closureAmount, "###,###,###,###,##0.00")));
            tableRowItems.add(new CorporateRowItem(context.getResources().getString(2131100713), output.statuss));

            CorporateRowView.applyDataToModels(this.rows, tableRowItems);
        }
    }

    private static final class DisplayListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate
    {
        @Override
        public final int getItemLayoutId(final int viewType)
        {
            return R.layout.corporate_row_view_plain_with_tick;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolder(final View itemView, final BaseRecyclerViewAdapter.AdapterDelegate delegate, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener)
        {
            return new DisplayViewHolder(itemView, delegate, listener);
        }
    }

    @Override
    public final void applySavedData(final BaseOutputBean savedState, final BaseOutputBean output)
    {
        this.modelOutput = (InstallmentCashAdvanceMobileModelOutput) savedState;

        // Items come from the saved lines, unlike the detail screen, which passes none and binds
        // by position.
        final BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", this.modelOutput.lines, null);

        this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new DisplayListAdapter(), model);
    }

    @Override
    public final EmptyStateModel getContentConfig()
    {
        // Only a null lines list triggers the empty state; an empty but non-null list gives false
        // here.
        return new EmptyStateModel(this.modelOutput.lines == null, 2131103061, 2130838232, false);
    }

    @Override
    public final View createContentView()
    {
        final LinearLayout contentView = new LinearLayout(this);

        View.inflate(this, R.layout.cash_advance_installment_display_view, contentView);
        initViews(contentView);

        return contentView;
    }

    @Override
    public final void onItemClick(final View v, final int btnId, final int position, final int dataType)
    {
        // find selected position
        final int adapterPosition = this.recyclerView.getChildAdapterPosition(v);

        // check and reach list item
        if (((BaseRecyclerViewAdapter)this.recyclerView.getAdapter()).items != null)
        {
            // Reads the item that the adapter holds at that position; a null entry is skipped
            // below, and nothing is launched for it.
            final Object inputValue = ((BaseRecyclerViewAdapter)this.recyclerView.getAdapter()).items.get(adapterPosition);

            if (inputValue != null)
            {
                final InstallmentCashAdvanceListItemMobileOutput listModel = (InstallmentCashAdvanceListItemMobileOutput) inputValue;
                final InstallmentCashAdvanceDisplayMobileInput selectionInput = new InstallmentCashAdvanceDisplayMobileInput();
                // Only itemValue from the tapped entry goes into the request input.
                selectionInput.selectedItem = listModel.itemValue;

                // The navigator holds this activity through a WeakReference, so it doesn't keep
                // the activity from being garbage collected.
                final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
                navigator.launchServiceAndFinish("cs//crds/cashadvanceinst/detail", selectionInput, null);
            }
        }
    }
}
