/*
 * Shows a list of investment statements from an output that was already fetched, one row per
 * statement, and lets the user request a PDF for any row. applySavedData stores the output, and
 * createContentView and getContentConfig both read it, so it must be set before either runs.
 * createContentView sizes the list from the output and hands it to an adapter whose view holders
 * bind each row from that same output. When the user taps a row's send icon, the handler reads the
 * statement saved on that icon during binding and passes the statement's item value to
 * PdfDocumentOpener.
 */
package com.solrotro.activity.investmentextres;

import app.core.IntValued;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.investmentextres.InvestmentViewExtresGetPDFMobileInput;
import com.solrotro.pfm.output.investments.invesmentextres.ExtreViewMobileOutput;
import com.solrotro.pfm.output.investments.invesmentextres.InvestmentViewExtresListMobileOutput;

import app.core.EmptyStateModel;
import app.core.PdfDocumentOpener;

public class InvestmentViewExtresListActivity extends RecyclerViewListActivity {
	
	/**
	 * --------------------------------------------------------------------------
	 * ---------------------------- Output Fields -------------------------------
	 * --------------------------------------------------------------------------
	 */
	// InvestmentViewExtresListMobileOutput
	private InvestmentViewExtresListMobileOutput listOutput;

	/**
	 * --------------------------------------------------------------------------
	 * ---------------------------- UI Fields -----------------------------------
	 * --------------------------------------------------------------------------
	 */
	private ViewGroup contentView;
	/**
	 * Written by the send-icon click handler and holds the statement from the most recent tap.
	 */
	private ExtreViewMobileOutput selectedExtre;

	
	/** Activity Lifecycle --------------------------------------------------------------------- **/
	@Override
	public final void applySavedData(BaseOutputBean result, BaseOutputBean previousOutput) {
		// The cast throws ClassCastException if the saved result is some other output type.
		this.listOutput = (InvestmentViewExtresListMobileOutput) result;
	}

	@Override
	public final View createContentView() {
		contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_investmentextres_view_list, null);
				
