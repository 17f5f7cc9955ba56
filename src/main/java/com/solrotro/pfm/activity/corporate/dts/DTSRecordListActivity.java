/*
 * Shows a paged list of DTS entry records in a RecyclerView, fetches the next page when the user
 * scrolls to the end, and opens a record's detail page when a row is tapped. applySavedData must
 * run before getContentConfig and createContentView, because both read the model it stores. The
 * adapter holds the same model instance as the activity, so appending a fetched page to the
 * activity's list and calling notifyDataSetChanged is enough to show the new rows. A row click
 * goes from each CorporateRowView to the adapter's listener, which is this activity; onRowClick
 * then fetches the record's detail and navigates to it.
 */
package com.solrotro.pfm.activity.corporate.dts;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CustomDetailCommonParameter;
import com.solrotro.android.common.pageinitializationparameters.DTSMonitoringMobilePageOutput;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.input.corporate.cashmanagement.dts.DTSDetailedRecordsMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.dts.DTSRecordDetailMobileInput;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSEntryDetailListItemMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSEntryDetailListModelMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import app.core.CorporateEventListener;
import app.core.CorporateRowItem;
import core.DTSDetailedRecordsService;
import core.DTSRecordDetailService;
import app.core.EmptyStateModel;
import app.core.NumberFormatter;
import app.core.PreferenceStore2;
import core.NavigationTarget;
import app.core.AccountDetailNavigator;

public class DTSRecordListActivity extends RecyclerViewListActivity implements CorporateEventListener {

	/**
	 * Shared by reference with RecordAdapter; later pages are merged into this object in place
	 * rather than replacing it.
	 */
	DTSEntryDetailListModelMobileOutput detailListModel;
	private DTSMonitoringMobilePageOutput monitoringPage;
	/**
	 * Kept so onRowClick can pass it on to the detail page's parameters.
	 */
	boolean hasRedLabel;
	RecyclerView recyclerView5;
	private RecordAdapter adapter;
	/**
	 * Blocks duplicate page requests while onScrolled keeps firing during a pending request; it is
	 * cleared on both success and error.
	 */
	private boolean loadingNextPage;

	@Override
	public final void applySavedData(BaseOutputBean result, BaseOutputBean data) {
		// Both casts are unchecked, so a result of any other type throws ClassCastException here.
		this.detailListModel = (DTSEntryDetailListModelMobileOutput) result;
		this.monitoringPage = (DTSMonitoringMobilePageOutput) data;
		this.hasRedLabel = this.monitoringPage.statusLabelColorRed;
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		// The empty state is chosen when the service flags no entries or the list is null; the
		// remaining arguments are passed through unchanged.
		return new EmptyStateModel(this.detailListModel.hasNoEntryDetail || null == this.detailListModel.dtsEntryDetailList, 2131104975, 2130838232, false);
	}

