/*
 * Entry screen for a stock accretion preference request. applySavedData stores the entry output
 * that createContentView, getContentConfig, onLayoutReady and onSubmit all read, so it must run
 * before them. The user picks an investment account: it is preselected when exactly one exists,
 * otherwise it is chosen on a selection page whose result arrives in onActivityResult through
 * SessionStore and triggers a fresh preference list. onSubmit sends the account and chosen
 * preference for confirmation, then opens the confirmation page. Users with no stock account get
 * an empty state and, except in corporate sessions, a header button and an empty-state button that
 * both open stock account opening.
 */
package com.solrotro.activity.stockactivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.beans.TransactionTypeArgWithData;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.stockactivities.AccretionAccountCheckMobileInput;
import com.solrotro.input.stockactivities.AccretionRequestConfirmMobileInput;
import com.solrotro.output.stockactivities.AccretionRequestConfirmOutput;
import com.solrotro.output.stockactivities.AccretionRequestEntryMobileOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileModelOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.AnalyticsTracker;
import app.core.CardSelectionKeys;
import app.core.ComboItemMapper;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.InvestmentAccountAdapter;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.SessionStore;
import common.AccountCheckCallback;
import common.AccretionConfirmCallback;
import core.NavigationTarget;

public class AccretionRequestActivity extends BaseTransactionEntryActivity {
	private ViewGroup rootView;
	private LinearLayout contentLayout;
	/**
	 * Set in applySavedData; its preference list is replaced after each account check, and
	 * onSubmit reads from it.
	 */
	AccretionRequestEntryMobileOutput entryOutput;
	RadioButtonView accretionChoiceView;
	private PrefilledSimpleView accretionInfoView;
	private AccountSelectorView accountSelector;

	public AccretionRequestActivity() {
		super();
	}

	@Override
	public final void applySavedData(BaseOutputBean baseOutput, BaseOutputBean baseOutputBean) {
		super.applySavedData(baseOutput, baseOutputBean);
		this.entryOutput = (AccretionRequestEntryMobileOutput) baseOutput;
	}

