/*
 * Click listener that closes the host activity it was built with by calling finish on it, whatever
 * view was clicked.
 */
package app.core;

import android.view.View;

import com.solrotro.pfm.activity.base.BaseActivity;

final class CreditNwDismissListener implements View.OnClickListener {
	final BaseActivity hostActivity;

	CreditNwDismissListener(final BaseActivity hostActivity) {
		this.hostActivity = hostActivity;
	}

	@Override
	public void onClick(final View v) {
		hostActivity.finish();
	}
}
