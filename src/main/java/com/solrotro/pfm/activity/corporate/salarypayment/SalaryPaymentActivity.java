/*
 * Builds and submits the salary payment entry screen. applySavedData stores the service's entry
 * output. createContentView then fills the record selector, date picker, amount, sender account
 * and description widgets from it. onSubmit reads those widgets into a confirm input and sends it,
 * and the reply decides whether the confirm step or the commission page opens. A record picked on
 * the selection list comes back through onActivityResult via SessionStore, and sender changes
 * arrive in onEvent, which refreshes the amount view's balance and limits.
 */
package com.solrotro.pfm.activity.corporate.salarypayment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CommissionAccountSelectionInfo;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.MoneyTransferAmountView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.salarypayment.SalaryPaymentConfirmInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.SectionListItem;
import com.solrotro.pfm.output.moneytransfers.RecordedMoneyTransferMobileOutput;
import com.solrotro.pfm.output.moneytransfers.salarypayment.SalaryPaymentConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.salarypayment.SalaryPaymentEntryMobileOutput;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.AccountCardListUtils;
import app.core.ActivityHelper;
import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.SessionStore;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.RowTypeConstants;
import app.core.PreferenceStore2;
import app.core.SalaryPaymentConfirmBinding;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;
import app.core.Validator;

public class SalaryPaymentActivity extends BaseTransactionEntryActivity implements EventListener, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener {
	AccountSelectorView senderAccountSelector;
	SelectorView recordSelector;
	DatePickerView datePicker;
	MoneyTransferAmountView amountView;
	DescriptionMessageInputView descriptionInput;
	/**
	 * Holds the output passed to applySavedData; createContentView skips all data-driven setup
	 * while it is null, and getContentConfig and onEvent read it too.
	 */
	SalaryPaymentEntryMobileOutput entryOutput;
	private ViewGroup rootView;
	private RecordedMoneyTransferMobileOutput selectedRecord = null;

	@Override
	public void applySavedData(BaseOutputBean outBean, BaseOutputBean output) {
		// Only the first bean is kept, and the cast requires the caller to pass a salary payment
		// entry output.
		this.entryOutput = (SalaryPaymentEntryMobileOutput)outBean;
	}

	@Override
	public IntValued getHowToType() {
		return HowToType.HowToTypeSalaryPayment;
	}

	@Override
	public EmptyStateModel getContentConfig() {
		// The empty state depends only on the entry output's hasNoAvailableAccount flag; the other
		// arguments are fixed.
		return new EmptyStateModel(entryOutput.hasNoAvailableAccount, 2131101594, 2130838232, false);
	}

