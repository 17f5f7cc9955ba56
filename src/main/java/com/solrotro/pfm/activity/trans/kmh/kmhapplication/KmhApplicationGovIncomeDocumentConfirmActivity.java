/*
 * Shows a confirmation page for a credit application that depends on a government income document
 * check, and runs the submit and reject flows against remote services. The page is built from the
 * saved KmhApplicationOkMobileOutput. Its limitIncrease flag chooses between the limit-increase
 * and new-application service bindings at each step. Confirming sends a start request, then polls
 * a status service every 5 seconds until a response sets endRetry. It then fetches a final result
 * and shows either a warning dialog or a result page. Rejecting sends one reject request and shows
 * its message on the same result route, with static helpers building the buttons and follow-up
 * navigations those pages offer.
 */
package com.solrotro.pfm.activity.trans.kmh.kmhapplication;

import app.core.KmhUtilizationEntryMobileMapping;
import app.core.ApplicationTrackingDocumentsRequiredPopupMapping;
import app.core.KmhApplicationCreditInfoMobileBinding;
import app.core.AccountDetailNavigator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.ApplicationTrackingDocumentsRequiredPopupNwInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApplyWithInstallmentNwMobileInput;
import com.solrotro.pfm.input.kmh.kmhutilization.KmhUtilizationEntryMobileInput;
import com.solrotro.pfm.input.kmh.kmhutilization.KmhUtilizationPdfDataMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.ApplicationTrackingDocumentsRequiredPopupModelNwOutput;
import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;
import com.solrotro.pfm.output.kmh.KmhApplicationOkMobileOutput;
import com.solrotro.pfm.output.kmh.kmhutilization.KmhUtilizationEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.ActivityHelper;
import app.core.ActivityTracker;
import app.core.IntValued;
import app.core.KmhApplicationGovIncomeRejectBinding;
import app.core.KmhApplicationOkMobileBinding;
import app.core.KmhApplicationResultBinding;
import app.core.KmhLimitIncreaseGovIncomeRejectBinding;
import app.core.KmhLimitIncreaseOkMobileBinding;
import app.core.KmhLimitIncreaseResultBinding;
import app.core.ListItemFactory;
import app.core.PdfDocumentOpener;
import app.core.StandbyCreditApplyStartNwBinding;
import app.core.StandbyCreditDocumentListViewFactory;
import core.NavigationTarget;
import o.RateLimitingHandler;
import o.CreditFlowReturnTarget;

/**
 * Screen state lives in instance fields that both the view callbacks and the static service
 * helpers read. The static helpers receive the activity explicitly and capture it in their
 * callbacks.
 */
public class KmhApplicationGovIncomeDocumentConfirmActivity extends BaseTransactionActivity {
	/**
	 * Assigned only in applySavedData, from its second argument. getDefaultTitle,
	 * createContentView and the service helpers dereference it, so it must be set before the title
	 * or content view is requested.
	 */
	KmhApplicationOkMobileOutput			output;
	private PrefilledSimpleView				headerView;
	private PrefilledSimpleView				explanationView;
	private LinearLayout					contentLayout;
	/**
	 * Order matters here: a label click on one entry enables the entry after it, so boxes must be
	 * added in the order the user is meant to open their documents.
	 */
	private List<CheckBoxSelectorView>		checkBoxes;
	ViewGroup								rootView;
	/**
	 * Replaced with a new empty input on every label click, just before the PDF request that uses
	 * it.
	 */
	KmhUtilizationPdfDataMobileInput		pdfInput;
	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * constructs the activity, which for an activity is the main thread.
	 */
	Handler handler = new Handler();
	/**
	 * Holds the last scheduled status poll so that a new schedule or onDestroy can cancel it. It
	 * stays null until a poll response arrives that does not end the retries.
	 */
	Runnable pendingRefresh;

	
	@Override
	public final boolean requiresSession() {
		return true;
	}
	
	@Override
	protected final ToolbarHomeMenuStyle getHomeMenuStyle() {
		return ToolbarHomeMenuStyle.SIDE_MENU;
	}
	
	@Override
	public final int getBackgroundResId() {
		return R.drawable.base_bg;
	}
	
