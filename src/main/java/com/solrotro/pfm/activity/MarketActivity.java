/*
 * Shows a login-only list of market ticker rows with their latest value, change percent and an up,
 * down or equal arrow. applySavedData restores any saved stock output and tracking parameters and
 * builds the list arguments. createContentView either reuses the saved output or calls the
 * stock-values service. Both paths lead to handleInitType: in dashboard mode it first fetches
 * market info and copies matching ticker values onto the rows, otherwise it shows the rows
 * directly. A row tap passes the row to MarketDetailActivity through static fields before
 * navigating, and the header button's target depends on dashboardMode.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MarketTrackingInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.marketinfo.MarketFlasherMobileDataOutput;
import com.solrotro.pfm.output.marketinfo.MarketInfoMobileOutput;
import com.solrotro.pfm.output.marketinfo.MarketStockValuesDataOutput;
import com.solrotro.pfm.output.marketinfo.MarketStockValuesMobileOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import core.MarketInfoRequest;
import core.MarketStockValuesRequest;
import core.NavigationTarget;
import app.core.ViewUnbinder;

public class MarketActivity extends RecyclerViewListActivity
{

	protected ViewGroup rootView;
	SwipeRefreshLayout swipeRefresh;
	RelativeLayout footerLayout;

	private TextView stockUpdateText;

	/**
	 * Holds the rows being displayed; showStockList hands its marketList to the adapter as the
	 * same list object, so later edits to these rows change what the list shows.
	 */
	MarketStockValuesMobileOutput stockOutput;
	MarketInfoMobileOutput infoOutput;
	private MarketTrackingInitializationParameters trackingParams;

	/**
	 * Set to true only by handleInitType for a DASHBOARD initialization type, and never reset
	 * here; it chooses the header button's target and is returned by hasCustomerData.
	 */
	private boolean dashboardMode = false;
	/**
	 * Pull-to-refresh requests the stock values again; both service callbacks stop the spinner.
	 */
	private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		public void onRefresh() {
			fetchStockValues();
		}
	};

	@Override
	public boolean requiresSession() {
		return true;
	}

	@Override
	protected void onPageDestroy() {
		ViewUnbinder.unbindById(this, R.id.splashRootLayout);
	}

	@Override
	public void applySavedData(BaseOutputBean savedStateObject,
			BaseOutputBean savedGlobalStateObject) {
		// A saved output lets createContentView skip the first stock-values request.
		if (savedStateObject != null) {
			stockOutput = (MarketStockValuesMobileOutput) savedStateObject;
		}
		if (savedGlobalStateObject != null) {
			trackingParams = (MarketTrackingInitializationParameters) savedGlobalStateObject;
		}

		// With nothing saved the model starts with a null list; showStockList fills the adapter
		// once a fetch succeeds.
		BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", stockOutput != null ? stockOutput.marketList : null, null);
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new MarketRowFactory(), model);
	}

	@Override
	public View createContentView() {
		rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_market, null, false);

		initViews(rootView);

		// handleInitType still calls the market-info service in dashboard mode, even when the
		// stock output came from saved state.
		if (stockOutput != null) {
			handleInitType(stockOutput);
		} else {
			fetchStockValues();
		}

		// The refresh view is looked up after fetchStockValues may already be running, which is
		// why its callbacks null-check swipeRefresh.
		swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);

		swipeRefresh.setColorSchemeResources(R.color.swipe_loading_color);
		swipeRefresh.setOnRefreshListener(refreshListener);

		footerLayout = (RelativeLayout) rootView.findViewById(R.id.market_stock_footer_layout);
		footerLayout.setVisibility(View.VISIBLE);

		stockUpdateText = (TextView) rootView.findViewById(R.id.market_stock_update_text);

		// The footer shows day/month and 24-hour time of this moment, not of the data;
		// fetchStockValues rewrites it after each successful fetch.
		String dateTime = "dd/MM HH:mm";
		SimpleDateFormat dateFormat = new SimpleDateFormat(dateTime, Locale.ENGLISH);
		Date date = new Date();
		stockUpdateText.setText(String.format(getResources().getString(R.string.market_stock_footer_title_py_placeholder), dateFormat.format(date)));
		return rootView;
	}

	@Override
	public EmptyStateModel getContentConfig() {
		return new EmptyStateModel(false, 0, 0, false);
	}

	/**
	 * Binds one ticker row; every row type uses this holder via MarketRowFactory.
	 */
	private final class MarketStockViewHolder extends BaseRecyclerViewAdapter.ViewHolder
	{
		public MarketStockViewHolder(View retView, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
			super(retView, delegate, listener);
		}

		@Override
		public void bindData(Context context, Object itemData, int position, boolean shouldUpdateViewUI, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
			MarketStockValuesDataOutput item = (MarketStockValuesDataOutput) itemData;
			{
					View rootView = viewHolder.itemView;
					TextView stockCodeTextView = (TextView) rootView.findViewById(R.id.market_stock_code_textView);
					ImageView arrowImageView = (ImageView) rootView.findViewById(R.id.market_stock_status_arrow_imageView);
					TextView stockValueTextView = (TextView) rootView.findViewById(R.id.market_stock_status_textView);
					TextView stockRatioTextView = (TextView) rootView.findViewById(R.id.market_stock_pernc_textView);

					String desc = item.desc;
					String last = item.last;
					String pernc = item.pernc;
					String pernc_number = item.pernc_number;

				// pernc_number must be non-null and use a dot as its decimal separator, or
				// BigDecimal throws; fetchMarketInfo produces that form, e.g. "-1,25" becomes
				// "-1.25", which is below zero and picks the down arrow.
				BigDecimal pernc_bd = new BigDecimal(pernc_number);

				// compareTo ignores scale, so "0.00" counts as zero and gets the equal arrow.
				if (pernc_bd.compareTo(BigDecimal.ZERO) < 0) {
					arrowImageView.setBackgroundResource(R.drawable.dip_dn);
				} else if (pernc_bd.compareTo(BigDecimal.ZERO) > 0) {
					arrowImageView.setBackgroundResource(R.drawable.dip_up);
				} else if (pernc_bd.compareTo(BigDecimal.ZERO) == 0) {
					arrowImageView.setBackgroundResource(R.drawable.dip_equ);
				}

					// Null or blank text is shown as "-", and other text is shown trimmed.
					if (desc == null || "".equals(desc.trim())) {
						stockCodeTextView.setText("-");
					} else {
						stockCodeTextView.setText(desc.trim());
					}
					if (last == null || "".equals(last.trim())) {
						stockValueTextView.setText("-");
					} else {
						stockValueTextView.setText(last.trim());
					}
					if (pernc == null || "".equals(pernc.trim())) {
						// Produces "(% -)" when there is no percent, and "(% 1,25)" for a pernc of
						// "1,25".
						stockRatioTextView.setText("(% " + String.format("%1$s)", ("-")));
					} else {
						stockRatioTextView.setText("(% " + String.format("%1$s)", pernc.trim()));
					}
				}
		}
	}

	@Override
	public void onItemClick(View view, int position, int rowType, int reservedType) {
		super.onItemClick(view, position, rowType, reservedType);

		// The position indexes the adapter's items list, which is the stockOutput list that
		// showStockList assigned.
		BaseRecyclerViewAdapter itemData = ((BaseRecyclerViewAdapter) recyclerView.getAdapter());

		// The detail page gets its row and period through static fields, so they must be set
		// before the navigation call.
		MarketDetailActivity.dataOutput = (MarketStockValuesDataOutput) itemData.items.get(position);
		MarketDetailActivity.MarketDetailState.period = "-1";
		AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(MarketActivity.this));
		navigator.launchServiceOrNavigate("cs//market/detail", null, false);
	}

	@Override
	public void onBundleReady( Bundle data) {
		logonRequired = false;
	}

	@Override
	public void onLayoutReady(Bundle layoutData) {
		// The tag "BUY_SELL" is both the key in headerButtons and the value that
		// onHeaderButtonClicked matches.
		HeaderButton buyAndSellStockButton = new HeaderButton();
		String buttonTitle = getResources().getString(R.string.market_buy_and_sell_stock_detail_page_title);
		buyAndSellStockButton.tag = "BUY_SELL";
		buyAndSellStockButton.title = buttonTitle;
		headerButtons.put("BUY_SELL", buyAndSellStockButton);

		super.onLayoutReady(layoutData);
	}

	@Override
	protected void onHeaderButtonClicked(String tag) {
		super.onHeaderButtonClicked(tag);
		if ("BUY_SELL".equals(tag)) {
			// In dashboard mode the button opens the transaction hub for investments, marked as
			// coming from the market info page; otherwise it navigates to the investment hub using
			// the last selected login mode.
			if (dashboardMode) {
				final TransactionHubViewInitializationParameters viewParams = new TransactionHubViewInitializationParameters();
				viewParams.hubType = TransactionsHubActivity.HubType.TransactionsHubTypeInvestments;
				viewParams.parentHubItemKey = 24;
				viewParams.customPageTitle = getResources().getString(R.string.transactionhub_pagetitle);
				viewParams.fromMarketInfoPage = true;

				AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
				navigator.navigateToPage("cs//transactionhubview", viewParams, null, NavigationTarget.findRequestCode("cs//transactionhubview"));
			} else {
				NavigationUtils.navigate("cs//investment/hub", this, LoginLauncher.LoginOpenMode.LAST_SELECTED,
						NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
			}
		}
	}

	@Override
	protected boolean hasCustomerData() {
		// Stays false until handleInitType sees a DASHBOARD initialization type.
		return dashboardMode;
	}

	/**
	 * If trackingParams or its initializationType is null, neither branch runs and the list is not
	 * updated.
	 */
	private void handleInitType(MarketStockValuesMobileOutput output) {
		if (trackingParams != null && trackingParams.initializationType != null) {
			if (trackingParams.initializationType == MarketTrackingInitializationParameters.MarketTrackingInitializationType.DASHBOARD) {
				dashboardMode = true;
				fetchMarketInfo();
			} else {
				showStockList();
				// Outside dashboard mode the detail page gets the stock output as is; in dashboard
				// mode fetchMarketInfo hands it over after merging in the market info.
				MarketDetailActivity.mobileOutput = output;
			}
		}
	}

	/**
	 * Runs without a progress indicator and with no error callback, so on failure the list is not
	 * refreshed by this call.
	 */
	private void fetchMarketInfo() {
		ServiceLauncher launcher = new ServiceLauncher(new WeakReference(this));
		launcher.showProgress = false;
		launcher.launch(null, new MarketInfoRequest(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean result) {
				infoOutput = (MarketInfoMobileOutput) result;

				// Copy the ticker values of the market info modules into the stock list
				if (infoOutput != null && stockOutput != null) {
					// These empty placeholders are replaced only when a module name matches
					// exactly; if a name repeats, the last match wins.
					MarketFlasherMobileDataOutput bist100 = new MarketFlasherMobileDataOutput();
					MarketFlasherMobileDataOutput usdtry = new MarketFlasherMobileDataOutput();
					MarketFlasherMobileDataOutput euro = new MarketFlasherMobileDataOutput();
					MarketFlasherMobileDataOutput gbp = new MarketFlasherMobileDataOutput();
					MarketFlasherMobileDataOutput eurousd = new MarketFlasherMobileDataOutput();

					for (int i = 0; i < infoOutput.modules.size(); i++) {
						if (infoOutput.modules.get(i).name.equals("BIST 100")) {
							bist100 = infoOutput.modules.get(i);

						} else if (infoOutput.modules.get(i).name.equals("USD / TL")) {
							usdtry = infoOutput.modules.get(i);

						} else if (infoOutput.modules.get(i).name.equals("EUR / TL")) {
							euro = infoOutput.modules.get(i);

						} else if (infoOutput.modules.get(i).name.equals("GBP / TL")) {
							gbp = infoOutput.modules.get(i);

						} else if (infoOutput.modules.get(i).name.equals("EUR / USD")) {
							eurousd = infoOutput.modules.get(i);
						}
					}

					// Row names differ from module names: "USD" takes "USD / TL", "EURO" takes
					// "EUR / TL", and "EURO / USD" takes "EUR / USD".
					for (int i = 0; i < stockOutput.marketList.size(); i++) {
						// Rows without a name cannot be matched and keep their values.
						if (stockOutput.marketList.get(i).desc == null) continue;

						if (stockOutput.marketList.get(i).desc.equals("BIST 100")) {
							stockOutput.marketList.get(i).last = bist100.value;
							// For example, a changePercent of "% -1,25" loses "%" and the spaces
							// to give "-1,25", which is kept for display, and pernc_number gets
							// "-1.25" for parsing in bindData.
							String pernc = bist100.changePercent.replace("%", "").replaceAll(" ", "");
							stockOutput.marketList.get(i).pernc = pernc.trim();
							stockOutput.marketList.get(i).pernc_number = pernc.replace(",", ".");

						} else if (stockOutput.marketList.get(i).desc.equals("USD")) {
							stockOutput.marketList.get(i).last = usdtry.value;
							String pernc = usdtry.changePercent.replace("%", "").replaceAll(" ", "");
							stockOutput.marketList.get(i).pernc = pernc.trim();
							stockOutput.marketList.get(i).pernc_number = pernc.replace(",", ".");

						} else if (stockOutput.marketList.get(i).desc.equals("EURO")) {
							stockOutput.marketList.get(i).last = euro.value;
							String pernc = euro.changePercent.replace("%", "").replaceAll(" ", "");
							stockOutput.marketList.get(i).pernc = pernc.trim();
							stockOutput.marketList.get(i).pernc_number = pernc.replace(",", ".");

						} else if (stockOutput.marketList.get(i).desc.equals("GBP")) {
							stockOutput.marketList.get(i).last = gbp.value;
							String pernc = gbp.changePercent.replace("%", "").replaceAll(" ", "");
							stockOutput.marketList.get(i).pernc = pernc.trim();
							stockOutput.marketList.get(i).pernc_number = pernc.replace(",", ".");

						} else if (stockOutput.marketList.get(i).desc.equals("EURO / USD")) {
							stockOutput.marketList.get(i).last = eurousd.value;
							String pernc = eurousd.changePercent.replace("%", "").replaceAll(" ", "");
							stockOutput.marketList.get(i).pernc = pernc.trim();
							stockOutput.marketList.get(i).pernc_number = pernc.replace(",", ".");
						}
					}
				}

				// This runs even when infoOutput or stockOutput is null; showStockList checks the
				// output and shows the error dialog if it is unusable.
				MarketDetailActivity.mobileOutput = stockOutput;
				showStockList();
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Used for the first load and for pull-to-refresh; in dashboard mode each success also
	 * triggers a new market-info request through handleInitType.
	 */
	private void fetchStockValues() {
		MarketStockValuesRequest request = new MarketStockValuesRequest();
		ServiceLauncher launcher = new ServiceLauncher(new WeakReference(MarketActivity.this));
		launcher.showProgress = false;
		launcher.launch(null, request, new ServiceLauncher.SuccessCallback() {
			public void onSuccess(BaseOutputBean result) {

				// The spinner is stopped and re-enabled on both success and error, so another pull
				// can start.
				if (swipeRefresh != null) {
					swipeRefresh.setRefreshing(false);
					swipeRefresh.setEnabled(true);
				}

				stockOutput = (MarketStockValuesMobileOutput) result;
				handleInitType(stockOutput);

				// The timestamp is updated only after a successful fetch, so after an error the
				// footer keeps the previous time.
				String dateTime = "dd/MM HH:mm";
				SimpleDateFormat dateFormat = new SimpleDateFormat(dateTime, Locale.ENGLISH);
				Date date = new Date();
				stockUpdateText.setText(String.format(getResources().getString(R.string.market_stock_footer_title_py_placeholder), dateFormat.format(date)));
			}
		}, new ServiceLauncher.ErrorCallback() {
			@Override
			public void onError(ErrorOutput error) {
				if (swipeRefresh != null) {
					swipeRefresh.setRefreshing(false);
					swipeRefresh.setEnabled(true);
				}
			}
		}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * items and filteredItems both point to the same marketList, and the double cast only gets
	 * past the generic type check.
	 */
	private void showStockList() {
		if (isOutputValid(stockOutput)) {
			this.recyclerView.setVisibility(View.VISIBLE);
			((BaseRecyclerViewAdapter) recyclerView.getAdapter()).items = (ArrayList<Object>) (ArrayList) stockOutput.marketList;
			((BaseRecyclerViewAdapter) recyclerView.getAdapter()).filteredItems = (ArrayList<Object>) (ArrayList) this.stockOutput.marketList;
			this.recyclerView.getAdapter().notifyDataSetChanged();
		} else {
			// Invalid data closes the page through the common error dialog instead of showing an
			// empty list.
			showErrorDialog(createCommonErrorOutput(), BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
		}
	}

	/**
	 * Valid means a non-null, non-empty list with no null entries; for example, three rows with
	 * one null gives false.
	 */
	private static boolean isOutputValid(final MarketStockValuesMobileOutput output) {
		if (output == null || output.marketList == null || output.marketList.size() <= 0)
			return false;
		for (int i = 0, len = output.marketList.size(); i < len; i++) {
			if (output.marketList.get(i) == null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Every row type uses the same layout and the same view holder.
	 */
	private final class MarketRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate
	{
		@Override
		public int getItemLayoutId(int rowType) {
			return R.layout.row_type_market_group_list_invoice;
		}

		@Override
		public BaseRecyclerViewAdapter.ViewHolder createHolderAt(View retView, BaseRecyclerViewAdapter.AdapterDelegate delegate, int rowType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
			return new MarketStockViewHolder(retView, delegate, listener);
		}
	}
}
