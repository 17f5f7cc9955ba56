package com.solrotro.pfm.activity.trans.investments.autoexchange;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.investments.autoexchange.AutoExchangeBuySellOrderListMobileInput;
import com.solrotro.output.investments.autoexchange.AutoExchangeBuySellOrderListItemOutput;
import com.solrotro.output.investments.autoexchange.AutoExchangeBuySellOrderListOutput;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import common.AmountFormatter;
import common.EmptyStateView;
import common.EmptyViewIdHolder;
import common.HowToTypeValue;
import common.LabelValueRow;
import common.PageNavigator;
import common.PagingConfig;
import common.ViewIdHolder;

/**
 * Lists auto exchange orders that were already filtered. Paging, the filter combo and the footer
 * are all turned off here.
 */
public class AutoExchangeBuySellOrderFilteredListActivity extends RecyclerViewListActivity {
    private AutoExchangeBuySellOrderListOutput orderListOutput;

    public final class FilteredListAdapter extends BaseRecyclerViewAdapter.ListDelegate {
        final AutoExchangeBuySellOrderFilteredListActivity activity;

        public final class ListItemViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
            private ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelValues;

            public ListItemViewHolder(View view, BaseRecyclerViewAdapter.ListDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
                super(view, delegate, clickListener);
                ((TextView) AppConnectInternal.findViewById(view, R.id.listTextView)).setVisibility(8);
                // The list's text view is hidden (8 is View.GONE). Six rows are added, matching
                // the six rows bind adds: process, begin date, end date, target rate, amount and
                // status.
                this.labelValues = CorporateRowView.createLabelValueModels(view, ((CorporateRowView) view).addRows(6));
            }

            @Override
            public final void bind(Context context, Object item, int position, boolean isLastItem, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
                String amountText;
                String amountLabel;
                String processLabel = context.getResources().getString(R.string.auto_exchange_curr_process);
                String beginDateLabel = context.getResources().getString(R.string.auto_exchange_order_begin_date);
                String endDateLabel = context.getResources().getString(R.string.auto_exchange_order_end_date);
                String targetRateLabel = context.getResources().getString(R.string.auto_exchange_target_rate);
                String statusLabel = context.getResources().getString(R.string.auto_exchange_status);
                String tlAmountLabel = context.getResources().getString(R.string.buy_sell_amount_type_tl);
                String currencyAmountLabel = context.getResources().getString(R.string.auto_exchange_currency_amount);
                AutoExchangeBuySellOrderListItemOutput autoExchangeBuySellOrderListItemOutput = (AutoExchangeBuySellOrderListItemOutput) item;
                ArrayList<LabelValueRow> rows = new ArrayList<>();
                // The title row joins currency and operation, e.g. currencyCode "USD" and
                // buySellCodeExpl "Buy" give "USD / Buy".
                LabelValueRow labelValueRow = new LabelValueRow(processLabel, autoExchangeBuySellOrderListItemOutput.currencyCode + " / " + autoExchangeBuySellOrderListItemOutput.buySellCodeExpl);
                labelValueRow.isEmphasized = true;
                labelValueRow.isTitle = true;
                rows.add(labelValueRow);
                rows.add(new LabelValueRow(beginDateLabel, autoExchangeBuySellOrderListItemOutput.orderBeginDate));
                rows.add(new LabelValueRow(endDateLabel, autoExchangeBuySellOrderListItemOutput.orderEndDate));
                // The rate keeps four fraction digits, so 32.5 shows as 32.5000, grouped as the
                // formatter does.
                rows.add(new LabelValueRow(targetRateLabel, AmountFormatter.format(autoExchangeBuySellOrderListItemOutput.targetRate, "###,###,###,###,##0.0000")));
                // The code is trimmed before comparing, so padded values such as "TL " still
                // match. Both branches format the amount the same way and differ only in the
                // label. For example, 1500 in TL gives "1,500.00 TL".
                if (autoExchangeBuySellOrderListItemOutput.originalCurrCode.trim().equals("TL")) {
                    amountLabel = tlAmountLabel;
                    amountText = AmountFormatter.format(autoExchangeBuySellOrderListItemOutput.originalAmount, "###,###,###,###,##0.00") + " " + autoExchangeBuySellOrderListItemOutput.originalCurrCode;
                } else {
                    amountLabel = currencyAmountLabel;
                    amountText = AmountFormatter.format(autoExchangeBuySellOrderListItemOutput.originalAmount, "###,###,###,###,##0.00") + " " + autoExchangeBuySellOrderListItemOutput.originalCurrCode;
                }
                rows.add(new LabelValueRow(amountLabel, amountText));
                rows.add(new LabelValueRow(statusLabel, autoExchangeBuySellOrderListItemOutput.statusCodeExpl));
                CorporateRowView.bindRows(this.labelValues, rows);
            }
        }

        public FilteredListAdapter() {
            // The adapter keeps the outer activity so that appendPage can add items to its order
            // list.
            this.activity = AutoExchangeBuySellOrderFilteredListActivity.this;
        }

        @Override
        public final int getItemLayout(int viewType) {
            return R.layout.corporate_row_view_plain_with_arrow;
        }

