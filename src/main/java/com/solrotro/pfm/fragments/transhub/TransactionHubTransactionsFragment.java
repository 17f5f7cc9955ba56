/*
 * Builds the menu for the transactions tab of the transaction hub and acts on taps in it. read()
 * assembles the visible items, each a RemoteActionCompatParcelizer keyed by a string resource id.
 * The items are chosen from flags on
 * performStop.write().MediaBrowserCompat$CustomActionResultReceiver, such as corporate, the salary
 * switches and the QR switches. write(item) dispatches on that same id. Some items open another
 * hub view through a setAlignmentMode navigator that holds the activity weakly, some make a
 * service call first and navigate from its callback, and others jump to a fixed route. onResume
 * reopens a sub-hub whose parameters were stored through setExitTransition, and
 * RemoteActionCompatParcelizer() records this hub's route and title there.
 */
package com.solrotro.pfm.fragments.transhub;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.UserProfileCommonInfo;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.output.offers.GenericSalesDty;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.search.URLNavigationInput;
import com.solrotro.pfm.output.ExternalLoginOutput;
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import o.ActionBasedJobInfoRoomDao;
import o.AppConnectSdkStateClient;
import o.checkContext;
import o.considerReleasingGlowsOnScroll;
import o.isForceStopped;
import o.isModified;
import o.pack;
import o.performStop;
import o.setAlignmentMode;
import o.setCallbackParameters;
import o.setClickTimeServerInSeconds;
import o.setComponentId;
import o.setExitTransition;

public class TransactionHubTransactionsFragment extends TransactionHubBaseFragment
{
	/**
	 * Puts the parameters into the arguments bundle under "HubViewInitializationParameters".
	 * Fragment arguments are restored when the framework recreates the fragment, so creating it
	 * this way keeps the parameters across recreation.
	 */
	public static TransactionHubTransactionsFragment RemoteActionCompatParcelizer(
			final TransactionHubViewInitializationParameters transactionHubViewInitializationParameters)
	{
		final Bundle bundle = new Bundle();
		final TransactionHubTransactionsFragment transactionHubTransactionsFragment = new TransactionHubTransactionsFragment();
		bundle.putParcelable("HubViewInitializationParameters", transactionHubViewInitializationParameters);
		transactionHubTransactionsFragment.setArguments(bundle);
		return transactionHubTransactionsFragment;
	}

