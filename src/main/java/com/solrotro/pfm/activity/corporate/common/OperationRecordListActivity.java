/*
 * Shows one list of cash-management operation records (DTS, SFS or TFS, either monitoring for
 * supplier or corporate company, or approval) and sends taps on it to follow-up services.
 * applySavedData fills operationType, sfsInput and listModel from the page output, and
 * getContentConfig and createContentView read them, so it must run before either.
 * createContentView builds a RecyclerView backed by OperationRowAdapter, adds scroll paging that
 * appends later pages to both listModel.recordList and adapter.items, and wires the footer
 * buttons. On monitoring types a row click launches a detail service; on approval types a radio
 * click stores selectedRow, and the footer buttons then approve it or open its edit page.
 * operationType decides the row layout, the row contents, whether paging happens and the footer
 * labels, and the static failedStatusSelected carries the clicked row's failed state on to the
 * next screen.
 */
package com.solrotro.pfm.activity.corporate.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.TransactionTypeArg;
import com.solrotro.android.common.pageinitializationparameters.CashManagementApprovalRecordSelectionPageOutput;
import com.solrotro.android.common.pageinitializationparameters.DTSMonitoringMobilePageOutput;
import com.solrotro.android.common.pageinitializationparameters.OperationRecordsMobilePageOutput;
import com.solrotro.android.common.pageinitializationparameters.OperationRecordsMobilePageOutput.OperationType;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.activity.corporate.sfs.SFSRecordListActivity;
import com.solrotro.pfm.activity.corporate.tfs.TFSRecordListActivity;
import com.solrotro.pfm.input.corporate.cashmanagement.dts.DTSAllRecordsApprovalMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.dts.DTSDetailedRecordsMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.dts.DTSMonitoringRecordMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.sfs.SfsReportingRecordsMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.sfs.approvals.SfsMassApprovalMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.tfs.GarantiDiscountSupplierMonitoringEntriesMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.tfs.GarantiDiscountSupplierMonitoringMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.tfs.approvals.GarantiDiscountAllRecordsApprovalMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.tfs.approvals.GarantiDiscountDailyBulkApprovalMobileInput;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSFastApproveMobileInput;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSOperationListItemMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSOperationListModelMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.sfs.InventoryFinanceDetailListModelMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.sfs.SfsReportListMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.approval.CorporateRecordApprovalConfirmMobileOutput;
import com.solrotro.pfm.view.collapsiblelayout.CollapsibleFooterLayout;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.NumberFormatter;
import app.core.CorporateEventListener;
import app.core.CorporateRecordApprovalConfirmBinding;
import app.core.CorporateRowItem;
import app.core.DtsEntryDetailListBinding;
import app.core.DtsFastApproveTask;
import app.core.DtsMonitoringListTask;
import app.core.DtsOperationListBinding;
import app.core.SessionStore;
import core.NavigationTarget;
import app.core.PreferenceStore2;
import app.core.RowTypeConstants;
import app.core.SfsMassApprovalTask;
import app.core.SfsReportingTask;

/**
 * Used from many operations for Supplier and Corporate individually
 */
public class OperationRecordListActivity extends RecyclerViewListActivity implements CorporateEventListener
{
	/**
	 * Icon names that the adapter compares with each item's statIconNameWithColor, using equals,
	 * to choose the row status indicator and the extra color argument on the status row.
	 */
	public static String ICON_CASHFLOW_OK = "icon_cashflow_ok";
	public static String ICON_CASHFLOW_PENDING = "icon_cashflow_pending";
	public static String ICON_CASHFLOW_FAILED = "icon_cashflow_failed";
	public static String ICON_CASHFLOW_OK_GRAY = "icon_cashflow_ok_gray";

	/**
	 * This is a static flag, shared by every instance of this screen. The adapter writes it on
	 * each row click. It is passed on as the red status label to the DTS detail screen and through
	 * SessionStore to the SFS and TFS record screens.
	 */
	static boolean failedStatusSelected = false;

	// Collapsible Footer
	private CollapsibleFooterLayout footerLayout;
	/**
	 * Row chosen by the last onRadioClick; both footer actions read its listItem.itemValue and, on
	 * SFS and TFS approval, its companyItemValue.
	 */
	private OperationRowAdapter.OperationRowItem selectedRow;
	/**
	 * Set in createContentView; paging, row clicks and radio clicks all reach the adapter through
	 * it by casting getAdapter() to OperationRowAdapter.
	 */
	private RecyclerView recyclerView = null;

	/**
	 * Current page model. Paging callbacks update its currentOffset, hasMore and hasNoRecordExist
	 * and append to its recordList, and the footer actions read its startDate, endDate and
	 * kayitTipi.
	 */
	private DTSOperationListModelMobileOutput listModel;

	/**
	 * Chooses every type-dependent branch in this activity and its adapter. Some checks use == and
	 * others equals, and the results match because the values are compared against the same
	 * OperationType constants.
	 */
	private OperationType operationType = null;

	/**
	 * Request taken from the page output and reused on SFS row clicks; each click overwrites its
	 * selectedItem before launching.
	 */
	private SfsReportingRecordsMobileInput sfsInput;

	private boolean viewInitialized;

	/**
	 * True from the moment a page request is started until its success or error callback runs, so
	 * further scroll events do not start a second request for the same offset.
	 */
	private boolean loadingMore;

	/**
	 * The page output must be an OperationRecordsMobilePageOutput, or the cast throws. The output
	 * is either a DTS list model, used as it is, or an SFS report, whose inner reportListOutput is
	 * used; any other output type leaves listModel as it was.
	 */
	@Override
	public final void applySavedData(BaseOutputBean output, BaseOutputBean pageOutput)
	{
		operationType = ((OperationRecordsMobilePageOutput) pageOutput).operationType;
		sfsInput = ((OperationRecordsMobilePageOutput) pageOutput).sfsReportingRecordsMobileInput;
		if (output instanceof DTSOperationListModelMobileOutput)
		{
			listModel = (DTSOperationListModelMobileOutput) output;
		}
		else if (output instanceof SfsReportListMobileOutput)
		{
			listModel = ((SfsReportListMobileOutput) output).reportListOutput;
		}

	}

