/*
 * Lists the payment schedule of a postponed or additional-installment transaction, one card per
 * payment. applySavedData wraps the detail output's item list in one headerless section. It passes
 * that section to the parent with a factory that holds the whole detail output. Every holder reads
 * the currency and the fromAdditionalInstallment flag from that shared output. createContentView
 * inflates the page layout into a new LinearLayout and hands it to initViews.
 */
package com.solrotro.pfm.activity.trans.postponetransaction;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.accountsandproducts.postponetransaction.PostponeTransactionDetailItemOutput;
import com.solrotro.pfm.output.accountsandproducts.postponetransaction.PostponeTransactionDetailOutput;

import java.util.ArrayList;

import app.core.CorporateRowItem;

public class PostponeTransactionPaymentInfoActivity extends RecyclerViewListActivity {

	public PostponeTransactionPaymentInfoActivity() {
	}

	private static final class DetailViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rowViews;
		/**
		 * Shared detail output. It supplies the currency for every label and chooses the slot
		 * count and interest label.
		 */
		private PostponeTransactionDetailOutput output;

		public DetailViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, PostponeTransactionDetailOutput output, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
			super(view, adapterDelegate, clickListener);
			this.output = output;
			GBTextView sectionTitleView = (GBTextView) view.findViewById(R.id.listTextView);
			sectionTitleView.setVisibility(View.VISIBLE);
			final CorporateRowView corporateRowView = (CorporateRowView) view;
			// Additional-installment rows get seven label/value slots and others six. The extra
			// slot holds the remaining-amount row that bindData may add.
			if (output.fromAdditionalInstallment) {
				rowViews = CorporateRowView.resolveLabelValueModels(view, corporateRowView.createRowIdList(7));
			}
			else {
				rowViews = CorporateRowView.resolveLabelValueModels(view, corporateRowView.createRowIdList(6));
			}
		}

		@Override
		public final void bindData(Context context, Object data, int position, boolean isActive, BaseRecyclerViewAdapter.ViewHolder holder) {
			final ArrayList<CorporateRowItem> rowItems = new ArrayList<CorporateRowItem>();
			GBTextView sectionTitleView = (GBTextView) itemView.findViewById(R.id.listTextView);
			sectionTitleView.setVisibility(View.VISIBLE);

			// Payment number is 1-based, so position 0 shows "1" followed by the resource suffix.
			sectionTitleView.setText(Integer.toString(position + 1) + context.getResources().getString(2131100703));

			final PostponeTransactionDetailItemOutput item = (PostponeTransactionDetailItemOutput) data;

			// The upper-cased currency is appended in brackets to every amount label. For example,
			// "try" becomes "(TRY)".
			String currency = output.currency;
			CorporateRowItem rowItem0 = new CorporateRowItem(context.getResources().getString(2131104455), item.paymentDate);
			rowItem0.leftTextStrong = true;
			rowItem0.rightTextStrong = false;
			rowItem0.showTitle = true;
			// label and value are drawn in opaque black
			GBApplication.getInstance();
			rowItem0.leftColor = -16777216;
			GBApplication.getInstance();
			rowItem0.rightColor = -16777216;
			rowItems.add(rowItem0);
			// Row order is date, payment amount, main amount, interest, KKDF, BSMV, then the
			// optional remaining amount. Items are matched to the resolved slots in that order.
			String paymentAmountLabel = context.getResources().getString(2131104460) + "(" + currency.toUpperCase() + ")";
			rowItems.add(new CorporateRowItem(paymentAmountLabel, item.paymentAmount));
			String anaPara = context.getResources().getString(2131104458) + "(" + currency.toUpperCase() + ")";
			rowItems.add(new CorporateRowItem(anaPara, item.paymentMainAmount));

			String faiz = null;
			// The interest label uses a different string for additional installments than for
			// postponed transactions.
			if (output.fromAdditionalInstallment) {
				faiz = context.getResources().getString(2131104425) + "(" + currency.toUpperCase() + ")";
			}
			else {
				faiz = context.getResources().getString(2131104461) + "(" + currency.toUpperCase() + ")";
			}
			rowItems.add(new CorporateRowItem(faiz, item.paymentInterestAmount));
			rowItems.add(new CorporateRowItem("KKDF" + "(" + currency.toUpperCase() + ")", item.paymentKKDF));
			rowItems.add(new CorporateRowItem("BSMV" + "(" + currency.toUpperCase() + ")", item.paymentBSMV));
			// Added only in additional-installment mode, and only when the item has a non-null
			// remaining amount.
			if (item.remainingAmount != null && output.fromAdditionalInstallment == true) {
				String remainingAmount = context.getResources().getString(2131100295) + "(" + currency.toUpperCase() + ")";
				rowItems.add(new CorporateRowItem(remainingAmount, item.remainingAmount));
			}
			CorporateRowView.applyDataToModels(rowViews, rowItems);

		}
	}

	/**
	 * Passes the same detail output to every holder it creates. Every position uses the plain row
	 * layout.
	 */
	private static final class DetailViewHolderFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
		private PostponeTransactionDetailOutput output;

		public DetailViewHolderFactory(PostponeTransactionDetailOutput output) {
			this.output = output;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View rowView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, int holderIdFromOnCreate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
			return new DetailViewHolder(rowView, adapterDelegate, output, clickListener);
		}

		@Override
		public final int getItemLayoutId(int position) {
			return R.layout.corporate_row_view_plain;
		}
	}

	@Override
	public final void applySavedData(BaseOutputBean result1, BaseOutputBean result2) {
		PostponeTransactionDetailOutput detailOutput = (PostponeTransactionDetailOutput) result1;

		// One section with no header, holding every payment item in response order.
		final BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", detailOutput.postponeTransactionDetailItemOutput, null);
		// result2 is ignored. The parent receives the built list args as its first result and null
		// as its second.
		super.applySavedData(new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new DetailViewHolderFactory(detailOutput), model), null);
	}

	@Override
	public final View createContentView() {
		LinearLayout rootView = new LinearLayout(this);
		View.inflate(this, R.layout.activity_postpone_transaction_paymentinfo, rootView);
		initViews(rootView);
		return rootView;
	}

}
