/*
 * Shows the dialogs used by the account statement flow: a single-button info dialog, and a prompt
 * whose confirm button opens the e-mail address entry page with the activity feed as its return
 * page. As a PdfDocumentOpener callback it does nothing when data arrives, and on a PDF error it
 * shows that prompt only for non-corporate users whose error
 * AccountStatementMapper.isSpecificErrorOutput accepts.
 */
package app.core;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MailEntryPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.ActivityFeedActivity;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;

public final class ActivityFeedDialogs implements PdfDocumentOpener.PdfDocumentCallback {

	/**
	 * A null content falls back to a default string resource; the only button just dismisses the
	 * dialog.
	 */
	protected static void showInfoDialog(final Context context, final String title, final String content){
		final String inputMessage = content == null ? context.getResources().getString(2131101455) : content;
        final GTDialog dialog = GTDialog.newInstance(title,
        											 inputMessage,
        											 GTDialog.GTDialogContentType.TYPE_OK,
        											 GTDialog.GTDialogType.DEFAULT);

        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public final void onButtonClick(final int whichButton) {
               dialog.dismiss();
            }
        };

        // Show failures are ignored, so a context that is not a FragmentActivity shows nothing.
        try {
            dialog.show(((FragmentActivity)context).getSupportFragmentManager(), "INFORMATION_DIALOG");
        } catch (Throwable trble) {}
	}

	/**
	 * The context must be an ActivityFeedActivity, because the confirm button casts it, and a
	 * FragmentActivity so the dialog can be shown.
	 */
	static void showEmailEntryPrompt(final Context context) {

		 final GTDialog dialog = GTDialog.newInstanceWithButtons(context.getResources().getString(2131105686),
				 															context.getResources().getString(2131101618),
		        															GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
		        															GTDialog.GTDialogType.DEFAULT,
		        															context.getString(2131103118),
		        															context.getString(2131100536));

		 dialog.buttonListener = new GTDialog.ButtonListener() {
		     @Override
		     public final void onButtonClick(final int whichButton) {
		    	 // -1: open the e-mail address entry page
		    	 if (whichButton == -1) {
                     final ActivityFeedActivity activity = (ActivityFeedActivity) context;
                     final MailEntryPageInitializationParameters pageParams = new MailEntryPageInitializationParameters();
                     // Tells the entry page to return to the activity feed after the address is
                     // saved.
                     pageParams.activityNavigationUrltoReturn = "cs//activityfeed";
		    		 new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/emailAddress/new/entry", pageParams, false);
		    	}else{
		    		// Any other button, such as cancel, only closes the prompt.
		    		dialog.dismiss();
		    	}

		     }
		 };

		 try {
		     dialog.show(((FragmentActivity)context).getSupportFragmentManager(), "ACC_ACTIVITY_RECEIPT_ERROR_DIALOG");
		 } catch (Throwable trble) {}
	}

	@Override
	public final void onPdfDataReceived(BaseOutputBean output, String callingActivityUrl) {

	}

	@Override
	public final void onPdfError(BaseActivity activity, ErrorOutput errorOutput,String requestedPdfName) {
	    // Corporate users, and errors the mapper does not match, get no dialog here.
	    if(!SessionManager.getInstance().currentUserInfo.corporate && AccountStatementMapper.isSpecificErrorOutput(errorOutput))
            showEmailEntryPrompt(activity);
	}

}
