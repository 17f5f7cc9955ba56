package com.solrotro.pfm.utils;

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

import o.ContentUriTriggers$Trigger;
import o.Data$Builder;
import o.ForegroundInfo;
import o.InitializationExceptionHandler;
import o.ListenableWorker$Result$Retry;
import o.RateLimitingHandler;
import o.ScreenTrackingAttributes$20;
import o.convertPrimitiveByteArray;
import o.convertPrimitiveFloatArray;
import o.convertPrimitiveIntArray;
import o.convertPrimitiveLongArray;
import o.createWorker;
import o.getActionBasedNotificationDB;
import o.getDefaultInputMergerFactory;
import o.getFactories;
import o.getInboxDB;
import o.getNetwork;
import o.getNotification;
import o.getNotificationId;
import o.getTriggers;
import o.handleException;
import o.putByteArray;
import o.setAlignmentMode;
import o.setExitTransition;
import o.setTriggerContentMaxDelay;
import o.shouldTriggerForDescendants;
import o.tagWithPrefix;

public final class CreditApplicationNwHelper {
	/**
	 * new Handler() with no Looper argument binds to the Looper of the thread that first loads
	 * this class. Loading it on a thread without a Looper throws.
	 */
	static Runnable runnable;
	static Handler handler = new Handler();

	/**
	 * Starts the utilization inquiry with loading shown. On error, loading is hidden before any
	 * popup or redirect.
	 */
	public static void loadUtilizationInquiry(final BaseActivity activity) {
		final ServiceLauncher serviceLauncher = new ServiceLauncher(
				new WeakReference(activity));
		serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver = false;

		activity.ad_();

		convertPrimitiveLongArray outputBean = new convertPrimitiveLongArray();

		serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver(null,
				outputBean, new ServiceLauncher.ItemReceiver() {
					@Override
					public void RemoteActionCompatParcelizer(BaseOutputBean bob) {
						loadUtilizationResult(
								(CreditUtilizationInquiryNwMobileOutput) null,
								activity);
					}
				}, new ServiceLauncher.write() {
					@Override
					public void write(ErrorOutput errorOutput) {
						activity.v_();
						// The preference is read twice, once for the null check and once for the
						// cast. The cast assumes the stored object is a
						// DigitalCrossSellingTransferCreditAccountBean.
						if (setExitTransition.IconCompatParcelizer("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE") != null) {
							if (((DigitalCrossSellingTransferCreditAccountBean) setExitTransition.IconCompatParcelizer("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE")).isDcs()) {
								// The status-complete call runs inside the popup callback, so
								// failure is reported only after the user acts on the error popup.
								activity.MediaBrowserCompat$CustomActionResultReceiver(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS,
										new BaseActivity.IconCompatParcelizer() {
											@Override
											public void IconCompatParcelizer() {
												DigitalCrossSellingApplicationStatusCompleteMobileInput input = new DigitalCrossSellingApplicationStatusCompleteMobileInput();
												input.setCreditFlowCompletedSuccessfully(false);

												setAlignmentMode navigator = new setAlignmentMode(new WeakReference<>(activity));
												navigator.write = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
												navigator.read("cs//appl/digitalcrossselling/application/statuscomplete", input, (BaseOutputBean) null);
											}
										});
								return;
							}
						} else {
							activity.read(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);
						}
					}
				}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction);
	}

