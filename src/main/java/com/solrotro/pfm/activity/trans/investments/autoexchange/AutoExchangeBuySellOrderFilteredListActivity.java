/*
 * Shows a paged list of automatic exchange buy/sell orders that arrive as saved data, with a
 * no-data view when there are none. applySavedData keeps the order list output and builds the list
 * arguments from its list and hasMore flag. FilteredListAdapter handles each further page by
 * appending its orders to that same output list, and binds each order into six label/value rows.
 * createContentView hides the filter combo and footer and picks the list or the no-data view, and
 * a tapped row's position indexes that list to pick the order opened on the detail page.
 */
package com.solrotro.pfm.activity.trans.investments.autoexchange;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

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

import app.core.AccountDetailNavigator;
import app.core.CorporateRowItem;
import app.core.IntValued;
import app.core.NoDataViews;
import app.core.NumberFormatter;
import com.solrotro.android.bean.BaseGsonInput;
import core.NavigationTarget;

public class AutoExchangeBuySellOrderFilteredListActivity extends RecyclerViewListActivity {
    /**
     * Shared by applySavedData, the adapter's mapModel and onItemClick; onItemClick looks items up
     * by position here, so the list must hold every loaded order in display order.
     */
    private AutoExchangeBuySellOrderListOutput orderListOutput;

    public final class FilteredListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
        final AutoExchangeBuySellOrderFilteredListActivity activity;

        public final class ListItemViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
            private ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelValues;

