/*
 * Runs the screen where a customer confirms or declines the government income check for an
 * overdraft application or limit increase. `applySavedData` stores the credit info that the title,
 * back-blocking, close-button and content methods read, so it has to run before them. Agree starts
 * the apply call under one manually shown progress dialog, then `pollGovStatus` asks for status
 * every five seconds until the service reports `endRetry`. After that it fetches the result and
 * opens either the reject page or the document confirm page. Disagree calls `requestGovStatus`,
 * which fetches a result and always shows the non-accept page. `handler` and `pendingRunnable`
 * hold the single queued poll, and `onDestroy` clears them.
 */
package com.solrotro.pfm.activity.trans.kmh.kmhapplication;

import app.core.ActivityHelper;
import app.core.StandbyCreditApplyOkNwBinding;
import app.core.ApplicationTrackingDocumentsRequiredPopupMapping;
import app.core.AccountDetailNavigator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.ApplicationTrackingDocumentsRequiredPopupNwInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApplyWithInstallmentNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.ApplicationTrackingDocumentsRequiredPopupModelNwOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyOkNwMobileOutput;
import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;
import com.solrotro.pfm.output.kmh.KmhApplicationOkMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.IntValued;
import app.core.KmhApplicationOkMobileBinding;
import app.core.KmhApplicationResultBinding;
import app.core.KmhLimitIncreaseOkMobileBinding;
import app.core.KmhLimitIncreaseResultBinding;
import app.core.ListItemFactory;
import app.core.PdfDocumentOpener;
import app.core.StandbyCreditApplyStartNwBinding;
import app.core.StandbyCreditDocumentListViewFactory;
import core.NavigationTarget;

public class KmhApplicationGovIncomeConfirmActivity extends BaseTransactionActivity {

	/**
	 * Inflated layout built in `createContentView`; the button and text views are looked up inside
	 * it, and it is the view returned to the base class.
	 */
	ViewGroup rootView;
	/**
	 * Made visible only when the matching message is non-empty by `ActivityHelper.isEmpty`;
	 * otherwise they keep the visibility the layout gives them.
	 */
	private PrefilledSimpleView headerView, explanationView;
	/**
	 * Bound to the Looper of the thread that builds the activity, so delayed polls run on that
	 * thread; `onDestroy` removes everything posted to it.
	 */
	Handler handler = new Handler();
	/**
	 * Set by `applySavedData` and read without null checks by the title, back, close-button and
	 * content methods and by the static helpers through `activity.creditInfo`.
	 */
	KmhApplicationCreditInfoMobileOutput creditInfo;
	/**
	 * The most recently posted poll, kept so a new schedule can cancel the older one and at most
	 * one poll waits on `handler` at a time.
	 */
	Runnable pendingRunnable;

	@Override
	public final void applySavedData(BaseOutputBean originalOutput, BaseOutputBean realOutput) {
		// The cast throws `ClassCastException` if the saved output is any other type, so this
		// screen must only be opened with a `KmhApplicationCreditInfoMobileOutput`.
		this.creditInfo = (KmhApplicationCreditInfoMobileOutput) realOutput;
	}

	@Override
	public final String getDefaultTitle() {
		// `limitIncrease` is checked first, so when both flags are true the limit-increase title
		// wins over the SME title.
		if (this.creditInfo.limitIncrease) {
			return getResources().getString(R.string.activity_title_kmh_limit_increase_credit_info);
		}
		if (this.creditInfo.kmhSmeCustomer) {
			return getResources().getString(R.string.activity_title_kmh_application_credit_info_sme);
		}
		return getResources().getString(R.string.activity_title_kmh_application_credit_info);
	}

	@Override
	public final void onBundleReady(Bundle savedInstanceState) {
		// The flag is assigned before `super.onBundleReady` runs, so any use of it during that
		// call sees the value for this application; it is the inverse of the flag that blocks back
		// navigation.
		addCloseButton = !this.creditInfo.govBackDisabled;
		super.onBundleReady(savedInstanceState);
	}