	/**
	 * Reports an empty state when recordList has no elements, and picks the navigation-bar button
	 * icon from the flow family. SFS types get the SFS icon, the three TFS types the TFS icon and
	 * the three DTS types the DTS icon; any other type keeps the plus icon.
	 */
	@Override
	public final EmptyStateModel getContentConfig()
	{
		boolean listEmpty = listModel.recordList.size() == 0;
		int rightButtonIcon = R.drawable.btn_navbar_plus;

		if (operationType == OperationType.operationTypeSFS || operationType == OperationType.operationTypeSFSApproval)
		{
			rightButtonIcon = R.drawable.ic_action_sfs;
		}
		else if (operationType == OperationType.operationTypeTFSApproval
					|| operationType == OperationType.operationTypeTFSForCorporateCompany
					|| operationType == OperationType.operationTypeTFSForSupplier)
		{
			rightButtonIcon = R.drawable.ic_action_tfs;
		}
		else if (operationType.equals(OperationType.operationTypeDTSForSupplier) || operationType.equals(OperationType.operationTypeDTSForCorporateCompany) || operationType.equals(OperationType.operationTypeDTSApproval))
		{
			rightButtonIcon = R.drawable.ic_action_dts;
		}
		return new EmptyStateModel(listEmpty, R.string.companyAndDate_operations_record, rightButtonIcon, false);
	}

	/**
	 * Inflates the list layout, attaches the adapter built from listModel, installs the scroll
	 * listener that pages and the footer that approves or edits, then returns the view to the base
	 * class.
	 */
	@Override
	public final View createContentView()
	{
		LayoutInflater inflater = getLayoutInflater();
		View contentView = inflater.inflate(R.layout.corporate_cm_operation_record_list, null);

		recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(OperationRecordListActivity.this));
		// The adapter copies listModel.recordList into its own items list at construction, so
		// later pages must be added to adapter.items as well as to the model.
		OperationRowAdapter adapter = new OperationRowAdapter(this, listModel, operationType);
		recyclerView.setAdapter(adapter);

		footerLayout = (CollapsibleFooterLayout) contentView.findViewById(R.id.collapsible_footer_container);

