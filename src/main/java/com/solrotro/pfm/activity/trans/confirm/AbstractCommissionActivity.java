/*
 * Drives a commission confirmation screen. applySavedData stores the commission output and its
 * arguments. createContentView shows the commission text and an account selector, and onSubmit
 * checks the balance, account type, currency and limit before calling onCommissionConfirmed, which
 * launches the confirm page with the subclass's request URL and body. validateBalance runs on
 * submit and on every selector event or performed action, showing or clearing the selector error.
 * applySavedData must run before createContentView and onSubmit, which read commissionInfo and
 * commissionCurrency, and createContentView must run before onSubmit, which reads accountSelector.
 */
package com.solrotro.pfm.activity.trans.confirm;

import app.core.ActivityHelper;
import app.core.SessionManager;
import app.core.IntValued;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CommissionArgsOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.constants.IGHowToType;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

import o.DoubleTapAttributes;
import app.core.BalanceLimitChecker;
import app.core.EqualToValidator;
import app.core.EventListener;
import app.core.NumberFormatter;
import app.core.PerformActionListener;
import app.core.RowTypeConstants;
import app.core.AccountDetailNavigator;

public abstract class AbstractCommissionActivity extends BaseTransactionActivity implements EventListener, PerformActionListener {
	protected CommissionArgsOutput commissionArgs;
	protected DoubleTapAttributes commissionInfo;
	private AccountSelectorView accountSelector;
	/**
	 * When true, the next submit skips all account checks, clears the flag and confirms at once.
	 */
	private boolean awaitingReset = false;
	private String commissionCurrency;

	@Override
	public final void applySavedData(BaseOutputBean response, BaseOutputBean args) {
		if(response instanceof DoubleTapAttributes) {
			commissionInfo = (DoubleTapAttributes) response;
			// A null or blank currency falls back to "TL", so "  " gives "TL". A response of
			// another type leaves commissionInfo and commissionCurrency unchanged.
			commissionCurrency = commissionInfo.getCommissionCurrency()!=null && !commissionInfo.getCommissionCurrency().trim().equals("") ? commissionInfo.getCommissionCurrency() : "TL";
		}
		// A null args is stored as null; any other type that is not CommissionArgsOutput throws
		// ClassCastException here.
		commissionArgs = (CommissionArgsOutput) args;
	}
	
	@Override
	public final View createContentView() {
		LinearLayout.LayoutParams mContentLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
		LinearLayout llMainContentLayout = new LinearLayout(this);
		llMainContentLayout.setLayoutParams(mContentLayout);
		
		View.inflate(this, R.layout.activity_content_commission, llMainContentLayout);
		PrefilledSimpleView commissionInfoTextView = (PrefilledSimpleView) llMainContentLayout.findViewById(R.id.commissionInfoPrefilledSimpleView);
		
		// The commission amount, formatted with two decimals, and the chosen currency fill the
		// string resource's placeholders.
		commissionInfoTextView.setValueText(getResources().getString(R.string.commission_info_text, NumberFormatter.format(commissionInfo.getCommissionAmount(), "###,###,###,###,##0.00"),
				commissionCurrency));
		
		accountSelector = (AccountSelectorView) llMainContentLayout.findViewById(R.id.paymentToolSelectorView);
		String accountSelectLabelText = getResources().getString(R.string.select_commission_account);
		// A blank label resource leaves the selector with its own label.
		if (accountSelectLabelText != null && !accountSelectLabelText.trim().equals("")) {
			accountSelector.setLabelText(getResources().getString(R.string.select_commission_account));
		}
		accountSelector.setAccountCardContainer(commissionInfo.getAccountCardMobileContainerOutput(), RowTypeConstants.commission);
		// The validator is built from the selector's default value text and the account-selection
		// error message.
		accountSelector.addValidator(new EqualToValidator(accountSelector.getDefaultValueText(), getResources().getString(R.string.account_select_err)));
		return llMainContentLayout;	
	}
	
	@Override
	public final boolean requiresSession() {
		return true;
	}
	
	public abstract IntValued getHowToType();
	
	public abstract BaseGsonInput getRequestBody();

	public abstract String getRequestUrl();
	
