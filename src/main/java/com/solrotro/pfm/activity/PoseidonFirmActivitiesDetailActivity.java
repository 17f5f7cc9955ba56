/*
 * Shows the detail list for a firm card's transactions, grouped into titled sections.
 * applySavedData stores the restored detail model and custom arguments. It then checks the model's
 * flags in a fixed order (future, paid, matured, pending, account summary) and builds sections
 * from the first flag that is set. It also builds the section headers and hands both to listArgs.
 * createContentView and getContentConfig read the fields stored there, so applySavedData has to
 * run before them. The inner adapter uses the same flags to pick each row's view type and layout
 * and to fill its views.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ListContainerModel;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.RecyclerViewListCustomArgs;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.IdentityHeaderView.IdentityHeaderBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.accountsandproducts.FirmCommonTransactionsMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.FirmPendingProvisionMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.FirmTransactionDetailMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.FirmTransactionsDetailCustomArg;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.ArrayList;
import java.util.List;

import app.core.DateFormatter;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.SectionedAdapter.SectionHeader;

public class PoseidonFirmActivitiesDetailActivity extends SectionedSelectionListActivity {

	//savedData start
	FirmTransactionDetailMobileModelOutput detailModel;
	/**
	 * Holds the packet name, card number and owner shown in the identity header; createContentView
	 * dereferences it, so it must be set first.
	 */
	FirmTransactionsDetailCustomArg customArgs;
	//savedData end
	private IdentityHeaderView identityHeader;
	/**
	 * Rebuilt by applySavedData; each entry pairs a non-empty section's title with the flat list
	 * position of its first item.
	 */
	List<SectionHeader> sectionItems = new ArrayList<SectionHeader>();

	private ViewGroup contentView2;

	@Override
	public final void applySavedData(final BaseOutputBean savedData, final BaseOutputBean customArgsSaved) {
		// Both casts throw ClassCastException if the restored beans are of another type.
		detailModel = (FirmTransactionDetailMobileModelOutput) savedData;
		customArgs = (FirmTransactionsDetailCustomArg) customArgsSaved;

		ArrayList<ListContainerModel> sections = new ArrayList<ListContainerModel>();
		// Only the first set flag in this else-if chain adds sections. If no flag is set, sections
		// stays empty, no header is built and getContentConfig returns null.
		if(detailModel.futureFlag){
			ListContainerModel futureSummarySection = new ListContainerModel(false, "", detailModel.futureTrans.activityList,
					getResources().getString(R.string.firm_future_section), "");
			sections.add(futureSummarySection);
		}else if(detailModel.paidFlag){
			ListContainerModel paidSummarySection = new ListContainerModel(false, "", detailModel.paidTrans.activityList,
					getResources().getString(R.string.firm_last_paid_section), "");
			sections.add(paidSummarySection);
		}else if(detailModel.maturedFlag){
			ListContainerModel matureSummarySection = new ListContainerModel(false, "", detailModel.maturedTrans.activityList,
					getResources().getString(R.string.firm_matured_section), "");
			sections.add(matureSummarySection);
		}else if(detailModel.pendingFlag){
			ListContainerModel pendingSummarySection = new ListContainerModel(false, "", detailModel.openProvision.pendingList,
					getResources().getString(R.string.firm_pending_transactions_section), "");
			sections.add(pendingSummarySection);
		}else if(detailModel.accountSumFlag){
			// Account summary mode is the only one with several sections; their order here (paid,
			// future, non-paid, period info, bonus info) is the display order and drives the
			// header positions below.
			ListContainerModel accountpaid = new ListContainerModel(false, "", detailModel.paidAccountSummary.activityList,
					getResources().getString(R.string.firm_account_summary_paid_section), "");
			sections.add(accountpaid);
			ListContainerModel accountfuture = new ListContainerModel(false, "", detailModel.futureAccountSummary.activityList,
					getResources().getString(R.string.firm_account_summary_future_section), "");
			sections.add(accountfuture);
			ListContainerModel accountnonpaid = new ListContainerModel(false, "", detailModel.nonPaidAccountSummary.activityList,
					getResources().getString(R.string.firm_account_summary_nonPaid_section), "");
			sections.add(accountnonpaid);
			ListContainerModel accountSummaryFirstInfoSection = new ListContainerModel(false, "", detailModel.accountSummaryFirstInfoSection,
					getResources().getString(R.string.firm_card_account_summary_section_period), "");
			sections.add(accountSummaryFirstInfoSection);			
			ListContainerModel accountSummaryBonusInfoSection = new ListContainerModel(false, "", detailModel.accountSummaryBonusInfoSection,
					getResources().getString(R.string.firm_card_account_summary_section_cardBonus), "");
			sections.add(accountSummaryBonusInfoSection);
		}
		// Cleared first so that a second call to applySavedData does not append duplicate headers.
		sectionItems.clear();
		// each non-empty section gets a header at its first item's position in the flat list
		int i = 0;
		for (ListContainerModel sectionModel : sections) {
			// A null or empty section gets no header and does not advance i. With sizes 3, 0 and
			// 2, headers land at positions 0 and 3.
			if(sectionModel.list != null && sectionModel.list.size() > 0){
				SectionHeader section = new SectionHeader(i, sectionModel.sectionHeader);
				sectionItems.add(section);	
				i += sectionModel.list.size();
			}
		}

		// All sections are passed on, including the empty ones that got no header.
		listArgs = new RecyclerViewListCustomArgs(new DetailRowAdapter(), sections);
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeNone;
	}

	@Override
	public final void onPageResume() {
		super.onPageResume();
	}

	@Override
	public final View createContentView() {
		// The layout is inflated with no parent, and its root must be a LinearLayout or the cast
		// throws.
		contentView2 = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_content_poseidon_card_firm_activity_detail, null);

		setupRecyclerView(contentView2);

		identityHeader = (IdentityHeaderView) contentView2.findViewById(R.id.identityheaderview_1);
		ArrayList<IdentityHeaderBean> rows = new ArrayList<IdentityHeaderBean>();
		// Two header rows: the packet name alone, then the formatted card number with the card
		// owner.
		IdentityHeaderBean row0 = identityHeader.new IdentityHeaderBean(customArgs.packetName);
		IdentityHeaderBean row1 = identityHeader.new IdentityHeaderBean(customArgs.formattedCardNum, customArgs.cardOwner);
		rows.add(row0);
		rows.add(row1);
		identityHeader.populateRows(rows);

		return contentView2;
	}


	@Override
	public final EmptyStateModel getContentConfig() {
		// Picks the empty state with the same flag priority as applySavedData, so the message
		// matches the section being shown; stays null when no flag is set.
		EmptyStateModel emptyStateModel = null;
		if (detailModel.futureFlag){
			emptyStateModel = new EmptyStateModel(detailModel.futureTrans.noData, R.string.gen_emptystate_header_future, R.drawable.empty_state_transactions, false);
		}else if(detailModel.paidFlag){
			emptyStateModel = new EmptyStateModel(detailModel.paidTrans.noData, R.string.gen_emptystate_header_paid, R.drawable.empty_state_transactions, false);
		}else if(detailModel.maturedFlag){
			emptyStateModel = new EmptyStateModel(detailModel.maturedTrans.noData, R.string.gen_emptystate_header_matured, R.drawable.empty_state_transactions, false);
		}else if(detailModel.pendingFlag){
			emptyStateModel = new EmptyStateModel(detailModel.openProvision.noDataInfo, R.string.gen_emptystate_header_pending, R.drawable.empty_state_transactions, false);	
		}else if(detailModel.accountSumFlag){
			// True only when all three account summaries have hideDownload set; a false in any of
			// them gives false.
			boolean hideDownload = detailModel.futureAccountSummary.hideDownload && detailModel.paidAccountSummary.hideDownload && detailModel.nonPaidAccountSummary.hideDownload;
			emptyStateModel = new EmptyStateModel(hideDownload, R.string.gen_emptystate_header_accountsum, R.drawable.empty_state_transactions, false);
		}
		return emptyStateModel;
	}

	/**
	 * Reads the outer activity's detailModel flags, so the view type chosen for a row and the
	 * branch that binds it agree.
	 */
	private final class DetailRowAdapter extends AdapterDelegate {

		@Override
		public final int getItemLayoutId(int viewType) {
			// Types 1 to 4 each map to their own layout. Any other type, including the 0 returned
			// for unrecognised items, falls back to the common firm transaction layout.
			return viewType == 1 ? R.layout.row_type_common_firm_transaction :
				viewType == 2 ? R.layout.row_type_poseidon_account_summary :
					viewType == 3 ? R.layout.row_type_credit_card_current_billing_cycle:
						viewType == 4 ? R.layout.row_type_poseidon_card_account_summary_info:R.layout.row_type_common_firm_transaction;
		}

		@Override
		public final int getViewTypeFor(int position, Object item) {
			// OutputMobileData is checked first and gives 4. A common transaction gives 1 in
			// future, matured or paid mode and 2 otherwise, such as in account summary mode. A
			// pending provision gives 3, and anything else gives 0.
			return (item instanceof OutputMobileData) ?  4:(item instanceof FirmCommonTransactionsMobileOutput ? (detailModel.futureFlag ||detailModel.maturedFlag ||detailModel.paidFlag) ? 1 : 2
					:(item instanceof FirmPendingProvisionMobileOutput) ? 3 : 0);
		}
		
		@Override
		public final ViewHolder createHolderAt(View row, AdapterDelegate delegate, int viewType, OnItemClickListener listener) {
			// One holder class serves every view type; bindData branches on the item's class and
			// the mode flags to find the views that layout contains.
			return new DetailRowViewHolder(row, delegate, listener);
		}

		public final class DetailRowViewHolder extends ViewHolder {

			public DetailRowViewHolder(View itemView, AdapterDelegate delegate, OnItemClickListener clickListener) {
				super(itemView, delegate, clickListener);

			}

			@Override
			public final void bindData(Context context, Object item, int position, boolean isLastSection, ViewHolder holder) {
				// Same condition that yields view type 1, so the ids looked up here exist in the
				// common firm transaction row layout. A common transaction that matches no
				// branch's flag is left unbound.
				if(item instanceof FirmCommonTransactionsMobileOutput && (detailModel.futureFlag ||detailModel.maturedFlag ||detailModel.paidFlag)){
					FirmCommonTransactionsMobileOutput tData = ((FirmCommonTransactionsMobileOutput)item);

					ImageView statusImage = (ImageView) itemView.findViewById(R.id.status_image); // statü resmi

					TextView dateDay = (TextView) itemView.findViewById(R.id.activity_day); // işlemin günü
					TextView dateMonth = (TextView) itemView.findViewById(R.id.activity_month); // işlemin ayı

					TextView payTagHeader = (TextView) itemView.findViewById(R.id.payment_tag); // işlemin içeriği
					TextView transactionDateLabel = (TextView) itemView.findViewById(R.id.transaction_date_label); // işlem tarihi label
					TextView transactionDateValue = (TextView) itemView.findViewById(R.id.transaction_date_value); // işlem tarihi valuesi

					TextView installmentLabel = (TextView) itemView.findViewById(R.id.installment_label); // işlemin taksiti varsa labeli
					TextView installmentValue = (TextView) itemView.findViewById(R.id.installment_value); // işlemin taksit sayısı
					TextView remainingDebtLabel = (TextView) itemView.findViewById(R.id.remaining_debt_label); // kalan borç labeli
					TextView remainingDebtValue = (TextView) itemView.findViewById(R.id.remaining_debt_value); // kalan borç miktarı
					TextView referanceNumberLabel = (TextView) itemView.findViewById(R.id.reference_number_label); // referans numarası labeli
					TextView referanceNumberValue = (TextView) itemView.findViewById(R.id.reference_number);	// referans numarası değeri

					TextView transactionAmount = (TextView) itemView.findViewById(R.id.amount); // işlem miktarı 

					// installmentDate must hold at least day and month split by "/": for
					// "dd/MM/yyyy", "dd" is the day and MM is parsed into a month name, then
					// upper-cased. Without a "/" the index throws ArrayIndexOutOfBoundsException,
					// and a non-numeric month throws NumberFormatException.
					String[] dateDetail = tData.installmentDate.split("/");
					dateDay.setText(dateDetail[0]);
					dateMonth.setText(DateFormatter.getMonthName(Integer.parseInt(dateDetail[1]), context).toUpperCase());
					// Text colours are set on every bind so that a reused row view does not keep
					// colours set elsewhere.
					transactionAmount.setTextColor(0xFF333333);
					payTagHeader.setTextColor(0xFF333333);

					// trlAmount is shown first and is replaced by billAmount below for
					// non-spending entries.
					transactionAmount.setText(tData.trlAmount);
					payTagHeader.setText(tData.transactionText);

					transactionDateLabel.setText(getResources().getString(R.string.firm_transaction_date));
					transactionDateValue.setText(tData.transactionDate);

					referanceNumberLabel.setText("İşlem Numarası");
					referanceNumberValue.setText(tData.referenceNo);

					installmentLabel.setText(getResources().getString(R.string.firm_transactions_installment));
					installmentValue.setText(tData.transactionInterestAmount);

					// A non-spending entry gets a green status dot and shows its bill amount. A
					// spending entry gets a grey dot and keeps trlAmount.
					if(!tData.spendingFlag){
						((GradientDrawable)statusImage.getBackground()).setColor(0xFF5BAC25);

						transactionAmount.setText(tData.billAmount);
					}else ((GradientDrawable)statusImage.getBackground()).setColor(0xFF929292);

					remainingDebtLabel.setText(getResources().getString(R.string.firm_cci_billAmount));
					remainingDebtValue.setText(tData.billAmount);
				}else if(item instanceof FirmCommonTransactionsMobileOutput && detailModel.accountSumFlag){
					FirmCommonTransactionsMobileOutput tData = ((FirmCommonTransactionsMobileOutput)item);

					ImageView statusImage = (ImageView) itemView.findViewById(R.id.status_image);

					TextView dateDay = (TextView) itemView.findViewById(R.id.activity_day);
					TextView dateMonth = (TextView) itemView.findViewById(R.id.activity_month);

					TextView payTagHeader = (TextView) itemView.findViewById(R.id.payment_tag);

					TextView desc = (TextView) itemView.findViewById(R.id.amount);
					TextView location = (TextView) itemView.findViewById(R.id.location);
					TextView locationDetail = (TextView) itemView.findViewById(R.id.city);
					TextView transactionDateLabel = (TextView) itemView.findViewById(R.id.process_date_label);
					TextView transactionDateValue = (TextView) itemView.findViewById(R.id.process_date_value);
					TextView explanation = (TextView) itemView.findViewById(R.id.explanation);


					String[] dateDetail = tData.installmentDate.split("/");
					dateDay.setText(dateDetail[0]);
					dateMonth.setText(DateFormatter.getMonthName(Integer.parseInt(dateDetail[1]), context).toUpperCase());
					desc.setTextColor(0xFF333333);
					payTagHeader.setTextColor(0xFF333333);

					// In this layout the amount view shows billAmount whatever the spendingFlag.
					desc.setText(tData.billAmount);
					payTagHeader.setText(tData.transactionText);

					transactionDateLabel.setText(getResources().getString(R.string.firm_transaction_date));
					transactionDateValue.setText(tData.transactionDate);

					// Merchant name and reference number share one view, joined by a space; the
					// city view is blanked so a reused row shows nothing there.
					location.setText(tData.merchantName + " " + tData.referenceNo);
					locationDetail.setText("");

					// Appends " Bonus" to the formatted reward value.
					explanation.setText(tData.rewardValueFormatted + " Bonus");

					if(!tData.spendingFlag){
						((GradientDrawable)statusImage.getBackground()).setColor(0xFF5BAC25);

					}else ((GradientDrawable)statusImage.getBackground()).setColor(0xFF929292);

				}
				else if(item instanceof FirmPendingProvisionMobileOutput && detailModel.pendingFlag){
					// Binds view type 3 for pending provisions. The status dot is always the same
					// orange colour, whatever the entry.
					FirmPendingProvisionMobileOutput tData = ((FirmPendingProvisionMobileOutput)item);
					TextView dateDay = (TextView) itemView.findViewById(R.id.activity_day); // date
					TextView dateMonth = (TextView) itemView.findViewById(R.id.activity_month); // month
					TextView payTagHeader = (TextView) itemView.findViewById(R.id.payment_tag); // payment tag 
					TextView desc = (TextView) itemView.findViewById(R.id.location); // location
					TextView header= (TextView) itemView.findViewById(R.id.bonus);	// bonus
					TextView amount = (TextView) itemView.findViewById(R.id.amount); // amount
					TextView description = (TextView) itemView.findViewById(R.id.description); // description

					ImageView statusImage = (ImageView) itemView.findViewById(R.id.status_image); // işlem durumu

					// transactionDateTime is split two ways. Splitting on "/" gives the day and
					// month, and splitting on " " gives the text after the first space. For a
					// "dd/MM/yyyy HH:mm" value the tag shows "HH:mm". A value with no space makes
					// monthDetail[1] throw.
					String date = tData.transactionDateTime;
					String[] dateDetail = date.split("/");
					String[] monthDetail = date.split(" ");

					amount.setTextColor(0xFF333333);
					payTagHeader.setTextColor(0xFF333333);

					amount.setText(tData.billAmount);
					payTagHeader.setText(monthDetail[1]);
					dateDay.setText(dateDetail[0]);
					dateMonth.setText(DateFormatter.getMonthName(Integer.parseInt(dateDetail[1]), context).toUpperCase());
					// A null information field becomes "" so the description never ends in the
					// word null from string concatenation.
					String bonus=tData.information != null? tData.information:"" ;
					description.setText(tData.merchantName + " " + bonus);
					desc.setText(tData.merchantCity);	
					// The bonus view is always blanked for pending rows.
					header.setText("");

					((GradientDrawable)statusImage.getBackground()).setColor(0xFFE79218);
				}else if(item instanceof OutputMobileData){
					// View type 4 info rows, such as account summary figures, show a display name
					// and value and are bound without any flag check, in whichever mode they
					// appear.
					OutputMobileData output = (OutputMobileData)item;
					TextView description = (TextView) itemView.findViewById(R.id.account_summary_description);
					TextView amount = (TextView) itemView.findViewById(R.id.account_summary_TL);
					amount.setText(output.displayValue);
					description.setText(output.displayName);
				}
			}
		}
	}
}
