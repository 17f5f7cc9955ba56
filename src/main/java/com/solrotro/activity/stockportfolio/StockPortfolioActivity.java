/*
 * Shows a stock portfolio screen with a summary header, an account drop-down, a pie chart of
 * holdings and a list of stock rows that carry buy and sell buttons. applySavedData stores the
 * output and builds listArgs, and createContentView relies on both when it wires the views, draws
 * the chart and binds the list. Choosing an account reloads the output through selectAccount, and
 * the success callback rebuilds the screen through refreshContent. Tapping a pie slice or a row
 * sets selectedStockCode, and bindData highlights the row with that code, so the chart and list
 * stay in step.
 */
package com.solrotro.activity.stockportfolio;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.IntValued;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.pageinitializationparameters.StockBuySellPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DropDown;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PrivatePensionCircularPieChartContainer;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.DividerItemDecoration;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.enums.DynamicTransactionHubType;
import com.solrotro.pfm.input.investments.stock.nsdq.StocksBuyMobileInput;
import com.solrotro.pfm.input.investments.stock.nsdq.StocksSellMobileInput;
import com.solrotro.pfm.input.investments.stockportfolio.StockPortfolioMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.investments.stockportfolio.StockPortfolioDetailMobileOutput;
import com.solrotro.pfm.output.investments.stockportfolio.StockPortfolioMobileOutput;
import com.solrotro.widget.graph.circularpiechart.CircularPieChart;
import com.solrotro.widget.graph.circularpiechart.Pie;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.DynamicTransactionHubManager;
import o.disableThirdPartySharing;
import o.performCreateOptionsMenu;
import o.PageAnalytics;
import o.PieChartText;

public class StockPortfolioActivity extends RecyclerViewListActivity {

	/**
	 * Package-private, so the static helpers and the listener classes can read and replace it.
	 * Nearly every drawing method dereferences it.
	 */
	StockPortfolioMobileOutput output;
	private IdentityHeaderView identityHeader;
	private DropDown accountDropDown;
	private GBTextView accountNumberLabel;
	private LinearLayout comboLayout;
	/**
	 * Rows shown in the list. onItemClick indexes into this list, so it must be the same list, in
	 * the same order, that the adapter holds.
	 */
	private List<StockPortfolioDetailMobileOutput> filteredStocks;
	PrivatePensionCircularPieChartContainer pieChartContainer;
	private CircularPieChart pieChart;
	/**
	 * Slices in the order they were added to the chart. Index 0 is the slice selected by default.
	 */
	private ArrayList<Pie> pies;
	/**
	 * Stock code of the highlighted row. bindData compares each row's stockCode against it, and
	 * the empty string matches no real code.
	 */
	private String selectedStockCode = "";

