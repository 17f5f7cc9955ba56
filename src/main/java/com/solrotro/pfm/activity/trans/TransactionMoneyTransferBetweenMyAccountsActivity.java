/*
 * Drives the entry form for moving money between two of the user's own accounts or prepaid cards.
 * Saved page data comes in through applySavedData, and createContentView then builds and prefills
 * the form from it, so entryOutput has to be set before the view is created. Picking a sender in
 * onEvent sets the amount currency, replaces the amount's range validator with the sender's
 * balance or card limit, and asks the service for valid receivers. onSubmit packs the form into a
 * confirm request and opens either the confirmation page or, when the server asks for one, the
 * commission account selection page.
 */
package com.solrotro.pfm.activity.trans;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CommissionAccountSelectionInfo;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.CurrentAccountOpenPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.MoneyTransferAmountView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.output.accountsandproducts.prepaidcardoutputs.TransferBetweenMyAccountsCustomArgsOutput;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.transferbetweenmyaccounts.TransferBetweenMyAccountsConfirmMobileInput;
import com.solrotro.pfm.input.moneytransfers.transferbetweenmyaccounts.TransferBetweenMyAccountsGetAccountsMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;
import com.solrotro.pfm.output.moneytransfers.transferbetweenmyaccounts.TransferBetweenMyAccountsConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.transferbetweenmyaccounts.TransferBetweenMyAccountsEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.ValueRangeValidator;
import app.core.IntValued;
import app.core.ActivityHelper;
import app.core.AccountCardsOutputParser;
import app.core.AccountDetailNavigator;
import app.core.ConfirmOutputParser;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.EmptyStateModel;
import app.core.RowTypeConstants;
import app.core.AccountInfoProvider;
import app.core.PreferenceStore2;

/**
 * Also serves as the AccountInfoProvider for this page, exposing the selected sender account
 * through getSingleAccountInfo.
 */
public class TransactionMoneyTransferBetweenMyAccountsActivity extends BaseTransactionEntryActivity implements AccountInfoProvider {

	private ViewGroup rootView;
	private AccountSelectorView senderAccountSelector, receiverAccountSelector;
	private DatePickerView datePicker;
	private MoneyTransferAmountView amountView;
	private DescriptionMessageInputView descriptionView;

	/**
	 * Server data for the entry page: the current processing date, the sender account container,
	 * the no-account flag and optional prefill text and amount; read by almost every method below.
	 */
	private TransferBetweenMyAccountsEntryMobileOutput entryOutput;
	/**
	 * Optional; stays null unless custom args were supplied, and when present its
	 * senderSelectedItem preselects the sender.
	 */
	private TransferBetweenMyAccountsCustomArgsOutput customArgsOutput;
	
	@Override
	public final void applySavedData(BaseOutputBean data,  BaseOutputBean customArgs) {
		entryOutput = (TransferBetweenMyAccountsEntryMobileOutput) data;
		
		// With empty custom args the field keeps its earlier value, null on a fresh page, and the
		// sender then starts unselected.
		if(!ActivityHelper.isEmpty(customArgs)){
			customArgsOutput = (TransferBetweenMyAccountsCustomArgsOutput) customArgs;
		}
		
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		
		// Dereferences entryOutput, so applySavedData must already have run; corporate users get
		// the business title, and only individual users get showAddAccount set.
		if (SessionManager.getInstance().currentUserInfo.corporate){
			return new EmptyStateModel(entryOutput.hasNoAvailableAccount, R.string.SERVID_businesstransfers, R.drawable.arrow_back, true);
		} else {
			EmptyStateModel actionBarConfig = new EmptyStateModel(entryOutput.hasNoAvailableAccount, R.string.SERVID_2_217_Text, R.drawable.arrow_back, true);
			actionBarConfig.showAddAccount = true;
			return actionBarConfig;
		}
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeTransferBetweenMyAccounts;
	}

	@Override
	public final View createContentView() {
		this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.transactions_money_transfer_between_my_accounts, null);