	@Override
	public final void applySavedData( BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2 ) {
		// Only the second bean is kept and the first is ignored. The cast throws
		// ClassCastException if the saved data is of another output type.
		this.output = (KmhApplicationOkMobileOutput) baseOutputBean2;
	}
	
	@Override
	public final String getDefaultTitle() {
		// Limit increase is checked before the SME flag, so when both are true the limit-increase
		// title wins. Result pages pick the SME title from txtChangeRequired, while this method
		// uses kmhSmeCustomer.
		if ( this.output.limitIncrease ) { 
			return getResources().getString(R.string.activity_title_kmh_limit_increase_credit_info);
		}
		if ( this.output.kmhSmeCustomer ) { 
			return getResources().getString(R.string.activity_title_kmh_application_credit_info_sme);
		}
		return getResources().getString(R.string.activity_title_kmh_application_credit_info);
	}
	
	@Override
	public final void onBundleReady( Bundle bundle) {
		// Set before the base call, so any read of the flag during that call already sees false.
		addCloseButton = false;
		super.onBundleReady(bundle);
	}
	
	@Override
	public final String getCustomTitle() {
		// Builds a page name of the form "<calculator> <confirm pages> : <credit application>"
		// from three string resources, joined with a space and with " : ".
		return getResources().getString( R.string.page_name_calculator ) + " " + getResources().getString( R.string.page_name_confirm_pages_omniture ) + " : " + getResources().getString( R.string.page_name_credit_application_2_Nw );
	}
	
