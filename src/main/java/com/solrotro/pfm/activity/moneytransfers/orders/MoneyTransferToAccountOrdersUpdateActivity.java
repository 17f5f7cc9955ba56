/*
 * Lets the user edit an existing money-transfer order to an account and send the changes for
 * confirmation. applySavedData must run first, because getContentConfig, createContentView and the
 * callbacks all read the stored entryOutput and selectedOrder. createContentView builds the form
 * from entryOutput only when toAccount is set; otherwise it returns an empty layout. The mode
 * radio and showIbanMode switch between branch-plus-account entry and IBAN entry, and keep
 * sendingType in step. onEvent adapts the amount view to the chosen sender account, and
 * handleResult or onActivityResult fill in a picked branch. onSubmit gathers the fields for the
 * current sendingType, calls the confirm service and opens the confirmation screen on success.
 */
package com.solrotro.pfm.activity.moneytransfers.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.MoneyTransferOrdersUpdatePageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.CheckBoxPickerView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.IBANInputView;
import com.solrotro.android.widget.MoneyTransferAmountView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.RecipientsAccountMoneyTransferInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$1;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.activity.trans.TransactionBranchCodeSelectActivity;
import com.solrotro.pfm.input.moneytransfers.history.MoneyTransferOrdersUpdateConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.history.MoneyTransferOrdersUpdateConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.history.MoneyTransferOrdersUpdateEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.ActionCodeTable;
import app.core.ActivityResultHandler;
import app.core.PreferenceStore2;
import app.core.ComboPickerDialog;
import app.core.DateFormats;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.IbanGenerator;
import app.core.MoneyTransferOrdersUpdateConfirmMobileMapping;
import app.core.RowTypeConstants;
import app.core.AccountDetailNavigator;
import app.core.Validator;

public class MoneyTransferToAccountOrdersUpdateActivity extends BaseTransactionEntryActivity implements EventListener, ActivityResultHandler {
	/**
	 * Order details loaded for this screen; nearly every other method reads it, so it must be set
	 * by applySavedData before any view is built.
	 */
	private MoneyTransferOrdersUpdateEntryMobileOutput	entryOutput;
	private CheckBoxPickerView							rentPaymentPicker;
	private BranchPickerView							branchPicker;
	private DatePickerView								datePicker;
	/**
	 * Identifier of the order being updated, passed unchanged into the confirm request.
	 */
	private String										selectedOrder;
	/**
	 * Recipient entry mode read by onSubmit: "H" means branch plus account number, "I" means IBAN.
	 * It starts as "H" and only the radio listener, showIbanMode and the IBAN start-up branch
	 * change it.
	 */
	private String										sendingType	= "H";

	private IBANInputView								ibanInput;
	private RecipientsAccountMoneyTransferInputView		recipientsAccountInput;
	private DescriptionMessageInputView					descriptionInput;

	private MoneyTransferAmountView						amountView;
	/**
	 * Root returned by createContentView; views are looked up inside it, and it is cleared of
	 * focus after a branch or rent type is picked.
	 */
	private LinearLayout								contentLayout;

	@Override
	public final void applySavedData(final BaseOutputBean savedData, final BaseOutputBean savedUiData) {
		// The cast expects the saved page data to be of the orders-update page type; any other
		// type throws ClassCastException.
		final MoneyTransferOrdersUpdatePageOutput output = (MoneyTransferOrdersUpdatePageOutput) savedData;
		this.entryOutput = output.detailOutput;
		this.selectedOrder = output.selectedItemValue;
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		// The empty state is flagged whenever the order output reports no usable account; the
		// numeric arguments are resource ids passed as they stand.
		final EmptyStateModel esModel = new EmptyStateModel(this.entryOutput.hasNoAvailableAccount, 2131102816, 2130838232, true);
		esModel.showAddAccount = true;
		return esModel;
	}