		// Paging happens only for the DTS types and the two TFS monitoring types. SFS, SFS
		// approval and TFS approval lists never load more. A request fires when the value read
		// from the layout manager equals totalItems - 1, for example 19 with 20 rows, and hasMore
		// is true and no earlier request is still pending (a failed request lets the next scroll
		// try again).
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrolled(RecyclerView recyclerView, int x, int y)
			{
				super.onScrolled(recyclerView, x, y);
				// The cast holds because the layout manager set a few lines above is a
				// LinearLayoutManager; findLastVisibleItemPosition returns the index of the bottom
				// visible row.
				LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
				int visibleItemNum = manager.findLastVisibleItemPosition();
				OperationRowAdapter adapter = (OperationRowAdapter) recyclerView.getAdapter();
				int totalItems = adapter.getItemCount();
				if (operationType.equals(OperationType.operationTypeDTSForSupplier)
						|| operationType.equals(OperationType.operationTypeDTSForCorporateCompany)
						|| operationType.equals(OperationType.operationTypeDTSApproval))
				{
					if (visibleItemNum == totalItems - 1 && listModel.hasMore && !loadingMore)
					{
						loadingMore = true;
						// Only currentOffset is set on the new request, taken from the model that
						// the previous response updated; for example, if the last response set
						// currentOffset to 20, the next request asks from 20.
						DTSMonitoringRecordMobileInput input = new DTSMonitoringRecordMobileInput();
						input.currentOffset = listModel.currentOffset;
						loadMoreDtsRecords(input);
					}
				}
				else if (operationType.equals(OperationType.operationTypeTFSForCorporateCompany)
						|| operationType.equals(OperationType.operationTypeTFSForSupplier))
				{

					if (visibleItemNum == totalItems - 1 && listModel.hasMore && !loadingMore)
					{
						loadingMore = true;
						GarantiDiscountSupplierMonitoringMobileInput input = new GarantiDiscountSupplierMonitoringMobileInput();
						input.currentOffset = listModel.currentOffset;
						loadMoreTfsRecords(input);
					}
				}
			}
		});
		// The footer labels and actions are set on this local reference; onRadioClick later uses
		// the footerLayout field, which holds the same view.
		final CollapsibleFooterLayout collapsibleLayout = footerLayout;

		String primaryLabelText = "";
		String secondaryLabelText = "";
		// The three TFS types get their own approve and edit labels; every other type, including
		// DTS and SFS monitoring, gets the general pair even though its footer actions do nothing.
		if (operationType.equals(OperationType.operationTypeTFSForCorporateCompany)
				|| operationType.equals(OperationType.operationTypeTFSForSupplier)
				|| operationType.equals(OperationType.operationTypeTFSApproval))
		{
			secondaryLabelText = getResources().getString(R.string.operationrecordlist_tfs_edit);
			primaryLabelText = getResources().getString(R.string.operationrecordlist_tfs_approve);
		}
		else
		{
			secondaryLabelText = getResources().getString(R.string.operationrecordlist_edit);
			primaryLabelText = getResources().getString(R.string.operationrecordlist_approve);
		}

		// The secondary edit label goes on the right button and the primary approve label on the
		// left, matching onRightClick for edit and onLeftClick for approve.
		collapsibleLayout.rightButton.setText(secondaryLabelText);
		collapsibleLayout.leftButton.setText(primaryLabelText);

		// Both footer actions act on selectedRow, the row last chosen through onRadioClick. Only
		// the three approval types do anything here; the other types ignore both clicks.
		collapsibleLayout.setOnCollapsibleFooterActionListener(new CollapsibleFooterLayout.FooterActionListener()
		{

			// Approve action. DTS sends a fast-approve request for the selected item, while SFS
			// and TFS send a mass or bulk approval that also carries the model's start date, end
			// date and kayitTipi. Each success opens the common confirm page with a row-type
			// argument naming that flow.
			@Override
			public void onLeftClick()
			{
				if (operationType == OperationType.operationTypeDTSApproval)
				{
					DTSFastApproveMobileInput input = new DTSFastApproveMobileInput();
					input.selectedListItem = selectedRow.listItem.itemValue;
					// dailyFlow is false because this approval starts from the record list rather
					// than from a daily flow; the same flag is set false on the DTS edit request
					// below.
					input.dailyFlow = false;
					new AccountDetailNavigator(new WeakReference<>(OperationRecordListActivity.this)).launch(
							input, new DtsFastApproveTask(),
							new ServiceLauncher.SuccessCallback()
							{

								@Override
								public void onSuccess(BaseOutputBean output)
								{
									// The success output is cast to the approval-confirm output
									// type and handed to the confirm page unchanged. The request
									// code comes from the same route string, so the page and the
									// code stay matched.
									CorporateRecordApprovalConfirmMobileOutput successOutput = (CorporateRecordApprovalConfirmMobileOutput) output;
									TransactionTypeArg transactionTypeArg = new TransactionTypeArg(RowTypeConstants.corporateCashManagementDtsQuickApproval);
									new AccountDetailNavigator(new WeakReference<>(OperationRecordListActivity.this)).navigateToPage(
											"cs//common/confirm",
											successOutput,
											transactionTypeArg,
											NavigationTarget.findRequestCode("cs//common/confirm"));
								}
							}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
				else if (operationType == OperationType.operationTypeSFSApproval)// do massive Approve for sfs
				{
					DTSOperationListItemMobileOutput selectedOutput = selectedRow.listItem;

					SfsMassApprovalMobileInput input = new SfsMassApprovalMobileInput();

					input.selectedItem = selectedOutput.itemValue;
					input.companyItemValue = selectedOutput.companyItemValue;
					// The SFS request names the end date stopDate, while the model and the TFS
					// requests call it endDate; the same model value fills both.
					input.startDate = listModel.startDate;
					input.stopDate = listModel.endDate;
					input.sfsApprovalListType = listModel.kayitTipi;

					new AccountDetailNavigator(new WeakReference<>(OperationRecordListActivity.this)).launch(
							input, new SfsMassApprovalTask(),
							new ServiceLauncher.SuccessCallback()
							{

								@Override
								public void onSuccess(BaseOutputBean output)
								{
									CorporateRecordApprovalConfirmMobileOutput successOutput = (CorporateRecordApprovalConfirmMobileOutput) output;
									TransactionTypeArg transactionTypeArg = new TransactionTypeArg(RowTypeConstants.corporateApprovalsCmSfsMassApproval);
									new AccountDetailNavigator(new WeakReference<>(OperationRecordListActivity.this)).navigateToPage(
											"cs//common/confirm",
											successOutput,
											transactionTypeArg,
											NavigationTarget.findRequestCode("cs//common/confirm"));
								}
							}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
				else if (operationType == OperationType.operationTypeTFSApproval)
				{
					DTSOperationListItemMobileOutput selectedOutput = selectedRow.listItem;
					GarantiDiscountDailyBulkApprovalMobileInput bulkInput = new GarantiDiscountDailyBulkApprovalMobileInput();
					bulkInput.selectedListItemValue = selectedOutput.itemValue;
					// fromDetailSearch is true because the bulk approval starts from this list,
					// which already carries its own date range and list type.
					bulkInput.fromDetailSearch = true;
					bulkInput.selectedStartDate = listModel.startDate;
					bulkInput.selectedEndDate = listModel.endDate;
					bulkInput.selectedListTypeItem = listModel.kayitTipi;

					// The TFS bulk approval uses CorporateRecordApprovalConfirmBinding as its
					// task, while DTS and SFS use their own fast-approve and mass-approval tasks;
					// all three cast the success output to the same confirm output type.
					new AccountDetailNavigator(new WeakReference<>(OperationRecordListActivity.this)).launch(
							bulkInput, new CorporateRecordApprovalConfirmBinding(),
							new ServiceLauncher.SuccessCallback()
							{

								@Override
								public void onSuccess(BaseOutputBean output)
								{
									CorporateRecordApprovalConfirmMobileOutput successOutput = (CorporateRecordApprovalConfirmMobileOutput) output;
									TransactionTypeArg transactionTypeArg = new TransactionTypeArg(RowTypeConstants.corporateApprovalsCmTfsMassApproval);
									new AccountDetailNavigator(new WeakReference<>(OperationRecordListActivity.this)).navigateToPage(
											"cs//common/confirm",
											successOutput,
											transactionTypeArg,
											NavigationTarget.findRequestCode("cs//common/confirm"));
								}
							}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

				}
			}

			// Edit action. Each approval type builds a first-request input for the selected item
			// and calls launchServiceAndFinish with a record-selection page output whose
			// operationType says which flow, DTS, SFS or TFS, the next page serves.
			@Override
			public void onRightClick()
			{
				if (operationType == OperationType.operationTypeDTSApproval)
				{
					DTSOperationListItemMobileOutput selectedOutput = selectedRow.listItem;

					DTSAllRecordsApprovalMobileInput allDtsRecordInput = new DTSAllRecordsApprovalMobileInput();
					// firstRequest is true because the record-selection page starts from the first
					// page of records for the chosen item.
					allDtsRecordInput.firstRequest = true;
					allDtsRecordInput.selectedListItemValue = selectedOutput.itemValue;
					allDtsRecordInput.dailyFlow = false;

					CashManagementApprovalRecordSelectionPageOutput pageOutputObject = new CashManagementApprovalRecordSelectionPageOutput();
					pageOutputObject.operationType = CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_DTS;
					new AccountDetailNavigator(new WeakReference<>(OperationRecordListActivity.this)).launchServiceAndFinish(
							"cs//csmng/DTSApproveRecords",
							allDtsRecordInput,
							pageOutputObject);
				}
				else if (operationType == OperationType.operationTypeSFSApproval) // go to massApproval edit from detail
				{
					// The SFS edit request is built field by field like the SFS mass approval in
					// onLeftClick, but it is sent to the record list route instead of being
					// approved.
					DTSOperationListItemMobileOutput selectedOutput = selectedRow.listItem;

					SfsMassApprovalMobileInput input = new SfsMassApprovalMobileInput();

					input.selectedItem = selectedOutput.itemValue;
					input.companyItemValue = selectedOutput.companyItemValue;
					input.startDate = listModel.startDate;
					input.stopDate = listModel.endDate;
					input.sfsApprovalListType = listModel.kayitTipi;

					CashManagementApprovalRecordSelectionPageOutput pageOutputObject = new CashManagementApprovalRecordSelectionPageOutput();
					pageOutputObject.operationType = CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_SFS;
					new AccountDetailNavigator(new WeakReference<>(OperationRecordListActivity.this)).launchServiceAndFinish(
							"cs//csmng/SFSApprovalRecordList",
							input,
							pageOutputObject);

				}
				else if (operationType == OperationType.operationTypeTFSApproval)
				{ // go to bulkApproval edit from detail
					DTSOperationListItemMobileOutput selectedOutput = selectedRow.listItem;

					GarantiDiscountAllRecordsApprovalMobileInput individualInput = new GarantiDiscountAllRecordsApprovalMobileInput();
					individualInput.selectedListItemValue = selectedOutput.itemValue;
					individualInput.selectedCompanyValue = selectedOutput.companyItemValue;
					individualInput.firstRequest = true;
					individualInput.selectedStartDate = listModel.startDate;
					individualInput.selectedEndDate = listModel.endDate;
					individualInput.selectedListType = listModel.kayitTipi;

					CashManagementApprovalRecordSelectionPageOutput pageOutputObject = new CashManagementApprovalRecordSelectionPageOutput();
					pageOutputObject.operationType = CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_TFS;
					// Only the TFS page output also carries the selected item value, taken from
					// selectedRow as the request is.
					pageOutputObject.selectedFileListItemValue = selectedRow.listItem.itemValue;

					new AccountDetailNavigator(new WeakReference<>(OperationRecordListActivity.this)).launchServiceAndFinish(
							"cs//csmng/GarantiDiscountCorporateApproveRecords",
							individualInput,
							pageOutputObject);

				}
			}
		});
		viewInitialized = true;
		return contentView;
	}

	/**
	 * addCloseButton is cleared before the base class lays out the screen, so the base class sees
	 * the new value when it builds the layout.
	 */
	@Override
	protected final void onLayoutReady(Bundle savedInstanceState)
	{
		addCloseButton = false;
		super.onLayoutReady(savedInstanceState);
	}

	/**
	 * Fetches the next DTS page with DtsMonitoringListTask. On success a non-empty page is
	 * appended to both listModel.recordList and adapter.items, and then the paging fields are
	 * always copied from the response. On error only loadingMore is cleared, so the next scroll to
	 * the last row retries with the same offset.
	 */
	private synchronized void loadMoreDtsRecords(DTSMonitoringRecordMobileInput input)
	{

		AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
		navigator.launch(input, new DtsMonitoringListTask(), new ServiceLauncher.SuccessCallback()
		{
			@Override
			public void onSuccess(BaseOutputBean output)
			{
				// The append happens only when the response has a non-null, non-empty record list;
				// an empty page still updates offset and hasMore below, so hasMore from the server
				// decides whether scrolling keeps asking.
				if (output != null && null != ((DTSOperationListModelMobileOutput) output).recordList && ((DTSOperationListModelMobileOutput) output).recordList.size() > 0)
				{
					listModel.recordList.addAll(((DTSOperationListModelMobileOutput) output).recordList);
					OperationRowAdapter adapter = (OperationRowAdapter) recyclerView.getAdapter();
					for (int i = 0; i < ((DTSOperationListModelMobileOutput) output).recordList.size(); i++)
					{
						// OperationRowItem is an inner class of the adapter, so each wrapper is
						// created through the adapter instance; this keeps items index-aligned
						// with the appended records.
						adapter.items.add(adapter.new OperationRowItem(((DTSOperationListModelMobileOutput) output).recordList.get(i)));
					}
					// notifyDataSetChanged rebinds every row rather than only the new range, so
					// the selected-row highlight and the click listeners are rebuilt for all
					// positions.
					recyclerView.getAdapter().notifyDataSetChanged();
				}
				listModel.currentOffset = ((DTSOperationListModelMobileOutput) output).currentOffset;
				listModel.hasMore = ((DTSOperationListModelMobileOutput) output).hasMore;
				listModel.hasNoRecordExist = ((DTSOperationListModelMobileOutput) output).hasNoRecordExist;

				recyclerView.setEnabled(true);
				// Cleared last, after the model and the rows are updated, so a scroll event that
				// runs next reads the new hasMore and currentOffset.
				loadingMore = false;

			}
		}, new ServiceLauncher.ErrorCallback()
		{
			@Override
			public void onError(ErrorOutput errorOutput)
			{
				loadingMore = false;
			}
		}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

	}

	/**
	 * Same paging steps as the DTS loader, with a TFS monitoring request run through
	 * DtsOperationListBinding; the response is still read as a DTS list model.
	 */
	private synchronized void loadMoreTfsRecords(GarantiDiscountSupplierMonitoringMobileInput input)
	{

		AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
		navigator.launch(input, new DtsOperationListBinding(), new ServiceLauncher.SuccessCallback()
		{
			@Override
			public void onSuccess(BaseOutputBean output)
			{
				if (output != null && null != ((DTSOperationListModelMobileOutput) output).recordList && ((DTSOperationListModelMobileOutput) output).recordList.size() > 0)
				{
					listModel.recordList.addAll(((DTSOperationListModelMobileOutput) output).recordList);
					OperationRowAdapter adapter = (OperationRowAdapter) recyclerView.getAdapter();
					for (int i = 0; i < ((DTSOperationListModelMobileOutput) output).recordList.size(); i++)
					{
						adapter.items.add(adapter.new OperationRowItem(((DTSOperationListModelMobileOutput) output).recordList.get(i)));
					}
					recyclerView.getAdapter().notifyDataSetChanged();
				}
				listModel.currentOffset = ((DTSOperationListModelMobileOutput) output).currentOffset;
				listModel.hasMore = ((DTSOperationListModelMobileOutput) output).hasMore;
				listModel.hasNoRecordExist = ((DTSOperationListModelMobileOutput) output).hasNoRecordExist;

				recyclerView.setEnabled(true);
				loadingMore = false;

			}
		}, new ServiceLauncher.ErrorCallback()
		{
			@Override
			public void onError(ErrorOutput errorOutput)
			{
				loadingMore = false;
			}
		}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

	}

	/**
	 * The position indexes adapter.items. Approval types do nothing on a row click; they select
	 * through onRadioClick instead.
	 */
	@Override
	public final void onRowClick(int position, int columnIndex)
	{
		// The position comes from the adapter's row listener, which passes the bound position
		// after setting failedStatusSelected for that row.
		int rowPosition = position;
		if (operationType == OperationType.operationTypeDTSForSupplier || operationType == OperationType.operationTypeDTSForCorporateCompany)
		{
			DTSDetailedRecordsMobileInput detailedRecordsMobileInput = new DTSDetailedRecordsMobileInput();
			OperationRowAdapter adapter = (OperationRowAdapter) recyclerView.getAdapter();
			// The DTS detail request takes the clicked item's itemValue with firstRequest true,
			// and the page output marks supplier lists as firm (isFirm true) and corporate-company
			// lists as not.
			detailedRecordsMobileInput.selectedRecord = adapter.items.get(rowPosition).listItem.itemValue;
			detailedRecordsMobileInput.firstRequest = true;
			DTSMonitoringMobilePageOutput pageOutput = new DTSMonitoringMobilePageOutput();
			if (operationType == OperationType.operationTypeDTSForSupplier)
			{
				pageOutput.isFirm = true;
			}
			else
			{
				pageOutput.isFirm = false;
			}
			// The red status label flag follows the clicked row; for example, a row whose icon
			// name is ICON_CASHFLOW_FAILED opens the detail page with statusLabelColorRed true.
			pageOutput.statusLabelColorRed = failedStatusSelected;
			new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//csmng/DTSGetRecordResultContinue", detailedRecordsMobileInput, pageOutput);
		}
		else if (operationType == OperationType.operationTypeSFS)
		{
			OperationRowAdapter adapter = (OperationRowAdapter) recyclerView.getAdapter();
			// The stored sfsInput keeps its other fields from the page output and only its
			// selectedItem changes, so repeated clicks reuse one request object.
			sfsInput.selectedItem = adapter.items.get(rowPosition).listItem.itemValue;
			SfsReportingRecordsMobileInput input = sfsInput;
			new AccountDetailNavigator(new WeakReference<>(OperationRecordListActivity.this)).launch(
					input, new SfsReportingTask(),
					new ServiceLauncher.SuccessCallback()
					{

						@Override
						public void onSuccess(BaseOutputBean output)
						{
							InventoryFinanceDetailListModelMobileOutput successOutput = (InventoryFinanceDetailListModelMobileOutput) output;
							// The result and the failed flag go through SessionStore before
							// navigation, because the navigation call passes no input.
							SessionStore.put(SFSRecordListActivity.EXTRA_OUTPUT, successOutput);
							SessionStore.put(SFSRecordListActivity.EXTRA_FAILED_SELECTED, failedStatusSelected);
							(new AccountDetailNavigator(new WeakReference<>(OperationRecordListActivity.this))).launchServiceOrNavigate("cs//csmng/SFSRecordsEntry", null, false);
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

		}
		else if (operationType == OperationType.operationTypeTFSForCorporateCompany || operationType == OperationType.operationTypeTFSForSupplier)
		{
			// Final because the success callback reads input.selectedRecord to store the selected
			// item for the TFS record screen.
			final GarantiDiscountSupplierMonitoringEntriesMobileInput input = new GarantiDiscountSupplierMonitoringEntriesMobileInput();
			OperationRowAdapter adapter = (OperationRowAdapter) recyclerView.getAdapter();
			input.selectedRecord = adapter.items.get(rowPosition).listItem.itemValue;
			input.firstRequest = true;
			// The search key is set to an empty string so the first request of the entries list
			// carries no search filter.
			input.searchKeyStr = "";
			new AccountDetailNavigator(new WeakReference<>(this)).launch(
					input, new DtsEntryDetailListBinding(),
					new ServiceLauncher.SuccessCallback()
					{

						@Override
						public void onSuccess(BaseOutputBean output)
						{

							// The entries result, the selected record and the failed flag are
							// stored under the TFS record screen's keys before navigation, as the
							// SFS branch does with its own keys.
							SessionStore.put(TFSRecordListActivity.listDataKey, (Object) output);
							SessionStore.put(TFSRecordListActivity.selectedItemKey, input.selectedRecord);
							SessionStore.put(TFSRecordListActivity.statusLabelColorRedKey, failedStatusSelected);

							(new AccountDetailNavigator(new WeakReference<>(OperationRecordListActivity.this))).launchServiceOrNavigate("cs//csmng/GarantiDiscountSupplierMonitoringResultContinue", null, false);
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}

	}

	/**
	 * Approval rows use radio selection rather than check boxes, so selection-change and check
	 * events are left empty.
	 */
	@Override
	public final void onSelectionChanged(boolean checked, int columnIndex)
	{
	}

	/**
	 * Called by the adapter after it has marked a radio row as selected. An expanded footer is
	 * toggled with a 100L argument and an empty animation listener, and then the row at that
	 * position becomes selectedRow for the footer actions.
	 */
	@Override
	public final void onRadioClick(int position)
	{
		if (footerLayout.expanded)
		{
			footerLayout.toggle(100L).setAnimationListener(new Animation.AnimationListener()
			{

				@Override
				public void onAnimationStart(Animation animation)
				{
				}

				@Override
				public void onAnimationRepeat(Animation animation)
				{
				}

				@Override
				public void onAnimationEnd(Animation animation)
				{
				}
			});
		}
		OperationRowAdapter adapter = (OperationRowAdapter) recyclerView.getAdapter();
		// The position indexes adapter.items, which stays index-aligned with listModel.recordList
		// because both lists are extended together while paging.
		selectedRow = adapter.items.get(position);
	}

	@Override
	public final void onCheckChanged(boolean checked, CheckBox checkBox)
	{

	}

	/**
	 * Adapter for all operation types. It wraps each record in an OperationRowItem, builds radio
	 * rows for approval types and plain clickable rows otherwise, and reports row and radio clicks
	 * back to the activity that built it.
	 */
	public static final class OperationRowAdapter extends BaseRecyclerViewAdapter
	{
		/**
		 * The activity serves as both the context and the event listener, so the adapter holds it
		 * for its own lifetime.
		 */
		private Context context;
		private DTSOperationListModelMobileOutput listModel;
		private OperationType operationType;
		private CorporateEventListener listener;

		/**
		 * Items are built in the constructor from output.recordList and extended as more pages
		 * load. Rows, selection and
		 * click handling all index this list, not listModel.recordList.
		 */
		List<OperationRowItem> items;
		/**
		 * Index of the radio-selected row, or -1 when none is selected; bindRow highlights only
		 * this position.
		 */
		int selectedPosition = -1;

		/**
		 * A null output, or a null or empty recordList, leaves items empty, so getItemCount
		 * returns 0 and no rows are shown.
		 */
		public OperationRowAdapter(OperationRecordListActivity corporateRowsActivity, DTSOperationListModelMobileOutput output, OperationType type)
		{
			this.listModel = output;
			this.context = corporateRowsActivity;
			this.listener = corporateRowsActivity;
			items = new ArrayList<OperationRowItem>();
			if (output != null)
			{
				if (output.recordList != null && output.recordList.size() > 0)
				{
					for (int i = 0; i < output.recordList.size(); i++)
					{
						OperationRowItem opItem = new OperationRowItem(output.recordList.get(i));
						items.add(opItem);
					}
				}
			}
			this.operationType = type;
		}

		/**
		 * Approval types get radio rows so that one record can be chosen for the footer actions;
		 * other types get rows with the tick, arrow and click style. Every row uses a single-line
		 * label and full width.
		 */
		@Override
		public final ViewHolder createRowHolder(ViewGroup parent, int viewType)
		{
			CorporateRowView cardView;
			if (operationType == OperationType.operationTypeDTSApproval || operationType == OperationType.operationTypeTFSApproval
					|| operationType == OperationType.operationTypeSFSApproval)
			{
				cardView = new CorporateRowView(context, CorporateRowView.RowType.RADIO);
			}
			else
			{
				cardView = new CorporateRowView(context, CorporateRowView.RowType.PLAIN_WITH_TICK_AND_ARROW_AND_CLICK, (byte) 0);
			}
			cardView.setSingleLineLabel(true);
			LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			cardView.setLayoutParams(vlp);
			ViewHolder holder = new ViewHolder(cardView, null, null);
			return holder;
		}

		/**
		 * Returns items.size(), or 0 if items is null; paging appends to items, so the count grows
		 * with each loaded page.
		 */
		@Override
		public final int getItemCount()
		{
			if (items != null)
			{
				return items.size();
			}
			else
			{
				return 0;
			}
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			bindRow((ViewHolder) holder, position);
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			RecyclerView.ViewHolder viewHolder = createRowHolder(parent, viewType);
			return viewHolder;
		}

		/**
		 * Fills one row from items.get(position).listItem. The row's label-and-value pairs depend
		 * on operationType, the status indicator and radio highlight are set next, and a new click
		 * listener is bound to this position each time.
		 */
		@Override
		public final void bindRow(final ViewHolder holder, final int position)
		{

			// If the holder's view is not a CorporateRowView, a new row of the matching kind is
			// built, but it is only filled here and is not attached to the holder.
			CorporateRowView rowView = holder.itemView instanceof CorporateRowView ? (CorporateRowView) holder.itemView : null;

			if (rowView == null)
			{
				if (operationType == OperationType.operationTypeDTSApproval || operationType == OperationType.operationTypeTFSApproval
						|| operationType == OperationType.operationTypeSFSApproval)
				{
					rowView = new CorporateRowView(context, CorporateRowView.RowType.RADIO);
				}
				else
				{
					rowView = new CorporateRowView(context, CorporateRowView.RowType.PLAIN, (byte) 0);
				}
			}
			// The left text view is hidden and the title is shown on every bind; the SFS, TFS
			// monitoring and TFS approval branches then turn the title off.
			View rowLeft = rowView.findViewById(R.id.listTextView);
			rowLeft.setVisibility(View.GONE);
			rowView.setNoTitle(false);
			DTSOperationListItemMobileOutput selectedItem = items.get(position).listItem;
			if (selectedItem != null)
			{
				ArrayList<CorporateRowItem> dataList = new ArrayList<CorporateRowItem>();
				if (operationType == OperationType.operationTypeDTSForSupplier || operationType == OperationType.operationTypeDTSForCorporateCompany)
				{

					dataList.add(new CorporateRowItem("", selectedItem.dtsTypeTextDisplay));
					dataList.add(new CorporateRowItem(context.getResources().getString(R.string.operationrecordlist_records_number), selectedItem.recordCount.toString()));
					String currencyCode = selectedItem.currencyCode;
					BigDecimal amount = selectedItem.amount;
					// The amount is formatted for the language saved under languagePref;
					// TextUtils.isEmpty covers both a missing and an empty value, so, for example,
					// no saved value gives Locale("tr") and "en" gives Locale("en").
					String language = PreferenceStore2.getString3(holder.itemView.getContext(), "languagePref");
					Locale locale = new Locale(TextUtils.isEmpty(language) ? "tr" : language);
					dataList.add(new CorporateRowItem(context.getResources().getString(R.string.operationrecordlist_cashflow_betrag), NumberFormatter.formatForLocale(amount, "###,###,###,###,##0.00", locale) + " " + currencyCode));
					// A failed icon name adds the status row with an extra color argument; any
					// other icon name, or null, gives the plain status row.
					if (selectedItem.statIconNameWithColor != null && selectedItem.statIconNameWithColor.equals(ICON_CASHFLOW_FAILED))
					{
						dataList.add(new CorporateRowItem(context.getResources().getString(R.string.operationrecordlist_status), selectedItem.statTextDisplay, 0xFFCC0000));
					}
					else
					{
						dataList.add(new CorporateRowItem(context.getResources().getString(R.string.operationrecordlist_status), selectedItem.statTextDisplay));
					}

				}
				else if (operationType == OperationType.operationTypeDTSApproval)
				{
					// DTS approval rows show server-formatted display strings (company, branch,
					// type, record count and amount) and do no local formatting.
					dataList.add(new CorporateRowItem("", selectedItem.companyNameDisplay));
					dataList.add(new CorporateRowItem(context.getResources().getString(R.string.operationrecordlist_approve_branch), selectedItem.companyTextDisplay));
					dataList.add(new CorporateRowItem(context.getResources().getString(R.string.operationrecordlist_approve_type), selectedItem.dtsTypeTextDisplay));
					dataList.add(new CorporateRowItem(context.getResources().getString(R.string.operationrecordlist_approve_record_number), selectedItem.recordCountDisplay));
					dataList.add(new CorporateRowItem(context.getResources().getString(R.string.operationrecordlist_approve_amount), selectedItem.amountDisplay));
				}
				else if (operationType == OperationType.operationTypeSFSApproval) // massapproval
				{
					String firmText = context.getResources().getString(R.string.operationrecordlist_sfs_firm_num);
					String recordText = context.getResources().getString(R.string.operationrecordlist_sfs_record_num);
					String amountText = context.getResources().getString(R.string.operationrecordlist_sfs_amount);

					String companyName = selectedItem.companyNameDisplay;

					// The company row is left blank when companyNameDisplay is null or empty.
					boolean isFilledCompName = companyName != null & !"".equals(companyName);
					
					dataList.add(new CorporateRowItem("",isFilledCompName ? companyName : ""));

					// mainFirmNum is shown as its int value, and recordCount through
					// String.valueOf.
					dataList.add(new CorporateRowItem(firmText, String.valueOf(selectedItem.mainFirmNum.intValue())));
					dataList.add(new CorporateRowItem(recordText, String.valueOf(selectedItem.recordCount)));
					dataList.add(new CorporateRowItem(amountText, selectedItem.amountDisplay));
				}
				else if (operationType == OperationType.operationTypeSFS)
				{

					rowView.setNoTitle(true);
					dataList.add(new CorporateRowItem(context.getResources().getString(R.string.operationrecordlist_records_number), String.valueOf(selectedItem.recordCount.intValue())));

					String currencyCode = selectedItem.currencyCode;
					BigDecimal amount = selectedItem.amount;
					String language = PreferenceStore2.getString3(holder.itemView.getContext(), "languagePref");
					Locale locale = new Locale(TextUtils.isEmpty(language) ? "tr" : language);
					dataList.add(new CorporateRowItem(
							context.getResources().getString(R.string.operationrecordlist_cashflow_betrag),
							NumberFormatter.formatForLocale(amount, "###,###,###,###,##0.00", locale) + " " + currencyCode));
					if (selectedItem.statIconNameWithColor != null && selectedItem.statIconNameWithColor.equals(ICON_CASHFLOW_FAILED))
					{
						// A null statTextDisplay is shown as an empty string on SFS rows.
						dataList.add(new CorporateRowItem(context.getResources().getString(R.string.operationrecordlist_status), selectedItem.statTextDisplay != null ? selectedItem.statTextDisplay : "", 0xFFCC0000));
					}
					else
					{
						dataList.add(new CorporateRowItem(context.getResources().getString(R.string.operationrecordlist_status), selectedItem.statTextDisplay != null ? selectedItem.statTextDisplay : ""));
					}
				}
				else if (operationType == OperationType.operationTypeTFSForCorporateCompany || operationType == OperationType.operationTypeTFSForSupplier)
				{
					rowView.setNoTitle(true);
					dataList.add(new CorporateRowItem(context.getResources().getString(R.string.operationrecordlist_records_number), String.valueOf(selectedItem.recordCount.intValue())));

					String currencyCode = selectedItem.currencyCode;
					BigDecimal amount = selectedItem.amount;
					String language = PreferenceStore2.getString3(holder.itemView.getContext(), "languagePref");
					Locale locale = new Locale(TextUtils.isEmpty(language) ? "tr" : language);
					dataList.add(new CorporateRowItem(
							context.getResources().getString(R.string.operationrecordlist_cashflow_betrag),
							NumberFormatter.formatForLocale(amount, "###,###,###,###,##0.00", locale) + " " + currencyCode));
					if ((selectedItem.statIconNameWithColor != null && selectedItem.statIconNameWithColor.equals(ICON_CASHFLOW_FAILED)))
					{
						dataList.add(new CorporateRowItem(context.getResources().getString(R.string.operationrecordlist_status), selectedItem.statTextDisplay, 0xFFCC0000));
					}
					else
					{
						dataList.add(new CorporateRowItem(context.getResources().getString(R.string.operationrecordlist_status), selectedItem.statTextDisplay));
					}
				}
				else if (operationType == OperationType.operationTypeTFSApproval)
				{
					rowView.setNoTitle(true);
					// TFS approval rows format the amount with NumberFormatter.format, which takes
					// no locale, unlike the monitoring rows that read languagePref.
					dataList.add(new CorporateRowItem(context.getResources().getString(R.string.tfs_massapproval_records_number), String.valueOf(selectedItem.recordCount)));
					String currencyCode = selectedItem.currencyCode;
					BigDecimal amount = selectedItem.amount;
					dataList.add(new CorporateRowItem(context.getResources().getString(R.string.tfs_massapproval_amount), NumberFormatter.format(amount, "###,###,###,###,##0.00") + " " + currencyCode));
				}

				// Only the five monitoring types show a status indicator. A null or empty icon
				// name sets NONE; each of the four known names sets its own status, and any other
				// non-empty name leaves the indicator as it is.
				if (operationType == OperationType.operationTypeSFS || operationType == OperationType.operationTypeTFSForCorporateCompany
						|| operationType == OperationType.operationTypeTFSForSupplier
						|| operationType == OperationType.operationTypeDTSForSupplier
						|| operationType == OperationType.operationTypeDTSForCorporateCompany)
				{
					if (selectedItem.statIconNameWithColor != null && !"".equals(selectedItem.statIconNameWithColor))
					{
						if (selectedItem.statIconNameWithColor.equals(ICON_CASHFLOW_OK))
						{
							rowView.setRowStatusIndicator(CorporateRowView.StatusType.OK);
						}
						if (selectedItem.statIconNameWithColor.equals(ICON_CASHFLOW_PENDING))
						{
							rowView.setRowStatusIndicator(CorporateRowView.StatusType.PENDING);
						}

						if (selectedItem.statIconNameWithColor.equals(ICON_CASHFLOW_FAILED))
						{
							rowView.setRowStatusIndicator(CorporateRowView.StatusType.FAILED);
						}
						if (selectedItem.statIconNameWithColor.equals(ICON_CASHFLOW_OK_GRAY))
						{
							rowView.setRowStatusIndicator(CorporateRowView.StatusType.OK_GREY);
						}
					}
					else
					{
						rowView.setRowStatusIndicator(CorporateRowView.StatusType.NONE);
					}
				}
				// On approval types, each rebind highlights only the row whose position equals
				// selectedPosition, so with the initial value of -1 no row is highlighted.
				if(operationType == OperationType.operationTypeDTSApproval || operationType == OperationType.operationTypeTFSApproval || operationType == OperationType.operationTypeSFSApproval)
				{
					if (position == selectedPosition)
					{
						rowView.setRowSelection(true);
					}
					else
					{
						rowView.setRowSelection(false);
					}
				}

				rowView.setDataList(dataList);

				// A new listener is made on every bind and captures this bind's position. Both row
				// and radio clicks use that captured value rather than the position argument they
				// receive.
				rowView.setCorporateEventListener(new CorporateEventListener()
				{

					@Override
					public void onSelectionChanged(boolean checked, int columnIndex)
					{
					}

					@Override
					public void onRowClick(int clickedPosition, int columnIndex)
					{
						// failedStatusSelected is updated first, and the activity is told about
						// the click after that, with column index -1, so onRowClick sees the
						// value for this row.
						// failedStatusSelected becomes true only when this row's icon name is
						// exactly ICON_CASHFLOW_FAILED. A missing item, missing listItem or null
						// icon all reset it to false.
						int op = position;
						if (items.get(op) != null && items.get(op).listItem != null)

						{
							if (items.get(op).listItem.statIconNameWithColor != null)
							{
								if (items.get(op).listItem.statIconNameWithColor.equals(ICON_CASHFLOW_FAILED))
								{
									OperationRecordListActivity.failedStatusSelected = true;
								}
								else
								{
									OperationRecordListActivity.failedStatusSelected = false;
								}
							}
							else
							{
								OperationRecordListActivity.failedStatusSelected = false;
							}
						}
						else
						{
							OperationRecordListActivity.failedStatusSelected = false;
						}

						// listener is the activity passed to the constructor; a null listener only
						// skips the callback, after failedStatusSelected has been set.
						if (listener != null)
						{
							listener.onRowClick(position, -1);
						}

					}

					// Records this row as selectedPosition and marks its item, then calls
					// notifyDataSetChanged so every row rebinds with the new highlight. For
					// example, picking row 2 and then row 5 moves selectedPosition from 2 to 5,
					// and after the rebind only row 5 is highlighted. The activity is then told,
					// so it can store selectedRow.
					@Override
					public void onRadioClick(int changedPosition)
					{
						if (selectedPosition != -1)
						{
							items.get(position).selected = false;
						}
						items.get(position).selected = true;
						selectedPosition = position;
						notifyDataSetChanged();
						if (listener != null)
						{
							listener.onRadioClick(position);
						}
					}

					@Override
					public void onCheckChanged(boolean checked, CheckBox checkBox)
					{

					}
				});
			}

		}

		/**
		 * Wraps one list record with a selected flag that starts false; it is an inner class
		 * because the activity creates new items through the adapter instance while paging.
		 */
		public final class OperationRowItem
		{
			boolean selected;
			public DTSOperationListItemMobileOutput listItem;

			public OperationRowItem(DTSOperationListItemMobileOutput listItem2)
			{
				listItem = listItem2;
				selected = false;
			}
		}
	}

}