		senderAccountSelector = (AccountSelectorView) rootView.findViewById(R.id.senderAccountSelectorBetweenMyAct);
		receiverAccountSelector = (AccountSelectorView) rootView.findViewById(R.id.receiverAccountSelectorBetweenMyAct);
		datePicker = (DatePickerView)rootView.findViewById(R.id.datePickerViewBetweenMyAct);
		// The date picker uses the session calendar only when a session with user info exists;
		// otherwise it gets null.
		boolean hasUserInfo = SessionManager.instance != null && SessionManager.instance.currentUserInfo != null;
		String language = PreferenceStore2.getString3(this, "languagePref");
		// The stored language preference picks the picker locale, falling back to "tr" when the
		// preference is unset or empty.
		datePicker.initDialog(this, hasUserInfo ? SessionManager.getInstance().getCalendar() : null, new Locale(TextUtils.isEmpty(language) ? "tr" : language));
		amountView = (MoneyTransferAmountView)rootView.findViewById(R.id.transactionAmountViewBetweenMyAct);
		descriptionView = (DescriptionMessageInputView)rootView.findViewById(R.id.descriptionInputViewBetweenMyAct);

		// The explanation is limited to 35 characters.
		descriptionView.setMaxLength(35);

		amountView.setTransactionType(4);
		amountView.setDatePickerView(datePicker);
		// Both amount text fields move focus to the description input on "next".
		amountView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, R.id.descriptionInputViewBetweenMyAct);
		amountView.setNextFocusDownId(AmountView.Field.SECOND_TEXT, R.id.descriptionInputViewBetweenMyAct);
		// Each time the date validates, the amount validators are rebuilt from scratch: a range
		// check is added only when the chosen date equals processDate and a sender is selected, so
		// for any other date the amount has no upper bound here. Example: sender balance 500,
		// same-day date gives the range 0 to 500 and an amount of 800 fails; picking another date
		// clears the range and 800 passes this check.
		datePicker.setAfterValidateCalledListener(new ViewWithErrorView.AfterValidateListener() {
			@Override
			public final boolean onAfterValidate() {
				amountView.clearValidators();
				// For a same-day transfer the amount is limited by the sender's balance
				if(null != entryOutput && entryOutput.processDate.equals(datePicker.getValue()) && null != senderAccountSelector.getDataObject()) {
					String limit = getResources().getString(R.string.MESS_AMOUNT_HIGHER_LOWER);
					// Stays zero if the sender is neither an account nor a prepaid card, so the
					// range then admits only zero.
					BigDecimal maxL = BigDecimal.ZERO ; 
					if(senderAccountSelector.getDataObject() instanceof TransAccountMobileOutput){
						 maxL = ((TransAccountMobileOutput)senderAccountSelector.getDataObject()).availableBalance  ;
					}else  if(senderAccountSelector.getDataObject() instanceof TransPrepaidCardMobileOutput){
						 maxL = ((TransPrepaidCardMobileOutput)senderAccountSelector.getDataObject()).usableLimit  ;
					}
					ValueRangeValidator rangeValidator = new ValueRangeValidator(BigDecimal.ZERO, maxL, limit, limit);
					if (amountView.validators == null) {
						amountView.validators = new ArrayList<>();
					}
					amountView.validators.add(rangeValidator);
				}
				// A zero amount is not revalidated, so an untouched amount field shows no error
				// after a date change.
				if(BigDecimal.ZERO.compareTo(amountView.getAmount()) != 0)
					amountView.validate();
				// Always true, so the date itself never fails because of the amount check.
				return true;
			}
		});

		// Receivers are only loaded after a sender is chosen, so tapping the receiver without a
		// sender opens the sender selector instead.
		receiverAccountSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if(null == senderAccountSelector.getDataObject())
					senderAccountSelector.performClick();
			}
		});
		// The form starts on the server's processing date, which the amount view also treats as
		// today.
		datePicker.setText(entryOutput.processDate);
		amountView.setToday(entryOutput.processDate);
		
		// Preselects the sender only when custom args carry a selected item; otherwise the
		// container is shown with nothing chosen.
		if(ActivityHelper.isEmpty(customArgsOutput) || ActivityHelper.isEmpty(customArgsOutput.senderSelectedItem))
			senderAccountSelector.setAccountCardContainer(entryOutput.accountCardContainer, RowTypeConstants.moneyTransferBetweenMyAccounts);
		else
			senderAccountSelector.setAccountCardContainer(entryOutput.accountCardContainer, customArgsOutput.senderSelectedItem, RowTypeConstants.moneyTransferBetweenMyAccounts);

		// Only a non-blank explanation is prefilled; the trimmed check also skips whitespace-only
		// text.
		if (!(entryOutput.explanationText == null
			|| entryOutput.explanationText.equalsIgnoreCase("")
			|| entryOutput.explanationText.trim().equalsIgnoreCase(""))) {
			descriptionView.setText(entryOutput.explanationText);
		}

		if(!ActivityHelper.isEmpty(entryOutput.transactionAmount))
		{
			amountView.setAmount(entryOutput.transactionAmount);
		}

		return rootView;
	}

	@Override
	protected final void onSubmit() {
		super.onSubmit();

		// Each side fills just one of its account or prepaid card fields, chosen by the type of
		// the selected item; an item of neither type leaves both unset.
		final TransferBetweenMyAccountsConfirmMobileInput confirmInput = new TransferBetweenMyAccountsConfirmMobileInput();

		// Set Amount
		confirmInput.amount = amountView.getAmount();

		// Set a Debit Account or PrepaidCard
		if (senderAccountSelector.getDataObject() instanceof TransAccountMobileOutput)
			confirmInput.debitAccount = ((TransAccountMobileOutput)senderAccountSelector.getDataObject()).itemValue;
		else if (senderAccountSelector.getDataObject() instanceof TransPrepaidCardMobileOutput)
			confirmInput.debitPrepaidCard = ((TransPrepaidCardMobileOutput)senderAccountSelector.getDataObject()).itemValue;

		// Set a Credit Account or PrepaidCard
		if (receiverAccountSelector.getDataObject() instanceof TransAccountMobileOutput)
			confirmInput.creditAccount = ((TransAccountMobileOutput)receiverAccountSelector.getDataObject()).itemValue;
		else if (receiverAccountSelector.getDataObject() instanceof TransPrepaidCardMobileOutput)
			confirmInput.creditPrepaidCard = ((TransPrepaidCardMobileOutput)receiverAccountSelector.getDataObject()).itemValue;

		// Set Explanation
		confirmInput.explanation = descriptionView.getValue();

		// Set Date
		confirmInput.processDate = datePicker.getValue().trim();


		// No error callback is passed, so failures are left to the launcher under the
		// transaction-confirm error behaviour.
		new AccountDetailNavigator( new WeakReference<>(this) )
			.launch( confirmInput, new ConfirmOutputParser(), new ServiceLauncher.SuccessCallback() {

				@Override
				public final void onSuccess(BaseOutputBean output) {

                    final TransferBetweenMyAccountsConfirmMobileOutput confirmOutput = (TransferBetweenMyAccountsConfirmMobileOutput) output;

                    // When no separate commission account is needed, the confirm output goes
                    // straight to the confirmation page.
                    if (!confirmOutput.needToSelectCommissionAccount) {
                        new AccountDetailNavigator(new WeakReference<>(TransactionMoneyTransferBetweenMyAccountsActivity.this))
                                .openTransactionConfirm(RowTypeConstants.moneyTransferBetweenMyAccounts, confirmOutput);
                    } else {
                        // Ek Hesaptan Komisyon Ödemesi
                        Object senderItem = senderAccountSelector.getDataObject();
                        // Any sender that is not a prepaid card is cast as an account, and the
                        // value and currency are read from the same type.
                        boolean senderIsCard = senderItem instanceof TransPrepaidCardMobileOutput;
                        String senderValue = senderIsCard ? ((TransPrepaidCardMobileOutput) senderItem).itemValue : ((TransAccountMobileOutput) senderItem).itemValue;
                        String senderCurrency = senderIsCard ? ((TransPrepaidCardMobileOutput) senderItem).currency : ((TransAccountMobileOutput) senderItem).currency;
                        // Carries the amount and sender identity plus the server's commission
                        // amount, currency and candidate accounts to the commission page, opened
                        // with the request code looked up for the same route.
                        CommissionAccountSelectionInfo info = new CommissionAccountSelectionInfo(
                                RowTypeConstants.moneyTransferToAccount, singleAccountCreditUsed, amountView.getAmount(),
                                senderValue, senderCurrency);
                        info.commissionAmount = confirmOutput.commissionAmount;
                        info.commissionCurrency = confirmOutput.commissionCurrency;
                        info.commissionAccounts = confirmOutput.commissionAccounts;
                        new AccountDetailNavigator(new WeakReference<>(TransactionMoneyTransferBetweenMyAccountsActivity.this))
                                .navigateToPage("cs//common/commission", info, null,
                                        NavigationTarget.findRequestCode("cs//common/commission"));
                    }
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}

	/**
	 * Resets the receiver first so a receiver chosen for an earlier sender cannot stay selected,
	 * then sends the id as either account or prepaidCard according to the sender's type.
	 */
	private void loadReceiverAccounts(String acountId){

		receiverAccountSelector.reset();

		TransferBetweenMyAccountsGetAccountsMobileInput getInput = new TransferBetweenMyAccountsGetAccountsMobileInput();
		if(senderAccountSelector.getDataObject() instanceof TransAccountMobileOutput)
			getInput.account = acountId;
		else if (senderAccountSelector.getDataObject() instanceof TransPrepaidCardMobileOutput)
			getInput.prepaidCard = acountId;
		new ServiceLauncher(new WeakReference<>(this)).launch(getInput, new AccountCardsOutputParser(), new ServiceLauncher.SuccessCallback() {
			@Override
			public final void onSuccess(BaseOutputBean output) {

				// Receiver selection is enabled only once a receiver list has arrived.
				receiverAccountSelector.setClickable(true);
				receiverAccountSelector.setFocusable(true);

				AccountCardMobileContainerOutput cards = (AccountCardMobileContainerOutput) output;
				receiverAccountSelector.setAccountCardContainer(cards, RowTypeConstants.moneyTransferBetweenMyAccountsReceiver);
			}

		}, new ServiceLauncher.ErrorCallback() {

			@Override
			public final void onError(ErrorOutput output) {
				// On failure the whole selection is undone: sender cleared, amount validators and
				// currency removed, receiver disabled, so the form is back to its no-sender state.
				senderAccountSelector.clear();
				amountView.clearValidators();
				receiverAccountSelector.setClickable(false);
				receiverAccountSelector.setFocusable(false);
				amountView.setCurrency("");
				
				// Only this one server error gets the dialog; other errors are left to the default
				// error behaviour.
				if(ErrorOutput.ErrorType.APPL_SERVER_ERROR == output.getErrorType() && output.getErrorID().trim().equals("02001")) {
					final GTDialog dialog = GTDialog.newInstance(
							getResources().getString(R.string.MESS_CONFIRM_REQ_ADD_REC_ACCOUNT), output.getExceptionInfo(), GTDialog.GTDialogContentType.TYPE_OK, 
							GTDialog.GTDialogType.ERROR_DIALOG);
					dialog.buttonListener = new GTDialog.ButtonListener() {
						
						@Override
						public final void onButtonClick(int which) {
							dialog.dismiss();
						}
					};
					
					// The dialog is shown only while the activity is not stopped, since a fragment
					// transaction then would fail.
					if(activityStatus != ActivityStatus.STOPPED) {
						try {
							dialog.show(getSupportFragmentManager(), "MONEY_TRANS_BETWEEN_MY_ACC_ERROR_DIALOG");
						} catch (Throwable e) {}
					}
				}


			}

		}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	public final SingleAccountInfo getSingleAccountInfo() {
		// Only an account sender yields info; a prepaid card sender or no selection returns null.
		if(senderAccountSelector.getDataObject() instanceof TransAccountMobileOutput){
		return new SingleAccountInfo((TransAccountMobileOutput)senderAccountSelector.getDataObject() , amountView.getAmount(),
		datePicker.getValue(), false, entryOutput.processDate,true);
		}
		return null;
	}

	@Override
	public final void onEvent(AccountSelectorView sender, Object dataObject,
			int eventType, Object extraData, List<Integer> allRetrievedRights) {
		// Any selection, sender or receiver, sets the amount currency, but only a sender selection
		// replaces the range validator and reloads receivers.
		if(null != dataObject) {
			String limit = getResources().getString(R.string.MESS_AMOUNT_HIGHER_LOWER);
			if(dataObject instanceof TransAccountMobileOutput) {
				final TransAccountMobileOutput trAccMobile = ((TransAccountMobileOutput)dataObject);
				amountView.setCurrency(trAccMobile.currency);
				if(sender != receiverAccountSelector) {
					amountView.clearValidators();
					// Unlike the date listener, this range is set regardless of the chosen date;
					// the next date validation may drop it.
					ValueRangeValidator rangeValidator = new ValueRangeValidator(BigDecimal.ZERO, trAccMobile.availableBalance, limit, limit);
					if (amountView.validators == null) {
						amountView.validators = new ArrayList<>();
					}
					amountView.validators.add(rangeValidator);
					loadReceiverAccounts(trAccMobile.itemValue);
				}

			} else if (dataObject instanceof TransPrepaidCardMobileOutput) {
				final TransPrepaidCardMobileOutput cardMobile = ((TransPrepaidCardMobileOutput)dataObject);
				amountView.setCurrency(cardMobile.currency);
				if(sender != receiverAccountSelector) {
					amountView.clearValidators();
					ValueRangeValidator rangeValidator = new ValueRangeValidator(BigDecimal.ZERO, cardMobile.usableLimit, limit, limit);
					if (amountView.validators == null) {
						amountView.validators = new ArrayList<>();
					}
					amountView.validators.add(rangeValidator);
					loadReceiverAccounts(cardMobile.itemValue);
				}
			}
		}
		// Runs even when the selection was cleared; a prepaid card on either side pins the date to
		// processDate and locks it, and with none the date becomes editable again.
		if((senderAccountSelector.getDataObject() instanceof TransPrepaidCardMobileOutput) 
				|| (receiverAccountSelector.getDataObject() instanceof TransPrepaidCardMobileOutput)){
			datePicker.setText(entryOutput.processDate);
			datePicker.setInputEnabled(false);
		} else {			
			datePicker.setInputEnabled(true);
		}
	}

	@Override
	protected final void onHeaderButtonClicked(String buttonTypeId) {
		super.onHeaderButtonClicked(buttonTypeId);
		// The ADD header button opens the current account opening flow, marked as coming from
		// money transfers.
		if("ADD".equals(buttonTypeId)){			
			CurrentAccountOpenPageInitializationParameters parameterOps = new CurrentAccountOpenPageInitializationParameters();
			parameterOps.isFromInQuiry = true;
			parameterOps.whereFrom = "FROM_MONEY_TRANSFERS";
			new AccountDetailNavigator(new WeakReference<>(this))
				.navigateToPage("cs//appl/currentAccountopen/entryfromheader", null , parameterOps,
					NavigationTarget.findRequestCode("cs//appl/currentAccountopen/entryfromheader"));
		}
	}

	@Override
	protected final void onPageDestroy() {
		super.onPageDestroy();

		// After the base teardown the views and entry data are released.
		senderAccountSelector = null;
		receiverAccountSelector = null;
		datePicker = null;
		amountView = null;
		descriptionView = null;
		entryOutput = null;
	}

}
