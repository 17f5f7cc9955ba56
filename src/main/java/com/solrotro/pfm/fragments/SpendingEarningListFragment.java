/*
 * Supplies an empty LinearLayout themed with AppThemeNoAction as its view, replaced on each
 * onCreateView, and on attach takes the host activity as its OnSpendingEarningSelectedListener. It
 * throws a ClassCastException if the activity does not implement that interface. The public
 * recyclerView and dataCallback fields are not set here.
 */
package com.solrotro.pfm.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.fragments.base.BasePFMFragment;

import app.core.SpendingsCardAdapter;

public class SpendingEarningListFragment extends BasePFMFragment {
	public SpendingsCardAdapter dataCallback;
	public RecyclerView recyclerView;
	public LinearLayout container;
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		super.onCreateView(inflater, viewGroup, savedInstanceState);		
		container = new LinearLayout(new ContextThemeWrapper(
				getActivity(), R.style.AppThemeNoAction));

		return container;
	}
	
	/**
	 * Receives the index of the item chosen in the host.
	 */
	public interface OnSpendingEarningSelectedListener {
		void onInputChanged(int index);
	}
	
	public OnSpendingEarningSelectedListener selectedListener;

	@Override
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	    try {
	        selectedListener = (OnSpendingEarningSelectedListener) activity;
	    } catch (ClassCastException e) {
	        throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
	    }
	}
}