	@Override
	public final boolean isBackNavigationBlocked() {
		// The same `govBackDisabled` flag also turns off the close button in `onBundleReady`, so
		// both ways out of the screen are removed together.
		return this.creditInfo.govBackDisabled;
	}

	@Override
	public final String getCustomTitle() {
		// Joins three string resources as "A B : C", with spaces and a colon added between the
		// parts.
		return getResources().getString(R.string.page_name_calculator) + " " + getResources().getString(R.string.page_name_confirm_pages_omniture) + " : " + getResources().getString(R.string.page_name_credit_application_2_Nw);
	}

	@Override
	public final void onPagePause() {
		GBApplication.MediaBrowserCompat$MediaItem();
		// The window resizes for the keyboard and keeps it hidden while the screen is paused.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_STANDBY_CREDIT_APPLICATION_NW;
	}

	@Override
	public final int getBackgroundResId() {
		return R.drawable.base_bg;
	}

	@Override
	public final View createContentView() {

		// Inflated with a null parent, so the root's XML layout params are not resolved against a
		// parent here; the base class attaches the returned view.
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_kmh_application_gov_income_confirm, null);
		headerView = (PrefilledSimpleView) rootView.findViewById(R.id.kmh_application_nw_gov_income_explanation_header_view);
		explanationView = (PrefilledSimpleView) rootView.findViewById(R.id.kmh_application_nw_gov_income_explanation_view);
		// The header is shown, filled and made bold only when the service sent header text; an
		// empty header leaves the explanation, if any, standing alone.
		if (!ActivityHelper.isEmpty(creditInfo.flagGovProcessMessageHeader)) {
			headerView.setVisibility(View.VISIBLE);
			headerView.setValueText(creditInfo.flagGovProcessMessageHeader);
			headerView.setBold();
		}
		if (!ActivityHelper.isEmpty(creditInfo.flagGovProcessMessage)) {
			explanationView.setVisibility(View.VISIBLE);
			explanationView.setValueText(creditInfo.flagGovProcessMessage);
		}
		// Both buttons are made visible in code regardless of the layout's own setting.
		Button agreeButton = (Button) rootView.findViewById(R.id.agree_button);
		agreeButton.setVisibility(View.VISIBLE);
		agreeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				// Taps are acted on only when both isClickAllowed() and validateForm() allow them.
				if (isClickAllowed()) {
					if (validateForm()) {
						// The launcher holds the activity only through a `WeakReference`.
						ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(KmhApplicationGovIncomeConfirmActivity.this));
						// The default progress is turned off and shown by hand instead, so one
						// progress display covers the apply call and every poll after it. The
						// apply error path and a failed first poll hide it. Otherwise it stays
						// up until a later page
						// replaces this one.
						serviceLauncher.showProgress = false;
						showProgressDialog();
						// `creditApplication` false is the same input `pollGovStatus` sends on
						// every poll.
						StandbyCreditApplyWithInstallmentNwMobileInput input = new StandbyCreditApplyWithInstallmentNwMobileInput();
						input.creditApplication = false;
						// On success, polling starts with a null previous output. That null is
						// what tells `pollGovStatus`'s error path that no poll has succeeded yet.
						serviceLauncher.launch(input, new StandbyCreditApplyStartNwBinding(),
								new ServiceLauncher.SuccessCallback() {
									@Override
									public final void onSuccess(BaseOutputBean output) {
										pollGovStatus(KmhApplicationGovIncomeConfirmActivity.this, null);
									}
								}, new ServiceLauncher.ErrorCallback() {
									@Override
									public final void onError(ErrorOutput errorOutput) {
										dismissProgressDialog();
									}
								},
								ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					}
				}
			}
		});

		// Disagree skips `validateForm` and the manual progress dialog; `requestGovStatus` relies
		// on the launcher's own progress handling.
		Button disAgreeButton = (Button) rootView.findViewById(R.id.disagree_button);
		disAgreeButton.setVisibility(View.VISIBLE);
		disAgreeButton.setOnClickListener(new View.OnClickListener() {
			public final void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				if (isClickAllowed()) {
					requestGovStatus(KmhApplicationGovIncomeConfirmActivity.this);
				}
			}
		});
		return rootView;
	}

	@Override
	public final void onLayoutReady(Bundle savedInstanceState) {
		// Adds nothing beyond the base class behaviour.
		super.onLayoutReady(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Passing null removes every callback and message on this handler, so a queued five-second
		// poll cannot fire after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		pendingRunnable = null;
		super.onDestroy();
	}

	/**
	 * Chooses the limit-increase or application result binding from `creditInfo.limitIncrease`,
	 * launches it with no input, and on success turns the result into a custom OK page. It then
	 * navigates to the non-accept result route. No error callback is given, so failures go only
	 * through the default error handling.
	 */
	static void requestGovStatus(final KmhApplicationGovIncomeConfirmActivity activity) {

		ListItemFactory viewIdHolder;
		if (activity.creditInfo.limitIncrease) {
			viewIdHolder = new KmhLimitIncreaseOkMobileBinding();
		} else {
			viewIdHolder = new KmhApplicationOkMobileBinding();
		}
		new ServiceLauncher(new WeakReference<>(activity))
				.launch(null, viewIdHolder,
						new ServiceLauncher.SuccessCallback() {
							@Override
							public final void onSuccess(BaseOutputBean output) {
								// Both bindings are expected to yield a
								// `KmhApplicationOkMobileOutput`; any other type would fail this
								// cast.
								KmhApplicationOkMobileOutput kmhOutput = (KmhApplicationOkMobileOutput) output;
								CustomOkPageOutput customPageOutput = new CustomOkPageOutput();
								customPageOutput.message = kmhOutput.govProcessRejectMessage;
								// The error icon is set only when `hasError` is true; otherwise
								// the page keeps the default icon of `CustomOkPageOutput`.
								if (kmhOutput.hasError) {
									customPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
								}
								// This title comes from the fetched output's `limitIncrease` and
								// `txtChangeRequired` flags, not from `creditInfo`, so it can
								// differ from this screen's own title.
								if (kmhOutput.limitIncrease) {
									customPageOutput.pageTitle = activity.getResources().getString(R.string.activity_title_kmh_limit_increase_credit_info);
								} else if (kmhOutput.txtChangeRequired) {
									customPageOutput.pageTitle = activity.getResources().getString(R.string.activity_title_kmh_application_credit_info_sme);
								} else {
									customPageOutput.pageTitle = activity.getResources().getString(R.string.activity_title_kmh_application_credit_info);
								}
								// Buttons are added in a fixed order: tracking search, optional
								// required documents, optional proposal form, then two hidden
								// buttons. Example: with both optional flags false the list holds
								// four buttons and only the first is visible.
								List<CustomOkButton> customOkButtonList = new ArrayList<>();
								CustomOkButton newKmhLimitDetailButton = new CustomOkButton();
								newKmhLimitDetailButton.visible = true;
								newKmhLimitDetailButton.title = activity.getApplicationContext().getString(R.string.activity_title_standby_credit_application_tracking_search_Nw);
								newKmhLimitDetailButton.clickListener = new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										AppConnectInternal.collectButtonClickEvent(v);
										if (activity.isClickAllowed()) {
											// Opens the application tracking search route with no
											// data and `true` as the last argument.
											new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/search", null, true);
										}
									}
								};
								customOkButtonList.add(newKmhLimitDetailButton);
								if (kmhOutput.showOverdraftRequiredDocumentsLink) {
									CustomOkButton requiredDocumentsButton = new CustomOkButton();
									requiredDocumentsButton.title = activity.getApplicationContext().getString(R.string.standby_credit_application_detail_overdraft_required_documents_button_text_Nw);
									requiredDocumentsButton.visible = true;
									requiredDocumentsButton.clickListener = new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											AppConnectInternal.collectButtonClickEvent(v);
											if (activity.isClickAllowed()) {
												ApplicationTrackingDocumentsRequiredPopupNwInput input = new ApplicationTrackingDocumentsRequiredPopupNwInput();
												// The application id is read from the fetched output
												// captured by this listener, so the popup asks about
												// the same application.
												input.applId = kmhOutput.appId;
												new AccountDetailNavigator(new WeakReference<>(activity)).launch(input, new ApplicationTrackingDocumentsRequiredPopupMapping(), new ServiceLauncher.SuccessCallback() {
															@Override
															public final void onSuccess(BaseOutputBean receivedOutput) {
																ApplicationTrackingDocumentsRequiredPopupModelNwOutput output = (ApplicationTrackingDocumentsRequiredPopupModelNwOutput) receivedOutput;
																// Wraps the returned document list for a recycler
																// view, drawn by
																// `StandbyCreditDocumentListViewFactory`, on the
																// document list route.
																BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, null, output.documentList, null);
																BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewListCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new StandbyCreditDocumentListViewFactory(), listContainerModel);
																new AccountDetailNavigator(new WeakReference<>(activity)).launchTransactionEntry("cs//appl/standbycreditapplicationtrackingnw/documentlist", recyclerViewListCustomArgs);
															}
														}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
											}
										}
									};
									customOkButtonList.add(requiredDocumentsButton);
								}
								if (kmhOutput.showOverdraftProposalFormButton) {
									CustomOkButton proposalFormButton = new CustomOkButton();
									proposalFormButton.title = activity.getApplicationContext().getString(R.string.standby_credit_application_detail_overdraft_proposal_form_button_text_Nw);
									proposalFormButton.visible = true;
									proposalFormButton.clickListener = new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											AppConnectInternal.collectButtonClickEvent(v);
											if (activity.isClickAllowed()) {
												// Requests the PDF under a fixed key with no extra
												// input.
												PdfDocumentOpener.getInstance().requestPdf(activity, null, "STANDBY_CREDIT_APP_TRACKING_PDF");
											}
										}
									};
									customOkButtonList.add(proposalFormButton);
								}
								// These two buttons are added with `visible` false; the first is
								// typed as a go-to-submenu button and the second is marked as the
								// home button titled with the dashboard name.
								CustomOkButton newSMEKmhLimitAmountButton = new CustomOkButton();
								newSMEKmhLimitAmountButton.visible = false;
								newSMEKmhLimitAmountButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
								CustomOkButton finishButton = new CustomOkButton();
								finishButton.title = activity.getApplicationContext().getString(R.string.page_name_dashboard);
								finishButton.visible = false;
								finishButton.homeButton = true;
								customOkButtonList.add(newSMEKmhLimitAmountButton);
								customOkButtonList.add(finishButton);
								customPageOutput.customOkButtonList = customOkButtonList;
								// The request code is looked up for the same route that is being
								// opened.
								new AccountDetailNavigator(new WeakReference<>(activity))
										.navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", (BaseOutputBean) null, customPageOutput, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
							}
						}, null,
						ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * `output` is the previous successful poll's result, or null on the first call from the agree
	 * button. Each call runs the OK binding with the launcher's progress off, because the dialog
	 * shown by the agree button is still up. A success with `endRetry` false schedules the next
	 * call five seconds later. A success with `endRetry` true, or a failure after an earlier
	 * success, fetches the final result and navigates.
	 */
	static void pollGovStatus(final KmhApplicationGovIncomeConfirmActivity activity, final StandbyCreditApplyOkNwMobileOutput output) {
		ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(activity));
		serviceLauncher.showProgress = false;
		StandbyCreditApplyWithInstallmentNwMobileInput input = new StandbyCreditApplyWithInstallmentNwMobileInput();
		input.creditApplication = false;
		serviceLauncher.launch(input, new StandbyCreditApplyOkNwBinding(),
				new ServiceLauncher.SuccessCallback() {
					@Override
					public final void onSuccess(BaseOutputBean output) {
						// The cast result is used both to decide whether to continue and as the
						// previous output handed to the next poll.
						final StandbyCreditApplyOkNwMobileOutput applyOutput = (StandbyCreditApplyOkNwMobileOutput) output;
						if (!applyOutput.endRetry) {
							// Ask again after five seconds until the service reports the end of retries
							if (activity.pendingRunnable != null) {
								activity.handler.removeCallbacks(activity.pendingRunnable);
							}
							// The assignment inside the call stores the new runnable in
							// `pendingRunnable` so the next schedule and `onDestroy` can cancel
							// it. Example: the first poll returns `endRetry` false; at 5000 ms the
							// second poll runs with that output. If the second poll then fails,
							// the error path still fetches the result.
							activity.handler.postDelayed(activity.pendingRunnable = new Runnable() {
								public final void run() {
									pollGovStatus(activity, applyOutput);
								}
							}, 5000);
						} else {
							if (applyOutput != null) {
								ListItemFactory viewIdHolder;
								// The result binding is chosen from this screen's `creditInfo`, as
								// in `requestGovStatus`.
								if (activity.creditInfo.limitIncrease) {
									viewIdHolder = new KmhLimitIncreaseResultBinding();
								} else {
									viewIdHolder = new KmhApplicationResultBinding();
								}
								new ServiceLauncher(new WeakReference<>(activity))
												.launch(null, viewIdHolder,
														new ServiceLauncher.SuccessCallback() {
															@Override
															public final void onSuccess(BaseOutputBean out) {
																KmhApplicationOkMobileOutput kmhOutput = (KmhApplicationOkMobileOutput) out;
																// A rejected government process ends on the
																// non-accept result page with the error icon; any
																// other result goes on to the document confirm
																// route.
																if (kmhOutput.govProcessReject) {
																	CustomOkPageOutput customPageOutput = new CustomOkPageOutput();
																	customPageOutput.message = kmhOutput.govProcessRejectMessage;
																	customPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
																	List<CustomOkButton> customOkButtonList = new ArrayList<>();
																	CustomOkButton newKmhLimitDetailButton = new CustomOkButton();
																	newKmhLimitDetailButton.visible = true;
																	newKmhLimitDetailButton.title = activity.getApplicationContext().getString(R.string.activity_title_standby_credit_application_tracking_search_Nw);
																	newKmhLimitDetailButton.clickListener = new View.OnClickListener() {
																		@Override
																		public void onClick(View v) {
																			AppConnectInternal.collectButtonClickEvent(v);
																			if (activity.isClickAllowed()) {
																				new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/search", null, true);
																			}
																		}
																	};
																	customOkButtonList.add(newKmhLimitDetailButton);
																	if (kmhOutput.showOverdraftRequiredDocumentsLink) {
																		CustomOkButton requiredDocumentsButton = new CustomOkButton();
																		requiredDocumentsButton.title = activity.getApplicationContext().getString(R.string.standby_credit_application_detail_overdraft_required_documents_button_text_Nw);
																		requiredDocumentsButton.visible = true;
																		requiredDocumentsButton.clickListener = new View.OnClickListener() {
																			@Override
																			public void onClick(View v) {
																				AppConnectInternal.collectButtonClickEvent(v);
																				if (activity.isClickAllowed()) {
																					ApplicationTrackingDocumentsRequiredPopupNwInput input = new ApplicationTrackingDocumentsRequiredPopupNwInput();
																					input.applId = kmhOutput.appId;
																					new AccountDetailNavigator(new WeakReference<>(activity)).launch(input, new ApplicationTrackingDocumentsRequiredPopupMapping(), new ServiceLauncher.SuccessCallback() {
																								@Override
																								public final void onSuccess(BaseOutputBean receivedOutput) {
																									ApplicationTrackingDocumentsRequiredPopupModelNwOutput output = (ApplicationTrackingDocumentsRequiredPopupModelNwOutput) receivedOutput;
																									BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, null, output.documentList, null);
																									BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewListCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new StandbyCreditDocumentListViewFactory(), listContainerModel);
																									new AccountDetailNavigator(new WeakReference<>(activity)).launchTransactionEntry("cs//appl/standbycreditapplicationtrackingnw/documentlist", recyclerViewListCustomArgs);
																								}
																							}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
																				}
																			}
																		};
																		customOkButtonList.add(requiredDocumentsButton);
																	}
																	if (kmhOutput.showOverdraftProposalFormButton) {
																		CustomOkButton proposalFormButton = new CustomOkButton();
																		proposalFormButton.title = activity.getApplicationContext().getString(R.string.standby_credit_application_detail_overdraft_proposal_form_button_text_Nw);
																		proposalFormButton.visible = true;
																		proposalFormButton.clickListener = new View.OnClickListener() {
																			@Override
																			public void onClick(View v) {
																				AppConnectInternal.collectButtonClickEvent(v);
																				if (activity.isClickAllowed()) {
																					PdfDocumentOpener.getInstance().requestPdf(activity, null, "STANDBY_CREDIT_APP_TRACKING_PDF");
																				}
																			}
																		};
																		customOkButtonList.add(proposalFormButton);
																	}
																	CustomOkButton newSMEKmhLimitAmountButton = new CustomOkButton();
																	newSMEKmhLimitAmountButton.visible = false;
																	newSMEKmhLimitAmountButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
																	CustomOkButton finishButton = new CustomOkButton();
																	finishButton.title = activity.getApplicationContext().getString(R.string.page_name_dashboard);
																	finishButton.visible = false;
																	finishButton.homeButton = true;
																	customOkButtonList.add(newSMEKmhLimitAmountButton);
																	customOkButtonList.add(finishButton);
																	customPageOutput.customOkButtonList = customOkButtonList;
																	// The title and `hasError` checks run after the
																	// button list is built here, unlike in
																	// `requestGovStatus`; the resulting page data is the
																	// same.
																	if (kmhOutput.limitIncrease) {
																		customPageOutput.pageTitle = activity.getResources().getString(R.string.activity_title_kmh_limit_increase_credit_info);
																	} else if (kmhOutput.txtChangeRequired) {
																		customPageOutput.pageTitle = activity.getResources().getString(R.string.activity_title_kmh_application_credit_info_sme);
																	} else {
																		customPageOutput.pageTitle = activity.getResources().getString(R.string.activity_title_kmh_application_credit_info);
																	}
																	if (kmhOutput.hasError) {
																		customPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
																	}
																	new AccountDetailNavigator(new WeakReference<>(activity))
																			.navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", (BaseOutputBean) null, customPageOutput, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
																} else {
																	// Passes the fetched result itself to the document
																	// confirm route, with `false` as the last argument.
																	new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/credit/kmh/application/govprocessdocumentconfirm", kmhOutput, false);
																}
															}
														}, null,
														ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
							}
						}
					}
				}, new ServiceLauncher.ErrorCallback() {
					@Override
					public final void onError(ErrorOutput errorOutput) {
						// Inside this callback `output` is the method parameter, not a service
						// result. When non-null, an earlier poll succeeded, so a failed later poll
						// still fetches and shows the final result exactly as the `endRetry`
						// branch does.
						if (output != null) {
							ListItemFactory viewIdHolder;
							if (activity.creditInfo.limitIncrease) {
								viewIdHolder = new KmhLimitIncreaseResultBinding();
							} else {
								viewIdHolder = new KmhApplicationResultBinding();
							}
							new ServiceLauncher(new WeakReference<>(activity))
									.launch(null, viewIdHolder,
											new ServiceLauncher.SuccessCallback() {
												@Override
												public final void onSuccess(BaseOutputBean out) {
													KmhApplicationOkMobileOutput kmhOutput = (KmhApplicationOkMobileOutput) out;
													// Same handling as the success branch: a reject goes
													// to the non-accept page with the same buttons, and
													// anything else goes to document confirm.
													if (kmhOutput.govProcessReject) {
														CustomOkPageOutput customPageOutput = new CustomOkPageOutput();
														customPageOutput.message = kmhOutput.govProcessRejectMessage;
														customPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
														List<CustomOkButton> customOkButtonList = new ArrayList<>();
														CustomOkButton newKmhLimitDetailButton = new CustomOkButton();
														newKmhLimitDetailButton.visible = true;
														newKmhLimitDetailButton.title = activity.getApplicationContext().getString(R.string.activity_title_standby_credit_application_tracking_search_Nw);
														newKmhLimitDetailButton.clickListener = new View.OnClickListener() {
															@Override
															public void onClick(View v) {
																AppConnectInternal.collectButtonClickEvent(v);
																if (activity.isClickAllowed()) {
																	new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/search", null, true);
																}
															}
														};
														customOkButtonList.add(newKmhLimitDetailButton);
														if (kmhOutput.showOverdraftRequiredDocumentsLink) {
															CustomOkButton requiredDocumentsButton = new CustomOkButton();
															requiredDocumentsButton.title = activity.getApplicationContext().getString(R.string.standby_credit_application_detail_overdraft_required_documents_button_text_Nw);
															requiredDocumentsButton.visible = true;
															requiredDocumentsButton.clickListener = new View.OnClickListener() {
																@Override
																public void onClick(View v) {
																	AppConnectInternal.collectButtonClickEvent(v);
																	if (activity.isClickAllowed()) {
																		ApplicationTrackingDocumentsRequiredPopupNwInput input = new ApplicationTrackingDocumentsRequiredPopupNwInput();
																		input.applId = kmhOutput.appId;
																		new AccountDetailNavigator(new WeakReference<>(activity)).launch(input, new ApplicationTrackingDocumentsRequiredPopupMapping(), new ServiceLauncher.SuccessCallback() {
																					@Override
																					public final void onSuccess(BaseOutputBean receivedOutput) {
																						ApplicationTrackingDocumentsRequiredPopupModelNwOutput output = (ApplicationTrackingDocumentsRequiredPopupModelNwOutput) receivedOutput;
																						BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, null, output.documentList, null);
																						BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewListCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new StandbyCreditDocumentListViewFactory(), listContainerModel);
																						new AccountDetailNavigator(new WeakReference<>(activity)).launchTransactionEntry("cs//appl/standbycreditapplicationtrackingnw/documentlist", recyclerViewListCustomArgs);
																					}
																				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
																	}
																}
															};
															customOkButtonList.add(requiredDocumentsButton);
														}
														if (kmhOutput.showOverdraftProposalFormButton) {
															CustomOkButton proposalFormButton = new CustomOkButton();
															proposalFormButton.title = activity.getApplicationContext().getString(R.string.standby_credit_application_detail_overdraft_proposal_form_button_text_Nw);
															proposalFormButton.visible = true;
															proposalFormButton.clickListener = new View.OnClickListener() {
																@Override
																public void onClick(View v) {
																	AppConnectInternal.collectButtonClickEvent(v);
																	if (activity.isClickAllowed()) {
																		PdfDocumentOpener.getInstance().requestPdf(activity, null, "STANDBY_CREDIT_APP_TRACKING_PDF");
																	}
																}
															};
															customOkButtonList.add(proposalFormButton);
														}
														CustomOkButton newSMEKmhLimitAmountButton = new CustomOkButton();
														newSMEKmhLimitAmountButton.visible = false;
														newSMEKmhLimitAmountButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
														CustomOkButton finishButton = new CustomOkButton();
														finishButton.title = activity.getApplicationContext().getString(R.string.page_name_dashboard);
														finishButton.visible = false;
														finishButton.homeButton = true;
														customOkButtonList.add(newSMEKmhLimitAmountButton);
														customOkButtonList.add(finishButton);
														customPageOutput.customOkButtonList = customOkButtonList;
														if (kmhOutput.limitIncrease) {
															customPageOutput.pageTitle = activity.getResources().getString(R.string.activity_title_kmh_limit_increase_credit_info);
														} else if (kmhOutput.txtChangeRequired) {
															customPageOutput.pageTitle = activity.getResources().getString(R.string.activity_title_kmh_application_credit_info_sme);
														} else {
															customPageOutput.pageTitle = activity.getResources().getString(R.string.activity_title_kmh_application_credit_info);
														}
														if (kmhOutput.hasError) {
															customPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
														}
														new AccountDetailNavigator(new WeakReference<>(activity))
																.navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", (BaseOutputBean) null, customPageOutput, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
													} else {
														new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/credit/kmh/application/govprocessdocumentconfirm", kmhOutput, false);
													}
												}
											}, null,
											ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						} else {
							activity.dismissProgressDialog();
						}
					}
				},
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	public final boolean requiresSession() {
		return true;
	}
}