            /**
             * The view is cast to CorporateRowView below, so the view passed in must be one.
             */
            public ListItemViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
                super(view, delegate, clickListener);
                ((TextView) AppConnectInternal.findViewById(view, R.id.listTextView)).setVisibility(View.GONE);
                // The list's text view is hidden. Six rows are added, matching
                // the six rows bind adds: process, begin date, end date, target rate, amount and
                // status.
                this.labelValues = CorporateRowView.resolveLabelValueModels(view, ((CorporateRowView) view).createRowIdList(6));
            }

            @Override
            public final void bindData(Context context, Object item, int position, boolean isLastItem, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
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
                ArrayList<CorporateRowItem> rows = new ArrayList<>();
                // The first row reads as currency code, slash, explanation, e.g. code USD gives
                // "USD / " followed by buySellCodeExpl; only this row is shown strong and with its
                // title.
                CorporateRowItem labelValueRow = new CorporateRowItem(processLabel, autoExchangeBuySellOrderListItemOutput.currencyCode + " / " + autoExchangeBuySellOrderListItemOutput.buySellCodeExpl);
                labelValueRow.rightTextStrong = true;
                labelValueRow.showTitle = true;
                rows.add(labelValueRow);
                rows.add(new CorporateRowItem(beginDateLabel, autoExchangeBuySellOrderListItemOutput.orderBeginDate));
                rows.add(new CorporateRowItem(endDateLabel, autoExchangeBuySellOrderListItemOutput.orderEndDate));
                // The pattern asks for comma grouping and exactly four decimals, so under
                // DecimalFormat rules a rate of 1234.5 reads 1,234.5000.
                rows.add(new CorporateRowItem(targetRateLabel, NumberFormatter.format(autoExchangeBuySellOrderListItemOutput.targetRate, "###,###,###,###,##0.0000")));
                // trim lets a padded code such as "TL " still match. Both branches format the
                // amount the same way, with two decimals plus the code, e.g. 1500 in TL gives
                // 1,500.00 TL; only the row label differs.
                if (autoExchangeBuySellOrderListItemOutput.originalCurrCode.trim().equals("TL")) {
                    amountLabel = tlAmountLabel;
                    amountText = NumberFormatter.format(autoExchangeBuySellOrderListItemOutput.originalAmount, "###,###,###,###,##0.00") + " " + autoExchangeBuySellOrderListItemOutput.originalCurrCode;
                } else {
                    amountLabel = currencyAmountLabel;
                    amountText = NumberFormatter.format(autoExchangeBuySellOrderListItemOutput.originalAmount, "###,###,###,###,##0.00") + " " + autoExchangeBuySellOrderListItemOutput.originalCurrCode;
                }
                rows.add(new CorporateRowItem(amountLabel, amountText));
                rows.add(new CorporateRowItem(statusLabel, autoExchangeBuySellOrderListItemOutput.statusCodeExpl));
                CorporateRowView.applyDataToModels(this.labelValues, rows);
            }
        }

        public FilteredListAdapter() {
            this.activity = AutoExchangeBuySellOrderFilteredListActivity.this;
        }

        @Override
        public final int getItemLayoutId(int viewType) {
            // Every item uses the same layout, whatever the view type.
            return R.layout.corporate_row_view_plain_with_arrow;
        }

        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel mapModel(BaseOutputBean baseOutputBean, BaseRecyclerViewAdapter.ListContainerModel listContainerModel) {
            // A null page leaves the model unchanged, including its hasMore flag.
            AutoExchangeBuySellOrderListOutput autoExchangeBuySellOrderListOutput = (AutoExchangeBuySellOrderListOutput) baseOutputBean;
            if (autoExchangeBuySellOrderListOutput != null) {
                listContainerModel.hasMore = autoExchangeBuySellOrderListOutput.hasMore;
                // New orders are appended to the activity's list rather than the model, so
                // onItemClick can reach orders from later pages by position.
                this.activity.orderListOutput.buySellOrderList.addAll(autoExchangeBuySellOrderListOutput.buySellOrderList);
            }
            return listContainerModel;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
            return new ListItemViewHolder(view, delegate, clickListener);
        }

        @Override
        public final BaseGsonInput buildRequest(String pageToken, String lastItemKey) {
            // Both paging arguments are ignored; each request is a new input with no fields set.
            return new AutoExchangeBuySellOrderListMobileInput();
        }
    }

    @Override
    public final View createContentView() {
        // A new LinearLayout is the root the layout is inflated into, and it is kept in rootView
        // for setNoDataVisible and the view lookups.
        this.rootView = new LinearLayout(this);
        View.inflate(this, R.layout.auto_exchange_orders, this.rootView);
        initViews(this.rootView);
        LinearLayout comboLayout = (LinearLayout) this.rootView.findViewById(R.id.comboLayout);
        LinearLayout footerLayout = (LinearLayout) this.rootView.findViewById(R.id.footer_auto_exchange_orders);
        // The combo and the footer are hidden; this screen lists results only.
        comboLayout.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
        AutoExchangeBuySellOrderListOutput autoExchangeBuySellOrderListOutput = this.orderListOutput;
        // A null output, a null list or an empty list all show the no-data view with the filter
        // message and icon.
        if (autoExchangeBuySellOrderListOutput == null || autoExchangeBuySellOrderListOutput.buySellOrderList == null || this.orderListOutput.buySellOrderList.isEmpty()) {
            setNoDataVisible(true, R.string.auto_exchange_filter_no_data_info, R.drawable.icon_product_activities_no_data);
        } else {
            // Zero ids are passed because setNoDataVisible only reads them when showing the
            // no-data view.
            setNoDataVisible(false, 0, 0);
        }
        return this.rootView;
    }

    /**
     * Toggles between the recycler view and the no-data container; both are looked up in rootView,
     * so createContentView must have set it first.
     */
    private void setNoDataVisible(boolean showNoData, int messageResId, int iconResId) {
        if (showNoData) {
            LinearLayout noDataContainer = (LinearLayout) this.rootView.findViewById(R.id.noDataContainer);
            // Old children are removed first so that repeated calls don't stack more than one
            // no-data view.
            if (noDataContainer.getChildCount() > 0) {
                noDataContainer.removeAllViews();
            }
            ((RecyclerView) this.rootView.findViewById(R.id.recyclerView)).setVisibility(View.GONE);
            noDataContainer.setVisibility(View.VISIBLE);
            // The no-data view is built fresh on each call from the given icon and message ids.
            noDataContainer.addView(NoDataViews.createNoData(this, iconResId, messageResId));
            return;
        }
        LinearLayout noDataContainer = (LinearLayout) this.rootView.findViewById(R.id.noDataContainer);
        ((RecyclerView) this.rootView.findViewById(R.id.recyclerView)).setVisibility(View.VISIBLE);
        noDataContainer.setVisibility(View.GONE);
    }

    public final boolean hasFooter() {
        return false;
    }

    @Override
    public final void initFromBundle(Bundle bundle) {
        // Only delegates to the base class; no extra state is read from the bundle.
        super.initFromBundle(bundle);
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean additionalOutputBean) {
        // The cast assumes an AutoExchangeBuySellOrderListOutput; the additional output is
        // ignored.
        this.orderListOutput = (AutoExchangeBuySellOrderListOutput) baseOutputBean;
        AutoExchangeBuySellOrderListOutput autoExchangeBuySellOrderListOutput = this.orderListOutput;
        // A null output leaves listArgs unset, so no list arguments are built from it.
        if (autoExchangeBuySellOrderListOutput != null) {
            // Within this branch the output is non-null, so the list alone decides: a null list
            // gives an empty model with hasMore false.
            if (autoExchangeBuySellOrderListOutput == null || autoExchangeBuySellOrderListOutput.buySellOrderList == null) {
                this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new FilteredListAdapter(), new BaseRecyclerViewAdapter.ListContainerModel(false, "", new ArrayList(), ""));
            } else {
                // The output's own list is passed to the model, the same list mapModel later
                // appends to.
                this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new FilteredListAdapter(), new BaseRecyclerViewAdapter.ListContainerModel(this.orderListOutput.hasMore, "", this.orderListOutput.buySellOrderList, ""));
            }
        }
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_AUTO_EXCHANGE_DETAIL_SEARCH;
    }


    @Override
    public final void onItemClick(View view, int position, int sectionIndex, int itemType) {
        // The position indexes orderListOutput's list directly, which holds the first page plus
        // every page mapModel appended.
        AutoExchangeBuySellOrderListItemOutput autoExchangeBuySellOrderListItemOutput = this.orderListOutput.buySellOrderList.get(position);
        // The flag is set on the shared item object before it goes to the detail page.
        autoExchangeBuySellOrderListItemOutput.isTabBarEnabled = false;
        // The request code is looked up from the same path that is navigated to.
        new AccountDetailNavigator(new WeakReference(this)).navigateToPage("cs//invst/exchange/autoexchangeorder/listdetail", autoExchangeBuySellOrderListItemOutput, null, NavigationTarget.findRequestCode("cs//invst/exchange/autoexchangeorder/listdetail"));
    }
}
