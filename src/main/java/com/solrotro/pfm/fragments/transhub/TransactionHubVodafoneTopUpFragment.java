/*
 * Shows two fixed hub entries for Vodafone top-up and sends each one to its payment route through
 * PaymentNavigator. The items carry action codes 152 and 235, onHubItemClicked dispatches on those
 * codes, and onResume sets the activity title from the initialization parameters.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.PaymentNavigator;

public class TransactionHubVodafoneTopUpFragment extends TransactionHubBaseFragment
{
	public static TransactionHubVodafoneTopUpFragment newInstance(TransactionHubViewInitializationParameters params)
	{
		TransactionHubVodafoneTopUpFragment fragment = new TransactionHubVodafoneTopUpFragment();
		Bundle args = new Bundle();
		args.putParcelable("HubViewInitializationParameters", params); 
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final String getFragmentName() 
	{
		// Reports the runtime class's fully qualified name, so a subclass would report its own
		// name.
		return this.getClass().getName();
	}
	
	@Override
	public final ArrayList<HubItem> getHubItems() 
	{
		ArrayList<HubItem> items = new ArrayList<HubItem>();
		
		items.add(new HubItem(R.string.record_topup_charge_tl, 0, 152));

		items.add(new HubItem(R.string.vodafone_package_charge, 0, 235));
		
		return items;
	}

	@Override
	public final void onHubItemClicked(HubItem item) 
	{		
		// Dispatch uses actionCode, so these codes must match the ones set in getHubItems; any
		// other code is ignored.
		if (item.actionCode == 152){
			navigateVodafoneVfRecordTopUpEntry();
		}
		else if (item.actionCode == 235) {
			navigateVodafonePackageTopUpEntry();
		}
	}
	
	private void navigateVodafoneVfRecordTopUpEntry()
	{
		BaseActivity activity = (BaseActivity) getActivity();
		// The navigator gets only a weak reference, so it does not itself keep the activity alive.
		PaymentNavigator paymentNavigator = new PaymentNavigator(new WeakReference<>(activity));
		paymentNavigator.navigate("cs//pymnt/topup/vodafone/topup/entry", null, true);
	}

	private void navigateVodafonePackageTopUpEntry()
	{
		BaseActivity activity = (BaseActivity) getActivity();
		PaymentNavigator paymentNavigator = new PaymentNavigator(new WeakReference<>(activity));
		paymentNavigator.navigate("cs//pymnt/topup/vodafone/package/topup/entry", null, true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the title is set again each time the fragment returns to the
		// foreground.
		getActivity().setTitle(initializationParameters.customPageTitle);
	}
}
