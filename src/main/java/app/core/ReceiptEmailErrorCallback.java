/*
 * Handles a failed statement e-mail request: a non-corporate user whose error
 * AccountStatementMapper matches is asked to enter an e-mail address, and any other case shows the
 * standard error dialog through BaseActivity, so the context must be a BaseActivity.
 */
package app.core;

import android.content.Context;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;

final class ReceiptEmailErrorCallback implements ServiceLauncher.ErrorCallback {

	final Context context;

	ReceiptEmailErrorCallback(final Context context){
		this.context = context;
	}

	@Override
	public final void onError(ErrorOutput errorOutput) {
        if(!SessionManager.getInstance().currentUserInfo.corporate && AccountStatementMapper.isSpecificErrorOutput(errorOutput))
            ActivityFeedDialogs.showEmailEntryPrompt(context);
        else
            ((BaseActivity)context).showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
	}
}
