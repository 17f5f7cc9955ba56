/*
 * Shows a list of EFT files in one of three modes (monitoring, approval or approval cancellation),
 * which it reads from the session store. The mode picks the header title, the footer buttons and
 * how each row is laid out and filled. Tapping a row's radio selects a file and opens the footer.
 * The footer buttons send the selected file's itemValue to a service and then open the record
 * list, the confirm page or the record-selection page. Tapping a row instead opens the file
 * detail. The mode and the failed-file flag are static, so the static row holder can read them
 * without a reference to the activity.
 */
package com.solrotro.pfm.activity.corporate.the;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.LabelValueTextViewModel;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ListContainerModel;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.TransactionTypeArg;
import com.solrotro.android.common.pageinitializationparameters.CashManagementApprovalRecordSelectionPageOutput;
import com.solrotro.android.common.pageinitializationparameters.CustomDetailCommonParameter;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity.OperationType;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.corporate.cashmanagement.payroll.PayrollDetailedListInput;
import com.solrotro.pfm.input.corporate.cashmanagement.the.MoneyTransfersEftApproveCancelConfirmMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.the.MoneyTransfersEftRecordTrackSelectFileMobileInput;
import com.solrotro.pfm.input.corporate.common.RecordTrackingDetailMobileInput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftFileListMobileModelOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftFileListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftRecordsListMobileModelOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneytransfersEftApprovalConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.recordcancel.CorporateRecordCancellationConfirmMobileOutput;
import com.solrotro.pfm.view.collapsiblelayout.CollapsibleFooterLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsTracker;
import app.core.CorporateEventListener;
import app.core.CorporateRowItem;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.MoneyTransfersEftApprovalConfirmBinding;
import app.core.CorporateRecordCancellationConfirmBinding;
import app.core.MoneyTransfersEftFileListBinding;
import app.core.MoneyTransfersEftRecordsListBinding;
import app.core.RowTypeConstants;
import app.core.ListItemFactory;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class THEFileListActivity extends RecyclerViewListActivity implements CorporateEventListener {

	/**
	 * Static so that FileRowViewHolder, a static nested class, can branch on it; applySavedData
	 * sets it from the session, and the value stays for later instances until it is set again.
	 */
	private static OperationType	operationType;
	/**
	 * Holds the loaded file list; its fileListOutput is indexed by adapter position for selection
	 * and icon checks, and it stays null until applySavedData runs.
	 */
	private MoneyTransfersEftFileListMobileModelOutput	modelOutput	= null;
	/**
	 * Found in createContentView; onRadioClick expands it and the mode-specific button listeners
	 * are attached to it.
	 */
	private CollapsibleFooterLayout	footerLayout;

	// Set when the chosen file has the failed ("F") icon
	static boolean hasRedLabel = false;

	@Override
	protected final void onLayoutReady(Bundle savedInstanceState) {
		// Set before super.onLayoutReady so the flag is already in place while the base class runs
		// its layout setup.
		addCloseButton = false;
		super.onLayoutReady(savedInstanceState);
	}

	@Override
	public final void applySavedData(BaseOutputBean previouslySavedOutputBean,
			BaseOutputBean currentOutputBean) {
		super.applySavedData(previouslySavedOutputBean, currentOutputBean);
		// The current output is cast straight to the file-list model; any other bean type makes
		// this throw ClassCastException.
		modelOutput = (MoneyTransfersEftFileListMobileModelOutput) currentOutputBean;
		// If no mode is stored under this key, none of the mode branches in this class match: no
		// title, no footer listener, and the row holder gets no label models.
		operationType = (OperationType) SessionStore.get("CM_THE_OPERATION_TYPE_KEY");
	}

	@Override
	public final View createContentView() {
		// Inflated with no parent; the returned view becomes the screen content.
		rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.corporate_cm_the_file_list, null);

		initViews(rootView);

		footerLayout = (CollapsibleFooterLayout) rootView.findViewById(R.id.collapsible_footer_container);

		// Each of the three modes gets its own header title, and any other value leaves the title
		// unchanged.
		if (OperationType.CM_THE_FILE_APPROVAL_CANCELLATION.equals(operationType)) {
			setHeaderTitle(getResources().getString(R.string.corporate_cm_the_cancel_approve));
		} else if (OperationType.CM_THE_FILE_APPROVAL.equals(operationType)) {
			setHeaderTitle(getResources().getString(R.string.corporate_cm_the_approve));
		} else if (OperationType.CM_THE_FILE_MONITORING.equals(operationType)) {
			setHeaderTitle(getResources().getString(R.string.corporate_cm_the_monitoring));
		}

		// Monitoring uses the single-button footer, while the two approval modes use the
		// left/right pair with different labels.
		if (OperationType.CM_THE_FILE_MONITORING.equals(operationType)) {
			footerLayout.singleButton.setText(getResources().getString(R.string.corporate_cm_eft_monitoring));
			footerLayout.setOnCollapsibleSingleFooterActionListener(new CollapsibleFooterLayout.SingleFooterActionListener() {

				@Override
				public void onClick() {
					MoneyTransfersEftRecordTrackSelectFileMobileInput moneytransfersRecordListInput = new MoneyTransfersEftRecordTrackSelectFileMobileInput();
					// getSelectedPosition is the row last chosen through onRadioClick, so this
					// reads the radio-selected file, not the last tapped one.
					moneytransfersRecordListInput.fileValue = getFileOutput(getSelectedPosition()).itemValue;
					// The request is also kept in the session so the record list screen can reuse
					// the same input.
					SessionStore.put("RECORD_INITIAL_INPUT", moneytransfersRecordListInput);
					new AccountDetailNavigator(new WeakReference(THEFileListActivity.this)).launch(
							moneytransfersRecordListInput, new MoneyTransfersEftRecordsListBinding(), new ServiceLauncher.SuccessCallback() {
								@Override
								public void onSuccess(BaseOutputBean result) {
									// Both values are stored before navigation because the record
									// list view is opened with no parameters and reads them from
									// the session.
									SessionStore.put("CM_THE_RECORD_LIST_DATA_KEY", (MoneyTransfersEftRecordsListMobileModelOutput) result);
									SessionStore.put(THERecordListActivity.redLabelKey,
											hasRedLabel);

									// Opening the record list by route with null input, after the
									// service result is already in the session.
									new AccountDetailNavigator(new WeakReference(THEFileListActivity.this))
											.launchServiceOrNavigate("cs//csmng/EftRecordListView", null, false);
								}
							}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			});
		} else if (OperationType.CM_THE_FILE_APPROVAL.equals(operationType)){

			// In approval mode the left button sends the approval request and the right button
			// opens record-by-record selection.
			footerLayout.leftButton.setText(getResources().getString(R.string.corporate_cbs_approve));
			footerLayout.rightButton.setText(getResources().getString(R.string.corporate_cbs_selection));
			footerLayout.setOnCollapsibleFooterActionListener(new CollapsibleFooterLayout.FooterActionListener() {

				@Override
				public void onRightClick() {

					launchApprovalSelection();
				}

				@Override
				public void onLeftClick() {

					launchApprovalOrCancel();
				}

			});

		}else if (OperationType.CM_THE_FILE_APPROVAL_CANCELLATION.equals(operationType)){

			// In cancellation mode the same two listeners run, and launchApprovalOrCancel and
			// launchApprovalSelection pick the cancel path from operationType.
			footerLayout.leftButton.setText(getResources().getString(R.string.corporate_cbs_cancel_upper));
			footerLayout.rightButton.setText(getResources().getString(R.string.corporate_cm_the_cancel_approve_selection));
			footerLayout.setOnCollapsibleFooterActionListener(new CollapsibleFooterLayout.FooterActionListener() {

				@Override
				public void onRightClick() {

					launchApprovalSelection();
				}

				@Override
				public void onLeftClick() {

					launchApprovalOrCancel();
				}

			});

		}
		return rootView;
	}

	/**
	 * Sends the selected file to the confirm service for the current mode and, on success, opens
	 * the shared confirm page with a transaction type that tells approval apart from approval
	 * cancellation.
	 */
	private void launchApprovalOrCancel() {

		if (OperationType.CM_THE_FILE_APPROVAL_CANCELLATION.equals(operationType)){

			MoneyTransfersEftApproveCancelConfirmMobileInput input = new MoneyTransfersEftApproveCancelConfirmMobileInput();
			// The selected file's itemValue is the only field set on the cancel-confirm request.
			input.fileValue = getFileOutput(getSelectedPosition()).itemValue;

			new AccountDetailNavigator(new WeakReference(THEFileListActivity.this)).launch(input,
					new CorporateRecordCancellationConfirmBinding(), new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(BaseOutputBean result) {
							CorporateRecordCancellationConfirmMobileOutput corporateRecordCancelOutput =
									(CorporateRecordCancellationConfirmMobileOutput) result;

							// The request code is looked up for the same route that is opened, so
							// the confirm page result comes back under that code.
							new AccountDetailNavigator(new WeakReference(THEFileListActivity.this)).navigateToPage("cs//common/confirm", corporateRecordCancelOutput,
									new TransactionTypeArg(RowTypeConstants.corporateApprovalsCmTheFileApprovalCancel), NavigationTarget.findRequestCode("cs//common/confirm"));
							// The analytics screen name is set only on the cancel path, right
							// after the navigation call.
							AnalyticsTracker.lastTrackedScreen = THEFileListActivity.this.getResources().getString(R.string.ga_corporate_cm_the_confirm_cancel_file); 
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

		} else if (OperationType.CM_THE_FILE_APPROVAL.equals(operationType)) {

			// Approval confirmation reuses the record-track select-file input type with the same
			// fileValue.
			MoneyTransfersEftRecordTrackSelectFileMobileInput input = new MoneyTransfersEftRecordTrackSelectFileMobileInput();
			input.fileValue = getFileOutput(getSelectedPosition()).itemValue;

			new AccountDetailNavigator(new WeakReference(THEFileListActivity.this)).launch(input,
					new MoneyTransfersEftApprovalConfirmBinding(), new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(BaseOutputBean result) {
							MoneytransfersEftApprovalConfirmMobileOutput output = (MoneytransfersEftApprovalConfirmMobileOutput) result;

							new AccountDetailNavigator(new WeakReference(THEFileListActivity.this)).navigateToPage("cs//common/confirm",
									output, new TransactionTypeArg(RowTypeConstants.corporateApprovalsCmTheFileApproval),
									NavigationTarget.findRequestCode("cs//common/confirm"));
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	/**
	 * Opens the record-selection screen for the selected file, marking the page output as THE
	 * cancel or THE approval, and finishes this activity through launchServiceAndFinish.
	 */
	private void launchApprovalSelection() {

		if (OperationType.CM_THE_FILE_APPROVAL_CANCELLATION.equals(operationType)){

			MoneyTransfersEftRecordTrackSelectFileMobileInput input = new MoneyTransfersEftRecordTrackSelectFileMobileInput();
			input.fileValue = getFileOutput(getSelectedPosition()).itemValue;

			CashManagementApprovalRecordSelectionPageOutput pageOutput = new CashManagementApprovalRecordSelectionPageOutput();
			// This operation type tells the selection page to run the cancel flow; the approval
			// branch below sets OPERATION_TYPE_THE instead.
			pageOutput.operationType = CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_THE_CANCEL;

			new AccountDetailNavigator(new WeakReference(THEFileListActivity.this))
					.launchServiceAndFinish("cs//csmng/moneyTransfersEftCancelApprovementRecordList", input, pageOutput);

		} else if (OperationType.CM_THE_FILE_APPROVAL.equals(operationType)) {

			MoneyTransfersEftRecordTrackSelectFileMobileInput input = new MoneyTransfersEftRecordTrackSelectFileMobileInput();
			input.fileValue = getFileOutput(getSelectedPosition()).itemValue;

			CashManagementApprovalRecordSelectionPageOutput pageOutput = new CashManagementApprovalRecordSelectionPageOutput();
			pageOutput.operationType = CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_THE;

			new AccountDetailNavigator(new WeakReference(THEFileListActivity.this)).launchServiceAndFinish("cs//csmng/MoneyTransfersEftQuickApprovementRecordList", input, pageOutput);

		}
	}

	/**
	 * Opens the detail screen for the tapped row, whatever the radio selection is, with
	 * mode-specific footer settings and the failed flag.
	 */
	@Override
	public final void onRowClick(int position, int subPosition) {

		// The flag is recomputed from the tapped row, so it overwrites any value left by an
		// earlier radio selection.
		if (modelOutput.fileListOutput.get(position).icon.equals("F")) {
			hasRedLabel = true;
		} else {
			hasRedLabel = false;
		}

		// The request, the red-label flag and the file handed to the detail screen use the
		// tapped position.
		RecordTrackingDetailMobileInput input = new RecordTrackingDetailMobileInput();
		input.moneytransferseftItemValue = getFileOutput(position).itemValue;
		input.recordType = "RECORD_TYPE_MONEYTRANSFERSEFT_FILE_DETAIL";

		CustomDetailCommonParameter customTypeParam = new CustomDetailCommonParameter();
		
		// Only approval mode shows a footer button on the detail screen; the cancellation mode
		// passes a footer title but keeps the button hidden.
		if (OperationType.CM_THE_FILE_MONITORING.equals(operationType)) {

			customTypeParam.type = OperationType.CM_THE_FILE_MONITORING;
			customTypeParam.hasFooterButton = false;
			
		}  else if (OperationType.CM_THE_FILE_APPROVAL_CANCELLATION.equals(operationType)) {

			customTypeParam.type = OperationType.CM_THE_FILE_APPROVAL_CANCELLATION;
			customTypeParam.hasFooterButton = false;
			customTypeParam.footerTitle = getResources().getString(R.string.corporate_cm_the_file_action);

		} else if (OperationType.CM_THE_FILE_APPROVAL.equals(operationType)) {
			
			customTypeParam.type = OperationType.CM_THE_FILE_APPROVAL;
			customTypeParam.hasFooterButton = true;
			customTypeParam.footerTitle = getResources().getString(R.string.corporate_cm_the_file_decision);
			
		}
		
		customTypeParam.hasRedLabel = hasRedLabel;

		int selectedPosition = getSelectedPosition();
		// The adapter's untyped item list is cast through a raw List to file outputs; mapModel
		// fills it from the fileListOutput pages.
		@SuppressWarnings("unchecked") List<MoneyTransfersEftFileListMobileOutput > list = (List<MoneyTransfersEftFileListMobileOutput >) (List) ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).items;
		// The detail screen gets the whole file row object taken from the adapter items at the
		// tapped position.
		customTypeParam.moneyTransfersEftFileListMobileOutput = list.get(position);
		// The detail service is launched and this activity finishes.
		new AccountDetailNavigator(new WeakReference((Context) this)).launchServiceAndFinish("cs//mntr/corporateRecordsMoneyTransferDetail", input,
				customTypeParam);
	}

	@Override
	public void onSelectionChanged(boolean isLocked, int position) {
		// Not used
	}

	/**
	 * Keeps a single selection: it clears the previous row's selected flag, marks the new one,
	 * stores the position and redraws.
	 */
	@Override
	public void onRadioClick(int position) {

		if (modelOutput.fileListOutput.get(position).icon.equals("F")) {
			hasRedLabel = true;
		} else {
			hasRedLabel = false;
		}
		int tmp = getSelectedPosition();
		// A negative position means nothing is selected yet. For example, with row 2 selected a
		// tap on row 5 clears item 2 and marks item 5, while a first tap on row 5 only marks item
		// 5.
		if (tmp >= 0) {
			modelOutput.fileListOutput.get(tmp).selected = false;
		}
		modelOutput.fileListOutput.get(position).selected = true;
		setSelectedPosition(position);
		refreshAdapter();

		// The footer is toggled only while collapsed, so later selections don't close it again.
		if (!footerLayout.expanded) {
			footerLayout.toggle((long) 400);
		}
	
	}

	@Override
	public void onCheckChanged(boolean checked, CheckBox checkBox) {
		// Not used
	}

	@Override
	public EmptyStateModel getContentConfig() {
		
		// The help header button is registered only when there is data to show.
		if (!modelOutput.hasNoAvailableData) {
			BaseActivity.HeaderButton help = new BaseActivity.HeaderButton();
			help.tag = "HELP";
			help.iconResId = R.drawable.help_info_icon;
			headerButtons.put("HELP", help);
		}
		if (SessionManager.getInstance().currentUserInfo.corporate) {
			// The empty state uses hasNoAvailableData as its flag, with the authorization-empty
			// text and the file icon.
			return new EmptyStateModel(modelOutput.hasNoAvailableData, R.string.ent_empty_auth_text, R.drawable.file_add, false);
		}
		
		return new EmptyStateModel(modelOutput.hasNoAvailableData, R.string.ent_empty_auth_text, R.drawable.file_add, false);
	}

	@Override
	public IntValued getHowToType() {
		// An empty list gets no how-to; otherwise the THE how-to type is used.
		if (modelOutput.hasNoAvailableData) {
			return HowToType.HowToTypeNone;
		}

		return HowToType.HowToTypeTHEKI;
	}

	/**
	 * Adapter delegate for the file rows: one row layout, a paging request carrying the offset,
	 * and mapping that appends each page of files to the container.
	 */
	public static final class RowAdapterFactory extends AdapterDelegate {
		private final boolean	singleLineLabel;

		// The argument only selects this constructor; it turns on single-line labels
		public RowAdapterFactory(byte singleLineMarker) {
			this.singleLineLabel = true;
		}

		public RowAdapterFactory() {
			this.singleLineLabel = false;
		}

		@Override
		public int getItemLayoutId(int type) {
			// Every view type uses the same row layout.
			return R.layout.corporate_row_view_for_the_file_list;
		}

		@Override
		public ViewHolder createHolderAt(View itemView, AdapterDelegate toDelegate,
				int type, OnItemClickListener onItemClickListener) {
			return new FileRowViewHolder(itemView, toDelegate, type, this.singleLineLabel);
		}

		@Override
		public BaseGsonInput buildRequest(String currentOffset, String selectedCardOrAccountItemValue) {
			// The request carries only the paging offset passed in.
			PayrollDetailedListInput requestModel = new PayrollDetailedListInput();
			requestModel.currentOffset = currentOffset;

			return requestModel;
		}

		@Override
		public ListItemFactory getLayoutForType(int type) {
			return new MoneyTransfersEftFileListBinding();
		}

		@Override
		public ListContainerModel mapModel(
				BaseOutputBean fromModel, ListContainerModel toModel) {
			MoneyTransfersEftFileListMobileModelOutput filteredOutput = (MoneyTransfersEftFileListMobileModelOutput)fromModel;

			// A null output leaves the container unchanged; a page with a null or empty list still
			// updates the offset and hasMore. Files are appended, so pages add up rather than
			// replace one another.
			if (filteredOutput != null) {
				toModel.currentOffset = filteredOutput.currentOffset;
				toModel.hasMore = filteredOutput.hasMore;

				if (filteredOutput.fileListOutput != null && filteredOutput.fileListOutput.size() > 0) {
					toModel.list.addAll(filteredOutput.fileListOutput);
				}				
			}
			return toModel;
		}
	}

	/**
	 * Row holder that sets up a number of label/value slots that depends on the mode, and passes
	 * row and radio events to the hosting activity.
	 */
	public static final class FileRowViewHolder extends ViewHolder {
		public View radioView;
		public ArrayList<LabelValueTextViewModel> labelModels;

		public FileRowViewHolder(View itemView, AdapterDelegate adapter, int type, boolean singleLineLabel) {
			super(itemView, adapter, null, type);
			// Kept so bindData can show this row's selection state on the radio control.
			radioView = ((CorporateRowView)itemView).getRowControl(CorporateRowView.RowType.RADIO);
			if (itemView instanceof CorporateRowView)
				((CorporateRowView)itemView).setSingleLineLabel(singleLineLabel);
			((TextView)itemView.findViewById(R.id.listTextView)).setVisibility(View.GONE);
			// The slot counts match bindData: monitoring fills five rows (name, date, count,
			// amount, status), and the approval modes fill four and clear the status indicator.
			if (OperationType.CM_THE_FILE_MONITORING.equals(operationType)) {
				labelModels = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView)itemView).createRowIdList(5));
			} else if (OperationType.CM_THE_FILE_APPROVAL_CANCELLATION.equals(operationType) || OperationType.CM_THE_FILE_APPROVAL.equals(operationType)) {
				labelModels = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView)itemView).createRowIdList(4));
				((CorporateRowView) itemView).clearStatusIndicator();
			}
			((CorporateRowView)itemView).setNoTitle(false);
		}

		@Override
		public void bindData(final Context context, Object data, final int itemPosition, boolean glide, ViewHolder holder) {
			MoneyTransfersEftFileListMobileOutput item = (MoneyTransfersEftFileListMobileOutput) data;
			ArrayList<CorporateRowItem> rowModelList = new ArrayList<CorporateRowItem>();
			// The base click listener is cleared; taps reach the activity only through the
			// corporate event listener set below.
			holder.clickListener = null;

			boolean selected = item.selected;
			if(OperationType.CM_THE_FILE_MONITORING.equals(operationType)){
				((CorporateRowView) holder.itemView).setWithStatusIndicator(true);
				rowModelList.add(new CorporateRowItem("", item.fileNameDisplay));
				rowModelList.add(new CorporateRowItem(context.getResources().getString(R.string.thekilistrecordTarih), item.instDate));
				rowModelList.add(new CorporateRowItem(context.getResources().getString(R.string.thekilistrecordTotalCount), item.apprCount.toString()));
				rowModelList.add(new CorporateRowItem(context.getResources().getString(R.string.thekilistrecordTotalAmount), item.apprAmountFormatted));
				// Icon "T" shows OK, or OK_GREY when statusText is "TO"; "P" shows pending and "F"
				// shows failed. Other icons don't change the indicator.
				if ("T".equals(item.icon)) {
					if ("TO".equals(item.statusText)){
						((CorporateRowView) holder.itemView).setRowStatusIndicator(CorporateRowView.StatusType.OK_GREY);
					}else {
						((CorporateRowView) holder.itemView).setRowStatusIndicator(CorporateRowView.StatusType.OK);
					}

				} else if ("P".equals(item.icon)) {
					((CorporateRowView) holder.itemView).setRowStatusIndicator(CorporateRowView.StatusType.PENDING);
				} else if ("F".equals(item.icon)) {
					((CorporateRowView) holder.itemView).setRowStatusIndicator(CorporateRowView.StatusType.FAILED);
				}
				// A failed file gets its status text in its own color, and every other status uses
				// the gray color.
				if("F".equals(item.icon)){
					rowModelList.add(new CorporateRowItem(context.getResources().getString(R.string.thekilistrecordStatusText), item.mappedStatusText, -3407872));
				}else {
					rowModelList.add(new CorporateRowItem(context.getResources().getString(R.string.thekilistrecordStatusText), item.mappedStatusText, CorporateRowView. GRAY_COLOR));
				}
			}else if(OperationType.CM_THE_FILE_APPROVAL.equals(operationType) || OperationType.CM_THE_FILE_APPROVAL_CANCELLATION.equals(operationType)) { 
				rowModelList.add(new CorporateRowItem("", item.fileNameDisplay));
				// Count and amount share one value. For example, apprCount 3 with
				// apprAmountFormatted "1,500.00" shows "3 / 1,500.00".
				rowModelList.add(new CorporateRowItem(context.getResources().getString(R.string.thekilistFileCountAmount), 
				item.apprCount.toString() + " / " + item.apprAmountFormatted));
				rowModelList.add(new CorporateRowItem(context.getResources().getString(R.string.thekilistFileTransferCountAmount) , 
				item.recordSeqNum.toString() + " / " + item.amountFormatted));
				// The instruction date is used as the label, with an empty value.
				rowModelList.add(new CorporateRowItem(item.instDate, ""));
				
			}
				
			// The row items fill the slots set up in the constructor in order, so their count
			// follows the same mode split.
			CorporateRowView.applyDataToModels(labelModels, rowModelList);
			CorporateRowView.setRowSelection(radioView, selected);
			// Row events are forwarded to the hosting activity with the bound row position
			((CorporateRowView) holder.itemView).setCorporateEventListener(new CorporateEventListener() {
				@Override
				public void onRowClick(int position, int subPosition) {
					// The context is cast to CorporateEventListener, which expects the hosting
					// activity. The position captured at bind time is passed on, and the
					// subposition is -1.
					if(context != null) {
						((CorporateEventListener)context).onRowClick(itemPosition,-1);
					}
				}
				@Override
				public void onSelectionChanged(boolean toggleStatus, int position) {
					// Not used
				}

				@Override
				public void onRadioClick(int position) {
					if(context != null) {
						((CorporateEventListener)context).onRadioClick(itemPosition);
					}
				}
				@Override
				public void onCheckChanged(boolean checked, CheckBox checkBox) {
					// Not used
				}
			});
		}
	}
	
	/**
	 * Returns null for a negative position or when the model or its list is missing. A position
	 * past the end still reaches get and throws IndexOutOfBoundsException.
	 */
	private MoneyTransfersEftFileListMobileOutput getFileOutput(int position) {
		if (position >= 0 && modelOutput != null && modelOutput.fileListOutput!= null) {
			return modelOutput.fileListOutput.get(position);
		}
		return null;
	}
}
