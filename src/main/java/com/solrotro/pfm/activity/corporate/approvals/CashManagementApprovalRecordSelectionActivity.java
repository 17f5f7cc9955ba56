/*
 * Shows a selectable list of cash management records awaiting approval or cancellation, where
 * pageOutput.operationType picks the list model, the search behaviour, the paging service and the
 * confirm service. pageOutput.data holds that model: applySavedData attaches it, createContentView
 * builds the adapter over it, and the search, paging and filter paths either replace it or grow
 * its list before rebuilding the adapter rows with populateItems and notifyDataSetChanged. Search
 * text is debounced through one main-thread Handler and a single reused SearchRunnable, which
 * either calls a search service or, once every page is held locally, runs RecordFilter over
 * records. Scrolling to the end fetches the next page by currentOffset, row taps open a detail
 * screen, and the footer button sends the checked records for confirmation.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CashManagementApprovalRecordSelectionPageOutput;
import com.solrotro.android.common.pageinitializationparameters.CashManagementApprovalRecordSelectionPageOutput.OperationType;
import com.solrotro.android.common.pageinitializationparameters.CustomDetailCommonParameter;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.adapters.corporate.CMApprovalRecordSelectionAdapter;
import com.solrotro.pfm.input.corporate.cashmanagement.dts.DTSAllRecordsApprovalMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.dts.DTSApprovalRecordsSelectMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.dts.DTSApprovalsRecordDetailMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.payroll.PayrollDetailedListInput;
import com.solrotro.pfm.input.corporate.cashmanagement.sfs.InventoryFinanceDetailedListInput;
import com.solrotro.pfm.input.corporate.cashmanagement.sfs.SfsCommonSingleRecordDetailMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.sfs.approvals.SfsApprovalRecordSelectMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.sfs.approvals.SfsApprovalRecordsSelectMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.swift.CashManagementSwiftRecordCancelConfirmMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.tfs.approvals.GarantiDiscountAllRecordsApprovalMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.tfs.approvals.GarantiDiscountApprovalsRecordDetailMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.tfs.approvals.GarantiDiscountRecordApprovalMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.the.MoneyTransfersEftApproveRecordCancelConfirmMobileInput;
import com.solrotro.pfm.input.corporate.common.RecordTrackingDetailMobileInput;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSEntryDetailListItemMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSEntryDetailListModelMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.sfs.InventoryFinanceDetailListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.sfs.InventoryFinanceDetailListModelMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftRecordsListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftRecordsListModelOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftRecordsListMobileModelOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftRecordsListMobileOutput;
import com.solrotro.pfm.view.collapsiblelayout.CollapsibleFooterLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.CashManagementSwiftRecordCancelConfirmOutput;
import app.core.AnalyticsTracker;
import app.core.CorporateEventListener;
import app.core.DtsAllRecordsApprovalOutput;
import app.core.DtsApprovalConfirmParser;
import app.core.EmptyStateModel;
import app.core.GarantiDiscountAllRecordsApprovalOutput;
import app.core.CorporateRecordApprovalConfirmBinding2;
import app.core.InventoryFinanceDetailedListOutput;
import app.core.MoneyTransfersEftApproveRecordCancelConfirmOutput;
import app.core.CorporateRecordApprovalConfirmBinding3;
import app.core.MoneyTransfersEftRecordsListBinding6;
import app.core.MoneyTransfersEftRecordsListBinding3;
import app.core.NoDataViews;
import app.core.OperationEntry;
import app.core.PreferenceStore2;
import app.core.ReportCodes;
import app.core.SfsApprovalRecordSelectOutput;
import app.core.SfsApprovalConfirmParser;
import app.core.SwiftRecordsListBinding3;
import app.core.SwiftRecordsListBinding4;
import app.core.SwiftRecordApprovalConfirmParser;
import app.core.RowTypeConstants;
import com.solrotro.pfm.output.moneytransfers.corporate.approval.CorporateRecordApprovalConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.recordcancel.CorporateRecordCancellationConfirmMobileOutput;
import app.core.AccountDetailNavigator;

/**
 * Acts as the adapter's CorporateEventListener for row taps and selection changes, and as the
 * search field's keyboard listener, so every user action on the list and the search box arrives
 * through the callbacks below.
 */
public class CashManagementApprovalRecordSelectionActivity extends RecyclerViewListActivity implements CorporateEventListener, SearchEditText.SearchViewKeyboardListener {

	/**
	 * Main-thread Handler carrying both the debounced search and the focus-clearing runnable;
	 * onPagePause removes only the search from it.
	 */
	Handler handler = new Handler();
	/**
	 * One instance is reused for every search: scheduleSearch cancels its pending post before
	 * overwriting query, so only the latest text is ever run.
	 */
	private SearchRunnable searchRunnable = new SearchRunnable();
	/**
	 * Created in initFromBundle; when run it calls onBackPressed2, which clears search focus and
	 * moves focus to the list.
	 */
	private Runnable loadMoreRunnable;
	private SearchView searchView;
	/**
	 * Holds operationType, which every branch in this class switches on, and data, the list model
	 * whose concrete class depends on that type; all casts on data assume the two agree.
	 */
	CashManagementApprovalRecordSelectionPageOutput pageOutput;

	CollapsibleFooterLayout footerLayout;
	LinearLayout noDataContainer;
	RecyclerView recyclerView;
	private LinearLayout rootLayout;

	@Override
	public final void applySavedData(final BaseOutputBean newDataObj, final BaseOutputBean currentPage) {
		// The saved model is attached to the page object first, so every later cast on
		// pageOutput.data sees it before createContentView builds the adapter.
		pageOutput = (CashManagementApprovalRecordSelectionPageOutput) currentPage;
		pageOutput.data = newDataObj;
		// lastPage and records are written only here; the paging and search callbacks never change
		// them. Local filtering by RecordFilter is therefore only reached for SFS and DTS-model
		// data restored with hasMore already false.
		if (pageOutput.data instanceof InventoryFinanceDetailListModelMobileOutput) {
			lastPage = !((InventoryFinanceDetailListModelMobileOutput) pageOutput.data).hasMore;
			// records takes the model's list reference itself; RecordFilter later scans this same
			// list object.
			if (lastPage)
				records = ((InventoryFinanceDetailListModelMobileOutput) pageOutput.data).detailedReportList;
		} else if (pageOutput.data instanceof DTSEntryDetailListModelMobileOutput) {
			lastPage = !((DTSEntryDetailListModelMobileOutput) pageOutput.data).hasMore;
			if (lastPage)
				records = ((DTSEntryDetailListModelMobileOutput) pageOutput.data).dtsEntryDetailList;
		}
	}

	@Override
	public final void initFromBundle(final Bundle bundle) {
		// needChangeKey is cleared before the base initFromBundle runs, and the runnable is built
		// afterwards so it exists before any search can be scheduled.
		needChangeKey = false;

		super.initFromBundle(bundle);
		loadMoreRunnable = new Runnable() {

			@Override
			public void run() {
				onBackPressed2();
			}

		};
	}

