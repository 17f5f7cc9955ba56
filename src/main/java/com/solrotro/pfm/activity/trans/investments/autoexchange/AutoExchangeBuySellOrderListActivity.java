package com.solrotro.pfm.activity.trans.investments.autoexchange;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DropDown;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.investments.autoexchange.AutoExchangeBuySellOrderListMobileInput;
import com.solrotro.output.investments.autoexchange.AutoExchangeBuySellOrderListFilterOutput;
import com.solrotro.output.investments.autoexchange.AutoExchangeBuySellOrderListItemOutput;
import com.solrotro.output.investments.autoexchange.AutoExchangeBuySellOrderListOutput;
import com.solrotro.output.investments.autoexchange.AutoExchangeInitialCheckOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import common.AmountFormatter;
import common.AutoExchangeInitialCheckService;
import common.AutoExchangeOrderListService;
import common.EmptyViewIdHolder;
import common.LabelValueItem;
import common.ListSettings;
import common.NavigationHelper;
import common.NoDataViewFactory;
import common.ViewIdHolder;

/**
 * Lists auto exchange buy/sell orders, filtered by a status combo and a date combo. Each combo
 * change reloads the list from the service. It also opens the filter, detail and new-order
 * screens.
 */
public class AutoExchangeBuySellOrderListActivity extends RecyclerViewListActivity {

    /**
     * Shared by the combos' reload callbacks, the filter action and the adapter's paging, all of
     * which read or change it in place.
     */
    AutoExchangeBuySellOrderListOutput orderListOutput;

    private DropDown statusDropDown;
    private DropDown dateDropDown;
    private LinearLayout footerLayout;

