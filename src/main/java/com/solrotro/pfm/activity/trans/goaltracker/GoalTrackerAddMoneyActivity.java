/*
 * Entry page for adding money to a savings goal. It builds its layout from the saved output
 * container and lets the user pick a source account and enter an amount. On submit it sends the
 * goal number, the account and the amount to the confirm endpoint. applySavedData must run before
 * createContentView, because the view reads outputContainer. The chosen account comes in through
 * onEvent, and the submit handler checks it to decide whether to add balance checks.
 */
package com.solrotro.pfm.activity.trans.goaltracker;

import app.core.MinAmountValidator;
import app.core.Validator;
import app.core.IntValued;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.IdentityHeaderView.IdentityHeaderBean;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.goaltracker.GoalTrackerAddMoneyConfirmInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.goaltracker.GoalTrackerAddMoney1OutputContainer;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountInfoProvider;
import o.AccountBalanceValidator;
import app.core.AccountDetailNavigator;
import app.core.SelectedAccountAmountValidator;

public class GoalTrackerAddMoneyActivity extends BaseTransactionEntryActivity implements AccountInfoProvider {
	/**
	 * Server output for this page, set in applySavedData and read by createContentView,
	 * setupAccountSelector and onSubmit, so it is null until the saved data is applied.
	 */
	GoalTrackerAddMoney1OutputContainer outputContainer;
	AmountView amountView;
	AccountSelectorView accountSelector;
	/**
	 * Item value of the account picked in the selector; it stays null until onEvent receives a
	 * TransAccountMobileOutput.
	 */
	String selectedAccount;
	String minAmountMessage;

	@Override
	public final void applySavedData(BaseOutputBean output, BaseOutputBean additionalOutput) {
		super.applySavedData(output, additionalOutput);
		outputContainer = (GoalTrackerAddMoney1OutputContainer) output;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_GOAL_TRACKER_ADD_MONEY;
	}

	@Override
	public final View createContentView() {
		LinearLayout rootView = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_goal_tracker_add_money, rootView);
		accountSelector = rootView.findViewById(R.id.goal_tracker_accountselector);

		amountView = rootView.findViewById(R.id.goalAmount);
		IdentityHeaderView identityHeaderAccountName = rootView.findViewById(R.id.goalRemoveIdentityHeader);
		ArrayList<IdentityHeaderBean> identityHeaderBeanList = new ArrayList<>();
		// The header gets two rows: the account to pay with the total amount, then the
		// target-amount label with the target amount. Both amounts go through Html.fromHtml and
		// toString, so any markup in the server strings reaches the header as plain text.
		IdentityHeaderBean identityHeaderBeanAccountName = identityHeaderAccountName.new IdentityHeaderBean(outputContainer.getAccountToPay(), Html.fromHtml(outputContainer.getTotalAmount()).toString());
		IdentityHeaderBean identityHeaderBeanAmount = identityHeaderAccountName.new IdentityHeaderBean(
				getResources().getString(R.string.goal_tracker_goal_remove_amount),
				Html.fromHtml(outputContainer.getTargetAmount()).toString());

		identityHeaderBeanList.add(identityHeaderBeanAccountName);
		identityHeaderBeanList.add(identityHeaderBeanAmount);
		identityHeaderAccountName.populateRows(identityHeaderBeanList);
		setupAccountSelector();

		minAmountMessage = getResources().getString(R.string.err_etime_deposit_invest_money_min_amount,
				outputContainer.getMinAmountText(), outputContainer.getCurrencyText());

		// When the page is first built, no account has been chosen yet, so only the base and
		// minimum-amount validators are installed here; the balance validators are added at submit
		// time.
		if (selectedAccount == null || selectedAccount.trim().equals("")) {
			amountView.clearValidators();
			amountView.addValidator(
					new Validator("asdasdasd"));
			amountView.addValidator(new MinAmountValidator(
					new BigDecimal(outputContainer.getMinAmount()), minAmountMessage));
		}

		amountView.setDoublePartEnabilty(false);
		return rootView;
	}
	private void setupAccountSelector() {
		AccountCardMobileContainerOutput cardOutput = new AccountCardMobileContainerOutput();
		// Only the account container is copied into a fresh AccountCardMobileContainerOutput; its
		// other fields keep their defaults, and the selector receives null as its second argument.
		cardOutput.accountContainer = outputContainer.getAccountCardMobileContainerOutput().accountContainer;
		for (TransAccountMobileOutput output : cardOutput.accountContainer.transAccounts) {
			output.isSelected();
		}
		accountSelector.setAccountCardContainer(cardOutput, null);
	}
	@Override
	public final void onLayoutReady(Bundle bundle) {
		super.onLayoutReady(bundle);
		// Without this view no click handler is set, so onSubmit() is never reached from here.
		if (submitButton == null) {
			return;
		}

		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {
				// Clearing first stops validators from piling up over repeated clicks, because
				// each click adds them again.
				AppConnectInternal.collectButtonClickEvent(v);
				amountView.clearValidators();
				amountView.addValidator(
						new Validator("asdasdasd"));
				amountView.addValidator(new MinAmountValidator(
						new BigDecimal(outputContainer.getMinAmount()), minAmountMessage));
				// With an account chosen, the amount is also checked against its balance
				if (selectedAccount != null && !selectedAccount.trim().equals("")) {
					amountView.addValidator(
							new SelectedAccountAmountValidator(getResources().getString(R.string.err_invalid_balance),
									accountSelector));
					// The balance validator receives this activity plus weak references to the
					// selector and the amount view.
					AccountBalanceValidator balanceValidation = new AccountBalanceValidator(
							GoalTrackerAddMoneyActivity.this,
							new WeakReference<SelectorView>(accountSelector),
							new WeakReference<AmountView>(amountView));
					amountView.addValidator(
							balanceValidation);
				}
				// onSubmit runs only if validateForm() passes with the validators just installed.
				if (validateForm()) {
					onSubmit();
				}
			}
		});
	}

	@Override
	public final void onEvent(AccountSelectorView accountSelectorView, Object obj, int position, Object obj2, List<Integer> list) {
		// An event object that is not a TransAccountMobileOutput is ignored, so the previous
		// selectedAccount stays in place.
		if (obj instanceof TransAccountMobileOutput) {
			TransAccountMobileOutput transAccountMobileOutput = (TransAccountMobileOutput) obj;
			this.selectedAccount = transAccountMobileOutput.itemValue;
		}
	}

	@Override
	public final void onSubmit() {
		// selectedAccount is sent as stored, which is null if the user never picked an account.
		super.onSubmit();
		GoalTrackerAddMoneyConfirmInput confirmInput = new GoalTrackerAddMoneyConfirmInput();
		confirmInput.setSelectedGoalNumber(outputContainer.getSelectedGoalNumber());
		confirmInput.setSelectedAccount(this.selectedAccount);
		confirmInput.setGoalAddMoneyAmount(amountView.getAmount());

		// The navigator holds this activity only through a weak reference, so that reference alone
		// does not keep the page alive.
		AccountDetailNavigator serviceCaller = new AccountDetailNavigator(new WeakReference<>(this));
		serviceCaller.launchConfirmPage("cs//acandpr/goaltrackeraddmoney/confirm", null, confirmInput, null, null, null, true);
	}
}