	/**
	 * Reports whether the current model has no rows: a type counts as empty when its no-record
	 * flag is set or its list is null or has size 0. For a type that none of the branches matches,
	 * the result stays false.
	 */
	@Override
	public final EmptyStateModel getContentConfig() {
		boolean xiIsEmpty = false;

		if (pageOutput.operationType == OperationType.OPERATION_TYPE_DTS) {
			if (((DTSEntryDetailListModelMobileOutput) pageOutput.data).hasNoEntryDetail || null == ((DTSEntryDetailListModelMobileOutput) pageOutput.data).dtsEntryDetailList || ((DTSEntryDetailListModelMobileOutput) pageOutput.data).dtsEntryDetailList.size() == 0) {
				xiIsEmpty = true;
			} else {
				xiIsEmpty = false;
			}
		} else if (pageOutput.operationType == OperationType.OPERATION_TYPE_SFS) {
			if (((InventoryFinanceDetailListModelMobileOutput) pageOutput.data).hasNoRecordExists || null == ((InventoryFinanceDetailListModelMobileOutput) pageOutput.data).detailedReportList || ((InventoryFinanceDetailListModelMobileOutput) pageOutput.data).detailedReportList.size() == 0) {
				xiIsEmpty = true;
			} else {
				xiIsEmpty = false;
			}
		} else if (pageOutput.operationType == OperationType.OPERATION_TYPE_TFS) {
			// TFS data uses the DTS model type, so it is checked with the same fields.
			// SWIFT_CANCEL and THE_CANCEL are checked with the SWIFT and THE model fields.
			if (((DTSEntryDetailListModelMobileOutput) pageOutput.data).hasNoEntryDetail || null == ((DTSEntryDetailListModelMobileOutput) pageOutput.data).dtsEntryDetailList || ((DTSEntryDetailListModelMobileOutput) pageOutput.data).dtsEntryDetailList.size() == 0) {
				xiIsEmpty = true;
			} else {
				xiIsEmpty = false;
			}
		} else if (pageOutput.operationType == OperationType.OPERATION_TYPE_SWIFT || pageOutput.operationType == OperationType.OPERATION_TYPE_SWIFT_CANCEL) {
			if (((SwiftRecordsListModelOutput) pageOutput.data).hasNoRecordExists || null == ((SwiftRecordsListModelOutput) pageOutput.data).recordList || ((SwiftRecordsListModelOutput) pageOutput.data).recordList.size() == 0) {
				xiIsEmpty = true;
			} else {
				xiIsEmpty = false;
			}
		} else if (pageOutput.operationType == OperationType.OPERATION_TYPE_THE || pageOutput.operationType == OperationType.OPERATION_TYPE_THE_CANCEL) {
			if (((MoneyTransfersEftRecordsListMobileModelOutput) pageOutput.data).hasNoRecordExists || null == ((MoneyTransfersEftRecordsListMobileModelOutput) pageOutput.data).recordList || ((MoneyTransfersEftRecordsListMobileModelOutput) pageOutput.data).recordList.size() == 0) {
				xiIsEmpty = true;
			} else {
				xiIsEmpty = false;
			}
		}

		// The same icon and text resource pair is used as the default in showNoDataError.
		return new EmptyStateModel(xiIsEmpty, 2131103067, 2130838232, false);
	}

	@Override
	public final String getDefaultTitle() {
		return getResources().getString(R.string.activityTitleRequestAuthorization);
	}

