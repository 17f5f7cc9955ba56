/*
 * Shows one mobile money transfer history record as a single-section list and, when the record's
 * active indicator equals ActionCodeTable.fourthCode, adds a footer of action buttons chosen by
 * the process type. applySavedData takes the saved page container and entry output, keeping the
 * process type and history record that buildDetailList and every click listener read later.
 * createContentView inflates the layout, builds the rows and wires the footer buttons to the
 * listener fields. The confirm and cancel listeners send the record's item value to a service
 * through AccountDetailNavigator and, on success, open a transaction confirmation screen with the
 * returned output.
 */
package com.solrotro.pfm.activity.trans;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ListContainerModel;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CepBankOperationDetailPageInitializeContainer;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.navigation.ServiceLauncher.SuccessCallback;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.mobiletransfer.MoneyRequestConfirmOperationMobileInput;
import com.solrotro.pfm.input.moneytransfers.mobiletransfer.MoneyTransferCancelOperationMobileInput;
import com.solrotro.pfm.input.moneytransfers.mobiletransfer.MoneyTransferRecordTransferEntryMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MobileTransferHistoryMobileOutput;
import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyRequestConfirmOperationConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyRequestConfirmOperationEntryMobileOutput;
import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyTransferCancelOperationConfirmMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.ActionCodeTable;
import app.core.AccountDetailNavigator;
import app.core.AnalyticsTracker;
import app.core.LimitChecker;
import app.core.DetailRowAdapter;
import app.core.IntValued;
import app.core.MoneyRequestConfirmOperationConfirmMobileMapping;
import app.core.MoneyTransferCancelOperationConfirmMobileMapping;
import app.core.MoneyTransferCancelOperationConfirmMobileMapping2;
import app.core.NumberFormatter;
import app.core.RowTypeConstants;
import app.core.SectionedAdapter;

import static com.solrotro.android.navigation.ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault;

public class CepBankOperationDetailActivity extends BaseTransactionActivity {

	private ViewGroup							contentLayout						= null;
	/**
	 * Assigned in createContentView; buildDetailList uses its context to inflate the footer and
	 * sets the finished adapter on it, so it must be set before that call.
	 */
	private RecyclerView						recyclerView						= null;
	/**
	 * Compared with "R", "Q" and "S" to pick the header, the rows and the footer; equals is called
	 * on it, so it must be non-null before buildDetailList runs.
	 */
	private String								processType							= null;
	/**
	 * The record shown on screen; its itemValue is the record sent in every service input, and its
	 * transactionAmount feeds the balance check.
	 */
	MobileTransferHistoryMobileOutput			transferHistory						= null;
	/**
	 * May be null; only the "Q" footer reads it, to hide or fill the account selector.
	 */
	private MoneyRequestConfirmOperationEntryMobileOutput	entryOutput					= null;
	private CepBankOperationDetailPageInitializeContainer	pageContainer				= null;
	/**
	 * Assigned only when the "Q" footer is built; moneyRequestConfirmClickListener dereferences
	 * it, and that listener is attached only in the same branch.
	 */
	AccountSelectorView							accountSelector						= null;

	@Override
	public final IntValued getHowToType() {

		return HowToType.HowToTypeCepBankOperations;
	}

	@Override
	public final void applySavedData(final BaseOutputBean screenOutputSaved, final BaseOutputBean sessionBeanSaved) {

		super.applySavedData(screenOutputSaved, sessionBeanSaved);
		// Both casts throw ClassCastException unless the saved beans are exactly these types;
		// processType and transferHistory are copied out here so buildDetailList can read them.
		pageContainer = (CepBankOperationDetailPageInitializeContainer) sessionBeanSaved;
		entryOutput = (MoneyRequestConfirmOperationEntryMobileOutput) screenOutputSaved;
		processType = pageContainer.selectedProcessType;
		transferHistory = pageContainer.mobileTransferHistoryMobileOutput;
	}

