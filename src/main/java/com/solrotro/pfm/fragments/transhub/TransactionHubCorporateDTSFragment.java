/*
 * Builds the DTS monitoring menu from the DTS hub menu list in the login response held by
 * SessionStore, but only when HubFeatureFlags enables DTS. Keys 1 and 2 in that list become the
 * vendor and supplier items. write() opens an entry page and passes a
 * DTSMonitoringMobilePageOutput whose isFirm flag tells the two apart.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.DTSMonitoringMobilePageOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementHubMobileItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.HubFeatureFlags;
import o.PageNavigator;
import o.SessionStore;

public class TransactionHubCorporateDTSFragment extends TransactionHubBaseFragment {

	public static TransactionHubCorporateDTSFragment newInstance(TransactionHubViewInitializationParameters parameters) {
		TransactionHubCorporateDTSFragment instance = new TransactionHubCorporateDTSFragment();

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
		return "TransactionHubCorporateDTSFragment";
	}

	@Override
	public final ArrayList<HubMenuItem> read() {

		// set menu items
		ArrayList<HubMenuItem> output = new ArrayList<TransactionHubBaseFragment.HubMenuItem>();

		// When DTS is disabled the list is returned empty; both return paths hand back the same
		// list.
		if (HubFeatureFlags.isDtsEnabled()) {
			int hubMenuItemSize = SessionStore.getInstance().loginResItem.cashManagementMenuAuthorizationContainer.dtsHubMenuContainer.hubMenuList.size();
			// Items follow the server list order, skip unknown keys and repeat for duplicate keys.
			// For keys [2, 1, 3] the menu is supplier, then vendor.
			for (int i = 0; i < hubMenuItemSize; i++) {
				// Reads the same chain again on every pass, so it must stay non-null for the whole
				// loop.
				CashManagementHubMobileItem hubMenuItem = SessionStore.getInstance().loginResItem.cashManagementMenuAuthorizationContainer.dtsHubMenuContainer.hubMenuList.get(i);
				if (hubMenuItem.hubMenuItemKey == 1) {
					output.add(new HubMenuItem(R.string.ic_operation_corporate_cm_dts_monitoring_for_vendor, 0));
				} else if (hubMenuItem.hubMenuItemKey == 2) {
					output.add(new HubMenuItem(R.string.ic_operation_corporate_cm_dts_monitoring_for_supplier, 0));
				}
			}

			return output;
		}

		return output;
	}

	@Override
	public final void write(HubMenuItem item) {

		if (R.string.ic_operation_corporate_cm_dts_monitoring_for_supplier == item.titleResId) {
			// The supplier item opens the vendor entry route with isFirm false. The vendor item
			// below opens the firm entry route with isFirm true.
			DTSMonitoringMobilePageOutput output = new DTSMonitoringMobilePageOutput();
			output.isFirm = false;

			BaseActivity activity = (BaseActivity) getActivity();
			WeakReference<BaseActivity> mActivity = new WeakReference<BaseActivity>(activity);
			PageNavigator navigatorObj = new PageNavigator(mActivity);
			// An empty BaseGsonInput is sent; the casts fix the argument types of the navigate
			// call.
			navigatorObj.navigate("cs//csmng/CorporateCashManagementDTSVendorEntry", (BaseInputBean) new BaseGsonInput(), (BaseOutputBean) output);
			return;
		}

		if (R.string.ic_operation_corporate_cm_dts_monitoring_for_vendor == item.titleResId) {
			DTSMonitoringMobilePageOutput output = new DTSMonitoringMobilePageOutput();
			output.isFirm = true;

			BaseActivity activity = (BaseActivity) getActivity();
			WeakReference<BaseActivity> mActivity = new WeakReference<BaseActivity>(activity);
			PageNavigator navigatorObj = new PageNavigator(mActivity);
			navigatorObj.navigate("cs//csmng/CorporateCashManagementDTSFirmEntry", (BaseInputBean) new BaseGsonInput(), (BaseOutputBean) output);
			return;
		}
	}

}
