/*
 * Shows the installment options carried by the initialization container as a list and returns the
 * one the user taps to the screen that opened it. applySavedData wraps
 * container.installmentOptions in a list model with a row factory and hands both to the base list
 * activity. Each option is drawn by the view holder as four label/value lines. On a tap, the value
 * SessionStore holds under CardSelectionKeys.SELECTED_ITEM after the base click handling is copied
 * to InstallmentCardChecks.postponeInstallmentCashKey, and the activity finishes with RESULT_OK,
 * so the caller reads the choice from SessionStore rather than from intent extras.
 */
package com.solrotro.pfm.activity.trans.postponeinstallmentcash;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashInstallmentOptionMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashInstallmentSelectionInitializationContainer;

import java.util.ArrayList;

import app.core.CardSelectionKeys;
import app.core.CorporateRowItem;
import app.core.InstallmentCardChecks;
import app.core.SessionStore;

public class PostponeInstallmentCashInstallmentSelectionActivity extends RecyclerViewListActivity {

	@Override
	public final void applySavedData(BaseOutputBean input, BaseOutputBean output) {
		PostponeInstallmentCashInstallmentSelectionInitializationContainer container = (PostponeInstallmentCashInstallmentSelectionInitializationContainer) output;
		// The option list is the list data; the false, empty string and null arguments match the
		// ones the other list screens in this package pass.
		BaseRecyclerViewAdapter.ListContainerModel containerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", container.installmentOptions, null);

		BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
			new InstallmentSelectionRowFactory(),
			containerModel);
		// The base class gets the custom args in place of an input bean and null as the output.
		super.applySavedData(customArgs, null);
	}

	@Override
	public final void onItemClick(View view, int position, int tag, int recyclersPos) {
		// The base handling runs before SELECTED_ITEM is read below, so that read sees whatever
		// SessionStore holds once the base has handled the tap.
		super.onItemClick(view, position, tag, recyclersPos);
		selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
		// The launching intent is sent back unchanged as result data; the chosen option travels
		// only through SessionStore under postponeInstallmentCashKey.
		Intent i = getIntent();
		SessionStore.put(InstallmentCardChecks.postponeInstallmentCashKey, selectedItem);
		setResult(RESULT_OK, i);
		finish();
	}
	
	@Override
	public final View createContentView() {
		LinearLayout theView = new LinearLayout(this);
		// Inflating into theView attaches the layout as its child, so initViews gets a tree that
		// already holds the screen's views.
		View.inflate(this, R.layout.activity_postpone_installment_cash_installment_option, theView);
		initViews(theView);
		return theView;
	}

	/**
	 * Every view type gets the same plain-with-arrow row layout and the same view holder.
	 */
	private static final class InstallmentSelectionRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

		@Override
		public final int getItemLayoutId(int viewType) {
			return R.layout.corporate_row_view_plain_with_arrow;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate ad, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
			return new InstallmentSelectionViewHolder(view, ad, itemClickListener);
		}
	}

	private static final class InstallmentSelectionViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		/**
		 * Label/value models resolved once in the constructor and refilled on every bind; four
		 * here, one per line drawn.
		 */
		public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rows;

		@Override
		public final void bindData(Context context, Object dataItem, int dataItemPos, boolean isDataSet, BaseRecyclerViewAdapter.ViewHolder vh) {
			ArrayList<CorporateRowItem> cardinfo = new ArrayList<CorporateRowItem>();
			final TextView listTextView = (TextView) itemView.findViewById(R.id.listTextView);
			// Hidden again on each bind as well as in the constructor.
			listTextView.setVisibility(View.GONE);
			PostponeInstallmentCashInstallmentOptionMobileOutput output = (PostponeInstallmentCashInstallmentOptionMobileOutput) dataItem;
			// First line is the installment count, with its left text drawn strong.
			CorporateRowItem insCountRowModel = new CorporateRowItem(
					context.getResources().getString(2131104391), 
					output.insCountText);
			insCountRowModel.leftTextStrong=true;
			cardinfo.add(insCountRowModel);
			cardinfo.add(new CorporateRowItem(
					context.getResources().getString(2131104395), 
					output.interestRateText));
			// Amounts are joined to the currency with one space, e.g. minAmountText "100" and
			// currency "USD" give "100 USD".
			cardinfo.add(new CorporateRowItem(
					context.getResources().getString(2131104397), 
					(output.minAmountText + " " + output.currency)));
			cardinfo.add(new CorporateRowItem(
					context.getResources().getString(2131104396), 
					(output.maxAmountText + " " + output.currency)));

			// Pushes the four items, in the order added, into the row models resolved by the
			// constructor.
			CorporateRowView.applyDataToModels(rows, cardinfo);
		}

		InstallmentSelectionViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate ad, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
			super(view, ad, itemClickListener);
			final TextView listTextView = (TextView) view.findViewById(R.id.listTextView);
			listTextView.setVisibility(View.GONE);
			// The cast needs the inflated root to be a CorporateRowView; the count of 4 matches
			// the four items bindData adds.
			this.rows = CorporateRowView.resolveLabelValueModels(view, ((CorporateRowView) view).createRowIdList(4));
		}
	}	
	

}
