/*
 * Error callback for the offer request that PageOpenerClickListener starts directly from the offer
 * opener. Like OfferErrorListener, it shows a dismissable dialog in both branches, but it builds
 * its navigate-back action inline. For error ids listed in the activity's output, closing the
 * dialog returns to the sub menu item stored in the session.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;
import android.content.Intent;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.SubMenuItem;
import app.core.SessionStore;

final class OfferRetryErrorListener implements ServiceLauncher.ErrorCallback {
    final LimitIncreaseEntryActivity activity;

    OfferRetryErrorListener(LimitIncreaseEntryActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onError(ErrorOutput error) {
	if (error != null && activity.limitIncreaseOutput != null && activity.limitIncreaseOutput.getErrorCodes() != null && activity.limitIncreaseOutput.getErrorCodes().contains(error.errorID)) {
	    // The anonymous callback captures this listener's activity and uses it as the navigation
	    // host when the dialog closes.
	    activity.showErrorDialog(error, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, new BaseActivity.DismissCallback() {
		@Override
		public final void onDismissed() {
		    final Object menuItemObject = SessionStore.get("SUB_MENU_ITEM");
		    // If no menu item is stored, closing the dialog leaves the current page in place.
		    if (menuItemObject != null) {
			final SubMenuItem menuItem = (SubMenuItem) menuItemObject;
			AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<Activity>(activity));
			// Clear top with single top brings an existing instance of the menu target forward and
			// drops the pages above it.
			navigator.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
			navigator.launchServiceOrNavigate(menuItem.path, null, false);
		    }
		}
	    });
	    return;
	} else {
	    activity.showErrorDialog(error, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
	}
    }
}
