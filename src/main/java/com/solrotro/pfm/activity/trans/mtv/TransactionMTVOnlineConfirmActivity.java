package com.solrotro.pfm.activity.trans.mtv;

import app.core.ActivityTracker;
import core.NavigationTarget;
import app.core.AccountDetailNavigator;
import app.core.IntValued;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.mtv.MTVOnlineConfirmInitParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import app.core.BalanceLimitChecker;

public class TransactionMTVOnlineConfirmActivity extends AbstractTransactionConfirmActivity {

	/**
	 * Set only in applySavedData by a cast of the output bean, and onSave dereferences it with no
	 * null check.
	 */
	private MTVOnlineConfirmInitParameters initParameters;

	@Override
	public final IntValued getSubtitle() {
		return HowToType.HOW_TO_TYPE_MTV;
	}

	@Override
	public final String getRequestUrl() {
		return "cs//pymnt/mtv/ok";
	}

	@Override
	public final String getRequestBody() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTracker.INSTANCE.setActive(this, true);
	}

	@Override
	public final void applySavedData(BaseOutputBean bundle, BaseOutputBean outputBean) {
		super.applySavedData(bundle, outputBean);
		initParameters = (MTVOnlineConfirmInitParameters) outputBean;
	}

	@Override
	public final boolean handleUrl(String url) {
		if (url.startsWith("pfm://mtvkampanya")) {
			// the external link follows the prefix and its separator character
			String urlLink = url.substring(18);
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(urlLink));
			startActivity(i);
			// Only URLs with this prefix return true, and every other URL returns false.
			return true;
		}
		return false;
	}

	@Override
	public final void onSave() {
		boolean isValid = true;
		Object paymentToolObject = initParameters.getPaymentToolObject();
		BigDecimal amount = initParameters.getCommAmount();

		// Only mobile-account payment tools are checked against the limit, so any other payment
		// tool goes straight to navigation.
		if (paymentToolObject != null && paymentToolObject instanceof TransAccountMobileOutput) {
			TransAccountMobileOutput account = (TransAccountMobileOutput) paymentToolObject;

			if (BalanceLimitChecker.exceedsSingleTransferLimit(amount, account)) {
				// Over the limit, navigation waits for the dialog. The positive button (-1)
				// continues to the confirm page, the negative button (-2) only dismisses, and any
				// other result does nothing.
				isValid = false;
				final GTDialog dialog = showAmountDialog(this, amount, account);
				Bundle bundle = dialog.getArguments();
				// Dialog arguments may be null, so the warning-image flag is added only when they
				// exist.
				if (bundle != null) {
					bundle.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
				}
				dialog.buttonListener = new GTDialog.ButtonListener() {
					@Override
					public final void onButtonClick(int result) {
						// -2: negative button, -1: positive button
						if (result == -2) {
							dialog.dismiss();
						} else {
							if (result == -1) {
								dialog.dismiss();
								navigateToConfirm(TransactionMTVOnlineConfirmActivity.this);
							}
						}
					}
				};
			}
		}

		if (isValid) {
			navigateToConfirm(this);
		}
	}

	static void navigateToConfirm(TransactionMTVOnlineConfirmActivity activity) {
		// Uses the same path as getRequestUrl, so keep the two strings matched. The
		// WeakReference does not by itself keep the activity reachable.
		new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//pymnt/mtv/ok", (BaseOutputBean) null, activity.initParameters, NavigationTarget.findRequestCode("cs//pymnt/mtv/ok"));
	}

	@Override
	public void onDestroy() {
		ActivityTracker.INSTANCE.setActive(this, false);
		super.onDestroy();
	}
}
