package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.PageNavigator;

/**
 * Hub page with two fixed SGK entries. Each entry opens its own page, chosen by its title
 * resource.
 */
public class TransactionHubSgkPaymentsFragment extends TransactionHubBaseFragment {
	
	/**
	 * instance builder method for this fragment
	 * @param _hubViewParameters initialization parameters for this fragment
	 * @return a new instance of this renderer fragment
	 */
	public static TransactionHubSgkPaymentsFragment newInstance(final TransactionHubViewInitializationParameters _hubViewParameters) {
		// Parameters go into the arguments bundle rather than a field, because Android re-creates
		// fragments through the no-argument constructor and restores only the arguments.
		final TransactionHubSgkPaymentsFragment newInstance = new TransactionHubSgkPaymentsFragment();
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
		// The title resource is also the selection key in onItemSelected, so a title change must
		// be made in both places.
		hubList.add(new HubItem(R.string.sgk_payment, 0, 43));
		hubList.add(new HubItem(R.string.sgk_record_operations, 0, 44));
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
		
		// Items are matched by title resource id. An item with any other title is ignored and
		// nothing happens.
		if (R.string.sgk_payment == _selectedItem.titleResId) {
			final BaseActivity _activity = (BaseActivity) getActivity();
			// The activity is held weakly so the navigator does not keep a destroyed activity
			// alive.
			new PageNavigator(new WeakReference<BaseActivity>(_activity)).navigate("cs//pymnt/sgk/payment/entry");
		}
		else if (R.string.sgk_record_operations == _selectedItem.titleResId) {
			final BaseActivity _activity = (BaseActivity) getActivity();
			new PageNavigator(new WeakReference<BaseActivity>(_activity)).navigate("cs//pymnt/sgk/record");
		}
		
	}

	/**
	 * Gets the name of the fragment. All subclasses must provide the name for page tracking issues 
	 * @return the name of the fragment
	 */
	@Override
	public final String getFragmentName() {
		return "TransactionHubSgkPaymentsFragment";
	}
}
