/*
 * Shows a paged list of member-merchant records, each drawn as a six-row card. applySavedData
 * takes the loaded model output and, unless it is null or flagged as having no data, hands the
 * list framework a callback delegate along with the first page's state: the has-more flag, offset,
 * records and session key. The delegate builds each follow-up page request from the offset and
 * session key, maps each response back into list state, and binds every record into one plain row
 * layout. getContentConfig reads the same stored output to decide whether the empty state is
 * shown.
 */
package com.solrotro.pfm.activity.trans.membermerchants;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.accountsandproducts.membermerchant.MemberCurrentInfoDetailMobileInput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberCorporationCurrentInfoDetailMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberCorporationCurrentInfoDetailMobileOutput;

import java.util.ArrayList;

import app.core.CorporateRowItem;
import app.core.EmptyStateModel;
import app.core.MemberCorporationCurrentInfoDetailMobileBinding2;
import app.core.NumberFormatter;
import app.core.ListItemFactory;

public class MemberCorporationCurrentInfoDetailActivity extends RecyclerViewListActivity {

	/**
	 * Set only in applySavedData and read by getContentConfig, so it stays null until saved data
	 * has been applied.
	 */
	private MemberCorporationCurrentInfoDetailMobileModelOutput output;

	@Override
	public final void applySavedData(final BaseOutputBean state, final BaseOutputBean output) {
		// The cast runs before the null check, so a null state passes but a state of any other
		// type throws ClassCastException here. When the state is null or noDataFlag is set, the
		// superclass call is skipped and the list is never set up.
		this.output = (MemberCorporationCurrentInfoDetailMobileModelOutput) state;
		if (this.output != null && !this.output.noDataFlag) {
			super.applySavedData(new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
			        new ListCallbacks(),
			        new BaseRecyclerViewAdapter.ListContainerModel(this.output.hasNextData, this.output.currentOffset, this.output.blockageInfo,
			                this.output.sessionKey)), output);
		}
	}

	@Override
	public final View createContentView() {
		// The inflated view is kept in the inherited contentView field, passed to initViews, and
		// returned.
		contentView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_current_info_detail_list, null);
		initViews((ViewGroup) contentView);
		return contentView;
	}

	// Empty state is shown when there is no blockage info to list
	@Override
	public final EmptyStateModel getContentConfig() {
		// For example, a non-null output whose blockageInfo is an empty list gives size 0, so the
		// flag is true.
		return new EmptyStateModel(this.output == null || this.output.noDataFlag || this.output.blockageInfo == null
		        || this.output.blockageInfo.size() <= 0, 2131103023, 2130838244, true);
	}

	private final class ListCallbacks extends BaseRecyclerViewAdapter.AdapterDelegate {

		@Override
		public final BaseGsonInput buildRequestAt(final String nextPageToken, final String sessionId, final int pageSize) {
			final MemberCurrentInfoDetailMobileInput input = new MemberCurrentInfoDetailMobileInput();
			input.firstRequest = false;
			input.sessionKey = sessionId;
			input.currentOffset = nextPageToken;
			return input;
		}

		@Override
		public final ListItemFactory getLayoutForTypeAt(final int viewType, final int position) {
			// Each call returns a new binding of the same type, whatever the view type or
			// position.
			return new MemberCorporationCurrentInfoDetailMobileBinding2();
		}

		@Override
		public final BaseRecyclerViewAdapter.ListContainerModel mapModelWithList(final BaseOutputBean output, final BaseRecyclerViewAdapter.ListContainerModel dataState, final int lastItemIndex, final ArrayList<Object> newlyLoadedItems,
		        final int pageSize)
		{
			// Starts from an empty model, so a null or wrong-type response yields default state.
			// Only the response is read; dataState, lastItemIndex and newlyLoadedItems are
			// ignored.
			final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel();
			if (output != null && output instanceof MemberCorporationCurrentInfoDetailMobileModelOutput) {
				final MemberCorporationCurrentInfoDetailMobileModelOutput merchantOutput = (MemberCorporationCurrentInfoDetailMobileModelOutput) output;
				listContainerModel.hasMore = merchantOutput.hasNextData;
				listContainerModel.currentOffset = merchantOutput.currentOffset;
				listContainerModel.sessionKey = merchantOutput.sessionKey;
				// list keeps its default when blockageInfo is null or empty.
				if (merchantOutput.blockageInfo != null && merchantOutput.blockageInfo.size() > 0) {
					listContainerModel.list = merchantOutput.blockageInfo;
				}
			}
			return listContainerModel;
		}

		@Override
		public final int getViewTypeFor(final int position, final Object model) {
			// There is a single view type, which matches the single layout and the single binding
			// returned by the other callbacks.
			return 0;
		}

		@Override
		public final int getItemLayoutId(final int viewType) {
			return R.layout.corporate_row_view_plain;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(final View itemView, final BaseRecyclerViewAdapter.AdapterDelegate adapter, final int viewType, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
			return new RowViewHolder(itemView, adapter, listener);
		}

		public final class RowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

			public TextView listTextView;

			public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelValues;

			public RowViewHolder(final View itemView, final BaseRecyclerViewAdapter.AdapterDelegate adapter, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
				super(itemView, adapter, listener);
				this.listTextView = (TextView) itemView.findViewById(R.id.listTextView);
				// The plain row layout's own text view is hidden, and the row content comes from
				// the label-value models instead.
				this.listTextView.setVisibility(View.GONE);
				// Six row views are resolved here, one for each CorporateRowItem that bindData
				// adds, so the two counts must change together.
				this.labelValues = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(6));

			}

			@Override
			public final void bindData(final Context context, final Object model, final int pos, final boolean selected, final BaseRecyclerViewAdapter.ViewHolder viewHolder) {
				// Models of any other type leave the row unchanged.
				if (model instanceof MemberCorporationCurrentInfoDetailMobileOutput) {
					final ArrayList<CorporateRowItem> data = new ArrayList<CorporateRowItem>();
					final MemberCorporationCurrentInfoDetailMobileOutput m = (MemberCorporationCurrentInfoDetailMobileOutput) model;

					final String merchantNumLabel = context.getResources().getString(2131102748);
					final String merchantNameLabel = context.getResources().getString(2131102760);
					final String amountBrutLabel = context.getResources().getString(2131102668);
					final String amountNetLabel = context.getResources().getString(2131102669);

					// The first row pairs "unit - account" with the branch name, and its left text
					// is drawn strong.
					final CorporateRowItem accountModel = new CorporateRowItem(m.unitNum + " - " + m.accountNum, m.branchName);
					accountModel.leftTextStrong = true;
					data.add(accountModel);
					// toString is called on merchantNum, so it must be non-null.
					data.add(new CorporateRowItem(merchantNumLabel, m.merchantNum.toString()));
					data.add(new CorporateRowItem(merchantNameLabel, m.merchantName));
					// The pattern requests grouped thousands and exactly two decimals, and the
					// currency code follows after a space.
					data.add(new CorporateRowItem(amountBrutLabel, NumberFormatter.format(m.brutAmount, "###,###,###,###,##0.00") + " " + m.currencyCode));
					// Only the net amount row passes the two extra arguments to CorporateRowItem.
					data.add(new CorporateRowItem(amountNetLabel, NumberFormatter.format(m.netAmount, "###,###,###,###,##0.00") + " " + m.currencyCode,
					        -1, -14606047));
					// The IBAN row has an empty label.
					data.add(new CorporateRowItem("", m.ibanNum));

					// The six items fill the six resolved models in order.
					CorporateRowView.applyDataToModels(this.labelValues, data);
				}
			}
		}

	}
}
