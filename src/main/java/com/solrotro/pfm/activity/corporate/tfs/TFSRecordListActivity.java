/*
 * Shows a paged, searchable list of entry detail records in a RecyclerView, starting from a list
 * model that applySavedData reads from SessionStore and createContentView then uses. Scrolling to
 * the last fully visible row requests the next page from the stored offset and appends it to the
 * same list the adapter shows. Search text is debounced through one shared Handler and
 * SearchRunnable. When every record is already loaded, the adapter's Filter matches rows locally;
 * otherwise a fresh first-page request carrying the search key replaces the model and the adapter.
 * Tapping a row fetches that record's detail and then navigates to the detail page, passing the
 * red status label flag.
 */
package com.solrotro.pfm.activity.corporate.tfs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CustomDetailCommonParameter;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.corporate.cashmanagement.tfs.GarantiDiscountSupplierMonitoringEntriesMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.tfs.GarantiDiscountSupplierMonitoringEntryDetailMobileInput;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSEntryDetailListItemMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSEntryDetailListModelMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.NumberFormatter;
import app.core.EmptyStateModel;
import app.core.CorporateRowItem;
import app.core.NoDataViews;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;
import app.core.PreferenceStore2;
import app.core.DtsEntryDetailListBinding;
import core.DTSRecordDetailService;
import core.NavigationTarget;

/**
 * Implements the search view's keyboard listener so search text and confirm events arrive here and
 * feed the debounced search.
 */
public class TFSRecordListActivity extends RecyclerViewListActivity implements SearchEditText.SearchViewKeyboardListener {

	/**
	 * SessionStore key for the list model that applySavedData reads; createContentView
	 * dereferences that model, so it must be present before the content view is built.
	 */
	public static String listDataKey = TFSRecordListActivity.class.getName() + "LIST_DATA_KEY_FOR_RECORDS";
	/**
	 * SessionStore key for a Boolean that colors the status label red on the detail page; a
	 * missing value is treated as false.
	 */
	public static String statusLabelColorRedKey = "STATUS_LABEL_COLOR_RED_TFS_LIST"; 
	/**
	 * SessionStore key for the selected record string that is sent with every server-side search
	 * request.
	 */
	public static String selectedItemKey = TFSRecordListActivity.class
			.getName() + "SELECTED_ITEM_KEY_FOR_RECORDS";
	/**
	 * Current list model. Paging changes its offset, hasMore and list in place, while a server
	 * search swaps in a whole new model.
	 */
	DTSEntryDetailListModelMobileOutput recordListOutput = null;
	private String selectedRecord = "";
	/**
	 * A single runnable is reused for every search, so removeCallbacks with this same instance
	 * cancels whichever search is still pending.
	 */
	private SearchRunnable searchRunnable;
	private Handler handler;
	/**
	 * Fixed once in createContentView from the first page's hasMore. It chooses between local
	 * filtering and a server search, and it also sets the input length limit.
	 */
	private boolean allRecordsLoaded;
	/**
	 * Stops duplicate page requests while one is in flight; both the success and error callbacks
	 * clear it so paging can resume.
	 */
	private boolean pageRequestPending;
	private SearchView searchView;
	RecyclerView recyclerView = null;
	LinearLayout contentLayout;
	boolean statusLabelColorRed;

	public TFSRecordListActivity() {
		// A no-argument Handler is bound to the looper of the constructing thread, so the delayed
		// search runs on that thread.
		this.handler = new Handler();
		this.searchRunnable = new SearchRunnable();
	}

	@Override
	public void onBackPressed() {
		// Drops a pending debounced search so it cannot start a request after the user has left
		// the screen.
		handler.removeCallbacks(searchRunnable);
		super.onBackPressed();
	}
	
	@Override
	public final String getDefaultTitle() {
		return getResources().getString(R.string.activity_title_tfs_record_list_title);
	}
	
