/*
 * Builds the corporate cash management hub with five fixed items and dispatches taps by title
 * resource id. Most items open a nested hub by navigating to the sub-hub route with fresh
 * parameters that carry a hub type and a page title. DTS and SFS first check HubFeatureFlags and
 * otherwise show the disabled-menu message from the login response in SessionStore. TFS instead
 * calls an SSO redirect service through a dynamic proxy. prepareNavigation stores this hub's route
 * and page title in HubMenuState under fixed keys.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import o.HubFeatureFlags;
import o.HubMenuState;
import o.HubPage;
import o.PageNavigator;
import o.SessionStore;
import o.SsoCallback;
import o.SsoRedirectHandler;

public class TransactionHubCorporateCashManagementFragment extends TransactionHubBaseFragment {

	public static TransactionHubCorporateCashManagementFragment newInstance(TransactionHubViewInitializationParameters parameters) {
		TransactionHubCorporateCashManagementFragment instance = new TransactionHubCorporateCashManagementFragment();

		Bundle args = new Bundle();
		args.putParcelable("HubViewInitializationParameters", parameters);
		instance.setArguments(args);

		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isDataLoaded = false;
	}
	
	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public final String getFragmentTag() {
		return "TransactionHubCorporateCashManagementFragment";
	}

	@Override
	public final ArrayList<HubMenuItem> read() {

		// set menu items
		ArrayList<HubMenuItem> output = new ArrayList<TransactionHubBaseFragment.HubMenuItem>();

		// All five items are always listed. The DTS and SFS flags are checked only on tap, so a
		// disabled item still appears and shows a warning when chosen.
		output.add(new HubMenuItem(R.string.ic_operation_cm_garanti_fast_payment, 0));
		output.add(new HubMenuItem(R.string.ic_operation_cm_payroll, 0));
		output.add(new HubMenuItem(R.string.ic_operation_cm_DTS, 0));
		output.add(new HubMenuItem(R.string.ic_operation_cm_TFS, 0));
		output.add(new HubMenuItem(R.string.ic_operation_cm_SFS, 0));

		return output;
	}

	@Override
	public final void write(HubMenuItem item) {

		if (R.string.ic_operation_cm_garanti_fast_payment == item.titleResId) {
			// Each sub-hub branch builds new parameters: hubType selects the nested hub, and the
			// title uses the same string as the menu item.
			TransactionHubViewInitializationParameters parameters = new TransactionHubViewInitializationParameters();
			parameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_CORPORATE_GARANTI_FAST_PAYMENT;
			parameters.customPageTitle = getResources().getString(R.string.ic_operation_cm_garanti_fast_payment);
			// This cast needs the host to be a TransactionsHubActivity, while the warning and TFS
			// branches only need a BaseActivity.
			TransactionsHubActivity activity = (TransactionsHubActivity) getActivity();
			WeakReference<BaseActivity> mActivity = new WeakReference<BaseActivity>(activity);
			PageNavigator navigatorObj = new PageNavigator(mActivity);
			navigatorObj.navigate("cs//transactionsubhubview", parameters);
			return;
		}

		if (R.string.ic_operation_cm_payroll == item.titleResId) {
			TransactionHubViewInitializationParameters parameters = new TransactionHubViewInitializationParameters();
			parameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_CORPORATE_PAY_ROLL;
			parameters.customPageTitle = getResources().getString(R.string.ic_operation_cm_payroll);
			TransactionsHubActivity activity = (TransactionsHubActivity) getActivity();
			WeakReference<BaseActivity> mActivity = new WeakReference<BaseActivity>(activity);
			PageNavigator navigatorObj = new PageNavigator(mActivity);
			navigatorObj.navigate("cs//transactionsubhubview", parameters);
			return;
		}

		if (R.string.ic_operation_cm_DTS == item.titleResId) {
			// When the flag is on, the DTS sub-hub opens and the method returns before the warning
			// code below runs.
			if (HubFeatureFlags.isDtsEnabled()) {
				TransactionHubViewInitializationParameters parameters = new TransactionHubViewInitializationParameters();
				parameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_CORPORATE_DTS;
				parameters.customPageTitle = getResources().getString(R.string.ic_operation_cm_DTS);
				TransactionsHubActivity activity = (TransactionsHubActivity) getActivity();
				WeakReference<BaseActivity> mActivity = new WeakReference<BaseActivity>(activity);
				PageNavigator navigatorObj = new PageNavigator(mActivity);
				navigatorObj.navigate("cs//transactionsubhubview", parameters);
				return;
			}

			// Walks the login response down to the DTS container; a null at any link throws
			// NullPointerException.
			String errorMessage = SessionStore.getInstance().loginResItem.cashManagementMenuAuthorizationContainer.dtsHubMenuContainer.disableHubMenuMessage;
			BaseActivity activity = (BaseActivity) getActivity();
			WeakReference<BaseActivity> mActivity = new WeakReference<BaseActivity>(activity);
			// get() cannot be null here because the reference was just made from a live activity.
			// The warning title and the server message go to the activity's write.
			mActivity.get().write(getResources().getString(R.string.warning), errorMessage);
			return;
		}

		if (R.string.ic_operation_cm_TFS == item.titleResId) {
			BaseActivity activity = (BaseActivity) getActivity();
			WeakReference<BaseActivity> mActivity = new WeakReference<BaseActivity>(activity);
			SsoRedirectHandler handler = new SsoRedirectHandler(mActivity.get());
			// java.lang.reflect.Proxy routes every SsoRedirectService method call to the handler's
			// invoke. The handler, built with the activity, therefore decides what
			// callTFSCompanyListSSO does.
			SsoRedirectService service = (SsoRedirectService)Proxy.newProxyInstance(
					SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, handler);
			// the SSO redirect is handled by the proxy, the response itself is ignored
			service.callTFSCompanyListSSO(new BaseGsonInput()).setCallback(new SsoCallback() {
				@Override
				public final void onResponse(Object response) {}
			});
			return;
		}

		if (R.string.ic_operation_cm_SFS == item.titleResId) {
			if (HubFeatureFlags.isSfsEnabled()) {
				TransactionHubViewInitializationParameters parameters = new TransactionHubViewInitializationParameters();
				parameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_CORPORATE_STOCK_FINANCE;
				parameters.customPageTitle = getResources().getString(R.string.ic_operation_cm_SFS);
				TransactionsHubActivity activity = (TransactionsHubActivity) getActivity();
				WeakReference<BaseActivity> mActivity = new WeakReference<BaseActivity>(activity);
				PageNavigator navigatorObj = new PageNavigator(mActivity);
				navigatorObj.navigate("cs//transactionsubhubview", parameters);
				return;
			}
			// Same path as the DTS warning, but reads the message from the SFS container.
			String errorMessage = SessionStore.getInstance().loginResItem.cashManagementMenuAuthorizationContainer.sfsHubMenuContainer.disableHubMenuMessage;
			BaseActivity activity = (BaseActivity) getActivity();
			WeakReference<BaseActivity> mActivity = new WeakReference<BaseActivity>(activity);
			mActivity.get().write(getResources().getString(R.string.warning), errorMessage);
			return;
		}
	}

	@Override
	public final void prepareNavigation() {

		// put value into map
		HubMenuState.put("SUB_MENU_ITEM", new HubPage("cs//transactionhubview"));
		// Takes the title from hubResult, so hubResult must be set before navigation is prepared.
		HubMenuState.put("SUB_MENU_TITLE", hubResult.customPageTitle);
	}

}
