/*
 * Shows a scrollable list of payroll records, appends further pages as the user scrolls to the
 * end, and searches the records as the user types. The list lives in pageOutput.recordListOutput:
 * paging appends to it, and a reload or search replaces it, along with the adapter's allRecords
 * and visibleRecords. operationType picks the parser for each paging, reload and search request.
 * The hasMore flag decides whether typed text filters the loaded rows inside the adapter or is
 * sent to the server after a two-second pause, and searchTextEmpty feeds back into hasMore after
 * each page loads. Tapping a row fetches that record's detail and then opens a detail page.
 */
package com.solrotro.pfm.activity.corporate.payroll;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CustomDetailCommonParameter;
import com.solrotro.android.common.pageinitializationparameters.PayRollRecordListMobilePageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.input.corporate.cashmanagement.payroll.PayrollDetailedListInput;
import com.solrotro.pfm.input.corporate.cashmanagement.payroll.PayrollRecordMonitorFileSelectInput;
import com.solrotro.pfm.input.corporate.common.RecordTrackingDetailMobileInput;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollRecordsListModelOutput;

import java.lang.ref.WeakReference;

import core.AdvancedSearchFilterParser;
import core.AdvancedSearchPagingParser;
import app.core.AdvancedSearchParser;
import core.ApprovalCancellationFilterParser;
import app.core.CorporateEventListener;
import app.core.CorporateRecordTrackingDetailBinding3;
import app.core.EmptyStateModel;
import app.core.MonitorParser;
import core.MonitoringFilterParser;
import core.MonitoringPagingParser;
import app.core.NoDataViews;
import app.core.PayrollRecordsAdapter;
import app.core.PayrollRecordsListDescriptor;
import app.core.PayrollRecordsListDescriptor;
import core.QuickApprovalFilterParser;
import core.QuickApprovalPagingParser;
import core.QuickApprovalParser;
import core.NavigationTarget;
import app.core.ScreenUtils;
import app.core.AccountDetailNavigator;

/**
 * Acts as listener both for the adapter's row events and for the search field's keyboard and text
 * events. Only row clicks, text changes and the back handler do any work; the other handlers are
 * empty.
 */
public class PayrollRecordListActivity extends RecyclerViewListActivity implements CorporateEventListener, SearchEditText.SearchViewKeyboardListener
{
	/**
	 * Shared page state, restored in applySavedData. It holds the record list with its offset and
	 * hasMore, the operation type, and the input used to reload the first page.
	 */
	PayRollRecordListMobilePageOutput pageOutput;
	RecyclerView recyclerView;
	/**
	 * Assigned only in showNoData, so it stays null until the empty state is first shown;
	 * hideNoData checks for this.
	 */
	LinearLayout noDataLayout;
	private SearchView searchView = null;
	/**
	 * When false, typed text filters the rows already loaded in the adapter. When true, typed text
	 * is sent to the server. It starts true only if the first page reported more records.
	 */
	boolean hasMore = false;
	/**
	 * Set from the text's emptiness after a local filter, and set to true after a server search
	 * returns. While it is true, every page load leaves hasMore true, so later typing still goes
	 * to the server.
	 */
	boolean searchTextEmpty = false;
	/**
	 * Built once by showNoData and then reused, so it is only ever moved between parents, never
	 * rebuilt.
	 */
	private View emptyView = null;
	/**
	 * Created on the first keystroke that goes to the server. Its queue is cleared on every such
	 * keystroke, so at most one delayed search is pending.
	 */
	private Handler searchHandler = null;

	@Override
	public final void applySavedData(BaseOutputBean savedOutputBean, BaseOutputBean backStackPageOutput)
	{
		// The cast assumes the saved bean is this page's output type. createContentView reads this
		// field directly.
		pageOutput = (PayRollRecordListMobilePageOutput) savedOutputBean;
	}
	
	@Override
	public final void initFromBundle(Bundle parameters)
	{
		// Both settings are made before super.initFromBundle, so they are already in place when
		// the base initialisation runs. The orientation comes from an integer resource.
		needChangeKey = true;
		ScreenUtils.setScreenOrientation(this, getResources().getInteger(2131427333));
		super.initFromBundle(parameters);
	}

