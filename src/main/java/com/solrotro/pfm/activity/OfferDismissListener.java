/*
 * Dismiss callback for offer request error dialogs. When the dialog closes, it looks up the sub
 * menu item kept in the session under "SUB_MENU_ITEM" and navigates back to its path. The entry
 * activity, reached through the linked OfferErrorListener, hosts the navigation.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;
import android.content.Intent;

import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.SubMenuItem;
import app.core.SessionStore;

final class OfferDismissListener implements BaseActivity.DismissCallback {
    final OfferErrorListener errorListener;

    OfferDismissListener(OfferErrorListener errorListener) {
	this.errorListener = errorListener;
    }

    @Override
    public final void onDismissed() {
	final Object menuItemObject = SessionStore.get("SUB_MENU_ITEM");
	// Without a stored menu item, closing the dialog leaves the user on the current page.
	if (menuItemObject != null) {
	    final SubMenuItem menuItem = (SubMenuItem) menuItemObject;

	    AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<Activity>(errorListener.activity));
	    navigator.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
	    navigator.launchServiceOrNavigate(menuItem.path,
		    null, false);
	}
    }
}
