/*
 * Turns a record-tracking detail result into a flat list of section-header and label/value rows,
 * shown in a recycler list with an optional explanation header and an optional submit button.
 * applySavedData must run before createContentView, because it fills rows, operationType and the
 * per-flow items that the view setup and the button handler read. The button's click handler
 * chooses a branch by operationType. Each branch builds a request input from the stored item and
 * launches it through AccountDetailNavigator with a parser or binding. On success it opens a
 * transaction confirmation page, or an image page for checks. ListAdapterCallbacks maps each row
 * to one of two view types, and DetailViewHolder binds both kinds.
 */
package com.solrotro.pfm.activity.corporate.common;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ListContainerModel;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.RecyclerViewListCustomArgs;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CustomDetailCommonParameter;
import com.solrotro.android.common.pageinitializationparameters.MyCheckImageViewPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher.ErrorHandlingBehaviour;
import com.solrotro.android.navigation.ServiceLauncher.SuccessCallback;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.ChecksDetailedInfoMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.dts.DTSApprovalRecordsSelectMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.payroll.PayrollRecordMonitorFileSelectInput;
import com.solrotro.pfm.input.corporate.cashmanagement.sfs.approvals.SfsApprovalRecordsSelectMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.swift.CashManagementSwiftRecordCancelConfirmMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.swift.SwiftMonitorFileSelectInput;
import com.solrotro.pfm.input.corporate.cashmanagement.tfs.approvals.GarantiDiscountRecordApprovalMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.the.MoneyTransfersEftApproveRecordCancelConfirmMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.the.MoneyTransfersEftRecordTrackSelectFileMobileInput;
import com.solrotro.pfm.input.moneytransfers.corp.RecordApprovalMobileInput;
import com.solrotro.pfm.input.moneytransfers.corp.RecordCancellationMobileInput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.ChecksMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.ChecksMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSEntryDetailListItemMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollApprovalConfirmMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollFileListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.sfs.InventoryFinanceDetailListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftFileListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftRecordsListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftFileListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftRecordsListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneytransfersEftApprovalConfirmMobileOutput;
import com.solrotro.pfm.output.corporate.common.CorporareRecordTrackingDetailMobileOutput;
import com.solrotro.pfm.output.corporate.common.CorporateRecordTrackingListObject;
import com.solrotro.pfm.output.corporate.common.RecordCancellationConfirmOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.approval.CorporateRecordApprovalConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.recordcancel.CorporateRecordCancellationConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.CorporateRecordPeriodTypeMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.EmptyStateModel;
import app.core.AccountDetailNavigator;
import app.core.AnalyticsTracker;
import app.core.CancellationConfirmParser;
import app.core.ChecksImageDetailBinding;
import app.core.CorporateRecordApprovalConfirmBinding2;
import app.core.CorporateRecordApprovalConfirmBinding3;
import app.core.CorporateRecordApprovalConfirmBinding4;
import app.core.CorporateRecordCancellationConfirmBinding4;
import app.core.CorporateRecordCancellationConfirmBinding5;
import app.core.DtsApprovalConfirmParser;
import app.core.SessionStore;
import app.core.MoneyTransfersEftApprovalConfirmBinding;
import core.NavigationTarget;
import app.core.RowTypeConstants;
import app.core.PayrollApprovalConfirmMobile;
import app.core.PayrollQuickApprovalConfirmParser;
import app.core.SfsApprovalConfirmParser;
import app.core.SwiftFileApprovalConfirmParser;
import app.core.SwiftRecordApprovalConfirmParser;
import app.core.FontHelper;

/**
 * All of this screen's state is taken from the CustomDetailCommonParameter in applySavedData;
 * every field below is read later by createContentView, the click handler or the view holder.
 */
public class CustomDetailActivity extends RecyclerViewListActivity {

	/**
	 * Flat row list built in applySavedData and passed by reference to the ListContainerModel in
	 * createContentView, so it must be filled before that method runs.
	 */
	private List<ListRow> rows;

	/**
	 * Picks the title, the click branch and the footer message. When it is null, getCustomTitle
	 * returns an empty string, the constant.equals checks are all false, and the button does
	 * nothing.
	 */
	OperationType operationType = null;
	/**
	 * When false, the inflated footer is dropped and no click handler is set, so the flow-specific
	 * items below are never read.
	 */
	private boolean hasFooterButton;
	/**
	 * Each of these items is read only by the click branch of its matching operationType, so only
	 * that flow's item must be non-null when the button is pressed.
	 */
	PayrollFileListMobileOutput payrollFileList = null;
	MoneyTransfersEftFileListMobileOutput eftFileList = null;
	SwiftFileListMobileOutput swiftFileList = null;
	MoneyTransfersEftRecordsListMobileOutput eftRecordList = null;
	SwiftRecordsListMobileOutput swiftRecordList = null;
	InventoryFinanceDetailListMobileOutput sfsItem = null;
	DTSEntryDetailListItemMobileOutput tfsItem = null;
	/**
	 * Filled from the same parameter field as tfsItem, so the DTS and TFS branches both read one
	 * object.
	 */
	DTSEntryDetailListItemMobileOutput dtsItem = null;
	List<CorporateRecordPeriodTypeMobileOutput> periodTypes = null;
	String selectedPeriod = null;
	/**
	 * Index into checksContainer.checksList. The checks branches read it unchecked, so it must be
	 * within 0 to size-1.
	 */
	int checksImageIndex;
	ChecksMobileContainerOutput checksContainer;
	/**
	 * When null, the header view is discarded in createContentView and the list gets no header
	 * slot.
	 */
	private String headerExplanation = null;
	/**
	 * Turns the value text red in bindData only when the label matches the watched resource
	 * string; see applySavedData for how it is set.
	 */
	private boolean redLabelActive = false;
	private CorporareRecordTrackingDetailMobileOutput trackingDetail;
	private CustomDetailCommonParameter commonParameter;

