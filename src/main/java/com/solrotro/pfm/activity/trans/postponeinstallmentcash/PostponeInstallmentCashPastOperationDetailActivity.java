/*
 * Lists the past postpone operations from the output container and opens the detail page for a
 * tapped one. applySavedData wraps pastOperations.operations in a list model with a row factory
 * whose holder draws each operation as seven label/value lines. onItemClick reads the tapped
 * operation from SessionStore under SELECTED_ITEM. When one is there, it builds a detail input
 * with pCMType "O" and that operation's pCMOfferApplListOutput, then launches the detail page with
 * no output bean. getHowToType ties the screen to HowToTypePostponeInstallmentCash.
 */
package com.solrotro.pfm.activity.trans.postponeinstallmentcash;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashDetailMobileInput;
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

public class PostponeInstallmentCashPastOperationDetailActivity extends RecyclerViewListActivity {

	@Override
	public final void applySavedData(BaseOutputBean input, BaseOutputBean output) {
		PostponeInstallmentCashPastOperationsMobileContainerOutput pastOperations = (PostponeInstallmentCashPastOperationsMobileContainerOutput) output;
		// The operations list of the output bean is the list data; the input bean is not read.
		BaseRecyclerViewAdapter.ListContainerModel containerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", pastOperations.operations, null);

		BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
			new PastOperationDetailRowFactory(),
			containerModel);
		super.applySavedData(customArgs, null);
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypePostponeInstallmentCash;
	}

	/**
	 * A single layout and a single holder type serve every view type.
	 */
	private static final class PastOperationDetailRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

		@Override
		public final int getItemLayoutId(int viewType) {
			return R.layout.corporate_row_view_plain_with_arrow;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate ad, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
			return new PastOperationDetailViewHolder(view, ad, itemClickListener);
		}
	}

	private static final class PastOperationDetailViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		/**
		 * Seven label/value models, filled in the order bindData adds its items.
		 */
		public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rows;

		@Override
		public final void bindData(Context context, Object dataItem, int dataItemPos, boolean isDataSet, BaseRecyclerViewAdapter.ViewHolder vh) {
			ArrayList<CorporateRowItem> cardinfo = new ArrayList<CorporateRowItem>();
			final TextView listTextView = (TextView) itemView.findViewById(R.id.listTextView);
			listTextView.setVisibility(View.GONE);
			PostponeInstallmentCashPastOperationsMobileOutput output = (PostponeInstallmentCashPastOperationsMobileOutput) dataItem;
			// Labels come from the application-wide resources through GBApplication rather than
			// from the context passed in.
			CorporateRowItem dateRow = new CorporateRowItem(
					GBApplication.getInstance().getResources().getString(2131104402), 
					output.date);
			// The date line is drawn strong, with its title shown.
			dateRow.leftTextStrong=true;
			dateRow.showTitle=true;
			cardinfo.add(dateRow);
			// toString is called on mainAmount, insCount, feeAmount and closeAmount, so each must
			// be non-null. Amounts are joined to the currency with InstallmentCardChecks.space.
			cardinfo.add(new CorporateRowItem(
					GBApplication.getInstance().getResources().getString(2131104400), 
					(output.mainAmount.toString() + InstallmentCardChecks.space + output.currency)));
			cardinfo.add(new CorporateRowItem(
					GBApplication.getInstance().getResources().getString(2131104403), 
					output.insCount.toString()));
			cardinfo.add(new CorporateRowItem(
					GBApplication.getInstance().getResources().getString(2131104408), 
					(output.feeAmount.toString() + InstallmentCardChecks.space + output.currency)));
			cardinfo.add(new CorporateRowItem(
					GBApplication.getInstance().getResources().getString(2131104404), 
					output.interestRateText));
			cardinfo.add(new CorporateRowItem(
					GBApplication.getInstance().getResources().getString(2131104401), 
					(output.closeAmount.toString() + InstallmentCardChecks.space + output.currency)));
			cardinfo.add(new CorporateRowItem(
					GBApplication.getInstance().getResources().getString(2131104440), 
					output.statusText));

			// Pushes the seven items into the models resolved by the constructor.
			CorporateRowView.applyDataToModels(rows, cardinfo);
		}

		PastOperationDetailViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate ad, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
			super(view, ad, itemClickListener);
			final TextView listTextView = (TextView) view.findViewById(R.id.listTextView);
			listTextView.setVisibility(View.GONE);
			// The count of 7 matches the seven lines bindData adds: date, main amount, count, fee,
			// rate, close amount, status.
			this.rows = CorporateRowView.resolveLabelValueModels(view, ((CorporateRowView) view).createRowIdList(7));
		}
	}

	@Override
	public final void onItemClick(View view, int position, int tag, int recyclersPos) {
		// The base handling runs before SELECTED_ITEM is read, so the read sees the value stored
		// after the tap.
		super.onItemClick(view, position, tag, recyclersPos);

		PostponeInstallmentCashPastOperationsMobileOutput b = (PostponeInstallmentCashPastOperationsMobileOutput) SessionStore
				.get(CardSelectionKeys.SELECTED_ITEM);
		// With nothing stored under SELECTED_ITEM, the tap does nothing further.
		if (b != null) {
			PostponeInstallmentCashDetailMobileInput in = new PostponeInstallmentCashDetailMobileInput();
			// This screen sends "O"; the past operations list sends "P" to the same detail page.
			in.pCMType = "O";
			in.pCMOfferApplListOutput = b.pCMOfferApplListOutput;

			// The navigator holds this activity only through a weak reference.
			AccountDetailNavigator splitExpenseCashDetailLauncher = new AccountDetailNavigator(new WeakReference<>(PostponeInstallmentCashPastOperationDetailActivity.this));
			// The detail page gets the input and null as its output bean.
			splitExpenseCashDetailLauncher.launchPage("cs//crds/postponeInstallmentCash/detail", in, (BaseOutputBean) null);
		}
	}
	
	
	@Override
	public final View createContentView() {
		LinearLayout theView = new LinearLayout(this);
		// Uses the same layout as the past operations list.
		View.inflate(this, R.layout.activity_postpone_installment_cash_past_operation, theView);	
		initViews(theView);	
		return theView;
	}

}