	@Override
	public View createContentView() {
		LayoutInflater inflater = LayoutInflater.from(this);
		rootView = (ViewGroup) inflater.inflate(R.layout.transactions_corporate_salary_payment, null);

		recordSelector = (SelectorView) rootView.findViewById(R.id.recordSelector);
		datePicker  = (DatePickerView) rootView.findViewById(R.id.datePickerViewQuickMoneyTransfer);

		// Falls back to Turkish when no language preference is stored
		String languagePref;
		// The session calendar is passed only when SessionManager.instance and its currentUserInfo
		// both exist; otherwise the picker receives null.
		datePicker.initDialog(this,
				(SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) ? SessionManager.getInstance().getCalendar() : null,
				new Locale(TextUtils.isEmpty(languagePref = PreferenceStore2.getString3(this, "languagePref")) ? "tr" : languagePref));
		amountView = (MoneyTransferAmountView) rootView.findViewById(R.id.transactionAmountView);
		ViewWithErrorView amountValidationView = amountView;
		Validator amountValidator = new Validator(getResources().getString(2131102808));
		// The view's validator list may not exist yet, so it is created on first use before the
		// resource-message validator is appended rather than replacing validators already there.
		if (amountValidationView.validators == null) {
			amountValidationView.validators = new ArrayList<>();
		}
		amountValidationView.validators.add(amountValidator);
		// The amount is always entered in TL on this screen.
		amountView.setCurrency("TL");
		senderAccountSelector = (AccountSelectorView) rootView.findViewById(R.id.senderAccountSelector);
		descriptionInput = (DescriptionMessageInputView) rootView.findViewById(R.id.descriptionInputView);
		// Descriptions are capped at 35 characters.
		descriptionInput.setMaxLength(35);
		if (entryOutput!=null) {
			AccountCardListUtils.applySectionHeaders(entryOutput.accountCardContainer,SalaryPaymentActivity.this);
			recordSelector.setDataSource(entryOutput.salaryRecordList);
			// Wraps the salary record list for the selection page, with an empty title and empty
			// extra text.
			BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.salaryRecordList, "");
			ActivityHelper.setupSelector(this, recordSelector, RowTypeConstants.salaryPaymentTransfer,
					CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionSalaryPaymentRecordType.getValue(),
					listContainerModel, "cs//common/salarypayment/recordSelection");
			recordSelector.setCheckOnFocusChanged(true);
			// Fills the section lists on entryOutput's account/card container before that
			// container is handed to senderAccountSelector just below.
			buildSectionLists();
			senderAccountSelector.setAccountCardContainer(entryOutput.accountCardContainer, RowTypeConstants.salaryPaymentTransfer);
			amountView.setTransactionType(1);
			// Links the amount view to the date picker and gives it the service's process date as
			// today.
			amountView.setDatePickerView(datePicker);
			amountView.setToday(entryOutput.processDate);
			// Date text and minimum date are set only for a non-empty process date, so the user
			// cannot pick an earlier day; with no date the picker keeps its defaults.
			if (entryOutput.processDate != null && !entryOutput.processDate.equals("")) {
				datePicker.setText(entryOutput.processDate);
				datePicker.setMinDate(entryOutput.processDate);
			}
		}
		return rootView;

	}

	@Override
	protected void onSubmit() {
		SalaryPaymentConfirmInput input = new SalaryPaymentConfirmInput();
		// input.account is set only for an account sender; a card selection leaves it unset.
		if (senderAccountSelector.getDataObject() instanceof TransAccountMobileOutput) {
			input.account = ((TransAccountMobileOutput) senderAccountSelector.getDataObject()).itemValue;
		}
		input.amount = amountView.getAmount();
		input.processDate = datePicker.getValue();
		// The recorded transfer's itemValue identifies which saved salary record is paid.
		input.recordedItemValue = ((RecordedMoneyTransferMobileOutput) recordSelector.getDataObject()).itemValue;
		input.description = descriptionInput.getValue();
		AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
		// On success the reply is cast to the salary confirm output; errors follow the
		// transaction-confirm handling behaviour.
		launcher.launch(input, new SalaryPaymentConfirmBinding(), new ServiceLauncher.SuccessCallback() {

			@Override
			public void onSuccess(BaseOutputBean outputBean) {
				SalaryPaymentConfirmMobileOutput dataOutput = (SalaryPaymentConfirmMobileOutput) outputBean;
				// commissionPage false means the confirm output goes straight to the next
				// transaction step. true means the commission selection page opens with the
				// amount, transactionKey and, when the sender is an account, its value and currency.
				if (!dataOutput.commissionPage) {
					AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(SalaryPaymentActivity.this));
					launcher.openTransactionConfirm(RowTypeConstants.salaryPaymentTransfer, dataOutput);

				} else {
					// The sender is read again here, at reply time, so its item value and currency
					// match the current selection.
					Object sender = senderAccountSelector.getDataObject();
					TransAccountMobileOutput senderAccount = sender instanceof TransAccountMobileOutput ? (TransAccountMobileOutput) sender : null;
					// Only an account sender contributes item value and currency; with a card
					// sender both are null.
					CommissionAccountSelectionInfo info = new CommissionAccountSelectionInfo(RowTypeConstants.salaryPaymentTransfer, singleAccountCreditUsed, amountView.getAmount(),
							senderAccount != null ? senderAccount.itemValue : null, senderAccount != null ? senderAccount.currency : null);
					info.commissionAmount = dataOutput.commAmount;
					// The commission currency is fixed to TL whatever the sender's currency is.
					info.commissionCurrency = "TL";
					info.commissionAccounts = dataOutput.commissionAccounts;
					AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(SalaryPaymentActivity.this));
					// The request code is looked up from the same commission page path that is
					// opened.
					launcher.navigateToPage("cs//common/commission", info, null, NavigationTarget.findRequestCode("cs//common/commission"));
				}
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled. Request code 127 carries the record chosen in the
		// selection list back through SessionStore.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 127:
				// The chosen record, its index and its container are all read back from
				// SessionStore under the card selection keys.
				RecordedMoneyTransferMobileOutput selectedObject = (RecordedMoneyTransferMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
				int selectedIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
				Object dataSource = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
				// The selector is updated only when both the record and its container came back;
				// otherwise its previous state stays.
				if (selectedObject != null && dataSource != null) {
					recordSelector.setDataSource(dataSource);
					recordSelector.setDataObject(selectedObject);
					recordSelector.setSelectedIndex(selectedIndex);
					// Shows nickname and receiver joined by " - ", e.g. nickname "Staff" and
					// receiver "Payroll" give "Staff - Payroll".
					recordSelector.setValueText(selectedObject.nickName + " - " + selectedObject.receiver);
					// A record with no description leaves whatever the user already typed.
					if (selectedObject.description != null) {
						descriptionInput.setText(selectedObject.description);
					}
				}

				break;
			}
		}

	}

	/**
	 * Wraps every account and every card of entryOutput's container into SectionListItems under a
	 * resource title. Each list is created anew, so repeated calls replace entries instead of
	 * duplicating them, and a missing account or card part is skipped.
	 */
	private void buildSectionLists()
	{
		if (this.entryOutput == null) {
			return;
		}
		if ((this.entryOutput.accountCardContainer != null) && (this.entryOutput.accountCardContainer.accountContainer != null)) {
			this.entryOutput.accountCardContainer.accountContainer.sectionTransAccount = new ArrayList();
			this.entryOutput.accountCardContainer.accountContainer.sectionTitle = getResources().getString(2131102905);
			for (int i = 0; i < this.entryOutput.accountCardContainer.accountContainer.transAccounts.size(); i++)
			{
				TransAccountMobileOutput transAccountMobileOutput = (TransAccountMobileOutput)this.entryOutput.accountCardContainer.accountContainer.transAccounts.get(i);
				// The type string tells the list which kind of item the section row holds, here an
				// account.
				SectionListItem sectionListItem = new SectionListItem(transAccountMobileOutput, this.entryOutput.accountCardContainer.accountContainer.sectionTitle, "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
				this.entryOutput.accountCardContainer.accountContainer.sectionTransAccount.add(sectionListItem);
			}
		}
		if ((this.entryOutput.accountCardContainer != null) && (this.entryOutput.accountCardContainer.cardContainer != null))
		{
			this.entryOutput.accountCardContainer.cardContainer.sectionTransCards = new ArrayList();
			this.entryOutput.accountCardContainer.cardContainer.sectionTitle = getResources().getString(2131102909);
			for (int i = 0; i < this.entryOutput.accountCardContainer.cardContainer.transCards.size(); i++)
			{
				TransCardMobileOutput transCardMobileOutput = (TransCardMobileOutput)this.entryOutput.accountCardContainer.cardContainer.transCards.get(i);
				// Same wrapping for cards, tagged with the card type string.
				SectionListItem sectionListItem = new SectionListItem(transCardMobileOutput, this.entryOutput.accountCardContainer.cardContainer.sectionTitle, "TRANS_CARD_MOBILE_OUTPUT_TYPE");
				this.entryOutput.accountCardContainer.cardContainer.sectionTransCards.add(sectionListItem);
			}
		}
	}

	/**
	 * Called when the sender selection changes. An account sender pushes its available balance
	 * into the amount view, while a card sender only shows its product name. The transfer type and
	 * limit settings are reset on every event, even a null one.
	 */
	@Override
	public void onEvent(AccountSelectorView source, Object event, int eventType, Object eventData, List<Integer> eventList) {
		if (event != null) {
			if ((event instanceof TransAccountMobileOutput)) {
				TransAccountMobileOutput transAccountMobileOutput = (TransAccountMobileOutput) event;
				amountView.setAvBalance(transAccountMobileOutput.availableBalance);
			} else if ((event instanceof TransCardMobileOutput)) {
				TransCardMobileOutput transCardMobileOutput = (TransCardMobileOutput) event;
				senderAccountSelector.setValueText(transCardMobileOutput.cardProductName);
			}
		}
		amountView.setEFTOverTime(false);
		amountView.setTransactionType(1);
		amountView.setLimitMobileOutput(entryOutput.moneyTransferLimitOutput);
		amountView.setUsableLimit(entryOutput.moneyTransferLimitOutput.usableLimit);
		// Validates only a non-zero amount, so an untouched form shows no error; BigDecimal
		// compareTo ignores scale, so 0.00 is also skipped.
		if(BigDecimal.ZERO.compareTo(amountView.getAmount())!= 0){
			amountView.validate();
		}
	}

	@Override
	public void onItemClick(View view, int position, int clickType, int actionId) {

	}

}
