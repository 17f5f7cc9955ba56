/*
 * Shows the page that sends a standby credit applicant to an external gov redirect URL, then loads
 * the application result and routes to the right page once the user comes back. applySavedData
 * stores the page bean and the init flags. createContentView and getDefaultTitle read them to
 * build the video, the messages, the instructions with a copyable mail link, and the submit and
 * dashboard buttons. Confirming the submit dialog runs the SSO service, sets redirectedToGov and
 * opens the returned URL in a browser. onPageResume, or onDestroy when the activity is finishing,
 * sees that flag and calls loadOkPage, which chooses one next page from flags on the result bean.
 * The buttons for result pages come from createButtons, and the pending flag is kept across
 * recreation through onSaveState and onRestoreState.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import app.core.CreditUtilizationEntryNwBinding;
import app.core.StandbyCreditApplyOkNwBinding;
import app.core.StandbyCreditApplyService;
import app.core.ApplicationTrackingDocumentsRequiredPopupMapping;
import app.core.IntValued;
import app.core.RowTypeConstants;
import core.NavigationTarget;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.common.pageinitializationparameters.StandbyCreditApplyGovRedirectOkPageInitParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.VideoViewWithPreviewImage;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.ApplicationTrackingDocumentsRequiredPopupNwInput;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationCancelNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationEntryNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.ApplicationTrackingDocumentsRequiredPopupModelNwOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationCancelConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationEntryNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyGovRedirectMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyOkNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditGovRedirectSsoOutput;
import com.solrotro.pfm.output.publicpage.PublicVideoInfoMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.CreditUtilizationCancelConfirmNwBinding;
import app.core.StandbyCreditGovRedirectSsoService;
import app.core.StandbyCreditDocumentListViewFactory;
import o.AppStrings;
import app.core.AccountDetailNavigator;
import app.core.MailAddressFinder;
import app.core.PdfDocumentOpener;
import app.core.PdfTypeKeys;

public class StandbyCreditApplicationGovIncomeRedirectActivity extends BaseTransactionActivity {

	/**
	 * Page bean set in applySavedData. createContentView and getDefaultTitle read it, and so does
	 * the flagAfterGovProcess branch of loadOkPage, for its video URLs.
	 */
	private StandbyCreditApplyGovRedirectMobileOutput pageOutput;
	/**
	 * True when the page is opened inside the application flow. It then suppresses the close
	 * button, blocks back navigation and shows the dashboard button. It stays false unless the
	 * init parameters set it.
	 */
	private boolean fromApplication = false;
	/**
	 * Root of the inflated layout. Every view is looked up under it, and createContentView returns
	 * it.
	 */
	private ViewGroup contentView;
	/**
	 * Selects the general title in getDefaultTitle and is copied into the parameters of the gov
	 * redirect OK page.
	 */
	private boolean branchGovOperation = false;
	/**
	 * Marks that the browser was opened with the SSO URL and the result still has to be loaded. It
	 * is package-private so the static openGovRedirect can set it. It is cleared after each
	 * loadOkPage call and kept across recreation under GOV_REDIRECT_PENDING_KEY.
	 */
	boolean redirectedToGov = false;

	public StandbyCreditApplicationGovIncomeRedirectActivity() {

	}

	@Override
	public void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean initializationParameters) {
		// The instanceof test already rejects null. With any other parameter type, both flags keep
		// their false defaults.
		if (initializationParameters != null && initializationParameters instanceof StandbyCreditApplyGovRedirectOkPageInitParameters) {
			StandbyCreditApplyGovRedirectOkPageInitParameters initParams = (StandbyCreditApplyGovRedirectOkPageInitParameters) initializationParameters;
			fromApplication = initParams.isFromApplicationFlag();
			branchGovOperation = initParams.isBranchGovOperation();
		}

		// Unchecked cast. createContentView and getDefaultTitle dereference pageOutput, so it must hold a bean of this
		// type before they run.
		pageOutput = (StandbyCreditApplyGovRedirectMobileOutput) baseOutputBean;

	}

	@Override
	public void onBundleReady(final Bundle savedInstanceState) {
		// Assigned before super.onBundleReady so the value is already in place when the base class
		// runs. In the in-application flow no close button is requested.
		addCloseButton = !fromApplication;
		super.onBundleReady(savedInstanceState);
	}

	@Override
	public boolean isBackNavigationBlocked() {
		// Back is blocked exactly when the page is part of the application flow, the same case
		// that drops the close button.
		return fromApplication;
	}

	@Override
	public View createContentView() {

		// Inflated with a null parent, so no container supplies layout parameters for the root.
		contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_standby_credit_application_gov_redirect_nw, null);

		final VideoViewWithPreviewImage pred_video = (VideoViewWithPreviewImage) contentView.findViewById(R.id.videoViewWithImage);
		// The redirect video is described by a video info bean built from the page's four gov
		// redirect URLs, with the video marked active.
		final PublicVideoInfoMobileOutput placeholderOutput = new PublicVideoInfoMobileOutput();
		placeholderOutput.setDashUrl(pageOutput.getGovRedirectDashUrl());
		placeholderOutput.setHlsUrl(pageOutput.getGovRedirectHlsUrl());
		placeholderOutput.setPreviewPictureUrl(pageOutput.getGovRedirectImageUrl());
		placeholderOutput.setVideo(pageOutput.getGovRedirectVideoUrl());
		placeholderOutput.setVideoActive(true);
		pred_video.setVideoInfo(placeholderOutput, this);

		final PrefilledSimpleView header_txt = (PrefilledSimpleView) contentView.findViewById(R.id.standby_application_gov_income_explanation_header_view);
		// The header arrives as HTML, is rendered through Html.fromHtml and is then shown in bold.
		header_txt.valueTextView.setText(Html.fromHtml(pageOutput.getFlagGovProcessMessageHeader()));
		header_txt.setBold();

		final PrefilledSimpleView message_txt = (PrefilledSimpleView) contentView.findViewById(R.id.standby_application_gov_income_explanation_view);
		message_txt.valueTextView.setText(pageOutput.getFlagGovProcessMessageWithoutLink());
		// LinkMovementMethod lets clickable spans in the message react to taps, and pressed spans
		// are highlighted in red.
		message_txt.valueTextView.setMovementMethod(LinkMovementMethod.getInstance());
		message_txt.valueTextView.setHighlightColor(Color.RED);

		final PrefilledSimpleView instr_txt = (PrefilledSimpleView) contentView.findViewById(R.id.standby_application_gov_income_instructions_view);

		final TextView text = instr_txt.valueTextView;
		final StringBuilder instructions = new StringBuilder();
		// Each instruction is followed by a newline, so ["A", "B"] becomes "A\nB\n" with a
		// trailing break. An empty list gives an empty text and no link span.
		for (final String instruction : pageOutput.getInstructions()) {
			instructions.append(instruction + "\n");
		}

		final SpannableString spanTxt = new SpannableString(instructions.toString());

		// Make the link part of the instructions open the copy context menu
		final MailAddressFinder.Match link = MailAddressFinder.find(instructions.toString());
		MailAddressFinder.Match linkInfo;
		// The span is added only for a non-null match whose end is past 0. Its start and end must
		// lie within the instructions text, or setSpan throws. Example: a match from 10 to 25
		// styles and links only those 15 characters.
		if ((link != null) && (link.end > 0)) {
			linkInfo = link;
			spanTxt.setSpan(new ClickableSpan() {

				@Override
				public void onClick(final View widget) {
					// Tapping the match registers the tapped view for a context menu and opens it
					// at once. onCreateContextMenu then supplies the copy item.
					registerForContextMenu(widget);
					openContextMenu(widget);
				}

				@Override
				public void updateDrawState(final TextPaint textPaint) {
					// The matched text is drawn in the turquoise colour, bold, and without the
					// usual link underline.
					textPaint.setColor(getResources().getColor(R.color.turquoiseTextColor));
					textPaint.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));
					textPaint.setUnderlineText(false);
				}

			}, linkInfo.start, linkInfo.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		text.setText(spanTxt);
		// Without this movement method the ClickableSpan would receive no taps.
		instr_txt.valueTextView.setMovementMethod(LinkMovementMethod.getInstance());
		instr_txt.setClickable(true);

		final Button submitButton = (Button) contentView.findViewById(R.id.submit_button);

		// Built once per content view and reused on every submit tap. Its negative label is empty,
		// and only the positive button continues to the redirect.
		final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.information), getResources().getString(R.string.standby_credit_gov_redirect_message), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL, GTDialog.GTDialogType.DEFAULT,
		        getResources().getString(R.string.ok), "");

		dialog.buttonListener = new GTDialog.ButtonListener() {

			@Override
			public void onButtonClick(final int buttonclickId) {
				// Positive starts the SSO request and leaves the dialog open. Any other button id
				// only dismisses it.
				if (buttonclickId == DialogInterface.BUTTON_POSITIVE) {
					openGovRedirect(StandbyCreditApplicationGovIncomeRedirectActivity.this);

				}
				else {
					dialog.dismiss();
				}

			}
		};

		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// The tap is reported through AppConnectInternal before the dialog is shown.
				AppConnectInternal.collectButtonClickEvent(v);
				if (StandbyCreditApplicationGovIncomeRedirectActivity.this != null) {
					dialog.show(getSupportFragmentManager(), "GOV_REDIRECT_POPUP");
				}

			}
		});

		final Button dashboardButton = (Button) contentView.findViewById(R.id.dashboard_button);
		// The dashboard button exists only for the in-application flow, matching what isBackNavigationBlocked returns.
		if (fromApplication) {
			dashboardButton.setVisibility(View.VISIBLE);
		}
		else {
			dashboardButton.setVisibility(View.GONE);
		}

		dashboardButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				// Nothing happens unless isClickAllowed() returns true. The same gate guards every
				// button on the result page.
				if (isClickAllowed()) {
					// Asks before leaving the flow. Yes dismisses the dialog and goes to the
					// dashboard, No only dismisses it, and other ids do nothing.
					final GTDialog warningDialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.warning), getResources().getString(R.string.credit_application_dashboard_warning), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
					        GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.yes), getResources().getString(R.string.no));
					warningDialog.buttonListener = new GTDialog.ButtonListener() {

						@Override
						public void onButtonClick(final int buttonclickId) {
							if (DialogInterface.BUTTON_POSITIVE == buttonclickId) {
								warningDialog.dismiss();
								StandbyCreditApplicationGovIncomeRedirectActivity.this.navigateToDashboard();
							}
							else if (DialogInterface.BUTTON_NEGATIVE == buttonclickId) {
								warningDialog.dismiss();
							}
						}
					};
					// The warning is shown only while the activity is not stopped, so a tap
					// handled after stop shows nothing.
					if (activityStatus != ActivityStatus.STOPPED) {
						if (StandbyCreditApplicationGovIncomeRedirectActivity.this != null) {
							warningDialog.show(getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_REDIRECT_GOV_DIALOG");
						}
					}
				}
			}
		});

		return contentView;
	}

	/**
	 * Static, receiving the activity explicitly. The launcher gets a WeakReference, while the
	 * success callback uses the instance parameter directly. No input bean is sent, and default
	 * error handling applies.
	 */
	private static void openGovRedirect(final StandbyCreditApplicationGovIncomeRedirectActivity instance) {

		final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(instance));
		serviceLauncher.launch(null, new StandbyCreditGovRedirectSsoService(), new ServiceLauncher.SuccessCallback() {

			@Override
			public void onSuccess(final BaseOutputBean baseOutput) {
				final StandbyCreditGovRedirectSsoOutput outputBean = (StandbyCreditGovRedirectSsoOutput) baseOutput;

				try {
					// The flag is set before the intent is built. So even if parsing or starting
					// it throws, the next onPageResume still calls loadOkPage.
					instance.redirectedToGov = true;
					final String ssoGovUrl = outputBean.getSsoGovUrl();
					final Intent browserIntent = new Intent(Intent.ACTION_VIEW);
					browserIntent.setData(Uri.parse(ssoGovUrl));
					instance.startActivity(browserIntent);

				}
				catch (final Exception e) {
					// An exception while building or starting the browser intent is only logged,
					// and the user stays on this page.
					GBLogger.log("STANDBY REDIRECT GOV", e.getMessage());
				}
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	public String getDefaultTitle() {
		// Order matters: branchGovOperation wins over the SME check, and pageOutput is read only
		// when branchGovOperation is false.
		if (branchGovOperation) {
			return getResources().getString(R.string.activity_title_standby_credit_application_general_Nw);
		}

		if (pageOutput.isSmeCustomer()) {
			return getResources().getString(R.string.activity_title_standby_credit_application_1_Nw_sme);
		}

		return getResources().getString(R.string.activity_title_standby_credit_application_1_Nw);

	}

	@Override
	public IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_STANDBY_CREDIT_APPLICATION_NW;
	}

	@Override
	public void onPageResume() {
		super.onPageResume();

		// loadOkPage only starts an asynchronous request, so the flag is cleared before its result
		// arrives. Clearing it keeps later resumes from requesting the result again.
		if (redirectedToGov) {
			loadOkPage();
			redirectedToGov = false;

		}
	}

	@Override
	protected void onSaveState(Bundle bundle) {
		super.onSaveState(bundle);
		// onRestoreState reads the same key back, so a recreated page still loads the result on
		// its next resume.
		bundle.putBoolean("GOV_REDIRECT_PENDING_KEY", redirectedToGov);
	}

	@Override
	protected void onRestoreState(Bundle bundle) {
		// A bundle without the key yields false, the getBoolean default.
		redirectedToGov = bundle.getBoolean("GOV_REDIRECT_PENDING_KEY");
	}

	@Override
	public void onDestroy() {
		// Covers the case where the activity is closed before onPageResume saw the flag, so the result
		// still loads exactly once; one the system destroys keeps the flag in its saved state for the
		// page made again. This runs before super.onDestroy while the activity is still usable as the
		// launcher context.
		if (redirectedToGov && isFinishing()) {
			loadOkPage();
			redirectedToGov = false;
		}

		super.onDestroy();

	}

	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {

		// Adds a single item with group 0 and order 0, using the tapped view's id as the item id.
		menu.add(0, v.getId(), 0, getResources().getString(R.string.iban_copy)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public boolean onMenuItemClick(final MenuItem item) {
				// The deprecated android.text.ClipboardManager type works because the clipboard
				// service object extends it, hence the suppressed warning.
				final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// The copied text is the packaged mail address resource, not the characters
				// matched in the instructions.
				clipboard.setText(AppStrings.getPackagedString(getApplicationContext(), R.string.credit_gov_redirect_mail_address));
				// Returning false leaves the click unconsumed, so the activity's normal context
				// item handling still runs.
				return false;
			}
		});
	}

	/**
	 * Requests the application result and routes to at most one page, checking flags in this
	 * order: inconsistency dialog, mkd1, canceled result, gov redirect OK page, plain OK result.
	 * If none of these flags is set, the successful response leads nowhere.
	 */
	private void loadOkPage() {

		final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
		serviceLauncher.launch(null, new StandbyCreditApplyOkNwBinding(), new ServiceLauncher.SuccessCallback() {

			@Override
			public void onSuccess(final BaseOutputBean baseOutput) {
				// This local shadows the field of the same name. The field is reached through the
				// qualified this in the flagAfterGovProcess branch.
				final StandbyCreditApplyOkNwMobileOutput pageOutput = (StandbyCreditApplyOkNwMobileOutput) baseOutput;
				if (pageOutput.incomeDocumentInformationInconsistency) {
					showInconsistencyDialog(StandbyCreditApplicationGovIncomeRedirectActivity.this, pageOutput);
				}
				else if (pageOutput.mkdVisible) {
					// A fresh step-1 bean carries only the mkd fields, the SME flag and the gov
					// flag, with afterConfirmPage set, and is handed to the mkd1 path.
					final StandbyCreditApply1NwMobileOutput pageOutput1 = new StandbyCreditApply1NwMobileOutput();
					pageOutput1.mkdList = pageOutput.mkdList;
					pageOutput1.mkdHeaderTxt = pageOutput.mkdHeaderTxt;
					pageOutput1.mkdCreditPurpose = pageOutput.mkdCreditPurpose;
					pageOutput1.afterConfirmPage = true;
					pageOutput1.smeCustomer = pageOutput.smeCustomer;
					pageOutput1.flagGovProcess = pageOutput.flagGovProcess;

					final AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationGovIncomeRedirectActivity.this));
					serviceLauncher.launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/mkd1", pageOutput1, false);
				}
				else if (pageOutput.standbyCreditApplyCanceled) {
					// A canceled result uses the error icon but the same button list and tracking
					// code as the OK result.
					final CustomOkPageOutput okPageOutput = new CustomOkPageOutput();
					okPageOutput.message = pageOutput.detailExplanation;
					okPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
					okPageOutput.customOkButtonList = createButtons(pageOutput);
					okPageOutput.trackingCode = pageOutput.trackingCode;
					if (pageOutput.smeCustomer) {
						okPageOutput.pageTitle = getResources().getString(R.string.activity_title_standby_credit_application_1_Nw_sme);
					}
					else {
						okPageOutput.pageTitle = getResources().getString(R.string.activity_title_standby_credit_application_1_Nw);
					}
					// Sets the shared static GBApplication.isBrowsable before navigating. The
					// first literal applies when manual evaluation is flagged, otherwise the
					// second.
					GBApplication.isBrowsable = pageOutput.standbyCreditApplyManualEvaluation ? "garanti.loanmd" : "garanti.loanreject";
					final AccountDetailNavigator serviceLauncher2 = new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationGovIncomeRedirectActivity.this));
					serviceLauncher2.navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", (BaseOutputBean) null, (BaseOutputBean) okPageOutput, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
				}
				else if (pageOutput.flagAfterGovProcess) {
					final StandbyCreditApplyGovRedirectOkPageInitParameters okParameters = new StandbyCreditApplyGovRedirectOkPageInitParameters();

					// The video URLs come from this page's own bean, while the messages, unit
					// text, buttons and SME flag come from the result bean.
					okParameters.setGovRedirectDashUrl(StandbyCreditApplicationGovIncomeRedirectActivity.this.pageOutput.getGovRedirectDashUrl());
					okParameters.setGovRedirectVideoUrl(StandbyCreditApplicationGovIncomeRedirectActivity.this.pageOutput.getGovRedirectVideoUrl());
					okParameters.mailMessage = pageOutput.flagGovProcessMessageHeader;
					okParameters.videoMessage = pageOutput.flagGovProcessMessage;
					okParameters.setUnitMessage(pageOutput.detailExplanation);
					okParameters.setButtonList(createButtons(pageOutput));
					okParameters.setSmeCustomer(pageOutput.smeCustomer);
					okParameters.setBranchGovOperation(StandbyCreditApplicationGovIncomeRedirectActivity.this.branchGovOperation);

					final AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationGovIncomeRedirectActivity.this));
					// The request code is looked up from the same path used for navigation.
					serviceLauncher.navigateToPage("cs//appl/standbycreditapplicationnw/govredirectok", (BaseOutputBean) null, (BaseOutputBean) okParameters, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationnw/govredirectok"));
				}
				else if (pageOutput.showOkPage) {
					final CustomOkPageOutput okPageOutput = new CustomOkPageOutput();
					okPageOutput.message = pageOutput.detailExplanation;
					okPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
					okPageOutput.customOkButtonList = createButtons(pageOutput);
					okPageOutput.trackingCode = pageOutput.trackingCode;
					if (pageOutput.smeCustomer) {
						okPageOutput.pageTitle = getResources().getString(R.string.activity_title_standby_credit_application_1_Nw_sme);
					}
					else {
						okPageOutput.pageTitle = getResources().getString(R.string.activity_title_standby_credit_application_1_Nw);
					}
					// Nested choice with priority manual evaluation, then pre-approval, then final
					// approval, else the last literal. Example: manual false, pre-approve true,
					// final approve true yields the pre-approved literal.
					GBApplication.isBrowsable = pageOutput.standbyCreditApplyManualEvaluation ? "garanti.loanmd" : pageOutput.standbyCreditApplyPreApprove ? "garanti.loanpreapproved" : pageOutput.standbyCreditApplyFinalApprove ? "garanti.loanfinalconfirm" : "garanti.loanok";
					final AccountDetailNavigator serviceLauncher2 = new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationGovIncomeRedirectActivity.this));
					// Canceled and OK results navigate to the same path. Only the icon, the
					// message source flags and the isBrowsable value differ.
					serviceLauncher2.navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", (BaseOutputBean) null, (BaseOutputBean) okPageOutput, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
				}
			}

		}, new ServiceLauncher.ErrorCallback() {
			@Override
			public void onError(final ErrorOutput errorOutput) {
				// Any error from the result request hands control to dismissProgressDialog().
				StandbyCreditApplicationGovIncomeRedirectActivity.this.dismissProgressDialog();
			}
		}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

	}

	/**
	 * Static like openGovRedirect, with the activity passed explicitly. Its WeakReference is the
	 * one given to each launcher.
	 */
	private static void showInconsistencyDialog(final StandbyCreditApplicationGovIncomeRedirectActivity activity, final StandbyCreditApplyOkNwMobileOutput pageOutput) {

		// TYPE_OK dialog whose single button carries the edit-application label. The second label
		// is null.
		final GTDialog dialog = GTDialog.newInstanceWithButtons(activity.getResources().getString(R.string.warning), pageOutput.incomeDocumentInformationInconsistencyMessage, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT,
		        activity.getResources().getString(R.string.standby_credit_application_gov_edit_application_label_Nw), null);

		// The warning image flag is added only when the dialog already has an arguments bundle.
		// Otherwise it is skipped.
		if (dialog.getArguments() != null) {
			dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
		}

		dialog.buttonListener = new GTDialog.ButtonListener() {

			@Override
			public void onButtonClick(final int buttonclickId) {
				// Any button id dismisses the dialog and reloads the start of the application
				// through StandbyCreditApplyService.
				dialog.dismiss();

				final AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(activity));
				serviceLauncher.launch(null, new StandbyCreditApplyService(), new ServiceLauncher.SuccessCallback() {

					@Override
					public void onSuccess(final BaseOutputBean baseOutput) {
						final StandbyCreditApply1NwMobileOutput pageOutput = (StandbyCreditApply1NwMobileOutput) baseOutput;

						// Routing priority: mkd1 first, then iby1 when domestic borrowings are
						// visible, else step 1. Each path receives the freshly loaded bean.
						if (pageOutput.mkdVisible) {
							final AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(activity));
							serviceLauncher.launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/mkd1", pageOutput, false);
						}
						else if (pageOutput.domesticBorrowingsVisible) {
							final AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(activity));
							serviceLauncher.launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/iby1", pageOutput, false);
						}
						else {
							final AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(activity));
							serviceLauncher.launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1", pageOutput, false);
						}
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		};

		if (activity != null) {
			dialog.show(activity.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
		}
	}

	@Override
	public int getBackgroundResId() {
		return R.drawable.base_bg;
	}

	@Override
	public boolean requiresSession() {
		return true;
	}

	/**
	 * Builds the first result button. showUtilization picks both its title and its action, and the
	 * flag is captured for the click listener.
	 */
	private CustomOkButton createUtilizationButton(final boolean showUtilization) {
		final CustomOkButton customOkButton = new CustomOkButton();
		customOkButton.visible = true;
		if (showUtilization) {
			customOkButton.title = getApplicationContext().getResources().getString(R.string.standby_credit_application_detail_utilization_button_text);

		}
		else {
			customOkButton.title = getApplicationContext().getResources().getString(R.string.activity_title_standby_credit_application_tracking_search_Nw);
		}

		final StandbyCreditApplicationGovIncomeRedirectActivity activity = this;

		customOkButton.clickListener = new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				// With showUtilization the entry data is fetched first. Otherwise the tracking
				// search path opens with no bean.
				if (isClickAllowed()) {
					if (showUtilization) {
						final CreditUtilizationEntryNwMobileInput entryInput = new CreditUtilizationEntryNwMobileInput();
						final AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(activity));
						serviceLauncher.launch(entryInput, new CreditUtilizationEntryNwBinding(), new ServiceLauncher.SuccessCallback() {

							@Override
							public void onSuccess(final BaseOutputBean outputBean) {
								final CreditUtilizationEntryNwMobileOutput entryOutput = (CreditUtilizationEntryNwMobileOutput) outputBean;
								// When the same-day message is flagged, the user must confirm
								// first. Yes sends the cancel request with
								// ErrorHandlingBehaviourTransactionConfirm, and its output is
								// passed on via RowTypeConstants.creditUtilizationCancelNw.
								if (entryOutput.documentConfirmSameDayMessageVisible) {
									final GTDialog dialog = GTDialog.newInstanceWithButtons(activity.getApplicationContext().getResources().getString(R.string.warning), entryOutput.documentConfirmSameDayMessage,
											GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, activity.getApplicationContext().getResources().getString(R.string.yes), activity.getApplicationContext().getResources().getString(R.string.no));
									dialog.buttonListener = new GTDialog.ButtonListener() {

										@Override
										public void onButtonClick(final int buttonclickId) {
											if (DialogInterface.BUTTON_POSITIVE == buttonclickId) {
												dialog.dismiss();
												final CreditUtilizationCancelNwMobileInput cancelInput = new CreditUtilizationCancelNwMobileInput();
												final AccountDetailNavigator serviceLauncher1 = new AccountDetailNavigator(new WeakReference<>(activity));
												serviceLauncher1.launch(cancelInput, new CreditUtilizationCancelConfirmNwBinding(), new ServiceLauncher.SuccessCallback() {

													@Override
													public void onSuccess(final BaseOutputBean outputBean) {
														final CreditUtilizationCancelConfirmNwMobileOutput cancelOutput = (CreditUtilizationCancelConfirmNwMobileOutput) outputBean;
														final AccountDetailNavigator alignmentMode = new AccountDetailNavigator(new WeakReference<>(activity));
														alignmentMode.openTransactionConfirm(RowTypeConstants.creditUtilizationCancelNw, cancelOutput);
													}
												}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
											}
											else if (DialogInterface.BUTTON_NEGATIVE == buttonclickId) {
												dialog.dismiss();
											}
										}
									};
									// Same stopped-activity guard as the dashboard warning. While
									// stopped, the same-day question is not shown.
									if (activityStatus != ActivityStatus.STOPPED) {
										if (activity != null) {
											dialog.show(activity.getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
										}
									}
								}
								else {
									// Without the same-day message, the entry request is sent a
									// second time with the same input, and that response opens the
									// entry page.
									final AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(activity));
									serviceLauncher.launch(entryInput, new CreditUtilizationEntryNwBinding(), new ServiceLauncher.SuccessCallback() {
										@Override
										public void onSuccess(final BaseOutputBean baseOutput) {
											final CreditUtilizationEntryNwMobileOutput pageOutput = (CreditUtilizationEntryNwMobileOutput) baseOutput;
											// serviceLauncher here is the launcher created just
											// above, captured by this callback.
											serviceLauncher.launchServiceOrNavigate("cs//appl/creditutilizationnw/entry", pageOutput, false);
										}
									}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
								}
							}
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

					}
					else {
						final AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(activity));
						serviceLauncher.launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/search", null, true);
					}
				}
			}
		};
		return customOkButton;

	}

	/**
	 * The result bean is captured, and its applId is read when the button is tapped.
	 */
	private CustomOkButton createRequiredDocumentsButton(final StandbyCreditApplyOkNwMobileOutput pageOutput) {
		final CustomOkButton customOkButton = new CustomOkButton();
		customOkButton.title = getApplicationContext().getResources().getString(R.string.standby_credit_application_detail_overdraft_required_documents_button_text_Nw);
		customOkButton.visible = true;
		customOkButton.clickListener = new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				if (isClickAllowed()) {
					final ApplicationTrackingDocumentsRequiredPopupNwInput documentListInput = new ApplicationTrackingDocumentsRequiredPopupNwInput();
					documentListInput.applId = pageOutput.applId;
					final AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationGovIncomeRedirectActivity.this));
					serviceLauncher.launch(documentListInput, new ApplicationTrackingDocumentsRequiredPopupMapping(), new ServiceLauncher.SuccessCallback() {

						@Override
						public void onSuccess(final BaseOutputBean outputBean) {
							final ApplicationTrackingDocumentsRequiredPopupModelNwOutput documentsOutput = (ApplicationTrackingDocumentsRequiredPopupModelNwOutput) outputBean;
							// The returned documentList is the only content of the list model.
							// StandbyCreditDocumentListViewFactory is paired with it as the
							// factory of the document list page.
							final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, null, documentsOutput.documentList, null);
							final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewListCustomArg = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new StandbyCreditDocumentListViewFactory(), listContainerModel);
							final AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationGovIncomeRedirectActivity.this));
							serviceLauncher.launchTransactionEntry("cs//appl/standbycreditapplicationtrackingnw/documentlist", recyclerViewListCustomArg);
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			}
		};

		return customOkButton;

	}

	/**
	 * Opens the tracking PDF with no input bean, selected by the standbyCreditAppTrackingPdf key.
	 */
	private CustomOkButton createOfferLinkButton() {
		final CustomOkButton customOkButton = new CustomOkButton();
		customOkButton.title = getApplicationContext().getResources().getString(R.string.standby_credit_application_offer_link_button_text_Nw);
		customOkButton.visible = true;
		customOkButton.clickListener = new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				if (isClickAllowed()) {
					PdfDocumentOpener.getInstance().requestPdf(StandbyCreditApplicationGovIncomeRedirectActivity.this, null, PdfTypeKeys.standbyCreditAppTrackingPdf);
				}
			}
		};

		return customOkButton;

	}

	/**
	 * List order is fixed: the utilization or tracking button first, then the optional documents
	 * and offer buttons, then a hidden go-sub-menu entry. Example: documents link true and
	 * proposal false give three entries.
	 */
	private List<CustomOkButton> createButtons(final StandbyCreditApplyOkNwMobileOutput pageOutput) {
		final List<CustomOkButton> list = new ArrayList<CustomOkButton>();
		// button 1: utilization or application tracking search
		final CustomOkButton utilizationButton = createUtilizationButton(pageOutput.showUtilization);
		list.add(utilizationButton);
		// button 2: required documents link
		if (pageOutput.showOverdraftRequiredDocumentsLink) {
			final CustomOkButton requiredDocumentButton = createRequiredDocumentsButton(pageOutput);
			list.add(requiredDocumentButton);
		}
		// button 3: overdraft offer proposal page link
		if (pageOutput.showOverdraftProposalFormButton) {
			final CustomOkButton newOfferButton = createOfferLinkButton();
			list.add(newOfferButton);
		}
		// button 4: go to sub menu
		final CustomOkButton dashboardButton = new CustomOkButton();
		// The go-sub-menu entry is always appended but marked invisible.
		dashboardButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
		dashboardButton.visible = false;
		list.add(dashboardButton);
		return list;
	}

}
