/*
 * Shows investment accounts as corporate rows with a tick mark for selection. The row type given
 * to the adapter is passed to each holder, where it fixes how many label/value rows are created: 4
 * for stock and 3 for stock orders. Binding builds the same number of items in order: account
 * name, unit and account numbers, available balance, and the total limit for stock only. It then
 * sets the tick from the selection flag.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileOutput;

import java.util.ArrayList;

public final class InvestmentAccountAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
    String rowType;

    public InvestmentAccountAdapter(String rowType) {
        this.rowType = rowType;
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.corporate_row_view_plain_with_tick;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate,
            BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new InvestmentAccountViewHolder(itemView, delegate, listener, this.rowType);
    }

    public static final class InvestmentAccountViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        public View tickView;
        private String rowType;
        public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rowViews;

        public InvestmentAccountViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate,
                BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener, String rowType) {
            super(itemView, delegate, listener);
            this.tickView = ((CorporateRowView) itemView).getRowControl(CorporateRowView.RowType.PLAIN_WITH_TICK);
            ((TextView) itemView.findViewById(R.id.listTextView)).setVisibility(View.GONE);
            this.rowType = rowType;

            // Any row type other than stock or stockOrders leaves rowViews null.
            if (rowType.equals(RowTypeConstants.stock)) {
                this.rowViews = CorporateRowView.resolveLabelValueModels(itemView,
                        ((CorporateRowView) itemView).createRowIdList(4));
            } else if (rowType.equals(RowTypeConstants.stockOrders)) {
                this.rowViews = CorporateRowView.resolveLabelValueModels(itemView,
                        ((CorporateRowView) itemView).createRowIdList(3));
            }
        }

        @Override
        public final void bindData(Context context, Object item, int position, boolean selected,
                BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            InvestmentAccountsNwMobileOutput output = (InvestmentAccountsNwMobileOutput) item;
            ArrayList<CorporateRowItem> items = new ArrayList<CorporateRowItem>();
            // The account number sits on the left. The right side shows the nickname, or the unit
            // name when the nickname is null or empty.
            CorporateRowItem nameItem = new CorporateRowItem(output.stockAcntNum,
                    !TextUtils.isEmpty(output.nickNameText) ? output.nickNameText : output.unitName);
            nameItem.leftTextStrong = true;
            items.add(nameItem);

            // For example, unitNum 12 and accountNum 3 give "12 - 3".
            items.add(new CorporateRowItem(context.getResources().getString(R.string.subeller_unit_number),
                    String.format("%1$s - %2$s", String.valueOf(output.unitNum), String.valueOf(output.accountNum))));

            items.add(new CorporateRowItem(context.getResources().getString(R.string.myapp_accounts_row_balance),
                    NumberFormatter.format(output.availableBalanceAmount, "###,###,###,###,##0.00") + " " + output.currCode));

            // The fourth item exists only for stock, matching the four rows created in the
            // constructor; it also passes an extra int to the row item.
            if (this.rowType.equals(RowTypeConstants.stock)) {
                items.add(new CorporateRowItem(context.getResources().getString(R.string.stock_acount_total_limit),
                        NumberFormatter.format(output.totalLimitAmount, "###,###,###,###,##0.00") + " " + output.currCode, -14606047));
            }

            CorporateRowView.applyDataToModels(this.rowViews, items);
            // The tick is updated on every bind, so recycled rows do not keep an old selection.
            CorporateRowView.setRowSelection(this.tickView, selected);
        }
    }
}
