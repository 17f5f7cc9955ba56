/*
 * Starts the credit-related journeys from a host activity. Each public method either navigates
 * straight to a page or first runs a service through an AccountDetailNavigator, then chooses the
 * next page or dialog from the answer in its success callback. The overdraft application check
 * reads the user's flags in SessionManager. It sends a refused answer to a result page with custom
 * buttons, a missing application to the menu, limit-increase or apply path, and an existing one to
 * a dialog whose listener carries the flow on. The sub-hub and full-support paths refresh the
 * cached video-call flag in SessionManager only while it is false, so once it is true later calls
 * skip that service. The menu title and icon ids are chosen from the same session flags and the
 * restricted mode.
 */
package app.core;

import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.VideoCallPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.cells.vehicleloan.VehicleLoanWebViewActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.mortgagelead.MortgageLeadApplicationActivity;
import com.solrotro.pfm.output.accountsandproducts.loan.vehicleloan.VehicleLoanEntryMobileOutput;
import com.solrotro.pfm.output.mortgagelead.MortgageLeadEntryMobileOutput;
import com.solrotro.pfm.constants.VideoCallConstants;
import com.solrotro.pfm.input.kmh.KmhLimitIncreaseEntryMobileInput;
import com.solrotro.pfm.input.kmh.kmhutilization.KmhApplicationCreditInfoMobileInput;
import com.solrotro.pfm.output.fullsupport.FullSupportInfoMobileOutput;
import com.solrotro.pfm.output.fullsupport.FullSupportMobileOutput;
import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;
import com.solrotro.pfm.utils.VersionCapabilitiesUtils;

import java.lang.ref.WeakReference;

import core.NavigationTarget;
import java.util.ArrayList;
import java.util.List;

/**
 * Static entry points for the KMH credit, standby credit and full-support flows. Each call builds
 * its own AccountDetailNavigator around a weak reference to the host activity.
 */
public abstract class KmhCreditFlow {

