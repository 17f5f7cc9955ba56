package com.solrotro.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.output.ErrorOutput;

/**
 * 
 * Base class for fragments
 */
public class BaseFragment extends Fragment {
	@SuppressWarnings("unused")
	public static enum ERRORPOPUPCLOSETYPE{
		ENTRY_TRANSACTION_ERR, CONFIRM_TRANSACTION_ERR, OK_TRANSACTION_ERR,COMMON_TRANSACTION_ERR
	}	
	public interface FragmentListener{
		/** A method that will return a genereic error dialog.
		 * 
		 * @param errorOutput Output of a service that throws an error and returns a summary message.
		 * @param errorPopupCloseType A popup type for error dialogs. Can be used while creating error dialogs. 
		 * @return A genereic error dialog that is described in the errorOutput parameter.
		 */
		public GTDialog createErrorDialog(final ErrorOutput errorOutput, final ERRORPOPUPCLOSETYPE errorPopupCloseType);
		public GTDialog createMessageDialog(String message);
	}
	public interface ExtraFragmentListener{
		
	}
	
	public FragmentListener listener;
	public ExtraFragmentListener extraListener;	
	
	/**
	 * True from onCreateView until onDestroyView.
	 */
	boolean viewCreated = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		viewCreated = true;		

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// getView() is non-null here only when a subclass returns a view from onCreateView.
		super.onActivityCreated(savedInstanceState);
		
		// Consume clicks so they don't pass through to views below
		getView().setClickable(true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The hosting activity must implement FragmentListener; any other activity throws here and
		// leaves listener null.
		if (activity instanceof FragmentListener) 
		{
			listener = (FragmentListener) activity;
		} 
		else 
		{
			listener = null;
			throw new IllegalArgumentException("Activity must be an instance of IBaseFragmentListener");
		}
		
		// ExtraFragmentListener is optional; extraListener stays null when the activity does not
		// implement it.
		if (activity instanceof ExtraFragmentListener)
		{
			extraListener = (ExtraFragmentListener) activity;
		}
		else
		{
			extraListener = null;
		}
	}
	
	boolean created = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A retained instance outlives configuration changes, so onAttach re-points listener at
		// each new activity.
		setRetainInstance(true);
		created = true;
	}


	@Override
	public void onDetach() {
		// Cleared before super so a detached fragment keeps no reference to its old activity.
		listener = null;
		extraListener = null;
		super.onDetach();
	}

	@Override
	public void onDestroyView() {
		viewCreated = false;
		created = false;
		
		super.onDestroyView();
	}
	
	
	// Keeps the saved state from being empty
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
	}
	
}