	/**
	 * Builds the screen once pageOutput is set: inflates the layout into a new LinearLayout, wires
	 * the search view, list, no-data container and footer, and returns the root.
	 */
	@Override
	public final View createContentView() {
		rootLayout = new LinearLayout(this);
		getLayoutInflater().inflate(R.layout.corporate_cm_approval_record_list, rootLayout);
		searchView = ((SearchView) rootLayout.findViewById(R.id.search_view));
		final InputFilter[] fArray = new InputFilter[1];
		// Search input is capped at 25 characters; longer typing or pastes are cut by this filter
		// before onTextAfterChanged sees the text.
		fArray[0] = new InputFilter.LengthFilter(25);
		searchView.searchEditText.setFilters(fArray);
		CashManagementApprovalRecordSelectionActivity.this.recyclerView = (RecyclerView) rootLayout.findViewById(R.id.recyclerView);
		// The LinearLayoutManager set here is what the scroll listener and scrollToEndRunnable
		// cast back to when reading visible positions.
		recyclerView.setLayoutManager(new LinearLayoutManager(CashManagementApprovalRecordSelectionActivity.this));
		footerLayout = (CollapsibleFooterLayout) rootLayout.findViewById(R.id.collapsible_footer_container);

		noDataContainer = (LinearLayout) rootLayout.findViewById(R.id.noDataContainer);
		// The no-data view starts hidden and is shown only by the search, filter and error paths.
		noDataContainer.setVisibility(View.GONE);

		// Hidden by default, so DTS, whose case does nothing, never shows a search bar; the switch
		// may show it for the other types.
		searchView.setVisibility(View.GONE);
		// Registers this activity for the keyboard callbacks that drive scheduleSearch.
		searchView.setiSearchViewListener(this);

		switch (pageOutput.operationType) {
			case OPERATION_TYPE_DTS:
				break;
			case OPERATION_TYPE_SFS:
				// Search appears only when there are more than 10 rows: a list of 10 keeps it
				// hidden and 11 shows it. The same rule holds for SWIFT and THE below, which also
				// set the search hint.
				if (((InventoryFinanceDetailListModelMobileOutput) pageOutput.data).hasNoRecordExists || null == ((InventoryFinanceDetailListModelMobileOutput) pageOutput.data).detailedReportList || ((InventoryFinanceDetailListModelMobileOutput) pageOutput.data).detailedReportList.size() <= 10) {
					searchView.setVisibility(View.GONE);
				} else {
					searchView.setVisibility(View.VISIBLE);
				}
				break;
			case OPERATION_TYPE_TFS:
				// For TFS the model's showSearchBar flag decides instead of the row count.
				if (((DTSEntryDetailListModelMobileOutput) pageOutput.data).showSearchBar) {
					searchView.setVisibility(View.VISIBLE);
				} else {
					searchView.setVisibility(View.GONE);
				}
				break;
			case OPERATION_TYPE_SWIFT:
			case OPERATION_TYPE_SWIFT_CANCEL:
				if (((SwiftRecordsListModelOutput) pageOutput.data).hasNoRecordExists || null == ((SwiftRecordsListModelOutput) pageOutput.data).recordList || ((SwiftRecordsListModelOutput) pageOutput.data).recordList.size() <= 10) {
					searchView.setVisibility(View.GONE);
				} else {
					searchView.setVisibility(View.VISIBLE);
					searchView.searchEditText.setHint(getResources().getString(R.string.pfm_common_hint_searchButton));
				}
				break;
			case OPERATION_TYPE_THE:
			case OPERATION_TYPE_THE_CANCEL:
				if (((MoneyTransfersEftRecordsListMobileModelOutput) pageOutput.data).hasNoRecordExists || null == ((MoneyTransfersEftRecordsListMobileModelOutput) pageOutput.data).recordList || ((MoneyTransfersEftRecordsListMobileModelOutput) pageOutput.data).recordList.size() <= 10) {
					searchView.setVisibility(View.GONE);
				} else {
					searchView.setVisibility(View.VISIBLE);
					searchView.searchEditText.setHint(getResources().getString(R.string.pfm_common_hint_searchButton));
				}
				break;
		}

		// The adapter gets the current model and type, and its listener is this activity, so the
		// adapter's events reach the CorporateEventListener methods here.
		CMApprovalRecordSelectionAdapter listAdapter = new CMApprovalRecordSelectionAdapter(CashManagementApprovalRecordSelectionActivity.this, pageOutput.data, pageOutput.operationType);
		listAdapter.listener = CashManagementApprovalRecordSelectionActivity.this;
		recyclerView.setAdapter(listAdapter);
		recyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(RecyclerView view, int newState) {
				LinearLayoutManager mVisibleItem = ((LinearLayoutManager) view.getLayoutManager());
				// More is loaded only when lastPage is false, ʽ() is non-zero, ι() is at least
				// itemCount - 1, and the list is not a cancel list. With 10 rows ι() must be 9 or
				// more. Cancel lists never page, and each type checks its model's hasMore again
				// below.
				if (!lastPage && mVisibleItem.findLastVisibleItemPosition() >= view.getAdapter().getItemCount() - 1 && (mVisibleItem.findFirstVisibleItemPosition() != 0) && (!pageOutput.operationType.equals(OperationType.OPERATION_TYPE_SWIFT_CANCEL) && !pageOutput.operationType.equals(OperationType.OPERATION_TYPE_THE_CANCEL))) {
					// The loader is picked by type and runs only if that model's own hasMore is
					// still true; each loader sends the model's currentOffset.
					if (pageOutput.operationType.equals(OperationType.OPERATION_TYPE_DTS)) {
						if (((DTSEntryDetailListModelMobileOutput) pageOutput.data).hasMore) {
							loadMoreDtsEntries();
						}
					} else if (pageOutput.operationType.equals(OperationType.OPERATION_TYPE_SFS)) {
						if (((InventoryFinanceDetailListModelMobileOutput) pageOutput.data).hasMore) {
							loadMoreInventoryFinance();
						}
					} else if (pageOutput.operationType.equals(OperationType.OPERATION_TYPE_TFS)) {
						if (((DTSEntryDetailListModelMobileOutput) pageOutput.data).hasMore) {
							loadMoreGarantiDiscount();
						}
					} else if (pageOutput.operationType.equals(OperationType.OPERATION_TYPE_SWIFT)) {
						if (((SwiftRecordsListModelOutput) pageOutput.data).hasMore) {
							loadMoreSwiftRecords();
						}
					} else if (pageOutput.operationType.equals(OperationType.OPERATION_TYPE_THE)) {
						if (((MoneyTransfersEftRecordsListMobileModelOutput) pageOutput.data).hasMore) {
							loadMoreEftRecords();
						}
					}
				}
			}
		});

		// Cancel types label the single footer button as a cancel action and all others as
		// confirm; the same click handler serves both.
		if (pageOutput.operationType.equals(OperationType.OPERATION_TYPE_THE_CANCEL) || pageOutput.operationType.equals(OperationType.OPERATION_TYPE_SWIFT_CANCEL)) {
			footerLayout.singleButton.setText(getResources().getString(R.string.corporate_cm_the_record_detailCancel_CancelOperation));
		} else {
			footerLayout.singleButton.setText(getResources().getString(R.string.activity_confirmEOS02_confirm));
		}

		footerLayout.setOnCollapsibleSingleFooterActionListener(new CollapsibleFooterLayout.SingleFooterActionListener() {

			@Override
			public void onClick() {
				//click function for 2 operations cm approval/cancel
				confirmSelectedRecords();
			}
		});

		searchView.clearFocus();
		return rootLayout;
	}

	// Sends the selected records to the approval or cancel confirmation service of the current operation type
	private void confirmSelectedRecords() {
		// The adapter keeps the selection in the selectedItems map; its keys are sent for DTS,
		// TFS, SWIFT and THE, while SFS reads its values.
		CMApprovalRecordSelectionAdapter listAdapter = (CMApprovalRecordSelectionAdapter) recyclerView.getAdapter();
		// checkSelectionLimit is given the selected values and 0; when it returns false nothing is
		// sent.
		if (!listAdapter.checkSelectionLimit(new ArrayList<Object>(listAdapter.selectedItems.values()), 0)) {
			return;
		}

		// Each type returns after launching, so exactly one branch runs per click.
		if (pageOutput.operationType == OperationType.OPERATION_TYPE_DTS) {
			final DTSApprovalRecordsSelectMobileInput dtsInput = new DTSApprovalRecordsSelectMobileInput();
			dtsInput.selectedRecords = new ArrayList<>(listAdapter.selectedItems.keySet());
			dtsInput.dailyFlow = true;
			// The response is parsed by the type's own parser and, on success, handed to
			// openTransactionConfirm with the DTS row type; with no error callback, failures
			// follow the transaction-confirm error behaviour.
			new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).launch(dtsInput, new DtsApprovalConfirmParser(), new ServiceLauncher.SuccessCallback() {

				@Override
				public void onSuccess(BaseOutputBean nOutputObject) {
					new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).openTransactionConfirm(RowTypeConstants.corporateCashManagementDtsRecordApproval, (CorporateRecordApprovalConfirmMobileOutput) nOutputObject);
				}

			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
			// Set as soon as launch returns, before the service answers, so it is recorded even
			// when the request later fails. Approval types use one screen resource here and cancel
			// types another.
			AnalyticsTracker.lastTrackedScreen = getResources().getString(2131103983);
			return;
		}
		if (pageOutput.operationType == OperationType.OPERATION_TYPE_SFS) {
			final SfsApprovalRecordsSelectMobileInput sfsInput = new SfsApprovalRecordsSelectMobileInput();
			// Builds a pipe-delimited string of item values: selected values A and B give "|A|B|";
			// an empty selection would give "|".
			String selectedRecords = "|";
			// Values rather than keys are read here, so each selected value must be an
			// InventoryFinanceDetailListMobileOutput or the cast in the loop fails.
			final List selectedList = new ArrayList<Object>(listAdapter.selectedItems.values());
			for (int i = 0; i < selectedList.size(); i++) {
				selectedRecords = selectedRecords + ((InventoryFinanceDetailListMobileOutput) selectedList.get(i)).itemValue + "|";
			}
			sfsInput.selectedRecords = selectedRecords;
			new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).launch(sfsInput, new SfsApprovalConfirmParser(), new ServiceLauncher.SuccessCallback() {

				@Override
				public void onSuccess(BaseOutputBean nOutputObject) {
					new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).openTransactionConfirm(RowTypeConstants.corporateApprovalsCmSfsRecordApproval, (CorporateRecordApprovalConfirmMobileOutput) nOutputObject);
				}

			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
			AnalyticsTracker.lastTrackedScreen = getResources().getString(2131103983);
			return;
		}
		if (pageOutput.operationType == OperationType.OPERATION_TYPE_TFS) {
			final GarantiDiscountRecordApprovalMobileInput tfsInput = new GarantiDiscountRecordApprovalMobileInput();
			final List keyList = new ArrayList<Object>(listAdapter.selectedItems.keySet());
			// TFS expects a String array, so every key must be a String; a non-String key makes
			// toArray throw ArrayStoreException.
			tfsInput.selectedRecords = (String[]) keyList.toArray(new String[keyList.size()]);
			new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).launch(tfsInput, new CorporateRecordApprovalConfirmBinding2(), new ServiceLauncher.SuccessCallback() {

				@Override
				public void onSuccess(BaseOutputBean nOutputObject) {
					new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).openTransactionConfirm(RowTypeConstants.corporateApprovalsCmTfsRecordApproval, (CorporateRecordApprovalConfirmMobileOutput) nOutputObject);
				}

			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
			AnalyticsTracker.lastTrackedScreen = getResources().getString(2131103983);
			return;
		}
		if (pageOutput.operationType == OperationType.OPERATION_TYPE_SWIFT) {
			// SWIFT approval builds the same input class as SWIFT cancel; only the parser, the
			// output cast and the row type given to openTransactionConfirm differ.
			final CashManagementSwiftRecordCancelConfirmMobileInput swiftInput = new CashManagementSwiftRecordCancelConfirmMobileInput();
			swiftInput.selectedRecords = new ArrayList<>(listAdapter.selectedItems.keySet());
			new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).launch(swiftInput, new SwiftRecordApprovalConfirmParser(), new ServiceLauncher.SuccessCallback() {

				@Override
				public void onSuccess(BaseOutputBean nOutputObject) {
					new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).openTransactionConfirm(RowTypeConstants.corporateApprovalsCmSwiftRecordApproval, (CorporateRecordApprovalConfirmMobileOutput) nOutputObject);
				}

			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
			AnalyticsTracker.lastTrackedScreen = getResources().getString(2131103983);
			return;
		}
		if (pageOutput.operationType == OperationType.OPERATION_TYPE_THE) {
			// THE approval and THE cancel likewise share one input class and differ in parser,
			// output cast and row type.
			final MoneyTransfersEftApproveRecordCancelConfirmMobileInput theInput = new MoneyTransfersEftApproveRecordCancelConfirmMobileInput();
			theInput.selectedRecords = new ArrayList<>(listAdapter.selectedItems.keySet());
			new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).launch(theInput, new CorporateRecordApprovalConfirmBinding3(), new ServiceLauncher.SuccessCallback() {

				@Override
				public void onSuccess(BaseOutputBean nOutputObject) {
					new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).openTransactionConfirm(RowTypeConstants.corporateApprovalsCmTheRecordApproval, (CorporateRecordApprovalConfirmMobileOutput) nOutputObject);
				}

			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
			AnalyticsTracker.lastTrackedScreen = getResources().getString(2131103983);
			return;
		}
		if (pageOutput.operationType == OperationType.OPERATION_TYPE_SWIFT_CANCEL) {
			final CashManagementSwiftRecordCancelConfirmMobileInput swiftInput = new CashManagementSwiftRecordCancelConfirmMobileInput();
			swiftInput.selectedRecords = new ArrayList<>(listAdapter.selectedItems.keySet());
			// Cancel responses are cast to CorporateRecordCancellationConfirmMobileOutput, while
			// every approval branch casts to CorporateRecordApprovalConfirmMobileOutput.
			new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).launch(swiftInput, new CashManagementSwiftRecordCancelConfirmOutput(), new ServiceLauncher.SuccessCallback() {

				@Override
				public void onSuccess(BaseOutputBean nOutputObject) {
					new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).openTransactionConfirm(RowTypeConstants.corporateApprovalsCmSwiftRecordApprovalCancel, (CorporateRecordCancellationConfirmMobileOutput) nOutputObject);
				}

			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
			AnalyticsTracker.lastTrackedScreen = getResources().getString(2131103985);
			return;
		}
		if (pageOutput.operationType == OperationType.OPERATION_TYPE_THE_CANCEL) {
			final MoneyTransfersEftApproveRecordCancelConfirmMobileInput theInput = new MoneyTransfersEftApproveRecordCancelConfirmMobileInput();
			theInput.selectedRecords = new ArrayList<>(listAdapter.selectedItems.keySet());
			new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).launch(theInput, new MoneyTransfersEftApproveRecordCancelConfirmOutput(), new ServiceLauncher.SuccessCallback() {

				@Override
				public void onSuccess(BaseOutputBean nOutputObject) {
					new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).openTransactionConfirm(RowTypeConstants.corporateApprovalsCmTheRecordApprovalCancel, (CorporateRecordCancellationConfirmMobileOutput) nOutputObject);
				}

			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
			AnalyticsTracker.lastTrackedScreen = getResources().getString(2131103985);
		}
	}

	// Hides the list and shows the no data view with the given icon, or the default one for 0
	void showNoDataError(final int iconRes) {
		// The list is hidden before the no-data view is shown, so a failed search leaves no old
		// rows on screen.
		recyclerView.setVisibility(View.GONE);
		noDataContainer.setVisibility(View.VISIBLE);

		// Any earlier no-data view is removed first, so repeated errors or searches never stack
		// several views in the container.
		if (noDataContainer.getChildCount() > 0)
			noDataContainer.removeAllViews();

		// Example: showNoDataError(0) uses the default icon, while showNoDataError(2130838237)
		// uses that icon; the text is always the default one.
		final int icon = iconRes == 0 ? 2130838232 : iconRes;
		noDataContainer.addView(NoDataViews.createNoData(CashManagementApprovalRecordSelectionActivity.this, icon, 2131103067));
	}

	/**
	 * Debounces searching: each call cancels the pending search and reposts it 2000 ms later, so
	 * typing "abc" quickly runs one search for "abc" two seconds after the last key.
	 */
	private void scheduleSearch(final String text) {
		handler.removeCallbacks(searchRunnable);
		final SearchRunnable recordSearchRunnable = searchRunnable;
		recordSearchRunnable.query = text;
		handler.postDelayed(searchRunnable, 2000);
		// When all pages are local, the focus-clearing runnable is also reposted at 1500 ms, so
		// focus leaves the search box 500 ms before the local filter runs.
		if (lastPage) {
			handler.removeCallbacks(loadMoreRunnable);
			handler.postDelayed(loadMoreRunnable, 1500);
		}
	}

	// A local filter covers the records only while every page is loaded; else the service searches again.
	private boolean shouldReload() {
		return !lastPage;
	}

	/**
	 * Re-reads the current search text and schedules it again, restarting the 2000 ms delay.
	 */
	private void reloadRecords() {
		scheduleSearch(searchView.searchEditText.getText().toString());
	}

	/**
	 * Runs on the main Handler after the debounce, so it reads pageOutput and lastPage as they are
	 * when it fires, with the query last stored by scheduleSearch.
	 */
	private final class SearchRunnable implements Runnable {

		String query;

		@Override
		public void run() {

			switch (pageOutput.operationType) {
				case OPERATION_TYPE_SFS:
					// With pages still on the server, SFS search is done by the service with the
					// query in kayitarama.
					if (!lastPage) {
						final SfsApprovalRecordSelectMobileInput sfsInput = new SfsApprovalRecordSelectMobileInput();
						sfsInput.kayitarama = query;
						new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).launch(sfsInput, new SfsApprovalRecordSelectOutput(), new ServiceLauncher.SuccessCallback() {

							@Override
							public void onSuccess(BaseOutputBean nOutputObject) {
								// The response replaces pageOutput.data whole, so paged rows
								// loaded earlier are dropped and the adapter below is rebuilt from
								// the search result whether or not it has rows.
								pageOutput.data = nOutputObject;

								int i = 0;

								// i works as an empty flag: 1 when the result has the no-record
								// flag or a null or empty list, else 0.
								if (pageOutput == null || ((InventoryFinanceDetailListModelMobileOutput) pageOutput.data).hasNoRecordExists || null == ((InventoryFinanceDetailListModelMobileOutput) pageOutput.data).detailedReportList || ((InventoryFinanceDetailListModelMobileOutput) pageOutput.data).detailedReportList.size() == 0) {
									i = 1;
								}

								if (i != 0) {
									CMApprovalRecordSelectionAdapter listAdapter = (CMApprovalRecordSelectionAdapter) recyclerView.getAdapter();
									listAdapter.pageData = pageOutput.data;
									listAdapter.items.clear();
									listAdapter.populateItems();
									recyclerView.getAdapter().notifyDataSetChanged();
									noDataContainer.setVisibility(View.VISIBLE);

									if (noDataContainer.getChildCount() > 0)
										noDataContainer.removeAllViews();

									// An empty SFS search shows its own icon and text, not the
									// default pair from getContentConfig.
									noDataContainer.addView(NoDataViews.createNoData(CashManagementApprovalRecordSelectionActivity.this, 2130838251, 2131100864));
								} else {
									CMApprovalRecordSelectionAdapter listAdapter = (CMApprovalRecordSelectionAdapter) recyclerView.getAdapter();
									listAdapter.pageData = pageOutput.data;
									listAdapter.items.clear();
									listAdapter.populateItems();
									recyclerView.getAdapter().notifyDataSetChanged();
									recyclerView.setVisibility(View.VISIBLE);
									noDataContainer.setVisibility(View.GONE);
								}

								CMApprovalRecordSelectionAdapter listApprovalAdapter = (CMApprovalRecordSelectionAdapter) recyclerView.getAdapter();
								final ArrayList<Object> items1 = new ArrayList<Object>((listApprovalAdapter.selectedItems.values()));

								// With rows found, an expanded footer is toggled when something is
								// still selected; for an empty result i is 1 and the footer is
								// left alone.
								if (items1.size() > 0 && footerLayout.expanded && i == 0) {
									footerLayout.toggle(400);
								}

							}

						}, new ServiceLauncher.ErrorCallback() {

							@Override
							public void onError(final ErrorOutput error) {
								// Passing 0 makes showNoDataError use its default icon.
								showNoDataError(0);
							}

						}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					} else { // lastpage
						// All pages are local: a new RecordFilter is built over records with its
						// current size. As with any android.widget.Filter, filtering runs on a
						// worker thread and results are published on the main thread.
						recordFilter = new RecordFilter(records, records.size());
						recordFilter.listType = 0;
						recordFilter.filter(query);
					}
					break;
				case OPERATION_TYPE_DTS:
					// DTS has no search; the runnable does nothing for it.
					break;
				case OPERATION_TYPE_TFS:
					if (!lastPage) {
						// TFS search asks the service for the first page of matches: fromSearch
						// and firstRequest are set, and the file item chosen earlier in pageOutput
						// is sent along.
						final GarantiDiscountAllRecordsApprovalMobileInput garantiInput = new GarantiDiscountAllRecordsApprovalMobileInput();
						garantiInput.searchKeyStr = query;
						garantiInput.fromSearch = true;
						garantiInput.selectedListItemValue = pageOutput.selectedFileListItemValue;
						garantiInput.firstRequest = true;
						new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).launch(garantiInput, new GarantiDiscountAllRecordsApprovalOutput(), new ServiceLauncher.SuccessCallback() {

							@Override
							public void onSuccess(BaseOutputBean nOutputObject) {
								if (nOutputObject != null) {
									DTSEntryDetailListModelMobileOutput model = (DTSEntryDetailListModelMobileOutput) nOutputObject;
									// Matches replace the rows of the existing model list in
									// place, keeping the same list object, and the response's
									// offset and hasMore then drive later paging.
									if (model.dtsEntryDetailList != null && model.dtsEntryDetailList.size() > 0) {
										((DTSEntryDetailListModelMobileOutput) pageOutput.data).dtsEntryDetailList.clear();
										((DTSEntryDetailListModelMobileOutput) pageOutput.data).dtsEntryDetailList.addAll(model.dtsEntryDetailList);
										((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).pageData = pageOutput.data;
										((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).items.clear();
										((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).populateItems();
										recyclerView.getAdapter().notifyDataSetChanged();

										((DTSEntryDetailListModelMobileOutput) pageOutput.data).currentOffset = model.currentOffset;
										((DTSEntryDetailListModelMobileOutput) pageOutput.data).hasMore = model.hasMore;
									} else {
										((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).items.clear();
										// No matches: only the adapter rows are cleared; the model
										// list, offset and hasMore keep their old values and no
										// no-data view is shown.
										recyclerView.getAdapter().notifyDataSetChanged();
									}
								} else {
									((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).items.clear();
									// A null response is handled the same way as an empty one.
									recyclerView.getAdapter().notifyDataSetChanged();
								}

								CMApprovalRecordSelectionAdapter listApprovalAdapter = (CMApprovalRecordSelectionAdapter) recyclerView.getAdapter();
								final ArrayList<Object> items1 = new ArrayList<Object>((listApprovalAdapter.selectedItems.values()));

								// Unlike the SFS path, there is no empty check here, so the footer
								// rule applies whether or not rows were found.
								if (items1.size() > 0 && footerLayout.expanded) {
									footerLayout.toggle(400);
								}
							}

						}, new ServiceLauncher.ErrorCallback() {

							@Override
							public void onError(ErrorOutput error) {

								// On error the list is left unchanged; only the footer is toggled
								// under the same selection rule as on success.
								CMApprovalRecordSelectionAdapter listApprovalAdapter = (CMApprovalRecordSelectionAdapter) recyclerView.getAdapter();
								final ArrayList<Object> items1 = new ArrayList<Object>((listApprovalAdapter.selectedItems.values()));

								if (items1.size() > 0 && footerLayout.expanded) {
									footerLayout.toggle(400);
								}
							}

						}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					} else { // lastpage
						recordFilter = new RecordFilter(records, records.size());
						// performFiltering overwrites listType from each row's class, so this
						// value does not decide the filtering.
						recordFilter.listType = 1;
						recordFilter.filter(query);
					}
					break;
				// SWIFT and THE, approval or cancel, always search through the service, whatever
				// lastPage holds.
				case OPERATION_TYPE_SWIFT:
				case OPERATION_TYPE_SWIFT_CANCEL:
					loadSwiftRecords(query);
					break;
				case OPERATION_TYPE_THE:
				case OPERATION_TYPE_THE_CANCEL:
					loadEftRecords(query);
					break;
			}
		}
	}

	/**
	 * Searches THE records with the query; the response becomes pageOutput.data, replacing every
	 * row loaded so far.
	 */
	private void loadEftRecords(final String query) {
		final PayrollDetailedListInput eftInput = new PayrollDetailedListInput();
		eftInput.nykayitArama = query;

		// The offset comes from the model in use, so after paging the search carries that page's
		// offset rather than "0". TextUtils.isEmpty is true for null as well, giving "0".
		if (!TextUtils.isEmpty(((MoneyTransfersEftRecordsListMobileModelOutput) pageOutput.data).currentOffset))
			eftInput.currentOffset = ((MoneyTransfersEftRecordsListMobileModelOutput) pageOutput.data).currentOffset;// coming serviceden gelen record offset
		else
			eftInput.currentOffset = "0";

		new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).launch(eftInput, new MoneyTransfersEftRecordsListBinding3(), new ServiceLauncher.SuccessCallback() {

			@Override
			public void onSuccess(BaseOutputBean nOutputObject) {
				// The new model is stored before the empty check, so the adapter is always rebuilt
				// from it.
				pageOutput.data = nOutputObject;

				int i = 0;

				if (pageOutput == null || ((MoneyTransfersEftRecordsListMobileModelOutput) pageOutput.data).hasNoRecordExists || null == ((MoneyTransfersEftRecordsListMobileModelOutput) pageOutput.data).recordList || ((MoneyTransfersEftRecordsListMobileModelOutput) pageOutput.data).recordList.size() == 0) {
					i = 1;
				}

				if (i != 0) {
					CMApprovalRecordSelectionAdapter listAdapter = (CMApprovalRecordSelectionAdapter) recyclerView.getAdapter();
					listAdapter.pageData = pageOutput.data;
					listAdapter.items.clear();
					listAdapter.populateItems();
					recyclerView.getAdapter().notifyDataSetChanged();
					noDataContainer.setVisibility(View.VISIBLE);

					if (noDataContainer.getChildCount() > 0)
						noDataContainer.removeAllViews();

					// THE empty results use their own icon and text; the error path below uses yet
					// another icon.
					noDataContainer.addView(NoDataViews.createNoData(CashManagementApprovalRecordSelectionActivity.this, 2130838232, 2131100864));
				} else {
					CMApprovalRecordSelectionAdapter listAdapter = (CMApprovalRecordSelectionAdapter) recyclerView.getAdapter();
					listAdapter.pageData = pageOutput.data;
					listAdapter.items.clear();
					listAdapter.populateItems();
					recyclerView.getAdapter().notifyDataSetChanged();
					recyclerView.setVisibility(View.VISIBLE);
					noDataContainer.setVisibility(View.GONE);
				}

				CMApprovalRecordSelectionAdapter listApprovalAdapter = (CMApprovalRecordSelectionAdapter) recyclerView.getAdapter();
				final ArrayList<Object> items1 = new ArrayList<Object>((listApprovalAdapter.selectedItems.values()));

				if (items1.size() > 0 && footerLayout.expanded && i == 0) {
					footerLayout.toggle(400);
				}

			}

		}, new ServiceLauncher.ErrorCallback() {

			@Override
			public void onError(final ErrorOutput error) {
				showNoDataError(2130838238);
			}

		}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Same flow as loadEftRecords for the SWIFT model and parser; both send a
	 * PayrollDetailedListInput, and the empty case uses a SWIFT-specific text resource.
	 */
	private void loadSwiftRecords(final String query) {
		final PayrollDetailedListInput swiftInput = new PayrollDetailedListInput();
		swiftInput.nykayitArama = query;

		if (!TextUtils.isEmpty(((SwiftRecordsListModelOutput) pageOutput.data).currentOffset))
			swiftInput.currentOffset = ((SwiftRecordsListModelOutput) pageOutput.data).currentOffset;// coming serviceden gelen record offset
		else
			swiftInput.currentOffset = "0";

		new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).launch(swiftInput, new SwiftRecordsListBinding4(), new ServiceLauncher.SuccessCallback() {

			@Override
			public void onSuccess(BaseOutputBean nOutputObject) {
				pageOutput.data = nOutputObject;

				int i = 0;

				if (pageOutput == null || ((SwiftRecordsListModelOutput) pageOutput.data).hasNoRecordExists || null == ((SwiftRecordsListModelOutput) pageOutput.data).recordList || ((SwiftRecordsListModelOutput) pageOutput.data).recordList.size() == 0) {
					i = 1;
				}

				if (i != 0) {
					CMApprovalRecordSelectionAdapter listAdapter = (CMApprovalRecordSelectionAdapter) recyclerView.getAdapter();
					listAdapter.pageData = pageOutput.data;
					listAdapter.items.clear();
					listAdapter.populateItems();
					recyclerView.getAdapter().notifyDataSetChanged();
					noDataContainer.setVisibility(View.VISIBLE);

					if (noDataContainer.getChildCount() > 0)
						noDataContainer.removeAllViews();

					noDataContainer.addView(NoDataViews.createNoData(CashManagementApprovalRecordSelectionActivity.this, 2130838237, R.string.nodata_nouserrequest_swift_isEmpty));
				} else {
					CMApprovalRecordSelectionAdapter listAdapter = (CMApprovalRecordSelectionAdapter) recyclerView.getAdapter();
					listAdapter.pageData = pageOutput.data;
					listAdapter.items.clear();
					listAdapter.populateItems();
					recyclerView.getAdapter().notifyDataSetChanged();
					recyclerView.setVisibility(View.VISIBLE);
					noDataContainer.setVisibility(View.GONE);
				}

				CMApprovalRecordSelectionAdapter listApprovalAdapter = (CMApprovalRecordSelectionAdapter) recyclerView.getAdapter();
				final ArrayList<Object> items1 = new ArrayList<Object>((listApprovalAdapter.selectedItems.values()));

				if (items1.size() > 0 && footerLayout.expanded && i == 0) {
					footerLayout.toggle(400);
				}

			}

		}, new ServiceLauncher.ErrorCallback() {

			@Override
			public void onError(final ErrorOutput error) {
				// Errors use the same icon as the SWIFT empty case but the default text from
				// showNoDataError.
				showNoDataError(2130838237);
			}

		}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	// Pagination methods
	final synchronized void loadMoreDtsEntries() {
		// Requests the DTS page after the stored currentOffset; with no error callback, a failure
		// uses the default error behaviour and leaves the list and offset unchanged.
		final DTSAllRecordsApprovalMobileInput dtsIn = new DTSAllRecordsApprovalMobileInput();
		dtsIn.currentOffset = ((DTSEntryDetailListModelMobileOutput) pageOutput.data).currentOffset;
		new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).launch(dtsIn, new DtsAllRecordsApprovalOutput(), new ServiceLauncher.SuccessCallback() {

			public void onSuccess(final BaseOutputBean nOutputObject) {
				// Unlike the other loaders, new rows are appended both to the model list and,
				// wrapped as OperationEntry, to items, without repopulating. The offset and
				// hasMore below are copied from the response even when it holds no rows.
				if (nOutputObject != null && ((DTSEntryDetailListModelMobileOutput) nOutputObject).dtsEntryDetailList != null && ((DTSEntryDetailListModelMobileOutput) nOutputObject).dtsEntryDetailList.size() > 0) {
					((DTSEntryDetailListModelMobileOutput) pageOutput.data).dtsEntryDetailList.addAll(((DTSEntryDetailListModelMobileOutput) nOutputObject).dtsEntryDetailList); // added
					for (DTSEntryDetailListItemMobileOutput detailListItem : ((DTSEntryDetailListModelMobileOutput) nOutputObject).dtsEntryDetailList) {
						// Each new row is wrapped with the DTS type so the adapter can render it
						// like the rows populateItems builds.
						final OperationEntry item = new OperationEntry(detailListItem, OperationType.OPERATION_TYPE_DTS);

						((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).items.add(item);
					}
					recyclerView.getAdapter().notifyDataSetChanged();
				}
				if (nOutputObject != null) {
					((DTSEntryDetailListModelMobileOutput) pageOutput.data).currentOffset = ((DTSEntryDetailListModelMobileOutput) nOutputObject).currentOffset;
					((DTSEntryDetailListModelMobileOutput) pageOutput.data).hasMore = ((DTSEntryDetailListModelMobileOutput) nOutputObject).hasMore;
				}
				// The list is enabled again after every successful response, with or without new
				// rows.
				recyclerView.setEnabled(true);
			}

		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Loads the next SFS page. Offset and hasMore are copied before the empty check, so an empty
	 * last page still sets hasMore false and stops further scroll-triggered loads.
	 */
	final synchronized void loadMoreInventoryFinance() {
		final InventoryFinanceDetailedListInput ivnfinFooterInput = new InventoryFinanceDetailedListInput();
		ivnfinFooterInput.currentOffset = ((InventoryFinanceDetailListModelMobileOutput) pageOutput.data).currentOffset;
		new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).launch(ivnfinFooterInput, new InventoryFinanceDetailedListOutput(), new ServiceLauncher.SuccessCallback() {

			public void onSuccess(final BaseOutputBean nOutputObject) {
				if (nOutputObject != null) {
					final InventoryFinanceDetailListModelMobileOutput model = (InventoryFinanceDetailListModelMobileOutput) nOutputObject;
					((InventoryFinanceDetailListModelMobileOutput) pageOutput.data).hasMore = model.hasMore;
					((InventoryFinanceDetailListModelMobileOutput) pageOutput.data).currentOffset = model.currentOffset;

					if (model.detailedReportList == null || model.detailedReportList.size() == 0) {
						return;
					}

					((InventoryFinanceDetailListModelMobileOutput) pageOutput.data).detailedReportList.addAll(model.detailedReportList);

					((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).pageData = pageOutput.data;
					((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).items.clear();
					((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).populateItems();

					// items was rebuilt from the whole grown model above, so the entire data set
					// is reported as changed.
					recyclerView.getAdapter().notifyDataSetChanged();
				}
			}

		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * TFS paging uses the same list model as DTS but its own input and parser, and rebuilds all
	 * adapter rows instead of appending as loadMoreDtsEntries does.
	 */
	final synchronized void loadMoreGarantiDiscount() {
		final GarantiDiscountAllRecordsApprovalMobileInput garantiDtsFooterInput = new GarantiDiscountAllRecordsApprovalMobileInput();
		garantiDtsFooterInput.currentOffset = ((DTSEntryDetailListModelMobileOutput) pageOutput.data).currentOffset;
		new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).launch(garantiDtsFooterInput, new GarantiDiscountAllRecordsApprovalOutput(), new ServiceLauncher.SuccessCallback() {

			public void onSuccess(final BaseOutputBean nOutputObject) {
				if (nOutputObject != null) {
					final DTSEntryDetailListModelMobileOutput model = (DTSEntryDetailListModelMobileOutput) nOutputObject;
					((DTSEntryDetailListModelMobileOutput) pageOutput.data).currentOffset = model.currentOffset;
					((DTSEntryDetailListModelMobileOutput) pageOutput.data).hasMore = model.hasMore;

					// As with SFS, an empty page returns after offset and hasMore are stored,
					// leaving the adapter untouched.
					if (model.dtsEntryDetailList == null || model.dtsEntryDetailList.size() <= 0) {
						return;
					}

					((DTSEntryDetailListModelMobileOutput) pageOutput.data).dtsEntryDetailList.addAll(model.dtsEntryDetailList);

					((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).pageData = pageOutput.data;
					((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).items.clear();
					((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).populateItems();

					recyclerView.getAdapter().notifyDataSetChanged();
				}
			}

		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * SWIFT paging; only reached for the approval type, since the scroll listener excludes
	 * SWIFT_CANCEL.
	 */
	final synchronized void loadMoreSwiftRecords() {
		final PayrollDetailedListInput swiftFooterInput = new PayrollDetailedListInput();
		swiftFooterInput.currentOffset = ((SwiftRecordsListModelOutput) pageOutput.data).currentOffset;
		new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).launch(swiftFooterInput, new SwiftRecordsListBinding3(), new ServiceLauncher.SuccessCallback() {

			public void onSuccess(final BaseOutputBean nOutputObject) {
				if (nOutputObject != null) {
					final SwiftRecordsListModelOutput model = (SwiftRecordsListModelOutput) nOutputObject;
					((SwiftRecordsListModelOutput) pageOutput.data).currentOffset = model.currentOffset;
					((SwiftRecordsListModelOutput) pageOutput.data).hasMore = model.hasMore;

					if (model.recordList == null || model.recordList.size() <= 0) {
						return;
					}

					((SwiftRecordsListModelOutput) pageOutput.data).recordList.addAll(model.recordList);

					((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).pageData = pageOutput.data;
					((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).items.clear();
					((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).populateItems();

					recyclerView.getAdapter().notifyDataSetChanged();
				}
			}

		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * THE paging, likewise limited to the approval type; rows are appended to the model list and
	 * the adapter is rebuilt from the whole grown list.
	 */
	final synchronized void loadMoreEftRecords() {
		final PayrollDetailedListInput eftFooterInput = new PayrollDetailedListInput();
		eftFooterInput.currentOffset = ((MoneyTransfersEftRecordsListMobileModelOutput) pageOutput.data).currentOffset;
		new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).launch(eftFooterInput, new MoneyTransfersEftRecordsListBinding6(), new ServiceLauncher.SuccessCallback() {

			public void onSuccess(final BaseOutputBean nOutputObject) {
				if (nOutputObject != null) {
					final MoneyTransfersEftRecordsListMobileModelOutput model = (MoneyTransfersEftRecordsListMobileModelOutput) nOutputObject;
					((MoneyTransfersEftRecordsListMobileModelOutput) pageOutput.data).currentOffset = model.currentOffset;
					((MoneyTransfersEftRecordsListMobileModelOutput) pageOutput.data).hasMore = model.hasMore;

					if (model.recordList == null || model.recordList.size() <= 0) {
						return;
					}

					((MoneyTransfersEftRecordsListMobileModelOutput) pageOutput.data).recordList.addAll(model.recordList);

					((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).pageData = pageOutput.data;
					((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).items.clear();
					((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).populateItems();

					recyclerView.getAdapter().notifyDataSetChanged();
				}
			}

		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Full row list kept for RecordFilter; publishResults swaps the model's list but never this
	 * field, so each new local filter starts from all rows.
	 */
	private List records;
	/**
	 * True once the restored model reports hasMore false; it switches search from service calls to
	 * the local RecordFilter and blocks scroll paging.
	 */
	private boolean lastPage;

	/**
	 * Toggles the footer from the selection count taken after the change: either nothing is
	 * selected and the footer is not expanded, or something is selected and it is expanded. In
	 * both cases the tapped position is saved for scrollToEndRunnable.
	 */
	@Override
	public void onSelectionChanged(boolean down, final int position) {

		ArrayList<Object> items = new ArrayList<Object>((((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).selectedItems.values()));

		if (items.size() == 0 && !footerLayout.expanded) {
			scrollPosition = position;
			footerLayout.toggle(400);
		} else {
			if (items.size() > 0 && footerLayout.expanded) {
				scrollPosition = position;

				// Only in this case is a scroll queued, when the 400 ms toggle animation ends.
				Animation a = footerLayout.toggle(400);
				a.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation arg0) {
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						// The pending scroll is removed before reposting, so rapid changes leave
						// just one scroll queued.
						scrollHandler.removeCallbacks(scrollToEndRunnable);
						scrollHandler.post(scrollToEndRunnable);
					}
				});
			}

		}

	}

	/**
	 * Opens the detail screen for the tapped row. selectedIndex indexes the model list directly,
	 * so it must match the adapter's row order; launchServiceAndFinish gets the service path, the
	 * request input and the detail parameters.
	 */
	@Override
	public void onRowClick(int selectedIndex, int subIndex) {

		if (pageOutput.operationType == OperationType.OPERATION_TYPE_DTS) {
			// DTS detail gets an approve footer title, the DTS approval type and the tapped item
			// alongside its itemValue.
			final DTSEntryDetailListItemMobileOutput theListItem = ((DTSEntryDetailListModelMobileOutput) pageOutput.data).dtsEntryDetailList.get(selectedIndex);

			final DTSApprovalsRecordDetailMobileInput dtsDetailInput = new DTSApprovalsRecordDetailMobileInput();
			dtsDetailInput.selectedEntryDetail = theListItem.itemValue;

			final CustomDetailCommonParameter params = new CustomDetailCommonParameter();
			params.hasFooterButton = true;
			params.footerTitle = getResources().getString(R.string.corporate_cm_approvals_btnTransactionApprove);
			params.type = CustomDetailActivity.OperationType.DTS_RECORD_APPROVAL;
			params.dTSEntryDetailListItemMobileOutput = theListItem;

			new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).launchServiceAndFinish("cs//csmng/commonApprovalCancelDetailDTS", dtsDetailInput, params);
		} else if (pageOutput.operationType == OperationType.OPERATION_TYPE_SFS) {
			final InventoryFinanceDetailListMobileOutput theListItem = ((InventoryFinanceDetailListModelMobileOutput) pageOutput.data).detailedReportList.get(selectedIndex);

			final CustomDetailCommonParameter params = new CustomDetailCommonParameter();
			params.hasFooterButton = true;
			// SFS and TFS share one footer title resource but pass different detail types, inputs
			// and service paths.
			params.footerTitle = getResources().getString(R.string.corporate_cm_sfs_footerApproveRecord);
			params.type = CustomDetailActivity.OperationType.SFS_APPROVAL;
			params.selectedSFSItem = theListItem;

			final SfsCommonSingleRecordDetailMobileInput sfsDetailInput = new SfsCommonSingleRecordDetailMobileInput();
			sfsDetailInput.selectedItem = theListItem.itemValue;
			// relatedFunction is taken from ReportCodes.rptCode; it is the only SFS input field
			// not filled from the row.
			sfsDetailInput.relatedFunction = ReportCodes.rptCode;

			new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).launchServiceAndFinish("cs//csmng/SFSReportDetail", sfsDetailInput, params);
		} else if (pageOutput.operationType == OperationType.OPERATION_TYPE_TFS) {
			final DTSEntryDetailListItemMobileOutput theListItem = ((DTSEntryDetailListModelMobileOutput) pageOutput.data).dtsEntryDetailList.get(selectedIndex);

			final CustomDetailCommonParameter params = new CustomDetailCommonParameter();
			params.hasFooterButton = true;
			params.footerTitle = getResources().getString(R.string.corporate_cm_sfs_footerApproveRecord);
			params.type = CustomDetailActivity.OperationType.TFS_APPROVAL;
			params.dTSEntryDetailListItemMobileOutput = theListItem;

			final GarantiDiscountApprovalsRecordDetailMobileInput garantiDetailInput = new GarantiDiscountApprovalsRecordDetailMobileInput();
			garantiDetailInput.selectedEntryDetail = theListItem.itemValue;

			new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).launchServiceAndFinish("cs//csmng/commonApprovalCancelDetailTFS", garantiDetailInput, params);
		} else if (pageOutput.operationType == OperationType.OPERATION_TYPE_SWIFT) {
			// SWIFT and THE each share one helper for approval and cancel; the boolean only
			// decides whether the detail screen gets a footer button.
			showSwiftRecordDetail(selectedIndex, true);
		} else if (pageOutput.operationType == OperationType.OPERATION_TYPE_SWIFT_CANCEL) {
			showSwiftRecordDetail(selectedIndex, false);
		} else if (pageOutput.operationType == OperationType.OPERATION_TYPE_THE) {
			showEftRecordDetail(selectedIndex, true);
		} else if (pageOutput.operationType == OperationType.OPERATION_TYPE_THE_CANCEL) {
			showEftRecordDetail(selectedIndex, false);
		}
	}

	/**
	 * Builds SWIFT detail parameters; the footer title is set even for cancel, where
	 * hasFooterButton is false. The record type string is paired with the SWIFT item value field.
	 */
	private void showSwiftRecordDetail(int selectedIndex, boolean isRecordApprove) {
		final SwiftRecordsListMobileOutput theListItem = ((SwiftRecordsListModelOutput) pageOutput.data).recordList.get(selectedIndex);

		final CustomDetailCommonParameter customDetailParameter = new CustomDetailCommonParameter();
		customDetailParameter.hasFooterButton = isRecordApprove;
		customDetailParameter.footerTitle = getResources().getString(R.string.corporate_cm_approvals_btnTransactionApprove);
		customDetailParameter.type = CustomDetailActivity.OperationType.CM_SWIFT_RECORD_APPROVAL;
		customDetailParameter.selectedSwiftRecordItem = theListItem;
		final RecordTrackingDetailMobileInput swiftRecordDetailMobileInput = new RecordTrackingDetailMobileInput();
		swiftRecordDetailMobileInput.cashManagementSwiftRecordItemValue = theListItem.itemValue;
		swiftRecordDetailMobileInput.recordType = "RECORD_TYPE_SWIFT_RECORD_DETAIL";

		new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).launchServiceAndFinish("cs//csmng/commonApprovalCancelDetailSwift", swiftRecordDetailMobileInput, customDetailParameter);
	}

	/**
	 * THE counterpart of showSwiftRecordDetail, filling the THE item value field with its own
	 * record type string and service path.
	 */
	private void showEftRecordDetail(int selectedIndex, boolean isRecordApprove) {
		final MoneyTransfersEftRecordsListMobileOutput theListItem = ((MoneyTransfersEftRecordsListMobileModelOutput) pageOutput.data).recordList.get(selectedIndex);

		final CustomDetailCommonParameter customDetailParameter = new CustomDetailCommonParameter();
		customDetailParameter.hasFooterButton = isRecordApprove;
		customDetailParameter.footerTitle = getResources().getString(R.string.corporate_cm_approvals_btnTransactionApprove);
		customDetailParameter.type = CustomDetailActivity.OperationType.CM_THE_RECORD_APPROVAL;
		customDetailParameter.selectedTheRecordItem = theListItem;
		final RecordTrackingDetailMobileInput theRecordDetailMobileInput = new RecordTrackingDetailMobileInput();
		theRecordDetailMobileInput.moneytransferseftRecordItemValue = theListItem.itemValue;
		theRecordDetailMobileInput.recordType = "RECORD_TYPE_MONEYTRANSFERSEFT_RECORD_DETAIL";

		new AccountDetailNavigator(new WeakReference<Context>(CashManagementApprovalRecordSelectionActivity.this)).launchServiceAndFinish("cs//csmng/commonApprovalCancelDetailThe", theRecordDetailMobileInput, customDetailParameter);
	}

	@Override
	public void onRadioClick(int selectedIndex) {
		// not implemented
	}

	@Override
	public void onCheckChanged(boolean isChecked, CheckBox theCheckState) {
		// not implemented
	}

	/**
	 * Pressing search does not run at once; it goes through the same 2000 ms debounce as typing
	 * and restarts any pending delay.
	 */
	@Override
	public void onSearchConfirmed() {
		String queryString = searchView.searchEditText.getText().toString();
		scheduleSearch(queryString);
	}

	@Override
	public void onTextBeforeChanged(CharSequence theSearchString, int startIndex, int count, int after) {
		// not implemented
	}

	/**
	 * Called after each edit, including text cut by the 25-character filter, so every keystroke
	 * restarts the debounce.
	 */
	@Override
	public void onTextAfterChanged(Editable theEditedString) {
		String queryString = theEditedString.toString();
		scheduleSearch(queryString);
	}

	@Override
	public void onSearchCleared() {
		// not implemented
	}

	/**
	 * Touching the search view toggles a non-expanded footer at once; 0 is passed as the duration,
	 * where selection changes use 400.
	 */
	@Override
	public void onTouched(View v, MotionEvent e) {
		if (!footerLayout.expanded) {
			footerLayout.toggle(0);
		}
	}

	/**
	 * Also run by loadMoreRunnable. Clearing search focus and requesting it on the list moves
	 * focus off the search box.
	 */
	@Override
	public void onBackPressed2() {
		searchView.clearFocus();
		recyclerView.requestFocus();
	}

	/**
	 * Row position saved by onSelectionChanged and compared later in scrollToEndRunnable.
	 */
	private int scrollPosition = 0;
	/**
	 * Separate Handler for the post-animation scroll; onPagePause clears only the search handler,
	 * so posts here are not removed on pause.
	 */
	Handler scrollHandler = new Handler();
	Runnable scrollToEndRunnable = new Runnable() {

		@Override
		public void run() {
			// The scroll happens only while ι() still equals the scrollPosition saved when the
			// footer was toggled. If it differs, nothing moves. Otherwise the list goes to the
			// position after ι().
			if (null != recyclerView && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == scrollPosition) {
				// Example: if the saved position is 7 and row 7 is still the last visible one, the
				// list scrolls to row 8.
				int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

				recyclerView.scrollToPosition(lastVisibleItemPosition + 1);
			}
		}
	};

	/**
	 * Only the pending search is cancelled on pause; the focus runnable and the scroll runnable
	 * may still run.
	 */
	@Override
	protected final void onPagePause() {
		handler.removeCallbacks(searchRunnable);
	}

	// filters the locally stored records once the last page has been loaded
	private RecordFilter recordFilter;

	/**
	 * Filters the local rows by case-insensitive substring match over contract name, contract id
	 * and invoice text, then writes the matches into the model and rebuilds the adapter rows.
	 */
	private final class RecordFilter extends Filter {

		private List items;
		private int listType; // 0 = sfs,1= tfs
		/**
		 * Number of rows to scan, fixed when the filter is built; rows added to the list later are
		 * not scanned.
		 */
		private int itemCount;

		/**
		 * Constructor for instantiate local attributes to be filtered.
		 *
		 * @param detailedReportList
		 *            The list of items to be filtered.
		 * @param count
		 *            The count of items to be filtered.
		 */
		public RecordFilter(final List detailedReportList, final int count) {
			// The list reference itself is kept, so the filter reads records directly without
			// copying it.
			this.items = detailedReportList;
			this.itemCount = count;
		}

		@Override
		protected FilterResults performFiltering(final CharSequence constraint) {
			if (items != null) {
				final FilterResults results = new FilterResults();
				// Defaults to the unfiltered list and count, which are returned as they are for a
				// null or empty query.
				results.values = items;
				results.count = itemCount;

				if (constraint != null && constraint.length() > 0) { // do the search
					final String filter = constraint.toString();

					String filterTo = filter;
					// Query and fields are upper-cased with the same locale so the comparison
					// ignores case: with locale tr, "i" becomes "İ" on both sides and still
					// matches.
					filterTo = toUpperCaseLocalized(filterTo);
					final List resultsFilter = new ArrayList();
					for (int i = 0; i < itemCount; i++) {

						String contractName = null;
						String contractId = null;
						String invoiceText = null;

						// Null rows and rows of other classes leave the three fields null and fail
						// the match test below.
						if (items.get(i) != null) {
							Object item = null;

							// sfs listesi
							if (items.get(i) instanceof InventoryFinanceDetailListMobileOutput) {
								listType = 0;
								item = items.get(i);

								contractName = ((InventoryFinanceDetailListMobileOutput) item).contractNameText;
								contractId = ((InventoryFinanceDetailListMobileOutput) item).contractId;
								invoiceText = ((InventoryFinanceDetailListMobileOutput) item).invoiceText;

								contractName = toUpperCaseLocalized(contractName);
								contractId = toUpperCaseLocalized(contractId);
								invoiceText = toUpperCaseLocalized(invoiceText);

								// tfs item ise
							} else if (items.get(i) instanceof DTSEntryDetailListItemMobileOutput) {
								listType = 1;
								item = items.get(i);

								contractName = ((DTSEntryDetailListItemMobileOutput) item).contractNameText;
								contractId = ((DTSEntryDetailListItemMobileOutput) item).contractId;
								invoiceText = ((DTSEntryDetailListItemMobileOutput) item).invoiceText;

								contractName = toUpperCaseLocalized(contractName);
								contractId = toUpperCaseLocalized(contractId);
								invoiceText = toUpperCaseLocalized(invoiceText);
							}

							// All three fields must be non-null for a row to match, even when the
							// query is found in one of them, so a row whose invoiceText is null is
							// never returned. Example: query "ab" matches contractId "xABy" once
							// all three fields are present.
							if (contractName != null && contractId != null && invoiceText != null && (contractName.contains(filterTo) || contractId.contains(filterTo) || invoiceText.contains(filterTo))) {
								resultsFilter.add(item);
							}
						}

					}

					// With a query, the new list replaces the defaults; its size may be 0, which
					// publishResults treats as empty.
					results.values = resultsFilter;
					results.count = resultsFilter.size();
				}

				return results;
			}
			// A null source list yields null results, which publishResults shows as the empty
			// state.
			return null;
		}

		@Override
		protected void publishResults(final CharSequence constraint, final FilterResults results) {
			// The first row's class decides which model list is replaced; the filtered list
			// becomes the model's list object, while records still holds all rows.
			if (results != null && results.values != null && ((List) results.values).size() > 0) {
				// sfs listesi ise
				if (((List) results.values).get(0) != null && ((List) results.values).get(0) instanceof InventoryFinanceDetailListMobileOutput) {
					((InventoryFinanceDetailListModelMobileOutput) pageOutput.data).detailedReportList = (List<InventoryFinanceDetailListMobileOutput>) results.values;
					((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).pageData = pageOutput.data;
					((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).items.clear();
					((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).populateItems();
					recyclerView.getAdapter().notifyDataSetChanged();
					recyclerView.setVisibility(View.VISIBLE);
					noDataContainer.setVisibility(View.GONE);

					CMApprovalRecordSelectionAdapter listApprovalAdapter = (CMApprovalRecordSelectionAdapter) recyclerView.getAdapter();
					final ArrayList<Object> items1 = new ArrayList<Object>((listApprovalAdapter.selectedItems.values()));

					// Same footer rule as the service searches: an expanded footer is toggled when
					// something is still selected.
					if (items1.size() > 0 && footerLayout.expanded) {
						footerLayout.toggle(400);
					}
					// Tfs listesi ise
				} else if (((List) results.values).get(0) != null && ((List) results.values).get(0) instanceof DTSEntryDetailListItemMobileOutput) {
					((DTSEntryDetailListModelMobileOutput) pageOutput.data).dtsEntryDetailList = (List<DTSEntryDetailListItemMobileOutput>) results.values;
					((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).pageData = pageOutput.data;
					((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).items.clear();
					((CMApprovalRecordSelectionAdapter) recyclerView.getAdapter()).populateItems();
					recyclerView.getAdapter().notifyDataSetChanged();
					recyclerView.setVisibility(View.VISIBLE);
					noDataContainer.setVisibility(View.GONE);

					CMApprovalRecordSelectionAdapter listApprovalAdapter = (CMApprovalRecordSelectionAdapter) recyclerView.getAdapter();
					final ArrayList<Object> items1 = new ArrayList<Object>((listApprovalAdapter.selectedItems.values()));

					if (items1.size() > 0 && footerLayout.expanded) {
						footerLayout.toggle(400);
					}
				} else {
					// A first element of neither class shows the empty state.
					showEmptyState();
				}
			} else {
				showEmptyState();
			}

			// shouldReload is true only while pages remain, and then a service search is scheduled
			// again with the current text.
			if (shouldReload()) {
				reloadRecords();
			}

			// Focus returns to the list after every filter result, empty or not.
			searchView.clearFocus();
			recyclerView.requestFocus();
		}

		/**
		 * Hides the list and shows the empty-search view, using the same icon and text as the
		 * empty SFS service search.
		 */
		private void showEmptyState() {
			recyclerView.setVisibility(View.GONE);
			noDataContainer.setVisibility(View.VISIBLE);

			if (noDataContainer.getChildCount() > 0)
				noDataContainer.removeAllViews();

			noDataContainer.addView(NoDataViews.createNoData(CashManagementApprovalRecordSelectionActivity.this, 2130838251, 2131100864));
		}

		/**
		 * Upper-cases with the stored languagePref locale, falling back to "tr" when none is
		 * saved; null input is returned unchanged, so a null field stays null and fails the match
		 * test.
		 */
		private String toUpperCaseLocalized(String searchStr) {
			String ret = searchStr;
			if ((searchStr != null) && (!"".equals(searchStr))) {
				// Read on every call, so one filter pass reads the preference for the query and
				// for each field of every scanned row.
				String localStr = PreferenceStore2.getString3(CashManagementApprovalRecordSelectionActivity.this, "languagePref");
				if (TextUtils.isEmpty(localStr)) {
					localStr = "tr";
				}
				ret = searchStr.toUpperCase(new Locale(localStr));
			}
			return ret;
		}

	}

}
