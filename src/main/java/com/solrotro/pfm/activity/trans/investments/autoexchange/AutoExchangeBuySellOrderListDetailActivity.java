/*
 * Shows one automatic currency buy/sell order as a single list of label/value rows, with a footer
 * for updating or cancelling the order. applySavedData stores the order, and both hasTabLayout and
 * createContentView read that stored field, so it must be applied before either is called.
 * createContentView turns order fields into DetailRow objects and passes them through a
 * BaseRecyclerViewAdapter wrapped in a one-section SectionedAdapter. DetailViewHolderFactory then
 * binds each row's label and first value into a detail layout. Some rows and both footer buttons
 * appear only for certain account, status, currency or user-type values.
 */
package com.solrotro.pfm.activity.trans.investments.autoexchange;

import app.core.SessionManager;
import app.core.IntValued;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.investments.autoexchange.AutoExchangeCancelOrderConfirmMobileInput;
import com.solrotro.input.investments.autoexchange.AutoExchangeUpdateOrderEntryMobileInput;
import com.solrotro.output.investments.autoexchange.AutoExchangeBuySellOrderListItemOutput;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.SectionedAdapter;
import app.core.NumberFormatter;
import app.core.AccountDetailNavigator;

public class AutoExchangeBuySellOrderListDetailActivity extends BaseAppStepActivity {

	/**
	 * The order being shown, set only by applySavedData; it stays null until that call.
	 */
	private AutoExchangeBuySellOrderListItemOutput listItemOutput;
	/**
	 * Rows are appended in display order by createContentView and are never cleared, so each
	 * further call to it would add another full set.
	 */
	private List<DetailRow> detailRows = new ArrayList<DetailRow>();

	@Override
	public final void applySavedData(BaseOutputBean o, BaseOutputBean enrichedInfo) {
		// The saved output is cast directly, so it must be an
		// AutoExchangeBuySellOrderListItemOutput or this throws ClassCastException.
		listItemOutput = (AutoExchangeBuySellOrderListItemOutput) o;
	}

	@Override
	public final boolean hasTabLayout() {
		// Whether tabs show depends on the order data, not on this screen.
		return listItemOutput.isTabBarEnabled;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_AUTO_EXCHANGE_ORDER_DETAIL;
	}

