/*
 * Shows the details of one stock order for an investment account and lets the user cancel or edit
 * it. applySavedData copies the order, the account and the closing-price flag from the page
 * parameters into fields. createContentView reads those fields without null checks, so it needs
 * applySavedData to have run first; it fills an identity header, a detail list of eight rows and
 * two buttons. Cancel calls a confirmation service and, on success, opens the transaction confirm
 * page; edit launches an entry service by path with the same page parameters.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq;

import app.core.StocksOrdersCancelOrderConfirmNsdqMobileOutputSpec;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.StockOrderDetailPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.IdentityHeaderView.IdentityHeaderBean;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.stockorder.nsdq.StockOrdersCancelOrderConfirmNsdqMobileInput;
import com.solrotro.pfm.input.investments.stockorder.nsdq.StockOrdersCorrectEntryNsdqMobileInput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileOutput;
import com.solrotro.pfm.output.investments.stockorder.nsdq.StocksOrdersCancelOrderConfirmNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stockorder.nsdq.StocksOrdersNsdqMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AnalyticsTracker;
import app.core.IntValued;
import app.core.NumberFormatter;
import app.core.RowTypeConstants;
import app.core.AccountDetailNavigator;

public class StockOrderDetailNsdqActivity extends BaseTransactionActivity {

	/**
	 * These three fields are null or false until applySavedData runs, and both click listeners
	 * read them later.
	 */
	InvestmentAccountsNwMobileOutput investmentAccount = null;
	StocksOrdersNsdqMobileOutput stockOrderNsdqItem = null;
	/**
	 * Decides whether the price row shows the last price alone or the bid and ask pair.
	 */
	boolean closingPriceFlag = false;

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeStockOrdersTransactionNasdaq;
	}

	@Override
	public final void applySavedData(BaseOutputBean rawOutputData,
			BaseOutputBean initInputData) {
		// All three values come from one parameters object; the cast throws ClassCastException if
		// the page was opened with a different initialization type.
		stockOrderNsdqItem = ((StockOrderDetailPageInitializationParameters) initInputData).stockOrderNsdqItem;
		closingPriceFlag = ((StockOrderDetailPageInitializationParameters) initInputData).kapanisFiyatFlag;
		investmentAccount = ((StockOrderDetailPageInitializationParameters) initInputData).investmentAccount;
	}

	/**
	 * Holds the inflated root so child views can be looked up from it, and createContentView
	 * returns it as the page content.
	 */
	private ViewGroup contentView58;

	@Override
	public final View createContentView() {
		contentView58 = (ViewGroup) LayoutInflater.from(this).inflate(
				R.layout.activity_content_stock_order_detail_nw, null);
		IdentityHeaderView identityHeader = (IdentityHeaderView) contentView58
				.findViewById(R.id.stockOrderIdentityHeader);

		// The header gets two rows: the first pairs unit and account numbers with the formatted
		// balance, and the second carries the name line built below.
		ArrayList<IdentityHeaderBean> identityBeanList = new ArrayList<IdentityHeaderBean>();
		String firstField = investmentAccount.unitNum + " - "
				+ investmentAccount.accountNum;
		// The pattern groups thousands and keeps two fixed decimals, and the text " TL" is
		// appended after the number.
		String lastField = NumberFormatter.format(
				investmentAccount.availableBalanceAmount, "###,###,###,###,##0.00")
				+ " TL";
		// Header line: nickname or unit name, followed by the stock account number when present
		String upperField = "";
		// The branches are tried in this order: nickname with stock account, nickname alone, unit
		// name with stock account, unit name alone. A nickname always wins over the unit name, and
		// if neither is non-empty upperField stays "". Emptiness is tested before trim, so a
		// nickname such as "Main " with stockAcntNum 42 gives "Main - 42".
		if (null != investmentAccount.nickNameText
				&& !"".equals(investmentAccount.nickNameText)
				&& null != investmentAccount.stockAcntNum
				&& !"".equals(investmentAccount.stockAcntNum.toString())) {
			upperField = investmentAccount.nickNameText.trim() + " - "
					+ investmentAccount.stockAcntNum.toString();
		} else if (null != investmentAccount.nickNameText
				&& !"".equals(investmentAccount.nickNameText)
				&& (null == investmentAccount.stockAcntNum || "".equals(investmentAccount.stockAcntNum
						.toString()))) {
			upperField = investmentAccount.nickNameText.trim();
		} else if ((null == investmentAccount.nickNameText || "".equals(investmentAccount.nickNameText))
				&& null != investmentAccount.unitName
				&& !"".equals(investmentAccount.unitName)
				&& null != investmentAccount.stockAcntNum
				&& !"".equals(investmentAccount.stockAcntNum.toString())) {
			upperField = investmentAccount.unitName.trim() + " - "
					+ investmentAccount.stockAcntNum.toString();
		} else if ((null == investmentAccount.nickNameText || "".equals(investmentAccount.nickNameText))
				&& null != investmentAccount.unitName
				&& !"".equals(investmentAccount.unitName)
				&& (null == investmentAccount.stockAcntNum || "".equals(investmentAccount.stockAcntNum
						.toString()))) {
			upperField = investmentAccount.unitName.trim();
		}
		IdentityHeaderBean bean1 = identityHeader.new IdentityHeaderBean(
				firstField, lastField);
		IdentityHeaderBean bean2 = identityHeader.new IdentityHeaderBean(
				upperField);
		identityBeanList.add(bean1);
		identityBeanList.add(bean2);
		identityHeader.populateRows(identityBeanList);

		Button buttonCancel = (Button) contentView58
				.findViewById(R.id.stock_order_cancel_btn);
		Button buttonEdit = (Button) contentView58
				.findViewById(R.id.stock_order_edit_btn);
		// Long-click is turned off on both buttons, so only a normal tap triggers them.
		buttonCancel.setLongClickable(false);
		buttonEdit.setLongClickable(false);

		// Visibility follows the order's own flags. Listeners are still attached below, but a view
		// set to GONE is not shown and gets no taps.
		if (!stockOrderNsdqItem.orderCancelAllowed) {
			buttonCancel.setVisibility(View.GONE);
		}
		if (!stockOrderNsdqItem.orderEditAllowed) {
			buttonEdit.setVisibility(View.GONE);
		}

		buttonCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// If the order is missing, the screen just closes instead of calling a service.
				if (null != stockOrderNsdqItem) {
					StockOrdersCancelOrderConfirmNsdqMobileInput inputBean=new StockOrdersCancelOrderConfirmNsdqMobileInput();
					// The request carries only the itemValue of the account and of the order, not
					// the whole output objects.
					inputBean.investmentAccount=investmentAccount.itemValue;
					inputBean.stocksOrdersOutput=stockOrderNsdqItem.itemValue;
					AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(
							new WeakReference<>(StockOrderDetailNsdqActivity.this));
					// On success the result is cast to the cancel-confirm output type and handed
					// to the confirm page; errors use the transaction-confirm handling mode.
					transactionLauncher.launch(inputBean, new StocksOrdersCancelOrderConfirmNsdqMobileOutputSpec(), new ServiceLauncher.SuccessCallback() {
								@Override
								public final void onSuccess(BaseOutputBean outputData) {
									StocksOrdersCancelOrderConfirmNsdqMobileOutput stockAccountListOutput = (StocksOrdersCancelOrderConfirmNsdqMobileOutput) outputData;
									new AccountDetailNavigator(
											new WeakReference<>(StockOrderDetailNsdqActivity.this))
											.openTransactionConfirm(
													RowTypeConstants.investmentStocksOrderCancelNsdq,
													stockAccountListOutput);
									// The analytics screen name is set to the cancel confirmation
									// page title after that page has been opened.
									AnalyticsTracker.lastTrackedScreen = StockOrderDetailNsdqActivity.this.getResources().getString(R.string.STOCK_ORDERS_CANCEL_CONFIRMATION_PAGE_TITLE);
								}
							}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
				} else {
					StockOrderDetailNsdqActivity.this.finish();
				}
			}
		});

		buttonEdit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (null != stockOrderNsdqItem) {
					StockOrdersCorrectEntryNsdqMobileInput inputBean=new StockOrdersCorrectEntryNsdqMobileInput();
					inputBean.investmentAccount=investmentAccount.itemValue;
					inputBean.stocksOrdersOutput=stockOrderNsdqItem.itemValue;
					// The edit flow receives the same order, account and flag that opened this
					// page.
					StockOrderDetailPageInitializationParameters stockOrderDetailPageInitializationParameters=new StockOrderDetailPageInitializationParameters(stockOrderNsdqItem, investmentAccount, closingPriceFlag);
					// The edit entry service is addressed by a fixed path string rather than by an
					// output spec, unlike the cancel path.
					new AccountDetailNavigator(new WeakReference<>(StockOrderDetailNsdqActivity.this))
						.launchServiceAndFinish("cs//invst/stockorders/edit/entrynsdq",inputBean, stockOrderDetailPageInitializationParameters);
				} else {
					StockOrderDetailNsdqActivity.this.finish();
				}
			}
		});

		PrefilledLabelListView detailView = (PrefilledLabelListView) contentView58
				.findViewById(R.id.detailView);

		// Rows are collected here and handed to the detail view in one call at the end.
		ArrayList<ComboItem> stocksOrdersList = new ArrayList<ComboItem>();

		ComboItem stockKeyItem = new ComboItem();
		stockKeyItem.displayName = this.getResources().getString(
				R.string.STOCK_ORDERS_NSDQ_ORDER_STOCK_CODE);
		stockKeyItem.displayValue = stockOrderNsdqItem.stockCode;
		
		ComboItem finalOrderItem = new ComboItem();
		finalOrderItem.displayName = getResources().getString(
				R.string.STOCK_ORDERS_NSDQ_PROC_TYPE_DISPLAY_NAME);
		finalOrderItem.displayValue = stockOrderNsdqItem.processTypeDisplayValue;

		ComboItem orderTypeItem = new ComboItem();
		orderTypeItem.displayName = getResources().getString(
				R.string.STOCK_ORDERS_NSDQ_ORDER_TYPE_DISPLAY_NAME);
		orderTypeItem.displayValue = stockOrderNsdqItem.orderTypeDisplayValue;

		ComboItem orderPriceItem = new ComboItem();
		orderPriceItem.displayName = getResources().getString(
				R.string.STOCK_ORDER_NSDQ_STOCK_PRICE_AMOUNT_DISPLAY_NAME);
		// The price text from the server is joined with the order quantity, which uses the integer
		// pattern with no decimals.
		orderPriceItem.displayValue = stockOrderNsdqItem.orderPriceDisplayValue + " / " + NumberFormatter.format(stockOrderNsdqItem.procCount, "###,###,###,###,##0");

		ComboItem procDateTimeItem = new ComboItem();
		procDateTimeItem.displayName = getResources().getString(
				R.string.STOCK_ORDER_NSDQ_STOCK_TRANSACTION_DATE_DISPLAY_NAME);
		procDateTimeItem.displayValue = stockOrderNsdqItem.procDateDisplayValue
				+ " "
				+ stockOrderNsdqItem.procTimeDisplayValue;

		ComboItem priceItem = new ComboItem();
		// When the flag is true the row shows the last price with three decimals; otherwise it
		// shows "bid / ask TL", both with three decimals.
		if (closingPriceFlag) {
			priceItem.displayName = getResources().getString(
					R.string.STOCK_ORDER_NSDQ_CLOSING_PRICE_DISPLAY_NAME);
			priceItem.displayValue = NumberFormatter.format(stockOrderNsdqItem.lastPrice, "###,###,###,###,##0.000") + " TL";
		} else {
			priceItem.displayName = getResources().getString(
					R.string.STOCK_ORDER_NSDQ_PRICE_DISPLAY_NAME);
			priceItem.displayValue = NumberFormatter.format(stockOrderNsdqItem.bidPrice, "###,###,###,###,##0.000") + " / " + NumberFormatter.format(stockOrderNsdqItem.askPrice, "###,###,###,###,##0.000") + " TL";
		}
	
		ComboItem seanceItem = new ComboItem();
		seanceItem.displayName = getResources().getString(
				R.string.STOCK_ORDER_NSDQ_SEANCE_DISPLAY_NAME);
		// When isHEextention is set, a server-provided text replaces the counts. Otherwise the row
		// reads as seance count and remaining seance count, each followed by the unit label and
		// separated by " / ".
		if (stockOrderNsdqItem.isHEextention) {
			seanceItem.displayValue = stockOrderNsdqItem.remainingSeansValueForHEextention;
		} else {
			seanceItem.displayValue = NumberFormatter.format(stockOrderNsdqItem.seanceCount,
							"###,###,###,###,##0")
							+ " "
							+ getResources().getString(R.string.COMBO_ITEM_UNIT_NAME)
							+ " / "
							+ NumberFormatter.format(stockOrderNsdqItem.remSeanceCount,
							"###,###,###,###,##0")
							+ " "
							+ getResources().getString(R.string.COMBO_ITEM_UNIT_NAME);
		}
		
		// Status text color chosen by the order's status color code
		int valueTextColor;
		// Codes 0 to 3 map to four fixed opaque ARGB colors, and any other code falls back to a
		// dark default. statusInfo must be non-null here.
		if(stockOrderNsdqItem.statusInfo.statusTextColorCode == 0) {
			valueTextColor = 0xFF929292;
		} else if (stockOrderNsdqItem.statusInfo.statusTextColorCode == 1) {
			valueTextColor = 0xFF5BAC25;
		} else if (stockOrderNsdqItem.statusInfo.statusTextColorCode == 2) {
			valueTextColor = 0xFFE79218;
		} else if (stockOrderNsdqItem.statusInfo.statusTextColorCode == 3) {
			valueTextColor = 0xFFCC0000;
		} else {
			valueTextColor = 0xFF212121;
		}
		ComboItem statusItem = new ComboItem();
		statusItem.displayName = getResources().getString(
				R.string.STOCK_ORDERS_NSDQ_STATUS_DISPLAY_NAME);
		statusItem.displayValue = stockOrderNsdqItem.statusDisplayValue;
		// Only the status row gets a custom value color; the other rows keep the list's default.
		statusItem.valueTextColor = valueTextColor;

		// The rows are appended in display order, so reordering these lines reorders the detail
		// list.
		stocksOrdersList.add(stockKeyItem);
		stocksOrdersList.add(finalOrderItem);
		stocksOrdersList.add(orderTypeItem);
		stocksOrdersList.add(orderPriceItem);
		stocksOrdersList.add(procDateTimeItem);
		stocksOrdersList.add(priceItem);
		stocksOrdersList.add(seanceItem);
		stocksOrdersList.add(statusItem);
		
		detailView.addItems(stocksOrdersList);
		return contentView58;
	}

	/**
	 * The base submit button stays hidden because this page acts only through its own cancel and
	 * edit buttons.
	 */
	@Override
	protected final boolean isSubmitButtonHidden() {
		return true;
	}
}
