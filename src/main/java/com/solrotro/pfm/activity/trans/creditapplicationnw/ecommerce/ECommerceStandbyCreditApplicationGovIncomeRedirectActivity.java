/*
 * Shows the explanation video, text and instructions for verifying income through the government
 * service, then sends the user there and loads the result page when they come back. The submit
 * button opens a confirmation dialog. Confirming with button id -1 calls
 * StandbyCreditGovRedirectSsoService, opens the returned URL in a browser and sets
 * redirectPending. onPageResume, or onDestroy on a finishing activity, then calls
 * launchGovRedirectOk, which navigates to the result page and finishes. govRedirectOutput must be
 * set by applySavedData before createContentView runs, and redirectPending is kept across
 * recreation through the saved bundle.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import app.core.StandbyCreditGovRedirectSsoService;
import app.core.StandbyCreditApplyOkNwBinding;
import app.core.AccountDetailNavigator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.solrotro.android.bean.BaseOutputBean;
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
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyGovRedirectMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyOkNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditGovRedirectSsoOutput;
import com.solrotro.pfm.output.publicpage.PublicVideoInfoMobileOutput;

import java.lang.ref.WeakReference;

import app.core.IntValued;
import app.core.MailAddressFinder;
import o.AppStrings;

public class ECommerceStandbyCreditApplicationGovIncomeRedirectActivity extends BaseTransactionActivity {

	// Set once the government SSO page has been opened in the browser; the result page is loaded on return.
	private boolean redirectPending = false;
	private ViewGroup contentView;
	/**
	 * Server output that fills the video, texts and instructions here and supplies the video URLs
	 * that launchGovRedirectOk passes on to the result page.
	 */
	private StandbyCreditApplyGovRedirectMobileOutput govRedirectOutput;

	@Override
	public final void applySavedData(BaseOutputBean input, BaseOutputBean result) {
		// The cast assumes the transaction's result is always this output type; any other bean
		// throws ClassCastException.
		this.govRedirectOutput = (StandbyCreditApplyGovRedirectMobileOutput) result;
	}

	@Override
	public final void initFromBundle(Bundle savedInstanceState) {
		this.restoreFromBundle = false;
		super.initFromBundle(savedInstanceState);
		// A page the system destroyed while the browser was open loads the result when it is made again.
		this.redirectPending = savedInstanceState != null && savedInstanceState.getBoolean("GOV_REDIRECT_PENDING_KEY");
	}

	@Override
	protected void onSaveState(Bundle bundle) {
		super.onSaveState(bundle);
		// Written under the same key initFromBundle reads, so the pending flag survives a
		// recreated activity.
		bundle.putBoolean("GOV_REDIRECT_PENDING_KEY", redirectPending);
	}

	@Override
	public final View createContentView() {
		this.contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_ecommerce_standby_credit_application_gov_redirect, null);
		VideoViewWithPreviewImage videoViewWithImage = (VideoViewWithPreviewImage) contentView.findViewById(R.id.videoViewWithImage);

		// Builds the video description from the four URLs in govRedirectOutput and marks it active
		// before handing it to the widget.
		PublicVideoInfoMobileOutput videoInfo = new PublicVideoInfoMobileOutput();
		videoInfo.setDashUrl(govRedirectOutput.getGovRedirectDashUrl());
		videoInfo.setHlsUrl(govRedirectOutput.getGovRedirectHlsUrl());
		videoInfo.setPreviewPictureUrl(govRedirectOutput.getGovRedirectImageUrl());
		videoInfo.setVideo(govRedirectOutput.getGovRedirectVideoUrl());
		videoInfo.setVideoActive(true);

		videoViewWithImage.setVideoInfo(videoInfo, this);

		PrefilledSimpleView explanationView = (PrefilledSimpleView) contentView.findViewById(R.id.standby_application_gov_income_explanation_header_view);
		// The header text is parsed as HTML, while the body below is set as plain text.
		explanationView.valueTextView.setText(Html.fromHtml(govRedirectOutput.getFlagGovProcessMessageHeader()));
		explanationView.setBold();

		explanationView = (PrefilledSimpleView) contentView.findViewById(R.id.standby_application_gov_income_explanation_view);
		explanationView.valueTextView.setText(govRedirectOutput.getFlagGovProcessMessageWithoutLink());
		// The movement method makes any clickable spans in the explanation text respond to taps.
		explanationView.valueTextView.setMovementMethod(LinkMovementMethod.getInstance());
		explanationView.valueTextView.setHighlightColor(Color.RED);

		PrefilledSimpleView instructionsView = (PrefilledSimpleView) contentView.findViewById(R.id.standby_application_gov_income_instructions_view);
		TextView instructions = instructionsView.valueTextView;

		StringBuilder stringBuilder = new StringBuilder();
		// Each instruction is followed by a newline, so ["a", "b"] becomes "a\nb\n", including a
		// trailing break.
		for (String instruction : govRedirectOutput.getInstructions()) {
			stringBuilder.append(instruction + "\n");
		}
		Spannable spannable = new SpannableString(stringBuilder);
		// Only the single match returned here becomes clickable, using its start and end offsets
		// into the joined instruction text.
		final MailAddressFinder.Match emailSpan = MailAddressFinder.find(stringBuilder.toString());
		// A missing match, or one ending at offset 0, leaves the instructions as plain text.
		if (emailSpan != null && emailSpan.end > 0) {
			ClickableSpan emailClickableSpan = new ClickableSpan() {
				@Override public void onClick(View widget) {
					// Registering just before opening makes the tapped TextView show the menu
					// built in onCreateContextMenu.
					registerForContextMenu(widget);
					openContextMenu(widget);
				}

				@Override public void updateDrawState(TextPaint drawState) {
					// Overrides the default link look with a turquoise, bold, non-underlined
					// style.
					int color = getResources().getColor(R.color.turquoiseTextColor);
					drawState.setColor(color);
					drawState.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));
					drawState.setUnderlineText(false);
				}
			};
			spannable.setSpan(emailClickableSpan, emailSpan.start, emailSpan.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		instructions.setText(spannable);
		// Without LinkMovementMethod the span would draw but ignore taps.
		instructionsView.valueTextView.setMovementMethod(LinkMovementMethod.getInstance());
		instructionsView.setClickable(true);

		Button submitButton = (Button) contentView.findViewById(R.id.submit_button);
		final GTDialog dialog;
		// The dialog is built once and reused each time the submit button is pressed.
		dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.information), getResources().getString(R.string.standby_credit_gov_redirect_message), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
				GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.ok), "");

		dialog.buttonListener = new GTDialog.ButtonListener() {
			@Override public void onButtonClick(int buttonId) {
				// Only id -1 starts the SSO request; any other id just dismisses the dialog.
				if (buttonId == -1) {

					ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(ECommerceStandbyCreditApplicationGovIncomeRedirectActivity.this));
					serviceLauncher.launch(null, new StandbyCreditGovRedirectSsoService(), new ServiceLauncher.SuccessCallback() {
						@Override public void onSuccess(BaseOutputBean result) {
							StandbyCreditGovRedirectSsoOutput govRedirectSsoOutput = (StandbyCreditGovRedirectSsoOutput) result;
							try {
								// The flag is set before the browser starts, so if startActivity
								// throws (for example, no app handles the URL) the flag stays true
								// and the next resume still loads the result page.
								redirectPending = true;
								String url = govRedirectSsoOutput.getSsoGovUrl();
								Intent browserIntent = new Intent(Intent.ACTION_VIEW);
								browserIntent.setData(Uri.parse(url));
								startActivity(browserIntent);
							} catch (Exception ex) {
								// Failures are only logged; the user stays on this page with no
								// message.
								GBLogger.log("ECOMMERCE REDIRECT GOV", ex.getMessage());
							}
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				} else {
					dialog.dismiss();
				}
			}
		};
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				dialog.show(ECommerceStandbyCreditApplicationGovIncomeRedirectActivity.this.getSupportFragmentManager(), "GOV_REDIRECT_POPUP");
			}
		});

		final Button exitButton = (Button) contentView.findViewById(R.id.exit_button);
		exitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				// isClickAllowed gates the exit so repeated taps do not close the transaction more
				// than once.
				if (isClickAllowed()) {
					closeTransaction();
				}
			}
		});
		return contentView;
	}

	@Override
	public final String getDefaultTitle() {
		return getResources().getString(R.string.activity_title_standby_credit_application_1_Nw);
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_STANDBY_CREDIT_APPLICATION_NW;
	}

	public final boolean isContentPage() {
		return true;
	}

	@Override
	public final int getBackgroundResId() {
		return R.drawable.base_bg;
	}

	@Override
	public final boolean hasToolbar() {
		return true;
	}

	@Override
	protected final void onPageResume() {
		super.onPageResume();
		// Runs when the user comes back from the browser. The flag is cleared right after the
		// request starts so a later resume does not start a second one.
		if (redirectPending) {
			launchGovRedirectOk();
			redirectPending = false;
		}
	}

	@Override
	public void onDestroy() {
		// If the activity is closed while a redirect is still pending, the result is requested
		// here; one the system destroys keeps the flag in its saved state for the page made again.
		if (redirectPending && isFinishing()) {
			launchGovRedirectOk();
			redirectPending = false;
		}
		super.onDestroy();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		// The single item reuses the tapped view's id as its item id.
		MenuItem item = menu.add(0, view.getId(), 0, getResources().getString(R.string.iban_copy));
		item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override public boolean onMenuItemClick(MenuItem item) {
				ClipboardManager ibanClipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
				// The copied text is the packaged string resource, not the matched text from the
				// instructions.
				ibanClipboard.setText(AppStrings.getPackagedString(getApplicationContext(), R.string.credit_gov_redirect_mail_address));
				// Returning false lets the menu selection continue to normal handling after the
				// copy.
				return false;
			}
		});
	}

	/**
	 * Requests the final apply result and moves to the result page. It is called from onPageResume
	 * or a finishing onDestroy, in both cases only after redirectPending was set.
	 */
	private void launchGovRedirectOk() {
		ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(ECommerceStandbyCreditApplicationGovIncomeRedirectActivity.this));
		serviceLauncher.launch(null, new StandbyCreditApplyOkNwBinding(), new ServiceLauncher.SuccessCallback() {
			@Override public void onSuccess(BaseOutputBean result) {
				StandbyCreditApplyOkNwMobileOutput okOutput = (StandbyCreditApplyOkNwMobileOutput) result;
				StandbyCreditApplyGovRedirectOkPageInitParameters pageInitParameters = new StandbyCreditApplyGovRedirectOkPageInitParameters();

				// The video URLs come from this page's own output, while the three messages come
				// from the new service result.
				pageInitParameters.setGovRedirectDashUrl(govRedirectOutput.getGovRedirectDashUrl());
				pageInitParameters.setGovRedirectVideoUrl(govRedirectOutput.getGovRedirectVideoUrl());
				pageInitParameters.mailMessage = okOutput.flagGovProcessMessageHeader;
				pageInitParameters.videoMessage = okOutput.flagGovProcessMessage;
				pageInitParameters.setUnitMessage(okOutput.detailExplanation);

				AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(ECommerceStandbyCreditApplicationGovIncomeRedirectActivity.this));
				// The same route string selects the page and looks up its request code.
				serviceLauncher.navigateToPage("cs//appl/ecommerce/govredirectok", (BaseOutputBean) null, (BaseOutputBean) pageInitParameters, core.NavigationTarget.findRequestCode("cs//appl/ecommerce/govredirectok"));
				// Finishing removes this page, so back navigation from the result page skips it.
				finish();
			}
		}, new ServiceLauncher.ErrorCallback() {
			@Override public void onError(ErrorOutput errorOutput) {
				// On error only the progress dialog is closed; the user stays here, and
				// redirectPending was already cleared by the caller.
				ECommerceStandbyCreditApplicationGovIncomeRedirectActivity.this.dismissProgressDialog();
			}
		}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
}