	@Override
	public final View createContentView() {

		AutoExchangeBuySellOrderListItemOutput orderListItem = listItemOutput;

		View contentView = View.inflate(this,
				R.layout.recyclerview_list_activity, null);

		// Detail row 1, Para Birimi İşlemi
		DetailRow rowItem1 = new DetailRow();
		// Joins the currency code and the buy/sell explanation with " / ", for example "USD /
		// Alış".
		String row1Value = orderListItem.currencyCode + " / " + orderListItem.buySellCodeExpl;
		rowItem1.values.add(row1Value);
		rowItem1.label = getResources().getString(
				R.string.auto_exchange_curr_process);
		detailRows.add(rowItem1);

		// Detail row 2, Başlangıç Tarihi
		DetailRow rowItem2 = new DetailRow();
		String row2Value = orderListItem.orderBeginDate;
		rowItem2.values.add(row2Value);
		rowItem2.label = getResources().getString(
				R.string.auto_exchange_order_begin_date);
		detailRows.add(rowItem2);

		// Detail row 3, Bitiş Tarihi
		DetailRow rowItem3 = new DetailRow();
		String row3Value = orderListItem.orderEndDate;
		rowItem3.values.add(row3Value);
		rowItem3.label = getResources().getString(
				R.string.auto_exchange_order_end_date);
		detailRows.add(rowItem3);
		
		// Detail row 4, Hedef Kur
		DetailRow rowItem4 = new DetailRow();
		// The pattern groups thousands and keeps four decimal places, as exchange rates need.
		String row4Value = NumberFormatter.format(orderListItem.targetRate, "###,###,###,###,##0.0000");
		rowItem4.values.add(row4Value);
		rowItem4.label = getResources().getString(
				R.string.auto_exchange_target_rate);
		detailRows.add(rowItem4);
		
		// Detail row 5, Vadesiz Borçlandırılacak Hesap
		DetailRow rowItem5 = new DetailRow();
		// The account rows are written as unit number, " - ", then account number.
		String row5Value = orderListItem.debitUnitNum.toString() + " - " 
				+ orderListItem.debitAccountNum.toString();
		rowItem5.values.add(row5Value);
		// A saving unit number of 0 means there is no time-deposit account, so the "without
		// saving" label variants are used; buySellCode "A" picks the buy wording and any other
		// code picks the sell wording.
		if (orderListItem.debitSavingUnitNum.intValue() == 0) {
			// 0 ise vadeli hesap yok
			if (orderListItem.buySellCode.equals("A")) {
				rowItem5.label = getResources().getString(
						R.string.auto_exchange_buy_debit_account_without_saving);
			} else {
				rowItem5.label = getResources().getString(
						R.string.auto_exchange_sell_debit_account_without_saving);
			}
		} else {
			if (orderListItem.buySellCode.equals("A")) {
				rowItem5.label = getResources().getString(
						R.string.auto_exchange_buy_debit_account);
			} else {
				rowItem5.label = getResources().getString(
						R.string.auto_exchange_sell_debit_account);
			}
		}
		detailRows.add(rowItem5);
		
		// Detail row 6, Vadeli Borçlandırılacak Hesap
		if (orderListItem.debitSavingUnitNum.intValue() > 0) {
			DetailRow rowItem6 = new DetailRow();
			String row6Value = orderListItem.debitSavingUnitNum.toString() + " - " 
					+ orderListItem.debitSavingAccNum.toString();
			rowItem6.values.add(row6Value);
			if (orderListItem.buySellCode.equals("A")) {
				rowItem6.label = getResources().getString(
						R.string.auto_exchange_buy_debit_saving_account);
			} else {
				rowItem6.label = getResources().getString(
						R.string.auto_exchange_sell_debit_saving_account);
			}
			detailRows.add(rowItem6);
		}
		
		// Detail row 7, Alacaklandırılacak Hesap
		DetailRow rowItem7 = new DetailRow();
		String row7Value = orderListItem.creditUnitNum.toString() + " - " 
				+ orderListItem.creditAccountNum.toString();
		rowItem7.values.add(row7Value);
		rowItem7.label = getResources().getString(
				R.string.auto_exchange_credit_account);
		detailRows.add(rowItem7);
		
		// The code is trimmed before the check, so padded values such as "TL " still count as TL.
		// Both branches build the same amount text and differ only in their label.
		if (orderListItem.originalCurrCode.trim().equals("TL")) {
			// Detail row 8, Alış/Satış Tutarı (TL)
			DetailRow rowItem8 = new DetailRow();
			String row8Value = NumberFormatter.format(orderListItem.originalAmount, "###,###,###,###,##0.00") + " " + orderListItem.originalCurrCode;
			rowItem8.values.add(row8Value);
			rowItem8.label = getResources().getString(
					R.string.buy_sell_amount_type_tl);
			detailRows.add(rowItem8);
		}
		else {
			// Detail row 8, Döviz Tutarı
			DetailRow rowItem8 = new DetailRow();
			String row8Value = NumberFormatter.format(orderListItem.originalAmount, "###,###,###,###,##0.00") + " " + orderListItem.originalCurrCode;
			rowItem8.values.add(row8Value);
			rowItem8.label = getResources().getString(
					R.string.auto_exchange_currency_amount);
			detailRows.add(rowItem8);
		}

		// Detail row 9, Durum
		DetailRow rowItem9 = new DetailRow();
		String row9Value = orderListItem.statusCodeExpl;
		rowItem9.values.add(row9Value);
		rowItem9.label = getResources().getString(
				R.string.auto_exchange_status);
		detailRows.add(rowItem9);
		
		// The realised amount appears only for status "K", and it uses the original currency code
		// as its suffix.
		if (orderListItem.statusCode.equals("K")) {
			// Gerçekleşen Tutar
			DetailRow rowItem10 = new DetailRow();
			String row10Value = NumberFormatter.format(orderListItem.realisedAmount, "###,###,###,###,##0.00") + " " + orderListItem.originalCurrCode;
			rowItem10.values.add(row10Value);
			rowItem10.label = getResources().getString(
					R.string.auto_exchange_realised_amount);
			detailRows.add(rowItem10);
		}
		
		// Rows 11 and 12 are added only for corporate users, based on the current session, not on
		// the order.
		if (SessionManager.getInstance().currentUserInfo.corporate) {
			// Detail row 11, createdUserName
			DetailRow rowItem11 = new DetailRow();
			String row11Value = orderListItem.createdUserName.trim();
			rowItem11.values.add(row11Value);
			rowItem11.label = getResources().getString(
					R.string.auto_exchange_created_user_name);
			detailRows.add(rowItem11);

			// Detail row 12, createdCustomerNum
			DetailRow rowItem12 = new DetailRow();
			String row12Value = orderListItem.createdUserNum;
			rowItem12.values.add(row12Value);
			rowItem12.label = getResources().getString(
					R.string.auto_exchange_created_customer_num);
			detailRows.add(rowItem12);
		}
		
		// The rows go through ListContainerModel, and its list is copied into detailItems, which
		// the adapter receives.
		ArrayList detailItems = new ArrayList<>();
		detailItems.addAll(new BaseRecyclerViewAdapter.ListContainerModel(false, "", detailRows, "", "").list);

		List<SectionedAdapter.SectionHeader> sectionList = new ArrayList<SectionedAdapter.SectionHeader>();
		// A single header at position 0 with an empty title puts every row in one untitled
		// section.
		sectionList.add(new SectionedAdapter.SectionHeader(0, ""));

		RecyclerView recyclerView = (RecyclerView) AppConnectInternal.findViewById(contentView, R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		DetailViewHolderFactory rowTypeDetailFactory = new DetailViewHolderFactory();
		
		// Add custom footer view
		LinearLayout footerView = (LinearLayout) LayoutInflater.from(recyclerView.getContext())
				.inflate(R.layout.custom_auto_exchange_order_detail_footer_buttons, recyclerView, false);
		final PrefilledSimpleView subStatusView_ = (PrefilledSimpleView)footerView.findViewById(R.id.subStatusSimpleView);
		final GBButton updateButton = (GBButton)footerView.findViewById(R.id.updateButton);
		final GBButton cancelButton = (GBButton)footerView.findViewById(R.id.cancelButton);
		
		// The sub-status message is shown in the footer regardless of status.
		subStatusView_.setValueText(listItemOutput.subStatusInfoMessage);
		
		// "İptal" / "Güncelle"  butonları sadece "B" yaratıldı
		// veya "G" güncelleniyor durumlarında gösterilecek
		if (listItemOutput != null && listItemOutput.statusCode != null) {
			if (!listItemOutput.statusCode.equals("G")
					&& !listItemOutput.statusCode.equals("B")) {
				updateButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
			}
		}
		
		updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // Only itemValue is copied into the request, so it must identify the order for the
                // update entry service.
                AutoExchangeUpdateOrderEntryMobileInput output = new AutoExchangeUpdateOrderEntryMobileInput();
                output.itemValue = listItemOutput.itemValue;
                // The navigator holds this activity through a WeakReference while it launches the
                // update entry service.
                new AccountDetailNavigator(new WeakReference<>(AutoExchangeBuySellOrderListDetailActivity.this))
                        .launchServiceAndFinish("cs//invst/autoexchangeorderupdate/entry", (BaseInputBean) output, (BaseOutputBean) null);
            }
        });

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				AutoExchangeCancelOrderConfirmMobileInput output = new AutoExchangeCancelOrderConfirmMobileInput();
				// The cancel flow gets the same itemValue as the update flow, but goes to the
				// delete confirmation service.
				output.itemValue = listItemOutput.itemValue;
				new AccountDetailNavigator(new WeakReference<>(
						AutoExchangeBuySellOrderListDetailActivity.this))
						.launchServiceAndFinish("cs//invst/autoexchangedelete/confirm", output, null);
			}
		});									

		// The footer reaches the adapter only through these factory fields, and they are set
		// before the factory is handed to the adapter below.
		rowTypeDetailFactory.primaryView = null;
		rowTypeDetailFactory.secondaryView = footerView;
		
		BaseRecyclerViewAdapter detailAdapter = new BaseRecyclerViewAdapter(
				this, rowTypeDetailFactory, detailItems);
		// The array is sized to the section list, so toArray fills it in place instead of
		// allocating a new one.
		SectionedAdapter.SectionHeader[] dummy = new SectionedAdapter.SectionHeader[sectionList
				.size()];
		SectionedAdapter mSectionAdapter = new SectionedAdapter(this,
				R.layout.empty_section_view, R.id.listTextView, detailAdapter);
		mSectionAdapter.setSections(sectionList.toArray(dummy));
		recyclerView.setAdapter(mSectionAdapter);
		// The adapter was just set with all its data, so this refresh only makes sure the list
		// draws the current rows.
		recyclerView.getAdapter().notifyDataSetChanged();

		return contentView;
	}

	/**
	 * One label with its values. This screen adds exactly one value per row, and bindData shows
	 * only values.get(0).
	 */
	final class DetailRow {
		public String label;
		public List<String> values;
		/**
		 * "DETAIL_NORMAL" shows the label. bindData hides the label only for "DETAIL_NO_LABEL",
		 * which no row built here uses.
		 */
		public String type = "DETAIL_NORMAL";

		public DetailRow() {
			// Starts empty, so a row with no value added would make bindData throw
			// IndexOutOfBoundsException.
			values = new ArrayList<String>();
		}
	}

	/**
	 * Builds the holders for the detail rows. Every item uses the same row layout whatever its
	 * view type.
	 */
	public final class DetailViewHolderFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolder(View itemView,
				BaseRecyclerViewAdapter.AdapterDelegate factory,
				BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
			return new DetailViewHolder(itemView, factory, listener);
		}

		@Override
		public final int getItemLayoutId(int itemViewType) {
			// itemViewType is ignored, so each item, including ones from different sections,
			// inflates row_type_detail_layout.
			return R.layout.row_type_detail_layout;
		}

		final class DetailViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
			GBTextView labelText;
			GBTextView valueText;

			public DetailViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate factory,
					BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
				super(view, factory, listener);
				// nameText holds the label and valueText holds the value, matching the ids in
				// row_type_detail_layout.
				labelText = (GBTextView) AppConnectInternal.findViewById(view, R.id.nameText);
				valueText = (GBTextView) AppConnectInternal.findViewById(view, R.id.valueText);
				// Detail rows are read-only, so taps on them do nothing.
				view.setClickable(false);
			}

			@Override
			public final void bindData(Context currentContext, Object item,
					int viewType, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
				// Items that are not DetailRow objects, such as section or footer entries, are
				// skipped and keep whatever the view already shows.
				if (item == null || !(item instanceof DetailRow)) {
					return;
				}
				final DetailRow detailRow = (DetailRow) item;
				labelText.setText(detailRow.label);
				valueText.setText(detailRow.values.get(0));
				// The type is compared by equals, so it must be a non-null string; the default
				// "DETAIL_NORMAL" keeps the label visible.
				if (detailRow.type.equals("DETAIL_NO_LABEL")) {
					labelText.setVisibility(View.GONE);
				}
			}
		}
	}
}
