/*
 * Feeds a paged list of trans cards and renders each card as a corporate row with a selection
 * tick. buildRequest makes a fresh input carrying the session key and offset, and mapModel turns
 * each response into a new list model holding only that page. Each holder reads the adapter's
 * title once at creation. When the title equals the cash-advance constant, the row has six detail
 * lines ending in three limits; otherwise it has five, ending in the available limit and the last
 * payment date.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.input.accountsandproducts.TransCardsMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.util.ArrayList;

public final class TransCardListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
    /**
     * Each holder compares this with RowTypeConstants.cashAdvance to pick its row count and
     * contents.
     */
    private String title = null;

    public TransCardListAdapter(String title) {
        this.title = title;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
        return new TransCardViewHolder(view, adapterDelegate, itemClickListener);
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.corporate_row_view_plain_with_tick;
    }

    @Override
    public final BaseRecyclerViewAdapter.ListContainerModel mapModel(BaseOutputBean outputModel, BaseRecyclerViewAdapter.ListContainerModel listModel) {
        // The incoming listModel is ignored and a new one is returned, so rows from earlier pages
        // are not carried over here. When transCards is null or empty, list keeps the new model's
        // own value; otherwise it is the response's own list object, not a copy.
        BaseRecyclerViewAdapter.ListContainerModel retModel = new BaseRecyclerViewAdapter.ListContainerModel();
        if (outputModel != null && (outputModel instanceof TransCardMobileModelOutput)) {
            TransCardMobileModelOutput model = (TransCardMobileModelOutput) outputModel;
            retModel.hasMore = model.hasMore;
            retModel.currentOffset = model.currentOffset;
            if (model.transCards != null && model.transCards.size() > 0) {
                retModel.list = model.transCards;
            }
        }
        return retModel;
    }

    /**
     * firstRequest is always false on this path, and the offset is passed through as a string
     * without parsing.
     */
    @Override
    public final BaseGsonInput buildRequest(String offset, String sessionId) {
        TransCardsMobileInput input = new TransCardsMobileInput();
        input.sessionKey = sessionId;
        input.currentOffset = offset;
        input.firstRequest = false;
        return input;
    }

    @Override
    public final EmptyStateModel getCustomLayoutSpec() {
        return new EmptyStateModel((int) R.string.trans_card, (int) R.drawable.gb_act_brkrg_trans_card, false);
    }

    @Override
    public final ListItemFactory getLayoutForType(int position) {
        return new CreditCardsExtras();
    }

    public static final class TransCardViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private String productType = null;
        public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> detailItems = null;
        public View tickView = null;

        public TransCardViewHolder(View row, BaseRecyclerViewAdapter.AdapterDelegate mapper, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
            super(row, mapper, itemClickListener);
            // The mapper must be a TransCardListAdapter or this cast throws; the title is read
            // once, so a holder keeps the layout choice it was built with.
            this.productType = ((TransCardListAdapter) mapper).title;
            // The row itself must be a CorporateRowView; tickView is its tick control, toggled in
            // bindData. The plain listTextView is hidden for every row.
            this.tickView = ((CorporateRowView) row).getRowControl(CorporateRowView.RowType.PLAIN_WITH_TICK);
            ((TextView) row.findViewById(R.id.listTextView)).setVisibility(View.GONE);
            // Six rows for cash advance (header, card number, name and three limits), five
            // otherwise (header, number, name, available limit, last payment date), matching the
            // items bindData adds.
            if (RowTypeConstants.cashAdvance.equals(this.productType)) {
                this.detailItems = CorporateRowView.resolveLabelValueModels(row, ((CorporateRowView) row).createRowIdList(6));
            } else {
                this.detailItems = CorporateRowView.resolveLabelValueModels(row, ((CorporateRowView) row).createRowIdList(5));
            }
        }

        @Override
        public final void bindData(Context context, Object rowModel, int position, boolean isChecked, BaseRecyclerViewAdapter.ViewHolder holder) {
            String cardNumber = context.getResources().getString(R.string.card_number);
            String name = context.getResources().getString(R.string.name);
            String lastPayDate = context.getResources().getString(R.string.last_payment_date);
            String cardLimit = context.getResources().getString(R.string.last_credit_limit);
            String availableLimit = context.getResources().getString(R.string.available_limit);
            String availableCashLimit = context.getResources().getString(R.string.available_cash_limit);
            String closeText = context.getResources().getString(R.string.common_closed);
            TransCardMobileOutput model = (TransCardMobileOutput) rowModel;
            ArrayList data = new ArrayList<CorporateRowItem>();
            // Open cards show the product name as the value under an empty label; closed cards
            // move it to the label, show the closed text as the value and set closed.
            if (!model.showAsClosed) {
                CorporateRowItem corporateRowItem = new CorporateRowItem("", model.cardProductName);
                corporateRowItem.closed = false;
                data.add(corporateRowItem);
            } else {
                CorporateRowItem corporateRowItem = new CorporateRowItem(model.cardProductName, closeText, (byte) 0);
                corporateRowItem.closed = true;
                data.add(corporateRowItem);
            }
            data.add(new CorporateRowItem(cardNumber, model.formattedCardNum));
            data.add(new CorporateRowItem(name, model.name + " " + model.surname));
            if (RowTypeConstants.cashAdvance.equals(this.productType)) {
                // Amounts go through the grouped two-decimal pattern and get a " TL" suffix.
                data.add(new CorporateRowItem(cardLimit, NumberFormatter.format(model.cardLimit, "###,###,###,###,##0.00") + " TL"));
                data.add(new CorporateRowItem(availableLimit, NumberFormatter.format(model.cardAvailableLimit, "###,###,###,###,##0.00") + " TL"));
                data.add(new CorporateRowItem(availableCashLimit, NumberFormatter.format(model.cardCashLimit, "###,###,###,###,##0.00") + " TL"));
            } else {
                data.add(new CorporateRowItem(availableLimit, NumberFormatter.format(model.cardAvailableLimit, "###,###,###,###,##0.00") + " TL"));
                data.add(new CorporateRowItem(lastPayDate, model.lastPaymentDate));
            }
            // Items are applied in order to the row models built in the constructor, so the order
            // in which they are added above must match the row layout.
            CorporateRowView.applyDataToModels(this.detailItems, data);
            // The tick mirrors isChecked on every bind, since RecyclerView reuses holders.
            CorporateRowView.setRowSelection(this.tickView, isChecked);
        }
    }
}
