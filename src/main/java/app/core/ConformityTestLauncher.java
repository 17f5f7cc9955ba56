/*
 * Starts the conformity test for the signed-in user, but only when the session says the test is
 * visible. It calls a backend service and reads the returned sub-hub output to choose between a
 * warning page and the question list. When continuingFlag is 0, the user must first accept a
 * yes/no dialog that shows continuingText. Otherwise navigation happens at once. Both paths use
 * one routing rule: a non-zero subHubType opens the warning page with the whole response, and zero
 * opens the test page with the nested question list. The caller's pageOutput goes unchanged to
 * whichever page opens.
 */
package app.core;

import core.NavigationTarget;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.UserProfileCommonInfo;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.investments.conformitytest.ConformityTestEntryInput;
import com.solrotro.pfm.output.investments.conformitytest.ConformityTestQuestionListOutput;
import com.solrotro.pfm.output.investments.conformitytest.ConformityTestSubHubOutput;

import java.lang.ref.WeakReference;

public final class ConformityTestLauncher {
    /**
     * Passes a null page output, so the opened page receives null as its flow state.
     */
    public static void launchConformityTest(final BaseActivity activity) {
        launchConformityTest(activity, null);
    }

    /** As above; the test pages get pageOutput (the caller's flow state) as their page output. */
    public static void launchConformityTest(final BaseActivity activity, final BaseOutputBean pageOutput) {
        // When the session flag is false, the method returns without any service call, dialog or
        // navigation.
        UserProfileCommonInfo sessionData = SessionManager.getInstance().currentUserInfo;
        boolean conformityTestVisible;
        conformityTestVisible = sessionData.conformityTestVisible;
        if (conformityTestVisible) {
            final ConformityTestEntryInput conformityTestEntryInput = new ConformityTestEntryInput();

            // The entry input is sent empty. The response reaches onSuccess below through
            // ConformityTestHandler.
            final ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(activity));
            launcher.launch(conformityTestEntryInput, new ConformityTestHandler(),
                    new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(final BaseOutputBean output) {
							// The cast expects the handler passed to launch to yield a
							// ConformityTestSubHubOutput. Any other type throws ClassCastException
							// here.
							final ConformityTestSubHubOutput conformityTestResponseOutput = (ConformityTestSubHubOutput) output;


							// The dialog is built on every success but shown only in the
							// continuingFlag 0 branch. Its positive and negative labels are the
							// yes and no strings.
							GTDialog dialog = GTDialog.newInstanceWithButtons(
							        activity.getString(R.string.warningDialogTitle),
							        conformityTestResponseOutput.continuingText,
							        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
							        GTDialog.GTDialogType.DEFAULT, activity.getString(R.string.textYes), activity.getString(R.string.textNo));
							dialog.setCancelable(true);
							// The warning-image extra is added only when the dialog has an
							// argument bundle. Without one, the step is skipped.
							if(dialog.getArguments() != null) {
								dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
							}

							// Flag 0 means ask first: the dialog waits for Yes before navigating.
							// Flag 1, or any other non-zero value, takes the else branch and
							// navigates immediately.
							if (conformityTestResponseOutput.continuingFlag == 0) {
                                final GTDialog dlg = dialog;
                                // Any Throwable from show is caught and discarded. The listener
                                // below is still assigned either way.
                                try {
                                    dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "CONFORMITY_TEST_DIALOG");
                                } catch (Throwable ignore){

                                };
								dialog.buttonListener = new GTDialog.ButtonListener() {
									@Override
									public void onButtonClick(int buttonId) {
										// Only the positive button continues the flow. Every other
										// button id, including No, only dismisses the dialog.
										switch(buttonId) {
										case DialogInterface.BUTTON_POSITIVE:
											dlg.dismiss();
                                            // A non-zero subHubType sends the full response to the
                                            // warning page. Zero sends only conformityOutput to
                                            // the test page. Each request code is looked up from
                                            // the same route string that is navigated to.
                                            if(conformityTestResponseOutput != null && conformityTestResponseOutput.subHubType != 0){
                                                new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage(
                                                        "cs//invst/conformity/conformitywarningpage", conformityTestResponseOutput, pageOutput,
                                                        NavigationTarget.findRequestCode("cs//invst/conformity/conformitywarningpage"));
                                            }else{
                                                ConformityTestQuestionListOutput conformityTestQuestionListOutput = conformityTestResponseOutput.conformityOutput;
                                                new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage(
                                                        "cs//invst/conformity/conformitytest", conformityTestQuestionListOutput, pageOutput,
                                                        NavigationTarget.findRequestCode("cs//invst/conformity/conformitytest"));
                                            }
											break;
										default:
											dlg.dismiss();
											break;
										}
									}
								};
							} else {
                                // Same routing as the Yes branch, applied without asking because
                                // continuingFlag is non-zero.
                                if(conformityTestResponseOutput != null && conformityTestResponseOutput.subHubType != 0){
                                    new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage(
                                            "cs//invst/conformity/conformitywarningpage", conformityTestResponseOutput, pageOutput,
                                            NavigationTarget.findRequestCode("cs//invst/conformity/conformitywarningpage"));
                                }else{
                                    ConformityTestQuestionListOutput conformityTestQuestionListOutput = conformityTestResponseOutput.conformityOutput;
                                    new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage(
                                            "cs//invst/conformity/conformitytest", conformityTestQuestionListOutput, pageOutput,
                                            NavigationTarget.findRequestCode("cs//invst/conformity/conformitytest"));
                                }
							}
						}
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
    }
}
