/*
 * Shows the payment schedule of one postpone operation. applySavedData reads the detail from the
 * input parameter and lists its postponeInstallmentCashDetailItemOutput items. The row factory
 * keeps the whole detail and passes it to every holder it creates, so each row can show the
 * parent's currency. Each payment item is drawn under a numbered heading as seven label/value
 * lines, all amounts labelled with the upper-cased currency.
 */
package com.solrotro.pfm.activity.trans.postponeinstallmentcash;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashDetailItemMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashDetailMobileOutput;

import java.util.ArrayList;

import app.core.CorporateRowItem;
import app.core.InstallmentCardChecks;

public class PostponeInstallmentCashPaymentInfoActivity extends RecyclerViewListActivity {

	@Override
	public final void applySavedData(BaseOutputBean input, BaseOutputBean output) {
		// The detail arrives as the input bean; the output parameter is not read here.
		PostponeInstallmentCashDetailMobileOutput detail = (PostponeInstallmentCashDetailMobileOutput) input;
		BaseRecyclerViewAdapter.ListContainerModel containerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", detail.postponeInstallmentCashDetailItemOutput, null);

		BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
			new PaymentInfoRowFactory(detail),
			containerModel);
		super.applySavedData(customArgs, null);
	}

	
	@Override
	public final View createContentView() {		
		LinearLayout theView = new LinearLayout(this);
		View.inflate(this, R.layout.activity_postpone_installment_cash_paymentinfo, theView);
		initViews(theView);
		return theView;
	}

	/**
	 * Uses the plain row layout, with no arrow, and carries the parent detail into every holder.
	 */
	private static final class PaymentInfoRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

		private PostponeInstallmentCashDetailMobileOutput output;
		
		@Override
		public final int getItemLayoutId(int viewType) {
			return R.layout.corporate_row_view_plain;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate ad, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
			return new PaymentInfoViewHolder(view, ad, output, itemClickListener);
		}
		
		public PaymentInfoRowFactory(PostponeInstallmentCashDetailMobileOutput output){
			this.output = output;
		}
	}

	private static final class PaymentInfoViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rows;
		/**
		 * Parent detail shared by all rows; only its currency is read.
		 */
		private PostponeInstallmentCashDetailMobileOutput output;
		
		@Override
		public final void bindData(Context context, Object dataItem, int dataItemPos, boolean isDataSet, BaseRecyclerViewAdapter.ViewHolder vh) {
			ArrayList<CorporateRowItem> cardinfo = new ArrayList<CorporateRowItem>();
			
			final TextView listTextView = (TextView) itemView.findViewById(R.id.listTextView);

			// Unlike the other lists in this package, this one shows the heading text.
			listTextView.setVisibility(View.VISIBLE);
			// The heading is the one-based position followed by a resource string; e.g.
			// dataItemPos 0 gives "1" plus that string.
			listTextView.setText(String.format("%s%s", Integer.toString(dataItemPos + 1), context.getResources().getString(2131100703)));
			
			PostponeInstallmentCashDetailItemMobileOutput item = (PostponeInstallmentCashDetailItemMobileOutput) dataItem;
			
			// Must be non-null, since toUpperCase is called on it. E.g. "usd" makes each amount
			// label end with USD between InstallmentCardChecks.openParen and closeParen.
			String currency = output.currency;
			CorporateRowItem dateRow = new CorporateRowItem(
					context.getResources().getString(2131104455), 
					item.paymentDate);
			dateRow.leftTextStrong=true;
			// The date line is drawn strong, with its title hidden.
			dateRow.showTitle=false;
			
			cardinfo.add(dateRow);
			cardinfo.add(new CorporateRowItem(
					context.getResources().getString(2131104460) + InstallmentCardChecks.openParen + currency.toUpperCase() + InstallmentCardChecks.closeParen, 
					item.paymentAmount));
			cardinfo.add(new CorporateRowItem(
					context.getResources().getString(2131104458) + InstallmentCardChecks.openParen + currency.toUpperCase() + InstallmentCardChecks.closeParen, 
					item.paymentMainAmount));
			
			// Borç Taksidinde Faiz Bilgisi
			cardinfo.add(new CorporateRowItem(
					context.getResources().getString(2131104425) + InstallmentCardChecks.openParen + currency.toUpperCase() + InstallmentCardChecks.closeParen, 
					item.paymentInterestAmount));
			// The KKDF and BSMV labels are literal text rather than resources, with the same
			// currency suffix.
			cardinfo.add(new CorporateRowItem(
					"KKDF" + InstallmentCardChecks.openParen + currency.toUpperCase() + InstallmentCardChecks.closeParen, 
					item.paymentKKDF));
			cardinfo.add(new CorporateRowItem(
					"BSMV" + InstallmentCardChecks.openParen + currency.toUpperCase() + InstallmentCardChecks.closeParen, 
					item.paymentBSMV));			
			
			// The last line is the item's status.
			cardinfo.add(new CorporateRowItem(
					context.getResources().getString(2131104407), 
					item.status));
			
			// Pushes the seven items into the models resolved by the constructor.
			CorporateRowView.applyDataToModels(rows, cardinfo);
		}

		public PaymentInfoViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate ad, PostponeInstallmentCashDetailMobileOutput output, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
			super(view, ad, listener);
			this.output = output;

			final TextView listTextView = (TextView) view.findViewById(R.id.listTextView);
			listTextView.setVisibility(View.VISIBLE);

			// The count of 7 matches the date, five amount lines and status line that bindData
			// adds.
			this.rows = CorporateRowView.resolveLabelValueModels(view, ((CorporateRowView) view).createRowIdList(7));
		}
	}


}