	@Override
	public final void onPagePause() {
		GBApplication.getInstance();
		// Lets the window resize for the soft keyboard, and keeps the keyboard hidden whenever the
		// window gains input focus.
		getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
	}
	
	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_STANDBY_CREDIT_APPLICATION_NW;
	}
	
	@Override
	public final View createContentView() {
		// Inflated without a parent. The returned root is handed back to the caller of
		// createContentView to be attached.
		rootView = (ViewGroup) LayoutInflater.from( this ).inflate( R.layout.activity_content_kmh_application_gov_income_document_confirm, null );
		contentLayout = (LinearLayout) rootView.findViewById( R.id.contentLayout );
		
		headerView = rootView.findViewById( R.id.kmh_application_nw_gov_income_document_confirm_explanation_header_view );
		explanationView = rootView.findViewById( R.id.kmh_application_nw_gov_income_document_confirm_explanation_view );
		
		// Header and explanation keep the visibility set in the layout unless the output carries
		// non-empty text for them. Only the header is made bold.
		if( !ActivityHelper.isEmpty( output.flagGovProcessMessageHeader ) ) {
			headerView.setVisibility( View.VISIBLE );
			headerView.setValueText( output.flagGovProcessMessageHeader );
			headerView.setBold();
		}
		if( !ActivityHelper.isEmpty( output.flagGovProcessMessage ) ) {
			explanationView.setVisibility( View.VISIBLE );
			explanationView.setValueText( output.flagGovProcessMessage );
		}
		
		checkBoxes = new ArrayList<>();
		// Checkboxes are inserted directly after the explanation view. indexOfChild returns -1
		// when that view is not a direct child of contentLayout, which makes the insert index 0,
		// the top of the layout.
		int checkboxIndex = contentLayout.indexOfChild( explanationView );
		
		{
			String contractText = this.getResources().getString(R.string.credit_utilization_document_confirm_contract_label);
			CheckBoxSelectorView contractcheckBoxView = new CheckBoxSelectorView(this, this.getResources().getString(R.string.err_information_form_confirm_submit));
			contractcheckBoxView.setLabelText(getResources().getString(R.string.kmh_gov_income_document_confirm_contract_label_Nw));
			contractcheckBoxView.setCheckBoxText(contractText);
			// The hash code becomes the view id so that the label click handler can find this box
			// in checkBoxes by id. Two boxes with equal ids could not be told apart there.
			contractcheckBoxView.setId(contractcheckBoxView.hashCode());
			// The box starts with input disabled and its icon hidden. Only a label click, which
			// also requests the contract PDF, makes it tickable.
			contractcheckBoxView.disableInput();
			contractcheckBoxView.hideIcon();
			contractcheckBoxView.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
				@Override
				public void onLabelClick(CheckBoxSelectorView checkBoxSelectorView) {
					boolean found = false;
					
					// Enable the checkbox that follows the clicked one, if it is still disabled
					int i = 0;
					// Walks to the clicked box, then checks only the single next entry: if it is
					// disabled, it is enabled but left without input, and the loop stops either
					// way. With the one contract box, i becomes 1 after the match and the loop
					// ends without changing anything else.
					while ( i < checkBoxes.size() ) {
						CheckBoxSelectorView currentCheckBox = checkBoxes.get(i);
						if ( !found ) {
							if ( currentCheckBox.getId() == checkBoxSelectorView.getId() ) found = true;
							i++;
							continue;
						}
						if ( currentCheckBox.disabled ) {
							currentCheckBox.enable();
							currentCheckBox.disableInput();
						}
						break;
					}
					
					
					// Ticking becomes possible only once the document has been requested. Every
					// label click issues a new PDF request, even if the box is already enabled.
					checkBoxSelectorView.enableInput();
					checkBoxSelectorView.showIcon();
					pdfInput = new KmhUtilizationPdfDataMobileInput();
					PdfDocumentOpener.getInstance().requestPdf( KmhApplicationGovIncomeDocumentConfirmActivity.this, pdfInput, "STANDBY_CREDIT_GOV_INCOME_PDF");
				}
			});
			
			checkBoxes.add(contractcheckBoxView);
			contentLayout.addView(contractcheckBoxView, checkboxIndex + 1);
		}
		
		Button confirmButton = (Button) rootView.findViewById(R.id.confirm_button);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The click is reported before the isClickAllowed guard, so blocked clicks are
				// still collected. validateForm must also pass before the start request is sent.
				AppConnectInternal.collectButtonClickEvent(v);
				if ( !isClickAllowed() ) return;
				if ( !validateForm() ) return;
				startCreditApplication(KmhApplicationGovIncomeDocumentConfirmActivity.this);
			}
		});
		
		Button rejectButton = (Button) rootView.findViewById(R.id.reject_button);
		rejectButton.setVisibility(View.VISIBLE);
		rejectButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				if ( !isClickAllowed() ) return;
				// Reject checks only the click guard, with no form validation.
				rejectApplication(KmhApplicationGovIncomeDocumentConfirmActivity.this);
			}
		});
		
		
		return rootView;
		
	}
	
	@Override
	public final void onLayoutReady( Bundle bundle) {
		super.onLayoutReady(bundle);
	}
	
	@Override
	protected void onDestroy() {
		// Removes a queued poll so its runnable does not start a request for an activity that is
		// being destroyed.
		if ( pendingRefresh != null ) handler.removeCallbacks(pendingRefresh);
		super.onDestroy();
	}
	
	/**
	 * Sends the start request with creditApplication set to false, then hands over to pollStatus
	 * with no previous response. The launcher's own progress is switched off and the activity's
	 * dialog is shown instead, so one dialog covers the start call and the polling. Within this
	 * class, that dialog is dismissed only when the start fails or the first poll fails.
	 */
	private static void startCreditApplication(final KmhApplicationGovIncomeDocumentConfirmActivity activity) {
		ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>( activity));
		launcher.showProgress = false;
		activity.showProgressDialog();
		
		StandbyCreditApplyWithInstallmentNwMobileInput input = new StandbyCreditApplyWithInstallmentNwMobileInput();
		input.creditApplication = false;
		launcher.launch(input, new StandbyCreditApplyStartNwBinding(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean baseOutputBean) {
				KmhApplicationGovIncomeDocumentConfirmActivity.pollStatus(activity, null);
			}
		}, new ServiceLauncher.ErrorCallback() {			
			@Override
			public void onError(ErrorOutput errorOutput) {
				activity.dismissProgressDialog();
			}
		}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	
	/**
	 * Requests the tracking PDF with no input object, unlike the label click, which passes a new
	 * input.
	 */
	private static void openTrackingPdf( KmhApplicationGovIncomeDocumentConfirmActivity activity ) {
		PdfDocumentOpener.getInstance().requestPdf(activity, null, "STANDBY_CREDIT_APP_TRACKING_PDF");
	}
	
	/**
	 * Builds the buttons for the page shown after a reject; rejectApplication is its only caller.
	 * The order is: optional reapply, optional phone button, the tracking search button that is
	 * always added, optional required-documents and proposal-form buttons, then the submenu and
	 * dashboard buttons. So the list holds 3 entries when no flag is set and 7 when all four flags
	 * are set.
	 */
	private static List buildConfirmButtons(final KmhApplicationGovIncomeDocumentConfirmActivity activity, KmhApplicationOkMobileOutput output){
		List<CustomOkButton> list = new ArrayList<>();
		
		if ( output.showReApplyButton ) {
			CustomOkButton button = new CustomOkButton();
			button.title = activity.getApplicationContext().getResources().getString( R.string.standby_credit_application_reapply_button_text );
			button.primary = true;
			button.clickListener = new View.OnClickListener () {
				@Override
				public void onClick(View view) {
					AppConnectInternal.collectButtonClickEvent(view);
					// Marks the activity inactive in the tracker before writing with false. The
					// phone button writes with true and skips the tracker step.
					ActivityTracker.INSTANCE.setActive(activity, false);
					RateLimitingHandler.write(activity, false, new CreditFlowReturnTarget());
				}
			};
			list.add(button);
		}
		
		if ( output.showAloGarantiButton ) {
			CustomOkButton button = new CustomOkButton();
			// A missing phone number gives an empty title rather than null.
			if ( output.aloGarantiPhoneNum != null )	button.title = output.aloGarantiPhoneNum;
			else{						button.title = "";
			}
			button.primary = true;
			button.clickListener = new View.OnClickListener () {
				@Override
				public void onClick(View view) {
					AppConnectInternal.collectButtonClickEvent(view);
					RateLimitingHandler.write(activity, true, new CreditFlowReturnTarget());
				}
			};
			button.buttonType = CustomOkButton.CustomOkButtonType.CreditKmhFullSupportAloGaranti;
			list.add(button);
		}
		
		{
			CustomOkButton button = new CustomOkButton();
			button.primary = true;
			button.title = activity.getApplicationContext().getResources().getString( R.string.activity_title_standby_credit_application_tracking_search_Nw );
			button.clickListener = new View.OnClickListener () {
				@Override
				public void onClick(View view) {
					AppConnectInternal.collectButtonClickEvent(view);
					// After the click guard, opens the application tracking search route with no
					// data and the final flag set to true.
					if (!activity.isClickAllowed()) return;

					(new AccountDetailNavigator(new WeakReference<>( activity))).launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/search", null, true);
				}
			};
			list.add(button);
		}
		
		if ( output.showOverdraftRequiredDocumentsLink ) {
			CustomOkButton button = new CustomOkButton();
			button.title = activity.getApplicationContext().getResources().getString( R.string.standby_credit_application_detail_overdraft_required_documents_button_text_Nw );
			button.primary = true;
			button.clickListener = new View.OnClickListener () {
				@Override
				public void onClick(View view) {
					AppConnectInternal.collectButtonClickEvent(view);
					if (!activity.isClickAllowed()) return;
					// Uses the output captured when the list was built, so its appId decides which
					// application's documents are fetched.
					openRequiredDocuments( activity, output );
				}
			};
			list.add(button);
		}
		if ( output.showOverdraftProposalFormButton ) {
			CustomOkButton button = new CustomOkButton();
			button.title = activity.getApplicationContext().getResources().getString( R.string.standby_credit_application_detail_overdraft_proposal_form_button_text_Nw );
			button.primary = true;
			button.clickListener = new View.OnClickListener () {
				@Override
				public void onClick(View view) {
					AppConnectInternal.collectButtonClickEvent(view);
					if (!activity.isClickAllowed()) return;
					openTrackingPdf( activity );
				}
			};
			list.add(button);
		}
		
		{
			// Both trailing buttons are secondary: an untitled button of the go-to-submenu type
			// and a dashboard button flagged as homeButton. They are added last, so they follow
			// every primary action.
			CustomOkButton button = new CustomOkButton();
			button.primary = false;
			button.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;

			CustomOkButton dashboardButton = new CustomOkButton();
			dashboardButton.title = activity.getApplicationContext().getResources().getString( R.string.page_name_dashboard );
			dashboardButton.primary = false;
			dashboardButton.homeButton = true;

			list.add(button);
			list.add(dashboardButton);
		}
		
		return list;
	}
	
	private static void rejectApplication(final KmhApplicationGovIncomeDocumentConfirmActivity activity) {
		ListItemFactory request;
		// The reject request goes to the limit-increase or the application endpoint, based on the
		// page's saved output, and is sent with no input bean.
		if ( activity.output.limitIncrease ) {
			request = new KmhLimitIncreaseGovIncomeRejectBinding();
		}
		else {
			request = new KmhApplicationGovIncomeRejectBinding();
		}
		ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>( activity));
		// No error callback is passed, so failures rely only on the default error handling
		// behaviour.
		launcher.launch(null, request, new ServiceLauncher.SuccessCallback() {

			@Override
			public void onSuccess(BaseOutputBean baseOutputBean) {
				// The reply's govProcessRejectMessage becomes the page message. hasError switches
				// the icon to the error image; otherwise the icon field is left unset.
				KmhApplicationOkMobileOutput output = (KmhApplicationOkMobileOutput)baseOutputBean;
				CustomOkPageOutput outputPage = new CustomOkPageOutput();
				outputPage.message = output.govProcessRejectMessage;
				if ( output.hasError ) outputPage.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
				// The title is chosen from limitIncrease first, then from txtChangeRequired for
				// the SME title, and otherwise the plain application title is used. For example,
				// limitIncrease false and txtChangeRequired true give the SME title.
				if ( output.limitIncrease )   outputPage.pageTitle = activity.getResources().getString(R.string.activity_title_kmh_limit_increase_credit_info);
				else{ if ( output.txtChangeRequired ) outputPage.pageTitle = activity.getResources().getString(R.string.activity_title_kmh_application_credit_info_sme);
				else                  outputPage.pageTitle = activity.getResources().getString(R.string.activity_title_kmh_application_credit_info);
				}
				// The reply, not the page's saved output, decides which optional buttons appear.
				outputPage.customOkButtonList = buildConfirmButtons(activity, output);

				(new AccountDetailNavigator(new WeakReference<>( activity))).navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", (BaseOutputBean)null, outputPage, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	
	/**
	 * Sends one status request. output is the response of the previous poll and is null on the
	 * first call from startCreditApplication. The binding is chosen from the page's saved output
	 * each time, not from any poll response.
	 */
	private static void pollStatus(final KmhApplicationGovIncomeDocumentConfirmActivity activity, final KmhApplicationOkMobileOutput output) {
		ListItemFactory request;
		if ( activity.output.limitIncrease ) {
			request = new KmhLimitIncreaseOkMobileBinding();
		}
		else {
			request = new KmhApplicationOkMobileBinding();
		}
		ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>( activity));
		// Progress stays off because the dialog shown by startCreditApplication is meant to stay
		// visible across all polls.
		launcher.showProgress = false;
		launcher.launch(null, request,
		new ServiceLauncher.SuccessCallback() {

			@Override
			public void onSuccess(BaseOutputBean baseOutputBean) {
				KmhApplicationOkMobileOutput response = (KmhApplicationOkMobileOutput)baseOutputBean;
				// Query the status again after a delay until the service ends the retries
				if ( !response.endRetry ) {
					// Cancelling first keeps at most one poll scheduled. Example: three responses
					// with endRetry false followed by one with true give four requests, three
					// waits of 5000 ms (at least 15 seconds plus request time), and
					// onPollingFinished with the fourth response.
					if ( activity.pendingRefresh != null ) activity.handler.removeCallbacks(activity.pendingRefresh);
					activity.handler.postDelayed(activity.pendingRefresh = new Runnable(){
						@Override
						public void run() {
							// The runnable passes this response on, so if the next request fails,
							// polling can still finish with it.
							pollStatus(activity, response);
						}
					}, 5000);
				}
				else onPollingFinished(activity, response);
			}
		},
		new ServiceLauncher.ErrorCallback() {

			@Override
			public void onError(ErrorOutput errorOutput) {
				// An error ends polling with the previous response. If the very first poll fails,
				// output is null, the progress dialog is hidden and onPollingFinished does nothing.
				if ( output == null ) activity.dismissProgressDialog();
				onPollingFinished(activity, output);
			}
		}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	
	/**
	 * Fetches the final result only when a poll response exists. A null output does nothing. The
	 * argument only gates the call: the binding comes from the page's saved output, and the
	 * branches read the newly fetched response. If the response sets none of the inconsistency,
	 * cancelled, ok-page or required-documents flags, no screen is opened.
	 */
	private static void onPollingFinished(final KmhApplicationGovIncomeDocumentConfirmActivity activity, final KmhApplicationOkMobileOutput output) {
		if ( output != null ) {
			ListItemFactory request;
			if ( activity.output.limitIncrease ) {
				request = new KmhLimitIncreaseResultBinding();
			}
			else {
				request = new KmhApplicationResultBinding();
			}
			ServiceLauncher launcherBottom = new ServiceLauncher(new WeakReference<>(activity));
			launcherBottom.launch(null, request, new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(BaseOutputBean baseOutputBean) {
					KmhApplicationOkMobileOutput response = (KmhApplicationOkMobileOutput)baseOutputBean;
					
					// An inconsistency is checked before every other flag. It offers to edit the
					// application through a dialog instead of opening a result page.
					if ( response.incomeDocumentInformationInconsistency ) {
						final GTDialog warningDialog = GTDialog.newInstanceWithButtons(
								activity.getResources().getString(R.string.warning),
								response.incomeDocumentInformationInconsistencyMessage, GTDialog.GTDialogContentType.TYPE_OK,
								GTDialog.GTDialogType.DEFAULT, activity.getResources().getString(R.string.kmh_application_gov_edit_application_label_Nw), null);
						// The warning image flag is added only when the dialog already has an
						// arguments bundle.
						if ( warningDialog.getArguments() != null ) warningDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
						warningDialog.buttonListener = (new GTDialog.ButtonListener()	{							
							@Override
							public void onButtonClick(int buttonTag) {
								// The button tag is not checked, so any button of the dialog
								// starts the edit flow.
								warningDialog.dismiss();
								KmhUtilizationEntryMobileInput input = new KmhUtilizationEntryMobileInput();
								// Both branches load credit info with an empty utilization input.
								// They differ only in the fromgovprocess route, which the result's
								// limitIncrease flag chooses.
								if ( response.limitIncrease ) {
									(new AccountDetailNavigator(new WeakReference<>(activity))).launch(input, new KmhApplicationCreditInfoMobileBinding(), new ServiceLauncher.SuccessCallback() {
										
										@Override
										public void onSuccess(final BaseOutputBean baseOutputBean) {
											KmhApplicationCreditInfoMobileOutput result = (KmhApplicationCreditInfoMobileOutput)baseOutputBean;
											AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(activity));
											navigator.launchServiceOrNavigate("cs//appl/credit/kmh/limitincrease/fromgovprocess", result, false);
										}
									}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
								}
								else {
									(new AccountDetailNavigator(new WeakReference<>(activity))).launch(input, new KmhApplicationCreditInfoMobileBinding(), new ServiceLauncher.SuccessCallback() {
										
										@Override
										public void onSuccess(final BaseOutputBean baseOutputBean) {
											KmhApplicationCreditInfoMobileOutput result = (KmhApplicationCreditInfoMobileOutput)baseOutputBean;
											AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(activity));
											navigator.launchServiceOrNavigate("cs//appl/credit/kmh/application/fromgovprocess", result, false);
										}
									}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
								}
							}
						});
						
						if ( activity != null ) {
							warningDialog.show(activity.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
						}
					}else {
						
						// The three result pages share the route, title rule and buttons, and
						// differ only in their icon. A cancelled application gets the error icon;
						// the ok page and the required-documents case get the ok icon. The flags
						// are checked in this order, so cancelled wins when several are set.
						if ( response.standbyCreditApplyCanceled ) {
							CustomOkPageOutput outputPage = new CustomOkPageOutput();
							outputPage.message = response.detailExplanation;
							outputPage.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
							// Result pages get their buttons from buildRejectButtons, while the
							// reject flow uses buildConfirmButtons.
							outputPage.customOkButtonList = buildRejectButtons(activity, response);
							if ( response.limitIncrease )   outputPage.pageTitle = activity.getResources().getString(R.string.activity_title_kmh_limit_increase_credit_info);
							else{ if ( response.txtChangeRequired ) outputPage.pageTitle = activity.getResources().getString(R.string.activity_title_kmh_application_credit_info_sme);
							else                  outputPage.pageTitle = activity.getResources().getString(R.string.activity_title_kmh_application_credit_info);
							}
							(new AccountDetailNavigator(new WeakReference<>( activity))).navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", (BaseOutputBean)null, outputPage, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
						}
						else{
						if ( response.showOkPage ) {
							CustomOkPageOutput outputPage = new CustomOkPageOutput();
							outputPage.message = response.detailExplanation;
							outputPage.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
							outputPage.customOkButtonList = buildRejectButtons(activity, response);
							if ( response.limitIncrease  )   outputPage.pageTitle = activity.getResources().getString(R.string.activity_title_kmh_limit_increase_credit_info);
							else{ if ( response.txtChangeRequired  ) outputPage.pageTitle = activity.getResources().getString(R.string.activity_title_kmh_application_credit_info_sme);
							else                   outputPage.pageTitle = activity.getResources().getString(R.string.activity_title_kmh_application_credit_info);
							}
							(new AccountDetailNavigator(new WeakReference<>( activity))).navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", (BaseOutputBean)null, outputPage, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
						}
						else{
							if ( response.showOverdraftRequiredDocumentsLink ) {
								CustomOkPageOutput outputPage = new CustomOkPageOutput();
								outputPage.message = response.detailExplanation;
								outputPage.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
								outputPage.customOkButtonList = buildRejectButtons(activity, response);
								if ( response.limitIncrease )   outputPage.pageTitle = activity.getResources().getString(R.string.activity_title_kmh_limit_increase_credit_info);
								else{ if ( response.txtChangeRequired ) outputPage.pageTitle = activity.getResources().getString(R.string.activity_title_kmh_application_credit_info_sme);
								else                  outputPage.pageTitle = activity.getResources().getString(R.string.activity_title_kmh_application_credit_info);
								}
								(new AccountDetailNavigator(new WeakReference<>( activity))).navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", (BaseOutputBean)null, outputPage, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
							}
						}
						}
					}
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}
	
	/**
	 * Builds the buttons for the result pages. It adds exactly one primary button, utilization or
	 * tracking search depending on showUtilization, then optional required-documents and
	 * proposal-form buttons, then the submenu and dashboard buttons. The list holds 3 to 5
	 * entries. For example, showUtilization true with only the proposal flag set gives
	 * utilization, proposal form, submenu and dashboard.
	 */
	private static List buildRejectButtons(final KmhApplicationGovIncomeDocumentConfirmActivity activity, final KmhApplicationOkMobileOutput output) {
		List<CustomOkButton> list = new ArrayList<>();
		
		if( output.showUtilization ){
			CustomOkButton button = new CustomOkButton();
			button.primary = true;
			button.title = activity.getApplicationContext().getResources().getString( R.string.activity_title_kmh_utilization );
			button.clickListener = new View.OnClickListener () {
				@Override
				public void onClick(View view) {
					AppConnectInternal.collectButtonClickEvent(view);
					if (!activity.isClickAllowed()) return;
					openUtilization(activity);
				}
			};
			list.add(button);
		}
		else{
			CustomOkButton button = new CustomOkButton();
			button.primary = true;
			button.title = activity.getApplicationContext().getResources().getString( R.string.activity_title_standby_credit_application_tracking_search_Nw );
			button.clickListener = new View.OnClickListener () {
				@Override
				public void onClick(View view) {
					AppConnectInternal.collectButtonClickEvent(view);
					if (!activity.isClickAllowed()) return;
					final AccountDetailNavigator navigator = (new AccountDetailNavigator(new WeakReference<>( activity)));
					navigator.launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/search", null, true);
				}
			};
			list.add(button);
		}
		
		// These are the same required-documents and proposal-form buttons as in
		// buildConfirmButtons. They are bound to this output, so its appId is the one queried.
		if ( output.showOverdraftRequiredDocumentsLink ) {
			CustomOkButton button = new CustomOkButton();
			button.title = activity.getApplicationContext().getResources().getString( R.string.standby_credit_application_detail_overdraft_required_documents_button_text_Nw );
			button.primary = true;
			button.clickListener = new View.OnClickListener () {
				@Override
				public void onClick(View view) {
					AppConnectInternal.collectButtonClickEvent(view);
					if (!activity.isClickAllowed()) return;
					openRequiredDocuments( activity, output );
				}
			};
			list.add(button);
		}
		if ( output.showOverdraftProposalFormButton ) {
			CustomOkButton button = new CustomOkButton();
			button.title = activity.getApplicationContext().getResources().getString( R.string.standby_credit_application_detail_overdraft_proposal_form_button_text_Nw );
			button.primary = true;
			button.clickListener = new View.OnClickListener () {
				@Override
				public void onClick(View view) {
					AppConnectInternal.collectButtonClickEvent(view);
					if (!activity.isClickAllowed()) return;
					openTrackingPdf( activity );
				}
			};
			list.add(button);
		}
		
		{
			CustomOkButton button = new CustomOkButton();
			button.primary = false;
			button.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
			CustomOkButton dashboardButton = new CustomOkButton();
			dashboardButton.title = activity.getApplicationContext().getResources().getString( R.string.page_name_dashboard );
			dashboardButton.primary = false;
			dashboardButton.homeButton = true;
			list.add(button);
			list.add(dashboardButton);
		}
		
		return list;
	}
	
	/**
	 * Loads utilization entry data, then picks the new or the old entry route from that reply's
	 * kmhStatementPreferenceNewFlow. The same navigator handles both the service call and the
	 * follow-up launch.
	 */
	private static void openUtilization( final KmhApplicationGovIncomeDocumentConfirmActivity activity ) {
		final KmhUtilizationEntryMobileInput input = new KmhUtilizationEntryMobileInput();
		final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>( activity));
		navigator.launch(input, new KmhUtilizationEntryMobileMapping(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(final BaseOutputBean baseOutputBean) {
				final KmhUtilizationEntryMobileOutput output = (KmhUtilizationEntryMobileOutput)baseOutputBean;
				if(output.kmhStatementPreferenceNewFlow){
					navigator.launchTransactionEntry("cs//appl/kmhutilization/entry", output);
				}else{
					navigator.launchTransactionEntry("cs//appl/kmhutilization/old/entry", output);
				}
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	
	/**
	 * Asks for the required documents of the application with the given appId. It wraps the
	 * returned documentList in a list container drawn by StandbyCreditDocumentListViewFactory and
	 * opens the document list route with it.
	 */
	private static void openRequiredDocuments( final KmhApplicationGovIncomeDocumentConfirmActivity activity, KmhApplicationOkMobileOutput output ) {
		ApplicationTrackingDocumentsRequiredPopupNwInput input = new ApplicationTrackingDocumentsRequiredPopupNwInput();
		input.applId=output.appId;
		AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(activity));
		navigator.launch(input, new ApplicationTrackingDocumentsRequiredPopupMapping(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(final BaseOutputBean baseOutputBean) {
				// This local output shadows the parameter of the same name. From here on, only the
				// popup reply is read.
				ApplicationTrackingDocumentsRequiredPopupModelNwOutput output = (ApplicationTrackingDocumentsRequiredPopupModelNwOutput)baseOutputBean;
				BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, null, output.documentList, null);
				BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new StandbyCreditDocumentListViewFactory(), listContainerModel);
				AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(activity));
				navigator.launchTransactionEntry("cs//appl/standbycreditapplicationtrackingnw/documentlist", customArgs);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
}
