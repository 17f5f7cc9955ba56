/*
 * Collects a new six-digit PIN twice, plus two single characters whose positions come from a saved
 * token service output, then activates an embedded token over two service rounds. applySavedData
 * must run first, because createContentView builds and validates the form from tokenServiceOutput
 * and pageParameters, and getDefaultTitle also reads pageParameters. onSubmit sends a first
 * TokenServiceInput, passes the returned activation data and the PIN to
 * EmbeddedTokenFacade.activateToken, and on return code 0 sends a second request whose
 * operationType depends on the activation source. A nonzero return code is reported through a
 * separate log route before a generic error dialog is shown. The activation source also chooses
 * the title, the navigation after success and how error dialogs close.
 */
package com.solrotro.pfm.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.bean.DummyOutput;
import com.solrotro.android.common.pageinitializationparameters.CepsifrematikRedirectDownloadParameters;
import com.solrotro.android.common.pageinitializationparameters.CepsifrematikSetPinPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.DashboardInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.UIUtils;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsifrematik.utils.CepSifrematikManager;
import com.solrotro.cepsifrematik.utils.CepsubeContentProviderClient;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.TokenServiceInput;
import com.solrotro.pfm.input.TokenServiceLogInput;
import com.solrotro.pfm.output.TokenServiceOutput;

import app.core.AccountDetailNavigator;
import app.core.AnalyticsTracker;
import app.core.EmbeddedTokenFacade;
import app.core.DifferentFieldValidator;
import app.core.IntValued;
import app.core.LengthRangeValidator2;
import core.NavigationTarget;
import app.core.RowTypeConstants;
import app.core.TokenServiceRoute;
import app.core.TokenServiceLogRoute;
import app.core.TokenServiceRoute;
import app.core.Validator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Serves the three activation sources in the nested enum; Login, Applications and Reactivation
 * each get their own title, request fields, follow-up navigation and error close type.
 */
public class CepsifrematikSetPinActivity extends BaseTransactionActivity {
	private ViewGroup rootView;
	/**
	 * Input fields are looked up in createContentView. pinEntry's value is passed to
	 * activateToken, and pinEntry2's value is checked by verifyPassword.
	 */
	SimpleInputView pinEntry;
	SimpleInputView pinEntry2;
	/**
	 * Single-character inputs labelled with tokenServiceOutput.aksPlace1 and aksPlace2; their
	 * values are sent as aksChar1 and aksChar2.
	 */
	SimpleInputView aksInput1;
	SimpleInputView aksInput2;
	/**
	 * Set by applySavedData and read only for the aks labels; the first success callback declares
	 * its own local of the same name for the response.
	 */
	private TokenServiceOutput tokenServiceOutput;
	/**
	 * Set by applySavedData. Its cepsifrematikApplicationSource selects the branches below, so it
	 * must be non-null before the title or content view is requested.
	 */
	CepsifrematikSetPinPageInitializationParameters pageParameters;

	@Override
	public final void applySavedData(BaseOutputBean savedOutputBean,
			BaseOutputBean inputParameters) {
		// Both casts throw ClassCastException if beans of other types are passed in.
		tokenServiceOutput = (TokenServiceOutput) savedOutputBean;
		pageParameters = (CepsifrematikSetPinPageInitializationParameters) inputParameters;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeCSMAppSetPin;
	}

	@Override
	public final String getDefaultTitle() {
		// Applications and Login have their own titles; Reactivation, a null source or any other
		// value falls through to the token login title.
		if (pageParameters.cepsifrematikApplicationSource == CepsifrematikActivationSource.CepsifrematikActivationSourceApplications) {
			return getResources().getString(R.string.hdr_dijit_dijit);
		} else if (pageParameters.cepsifrematikApplicationSource == CepsifrematikActivationSource.CepsifrematikActivationSourceLogin) {
			return getResources().getString(R.string.login);
		} else {
			return getResources().getString(R.string.login_hdr_login_token);
		}
	}

	@Override
	protected final void onBundleReady(Bundle savedInstanceState) {
		// The facade is initialized on every bundle-ready pass. The applications success path
		// initializes it again before it reads the initialized flag.
		EmbeddedTokenFacade.getInstance().initialize(this);
	}

