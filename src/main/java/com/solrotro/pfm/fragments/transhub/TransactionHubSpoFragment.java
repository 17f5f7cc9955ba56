package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.moneytransfers.spo.MoneyTransfersSpoListMobileInput;
import com.solrotro.pfm.input.moneytransfers.spo.order.SpoOrderEntry1MobileInput;
import com.solrotro.pfm.output.moneytransfers.spo.MoneyTransferSpoListPageOutput;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry1PageOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.PageUrl;
import o.ExtrasStore;
import o.PageNavigator;
import o.SessionManager;

/**
 * Standing-order hub with a plain entry and an EFT entry. Where a selection leads depends on
 * whether the customer is corporate.
 */
public class TransactionHubSpoFragment extends TransactionHubBaseFragment {
	
	/**
	 * instance builder method for this fragment
	 * @param _hubViewParameters initialization parameters for this fragment
	 * @return a new instance of this renderer fragment
	 */
	public static TransactionHubSpoFragment newInstance(final TransactionHubViewInitializationParameters _hubViewParameters) {
		final TransactionHubSpoFragment newInstance = new TransactionHubSpoFragment();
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
	 * @return the hub items to be drawn
	 */
	@Override
	public final ArrayList<HubItem> loadItems() {
		final ArrayList<HubItem> hubList = new ArrayList<TransactionHubBaseFragment.HubItem>();
		int spoEntry;
		int spoEftListItem;
		// The layout only swaps the title resources. Both sets map to the same two entries, the
		// first plain and the second EFT.
		if (SessionManager.getInstance().isPrimaryLayout()) {
			spoEntry = R.string.spo_entry_hub_item;
			spoEftListItem = R.string.spo_entry_eft_hub_item;
		} else {
			spoEntry = R.string.ptuxnew_spo_entry_hub_item;
			spoEftListItem = R.string.ptuxnew_spo_entry_eft_hub_item;
		}
		hubList.add(new HubItem(spoEntry, 0, 195));
		hubList.add(new HubItem(spoEftListItem, 0, 197));
		return hubList;
	}
	
	/**
	 * This method is being called from TransactionHubBaseFragment when user selects an item from list.
	 * Implementing class should decide which activity will be launched.
	 * @param _selectedItem This is the item that is selected from the drawn hublist.
	 */
	@Override
	public final void onItemSelected(HubItem _selectedItem) {
		final boolean isCorporate = SessionManager.getInstance().customerData.corporate;
		// One navigator serves both branches. The host must be a BaseActivity or the cast throws.
		final PageNavigator pageNavigator = new PageNavigator(new WeakReference<BaseActivity>((BaseActivity) getActivity()));
		// Corporate customers go to the order-entry pages, and others go to the standing-order
		// lists.
		if (isCorporate){
			SpoOrderEntry1MobileInput spoOrderEntry1Input = new SpoOrderEntry1MobileInput();
			SpoOrderEntry1PageOutput spoOrderEntry1Output = new SpoOrderEntry1PageOutput();
			if (R.string.spo_entry_hub_item == _selectedItem.titleResId || R.string.ptuxnew_spo_entry_hub_item == _selectedItem.titleResId) {
				// The page output flag and the request flag are set together so the page and its
				// request agree on EFT mode. Keep them in step.
				spoOrderEntry1Output.isEftPage = false;
				spoOrderEntry1Input.forEft = false;
				pageNavigator.navigate("cs//mntr/spo/orderentry1", spoOrderEntry1Input, spoOrderEntry1Output);
			} else if (R.string.spo_entry_eft_hub_item == _selectedItem.titleResId || R.string.ptuxnew_spo_entry_eft_hub_item == _selectedItem.titleResId) {
				spoOrderEntry1Output.isEftPage = true;
				spoOrderEntry1Input.forEft = true;
				pageNavigator.navigate("cs//mntr/spo/eftorderentry1", spoOrderEntry1Input, spoOrderEntry1Output);
			}
		} else {
			MoneyTransfersSpoListMobileInput spoListMobileInput = new MoneyTransfersSpoListMobileInput();
			MoneyTransferSpoListPageOutput spoListPageOutput = new MoneyTransferSpoListPageOutput();
			// Both the primary and the alternate title are accepted here, because loadItems may
			// have drawn either set.
			if (R.string.spo_entry_hub_item == _selectedItem.titleResId || R.string.ptuxnew_spo_entry_hub_item == _selectedItem.titleResId) {
				spoListMobileInput.hasEft = false;
				spoListPageOutput.isEftPage = false;
				pageNavigator.navigate("cs//mntr/spo/spolistmoneytransfer", spoListMobileInput, spoListPageOutput);
			} else if (R.string.spo_entry_eft_hub_item == _selectedItem.titleResId || R.string.ptuxnew_spo_entry_eft_hub_item == _selectedItem.titleResId) {
				spoListMobileInput.hasEft = true;
				spoListPageOutput.isEftPage = true;
				pageNavigator.navigate("cs//mntr/spo/spoeftlistmoneytransfer", spoListMobileInput, spoListPageOutput);
			}
		}
	}
	
	/**
	 * stores the sub menu item and title for the sub hub page
	 */
	@Override
	public final void prepareParameters() {
		// Publishes the sub hub's menu URL and this hub's custom title under fixed keys. Readers
		// must use the same key strings.
		ExtrasStore.put("SUB_MENU_ITEM", new PageUrl("cs//transactionsubhubview"));
		ExtrasStore.put("SUB_MENU_TITLE", hubViewParameters.customPageTitle);
	}
	
	/**
	 * Gets the name of the fragment. All subclasses must provide the name for page tracking issues
	 * @return the name of the fragment
	 */
	@Override
	public final String getFragmentName() {
		return "TransactionHubSpoFragment";
	}
}
