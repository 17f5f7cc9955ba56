/*
 * Lists postpone-statement offers and, when one is tapped, requests a confirmation for it and then
 * opens the offer transaction entry with the response. applySavedData takes the offers either from
 * an entry output given as initModel or from an offer container given as inputParamModel, and
 * passes them with OfferRowFactory to the base RecyclerViewListActivity. OfferRowFactory builds
 * OfferViewHolder rows, each showing four label/value lines: amount, instalment count, total fee
 * and interest rate.
 */
package com.solrotro.pfm.activity.trans.postponestatement;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.postponestatement.PostponeStatementConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementConfirmMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementPCMOfferApplListMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementPCMOfferApplListMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import app.core.CorporateRowItem;
import app.core.SessionStore;
import app.core.InstallmentCardChecks;
import app.core.IntValued;
import app.core.PostponeStatementConfirmSecondaryMapping;
import app.core.RowTypeConstants;

public class PostponeStatementSpecialOffersActivity extends RecyclerViewListActivity {

	/**
	 * Inflated in createContentView and returned to the base class as the page content.
	 */
	protected ViewGroup			container;
	
	@Override
	public void applySavedData(BaseOutputBean initModel, BaseOutputBean inputParamModel) {
		// The empty list is replaced in both branches, so offers always ends up as one of the two
		// source lists.
		ArrayList<PostponeStatementPCMOfferApplListMobileOutput> offers = new ArrayList<PostponeStatementPCMOfferApplListMobileOutput>();
		 // Any initModel that is not an entry output, null included, falls to the else branch,
		 // where inputParamModel must be an offer container or the cast throws.
		 if (initModel instanceof PostponeStatementEntryMobileOutput) {
			 PostponeStatementEntryMobileOutput initOutput = (PostponeStatementEntryMobileOutput) initModel;
			 offers = initOutput.postponeStatementOffersContainer.postponeStatementOffers;
		 } else {
			 PostponeStatementPCMOfferApplListMobileContainerOutput inputParams = (PostponeStatementPCMOfferApplListMobileContainerOutput) inputParamModel;
			 offers = inputParams.postponeStatementOffers;
		 }
		BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", offers, null);

		// The base class receives the custom list args in place of initModel, with null as the
		// second argument.
		super.applySavedData(new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new OfferRowFactory(), model), null);
	}
	
	@Override
	public IntValued getHowToType() {
		return HowToType.HowToTypePostponeStatement;
	}
	
	@Override
	public View createContentView() {
		// Inflated with a null parent; initViews then sets up the base list inside it before it is
		// returned.
		container = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_postpone_statement_special_offers, null);

		initViews(container);
		
		return container;
	}
	
	@Override
	public void onItemClick(View view, int position, int id, int specialMode) {
		// super.onItemClick runs first, because the tapped offer is read back from SessionStore
		// under SELECTED_ITEM afterwards.
		super.onItemClick(view, position, id, specialMode);
		
		PostponeStatementPCMOfferApplListMobileOutput selectedItem = (PostponeStatementPCMOfferApplListMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
		// If no item was stored, the tap does nothing.
		if (selectedItem != null) {
			// The request carries only the offer's amount, its offer list output and its
			// instalment count.
			PostponeStatementConfirmMobileInput input = new PostponeStatementConfirmMobileInput();
			input.amount = selectedItem.mainAmount;
			input.pCMOfferApplListOutput = selectedItem.pCMOfferApplListOutput;
			input.insCount = selectedItem.insCount;
			
			// The request goes through PostponeStatementConfirmSecondaryMapping, and failures use
			// the transaction-confirm error handling.
			new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new PostponeStatementConfirmSecondaryMapping(), new ServiceLauncher.SuccessCallback() {
				
				@Override
				public void onSuccess(BaseOutputBean data) {
					// The confirm response is forwarded under
					// RowTypeConstants.postponeStatementOffer.
					PostponeStatementConfirmMobileOutput output = (PostponeStatementConfirmMobileOutput) data;
					new AccountDetailNavigator(new WeakReference<>(PostponeStatementSpecialOffersActivity.this))
						.launchTransactionEntry(RowTypeConstants.postponeStatementOffer, output);
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
		}
	}
	
	/**
	 * Every view type uses the same row layout and OfferViewHolder.
	 */
	public static final class OfferRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
		
		@Override
		public int getItemLayoutId(int viewType)
		{
			return R.layout.corporate_row_view_plain_with_arrow;
		}
		
		@Override
		public BaseRecyclerViewAdapter.ViewHolder createHolderAt(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapter, int itemViewType,
				BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener ViewHolderClickListener) {
			return new OfferViewHolder(itemView, adapter, ViewHolderClickListener);
		}
	}
	
	public static final class OfferViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
		public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rowModels;
		
		public OfferViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
			super(itemView, adapter, itemClickListener);

			// listTextView is hidden both here and in bindData, so reused rows keep it hidden.
			TextView listTextView = (TextView) itemView.findViewById(R.id.listTextView);
			listTextView.setVisibility(View.GONE);
			
			// createRowIdList(4) gives four rows, matching the four items bindData adds; itemView
			// must be a CorporateRowView.
			rowModels = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(4));
		}
		
		@Override
		public void bindData(Context context, Object itemData, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder vh) {
			ArrayList<CorporateRowItem> items = new ArrayList<CorporateRowItem>();
			TextView listTextView = (TextView) itemView.findViewById(R.id.listTextView);
			listTextView.setVisibility(View.GONE);
			
			PostponeStatementPCMOfferApplListMobileOutput output = (PostponeStatementPCMOfferApplListMobileOutput) itemData;
			
			// Amount and total fee get the currency appended after InstallmentCardChecks.space;
			// insCount must be non-null for toString(), and interestRateText is shown as it is.
			String amount = output.mainAmountText + InstallmentCardChecks.space + output.currency;
			String installmentCount = output.insCount.toString();
			String totalInstallmentFee = output.totalFeeAmountText + InstallmentCardChecks.space + output.currency;
			String interestRate = output.interestRateText;
			
			CorporateRowItem amountItem = new CorporateRowItem(GBApplication.getInstance().getResources().getString(2131104429), amount);
			// Only the amount row is bold, with both sides black; the other three use
			// CorporateRowItem's defaults.
			amountItem.leftTextStrong = true;
			// The getInstance() calls here discard their results; the colours come from
			// Color.BLACK.
			GBApplication.getInstance();
			amountItem.rightColor = Color.BLACK;
			GBApplication.getInstance();
			amountItem.leftColor = Color.BLACK;
			
			items.add(amountItem);
			
			items.add(new CorporateRowItem(GBApplication.getInstance().getResources().getString(2131104419), installmentCount));
			items.add(new CorporateRowItem(GBApplication.getInstance().getResources().getString(2131104428), totalInstallmentFee));
			items.add(new CorporateRowItem(GBApplication.getInstance().getResources().getString(2131104420), interestRate));
			
			// applyDataToModels fills rowModels in the order added: amount, instalment count,
			// total fee, interest rate.
			CorporateRowView.applyDataToModels(rowModels, items);
		}
		
	}
}