	@Override
	public final View createContentView() {

		// The inflated layout is attached to a fresh LinearLayout, and that wrapper is the view
		// this method returns.
		contentLayout = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_cepbank_operation_detail, contentLayout);
		recyclerView = (RecyclerView) contentLayout.findViewById(R.id.recyclerView);
		// A RecyclerView displays no rows without a layout manager, so one is set before
		// buildDetailList installs the adapter.
		recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

		buildDetailList();
		return contentLayout;
	}

	private void buildDetailList() {

		String header = "";
		// Each process type gets its own section title; any other value keeps the initial header.
		if (processType.equals("R")) {
			header = getResources().getString(R.string.MONEY_TRANSFER_MOBILE_HISTORY_TO_PHONE_LABEL);
		} else if (processType.equals("Q")) {
			header = getResources().getString(R.string.MONEY_REQUEST_LABEL);
		} else if (processType.equals("S")) {
			header = getResources().getString(R.string.SENT_MONEY_LABEL);
		}

		List<OutputMobileData> listData = new ArrayList<OutputMobileData>();
		listData.add(new OutputMobileData(getResources().getString(R.string.DATE), transferHistory.processDate));
		// "R" records skip the amount row, so they show five rows while "Q" and "S" show six.
		if (!processType.equals("R")) {
			// The pattern asks for thousands grouping and exactly two decimal places; the currency
			// suffix is appended as text.
			listData.add(new OutputMobileData(getResources().getString(R.string.AMOUNT), NumberFormatter.format(transferHistory.transactionAmount, "###,###,###,###,##0.00").toString() + " TL"));
		}
		listData.add(new OutputMobileData(getResources().getString(R.string.ACCOUNT_STATUS_TEXT), transferHistory.processStatus));
		listData.add(new OutputMobileData(getResources().getString(R.string.USER_ID_TEXT), transferHistory.targetNumFormatted));
		listData.add(new OutputMobileData(getResources().getString(R.string.PHONE_TEXT), transferHistory.phoneNumFormatted));
		// toPlainString avoids exponent notation, so a reference stored as 1E+10 is shown as
		// 10000000000.
		listData.add(new OutputMobileData(getResources().getString(R.string.REFERRENCE_NO_TEXT), transferHistory.referenceNum.toPlainString()));

		LinearLayout customFooterView = null;
		// Without a matching active indicator no footer is built, the adapter gets no footer and
		// no action listener is attached.
		if (transferHistory.activeInd.equals(ActionCodeTable.fourthCode)) {
			// attachToRoot is false so the footer is only parented later by the adapter, not added
			// directly to the RecyclerView.
			customFooterView = (LinearLayout) LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.footer_view_cepbank_operation_detail, recyclerView, false);
			// The footer layout holds three hidden sections; each process type makes exactly one
			// visible and wires only its buttons.
			if (processType.equals("R")) {
				LinearLayout recordTransferFooterLayout = (LinearLayout) customFooterView.findViewById(R.id.record_transfer_footer_layout);
				recordTransferFooterLayout.setVisibility(View.VISIBLE);
				((Button) recordTransferFooterLayout.findViewById(R.id.record_transfer_button)).setOnClickListener(recordTransferClickListener);
				((Button) recordTransferFooterLayout.findViewById(R.id.nearest_atm_button)).setOnClickListener(nearestAtmClickListener);
			} else if (processType.equals("Q")) {
				LinearLayout moneyRequestFooterLayout = (LinearLayout) customFooterView.findViewById(R.id.money_request_footer_layout);
				moneyRequestFooterLayout.setVisibility(View.VISIBLE);
				accountSelector = (AccountSelectorView) customFooterView.findViewById(R.id.money_request_account_selector);
				Button confirmMoneyRequestButton = (Button) customFooterView.findViewById(R.id.money_request_confirm_button);
				confirmMoneyRequestButton.setOnClickListener(moneyRequestConfirmClickListener);

				// A null entry output leaves the selector visible but unfilled;
				// hasNoAvailableProduct hides the selector and confirm button while the cancel
				// button stays wired.
				if (entryOutput != null) {
					if (entryOutput.hasNoAvailableProduct) {
						accountSelector.setVisibility(View.GONE);
						confirmMoneyRequestButton.setVisibility(View.GONE);
					} else if (entryOutput.accountCardContainer != null) {
						// The selector is filled with the entry output's accounts and cards,
						// tagged with the to-phone transfer row type.
						final String ppAxisTransferTypeFlag = RowTypeConstants.moneyTransferToPhone;
						accountSelector.setAccountCardContainer(entryOutput.accountCardContainer, ppAxisTransferTypeFlag);
					}
				}
				((Button) customFooterView.findViewById(R.id.money_request_cancel_button)).setOnClickListener(moneyRequestCancelClickListener);
			} else if (processType.equals("S")) {
				LinearLayout sentMoneyTransferFooterLayout = (LinearLayout) customFooterView.findViewById(R.id.sent_money_transfer_footer_layout);
				sentMoneyTransferFooterLayout.setVisibility(View.VISIBLE);
				((Button) customFooterView.findViewById(R.id.sent_money_transfer_cancel_button)).setOnClickListener(sentTransferCancelClickListener);
			}
		}

		// One model holds every row, so the list has exactly one section.
		final ListContainerModel listModel = new ListContainerModel(false, "", listData, header, "");
		final ArrayList<ListContainerModel> listOfLists = new ArrayList<>();
		listOfLists.add(listModel);

		final DetailRowAdapter rowAdapter;
		// The footer variant is used only when a footer was inflated above.
		if (customFooterView != null) {
			rowAdapter = new DetailRowAdapter(customFooterView, (byte) 0);
		} else {
			rowAdapter = new DetailRowAdapter();
		}

		//Build all rows for each section.
		//Create SectionHeader for each section. Create adapter with the row/section information and set it to recyclerview.
		final List<SectionedAdapter.SectionHeader> sectionList = new ArrayList<>();
		final List<OutputMobileData> allItems = new ArrayList<>();
		// With a single model in listOfLists, allItems ends up holding the same rows as listData.
		for (final ListContainerModel module : listOfLists) {
			allItems.addAll(module.list);
		}

		// The only section starts at position 0 and uses the header chosen at the top of the
		// method.
		sectionList.add(new SectionedAdapter.SectionHeader(0, listModel.sectionHeader));
		final BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(this, rowAdapter, (ArrayList<OutputMobileData>) allItems);

		// The array is sized to the section list, so toArray fills it instead of allocating a new
		// one.
		final SectionedAdapter.SectionHeader[] someArray = new SectionedAdapter.SectionHeader[sectionList.size()];
		final SectionedAdapter sectionedAdapter = new SectionedAdapter(this, R.layout.section_view, adapter);
		sectionedAdapter.setSections(sectionList.toArray(someArray));
		recyclerView.setAdapter(sectionedAdapter);
		recyclerView.getAdapter().notifyDataSetChanged();
	}

	/**
	 * Sends the record's item value to the record-transfer entry service and passes the whole
	 * history record along with it.
	 */
	View.OnClickListener	recordTransferClickListener	= new View.OnClickListener() {

															@Override
															public void onClick(View v) {

																final MoneyTransferRecordTransferEntryMobileInput moneyTransferRecordTransferEntryMobileInput = new MoneyTransferRecordTransferEntryMobileInput();
																moneyTransferRecordTransferEntryMobileInput.moneyTransferRecord = transferHistory.itemValue;
																final CepBankOperationDetailActivity activity = CepBankOperationDetailActivity.this;
																new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceAndFinish("cs//mntr/cepbankoperations/mntr/entry", moneyTransferRecordTransferEntryMobileInput, transferHistory);
															}
														};

	/**
	 * Opens the ATM finder with no input; the boolean argument is passed as false.
	 */
	View.OnClickListener	nearestAtmClickListener		= new View.OnClickListener() {

															@Override
															public void onClick(View v) {

																final CepBankOperationDetailActivity activity = CepBankOperationDetailActivity.this;
																new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//atmFinder", null, false);
															}
														};

	View.OnClickListener	moneyRequestConfirmClickListener	= new View.OnClickListener() {

															@Override
															public void onClick(View v) {
																// Nothing is sent unless the selector validates; a
																// failed check leaves the screen as it is.
																if (accountSelector.validate()) {
																	final CepBankOperationDetailActivity activity = CepBankOperationDetailActivity.this;
																	final MoneyRequestConfirmOperationMobileInput request = new MoneyRequestConfirmOperationMobileInput();
																	final Object selectedDataObject = accountSelector.getDataObject();
																	// The debit source is set by the selected object's
																	// type; any other type leaves both debit fields
																	// unset.
																	if (selectedDataObject instanceof TransAccountMobileOutput) {
																		request.debitAccount = ((TransAccountMobileOutput) selectedDataObject).itemValue;
																	} else if (selectedDataObject instanceof TransPrepaidCardMobileOutput) {
																		request.debitPrepaidCard = ((TransPrepaidCardMobileOutput) selectedDataObject).itemValue;
																	}
																	request.moneyRequestRecord = transferHistory.itemValue;

																	SuccessCallback callback = new ServiceLauncher.SuccessCallback() {
																		@Override
																		public void onSuccess(BaseOutputBean o) {
																			final MoneyRequestConfirmOperationConfirmMobileOutput params = (MoneyRequestConfirmOperationConfirmMobileOutput) o;
																			// The needed total is commission plus the transfer
																			// amount, e.g. commission 2.50 and amount 100.00
																			// give 102.50.
																			final BigDecimal totalBalance = params.commissionAmount.add(transferHistory.transactionAmount);
																			BigDecimal availableBalance = BigDecimal.ZERO;
																			// The selector is read again when the response
																			// arrives, so the check uses whatever is selected at
																			// that moment; an account gives availableBalance, a
																			// prepaid card gives usableLimit, anything else
																			// leaves zero.
																			if (accountSelector.getDataObject() instanceof TransAccountMobileOutput) {
																				availableBalance = ((TransAccountMobileOutput)accountSelector.getDataObject()).availableBalance;
																			} else if (accountSelector.getDataObject() instanceof TransPrepaidCardMobileOutput) {
																				availableBalance = ((TransPrepaidCardMobileOutput)accountSelector.getDataObject()).usableLimit;
																			}
																			// BigDecimal.compareTo returns 1 only when the total
																			// is strictly greater, so 102.50 against 100.00
																			// shows the insufficient balance error, while an
																			// exactly equal balance passes.
																			if (totalBalance.compareTo(availableBalance) == 1) {
																				final ErrorOutput errorOutput = new ErrorOutput();
																				errorOutput.setExceptionInfo(getResources().getString(R.string.EXCEPTION_INSUFFICIENT_BALANCE));
																				showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS, null);
																			} else {
																				// The single-account limit check applies only to
																				// accounts; prepaid cards go straight to
																				// confirmation.
																				if (accountSelector.getDataObject() instanceof TransAccountMobileOutput && LimitChecker.isOverSingleAccountLimit(totalBalance, (TransAccountMobileOutput) accountSelector.getDataObject())) {
																					final GTDialog transferAmountDialog = showAmountDialog(activity, totalBalance, (TransAccountMobileOutput) accountSelector.getDataObject());
																					// The listener is attached after showAmountDialog
																					// returns; the negative button only closes the
																					// dialog, and the positive button closes it and
																					// opens the confirmation.
																					transferAmountDialog.buttonListener = new GTDialog.ButtonListener() {
																						@Override
																						public void onButtonClick(int which) {
																							if (which == DialogInterface.BUTTON_NEGATIVE) {
																								transferAmountDialog.dismiss();
																							} else if (which == DialogInterface.BUTTON_POSITIVE) {
																								transferAmountDialog.dismiss();
																								new AccountDetailNavigator(new WeakReference<>(activity)).openTransactionConfirm(RowTypeConstants.moneyRequestMobileHistoryConfirm, params);
																							}
																						}
																					};
																				} else {
																					final String operationCode = RowTypeConstants.moneyRequestMobileHistoryConfirm;
																					new AccountDetailNavigator(new WeakReference<>(activity)).openTransactionConfirm(operationCode, params);
																				}
																			}
																		}
																	};
																	// Runs the confirm mapping with the default error
																	// handling; the callback above runs only on success.
																	new AccountDetailNavigator(new WeakReference<>(activity)).launch(request, new MoneyRequestConfirmOperationConfirmMobileMapping(),
																			callback, null, ErrorHandlingBehaviourDefault);
																	// The analytics screen name is set after the request
																	// is launched, not when its response arrives.
																	AnalyticsTracker.lastTrackedScreen = getResources().getString(R.string.ANALYTICS_DEPOSIT_ENTER_PROC);
																}
															}
														};

	/**
	 * Builds a money-request input with only the record set, with no debit source, and sends it
	 * through the cancel confirm mapping.
	 */
	View.OnClickListener	moneyRequestCancelClickListener		= new View.OnClickListener() {

															@Override
															public void onClick(View v) {

																final CepBankOperationDetailActivity activity = CepBankOperationDetailActivity.this;
																final MoneyRequestConfirmOperationMobileInput request = new MoneyRequestConfirmOperationMobileInput();
																request.moneyRequestRecord = transferHistory.itemValue;
																// Unlike the confirm flow, the analytics screen name
																// is set before the request is launched.
																AnalyticsTracker.lastTrackedScreen = getResources().getString(R.string.ANALYTICS_DEPOSIT_CANCEL_PROC);
																new AccountDetailNavigator(new WeakReference<>(activity)).launch(request,
																		new MoneyTransferCancelOperationConfirmMobileMapping(), new SuccessCallback() {
																			@Override
																			public void onSuccess(BaseOutputBean output) {
																				final MoneyTransferCancelOperationConfirmMobileOutput params = (MoneyTransferCancelOperationConfirmMobileOutput) output;
																				final String operationCode = RowTypeConstants.moneyRequestSendMoneyHistoryCancelConfirm;
																				new AccountDetailNavigator(new WeakReference<>(activity)).openTransactionConfirm(operationCode, params);
																			}
																		}, null, ErrorHandlingBehaviourDefault);
															}
														};

	/**
	 * Cancels a sent transfer by passing the record's item value as the mobile transfer record to
	 * the second cancel mapping.
	 */
	View.OnClickListener	sentTransferCancelClickListener		= new View.OnClickListener() {

															@Override
															public void onClick(View v) {

																final CepBankOperationDetailActivity activity = CepBankOperationDetailActivity.this;
																final MoneyTransferCancelOperationMobileInput request = new MoneyTransferCancelOperationMobileInput();
																request.mobileTransferRecord = transferHistory.itemValue;
																AnalyticsTracker.lastTrackedScreen = getResources().getString(R.string.ANALYTICS_SENT_MONEY_TRANSFER_CANCEL_PROC);
																new AccountDetailNavigator(new WeakReference<>(activity)).launch(request,
																		new MoneyTransferCancelOperationConfirmMobileMapping2(), new SuccessCallback() {
																			@Override
																			public void onSuccess(BaseOutputBean output) {
																				final MoneyTransferCancelOperationConfirmMobileOutput params = (MoneyTransferCancelOperationConfirmMobileOutput) output;
																				// The success path opens confirmation with a
																				// different operation code from the money-request
																				// cancel listener above.
																				final String operationCode = RowTypeConstants.moneyRequestMobileHistoryCancelConfirm;
																				new AccountDetailNavigator(new WeakReference<>(activity)).openTransactionConfirm(operationCode, params);
																			}
																		}, null, ErrorHandlingBehaviourDefault);
															}
														};

}