	@Override
	public final View createContentView() {
		this.contentLayout = new LinearLayout(this);

		// The whole form, and every field that onSubmit and onEvent use, is created only inside
		// this branch.
		if (this.entryOutput.toAccount) {
			View.inflate(this, R.layout.transaction_money_transfer_to_account_orders_update, this.contentLayout);
			this.datePicker = (DatePickerView) this.contentLayout.findViewById(R.id.datePickerView);
			try {
				// The stored order date is parsed with the slash date format, so the picker dialog
				// opens on that day. An empty language preference falls back to the "tr" locale.
				final Date date = DateFormats.slashDateFormat.parse(this.entryOutput.date);
				final Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				final String language = PreferenceStore2.getString3(this, "languagePref");
				this.datePicker.initDialog(this, calendar, new Locale(TextUtils.isEmpty(language) ? "tr" : language));
			} catch (final ParseException e) {
			}
			// The text is set from the raw string whether or not the parse above succeeded.
			this.datePicker.setText(this.entryOutput.date);
			this.datePicker.setAfterValidateCalledListener(new ViewWithErrorView.AfterValidateListener() {

				@Override
				public boolean onAfterValidate() {
					BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
					if (BigDecimal.ZERO.compareTo(amountView.getAmount()) != 0) {
						amountView.validate();
					}
					return true;
				}
			});
			// remove the upper bound of the selectable date
			if (this.datePicker.dialog != null) {
				final DatePickerDialog dialog = this.datePicker.dialog;
				dialog.maxDate = null;
				if (dialog.dayPickerView != null) {
					dialog.dayPickerView.refresh();
				}
			}
			// Only a lower bound remains: the earliest allowed transaction date that comes with
			// the order.
			this.datePicker.setMinDate(this.entryOutput.minTransDate);

			this.amountView = (MoneyTransferAmountView) this.contentLayout.findViewById(R.id.transactionAmountView);
			// The currency stays hidden until onEvent receives a sender account and shows it.
			this.amountView.currencyView.setVisibility(View.INVISIBLE);
			final Validator amountCondition = new Validator(MoneyTransferToAccountOrdersUpdateActivity.this.getResources().getString(2131102808));
			// The list is created on demand so the amount rule below can always be appended.
			if (this.amountView.validators == null) {
				this.amountView.validators = new ArrayList<>();
			}
			this.amountView.validators.add(amountCondition);
			this.amountView.setTransactionType(0);
			// Both amount text fields move focus on to the description.
			this.amountView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, R.id.descriptionInputView);
			this.amountView.setNextFocusDownId(AmountView.Field.SECOND_TEXT, R.id.descriptionInputView);
			this.amountView.setAmount(this.entryOutput.amount);
			final AccountSelectorView senderAccountSelector = (AccountSelectorView) this.contentLayout.findViewById(R.id.senderAccountSelector);
			senderAccountSelector.setAccountCardContainer(this.entryOutput.accountCardContainer, RowTypeConstants.moneyTransferToAccount);
			this.ibanInput = (IBANInputView) this.contentLayout.findViewById(R.id.IBANInputView);
			this.ibanInput.setNextFocusDownId(R.id.transactionAmountView);
			this.ibanInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
			this.branchPicker = (BranchPickerView) this.contentLayout.findViewById(R.id.branchPickerView);
			this.branchPicker.setNextFocusDownId(R.id.recipientsAccountInputView);
			// Tapping the branch picker's button goes through BaseTransactionActivity$1, which
			// receives this activity twice and the picker.
			this.branchPicker.setPickerButtonClickedListener(new BaseTransactionActivity$1(this, this, this.branchPicker));
			this.recipientsAccountInput = (RecipientsAccountMoneyTransferInputView) this.contentLayout.findViewById(R.id.recipientsAccountInputView);
			this.recipientsAccountInput.setNextFocusDownId(R.id.transactionAmountView);
			this.recipientsAccountInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
			RadioButtonView rbView = (RadioButtonView) this.contentLayout.findViewById(R.id.radioButtonView);
			// Two mode choices are built: the first carries ActionCodeTable.secondCode, the second
			// firstCode. The second is preselected when the order was sent with an IBAN, the first
			// otherwise.
			ArrayList<ComboItem> rbdataList = new ArrayList<ComboItem>();
			ComboItem ci = new ComboItem();
			ci.setDisplayName(getResources().getString(2131102846));
			ci.setDisplayValue(ActionCodeTable.secondCode);
			ComboItem ci2 = new ComboItem();
			ci2.setDisplayName(getResources().getString(2131102847));
			ci2.setDisplayValue(ActionCodeTable.firstCode);
			if (this.entryOutput.sendWithIban) {
				ci2.setSelectedItem(true);
			} else {
				ci.setSelectedItem(true);
			}
			rbdataList.add(ci);
			rbdataList.add(ci2);
			rbView.setDataObject(rbdataList);

			rbView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup group, int checkedId) {
							View rbView = group.findViewById(checkedId);

							if (((String) rbView.getTag()).equalsIgnoreCase("radio0")) {
								// Before switching away from IBAN entry, a present and valid IBAN
								// is split into branch and account parts, which fill the two
								// visible fields. An invalid IBAN is dropped and its error hidden.
								if (ibanInput.getValue() != null && ibanInput.validate()) {
									String iban[] = IbanGenerator.splitReference(ibanInput.getValue());
									branchPicker.setText(iban[0]);
									recipientsAccountInput.setText(iban[1]);
								}
								ibanInput.hideError();
								ibanInput.setVisibility(View.GONE);
								branchPicker.setVisibility(View.VISIBLE);
								recipientsAccountInput.setVisibility(View.VISIBLE);
								sendingType = "H";
							} else if (((String) rbView.getTag()).equalsIgnoreCase("radio1")) {
								showIbanMode();
							}
						}
					});


			// IBAN orders start in IBAN mode, and the stored IBAN is written after showIbanMode,
			// so it replaces any value that method built from the blank branch and account fields.
			// Other orders prefill branch and account instead.
			if (this.entryOutput.sendWithIban) {
				this.ibanInput.setVisibility(View.VISIBLE);
				this.branchPicker.setVisibility(View.GONE);
				this.recipientsAccountInput.setVisibility(View.GONE);
				this.sendingType = "I";
				showIbanMode();
				this.ibanInput.setText(this.entryOutput.iban);
			} else {
				this.branchPicker.setText(this.entryOutput.branchNum);
				this.recipientsAccountInput.setText(this.entryOutput.accountNum);
			}
			this.descriptionInput = (DescriptionMessageInputView) this.contentLayout.findViewById(R.id.descriptionInputView);
			// Description input is capped at 35 characters; the stored explanation is copied only
			// when present.
			this.descriptionInput.setMaxLength(35);
			this.descriptionInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
			if (null != this.entryOutput.explanation) {
				this.descriptionInput.setText(this.entryOutput.explanation);
			}

			this.rentPaymentPicker = (CheckBoxPickerView) this.contentLayout.findViewById(R.id.rentPaymentPickerView);

			final List<RentTypeMobileOutput> rentTypeList = this.entryOutput.rentTypeList;

			// A negative index means the order has no rent type and the box starts unchecked. A
			// value such as 2 checks the box and shows the explanation of the third list entry, so
			// the index must be below the list size.
			if (this.entryOutput.selectedRentTypeIndex >= 0) {
				this.rentPaymentPicker.setChecked(true);
				this.rentPaymentPicker.setLabelText(rentTypeList.get(this.entryOutput.selectedRentTypeIndex).explanation);
				this.rentPaymentPicker.setDataObject(rentTypeList.get(this.entryOutput.selectedRentTypeIndex));
			} else {
				this.rentPaymentPicker.setChecked(false);
			}

			final ComboPickerDialog comboPicker = new ComboPickerDialog(this, rentTypeList);
			comboPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

				@Override
				public void onItemSelected(final int index, final Object dataObject) {
					// Only RentTypeMobileOutput selections are applied; the label and the data
					// object read by onSubmit are both updated.
					if (dataObject instanceof RentTypeMobileOutput) {
						final RentTypeMobileOutput selectedRentTypeOutput = (RentTypeMobileOutput) dataObject;
						MoneyTransferToAccountOrdersUpdateActivity.this.rentPaymentPicker.setLabelText(selectedRentTypeOutput.explanation);
						MoneyTransferToAccountOrdersUpdateActivity.this.rentPaymentPicker.setDataObject(selectedRentTypeOutput);
						MoneyTransferToAccountOrdersUpdateActivity.this.contentLayout.clearFocus();
					}
				}
			});
			comboPicker.markSelected = false;
			this.rentPaymentPicker.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					// The picker dialog is not shown once the activity is stopped.
					if (MoneyTransferToAccountOrdersUpdateActivity.this.activityStatus != ActivityStatus.STOPPED) {
						comboPicker.show();
					}
				}
			});
			this.rentPaymentPicker.setOnCheckChangedListener(new CheckBoxPickerView.OnCheckChangedListener() {

				@Override
				public void onChecked(final boolean isChecked) {
					// Checking the box opens the picker right away; unchecking keeps the last data
					// object, which onSubmit then ignores.
					if (isChecked) {
						comboPicker.show();
					}
				}
			});
		}

		return this.contentLayout;
	}

	@Override
	protected final void onSubmit() {
		// The base submit runs first, then the request is built from the current field values.
		super.onSubmit();
		final MoneyTransferOrdersUpdateConfirmMobileInput input = new MoneyTransferOrdersUpdateConfirmMobileInput();
		input.selectedOrder = this.selectedOrder;
		input.sendingType = this.sendingType;

		// Only the fields of the active mode are sent: branch and account number for "H", the full
		// IBAN otherwise. Hidden fields are never read.
		if (this.sendingType.equals("H")) {
			input.branchNum = this.branchPicker.getDecimalValue();
			input.accountNum = this.recipientsAccountInput.getValue();
		} else {
			input.totalIban = this.ibanInput.getValue();
		}

		input.processDate = this.datePicker.getValue();
		input.amount = this.amountView.getAmount();

		if (this.descriptionInput.getValue() != null) {
			input.explanation = this.descriptionInput.getValue();
		}

		// rentType is read only when the box is checked and a rent type is chosen; this cast
		// expects the picker to hold a RentTypeMobileOutput.
		if (this.rentPaymentPicker.checkBox.isChecked() && this.rentPaymentPicker.getDataObject() != null) {
			input.rentPayment = true;
			input.rentType = ((RentTypeMobileOutput) this.rentPaymentPicker.getDataObject()).itemValue;
		}
		// The confirm request runs with confirm-style error handling. On success the output is
		// cast to the confirm output type and a new navigator opens the confirmation screen.
		new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new MoneyTransferOrdersUpdateConfirmMobileMapping(), new ServiceLauncher.SuccessCallback() {

			@Override
			public void onSuccess(final BaseOutputBean output) {
				new AccountDetailNavigator(new WeakReference<>(MoneyTransferToAccountOrdersUpdateActivity.this)).openTransactionConfirm(RowTypeConstants.moneyTransferOrdersUpdateConfirm,
						(MoneyTransferOrdersUpdateConfirmMobileOutput) output);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}

	/**
	 * Switches to IBAN entry. When both branch and account are present and valid, an IBAN is
	 * generated from them into the IBAN field; otherwise the IBAN field keeps its current text.
	 */
	private void showIbanMode() {
		if (this.branchPicker.getValue() != null && this.branchPicker.validate() && this.recipientsAccountInput.getValue() != null && this.recipientsAccountInput.validate()) {
			String ibanInputValue = IbanGenerator.generateIban(this.branchPicker.getValue(), this.recipientsAccountInput.getValue());
			this.ibanInput.setText(ibanInputValue);
		}
		// Errors on the fields about to be hidden are cleared so they do not linger when they
		// reappear.
		this.branchPicker.hideError();
		this.recipientsAccountInput.hideError();
		this.ibanInput.setVisibility(View.VISIBLE);
		this.branchPicker.setVisibility(View.GONE);
		this.recipientsAccountInput.setVisibility(View.GONE);
		this.sendingType = "I";
	}

	@Override
	protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored; only request code 98 is handled, and it expects
		// an extras bundle holding the branch code.
		if (Activity.RESULT_OK != resultCode)
			return;
		switch (requestCode) {
			case 98:
				Bundle bundle = data.getExtras();
				String selectedBranchCode = bundle.getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
				this.branchPicker.setText(selectedBranchCode);
				// The picked branch is validated at once and focus is cleared so the keyboard does
				// not reopen on the form.
				this.branchPicker.validate();
				this.contentLayout.clearFocus();
				// Phones resize the window and tablets pan it; in both cases the soft keyboard
				// stays hidden.
				if (!GBApplication.isTablet()) {
					this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				} else {
					this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				}
				break;
		}
	}

	@Override
	public final void onEvent(final AccountSelectorView selector, final Object dataObject, final int position, final Object actionData, final List<Integer> actionCodeList) {
		// Only TransAccountMobileOutput selections are handled; any other object leaves the amount
		// view unchanged.
		if (null != dataObject && dataObject instanceof TransAccountMobileOutput) {
			final TransAccountMobileOutput selectedAccountCard = (TransAccountMobileOutput) dataObject;
			this.amountView.setCurrency(selectedAccountCard.currency);
			// Shows the currency and its divider, which stayed hidden until an account was chosen;
			// the divider is optional in the layout, hence the null check.
			this.amountView.currencyView.setVisibility(View.VISIBLE);
			final ImageView view = (ImageView) this.amountView.findViewById(R.id.currency_divider);
			if (view != null) {
				view.setVisibility(View.VISIBLE);
			}

			// The transfer limit and usable limit are applied only for "TL" accounts; for other
			// currencies the amount view keeps whatever limit it already had.
			if (selectedAccountCard.currency.equals("TL")) {
				this.amountView.setLimitMobileOutput(this.entryOutput.limitOutput);
				BigDecimal usableLimit = this.entryOutput.limitOutput.usableLimit;
				this.amountView.setUsableLimit(usableLimit);
			}
			// The amount view gets the date picker and the account's available balance, so later
			// amount checks can use both.
			this.amountView.setDatePickerView(this.datePicker);
			this.amountView.setAvBalance(selectedAccountCard.availableBalance);

		}
	}

	@Override
	public final void handleResult(Intent data, Object dataSource) {
		// Unlike onActivityResult, this path also stores the data source and the search key on the
		// picker before setting and validating the branch code.
		Bundle bundle = data.getExtras();
		String selectedBranchCode = bundle.getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
		String searchKey = bundle.getString(TransactionBranchCodeSelectActivity.searchKeyExtra);
		this.branchPicker.setDataSource(dataSource);
		this.branchPicker.branchCode = searchKey;
		this.branchPicker.setText(selectedBranchCode);
		this.branchPicker.validate();
		this.contentLayout.clearFocus();
		if (!GBApplication.isTablet()) {
			this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		} else {
			this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}
}