	/**
	 * Every path, the service error included, ends in the same navigateToPage call to the
	 * transaction sub-hub with the caller's parameters. The service runs only when the cached
	 * video-call flag is false and the availability check passes, and its answer updates that flag
	 * before navigating.
	 */
	public static void openTransactionSubHub(final TransactionHubViewInitializationParameters hubviewparam, final AccountDetailNavigator launcher) {
		if (!SessionManager.getInstance().currentUserInfo.videoCallFullSupportButtonVisible) {
			// video calls need API level 15
			final boolean available = VersionCapabilitiesUtils.Property.VIDEO_CALL_CAPABILITY.equals(VersionCapabilitiesUtils.Property.VIDEO_CALL_CAPABILITY)
					&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
			if (available) {
				launcher.launch(null, new FullSupportMobileBinding(),
						new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(final BaseOutputBean result) {
						// Caches the server's answer in the session user info; once it is true,
						// later calls here and in openFullSupport skip the service.
						SessionManager.getInstance().currentUserInfo.videoCallFullSupportButtonVisible = ((FullSupportMobileOutput)result).videoCallFullSupportButtonVisible;
						launcher.navigateToPage("cs//transactionsubhubview", hubviewparam, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));
					}
				}, new ServiceLauncher.ErrorCallback() {
					@Override
					public void onError(final ErrorOutput errorOutput) {
						// A failure is recorded as no video-call button, and with the no-popup
						// error behaviour passed below the user still reaches the sub-hub.
						SessionManager.getInstance().currentUserInfo.videoCallFullSupportButtonVisible = false;
						launcher.navigateToPage("cs//transactionsubhubview", hubviewparam, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));
					}
				}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction);
			} else {
				// Video calls are unavailable, so the flag is left as it is and the sub-hub opens
				// directly.
				launcher.navigateToPage("cs//transactionsubhubview", hubviewparam, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));
			}
		} else {
			launcher.navigateToPage("cs//transactionsubhubview", hubviewparam, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));
		}
	}

	/**
	 * Returns one of three fixed ids. The first two need a session with user info, kmhApplVisible
	 * true and restricted mode off, and kmhSmeCustomer then picks between them. A missing session
	 * or user info, or any failed condition, gives the third.
	 */
	public static int getKmhMenuTitleId() {
		if((SessionManager.getInstance() != null) && 
				(SessionManager.getInstance().currentUserInfo != null) && SessionManager.getInstance().currentUserInfo.kmhApplVisible && GBApplication.isRestrictedMode()==false){
			if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer) {
				return 2131100207;			
			}else{
				return 2131100205;
			}
		} else 
			return 2131100203;
	}

	/**
	 * Applies exactly the conditions of getKmhMenuTitleId, so for any session state the icon id
	 * comes from the branch matching the title id.
	 */
	public static int getKmhMenuIconId() {
		if( (SessionManager.getInstance() != null) && (SessionManager.getInstance().currentUserInfo != null) 
				&& SessionManager.getInstance().currentUserInfo.kmhApplVisible && GBApplication.isRestrictedMode()==false){
			if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer) {
				return 2131100208;
			}else {
				return 2131100206;
			}
		} else 
			return 2131100204;
	}

	/**
	 * Runs the standby credit apply service without input. StandbyCreditApplyCallback picks the
	 * next page from the answer, and failures go to the default error handling.
	 */
	public static void startStandbyCreditApply(final BaseActivity hostActivity) {
		final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<BaseActivity>(hostActivity));
		launcher.launch(null, new StandbyCreditApply1Mapping6(), new StandbyCreditApplyCallback(hostActivity), null,
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	public static void startKmhApplicationCheck(final BaseActivity hostActivity) {
		// The public entry always runs the check as the hub-view flow; openInstallmentKmh is the
		// path that can pass false.
		startKmhApplicationCheck(hostActivity, true);
	}

	/** As above; hubViewFlow marks the answer as the hub view's flow for the pages it is handed to. */
	static void startKmhApplicationCheck(final BaseActivity hostActivity, final boolean hubViewFlow) {
		// Returns without any call when kmhApplVisible is false or the app is in restricted mode.
		// Unlike the menu getters, this needs the session and its user info to be present.
		if( !SessionManager.getInstance().currentUserInfo.kmhApplVisible || GBApplication.isRestrictedMode())
			return ;
		final KmhApplicationCreditInfoMobileInput input = new KmhApplicationCreditInfoMobileInput();
		input.fromHubMenu = true;
		final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<BaseActivity>(hostActivity));
		launcher.launch(input, new KmhApplicationCreditInfoMobileBinding(),
				new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(final BaseOutputBean result) {
				KmhApplicationCreditInfoMobileOutput out = (KmhApplicationCreditInfoMobileOutput)result;
				// Set before branching so every page handed this output sees whether it is the hub-view flow.
				out.hubViewFlow = hubViewFlow;
				// The branches are tried in order: refusal, then no application, then an existing
				// one. For example, an answer with kmhApplyRefused and applExists both true shows
				// the refusal page, never the dialog.
				if(out.kmhApplyRefused){
					CustomOkPageOutput output = new CustomOkPageOutput();
					// The refusal reason text from the server becomes the page message, shown with
					// the error icon.
					output.message = out.advanceLoanApplyRefusedReasonText;
					output.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
					List<CustomOkButton> buttons = new ArrayList<CustomOkButton>();
					// The menu button is added only when the customer already has an overdraft, so
					// without one the page carries only the dismiss button.
					if( out.hasOverdraft == true ){
						CustomOkButton menuButton = new CustomOkButton();
						// kmhApplyRefused is always true inside this branch, so txtChangeRequired
						// alone picks the label.
						if (out.kmhApplyRefused && out.txtChangeRequired) {
							menuButton.title = GBApplication.getInstance().getResources().getString(2131102356);
						}else {
							menuButton.title = GBApplication.getInstance().getResources().getString(2131102357);
						}
						menuButton.visible = true;
						menuButton.clickListener = new KmhMenuClickListener(hostActivity);
						buttons.add(menuButton);
					}
					// The dismiss button is always added, after any menu button, and marked not
					// visible; its listener finishes the host activity.
					CustomOkButton dismissButton = new CustomOkButton();
					dismissButton.title = GBApplication.getInstance().getResources().getString(2131103580);
					dismissButton.visible = false;
					dismissButton.clickListener = new KmhDismissClickListener(hostActivity);
					buttons.add(dismissButton);
					output.customOkButtonList = buttons;

					// Title precedence is limitIncrease first, then txtChangeRequired, then the
					// default; with limitIncrease and txtChangeRequired both true, the first title
					// is used.
					if(out.limitIncrease){
						output.pageTitle =hostActivity.getResources().getString(2131100062);
					} else if (out.kmhApplyRefused && out.txtChangeRequired) {
						output.pageTitle =hostActivity.getResources().getString(2131100056);
					} else {
						output.pageTitle =hostActivity.getResources().getString(2131100055);
					}
					final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<BaseActivity>(hostActivity));
					launcher.navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", output, null,
							NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));

				}else if (!out.applExists) {
					// With no application, hasApplicationOrProposal opens the overdraft menu and
					// hasOnlyOneOverdraft runs the limit-increase check; any other case opens the
					// apply page.
					if(out.hasApplicationOrProposal) {
						// Built with true, where the refusal page's menu button
						// (KmhMenuClickListener) builds them with false. They are stored under the
						// menu path plus the custom-args suffix before navigating.
						final KmhMenuPageInitializationParameters kmhMenuPageInitializationParameters = new KmhMenuPageInitializationParameters (true);
						final String successPageCustomArgsNavigationKey = "cs//acandpr/kmh" + "CUSTOM_ARGS_NAVIGATION";
						SessionStore.put(successPageCustomArgsNavigationKey, kmhMenuPageInitializationParameters);
						NavigationUtils.navigate("cs//acandpr/kmh", hostActivity, LoginLauncher.LoginOpenMode.LAST_SELECTED,
								NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
					}else if (out.hasOnlyOneOverdraft) {
						KmhLimitIncreaseEntryMobileInput kmhLimitIncreaseEntryMobileInput = new KmhLimitIncreaseEntryMobileInput();
						// Only itemValue is carried into the limit-increase request.
						// KmhLimitIncreaseCallback sends its answer to a refusal page, the
						// limit-increase page or a dialog.
						kmhLimitIncreaseEntryMobileInput.itemValue = out.itemValue;
						final AccountDetailNavigator launcher2 = new AccountDetailNavigator(new WeakReference<BaseActivity>(hostActivity));

						launcher2.launch(kmhLimitIncreaseEntryMobileInput, new KmhApplicationCreditInfoMobileBinding5(),
								new KmhLimitIncreaseCallback(hostActivity), null,
								ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);


					}else {
						//KMH APPLY
						final AccountDetailNavigator launcher2 = new AccountDetailNavigator(new WeakReference<BaseActivity>(hostActivity));
						// The whole answer, with hubViewFlow already set, becomes the apply page's
						// input.
						launcher2.launchServiceOrNavigate("cs//appl/credit/kmh/application/creditinfo", out, false);
					}
				} else {
					// With an application in place, applExistsInfoPopup picks the dialog. False
					// gives an OK/cancel dialog whose positive button reruns the credit-info call
					// for the redirection page; true gives an OK-only warning whose button opens
					// the overdraft menu.
					if (!out.applExistsInfoPopup) {
						final GTDialog dialogMessage = GTDialog.newInstanceWithButtons(GBApplication.getInstance().getResources().getString(2131105686),
								out.applExistsText,
								GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
								GTDialog.GTDialogType.DEFAULT,
								GBApplication.getInstance().getResources().getString(2131105721),		// positive button
								GBApplication.getInstance().getResources().getString(2131103004));	// negative button				
						dialogMessage.buttonListener = new KmhApplyRedirectDialogListener(hostActivity, dialogMessage);
						// While the activity is stopped, nothing is shown and the flow ends here.
						if (hostActivity.activityStatus != ActivityStatus.STOPPED) {
							try {
								dialogMessage.show(hostActivity.getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
							} catch (Throwable t) {
							}
						}
					} else {
						GTDialog popupOverlay;

						popupOverlay = GTDialog.newInstanceWithButtons(hostActivity.getResources().getString(2131105686), // title
								out.applExistsText,			// text
								GTDialog.GTDialogContentType.TYPE_OK,		// content type
								GTDialog.GTDialogType.DEFAULT,				// dialog type
								GBApplication.getInstance().getResources().getString(2131102579),		// positive button
								null);										// negative button

						// The warning-image flag is set only when the dialog carries an arguments
						// bundle.
						if (popupOverlay.getArguments() != null)
							popupOverlay.getArguments().putBoolean(
									"EXTRA_ATTACH_WARNING_IMAGE",
									true);

						// Any button dismisses the warning and opens the overdraft menu with
						// parameters built with true.
						popupOverlay.buttonListener = new KmhMenuDialogListener(popupOverlay, hostActivity);

						try {
							popupOverlay.show(((FragmentActivity) hostActivity).getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
						} catch (Throwable t) {
						}
					}
				}    	          	       
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);	
	}

	/**
	 * Only a call from the hub view can refresh the cached video-call flag, and only while it is
	 * false and video calls are available. Every path, the service error included, ends in
	 * showFullSupportInfo, which reads that flag.
	 */
	public static void openFullSupport(final BaseActivity hostActivity, final boolean comesFromHubview) {
		if (comesFromHubview) {
			if (!SessionManager.getInstance().currentUserInfo.videoCallFullSupportButtonVisible) {
				// video calls need API level 15
				final boolean available = VersionCapabilitiesUtils.Property.VIDEO_CALL_CAPABILITY.equals(VersionCapabilitiesUtils.Property.VIDEO_CALL_CAPABILITY)
						&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
				if (available) {
					final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<BaseActivity>(hostActivity));
					launcher.launch(null, new FullSupportMobileBinding(),
							new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(final BaseOutputBean result) {
							SessionManager.getInstance().currentUserInfo.videoCallFullSupportButtonVisible = ((FullSupportMobileOutput)result).videoCallFullSupportButtonVisible;
							showFullSupportInfo(hostActivity);
						}
					}, new ServiceLauncher.ErrorCallback() {
						@Override
						public void onError(final ErrorOutput errorOutput) {
							// A failure is recorded as no video-call button, so the
							// showFullSupportInfo call that follows does nothing.
							SessionManager.getInstance().currentUserInfo.videoCallFullSupportButtonVisible = false;
							showFullSupportInfo(hostActivity);
						}
					}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction);
				}  else {
					showFullSupportInfo(hostActivity);
				}	
			} else {
				showFullSupportInfo(hostActivity);
			}	
		}else {
			showFullSupportInfo(hostActivity);
		}
	}

	/**
	 * Does nothing unless the cached video-call flag is true and video calls are available. When
	 * both hold, it asks the full-support info service and shows one of two dialogs.
	 */
	static void showFullSupportInfo(final BaseActivity hostActivity) {
		// video calls need API level 15
		final boolean available = VersionCapabilitiesUtils.Property.VIDEO_CALL_CAPABILITY.equals(VersionCapabilitiesUtils.Property.VIDEO_CALL_CAPABILITY)
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
		if (SessionManager.getInstance().currentUserInfo.videoCallFullSupportButtonVisible && available) {
			final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<BaseActivity>(hostActivity));
			launcher.launch(null, new FullSupportInfoMobileBinding(),
					new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(final BaseOutputBean result) {
					final FullSupportInfoMobileOutput out = (FullSupportInfoMobileOutput)result;					
					// When workingHourForFullSupport is true, an OK/cancel dialog offers the video
					// call. When it is false, an info dialog shows popupMessageFromServer and any
					// button closes it.
					if(out.workingHourForFullSupport) {

						final GTDialog dialogMessage = GTDialog.newInstanceWithButtons(hostActivity.getResources().getString(2131105666), // title
								hostActivity.getResources().getString(2131105654),			// text
								GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,		// content type
								GTDialog.GTDialogType.DEFAULT,				// dialog type
								hostActivity.getResources().getString(2131105665),		// positive button
								hostActivity.getResources().getString(2131105664));										// negative button

						if (dialogMessage.getArguments() != null)
							dialogMessage.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);

						try {
							dialogMessage.show(((FragmentActivity)hostActivity).getSupportFragmentManager(), "GENERIC_POPUP_DIALOG");
						} catch (Throwable t) {
						}

						dialogMessage.buttonListener = new GTDialog.ButtonListener() {

							@Override
							public void onButtonClick(final int button) {
								if (button == DialogInterface.BUTTON_POSITIVE) {

									// The positive button closes the dialog before fetching the
									// call number and server link, which are stored in the session
									// user info.
									dialogMessage.dismiss();
									final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<BaseActivity>(hostActivity));
									launcher.launch(null, new FullSupportVideoCallBinding(),
											new ServiceLauncher.SuccessCallback() {
										@Override
										public void onSuccess(final BaseOutputBean result) {
											SessionManager.getInstance().currentUserInfo.videoCallURI = ((FullSupportMobileOutput)result).fullSupportCallNumber;
											SessionManager.getInstance().currentUserInfo.videoCallServer = ((FullSupportMobileOutput)result).fullSupportServerLink;

											// Both values must be non-null and non-blank after
											// trimming, or a common error dialog replaces the
											// video call page. For example, a number made only of
											// spaces counts as missing.
											if ((SessionManager.getInstance().currentUserInfo.videoCallURI == null || SessionManager.getInstance().currentUserInfo.videoCallURI.trim().equals(""))
													|| (SessionManager.getInstance().currentUserInfo.videoCallServer == null || SessionManager.getInstance().currentUserInfo.videoCallServer.trim().equals(""))) {

												final ErrorOutput errorOutput = new ErrorOutput();
												errorOutput.setErrorID("COMMON_ERROR");
												errorOutput.setExceptionInfo(hostActivity.getResources().getString(2131104959));

												hostActivity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
											} else {

												final VideoCallPageInitializationParameters initParams = new VideoCallPageInitializationParameters();
												// Marks the call as started from full support.
												initParams.videoCallComesFrom = VideoCallConstants.VideoCallStartLocation.VIDEO_CALL_START_FROM_FULL_SUPPORT;
												final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<BaseActivity>(hostActivity));
												launcher.launchServiceOrNavigate("cs//videocall", initParams, false);	
											}									
										}
									}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

								} else {
									dialogMessage.dismiss();
								}
							}
						};
					} else {
						// Shown without a listener; the one assigned just below dismisses the
						// dialog on any button.
						final GTDialog dialogMessage = hostActivity.showInfoDialogWithListener(hostActivity.getResources().getString(2131105649), // title
								out.popupMessageFromServer,	(GTDialog.ButtonListener)null);// text

						if (dialogMessage.getArguments() != null)
							dialogMessage.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
						dialogMessage.buttonListener = new GTDialog.ButtonListener() {
							@Override
							public void onButtonClick(final int button) {
								dialogMessage.dismiss();	
							}
						};
					}
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);		

		}
	}

	/**
	 * The installment overdraft account. The tree holds no page of its own hub (README); it is
	 * applied for through the overdraft application, whose government income step applies with
	 * installments (StandbyCreditApplyWithInstallmentNwMobileInput), so this starts that
	 * application's check; the discover hub is no hub view (hubViewFlow false).
	 */
	public static void openInstallmentKmh(final BaseActivity hostActivity, final boolean hubViewFlow) {
		// Passes the caller's hubViewFlow through, where the public startKmhApplicationCheck
		// always uses true.
		startKmhApplicationCheck(hostActivity, hubViewFlow);
	}

	/**
	 * The mortgage lead application: the customer's phone numbers to be called back on, which the
	 * page reads as its page output.
	 */
	public static void openMortgage(final BaseActivity hostActivity) {
		// The same navigator launches the service and, in the success callback, opens the
		// activity.
		final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(hostActivity));
		// The input is empty, and ListItemFactory is given the entry service address under
		// RequestType.BASE_URL and the output class name.
		navigator.launch(new BaseGsonInput(), new ListItemFactory(RequestType.BASE_URL + "mortgageleadentry.json", MortgageLeadEntryMobileOutput.class.getName()),
				new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(final BaseOutputBean result) {
				navigator.navigateToActivity(MortgageLeadApplicationActivity.class, null, result);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/** The vehicle loan application's web page, at the address its entry answer names. */
	public static void openVehicleLoan(final BaseActivity hostActivity) {
		// AccountOpeningLauncher.openCellsPage gets the entry service, a function reading the web
		// address from its answer, the web view activity and an id string.
		AccountOpeningLauncher.openCellsPage(hostActivity,
				new ListItemFactory(RequestType.BASE_URL + "vehicleloanentry.json", VehicleLoanEntryMobileOutput.class.getName()),
				output -> ((VehicleLoanEntryMobileOutput) output).getArkWebUrl(), VehicleLoanWebViewActivity.class, "vehicleLoanWebViewActivityId");
	}
}
