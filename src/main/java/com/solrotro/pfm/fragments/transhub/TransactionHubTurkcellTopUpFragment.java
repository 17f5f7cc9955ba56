/*
 * Shows three top-up entries (plain, recurring and decreasing) and maps each entry's integer code,
 * 149, 150 or 151, to an action path. Each path is passed to write on a setAlignmentMode wrapped
 * around the host activity, always with null and true. The activity title is set from the
 * inherited parameters on every resume.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.setAlignmentMode;

public class TransactionHubTurkcellTopUpFragment extends TransactionHubBaseFragment {

	/**
	 * Stores the hub parameters in the arguments Bundle under the shared
	 * "HubViewInitializationParameters" key.
	 */
	public static TransactionHubTurkcellTopUpFragment IconCompatParcelizer(TransactionHubViewInitializationParameters hubViewInitializationParameters) {
		TransactionHubTurkcellTopUpFragment fragment = new TransactionHubTurkcellTopUpFragment();
		Bundle args = new Bundle();
		args.putParcelable("HubViewInitializationParameters", hubViewInitializationParameters);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final ArrayList<RemoteActionCompatParcelizer> read() {
		ArrayList<RemoteActionCompatParcelizer> items = new ArrayList<>();
		// Codes 149 to 151 must match the branches in write(), and a code without a branch does
		// nothing.
		items.add(new RemoteActionCompatParcelizer(R.string.ic_operation_tl_charge, 0, 149));
		items.add(new RemoteActionCompatParcelizer(R.string.ic_operation_recurring_charge, 0, 150));
		items.add(new RemoteActionCompatParcelizer(R.string.ic_operation_decreasing_charge, 0, 151));
		return items;
	}

	@Override
	public final void write(RemoteActionCompatParcelizer item) {
		if (item.write == 149) {
			BaseActivity myPfmActivity = (BaseActivity)getActivity();
			new setAlignmentMode(new WeakReference<>(myPfmActivity)).write("cs//pymnt/topup/turkcell/topup/entry", null,true);
			
		} else if (item.write == 150) {
			BaseActivity myPfmActivity = (BaseActivity)getActivity();
			new setAlignmentMode(new WeakReference<>(myPfmActivity)).write("cs//pymnt/topup/turkcell/recurringtopuplist", null,true);
			
		} else if (item.write == 151) {
			BaseActivity myPfmActivity = (BaseActivity)getActivity();
			new setAlignmentMode(new WeakReference<>(myPfmActivity)).write("cs//pymnt/topup/turkcell/decreasingtopuplist", null,true);
			
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reapplies the inherited customPageTitle each time the fragment resumes.
		getActivity().setTitle(onReceiveResult.customPageTitle);
	}

	@Override
	public final String IconCompatParcelizer() {
		return getClass().getName();
	}
}