	/**
	 * Prebuilt request inputs handed to the navigator unchanged; the two cancel flows share
	 * cancellationInput and differ only in binding and row type.
	 */
	RecordApprovalMobileInput approvalInput = null;
	RecordCancellationMobileInput cancellationInput = null;

	/**
	 * The bundle itself is ignored; only the application-wide flag decides whether the header back
	 * button is shown.
	 */
	@Override
	public void initFromBundle(Bundle bundle) {
		if (GBApplication.isHeaderBackButtonEnabled()) {
			headerBackButtonEnabled = true;
		}
	}

	/**
	 * Both arguments are cast without checks, so any other bean type throws ClassCastException
	 * here. After the fields are copied, each tracking section becomes one header row followed by
	 * its detail rows.
	 */
	@Override
	public void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean helper) {
		trackingDetail = (CorporareRecordTrackingDetailMobileOutput) baseOutputBean;
		commonParameter = (CustomDetailCommonParameter) helper;

		// Copied out of the parameter so later code reads plain fields; commonParameter is still
		// kept because createContentView reads footerTitle from it.
		operationType = commonParameter.type;
		hasFooterButton = commonParameter.hasFooterButton;

		checksImageIndex = commonParameter.myChecksImageIndex;
		checksContainer = commonParameter.myChecksContainer;

		dtsItem = ((CustomDetailCommonParameter) helper).dTSEntryDetailListItemMobileOutput;
		// Works as an OR of labelColorActive and hasRedLabel: false and true gives true, and false
		// and false stays false.
		redLabelActive = ((CustomDetailCommonParameter) helper).labelColorActive;
		if (!redLabelActive) {
			redLabelActive = commonParameter.hasRedLabel;
		}
		payrollFileList = commonParameter.payrollOutputItem;
		eftFileList = commonParameter.moneyTransfersEftFileListMobileOutput;
		swiftFileList = commonParameter.cashManagementSwiftOutputItem;

		eftRecordList = commonParameter.selectedTheRecordItem;
		swiftRecordList = commonParameter.selectedSwiftRecordItem;
		approvalInput = commonParameter.moneyTransferApproveInput;
		cancellationInput = commonParameter.cancelMobileInput;
		selectedPeriod = commonParameter.cmSelectedPeriodItemValue;
		sfsItem = commonParameter.selectedSFSItem;
		tfsItem = commonParameter.dTSEntryDetailListItemMobileOutput;

		// The period list is read from the shared SessionStore, not from the parameter, through an
		// unchecked cast. The three click branches that look up selectedPeriod iterate this list,
		// so those flows need it stored before this screen opens.
		periodTypes = (List<CorporateRecordPeriodTypeMobileOutput>) SessionStore
				.get("CASH_MANAGEMENT_PERIOD_TYPE_LIST");
		headerExplanation = commonParameter.headerExplanationMsg;

		// Example: a section with header "X", a semi-header and two detail items becomes HEADER,
		// DETAIL_FIRST (the bold semi-header), DETAIL_CENTER and DETAIL_LAST. A section with a
		// single item gives one DETAIL_ODD row, and a null or empty list gives only the header
		// row.
		List<ListRow> listRowData = new ArrayList<ListRow>();
		ListRow mListRow;
		// recordTrackingDetailList must be non-null; an empty list yields no rows at all.
		for (int j = 0; j < trackingDetail.recordTrackingDetailList.size(); j++) {
			CorporateRecordTrackingListObject temp = trackingDetail.recordTrackingDetailList.get(j);
			// An empty header and the marker string are treated alike. Both give a DUMMY_HEADER
			// row with null data, which bindData renders as a blank row with no padding.
			if (TextUtils.isEmpty(temp.header) || temp.header.equals("NO_HEADER_AT_THIS_SECTION")) {
				mListRow = new ListRow();
				mListRow.data = null;
				mListRow.rowType = RowType.DUMMY_HEADER;
				listRowData.add(mListRow);
			}
			else {
				mListRow = new ListRow();
				mListRow.data = temp.header;
				mListRow.rowType = RowType.HEADER;
				listRowData.add(mListRow);
			}
			// The semi-header is added only when the section has a list and at least one of the
			// key or value is non-empty. Inserting it at index 0 makes it the first detail row,
			// and it is drawn bold through boldLabel.
			if (temp.detailItemList != null
					&& (!TextUtils.isEmpty(temp.keySemiHeader) || !TextUtils.isEmpty(temp.valueSemiHeader))) {
				ComboOutputData item = new ComboOutputData();
				item.displayName = temp.keySemiHeader;
				item.displayValue = temp.valueSemiHeader;
				item.boldLabel = true;
				// This changes the list held by trackingDetail itself, so each further pass over
				// the same bean puts another bold row in front.
				temp.detailItemList.add(0, item);
			}
			if (temp.detailItemList != null) {
				// A row's position inside its section picks its type: the first item is
				// DETAIL_FIRST, the last is DETAIL_LAST, any in between are DETAIL_CENTER, and a
				// lone item takes the separate DETAIL_ODD type.
				if (temp.detailItemList.size() > 1) {
					for (int i = 0; i < temp.detailItemList.size(); i++) {
						mListRow = new ListRow();
						mListRow.data = temp.detailItemList.get(i);
						if (i == 0) {
							mListRow.rowType = RowType.DETAIL_FIRST;
						}
						else if (i == temp.detailItemList.size() - 1) {
							mListRow.rowType = RowType.DETAIL_LAST;
						}
						else {
							mListRow.rowType = RowType.DETAIL_CENTER;
						}
						listRowData.add(mListRow);
					}
				}
				else if (temp.detailItemList.size() > 0) {
					ComboOutputData item = temp.detailItemList.get(0);
					mListRow = new ListRow();
					mListRow.data = item;
					mListRow.rowType = RowType.DETAIL_ODD;
					listRowData.add(mListRow);
				}
			}
		}
		this.rows = listRowData;
	}

	/**
	 * Checked in order against fixed string resources; several types share one resource id, such
	 * as the three file-monitoring types. Any type not listed, and null, yields an empty string.
	 */
	@Override
	public String getCustomTitle() {
		if (OperationType.MY_NOTES_SEARCH == operationType) {
			return getResources().getString(2131103399);
		}
		else if (OperationType.MY_NOTES_PENDING == operationType) {
			return getResources().getString(2131103395);
		}
		else if (OperationType.MY_NOTES_CHARGED == operationType) {
			return getResources().getString(2131103393);
		}
		else if (OperationType.MY_CHECKS_COLLATERAL_DAILY == operationType) {
			return getResources().getString(2131103391);
		}
		else if (OperationType.MY_CHECKS_PAYMENT_DAILY == operationType) {
			return getResources().getString(2131103397);
		}
		else if (OperationType.MY_CHECKS_COLLATERAL_SEARCH == operationType) {
			return getResources().getString(2131103399);
		}
		else if (OperationType.MY_CHECKS_PAYMENT_SEARCH == operationType) {
			return getResources().getString(2131103399);
		}
		else if (OperationType.CM_THE_FILE_MONITORING == operationType) {
			return getResources().getString(2131103469);
		}
		else if (OperationType.CM_SWIFT_FILE_MONITORING == operationType) {
			return getResources().getString(2131103469);
		}
		else if (OperationType.PAYROLL_FILE_MONITORING == operationType) {
			return getResources().getString(2131103469);
		}
		else if (OperationType.CM_THE_FILE_APPROVAL == operationType) {
			return getResources().getString(2131103465);
		}
		else if (OperationType.PAYROLL_FILE_APPROVAL == operationType) {
			return getResources().getString(2131103450);
		}
		else if (OperationType.PAYROLL_FILE_QUICK_APPROVAL == operationType) {
			return getResources().getString(2131103469);
		}
		else if (OperationType.CM_THE_FILE_APPROVAL_CANCELLATION == operationType) {
			return getResources().getString(2131103469);
		}
		else if (OperationType.CM_SWIFT_FILE_APPROVAL_CANCELLATION == operationType) {
			return getResources().getString(2131103469);
		}

		return "";
	}

	/**
	 * Fixed string resource, independent of operationType.
	 */
	@Override
	public String getDefaultTitle() {
		return getResources().getString(2131101258);
	}

	@Override
	public View createContentView() {
		// The rows and delegate are packed into listArgs before initViews runs. recyclerView is
		// used only after initViews.
		LayoutInflater mLayoutInflater = LayoutInflater.from(this);
		// Inflated with no parent, so the root's layout params are not applied until it is
		// attached elsewhere.
		ViewGroup mView = (ViewGroup) mLayoutInflater.inflate(R.layout.corporate_custom_detail, null);

		AdapterDelegate delegate = new ListAdapterCallbacks();
		ListContainerModel containerModelInstance = new ListContainerModel(false, "", rows,
				null);

		// listArgs is assigned before initViews(mView) is called.
		this.listArgs = new RecyclerViewListCustomArgs(delegate, containerModelInstance);
		initViews(mView);

		// Both extra views are inflated against recyclerView with attachToRoot false, so they get
		// its layout params without being added to it; the delegate places them.
		LinearLayout footerButton = (LinearLayout) LayoutInflater.from(recyclerView.getContext()).inflate(
				R.layout.custom_detail_footer_button, recyclerView, false);
		// Final so the anonymous click handler can use it; the footer view is later dropped when
		// hasFooterButton is false.
		final GBButton submitButton = (GBButton) footerButton.findViewById(R.id.custom_detail_submit_button);

		LinearLayout headerText = (LinearLayout) LayoutInflater.from(recyclerView.getContext()).inflate(
				R.layout.custom_detail_activity_header, recyclerView, false);
		GBTextView textView = (GBTextView) headerText.findViewById(R.id.custom_detail_text_field);
		if (headerExplanation != null) {
			textView.setText(headerExplanation);
		}
		else {
			// Setting this to null means the delegate's secondaryView ends up null below.
			headerText = null;
		}

		if (hasFooterButton) {
			String footerText = commonParameter.footerTitle;
			// A null footerTitle keeps whatever text the footer layout defines.
			if (footerText != null) {
				submitButton.setText(footerText);
			}

			// Types with no branch here, such as the monitoring types, CM_THE_FILE_QUICK_APPROVAL
			// or SWIFT_REQUEST_CANCEL, make a click do nothing. Each branch creates a new
			// navigator holding only a WeakReference to the activity, so the navigator does not
			// keep the screen strongly reachable.
			submitButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The four checks types share a two-step flow. The first call fetches detail
					// for the selected check; its response is then passed to the image page
					// together with the whole container and the current index.
					if (OperationType.MY_CHECKS_COLLATERAL_DAILY.equals(operationType)
							|| OperationType.MY_CHECKS_PAYMENT_DAILY.equals(operationType)
							|| OperationType.MY_CHECKS_COLLATERAL_SEARCH.equals(operationType)
							|| OperationType.MY_CHECKS_PAYMENT_SEARCH.equals(operationType)) {
						ChecksMobileOutput item = checksContainer.checksList.get(checksImageIndex);
						ChecksDetailedInfoMobileInput checksInput = new ChecksDetailedInfoMobileInput();
						checksInput.mItem = item.itemValue;
						new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this)).launch(
								checksInput, new ChecksImageDetailBinding(), new SuccessCallback() {

									@Override
									public void onSuccess(BaseOutputBean responseObj) {
										MyCheckImageViewPageInitializationParameters transferObj = new MyCheckImageViewPageInitializationParameters();
										transferObj.container = checksContainer;
										transferObj.currentIndex = checksImageIndex;

										// The same path string is used both as the page route and
										// to look up its request code, so the two must be kept
										// identical.
										new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this))
												.navigateToPage("cs//acandpr/mychecksnotes/image", responseObj,
														transferObj, NavigationTarget
																.findRequestCode("cs//acandpr/mychecksnotes/image"));
									}
								}, null,
								ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					}
					else if (OperationType.PAYROLL_FILE_APPROVAL_CANCELLATION.equals(operationType)) {
						// Cancellation sends the file's itemValue and its companyItemValue; the
						// approval branch below builds the same input but uses a different parser
						// and confirmation row type.
						PayrollRecordMonitorFileSelectInput selectedFileInput = new PayrollRecordMonitorFileSelectInput();
						selectedFileInput.listItemItemValue = payrollFileList.itemValue;
						selectedFileInput.selectedFirmItemValue = payrollFileList.companyItemValue;
						new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this)).launch(
								selectedFileInput, new CancellationConfirmParser(),
								new SuccessCallback() {

									@Override
									public void onSuccess(BaseOutputBean responseObj) {
										RecordCancellationConfirmOutput o = (RecordCancellationConfirmOutput) responseObj;
										new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this))
												.openTransactionConfirm(
														RowTypeConstants.corporateCashManagementApprovalCancellation, o);
									}
								}, null,
								ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					}
					else if (OperationType.PAYROLL_FILE_APPROVAL.equals(operationType)) {
						PayrollRecordMonitorFileSelectInput selectedFileInput = new PayrollRecordMonitorFileSelectInput();
						selectedFileInput.listItemItemValue = payrollFileList.itemValue;
						selectedFileInput.selectedFirmItemValue = payrollFileList.companyItemValue;
						new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this)).launch(
								selectedFileInput, new PayrollApprovalConfirmMobile(),
								new SuccessCallback() {

									@Override
									public void onSuccess(BaseOutputBean baseOutputBean) {
										PayrollApprovalConfirmMobileOutput o = (PayrollApprovalConfirmMobileOutput) baseOutputBean;
										new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this))
												.openTransactionConfirm(RowTypeConstants.corporateCashManagementApproval,
														o);
									}
								}, null, ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						// Set right after launch returns, so this runs on every click whatever the
						// result; the MONEY_TRANSFER_APPROVAL and the two cancel branches set it
						// only inside onSuccess.
						AnalyticsTracker.lastTrackedScreen = getResources().getString(2131103670);
					}
					else if (OperationType.CM_THE_FILE_APPROVAL.equals(operationType)) {
						MoneyTransfersEftRecordTrackSelectFileMobileInput selectedEFTFileInput = new MoneyTransfersEftRecordTrackSelectFileMobileInput();
						selectedEFTFileInput.fileValue = eftFileList.itemValue;
						// baslangicTarihi is set only when selectedPeriod equals some period's
						// itemValue. With values "A" and "B", a selection of "B" sends "B", while
						// "C" leaves the field unset.
						for (int i = 0; i < periodTypes.size(); i++) {
							if (periodTypes.get(i).itemValue.equals(selectedPeriod)) {
								selectedEFTFileInput.baslangicTarihi = selectedPeriod;
								break;
							}
						}
						new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this)).launch(
								selectedEFTFileInput, new MoneyTransfersEftApprovalConfirmBinding(),
								new SuccessCallback() {

									@Override
									public void onSuccess(BaseOutputBean baseOutputBean) {
										MoneytransfersEftApprovalConfirmMobileOutput o = (MoneytransfersEftApprovalConfirmMobileOutput) baseOutputBean;
										new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this))
												.openTransactionConfirm(
														RowTypeConstants.corporateApprovalsCmTheFileApproval, o);
									}
								}, null, ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						AnalyticsTracker.lastTrackedScreen = getResources().getString(2131103670);
					}
					else if (OperationType.CM_SWIFT_FILE_APPROVAL.equals(operationType)) {
						SwiftMonitorFileSelectInput swiftMonitorFileSelectInput = new SwiftMonitorFileSelectInput();
						swiftMonitorFileSelectInput.listItemItemValue = swiftFileList.itemValue;
						for (int i = 0; i < periodTypes.size(); i++) {
							if (periodTypes.get(i).itemValue.equals(selectedPeriod)) {
								swiftMonitorFileSelectInput.baslangicTarihi = selectedPeriod;
								break;
							}
						}
						// Besides the period match, the SWIFT file input is flagged as the daily
						// flow.
						swiftMonitorFileSelectInput.swiftApprovalDailyFlow = true;
						new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this)).launch(
								swiftMonitorFileSelectInput, new SwiftFileApprovalConfirmParser(),
								new SuccessCallback() {

									@Override
									public void onSuccess(BaseOutputBean baseOutputBean) {
										CorporateRecordApprovalConfirmMobileOutput o = (CorporateRecordApprovalConfirmMobileOutput) baseOutputBean;
										new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this))
												.openTransactionConfirm(
														RowTypeConstants.corporateApprovalsCmSwiftFileApproval, o);
									}
								}, null, ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						AnalyticsTracker.lastTrackedScreen = getResources().getString(2131103670);
					}
					else if (OperationType.MONEY_TRANSFER_APPROVAL.equals(operationType)) {
						// approvalInput is sent exactly as the parameter supplied it; nothing from
						// the detail rows is added.
						new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this)).launch(
								approvalInput, new CorporateRecordApprovalConfirmBinding4(),
								new SuccessCallback() {

									@Override
									public void onSuccess(BaseOutputBean responseObj) {
										CorporateRecordApprovalConfirmMobileOutput o = (CorporateRecordApprovalConfirmMobileOutput) responseObj;
										new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this))
												.openTransactionConfirm(RowTypeConstants.corporateMoneyTransfersApproval,
														o);
										AnalyticsTracker.lastTrackedScreen = getResources().getString(2131103983);
									}
								}, null, ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					}
					else if (OperationType.PAYROLL_FILE_QUICK_APPROVAL.equals(operationType)) {
						PayrollRecordMonitorFileSelectInput selectedFileInput = new PayrollRecordMonitorFileSelectInput();
						selectedFileInput.listItemItemValue = payrollFileList.itemValue;
						selectedFileInput.selectedFirmItemValue = payrollFileList.companyItemValue;

						// Unlike the two file branches above, the matched period's beginDate and
						// endDate are copied in rather than the selected value. If nothing
						// matches, both date fields stay unset.
						for (int i = 0; i < periodTypes.size(); i++) {
							if (periodTypes.get(i).itemValue.equals(selectedPeriod)) {
								selectedFileInput.startDateItemValue = periodTypes.get(i).beginDate;
								selectedFileInput.finishDateItemValue = periodTypes.get(i).endDate;
								break;
							}
						}

						new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this)).launch(
								selectedFileInput, new PayrollQuickApprovalConfirmParser(),
								new SuccessCallback() {

									@Override
									public void onSuccess(BaseOutputBean baseOutputBean) {
										PayrollApprovalConfirmMobileOutput o = (PayrollApprovalConfirmMobileOutput) baseOutputBean;
										new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this))
												.openTransactionConfirm(
														RowTypeConstants.corporateCashManagementPayrollQuickApproval, o);
									}
								}, null, ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						AnalyticsTracker.lastTrackedScreen = getResources().getString(2131103670);
					}
					else if (OperationType.REFERERER_TYPE_APPROVAL_CANCELLATION.equals(operationType)) {
						// The two cancel branches use ErrorHandlingBehaviourTransactionConfirm,
						// while every other branch uses the default behaviour.
						new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this)).launch(
								cancellationInput, new CorporateRecordCancellationConfirmBinding4(),
								new SuccessCallback() {

									@Override
									public void onSuccess(BaseOutputBean responseObj) {
										CorporateRecordCancellationConfirmMobileOutput o = (CorporateRecordCancellationConfirmMobileOutput) responseObj;
										new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this))
												.openTransactionConfirm(
														RowTypeConstants.corporateMoneyTransfersApprovalCancellation, o);
										AnalyticsTracker.lastTrackedScreen = getResources().getString(2131103265);
									}
								}, null,
								ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
					}
					else if (OperationType.REFERERER_TYPE_TRACKING_CANCEL.equals(operationType)) {
						new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this)).launch(
								cancellationInput, new CorporateRecordCancellationConfirmBinding5(),
								new SuccessCallback() {

									@Override
									public void onSuccess(BaseOutputBean responseObj) {
										CorporateRecordCancellationConfirmMobileOutput o = (CorporateRecordCancellationConfirmMobileOutput) responseObj;
										new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this))
												.openTransactionConfirm(
														RowTypeConstants.corporateMoneyTransfersRecordCancellation, o);
										AnalyticsTracker.lastTrackedScreen = getResources().getString(2131103984);
									}
								}, null,
								ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
					}
					else if (OperationType.SFS_APPROVAL.equals(operationType)) {
						SfsApprovalRecordsSelectMobileInput sfsInput = new SfsApprovalRecordsSelectMobileInput();
						// The single record value is wrapped in pipe characters: an itemValue of
						// "123" is sent as "|123|".
						sfsInput.selectedRecords = "|" + sfsItem.itemValue + "|";
						new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this)).launch(
								sfsInput, new SfsApprovalConfirmParser(), new SuccessCallback() {

									@Override
									public void onSuccess(BaseOutputBean baseOutputBean) {
										CorporateRecordApprovalConfirmMobileOutput o = (CorporateRecordApprovalConfirmMobileOutput) baseOutputBean;
										new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this))
												.openTransactionConfirm(
														RowTypeConstants.corporateApprovalsCmSfsRecordApproval, o);
									}
								}, null, ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						AnalyticsTracker.lastTrackedScreen = getResources().getString(2131103983);
					}
					else if (OperationType.TFS_APPROVAL.equals(operationType)) {
						GarantiDiscountRecordApprovalMobileInput tfsInput = new GarantiDiscountRecordApprovalMobileInput();
						// TFS sends the record value as a one-element String array, while the DTS,
						// THE and SWIFT record branches send a one-element List.
						tfsInput.selectedRecords = new String[] { tfsItem.itemValue };
						new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this)).launch(
								tfsInput, new CorporateRecordApprovalConfirmBinding2(), new SuccessCallback() {

									@Override
									public void onSuccess(BaseOutputBean baseOutputBean) {
										CorporateRecordApprovalConfirmMobileOutput o = (CorporateRecordApprovalConfirmMobileOutput) baseOutputBean;
										new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this))
												.openTransactionConfirm(
														RowTypeConstants.corporateApprovalsCmTfsRecordApproval, o);
									}
								}, null, ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						AnalyticsTracker.lastTrackedScreen = getResources().getString(2131103983);
					}
					else if (OperationType.DTS_RECORD_APPROVAL.equals(operationType)) {
						// DTS Kaydı ekranı
						List<String> tempList = new ArrayList<String>();
						tempList.add(dtsItem.itemValue);
						DTSApprovalRecordsSelectMobileInput selectInput = new DTSApprovalRecordsSelectMobileInput();
						// The DTS input is also marked as the daily flow.
						selectInput.dailyFlow = true;
						selectInput.selectedRecords = tempList;

						new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this)).launch(
								selectInput, new DtsApprovalConfirmParser(),
								new SuccessCallback() {

									@Override
									public void onSuccess(BaseOutputBean responseObj) {
										CorporateRecordApprovalConfirmMobileOutput o = (CorporateRecordApprovalConfirmMobileOutput) responseObj;
										new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this))
												.openTransactionConfirm(
														RowTypeConstants.corporateCashManagementDtsRecordApproval, o);
									}
								}, null, ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						AnalyticsTracker.lastTrackedScreen = getResources().getString(2131103983);
					}
					else if (OperationType.CM_THE_RECORD_APPROVAL.equals(operationType)) {
						// THE Kaydı ekranı
						List<String> tempList = new ArrayList<String>();
						tempList.add(eftRecordList.itemValue);

						MoneyTransfersEftApproveRecordCancelConfirmMobileInput eftRecordinput = new MoneyTransfersEftApproveRecordCancelConfirmMobileInput();
						eftRecordinput.selectedRecords = tempList;
						new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this)).launch(
								eftRecordinput, new CorporateRecordApprovalConfirmBinding3(), new SuccessCallback() {

									@Override
									public void onSuccess(BaseOutputBean responseObj) {
										CorporateRecordApprovalConfirmMobileOutput o = (CorporateRecordApprovalConfirmMobileOutput) responseObj;
										new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this))
												.openTransactionConfirm(
														RowTypeConstants.corporateApprovalsCmTheRecordApproval, o);
									}
								}, null, ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						AnalyticsTracker.lastTrackedScreen = getResources().getString(2131103983);
					}
					else if (OperationType.CM_SWIFT_RECORD_APPROVAL.equals(operationType)) {
						// SWIFT Kaydı ekranı
						List<String> tempList = new ArrayList<String>();
						tempList.add(swiftRecordList.itemValue);

						CashManagementSwiftRecordCancelConfirmMobileInput swiftRecordinput = new CashManagementSwiftRecordCancelConfirmMobileInput();
						swiftRecordinput.selectedRecords = tempList;
						new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this)).launch(
								swiftRecordinput, new SwiftRecordApprovalConfirmParser(), new SuccessCallback() {

									@Override
									public void onSuccess(BaseOutputBean responseObj) {
										CorporateRecordApprovalConfirmMobileOutput o = (CorporateRecordApprovalConfirmMobileOutput) responseObj;
										new AccountDetailNavigator(new WeakReference<>(CustomDetailActivity.this))
												.openTransactionConfirm(
														RowTypeConstants.corporateApprovalsCmSwiftRecordApproval, o);
									}
								}, null, ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						AnalyticsTracker.lastTrackedScreen = getResources().getString(2131103983);
					}
				}
			});
		}
		else {
			// With no footer button, the delegate's primaryView is set to null and the inflated
			// footer is dropped.
			footerButton = null;
		}

		// Either view may be null here; the delegate then gets nothing for that slot.
		delegate.secondaryView = headerText;
		delegate.primaryView = footerButton;

		// Each of the three file families (payroll, THE and SWIFT) gets its own footer note for
		// its quick-approval, approval, monitoring and approval-cancellation types. The branches
		// exclude each other, so at most one note is added, and any other type gets none.
		if (OperationType.PAYROLL_FILE_QUICK_APPROVAL.equals(operationType)
				|| OperationType.PAYROLL_FILE_APPROVAL.equals(operationType)
				|| OperationType.PAYROLL_FILE_MONITORING.equals(operationType)
				|| OperationType.PAYROLL_FILE_APPROVAL_CANCELLATION.equals(operationType)) {
			setFooterMessage(getResources().getString(2131102386));
		}
		else if (OperationType.CM_THE_FILE_QUICK_APPROVAL.equals(operationType)
				|| OperationType.CM_THE_FILE_APPROVAL.equals(operationType)
				|| OperationType.CM_THE_FILE_MONITORING.equals(operationType)
				|| OperationType.CM_THE_FILE_APPROVAL_CANCELLATION.equals(operationType)) {
			setFooterMessage(getResources().getString(2131102399));
		}
		else if (OperationType.CM_SWIFT_FILE_QUICK_APPROVAL.equals(operationType)
				|| OperationType.CM_SWIFT_FILE_APPROVAL.equals(operationType)
				|| OperationType.CM_SWIFT_FILE_MONITORING.equals(operationType)
				|| OperationType.CM_SWIFT_FILE_APPROVAL_CANCELLATION.equals(operationType)) {
			setFooterMessage(getResources().getString(2131102393));
		}

		return mView;
	}

	/**
	 * HEADER and DUMMY_HEADER map to view type 0 and all DETAIL_* values map to view type 1. The
	 * four detail kinds only record the row's position within its section.
	 */
	private enum RowType {
		DETAIL_FIRST, DETAIL_CENTER, DETAIL_LAST, DETAIL_ODD, HEADER, DUMMY_HEADER
	}

	/**
	 * data holds a String for HEADER, null for DUMMY_HEADER, and a ComboOutputData for every
	 * detail type.
	 */
	private static final class ListRow {
		Object data;
		RowType rowType;
	}

	private final class ListAdapterCallbacks extends AdapterDelegate {

		public ListAdapterCallbacks() {
		}

		/**
		 * 0 is the section header layout and 1 the non-selectable detail row; any other view type
		 * returns -1.
		 */
		@Override
		public int getItemLayoutId(int viewType) {
			int layoutId = -1;
			switch (viewType) {
			case 1:
				layoutId = R.layout.row_type_detail_not_selectable_layout;
				break;
			case 0:
				layoutId = R.layout.custom_detail_section_header;
				break;
			default:
				break;
			}

			return layoutId;
		}

		@Override
		public ViewHolder createHolderAt(View view, AdapterDelegate adapterDelegate, int position,
				OnItemClickListener listener) {
			// One holder class serves both view types; the position argument is passed as the
			// constructor's last parameter.
			return new DetailViewHolder(view, adapterDelegate, listener, position);
		}

		@Override
		public int getViewTypeFor(int id, Object data) {
			// id is not consulted; only the row's RowType decides the view type.
			ListRow listRow = (ListRow) data;
			if (RowType.HEADER.equals(listRow.rowType) || RowType.DUMMY_HEADER.equals(listRow.rowType)) {
				return 0;
			}
			return 1;
		}
	}

	/**
	 * The same holder is built for header and detail layouts; findViewById returns null for ids a
	 * layout lacks, so nameView and valueView are used only in the detail case.
	 */
	private final class DetailViewHolder extends ViewHolder {
		public TextView nameView;
		public TextView valueView;

		public DetailViewHolder(View itemView, AdapterDelegate adapterDelegate, OnItemClickListener listener, int type) {
			super(itemView, adapterDelegate, listener, type);
			nameView = (TextView) itemView.findViewById(R.id.nameText);
			valueView = (TextView) itemView.findViewById(R.id.valueText);
		}

		@Override
		public void bindData(Context context, Object data, int position, boolean enabled, ViewHolder holder) {
			ListRow nonSelectableData = null;
			ComboOutputData currentData = null;
			switch (viewType) {
			case 0:
				nonSelectableData = (ListRow) data;
				// A dummy header gets empty text, no font padding and zero padding, so it takes up
				// as little space as possible.
				if (RowType.DUMMY_HEADER.equals(nonSelectableData.rowType)) {
					((TextView) itemView).setText("");
					((TextView) itemView).setIncludeFontPadding(false);
					itemView.setPadding(0, 0, 0, 0);
				}
				else {
					((TextView) itemView).setText((String) nonSelectableData.data);
					((TextView) itemView).setIncludeFontPadding(true);
					// dp to px
					int padding = (int) (8.0F * context.getResources().getDisplayMetrics().density + 0.5F);
					// Adding 0.5 before the int cast rounds to the nearest pixel. At density 2.0
					// this gives 16 for the sides and bottom and 24 for the top; at density 1.5 it
					// gives 12 and 18.
					int headerTopPadding = (int) (12.0F * context.getResources().getDisplayMetrics().density + 0.5F);
					((TextView) itemView).setIncludeFontPadding(false);
					itemView.setPadding(padding, headerTopPadding, 0, padding);
				}

				break;
			case 1:
				currentData = (ComboOutputData) ((ListRow) data).data;

				// Null names and values become empty strings, and all text is trimmed before
				// display and comparison.
				String currentName = currentData.displayName != null ? currentData.displayName.trim()
						: "";
				String currentValue = currentData.displayValue != null ? currentData.displayValue.trim()
						: "";
				// GONE rather than INVISIBLE, so the name takes no space and the value fills the
				// row.
				if (currentData.noLabel) {
					nameView.setText("");
					nameView.setVisibility(View.GONE);
				}
				else {
					nameView.setText(currentName);
					nameView.setVisibility(View.VISIBLE);
				}
				valueView.setText(currentValue);

				// Holders are reused by RecyclerView, so the default color is set on every bind;
				// otherwise red from an earlier row could remain.
				valueView.setTextColor(0xFF333333);
				// Red needs the label to equal one specific string resource and either the
				// redLabelActive flag or a value equal to a second resource string.
				if (currentName.equals(context.getResources().getString(2131105233))
						&& (redLabelActive || currentValue.equals(context.getResources().getString(2131100976)))) {
					valueView.setTextColor(0xFFCC0000);
				}
				// Both branches set the typeface, so a reused holder never keeps the previous
				// row's font.
				if (!currentData.valueFontIsNormal)
					FontHelper.applySansSerif(valueView);
				else
					valueView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
			}
		}

	}

	/**
	 * Values run from 1 to 36 in declaration order, so each value equals ordinal() + 1 as long as
	 * constants are only appended at the end.
	 */
	public static enum OperationType {
		PAYROLL_FILE_QUICK_APPROVAL(1), PAYROLL_FILE_APPROVAL(2), PAYROLL_FILE_APPROVAL_CANCELLATION(3), PAYROLL_FILE_MONITORING(
				4), PAYROLL_RECORD_MONITORING(5), PAYROLL_RECORD_DETAIL(6), CM_THE_FILE_QUICK_APPROVAL(7), CM_THE_FILE_APPROVAL(
				8), CM_THE_FILE_APPROVAL_CANCELLATION(9), CM_THE_FILE_MONITORING(10), CM_THE_RECORD_APPROVAL(11), CM_THE_RECORD_DETAIL(
				12), CM_THE_RECORD_MONITORING(13), CM_SWIFT_FILE_QUICK_APPROVAL(14), CM_SWIFT_FILE_APPROVAL(15), CM_SWIFT_FILE_APPROVAL_CANCELLATION(
				16), CM_SWIFT_FILE_MONITORING(17), CM_SWIFT_RECORD_DETAIL(18), CM_SWIFT_RECORD_MONITORING(19), CM_SWIFT_RECORD_APPROVAL(
				20), DTS_RECORD_APPROVAL(21), DTS_RECORD_DETAIL(22), MY_CHECKS_PAYMENT_SEARCH(23), MY_CHECKS_COLLATERAL_SEARCH(
				24), MY_CHECKS_PAYMENT_DAILY(25), MY_CHECKS_COLLATERAL_DAILY(26), MONEY_TRANSFER_APPROVAL(27), REFERERER_TYPE_APPROVAL_CANCELLATION(
				28), REFERERER_TYPE_TRACKING_CANCEL(29), SFS_APPROVAL(30), TFS_APPROVAL(31), MY_NOTES_SEARCH(32), MY_NOTES_PENDING(
				33), MY_NOTES_CHARGED(34), PAYROLL_FILE_ADVANCED_SEARCH(35), SWIFT_REQUEST_CANCEL(36);

		int value;

		OperationType(int i) {
			this.value = i;
		}

		public int getValue() {
			return this.value;
		}

	}

	@Override
	public EmptyStateModel getContentConfig() {
		// No EmptyStateModel is supplied for this screen.
		return null;
	}

	/**
	 * Shows a note under the list: the payroll, THE and SWIFT file detail pages' footer text.
	 */
	private void setFooterMessage(String message) {
		// Each call appends a new TextView as the last child of recyclerView's parent, outside the
		// list's own items. The cast requires that parent to be a ViewGroup, and the method must
		// run after initViews.
		TextView footerMessage = new TextView(this);
		footerMessage.setText(message);
		((ViewGroup) recyclerView.getParent()).addView(footerMessage);
	}

}
