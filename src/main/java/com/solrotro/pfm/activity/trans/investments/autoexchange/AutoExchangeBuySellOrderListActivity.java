/*
 * Shows the user's automatic currency buy and sell orders as a list that can be narrowed, paged,
 * opened or added to. applySavedData stores the service output in orderListOutput and wraps its
 * order list in listArgs with an OrderAdapter. createContentView then fills a status drop-down and
 * a date drop-down from that output and wires the new-order footer button. Changing either
 * drop-down calls "autoexchangeorderlist" with both selections and rebinds the list. OrderAdapter
 * appends later pages to the same orderListOutput.buySellOrderList that onItemClick indexes, so
 * that list is the state every path shares.
 */
package com.solrotro.pfm.activity.trans.investments.autoexchange;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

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

import app.core.AccountDetailNavigator;
import app.core.CorporateRowItem;
import app.core.InvestmentsService;
import app.core.NoDataViews;
import app.core.NumberFormatter;
import com.solrotro.android.bean.BaseGsonInput;
import core.NavigationTarget;

/**
 * Filter reloads replace only fields inside orderListOutput and never the object itself. The combo
 * lists and most of filterData therefore stay as they were on the first load.
 */
public class AutoExchangeBuySellOrderListActivity extends RecyclerViewListActivity {

    /**
     * Package-private and set only by applySavedData. onItemClick reads rows from its
     * buySellOrderList by position, so that list must stay in the same order as the rows on
     * screen.
     */
    AutoExchangeBuySellOrderListOutput orderListOutput;

    private DropDown statusDropDown;
    private DropDown dateDropDown;
    /**
     * Holds the new-order button. It sits outside the recycler view, which is why hasFooter
     * reports no list footer.
     */
    private LinearLayout footerLayout;

