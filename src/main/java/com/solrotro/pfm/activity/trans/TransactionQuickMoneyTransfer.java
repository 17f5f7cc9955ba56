/*
 * An Android screen for sending a transfer from a saved recipient record: the user picks a record,
 * a sending account or card, an amount, a date, an optional rent type and a description, then
 * submits to a confirm service. applySavedData must run before createContentView and
 * getContentConfig, because both read the entry output and page parameters it stores. Choosing a
 * record, either returned from a selection page through onActivityResult or preloaded through
 * populateRecord, switches the date rules, amount limits, confirm box and rent picker according to
 * the record's transfer type. Choosing a sender through onEvent switches currency and balance, and
 * for a card it fetches the security-code and expiry data that onSubmit later reads. onSubmit
 * gathers every field into one confirm input and sends the reply either to the transaction
 * confirmation or to a commission account selection page.
 */
package com.solrotro.pfm.activity.trans;

import app.core.MoneyTransferCardSecurityTask;
import app.core.QuickMoneyTransferConfirmMobileMapping;
import app.core.MoneyTransferProcessingFeeTask;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CommissionAccountSelectionInfo;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.QuickMoneyTransferPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.materialdatetimepicker.date.MonthYearPickerDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.CheckBoxPickerView;
import com.solrotro.android.widget.CvcInputView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.MoneyTransferAmountView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.MoneyTransferCardSecurityMobileInput;
import com.solrotro.pfm.input.moneytransfers.MoneyTransferProcessingFeeMobileInput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickMoneyTransferConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.moneytransfers.MoneyTransferCardSecurityMobileOutput;
import com.solrotro.pfm.output.moneytransfers.MoneyTransferProcessingFeeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.RecordedMoneyTransferMobileOutput;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferEntryMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.RecordedMoneyTransferContainerOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.core.ActionCodeTable;
import app.core.CardSelectionKeys;
import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.IntValued;
import app.core.MoneyTransferFeeAdapter;
import app.core.RowTypeConstants;
import app.core.PreferenceStore2;
import app.core.RecordedMoneyTransferAdapter;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;
import app.core.Validator;

