package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CorporateCashManagementPageInput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.corporate.sfs.SFSRecordMonitoringEntryActivity;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementHubMobileItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.FeatureToggle;
import o.SessionManager;
import o.PageNavigator;

/**
 * Contains the hub list of SFS operations
 *
 */
public class TransactionHubStockFinanceFragment extends TransactionHubBaseFragment {

	/**
	 * Parameters travel in the arguments bundle so they survive re-creation of the fragment
	 * through its no-argument constructor.
	 */
	public static TransactionHubStockFinanceFragment newInstance(final TransactionHubViewInitializationParameters _hubViewParameters) {
		final TransactionHubStockFinanceFragment newInstance = new TransactionHubStockFinanceFragment();
		final Bundle arguments = new Bundle();
		arguments.putParcelable("HubViewInitializationParameters" , _hubViewParameters);		
		newInstance.setArguments(arguments);
		return newInstance;
	}
	
	/**
	 * Called to do initial creation of a fragment.
	 * In this point, we should set shouldRetain variable
	 * Depending on variable value, setRetainInstance method should be called
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shouldRetain = false;
	}
	
	/**
	 * Can be called after the fragment templates content is instantiated into its view,
	 * or it can be used any other initialization for the layout that is independent 
	 * of any saved instance data like in onCreate() with initialization for the fragment.
	 * 
	 * Template code does nothing, In here ui components are initialized etc.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	
	/**
	 * Child classes should override the method, and prepare list of items to be drawn by this function.
	 * ArrayList size may follow user authorizations, or could be static. User selects a one of the hub items to proceed process 
	 * 
	 * @return the hub items to be drawn
	 */
	@Override
	public final ArrayList<HubItem> loadItems() {
		final ArrayList<HubItem> hubList = new ArrayList<TransactionHubBaseFragment.HubItem>();
		// With the toggle off, the list stays empty and the hub shows no items.
		if (FeatureToggle.isEnabled()) {
			// Items come from the session's SFS menu authorizations, in list order. Keys other
			// than 1 and 2 are skipped, and a repeated key adds the same item again.
			final int size = SessionManager.getInstance().customerData.cashManagementMenuAuthorizationContainer.sfsHubMenuContainer.hubMenuList.size();
			for (int i = 0; i < size; i++) {
				CashManagementHubMobileItem item = SessionManager.getInstance().customerData.cashManagementMenuAuthorizationContainer.sfsHubMenuContainer.hubMenuList.get(i);
				// 1: monitoring for supplier, 2: monitoring for vendor
				if (item.hubMenuItemKey == 1) {
					hubList.add(new HubItem(R.string.ic_operation_corporate_cm_sfs_monitoring_for_supplier, 0));
				} else if (item.hubMenuItemKey == 2) {
					hubList.add(new HubItem(R.string.ic_operation_corporate_cm_sfs_monitoring_for_vendor, 0));
				}
			}
		}
		return hubList;
	}
	
	/**
	 * This method is being called from TransactionHubBaseFragment when user selects an item from list. 
	 * Implementing class should decide which activity will be launched.
	 * 
	 * @param _selectedItem This is the item that is selected from the drawn hublist. 
	 */
	@Override
	public final void onItemSelected(HubItem _selectedItem) {
		// Selection is matched by title resource, so these ids must stay the same as the ones used
		// in loadItems.
		if (R.string.ic_operation_corporate_cm_sfs_monitoring_for_supplier == _selectedItem.titleResId) {
			CorporateCashManagementPageInput input = new CorporateCashManagementPageInput();
			// Supplier and vendor differ only in this operation type and the target page.
			input.operationType = SFSRecordMonitoringEntryActivity.fromMediaItem;

			final BaseActivity _activity = (BaseActivity) getActivity();
			// The casts select the navigate overload, since a bare null argument would be
			// ambiguous. The page parameters travel in the output slot, and no input bean is sent.
			new PageNavigator(new WeakReference<BaseActivity>(_activity)).navigate("cs//csmng/CorporateCashManagementSFSSupplierEntry", (BaseInputBean) null, (BaseOutputBean) input);

		} else if (R.string.ic_operation_corporate_cm_sfs_monitoring_for_vendor == _selectedItem.titleResId) {
			CorporateCashManagementPageInput input = new CorporateCashManagementPageInput();
			input.operationType = SFSRecordMonitoringEntryActivity.fromMediaItemList;

			final BaseActivity _activity = (BaseActivity) getActivity();
			new PageNavigator(new WeakReference<BaseActivity>(_activity)).navigate("cs//csmng/CorporateCashManagementSFSVendorEntry", (BaseInputBean) null, (BaseOutputBean) input);
		}
	}

	/**
	 * Gets the name of the fragment. All subclasses must provide the name for page tracking issues 
	 * @return the name of the fragment
	 */
	@Override
	public final String getFragmentName() {
		return "TransactionHubStockFinanceFragment";
	}
}