	@Override
	public final void onSubmit() {
		super.onSubmit();
		// A failed balance check stops the submit, leaving the error that validateBalance showed
		// on the selector.
		if(validateBalance()) {
			BigDecimal commissionAmount = commissionInfo.getCommissionAmount();
			String currency = commissionCurrency;
			
			// True means confirm right after the checks. The dialog path leaves it false and
			// confirms only from the dialog's button.
			boolean handled = false;
			
			final GTDialog dialog;
			
			if(awaitingReset) {
				handled = true;
				awaitingReset = false;
				
			}
			else {
				Object element = accountSelector.getDataObject();
				// Any non-account selection, such as a card, gives null here.
				TransAccountMobileOutput selectedItem = element!=null && element instanceof TransAccountMobileOutput ? (TransAccountMobileOutput) element : null;
				// A non-account selection confirms without the currency or limit checks. No
				// selection, a null amount or currency, or differing currencies leave handled
				// false, so the submit does nothing further.
				if(element != null && selectedItem == null)
					handled = true;
				else if(!(selectedItem == null || commissionAmount == null || selectedItem.currency == null || currency == null) && selectedItem.currency.trim().equals(currency.trim())) {
					// The credit amount passed to the dialog is kept only when the commission
					// account is the transaction's first account; otherwise it becomes null.
					BigDecimal transactionCreditAmount = commissionArgs.getTransCreditAmount();
					// Paying from the transaction's own account: the transaction amount is charged as well
					if(!ActivityHelper.isEmpty(commissionArgs.getFirstAccountItemValue()) && commissionArgs.getFirstAccountItemValue().equalsIgnoreCase(selectedItem.itemValue)) {
						// For example, a commission of 5 and a transaction amount of 100 give 105,
						// which is then checked against the limit.
						commissionAmount = commissionAmount.add(commissionArgs.getTransAmount());
					}
					else
						transactionCreditAmount = null;
					if(SessionManager.getInstance().currentUserInfo!=null)
						SessionManager.getInstance();
					// When the check returns true, a dialog is shown instead of confirming.
					if(BalanceLimitChecker.exceedsSingleTransferLimit(commissionAmount, selectedItem)) {
						dialog = showCommissionDialog(this, commissionAmount, selectedItem, transactionCreditAmount, commissionArgs.getFirstAccountCurrency());
						dialog.buttonListener = new GTDialog.ButtonListener() {
							@Override
							public void onButtonClick(int resultCode) {
								// Only an OK result confirms; any other button just dismisses the
								// dialog.
								if(resultCode==RESULT_OK)
									onCommissionConfirmed();
								
								dialog.dismiss();
							}
						};
					}
					else {
						singleAccountCreditUsed = null;
						handled = true;
					}
				}
			}
			
			if(handled)
				onCommissionConfirmed();
		}
	}

	@Override
	public final void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
		
		// Toolbar menu items are hidden when the subclass's type is the same instance as either
		// "none" constant.
		if (HowToType.HOW_TO_TYPE_NONE == getHowToType() || IGHowToType.IGHowToTypeNone == getHowToType()) 
		{
			hideToolbarMenuItems();	
		}
	}
	
	private boolean validateBalance() {
		BigDecimal balance = null;
		
		Object selectedAccount = accountSelector.getDataObject();
		
		if(selectedAccount instanceof TransAccountMobileOutput)
			balance = ((TransAccountMobileOutput) selectedAccount).availableBalance;
		
		boolean b = false;
		
		// An unknown balance passes, whether from a card, no selection or a null balance. An equal
		// balance also passes, e.g. 10.00 against 10.00. Only the commission is compared here, not
		// the transaction amount added in onSubmit.
		if(balance == null || balance.compareTo(commissionInfo.getCommissionAmount()) >= 0) {
			accountSelector.hideError();
			b = true;
		}
		else {
			accountSelector.showError(getResources().getString(R.string.err_invalid_balance));
			b = false;
		}
		
		return b;
	}
	
	/**
	 * Returns the item value of a selected account or card, or null for no selection or any other
	 * type.
	 */
	public final String getSelectedItemValue() {
		Object element = accountSelector.getDataObject();
		if(element != null) {
			if(element instanceof TransAccountMobileOutput)
				return ((TransAccountMobileOutput) element).itemValue;
			else if(element instanceof TransCardMobileOutput)
				return ((TransCardMobileOutput) element).itemValue;
		}
		return null;
	}
	
	public final Object getSelectedAccount() {
		return accountSelector.getDataObject();
	}

	/**
	 * Each call creates a new navigator holding only a weak reference to this activity, then posts
	 * the subclass's URL and body.
	 */
	public void onCommissionConfirmed() {
		final AccountDetailNavigator executer = new AccountDetailNavigator(new WeakReference<>(AbstractCommissionActivity.this));
		executer.launchConfirmPage(getRequestUrl(), null, this.getRequestBody(), null, null, null, true);		
	}
	
	/**
	 * Every selector change rechecks the balance, so the error follows the selected account.
	 */
	@Override
	public final void onEvent(AccountSelectorView accountSelectorView, Object selectedObject, int selectedItemPosition, Object selectedItemId,
			List<Integer> spinnerValueChangeCount) {
		validateBalance();
	}

	@Override
	public final void performAction() {
		validateBalance();
	}
}