		// layout the list
		BaseRecyclerViewAdapter.ListContainerModel listContainer = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", null, null);
		// The row count comes straight from viewExtreList, so bindPosition only receives positions
		// from 0 to size minus 1.
		listContainer.itemSize = listOutput.viewExtreList.size();
		// The adapter receives the same output instance that the view holders later index into.
		this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new ExtreListAdapter(this.listOutput), listContainer);
		initViews(contentView);

		return contentView;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_ACCESS_PREFERENCE_UPDATE;
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		boolean isEmpty = listOutput.hasNoItem;
		// The selected period and product type fill the placeholders in the no-data message, so
		// the empty state names the filter that returned nothing.
		String emptyMsg = getResources().getString(R.string.nodata_message_view_extre, listOutput.selectedPeriod, listOutput.selectedProductType);
		// Whether the empty state shows depends on the hasNoItem flag, not on the size of
		// viewExtreList.
		EmptyStateModel emptyStateInfo = new EmptyStateModel(isEmpty, emptyMsg, R.drawable.icon_product_activities_no_data, false);
		return emptyStateInfo;
	}

	/**
	 * Returns false, so this screen offers no pull-to-refresh.
	 */
	public final boolean isSwipeRefreshEnabled() {
		return false;
	}

	/**
	 * Declared as a non-static inner class so that its click handler can write the activity's
	 * selectedExtre and pass the activity to the PDF request.
	 */
	final class ExtreViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		GBTextView customerNoLabelView, accountNoLabelView, periodLabelView, explanationLabelView;
		GBTextView customerNoValueView, accountNoValueView, periodValueView, explanationValueView;
		LinearLayout line1Layout, line2Layout, line3Layout, line4Layout;
		ImageView sendDecontButton;
		private InvestmentViewExtresListMobileOutput listOutput;
		

		public ExtreViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapter,
				BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener rowListener, InvestmentViewExtresListMobileOutput listOutput) {
			super(itemView, adapter, rowListener);
			customerNoLabelView = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.row1Label);
			accountNoLabelView = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.row2Label);
			periodLabelView = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.row3Label);
			explanationLabelView = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.row4Label);
			
			customerNoValueView = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.row1Value);
			accountNoValueView = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.row2Value);
			periodValueView = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.row3Value);
			explanationValueView = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.row4Value);
			
			line1Layout = (LinearLayout) AppConnectInternal.findViewById(itemView, R.id.line1);
			line2Layout = (LinearLayout) AppConnectInternal.findViewById(itemView, R.id.line2);
			line3Layout = (LinearLayout) AppConnectInternal.findViewById(itemView, R.id.line3);
			line4Layout = (LinearLayout) AppConnectInternal.findViewById(itemView, R.id.line4);
			
			sendDecontButton = (ImageView) AppConnectInternal.findViewById(itemView, R.id.sendDecont);
			// The listener is attached once per holder. It reads the statement from the icon's tag
			// instead of capturing it, so a recycled holder always acts on the row it is currently
			// bound to.
			sendDecontButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public final void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					// bindPosition sets this tag, so it holds the ExtreViewMobileOutput of the row
					// currently shown.
					selectedExtre = (ExtreViewMobileOutput) ((ImageView) v).getTag();
					
					// request the PDF of the selected statement
					InvestmentViewExtresGetPDFMobileInput getPDFInput = new InvestmentViewExtresGetPDFMobileInput();
					getPDFInput.extreItemValue = selectedExtre.itemValue;
										
					PdfDocumentOpener.getInstance().requestPdf(InvestmentViewExtresListActivity.this, getPDFInput, "YATIRIM_EKSTRESI_PDF");
				}
			});
			
			this.listOutput = listOutput;
		}

		@Override
		public final void bindPosition(Context context, int position, int nextPagePosition,
				BaseRecyclerViewAdapter.ViewHolder holder) {

			// The position indexes the list directly, with no paging or offset.
			ExtreViewMobileOutput listItem = this.listOutput.viewExtreList.get(position);
			
			customerNoValueView.setText(listItem.externalCustomerId);
			// String.valueOf turns the account number into text before it is passed to setText.
			accountNoValueView.setText(String.valueOf(listItem.stockAccountNum));
			// The period and explanation come from the list output, not from the item, so every
			// row shows the same two values.
			periodValueView.setText(this.listOutput.selectedPeriod);
			explanationValueView.setText(this.listOutput.selectedProductType);
			
			customerNoLabelView.setText(R.string.customer_no_label_list);
			accountNoLabelView.setText(R.string.account_no_label_list);
			periodLabelView.setText(R.string.period_label_list);
			explanationLabelView.setText(R.string.explanation_label_list);
			
			// Stores the bound item so the click handler can find out which statement was tapped.
			sendDecontButton.setTag(listItem);
						
			// Non-stock statements hide the customer line and the account line. Both branches set
			// visibility explicitly because a recycled holder would otherwise keep the visibility
			// left by the previous row.
			if (!listItem.productTypeStock) {
				line1Layout.setVisibility(View.GONE);
				line2Layout.setVisibility(View.GONE);
			} else {
				line1Layout.setVisibility(View.VISIBLE);
				line2Layout.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Creates view holders that share the list output, and uses the same row layout for every
	 * position.
	 */
	final class ExtreListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

		private InvestmentViewExtresListMobileOutput listOutput;

		public ExtreListAdapter(InvestmentViewExtresListMobileOutput listOutput) {
			this.listOutput = listOutput;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate adapter, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener rowListener) {
			return new ExtreViewHolder(view, adapter, rowListener, listOutput);
		}

		@Override
		public final int getItemLayoutId(int position) {
			// The position is ignored, so the list has a single row type.
			return R.layout.row_type_investment_view_extre;
		}
	}

}