	public void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		// Resets this inherited flag to false on every creation, including recreation from saved
		// state.
		MediaBrowserCompat$MediaItem = false;
	}

	public void onResume() {
		super.onResume();
		// Takes the title from the inherited parameters rather than from a fixed resource, so each
		// hub instance can carry its own page title.
		this.getActivity().setTitle(onReceiveResult.customPageTitle);
		// The instanceof test also rejects null, so with nothing stored no navigation happens. The
		// cast throws ClassCastException if the host is not a TransactionsHubActivity, but a
		// detached fragment simply yields null here.
		final Object storedParameters = setExitTransition.write("TRANSACTION_SUB_HUB_INITIALIZATION_PARAMETERS");
		final TransactionsHubActivity transactionsHubActivity = (TransactionsHubActivity)this.getActivity();
		if (storedParameters instanceof TransactionHubViewInitializationParameters && transactionsHubActivity != null) {
			// The navigator holds the activity only through a WeakReference, so it does not keep
			// the activity reachable by itself.
			final setAlignmentMode navigator = new setAlignmentMode(new WeakReference<>(transactionsHubActivity));
			navigator.read("cs//transactionhubview", (TransactionHubViewInitializationParameters)storedParameters);
		}
	}

	@Override
	public final ArrayList<RemoteActionCompatParcelizer> read() {
		final ArrayList<RemoteActionCompatParcelizer> list = new ArrayList<RemoteActionCompatParcelizer>();
		// Corporate users get one or two transfer entries. For example, isPtCorporateCanSeeBoth
		// true adds the new corporate entry and the classic one, while ptCorporateNewUxEnabled
		// true alone adds only the new corporate entry. Non-corporate users always get the classic
		// entry. A null output or info counts as false.
		if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
			final ExternalLoginOutput output = performStop.write().MediaBrowserCompat$CustomActionResultReceiver;
			if ((output == null) ? false : output.isPtCorporateCanSeeBoth()) {
				list.add(new RemoteActionCompatParcelizer(R.string.ic_transfer_corporate_new_text_single_line, R.drawable.ic_transactionhub_money_transfers, 0));
				list.add(new RemoteActionCompatParcelizer(R.string.ic_transfer_text_single_line, R.drawable.ic_transactionhub_money_transfers, 0));
			}
			else {
				final UserProfileCommonInfo info = performStop.write().MediaBrowserCompat$CustomActionResultReceiver;
				if ((info == null) ? false : info.ptCorporateNewUxEnabled) {
					list.add(new RemoteActionCompatParcelizer(R.string.ic_transfer_corporate_new_text_single_line, R.drawable.ic_transactionhub_money_transfers, 0));
				}
				else {
					list.add(new RemoteActionCompatParcelizer(R.string.ic_transfer_text_single_line, R.drawable.ic_transactionhub_money_transfers, 0));
				}
			}
		}
		else {
			list.add(new RemoteActionCompatParcelizer(R.string.ic_transfer_text_single_line, R.drawable.ic_transactionhub_money_transfers, 0));
		}
		// Cash management is listed for corporate users only.
		if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
			list.add(new RemoteActionCompatParcelizer(R.string.ic_cash_management_text_single_line, R.drawable.ic_transactionhub_cash_management, 0));
		}
		list.add(new RemoteActionCompatParcelizer(R.string.ic_payments_text_single_line, R.drawable.ic_transactionhub_payments, 0));
		// The request-payment item passes the value of isModified.read() as its fourth argument,
		// unlike the three-argument items around it.
		if (isModified.RemoteActionCompatParcelizer()) {
			list.add(new RemoteActionCompatParcelizer(R.string.money_transfer_list_request_payment, R.drawable.ic_transactionhub_request_payment, 0, isModified.read()));
		}
		list.add(new RemoteActionCompatParcelizer(R.string.ic_operation_buy_sell_base, R.drawable.ic_dashboard_currency_transactions, 0));
		list.add(new RemoteActionCompatParcelizer(R.string.ic_investments_text_single_line, R.drawable.ic_dashboard_investments, 0));
		list.add(new RemoteActionCompatParcelizer(R.string.ic_applications_single_line, R.drawable.ic_transactionhub_applications, 0));
		// The salary hub entry, with a fourth argument of true, takes precedence. The older
		// salary-payment entry appears only when the hub is inactive and either
		// salaryOperationsVisible or an active salary agreement holds. When none of these hold, no
		// salary item is added.
		if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.isSalaryPaymentActionsHubActive()) {
			list.add(new RemoteActionCompatParcelizer(R.string.salary_operations_hub_text, R.drawable.ic_maasodemeislemleri, 0, true));
		}
		else if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.salaryOperationsVisible || performStop.write().MediaBrowserCompat$CustomActionResultReceiver.isSalaryAgreementActive()) {
			list.add(new RemoteActionCompatParcelizer(R.string.ic_salary_payment_operations, R.drawable.ic_maasodemeislemleri, 0, false));
		}
		// QR operations are always listed for non-corporate users, and for corporate users only
		// when qrCorporateUsage is set.
		if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
			if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.qrCorporateUsage) {
				list.add(new RemoteActionCompatParcelizer(R.string.activity_title_qr_operations, R.drawable.ic_transactionhub_qr_operations, 0, false));
			}
		}
		else {
			list.add(new RemoteActionCompatParcelizer(R.string.activity_title_qr_operations, R.drawable.ic_transactionhub_qr_operations, 0, false));
		}
		// Smart transactions need all three conditions:
		// performStop.MediaBrowserCompat$CustomActionResultReceiver() false, a non-corporate user
		// and isSaveExtraFeatureEnabled.
		if (!performStop.MediaBrowserCompat$CustomActionResultReceiver() && !performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate && performStop.write().MediaBrowserCompat$CustomActionResultReceiver.isSaveExtraFeatureEnabled) {
			final RemoteActionCompatParcelizer smartTransactionsItem = new RemoteActionCompatParcelizer(R.string.smart_transactions, R.drawable.ic_transactionhub_smart_transactions, 0, false);
			list.add(smartTransactionsItem);
			boolean ftuShown = false;
			final Context context = this.requireContext();
			final String preferencesName = checkContext.read;
			SharedPreferences sharedPreferences;
			// Falls back to the "com.solrotro.preferences" file when no name is set. Mode 0 is
			// Context.MODE_PRIVATE.
			if (preferencesName == null) {
				sharedPreferences = context.getSharedPreferences("com.solrotro.preferences", 0);
			}
			else {
				sharedPreferences = context.getSharedPreferences(preferencesName, 0);
			}
			final String string = sharedPreferences.getString("SMART_TRANSACTIONS_FTU_KEY", (String)null);
			// The hint counts as seen only when the stored value is exactly "Y". A missing key or
			// any other value shows it again on the next call to read().
			if (string != null && "Y".equals(string)) {
				ftuShown = true;
			}
			// Show the first-time-use hint for smart transactions until it has been marked as seen
			if (!ftuShown) {
				final Handler handler = write;
				// The task receives this fragment, the item just added and the preference key.
				// Posting it with a 200 ms delay makes it run on the handler after read() has
				// returned the list, not while the list is being built.
				final setComponentId ftuTask = new setComponentId(this, smartTransactionsItem, "SMART_TRANSACTIONS_FTU_KEY");
				handler.postDelayed(ftuTask, 200L);
			}
		}
		if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.digiMarketApplicationActive) {
			// Unlike the other items, this one passes 297 as its third argument instead of 0.
			list.add(new RemoteActionCompatParcelizer(R.string.activity_title_member_digimarket_application, R.drawable.ic_transactionhub_digimarket, 297, true));
		}
		try {
			// The offer is looked up by the route, then "<>", then the value of the transaction
			// hub type. A null result or any exception during the lookup just leaves the offer
			// out, and the other items are still returned.
			final GenericSalesDty salesOffer = ActionBasedJobInfoRoomDao.write((BaseActivity)this.getActivity(), "cs//transactionhubview<>" + TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_TRANSACTION.getValue());
			if (salesOffer != null) {
				list.add(new RemoteActionCompatParcelizer(salesOffer));
			}
		}
		catch (final Exception ex) {}
		return list;
	}

	@Override
	public final void write(final RemoteActionCompatParcelizer item) {
		final BaseActivity baseActivity = (BaseActivity)this.getActivity();
		final setAlignmentMode navigator = new setAlignmentMode(new WeakReference<>(baseActivity));
		TransactionHubViewInitializationParameters transactionHubViewInitializationParameters = null;
		// What the classic transfer entry does depends on
		// performStop.write().MediaBrowserCompat$ItemReceiver(). When that is false, a service
		// call runs first and the corporate or retail transfer hub opens from its result. When it
		// is true, TRANSACTION_HUB_TYPE_MONEY_TRANSFERS parameters are built instead.
		if (R.string.ic_transfer_text_single_line == item.MediaBrowserCompat$ItemReceiver) {
			if (!performStop.write().MediaBrowserCompat$ItemReceiver()) {
				if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
					final TransactionHubViewInitializationParameters corporateParameters = new TransactionHubViewInitializationParameters();
					corporateParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_CORPORATE_MONEY_TRANSFERS;
					// The lambda forwards to the static helper below, which opens the transaction
					// hub view with the bean returned by the call.
					navigator.MediaBrowserCompat$CustomActionResultReceiver(new BaseGsonInput(), new considerReleasingGlowsOnScroll(), bean -> MediaBrowserCompat$CustomActionResultReceiver(navigator, corporateParameters, bean), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					return;
				}
				final TransactionHubViewInitializationParameters hubViewInitializationParameters = new TransactionHubViewInitializationParameters();
				hubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_MONEY_TRANSFERS_RETAIL;
				// Each transfer variant in this method sets parentHubItemKey to 1, except the
				// corporate branch just above, which leaves it at its default.
				hubViewInitializationParameters.parentHubItemKey = 1;
				hubViewInitializationParameters.customPageTitle = this.getResources().getString(R.string.approvals_left_tab_title);
				navigator.MediaBrowserCompat$CustomActionResultReceiver(new BaseGsonInput(), new considerReleasingGlowsOnScroll(), new ServiceLauncher.ItemReceiver() {
					@Override
					public final void RemoteActionCompatParcelizer(final BaseOutputBean baseOutputBean) {
						navigator.IconCompatParcelizer("cs//transactionhubview", hubViewInitializationParameters, baseOutputBean);
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				return;
			}
			transactionHubViewInitializationParameters = new TransactionHubViewInitializationParameters();
			transactionHubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_MONEY_TRANSFERS;
			transactionHubViewInitializationParameters.parentHubItemKey = 1;
			transactionHubViewInitializationParameters.customPageTitle = this.getResources().getString(R.string.approvals_left_tab_title);
			// The old corporate transfer keeps the key and title set above but changes the hub
			// type and navigates from the service callback. The return is needed so the shared
			// step at the end does not also open the hub without the call's result.
			if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
				transactionHubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_OLD_CORPORATE_MONEY_TRANSFER;
				// The copy is needed because a lambda may capture only effectively final locals,
				// and the original variable is reassigned elsewhere in the method.
				final TransactionHubViewInitializationParameters transactionHubViewInitializationParameters2 = transactionHubViewInitializationParameters;
				navigator.MediaBrowserCompat$CustomActionResultReceiver(new BaseGsonInput(), new considerReleasingGlowsOnScroll(), bean -> navigator.IconCompatParcelizer("cs//transactionhubview", transactionHubViewInitializationParameters2, bean), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				return;
			}
		}
		else {
			if (R.string.ic_transfer_corporate_new_text_single_line == item.MediaBrowserCompat$ItemReceiver) {
				final TransactionHubViewInitializationParameters transactionHubViewInitializationParameters2 = new TransactionHubViewInitializationParameters();
				transactionHubViewInitializationParameters2.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_CORPORATE_MONEY_TRANSFERS;
				transactionHubViewInitializationParameters2.parentHubItemKey = 1;
				transactionHubViewInitializationParameters2.customPageTitle = this.getResources().getString(R.string.approvals_left_tab_title);
				navigator.MediaBrowserCompat$CustomActionResultReceiver(new BaseGsonInput(), new considerReleasingGlowsOnScroll(), bean -> navigator.IconCompatParcelizer("cs//transactionhubview", transactionHubViewInitializationParameters2, bean), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				return;
			}
			// Cash management sets no parentHubItemKey, unlike payments (11), investments (24) and
			// applications (37).
			if (R.string.ic_cash_management_text_single_line == item.MediaBrowserCompat$ItemReceiver) {
				transactionHubViewInitializationParameters = new TransactionHubViewInitializationParameters();
				transactionHubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_CORPORATE_CASH_MANAGEMENT;
				transactionHubViewInitializationParameters.customPageTitle = this.getResources().getString(R.string.approvals_right_tab_title);
			}
			else if (R.string.ic_payments_text_single_line == item.MediaBrowserCompat$ItemReceiver) {
				transactionHubViewInitializationParameters = new TransactionHubViewInitializationParameters();
				transactionHubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_PAYMENTS;
				transactionHubViewInitializationParameters.parentHubItemKey = 11;
				transactionHubViewInitializationParameters.customPageTitle = this.getResources().getString(R.string.ic_payments_text);
			}
			else if (R.string.ic_operation_buy_sell_base == item.MediaBrowserCompat$ItemReceiver) {
				// Opens its route directly and leaves the parameters null, so the shared step at
				// the end is skipped.
				navigator.write("cs//investments/currencytransactions", null, true);
			}
			else if (R.string.ic_investments_text_single_line == item.MediaBrowserCompat$ItemReceiver) {
				transactionHubViewInitializationParameters = new TransactionHubViewInitializationParameters();
				transactionHubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_INVESTMENTS;
				transactionHubViewInitializationParameters.parentHubItemKey = 24;
				transactionHubViewInitializationParameters.customPageTitle = this.getResources().getString(R.string.investments);
			}
			else if (R.string.ic_applications_single_line == item.MediaBrowserCompat$ItemReceiver) {
				transactionHubViewInitializationParameters = new TransactionHubViewInitializationParameters();
				transactionHubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_APPLICATIONS;
				transactionHubViewInitializationParameters.parentHubItemKey = 37;
				transactionHubViewInitializationParameters.customPageTitle = this.getResources().getString(R.string.ic_group_accounts_and_cards_reference_title_text);
			}
			else if (R.string.ic_salary_payment_operations == item.MediaBrowserCompat$ItemReceiver) {
				navigator.write("cs//salary/payment/operations/list", null, true);
			}
			else if (R.string.salary_operations_hub_text == item.MediaBrowserCompat$ItemReceiver) {
				// Hands off to AppConnectSdkStateClient.read with the host cast to
				// TransactionsHubActivity. No hub view is opened afterwards.
				AppConnectSdkStateClient.read((TransactionsHubActivity)this.getActivity());
			}
			else if (R.string.activity_title_qr_operations == item.MediaBrowserCompat$ItemReceiver || R.string.activity_title_qr_withdrawal_deposit == item.MediaBrowserCompat$ItemReceiver) {
				// Opens the QR operations route only when all three conditions hold. Otherwise it
				// falls back to the withdraw-money entry route.
				if (!performStop.MediaBrowserCompat$CustomActionResultReceiver() && performStop.write().MediaBrowserCompat$CustomActionResultReceiver.qrWithdrawMoneyVisible && performStop.write().MediaBrowserCompat$CustomActionResultReceiver.trQrCodeActive) {
					navigator.write("cs//qr/operations", null, true);
				}
				else {
					navigator.IconCompatParcelizer("cs//paramatik/withdrawmoney/entry");
				}
			}
			else if (R.string.smart_transactions == item.MediaBrowserCompat$ItemReceiver) {
				// Smart transactions navigate through a URLNavigationInput that carries the
				// "cs//sda" URL, rather than through a plain route string.
				final URLNavigationInput urlNavigationInput = new URLNavigationInput();
				urlNavigationInput.navigationURL = "cs//sda";
				navigator.write(new isForceStopped(), urlNavigationInput);
			}
			else if (R.string.activity_title_pay_with_qr != item.MediaBrowserCompat$ItemReceiver) {
				if (R.string.money_transfer_list_request_payment == item.MediaBrowserCompat$ItemReceiver) {
					final FragmentActivity activity = this.getActivity();
					// Passes the host activity, or null when the fragment is not attached.
					isModified.MediaBrowserCompat$CustomActionResultReceiver((BaseActivity)((activity != null) ? activity : null));
				}
				else if (R.string.activity_title_member_digimarket_application == item.MediaBrowserCompat$ItemReceiver) {
					// Builds the service as a dynamic proxy whose invocation handler,
					// setCallbackParameters, holds the activity. It then calls callDigiMarketSSO
					// and subscribes with a callback whose body is empty.
					final BaseActivity baseActivity2 = (BaseActivity)this.getActivity();
					((SsoRedirectService)Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[] { SsoRedirectService.class }, new setCallbackParameters(baseActivity2))).callDigiMarketSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
						@Override
						public final void MediaBrowserCompat$CustomActionResultReceiver(final Object o) {
						}
					});
				}
			}
		}
		// Shared step for the items that only need a hub view. It builds a new navigator around
		// the activity and opens the transaction hub view with the chosen parameters.
		if (transactionHubViewInitializationParameters != null) {
			final TransactionsHubActivity transactionsHubActivity = (TransactionsHubActivity)this.getActivity();
			final setAlignmentMode hubNavigator = new setAlignmentMode(new WeakReference<>(transactionsHubActivity));
			hubNavigator.read("cs//transactionhubview", transactionHubViewInitializationParameters);
		}
	}

	/**
	 * Being static, this method lets the lambda in write capture only the navigator and the
	 * parameters, not the fragment itself.
	 */
	public static void MediaBrowserCompat$CustomActionResultReceiver(final setAlignmentMode mode,
			final TransactionHubViewInitializationParameters parameters, final BaseOutputBean bean) {
		mode.IconCompatParcelizer("cs//transactionhubview", parameters, bean);
	}

	@Override
	public final void RemoteActionCompatParcelizer() {
		setExitTransition.read("SUB_MENU_ITEM", new pack("cs//transactionhubview"));
		setExitTransition.read("SUB_MENU_TITLE", onReceiveResult.customPageTitle);
	}

	@Override
	public final String IconCompatParcelizer() {
		return "TransactionHubTransactionsFragment";
	}

	@Override
	public final boolean isBrowsable() {
		return false;
	}
}