	@Override
	public final View createContentView() {
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(
				R.layout.cepsifrematik_set_pin, null);
		// Focus moves aks_1, aks_2, pin_entry, pin_entry2; pinEntry2 sets no next focus.
		aksInput1 = (SimpleInputView) rootView.findViewById(R.id.aks_1);
		aksInput1.setNextFocusDownId(R.id.aks_2);
		aksInput2 = (SimpleInputView) rootView.findViewById(R.id.aks_2);
		aksInput2.setNextFocusDownId(R.id.pin_entry);
		pinEntry = (SimpleInputView) rootView.findViewById(R.id.pin_entry);
		pinEntry.setNextFocusDownId(R.id.pin_entry2);
		pinEntry2 = (SimpleInputView) rootView.findViewById(R.id.pin_entry2);
		PrefilledSimpleView maskedMsisdn = ((PrefilledSimpleView) rootView
				.findViewById(R.id.masked_msisdn));

		// The lengths here match the validators added below: six characters for each PIN field and
		// one for each aks input.
		pinEntry.setMaxLength(6);
		pinEntry2.setMaxLength(6);
		aksInput1.setMaxLength(1);
		aksInput2.setMaxLength(1);

		// Both PIN fields are masked and accept only numbers.
		pinEntry.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);

		pinEntry2.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		pinEntry2.setInputType(InputType.TYPE_CLASS_NUMBER);

		// The aks inputs are masked as well and ask the keyboard for no suggestions.
		aksInput1.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		aksInput2.setTransformationMethod(PasswordTransformationMethod
				.getInstance());

		aksInput1.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		aksInput2.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

		// Both labels use the same format string, each filled with its own position from the saved
		// output, so a null tokenServiceOutput fails here.
		String k1 = getResources().getString(R.string.login_lbl_aks_positions,
				tokenServiceOutput.aksPlace1);
		String k2 = getResources().getString(R.string.login_lbl_aks_positions,
				tokenServiceOutput.aksPlace2);
		aksInput1.setLabelText(k1);
		aksInput2.setLabelText(k2);

		// Only Reactivation and Login show the info message and the masked number row; for
		// Applications both keep the visibility the layout gives them.
		if ((pageParameters.cepsifrematikApplicationSource == CepsifrematikActivationSource.CepsifrematikActivationSourceReactivation)
				|| (pageParameters.cepsifrematikApplicationSource == CepsifrematikActivationSource.CepsifrematikActivationSourceLogin)) {
			PrefilledSimpleView infoMessage = (PrefilledSimpleView) rootView
					.findViewById(R.id.infoMessage);
			// The info message is made visible only if findViewById finds it in the inflated
			// layout.
			if (infoMessage != null) {
				infoMessage.setVisibility(View.VISIBLE);
			}

			// A null or empty masked number hides the row instead of showing a blank value.
			if (!TextUtils.isEmpty(pageParameters.maskedMsisdn)) {
				maskedMsisdn.setVisibility(View.VISIBLE);
				maskedMsisdn.setValueText(pageParameters.maskedMsisdn);
			} else {
				maskedMsisdn.setVisibility(View.GONE);
			}
		}

		// Each field gets a required validator with the same message; each list is created only
		// when it is still null, so validators already present are kept.
		Validator aksInput1Required = new Validator(getResources()
				.getString(R.string.compulsory_field_err));
		if (aksInput1.validators == null) {
			aksInput1.validators = new ArrayList<>();
		}
		aksInput1.validators.add(aksInput1Required);
		Validator aksInput2Required = new Validator(getResources()
				.getString(R.string.compulsory_field_err));
		if (aksInput2.validators == null) {
			aksInput2.validators = new ArrayList<>();
		}
		aksInput2.validators.add(aksInput2Required);
		Validator pinEntryRequired = new Validator(getResources()
				.getString(R.string.compulsory_field_err));
		if (pinEntry.validators == null) {
			pinEntry.validators = new ArrayList<>();
		}
		pinEntry.validators.add(pinEntryRequired);
		Validator pinEntry2Required = new Validator(getResources()
				.getString(R.string.compulsory_field_err));
		if (pinEntry2.validators == null) {
			pinEntry2.validators = new ArrayList<>();
		}
		pinEntry2.validators.add(pinEntry2Required);