	@Override
	public final View createContentView() {
		LayoutInflater inflater = this.getLayoutInflater();
		View inflate = inflater.inflate(R.layout.corporate_cm_operation_record_list, null);

		this.recyclerView5 = (RecyclerView) inflate.findViewById(R.id.recyclerView);
		this.recyclerView5.setLayoutManager(new LinearLayoutManager(this.recyclerView5.getContext()));

		// Receives the same model reference, so later in-place changes to detailListModel are what
		// the adapter renders.
		this.adapter = new RecordAdapter(this, this.detailListModel);
		this.adapter.listener = this;
		this.recyclerView5.setAdapter(this.adapter);
		// -1 is MATCH_PARENT, so the list fills its FrameLayout parent in both directions.
		this.recyclerView5.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
		
		this.recyclerView5.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public final void onScrolled(RecyclerView view, int dx, int dy) {
				super.onScrolled(view, dx, dy);
				LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
				// Loads the next page once the end of the list is reached
				if (layoutManager.findLastVisibleItemPosition() >= view.getAdapter().getItemCount() - 1 
						&& DTSRecordListActivity.this.detailListModel.hasMore
						&& !DTSRecordListActivity.this.loadingNextPage) {
					// Set before launching so scroll events arriving while the request is pending
					// fail the guard. For example, with 20 rows and hasMore true, last visible
					// position 19 >= 19 triggers one request only.
					DTSRecordListActivity.this.loadingNextPage = true;
					DTSDetailedRecordsMobileInput input = new DTSDetailedRecordsMobileInput();
					// The offset returned with the previous page tells the service where the next
					// page starts.
					input.currentOffset = DTSRecordListActivity.this.detailListModel.currentOffset;
					DTSRecordListActivity activity = DTSRecordListActivity.this;
					new AccountDetailNavigator(
							new WeakReference<>(activity))
							.launch(input, new DTSDetailedRecordsService(),
									new ServiceLauncher.SuccessCallback() {
										@Override
										public final void onSuccess(BaseOutputBean result) {
											// Appends to the list the adapter reads, keeping rows
											// already shown in place.
											activity.detailListModel.dtsEntryDetailList.addAll(((DTSEntryDetailListModelMobileOutput) result).dtsEntryDetailList);
											// Copying the paging state means the next trigger uses
											// the new offset, and loading stops once hasMore comes
											// back false.
											activity.detailListModel.currentOffset = ((DTSEntryDetailListModelMobileOutput) result).currentOffset;
											activity.detailListModel.hasMore = ((DTSEntryDetailListModelMobileOutput) result).hasMore;
											activity.detailListModel.hasNoEntryDetail = ((DTSEntryDetailListModelMobileOutput) result).hasNoEntryDetail;
											activity.recyclerView5.getAdapter().notifyDataSetChanged();
											activity.recyclerView5.setEnabled(true);
											activity.loadingNextPage = false;
										}
									}, new ServiceLauncher.ErrorCallback() {
										@Override
										public final void onError(ErrorOutput errorOutput) {
											// Only the guard is reset, so a later scroll to the
											// end retries the same offset.
											activity.loadingNextPage = false;
										}
									}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			}
		});

		return inflate;
	}

	@Override
	public final void onSelectionChanged(boolean isChecked, int position) {

	}

