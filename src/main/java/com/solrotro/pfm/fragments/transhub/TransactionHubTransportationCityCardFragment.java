/*
 * Shows a fixed menu of three transportation-card entries and maps each entry's integer code to
 * one action path on a setAlignmentMode wrapped around the host activity. The codes and paths are
 * the same as in the non-Istanbul branch of TransactionHubTransportationCardFragment, and the
 * title comes from the inherited parameters on every resume.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.setAlignmentMode;

public class TransactionHubTransportationCityCardFragment extends TransactionHubBaseFragment {

	/**
	 * Stores the hub parameters in the arguments Bundle under the shared
	 * "HubViewInitializationParameters" key.
	 */
	public static TransactionHubTransportationCityCardFragment RemoteActionCompatParcelizer(TransactionHubViewInitializationParameters hubViewInitializationParameters) {
		TransactionHubTransportationCityCardFragment fragment = new TransactionHubTransportationCityCardFragment();
		Bundle args = new Bundle();
		args.putParcelable("HubViewInitializationParameters", hubViewInitializationParameters);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final ArrayList<RemoteActionCompatParcelizer> read() {
		ArrayList<RemoteActionCompatParcelizer> items = new ArrayList<>();
		// Codes 163, 164 and 165 must match the branches in write(), and a code without a branch
		// does nothing.
		items.add(new RemoteActionCompatParcelizer(R.string.activity_title_transportation_card_topup, 0, 163));
		items.add(new RemoteActionCompatParcelizer(R.string.activity_title_transportation_card_records, 0, 164));
		items.add(new RemoteActionCompatParcelizer(R.string.activity_title_transportation_cards_add_new_card, 0, 165));
		return items;
	}

	@Override
	public final void write(RemoteActionCompatParcelizer item) {
		if (item.write == 163) {
			BaseActivity myPfmActivity = (BaseActivity)getActivity();
			new setAlignmentMode(new WeakReference<>(myPfmActivity)).IconCompatParcelizer("cs//pymnt/transportationcard/topup/entry");
			
		} else if (item.write == 164) {
			BaseActivity myPfmActivity = (BaseActivity)getActivity();
			// Only the record list calls write with null and true, while the other two entries
			// pass just a path to IconCompatParcelizer.
			new setAlignmentMode(new WeakReference<>(myPfmActivity)).write("cs//pymnt/transportationcard/recordlist", null,true);
			
		} else if (item.write == 165) {
			BaseActivity myPfmActivity = (BaseActivity)getActivity();
			new setAlignmentMode(new WeakReference<>(myPfmActivity)).IconCompatParcelizer("cs//pymnt/transportationcard/addnewcard/entry");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title is reapplied from the inherited customPageTitle whenever the fragment resumes.
		getActivity().setTitle(onReceiveResult.customPageTitle);
	}

	@Override
	public final String IconCompatParcelizer() {
		return getClass().getName();
	}
}