		String errorMessageMismatch = getResources()
				.getString(R.string.flash_transaction_err_txt_3);
		// The mismatch validator holds both PIN fields through weak references and sits only in
		// pinEntry2's list, so it runs when the confirmation field is validated.
		DifferentFieldValidator pinsDifferValidator = new DifferentFieldValidator(errorMessageMismatch,
				new WeakReference<>(pinEntry), new WeakReference<>(pinEntry2));
		if (pinEntry2.validators == null) {
			pinEntry2.validators = new ArrayList<>();
		}
		pinEntry2.validators.add(pinsDifferValidator);

		String errorMessagePassword = getResources().getString(
				R.string.password_validate_txt_3);
		// Built with 6 and 6 as its bounds, matching the six-character max length set on both PIN
		// fields above.
		LengthRangeValidator2 pinEntryLength = new LengthRangeValidator2(6, 6,
				errorMessagePassword);
		if (pinEntry.validators == null) {
			pinEntry.validators = new ArrayList<>();
		}
		pinEntry.validators.add(pinEntryLength);
		LengthRangeValidator2 pinEntry2Length = new LengthRangeValidator2(6, 6,
				errorMessagePassword);
		if (pinEntry2.validators == null) {
			pinEntry2.validators = new ArrayList<>();
		}
		pinEntry2.validators.add(pinEntry2Length);
        return rootView;
	}

	@Override
	protected final void onSubmit() {
		// The base submit handling runs before any field value is read.
		super.onSubmit();
		final String pinEntry2Value = pinEntry2.getValue();
		// If the manager's verifyPassword accepts the confirmation value, the field shows
		// invalid_pin_message and no request is sent.
		if (CepSifrematikManager.getInstance().verifyPassword(pinEntry2Value)) {
			pinEntry2.showError(getResources().getString(
					R.string.invalid_pin_message));

		} else {
			TokenServiceInput ti = new TokenServiceInput();
			String uid;
			// Applications and Login use the manager's stored or newly created uid and send
			// reactivation false; Reactivation takes uid and serial from the facade's queryStatus
			// result and sends reactivation true.
			if (pageParameters.cepsifrematikApplicationSource == CepsifrematikActivationSource.CepsifrematikActivationSourceApplications
					|| (pageParameters.cepsifrematikApplicationSource == CepsifrematikActivationSource.CepsifrematikActivationSourceLogin)) 
			{
				uid = CepSifrematikManager.getInstance().getOrCreateUid(this);
				ti.reactivation = false;
			} else {
				CepsubeContentProviderClient.CSQueryStatus status = EmbeddedTokenFacade.getInstance().queryStatus(this);
				uid = status.getUid();
				ti.reactivation = true;
				ti.serial = status.getSerial();
			}

			ti.uid = uid;
			// The screen size is read as width at index 0 and height at index 1.
			int[] resolution = UIUtils.getScreenSize(this);
			String brand = Build.BRAND;
			String model = Build.MODEL;

			// Values are concatenated as they are; for uid abc on a 1080 by 1920 screen the middle
			// of the string reads &uid=abc&width=1080&height=1920.
			ti.smartFaceUserInfo = "serviceID=001&version="
					+ GBApplication.appVersion + "&uid=" + uid + "&width="
					+ resolution[0] + "&height=" + resolution[1]
					+ "&platform=Android" + "&brand=" + brand + "&model="
					+ model;

			ti.aksChar1 = aksInput1.getValue();
			ti.aksChar2 = aksInput2.getValue();

			// First round: the token service answers with activation material, or with an error
			// handled by the callback at the end of this call.
			new ServiceLauncher(new WeakReference<Activity>(this))
					.launch(ti, new TokenServiceRoute(),
							new ServiceLauncher.SuccessCallback() {
								@Override
								public void onSuccess(BaseOutputBean bean) {
									TokenServiceOutput tokenServiceOutput = (TokenServiceOutput) bean;

									// Local activation uses the response's xfad, xerc, activation
									// code, server time and encrypted token info together with
									// pinEntry's value.
									final CepsubeContentProviderClient.ActivationResult result = EmbeddedTokenFacade.getInstance().activateToken(CepsifrematikSetPinActivity.this, tokenServiceOutput.xfad, tokenServiceOutput.xerc, tokenServiceOutput.activationCode, pinEntry.getValue(), tokenServiceOutput.serverTime, tokenServiceOutput.encryptedTokenInfo);

									// Return code 0 continues to the confirmation round; any other
									// code goes to the logging branch.
									if (result.returnCode == 0) {
										TokenServiceInput activateInput = new TokenServiceInput();

										// The second request identifies the token by source.
										// Applications sends only the uid, while Login and
										// Reactivation send serial, encrypted serial and uid from
										// a fresh queryStatus, even though Login used the
										// manager's uid in the first round.
										if (pageParameters.cepsifrematikApplicationSource == CepsifrematikActivationSource.CepsifrematikActivationSourceApplications) {
											String uid = CepSifrematikManager.getInstance().getOrCreateUid(CepsifrematikSetPinActivity.this);
											activateInput.uid = uid;
										} else {
											CepsubeContentProviderClient.CSQueryStatus status = EmbeddedTokenFacade.getInstance().queryStatus(CepsifrematikSetPinActivity.this);
											activateInput.serial = status.getSerial();
											activateInput.encryptedTokenInfo = status.getEncryptedSerial();
											activateInput.uid = status.getUid();
										}

										// operationType is 1 for Login, 2 for Applications and 3
										// for Reactivation; any other source leaves the field
										// unset here.
										if (pageParameters.cepsifrematikApplicationSource == CepsifrematikActivationSource.CepsifrematikActivationSourceLogin) {
											activateInput.operationType = 1; 
										} else if (pageParameters.cepsifrematikApplicationSource == CepsifrematikActivationSource.CepsifrematikActivationSourceApplications) {
											activateInput.operationType = 2; 
										} else if (pageParameters.cepsifrematikApplicationSource == CepsifrematikActivationSource.CepsifrematikActivationSourceReactivation) {
											activateInput.operationType = 3;
										}

										// Second round on the same token route; its success
										// callback acts only when the bean is a
										// TokenServiceOutput.
										new ServiceLauncher(
												new WeakReference<Activity>(
														CepsifrematikSetPinActivity.this))
												.launch(activateInput,
														new TokenServiceRoute(),
														new ServiceLauncher.SuccessCallback() {
															@Override
															public void onSuccess(
																	BaseOutputBean bean) {
																if (bean instanceof TokenServiceOutput) {
																	// Reactivation shows an OK dialog. Its positive
																	// button opens LoginActivity with the reset extra,
																	// and the flags clear the activities above an
																	// existing LoginActivity and deliver the intent to
																	// it.
																	if (pageParameters.cepsifrematikApplicationSource == CepsifrematikActivationSource.CepsifrematikActivationSourceReactivation) {
																		GTDialog dialog = GTDialog
																				.newInstance(
																						getResources()
																								.getString(
																										R.string.dialog_title_info),
																						getResources().getString(R.string.csm_reactivation_sif_reseted),
																						GTDialog.GTDialogContentType.TYPE_OK,
																						GTDialog.GTDialogType.DEFAULT);
																		dialog.buttonListener = new GTDialog.ButtonListener() {
																			@Override
																			public void onButtonClick(
																					int dialogId) {
																				if (Dialog.BUTTON_POSITIVE == dialogId) {
																					final Intent intent = new Intent(
																							CepsifrematikSetPinActivity.this,
																							LoginActivity.class);
																					intent.putExtra(
																							"EXTRA_RESET_LOGIN_FOR_CSM_ERROR",
																							true);
																					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
																							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
																					startActivity(intent);
																				}
																			}
																		};
																		// If showing the dialog throws, the error is
																		// swallowed and this screen stays open without the
																		// message.
																		try {
																			dialog.show(
																					getSupportFragmentManager(),
																					"PIN_SET_DIALOG");
																		} catch (Throwable e) {
																			// Ignore
																			// exception
																		}
																	} else if (pageParameters.cepsifrematikApplicationSource == CepsifrematikActivationSource.CepsifrematikActivationSourceApplications) {
																		// When the initialized flag is set after this call,
																		// the transaction completes with the
																		// cepsifrematikApplicationOk row type. Otherwise the
																		// activation is recorded on Cepsube and the redirect
																		// download page opens before this screen finishes.
																		EmbeddedTokenFacade.getInstance().initialize(CepsifrematikSetPinActivity.this);
																		if (EmbeddedTokenFacade.getInstance().initialized) {
																			new AccountDetailNavigator(new WeakReference<Activity>( CepsifrematikSetPinActivity.this))
																				.completeTransaction(new DummyOutput(), RowTypeConstants.cepsifrematikApplicationOk, null, null, false, null);
																		} else {
																			EmbeddedTokenFacade.getInstance();
																			EmbeddedTokenFacade.setActivatedOnCepsube(CepsifrematikSetPinActivity.this, true);
																			// This local hides the field of the same name, so
																			// the dashboard parameters are read through the
																			// explicit CepsifrematikSetPinActivity.this
																			// qualifier.
																			CepsifrematikRedirectDownloadParameters pageParameters = new CepsifrematikRedirectDownloadParameters();
																			pageParameters.initializationParameters = CepsifrematikSetPinActivity.this.pageParameters.initializationParameters;
																			pageParameters.cepsifrematikRedirectDownloadSource = CepsifrematikRedirectDownloadParameters.CepsifrematikRedirectDownloadSource.CepsifrematikRedirectDownloadSourceApplicationComplete;
																			new AccountDetailNavigator(new WeakReference<Activity>( CepsifrematikSetPinActivity.this))
																				.navigateToPage("cs//login/csmredirectdownload", pageParameters, null, NavigationTarget.findRequestCode("cs//login/csmredirectdownload"));
																			CepsifrematikSetPinActivity.this.finish();
																		}
																	} else if (pageParameters.cepsifrematikApplicationSource == CepsifrematikActivationSource.CepsifrematikActivationSourceLogin) {
																		// Login records the activation and passes the
																		// current page parameters on to the promotion
																		// complete page.
																		EmbeddedTokenFacade.setActivatedOnCepsube(CepsifrematikSetPinActivity.this, true);
																		new AccountDetailNavigator(new WeakReference<Activity>( CepsifrematikSetPinActivity.this))
																			.navigateToPage("cs//login/csmpromotioncomplete", pageParameters, null, NavigationTarget.findRequestCode("cs//login/csmpromotioncomplete"));
																		CepsifrematikSetPinActivity.this.finish();
																	}
																	// Screen tracking runs for each TokenServiceOutput
																	// success, including Reactivation, whose dialog may
																	// still be open at that point.
																	AnalyticsTracker.trackScreen(CepsifrematikSetPinActivity.this, callerPageName + " : " + getResources().getString(R.string.dialogtitle_dijital_sifre_basarili));
																}
															}
														},
														new ServiceLauncher.ErrorCallback() {
															@Override
															public void onError(ErrorOutput errorOutput) {
																// Second-round errors follow the shared rule:
																// Reactivation and Applications close the page
																// through the dialog, while Login and any other
																// source dismiss it, open the dashboard with the
																// saved initialization parameters and finish.
																if (pageParameters.cepsifrematikApplicationSource == CepsifrematikActivationSource.CepsifrematikActivationSourceReactivation) {
																	showErrorDialog(
																			errorOutput,
																			ERRORPOPUPCLOSETYPE.CLOSE_PAGE,
																			null);
																} else if (pageParameters.cepsifrematikApplicationSource == CepsifrematikActivationSource.CepsifrematikActivationSourceApplications) {
																	showErrorDialog(
																			errorOutput,
																			ERRORPOPUPCLOSETYPE.CLOSE_PAGE,
																			null);
																} else {
																	showErrorDialog(
																			errorOutput,
																			ERRORPOPUPCLOSETYPE.DISMISS,
																			new DismissCallback() {
																				@Override
																				public void onDismissed() {
																					DashboardInitializationParameters dashboardParameters = pageParameters.initializationParameters;
																					new AccountDetailNavigator(
																							new WeakReference<Activity>(
																									CepsifrematikSetPinActivity.this))
																							.navigateToPage("cs//dashboard", dashboardParameters, null, NavigationTarget.findRequestCode("cs//dashboard"));
																					CepsifrematikSetPinActivity.this
																							.finish();
																				}
																			});
																}
															}
														},
														ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
									} else {
										// The client statusCode becomes the error ID that is
										// logged. The user does not see that ID: both log
										// callbacks show createCommonErrorOutput instead.
										ErrorOutput errorOutput = new ErrorOutput();
										// The status code is kept as text so that it can be sent
										// as errorCode in the log request.
										errorOutput.setErrorID(String
												.valueOf(result.statusCode));
										// An errorMessage X gives "Activation failed on client.
										// AdditionalInfo: X"; a null message leaves only the first
										// sentence.
										String eventDescription = "Activation failed on client.";
										if (result.errorMessage != null) {
											eventDescription += " AdditionalInfo: "
													+ result.errorMessage;
										}
										TokenServiceLogInput serviceInput = new TokenServiceLogInput();
										serviceInput.logMessage = eventDescription;
										serviceInput.errorCode = errorOutput
												.getErrorID();
										// Both outcomes of the log call show the same generic
										// error with the source-dependent close behaviour, so the
										// log result does not change what the user sees.
										new ServiceLauncher(
												new WeakReference<Activity>(
														CepsifrematikSetPinActivity.this))
												.launch(serviceInput,
														new TokenServiceLogRoute(),
														new ServiceLauncher.SuccessCallback() {
															@Override
															public void onSuccess(
																	BaseOutputBean bean) {
																ErrorOutput defaultErrorOutput = createCommonErrorOutput();
																if (pageParameters.cepsifrematikApplicationSource == CepsifrematikActivationSource.CepsifrematikActivationSourceReactivation) {
																	showErrorDialog(
																			defaultErrorOutput,
																			ERRORPOPUPCLOSETYPE.CLOSE_PAGE,
																			null);
																} else if (pageParameters.cepsifrematikApplicationSource == CepsifrematikActivationSource.CepsifrematikActivationSourceApplications) {
																	showErrorDialog(
																			defaultErrorOutput,
																			ERRORPOPUPCLOSETYPE.CLOSE_PAGE,
																			null);
																} else {
																	showErrorDialog(
																			defaultErrorOutput,
																			ERRORPOPUPCLOSETYPE.DISMISS,
																			new DismissCallback() {
																				@Override
																				public void onDismissed() {
																					DashboardInitializationParameters dashboardParameters = pageParameters.initializationParameters;
																					new AccountDetailNavigator(
																							new WeakReference<Activity>(
																									CepsifrematikSetPinActivity.this))
																							.navigateToPage("cs//dashboard", dashboardParameters, null, NavigationTarget.findRequestCode("cs//dashboard"));
																					CepsifrematikSetPinActivity.this
																							.finish();
																				}
																			});
																}
															}
														},
														new ServiceLauncher.ErrorCallback() {
															@Override
															public void onError(
																	ErrorOutput output) {
																ErrorOutput defaultErrorOutput = createCommonErrorOutput();
																if (pageParameters.cepsifrematikApplicationSource == CepsifrematikActivationSource.CepsifrematikActivationSourceReactivation) {
																	showErrorDialog(
																			defaultErrorOutput,
																			ERRORPOPUPCLOSETYPE.CLOSE_PAGE,
																			null);
																} else if (pageParameters.cepsifrematikApplicationSource == CepsifrematikActivationSource.CepsifrematikActivationSourceApplications) {
																	showErrorDialog(
																			defaultErrorOutput,
																			ERRORPOPUPCLOSETYPE.CLOSE_PAGE,
																			null);
																} else {
																	showErrorDialog(
																			defaultErrorOutput,
																			ERRORPOPUPCLOSETYPE.DISMISS,
																			new DismissCallback() {
																				@Override
																				public void onDismissed() {
																					DashboardInitializationParameters dashboardParameters = pageParameters.initializationParameters;
																					new AccountDetailNavigator(
																							new WeakReference<Activity>(
																									CepsifrematikSetPinActivity.this))
																							.navigateToPage("cs//dashboard", dashboardParameters, null, NavigationTarget.findRequestCode("cs//dashboard"));
																					CepsifrematikSetPinActivity.this
																							.finish();
																				}
																			});
																}
															}
														},
														ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
									}
								}
							}, new ServiceLauncher.ErrorCallback() {
								@Override
								public void onError(ErrorOutput errorOutput) {
									// First-round errors: ID 036629 goes to handleActivationError;
									// 037311 clears all four inputs and shows the error with a
									// plain dismiss; a null or any other ID takes no action in
									// this callback. The null checks keep equals from being called
									// on null.
									if (errorOutput.getErrorID() != null && errorOutput.getErrorID().equals("036629")) {
										handleActivationError(errorOutput);
									} else if (errorOutput.getErrorID() != null && errorOutput.getErrorID().equals("037311")) {
										pinEntry.setText("");
										pinEntry2.setText("");
										aksInput1.setText("");
										aksInput2.setText("");
										showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS,null);
									}
								}
							},
							ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	/**
	 * Applies the source-dependent close rule to a first-round error. Reactivation and
	 * Applications close the page; Login and any other source dismiss the dialog, then open the
	 * dashboard and finish this screen.
	 */
	private void handleActivationError(ErrorOutput errorOutput) {
		if (pageParameters.cepsifrematikApplicationSource == CepsifrematikActivationSource.CepsifrematikActivationSourceReactivation) {
			showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
		} else if (pageParameters.cepsifrematikApplicationSource == CepsifrematikActivationSource.CepsifrematikActivationSourceApplications) {
			showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
		} else {
			showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS,
					new DismissCallback() {
						@Override
						public void onDismissed() {
							DashboardInitializationParameters dashboardParameters = pageParameters.initializationParameters;
							new AccountDetailNavigator(new WeakReference<Activity>(CepsifrematikSetPinActivity.this))
									.navigateToPage("cs//dashboard", dashboardParameters, null, NavigationTarget.findRequestCode("cs//dashboard"));
							CepsifrematikSetPinActivity.this.finish();
						}
					});
		}
	}
	
	@Override
	public void onBackPressed() {
		// On Login, back asks for confirmation: positive opens the dashboard and finishes,
		// negative dismisses the dialog. Every other source simply finishes.
		if(pageParameters.cepsifrematikApplicationSource == CepsifrematikActivationSource.CepsifrematikActivationSourceLogin){
			final GTDialog warningDialog = GTDialog.newInstanceWithButtons(getString(R.string.log_out_message), getString(R.string.csm_safe_logout_info),GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,getString(R.string.form_txt_okey),getString(R.string.pas_btn_cancel));
			// The warning image flag is added only when the dialog already carries an arguments
			// bundle.
			if(warningDialog.getArguments() != null){
				warningDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
			}
			warningDialog.setCancelable(true);
			warningDialog.buttonListener = new GTDialog.ButtonListener() {
				@Override
				public void onButtonClick(int dialogId) {
					if (dialogId == Dialog.BUTTON_POSITIVE) {
						DashboardInitializationParameters dashboardParameters = pageParameters.initializationParameters;
						new AccountDetailNavigator(new WeakReference<Activity>(CepsifrematikSetPinActivity.this)).navigateToPage("cs//dashboard", dashboardParameters, null, NavigationTarget.findRequestCode("cs//dashboard"));
						CepsifrematikSetPinActivity.this.finish();
					} else if (dialogId == Dialog.BUTTON_NEGATIVE) {
						warningDialog.dismiss();
					}
				}
			};

			// A failure to show the dialog is swallowed, so the back press then has no visible
			// effect.
			try{
				warningDialog.show(getSupportFragmentManager(), "LOGOUT_CONFIRMATION_DIALOG");
			} catch (java.lang.Throwable exception) {
				// Ignore exception
			}
		}
		else{
			finish();
		}
	}

	@Override
	public final boolean requiresSession() {
		return true;
	}

	@Override
	protected final boolean hasCustomerData() {
		return false;
	}

	/**
	 * The flow's entry point, compared by reference throughout; a null or unmatched value takes
	 * the else branches of each check.
	 */
	public static enum CepsifrematikActivationSource {
		CepsifrematikActivationSourceLogin,
		CepsifrematikActivationSourceApplications,
		CepsifrematikActivationSourceReactivation
	}
}