	@Override
	public final EmptyStateModel getContentConfig()
	{
		// The list counts as empty if any link in pageOutput -> recordListOutput -> reportList is
		// null, or if the list has no items. The null checks run left to right, so each
		// dereference is reached only after the earlier links were found non-null.
		boolean isEmpty = (pageOutput == null || (pageOutput != null && pageOutput.recordListOutput == null) || (pageOutput.recordListOutput != null && pageOutput.recordListOutput.reportList == null) || (pageOutput.recordListOutput != null && pageOutput.recordListOutput.reportList != null && pageOutput.recordListOutput.reportList.size() <= 0));
		return new EmptyStateModel(isEmpty, 2131103060, 2130838027, false);
	}

	@Override
	public final View createContentView()
	{
		rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.corporate_cm_payroll_record_list, null);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		// hasMore is only ever raised here, never cleared; its initial value is false.
		if (pageOutput.recordListOutput.hasMore)
			hasMore = true;
		// The adapter receives the same reportList instance that the paging callbacks append to,
		// so notifyDataSetChanged alone is enough to show new rows.
		recyclerView.setAdapter(new PayrollRecordsAdapter(this, pageOutput.recordListOutput.reportList));

		// loads the next page once the end of the list is reached
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public final void onScrolled(RecyclerView view, int dx, int dy)
			{
				super.onScrolled(view, dx, dy);

				LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
				// Paging starts when layoutManager.findLastVisibleItemPosition() equals the number of loaded records and the
				// server reported more. Each operation type uses its own paging parser.
				if (layoutManager.findLastVisibleItemPosition() == pageOutput.recordListOutput.reportList.size() && pageOutput.recordListOutput.hasMore)
				{
					// The four branches build the same input, holding only the current offset.
					// They differ only in the parser passed to launch. An operation type matching
					// none of them makes no request.
					if (PayRollRecordListMobilePageOutput.OperationType.QUICK_APPROVAL.equals(pageOutput.operationType))
					{
						PayrollDetailedListInput payrollDetailedListInput = new PayrollDetailedListInput();
						payrollDetailedListInput.currentOffset = pageOutput.recordListOutput.currentOffset;
						new AccountDetailNavigator(new WeakReference<BaseActivity>(PayrollRecordListActivity.this)).launch(payrollDetailedListInput, new QuickApprovalPagingParser(), new ServiceLauncher.SuccessCallback()
						{

							@Override
							public final void onSuccess(BaseOutputBean baseOutput)
							{
								PayrollRecordsListModelOutput pageOutput2 = (PayrollRecordsListModelOutput) baseOutput;
								// Rows are appended rather than replaced, so existing positions
								// stay valid. For example, 20 loaded rows plus a page of 10 gives
								// 30 rows, and the next trigger position becomes 30.
								pageOutput.recordListOutput.reportList.addAll(pageOutput2.reportList);

								pageOutput.recordListOutput.currentOffset = pageOutput2.currentOffset;
								pageOutput.recordListOutput.hasMore = pageOutput2.hasMore;
								pageOutput.recordListOutput.hasNoRecordExists = pageOutput2.hasNoRecordExists;

								recyclerView.getAdapter().notifyDataSetChanged();
								// After a server search searchTextEmpty is true, so hasMore stays
								// true even on the last page, and further typing still queries the
								// server instead of filtering locally.
								hasMore = searchTextEmpty ? true : pageOutput.recordListOutput.hasMore;
							}
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

					}
					else if (PayRollRecordListMobilePageOutput.OperationType.APPROVAL_CANCELLATION.equals(pageOutput.operationType))
					{
						PayrollDetailedListInput payrollDetailedListInput = new PayrollDetailedListInput();
						payrollDetailedListInput.currentOffset = pageOutput.recordListOutput.currentOffset;
						new AccountDetailNavigator(new WeakReference<BaseActivity>(PayrollRecordListActivity.this)).launch(payrollDetailedListInput, new PayrollRecordsListDescriptor(), new ServiceLauncher.SuccessCallback()
						{

							@Override
							public final void onSuccess(BaseOutputBean baseOutput)
							{
								PayrollRecordsListModelOutput pageOutput2 = (PayrollRecordsListModelOutput) baseOutput;
								pageOutput.recordListOutput.reportList.addAll(pageOutput2.reportList);

								pageOutput.recordListOutput.currentOffset = pageOutput2.currentOffset;
								pageOutput.recordListOutput.hasMore = pageOutput2.hasMore;
								pageOutput.recordListOutput.hasNoRecordExists = pageOutput2.hasNoRecordExists;
								
								recyclerView.getAdapter().notifyDataSetChanged();
								hasMore = searchTextEmpty ? true : pageOutput.recordListOutput.hasMore;
							}
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

					}
					else if (PayRollRecordListMobilePageOutput.OperationType.ADVANCED_SEARCH.equals(pageOutput.operationType))
					{
						PayrollDetailedListInput payrollDetailedListInput = new PayrollDetailedListInput();
						payrollDetailedListInput.currentOffset = pageOutput.recordListOutput.currentOffset;
						new AccountDetailNavigator(new WeakReference<BaseActivity>(PayrollRecordListActivity.this)).launch(payrollDetailedListInput, new AdvancedSearchPagingParser(), new ServiceLauncher.SuccessCallback()
						{

							@Override
							public final void onSuccess(BaseOutputBean baseOutput)
							{
								PayrollRecordsListModelOutput pageOutput2 = (PayrollRecordsListModelOutput) baseOutput;
								pageOutput.recordListOutput.reportList.addAll(pageOutput2.reportList);

								pageOutput.recordListOutput.currentOffset = pageOutput2.currentOffset;
								pageOutput.recordListOutput.hasMore = pageOutput2.hasMore;
								pageOutput.recordListOutput.hasNoRecordExists = pageOutput2.hasNoRecordExists;

								recyclerView.getAdapter().notifyDataSetChanged();
								hasMore = searchTextEmpty ? true : pageOutput.recordListOutput.hasMore;
							}
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

					}
					else if (PayRollRecordListMobilePageOutput.OperationType.MONITORING.equals(pageOutput.operationType))
					{
						PayrollDetailedListInput payrollDetailedListInput = new PayrollDetailedListInput();
						payrollDetailedListInput.currentOffset = pageOutput.recordListOutput.currentOffset;
						new AccountDetailNavigator(new WeakReference<BaseActivity>(PayrollRecordListActivity.this)).launch(payrollDetailedListInput, new MonitoringPagingParser(), new ServiceLauncher.SuccessCallback()
						{

							@Override
							public final void onSuccess(BaseOutputBean baseOutput)
							{
								PayrollRecordsListModelOutput pageOutput2 = (PayrollRecordsListModelOutput) baseOutput;
								pageOutput.recordListOutput.reportList.addAll(pageOutput2.reportList);

								pageOutput.recordListOutput.currentOffset = pageOutput2.currentOffset;
								pageOutput.recordListOutput.hasMore = pageOutput2.hasMore;
								pageOutput.recordListOutput.hasNoRecordExists = pageOutput2.hasNoRecordExists;

								recyclerView.getAdapter().notifyDataSetChanged();
								hasMore = searchTextEmpty ? true : pageOutput.recordListOutput.hasMore;
							}
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					}
				}
			}
		});
		
		// The activity registers itself as the search view's listener, which routes text changes
		// to onTextAfterChanged. Clearing focus keeps the field from taking focus when the page
		// first opens.
		searchView = (SearchView) rootView.findViewById(R.id.search_input_edit_text);
		searchView.setiSearchViewListener(this);
		searchView.clearFocus();

		return rootView;
	}

	protected final void showNoData()
	{
		// The layout is looked up on every call, and any previous child is removed first.
		// emptyView is reused, and adding it while it still had a parent would throw
		// IllegalStateException.
		noDataLayout = (LinearLayout) rootView.findViewById(R.id.noDataContainer);
		if (noDataLayout.getChildCount() > 0)
		{
			noDataLayout.removeAllViews();
		}
		noDataLayout.setVisibility(View.VISIBLE);
		if (emptyView == null)
		{
			emptyView = NoDataViews.createNoData(PayrollRecordListActivity.this, 2130838027, 2131103060);
		}
		// The list is hidden and the empty view shown in its place. hideNoData reverses both.
		recyclerView.setVisibility(View.GONE);
		noDataLayout.addView(emptyView);
	}

	protected final void hideNoData()
	{
		recyclerView.setVisibility(View.VISIBLE);
		// The empty view is only removed if it was built, is attached, and showNoData has set
		// noDataLayout. Otherwise only the list visibility changes.
		if (emptyView != null && null != emptyView.getParent() && noDataLayout != null)
		{
			noDataLayout.removeView(emptyView);
			noDataLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onSelectionChanged(boolean isChecked, int id)
	{

	}

	@Override
	public final void onRowClick(int position, int recordItemId)
	{
		final RecordTrackingDetailMobileInput detailInput = new RecordTrackingDetailMobileInput();
		// position indexes visibleRecords, the currently filtered rows, so a tap after filtering
		// maps to the row shown on screen rather than to the full list.
		detailInput.payRollRecordItemValue = ((PayrollRecordsAdapter) recyclerView.getAdapter()).visibleRecords.get(position).itemValue;
		detailInput.recordType = "RECORD_TYPE_PAY_ROLL_RECORD_DETAIL";

		// Two steps run in order: the detail service is called first, and its output is then
		// handed to the detail page as that page's data.
		new AccountDetailNavigator(new WeakReference<BaseActivity>(this)).launch(detailInput, new CorporateRecordTrackingDetailBinding3(), new ServiceLauncher.SuccessCallback()
		{
			@Override
			public final void onSuccess(BaseOutputBean baseOutput)
			{
				CustomDetailCommonParameter customDetailCommonParameter = new CustomDetailCommonParameter();
				customDetailCommonParameter.hasFooterButton = false;
				customDetailCommonParameter.type = CustomDetailActivity.OperationType.PAYROLL_RECORD_DETAIL;

				// The detail page is opened without a footer button. The request code is looked up
				// from the same route string used for navigation.
				new AccountDetailNavigator(new WeakReference<BaseActivity>(PayrollRecordListActivity.this)).navigateToPage("cs//csmng/payrollRecordDetail", baseOutput, customDetailCommonParameter, NavigationTarget.findRequestCode("cs//csmng/payrollRecordDetail"));
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	public final void onRadioClick(int position)
	{
	}

	@Override
	public final void onCheckChanged(boolean isChecked, CheckBox compoundRef)
	{
	}

	@Override
	public final void onSearchConfirmed()
	{
	}

	@Override
	public final void onTouched(View view, MotionEvent event)
	{
	}

	@Override
	public final void onTextBeforeChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public final void onTextAfterChanged(Editable textFieldEditable)
	{
		final String text = textFieldEditable.toString();
		// Local filtering: the adapter filters its loaded rows, and the callback's count switches
		// between the list and the empty view. For example, a count of 0 shows the no-data view.
		if (!hasMore)
		{
			((PayrollRecordsAdapter) recyclerView.getAdapter()).getFilter().filter(text, new Filter.FilterListener()
			{

				@Override
				public final void onFilterComplete(int count)
				{

					if (count > 0)
					{
						hideNoData();
					}
					else
					{
						showNoData();
					}

				}
			});
			// Runs as soon as the filter is started, before onFilterComplete is called.
			searchTextEmpty = TextUtils.isEmpty(text);

		}
		else
		{

			// Cancels any search still waiting from an earlier keystroke. When text arrives
			// quickly, only the last keystroke's request is sent.
			if (searchHandler != null)
			{
				searchHandler.removeCallbacksAndMessages(null);
			}
			else
			{
				searchHandler = new Handler();
			}
			
			// An empty field reloads the first page at once, using the stored initial input and
			// the parser for the operation type. Any pending delayed search has already been
			// cancelled above.
			if(TextUtils.isEmpty(text)){
				final PayrollRecordMonitorFileSelectInput payrollRecordMonitorFileSelect = pageOutput.recordInitialInput;
				ServiceLauncher.SuccessCallback successCallback = new ServiceLauncher.SuccessCallback()
				{
					@Override
					public final void onSuccess(BaseOutputBean baseOutput)
					{
						// The whole list object is replaced, and both adapter lists point at its
						// reportList. Paging then continues from the reloaded offset.
						pageOutput.recordListOutput = (PayrollRecordsListModelOutput) baseOutput;
						((PayrollRecordsAdapter) recyclerView.getAdapter()).allRecords = pageOutput.recordListOutput.reportList;
						((PayrollRecordsAdapter) recyclerView.getAdapter()).visibleRecords = pageOutput.recordListOutput.reportList;
						recyclerView.getAdapter().notifyDataSetChanged();
						recyclerView.refreshDrawableState();
						// Unlike a server search, a reload takes hasMore from the server and
						// resets searchTextEmpty. If the first page has no more records, typing
						// switches back to local filtering.
						hasMore = pageOutput.recordListOutput.hasMore;
						searchTextEmpty = false;

						if (null == pageOutput.recordListOutput.reportList || pageOutput.recordListOutput.reportList.size() == 0)
						{
							showNoData();
						}
						else
						{
							hideNoData();
						}
					}
				};
				// The reload passes no error callback and uses the default error handling, whereas
				// the delayed search supplies its own error dialog.
				if (PayRollRecordListMobilePageOutput.OperationType.ADVANCED_SEARCH.equals(pageOutput.operationType))
				{
					new AccountDetailNavigator(new WeakReference<BaseActivity>(this)).launch(payrollRecordMonitorFileSelect, new AdvancedSearchParser(), successCallback, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
				else if (PayRollRecordListMobilePageOutput.OperationType.QUICK_APPROVAL.equals(pageOutput.operationType))
				{
					new AccountDetailNavigator(new WeakReference<BaseActivity>(this)).launch(payrollRecordMonitorFileSelect, new QuickApprovalParser(), successCallback, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
				else if (PayRollRecordListMobilePageOutput.OperationType.APPROVAL_CANCELLATION.equals(pageOutput.operationType))
				{
					new AccountDetailNavigator(new WeakReference<BaseActivity>(this)).launch(payrollRecordMonitorFileSelect, new PayrollRecordsListDescriptor(), successCallback, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
				else
				{
					new AccountDetailNavigator(new WeakReference<BaseActivity>(this)).launch(payrollRecordMonitorFileSelect, new MonitorParser(), successCallback, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
				
			}else{
				// The search fires 2000 ms after the last keystroke. Typing "a" then "ab" within
				// two seconds sends a single request, for "ab".
				searchHandler.postDelayed(new Runnable()
				{
					@Override
					public final void run()
					{
						PayrollDetailedListInput inputBean = new PayrollDetailedListInput();
						
						// A new search replaces the list, so the request always starts from
						// offset "0".
						if (!TextUtils.isEmpty(pageOutput.recordListOutput.currentOffset)){
							inputBean.currentOffset = "0";
						}else{
							inputBean.currentOffset = "0";
						}
						
						// The text is read from the field when the search runs, not from the
						// captured text, so it reflects any typing after this keystroke was
						// posted.
						inputBean.nykayitArama = searchView.searchEditText.getText().toString();
						ServiceLauncher.SuccessCallback successCallback = new ServiceLauncher.SuccessCallback()
						{
							@Override
							public final void onSuccess(BaseOutputBean baseOutput)
							{
								pageOutput.recordListOutput = (PayrollRecordsListModelOutput) baseOutput;
								((PayrollRecordsAdapter) recyclerView.getAdapter()).allRecords = pageOutput.recordListOutput.reportList;
								((PayrollRecordsAdapter) recyclerView.getAdapter()).visibleRecords = pageOutput.recordListOutput.reportList;
								recyclerView.getAdapter().notifyDataSetChanged();
								recyclerView.refreshDrawableState();
								// Both flags are raised after every server search, whatever the
								// server says about more pages. Typing then stays server-bound,
								// and paging stays enabled through the check on searchTextEmpty.
								hasMore = true;
								searchTextEmpty = true;
								if (null == pageOutput.recordListOutput.reportList || pageOutput.recordListOutput.reportList.size() == 0)
								{
									showNoData();
								}
								else
								{
									hideNoData();
								}
							}
						};
						// Search failures show an error dialog that only dismisses itself, leaving
						// the current list and flags unchanged.
						ServiceLauncher.ErrorCallback errorCallback = new ServiceLauncher.ErrorCallback()
						{

							@Override
							public final void onError(ErrorOutput errorOutput)
							{
								showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
							}
						};
						if (PayRollRecordListMobilePageOutput.OperationType.ADVANCED_SEARCH.equals(pageOutput.operationType))
						{
							new AccountDetailNavigator(new WeakReference<BaseActivity>(PayrollRecordListActivity.this)).launchGson(inputBean, new AdvancedSearchFilterParser(), successCallback, errorCallback);
						}
						else if (PayRollRecordListMobilePageOutput.OperationType.QUICK_APPROVAL.equals(pageOutput.operationType))
						{
							new AccountDetailNavigator(new WeakReference<BaseActivity>(PayrollRecordListActivity.this)).launchGson(inputBean, new QuickApprovalFilterParser(), successCallback, errorCallback);
						}
						else if (PayRollRecordListMobilePageOutput.OperationType.APPROVAL_CANCELLATION.equals(pageOutput.operationType))
						{
							new AccountDetailNavigator(new WeakReference<BaseActivity>(PayrollRecordListActivity.this)).launchGson(inputBean, new ApprovalCancellationFilterParser(), successCallback, errorCallback);
						}
						else
						{
							new AccountDetailNavigator(new WeakReference<BaseActivity>(PayrollRecordListActivity.this)).launchGson(inputBean, new MonitoringFilterParser(), successCallback, errorCallback);
						}

					}
				}, 2000L);
			}

		}
	}

	@Override
	public final void onSearchCleared()
	{
	}

	@Override
	public final void onBackPressed2()
	{
		// Moving focus from the search field to the list takes the cursor out of the field.
		searchView.clearFocus();
		recyclerView.requestFocus();
	}
}