    @Override
    public final void initWithOutputs(final BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // If the output is null, listCustomArgs is not set here. A null order list gets an empty
        // container with hasMore false, so no further pages are requested.
        this.orderListOutput = (AutoExchangeBuySellOrderListOutput) baseOutputBean;
        if(this.orderListOutput != null) {
            if (this.orderListOutput != null && this.orderListOutput.buySellOrderList != null) {
                final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(this.orderListOutput.hasMore, "", this.orderListOutput.buySellOrderList, "");
                listCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new OrderAdapter(), listContainerModel);
            } else {
                final BaseRecyclerViewAdapter.ListContainerModel listContainerModel2 = new BaseRecyclerViewAdapter.ListContainerModel(false, "", new ArrayList(), "");
                listCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new OrderAdapter(), listContainerModel2);
            }
        }
    }

    @Override
    public final ListSettings getListSettings() {
        return new ListSettings(false, 0, 0);
    }

    @Override
    public final void onListItemClick(final View view, final int i, final int i2, final int n) {
        // i indexes the same list that appendLoadedItems grows, so positions stay aligned after
        // more pages load.
        AutoExchangeBuySellOrderListItemOutput selectedListItem = this.orderListOutput.buySellOrderList.get(i);
        // The item is flagged before it is handed to the detail screen.
        selectedListItem.isTabBarEnabled = true;
        new NavigationHelper(new WeakReference<>(this)).openScreen("cs//invst/exchange/autoexchangeorder/listdetail", selectedListItem);
    }

    @Override
    public final View createContentView() {
        this.contentView = new LinearLayout((Context) this);
        View.inflate((Context) this, R.layout.auto_exchange_orders, (ViewGroup) this.contentView);
        // The recycler view is initialised before it is bound. Binding uses the listCustomArgs
        // built in initWithOutputs.
        AutoExchangeBuySellOrderListActivity.this.initRecyclerView(this.contentView);
        bindRecyclerView(this.contentView, listCustomArgs);

        LinearLayout linearLayout = (LinearLayout) this.contentView.findViewById(R.id.comboLayout);
        statusDropDown = (DropDown) linearLayout.findViewById(R.id.leftDropDown);
        dateDropDown = (DropDown) linearLayout.findViewById(R.id.rightDropDown);
        footerLayout = (LinearLayout) this.contentView.findViewById(R.id.footer_auto_exchange_orders);
        // Both combos must be looked up before either setup runs, because each combo's listener
        // reads the other one.
        setupStatusCombo();
        setupDateCombo();

        final Button footerButton = (Button) footerLayout.findViewById(R.id.footerNewOrder);
            footerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    final BaseGsonInput input = new BaseGsonInput();
                    // The initial check decides whether the information form must be shown before a new order
                    new NavigationHelper(new WeakReference(AutoExchangeBuySellOrderListActivity.this)).callService(input, new AutoExchangeInitialCheckService(), new ServiceLauncher.ItemReceiver() {
                        @Override
                        public final void onItemReceived(final BaseOutputBean baseOutputBean) {
                            // openDocument decides whether the information form is shown before a
                            // new order can be entered.
                            if (((AutoExchangeInitialCheckOutput) baseOutputBean).openDocument) {
                                new NavigationHelper(new WeakReference(AutoExchangeBuySellOrderListActivity.this)).openScreenWithInput("cs//invst/autoexchange/informationform", (BaseInputBean) new BaseGsonInput(), (BaseOutputBean) null);
                            } else {
                                new NavigationHelper(new WeakReference(AutoExchangeBuySellOrderListActivity.this)).openScreenWithInput("cs//invst/autoexchangeorder/entry", (BaseInputBean) input, (BaseOutputBean) null);
                            }
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            });

        if (orderListOutput == null || orderListOutput.buySellOrderList == null || orderListOutput.buySellOrderList.isEmpty()) {
            updateNoDataView(true, R.string.auto_exchange_filter_no_data_info, R.drawable.icon_product_activities_no_data);
        }else{
            updateNoDataView(false, 0, 0);
        }

        return this.contentView;
    }

    /**
     * Switches between the recycler view and the no-data container so exactly one is visible. The
     * text and icon are used only when showNoDataInfo is true.
     */
    private void updateNoDataView(boolean showNoDataInfo, int noDataInfoText, int noDataInfoIcon){
        if (showNoDataInfo) {
            LinearLayout noDataContainer = (LinearLayout) this.contentView.findViewById(R.id.noDataContainer);
            // Clearing first keeps repeated calls from stacking several no-data views in the
            // container.
            if (noDataContainer.getChildCount() > 0) {
                noDataContainer.removeAllViews();
            }
            RecyclerView listView = (RecyclerView) this.contentView.findViewById(R.id.recyclerView);
            listView.setVisibility(View.GONE);
            noDataContainer.setVisibility(View.VISIBLE);
            noDataContainer.addView(NoDataViewFactory.createView((Context) this,
                            noDataInfoIcon,
                            noDataInfoText));
        } else {
            LinearLayout noDataContainer = (LinearLayout) this.contentView.findViewById(R.id.noDataContainer);
            RecyclerView listView = (RecyclerView) this.contentView.findViewById(R.id.recyclerView);
            listView.setVisibility(View.VISIBLE);
            noDataContainer.setVisibility(View.GONE);
        }
    }

    private void setupStatusCombo() {
        int selectedItem1Index = 0;
        ComboItem selectedItem1Value = null;

        // If several items are flagged, the last one wins. If none is, the value passed on is null
        // and the index stays 0. statusCodeList must be non-null, which also requires
        // orderListOutput to have been set.
        for (int i = 0; i < this.orderListOutput.statusCodeList.size(); i++) {
            ComboItem item = this.orderListOutput.statusCodeList.get(i);
            if (item.selectedItem) {
                selectedItem1Index = i;
                selectedItem1Value = item;
            }
        }

        this.statusDropDown.setData(this.orderListOutput.statusCodeList);
        this.statusDropDown.setSelectedItem(selectedItem1Value);

        this.statusDropDown.setSelectedItem(selectedItem1Index); //combonun secili iteminin index numarasini veriyoruz

        this.statusDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> adapterView, final View view, final int n, final long n2) {
                ComboItem item = statusDropDown.getSelectedComboItem();
                ComboItem selectedItem2 = dateDropDown.getSelectedComboItem();

                // Both combos are read on every change, so the request always carries the current
                // pair. The date combo must already have a selection when the status combo fires.
                AutoExchangeBuySellOrderListMobileInput listFilterInput = new AutoExchangeBuySellOrderListMobileInput();
                listFilterInput.statusCode = item.displayValue;
                listFilterInput.dateOption = selectedItem2.displayValue;

                new NavigationHelper(new WeakReference(AutoExchangeBuySellOrderListActivity.this)).callService(listFilterInput, new AutoExchangeOrderListService(), new ServiceLauncher.ItemReceiver() {
                    @Override
                    public final void onItemReceived(BaseOutputBean baseOutputBean) {
                        AutoExchangeBuySellOrderListOutput output = (AutoExchangeBuySellOrderListOutput) baseOutputBean;
                        // The new list replaces the old one. Of the filter data, only the start
                        // and stop dates are copied in. The other filterData fields and the combo
                        // lists keep their first-load values, and these are what the filter screen
                        // is opened with.
                        orderListOutput.buySellOrderList = output.buySellOrderList;
                        if(output.filterData != null) {
                            orderListOutput.filterData.startDate = output.filterData.startDate;
                            orderListOutput.filterData.stopDate = output.filterData.stopDate;
                        }
                        if (orderListOutput.buySellOrderList != null) {
                            BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(output.hasMore, "", orderListOutput.buySellOrderList, "");
                            listCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new OrderAdapter(), (BaseRecyclerViewAdapter.ListContainerModel) model);
                            bindRecyclerView(contentView, listCustomArgs);
                            if (orderListOutput == null || orderListOutput.buySellOrderList == null || orderListOutput.buySellOrderList.isEmpty()) {
                                updateNoDataView(true, R.string.auto_exchange_filter_no_data_info, R.drawable.icon_product_activities_no_data);
                            }else{
                                updateNoDataView(false, 0, 0);
                            }
                        } else {
                            updateNoDataView(false, 0, 0);
                        }
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void setupDateCombo() {
        int selectedItem1Index = 0;
        ComboItem selectedItem1Value = null;

        // Same rule as the status combo: the last flagged item wins, and with none the index is 0
        // and the value null. dateOptionsList must be non-null.
        for (int i = 0; i < this.orderListOutput.dateOptionsList.size(); i++) {
            ComboItem item = this.orderListOutput.dateOptionsList.get(i);
            if (item.selectedItem) {
                selectedItem1Index = i;
                selectedItem1Value = item;
            }
        }

        this.dateDropDown.setData(this.orderListOutput.dateOptionsList);
        this.dateDropDown.setSelectedItem(selectedItem1Value);

        this.dateDropDown.setSelectedItem(selectedItem1Index); //combonun secili iteminin index numarasini veriyoruz
        final AutoExchangeBuySellOrderListActivity activity = this;

        this.dateDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> adapterView, final View view, final int n, final long n2) {
                ComboItem selectedItem1 = statusDropDown.getSelectedComboItem();
                ComboItem item = dateDropDown.getSelectedComboItem();

                // Mirrors the status combo's listener: both current selections are sent together.
                // The status combo must have a selection.
                AutoExchangeBuySellOrderListMobileInput listFilterInput = new AutoExchangeBuySellOrderListMobileInput();
                listFilterInput.statusCode = selectedItem1.displayValue;
                listFilterInput.dateOption = item.displayValue;

                new NavigationHelper(new WeakReference(activity)).callService(listFilterInput, new AutoExchangeOrderListService(), new ServiceLauncher.ItemReceiver() {
                    @Override
                    public final void onItemReceived(BaseOutputBean baseOutputBean) {
                        AutoExchangeBuySellOrderListOutput output = (AutoExchangeBuySellOrderListOutput) baseOutputBean;
                        orderListOutput.buySellOrderList = output.buySellOrderList;
                        if(output.filterData != null) {
                            orderListOutput.filterData.startDate = output.filterData.startDate;
                            orderListOutput.filterData.stopDate = output.filterData.stopDate;
                        }
                        if (orderListOutput.buySellOrderList != null) {
                            BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(output.hasMore, "", orderListOutput.buySellOrderList, "");
                            listCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new OrderAdapter(), (BaseRecyclerViewAdapter.ListContainerModel) model);
                            bindRecyclerView(contentView, listCustomArgs);
                            if (orderListOutput == null || orderListOutput.buySellOrderList == null || orderListOutput.buySellOrderList.isEmpty()) {
                                updateNoDataView(true, R.string.auto_exchange_filter_no_data_info, R.drawable.icon_product_activities_no_data);
                            }else{
                                updateNoDataView(false, 0, 0);
                            }
                        } else {
                            updateNoDataView(false, 0, 0);
                        }
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public final void onActionBarItemClick(final String s) {
        super.onActionBarItemClick(s);
        // "ADD" is the filter icon's tag. The filter screen is seeded from filterData plus the
        // status combo's current choice.
        if ("ADD".equals(s)) {
            AutoExchangeBuySellOrderListFilterOutput listFilterOutput = new AutoExchangeBuySellOrderListFilterOutput();
            listFilterOutput.buySellCode = this.orderListOutput.filterData.buySellCode;
            listFilterOutput.currencyCode = this.orderListOutput.filterData.currencyCode;
            listFilterOutput.statusCode = this.orderListOutput.filterData.statusCode;

            listFilterOutput.startDate = this.orderListOutput.filterData.startDate;
            listFilterOutput.stopDate = this.orderListOutput.filterData.stopDate;
            listFilterOutput.minStartDate = this.orderListOutput.filterData.minStartDate;
            listFilterOutput.maxStartDate = this.orderListOutput.filterData.maxStartDate;
            listFilterOutput.minStopDate = this.orderListOutput.filterData.minStopDate;
            listFilterOutput.maxStopDate = this.orderListOutput.filterData.maxStopDate;

            // This shares the list reference rather than copying it, so the selectedItem flags
            // changed below are also what the filter screen receives.
            listFilterOutput.statusCodeList = this.orderListOutput.filterData.statusCodeList;

            // Clears only the first flagged entry. A second flagged entry would stay selected
            // alongside the one set below.
            for(ComboItem selectedItem : this.orderListOutput.filterData.statusCodeList) {
                if(selectedItem.selectedItem) {
                    selectedItem.selectedItem = false;
                    break;
                }
            }
            // Entries are matched by displayValue, which is also the value sent as statusCode in
            // the list requests. statusDropDown must have a selection here.
            ComboItem selectedItem = this.statusDropDown.getSelectedComboItem();
            for(ComboItem item : this.orderListOutput.filterData.statusCodeList) {
                if(selectedItem.getDisplayValue().equals(item.getDisplayValue())) {
                    item.selectedItem = true;
                    break;
                }
            }

            listFilterOutput.buySellCodeList = this.orderListOutput.filterData.buySellCodeList;
            listFilterOutput.currencyCodeList = this.orderListOutput.filterData.currencyCodeList;

            new NavigationHelper(new WeakReference(this)).openScreen("cs//invst/exchange/autoexchangeorder/listfilter", listFilterOutput);
            return;
        }
    }

    @Override
    public final void prepareActionBarItems(final Bundle bundle) {
        super.prepareActionBarItems(bundle);

        BaseActivity.ActionBarItem actionBarItem = new BaseActivity.ActionBarItem();
        // The tag must equal the "ADD" string checked in onActionBarItemClick, or the filter icon
        // does nothing.
        actionBarItem.tag = "ADD";
        actionBarItem.iconResId = R.drawable.ic_account_activites_filter;
        this.actionBarItems.put("ADD", actionBarItem);
    }


    public final class OrderAdapter extends BaseRecyclerViewAdapter.ItemProvider {
        @Override
        public final BaseInputBean createLoadMoreInput(final String s, final String s2) {
            // The load-more request is built as a new, empty input.
            return (BaseInputBean) new AutoExchangeBuySellOrderListMobileInput();
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createViewHolder(final View view, final BaseRecyclerViewAdapter.ItemProvider itemProvider, final BaseRecyclerViewAdapter.ViewHolder.ClickListener clickListener) {
            return new OrderViewHolder(view, itemProvider, clickListener);
        }

        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel appendLoadedItems(final BaseOutputBean baseOutputBean, final BaseRecyclerViewAdapter.ListContainerModel listContainerModel) {
            final AutoExchangeBuySellOrderListOutput output = (AutoExchangeBuySellOrderListOutput) baseOutputBean;
            if (output != null) {
                listContainerModel.hasMore = output.hasMore;
                // Loaded pages are appended to orderListOutput.buySellOrderList, the same list
                // onListItemClick indexes by position. A null output leaves the model and hasMore
                // untouched.
                AutoExchangeBuySellOrderListActivity.this.orderListOutput.buySellOrderList.addAll(output.buySellOrderList);
            }
            return listContainerModel;
        }

        @Override
        public final ViewIdHolder getViewIdHolder(final int n) {
            return new EmptyViewIdHolder();
        }

        @Override
        public final int getItemLayoutResId(final int n) {
            // Every position uses the same row layout, which the view holder casts to
            // CorporateRowView.
            return R.layout.corporate_row_view_plain_with_arrow;
        }

        public final class OrderViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
            private ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelValues;

            public OrderViewHolder(View view, BaseRecyclerViewAdapter.ItemProvider itemProvider, BaseRecyclerViewAdapter.ViewHolder.ClickListener clickListener) {
                super(view, itemProvider, clickListener);
                TextView textView = (TextView) AppConnectInternal.findViewById(view, R.id.listTextView);
                // 8 is View.GONE. The row's own text view is hidden so only the label/value rows
                // show.
                textView.setVisibility(8);
                CorporateRowView rowVew = (CorporateRowView) view;
                // Six rows match the six LabelValueItems bind adds: process, begin date, end date,
                // target rate, amount and status. Adding or removing an item in bind needs this
                // count changed too.
                labelValues = CorporateRowView.getLabelValueModels(view, rowVew.addRows(6));
            }

            @Override
            public final void bind(Context context, Object object, int n, boolean b, BaseRecyclerViewAdapter.ViewHolder gtmIndex) {
                ArrayList<LabelValueItem> detailsCollection = new ArrayList<>();

                String currencyListProcess = context.getResources().getString(R.string.auto_exchange_curr_process);
                String orderBeginDate = context.getResources().getString(R.string.auto_exchange_order_begin_date);
                String orderEndDate = context.getResources().getString(R.string.auto_exchange_order_end_date);
                String targetRate = context.getResources().getString(R.string.auto_exchange_target_rate);
                String statusCodeList = context.getResources().getString(R.string.auto_exchange_status);
                String originalAmountTL = context.getResources().getString(R.string.buy_sell_amount_type_tl);
                String originalAmount = context.getResources().getString(R.string.auto_exchange_currency_amount);

                String actualResult;

                AutoExchangeBuySellOrderListItemOutput addOutput = (AutoExchangeBuySellOrderListItemOutput) object;

                LabelValueItem currencyListProcessVal = new LabelValueItem(currencyListProcess, addOutput.currencyCode + " / " + addOutput.buySellCodeExpl);
                currencyListProcessVal.labelHighlighted = true;
                currencyListProcessVal.valueHighlighted = true;
                detailsCollection.add(currencyListProcessVal);

                LabelValueItem orderBeginDateVal = new LabelValueItem(orderBeginDate, addOutput.orderBeginDate);
                detailsCollection.add(orderBeginDateVal);

                LabelValueItem orderEndDateVal = new LabelValueItem(orderEndDate, addOutput.orderEndDate);
                detailsCollection.add(orderEndDateVal);

                // The pattern fixes four fraction digits for the rate, while the amount below uses
                // two.
                actualResult = AmountFormatter.format((addOutput.targetRate), "###,###,###,###,##0.0000");
                LabelValueItem targetRateVal = new LabelValueItem(targetRate, actualResult);
                detailsCollection.add(targetRateVal);

                // originalCurrCode must be non-null. It is trimmed so that a padded "TL" still
                // takes the TL label. Both branches build the same value, amount plus code; only
                // the label differs.
                if (addOutput.originalCurrCode.trim().equals("TL")) {
                    actualResult = AmountFormatter.format((addOutput.originalAmount), "###,###,###,###,##0.00") + " " + addOutput.originalCurrCode;
                    LabelValueItem originalAmountVal = new LabelValueItem(originalAmountTL, actualResult);
                    detailsCollection.add(originalAmountVal);
                } else {
                    actualResult = AmountFormatter.format((addOutput.originalAmount), "###,###,###,###,##0.00") + " " + addOutput.originalCurrCode;
                    LabelValueItem originalAmountVal = new LabelValueItem(originalAmount, actualResult);
                    detailsCollection.add(originalAmountVal);
                }

                LabelValueItem statusCodeListValue = new LabelValueItem(statusCodeList, addOutput.statusCodeExpl);
                detailsCollection.add(statusCodeListValue);

                CorporateRowView.setLabelValues(labelValues, detailsCollection);
            }
        }
    }
}
