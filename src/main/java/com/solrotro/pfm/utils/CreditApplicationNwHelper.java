/*
 * Runs the standby credit application and credit utilization steps as static helpers that work on
 * a BaseActivity. Several entry points open the activity's progress dialog, send a service request
 * through ServiceLauncher or AccountDetailNavigator, and chain a follow-up request whose result
 * receivers move the user to a page. CreditStatusResultType and NbsmStatusType turn output flags
 * and one-letter status codes into the next step. Several success and failure paths first read the
 * DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE session value; when it marks a cross-selling flow, they
 * report the outcome to the status-complete service instead of opening a result page.
 */
package com.solrotro.pfm.utils;

import app.core.PdfTypeKeys;
import app.core.PdfDocumentOpener;
import core.NavigationTarget;
import app.core.SessionStore;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CreditUtilizationDocumentConfirmNwMobilePageOutput;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean.DigitalCrossSellingTransferCreditAccountBean;
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingApplicationStatusCompleteMobileInput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.creditapplicationnw.ApplicationTrackingDocumentsRequiredPopupNwInput;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationDocumentConfirmNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationEntryNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationGetNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApply4NwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApplyMkdListNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApplyNBSM3NwMobileInput;
import com.solrotro.pfm.input.creditsnw.CreditAccountDetailNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationDocumentConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationInquiryNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply4NwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyNBSMInquiryNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyOkNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditRetractOkNwMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;
import com.solrotro.pfm.utils.standbycredit.CreditUtilizationButtonListType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.core.CreditUtilizationDocumentConfirmNwBinding;
import app.core.StandbyCreditApply4NwBinding;
import app.core.StandbyCreditApplyStatusNwBinding;
import app.core.StandbyCreditApplyNbsmInquiryNwBinding;
import app.core.StandbyCreditRetractOkNwBinding;
import o.RateLimitingHandler;
import app.core.StandbyCreditApplyCallback;
import app.core.CreditUtilizationInquiryNwBinding;
import app.core.CreditUtilizationDocumentConfirmStartNwBinding;
import app.core.CreditUtilizationDocumentConfirmInquiryNwBinding;
import app.core.CreditUtilizationInquiryStartNwBinding;
import app.core.StandbyCreditApplyGovRedirectBinding;
import app.core.ApplicationTrackingDocumentsRequiredPopupMapping;
import app.core.StandbyCreditApplyMkdListNwBinding;
import o.getInboxDB;
import app.core.StandbyCreditApply1Mapping6;
import app.core.StandbyCreditApplyNbsm3NwBinding;
import app.core.StandbyCreditApplyStartNwBinding;
import app.core.StandbyCreditApplyOkNwBinding;
import app.core.CreditApplicationFirmPartnerMissingDocumentsBinding;
import app.core.AccountDetailNavigator;
import app.core.CreditUtilizationEntryNwBinding;
import app.core.CreditUtilizationGetNwBinding;
import o.CreditFlowReturnTarget;

public final class CreditApplicationNwHelper {
	static Runnable runnable;
	/**
	 * Handler's no-argument constructor binds to the Looper of the thread that first initializes
	 * this class, so runnables posted to it run on that thread.
	 */
	static Handler handler = new Handler();

