/*
 * Stands in a form for choosing several accounts and an amount for each on a separate page.
 * Clicking it stores this view's id and the current account list in pageInitParams and launches
 * the "cs//common/multipleaccountamountselection" route through the navigator. The chosen amounts
 * come back through handleAccountSelectionResult, which keeps the accounts that have a non-null
 * amount as the selection, updates the shown text and validates. setData must run before a click
 * does anything, since it supplies the navigator; the text-id setters only fill pageInitParams for
 * the selection page.
 */
package com.solrotro.widget.multipleaccountamountselector;

import android.app.Activity;
import app.core.AccountDetailNavigator;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.pageinitializationparameters.MultipleAccountAmountData;
import com.solrotro.android.common.pageinitializationparameters.MultipleAccountCollectionPageInitParams;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.material.GBEditText;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import core.NavigationTarget;

public class MultipleAccountAmountSelectorView extends SelectorView {

	/**
	 * Shared parameters for the selection page; the setters below fill its text ids and the click
	 * handler fills the view id and accounts.
	 */
	public final MultipleAccountCollectionPageInitParams pageInitParams = new MultipleAccountCollectionPageInitParams();

	/**
	 * Every account with its amount, where null means unselected; replaced by setData,
	 * setAccountAmounts or a matching result.
	 */
	private List<MultipleAccountAmountData> accounts;
	/**
	 * Accounts with a non-null amount, built from a result; validate counts this list.
	 */
	public List<MultipleAccountAmountData> selectedAccounts;
	private AccountDetailNavigator navigator;

	public MultipleAccountAmountSelectorView(Context context) {
		super(context);
	}

	public MultipleAccountAmountSelectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void init(final Context context, final AttributeSet set) {
		super.init(context, set);

		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				AppConnectInternal.collectButtonClickEvent(view);
                // The view id travels with the request so the returned intent can be matched to
                // this selector.
                pageInitParams.viewId = getId();
                pageInitParams.accounts = accounts;
                // With no navigator (setData not yet called) a click only records the parameters.
                if (navigator != null) {
                    // The third argument is true only when NavigationTarget.findProvider finds a
                    // provider for the route; otherwise the same route is launched with false.
                    if (NavigationTarget.findProvider("cs//common/multipleaccountamountselection") != null) {
                        navigator.launchServiceOrNavigate("cs//common/multipleaccountamountselection", pageInitParams, true);
                        return;
                    }
                    navigator.launchServiceOrNavigate("cs//common/multipleaccountamountselection", pageInitParams, false);
                }
			}
		});
	}

	public final GBEditText getMediaId() {
		return null;
	}

	@Override
	public final boolean validate() {
		// When isValidatableComponent is false, the selection is not checked and the result is true.
		if (isValidatableComponent) {
			// A null list counts as zero selected: zero shows please_choose_one and returns false,
			// and one or more hides the error and returns true.
			int size = selectedAccounts == null ? new ArrayList().size() : selectedAccounts.size();
			if (size > 0) {
				hideError();
				return true;
			}
			showError(this.getResources().getString(R.string.please_choose_one));
			return false;
		}
		return true;
	}

	public final String write() {
		return null;
	}

	@Override
	public void setFocusChangedListener() {

	}

	public final EditText y_() {
		return null;
	}

	public void setAccountAmounts(final List<MultipleAccountAmountData> viewData) {
		// Replaces only the list; the navigator and totalRequestedAmount are left as they were.
		this.accounts = viewData;
	}

	public void setSelectedAccountsAmounts(final List<MultipleAccountAmountData> data) {
		this.selectedAccounts = data;
	}

	public void setAmountRangeValidationTexts(int minPassedText, int maxPassedText) {
		pageInitParams.lowerThanRequestedTextId = minPassedText;
		pageInitParams.higherThanRequestedTextId = maxPassedText;
	}

	public void setTotalAmountText(int totalAmountText) {
		pageInitParams.totalAmountTextId = totalAmountText;
	}

	public void setActivityTitle(int activityTitleId) {
		pageInitParams.activityTitle = activityTitleId;
	}

	/**
	 * Wraps each trans account with a null amount, so every account starts unselected and earlier
	 * amounts are dropped.
	 */
	public void setData(TransAccountMobileModelOutput accountList, AccountDetailNavigator navigator, BigDecimal totalSelectedAccountAmount) {
		List<MultipleAccountAmountData> data = new ArrayList<>();
		for (int i = 0; i < accountList.getTransAccounts().size(); ++i) {
			MultipleAccountAmountData viewData = new MultipleAccountAmountData((TransAccountMobileOutput) accountList.getTransAccounts().get(i), null);
			data.add(viewData);
		}
		pageInitParams.totalRequestedAmount = totalSelectedAccountAmount;
		this.accounts = data;
		this.navigator = navigator;
	}

	public final void handleAccountSelectionResult(final int requestCode, final int resultCode, final Intent data) {
		// check if result is relevant to us, otherwise it can be for another MultipleAccountAmountSelectorView
		if (requestCode == 231 && resultCode == Activity.RESULT_OK && pageInitParams.viewId == data.getIntExtra("MULTIPLE_ACCOUNT_AMOUNT_VIEW_ID", -1)) {
			List<MultipleAccountAmountData> accounts = data.getParcelableArrayListExtra("MULTIPLE_ACCOUNT_AMOUNT_ACCOUNTS");
			// The returned list is copied into this view's own ArrayList.
			this.accounts = new ArrayList<>(accounts);

			// find out total selected account count and display it, or display selected account info if only one selected
			List<MultipleAccountAmountData> selectedAccounts = new ArrayList<>();
			for (final MultipleAccountAmountData acc : this.accounts) {
				if (acc.getAmount() != null) {
					selectedAccounts.add(acc);
				}
			}
			this.selectedAccounts = Collections.unmodifiableList(selectedAccounts);
			// For example, three returned accounts with two amounts show
			// number_of_accounts_selected with "2"; exactly one shows its account text and
			// available balance; none clears the text.
			if (this.selectedAccounts.size() > 1) {
				final String accountCountStr = String.valueOf(this.selectedAccounts.size());
				setValueText(this.getResources().getString(R.string.number_of_accounts_selected, accountCountStr));
				hideError();
			} else if (this.selectedAccounts.size() == 1) {
				setValueText(this.selectedAccounts.get(0).getAccount().getFormattedAccountText(),
						this.getResources().getString(R.string.my_accounts_available_balance) + ":" + " " +
						this.selectedAccounts.get(0).getAccount().availableBalanceFormatted + " " +
						this.selectedAccounts.get(0).getAccount().currency);
			} else {
				setValueText(null);
			}
			// Re-runs validation so the error state matches the new selection, showing the message
			// when nothing was chosen.
			validate();
		}
	}
}
