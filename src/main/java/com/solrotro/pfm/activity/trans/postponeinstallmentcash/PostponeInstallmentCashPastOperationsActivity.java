/*
 * Lists the past postpone operations of one card, opens the detail page for a tapped operation,
 * and offers a button that starts a new entry for that same card. applySavedData stores the
 * container in containerOutput and lists its operations. Each operation is drawn as seven
 * label/value lines, with the status line tinted when statusColor is set. containerOutput is
 * shared state. createContentView reads it for the card number label, and the entry button's
 * listener reads it later for the card, so applySavedData must have run before createContentView.
 * Detail requests carry pCMType "P".
 */
package com.solrotro.pfm.activity.trans.postponeinstallmentcash;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashDetailMobileInput;
import com.solrotro.pfm.input.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashEntryInput;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashEntryInitializationContainer;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashPastOperationsMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashPastOperationsMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.CardSelectionKeys;
import app.core.CorporateRowItem;
import app.core.InstallmentCardChecks;
import app.core.IntValued;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class PostponeInstallmentCashPastOperationsActivity extends RecyclerViewListActivity {

	/**
	 * Set by applySavedData; read by createContentView and by the entry button listener.
	 */
	PostponeInstallmentCashPastOperationsMobileContainerOutput containerOutput;
	
	@Override
	public final void applySavedData(BaseOutputBean input, BaseOutputBean output) {
		containerOutput = (PostponeInstallmentCashPastOperationsMobileContainerOutput) output;
		BaseRecyclerViewAdapter.ListContainerModel containerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", containerOutput.operations, null);

		BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
			new PastOperationsRowFactory(),
			containerModel);
		super.applySavedData(customArgs, null);
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypePostponeInstallmentCash;
	}

	private static final class PastOperationsRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

		@Override
		public final int getItemLayoutId(int viewType) {
			return R.layout.corporate_row_view_plain_with_arrow;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate ad, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
			return new PastOperationsViewHolder(view, ad, itemClickListener);
		}
	}

	private static final class PastOperationsViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rows;

		@Override
		public final void bindData(Context context, Object dataItem, int dataItemPos, boolean isDataSet, BaseRecyclerViewAdapter.ViewHolder vh) {
			ArrayList<CorporateRowItem> cardinfo = new ArrayList<CorporateRowItem>();
			final TextView listTextView = (TextView) itemView.findViewById(R.id.listTextView);
			listTextView.setVisibility(View.GONE);
			PostponeInstallmentCashPastOperationsMobileOutput output = (PostponeInstallmentCashPastOperationsMobileOutput) dataItem;
			// The date is used as the label with an empty value, title shown.
			CorporateRowItem dateRow = new CorporateRowItem(output.date, "");
			dateRow.showTitle=true;

			GBApplication.getInstance();
			// The date line's left and right text are both set to black.
			dateRow.rightColor = Color.BLACK;

			GBApplication.getInstance();
			dateRow.leftColor = Color.BLACK;
			
			cardinfo.add(dateRow);
										
			// Unlike the detail screen, amounts here come from the preformatted text fields.
			// insCount is still converted with toString, so it must be non-null.
			cardinfo.add(new CorporateRowItem(
					GBApplication.getInstance().getResources().getString(2131104400), 
					(output.mainAmountText + InstallmentCardChecks.space + output.currency)));
			cardinfo.add(new CorporateRowItem(
					GBApplication.getInstance().getResources().getString(2131104403), 
					output.insCount.toString()));
			cardinfo.add(new CorporateRowItem(
					GBApplication.getInstance().getResources().getString(2131104408), 
					(output.feeAmountText + InstallmentCardChecks.space + output.currency)));
			cardinfo.add(new CorporateRowItem(
					GBApplication.getInstance().getResources().getString(2131104404), 
					output.interestRateText));
			cardinfo.add(new CorporateRowItem(
					GBApplication.getInstance().getResources().getString(2131104401), 
					(output.closeAmountText + InstallmentCardChecks.space + output.currency)));			

			// Built on every bind but used only when statusColor is false.
			CorporateRowItem definedModel = new CorporateRowItem(
					GBApplication.getInstance().getResources().getString(2131104440), 
					output.statusText);
			
			// When statusColor is true, the status line is made with the three-argument
			// constructor and the color value 0xFFCC0000. Otherwise the plain definedModel is
			// used.
			CorporateRowItem statusRow = output.statusColor ? 
					new CorporateRowItem(
							GBApplication.getInstance().getResources().getString(2131104440), 
							output.statusText, 0xFFCC0000) : definedModel;
							
			cardinfo.add(statusRow);

			CorporateRowView.applyDataToModels(rows, cardinfo);
		}

		PastOperationsViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate ad, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
			super(view, ad, itemClickListener);
			final TextView listTextView = (TextView) view.findViewById(R.id.listTextView);
			listTextView.setVisibility(View.GONE);
			// The count of 7 matches the date, five value lines and status line added in bindData.
			this.rows = CorporateRowView.resolveLabelValueModels(view, ((CorporateRowView) view).createRowIdList(7));
		}
	}

	@Override
	public final void onItemClick(View view, int position, int tag, int recyclersPos) {
		super.onItemClick(view, position, tag, recyclersPos);

		// Read after the base click handling, so it reflects the tapped row.
		PostponeInstallmentCashPastOperationsMobileOutput b = (PostponeInstallmentCashPastOperationsMobileOutput) SessionStore
				.get(CardSelectionKeys.SELECTED_ITEM);
		if (b != null) {
			PostponeInstallmentCashDetailMobileInput in = new PostponeInstallmentCashDetailMobileInput();
			// This screen sends "P"; the single-operation list sends "O" to the same detail page.
			in.pCMType = "P";
			in.pCMOfferApplListOutput = b.pCMOfferApplListOutput;

			AccountDetailNavigator splitExpenseCashDetailLauncher = new AccountDetailNavigator(new WeakReference<>(PostponeInstallmentCashPastOperationsActivity.this));
			splitExpenseCashDetailLauncher.launchPage("cs//crds/postponeInstallmentCash/detail", in, (BaseOutputBean) null);
		}
	}
	
	
	@Override
	public final View createContentView() {
		LinearLayout theView = new LinearLayout(this);
		View.inflate(this, R.layout.activity_postpone_installment_cash_past_operation, theView);
	
		PrefilledSimpleView labelInfo = (PrefilledSimpleView) theView.findViewById(R.id.label_info);
		
		// Assigns the field declared at the end of the class.
		entryButton = (GBButton) theView.findViewById(R.id.entry_button);
		
		// Created once and captured by the click listener; it holds the activity only weakly.
		final AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(PostponeInstallmentCashPastOperationsActivity.this));

		entryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored whenever the inherited isClickAllowed check returns false.
				if (isClickAllowed()) {
					PostponeInstallmentCashEntryInput input = new PostponeInstallmentCashEntryInput();
					// The entry page gets the card both as the input's selectedKCard value and
					// inside its initialization container, with onlyEntry set to true.
					input.selectedKCard = containerOutput.cardOutput.itemValue;
					input.onlyEntry = true;
					PostponeInstallmentCashEntryInitializationContainer entryInitializationContainer = new PostponeInstallmentCashEntryInitializationContainer(containerOutput.cardOutput);
					transactionLauncher.launchPage("cs//crds/postponeInstallmentCash/entry", input, entryInitializationContainer);
				}
			}
		});
		
		// Needs containerOutput to be set already: the card's formattedCardNum fills the resource
		// format string.
		labelInfo.setValueText(String.format(GBApplication.getInstance().getResources().getString(2131104406), containerOutput.cardOutput.formattedCardNum));
				
		initViews(theView);	
		return theView;
	}
	
	/**
	 * Bound in createContentView.
	 */
	private GBButton entryButton;

}