	@Override
	public final void applySavedData(BaseOutputBean primaryOutput, BaseOutputBean secondaryOutput) {
		super.applySavedData(primaryOutput, secondaryOutput);
		recordListOutput = (DTSEntryDetailListModelMobileOutput) SessionStore
				.get(listDataKey);
		selectedRecord = (String) SessionStore
				.get(selectedItemKey);
	}
	
	public final boolean usesGlobalSearchDrawerLayout() {
		return false;
	}
	
	@Override
	public final void initFromBundle(Bundle savedInstanceState) {
		// Set before calling super so the base class's setup already sees that no close button is
		// wanted.
		this.addCloseButton = false;
		super.initFromBundle(savedInstanceState);
	}

	@Override
	public final View createContentView() {
		Boolean status=(Boolean) SessionStore
				.get(statusLabelColorRedKey);
		// Unboxing a missing flag would throw, so null is mapped to false first.
		statusLabelColorRed=status==null?false:status;
		contentLayout = new LinearLayout(this);
		LayoutInflater.from(this).inflate(R.layout.corporate_cm_tfs_record_list, contentLayout);
		// A first page with no more data means the whole set is in memory and searching can be
		// done locally.
		if ((!recordListOutput.hasMore)) {
			this.allRecordsLoaded = true;
		} else {
			this.allRecordsLoaded = false;
		}
		this.searchView = (SearchView)contentLayout.findViewById(R.id.search_view);
		this.searchView.setiSearchViewListener(this);

		InputFilter[] FilterArray = new InputFilter[1];

		// The input limit is 25 characters for local filtering and 35 when the search goes to the
		// server.
		if (this.allRecordsLoaded) {
			FilterArray[0] = new InputFilter.LengthFilter(25);
			this.searchView.searchEditText.setFilters(FilterArray);
		} else {
			FilterArray[0] = new InputFilter.LengthFilter(35);
			this.searchView.searchEditText.setFilters(FilterArray);
		}
		recyclerView = (RecyclerView) contentLayout.findViewById(R.id.recyclerView);
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(mLayoutManager);
		// The adapter keeps a reference to the model's list, not a copy, so rows appended by the
		// paging callback appear after notifyDataSetChanged.
		RecordListAdapter adapter=new RecordListAdapter(this,
				recordListOutput.dtsEntryDetailList);
		recyclerView.setAdapter(adapter);

		// Loads the next page when the last row becomes fully visible
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				int totalItemCount;
				int lastVisibleItem;
				totalItemCount = recyclerView.getAdapter().getItemCount();
				lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
				// This fires when the last row is fully visible. With 20 rows it fires at position
				// 19, and it fires again on each later scroll event while that row stays visible;
				// a page is requested only while no earlier page request is still pending.
				if (lastVisibleItem == totalItemCount - 1) {
					if (recordListOutput.hasMore && !pageRequestPending) {
						pageRequestPending = true;
						GarantiDiscountSupplierMonitoringEntriesMobileInput requestBean = new GarantiDiscountSupplierMonitoringEntriesMobileInput();
						// The next page starts from the offset the previous response returned; the
						// success callback stores the new offset for the following request.
						requestBean.currentOffset = recordListOutput.currentOffset;
						new AccountDetailNavigator(new WeakReference<>(TFSRecordListActivity.this))
								.launch(requestBean, new DtsEntryDetailListBinding(), new ServiceLauncher.SuccessCallback() {
									@Override
									public void onSuccess(BaseOutputBean responseBean) {
										pageRequestPending = false;
										DTSEntryDetailListModelMobileOutput resultBean = (DTSEntryDetailListModelMobileOutput) responseBean;
										// A response flagged as having no entries, or an empty
										// list, adds no rows but still updates the paging state
										// below.
										if (resultBean != null && !resultBean.hasNoEntryDetail) {
											if (resultBean.dtsEntryDetailList != null && resultBean.dtsEntryDetailList.size() > 0) {
												recordListOutput.dtsEntryDetailList.addAll(resultBean.dtsEntryDetailList);
												recyclerView.getAdapter().notifyDataSetChanged();
											}
										}
										// Offset and hasMore are copied even when no rows were
										// added; once hasMore is false, later scrolls to the end
										// request nothing.
										recordListOutput.currentOffset = resultBean.currentOffset;
										recordListOutput.hasMore = resultBean.hasMore;

									}
								}, new ServiceLauncher.ErrorCallback() {
									@Override
									public void onError(ErrorOutput errorOutput) {
										pageRequestPending = false;
									}
								}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					}
				}
			}
		});
		searchView.clearFocus();
		return contentLayout;	}
	
	@Override
	public final EmptyStateModel getContentConfig() {
		// Any of null model, null list, the no-entry flag or an empty list shows the empty-state
		// screen; returning null shows the normal content instead.
		if (recordListOutput == null || recordListOutput.dtsEntryDetailList == null
				|| recordListOutput.hasNoEntryDetail
				|| recordListOutput.dtsEntryDetailList.size() == 0) { return new EmptyStateModel(
				true, R.string.tfs_record_list_no_data_message,
				R.drawable.nodata_nakityonetimigarantiiskonto, false); }
		return null;
	}
	
	// Runs the search two seconds after the last change, replacing any pending one
	private void scheduleSearch(String query) {
		this.handler.removeCallbacks(this.searchRunnable);
		this.searchRunnable.query = query;
		// Example: typing "AB" and then "ABC" within two seconds cancels the first post, so only
		// one search for "ABC" runs, two seconds after the last change.
		this.handler.postDelayed(this.searchRunnable, 2000L);
	}
	
	@Override
	public final void onSearchConfirmed() {
		// Confirming the search is debounced the same way as typing, so it also waits two seconds
		// instead of running at once.
		scheduleSearch(this.searchView.searchEditText.getText().toString());	
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public final void onTouched(View v, MotionEvent event) {
		
	}

	@Override
	public final void onBackPressed2() {
		
	}

	@Override
	public final void onSearchCleared() {
		// Moving focus to the list takes it off the cleared search field.
		searchView.clearFocus();
		recyclerView.requestFocus();
	}

	@Override
	public final void onTextAfterChanged(final Editable text) {
		// Every text change reschedules the search, so rapid edits trigger at most one search once
		// typing pauses.
		scheduleSearch(text.toString());
	}

	@Override
	public final void onTextBeforeChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	
	/**
	 * Hides the row's single text view and binds five label and value slots, matching the five row
	 * items built in bindRow.
	 */
	public static final class RecordViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
		public TextView listTextView;
		public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelValues;

		public RecordViewHolder(View itemView, int viewType) {
			super(itemView, null, null, viewType);

			this.listTextView = (TextView) AppConnectInternal.findViewById(itemView, R.id.listTextView);
			this.listTextView.setVisibility(View.GONE);

			this.labelValues = CorporateRowView.resolveLabelValueModels(itemView,
					((CorporateRowView)itemView).createRowIdList(5));
		}
	}

	final class SearchRunnable implements Runnable {
		String query;

		public void run() {
			// The local path hands the query to the adapter's Filter, which does the matching off
			// the main thread and then updates the rows.
			if(allRecordsLoaded) {

				if(recyclerView.getAdapter() != null &&
						( (Filterable) recyclerView.getAdapter() ).getFilter() != null) {
					( (Filterable) recyclerView.getAdapter() ).getFilter().filter(query);
				}

			} else {
				// The lock on the activity covers only building and launching the request; the
				// success callback runs later, outside this block.
				synchronized(TFSRecordListActivity.this) {
					GarantiDiscountSupplierMonitoringEntriesMobileInput requestBean =
							new GarantiDiscountSupplierMonitoringEntriesMobileInput();
					// A first request carrying the search key starts a new result list instead of
					// continuing the current offset.
					requestBean.firstRequest = true;
					requestBean.searchKeyStr = query;
					requestBean.selectedRecord = selectedRecord;
					new AccountDetailNavigator(
							new WeakReference<>(TFSRecordListActivity.this)).launch(
							requestBean,
							new DtsEntryDetailListBinding(),
							new ServiceLauncher.SuccessCallback() {
								@Override
								public void onSuccess(BaseOutputBean responseBean) {
									// The new model replaces the old one, so later paging reads
									// its offset and hasMore from the search result.
									recordListOutput = (DTSEntryDetailListModelMobileOutput)responseBean;
									if (recordListOutput.dtsEntryDetailList == null
											|| recordListOutput.dtsEntryDetailList.size() <= 0) {
										// For an empty result the existing adapter is kept, and
										// both of its lists are pointed at one new empty list.
										RecordListAdapter adapter = (RecordListAdapter) recyclerView.getAdapter();
										adapter.allRecords = new ArrayList<>();
										adapter.filteredRecords = adapter.allRecords;
										recyclerView.getAdapter().notifyDataSetChanged();
										LinearLayout noDataContainer = (LinearLayout) contentLayout
												.findViewById(R.id.noDataContainer);
										// Removing old children before adding keeps exactly one
										// no-data view in the container after repeated empty
										// searches.
										if (noDataContainer.getChildCount() > 0) {
											noDataContainer.removeAllViews();
										}
										noDataContainer.setVisibility(View.VISIBLE);
										noDataContainer.addView(NoDataViews.createNoData(TFSRecordListActivity.this,
												R.drawable.no_data_garanti_iskonto, R.string.sfs_record_list_no_data_message));
									} else {
										LinearLayout noDataContainer1 = (LinearLayout) contentLayout
												.findViewById(R.id.noDataContainer);
										if (noDataContainer1.getChildCount() > 0) {
											noDataContainer1.removeAllViews();
										}
										noDataContainer1.setVisibility(View.GONE);
										// A non-empty result gets a new adapter, so its full list,
										// its filtered list and its Filter all start from the new
										// records.
										recyclerView.setAdapter(new RecordListAdapter(TFSRecordListActivity.this,
												recordListOutput.dtsEntryDetailList));
									}
								}
							},
							null,
							ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			}
		}
	}

	/**
	 * allRecords is the unfiltered source and filteredRecords is what the rows show; both begin as
	 * the same list until a filter publishes a new one.
	 */
	final class RecordListAdapter extends BaseRecyclerViewAdapter implements Filterable {
		private Context context;
		List<DTSEntryDetailListItemMobileOutput> filteredRecords;
		List<DTSEntryDetailListItemMobileOutput> allRecords;
		private int selectedPosition;
		private RecordFilter recordFilter;

		public RecordListAdapter(Context applicationContext, List<DTSEntryDetailListItemMobileOutput> recordList) {
			this.context = applicationContext;
			this.selectedPosition = -1;
			this.allRecords = recordList;
			this.filteredRecords = recordList;
			this.filteredRecords = recordList;
		}

		public Filter getFilter() {
			// The Filter is created on first use and reused afterward.
			if (recordFilter == null) {
				recordFilter = new RecordFilter();
			}
			return recordFilter;
		}

		@Override
		public BaseRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).
					inflate(R.layout.corporate_row_view_plain_with_arrow, parent, false);

			return new RecordViewHolder(view, viewType);
		}

		@Override
		public void bindRow(BaseRecyclerViewAdapter.ViewHolder viewHolder, final int position) {
			RecordViewHolder recordViewHolder = (RecordViewHolder) viewHolder;
			CorporateRowView rootView = (CorporateRowView) recordViewHolder.itemView;

			final ArrayList<CorporateRowItem> rowElements = new ArrayList<CorporateRowItem>();
			
			// Positions index filteredRecords, so bound rows always follow the latest filter
			// result.
			final DTSEntryDetailListItemMobileOutput record = filteredRecords.get(position);
			
			if (record != null) {
				// Example: contractId "C1" with name "X" gives "C1 - X"; a null or empty name
				// gives just "C1".
				String contractTextStr=(record.contractNameText != null && !"".equals(record.contractNameText) ?
						(record.contractId) + " - " + record.contractNameText : record.contractId );
				rowElements.add(new CorporateRowItem("",contractTextStr));
				rowElements.add(new CorporateRowItem(getResources().getString(R.string.tfs_detailed_record_list_second_row_label),record.invoiceText));
				rowElements.add(new CorporateRowItem(getResources().getString(R.string.tfs_detailed_record_list_third_row_label),record.invoiceDateStr));
				rowElements.add(new CorporateRowItem(getResources().getString(R.string.tfs_detailed_record_list_fourth_row_label),record.originalPymtDateStr));
				// The amount is formatted with the pattern's digit grouping and a fixed two
				// decimals.
				rowElements.add(new CorporateRowItem(getResources().getString(R.string.tfs_detailed_record_list_fifth_row_label),NumberFormatter.format(record.amount,"###,###,###,###,##0.00")));

				CorporateRowView.applyDataToModels(recordViewHolder.labelValues,rowElements);	
			}

			rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					// The bind-time position is captured, and the click reads filteredRecords at
					// that index when the tap happens.
					final int position1 = position;

					TFSRecordListActivity activity = TFSRecordListActivity.this;
					int i = position1;
					DTSEntryDetailListItemMobileOutput record =
							RecordListAdapter.this.filteredRecords.get(i);

					GarantiDiscountSupplierMonitoringEntryDetailMobileInput requestBean =
							new GarantiDiscountSupplierMonitoringEntryDetailMobileInput();
					// Only the record's itemValue is sent to fetch the detail.
					requestBean.selectedEntryDetail = record.itemValue;

					new AccountDetailNavigator(new WeakReference<>(activity)).launch(
							requestBean,
							new DTSRecordDetailService(),
							new ServiceLauncher.SuccessCallback() {
								public void onSuccess(BaseOutputBean responseBean) {
									CustomDetailCommonParameter commonParameter =
											new CustomDetailCommonParameter();
									// Passes the flag read in createContentView on to the detail
									// page.
									commonParameter.labelColorActive = statusLabelColorRed;
									// The same route string is used both as the navigation target
									// and to look up the request code.
									new AccountDetailNavigator(
											new WeakReference<>(activity)).navigateToPage("cs//csmng/TFSRecordDetail",responseBean,commonParameter,NavigationTarget.findRequestCode("cs//csmng/TFSRecordDetail"));
								}
							},
							null,
							ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			});
		}

		@Override
		public int getItemCount() {
			// The count follows filteredRecords, so a filter changes the number of rows shown.
			return filteredRecords.size();
		}
		
		final class RecordFilter extends Filter {

			protected Filter.FilterResults performFiltering(
					CharSequence constraint) {
				FilterResults filterResults;
				// If allRecords is null, the filter returns null results, and publishResults then
				// shows the no-data view.
				if (allRecords != null) {
					filterResults = new FilterResults();
					// With an empty or null query, the full list is returned unchanged.
					filterResults.values = allRecords;
					filterResults.count = allRecords.size();
					if (constraint != null
							&& constraint.toString().length() > 0) {
						// The query and each field are upper-cased with the same locale, so
						// matching ignores case; for example, "abc" matches contractId "xABC1".
						final String filterString = toUpperCaseLocalized(
								RecordListAdapter.this, constraint.toString());
						List<DTSEntryDetailListItemMobileOutput> filteredList = new ArrayList<DTSEntryDetailListItemMobileOutput>();
						for (int i = 0; i < allRecords.size(); i++) {
							DTSEntryDetailListItemMobileOutput record = allRecords.get(i);
							if (record != null) {
								String contractNameText = toUpperCaseLocalized(
										RecordListAdapter.this, record.contractNameText);
								String contractID = toUpperCaseLocalized(
										RecordListAdapter.this, record.contractId);
								String invoiceText = toUpperCaseLocalized(
										RecordListAdapter.this, record.invoiceText);
								// If the name, id or invoice text is null, the record is dropped
								// even when another field would match.
								if (contractNameText != null && contractID != null && invoiceText != null) {
									if (contractNameText.contains(filterString)
											|| contractID.contains(filterString)
											|| invoiceText.contains(filterString)) {
										filteredList.add(allRecords.get(i));
									}
								}
							}
						}
						filterResults.count = filteredList.size();
						filterResults.values = filteredList;
					}
				} else {
					filterResults = null;
				}
				return filterResults;
			}

			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				if (results != null) {
					// The Filter calls publishResults on the main thread, so the rows and the
					// no-data container can be updated here.
					filteredRecords = (List<DTSEntryDetailListItemMobileOutput>) results.values;
					notifyDataSetChanged();
					// A non-empty result hides the no-data container; an empty one replaces its
					// content with a single no-data view.
					if(filteredRecords != null && filteredRecords.size() > 0) {
						LinearLayout noDataContainer = (LinearLayout) contentLayout
								.findViewById(R.id.noDataContainer);
						if (noDataContainer.getChildCount() > 0) {
							noDataContainer.removeAllViews();
						}
						noDataContainer.setVisibility(View.GONE);
					} else {
						LinearLayout noDataContainer1 = (LinearLayout) contentLayout
								.findViewById(R.id.noDataContainer);
						if (noDataContainer1.getChildCount() > 0) {
							noDataContainer1.removeAllViews();
						}
						noDataContainer1.setVisibility(View.VISIBLE);
						noDataContainer1.addView(NoDataViews.createNoData(TFSRecordListActivity.this,
								R.drawable.no_data_garanti_iskonto, R.string.sfs_record_list_no_data_message));
					}
				} else {
					// Null results occur only when allRecords is null; the no-data view is shown
					// the same way as for an empty match.
					LinearLayout noDataContainer2 = (LinearLayout) contentLayout
							.findViewById(R.id.noDataContainer);
					if (noDataContainer2.getChildCount() > 0) {
						noDataContainer2.removeAllViews();
					}
					noDataContainer2.setVisibility(View.VISIBLE);
					noDataContainer2.addView(NoDataViews.createNoData(TFSRecordListActivity.this,
							R.drawable.no_data_garanti_iskonto, R.string.sfs_record_list_no_data_message));
				}
			}
		}

		// Upper-cases with the locale of the saved language preference, Turkish when none is saved
		static String toUpperCaseLocalized(
				RecordListAdapter myAdapter, String string) {
			// Null and empty input are returned unchanged, and toUpperCaseLocalized passes a null
			// field back to the filter as null.
			if(string == null || "".equals(string)){
				return string;
			}
			Locale selectedLocale = null;
            Context appContext = myAdapter.context;
			String languageKey = "languagePref";
			String languagePref = null;
			String languageSharedPref = PreferenceStore2.customPreferenceName;
            // The language is read from the custom preference file when its name is set, and from
            // the default file otherwise.
            if(languageSharedPref == null){
            	languagePref = appContext.getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE).getString(languageKey, null);
            } else{
            	languagePref = appContext.getSharedPreferences(languageSharedPref, Context.MODE_PRIVATE).getString(languageKey, null);
            }
           
            // The locale matters for case mapping: under Turkish, a lowercase dotted i upper-cases
            // to a dotted capital İ, not to a plain I.
            if (languagePref != null && !TextUtils.isEmpty(languagePref)) {
                selectedLocale = new Locale(languagePref);
            } else {
                selectedLocale = new Locale("tr");
            }
			
			return string.toUpperCase(selectedLocale);
		}
	}
}
