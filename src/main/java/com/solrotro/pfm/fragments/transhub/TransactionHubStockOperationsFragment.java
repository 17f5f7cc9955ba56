package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.PageTracker;
import o.PageNavigator;

/**
 * Stock account hub with three direct pages and a nested sub hub for blockage operations. Page
 * views are tracked here.
 */
public class TransactionHubStockOperationsFragment extends TransactionHubBaseFragment {
	
	/**
	 * instance builder method for this fragment
	 * @param _hubViewParameters initialization parameters for this fragment
	 * @return a new instance of this renderer fragment
	 */
	public static TransactionHubStockOperationsFragment newInstance(final TransactionHubViewInitializationParameters _hubViewParameters) {
		final TransactionHubStockOperationsFragment newInstance = new TransactionHubStockOperationsFragment();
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
	
	@Override
	public void onStart() {
		super.onStart();

		// Enter is tracked on every start and exit on every stop, with the same page name, so the
		// two calls must stay paired.
		PageTracker tracker = PageTracker.getInstance();
		tracker.trackEnter(this, getString(R.string.page_name_stock_account_operations));
	}

	@Override
	public void onStop() {
		super.onStop();

		PageTracker tracker = PageTracker.getInstance();
		tracker.trackExit(this, getString(R.string.page_name_stock_account_operations));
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
		hubList.add(new HubItem(R.string.ic_operation_stock_account_close, 0, 190));
		hubList.add(new HubItem(R.string.ic_operation_gy_account_authorization, 0, 191));
		hubList.add(new HubItem(R.string.ic_operation_accretion_preference, 0, 192));
		// The 205 on the blockage item is the same value passed as parentHubItemKey when its sub
		// hub opens. Keep the two equal.
		hubList.add(new HubItem(R.string.ic_operation_stock_blockage_operations, 0, 205));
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
		
		if (R.string.ic_operation_stock_account_close == _selectedItem.titleResId) {
			final BaseActivity _activity = (BaseActivity) getActivity();
			// The three direct pages are opened with no parameters and the same boolean flag.
			new PageNavigator(new WeakReference<BaseActivity>(_activity)).navigate("cs//invst/stock/stockaccountclosure/entry", null, true);
		} else if (R.string.ic_operation_gy_account_authorization == _selectedItem.titleResId) {
			final BaseActivity _activity = (BaseActivity) getActivity();
			new PageNavigator(new WeakReference<BaseActivity>(_activity)).navigate("cs//invst/stock/garantistockaccountdefine/entry", null, true);
		} else if (R.string.ic_operation_accretion_preference == _selectedItem.titleResId) {
			final BaseActivity _activity = (BaseActivity) getActivity();
			new PageNavigator(new WeakReference<BaseActivity>(_activity)).navigate("cs//invst/stock/accretionrequest/entry", null, true);
		}
		else if (R.string.ic_operation_stock_blockage_operations == _selectedItem.titleResId) {
			// Blockage opens another transaction hub instead of a page. The hub is typed as the
			// blockage-operations hub and titled with the item's own label.
			TransactionHubViewInitializationParameters transactionsHubActivityIntentParameters = new TransactionHubViewInitializationParameters();
			final TransactionsHubActivity.HubType _hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_BLOCKAGE_OPERATIONS;
			transactionsHubActivityIntentParameters.hubType = _hubType;
			transactionsHubActivityIntentParameters.parentHubItemKey = 205;
			transactionsHubActivityIntentParameters.customPageTitle = getResources().getString(R.string.ic_operation_stock_blockage_operations);
			// Here the host must be a TransactionsHubActivity, a narrower cast than in the other
			// branches. Any other host throws ClassCastException.
			final TransactionsHubActivity _activity = (TransactionsHubActivity) getActivity();
			new PageNavigator(new WeakReference<>(_activity)).navigate("cs//transactionsubhubview", transactionsHubActivityIntentParameters);
		}
		
	}
	
	@Override
	public final boolean isBrowsable() {
		return false;
	}

	/**
	 * Gets the name of the fragment. All subclasses must provide the name for page tracking issues 
	 * @return the name of the fragment
	 */
	@Override
	public final String getFragmentName() {
		return "TransactionHubStockOperationsFragment";
	}
}