	/**
	 * Opens the progress dialog, sends the utilization start request with no input, and on success
	 * goes on to loadUtilizationResult. The error path closes the dialog and shows the error popup
	 * here, through showErrorDialog.
	 */
	public static void loadUtilizationInquiry(final BaseActivity activity) {
		final ServiceLauncher serviceLauncher = new ServiceLauncher(
				new WeakReference(activity));
		// Progress is handled by hand here. The dialog opened below has to span this request and
		// the one chained in loadUtilizationResult, which opens no dialog of its own. Among the
		// shown methods, onUtilizationResult is the one that closes it on the success path.
		serviceLauncher.showProgress = false;

		activity.showProgressDialog();

		CreditUtilizationInquiryStartNwBinding outputBean = new CreditUtilizationInquiryStartNwBinding();

		serviceLauncher.launch(null,
				outputBean, new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean bob) {
						// The start request's own output is not used. A null earlier output is
						// passed on, so the error receiver of the next request is built without a
						// prior result.
						loadUtilizationResult(
								(CreditUtilizationInquiryNwMobileOutput) null,
								activity);
					}
				}, new ServiceLauncher.ErrorCallback() {
					@Override
					public void onError(ErrorOutput errorOutput) {
						activity.dismissProgressDialog();
						// This is the cross-selling check. It applies only when the session holds
						// a value under this key and that value's isDcs() is true. The value is
						// cast without a type check, so anything other than a
						// DigitalCrossSellingTransferCreditAccountBean stored under the key would
						// throw ClassCastException.
						if (SessionStore.get("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE") != null) {
							if (((DigitalCrossSellingTransferCreditAccountBean) SessionStore.get("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE")).isDcs()) {
								// In a cross-selling flow, closing the error dialog is not the
								// end. Its dismiss callback reports an unsuccessful credit flow to
								// the status-complete service and finishes the screen.
								activity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS,
										new BaseActivity.DismissCallback() {
											@Override
											public void onDismissed() {
												DigitalCrossSellingApplicationStatusCompleteMobileInput input = new DigitalCrossSellingApplicationStatusCompleteMobileInput();
												input.setCreditFlowCompletedSuccessfully(false);

												AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(activity));
												// Standard Android intent flags: if the target
												// activity is already in the back stack, the
												// activities above it are cleared and the existing
												// instance receives the intent instead of a new one
												// being created.
												navigator.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
												navigator.launchServiceAndFinish("cs//appl/digitalcrossselling/application/statuscomplete", input, (BaseOutputBean) null);
											}
										});
								// Returning here keeps the plain error dialog below from also
								// being shown on top of the cross-selling one.
								return;
							}
						}
						activity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
					}
				}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction);
	}

	/**
	 * Starts document confirmation, with the same hand-managed progress dialog as
	 * loadUtilizationInquiry. On success it passes the caller's output and pageOutput to
	 * loadDocumentConfirmResult. Error 038135 is intercepted and handled by the extra request in
	 * onError.
	 */
	public static void loadDocumentConfirm(final BaseActivity activity,
			final CreditUtilizationDocumentConfirmNwMobileOutput output,
			final CreditUtilizationDocumentConfirmNwMobilePageOutput pageOutput) {
		final ServiceLauncher serviceLauncher = new ServiceLauncher(
				new WeakReference(activity));
		serviceLauncher.showProgress = false;

		activity.showProgressDialog();

		CreditUtilizationDocumentConfirmStartNwBinding outputBean = new CreditUtilizationDocumentConfirmStartNwBinding();

		serviceLauncher.launch(null,
				outputBean, new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean bob) {
						// The first argument is the utilization inquiry output. None exists on
						// this path, so null goes through to the error receiver that
						// loadDocumentConfirmResult builds.
						loadDocumentConfirmResult(null, activity, output,
								pageOutput);
					}
				},
				new ServiceLauncher.ErrorInterceptor() {
					@Override
					public boolean isErrorHandled(
							ErrorOutput errorOutput) {
						// Returns true only for error ID "038135", the same ID that onError() below
						// handles with an extra request.
						return errorOutput.errorID
								.equals("038135");
					}

					@Override
					public void onError(ErrorOutput errorOutput) {
						// The cross-selling check runs before the 038135 check. In a cross-selling
						// flow, even error 038135 therefore ends in the status-complete report and
						// never reaches the extra request below.
						activity.dismissProgressDialog();
						if (SessionStore.get("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE") != null) {
							if (((DigitalCrossSellingTransferCreditAccountBean) SessionStore.get("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE")).isDcs()) {
								activity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS,
										new BaseActivity.DismissCallback() {
											@Override
											public void onDismissed() {
												DigitalCrossSellingApplicationStatusCompleteMobileInput input = new DigitalCrossSellingApplicationStatusCompleteMobileInput();
												input.setCreditFlowCompletedSuccessfully(false);

												AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(activity));
												navigator.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
												navigator.launchServiceAndFinish("cs//appl/digitalcrossselling/application/statuscomplete", input, (BaseOutputBean) null);
											}
										});
								return;
							}
						}
						if (errorOutput.errorID
								.equals("038135")) {

							// For 038135 a document confirm request is sent with no input. The
							// only visible outcome is the same-day warning, shown when the
							// response asks for it. This request passes no error callback.
							new AccountDetailNavigator(
									new WeakReference(activity))
									.launch(
											null,
											new CreditUtilizationDocumentConfirmNwBinding(),
											new ServiceLauncher.SuccessCallback() {
												@Override
												public void onSuccess(
														BaseOutputBean bob) {

													// Casts the generic result. A null response gives a
													// null output2, which the check below skips without
													// showing anything.
													CreditUtilizationDocumentConfirmNwMobileOutput output2 = (CreditUtilizationDocumentConfirmNwMobileOutput) bob;
													if (output2 != null) {
														if (output2.documentConfirmSameDayMessageVisible) {
															showSameDayWarningDialog(
																	output2,
																	activity);
														}
													}
												}
											}, null,
									ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						}
					}
				},
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Sends the user's NBSM answer and, on success, chains the NBSM inquiry.
	 * CreditApplicationNwHelper$17 is built with a null earlier output; pollNbsmInquiry repeats
	 * the inquiry and passes the previous output instead.
	 */
	public static void sendNbsmAnswer(final BaseActivity activity,
			String answer) {
		final ServiceLauncher serviceLauncher = new ServiceLauncher(
				new WeakReference(activity));
		serviceLauncher.showProgress = false;
		StandbyCreditApplyNBSM3NwMobileInput input = new StandbyCreditApplyNBSM3NwMobileInput();
		input.answer = answer;

		activity.showProgressDialog();

		StandbyCreditApplyNbsm3NwBinding outputBean = new StandbyCreditApplyNbsm3NwBinding();

		serviceLauncher.launch(input,
				outputBean, new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(
					BaseOutputBean baseOutputBean) {
				// Each request gets its own launcher. The first launcher's showProgress setting
				// does not carry over, so it is set again to keep the hand-managed dialog as the
				// only progress indicator.
				final ServiceLauncher serviceLauncher2 = new ServiceLauncher(
						new WeakReference<>(activity));
				serviceLauncher2.showProgress = false;

				StandbyCreditApplyNbsmInquiryNwBinding standbyCreditApplyNBSM3NwMobileOutput = new StandbyCreditApplyNbsmInquiryNwBinding();

				serviceLauncher2.launch(null,
						standbyCreditApplyNBSM3NwMobileOutput,
						new CreditApplicationNwHelper$11(activity), new CreditApplicationNwHelper$17(null, activity),
						ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		}, new ServiceLauncher.ErrorCallback() {
			@Override
			public void onError(ErrorOutput errorOutput) {
				// Only a failure of the answer request closes the dialog here. Failures of the
				// chained inquiry go to CreditApplicationNwHelper$17.
				activity.dismissProgressDialog();
			}
		}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Both branches open the same application path. The hub view flow only differs in passing a
	 * KmhMenuPageInitializationParameters, built with false and then given hubViewFlow = true.
	 * Otherwise the page parameters are null.
	 */
	public static void openApplication(BaseActivity activity, boolean hubViewFlow) {
		if (hubViewFlow) {
			KmhMenuPageInitializationParameters kmhMenuPageInitializationParameters = new KmhMenuPageInitializationParameters(
					false);
			kmhMenuPageInitializationParameters.hubViewFlow = true;
			new AccountDetailNavigator(new WeakReference<>(activity))
					.launchServiceOrNavigate(
							"cs//appl/standbycreditapplicationnw/2",
							kmhMenuPageInitializationParameters, true);
		} else {
			new AccountDetailNavigator(new WeakReference<>(activity))
					.launchServiceOrNavigate(
							"cs//appl/standbycreditapplicationnw/2",
							null, true);
		}
	}

	/**
	 * A two-step status check. The start request runs first, then the status request, whose
	 * results go to CreditApplicationNwHelper$22 and $21. The dialog opened here is closed in this
	 * method only if the start request fails.
	 */
	public static void loadApplicationStatus(final BaseActivity activity) {
		final ServiceLauncher serviceLauncher = new ServiceLauncher(
				new WeakReference(activity));
		serviceLauncher.showProgress = false;

		activity.showProgressDialog();

		StandbyCreditApplyStartNwBinding outputBean = new StandbyCreditApplyStartNwBinding();

		serviceLauncher.launch(null, outputBean,
				new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean bob) {
						final ServiceLauncher serviceLauncher1 = new ServiceLauncher(
								new WeakReference(activity));
						serviceLauncher1.showProgress = false;

						StandbyCreditApplyStatusNwBinding applyOutputBean = new StandbyCreditApplyStatusNwBinding();

						// The first round hands CreditApplicationNwHelper$21 a null output.
						// pollApplicationStatus repeats this exact launch, but with the previous
						// round's output.
						serviceLauncher1.launch(null,
								applyOutputBean, new CreditApplicationNwHelper$22(activity), new CreditApplicationNwHelper$21(null, activity),
								ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					}
				}, new ServiceLauncher.ErrorCallback() {
					@Override
					public void onError(ErrorOutput errorOutput) {
						activity.dismissProgressDialog();
					}
				}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * The flags are checked in priority order, and the first true flag wins. For example,
	 * preApprove and finalApprove both true give "garanti.loanpreapproved", and all three false
	 * give "garanti.loanok". output must not be null.
	 */
	static String getBrowsableName(final StandbyCreditApplyOkNwMobileOutput output) {

		String browsableName;

		if (output.standbyCreditApplyManualEvaluation) {
			browsableName = "garanti.loanmd";
		} else if (output.standbyCreditApplyPreApprove) {
			browsableName = "garanti.loanpreapproved";
		} else if (output.standbyCreditApplyFinalApprove) {
			browsableName = "garanti.loanfinalconfirm";
		} else {
			browsableName = "garanti.loanok";
		}
		return browsableName;
	}

	/**
	 * Copies the MKD list, header, credit purpose, SME and gov-process values into a fresh page
	 * output. It sets afterConfirmPage to true and opens the mkd1 page with them.
	 */
	static void openMkdPage(
			final StandbyCreditApplyOkNwMobileOutput output,
			final BaseActivity activity) {
		StandbyCreditApply1NwMobileOutput pageOutput = new StandbyCreditApply1NwMobileOutput();
		pageOutput.mkdList = output.mkdList;
		pageOutput.mkdHeaderTxt = output.mkdHeaderTxt;
		pageOutput.mkdCreditPurpose = output.mkdCreditPurpose;
		pageOutput.afterConfirmPage = true;
		pageOutput.smeCustomer = output.smeCustomer;
		pageOutput.flagGovProcess = output.flagGovProcess;

		new AccountDetailNavigator(new WeakReference<>(activity))
				.launchServiceOrNavigate(
						"cs//appl/standbycreditapplicationnw/mkd1",
						pageOutput, false);
	}
	/**
	 * createOkButtons builds this button only when output.showUtilization is true, and it takes
	 * the place of the tracking search button. Clicking it leads to openUtilizationEntry.
	 */
	private static CustomOkButton createTransferToAccountButton(final BaseActivity activity) {
		CustomOkButton button = new CustomOkButton();
		button.visible = true;
		button.title = activity.getResources().getString(
				R.string.standby_credit_application_transfer_to_account_button_text);
		// The click acts only when activity.isClickAllowed() returns true; the click event is collected
		// either way.
		button.clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				if (activity.isClickAllowed()) {
					openUtilizationEntry(activity);
				}
			}
		};
		return button;
	}
	/**
	 * Sends an utilization entry request with an empty input and routes the result to
	 * CreditApplicationNwHelper$36. No error callback is given, so failures are left to the
	 * default error handling behaviour.
	 */
	static void openUtilizationEntry(BaseActivity activity) {
		CreditUtilizationEntryNwMobileInput input = new CreditUtilizationEntryNwMobileInput();
		new AccountDetailNavigator(new WeakReference<>(activity))
				.launch(input, new CreditUtilizationEntryNwBinding(), new CreditApplicationNwHelper$36(activity),
						null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	/**
	 * This is the other side of the showUtilization choice in createOkButtons. When
	 * isClickAllowed() passes, the click opens the tracking search page with no page parameters.
	 */
	private static CustomOkButton createTrackingSearchButton(final BaseActivity activity) {
		CustomOkButton button = new CustomOkButton();
		button.visible = true;
		button.title = activity.getResources().getString(
				R.string.activity_title_standby_credit_application_tracking_search_Nw);
		button.clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				if(activity.isClickAllowed()) {
					new AccountDetailNavigator(new WeakReference<>(activity))
							.launchServiceOrNavigate(
									"cs//appl/standbycreditapplicationtrackingnw/search",
									null, true);
				}
			}
		};
		return button;
	}
	/**
	 * The output is captured by reference, so applId is read when the button is clicked, not when
	 * it is built. The popup request's result goes to CreditApplicationNwHelper$35.
	 */
	private static CustomOkButton createRequiredDocumentsButton(final BaseActivity activity,
																final StandbyCreditApplyOkNwMobileOutput output) {
		CustomOkButton button = new CustomOkButton();
		button.title = activity.getResources().getString(R.string.standby_credit_application_detail_overdraft_required_documents_button_text_Nw);
		button.visible = true;
		button.clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				if(activity.isClickAllowed()) {
					ApplicationTrackingDocumentsRequiredPopupNwInput input = new ApplicationTrackingDocumentsRequiredPopupNwInput();
					input.applId = output.applId;
					new AccountDetailNavigator(new WeakReference<>(activity))
							.launch(input, new ApplicationTrackingDocumentsRequiredPopupMapping(), new CreditApplicationNwHelper$35(activity),
									null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			}
		};
		return button;
	}
	/**
	 * When the click is allowed, it asks the shared PdfDocumentOpener for the standby credit
	 * tracking PDF, with null as the second argument.
	 */
	private static CustomOkButton createOfferLinkButton(final BaseActivity activity) {
		CustomOkButton button = new CustomOkButton();
		button.title = activity.getResources().getString(
				R.string.standby_credit_application_offer_link_button_text_Nw);
		button.visible = true;
		button.clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				if(activity.isClickAllowed()) {
					PdfDocumentOpener.getInstance().requestPdf(activity, null,
							PdfTypeKeys.standbyCreditAppTrackingPdf);
				}
			}
		};
		return button;
	}
	/**
	 * createOkButtons adds this button first, and only when showReApplyButton is set. The reapply
	 * request carries no input, and its result is handled by a new StandbyCreditApplyCallback.
	 */
	private static CustomOkButton createReapplyButton(final BaseActivity activity) {
		CustomOkButton button = new CustomOkButton();
		button.title = activity.getResources().getString(
				R.string.standby_credit_application_reapply_button_text);
		button.visible = true;
		// Unlike the other created buttons, this click is not gated by isClickAllowed(). It always
		// sends the request and then calls RateLimitingHandler.write with false.
		button.clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				new AccountDetailNavigator(new WeakReference<>(activity))
						.launch(null,
								new StandbyCreditApply1Mapping6(),
								new StandbyCreditApplyCallback(activity),
								null,
								ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

				RateLimitingHandler.write(activity, false, new CreditFlowReturnTarget());
			}
		};
		return button;
	}
	/**
	 * The title is the Alo Garanti phone number from the output, or an empty string when the
	 * output has none, so the title is never null. The click is not gated by isClickAllowed(). It
	 * calls RateLimitingHandler.write with true, where the reapply button passes false.
	 */
	private static CustomOkButton createAloGarantiButton(final BaseActivity activity,
														 final StandbyCreditApplyOkNwMobileOutput output) {
		CustomOkButton button = new CustomOkButton();

		if (output.aloGarantiPhoneNum != null) {
			button.title = output.aloGarantiPhoneNum;
		} else {
			button.title = "";
		}
		button.clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				RateLimitingHandler.write(activity, true, new CreditFlowReturnTarget());
			}
		};
		button.visible = true;
		button.buttonType = CustomOkButton.CustomOkButtonType.CreditKmhFullSupportAloGaranti;
		return button;
	}
	/**
	 * Builds the ok-page buttons in a fixed order: reapply, Alo Garanti, then exactly one of
	 * transfer-to-account or tracking search, then required documents and offer link, and finally
	 * the hidden menu and dashboard buttons. For example, with only showUtilization false, the
	 * list is [tracking search, hidden menu, hidden dashboard]. The list has at least three and at
	 * most seven buttons.
	 */
	static List<CustomOkButton> createOkButtons(final BaseActivity activity,
														final StandbyCreditApplyOkNwMobileOutput output) {
		final List<CustomOkButton> buttonList = new ArrayList<>();
		if(output.showReApplyButton) {
			buttonList.add(createReapplyButton(activity));
		}
		if(output.showAloGarantiButton) {
			buttonList.add(createAloGarantiButton(activity, output));
		}

		if (output.showUtilization) {
			buttonList.add(createTransferToAccountButton(activity));
		} else {
			buttonList.add(createTrackingSearchButton(activity));
		}

		if(output.showOverdraftRequiredDocumentsLink) {
			buttonList.add(createRequiredDocumentsButton(activity, output));
		}

		if (output.showOverdraftProposalFormButton) {
			buttonList.add(createOfferLinkButton(activity));
		}

		// The two hidden buttons are appended on every call. The menu button is identified by its
		// GoSubMenu type rather than a title, while the dashboard button has a title and is marked
		// enabled.
		CustomOkButton gotoMenuButton = new CustomOkButton();
		gotoMenuButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
		gotoMenuButton.visible = false;

		CustomOkButton gotoDashboardButton = new CustomOkButton();
		gotoDashboardButton.title = activity.getResources().getString(R.string.page_name_dashboard);
		gotoDashboardButton.visible = false;
		gotoDashboardButton.enabled = true;

		buttonList.add(gotoMenuButton);
		buttonList.add(gotoDashboardButton);

		return buttonList;
	}
	/**
	 * Follows the same two-step pattern as loadApplicationStatus, except that the first request
	 * carries the MKD choice. The status results go to CreditApplicationNwHelper$38 and $37.
	 * pollMkdApplicationStatus repeats the second step with the previous output.
	 */
	public static void sendMkdChoice(final BaseActivity activity,
									 String mkdChoice) {

		StandbyCreditApplyMkdListNwMobileInput input = new StandbyCreditApplyMkdListNwMobileInput();
		input.mkdChoice = mkdChoice;

		final ServiceLauncher serviceLauncher = new ServiceLauncher(
				new WeakReference(activity));
		serviceLauncher.showProgress = false;

		activity.showProgressDialog();

		StandbyCreditApplyMkdListNwBinding outputBean = new StandbyCreditApplyMkdListNwBinding();

		serviceLauncher.launch(input, outputBean,
				new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean bob) {

						final ServiceLauncher serviceLauncher2 = new ServiceLauncher(
								new WeakReference<>(activity));
						serviceLauncher2.showProgress = false;

						StandbyCreditApplyStatusNwBinding standbyCreditApplyRiskDeclineInquiryNwMobileOutput = new StandbyCreditApplyStatusNwBinding();

						serviceLauncher2.launch(null,
								standbyCreditApplyRiskDeclineInquiryNwMobileOutput, new CreditApplicationNwHelper$38(activity), new CreditApplicationNwHelper$37(null, activity),
								ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					}
				}, new ServiceLauncher.ErrorCallback() {
					@Override
					public void onError(ErrorOutput errorOutput) {
						activity.dismissProgressDialog();
					}
				}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	/**
	 * Opens no dialog of its own and relies on the one left open by the caller. output1 is passed
	 * only to the error receiver, CreditApplicationNwHelper$28; the success receiver gets just the
	 * activity.
	 */
	static void loadUtilizationResult(
			final CreditUtilizationInquiryNwMobileOutput output1,
			final BaseActivity activity) {
		final ServiceLauncher serviceLauncher = new ServiceLauncher(
				new WeakReference(activity));
		serviceLauncher.showProgress = false;

		CreditUtilizationInquiryNwBinding outputBean = new CreditUtilizationInquiryNwBinding();

		serviceLauncher
				.launch(
						null,
						outputBean,
						new CreditApplicationNwHelper$14(activity),
						new CreditApplicationNwHelper$28(activity, output1),
						ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction);

	}

	/**
	 * Always closes the progress dialog. A null output stops here. Otherwise the status code picks
	 * the flow: for example "N" maps to CONTINUE and opens the reject page, while an unknown code
	 * maps to NOT_DEFINED and leaves the current page as it is.
	 */
	static void onUtilizationResult(CreditUtilizationInquiryNwMobileOutput output,
			BaseActivity activity) {
		activity.dismissProgressDialog();
		if (output != null) {
			// isBrowsable is set before the status is examined. It therefore changes even when the
			// status maps to NOT_DEFINED and no page opens.
			GBApplication.isBrowsable = "garanti.takeoutloanok";
			NbsmStatusType.get(output.status).decideFlow(output, activity);
		}
	}

	/**
	 * Builds the buttons for the fourth application step. Only the dashboard button is added on
	 * every call; the hidden menu button is added only in the app-tracking branch.
	 */
	static List<CustomOkButton> createApply4Buttons(BaseActivity activity,
			StandbyCreditApply4NwMobileOutput output) {
		List<CustomOkButton> buttonList = new ArrayList<>();

		String reasonUtilization = output.reasonUtilization;
		// Text is trimmed before the emptiness check, so a reasonUtilization made only of spaces
		// adds no utilization button, and neither does a null one.
		if (reasonUtilization != null && !reasonUtilization.trim().equals("")) {
			CustomOkButton utilizationButton = new CustomOkButton();
			utilizationButton.title = activity.getResources()
					.getString(R.string.standby_credit_application_detail_utilization_button_text);
			utilizationButton.visible = true;
			utilizationButton.clickListener = new CreditApplicationNwHelper$7(activity);
			buttonList.add(utilizationButton);
		}

		// When the app-tracking button is requested, the required documents and offer link buttons
		// are skipped entirely, whatever their own flags say.
		if (output.showAppTrackingButton) {
			CustomOkButton gotoMenuButton = new CustomOkButton();
			gotoMenuButton.visible = false;
			gotoMenuButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
			buttonList.add(gotoMenuButton);
		} else {
			if (output.hasRequiredDocuments) {
				CustomOkButton requiredDocumentsButton = new CustomOkButton();
				requiredDocumentsButton.title = activity.getResources()
						.getString(R.string.standby_credit_application_required_documents_button_text);
				requiredDocumentsButton.visible = true;
				requiredDocumentsButton.clickListener = new CreditApplicationNwHelper$13(activity, output);
				buttonList.add(requiredDocumentsButton);
			}

			String teklifMektubuKey = output.teklifMektubuKey;
			// The same non-blank rule as reasonUtilization: the offer link button appears only
			// when teklifMektubuKey has visible text.
			if (teklifMektubuKey != null && !teklifMektubuKey.trim().equals("")) {
				CustomOkButton offerLinkButton = new CustomOkButton();
				offerLinkButton.title = activity.getResources()
						.getString(R.string.standby_credit_application_offer_link_button_text);
				offerLinkButton.visible = true;
				offerLinkButton.clickListener = new CreditApplicationNwHelper$8(activity);
				buttonList.add(offerLinkButton);
			}
		}

		CustomOkButton gotoDashboardButton = new CustomOkButton();
		gotoDashboardButton.title = activity.getResources().getString(R.string.page_name_dashboard);
		gotoDashboardButton.visible = false;
		gotoDashboardButton.enabled = true;
		buttonList.add(gotoDashboardButton);

		return buttonList;
	}

	/**
	 * Sends the utilization get request with fromCreditApplication set to true, and routes the
	 * result to CreditApplicationNwHelper$18. That receiver takes no arguments and gets no
	 * activity.
	 */
	static void loadUtilizationForApplication(BaseActivity activity) {
		CreditUtilizationGetNwMobileInput input = new CreditUtilizationGetNwMobileInput();
		input.fromCreditApplication = true;

		new ServiceLauncher(new WeakReference<>(activity))
				.launch(input,
						new CreditUtilizationGetNwBinding(),
						new CreditApplicationNwHelper$18(), null,
						ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Sends the NBSM inquiry's status code as the step-4 result. A null output sends nothing. The
	 * response goes to CreditApplicationNwHelper$16.
	 */
	static void sendApply4Result(StandbyCreditApplyNBSMInquiryNwMobileOutput output,
			BaseActivity activity) {
		if (output != null) {
			StandbyCreditApply4NwMobileInput input = new StandbyCreditApply4NwMobileInput();
			input.result = output.status;

			new ServiceLauncher(new WeakReference<>(activity))
					.launch(input,
							new StandbyCreditApply4NwBinding(),
							new CreditApplicationNwHelper$16(activity), null,
							ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	/**
	 * The output is only checked for null; none of its values goes into the request, which carries
	 * no input.
	 */
	static void loadApplyOkDetails(StandbyCreditApplyOkNwMobileOutput output,
			BaseActivity activity) {
		if (output != null) {
			new ServiceLauncher(new WeakReference<>(activity))
					.launch(null,
							new StandbyCreditApplyOkNwBinding(),
							new CreditApplicationNwHelper$24(activity), null,
							ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	/**
	 * Same request as loadApplyOkDetails, but the launcher itself is handed to
	 * CreditApplicationNwHelper$40 along with the activity.
	 */
	static void loadMkdApplyOkDetails(StandbyCreditApplyOkNwMobileOutput output,
			BaseActivity activity) {
		if (output != null) {
			final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(activity));
			serviceLauncher.launch(null,
					new StandbyCreditApplyOkNwBinding(),
					new CreditApplicationNwHelper$40(serviceLauncher, activity), null,
					ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	/**
	 * Builds the success page from the output: ok icon, button list from createOkButtons, tracking
	 * code, analytics output, and a title chosen by smeCustomer. The video link is copied only
	 * when it is present; otherwise the page output keeps its own default.
	 */
	static void openOkPage(final StandbyCreditApplyOkNwMobileOutput output,
			final BaseActivity activity) {
		CustomOkPageOutput pageOutput = new CustomOkPageOutput();
		pageOutput.message = output.detailExplanation;
		pageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;

		pageOutput.customOkButtonList = createOkButtons(activity, output);

		pageOutput.trackingCode = output.trackingCode;
		pageOutput.setOmnitureOkOuput(output.getOmnitureOkOuput());

		if (output.smeCustomer) {
			pageOutput.pageTitle = activity.getResources()
					.getString(R.string.activity_title_standby_credit_application_1_Nw_sme);
		} else {
			pageOutput.pageTitle = activity.getResources()
					.getString(R.string.activity_title_standby_credit_application_1_Nw);
		}

		if (output.increaseVideoNoteOutput != null) {
			pageOutput.videoLinkOutput = output.increaseVideoNoteOutput;
		}

		// the tracking result decides which result page is opened
		String resultPage;
		// Writing "D".equals(...) with the literal first keeps a null tracking result from
		// throwing. A null result falls through to the nonaccept page.
		if ("D".equals(output.getNbsmResultForTracking())) {
			resultPage = "cs//appl/standbycreditapplicationtracking/standbyinquirycontinuedresult";
		} else if ("R".equals(output.getNbsmResultForTracking())) {
			resultPage = "cs//appl/standbycreditapplicationtracking/standbyinquiryredresult";
		} else {
			resultPage = "cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult";
		}

		// Set just before navigation so the value matches this output's approval flags. For
		// example, manual evaluation gives "garanti.loanmd".
		GBApplication.isBrowsable = getBrowsableName(output);

		// The request code is looked up from the same path that is opened, so the result comes
		// back under that page's code.
		new AccountDetailNavigator(new WeakReference<>(activity))
				.navigateToPage(resultPage, (BaseOutputBean) null, pageOutput, NavigationTarget.findRequestCode(resultPage));
	}

	/**
	 * In a cross-selling flow it reports an unsuccessful credit flow and finishes, without opening
	 * any page. Otherwise it opens an error-icon page with the status message and three buttons: a
	 * visible tracking button plus the hidden menu and dashboard buttons.
	 */
	static void openUtilizationRejectPage(CreditUtilizationInquiryNwMobileOutput output,
			BaseActivity activity) {
		if (SessionStore.get("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE") != null
				&& ((DigitalCrossSellingTransferCreditAccountBean) SessionStore.get("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE")).isDcs()) {
			DigitalCrossSellingApplicationStatusCompleteMobileInput input = new DigitalCrossSellingApplicationStatusCompleteMobileInput();
			input.setCreditFlowCompletedSuccessfully(false);

			AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(activity));
			navigator.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
			navigator.launchServiceAndFinish("cs//appl/digitalcrossselling/application/statuscomplete", input, (BaseOutputBean) null);
			return;
		}

		CustomOkPageOutput pageOutput = new CustomOkPageOutput();
		pageOutput.message = output.statusMessage;
		pageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;

		List<CustomOkButton> buttonList = new ArrayList<>();

		CustomOkButton trackingButton = new CustomOkButton();
		trackingButton.title = activity.getResources()
				.getString(R.string.credit_utilization_loan_application_tracking);
		trackingButton.visible = true;
		trackingButton.clickListener = new CreditApplicationNwHelper$41(activity);

		CustomOkButton gotoMenuButton = new CustomOkButton();
		gotoMenuButton.visible = false;
		gotoMenuButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;

		CustomOkButton gotoDashboardButton = new CustomOkButton();
		gotoDashboardButton.title = activity.getResources().getString(R.string.page_name_dashboard);
		gotoDashboardButton.visible = false;
		gotoDashboardButton.enabled = true;

		buttonList.add(trackingButton);
		buttonList.add(gotoMenuButton);
		buttonList.add(gotoDashboardButton);
		pageOutput.customOkButtonList = buttonList;

		new AccountDetailNavigator(new WeakReference<>(activity))
				.navigateToPage("cs//appl/creditutilizationnw/inquirynonacceptresult",
						(BaseOutputBean) null, pageOutput, NavigationTarget.findRequestCode("cs//appl/creditutilizationnw/inquirynonacceptresult"));
	}

	/**
	 * Adds the close-account button only when the page parameters are a
	 * CreditAccountsListNewMobileOutput. Null or any other type fails the instanceof test, and the
	 * list is then just the two hidden buttons.
	 */
	static List<CustomOkButton> createRetractOkButtons(BaseActivity activity,
			StandbyCreditRetractOkNwMobileOutput output, Object pageInitializationParameters) {
		List<CustomOkButton> buttonList = new ArrayList<>();

		if (pageInitializationParameters instanceof CreditAccountsListNewMobileOutput) {
			CreditAccountsListNewMobileOutput accountsOutput = (CreditAccountsListNewMobileOutput) pageInitializationParameters;

			CustomOkButton closeAccountButton = new CustomOkButton();
			closeAccountButton.title = output.closeAdvanceAccountForward;
			closeAccountButton.visible = true;
			// onUtilDate chooses between two click receivers, CreditApplicationNwHelper$42 and
			// $45. Both get the activity and the accounts list.
			if (output.onUtilDate) {
				closeAccountButton.clickListener = new CreditApplicationNwHelper$42(activity, accountsOutput);
			} else {
				closeAccountButton.clickListener = new CreditApplicationNwHelper$45(activity, accountsOutput);
			}
			buttonList.add(closeAccountButton);
		}

		CustomOkButton gotoMenuButton = new CustomOkButton();
		gotoMenuButton.visible = false;
		gotoMenuButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
		buttonList.add(gotoMenuButton);

		CustomOkButton gotoDashboardButton = new CustomOkButton();
		gotoDashboardButton.title = activity.getResources().getString(R.string.page_name_dashboard);
		gotoDashboardButton.visible = false;
		gotoDashboardButton.enabled = true;
		buttonList.add(gotoDashboardButton);

		return buttonList;
	}

	/**
	 * Sends the document confirm inquiry with no input. The success receiver gets the document
	 * confirm output and pageOutput. The error receiver gets the earlier utilization output as
	 * well.
	 */
	static void loadDocumentConfirmResult(
			final CreditUtilizationInquiryNwMobileOutput output1,
			final BaseActivity activity,
			final CreditUtilizationDocumentConfirmNwMobileOutput output,
			final CreditUtilizationDocumentConfirmNwMobilePageOutput pageOutput) {
		final ServiceLauncher serviceLauncher = new ServiceLauncher(
				new WeakReference(activity));
		serviceLauncher.showProgress = false;

		CreditUtilizationDocumentConfirmInquiryNwBinding outputBean = new CreditUtilizationDocumentConfirmInquiryNwBinding();

		serviceLauncher
				.launch(
						null,
						outputBean,
						new CreditApplicationNwHelper$3(activity,
								output, pageOutput),
						new CreditApplicationNwHelper$6(activity, output1,
								output, pageOutput),
						ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction);

	}

	/**
	 * Shows a yes/no warning with the response's same-day message. CreditApplicationNwHelper$1
	 * receives the dialog itself as well as the activity, so it can act on it when a button is
	 * pressed.
	 */
	static void showSameDayWarningDialog(
			final CreditUtilizationDocumentConfirmNwMobileOutput output,
			final BaseActivity activity) {
		final GTDialog gtDialog = GTDialog
				.newInstanceWithButtons(
						activity.getResources().getString(R.string.warning),
						output.documentConfirmSameDayMessage,
						GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
						GTDialog.GTDialogType.DEFAULT,
						activity.getResources().getString(R.string.yes), activity
								.getResources().getString(R.string.no));

		gtDialog.buttonListener = new CreditApplicationNwHelper$1(
				gtDialog, activity);

		// A stopped activity has already saved its state, and showing a fragment after that point
		// can throw IllegalStateException. The dialog is dropped instead.
		if (activity.activityStatus == ActivityStatus.STOPPED || activity == null)
			return;

		gtDialog.show(activity.getSupportFragmentManager(),
				"STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
	}

	/**
	 * Handles the document confirm inquiry result after closing the dialog. "Y" leads to either
	 * the pending form approval, the cross-selling success report, or the ok page. "X", "N" and
	 * "R" lead to the cross-selling failure report or an error page. Any other status, or a null
	 * output, opens nothing.
	 */
	static void onDocumentConfirmResult(CreditUtilizationInquiryNwMobileOutput output,
			BaseActivity activity,
			CreditUtilizationDocumentConfirmNwMobileOutput documentConfirmOutput,
			CreditUtilizationDocumentConfirmNwMobilePageOutput pageOutput) {
		activity.dismissProgressDialog();
		if (output != null) {
			getInboxDB buttonListBuilder = new getInboxDB(new WeakReference<>(activity), output);
			// A null status fails this check and the failure-code check below, so nothing further
			// happens.
			if ("Y".equals(output.status)) {
				// the credit info form still has to be approved before the ok page
				if (!documentConfirmOutput.creditInfoFormApproved && documentConfirmOutput.statusCreditInfoFormApproval) {
					CreditUtilizationDocumentConfirmNwMobileInput input = new CreditUtilizationDocumentConfirmNwMobileInput();
					input.applicationValue = pageOutput.documentItemValue;
					input.fromMenu = false;

					final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(activity));
					serviceLauncher.showProgress = false;
					serviceLauncher.launch(input,
							new CreditUtilizationDocumentConfirmNwBinding(),
							new CreditApplicationNwHelper$9(activity, pageOutput), null,
							ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					return;
				}

				// The cross-selling success report comes only after the form check, so a
				// cross-selling flow cannot be marked complete while the form approval is still
				// pending.
				if (SessionStore.get("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE") != null
						&& ((DigitalCrossSellingTransferCreditAccountBean) SessionStore.get("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE")).isDcs()) {
					DigitalCrossSellingApplicationStatusCompleteMobileInput input = new DigitalCrossSellingApplicationStatusCompleteMobileInput();
					input.setCreditFlowCompletedSuccessfully(true);

					AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(activity));
					navigator.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
					navigator.launchServiceAndFinish("cs//appl/digitalcrossselling/application/statuscomplete", input, (BaseOutputBean) null);
					return;
				}

				// Unlike the error page below, the ok page also carries the tracking code, the
				// rate-this-app flag and the page name from the output.
				CustomOkPageOutput okPageOutput = new CustomOkPageOutput();
				okPageOutput.message = output.statusMessage;
				okPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
				okPageOutput.customOkButtonList = buttonListBuilder.read(CreditUtilizationButtonListType.ACCEPTED);
				okPageOutput.trackingCode = output.trackingCode;
				okPageOutput.rateThisAppPopupCanBeShown = output.rateThisAppPopupCanBeShown;
				okPageOutput.pageName = output.pageName;
				activity.getResources().getString(R.string.page_name_kmh_utilization);
				activity.getResources().getString(R.string.page_name_suffix_ok);
				activity.getApplicationContext();

				new AccountDetailNavigator(new WeakReference<>(activity))
						.navigateToPage("cs//appl/creditutilizationnw/documentconfirm/ok",
								(BaseOutputBean) null, okPageOutput, NavigationTarget.findRequestCode("cs//appl/creditutilizationnw/documentconfirm/ok"));
				return;
			}

			// These three codes match ERROR, CONTINUE and DECLINED in NbsmStatusType.
			if ("X".equals(output.status) || "N".equals(output.status) || "R".equals(output.status)) {
				if (SessionStore.get("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE") != null
						&& ((DigitalCrossSellingTransferCreditAccountBean) SessionStore.get("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE")).isDcs()) {
					DigitalCrossSellingApplicationStatusCompleteMobileInput input = new DigitalCrossSellingApplicationStatusCompleteMobileInput();
					input.setCreditFlowCompletedSuccessfully(false);

					AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(activity));
					navigator.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
					navigator.launchServiceAndFinish("cs//appl/digitalcrossselling/application/statuscomplete", input, (BaseOutputBean) null);
					return;
				}

				// The error page uses the same path as the ok page; the error icon and the
				// NOT_ACCEPTED button list are what set it apart.
				CustomOkPageOutput errorPageOutput = new CustomOkPageOutput();
				errorPageOutput.message = output.statusMessage;
				errorPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
				errorPageOutput.customOkButtonList = buttonListBuilder.read(CreditUtilizationButtonListType.NOT_ACCEPTED);
				activity.getResources().getString(R.string.page_name_credit_utilization_timeout);
				activity.getApplicationContext();

				new AccountDetailNavigator(new WeakReference<>(activity))
						.navigateToPage("cs//appl/creditutilizationnw/documentconfirm/ok",
								(BaseOutputBean) null, errorPageOutput, NavigationTarget.findRequestCode("cs//appl/creditutilizationnw/documentconfirm/ok"));
			}
		}
	}

	/**
	 * Sends the retract-ok request with no input and opens no progress dialog. The caller's page
	 * parameters are passed unchanged to CreditApplicationNwHelper$43.
	 */
	public static void loadCreditAccounts(final BaseActivity activity,
								   final Object pageInitializationParameters) {
		final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(activity));
		serviceLauncher.showProgress = false;
		serviceLauncher.launch(null,
				new StandbyCreditRetractOkNwBinding(),
				new CreditApplicationNwHelper$43(activity, pageInitializationParameters), null,
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Returns a string resource id, not the text. These are the same two ids that openOkPage and
	 * the CANCELLED flow resolve directly.
	 */
	static int getApplicationPageTitle(boolean smeCustomer) {
		if (smeCustomer) {
			return R.string.activity_title_standby_credit_application_1_Nw_sme;
		}
		return R.string.activity_title_standby_credit_application_1_Nw;
	}

	/**
	 * Gives the same mapping that the CANCELLED branch of CreditStatusResultType.decideFlow writes
	 * into GBApplication.isBrowsable.
	 */
	static String getRejectBrowsableName(boolean manualEvaluation) {
		if (manualEvaluation) {
			return "garanti.loanmd";
		}
		return "garanti.loanreject";
	}

	/**
	 * Classifies an application-ok output into the next step, and runs that step.
	 */
	public enum CreditStatusResultType {
		MKD_VISIBLE,
		GOV_FLOW,
		MISSING_DOCUMENT,
		CANCELLED,
		OK_PAGE,
		NOT_DEFINED;

		/**
		 * Flags are checked in the order of the constants, and the first true one wins. For
		 * example, mkdVisible and showOkPage both true give MKD_VISIBLE. With every flag false the
		 * result is NOT_DEFINED, and decideFlow then does nothing.
		 */
		public static CreditStatusResultType decideStatus(StandbyCreditApplyOkNwMobileOutput output) {
			if (output.mkdVisible) {
				return MKD_VISIBLE;
			} else if (output.flagGovProcess) {
				return GOV_FLOW;
			} else if (output.isFlagFirmPartnersMissingDocuments()) {
				return MISSING_DOCUMENT;
			} else if (output.standbyCreditApplyCanceled) {
				return CANCELLED;
			} else if (output.showOkPage) {
				return OK_PAGE;
			} else {
				return NOT_DEFINED;
			}
		}
		public void decideFlow(StandbyCreditApplyOkNwMobileOutput output, BaseActivity activity) {
			switch (this) {
				case MKD_VISIBLE:
					openMkdPage(output, activity);
					break;

				case GOV_FLOW:
					// Asks for the account detail of this application, with fromApplication set to
					// true, and lets CreditApplicationNwHelper$23 handle the response.
					CreditAccountDetailNwMobileInput castedInputF = new CreditAccountDetailNwMobileInput();
					castedInputF.applId = output.applId;
					castedInputF.fromApplication = true;

					new AccountDetailNavigator(new WeakReference<>(activity))
							.launch(castedInputF,
									new StandbyCreditApplyGovRedirectBinding(),
									new CreditApplicationNwHelper$23(activity),
									null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					break;

				case MISSING_DOCUMENT:
					new AccountDetailNavigator(new WeakReference<>(activity))
							.launch(null, new CreditApplicationFirmPartnerMissingDocumentsBinding(),
									new CreditApplicationNwHelper$25(activity), null,
									ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					break;

				case CANCELLED:
					// Builds a page like openOkPage's, but with the error icon. It always opens
					// the continued-result page, whatever the tracking result is, and never sets
					// the video link.
					CustomOkPageOutput castedOutputC = new CustomOkPageOutput();
					castedOutputC.message = output.detailExplanation;
					castedOutputC.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;

					castedOutputC.customOkButtonList = createOkButtons(activity, output);

					castedOutputC.trackingCode = output.trackingCode;
					castedOutputC.setOmnitureOkOuput(output.getOmnitureOkOuput());

					if (output.smeCustomer) {
						castedOutputC.pageTitle = activity
								.getResources()
								.getString(
										R.string.activity_title_standby_credit_application_1_Nw_sme);
					} else {
						castedOutputC
								.pageTitle = activity
								.getResources()
								.getString(
										R.string.activity_title_standby_credit_application_1_Nw);
					}

					if (output.standbyCreditApplyManualEvaluation) {
						GBApplication.isBrowsable = "garanti.loanmd";
					} else {
						GBApplication.isBrowsable = "garanti.loanreject";
					}

					new AccountDetailNavigator(new WeakReference<>(activity))
							.navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirycontinuedresult",
									(BaseOutputBean) null, castedOutputC, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirycontinuedresult"));
					break;

				case OK_PAGE:
					openOkPage(output, activity);
					break;

				case NOT_DEFINED:
					break;
			}
		}
	}
	/**
	 * Maps the one-letter NBSM status codes to the flows in decideFlow. The lookup table is built
	 * once from values() when the enum is initialized.
	 */
	public enum NbsmStatusType {
		ACCEPT("Y"),
		ERROR("X"),
		CONTINUE("N"),
		DECLINED("R"),
		NOT_DEFINED("");

		private String status;
		NbsmStatusType(String status) {this.status = status;}
		private  static final Map<String, NbsmStatusType> ENUM_MAP;

		static {
			// Each constant's code becomes a key. The codes are distinct, so no constant
			// overwrites another. The unmodifiable wrapper makes any later put throw
			// UnsupportedOperationException.
			Map<String, NbsmStatusType> map = new ConcurrentHashMap<>();
			for (NbsmStatusType instance : NbsmStatusType.values()) {
				map.put(instance.getStatus(), instance);
			}
			ENUM_MAP = Collections.unmodifiableMap(map);
		}

		/**
		 * Lookup is exact and case-sensitive: "R" gives DECLINED, but "r" misses the map and falls
		 * back to NOT_DEFINED, as any unknown code does.
		 */
		public static NbsmStatusType get(String status) {
			// the backing ConcurrentHashMap does not accept null keys
			if (status == null) {
				return NOT_DEFINED;
			}
			NbsmStatusType statusType = ENUM_MAP.get(status);
			if (statusType == null) {
				statusType = NOT_DEFINED;
			}
			return statusType;
		}
		public String getStatus() {
			return status;
		}
		/**
		 * ACCEPT moves on to document confirmation. The three failure codes all open the
		 * utilization reject page. NOT_DEFINED leaves the current page as it is.
		 */
		public void decideFlow(CreditUtilizationInquiryNwMobileOutput output, BaseActivity activity) {
			switch (this) {
				case ACCEPT:
					// Unlike the form-approval request in onDocumentConfirmResult, no
					// applicationValue is set here; only fromMenu is set, to false.
					CreditUtilizationDocumentConfirmNwMobileInput documentInput = new CreditUtilizationDocumentConfirmNwMobileInput();
					documentInput.fromMenu = false;

					new AccountDetailNavigator(new WeakReference<>(activity))
							.launch(documentInput,
									new CreditUtilizationDocumentConfirmNwBinding(),
									new CreditApplicationNwHelper$39(activity),
									null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					break;

				case CONTINUE:
				case DECLINED:
				case ERROR:
					openUtilizationRejectPage(output, activity);
					break;

				case NOT_DEFINED:
					break;
			}
		}
	}

	/**
	 * One more round of the application status request, sent 5 seconds after a status without
	 * endRetry (CreditApplicationNwHelper$22); the same request and receivers as the second
	 * request of loadApplicationStatus.
	 */
	static void pollApplicationStatus(final StandbyCreditApplyOkNwMobileOutput output,
			final BaseActivity activity) {
		// Opens no progress dialog. The round differs from the first one in loadApplicationStatus
		// only in giving CreditApplicationNwHelper$21 the previous output instead of null.
		final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference(activity));
		serviceLauncher.showProgress = false;
		serviceLauncher.launch(null, new StandbyCreditApplyStatusNwBinding(),
				new CreditApplicationNwHelper$22(activity), new CreditApplicationNwHelper$21(output, activity),
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * The same round after the MKD choice (CreditApplicationNwHelper$38), as the second request of
	 * sendMkdChoice.
	 */
	static void pollMkdApplicationStatus(final StandbyCreditApplyOkNwMobileOutput output,
			final BaseActivity activity) {
		// Like pollApplicationStatus, but with the MKD receivers. CreditApplicationNwHelper$37
		// gets the previous output instead of the null that sendMkdChoice passes.
		final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference(activity));
		serviceLauncher.showProgress = false;
		serviceLauncher.launch(null, new StandbyCreditApplyStatusNwBinding(),
				new CreditApplicationNwHelper$38(activity), new CreditApplicationNwHelper$37(output, activity),
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * One more round of the NBSM inquiry (CreditApplicationNwHelper$11), as the second request of
	 * sendNbsmAnswer.
	 */
	static void pollNbsmInquiry(final StandbyCreditApplyNBSMInquiryNwMobileOutput output,
			final BaseActivity activity) {
		// Repeats the inquiry launched by sendNbsmAnswer. The previous output goes to
		// CreditApplicationNwHelper$17 in place of the first round's null.
		final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference(activity));
		serviceLauncher.showProgress = false;
		serviceLauncher.launch(null, new StandbyCreditApplyNbsmInquiryNwBinding(),
				new CreditApplicationNwHelper$11(activity), new CreditApplicationNwHelper$17(output, activity),
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
}