	@Override
	public final View createContentView() {
		rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_accretion_request, null);
		accretionChoiceView = (RadioButtonView) rootView.findViewById(R.id.accretionChoiceRadioButtonView);
		accretionInfoView = (PrefilledSimpleView) rootView.findViewById(R.id.stockAccountAccretionInfoSimpleView);
		accountSelector = (AccountSelectorView) rootView.findViewById(R.id.stockAccountSelectorView);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout);

		// The data source is set even when the container is null; the checks below decide the
		// initial selection.
		accountSelector.setDataSource(entryOutput.getInvestmentContainerModel());
		InvestmentAccountsNwMobileModelOutput investments = entryOutput.getInvestmentContainerModel();
		if (investments != null && investments.investmentAccounts != null) {
			// Exactly one account means it is marked selected, shown at index 0, and the
			// preference views are revealed with the current list. With two or more, or zero
			// accounts, the index becomes -1 and the preference views keep their layout
			// visibility.
			if (investments.investmentAccounts.size() == 1) {
				InvestmentAccountsNwMobileOutput latestSelectedAccount = entryOutput.getInvestmentContainerModel().investmentAccounts.get(0);
				latestSelectedAccount.setSelected(true);
				accountSelector.setSelectedIndex(0);
				accountSelector.setLabelTextColorBold();
				final InvestmentAccountsNwMobileOutput output = investments.investmentAccounts.get(0);
				accountSelector.setDataObject(output);
				accountSelector.setLines(output.stockAcntNum, null);
				accretionInfoView.setVisibility(View.VISIBLE);
				accretionChoiceView.setVisibility(View.VISIBLE);
				accretionChoiceView.setDataObject(ComboItemMapper.toComboItems(entryOutput.getAccretionPreferenceList()));
			}
			else {
				accountSelector.setSelectedIndex(-1);
			}
		}

		// The account list, or null when there is no data source, is wrapped here once; these args
		// are reused by every tap on the selector.
		final BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "",
				accountSelector.getDataSource() != null ? ((InvestmentAccountsNwMobileModelOutput) accountSelector.getDataSource()).investmentAccounts : null, "");
		final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
				new InvestmentAccountAdapter(RowTypeConstants.stock), model);

		accountSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(AccretionRequestActivity.this));
				navigator.launchTransactionEntry("cs//investments/stckaccselection", args);
			}
		});

		return this.rootView;
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		// The open-account page view is tracked only when the user has no stock account.
		if (entryOutput.isHasNoStockAccount()) {
			AnalyticsTracker.trackScreen(this, getString(R.string.page_name_accretion_request_open_account));
		}
		// Corporate sessions get a message with no button. Others get a stock-account-opening
		// button, which matches the split in getNoDataClickListener.
		if (SessionManager.getInstance().currentUserInfo.corporate) {
			return new EmptyStateModel(entryOutput.isHasNoStockAccount(), getString(R.string.err_no_account), R.drawable.stock_no_data, false);
		} else {
			EmptyStateModel state = new EmptyStateModel(entryOutput.isHasNoStockAccount(), getString(R.string.stocks_closure_no_data_msg), R.drawable.stock_no_data, false);
			// Only non-corporate sessions get the add-account button of type
			// STOCK_ACCOUNT_OPENING.
			state.showAddAccount = true;
			state.buttonType = CommonNoDataInfo.NoDataButtonType.STOCK_ACCOUNT_OPENING;
			return state;
		}
	}

	@Override
	public final View.OnClickListener getNoDataClickListener() {
		// Uses the same corporate check as getContentConfig, so corporate users get no listener to
		// match the message without a button.
		if (SessionManager.getInstance().currentUserInfo.corporate) {
			return null;
		} else {
			return new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					// The empty-state button reuses the header action from onLayoutReady. If that
					// item was never registered, the tap does nothing.
					final MenuItem item = findMenuItemByKey("NO_STOCK_ACCOUNT_EXIST_TAG");
					if (item != null) {
						onOptionsItemSelected(item);
					}
				}
			};
		}
	}

	@Override
	public final void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);

		// The header button exists only when the user has no stock account. Its tag must match the
		// one checked in onHeaderButtonClicked and getNoDataClickListener.
		if (entryOutput.isHasNoStockAccount()) {
			// setup header buttons
			setContentView();
			BaseActivity.HeaderButton item = new BaseActivity.HeaderButton();
			item.tag = "NO_STOCK_ACCOUNT_EXIST_TAG";
			item.iconResId = R.drawable.ic_header_add;
			headerButtons.put("NO_STOCK_ACCOUNT_EXIST_TAG", item);
			// The menu is refreshed after the put, so the new header button shows up.
			refreshToolbarMenu();
		}
	}

	@Override
	public final void onHeaderButtonClicked(String actionTag) {
		super.onHeaderButtonClicked(actionTag);
		// The constant comes first so a null tag compares as false without throwing.
		if ("NO_STOCK_ACCOUNT_EXIST_TAG".equals(actionTag)) {
			AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
			navigator.launchServiceOrNavigate("cs//invst/stock/stockaccountopening/step1", null, true);
		}
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_ACCRETION_REQUEST;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// result of the stock account selection page
		if (resultCode == RESULT_OK && requestCode == 101) {
			// The account and index are read from SessionStore, not from the returned Intent.
			final Object account = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
			// The index may be absent, which is handled as -1 below.
			final Integer selectedIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);

			// With no stored account the views and preference list stay as they were, but the
			// index and bold label are still applied.
			if (account != null) {
				accountSelector.setDataObject(account);
				accountSelector.setLines(((InvestmentAccountsNwMobileOutput) account).stockAcntNum, null);
				accretionInfoView.setVisibility(View.VISIBLE);
				accretionChoiceView.setVisibility(View.VISIBLE);
				// Each new account triggers a fresh preference list. It replaces the one in
				// entryOutput, so onSubmit indexes the list the user actually saw.
				AccretionAccountCheckMobileInput accountCheckmobileInput = new AccretionAccountCheckMobileInput();
				accountCheckmobileInput.setAccountItemValue(((InvestmentAccountsNwMobileOutput) account).itemValue);

				ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(this));
				launcher.launch(accountCheckmobileInput,    
						new AccountCheckCallback(),       
						new ServiceLauncher.SuccessCallback() { 
							@Override
							public void onSuccess(BaseOutputBean output) {
								AccretionRequestEntryMobileOutput outPut = (AccretionRequestEntryMobileOutput) output;
								// A null output leaves both the stored list and the radio choices
								// unchanged.
								if (outPut != null) {
									entryOutput.setAccretionPreferenceList(outPut.getAccretionPreferenceList());
									accretionChoiceView.setDataObject(ComboItemMapper.toComboItems(entryOutput.getAccretionPreferenceList()));
								}
							};
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
			// For example, a stored index of 2 selects row 2, while a missing index gives -1,
			// which is the no-selection value used in createContentView.
			accountSelector.setSelectedIndex(selectedIndex != null ? selectedIndex.intValue() : -1);
			accountSelector.setLabelTextColorBold();
		}
	}

	@Override
	public final void onSubmit() {
		super.onSubmit();
		// Expects an account to be chosen and a preference index inside the current list.
		final InvestmentAccountsNwMobileOutput account = (InvestmentAccountsNwMobileOutput) accountSelector.getDataObject();
		final int selectedIndex = accretionChoiceView.getSelectedIndex();
		// The index maps into the list shown to the user; for example, index 1 picks the second
		// entry and sends its displayValue.
		String preference = ((ComboOutputData) entryOutput.getAccretionPreferenceList().get(selectedIndex)).displayValue;
		final AccretionRequestConfirmMobileInput confirmMobileInput = new AccretionRequestConfirmMobileInput();
		confirmMobileInput.setAccountItemValue(account.itemValue);
		confirmMobileInput.setAccretion(preference);

		// The confirm page view is tracked before the request, so it is recorded even if the
		// request fails.
		AnalyticsTracker.trackScreen(this, getString(R.string.page_name_accretion_preference_confirm));

		ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(this));
		launcher.launch(confirmMobileInput, new AccretionConfirmCallback(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean output) {
				AccretionRequestConfirmOutput confirmOutput = (AccretionRequestConfirmOutput) output;
				AnalyticsTracker.trackScreen(AccretionRequestActivity.this, getString(R.string.page_name_accretion_preference_ok));

				final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(AccretionRequestActivity.this));
				final String type = "cs//invst/stock/accretionrequest/entry/confirm/ok";
				// The same route string serves as the page type, as the transaction argument, and
				// as the key for looking up the request code.
				navigator.navigateToPage(type, confirmOutput, new TransactionTypeArgWithData(type), NavigationTarget.findRequestCode(type));
			};
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}
}