public class TransactionQuickMoneyTransfer extends BaseTransactionEntryActivity implements EventListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Holds the chosen RecordedMoneyTransferMobileOutput as its data object; most branching in
	 * this class reads that record's transferType, iban and account. Its data source keeps the
	 * list container returned by the selection page, so a later corporate opening reuses that list
	 * instead of rebuilding it from entryOutput.
	 */
	SelectorView recordSelector;

	/**
	 * Its data object is a TransAccountMobileOutput, TransCardMobileOutput or
	 * TransPrepaidCardMobileOutput, and each kind sets a different currency, balance, set of
	 * visible fields and field of the confirm input.
	 */
	AccountSelectorView senderAccountSelector;

	/**
	 * Its usable limit and limit output come from updateLimits or from the non-E record setup; the
	 * transaction type is -1 until a record is chosen, 2 for type E records and 1 for all others.
	 */
	MoneyTransferAmountView amountView;

	DescriptionMessageInputView descriptionInput;

	ViewGroup rootView;

	/**
	 * Set in applySavedData; holds the record lists with their paging flags and offsets, the
	 * process date, both limit outputs, the rent types, the EFT overtime flag and the account and
	 * card container.
	 */
	QuickMoneyTransferEntryMobileOutput entryOutput;

	DatePickerView datePicker;

	CheckBoxPickerView rentPicker;

	/**
	 * applyRentType maps the codes 01, 02 and 03 to indexes 0, 1 and 2 of this list, so the order
	 * in which the list arrives matters.
	 */
	List<RentTypeMobileOutput> rentTypes;

	/**
	 * Taken from the page parameters only when a transfer type is passed; only its recordItemValue
	 * is read.
	 */
	RecordedMoneyTransferContainerOutput container;

	CheckBoxErrorView confirmCheckBox;

	/**
	 * Its checked state is sent as "E" in updateExplanationField and its unchecked state as "H".
	 */
	CheckBoxErrorView updateExplanationCheckBox;

	SelectorView datePickerSelector;

	QuickMoneyTransferPageInitializationParameters pageParameters;

	CvcInputView cvcInput;

	/**
	 * Null until the card security call for a selected card succeeds; onSubmit reads its month and
	 * year lists at selectedMonthIndex and selectedYearIndex.
	 */
	MoneyTransferCardSecurityMobileOutput cardSecurityOutput;

	MoneyTransferProcessingFeeMobileOutput processingFeeOutput;

	/**
	 * Kept in a field so applyRentType can detach it while checking the box from a record and
	 * attach it again afterwards.
	 */
	CheckBoxPickerView.OnCheckChangedListener rentCheckListener;

	/**
	 * Created only in the card security success callback, so the expiry selector can show it only
	 * after a card was chosen and that call returned.
	 */
	MonthYearPickerDialog expireDatePicker;
	
	private PageOpenerView processingFeeOpener;

	private PrefilledSimpleView expireDateView;
	
	String transferType;

	RecordedMoneyTransferMobileOutput recordedMoneyTransfer;

	/**
	 * True only after a rent type was picked in the dialog or applied from a record; unchecking
	 * the box clears it but leaves the picker's data object, and onSubmit needs both before it
	 * sends rent.
	 */
	boolean rentSelected = false;

	/**
	 * Result of the most recent date check, written by the date validation listener and by the
	 * record setup in populateRecord and onActivityResult.
	 */
	boolean dateValid = true;

	public final String ownAccountCode = "H";

	/**
	 * applyRentType treats a record whose rentType equals this code as carrying no rent and leaves
	 * the box unchecked.
	 */
	private String noRentCode = "99";

	/**
	 * These three codes select the first, second and third entry of rentTypes in applyRentType;
	 * any other code except noRentCode checks the box without changing its label or data object.
	 */
	private String rentCodeFirst = "01";

	private String rentCodeSecond = "02";

	private String rentCodeThird = "03";

	/**
	 * A record account equal to this value is handled like a null account: the rent picker is
	 * hidden and the fee request type becomes "EI" for an "H" iban.
	 */
	String noAccountValue = "0";

	/**
	 * "MTR" or "EFT" selects the titles and the record list offered to corporate users; null,
	 * blank or any other value keeps the default titles.
	 */
	private String processType = "";

	/**
	 * Passed to the record selection page; nothing in this class changes it from empty.
	 */
	private String searchValue = "";

	private boolean clientSideSearch = false;

	private int pendingRequestCode = 97;

	/**
	 * A non-empty value makes createContentView preload recordedMoneyTransfer through
	 * populateRecord.
	 */
	String recordItemValue = null;

	/**
	 * Replaced by the month and year lists of the card security reply; the expiry picker listener
	 * reads them by the indexes it reports.
	 */
	ArrayList<OutputMobileData> expireMonths = new ArrayList<OutputMobileData>();

	ArrayList<OutputMobileData> expireYears = new ArrayList<OutputMobileData>();

	/**
	 * Stay -1 until the expiry picker reports a choice; onSubmit uses them as indexes into the
	 * card security lists.
	 */
	int selectedMonthIndex = -1;

	int selectedYearIndex = -1;

	private TransPrepaidCardMobileModelOutput prepaidCardModel = null;

	/**
	 * The casts require exactly these bean types. processType is always copied, but the transfer
	 * type, preloaded record, container and recordItemValue are copied only when the parameters
	 * carry a non-empty transferType, so without it no record is preloaded.
	 */
	@Override
	public final void applySavedData(BaseOutputBean savedData, BaseOutputBean bundle) {
		entryOutput = (QuickMoneyTransferEntryMobileOutput) savedData;
		pageParameters = (QuickMoneyTransferPageInitializationParameters) bundle;
		processType = pageParameters.processType;
		if (pageParameters.transferType != null && !pageParameters.transferType.equalsIgnoreCase("")) {
			transferType = pageParameters.transferType;
			recordedMoneyTransfer = pageParameters.recordedMoneyTransferMobileOutput;
			processType = pageParameters.processType;
			container = pageParameters.container;
			// A non-empty transferType requires a non-null container, since its recordItemValue is
			// read here.
			recordItemValue = container.recordItemValue;
		}
	}

	/**
	 * The fixed text applies when processType is null or blank and also for any value other than
	 * MTR or EFT.
	 */
	@Override
	public final String getCustomTitle() {
		String title = "Transfer";
		if (null == processType || processType.trim().equals("")) {
			return title;
		}
		if ("MTR".equals(processType)) {
			title = getResources().getString(2131103955);
		} else if ("EFT".equals(processType)) {
			title = getResources().getString(2131103951);
		}
		return title;
	}

	/**
	 * Returns an empty-state model, or null to show the form. The no-account state is checked
	 * before the list sizes, so it wins even when records exist; null lists count as size 0.
	 */
	@Override
	public final EmptyStateModel getContentConfig() {
		int mtListSize = 0;
		int eftListSize = 0;
		if (null != entryOutput.moneyTransferList) {
			mtListSize = entryOutput.moneyTransferList.size();
		}
		if (null != entryOutput.eftList) {
			eftListSize = entryOutput.eftList.size();
		}
		// This model also offers an add-account button; its last argument is true only for
		// non-corporate users.
		if (entryOutput.hasNoAvailableAccount) {
			EmptyStateModel model = new EmptyStateModel(entryOutput.hasNoAvailableAccount, 2131102816,
					2130838232, !SessionManager.getInstance().currentUserInfo.corporate);
			model.showAddAccount = true;
			return model;
		}
		// With both lists empty, non-corporate users get a header button tagged
		// ADD_QUICK_MONEY_TRANSFER_NEW_RECORD, which onHeaderButtonClicked maps to the new record
		// entry page, and corporate users get a different empty state without that button.
		if (mtListSize == 0 && eftListSize == 0) {
			if (!SessionManager.getInstance().currentUserInfo.corporate) {
				clearToolbarMenu();
				BaseActivity.HeaderButton fundTransferHeaderButton = new BaseActivity.HeaderButton();
				fundTransferHeaderButton.tag = "ADD_QUICK_MONEY_TRANSFER_NEW_RECORD";
				fundTransferHeaderButton.iconResId = 2130837978;
				headerButtons.put("ADD_QUICK_MONEY_TRANSFER_NEW_RECORD", fundTransferHeaderButton);
				return new EmptyStateModel(true, 2131104627, 2130838232, false);
			}
			return new EmptyStateModel(true, 2131104626, 2130838232, false);
		}
		return null;
	}

	/**
	 * Same choice as getCustomTitle, but every title here comes from resources.
	 */
	@Override
	public final String getDefaultTitle() {
		String title = getResources().getString(2131100161);
		if (null == processType || processType.trim().equals("")) {
			return title;
		}
		if ("MTR".equals(processType)) {
			title = getResources().getString(2131099954);
		} else if ("EFT".equals(processType)) {
			title = getResources().getString(2131099953);
		}
		return title;
	}

	/**
	 * Inflates the layout and wires every control; it reads entryOutput throughout, so
	 * applySavedData must have run first. A preloaded record is applied last, after every view
	 * that populateRecord touches has been found.
	 */
	@Override
	public final View createContentView() {
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.transactions_quick_money_transfer, null);

		// Searching is done on the device only when neither list has more pages on the server; for
		// example hasMoreMT false with hasMoreEFT true keeps it false.
		clientSideSearch = false;
		if (!entryOutput.hasMoreMT && !entryOutput.hasMoreEFT) {
			clientSideSearch = true;
		}
		recordSelector = (SelectorView) rootView.findViewById(R.id.recordSelector);
		recordSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {
				QuickMoneyTransferPageInitializationParameters param = new QuickMoneyTransferPageInitializationParameters();
				param.processType = processType;
				param.clientSideSearch = clientSideSearch;
				param.searchValue = searchValue;
				if (SessionManager.getInstance().currentUserInfo.corporate) {
					BaseRecyclerViewAdapter.ListContainerModel listContainerModel = null;
					// On the first opening the container is built from the list that matches
					// processType; later openings reuse the container that onActivityResult
					// stored, so paging continues. A processType other than MTR or EFT leaves the
					// model null.
					if (null == recordSelector.getDataSource()) {
						if (null != processType && !processType.trim().equals("")) {
							if ("MTR".equals(processType)) {

								ArrayList<RecordedMoneyTransferMobileOutput> list = entryOutput.moneyTransferList;

								listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(entryOutput.hasMoreMT, entryOutput.currentOffsetMT, list, null);
							} else if ("EFT".equals(processType)) {

								ArrayList<RecordedMoneyTransferMobileOutput> list = entryOutput.eftList;

								listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(entryOutput.hasMoreEFT, entryOutput.currentOffsetEFT, list, null);
							}
						}
					} else {
						listContainerModel = (BaseRecyclerViewAdapter.ListContainerModel) recordSelector.getDataSource();
					}
					BaseRecyclerViewAdapter.RecyclerViewListCustomArgs model = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new RecordedMoneyTransferAdapter(), listContainerModel);
					
					new AccountDetailNavigator(new WeakReference<>(TransactionQuickMoneyTransfer.this)).navigateToPage("cs//common/moneytransfers/quickmoneytransferselection", model, param, NavigationTarget.findRequestCode("cs//common/moneytransfers/quickmoneytransferselection"));
				} else {
					param.openWithActivityResult = true;
					
					new AccountDetailNavigator(new WeakReference<>(TransactionQuickMoneyTransfer.this)).navigateToPage("cs//mntr/qmt/recordlist/component", entryOutput, param, NavigationTarget.findRequestCode("cs//mntr/qmt/recordlist/component"));
				}
			}

		});
		datePicker = (DatePickerView) rootView.findViewById(R.id.datePickerViewQuickMoneyTransfer);

		// An empty language preference falls back to "tr"; the calendar comes from the session
		// only when the session and its user info exist, otherwise null is passed.
		String language = PreferenceStore2.getString3(this, "languagePref");
		datePicker.initDialog(this, (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) ? SessionManager.getInstance().getCalendar() : null,
				new Locale(TextUtils.isEmpty(language) ? "tr" : language));

		datePicker.setText(entryOutput.processDate);

		amountView = (MoneyTransferAmountView) rootView.findViewById(R.id.transactionAmountView);
		// The validator added here runs alongside whatever validators the view already holds.
		Validator amountValidator = new Validator(getResources().getString(2131102808));
		if (amountView.validators == null) {
			amountView.validators = new ArrayList<>();
		}
		amountView.validators.add(amountValidator);
		amountView.setCurrency("TL");
		// -1 marks that no record is chosen yet; the record setup later switches it to 1 or 2.
		amountView.setTransactionType(-1);
		amountView.setDatePickerView(datePicker);
		amountView.setToday(entryOutput.processDate);

		amountView.setImeOptions(AmountView.Field.FIRST_TEXT, EditorInfo.IME_ACTION_DONE);
		amountView.setImeOptions(AmountView.Field.SECOND_TEXT, EditorInfo.IME_ACTION_DONE);

		senderAccountSelector = (AccountSelectorView) rootView.findViewById(R.id.senderAccountSelector);
		senderAccountSelector.setAccountCardContainer(entryOutput.accountCardContainer, RowTypeConstants.quickMoneyTransfer);

		descriptionInput = (DescriptionMessageInputView) rootView.findViewById(R.id.descriptionInputView);
		// Descriptions longer than 35 characters cannot be entered.
		descriptionInput.setMaxLength(35);

		rentPicker = (CheckBoxPickerView) rootView.findViewById(R.id.rentPaymentPickerView);
		rentTypes = entryOutput.rentTypeList;
		ComboPickerDialog picker = new ComboPickerDialog(this, rentTypes);
		final ComboPickerDialog dialog = picker;
		// Picking a rent type in the dialog sets the picker's label and data object and marks
		// rentSelected; other data objects are ignored.
		picker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

			@Override
			public void onItemSelected(final int position, final Object dataObject) {
				if (dataObject instanceof RentTypeMobileOutput) {
					final RentTypeMobileOutput rent = (RentTypeMobileOutput) dataObject;
					rentPicker.setLabelText(rent.explanation);
					rentPicker.setDataObject(rent);
					rentSelected = true;
					rootView.clearFocus();
				}
			}

		});
		dialog.markSelected = false; 
		rentPicker.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// The dialog is not shown while the activity is stopped.
				if (activityStatus == ActivityStatus.STOPPED) {
					return;
				}
				dialog.show();
			}

		});
		// Checking the box opens the dialog so a type gets chosen; unchecking only clears
		// rentSelected, which is enough for onSubmit to leave rent out.
		rentCheckListener = new CheckBoxPickerView.OnCheckChangedListener() {

			@Override
			public void onChecked(final boolean isChecked) {
				if (isChecked) {
					if (activityStatus == ActivityStatus.STOPPED) {
						return;
					}
					dialog.show();
				} else {
					rentSelected = false;
				}
			}

		};
		rentPicker.setOnCheckChangedListener(rentCheckListener);

		confirmCheckBox = (CheckBoxErrorView) rootView.findViewById(R.id.confirmCheckBox);
		confirmCheckBox.setInfoText(getResources().getString(2131101425));

		updateExplanationCheckBox = (CheckBoxErrorView) rootView.findViewById(R.id.updateExplanationCheckBox);
		updateExplanationCheckBox.setVisibility(View.VISIBLE);
		updateExplanationCheckBox.setOnCheckedChangeListener(this);

		// After the picker's own validation, recomputes limits and returns a date verdict for the
		// chosen record. Type E on the process date fails when eftOvertime is set; type E on a
		// later date fails whenever the iban is secondCode with a real account, and otherwise uses
		// the picker's error; every other type, and no record, passes.
		datePicker.setAfterValidateCalledListener(new ViewWithErrorView.AfterValidateListener() {

			@Override
			public boolean onAfterValidate() {
				BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				if (recordSelector.validate() && null != recordSelector.getDataObject()) {
					RecordedMoneyTransferMobileOutput out = (RecordedMoneyTransferMobileOutput) recordSelector.getDataObject();
					updateLimits();
					// A zero amount is not re-validated here, so no amount error appears before an
					// amount is entered.
					if (BigDecimal.ZERO.compareTo(amountView.getAmount()) != 0) {
						amountView.validate();
					}
					// Example: a type E record, the date equal to processDate and eftOvertime true
					// show the overtime error and return false.
					if (out.transferType.equals("E")) {
						if (datePicker.getValue().equals(entryOutput.processDate)) {
							if (entryOutput.eftOvertime) {
								dateValid = false;
								String error = getResources().getString(2131101432);
								datePicker.showError(error);
								return dateValid;
							} else {
								dateValid = true;
								datePicker.hideError();
								return dateValid;
							}
						} else {
							if (out.transferType.equals("E") && out.iban.trim().equals(ActionCodeTable.firstCode) && out.account != null
									&& !out.account.equals(noAccountValue)) {
								String error = datePicker.getValidationError();
								if (error != null) {
									datePicker.showError(error);
									dateValid = false;
								} else {
									datePicker.hideError();
									dateValid = true;
								}
								return dateValid;
							} else if (out.transferType.equals("E") && out.iban.trim().equals(ActionCodeTable.secondCode) && out.account != null
									&& !out.account.equals(noAccountValue)) {
								String error = getResources().getString(2131101428);
								datePicker.showError(error);
								dateValid = false;
								return dateValid;
							} else {
								String error = datePicker.getValidationError();
								if (error != null) {
									datePicker.showError(error);
									dateValid = false;
								} else {
									datePicker.hideError();
									dateValid = true;
								}
								return dateValid;
							}

						}
					} else if (out.transferType.equals(ActionCodeTable.thirteenthCode) || out.transferType.equals(ActionCodeTable.fifteenthCode)) {
						dateValid = true;
						datePicker.hideError();
						return dateValid;
					} else if (out.transferType.equals(ActionCodeTable.fourteenthCode)) {
						dateValid = true;
						datePicker.hideError();
						return dateValid;
					} else {
						dateValid = true;
						datePicker.hideError();
						return dateValid;
					}
				} else {
					dateValid = true;
					datePicker.hideError();
					return dateValid;
				}
			}

		});

		datePickerSelector = (SelectorView) rootView.findViewById(R.id.date_picker);
		cvcInput = (CvcInputView) rootView.findViewById(R.id.cvc_input_view);

		processingFeeOpener = (PageOpenerView) rootView.findViewById(R.id.processing_fee);
		expireDateView = (PrefilledSimpleView) rootView.findViewById(R.id.moneyTransferCCDateExp);
		// The help icon inside the expiry selector opens an explanation dialog.
		ImageView childChild = (ImageView) datePickerSelector.findViewById(R.id.helpIconImageView);
		childChild.setVisibility(View.VISIBLE);
		childChild.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GTDialog gt = GTDialog.newInstance(getResources().getString(2131101809), getResources().getString(2131102495),
						GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
				// A failure while showing the dialog is ignored, so the tap simply has no effect.
				try {
					gt.show(getSupportFragmentManager(), "EXPIRE_DATE_HELP_DIALOG");
				} catch (Throwable e) {
				}
			}
		});

		datePickerSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// Focus is cleared before the expiry month and year picker opens.
				BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				expireDatePicker.show(getSupportFragmentManager(), "cashAdvanceDatePickerPopup");
			}

		});

		processingFeeOpener.setOnPageOpenerClicked(new View.OnClickListener() {

			@Override
			public void onClick(final View view) {
				// Requires a chosen record. Type E maps to "EI" when the iban is "H" with no
				// account and to "EH" otherwise; thirteenthCode and fifteenthCode map to "HH";
				// fourteenthCode maps to "HI"; any other type leaves transferType unset.
				MoneyTransferProcessingFeeMobileInput input = new MoneyTransferProcessingFeeMobileInput();
				RecordedMoneyTransferMobileOutput rs = (RecordedMoneyTransferMobileOutput) recordSelector.getDataObject();
				if (rs.transferType.equals("E")) {
					if (rs.iban.equals("H") && (rs.account == null || rs.account.equals(noAccountValue))) {
						input.transferType = "EI";
					} else {
						input.transferType = "EH";
					}
				} else if (rs.transferType.equals(ActionCodeTable.thirteenthCode) || rs.transferType.equals(ActionCodeTable.fifteenthCode)) {
					input.transferType = "HH";
				} else if (rs.transferType.equals(ActionCodeTable.fourteenthCode)) {
					input.transferType = "HI";
				}
				// Rent is sent only when the box is checked and rentPicker holds a
				// RentTypeMobileOutput.
				if (rentPicker.checkBox.isChecked() && rentPicker.getDataObject() != null) {
					RentTypeMobileOutput rentType = (RentTypeMobileOutput) rentPicker.getDataObject();
					input.rentType = rentType.itemValue;
				}
				
				new AccountDetailNavigator(new WeakReference<>(TransactionQuickMoneyTransfer.this)).launch(input, new MoneyTransferProcessingFeeTask(), new ServiceLauncher.SuccessCallback() {
					
					@Override
					public void onSuccess(BaseOutputBean output) {
						// The reply's processingFees are shown as a single unpaged list on the
						// processing fee page.
						processingFeeOutput = (MoneyTransferProcessingFeeMobileOutput) output;
						BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, null, processingFeeOutput.processingFees, null);
						BaseRecyclerViewAdapter.RecyclerViewListCustomArgs model = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new MoneyTransferFeeAdapter(), listContainerModel);
						
						new AccountDetailNavigator(new WeakReference<>(TransactionQuickMoneyTransfer.this)).navigateToPage("cs//moneytransfer/moneytransfers/processingfee", model, null, NavigationTarget.findRequestCode("cs//moneytransfer/moneytransfers/processingfee"));
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		});

		// Runs only when the page parameters named a record, so a plain entry starts with no
		// record chosen.
		if (recordItemValue != null && !recordItemValue.equalsIgnoreCase("")) {
			populateRecord(recordedMoneyTransfer);
		}

		return rootView;
	}

	/**
	 * Registered only on updateExplanationCheckBox; an uncheck is passed on as setChecked(false)
	 * on the same view, and a check is left as it is.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!isChecked) {
			updateExplanationCheckBox.setChecked(false);
		}
	}

	@Override
	protected final void onHeaderButtonClicked(final String tag) {
		super.onHeaderButtonClicked(tag);
		// "ADD" opens the current account opening entry, and the tag set in getContentConfig opens
		// the new record entry.
		if ("ADD".equals(tag)) {
			new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//appl/currentAccountopen/entry", null, true);
		} else if ("ADD_QUICK_MONEY_TRANSFER_NEW_RECORD".equals(tag)) {
			new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//mntr/qmt/newrecord/entry", null, true);
		}
	}

	/**
	 * A type E record whose trimmed iban is firstCode or secondCode gets the EFT limit; every
	 * other case, including no record, gets the money transfer limit and has the date picker's
	 * maximum date cleared.
	 */
	private void updateLimits() {
		amountView.setEFTOverTime(entryOutput.eftOvertime);
		amountView.setDatePickerView(datePicker);
		amountView.setToday(entryOutput.processDate);
		if (null != recordSelector.getDataObject() && ((RecordedMoneyTransferMobileOutput) recordSelector.getDataObject()).transferType.equals("E")
				&& ((RecordedMoneyTransferMobileOutput) recordSelector.getDataObject()).iban.trim().equals(ActionCodeTable.firstCode)) {
			BigDecimal usableLimit = entryOutput.eftLimitOutput.usableLimit;
			amountView.setUsableLimit(usableLimit);
			amountView.setLimitMobileOutput(entryOutput.eftLimitOutput);
		} else if (null != recordSelector.getDataObject() && ((RecordedMoneyTransferMobileOutput) recordSelector.getDataObject()).transferType.equals("E")
				&& ((RecordedMoneyTransferMobileOutput) recordSelector.getDataObject()).iban.trim().equals(ActionCodeTable.secondCode)) {
			BigDecimal usableLimit = entryOutput.eftLimitOutput.usableLimit;
			amountView.setUsableLimit(usableLimit);
			amountView.setLimitMobileOutput(entryOutput.eftLimitOutput);
		} else {
			BigDecimal usableLimit = entryOutput.moneyTransferLimitOutput.usableLimit;
			amountView.setUsableLimit(usableLimit);
			amountView.setLimitMobileOutput(entryOutput.moneyTransferLimitOutput);
			datePicker.setMaxDate(null);
		}
	}

	/**
	 * Requires a chosen record. For a card sender it also needs the card security reply and an
	 * expiry choice, because the month and year values are read from those lists at the indexes
	 * the picker reported.
	 */
	@Override
	protected final void onSubmit() {

		super.onSubmit();

		final QuickMoneyTransferConfirmMobileInput input = new QuickMoneyTransferConfirmMobileInput();

		input.recordStr = ((RecordedMoneyTransferMobileOutput) recordSelector.getDataObject()).itemValue;

		// Only one of accountStr, debitCreditCard or debitPrepaidCard is filled, according to the
		// sender's type; with no sender none of them is set.
		Object accountObject = senderAccountSelector.getDataObject();
		if (accountObject != null) {
			if (accountObject instanceof TransAccountMobileOutput) {
				TransAccountMobileOutput account = (TransAccountMobileOutput) accountObject;
				input.accountStr = account.itemValue;
			} else if (accountObject instanceof TransCardMobileOutput) {
				TransCardMobileOutput card = (TransCardMobileOutput) accountObject;
				input.debitCreditCard = card.itemValue;
				// The code input's value is split on "-" and its first three parts go to the three
				// code fields in order.
				String[] values = cvcInput.getValue().split("-");
				input.guvenlikKodu1 = values[0];
				input.guvenlikKodu2 = values[1];
				input.guvenlikKodu3 = values[2];
				input.krediKartSktAy = cardSecurityOutput.expireDateSelectionMonthList.get(selectedMonthIndex).displayValue;
				input.krediKartSktYil = cardSecurityOutput.expireDateSelectionYearList.get(selectedYearIndex).displayValue;
			} else if (accountObject instanceof TransPrepaidCardMobileOutput) {
				TransPrepaidCardMobileOutput card = (TransPrepaidCardMobileOutput) accountObject;
				input.debitPrepaidCard = card.itemValue;
			}
		}

		input.amount = amountView.getAmount();
		// A null description leaves explanation unset instead of sending an empty text.
		if (descriptionInput.getValue() != null) {
			input.explanation = descriptionInput.getValue();
		}
		if (updateExplanationCheckBox.checkBox.isChecked()) {
			input.updateExplanationField = "E";
		} else {
			input.updateExplanationField = "H";
		}
		RentTypeMobileOutput rentType = (RentTypeMobileOutput) rentPicker.getDataObject();
		// Rent is sent only when both rentSelected and the picker's data object are set, so a box
		// unchecked after picking sends no rent.
		if (rentSelected && rentType != null) {
			input.rentFlag = true;
			input.rentTypeStr = rentType.itemValue;
		}
		input.transactionDate = datePicker.getValue();
		input.ypAvailable = true;

		// Errors from this call are handled with the transaction confirm behaviour instead of the
		// default one.
		new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new QuickMoneyTransferConfirmMobileMapping(), new ServiceLauncher.SuccessCallback() {
			
			@Override
			public void onSuccess(BaseOutputBean output) {
				QuickMoneyTransferConfirmMobileOutput out = (QuickMoneyTransferConfirmMobileOutput) output;
				// Without a commission account requirement the reply goes straight to the confirm
				// screen; otherwise the commission page needs the sender's item value and
				// currency, with account senders giving their own currency and both card kinds
				// giving "TL".
				if (!out.needToSelectCommissionAccount) {
					new AccountDetailNavigator(new WeakReference<>(TransactionQuickMoneyTransfer.this)).openTransactionConfirm(RowTypeConstants.quickMoneyTransfer, out);
				} else {
					String cardNum = "";
					String appCode = "";
					if (senderAccountSelector.getDataObject() != null) {
						if (senderAccountSelector.getDataObject() instanceof TransAccountMobileOutput) {
							cardNum = ((TransAccountMobileOutput) senderAccountSelector.getDataObject()).itemValue;
                            appCode = ((TransAccountMobileOutput) senderAccountSelector.getDataObject()).currency;
						} else if (senderAccountSelector.getDataObject() instanceof TransCardMobileOutput) {
							cardNum = ((TransCardMobileOutput) senderAccountSelector.getDataObject()).itemValue;
                            appCode = "TL";
						} else if (senderAccountSelector.getDataObject() instanceof TransPrepaidCardMobileOutput) {
							cardNum = ((TransPrepaidCardMobileOutput) senderAccountSelector.getDataObject()).itemValue;
                            appCode = "TL";
						}
					}
					// The commission page receives the row type, the amount, the sender's value
					// and currency, and the reply's commission amount, currency and selectable
					// accounts.
					CommissionAccountSelectionInfo param = new CommissionAccountSelectionInfo(RowTypeConstants.quickMoneyTransfer, singleAccountCreditUsed, amountView.getAmount(), cardNum, appCode);
					param.commissionAmount = out.commissionAmount;
					param.commissionCurrency = out.commissionCurrency;
					param.commissionAccounts = out.commissionAccounts;
					
					new AccountDetailNavigator(new WeakReference<>(TransactionQuickMoneyTransfer.this)).navigateToPage("cs//common/commission", param, null, NavigationTarget.findRequestCode("cs//common/commission"));
				}
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}

	/**
	 * Reacts only to request code 128 with RESULT_OK and an intent carrying extras; the chosen
	 * record is read from SessionStore, not from the intent. It applies the same type-based setup
	 * as populateRecord and then calls populateRecord, which repeats it and also rewrites the
	 * display text, the selector label and the date input state.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK && requestCode == 128) {
			RecordedMoneyTransferMobileOutput recordedMoneyTransferMobileOutput = (RecordedMoneyTransferMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
			SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
			Object container = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
			if (null != data) {
				if (data.getExtras() != null) {
					if (recordedMoneyTransferMobileOutput != null) {
						recordSelector.setDataObject(recordedMoneyTransferMobileOutput);
						recordSelector.setValueText(recordedMoneyTransferMobileOutput.displayValue);
						// The container is stored so that a later corporate opening of the
						// selection page continues from this list.
						recordSelector.setDataSource(container);

						if (recordedMoneyTransferMobileOutput.description != null) {
							descriptionInput.setText(recordedMoneyTransferMobileOutput.description);
						} else {
							descriptionInput.setText("");
						}
						if (recordedMoneyTransferMobileOutput.transferType.equals("E")) {
							// Type E records check the date against working days, and a secondCode
							// iban lifts the maximum date.
							datePicker.setCheckWorkingDay(true);
							if (recordedMoneyTransferMobileOutput.iban.trim().equals(ActionCodeTable.secondCode)) {
								datePicker.setMaxDate(null);
							}
							// An "H" iban without a real account hides and clears both the confirm
							// box and the rent picker.
							if (recordedMoneyTransferMobileOutput.iban.equals("H") && (recordedMoneyTransferMobileOutput.account == null || recordedMoneyTransferMobileOutput.account.equals(noAccountValue))) {
								confirmCheckBox.checkBox.setChecked(false);
								confirmCheckBox.setVisibility(View.GONE);
								rentSelected = false;
								rentPicker.setChecked(false);
								rentPicker.setVisibility(View.GONE);
							} else {
								// With a real account or a different iban the confirm box is shown
								// only for an "H" iban, and rent follows the record only when a
								// real account exists.
								if (recordedMoneyTransferMobileOutput.iban.equals("H")) {
									confirmCheckBox.setVisibility(View.VISIBLE);
								} else {
									confirmCheckBox.checkBox.setChecked(false);
									confirmCheckBox.setVisibility(View.GONE);
								}
								if (recordedMoneyTransferMobileOutput.account != null && !recordedMoneyTransferMobileOutput.account.equals(noAccountValue)) {
									applyRentType(recordedMoneyTransferMobileOutput);
								} else {
									rentSelected = false;
									rentPicker.setChecked(false);
									rentPicker.setVisibility(View.GONE);
								}
							}
							amountView.setTransactionType(2);
							updateLimits();
							String error = datePicker.getValidationError();
							if (error != null) {
								datePicker.showError(error);
							}
						} else {
							// Every non-E record makes the date valid, drops the working-day check
							// and the maximum date, hides the confirm box, switches off EFT
							// overtime and uses the money transfer limit. thirteenthCode and
							// fifteenthCode show rent from the record, fourteenthCode hides it,
							// and any other type leaves the rent picker as it was.
							dateValid = true;
							datePicker.hideError();
							datePicker.setCheckWorkingDay(false);
							datePicker.setMaxDate(null);
							confirmCheckBox.checkBox.setChecked(false);
							confirmCheckBox.setVisibility(View.GONE);
							amountView.setEFTOverTime(false);
							amountView.setTransactionType(1);
							amountView.setLimitMobileOutput(entryOutput.moneyTransferLimitOutput);
							amountView.setUsableLimit(entryOutput.moneyTransferLimitOutput.usableLimit);
							if (recordedMoneyTransferMobileOutput.transferType.equals(ActionCodeTable.thirteenthCode) || recordedMoneyTransferMobileOutput.transferType.equals(ActionCodeTable.fifteenthCode)) {
								applyRentType(recordedMoneyTransferMobileOutput);
							} else if (recordedMoneyTransferMobileOutput.transferType.equals(ActionCodeTable.fourteenthCode)) {
								rentSelected = false;
								rentPicker.setChecked(false);
								rentPicker.setVisibility(View.GONE);
							}
						}
						// Re-validates a non-zero amount against the limits that were just set.
						if (BigDecimal.ZERO.compareTo(amountView.getAmount()) != 0) {
							amountView.validate();
						}
					}
					// Called even when SessionStore held no record; populateRecord then only
					// clears focus.
					populateRecord(recordedMoneyTransferMobileOutput);
					
					rootView.clearFocus();
				}
			}
		}
	}

	/**
	 * Always makes the picker visible. The noRentCode value unchecks it; any other code checks it
	 * and marks rentSelected, and for example code "02" shows rentTypes.get(1), while a code
	 * outside 01 to 03 keeps the earlier label and data object.
	 */
	private void applyRentType(RecordedMoneyTransferMobileOutput recordedMoneyTransferMobileOutput) {
		rentPicker.setVisibility(View.VISIBLE);
		if (!recordedMoneyTransferMobileOutput.rentType.equals(noRentCode)) {
			rentSelected = true;
			// checking without triggering the picker dialog
			rentPicker.setOnCheckChangedListener(null);
			rentPicker.setChecked(true);
			rentPicker.setOnCheckChangedListener(rentCheckListener);
			if (recordedMoneyTransferMobileOutput.rentType.equals(rentCodeFirst)) {
				rentPicker.setLabelText(rentTypes.get(0).explanation);
				rentPicker.setDataObject(rentTypes.get(0));
			}
			if (recordedMoneyTransferMobileOutput.rentType.equals(rentCodeSecond)) {
				rentPicker.setLabelText(rentTypes.get(1).explanation);
				rentPicker.setDataObject(rentTypes.get(1));
			}
			if (recordedMoneyTransferMobileOutput.rentType.equals(rentCodeThird)) {
				rentPicker.setLabelText(rentTypes.get(2).explanation);
				rentPicker.setDataObject(rentTypes.get(2));
			}
		} else {
			rentSelected = false;
			rentPicker.setChecked(false);
		}
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeCorporateQuickMTTransactions; 
	}

	/**
	 * Rewrites the record's displayValue on the passed object itself before showing it: a
	 * fifteenthCode record with nickName "Home" and account "123" shows "Home - 123", while every
	 * other type shows nickName and receiver. A null record skips everything except clearing
	 * focus.
	 */
	private void populateRecord(RecordedMoneyTransferMobileOutput recordedMoneyTransferMobileOutput) {
		if (null != recordedMoneyTransferMobileOutput) {
			if (recordedMoneyTransferMobileOutput.transferType.equals(ActionCodeTable.fifteenthCode)) {
				recordedMoneyTransferMobileOutput.displayValue = recordedMoneyTransferMobileOutput.nickName + " - " + recordedMoneyTransferMobileOutput.account; 
			} else {
				recordedMoneyTransferMobileOutput.displayValue = recordedMoneyTransferMobileOutput.nickName + " - " + recordedMoneyTransferMobileOutput.receiver; 
			}
			recordSelector.setDataObject(recordedMoneyTransferMobileOutput);
			recordSelector.setValueText(recordedMoneyTransferMobileOutput.displayValue);

			if (recordedMoneyTransferMobileOutput.description != null) {
				descriptionInput.setText(recordedMoneyTransferMobileOutput.description);
			} else {
				descriptionInput.setText("");
			}
			// The date, confirm, rent and limit setup below matches the one in onActivityResult
			// for the same transfer types.
			if (recordedMoneyTransferMobileOutput.transferType.equals("E")) {
				datePicker.setCheckWorkingDay(true);
				if (recordedMoneyTransferMobileOutput.iban.trim().equals(ActionCodeTable.secondCode)) {
					datePicker.setMaxDate(null);
				}
				if (recordedMoneyTransferMobileOutput.iban.equals("H") && (recordedMoneyTransferMobileOutput.account == null || recordedMoneyTransferMobileOutput.account.equals(noAccountValue))) {
					confirmCheckBox.checkBox.setChecked(false);
					confirmCheckBox.setVisibility(View.GONE);
					rentSelected = false;
					rentPicker.setChecked(false);
					rentPicker.setVisibility(View.GONE);
				} else {
					if (recordedMoneyTransferMobileOutput.iban.equals("H")) {
						confirmCheckBox.setVisibility(View.VISIBLE);
					} else {
						confirmCheckBox.checkBox.setChecked(false);
						confirmCheckBox.setVisibility(View.GONE);
					}
					if (recordedMoneyTransferMobileOutput.account != null && !recordedMoneyTransferMobileOutput.account.equals(noAccountValue)) {
						applyRentType(recordedMoneyTransferMobileOutput);
					} else {
						rentSelected = false;
						rentPicker.setChecked(false);
						rentPicker.setVisibility(View.GONE);
					}
				}
				amountView.setTransactionType(2);
				updateLimits();
				String error = datePicker.getValidationError();
				if (error != null) {
					datePicker.showError(error);
				}
			} else {
				dateValid = true;
				datePicker.hideError();
				datePicker.setCheckWorkingDay(false);
				datePicker.setMaxDate(null);
				confirmCheckBox.checkBox.setChecked(false);
				confirmCheckBox.setVisibility(View.GONE);
				amountView.setEFTOverTime(false);
				amountView.setTransactionType(1);
				amountView.setLimitMobileOutput(entryOutput.moneyTransferLimitOutput);
				amountView.setUsableLimit(entryOutput.moneyTransferLimitOutput.usableLimit);
				if (recordedMoneyTransferMobileOutput.transferType.equals(ActionCodeTable.thirteenthCode) || recordedMoneyTransferMobileOutput.transferType.equals(ActionCodeTable.fifteenthCode)) {
					applyRentType(recordedMoneyTransferMobileOutput);
				} else if (recordedMoneyTransferMobileOutput.transferType.equals(ActionCodeTable.fourteenthCode)) {
					rentSelected = false;
					rentPicker.setChecked(false);
					rentPicker.setVisibility(View.GONE);
				}
			}
			if (BigDecimal.ZERO.compareTo(amountView.getAmount()) != 0) {
				amountView.validate();
			}
			// Runs after the record is set, because a fifteenthCode record locks the date input
			// just as a card sender does.
			updateExpireDateVisibility();
			// fifteenthCode records get their own selector label, and every other type gets the
			// common one.
			if (recordedMoneyTransferMobileOutput.transferType.equals(ActionCodeTable.fifteenthCode)) {
				recordSelector.setLabelText(this.getResources().getString(2131104633));
			} else {
				recordSelector.setLabelText(this.getResources().getString(2131104632));
			}
		}
		rootView.clearFocus();
	}

	/**
	 * Handles a sender chosen in the account selector. An account sets its own currency and
	 * available balance, a card sets "TL", its available limit and starts the card security call,
	 * and a prepaid card sets "TL" and its usable limit. Limits are recomputed only for type E
	 * records and never for prepaid cards.
	 */
	@Override
	public final void onEvent(AccountSelectorView sourceView, Object eventInfo, int eventCode, Object extraData, List<Integer> position) {
		if (eventInfo instanceof TransAccountMobileOutput) {
			amountView.setCurrency(((TransAccountMobileOutput) eventInfo).currency);
			if (null != recordSelector.getDataObject() && ((RecordedMoneyTransferMobileOutput) recordSelector.getDataObject()).transferType.equals("E")) {
				updateLimits();
			}
			amountView.setAvBalance(((TransAccountMobileOutput) eventInfo).availableBalance);
			refreshVisibility();
		} else if (eventInfo instanceof TransCardMobileOutput) {
			amountView.setCurrency("TL");
			amountView.setToday(entryOutput.processDate);
			if (null != recordSelector.getDataObject() && ((RecordedMoneyTransferMobileOutput) recordSelector.getDataObject()).transferType.equals("E")) {
				updateLimits();
			}
			amountView.setAvBalance(((TransCardMobileOutput) eventInfo).cardAvailableLimit);
			final MoneyTransferCardSecurityMobileInput input = new MoneyTransferCardSecurityMobileInput();
			// The card value is read from the selector's data object, not from eventInfo.
			input.card = ((TransCardMobileOutput) senderAccountSelector.getDataObject()).itemValue;

			new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new MoneyTransferCardSecurityTask(), new ServiceLauncher.SuccessCallback() {

				@Override
				public void onSuccess(BaseOutputBean output) {
					cardSecurityOutput = (MoneyTransferCardSecurityMobileOutput) output;
					// Called again once the reply exists, so the expiry selector, code input and
					// fee opener appear for the card.
					refreshVisibility();
					int pos1 = cardSecurityOutput.cvcSecurityCodeInfo.securityPos1;
					int pos2 = cardSecurityOutput.cvcSecurityCodeInfo.securityPos2;
					// the input that is not one of the two requested positions
					int focusedIndex = -1;
					// Positions 1 and 2 give 3, positions 2 and 3 give 1, positions 1 and 3 give
					// 2; any other pair, including a reversed one such as 3 and 1, leaves -1.
					if (pos1 == 1 && pos2 == 2) {
						focusedIndex = 3;
					} else if (pos1 == 2 && pos2 == 3) {
						focusedIndex = 1;
					} else if (pos1 == 1 && pos2 == 3) {
						focusedIndex = 2;
					}
					cvcInput.setActiveInput(focusedIndex);
					ImageView helpImage = (ImageView) cvcInput.findViewById(R.id.helpIconImageView);
					helpImage.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							String texText = "";
							// The hint is formatted with the two requested positions; code types
							// other than 4CSC and CVC2 leave the text empty.
							if (cardSecurityOutput.cvcSecurityCodeInfo.cvcCodeType.equals("4CSC")) {
								String hintText = getResources().getString(2131102493);
								texText = String.format(hintText, String.valueOf(cardSecurityOutput.cvcSecurityCodeInfo.securityPos1), String.valueOf(cardSecurityOutput.cvcSecurityCodeInfo.securityPos2));
							} else if (cardSecurityOutput.cvcSecurityCodeInfo.cvcCodeType.equals("CVC2")) {
								String hintText = getResources().getString(2131102494);
								texText = String.format(hintText, String.valueOf(cardSecurityOutput.cvcSecurityCodeInfo.securityPos1), String.valueOf(cardSecurityOutput.cvcSecurityCodeInfo.securityPos2));
							}
							GTDialog gt = GTDialog.newInstance(getResources().getString(2131101809), texText, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
							try {
								gt.show(getSupportFragmentManager(), "CASH_ADV_HELP_DIALOG");
							} catch (Throwable e) {
							}
						}
					});
					final Calendar cal = SessionManager.getInstance().getCalendar();
					// The casts require the reply lists to be ArrayList instances.
					expireMonths = (ArrayList<OutputMobileData>) cardSecurityOutput.expireDateSelectionMonthList;
					expireYears = (ArrayList<OutputMobileData>) cardSecurityOutput.expireDateSelectionYearList;
					// The picker starts at the current month of the session calendar.
					expireDatePicker = MonthYearPickerDialog.newInstance(cardSecurityOutput.expireDateSelectionMonthList, cardSecurityOutput.expireDateSelectionYearList, cal.get(Calendar.MONTH),
							getResources().getString(2131101808));
					expireDatePicker.calendar = (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) ? SessionManager.getInstance().getCalendar() : null;

					expireDatePicker.listener = new MonthYearPickerDialog.OnMonthYearSetListener() {

						@Override
						public void onMonthYearSet(final int selectedMonth, final int selectedYear) {
							// The selector shows the month's displayValue and the year's
							// displayName, and the chosen indexes are kept for onSubmit.
							datePickerSelector.setValueText(expireMonths.get(selectedMonth).displayValue + " / " + expireYears.get(selectedYear).displayName);
							selectedMonthIndex = selectedMonth;
							selectedYearIndex = selectedYear;
						}

					};
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

		} else if (eventInfo instanceof TransPrepaidCardMobileOutput) {
			amountView.setCurrency("TL");
			amountView.setToday(entryOutput.processDate);
			amountView.setAvBalance(((TransPrepaidCardMobileOutput) eventInfo).usableLimit);
			refreshVisibility();
		}
		// The currency view and divider are shown after every sender event, and the divider is
		// shown only when the layout contains it.
		amountView.currencyView.setVisibility(View.VISIBLE);
		ImageView currencyDivider = (ImageView) amountView.findViewById(R.id.currency_divider);
		if (null != currencyDivider) {
			currencyDivider.setVisibility(View.VISIBLE);
		}

		// A non-zero amount is re-validated against the new currency, balance and limits.
		if (BigDecimal.ZERO.compareTo(amountView.getAmount()) != 0) {
			amountView.validate();
		}
		
		rootView.clearFocus();
	}

	/**
	 * A card shows the expiry selector, code input and fee opener; an account or a prepaid card
	 * hides them; a missing sender leaves them as they were. The expiry text visibility is updated
	 * in every case.
	 */
	final void refreshVisibility() {
		if (senderAccountSelector.getDataObject() instanceof TransAccountMobileOutput) {
			if (datePickerSelector != null) {
				datePickerSelector.setVisibility(View.GONE);
			}
			if (cvcInput != null) {
				cvcInput.setVisibility(View.GONE);
			}
			if(processingFeeOpener != null) {
				processingFeeOpener.setVisibility(View.GONE);
			}
		} else if (senderAccountSelector.getDataObject() instanceof TransCardMobileOutput) {
			datePickerSelector.setVisibility(View.VISIBLE);
			cvcInput.setVisibility(View.VISIBLE);
			processingFeeOpener.setVisibility(View.VISIBLE);
		} else if (senderAccountSelector.getDataObject() instanceof TransPrepaidCardMobileOutput) {
			if (datePickerSelector != null) {
				datePickerSelector.setVisibility(View.GONE);
			}
			if (cvcInput != null) {
				cvcInput.setVisibility(View.GONE);
			}
			if(processingFeeOpener != null) {
				processingFeeOpener.setVisibility(View.GONE);
			}
		}
		updateExpireDateVisibility();
	}

	/**
	 * Skipped until datePicker exists. A card, a prepaid card or a fifteenthCode record locks the
	 * date to processDate and shows the expiry text, with one text for cards and another for the
	 * other two; otherwise the date input is enabled and the text hidden.
	 */
	private void updateExpireDateVisibility() {
		if (datePicker != null) {
			boolean cardIsSelected = senderAccountSelector.getDataObject() instanceof TransCardMobileOutput;
			boolean prepaidCardIsSelected = senderAccountSelector.getDataObject() instanceof TransPrepaidCardMobileOutput;
			RecordedMoneyTransferMobileOutput rs = (RecordedMoneyTransferMobileOutput) recordSelector.getDataObject();
			boolean recordIsSelected = rs != null && rs.transferType.equals(ActionCodeTable.fifteenthCode) ? true : false;
			if (cardIsSelected || prepaidCardIsSelected || recordIsSelected) {
				datePicker.setInputEnabled(false);
				datePicker.setText(entryOutput.processDate);
				if (cardIsSelected) {
					expireDateView.setValueText(2131102805);
				} else {
					expireDateView.setValueText(2131102826);
				}
				expireDateView.setVisibility(View.VISIBLE);
			} else {
				datePicker.setInputEnabled(true);
				if (expireDateView != null) {
					expireDateView.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Only a plain account sender yields the single-account info, built from the amount, chosen
	 * date and processDate; cards, prepaid cards and no sender give null.
	 */
	@Override
	public final SingleAccountInfo getSingleAccountInfo() {
		return (senderAccountSelector.getDataObject() instanceof TransAccountMobileOutput) ? 
				new SingleAccountInfo((TransAccountMobileOutput) senderAccountSelector.getDataObject(), amountView.getAmount(), datePicker.getValue(), false, entryOutput.processDate, true) : null;
	}
}
