/*
 * Builds and handles the credit-card operations menu of a transaction hub. read() turns the
 * visibility flags in hubResult.transCardOutput into HubMenuItem entries, and write() matches a
 * tapped item by its title resource id and starts that flow for the same card. Cash advance goes
 * through TransCardActionHelper. Installment cash and statement shift each launch a service
 * request whose callback gets a PageNavigator. The three postpone and installment variants all
 * navigate to one postpone transaction list. onCreate reads back the parameters that newInstance
 * stored.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashEntryInput;
import com.solrotro.pfm.input.accountsandproducts.postponestatement.PostponeStatementEntryInput;
import com.solrotro.pfm.input.accountsandproducts.postponetransaction.PostponeTransactionEntryInput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.AnalyticsTracker;
import o.InstallmentCashRequest;
import o.PageNavigator;
import o.PostponeInstallmentCashCallback;
import o.PostponeStatementCallback;
import o.StatementShiftRequest;
import o.TransCardActionHelper;

public class TransactionHubCardOperationsFragment extends TransactionHubBaseFragment {

	/**
	 * Filled from the fragment arguments in onCreate; it stays null when no arguments were set.
	 */
	private TransactionHubViewInitializationParameters viewParameters;

	/**
	 * Puts the parameters in the arguments bundle under the same key onCreate reads, so the system
	 * can hand them back when it recreates the fragment.
	 */
	public static TransactionHubCardOperationsFragment newInstance(
			TransactionHubViewInitializationParameters parameters) {
		TransactionHubCardOperationsFragment instance = new TransactionHubCardOperationsFragment();

		Bundle args = new Bundle();
		args.putParcelable("HubViewInitializationParameters", parameters);
		instance.setArguments(args);

		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resets the base class flag on every creation, including recreation after a configuration
		// change.
		isDataLoaded = false;

		// Arguments are null when the fragment is built without newInstance; viewParameters then
		// stays null.
		if (getArguments() != null) {
			viewParameters = getArguments().getParcelable("HubViewInitializationParameters");
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// Analytics
		AnalyticsTracker.getInstance().trackPageEnter(this, getString(R.string.page_name_cash_and_payment_solution));
	}

	/**
	 * The page exit is recorded on stop, while the matching enter is recorded on start.
	 */
	@Override
	public void onStop() {
		super.onStop();
		// Analytics
		AnalyticsTracker.getInstance().trackPageExit(this, getString(R.string.page_name_cash_and_payment_solution));
	}

	@Override
	public final String getFragmentTag() {
		return "TransactionHubCardOperationsFragment";
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public final ArrayList<HubMenuItem> read() {

		// Each flag is checked on its own and in a fixed order, so the list can hold zero to six
		// items. If only showCashAdvMenuButton and showPostponeInstallmentButton are true, the
		// result is cash advance followed by postpone transaction.
		ArrayList<HubMenuItem> output = new ArrayList<HubMenuItem>();
		// hubResult and its transCardOutput must be non-null here, because every flag is read from
		// them directly.
		TransCardMobileOutput tcOutput = hubResult.transCardOutput;

		if (tcOutput.showCashAdvMenuButton) {
			output.add(new HubMenuItem(R.string.cash_advance, 0, 180));
		}

		if (tcOutput.showPostponeInstallmentCashButton) {
			output.add(new HubMenuItem(R.string.button_title_postpone_installment_cash, 0,
					181));
		}

		if (tcOutput.showPostponeStatementShiftAvailableButton) {
			output.add(new HubMenuItem(R.string.button_title_postpone_statement_shift, 0,
					115));
		}

		if (tcOutput.showPostponeInstallmentButton) {
			// These three items share 73 as the third constructor argument; write() also sends all
			// three to one route.
			output.add(new HubMenuItem(R.string.button_title_postpone_transaction, 0, 73));
		}

		if (tcOutput.showPosponeInstallmentWithAdditionalInstallmentButton) {
			output.add(new HubMenuItem(R.string.activity_title_postpone_additional_installment, 0,
					73));
		}

		if (tcOutput.showAdditionalInstallmentButton) {
			output.add(new HubMenuItem(R.string.activity_title_additional_installment, 0,
					73));
		}

		return output;
	}

	@Override
	public final void write(HubMenuItem item) {
		// Branches compare the same resource ids that read() used. An item that matches none of
		// them falls through and does nothing.
		if (R.string.cash_advance == item.titleResId) {

			TransCardMobileOutput cardObj = hubResult.transCardOutput;
			// getActivity() is cast to BaseActivity, so the host must be one; a different host
			// throws ClassCastException.
			TransCardActionHelper.startCashAdvance(cardObj, new WeakReference<BaseActivity>((BaseActivity) getActivity()), false);
			return;

		}

		if (R.string.button_title_postpone_installment_cash == item.titleResId) {

			TransCardMobileOutput cardObj = hubResult.transCardOutput;
			PostponeInstallmentCashEntryInput input = new PostponeInstallmentCashEntryInput();
			input.selectedKCard = cardObj.itemValue;
			// Both entry inputs carry the card's itemValue as the selected card before the request
			// is sent.
			input.onlyEntry = false;

			// Navigation
			WeakReference<BaseActivity> mActivity = new WeakReference<BaseActivity>((BaseActivity) getActivity());
			PageNavigator navigator = new PageNavigator(mActivity);
			ServiceLauncher serviceLauncher = new ServiceLauncher(mActivity);
			@SuppressWarnings("unchecked")
			PostponeInstallmentCashCallback callback = new PostponeInstallmentCashCallback(cardObj, navigator);
			// The request runs with default error handling. Because the callback holds the card
			// and a navigator on the same weak activity reference, any page change after the
			// response goes through this activity.
			serviceLauncher.launch(input, new InstallmentCashRequest(), callback, null,
					ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			return;
		}

		// The three titles share one flow and differ only in which read() flag showed them. The
		// list page gets the input with the selected card plus the card object itself, and
		// onlyEntry is not set here.
		if (R.string.button_title_postpone_transaction == item.titleResId || R.string.activity_title_postpone_additional_installment == item.titleResId
				|| R.string.activity_title_additional_installment == item.titleResId) {

			TransCardMobileOutput cardObj = hubResult.transCardOutput;
			WeakReference<BaseActivity> mActivity = new WeakReference<BaseActivity>((BaseActivity) getActivity());
			PostponeTransactionEntryInput input = new PostponeTransactionEntryInput();
			input.selectedKCard = cardObj.itemValue;
			PageNavigator navigator = new PageNavigator(mActivity);
			navigator.navigate("cs//crds/postponeTransaction/list", input, cardObj);
			return;
		}

		// Mirrors the installment cash branch, but uses the statement shift input, request and
		// callback types.
		if (R.string.button_title_postpone_statement_shift == item.titleResId) {

			TransCardMobileOutput cardObj = hubResult.transCardOutput;
			PostponeStatementEntryInput input = new PostponeStatementEntryInput();
			input.selectedKCard = cardObj.itemValue;
			input.onlyEntry = false;

			// Navigation
			WeakReference<BaseActivity> mActivity = new WeakReference<BaseActivity>((BaseActivity) getActivity());
			PageNavigator navigator = new PageNavigator(mActivity);
			ServiceLauncher serviceLauncher = new ServiceLauncher(mActivity);
			@SuppressWarnings("unchecked")
			PostponeStatementCallback callback = new PostponeStatementCallback(cardObj, navigator);
			serviceLauncher.launch(input, new StatementShiftRequest(), callback, null,
					ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			return;
		}

	}
}