	@Override
	public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean savedInstanceState) {
		// The list model is rebuilt on every call, so listArgs always follows the latest
		// output.
		output = (StockPortfolioMobileOutput) baseOutputBean;
		updateListModel();
	}

	@Override
	public final View createContentView() {
		// Inflated without a parent, so the layout is not attached here. The base class receives
		// it through initViews and setupList.
		rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.stock_portfolio_list, null);

		identityHeader = (IdentityHeaderView) rootView.findViewById(R.id.identityHeaderView);
		// Reads output.stockSummaryInfo, so applySavedData must have set output before the view is
		// created.
		updateSummaryHeader();

		// The label and drop-down come from a shared one-item combo layout, which is why the ids
		// are generic.
		accountNumberLabel = (GBTextView) rootView.findViewById(R.id.one_item_dropdown_tag);
		accountNumberLabel.setText(getResources().getString(R.string.stock_portfolio_stock_account_number));

		accountDropDown = (DropDown) rootView.findViewById(R.id.rightDropDown);
		comboLayout = (LinearLayout) rootView.findViewById(R.id.comboLayout);
		comboLayout.setBackgroundColor(getResources().getColor(R.color.white));
		// The drop-down is filled and the listener is attached only when output exists. Each item
		// copies display name, value and the server's selected flag, so the server decides the
		// initial account.
		if (output != null) {
			ArrayList<ComboItem> accountItems = new ArrayList<>();
			if (output.accountNumberList != null) {
				for (ComboOutputData accountNumber : output.accountNumberList) {
					ComboItem item = new ComboItem();
					item.setDisplayName(accountNumber.displayName);
					item.setDisplayValue(accountNumber.displayValue);
					item.setSelectedItem(accountNumber.selectedItem);
					accountItems.add(item);
				}
			}
			accountDropDown.setData(accountItems);
			// Every later selection change triggers a service reload through
			// StockPortfolioActivity$2.
			accountDropDown.setOnItemSelectedListener(new StockPortfolioActivity$2(this));
		}

		pieChartContainer = (PrivatePensionCircularPieChartContainer) rootView.findViewById(R.id.circularPieChartContainer);
		pieChart = (CircularPieChart) pieChartContainer.findViewById(R.id.circularPieChart);
		GBTextView clickedPieInfoText = (GBTextView) pieChartContainer.findViewById(R.id.clickedPieInfoText);
		View clickedPieColorIndicator = pieChartContainer.findViewById(R.id.clickedPieColorIndicator);
		GBTextView labelTextView = (GBTextView) pieChartContainer.findViewById(R.id.labelTextView);
		// The tap-detail views of the chart container are hidden. The chart shows its selection as
		// centre text instead.
		clickedPieInfoText.setVisibility(View.GONE);
		clickedPieColorIndicator.setVisibility(View.GONE);
		labelTextView.setVisibility(View.GONE);

		setupPieChart();

		RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
		recyclerView.addItemDecoration(new DividerItemDecoration(this, true));

		// listArgs was built by updateListModel. It keeps its previous value when output was
		// null.
		initViews(rootView);
		setupList(rootView, listArgs);

		return rootView;
	}

	/**
	 * Rebuilds listArgs from output. When output is null, listArgs keeps its previous value.
	 */
	final void updateListModel() {

		if (output != null) {
			buildFilteredStockList();

			BaseRecyclerViewAdapter.ListContainerModel listContainerModel;
			// With showNoStockData set, the list gets no items, so the row factory's empty layout
			// spec applies instead of rows.
			if (output.showNoStockData) {
				listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", null, null);
			} else {
				listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", filteredStocks, null);
			}
			listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new StockPortfolioRowFactory(), listContainerModel);
		}
	}

	/**
	 * Keeps only the stocks flagged showOnTable, in server order. For example, flags true, false,
	 * true give two rows, where row 1 is the third stock. When output or its list is null, the
	 * previous filteredStocks is returned unchanged, and it may still be null.
	 */
	final List<StockPortfolioDetailMobileOutput> buildFilteredStockList() {

		if (output != null && output.stockDetailList != null) {
			filteredStocks = new ArrayList<>();

			for (StockPortfolioDetailMobileOutput stockDetail : output.stockDetailList) {
				if (stockDetail.showOnTable == true) {
					filteredStocks.add(stockDetail);
				}
			}
		}

		return filteredStocks;
	}

	final void updateSummaryHeader() {

		// Old rows are removed first, so repeated calls replace the header instead of stacking
		// rows.
		identityHeader.headerContainer.removeAllViews();

		// Four rows in fixed order: total amount, profit/loss, available balance and related
		// account number.
		ArrayList<IdentityHeaderView.IdentityHeaderBean> headerList = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();

		final IdentityHeaderView.IdentityHeaderBean headerField1 = identityHeader.new IdentityHeaderBean(
				getResources().getString(R.string.total_stock_amount), output.stockSummaryInfo.totalAmount);

		final IdentityHeaderView.IdentityHeaderBean headerField2 = identityHeader.new IdentityHeaderBean(
				getResources().getString(R.string.total_profit_loss_amount), output.stockSummaryInfo.totalProfitLoss);

		final IdentityHeaderView.IdentityHeaderBean headerField3 = identityHeader.new IdentityHeaderBean(
				getResources().getString(R.string.stock_portfolio_available_balance), output.stockSummaryInfo.availableBalance);

		final IdentityHeaderView.IdentityHeaderBean headerField4 = identityHeader.new IdentityHeaderBean(
				getResources().getString(R.string.stock_portfolio_related_account_number), output.stockSummaryInfo.accountNumber);

		headerList.add(headerField1);
		headerList.add(headerField2);
		headerList.add(headerField3);
		headerList.add(headerField4);

		identityHeader.setFirstLineSmallFont(true);
		identityHeader.setFirstLineBoldFont(false);

		identityHeader.populateRows(headerList);
	}

	/**
	 * Resets the chart and rebuilds it from output. The first slice shown becomes the selected
	 * stock, and the container is hidden when there is no stock list.
	 */
	final void setupPieChart() {
		pieChartContainer.adjustLayoutMargins();
		pieChartContainer.setVisibility(View.VISIBLE);

		// Clearing the old slices and the info layout first lets this run again after an account
		// change without duplicating slices.
		pieChartContainer.circularPieChart.clearPies();
		pieChartContainer.setPieInfoLayout(null);

		pieChart.setPieChartTextModel("TOP_PERCENTAGE", new PieChartText(0.5, 0.0, null, null, 20));
		pieChart.setPieChartActionListener(null);
		// A slice tap goes through the container's listener, and onItemClick also calls that
		// listener directly, so list taps share this path.
		pieChartContainer.setPieChartContainerListener(new PrivatePensionCircularPieChartContainer.PieChartContainerListener() {
			@Override
			public final void onPieSelected(Pie pie) {
				// Centre text shows the slice's MediaBrowserCompat$MediaItem value after a percent
				// sign, and its writeToParcel value trimmed and upper-cased.
				pieChart.setPieChartText("TOP_PERCENTAGE", "%" + pie.MediaBrowserCompat$MediaItem);
				pieChart.setPieChartText("TOTAL_TEXT", pie.writeToParcel.trim().toUpperCase());

				// Storing the code before the refresh lets bindData highlight the matching row.
				selectedStockCode = pie.writeToParcel;

				int selectedIndex = findSelectedIndex();
				recyclerView.getLayoutManager().scrollToPosition(selectedIndex);
				// A full refresh is needed because both the old and the new highlighted rows must
				// rebind.
				recyclerView.getAdapter().notifyDataSetChanged();
			}

			// Position of the selected stock in the list, or 0 when it is not listed
			private Integer findSelectedIndex() {
				if (!TextUtils.isEmpty(selectedStockCode)) {
					// Assumes each adapter item is a StockPortfolioDetailMobileOutput, matched by
					// stockCode equality.
					ArrayList<Object> itemList = ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).items;

					if (itemList != null && !itemList.isEmpty()) {
						for (int i = 0; i < itemList.size(); i++) {
							StockPortfolioDetailMobileOutput stockPortfolioDetails = ((StockPortfolioDetailMobileOutput) itemList.get(i));
							if (stockPortfolioDetails.stockCode.equals(selectedStockCode)) {
								return i;
							}
						}
					}
				}
				return 0;
			}
		});
		pies = new ArrayList<Pie>();

		// Only stocks flagged showOnPie become slices, so the pie may hold fewer entries than the
		// list.
		if ((output != null) && (output.stockDetailList != null)) {

			for (StockPortfolioDetailMobileOutput stockDetailVO : output.stockDetailList) {

				if (!stockDetailVO.showOnPie) {
					continue;
				}

				// portfolioWeight is a percentage scaled to a fraction for the Pie. For example, a
				// weight of 25 gives 0.25.
				double angle = stockDetailVO.portfolioWeight.doubleValue() / 100.0;
				Pie stockPie = new Pie(stockDetailVO.colorContainer.getColor(), angle, stockDetailVO.stockCode, stockDetailVO.portfolioWeightPercentStr, stockDetailVO.clickablePie);

				// A slice without its own listener gets the container's listener, so taps on it
				// reach onPieSelected.
				if (stockPie.onReceiveResult == null) {
					stockPie.onReceiveResult = pieChartContainer.pieListener;
				}
				pieChartContainer.circularPieChart.addPie(stockPie, true);

				pies.add(stockPie);
			}

			// The first slice is marked through fromMediaItemList and its texts fill the centre.
			// This gives a default selection without a tap.
			if (pies.size() > 0) {
				pies.get(0).fromMediaItemList = true;
				pieChart.setPieChartText("TOP_PERCENTAGE", "%" + pies.get(0).MediaBrowserCompat$MediaItem);
				pieChart.setPieChartText("TOTAL_TEXT", pies.get(0).writeToParcel.trim().toUpperCase());

				selectedStockCode = pies.get(0).writeToParcel;
			}
		} else {
			// Without a stock list the chart is hidden rather than drawn empty.
			pieChartContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onItemClick(View view, int index, int itemType, int subType) {

		// The list position is used directly as an index into filteredStocks, which relies on the
		// adapter holding that same list.
		StockPortfolioDetailMobileOutput detailOutput = filteredStocks.get(index);

		if (pies.size() > 0) {
			// Before a new selection, clearSelection is called on the first slice's fromMediaItem.
			pies.get(0).fromMediaItem.clearSelection();
		}

		// A stock on the chart is selected as if its slice were tapped, and the loop stops at the
		// first slice whose writeToParcel equals the stock code.
		if (detailOutput.showOnPie) {
			for (Pie pie : pies) {
				if (pie.writeToParcel.equals(detailOutput.stockCode)) {
					pie.fromMediaItemList = true;
					pieChartContainer.pieListener.onPieSelected(pie);
					// Scrolls to the tapped position after onPieSelected has already scrolled to
					// the index it found.
					recyclerView.getLayoutManager().scrollToPosition(index);

					break;
				}
			}
		} else {
			// A stock with no slice still gets its percentage and code shown in the centre, taken
			// straight from the row data.
			pieChart.setPieChartText("TOP_PERCENTAGE", "%" + detailOutput.portfolioWeightPercentStr);
			pieChart.setPieChartText("TOTAL_TEXT", detailOutput.stockCode.trim().toUpperCase());

			selectedStockCode = detailOutput.stockCode;

			recyclerView.getAdapter().notifyDataSetChanged();
		}
	}

	@Override
	public final EmptyStateModel getContentConfig() {

		// The no-data page is tracked for analytics only when it is actually shown. This method
		// reads output without a null check.
		if (output.showNoDataPage) {
			PageAnalytics.getInstance().trackPage((Activity) StockPortfolioActivity.this, getString(R.string.page_name_stock_portfolio_no_stock));
		}

		EmptyStateModel noDataInfoObject = new EmptyStateModel(
				output.showNoDataPage,
				getResources().getString(R.string.stock_portfolio_no_data_message),
				R.drawable.icon_product_activities_no_data,
				false);

		// The empty state offers no action button.
		noDataInfoObject.buttonType = CommonNoDataInfo.NoDataButtonType.WITHOUT_BUTTON;

		return noDataInfoObject;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_STOCK_PORTFOLIO;
	}

	@Override
	public final boolean hasTabLayout() {
		return true;
	}

	/**
	 * Every view type uses one row layout, and the custom and fallback empty specs show the same
	 * message and icon.
	 */
	public final class StockPortfolioRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

		@Override
		public final int getItemLayoutId(int viewType) {
			return R.layout.row_type_stock_list_item;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate itemActionListener, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener impressionListener) {
			return new StockPortfolioViewHolder(view, itemActionListener, impressionListener);
		}

		@Override
		public final EmptyStateModel getCustomLayoutSpec() {
			return new EmptyStateModel(
					R.string.stock_list_no_data_message,
					R.drawable.icon_product_activities_no_data,
					false
			);
		}

		@Override
		public final EmptyStateModel getFallbackLayoutSpec() {
			return new EmptyStateModel(
					R.string.stock_list_no_data_message,
					R.drawable.icon_product_activities_no_data,
					false
			);
		}
	}

	/**
	 * Binds a stock row and handles its buy and sell buttons. The buttons read the stock code from
	 * the displayed text rather than from the bound item.
	 */
	public final class StockPortfolioViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		private TextView stockCodeText;
		private TextView changeRatioText;
		private TextView stockAmountText;
		private TextView unitCostText;
		private TextView stockCountText;
		private TextView profitLossText;
		private GBButton buyButton;
		private GBButton sellButton;
		/**
		 * Holds the sellablePortfolio flag of the item most recently bound to this holder, and the
		 * sell button reads it.
		 */
		private Boolean sellable;
		LinearLayout textLayout;

		View rootView;

		public StockPortfolioViewHolder(final View view, BaseRecyclerViewAdapter.AdapterDelegate itemActionListener, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener impressionListener) {
			super(view, itemActionListener, impressionListener);
			rootView = view;
			stockCodeText = (GBTextView) view.findViewById(R.id.stockCodeValue);
			changeRatioText = (GBTextView) view.findViewById(R.id.amountChangeRatioValue);
			stockAmountText = (GBTextView) view.findViewById(R.id.stockAmountValue);
			unitCostText = (GBTextView) view.findViewById(R.id.unitCostValue);
			stockCountText = (GBTextView) view.findViewById(R.id.stockCountValue);
			profitLossText = (GBTextView) view.findViewById(R.id.profitLossAmountValue);

			buyButton = (GBButton) view.findViewById(R.id.buyButton);
			buyButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					DynamicTransactionHubManager man = DynamicTransactionHubManager.instance;
					// Creates the shared manager on first use, so getInstance below returns a
					// manager.
					if (DynamicTransactionHubManager.getInstance() == null) {
						DynamicTransactionHubManager.setInstance(new DynamicTransactionHubManager());
					}
					DynamicTransactionHubManager manager = DynamicTransactionHubManager.getInstance();
					// With a STOCK_BUY_SELL hub item, the buy service is launched directly.
					// Otherwise the combined buy/sell page opens on tab 0, while the sell button
					// uses tab 1, with the selected account and stock preset.
					if (manager.getHubItem(DynamicTransactionHubType.STOCK_BUY_SELL) != null) {
						openBuy(StockPortfolioActivity.this, stockCodeText.getText().toString().trim());
					} else {
						AccountDetailNavigator mode = new AccountDetailNavigator(new WeakReference<>(StockPortfolioActivity.this));
						StockBuySellPageInitializationParameters parameters = new StockBuySellPageInitializationParameters();
						parameters.selectedTab = 0;
						parameters.fromNavigation = true;
						// Uses the drop-down's selected item, trimmed, as the account number.
						parameters.selectedAccountNumber = getAccountDropDown(StockPortfolioActivity.this).getSelectedItem().displayName.trim();
						parameters.selectedStockCode = stockCodeText.getText().toString().trim();
						mode.launchServiceOrNavigate("cs//invst/stocksbuysell/entrynsdq", parameters, true);
					}
				}
			});

			sellButton = (GBButton) view.findViewById(R.id.sellButton);
			sellButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					DynamicTransactionHubManager man = DynamicTransactionHubManager.instance;
					if (DynamicTransactionHubManager.getInstance() == null) {
						DynamicTransactionHubManager.setInstance(new DynamicTransactionHubManager());
					}
					DynamicTransactionHubManager manager = DynamicTransactionHubManager.getInstance();
					if (manager.getHubItem(DynamicTransactionHubType.STOCK_BUY_SELL) != null) {
						// Trades are allowed only for sellable rows. A non-sellable row shows a
						// warning dialog instead of opening the sell flow.
						if (sellable) {
							openSell(StockPortfolioActivity.this, stockCodeText.getText().toString().trim());
						} else {
							StockPortfolioViewHolder.showSellWarning(rootView.getContext());
						}
					} else {
						AccountDetailNavigator mode = new AccountDetailNavigator(new WeakReference<>(StockPortfolioActivity.this));
						StockBuySellPageInitializationParameters parameters = new StockBuySellPageInitializationParameters();
						parameters.selectedTab = 1;
						parameters.fromNavigation = true;
						parameters.selectedAccountNumber = getAccountDropDown(StockPortfolioActivity.this).getSelectedItem().displayName.trim();
						parameters.selectedStockCode = stockCodeText.getText().toString().trim();
						mode.launchServiceOrNavigate("cs//invst/stocksbuysell/entrynsdq", parameters, true);
					}
				}
			});
			textLayout = (LinearLayout) view.findViewById(R.id.textLayout);
		}

		public static void dismissWarning(GTDialog warning) {
			warning.dismiss();
		}

		/**
		 * Builds an OK-only warning dialog and shows it through the context's fragment manager.
		 * Any exception thrown while casting or showing is caught and ignored, so no dialog
		 * appears.
		 */
		public static void showSellWarning(Context donanim) {
			String title = donanim.getResources().getString(R.string.warning);
			String message = donanim.getResources().getString(R.string.stock_portfolio_sell_warning_message);
			GTDialog warning = GTDialog.newInstance(title, message, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
			warning.buttonListener = new performCreateOptionsMenu(warning);
			try {
				warning.show(((FragmentActivity) donanim).getSupportFragmentManager(), "STOCK_PORTFOLIO_WARNING_POPUP");
			} catch (Throwable ignore) {
			}
		}

		@Override
		public final void bindData(Context donanim, Object item, int position, boolean highlighted, BaseRecyclerViewAdapter.ViewHolder impressionAnalyticsData) {
			StockPortfolioDetailMobileOutput detailOutput = (StockPortfolioDetailMobileOutput) item;

			// The row background uses the same colorContainer colour as the stock's pie slice.
			rootView.setBackgroundColor(detailOutput.colorContainer.getColor());
			stockCodeText.setText(detailOutput.stockCode);
			changeRatioText.setText(detailOutput.amountChangeRatio);
			stockAmountText.setText(detailOutput.stockAmount);
			stockCountText.setText(detailOutput.stockCount);
			unitCostText.setText(detailOutput.unitCost);
			profitLossText.setText(detailOutput.profitLossAmount);
			int profitLossColor;
			// Maps the profit/loss state string to a colour: positive to green, negative to red,
			// and any other value to the secondary text colour.
			switch (detailOutput.profitLossAmountState) {
				case "PROFIT_LOSS_AMOUNT_POSITIVE":
					profitLossColor = R.color.greenSecondary;
					break;
				case "PROFIT_LOSS_AMOUNT_NEGATIVE":
					profitLossColor = R.color.RED;
					break;
				default:
					profitLossColor = R.color.textSecondary;
					break;
			}
			profitLossText.setTextColor(donanim.getResources().getColor(profitLossColor));
			sellable = detailOutput.sellablePortfolio;
			// This row is highlighted when it is the selected stock. Every other row gets the
			// default background, which clears highlights left from earlier binds.
			if (selectedStockCode.equals(detailOutput.stockCode)) {
				textLayout.setBackgroundColor(getResources().getColor(R.color.line));
			} else {
				textLayout.setBackgroundColor(getResources().getColor(R.color.whiteTertiary));
			}

		}
	}

	/**
	 * Requests portfolio data for the account at selectedIndex, with laterThanFirstCall set. On
	 * success StockPortfolioActivity$3 replaces output and redraws the screen.
	 */
	static void selectAccount(final StockPortfolioActivity activity, final int selectedIndex) {
		StockPortfolioMobileInput input = new StockPortfolioMobileInput();
		input.selectedComboIndex = selectedIndex;
		input.laterThanFirstCall = true;
		new AccountDetailNavigator(new WeakReference<>(activity)).launch(input, new disableThirdPartySharing(), new StockPortfolioActivity$3(activity, selectedIndex), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Launches the buy service for the stock and the drop-down's selected account, with an empty
	 * channel code. The same account number goes into the page parameters of the next screen.
	 */
	static void openBuy(StockPortfolioActivity activity, String stockCode) {

		StocksBuyMobileInput input = new StocksBuyMobileInput();
		input.selectedStock = stockCode;
		input.selectedStockAccountNumber = getAccountDropDown(activity).getSelectedItem().displayName.trim();
		input.invChannelCode = "";

		StockBuySellPageInitializationParameters baseOutputBean = new StockBuySellPageInitializationParameters();
		baseOutputBean.selectedAccountNumber = getAccountDropDown(activity).getSelectedItem().displayName.trim();

		new AccountDetailNavigator(
				new WeakReference<>(activity)
		).launchServiceAndFinish("cs//invst/stocksnwbuy/entrynsdq", (BaseInputBean) input, (BaseOutputBean) baseOutputBean);
	}

	/**
	 * Same as openBuy but for selling, with an empty investment account and no page parameters.
	 */
	static void openSell(StockPortfolioActivity activity, String stockCode) {

		StocksSellMobileInput input = new StocksSellMobileInput();
		input.selectedStock = stockCode;
		input.selectedStockAccountNumber = getAccountDropDown(activity).getSelectedItem().displayName.trim();
		input.investmentAccount = "";

		new AccountDetailNavigator(
				new WeakReference<>(activity)
		).launchServiceAndFinish("cs//invst/stocksnwsell/entrynsdq", (BaseInputBean) input, (BaseOutputBean) null);
	}

	/**
	 * Redraws after output changes. An empty or missing stock list hides and clears the chart and
	 * shows the empty state; otherwise the chart is rebuilt and the no-data view hidden. In both
	 * cases the list model is rebuilt and rebound.
	 */
	static void refreshContent(StockPortfolioActivity activity) {

		boolean isEmpty = activity.output.stockDetailList == null || activity.output.stockDetailList.isEmpty();
		if (isEmpty) {
			activity.pieChartContainer.setVisibility(View.GONE);
			activity.pieChartContainer.circularPieChart.clearPies();
			activity.pieChartContainer.setPieInfoLayout(null);
			activity.showEmptyState(activity.rootView);
		} else {
			activity.setupPieChart();
			activity.hideNoData(activity.rootView);
		}
		activity.updateListModel();
		activity.setupList(activity.rootView, activity.listArgs);
	}

	// Accessors for the listener classes declared in their own files
	static RecyclerView getRecyclerView(StockPortfolioActivity activity) {
		return activity.recyclerView;
	}

	/**
	 * Returns the same output it stores.
	 */
	static StockPortfolioMobileOutput setOutput(StockPortfolioActivity activity, StockPortfolioMobileOutput output) {
		activity.output = output;
		return output;
	}

	static DropDown getAccountDropDown(StockPortfolioActivity activity) {
		return activity.accountDropDown;
	}
}