	/**
	 * Same shape as loadUtilizationInquiry, but the request chains into loadDocumentConfirmResult
	 * with the caller's output and page data.
	 */
	public static void loadDocumentConfirm(final BaseActivity activity,
			final CreditUtilizationDocumentConfirmNwMobileOutput output,
			final CreditUtilizationDocumentConfirmNwMobilePageOutput pageOutput) {
		final ServiceLauncher serviceLauncher = new ServiceLauncher(
				new WeakReference(activity));
		serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver = false;

		activity.ad_();

		convertPrimitiveFloatArray outputBean = new convertPrimitiveFloatArray();

		serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver(null,
				outputBean, new ServiceLauncher.ItemReceiver() {
					@Override
					public void RemoteActionCompatParcelizer(BaseOutputBean bob) {
						loadDocumentConfirmResult(null, activity, output,
								pageOutput);
					}
				},
				new ServiceLauncher.RemoteActionCompatParcelizer() {
					@Override
					public boolean RemoteActionCompatParcelizer(
							ErrorOutput errorOutput) {
						// Returns true only for error ID "038135", the same ID that write() below
						// handles with an extra request.
						return errorOutput.errorID
								.equals("038135");
					}

					@Override
					public void write(ErrorOutput errorOutput) {
						activity.v_();
						if (setExitTransition.IconCompatParcelizer("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE") != null) {
							if (((DigitalCrossSellingTransferCreditAccountBean) setExitTransition.IconCompatParcelizer("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE")).isDcs()) {
								activity.MediaBrowserCompat$CustomActionResultReceiver(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS,
										new BaseActivity.IconCompatParcelizer() {
											@Override
											public void IconCompatParcelizer() {
												DigitalCrossSellingApplicationStatusCompleteMobileInput input = new DigitalCrossSellingApplicationStatusCompleteMobileInput();
												input.setCreditFlowCompletedSuccessfully(false);

												setAlignmentMode navigator = new setAlignmentMode(new WeakReference<>(activity));
												navigator.write = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
												navigator.read("cs//appl/digitalcrossselling/application/statuscomplete", input, (BaseOutputBean) null);
											}
										});
								return;
							}
						} else if (errorOutput.errorID
								.equals("038135")) {

							new setAlignmentMode(
									new WeakReference(activity))
									.MediaBrowserCompat$CustomActionResultReceiver(
											null,
											new ContentUriTriggers$Trigger(),
											new ServiceLauncher.ItemReceiver() {
												@Override
												public void RemoteActionCompatParcelizer(
														BaseOutputBean bob) {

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
	 * Two chained requests: the second is sent only after the answer request succeeds. On failure
	 * of the first, only loading is hidden.
	 */
	public static void sendNbsmAnswer(final BaseActivity activity,
			String answer) {
		final ServiceLauncher serviceLauncher = new ServiceLauncher(
				new WeakReference(activity));
		serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver = false;
		StandbyCreditApplyNBSM3NwMobileInput input = new StandbyCreditApplyNBSM3NwMobileInput();
		input.answer = answer;

		activity.ad_();

		getNotification outputBean = new getNotification();

		// The user's answer is the only input field set; a null answer is passed through as is.
		serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver(input,
				outputBean, new ServiceLauncher.ItemReceiver() {
			@Override
			public void RemoteActionCompatParcelizer(
					BaseOutputBean baseOutputBean) {
				final ServiceLauncher serviceLauncher2 = new ServiceLauncher(
						new WeakReference<>(activity));
				serviceLauncher2.MediaBrowserCompat$CustomActionResultReceiver = false;

				InitializationExceptionHandler standbyCreditApplyNBSM3NwMobileOutput = new InitializationExceptionHandler();

				serviceLauncher2.MediaBrowserCompat$CustomActionResultReceiver(null,
						standbyCreditApplyNBSM3NwMobileOutput,
						new CreditApplicationNwHelper$11(activity), new CreditApplicationNwHelper$17(null, activity),
						ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		}, new ServiceLauncher.write() {
			@Override
			public void write(ErrorOutput errorOutput) {
				activity.v_();
			}
		}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * With hubViewFlow, the page gets parameters flagged for the hub; otherwise it gets null
	 * parameters.
	 */
	public static void openApplication(BaseActivity activity, boolean hubViewFlow) {
		if (hubViewFlow) {
			KmhMenuPageInitializationParameters kmhMenuPageInitializationParameters = new KmhMenuPageInitializationParameters(
					false);
			kmhMenuPageInitializationParameters.hubViewFlow = true;
			new setAlignmentMode(new WeakReference<>(activity))
					.write(
							"cs//appl/standbycreditapplicationnw/2",
							kmhMenuPageInitializationParameters, true);
		} else {
			new setAlignmentMode(new WeakReference<>(activity))
					.write(
							"cs//appl/standbycreditapplicationnw/2",
							null, true);
		}
	}

	/**
	 * Like sendNbsmAnswer, the second request is started only from the success callback of the
	 * first.
	 */
	public static void loadApplicationStatus(final BaseActivity activity) {
		final ServiceLauncher serviceLauncher = new ServiceLauncher(
				new WeakReference(activity));
		serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver = false;

		activity.ad_();

		getNotificationId outputBean = new getNotificationId();

		serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver(null, outputBean,
				new ServiceLauncher.ItemReceiver() {
					@Override
					public void RemoteActionCompatParcelizer(BaseOutputBean bob) {
						final ServiceLauncher serviceLauncher1 = new ServiceLauncher(
								new WeakReference(activity));
						serviceLauncher1.MediaBrowserCompat$CustomActionResultReceiver = false;

						ForegroundInfo applyOutputBean = new ForegroundInfo();

						serviceLauncher1.MediaBrowserCompat$CustomActionResultReceiver(null,
								applyOutputBean, new CreditApplicationNwHelper$22(activity), new CreditApplicationNwHelper$21(null, activity),
								ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					}
				}, new ServiceLauncher.write() {
					@Override
					public void write(ErrorOutput errorOutput) {
						activity.v_();
					}
				}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Flags are checked in priority order. Manual evaluation wins over pre-approve, which wins
	 * over final approve. With no flag set, the result is "garanti.loanok".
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
	 * Copies the mkd fields into a fresh page output. afterConfirmPage is always true on this
	 * path.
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

		new setAlignmentMode(new WeakReference<>(activity))
				.write(
						"cs//appl/standbycreditapplicationnw/mkd1",
						pageOutput, false);
	}
	private static CustomOkButton createTransferToAccountButton(final BaseActivity activity) {
		CustomOkButton button = new CustomOkButton();
		button.write = true;
		button.MediaBrowserCompat$MediaItem = activity.getResources().getString(
				R.string.standby_credit_application_transfer_to_account_button_text);
		// The click acts only when activity.getRating() returns true; the click event is collected
		// either way.
		button.RemoteActionCompatParcelizer = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				if (activity.getRating()) {
					openUtilizationEntry(activity);
				}
			}
		};
		return button;
	}
	static void openUtilizationEntry(BaseActivity activity) {
		CreditUtilizationEntryNwMobileInput input = new CreditUtilizationEntryNwMobileInput();
		new setAlignmentMode(new WeakReference<>(activity))
				.MediaBrowserCompat$CustomActionResultReceiver(input, new setTriggerContentMaxDelay(), new CreditApplicationNwHelper$36(activity),
						null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	private static CustomOkButton createTrackingSearchButton(final BaseActivity activity) {
		CustomOkButton button = new CustomOkButton();
		button.write = true;
		button.MediaBrowserCompat$MediaItem = activity.getResources().getString(
				R.string.activity_title_standby_credit_application_tracking_search_Nw);
		button.RemoteActionCompatParcelizer = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				if(activity.getRating()) {
					new setAlignmentMode(new WeakReference<>(activity))
							.write(
									"cs//appl/standbycreditapplicationtrackingnw/search",
									null, true);
				}
			}
		};
		return button;
	}
	private static CustomOkButton createRequiredDocumentsButton(final BaseActivity activity,
																final StandbyCreditApplyOkNwMobileOutput output) {
		CustomOkButton button = new CustomOkButton();
		button.MediaBrowserCompat$MediaItem = activity.getResources().getString(R.string.standby_credit_application_detail_overdraft_required_documents_button_text_Nw);
		button.write = true;
		button.RemoteActionCompatParcelizer = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				if(activity.getRating()) {
					ApplicationTrackingDocumentsRequiredPopupNwInput input = new ApplicationTrackingDocumentsRequiredPopupNwInput();
					input.applId = output.applId;
					new setAlignmentMode(new WeakReference<>(activity))
							.MediaBrowserCompat$CustomActionResultReceiver(input, new getDefaultInputMergerFactory(), new CreditApplicationNwHelper$35(activity),
									null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			}
		};
		return button;
	}
	private static CustomOkButton createOfferLinkButton(final BaseActivity activity) {
		CustomOkButton button = new CustomOkButton();
		button.MediaBrowserCompat$MediaItem = activity.getResources().getString(
				R.string.standby_credit_application_offer_link_button_text_Nw);
		button.write = true;
		button.RemoteActionCompatParcelizer = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				if(activity.getRating()) {
					getActionBasedNotificationDB.RemoteActionCompatParcelizer().IconCompatParcelizer(activity, null,
							"STANDBY_CREDIT_APP_TRACKING_PDF");
				}
			}
		};
		return button;
	}
	private static CustomOkButton createReapplyButton(final BaseActivity activity) {
		CustomOkButton button = new CustomOkButton();
		button.MediaBrowserCompat$MediaItem = activity.getResources().getString(
				R.string.standby_credit_application_reapply_button_text);
		button.write = true;
		// Unlike the other created buttons, this click is not gated by getRating(). It always
		// sends the request and then calls RateLimitingHandler.write with false.
		button.RemoteActionCompatParcelizer = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				new setAlignmentMode(new WeakReference<>(activity))
						.MediaBrowserCompat$CustomActionResultReceiver(null,
								new getNetwork(),
								new ScreenTrackingAttributes$20(activity),
								null,
								ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

				RateLimitingHandler.write(activity, false, new tagWithPrefix());
			}
		};
		return button;
	}
	/**
	 * A null aloGarantiPhoneNum gives an empty label rather than null.
	 */
	private static CustomOkButton createAloGarantiButton(final BaseActivity activity,
														 final StandbyCreditApplyOkNwMobileOutput output) {
		CustomOkButton button = new CustomOkButton();

		if (output.aloGarantiPhoneNum != null) {
			button.MediaBrowserCompat$MediaItem = output.aloGarantiPhoneNum;
		} else {
			button.MediaBrowserCompat$MediaItem = "";
		}
		button.RemoteActionCompatParcelizer = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				// Called with true, while the reapply button passes false for the same call.
				RateLimitingHandler.write(activity, true, new tagWithPrefix());
			}
		};
		button.write = true;
		button.IconCompatParcelizer = CustomOkButton.CustomOkButtonType.CreditKmhFullSupportAloGaranti;
		return button;
	}
	/**
	 * Button order is fixed. The optional reapply and Alo Garanti buttons come first, then exactly
	 * one of transfer-to-account or tracking-search, then the optional documents and offer
	 * buttons, and the menu and dashboard buttons always last. For example, with every flag false
	 * the list is tracking-search, menu, dashboard: 3 buttons.
	 */
	private static List<CustomOkButton> createOkButtons(final BaseActivity activity,
														final StandbyCreditApplyOkNwMobileOutput output) {
		final List<CustomOkButton> buttonList = new ArrayList<>();
		if(output.showReApplyButton) {
			buttonList.add(createReapplyButton(activity));
		}
		if(output.showAloGarantiButton) {
			buttonList.add(createAloGarantiButton(activity, output));
		}

		// showUtilization picks between two mutually exclusive buttons, so the list always has one
		// of them.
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

		CustomOkButton gotoMenuButton = new CustomOkButton();
		gotoMenuButton.IconCompatParcelizer = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
		gotoMenuButton.write = false;

		CustomOkButton gotoDashboardButton = new CustomOkButton();
		gotoDashboardButton.MediaBrowserCompat$MediaItem = activity.getResources().getString(R.string.page_name_dashboard);
		gotoDashboardButton.write = false;
		gotoDashboardButton.read = true;

		buttonList.add(gotoMenuButton);
		buttonList.add(gotoDashboardButton);

		return buttonList;
	}
	/**
	 * Sends the user's mkd choice, then, only on success, a second request. On failure of the
	 * first, loading is hidden.
	 */
	public static void sendMkdChoice(final BaseActivity activity,
									 String mkdChoice) {

		StandbyCreditApplyMkdListNwMobileInput input = new StandbyCreditApplyMkdListNwMobileInput();
		input.mkdChoice = mkdChoice;

		final ServiceLauncher serviceLauncher = new ServiceLauncher(
				new WeakReference(activity));
		serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver = false;

		activity.ad_();

		getFactories outputBean = new getFactories();

		serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver(input, outputBean,
				new ServiceLauncher.ItemReceiver() {
					@Override
					public void RemoteActionCompatParcelizer(BaseOutputBean bob) {

						final ServiceLauncher serviceLauncher2 = new ServiceLauncher(
								new WeakReference<>(activity));
						serviceLauncher2.MediaBrowserCompat$CustomActionResultReceiver = false;

						ForegroundInfo standbyCreditApplyRiskDeclineInquiryNwMobileOutput = new ForegroundInfo();

						serviceLauncher2.MediaBrowserCompat$CustomActionResultReceiver(null,
								standbyCreditApplyRiskDeclineInquiryNwMobileOutput, new CreditApplicationNwHelper$38(activity), new CreditApplicationNwHelper$37(null, activity),
								ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					}
				}, new ServiceLauncher.write() {
					@Override
					public void write(ErrorOutput errorOutput) {
						activity.v_();
					}
				}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	/**
	 * Uses the no-error-popup behaviour, so error display is left to the given error receiver.
	 */
	static void loadUtilizationResult(
			final CreditUtilizationInquiryNwMobileOutput output1,
			final BaseActivity activity) {
		final ServiceLauncher serviceLauncher = new ServiceLauncher(
				new WeakReference(activity));
		serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver = false;

		convertPrimitiveByteArray outputBean = new convertPrimitiveByteArray();

		serviceLauncher
				.MediaBrowserCompat$CustomActionResultReceiver(
						null,
						outputBean,
						new CreditApplicationNwHelper$14(activity),
						new CreditApplicationNwHelper$28(activity, output1),
						ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction);

	}

	/**
	 * Sets the browsable name before dispatching on output.status. A null output only hides
	 * loading.
	 */
	static void onUtilizationResult(CreditUtilizationInquiryNwMobileOutput output,
			BaseActivity activity) {
		activity.v_();
		if (output != null) {
			GBApplication.isBrowsable = "garanti.takeoutloanok";
			// A null or unknown status resolves to NOT_DEFINED, which opens nothing.
			NbsmStatusType.get(output.status).decideFlow(output, activity);
		}
	}

	/**
	 * Blank or whitespace-only reasonUtilization and teklifMektubuKey count as absent. When
	 * showAppTrackingButton is set, the menu button replaces the documents and offer buttons, and
	 * those are not added even if their data is present. The dashboard button is always last.
	 */
	static List<CustomOkButton> createApply4Buttons(BaseActivity activity,
			StandbyCreditApply4NwMobileOutput output) {
		List<CustomOkButton> buttonList = new ArrayList<>();

		String reasonUtilization = output.reasonUtilization;
		if (reasonUtilization != null && !reasonUtilization.trim().equals("")) {
			CustomOkButton utilizationButton = new CustomOkButton();
			utilizationButton.MediaBrowserCompat$MediaItem = activity.getResources()
					.getString(R.string.standby_credit_application_detail_utilization_button_text);
			utilizationButton.write = true;
			utilizationButton.RemoteActionCompatParcelizer = new CreditApplicationNwHelper$7(activity);
			buttonList.add(utilizationButton);
		}

		if (output.showAppTrackingButton) {
			CustomOkButton gotoMenuButton = new CustomOkButton();
			gotoMenuButton.write = false;
			gotoMenuButton.IconCompatParcelizer = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
			buttonList.add(gotoMenuButton);
		} else {
			if (output.hasRequiredDocuments) {
				CustomOkButton requiredDocumentsButton = new CustomOkButton();
				requiredDocumentsButton.MediaBrowserCompat$MediaItem = activity.getResources()
						.getString(R.string.standby_credit_application_required_documents_button_text);
				requiredDocumentsButton.write = true;
				requiredDocumentsButton.RemoteActionCompatParcelizer = new CreditApplicationNwHelper$13(activity, output);
				buttonList.add(requiredDocumentsButton);
			}

			String teklifMektubuKey = output.teklifMektubuKey;
			if (teklifMektubuKey != null && !teklifMektubuKey.trim().equals("")) {
				CustomOkButton offerLinkButton = new CustomOkButton();
				offerLinkButton.MediaBrowserCompat$MediaItem = activity.getResources()
						.getString(R.string.standby_credit_application_offer_link_button_text);
				offerLinkButton.write = true;
				offerLinkButton.RemoteActionCompatParcelizer = new CreditApplicationNwHelper$8(activity);
				buttonList.add(offerLinkButton);
			}
		}

		CustomOkButton gotoDashboardButton = new CustomOkButton();
		gotoDashboardButton.MediaBrowserCompat$MediaItem = activity.getResources().getString(R.string.page_name_dashboard);
		gotoDashboardButton.write = false;
		gotoDashboardButton.read = true;
		buttonList.add(gotoDashboardButton);

		return buttonList;
	}

	/**
	 * fromCreditApplication marks this request as coming from the application flow, unlike a plain
	 * utilization get.
	 */
	static void loadUtilizationForApplication(BaseActivity activity) {
		CreditUtilizationGetNwMobileInput input = new CreditUtilizationGetNwMobileInput();
		input.fromCreditApplication = true;

		new ServiceLauncher(new WeakReference<>(activity))
				.MediaBrowserCompat$CustomActionResultReceiver(input,
						new shouldTriggerForDescendants(),
						new CreditApplicationNwHelper$18(), null,
						ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * A null output sends nothing. Otherwise the inquiry status is forwarded unchanged as the
	 * result.
	 */
	static void sendApply4Result(StandbyCreditApplyNBSMInquiryNwMobileOutput output,
			BaseActivity activity) {
		if (output != null) {
			StandbyCreditApply4NwMobileInput input = new StandbyCreditApply4NwMobileInput();
			input.result = output.status;

			new ServiceLauncher(new WeakReference<>(activity))
					.MediaBrowserCompat$CustomActionResultReceiver(input,
							new Data$Builder(),
							new CreditApplicationNwHelper$16(activity), null,
							ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	/**
	 * The output is only checked for null; none of its fields go into the request.
	 */
	static void loadApplyOkDetails(StandbyCreditApplyOkNwMobileOutput output,
			BaseActivity activity) {
		if (output != null) {
			new ServiceLauncher(new WeakReference<>(activity))
					.MediaBrowserCompat$CustomActionResultReceiver(null,
							new handleException(),
							new CreditApplicationNwHelper$24(activity), null,
							ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	/**
	 * The same launcher instance is handed to the success receiver.
	 */
	static void loadMkdApplyOkDetails(StandbyCreditApplyOkNwMobileOutput output,
			BaseActivity activity) {
		if (output != null) {
			final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(activity));
			serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver(null,
					new handleException(),
					new CreditApplicationNwHelper$40(serviceLauncher, activity), null,
					ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	/**
	 * Expects a non-null output: its fields are read without a check. The title depends on
	 * smeCustomer, the same choice getApplicationPageTitle makes.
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

		// A null video output leaves the page default unchanged.
		if (output.increaseVideoNoteOutput != null) {
			pageOutput.videoLinkOutput = output.increaseVideoNoteOutput;
		}

		// the tracking result decides which result page is opened
		String resultPage;
		if ("D".equals(output.getNbsmResultForTracking())) {
			resultPage = "cs//appl/standbycreditapplicationtracking/standbyinquirycontinuedresult";
		} else if ("R".equals(output.getNbsmResultForTracking())) {
			resultPage = "cs//appl/standbycreditapplicationtracking/standbyinquiryredresult";
		} else {
			resultPage = "cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult";
		}

		// Set before the result page is opened, from getBrowsableName's priority order.
		GBApplication.isBrowsable = getBrowsableName(output);

		new setAlignmentMode(new WeakReference<>(activity))
				.IconCompatParcelizer(resultPage, (BaseOutputBean) null, pageOutput);
	}

	/**
	 * In a digital cross-selling flow the failure is reported with flow-completed false and the
	 * method returns. The reject page below is built only outside that flow.
	 */
	static void openUtilizationRejectPage(CreditUtilizationInquiryNwMobileOutput output,
			BaseActivity activity) {
		if (setExitTransition.IconCompatParcelizer("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE") != null
				&& ((DigitalCrossSellingTransferCreditAccountBean) setExitTransition.IconCompatParcelizer("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE")).isDcs()) {
			DigitalCrossSellingApplicationStatusCompleteMobileInput input = new DigitalCrossSellingApplicationStatusCompleteMobileInput();
			input.setCreditFlowCompletedSuccessfully(false);

			setAlignmentMode navigator = new setAlignmentMode(new WeakReference<>(activity));
			navigator.write = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
			navigator.read("cs//appl/digitalcrossselling/application/statuscomplete", input, (BaseOutputBean) null);
			return;
		}

		CustomOkPageOutput pageOutput = new CustomOkPageOutput();
		pageOutput.message = output.statusMessage;
		pageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;

		List<CustomOkButton> buttonList = new ArrayList<>();

		CustomOkButton trackingButton = new CustomOkButton();
		trackingButton.MediaBrowserCompat$MediaItem = activity.getResources()
				.getString(R.string.credit_utilization_loan_application_tracking);
		trackingButton.write = true;
		trackingButton.RemoteActionCompatParcelizer = new CreditApplicationNwHelper$41(activity);

		CustomOkButton gotoMenuButton = new CustomOkButton();
		gotoMenuButton.write = false;
		gotoMenuButton.IconCompatParcelizer = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;

		CustomOkButton gotoDashboardButton = new CustomOkButton();
		gotoDashboardButton.MediaBrowserCompat$MediaItem = activity.getResources().getString(R.string.page_name_dashboard);
		gotoDashboardButton.write = false;
		gotoDashboardButton.read = true;

		buttonList.add(trackingButton);
		buttonList.add(gotoMenuButton);
		buttonList.add(gotoDashboardButton);
		pageOutput.customOkButtonList = buttonList;

		new setAlignmentMode(new WeakReference<>(activity))
				.IconCompatParcelizer("cs//appl/creditutilizationnw/inquirynonacceptresult",
						(BaseOutputBean) null, pageOutput);
	}

	/**
	 * The close-account button is added only when the page parameters are a
	 * CreditAccountsListNewMobileOutput. Any other object, including null, gives just the menu and
	 * dashboard buttons.
	 */
	static List<CustomOkButton> createRetractOkButtons(BaseActivity activity,
			StandbyCreditRetractOkNwMobileOutput output, Object pageInitializationParameters) {
		List<CustomOkButton> buttonList = new ArrayList<>();

		if (pageInitializationParameters instanceof CreditAccountsListNewMobileOutput) {
			CreditAccountsListNewMobileOutput accountsOutput = (CreditAccountsListNewMobileOutput) pageInitializationParameters;

			CustomOkButton closeAccountButton = new CustomOkButton();
			closeAccountButton.MediaBrowserCompat$MediaItem = output.closeAdvanceAccountForward;
			closeAccountButton.write = true;
			// onUtilDate chooses which listener the close-account button gets; the label always
			// comes from closeAccountAdvanceForward.
			if (output.onUtilDate) {
				closeAccountButton.RemoteActionCompatParcelizer = new CreditApplicationNwHelper$42(activity, accountsOutput);
			} else {
				closeAccountButton.RemoteActionCompatParcelizer = new CreditApplicationNwHelper$45(activity, accountsOutput);
			}
			buttonList.add(closeAccountButton);
		}

		CustomOkButton gotoMenuButton = new CustomOkButton();
		gotoMenuButton.write = false;
		gotoMenuButton.IconCompatParcelizer = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
		buttonList.add(gotoMenuButton);

		CustomOkButton gotoDashboardButton = new CustomOkButton();
		gotoDashboardButton.MediaBrowserCompat$MediaItem = activity.getResources().getString(R.string.page_name_dashboard);
		gotoDashboardButton.write = false;
		gotoDashboardButton.read = true;
		buttonList.add(gotoDashboardButton);

		return buttonList;
	}

	/**
	 * Uses the no-error-popup behaviour. Both receivers get the document confirm output and page
	 * data, so the result can be routed by onDocumentConfirmResult.
	 */
	static void loadDocumentConfirmResult(
			final CreditUtilizationInquiryNwMobileOutput output1,
			final BaseActivity activity,
			final CreditUtilizationDocumentConfirmNwMobileOutput output,
			final CreditUtilizationDocumentConfirmNwMobilePageOutput pageOutput) {
		final ServiceLauncher serviceLauncher = new ServiceLauncher(
				new WeakReference(activity));
		serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver = false;

		convertPrimitiveIntArray outputBean = new convertPrimitiveIntArray();

		serviceLauncher
				.MediaBrowserCompat$CustomActionResultReceiver(
						null,
						outputBean,
						new CreditApplicationNwHelper$3(activity,
								output, pageOutput),
						new CreditApplicationNwHelper$6(activity, output1,
								output, pageOutput),
						ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction);

	}

	/**
	 * Shows a yes/no warning built from documentConfirmSameDayMessage. The listener is attached
	 * before the status check, but the dialog is shown only when the activity is not STOPPED.
	 */
	static void showSameDayWarningDialog(
			final CreditUtilizationDocumentConfirmNwMobileOutput output,
			final BaseActivity activity) {
		final GTDialog gtDialog = GTDialog
				.IconCompatParcelizer(
						activity.getResources().getString(R.string.warning),
						output.documentConfirmSameDayMessage,
						GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
						GTDialog.GTDialogType.DEFAULT,
						activity.getResources().getString(R.string.yes), activity
								.getResources().getString(R.string.no));

		gtDialog.IconCompatParcelizer = new CreditApplicationNwHelper$1(
				gtDialog, activity);

		if (activity.getMediaUri == ActivityStatus.STOPPED || activity == null)
			return;

		gtDialog.show(activity.describeContents(),
				"STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
	}

	/**
	 * Call this after the utilization inquiry that follows a document confirm. It hides loading
	 * first, so every later exit, including a null output, leaves the screen interactive. A status
	 * other than Y, X, N or R opens no page.
	 */
	static void onDocumentConfirmResult(CreditUtilizationInquiryNwMobileOutput output,
			BaseActivity activity,
			CreditUtilizationDocumentConfirmNwMobileOutput documentConfirmOutput,
			CreditUtilizationDocumentConfirmNwMobilePageOutput pageOutput) {
		activity.v_();
		if (output != null) {
			getInboxDB buttonListBuilder = new getInboxDB(new WeakReference<>(activity), output);
			if (output.status.equals("Y")) {
				// the credit info form still has to be approved before the ok page
				if (!documentConfirmOutput.creditInfoFormApproved && documentConfirmOutput.statusCreditInfoFormApproval) {
					CreditUtilizationDocumentConfirmNwMobileInput input = new CreditUtilizationDocumentConfirmNwMobileInput();
					input.applicationValue = pageOutput.documentItemValue;
					input.fromMenu = false;

					final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(activity));
					serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver = false;
					serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver(input,
							new getTriggers(),
							new CreditApplicationNwHelper$9(activity, pageOutput), null,
							ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					return;
				}

				// When the stored preference marks a digital cross-selling flow, success is
				// reported to the status-complete route with CLEAR_TOP|SINGLE_TOP instead of
				// opening the ok page. The cast assumes the stored object is a
				// DigitalCrossSellingTransferCreditAccountBean.
				if (setExitTransition.IconCompatParcelizer("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE") != null
						&& ((DigitalCrossSellingTransferCreditAccountBean) setExitTransition.IconCompatParcelizer("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE")).isDcs()) {
					DigitalCrossSellingApplicationStatusCompleteMobileInput input = new DigitalCrossSellingApplicationStatusCompleteMobileInput();
					input.setCreditFlowCompletedSuccessfully(true);

					setAlignmentMode navigator = new setAlignmentMode(new WeakReference<>(activity));
					navigator.write = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
					navigator.read("cs//appl/digitalcrossselling/application/statuscomplete", input, (BaseOutputBean) null);
					return;
				}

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

				new setAlignmentMode(new WeakReference<>(activity))
						.IconCompatParcelizer("cs//appl/creditutilizationnw/documentconfirm/ok",
								(BaseOutputBean) null, okPageOutput);
				return;
			}

			// The negative statuses reuse the ".../documentconfirm/ok" route, with the error icon
			// and the NOT_ACCEPTED button set.
			if (output.status.equals("X") || output.status.equals("N") || output.status.equals("R")) {
				if (setExitTransition.IconCompatParcelizer("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE") != null
						&& ((DigitalCrossSellingTransferCreditAccountBean) setExitTransition.IconCompatParcelizer("DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE")).isDcs()) {
					DigitalCrossSellingApplicationStatusCompleteMobileInput input = new DigitalCrossSellingApplicationStatusCompleteMobileInput();
					input.setCreditFlowCompletedSuccessfully(false);

					setAlignmentMode navigator = new setAlignmentMode(new WeakReference<>(activity));
					navigator.write = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
					navigator.read("cs//appl/digitalcrossselling/application/statuscomplete", input, (BaseOutputBean) null);
					return;
				}

				CustomOkPageOutput errorPageOutput = new CustomOkPageOutput();
				errorPageOutput.message = output.statusMessage;
				errorPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
				errorPageOutput.customOkButtonList = buttonListBuilder.read(CreditUtilizationButtonListType.NOT_ACCEPTED);
				activity.getResources().getString(R.string.page_name_credit_utilization_timeout);
				activity.getApplicationContext();

				new setAlignmentMode(new WeakReference<>(activity))
						.IconCompatParcelizer("cs//appl/creditutilizationnw/documentconfirm/ok",
								(BaseOutputBean) null, errorPageOutput);
			}
		}
	}

	/**
	 * The page parameters are passed through untouched to the result receiver.
	 */
	public static void loadCreditAccounts(final BaseActivity activity,
								   final Object pageInitializationParameters) {
		final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(activity));
		serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver = false;
		serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver(null,
				new ListenableWorker$Result$Retry(),
				new CreditApplicationNwHelper$43(activity, pageInitializationParameters), null,
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Returns a string resource ID, not text; resolve it with getString.
	 */
	static int getApplicationPageTitle(boolean smeCustomer) {
		if (smeCustomer) {
			return R.string.activity_title_standby_credit_application_1_Nw_sme;
		}
		return R.string.activity_title_standby_credit_application_1_Nw;
	}

	/**
	 * Manual evaluation maps to "garanti.loanmd"; every other rejection maps to
	 * "garanti.loanreject".
	 */
	static String getRejectBrowsableName(boolean manualEvaluation) {
		if (manualEvaluation) {
			return "garanti.loanmd";
		}
		return "garanti.loanreject";
	}

	public enum CreditStatusResultType {
		MKD_VISIBLE,
		GOV_FLOW,
		MISSING_DOCUMENT,
		CANCELLED,
		OK_PAGE,
		NOT_DEFINED;

		/**
		 * The order of the checks is the priority. An output with both mkdVisible and showOkPage
		 * set yields MKD_VISIBLE, and OK_PAGE is reached only when none of the earlier flags is
		 * set. If no flag matches, the result is NOT_DEFINED and decideFlow opens nothing.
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
		/**
		 * The MKD and OK cases open pages directly, while GOV_FLOW and MISSING_DOCUMENT each send
		 * one request first. NOT_DEFINED does nothing.
		 */
		public void decideFlow(StandbyCreditApplyOkNwMobileOutput output, BaseActivity activity) {
			switch (this) {
				case MKD_VISIBLE:
					openMkdPage(output, activity);
					break;

				case GOV_FLOW:
					// The account detail request carries the application ID and is flagged as
					// coming from the application.
					CreditAccountDetailNwMobileInput castedInputF = new CreditAccountDetailNwMobileInput();
					castedInputF.applId = output.applId;
					castedInputF.fromApplication = true;

					new setAlignmentMode(new WeakReference<>(activity))
							.MediaBrowserCompat$CustomActionResultReceiver(castedInputF,
									new createWorker(),
									new CreditApplicationNwHelper$23(activity),
									null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					break;

				case MISSING_DOCUMENT:
					new setAlignmentMode(new WeakReference<>(activity))
							.MediaBrowserCompat$CustomActionResultReceiver(null, new putByteArray(),
									new CreditApplicationNwHelper$25(activity), null,
									ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					break;

				// A cancelled application reuses the ok-page button set, but with the error icon.
				// It always opens the "continued" result route, whatever
				// getNbsmResultForTracking() returns.
				case CANCELLED:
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

					// Same choice as
					// getRejectBrowsableName(output.standbyCreditApplyManualEvaluation); keep the
					// two in step.
					if (output.standbyCreditApplyManualEvaluation) {
						GBApplication.isBrowsable = "garanti.loanmd";
					} else {
						GBApplication.isBrowsable = "garanti.loanreject";
					}

					new setAlignmentMode(new WeakReference<>(activity))
							.IconCompatParcelizer(
									"cs//appl/standbycreditapplicationtracking/standbyinquirycontinuedresult",
									(BaseOutputBean) null, castedOutputC);
					break;

				case OK_PAGE:
					openOkPage(output, activity);
					break;

				case NOT_DEFINED:
					break;
			}
		}
	}
	public enum NbsmStatusType {
		/**
		 * Each code must match the status strings that onDocumentConfirmResult compares against
		 * directly ("Y", and "X"/"N"/"R").
		 */
		ACCEPT("Y"),
		ERROR("X"),
		CONTINUE("N"),
		DECLINED("R"),
		NOT_DEFINED("");

		private String status;
		NbsmStatusType(String status) {this.status = status;}
		private  static final Map<String, NbsmStatusType> ENUM_MAP;

		static {
			// Built once at class load from values(). Each status string must be unique: a
			// repeated code would be overwritten in the map by the later constant. The map is
			// wrapped unmodifiable, so it cannot change after this block.
			Map<String, NbsmStatusType> map = new ConcurrentHashMap<>();
			for (NbsmStatusType instance : NbsmStatusType.values()) {
				map.put(instance.getStatus(), instance);
			}
			ENUM_MAP = Collections.unmodifiableMap(map);
		}

		/**
		 * Maps a backend status code to a constant. A null code or one not in the table gives
		 * NOT_DEFINED, never null, so callers can call decideFlow() on the result without a check.
		 * For example, "Y" gives ACCEPT, "Q" gives NOT_DEFINED, and "" also gives NOT_DEFINED
		 * through its own entry.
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
		 * Only ACCEPT sends a request, a document confirm with fromMenu false. The three negative
		 * codes share the reject page, and NOT_DEFINED does nothing, so an unknown code leaves the
		 * user on the current screen.
		 */
		public void decideFlow(CreditUtilizationInquiryNwMobileOutput output, BaseActivity activity) {
			switch (this) {
				case ACCEPT:
					CreditUtilizationDocumentConfirmNwMobileInput documentInput = new CreditUtilizationDocumentConfirmNwMobileInput();
					documentInput.fromMenu = false;

					new setAlignmentMode(new WeakReference<>(activity))
							.MediaBrowserCompat$CustomActionResultReceiver(documentInput,
									new getTriggers(),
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
}
