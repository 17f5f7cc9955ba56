/*
 * Base dialog fragment that applies the Roboto font to its view tree when a boolean resource asks
 * for it, and shields show and dismiss from exceptions. It also keeps a retained dialog alive
 * across view destruction and adds a fixed entry to every non-null saved state.
 */
package com.solrotro.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import app.core.FontHierarchyListener;
import com.solrotro.cepsubesi.R;
import app.core.FontHelper;

public class GTBaseDialogFragment extends DialogFragment{	
	
	private FontHierarchyListener robotoFontApplier;
	private boolean useRobotoFont = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		View rootView = this.getView();
		getActivity();
		// The resource flag is read again each time the activity is created.
		useRobotoFont = getResources().getBoolean(R.bool.forceRobotoFontUsage);
		
		if (useRobotoFont) {
			// The applier is created once and reused when onActivityCreated runs again for this
			// fragment.
			if (robotoFontApplier == null) {
				robotoFontApplier = new FontHierarchyListener();
			}
			FontHierarchyListener fontApplier = robotoFontApplier;
			FontHelper.applyFont(rootView,"Roboto-Regular.ttf",false,true);
			if (rootView != null && rootView instanceof ViewGroup) {
				fontApplier.applyFontRecursively((ViewGroup)rootView);
			}
		}
	}

	@Override
    public void show(FragmentManager fm, String tag) {
		try {
			// Any exception from the base show is dropped, so a failed show leaves no dialog and
			// raises no error.
			super.show(fm, tag);	
		} catch (Exception ex){
			// ignored
		}
    }
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    if (outState != null) {
	        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
	    }
	    super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onDestroyView() {
	    Dialog dialog = getDialog();
	    // keep a retained dialog from being dismissed when its view is destroyed
	    if (dialog != null && getRetainInstance()) {
	        dialog.setDismissMessage(null);
	    }
	    super.onDestroyView();
	}
	
	@Override
	public void dismiss() {
		try {
			super.dismiss();
		} catch (Throwable ex) {
			// ignored
		}
	}
	
}