        @Override
        public final ViewIdHolder createViewIdHolder(int viewType) {
            return new EmptyViewIdHolder();
        }

        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel appendPage(BaseOutputBean baseOutputBean, BaseRecyclerViewAdapter.ListContainerModel listContainerModel) {
            AutoExchangeBuySellOrderListOutput autoExchangeBuySellOrderListOutput = (AutoExchangeBuySellOrderListOutput) baseOutputBean;
            // A null page leaves hasMore and the list as they were.
            if (autoExchangeBuySellOrderListOutput != null) {
                listContainerModel.hasMore = autoExchangeBuySellOrderListOutput.hasMore;
                // onItemClick looks up orderListOutput.buySellOrderList by position, so new pages
                // are added to that same list.
                this.activity.orderListOutput.buySellOrderList.addAll(autoExchangeBuySellOrderListOutput.buySellOrderList);
            }
            return listContainerModel;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createViewHolder(View view, BaseRecyclerViewAdapter.ListDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
            return new ListItemViewHolder(view, delegate, clickListener);
        }

        @Override
        public final BaseInputBean createInput(String pageToken, String lastItemKey) {
            // The input gets neither pageToken nor lastItemKey, so every request is the same.
            return new AutoExchangeBuySellOrderListMobileInput();
        }
    }

    @Override
    public final View createContentView() {
        // The list is set up and the adapter attached, using customArgs from onOutputReceived,
        // before the no-data check decides which view is visible.
        this.contentView = new LinearLayout(this);
        View.inflate(this, R.layout.auto_exchange_orders, this.contentView);
        setupListView(this.contentView);
        attachAdapter(this.contentView, this.customArgs);
        LinearLayout comboLayout = (LinearLayout) this.contentView.findViewById(R.id.comboLayout);
        LinearLayout footerLayout = (LinearLayout) this.contentView.findViewById(R.id.footer_auto_exchange_orders);
        // The combo and the footer are hidden (8 is View.GONE); this screen lists results only.
        comboLayout.setVisibility(8);
        footerLayout.setVisibility(8);
        AutoExchangeBuySellOrderListOutput autoExchangeBuySellOrderListOutput = this.orderListOutput;
        // The empty state is shown when the output is null, its list is null, or the list is
        // empty.
        if (autoExchangeBuySellOrderListOutput == null || autoExchangeBuySellOrderListOutput.buySellOrderList == null || this.orderListOutput.buySellOrderList.isEmpty()) {
            setNoDataVisible(true, R.string.auto_exchange_filter_no_data_info, R.drawable.icon_product_activities_no_data);
        } else {
            setNoDataVisible(false, 0, 0);
        }
        return this.contentView;
    }

    private void setNoDataVisible(boolean showNoData, int messageResId, int iconResId) {
        if (showNoData) {
            LinearLayout noDataContainer = (LinearLayout) this.contentView.findViewById(R.id.noDataContainer);
            // Old children are removed so repeated calls do not stack several empty-state views.
            if (noDataContainer.getChildCount() > 0) {
                noDataContainer.removeAllViews();
            }
            ((RecyclerView) this.contentView.findViewById(R.id.recyclerView)).setVisibility(8);
            noDataContainer.setVisibility(0);
            noDataContainer.addView(EmptyStateView.create(this, iconResId, messageResId));
            return;
        }
        LinearLayout noDataContainer = (LinearLayout) this.contentView.findViewById(R.id.noDataContainer);
        ((RecyclerView) this.contentView.findViewById(R.id.recyclerView)).setVisibility(0);
        noDataContainer.setVisibility(8);
    }

    @Override
    public final boolean hasFooter() {
        return false;
    }

    @Override
    public final void initPage(Bundle bundle) {
        super.initPage(bundle);
    }

    @Override
    public final void onOutputReceived(BaseOutputBean baseOutputBean, BaseOutputBean additionalOutputBean) {
        this.orderListOutput = (AutoExchangeBuySellOrderListOutput) baseOutputBean;
        AutoExchangeBuySellOrderListOutput autoExchangeBuySellOrderListOutput = this.orderListOutput;
        // When the output is null, customArgs is left as it was.
        if (autoExchangeBuySellOrderListOutput != null) {
            if (autoExchangeBuySellOrderListOutput == null || autoExchangeBuySellOrderListOutput.buySellOrderList == null) {
                // A null order list becomes an empty list with hasMore false, so the adapter never
                // gets a null list.
                this.customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new FilteredListAdapter(), new BaseRecyclerViewAdapter.ListContainerModel(false, "", new ArrayList(), ""));
            } else {
                this.customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new FilteredListAdapter(), new BaseRecyclerViewAdapter.ListContainerModel(this.orderListOutput.hasMore, "", this.orderListOutput.buySellOrderList, ""));
            }
        }
    }

    @Override
    public final HowToTypeValue getHowToType() {
        return HowToType.HOW_TO_TYPE_AUTO_EXCHANGE_DETAIL_SEARCH;
    }

    @Override
    public final PagingConfig getPagingConfig() {
        // Paging is turned off for this screen.
        return new PagingConfig(false, 0, 0);
    }

    @Override
    public final void onItemClick(View view, int position, int sectionIndex, int itemType) {
        AutoExchangeBuySellOrderListItemOutput autoExchangeBuySellOrderListItemOutput = this.orderListOutput.buySellOrderList.get(position);
        // The detail page opens for this order with its tab bar turned off.
        autoExchangeBuySellOrderListItemOutput.isTabBarEnabled = false;
        new PageNavigator(new WeakReference(this)).navigateToDetail("cs//invst/exchange/autoexchangeorder/listdetail", autoExchangeBuySellOrderListItemOutput);
    }
}
