/*
 * Shows the password change as a web page and waits for the completion URL; when it opens, the
 * caller page name goes into the session, the tracked screen name is set, and the transaction is
 * completed with an empty output under the change password row type.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;

import com.solrotro.android.bean.DummyOutput;
import com.solrotro.pfm.activity.base.BaseWebActivity;
import com.solrotro.pfm.constants.HowToType;

import java.lang.ref.WeakReference;

import app.core.AnalyticsTracker;
import app.core.SessionStore;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.AccountDetailNavigator;

public class ChangePasswordActivity extends BaseWebActivity {

	@Override
	public IntValued getHowToType() {
		return HowToType.HowToTypeChangePassword;
	}
	@Override
	public String[] getAllowedUrls() {
		// Only this completion scheme is reported to onAllowedUrlOpened.
		return new String[] { "redirecttoclienttransactioncomplete://" };
	}
	@Override
	public void onAllowedUrlOpened(String url) {
		if (url.contains("redirecttoclienttransactioncomplete://")) {

			SessionStore.put("CALLER_PAGE_NAME", callerPageName );
			AnalyticsTracker.lastTrackedScreen = getResources().getString(2131103373);

			AccountDetailNavigator localTransactionLauncher = new AccountDetailNavigator(new WeakReference<Activity>(this));

			String addressDeliveryOp = RowTypeConstants.changePassword;
			DummyOutput localDummyOutput = new DummyOutput();
			localTransactionLauncher.completeTransaction(localDummyOutput, addressDeliveryOp,
					null, null, false, null);
		}
	}

}
