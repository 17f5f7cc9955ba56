/*
 * Shows the detail page of one credit account by putting CreditAccountDetailsFragment into a
 * one-pane layout, and handles that fragment's three button callbacks. applySavedData supplies the
 * account item that every click handler reads, so it has to run before any click, or the handlers
 * dereference a null creditAccountItem. The activities click hands a service input and page output
 * to the navigator at once. The pay-installment and cancellation clicks first call a service
 * through AccountDetailNavigator.launch and only move on from inside their success callbacks.
 */
package com.solrotro.pfm.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CreditAccountDetailsMobilePageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.fragments.CreditAccountDetailsFragment;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationCancelNwMobileInput;
import com.solrotro.pfm.input.credits.CreditAccountActivityMobileInput;
import com.solrotro.pfm.input.credits.CreditAccountMobileEntryBean;
import com.solrotro.pfm.output.accountsandproducts.AccountDetailMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationCancelConfirmNwMobileOutput;
import com.solrotro.pfm.output.credits.CreditAccountsListMobileOutput;
import com.solrotro.pfm.output.credits.CreditAccountsPaymentMobileBean;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.CreditAccountsPaymentMobileDescriptor;
import app.core.CreditUtilizationCancelConfirmNwBinding;
import app.core.SessionStore;
import app.core.RowTypeConstants;

public class CreditAccountsDetailActivity extends BaseAppStepActivity implements CreditAccountDetailsFragment.CreditAccountDetailsListener {

	/**
	 * SessionStore key under which applySavedData stores the selected account item.
	 */
	public static String CREDIT_ITEM_KEY = "CREDIT_ITEM";
	ViewGroup rootView;
	/**
	 * Created with the activity; createContentView puts this same instance into the container.
	 */
	CreditAccountDetailsFragment detailFragment = new CreditAccountDetailsFragment();

	private AccountDetailMobileOutput accountDetailOutput;

	private CreditAccountsListMobileOutput creditAccountItem = null;



	// BaseActivity
	@Override
	public final void applySavedData(BaseOutputBean output, BaseOutputBean output2) {
		// output must be an AccountDetailMobileOutput and output2 a
		// CreditAccountDetailsMobilePageOutput, or the casts throw ClassCastException. Both values
		// are also put in SessionStore, under CREDIT_ITEM_KEY and "CREDIT_OUTPUT", so they can be
		// read outside this activity.
		accountDetailOutput = (AccountDetailMobileOutput) output;
		creditAccountItem = ((CreditAccountDetailsMobilePageOutput) output2).creditAccountItem;
		SessionStore.put(CREDIT_ITEM_KEY, creditAccountItem);
		SessionStore.put("CREDIT_OUTPUT", accountDetailOutput);
	}

	@Override
	public final View createContentView() {
		View layout = null;
		// With a null parent, inflate returns the layout's own root view, which the next line
		// casts to ViewGroup.
		layout = LayoutInflater.from(this).inflate(R.layout.common_layout_for_one_pane_android_handset, null);
		rootView = (ViewGroup) layout;

		FragmentManager fragmentManager = getSupportFragmentManager();

		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		fragmentTransaction.replace(R.id.fragment_container, detailFragment);
		// Commits even after the activity's state has been saved, so the fragment may be missing
		// after a state restore.
		fragmentTransaction.commitAllowingStateLoss();

		return layout;
	}

	@Override
	public final void onAccountActivityClick() {
		CreditAccountActivityMobileInput serviceInput = new CreditAccountActivityMobileInput();
		// The account's branch and product number identify it to the activities service.
		serviceInput.branchNum = creditAccountItem.prodbranch;
		serviceInput.accountNum = creditAccountItem.prodno;

		final CreditAccountDetailsMobilePageOutput pageOutput = new CreditAccountDetailsMobilePageOutput();

		// The current item goes along in the page output so the next page receives it without
		// another lookup.
		pageOutput.creditAccountItem = this.creditAccountItem;

		// goto credit account activities page
		AccountDetailNavigator nav = new AccountDetailNavigator(new WeakReference<>(this));
		nav.launchServiceAndFinish("cs//acandpr/creditaccountactivities", serviceInput, pageOutput);
	}

	@Override
	public final void onPayInstallmentClick() {

		final CreditAccountMobileEntryBean paymentOuput = new CreditAccountMobileEntryBean();
		// The payment service identifies the account only by its itemValue.
		paymentOuput.selectedItemCredit = creditAccountItem.itemValue;

		final CreditAccountDetailsMobilePageOutput pageOutput = new CreditAccountDetailsMobilePageOutput();
		pageOutput.creditAccountItem = this.creditAccountItem;

		ServiceLauncher.SuccessCallback successCallback = new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean result) {
				// The cast depends on the CreditAccountsPaymentMobileDescriptor given to launch
				// below producing this bean type.
				CreditAccountsPaymentMobileBean output = (CreditAccountsPaymentMobileBean) result;
				pageOutput.payInstallmentMobileOutput = output;

				AccountDetailNavigator nav = new AccountDetailNavigator(new WeakReference<>(CreditAccountsDetailActivity.this));
				// The payment result travels inside pageOutput to the entry page.
				nav.launchServiceOrNavigate("cs//pymnt/creditaccountpayment/entry", pageOutput, false);

			}
		};

		ServiceLauncher.ErrorCallback errorCallback = new ServiceLauncher.ErrorCallback() {
			@Override
			public void onError(ErrorOutput errorOutput) {
				// Two error IDs share one message and 037675 gets the same title with a different
				// body, both as info dialogs. Any other error goes to the generic dialog, which
				// closes the page.
				if ("033307".equals(errorOutput.getErrorID()) || "037602".equals(errorOutput.getErrorID())) {
					showErrorInfoDialog(getResources().getString(2131105686), getResources().getString(2131103014));
				} else if ("037675".equals(errorOutput.getErrorID())) {
					showErrorInfoDialog(getResources().getString(2131105686), getResources().getString(2131102692));
				} else {
					showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
				}

			}
		};

		// Nothing moves until a callback fires: success opens the entry page, and errors are
		// sorted in the callback above.
		new AccountDetailNavigator(new WeakReference<>(this)).launch(paymentOuput, new CreditAccountsPaymentMobileDescriptor(), successCallback, errorCallback,
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	public final void onCancellationClick() {
		CreditUtilizationCancelNwMobileInput serviceInput = new CreditUtilizationCancelNwMobileInput();

		serviceInput.selectedCredit = creditAccountItem.itemValue;

		ServiceLauncher.SuccessCallback successCallback = new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean result) {
				CreditUtilizationCancelConfirmNwMobileOutput output = (CreditUtilizationCancelConfirmNwMobileOutput) result;

				AccountDetailNavigator nav = new AccountDetailNavigator(new WeakReference<>(CreditAccountsDetailActivity.this));
				// The cancel-confirm output is shown on the transaction confirmation screen for
				// the credit utilization cancel row type.
				nav.openTransactionConfirm(RowTypeConstants.creditUtilizationCancelNw, output);
			}
		};

		// No error callback is given, so errors are handled only by the transaction-confirm error
		// behaviour.
		new AccountDetailNavigator(new WeakReference<>(CreditAccountsDetailActivity.this)).launch(serviceInput, new CreditUtilizationCancelConfirmNwBinding(),
				successCallback, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}

}