	@Override
	public final void onRowClick(int position, int itemIndex) {
		final DTSRecordDetailMobileInput input = new DTSRecordDetailMobileInput();
		// The row position indexes directly into the shared model list, whose itemValue identifies
		// the record to the detail service.
		input.selectedEntryDetail = ((RecordAdapter) this.recyclerView5.getAdapter()).model.dtsEntryDetailList.get(position).itemValue;
		final DTSRecordListActivity activity = this;
		new AccountDetailNavigator(new WeakReference<>(activity))
			.launch(input, new DTSRecordDetailService(), new ServiceLauncher.SuccessCallback() {
				@Override
				public final void onSuccess(BaseOutputBean result) {
					CustomDetailCommonParameter parameters = new CustomDetailCommonParameter();
					parameters.hasFooterButton = false;
					parameters.type = CustomDetailActivity.OperationType.DTS_RECORD_DETAIL;
					parameters.hasRedLabel = activity.hasRedLabel;
					// Navigation runs only after the detail call succeeds, passing its result
					// straight to the detail page with a request code looked up for the same
					// route.
					new AccountDetailNavigator(new WeakReference<>(activity))
						.navigateToPage("cs//mntr/corporateRecordsMoneyTransferDetail", result, parameters, 
								NavigationTarget.findRequestCode("cs//mntr/corporateRecordsMoneyTransferDetail"));
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	public final void onRadioClick(int position) {
		
	}

	@Override
	public final void onCheckChanged(boolean checkedState, CheckBox checkbox) {

	}

	/**
	 * Renders each entry as a plain corporate row of five label and value pairs and forwards row
	 * clicks to listener.
	 */
	public static final class RecordAdapter extends BaseRecyclerViewAdapter {
		CorporateEventListener listener;
		DTSEntryDetailListModelMobileOutput model;
		private Context context4;

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Delegates to bindRow so both RecyclerView binding paths share one implementation.
			bindRow((BaseRecyclerViewAdapter.ViewHolder) holder, position);
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int rowKind) {
			// Inflates the same layout and holder as createRowHolder, so both creation paths yield
			// identical rows.
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.corporate_row_view_plain, parent, false);

			return new RecordViewHolder(view, rowKind);
		}

		public RecordAdapter(DTSRecordListActivity activity, DTSEntryDetailListModelMobileOutput detailListModel) {
			this.model = detailListModel;
			this.context4 = activity;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createRowHolder(ViewGroup parent, int rowKind) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.corporate_row_view_plain, parent, false);

			return new RecordViewHolder(view, rowKind);
		}

		@Override
		public final void bindRow(BaseRecyclerViewAdapter.ViewHolder viewHolder, final int position) {
			// Reads from the shared model, so rows appended after a page load bind without
			// recreating the adapter.
			final DTSEntryDetailListItemMobileOutput detailRecord = this.model.dtsEntryDetailList.get(position);
			RecordViewHolder row = (RecordViewHolder) viewHolder;
			((CorporateRowView) row.itemView).setNoTitle(false);
			((CorporateRowView) row.itemView).setCorporateEventListener(new CorporateEventListener() {
				@Override
				public final void onSelectionChanged(boolean isChecked, int index) {
				}

				@Override
				public final void onRowClick(int clickedIndex, int itemIndex) {
					if (RecordAdapter.this.listener != null) {
						// Reports the position captured when this row was bound, not clickedIndex,
						// and -1 as the item index; nothing happens if no listener is set.
						RecordAdapter.this.listener.onRowClick(position, -1);
					}
				}

				@Override
				public final void onRadioClick(int index) {
				}

				@Override
				public final void onCheckChanged(boolean checkedState, CheckBox checkbox) {
				}
			});
			
			ArrayList<CorporateRowItem> cellList = new ArrayList<CorporateRowItem>();
			// The contract id is shown with an empty label.
			cellList.add(new CorporateRowItem("", detailRecord.contractId));
			cellList.add(new CorporateRowItem(this.context4.getResources().getString(2131101414), detailRecord.contractNameText));
			cellList.add(new CorporateRowItem(this.context4.getResources().getString(2131101411), detailRecord.invoiceText));
			cellList.add(new CorporateRowItem(this.context4.getResources().getString(2131101409), detailRecord.originalPymtDateStr));
			
			String amountText = this.context4.getResources().getString(2131102638);
			// An empty or missing language preference falls back to tr, since TextUtils.isEmpty
			// treats null as empty.
			String language = PreferenceStore2.getString3(this.context4, "languagePref");
			// The pattern asks for two fixed decimal places with digit grouping, formatted for the
			// preference's locale.
			String amountToString = NumberFormatter.formatForLocale(detailRecord.amount, "###,###,###,###,##0.00", 
					new Locale(TextUtils.isEmpty(language) ? "tr" : language));
			// The currency code follows the formatted amount after a single space.
			cellList.add(new CorporateRowItem(amountText, amountToString + " " + detailRecord.currencyCode));

			// Fills the holder's label and value views in order from the five cells built above.
			CorporateRowView.applyDataToModels(row.labelValues, cellList);
		}

		@Override
		public final int getItemCount() {
			// The count follows the shared list, so it grows as pages are appended and becomes
			// visible after notifyDataSetChanged.
			return this.model.dtsEntryDetailList.size();
		}
	}

	/**
	 * Holds the row's unused title view and the label and value slots that bindRow fills.
	 */
	public static final class RecordViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
		public TextView textView;
		public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelValues;

		public RecordViewHolder(View itemView, int rowKind) {
			super(itemView, null, null, rowKind);

			this.textView = (TextView) itemView.findViewById(R.id.listTextView);
			// Hidden because rows show only the label and value pairs, not a single text line.
			this.textView.setVisibility(View.GONE);

			// Five slots are created to match the five cells bindRow adds, with contract, name,
			// invoice, date and amount.
			this.labelValues = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(5));
		}
	}
}