    @Override
    public final void applySavedData(final BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // If the output is null, listArgs is not set here. A null order list gets an empty
        // container with hasMore false, so no further pages are requested.
        this.orderListOutput = (AutoExchangeBuySellOrderListOutput) baseOutputBean;
        if(this.orderListOutput != null) {
            if (this.orderListOutput != null && this.orderListOutput.buySellOrderList != null) {
                // hasMore from the service goes into the container so the base adapter knows
                // whether another page can be requested.
                final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(this.orderListOutput.hasMore, "", this.orderListOutput.buySellOrderList, "");
                listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new OrderAdapter(), listContainerModel);
            } else {
                final BaseRecyclerViewAdapter.ListContainerModel listContainerModel2 = new BaseRecyclerViewAdapter.ListContainerModel(false, "", new ArrayList(), "");
                listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new OrderAdapter(), listContainerModel2);
            }
        }
    }

    /**
     * The list has no footer row of its own; the new-order button lives in the separately inflated
     * footer layout.
     */
    public final boolean hasFooter() {
        return false;
    }

    @Override
    public final void onItemClick(final View view, final int i, final int i2, final int n) {
        // Position i is used directly as an index into buySellOrderList, so this assumes no header
        // rows sit before the items. The other three int arguments are ignored.
        AutoExchangeBuySellOrderListItemOutput selectedListItem = this.orderListOutput.buySellOrderList.get(i);
        // The flag is set on the list entry itself, so it stays set on that entry after the detail
        // page returns.
        selectedListItem.isTabBarEnabled = true;
        // The detail route is also used to look up the request code, so any result from that page
        // arrives under the code for this route.
        new AccountDetailNavigator(new WeakReference<>(this)).navigateToPage("cs//invst/exchange/autoexchangeorder/listdetail", selectedListItem, null, NavigationTarget.findRequestCode("cs//invst/exchange/autoexchangeorder/listdetail"));
    }

    @Override
    public final View createContentView() {
        // A new LinearLayout becomes rootView and the layout is inflated into it as a child. Every
        // later findViewById goes through rootView.
        this.rootView = new LinearLayout((Context) this);
        View.inflate((Context) this, R.layout.auto_exchange_orders, (ViewGroup) this.rootView);
        // The recycler view is initialised before it is bound. Binding uses the listArgs
        // built in initWithOutputs.
        AutoExchangeBuySellOrderListActivity.this.initViews(this.rootView);

        // Both drop-downs are inside comboLayout: the left one filters by status and the right one
        // by date.
        LinearLayout linearLayout = (LinearLayout) this.rootView.findViewById(R.id.comboLayout);
        statusDropDown = (DropDown) linearLayout.findViewById(R.id.leftDropDown);
        dateDropDown = (DropDown) linearLayout.findViewById(R.id.rightDropDown);
        footerLayout = (LinearLayout) this.rootView.findViewById(R.id.footer_auto_exchange_orders);
        // Both fields are assigned before either combo is set up, because each selection listener
        // reads the other drop-down's current item. Both setups read statusCodeList and
        // dateOptionsList from orderListOutput, so applySavedData must have run with a non-null
        // output first.
        setupStatusCombo();
        setupDateCombo();

        final Button footerButton = (Button) footerLayout.findViewById(R.id.footerNewOrder);
            footerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    // The click is reported to AppConnectInternal before the request starts.
                    AppConnectInternal.collectButtonClickEvent(view);
                    // The same input object goes to the initial check and is then passed on to the
                    // entry page when no document is needed.
                    final BaseGsonInput input = new BaseGsonInput();
                    // The initial check decides whether the information form must be shown before a new order
                    new ServiceLauncher(new WeakReference(AutoExchangeBuySellOrderListActivity.this)).launch(input, new InvestmentsService("autoexchangeinitialcheck", AutoExchangeInitialCheckOutput.class), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(final BaseOutputBean baseOutputBean) {
                            // When openDocument is true, the user goes to the information form
                            // with a fresh input; otherwise they go straight to order entry.
                            // Neither launch passes a request code.
                            if (((AutoExchangeInitialCheckOutput) baseOutputBean).openDocument) {
                                new AccountDetailNavigator(new WeakReference(AutoExchangeBuySellOrderListActivity.this)).launchPage("cs//invst/autoexchange/informationform", new BaseGsonInput(), (BaseOutputBean) null);
                            } else {
                                new AccountDetailNavigator(new WeakReference(AutoExchangeBuySellOrderListActivity.this)).launchPage("cs//invst/autoexchangeorder/entry", input, (BaseOutputBean) null);
                            }
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            });

        // This test is repeated after every filter reload. A null output, a null list and an empty
        // list all show the no-data message and hide the recycler view.
        if (orderListOutput == null || orderListOutput.buySellOrderList == null || orderListOutput.buySellOrderList.isEmpty()) {
            updateNoDataView(true, R.string.auto_exchange_filter_no_data_info, R.drawable.icon_product_activities_no_data);
        }else{
            updateNoDataView(false, 0, 0);
        }

        return this.rootView;
    }

    /**
     * Swaps visibility between the recycler view and noDataContainer. When showNoDataInfo is false
     * the text and icon ids are not read, which is why callers pass 0 for them.
     */
    private void updateNoDataView(boolean showNoDataInfo, int noDataInfoText, int noDataInfoIcon){
        if (showNoDataInfo) {
            LinearLayout noDataContainer = (LinearLayout) this.rootView.findViewById(R.id.noDataContainer);
            // The container is emptied before the new view is added, so repeated no-data results
            // leave exactly one no-data view instead of stacking them.
            if (noDataContainer.getChildCount() > 0) {
                noDataContainer.removeAllViews();
            }
            RecyclerView listView = (RecyclerView) this.rootView.findViewById(R.id.recyclerView);
            listView.setVisibility(View.GONE);
            noDataContainer.setVisibility(View.VISIBLE);
            noDataContainer.addView(NoDataViews.createNoData(this,
                            noDataInfoIcon,
                            noDataInfoText));
        } else {
            // Hiding the container leaves its old child in place; the next call with true removes
            // it.
            LinearLayout noDataContainer = (LinearLayout) this.rootView.findViewById(R.id.noDataContainer);
            RecyclerView listView = (RecyclerView) this.rootView.findViewById(R.id.recyclerView);
            listView.setVisibility(View.VISIBLE);
            noDataContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the status drop-down from orderListOutput.statusCodeList and installs the listener
     * that reloads the list.
     */
    private void setupStatusCombo() {
        int selectedItem1Index = 0;
        ComboItem selectedItem1Value = null;

        // The loop does not break, so if several items are flagged the last one wins. Flags false,
        // true, true give index 2. If no item is flagged, index 0 is used with a null item.
        for (int i = 0; i < this.orderListOutput.statusCodeList.size(); i++) {
            ComboItem item = this.orderListOutput.statusCodeList.get(i);
            if (item.selectedItem) {
                selectedItem1Index = i;
                selectedItem1Value = item;
            }
        }

        this.statusDropDown.setData(this.orderListOutput.statusCodeList);
        // Selection is set by item and then by index, and the index call comes last. With no
        // flagged item the item call receives null, and index 0 still picks the first entry.
        this.statusDropDown.setSelectedItem(selectedItem1Value);

        this.statusDropDown.setSelectedItem(selectedItem1Index); //combonun secili iteminin index numarasini veriyoruz

        // Every selection builds a new request from both drop-downs, so the status and date
        // filters always travel together.
        this.statusDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> adapterView, final View view, final int n, final long n2) {
                ComboItem item = statusDropDown.getSelectedItem();
                ComboItem selectedItem2 = dateDropDown.getSelectedItem();

                AutoExchangeBuySellOrderListMobileInput listFilterInput = new AutoExchangeBuySellOrderListMobileInput();
                // displayValue is the value sent as the filter for both status and date.
                listFilterInput.statusCode = item.displayValue;
                listFilterInput.dateOption = selectedItem2.displayValue;

                new ServiceLauncher(new WeakReference(AutoExchangeBuySellOrderListActivity.this)).launch(listFilterInput, new InvestmentsService("autoexchangeorderlist", AutoExchangeBuySellOrderListOutput.class), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        AutoExchangeBuySellOrderListOutput output = (AutoExchangeBuySellOrderListOutput) baseOutputBean;
                        // Only the order list and the two filter dates are taken from the
                        // response. The combo lists, the other filterData fields and the drop-down
                        // contents keep their first-load values.
                        orderListOutput.buySellOrderList = output.buySellOrderList;
                        // When the response has no filterData, the earlier start and stop dates
                        // stay, and the filter page later opens with them.
                        if(output.filterData != null) {
                            orderListOutput.filterData.startDate = output.filterData.startDate;
                            orderListOutput.filterData.stopDate = output.filterData.stopDate;
                        }
                        if (orderListOutput.buySellOrderList != null) {
                            // hasMore is taken from this response, so paging continues from the
                            // filtered result. A new adapter and container are built for each
                            // reload.
                            BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(output.hasMore, "", orderListOutput.buySellOrderList, "");
                            listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new OrderAdapter(), (BaseRecyclerViewAdapter.ListContainerModel) model);
                            bindList(rootView, listArgs, false);
                            if (orderListOutput == null || orderListOutput.buySellOrderList == null || orderListOutput.buySellOrderList.isEmpty()) {
                                updateNoDataView(true, R.string.auto_exchange_filter_no_data_info, R.drawable.icon_product_activities_no_data);
                            }else{
                                updateNoDataView(false, 0, 0);
                            }
                        } else {
                            // A null list from the service leaves buySellOrderList null. The
                            // recycler view is not rebound here; it is only hidden behind the
                            // no-data view.
                            updateNoDataView(true, R.string.auto_exchange_filter_no_data_info, R.drawable.icon_product_activities_no_data);
                        }
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Mirrors setupStatusCombo for the date options. Its listener sends the same request built
     * from the same two drop-downs.
     */
    private void setupDateCombo() {
        int selectedItem1Index = 0;
        ComboItem selectedItem1Value = null;

        // As in the status combo, the last flagged item wins. If no item is flagged, index 0 is
        // selected.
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
        // activity is captured as a final local so the listener can wrap it in a WeakReference.
        // The status listener uses the qualified this, which refers to the same object.
        final AutoExchangeBuySellOrderListActivity activity = this;

        this.dateDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> adapterView, final View view, final int n, final long n2) {
                ComboItem selectedItem1 = statusDropDown.getSelectedItem();
                ComboItem item = dateDropDown.getSelectedItem();

                AutoExchangeBuySellOrderListMobileInput listFilterInput = new AutoExchangeBuySellOrderListMobileInput();
                listFilterInput.statusCode = selectedItem1.displayValue;
                listFilterInput.dateOption = item.displayValue;

                new ServiceLauncher(new WeakReference(activity)).launch(listFilterInput, new InvestmentsService("autoexchangeorderlist", AutoExchangeBuySellOrderListOutput.class), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        AutoExchangeBuySellOrderListOutput output = (AutoExchangeBuySellOrderListOutput) baseOutputBean;
                        orderListOutput.buySellOrderList = output.buySellOrderList;
                        if(output.filterData != null) {
                            orderListOutput.filterData.startDate = output.filterData.startDate;
                            orderListOutput.filterData.stopDate = output.filterData.stopDate;
                        }
                        if (orderListOutput.buySellOrderList != null) {
                            BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(output.hasMore, "", orderListOutput.buySellOrderList, "");
                            listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new OrderAdapter(), (BaseRecyclerViewAdapter.ListContainerModel) model);
                            bindList(rootView, listArgs, false);
                            if (orderListOutput == null || orderListOutput.buySellOrderList == null || orderListOutput.buySellOrderList.isEmpty()) {
                                updateNoDataView(true, R.string.auto_exchange_filter_no_data_info, R.drawable.icon_product_activities_no_data);
                            }else{
                                updateNoDataView(false, 0, 0);
                            }
                        } else {
                            updateNoDataView(true, R.string.auto_exchange_filter_no_data_info, R.drawable.icon_product_activities_no_data);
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
    public final void onHeaderButtonClicked(final String s) {
        // The base class sees every tag first. Only ADD gets extra handling here.
        super.onHeaderButtonClicked(s);
        if ("ADD".equals(s)) {
            // The filter page's input is built from filterData, whose start and stop dates may
            // already have been replaced by drop-down reloads.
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

            // This assigns the same list object, not a copy, so the selection flags changed below
            // are the ones the filter page receives.
            listFilterOutput.statusCodeList = this.orderListOutput.filterData.statusCodeList;

            // Only the first flagged entry is cleared; if more than one was flagged, the rest stay
            // flagged.
            for(ComboItem selectedItem : this.orderListOutput.filterData.statusCodeList) {
                if(selectedItem.selectedItem) {
                    selectedItem.selectedItem = false;
                    break;
                }
            }
            // The match uses display values because the drop-down holds items from
            // orderListOutput.statusCodeList, which is a different list from
            // filterData.statusCodeList. The first entry whose display value equals the
            // drop-down's current one gets the flag, so the filter page opens on the status chosen
            // on this screen.
            ComboItem selectedItem = this.statusDropDown.getSelectedItem();
            for(ComboItem item : this.orderListOutput.filterData.statusCodeList) {
                if(selectedItem.getDisplayValue().equals(item.getDisplayValue())) {
                    item.selectedItem = true;
                    break;
                }
            }

            listFilterOutput.buySellCodeList = this.orderListOutput.filterData.buySellCodeList;
            listFilterOutput.currencyCodeList = this.orderListOutput.filterData.currencyCodeList;

            // The filter route also gives the request code, so the filter page's result returns
            // under that code.
            new AccountDetailNavigator(new WeakReference(this)).navigateToPage("cs//invst/exchange/autoexchangeorder/listfilter", listFilterOutput, null, NavigationTarget.findRequestCode("cs//invst/exchange/autoexchangeorder/listfilter"));
            return;
        }
    }

    @Override
    public final void onLayoutReady(final Bundle bundle) {
        super.onLayoutReady(bundle);

        // The ADD tag links this header button to the branch in onHeaderButtonClicked. It is
        // registered after super.onLayoutReady has run.
        BaseActivity.HeaderButton actionBarItem = new BaseActivity.HeaderButton();
        actionBarItem.tag = "ADD";
        actionBarItem.iconResId = R.drawable.ic_account_activites_filter;
        this.headerButtons.put("ADD", actionBarItem);
    }


    /**
     * Delegate used by the base recycler adapter. It builds the request for further pages, creates
     * row holders and merges each new page into orderListOutput.
     */
    public final class OrderAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
        @Override
        public final BaseGsonInput buildRequest(final String s, final String s2) {
            // Neither string argument is applied, and statusCode and dateOption are not set on
            // this input.
            return new AutoExchangeBuySellOrderListMobileInput();
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolder(final View view, final BaseRecyclerViewAdapter.AdapterDelegate itemProvider, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
            return new OrderViewHolder(view, itemProvider, clickListener);
        }

        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel mapModel(final BaseOutputBean baseOutputBean, final BaseRecyclerViewAdapter.ListContainerModel listContainerModel) {
            final AutoExchangeBuySellOrderListOutput output = (AutoExchangeBuySellOrderListOutput) baseOutputBean;
            if (output != null) {
                // Appends the new page's orders to orderListOutput.buySellOrderList so positions
                // in onItemClick keep matching the rows. Only hasMore on the given model changes
                // here. A null output returns the model untouched, with hasMore left as it was.
                listContainerModel.hasMore = output.hasMore;
                AutoExchangeBuySellOrderListActivity.this.orderListOutput.buySellOrderList.addAll(output.buySellOrderList);
            }
            return listContainerModel;
        }

        @Override
        public final int getItemLayoutId(final int n) {
            // Every row uses the same layout, whatever view type n is.
            return R.layout.corporate_row_view_plain_with_arrow;
        }

        public final class OrderViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
            /**
             * Resolved once per holder in the constructor and filled again on every bind.
             */
            private ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelValues;

            public OrderViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate itemProvider, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
                super(view, itemProvider, clickListener);
                TextView textView = (TextView) AppConnectInternal.findViewById(view, R.id.listTextView);
                // The row's plain text view is hidden, so the row shows only its label/value
                // pairs.
                textView.setVisibility(View.GONE);
                CorporateRowView rowVew = (CorporateRowView) view;
                // Six rows match the six CorporateRowItems bind adds: process, begin date, end date,
                // target rate, amount and status. Adding or removing an item in bind needs this
                // count changed too.
                labelValues = CorporateRowView.resolveLabelValueModels(view, rowVew.createRowIdList(6));
            }

            @Override
            public final void bindData(Context context, Object object, int n, boolean b, BaseRecyclerViewAdapter.ViewHolder gtmIndex) {
                // Items are added in display order: process, begin date, end date, target rate,
                // amount, status.
                ArrayList<CorporateRowItem> detailsCollection = new ArrayList<>();

                String currencyListProcess = context.getResources().getString(R.string.auto_exchange_curr_process);
                String orderBeginDate = context.getResources().getString(R.string.auto_exchange_order_begin_date);
                String orderEndDate = context.getResources().getString(R.string.auto_exchange_order_end_date);
                String targetRate = context.getResources().getString(R.string.auto_exchange_target_rate);
                String statusCodeList = context.getResources().getString(R.string.auto_exchange_status);
                String originalAmountTL = context.getResources().getString(R.string.buy_sell_amount_type_tl);
                String originalAmount = context.getResources().getString(R.string.auto_exchange_currency_amount);

                String actualResult;

                AutoExchangeBuySellOrderListItemOutput addOutput = (AutoExchangeBuySellOrderListItemOutput) object;

                // The title row joins the currency code and the buy/sell explanation: code C and
                // explanation E give "C / E", shown with a title in strong text.
                CorporateRowItem currencyListProcessVal = new CorporateRowItem(currencyListProcess, addOutput.currencyCode + " / " + addOutput.buySellCodeExpl);
                currencyListProcessVal.showTitle = true;
                currencyListProcessVal.rightTextStrong = true;
                detailsCollection.add(currencyListProcessVal);

                CorporateRowItem orderBeginDateVal = new CorporateRowItem(orderBeginDate, addOutput.orderBeginDate);
                detailsCollection.add(orderBeginDateVal);

                CorporateRowItem orderEndDateVal = new CorporateRowItem(orderEndDate, addOutput.orderEndDate);
                detailsCollection.add(orderEndDateVal);

                // The pattern asks for grouped thousands and four decimal places for the target
                // rate.
                actualResult = NumberFormatter.format((addOutput.targetRate), "###,###,###,###,##0.0000");
                CorporateRowItem targetRateVal = new CorporateRowItem(targetRate, actualResult);
                detailsCollection.add(targetRateVal);

                // The two branches differ only in the label: TL amounts get the TL amount label
                // and all other currencies the currency amount label. The code is compared after
                // trimming but appended to the value untrimmed. Both values use two decimals
                // followed by a space and the currency code.
                if (addOutput.originalCurrCode.trim().equals("TL")) {
                    actualResult = NumberFormatter.format((addOutput.originalAmount), "###,###,###,###,##0.00") + " " + addOutput.originalCurrCode;
                    CorporateRowItem originalAmountVal = new CorporateRowItem(originalAmountTL, actualResult);
                    detailsCollection.add(originalAmountVal);
                } else {
                    actualResult = NumberFormatter.format((addOutput.originalAmount), "###,###,###,###,##0.00") + " " + addOutput.originalCurrCode;
                    CorporateRowItem originalAmountVal = new CorporateRowItem(originalAmount, actualResult);
                    detailsCollection.add(originalAmountVal);
                }

                // The status explanation text from the service fills the last row.
                CorporateRowItem statusCodeListValue = new CorporateRowItem(statusCodeList, addOutput.statusCodeExpl);
                detailsCollection.add(statusCodeListValue);

                // The six collected items are handed to the label/value slots resolved in the
                // constructor.
                CorporateRowView.applyDataToModels(labelValues, detailsCollection);
            }
        }
    }
}
