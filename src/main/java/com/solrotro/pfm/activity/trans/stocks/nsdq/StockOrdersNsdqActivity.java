/*
 * Shows a paged list of stock orders for one investment account, with a period filter and an
 * order-status filter. applySavedData stores the entry response, and createContentView builds the
 * screen from it. When exactly one account exists, createContentView selects it and loads at once;
 * otherwise the user picks an account on another page, and onActivityResult picks up that choice.
 * loadOrders sends a request, and its success callback either appends a page to stockOrdersOutput
 * or starts a fresh list, fills the two drop-downs on the period-change path, and shows either the
 * list or a no-data view. stockOrdersOutput and hasMoreOrders are shared by the scroll listener,
 * both callbacks and the filter listeners; nulling stockOrdersOutput before a request makes the
 * response replace the list instead of extending it.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.StockOrderDetailPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.DropDown;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.stockorder.nsdq.StockOrdersEntryNsdqMobileInput;
import com.solrotro.pfm.output.common.TagMobileOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileModelOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileOutput;
import com.solrotro.pfm.output.investments.stockorder.nsdq.StockOrdersEntryNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stockorder.nsdq.StocksOrdersNsdqMobileModelOutput;
import com.solrotro.pfm.output.investments.stockorder.nsdq.StocksOrdersNsdqMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import app.core.NumberFormatter;
import app.core.DateFormatter;
import app.core.SessionStore;
import app.core.IntValued;
import app.core.InvestmentAccountAdapter;
import core.NavigationTarget;
import app.core.NoDataViews;
import app.core.PreferenceStore2;
import app.core.RowTypeConstants;
import app.core.StocksOrdersNsdqMobileModelOutputSpec;

/**
 * Screen controller; it relies on the base class calling applySavedData before onLayoutReady and
 * createContentView, because both of those read entryOutput.
 */
public class StockOrdersNsdqActivity extends BaseTransactionActivity {

    /**
     * Holds the chosen InvestmentAccountsNwMobileOutput as its data object; loadOrders reads
     * itemValue from it, so an account must be set before any request is sent.
     */
    private SelectorView                                          accountSelector;
    /**
     * Filled only by the success callback on the period-change path; filter and paging requests
     * read their selected item, so they need that first fill to have happened.
     */
    private DropDown                                              orderStatusDropDown;
    private DropDown                                              periodDropDown;

    /**
     * Holds at most one no-data view; the success callback clears it before adding a new one.
     */
    private LinearLayout                                          emptyViewLayout;

    private RecyclerView                                          recyclerView;
    /**
     * Hidden when the screen is built and shown once any response succeeds.
     */
    private LinearLayout                                          comboLayout;
    /**
     * Entry response set by applySavedData; getContentConfig, onLayoutReady and createContentView
     * dereference it without a null check.
     */
    private StockOrdersEntryNsdqMobileOutput                      entryOutput;
    /**
     * Accumulated result across pages: a paging response is merged into it, while null means the
     * next response starts a new list. Filter listeners and account changes set it to null before
     * reloading.
     */
    public StocksOrdersNsdqMobileModelOutput                      stockOrdersOutput  = null;
    private ViewGroup                                             layoutView;
    /**
     * Paging gate for the scroll listener. It is cleared before each next-page request so repeated
     * scroll events send only one request, and it is set again from the response's hasMore flag
     * or, after a failed page, from the held hasMore.
     */
    boolean                                                       hasMoreOrders      = false;

    /**
     * Opens the detail page for a tapped row, passing the row, the selected account and the
     * kapanisFiyatFlag of the loaded output.
     */
    BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener = new BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener() {
                                                                                 @Override
                                                                                 public final void onItemClick(View view,
                                                                                         int position, int viewType, int flags) {
                                                                                     // The row index comes from the clicked view's
                                                                                     // adapter position rather than the position
                                                                                     // argument, and it indexes the adapter's own list,
                                                                                     // which is the accumulated stockOrders list.
                                                                                     int childAdapterPosition = StockOrdersNsdqActivity.this.recyclerView.getChildAdapterPosition(view);
                                                                                     StockOrdersNsdqActivity.StockOrdersAdapter adapter = (StockOrdersNsdqActivity.StockOrdersAdapter) StockOrdersNsdqActivity.this.recyclerView.getAdapter();
                                                                                     StocksOrdersNsdqMobileOutput clickedData = adapter.stockOrders != null ? adapter.stockOrders
                                                                                                     .get(childAdapterPosition) : null;
                                                                                     // Navigation happens only once a response with a row
                                                                                     // list is held; clickedData is null when the adapter
                                                                                     // holds no list.
                                                                                     if (null != StockOrdersNsdqActivity.this.stockOrdersOutput && null != StockOrdersNsdqActivity.this.stockOrdersOutput.stockOrders) {
                                                                                         StockOrderDetailPageInitializationParameters params = new StockOrderDetailPageInitializationParameters(
                                                                                                 clickedData,
                                                                                                 (InvestmentAccountsNwMobileOutput) StockOrdersNsdqActivity.this.accountSelector
                                                                                                         .getDataObject(),
                                                                                                 StockOrdersNsdqActivity.this.stockOrdersOutput.kapanisFiyatFlag);
                                                                                         new AccountDetailNavigator(new WeakReference<>(
                                                                                                 StockOrdersNsdqActivity.this))
                                                                                         .navigateToPage(
                                                                                                 "cs//invst/stockorders/detailnsdq",
                                                                                                 null,
                                                                                                 params,
                                                                                                 NavigationTarget
                                                                                                         .findRequestCode("cs//invst/stockorders/detailnsdq"));
                                                                                     }
                                                                                 }
                                                                             };

