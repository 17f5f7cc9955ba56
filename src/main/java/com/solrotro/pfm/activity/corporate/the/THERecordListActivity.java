/*
 * Shows the corporate THE money transfer record list with paging, search and a detail view for
 * each row. The first page comes from SessionStore in applySavedData and is kept in the static
 * cachedListData, which this package's callback classes replace or extend. The adapter displays
 * filteredItems, which is either the same list as items or a filtered subset. Scrolling to the
 * last row requests the next page at currentOffset. Typing filters locally through
 * RecordListFilter while hasMoreRecords is false; otherwise it queries the server after a
 * two-second pause, or reloads the first list when the text is cleared. Tapping a row fetches its
 * detail, and DetailSuccessCallback opens it.
 */
package com.solrotro.pfm.activity.corporate.the;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.corporate.cashmanagement.payroll.PayrollDetailedListInput;
import com.solrotro.pfm.input.corporate.cashmanagement.the.MoneyTransfersEftRecordTrackSelectFileMobileInput;
import com.solrotro.pfm.input.corporate.common.RecordTrackingDetailMobileInput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftRecordsListMobileModelOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftRecordsListMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.EmptyStateModel;
import app.core.CorporateEventListener;
import app.core.CorporateRecordTrackingDetailBinding3;
import app.core.CorporateRowItem;
import app.core.IntValued;
import app.core.MoneyTransfersEftRecordsListBinding3;
import app.core.MoneyTransfersEftRecordsListBinding5;
import app.core.MoneyTransfersEftRecordsListBinding6;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class THERecordListActivity extends RecyclerViewListActivity implements CorporateEventListener, SearchEditText.SearchViewKeyboardListener {

	private SearchView searchView = null;
	RecyclerView recyclerView9 = null;
	/**
	 * Shared by static reference with the callback classes. createContentView reads recordList and
	 * hasMore from it without a null check, so it must be loaded first.
	 */
	static MoneyTransfersEftRecordsListMobileModelOutput cachedListData = null;
	/**
	 * Chooses the search mode in onTextAfterChanged: true searches on the server, false filters
	 * locally.
	 */
	boolean hasMoreRecords = false;
	boolean searchTextEmpty = false;
	/**
	 * Input of the first list query, reused to reload the unfiltered list when the search text is
	 * cleared.
	 */
	private MoneyTransfersEftRecordTrackSelectFileMobileInput initialInput = null;

	public static String redLabelKey = "STATUS_LABEL_COLOR_RED_THE_RECORD";
	private RecordListAdapter recordListAdapter;
	private Boolean redLabelValue;
	/**
	 * Derived from redLabelValue in createContentView and read by DetailSuccessCallback.
	 */
	boolean hasRedLabel;
	ViewGroup rootView3 = null;
	/**
	 * Created on the first text change in server mode and then reused, so each keystroke can
	 * cancel the search posted by the one before.
	 */
	private Handler searchHandler = null;
	/**
	 * Page-request guard: the model object and offset last asked for. The scroll listener skips a
	 * request while both still match.
	 */
	private MoneyTransfersEftRecordsListMobileModelOutput loadMoreRequestedFor = null;
	private String loadMoreRequestedOffset = null;

	@Override
	protected final void onLayoutReady(Bundle savedState) {
		addCloseButton = false;

		super.onLayoutReady(savedState);
	}

	@Override
	public final void applySavedData(BaseOutputBean savedInitialLoadData, BaseOutputBean outputReceivers) {
		super.applySavedData(savedInitialLoadData, outputReceivers);
		// All three values come from SessionStore under fixed keys; redLabelValue may be null.
		this.cachedListData = (MoneyTransfersEftRecordsListMobileModelOutput) SessionStore.get("CM_THE_RECORD_LIST_DATA_KEY");
		this.initialInput = (MoneyTransfersEftRecordTrackSelectFileMobileInput) SessionStore.get("RECORD_INITIAL_INPUT");
		this.redLabelValue = (Boolean) SessionStore.get(redLabelKey);
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeTHEKI;
	}

	@Override
	public final View createContentView() {
		// A null redLabelValue counts as false. A stored Boolean.TRUE gives true.
		hasRedLabel = redLabelValue == null ? false : redLabelValue ? true : false;
		rootView3 = (ViewGroup) getLayoutInflater().inflate(R.layout.corporate_cm_the_record_list, null);
		recyclerView9 = (RecyclerView) rootView3.findViewById(R.id.recyclerView);
		final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView9.getContext());

		recyclerView9.setLayoutManager(linearLayoutManager);
		recordListAdapter = new RecordListAdapter(this, cachedListData.recordList);
		recyclerView9.setAdapter(recordListAdapter);

		// This only raises hasMoreRecords; otherwise it keeps its initial false.
		if (cachedListData.hasMore) {
			hasMoreRecords = true;
		}

		recyclerView9.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// getItemCount counts filteredItems, so this is the last shown position. For
				// example, with 20 shown rows it is 19, and a page is requested when row 19
				// becomes visible.
				int totalItemCount = recyclerView.getAdapter().getItemCount() - 1;
				int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

				// A page is requested once for each cached offset while the last row is visible and
				// the server reports more rows. The next page starts at the cached offset.
				if(lastVisibleItem == totalItemCount && cachedListData.hasMore
						&& !(loadMoreRequestedFor == cachedListData && TextUtils.equals(loadMoreRequestedOffset, cachedListData.currentOffset))){
					loadMoreRequestedFor = cachedListData;
					loadMoreRequestedOffset = cachedListData.currentOffset;
					//Fetch more data from server
					PayrollDetailedListInput input = new PayrollDetailedListInput();
					input.currentOffset = cachedListData.currentOffset;

					THERecordListActivity activity = THERecordListActivity.this;
					new AccountDetailNavigator(new WeakReference<>(activity))
					.launch(input, new MoneyTransfersEftRecordsListBinding6(),
							new LoadMoreCallback(activity),
							new ServiceLauncher.ErrorCallback() {
								@Override
								public final void onError(ErrorOutput errorOutput) {
									// A failed page may be asked for again by scrolling.
									loadMoreRequestedFor = null;
								}
							},
							ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			}
		});

		this.searchView = (SearchView) rootView3.findViewById(R.id.search_input_edit_text);
		// Registers this activity as the search listener, so text changes reach
		// onTextAfterChanged.
		this.searchView.setiSearchViewListener(this);
		this.searchView.clearFocus();

		return rootView3;
	}

	/**
	 * Adapter that keeps items as the full loaded list and filteredItems as the list on screen;
	 * both start as the same list object. The context must implement CorporateEventListener, since
	 * it is cast to one for row clicks.
	 */
	public final class RecordListAdapter extends BaseRecyclerViewAdapter implements Filterable {

		Filter cachedFilter = null;
		private Context context6;
		private CorporateEventListener itemClickListener;

		public RecordListAdapter(final Context context, final List<MoneyTransfersEftRecordsListMobileOutput> items) {
			this.items = (ArrayList) items;
			this.context6 = context;
			this.itemClickListener = (CorporateEventListener) context;
			this.filteredItems = (ArrayList) items;
		}

		@Override
		public final int getItemCount() {
			// Because the count comes from filteredItems, positions in bindRow and onRowClick
			// index that list.
			return this.filteredItems.size();
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindRow((BaseRecyclerViewAdapter.ViewHolder) holder, position);
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createRowHolder(parent, viewType);
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createRowHolder(final ViewGroup parent, int viewType) {
			final View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.corporate_row_view_plain_with_arrow, parent, false);
			final RecordRowViewHolder viewHolder = new RecordRowViewHolder(row);

			return viewHolder;
		}

		@Override
		public final void bindRow(final BaseRecyclerViewAdapter.ViewHolder holder, final int position) {
			final MoneyTransfersEftRecordsListMobileOutput item = (MoneyTransfersEftRecordsListMobileOutput) this.filteredItems.get(position);
			final RecordRowViewHolder viewHolder = (RecordRowViewHolder) holder;
			CorporateRowView rowView = (CorporateRowView) viewHolder.itemView;

			if (rowView == null) {
				rowView = new CorporateRowView(context6, CorporateRowView.RowType.PLAIN);
				View listTextView = rowView.findViewById(R.id.listTextView);
				listTextView.setVisibility(View.GONE);
				rowView.setNoTitle(false);
			}
			if (item != null) {

				final ArrayList<CorporateRowItem> rowModels = new ArrayList<CorporateRowItem>();

				// Five label/value pairs, matching the five row ids the view holder resolves. The
				// first has an empty label and shows only the transaction type.
				rowModels.add(new CorporateRowItem("", item.transactionType));
				rowModels.add(new CorporateRowItem(context6.getResources().getString(R.string.corporate_cm_the_sender_account_label), item.gonderenHesap));
				rowModels.add(new CorporateRowItem(context6.getResources().getString(R.string.corporate_cm_the_receiver_label), item.aliciBilgileri));
				rowModels.add(new CorporateRowItem(context6.getResources().getString(R.string.corporate_cm_the_order_date_label), item.paymentDateFormatted));
				rowModels.add(new CorporateRowItem(context6.getResources().getString(R.string.corporate_cm_the_price_label), item.amountaFormatted));

				CorporateRowView.applyDataToModels(viewHolder.labelValues, rowModels);

				// Each bind sets a new listener that captures the position just bound, so a
				// recycled row reports its current position.
				rowView.setOnClickListener(new View.OnClickListener() {

					@Override
					public final void onClick(View v) {
						if (itemClickListener != null) {
							itemClickListener.onRowClick(position, -1);
						}
					}
				});
			}
		}

		@Override
		public final Filter getFilter() {
			// Built once per adapter and then reused.
			if (cachedFilter == null) {
				cachedFilter = new RecordListFilter(this, THERecordListActivity.this);
			}
			return cachedFilter;
		}
	}

	/**
	 * Resolves the row's five label/value views once, when the holder is created, and hides its
	 * single text view.
	 */
	public static final class RecordRowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
		public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelValues;
		public TextView textView;

		public RecordRowViewHolder(final View itemView) {
			super(itemView, null, null);
			this.textView = (TextView) itemView.findViewById(R.id.listTextView);
			textView.setVisibility(View.GONE);
			// The count 5 must equal the number of CorporateRowItem entries that bindRow adds.
			ArrayList<BaseRecyclerViewAdapter.IdListClass> rowIds = ((CorporateRowView) itemView).createRowIdList(5);
			this.labelValues = CorporateRowView.resolveLabelValueModels(itemView, rowIds);
		}
	}

	@Override
	public final void onRowClick(int position, int y) {
		// position indexes filteredItems, so while a local filter is active the tapped row maps to
		// the record shown, not to the same index in the full list.
		final MoneyTransfersEftRecordsListMobileOutput moneyTransfersEftRecordsListMobileOutput = (MoneyTransfersEftRecordsListMobileOutput) ((RecordListAdapter) recyclerView9.getAdapter()).filteredItems.get(position);
		final RecordTrackingDetailMobileInput recordTrackingDetailMobileInput = new RecordTrackingDetailMobileInput();
		recordTrackingDetailMobileInput.moneytransferseftRecordItemValue = moneyTransfersEftRecordsListMobileOutput.itemValue;
		// The row's itemValue and this fixed record type select the detail. The error callback is
		// null and the default error handling behaviour applies.
		recordTrackingDetailMobileInput.recordType = "RECORD_TYPE_MONEYTRANSFERSEFT_RECORD_DETAIL";
		new AccountDetailNavigator(new WeakReference<>(this))
		.launch(recordTrackingDetailMobileInput,
				new CorporateRecordTrackingDetailBinding3(),
				new DetailSuccessCallback(this),
				null,
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	public final void onSelectionChanged(boolean checkedState, int itemPosition) {
	}

	@Override
	public final void onCheckChanged(boolean checkedState, CheckBox accountNumbers) {

	}

	@Override
	public final void onRadioClick(int itemPosition) {
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		// Both branches build the same empty-state model, driven by the server's hasNoRecordExists
		// flag.
		if(SessionManager.getInstance().currentUserInfo.corporate){
			return new EmptyStateModel(cachedListData.hasNoRecordExists, 2131103060,
					R.drawable.static_icon_res_no_data_no_data_data_002_down, false);
		} else{
			return new EmptyStateModel(cachedListData.hasNoRecordExists, 2131103060,
					R.drawable.static_icon_res_no_data_no_data_data_002_down, false);
		}
	}


	@Override
	public final void onTextBeforeChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextAfterChanged(Editable s) {
		String query = s.toString();
		// Filters locally when all records are loaded; the completion listener does nothing with
		// the count.
		if(!this.hasMoreRecords) {
			((RecordListAdapter) recyclerView9.getAdapter()).getFilter().filter(query, new Filter.FilterListener() {
				@Override
				public void onFilterComplete(final int count) {
				}
			});
			// Set true here only for an empty query.
			this.searchTextEmpty = TextUtils.isEmpty(query);
		} else {
			//Server side filtering
			if (searchHandler != null) {
				// Cancels any search posted by an earlier keystroke, so only the text left after
				// two quiet seconds is sent.
				searchHandler.removeCallbacksAndMessages(null);

			} else {
				searchHandler = new Handler();
			}

			// An empty query skips the delay and reloads the first list with the saved initial
			// input.
			if (TextUtils.isEmpty(query)) {
				MoneyTransfersEftRecordTrackSelectFileMobileInput serviceInput = initialInput;
				new AccountDetailNavigator(new WeakReference<>(this))
				.launch(serviceInput, new MoneyTransfersEftRecordsListBinding5(),
						new SearchResetCallback(this),
						null,
						ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				return;
			}

			// Runs after 2000 ms. It reads the text from the search view when it runs, so it sends
			// the latest text rather than this call's query.
			searchHandler.postDelayed(new Runnable() {
				public void run() {

					PayrollDetailedListInput input = new PayrollDetailedListInput();


					// A new search always starts from the first record.
					input.currentOffset = "0";
					input.nykayitArama = searchView.searchEditText.getText().toString();

					THERecordListActivity activity = THERecordListActivity.this;
					new AccountDetailNavigator(new WeakReference<>(activity))
					.launch(input, new MoneyTransfersEftRecordsListBinding3(),
							new SearchReloadCallback(activity),
							null,
							ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

				}
			}, 2000);
		}
	}

	@Override
	public final void hideNoData(ViewGroup rootView) {
		LinearLayout noData = (LinearLayout) rootView.findViewById(R.id.noDataContainer);
		// Clears any empty-state views before the container is hidden.
		if (noData.getChildCount() > 0) {
			noData.removeAllViews();
		}

		noData.setVisibility(View.GONE);
		// Opaque light grey list background, given as ARGB.
		recyclerView9.setBackgroundColor(0xfff2f2f2);
	}

	@Override
	public final void onTouched(View view, MotionEvent motionEvent) {
	}

	@Override
	public final void onSearchCleared() {
	}

	@Override
	public final void onSearchConfirmed() {
	}

	@Override
	public final void onBackPressed2() {
		// Back press moves focus from the search view to the list.
		searchView.clearFocus();
		recyclerView9.requestFocus();
	}
}
