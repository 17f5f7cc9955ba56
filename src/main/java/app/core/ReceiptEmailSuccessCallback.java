/*
 * Handles a successful statement e-mail request. A non-empty returned address gives an info dialog
 * naming it. Without an address, non-corporate users are prompted to enter one, and corporate
 * users get a fixed info message instead.
 */
package app.core;

import android.content.Context;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.accountsandproducts.AccountStatementMobileOutput;

final class ReceiptEmailSuccessCallback implements ServiceLauncher.SuccessCallback {

	final Context context;

	ReceiptEmailSuccessCallback(final Context context){
		this.context = context;
	}

	@Override
	public final void onSuccess(BaseOutputBean output) {
		// The cast assumes the service returns an AccountStatementMobileOutput; any other output
		// type throws.
		final AccountStatementMobileOutput outputBean = (AccountStatementMobileOutput) output;

		final String emailAddress = outputBean.emailAddress;

		if (emailAddress != null && !"".equals(emailAddress)) {
			final String title = context.getResources().getString(2131105538);
			// The address is inserted as the format string's single argument.
			final String message = String.format(context.getResources().getString(2131101447), outputBean.emailAddress);

			ActivityFeedDialogs.showInfoDialog(context, title, message);
		} else if(!SessionManager.getInstance().currentUserInfo.corporate){
            ActivityFeedDialogs.showEmailEntryPrompt(context);
		} else{
			final String title = context.getResources().getString(2131105686);
			final String message = context.getResources().getString(2131101617);

			ActivityFeedDialogs.showInfoDialog(context, title, message);
		}
	}

}