    /**
     * Binds StocksOrdersNsdqMobileOutput rows to the order row layout. The list passed in is
     * stored by reference, so rows appended to stockOrdersOutput.stockOrders appear after
     * notifyDataSetChanged without a new adapter.
     */
    private final class StockOrdersAdapter extends BaseRecyclerViewAdapter {
        /**
         * The same list instance as stockOrdersOutput.stockOrders when the success callback builds
         * the adapter; the identity check in that callback relies on this.
         */
        List<StocksOrdersNsdqMobileOutput> stockOrders;
        private Context                    context;

        /**
         * RecyclerView entry point; all row filling happens in bindRow.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            this.bindRow((ViewHolder) holder, position);
        }

        /**
         * Builds the same holder as createRowHolder: the order row layout, with the activity's
         * itemClickListener attached.
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.row_type_stock_order_list3, parent, false);
            return new ViewHolder(view, null, StockOrdersNsdqActivity.this.itemClickListener);
        }

        public StockOrdersAdapter(Context context, List<StocksOrdersNsdqMobileOutput> orderList) {
            super();
            this.stockOrders = orderList;
            this.context = context;
        }

        /**
         * A null list counts as zero rows, so the scroll listener then computes a last index of
         * -1.
         */
        @Override
        public final int getItemCount() {
            return this.stockOrders == null ? 0 : this.stockOrders.size();
        }

        /**
         * Base-adapter hook that mirrors onCreateViewHolder, so both creation paths give identical
         * rows.
         */
        @Override
        public final ViewHolder createRowHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.row_type_stock_order_list3, parent, false);
            return new ViewHolder(view, null, StockOrdersNsdqActivity.this.itemClickListener);
        }

        /**
         * Fills one row. Every text and colour is set on each call, including empty values,
         * because recycled rows would otherwise keep what an earlier order showed.
         */
        @Override
        public final void bindRow(ViewHolder holder, int indx) {
            StocksOrdersNsdqMobileOutput stockRow = null;
            if (this.stockOrders != null) {
                stockRow = this.stockOrders.get(indx);
            }
            View view = holder.itemView;

            TextView stockCode = (TextView) view.findViewById(R.id.stock_code_for_order);
            TextView stockTransType = (TextView) view.findViewById(R.id.stocks_order_trans_type_value);
            TextView stockPrice = (TextView) view.findViewById(R.id.stock_order_price_count_value);
            TextView stockDay = (TextView) view.findViewById(R.id.stock_order_day);
            TextView stockMonth = (TextView) view.findViewById(R.id.stock_order_mnth);
            TextView stockHour = (TextView) view.findViewById(R.id.stock_order_hour);
            TextView orderType = (TextView) view.findViewById(R.id.stocks_order_order_type_value);
            TextView stockOrderState = (TextView) view.findViewById(R.id.stocks_order_state_value);
            ImageView status = (ImageView) view.findViewById(R.id.status_image);

            stockCode.setText(stockRow.stockCode);
            stockTransType.setText(stockRow.processTypeDisplayValue.trim());
            // Shows the price display text, a slash, then the count with thousands grouping and no
            // decimals; for example, a count of 12500 becomes 12,500 where the locale groups with
            // commas.
            stockPrice.setText(stockRow.orderPriceDisplayValue + " / "
                    + NumberFormatter.format(stockRow.procCount, "###,###,###,###,##0"));
            stockHour.setText(stockRow.procTimeDisplayValue);
            // The date display value is split on "/" with the day first and the month number
            // second; for example, parts "05" and "03" give day text 05 and month 3. A value
            // without "/" or with a non-numeric second part throws here.
            String[] dateArr = stockRow.procDateDisplayValue.trim().split("/");
            stockDay.setText(dateArr[0]);
            // Month name is upper-cased in the user's language, Turkish by default
            String language;
            // Upper-casing uses the preference language as the locale because case rules differ by
            // language; Turkish, for example, maps i to a dotted capital I.
            String aMonth = DateFormatter.getMonthName(Integer.parseInt(dateArr[1]), StockOrdersNsdqActivity.this)
                    .toUpperCase(
                            new Locale(TextUtils.isEmpty(language = PreferenceStore2.getString3(
                                    StockOrdersNsdqActivity.this.getBaseContext(),
                                    "languagePref")) ? "tr" : language));
            stockMonth.setText(aMonth);
            // A null or empty status clears the text, so a recycled row shows no stale status.
            if (stockRow.statusDisplayValue != null && !"".equals(stockRow.statusDisplayValue)) {
                stockOrderState.setText(stockRow.statusDisplayValue);
            }
            else {
                stockOrderState.setText("");
            }
            // Status colour codes 0 to 3 tint the round status image by setting the colour on its
            // GradientDrawable background; any other code hides the image. The cast requires that
            // background to be a GradientDrawable.
            if (stockRow.statusInfo.statusColorCode == 0) {
                status.setVisibility(View.VISIBLE);
                ((GradientDrawable) status.getBackground()).setColor(ContextCompat.getColor(view.getContext(), R.color.gb_zero_balance));
            }
            else if (stockRow.statusInfo.statusColorCode == 1) {
                status.setVisibility(View.VISIBLE);
                ((GradientDrawable) status.getBackground())
                        .setColor(ContextCompat.getColor(view.getContext(), R.color.gb_selected_major_text));
            }
            else if (stockRow.statusInfo.statusColorCode == 2) {
                status.setVisibility(View.VISIBLE);
                ((GradientDrawable) status.getBackground()).setColor(ContextCompat.getColor(view.getContext(), R.color.balanceColorCode_2));
            }
            else if (stockRow.statusInfo.statusColorCode == 3) {
                status.setVisibility(View.VISIBLE);
                ((GradientDrawable) status.getBackground()).setColor(ContextCompat.getColor(view.getContext(), R.color.balanceColorCode_3));
            }
            else {
                status.setVisibility(View.GONE);
            }
            // Text colour codes 0 to 3 pick fixed colour ints, and any other code falls back to a
            // default colour int, so each row always gets an explicit colour.
            if (stockRow.statusInfo.statusTextColorCode == 0) {
                stockOrderState.setTextColor(-7171438);
            }
            else if (stockRow.statusInfo.statusTextColorCode == 1) {
                stockOrderState.setTextColor(-10769371);
            }
            else if (stockRow.statusInfo.statusTextColorCode == 2) {
                stockOrderState.setTextColor(-1601000);
            }
            else if (stockRow.statusInfo.statusTextColorCode == 3) {
                stockOrderState.setTextColor(-3407872);
            }
            else {
                stockOrderState.setTextColor(-14606047);
            }
            orderType.setText(stockRow.orderTypeDisplayValue);
        }
    }

    /**
     * Tells the base class which help-content type this screen uses.
     */
    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeStockOrdersTransactionNasdaq;
    }

    /**
     * Only the first bean is kept; it becomes entryOutput, which the layout methods read
     * afterwards.
     */
    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean plainOutputBean) {
        this.entryOutput = (StockOrdersEntryNsdqMobileOutput) outputBean;
    }

    /**
     * The empty-state model is driven by hasNoInvestmentAccount, so a user with no investment
     * account sees that state instead of the order list.
     */
    @Override
    public final EmptyStateModel getContentConfig() {
        return new EmptyStateModel(this.entryOutput.hasNoInvestmentAccount, R.string.title_investments_stockOrderNasdaq,
                2130838232, false);
    }

    /**
     * Adds a CLOSE header button only when there is no investment account and the session is
     * active; keying it by "CLOSE" means a repeated call replaces the button instead of adding a
     * second one.
     */
    @Override
    protected final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        if ((this.entryOutput.hasNoInvestmentAccount) && (GBApplication.isSessionActive())) {
            String closeText = this.getResources().getString(R.string.label_cancel);
            BaseActivity.HeaderButton closeButton = new BaseActivity.HeaderButton();
            closeButton.tag = "CLOSE";
            closeButton.title = closeText;

            this.headerButtons.put("CLOSE", closeButton);
        }
    }

    @SuppressWarnings("boxing")
    @Override
    public final View createContentView() {
        // Inflated without a parent; the base class receives this root as the screen content.
        this.layoutView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.transactions_stocks_order_layout, null);
        this.accountSelector = (SelectorView) this.layoutView.findViewById(R.id.investment_stock_accounts_selector);

        this.recyclerView = (RecyclerView) this.layoutView.findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext()));

        this.emptyViewLayout = (LinearLayout) this.layoutView.findViewById(R.id.empty_view_layout);
        this.comboLayout = (LinearLayout) this.layoutView.findViewById(R.id.stock_orders_combo_layout);
        this.orderStatusDropDown = (DropDown) this.layoutView.findViewById(R.id.rightDropDown);
        this.periodDropDown = (DropDown) this.layoutView.findViewById(R.id.leftDropDown);
        // The selector starts with the account container as its data source and no selected index
        // (-1).
        this.accountSelector.setDataSource(this.entryOutput.investmentContainerModel);

        this.accountSelector.setSelectedIndex(-1);
        // Auto-selection happens only when the container holds exactly one account; with zero or
        // several accounts no request is sent until the user picks one.
        boolean runOnCreate = null != this.entryOutput.investmentContainerModel
                &&
                null != this.entryOutput.investmentContainerModel.investmentAccounts
                &&
                this.entryOutput.investmentContainerModel.investmentAccounts.size() == 1;
        if (runOnCreate) {

            // The single account is flagged as selected in the model and also set as the
            // selector's data object, which loadOrders reads.
            this.entryOutput.investmentContainerModel.investmentAccounts.get(0).setSelected(true);
            this.accountSelector.setDataObject(this.entryOutput.investmentContainerModel.investmentAccounts.get(0));

            // The first label line is "unitNum - accountNum unitName", with the unit name left out
            // when it is null; for example, 12, 345 and X give "12 - 345 X". The second line shows
            // the available balance with two decimals and the currency code.
            if (null != ((InvestmentAccountsNwMobileOutput) this.accountSelector.getDataObject()).unitName) {
                this.accountSelector.setLines(((InvestmentAccountsNwMobileOutput) this.accountSelector.getDataObject()).unitNum
                        + " - " + ((InvestmentAccountsNwMobileOutput) this.accountSelector.getDataObject()).accountNum
                        + " "
                        + ((InvestmentAccountsNwMobileOutput) this.accountSelector.getDataObject()).unitName,
                        this.getResources().getString(R.string.text_availableBalance)
                                + ": "
                                + NumberFormatter.format(
                                        ((InvestmentAccountsNwMobileOutput) this.accountSelector.getDataObject()).availableBalanceAmount,
                                        "###,###,###,###,##0.00")
                                + " "
                                + ((InvestmentAccountsNwMobileOutput) this.accountSelector.getDataObject()).currCode);
            }
            else {
                this.accountSelector.setLines(((InvestmentAccountsNwMobileOutput) this.accountSelector.getDataObject()).unitNum
                        + " - "
                        + ((InvestmentAccountsNwMobileOutput) this.accountSelector.getDataObject()).accountNum,
                        this.getResources().getString(R.string.text_availableBalance)
                                + ": "
                                + NumberFormatter.format(
                                        ((InvestmentAccountsNwMobileOutput) this.accountSelector.getDataObject()).availableBalanceAmount,
                                        "###,###,###,###,##0.00")
                                + " "
                                + ((InvestmentAccountsNwMobileOutput) this.accountSelector.getDataObject()).currCode);
            }
            // The first load starts at offset "0" on the period-change path, so it uses the
            // default period and fills both drop-downs from the response.
            this.loadOrders(true, "0", true);
        }

        // The account list for the selection page comes from the selector's data source, and the
        // cast requires that source to be an InvestmentAccountsNwMobileModelOutput.
        BaseRecyclerViewAdapter.ListContainerModel containerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "",
                ((InvestmentAccountsNwMobileModelOutput) this.accountSelector.getDataSource()).investmentAccounts, "");
        final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args =
                new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                        new InvestmentAccountAdapter(RowTypeConstants.stockOrders), containerModel);

        // Tapping the selector opens the account selection page, which gets the list through args;
        // the choice comes back in onActivityResult.
        this.accountSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                new AccountDetailNavigator(new WeakReference<>(StockOrdersNsdqActivity.this)).navigateToPage(
                        "cs//investments/accselection", args, null,
                        NavigationTarget.findRequestCode("cs//investments/accselection"));
            }
        });

        // The filter row stays hidden until a response has been received.
        this.comboLayout.setVisibility(View.GONE);

        // Infinite scroll: reaching the last row while more orders exist requests the next page.
        if (recyclerView != null) {
            recyclerView.setLongClickable(false);
            // Loads the next page once the last item is reached
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // The adapter count minus one is the index of the last row.
                    int firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    int totalItemCount = recyclerView.getAdapter().getItemCount() - 1;

                    // When the whole list fits on screen (first visible is 0 and last visible is
                    // the last index), scrolling never requests a page. For example, with 5 rows
                    // all visible, firstVisible 0 and lastVisible 4 match and nothing loads.
                    if (firstVisible != 0 || lastVisible != totalItemCount) {
                        if (lastVisible == totalItemCount && hasMoreOrders) {
                            // The flag is cleared before the request, so further onScrolled calls
                            // during the same request cannot page again.
                            hasMoreOrders = false;
                            // The offset comes from the accumulated output, which the success
                            // callback updated from the latest page.
                            loadOrders(false, stockOrdersOutput.currentOffset, false);
                        }
                    }
                }
            });
        }

        return this.layoutView;
    }

    /**
     * Requests a page of stock orders. On the initial load (isPeriodsChange) the default period is used
     * and the filter combos are filled from the response; otherwise the combo selections are sent.
     */
    private synchronized void loadOrders(final boolean isFirstRequest, String offset, final boolean isPeriodsChange) {
        // There are three request modes. With isPeriodsChange set, it sends period "H",
        // termChanged false and an empty emirDurumu. A first request after a filter change sends
        // termChanged true with the selected combo codes. A paging request sends termChanged false
        // with the same combo codes.
        StockOrdersEntryNsdqMobileInput inputr = new StockOrdersEntryNsdqMobileInput();
        inputr.investmentAccount = ((InvestmentAccountsNwMobileOutput) this.accountSelector.getDataObject()).itemValue;

        inputr.firstRequest = isFirstRequest;
        inputr.currentOffset = offset;

        // A new list disables paging until its response sets the flag again, so scrolling cannot
        // page through a list that is being replaced.
        if (isFirstRequest)
            hasMoreOrders = false;

        if (isPeriodsChange) {

            inputr.periodValue = "H";
            inputr.termChanged = false;
            inputr.emirDurumu = "";
        }
        else if (isFirstRequest) {
            inputr.termChanged = true;
            // The display value of a ComboItem holds the tagCode set when the drop-down was
            // filled, so the request sends codes rather than names.
            inputr.periodValue = ((ComboItem) periodDropDown.spinner.getSelectedItem()).getDisplayValue();
            inputr.emirDurumu = ((ComboItem) orderStatusDropDown.spinner.getSelectedItem()).getDisplayValue();
        }
        else {
            inputr.termChanged = false;
            inputr.periodValue = ((ComboItem) periodDropDown.spinner.getSelectedItem()).getDisplayValue();
            inputr.emirDurumu = ((ComboItem) orderStatusDropDown.spinner.getSelectedItem()).getDisplayValue();
        }
        // Merges or replaces the held orders, then shows either the list or a no-data view; on the
        // period-change path it also rebuilds both drop-downs.
        ServiceLauncher.SuccessCallback successCallback = new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean result) {
                StocksOrdersNsdqMobileModelOutput stockOrderOutput = (StocksOrdersNsdqMobileModelOutput) result;
                comboLayout.setVisibility(View.VISIBLE);
                // Paging is allowed only when the response says more orders exist.
                if (!stockOrderOutput.hasMore) {
                    hasMoreOrders = false;
                }
                else {
                    hasMoreOrders = true;
                }

                // Append path: the held output takes the new offset and hasMore, and its row list
                // grows by the new rows, while its other fields keep the values from the first
                // page. For example, 20 held rows plus a page of 20 gives 40 rows.
                if (null != stockOrdersOutput) {
                    int lastIndex = stockOrdersOutput.stockOrders.size();

                    stockOrdersOutput.currentOffset = stockOrderOutput.currentOffset;
                    stockOrdersOutput.hasMore = stockOrderOutput.hasMore;
                    if (stockOrderOutput.stockOrders != null) {
                        stockOrdersOutput.stockOrders.addAll(stockOrderOutput.stockOrders);
                    }
                }
                else {
                    // With nothing held (first load, or after a filter or account reset), the
                    // response itself becomes the held output, and its row list is the one the
                    // adapter will hold.
                    stockOrdersOutput = stockOrderOutput;
                }
                // Three outcomes: held rows are shown; an empty or flagged-empty held output shows
                // the no-data view; anything else also shows the no-data view.
                if ((null != stockOrdersOutput) && (null != stockOrdersOutput.stockOrders) && (stockOrdersOutput.stockOrders.size() > 0)) {

                    // Drop-downs are rebuilt only on the period-change path, so filter-driven
                    // reloads keep the user's current selections.
                    if (isPeriodsChange) {

                        // Both lists must have at least one entry and both drop-downs must exist;
                        // otherwise the drop-downs keep their previous contents.
                        if (stockOrderOutput != null && stockOrderOutput.orderStatusList != null
                                && stockOrderOutput.orderStatusList.size() > 0 && stockOrderOutput.periodList != null
                                && stockOrderOutput.periodList.size() > 0 && periodDropDown != null && orderStatusDropDown != null) {
                            // The casts require the response lists to be ArrayList instances at
                            // run time.
                            ArrayList<TagMobileOutput> orderStatusListOutput = (ArrayList<TagMobileOutput>) stockOrderOutput.orderStatusList;
                            ArrayList<TagMobileOutput> periodListOutput = (ArrayList<TagMobileOutput>) stockOrderOutput.periodList;
                            ComboItem dropDownItem;
                            List<ComboItem> comboList = new ArrayList<ComboItem>();
                            for (int i = 0; i < orderStatusListOutput.size(); i++) {
                                dropDownItem = new ComboItem();
                                dropDownItem.setDisplayName(orderStatusListOutput.get(i).tagName);
                                dropDownItem.setDisplayValue(orderStatusListOutput.get(i).tagCode);
                                dropDownItem.setLabelText(orderStatusListOutput.get(i).tagName);
                                // The first entry of each list is preselected, which matches the
                                // default sent on the period-change request.
                                if (i == 0) {
                                    dropDownItem.setSelectedItem(true);
                                }
                                else {
                                    dropDownItem.setSelectedItem(false);
                                }

                                comboList.add(dropDownItem);

                            }
                            orderStatusDropDown.setData(comboList);

                            // Changing the status drops the held orders and reloads from offset
                            // "0" with the combo selections, on the non-period path, so the
                            // drop-downs are not rebuilt.
                            orderStatusDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                    // Nulling the held output makes the next response replace the
                                    // list instead of appending to it.
                                    stockOrdersOutput = null;
                                    loadOrders(true, "0", false);
                                }

                                @Override
                                public final void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                            List<ComboItem> periodComboList = new ArrayList<ComboItem>();
                            for (int i = 0; i < periodListOutput.size(); i++) {
                                dropDownItem = new ComboItem();
                                dropDownItem.setDisplayName(periodListOutput.get(i).tagName);
                                dropDownItem.setDisplayValue(periodListOutput.get(i).tagCode);
                                dropDownItem.setLabelText(periodListOutput.get(i).tagName);
                                if (i == 0) {
                                    dropDownItem.setSelectedItem(true);
                                }
                                else {
                                    dropDownItem.setSelectedItem(false);
                                }
                                periodComboList.add(dropDownItem);
                            }
                            periodDropDown.setData(periodComboList);

                            // Changing the period resets and reloads in the same way as the status
                            // drop-down.
                            periodDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                    stockOrdersOutput = null;
                                    loadOrders(true, "0", false);
                                }

                                @Override
                                public final void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                        // Makes sure the filter row is visible after it has been filled.
                        comboLayout.setVisibility(View.VISIBLE);
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyViewLayout.setVisibility(View.GONE);

                    // An append refreshes the existing adapter over the accumulated list, so earlier
                    // pages stay visible and the scroll position is kept. A fresh list gets a new adapter.
                    RecyclerView.Adapter<?> current = recyclerView.getAdapter();
                    // Reuse the adapter only when it already holds this exact list object; after a
                    // reset the held list is a new object, so a fresh adapter is set.
                    if (current instanceof StockOrdersAdapter
                            && ((StockOrdersAdapter) current).stockOrders == stockOrdersOutput.stockOrders) {
                        current.notifyDataSetChanged();
                    }
                    else {
                        StockOrdersAdapter adapt =
                                new StockOrdersAdapter(StockOrdersNsdqActivity.this, stockOrdersOutput.stockOrders);

                        recyclerView.setAdapter(adapt);
                    }
                    // Sets the paging flag again from the held hasMore, which on the append path
                    // was just copied from this response.
                    if (stockOrdersOutput.hasMore) {
                        hasMoreOrders = true;
                    }
                    else {
                        hasMoreOrders = false;
                    }
                }
                else if ((null != stockOrdersOutput)
                        && (stockOrdersOutput.hasNoStockOrder || (null == stockOrdersOutput.stockOrders)
                                || ((null != stockOrdersOutput.stockOrders) && (stockOrdersOutput.stockOrders.size() == 0)))) {
                    recyclerView.setVisibility(View.GONE);
                    emptyViewLayout.setVisibility(View.VISIBLE);
                    // Removes the previous no-data view so repeated empty responses do not stack
                    // views.
                    if (emptyViewLayout.getChildCount() > 0) {
                        emptyViewLayout.removeAllViews();
                    }
                    // Drop-downs are filled even when no rows came back, so the user can still
                    // change the period or status.
                    if (isPeriodsChange) {

                        if (stockOrderOutput != null && stockOrderOutput.orderStatusList != null
                                && stockOrderOutput.orderStatusList.size() > 0 && stockOrderOutput.periodList != null
                                && stockOrderOutput.periodList.size() > 0 && periodDropDown != null && orderStatusDropDown != null) {
                            ArrayList<TagMobileOutput> orderStatusListOutput = (ArrayList<TagMobileOutput>) stockOrderOutput.orderStatusList;
                            ArrayList<TagMobileOutput> periodListOutput = (ArrayList<TagMobileOutput>) stockOrderOutput.periodList;
                            ComboItem dropDownItem;
                            List<ComboItem> comboList = new ArrayList<ComboItem>();
                            for (int i = 0; i < orderStatusListOutput.size(); i++) {
                                dropDownItem = new ComboItem();
                                dropDownItem.setDisplayName(orderStatusListOutput.get(i).tagName);
                                dropDownItem.setDisplayValue(orderStatusListOutput.get(i).tagCode);
                                dropDownItem.setLabelText(orderStatusListOutput.get(i).tagName);
                                if (i == 0) {
                                    dropDownItem.setSelectedItem(true);
                                }
                                else {
                                    dropDownItem.setSelectedItem(false);
                                }

                                comboList.add(dropDownItem);

                            }
                            orderStatusDropDown.setData(comboList);

                            orderStatusDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                    stockOrdersOutput = null;
                                    loadOrders(true, "0", false);
                                }

                                @Override
                                public final void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                            List<ComboItem> periodComboList = new ArrayList<ComboItem>();
                            for (int i = 0; i < periodListOutput.size(); i++) {
                                dropDownItem = new ComboItem();
                                dropDownItem.setDisplayName(periodListOutput.get(i).tagName);
                                dropDownItem.setDisplayValue(periodListOutput.get(i).tagCode);
                                dropDownItem.setLabelText(periodListOutput.get(i).tagName);
                                if (i == 0) {
                                    dropDownItem.setSelectedItem(true);
                                }
                                else {
                                    dropDownItem.setSelectedItem(false);
                                }
                                periodComboList.add(dropDownItem);
                            }
                            periodDropDown.setData(periodComboList);

                            periodDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                    stockOrdersOutput = null;
                                    loadOrders(true, "0", false);
                                }

                                @Override
                                public final void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                    }
                    // The no-data view is added after the drop-downs have been handled, in both
                    // the period and the filter paths.
                    emptyViewLayout.addView(NoDataViews.createNoData(StockOrdersNsdqActivity.this, 2130838232, R.string.messageDialog_noData));
                }
                else {
                    recyclerView.setVisibility(View.GONE);
                    emptyViewLayout.setVisibility(View.VISIBLE);
                    if (emptyViewLayout.getChildCount() > 0) {
                        emptyViewLayout.removeAllViews();
                    }
                    // Same drop-down filling as the other branches, used only on the period-change
                    // path.
                    if (isPeriodsChange) {

                        if (stockOrderOutput != null && stockOrderOutput.orderStatusList != null
                                && stockOrderOutput.orderStatusList.size() > 0 && stockOrderOutput.periodList != null
                                && stockOrderOutput.periodList.size() > 0 && periodDropDown != null && orderStatusDropDown != null) {
                            ArrayList<TagMobileOutput> orderStatusListOutput = (ArrayList<TagMobileOutput>) stockOrderOutput.orderStatusList;
                            ArrayList<TagMobileOutput> periodListOutput = (ArrayList<TagMobileOutput>) stockOrderOutput.periodList;
                            ComboItem dropDownItem;
                            List<ComboItem> comboList = new ArrayList<ComboItem>();
                            for (int i = 0; i < orderStatusListOutput.size(); i++) {
                                dropDownItem = new ComboItem();
                                dropDownItem.setDisplayName(orderStatusListOutput.get(i).tagName);
                                dropDownItem.setDisplayValue(orderStatusListOutput.get(i).tagCode);
                                dropDownItem.setLabelText(orderStatusListOutput.get(i).tagName);
                                if (i == 0) {
                                    dropDownItem.setSelectedItem(true);
                                }
                                else {
                                    dropDownItem.setSelectedItem(false);
                                }

                                comboList.add(dropDownItem);

                            }
                            orderStatusDropDown.setData(comboList);

                            orderStatusDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                    stockOrdersOutput = null;
                                    loadOrders(true, "0", false);
                                }

                                @Override
                                public final void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                            List<ComboItem> periodComboList = new ArrayList<ComboItem>();
                            for (int i = 0; i < periodListOutput.size(); i++) {
                                dropDownItem = new ComboItem();
                                dropDownItem.setDisplayName(periodListOutput.get(i).tagName);
                                dropDownItem.setDisplayValue(periodListOutput.get(i).tagCode);
                                dropDownItem.setLabelText(periodListOutput.get(i).tagName);
                                if (i == 0) {
                                    dropDownItem.setSelectedItem(true);
                                }
                                else {
                                    dropDownItem.setSelectedItem(false);
                                }
                                periodComboList.add(dropDownItem);
                            }
                            periodDropDown.setData(periodComboList);

                            periodDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                    stockOrdersOutput = null;
                                    loadOrders(true, "0", false);
                                }

                                @Override
                                public final void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                    }
                    // Adds the single no-data view for this branch.
                    emptyViewLayout.addView(NoDataViews.createNoData(StockOrdersNsdqActivity.this, 2130838232, R.string.messageDialog_noData));
                }
            }
        };
        // The request is launched through a navigator bound to this activity by a weak reference.
        AccountDetailNavigator orderNavigator = new AccountDetailNavigator(new WeakReference<>(this));
        // A failed next page gives the paging flag back, so a later scroll asks for it again.
        ServiceLauncher.ErrorCallback errorCallback = new ServiceLauncher.ErrorCallback() {
            @Override
            public final void onError(ErrorOutput errorOutput) {
                // A failed first request leaves the flag false, as set at the start of loadOrders.
                if (!isFirstRequest && null != stockOrdersOutput) {
                    hasMoreOrders = stockOrdersOutput.hasMore;
                }
            }
        };
        // Sends the built input; the spec tells the launcher which output type to build for the
        // success callback.
        orderNavigator.launch(inputr, new StocksOrdersNsdqMobileModelOutputSpec(), successCallback, errorCallback,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Handles the account-selection result: on RESULT_OK with request code 101 it reads the picked
     * account, relabels the selector and reloads when the account changed.
     */
    @Override
    @SuppressWarnings("boxing")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 101) {

            InvestmentAccountsNwMobileOutput selectedInvestmentAccount =
                    (InvestmentAccountsNwMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
            // The chosen account and its index come through SessionStore under CardSelectionKeys,
            // not through the result Intent.
            int selectedIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);

            InvestmentAccountsNwMobileOutput oldSelectedInvestmentAccount = null;

            if (selectedInvestmentAccount != null) {
                // The previous account is captured before anything changes so the change check
                // below can compare against it.
                oldSelectedInvestmentAccount = (InvestmentAccountsNwMobileOutput) accountSelector.getDataObject();
                if (null != selectedInvestmentAccount.unitName) {
                    // Same two-line label format as in createContentView, built from the newly
                    // picked account.
                    accountSelector.setLines(selectedInvestmentAccount.unitNum + " - "
                            + selectedInvestmentAccount.accountNum + " " + selectedInvestmentAccount.unitName,
                            getResources().getString(R.string.text_availableBalance) + ": "
                                    + NumberFormatter.format(selectedInvestmentAccount.availableBalanceAmount, "###,###,###,###,##0.00") + " "
                                    + selectedInvestmentAccount.currCode);
                }
                else {
                    accountSelector.setLines(selectedInvestmentAccount.unitNum + " - "
                            + selectedInvestmentAccount.accountNum,
                            getResources().getString(R.string.text_availableBalance) + ": "
                                    + NumberFormatter.format(selectedInvestmentAccount.availableBalanceAmount, "###,###,###,###,##0.00") + " "
                                    + selectedInvestmentAccount.currCode);
                }
            }

            if (selectedInvestmentAccount != null) {
                // Reload only when no account was set before or the trimmed old itemValue differs
                // from the new one; the reload resets the held orders and uses the period-change
                // path, so the drop-downs are rebuilt with default selections.
                if (oldSelectedInvestmentAccount == null || !oldSelectedInvestmentAccount.itemValue.trim().equals(selectedInvestmentAccount.itemValue)) {
                    accountSelector.setDataObject(selectedInvestmentAccount);
                    accountSelector.setSelectedIndex(selectedIndex);
                    this.stockOrdersOutput = null;
                    loadOrders(true, "0", true);
                }
                // Set again unconditionally, so picking the same account still refreshes the
                // stored object and index without sending a request.
                accountSelector.setDataObject(selectedInvestmentAccount);
                accountSelector.setSelectedIndex(selectedIndex);
            }
        }
    }

}
