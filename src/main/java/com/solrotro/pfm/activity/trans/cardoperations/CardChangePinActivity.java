/*
 * Lets the user set a new PIN for the selected card: it shows the card's name and number, asks for
 * the PIN twice and, when the previous page's closedProvisionCode flag is set, shows an extra
 * checkbox. applySavedData has to run before createContentView, because it fills changePinOutput
 * and selectedCard, which the view code reads. On submit, a script built from the first PIN runs
 * inside a WebView that has loaded a local page. The page passes its result back as the text of a
 * JavaScript alert, and onJsAlert turns that text into the change-PIN request and completes the
 * transaction.
 */
package com.solrotro.pfm.activity.trans.cardoperations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CardOperationsPageInitializationParameters;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PinView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.mycards.changepin.CardChangePasswordMobileInput;
import com.solrotro.pfm.output.accountbalances.mycards.changepin.CardChangePasswordMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.ConfirmationMatchValidator;
import app.core.EqualToValidator;
import app.core.SessionStore;
import app.core.IntValued;
import app.core.PasswordEncryptionScript;
import app.core.RowTypeConstants;

public class CardChangePinActivity extends BaseTransactionActivity {

	/**
	 * Prefixing the key with the fully qualified class name keeps it from clashing with keys
	 * defined by other classes.
	 */
	public static final String CARDS_KEY = CardChangePinActivity.class.getName() + "CARDS_KEY";

	ViewGroup contentView43;
	private IdentityHeaderView identityHeader;
	private PinView firstPin;
	private PinView secondPin;
	private CheckBoxErrorView checkBoxError;
	private WebView webView;
	private String rsaScript;

	/**
	 * Output of the previous page, set in applySavedData; its closedProvisionCode flag drives both
	 * the checkbox visibility and an extra field in the request.
	 */
	CardChangePasswordMobileOutput changePinOutput;
	private TransCardMobileOutput selectedCard;

	@Override
	public IntValued getHowToType() {
		return HowToType.HowToTypeCardChangePin;
	}

	@Override
	public void applySavedData(final BaseOutputBean previousPageOutput, final BaseOutputBean pageIntialization) {
		changePinOutput = (CardChangePasswordMobileOutput) previousPageOutput;

		selectedCard = ((CardOperationsPageInitializationParameters) pageIntialization).selectedCard;
	}

	@Override
	public View createContentView() {
		contentView43 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_card_change_pin, null);

		identityHeader = (IdentityHeaderView) contentView43.findViewById(R.id.cardChangePinIdentityHeader);

		ArrayList<IdentityHeaderView.IdentityHeaderBean> valueList = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
		final IdentityHeaderView.IdentityHeaderBean primaryValue = identityHeader.new IdentityHeaderBean(selectedCard.cardProductName);
		IdentityHeaderView.IdentityHeaderBean secondaryValue = identityHeader.new IdentityHeaderBean(selectedCard.formattedCardNum);
		valueList.add(primaryValue);
		valueList.add(secondaryValue);

		identityHeader.populateRows(valueList);

		firstPin = (PinView) contentView43.findViewById(R.id.firstPinView);
		secondPin = (PinView) contentView43.findViewById(R.id.secondPinView);
		// The second PIN has to match the first one
		ConfirmationMatchValidator pinMatchValidator = new ConfirmationMatchValidator(getResources().getString(R.string.TRN_PIN_MISMATCH), firstPin);
		// The view's validator list can be null, so it is created here before appending; any
		// validators the view already holds are kept.
		if (secondPin.validators == null) {
			secondPin.validators = new ArrayList<>();
		}
		secondPin.validators.add(pinMatchValidator);
		// Moves keyboard focus from the first PIN field straight to the confirmation field.
		firstPin.setNextFocusDownId(secondPin.getId());

		checkBoxError = (CheckBoxErrorView) contentView43.findViewById(R.id.checkBoxErrorView);

		// Compares the checkbox value with the string "false" and reports the required-transaction
		// message; it is attached whether or not the checkbox ends up visible.
		EqualToValidator checkBoxValidator = new EqualToValidator("false", getResources().getString(R.string.VALIDATE_TRANSACTION_REQUIRED));
		if (checkBoxError.validators == null) {
			checkBoxError.validators = new ArrayList<>();
		}
		checkBoxError.validators.add(checkBoxValidator);

		// Only a set closedProvisionCode shows the checkbox; otherwise it is removed from the
		// layout entirely.
		if (!changePinOutput.closedProvisionCode) {
			checkBoxError.setVisibility(View.GONE);
		} else {
			checkBoxError.setVisibility(View.VISIBLE);
		}

		// CHECKSTYLE:OFF
		webView = new WebView(this);

		webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// No-cache mode together with clearCache makes the WebView read rsa.html from the app's
		// assets again rather than reuse a cached copy.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setDomStorageEnabled(true);
		webView.clearCache(true);
		webView.loadUrl("file:///android_asset/rsa.html");

		// The page encrypts the PIN and hands the result back through an alert
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public boolean onJsTimeout() {
				return super.onJsTimeout();
			}

			@Override
			public boolean onJsPrompt(final WebView view, final String url, final String message, final String defaultValue, final JsPromptResult result) {
				return super.onJsPrompt(view, url, message, defaultValue, result);
			}

			@Override
			public boolean onJsConfirm(final WebView view, final String url, final String message, final JsResult result) {
				return super.onJsConfirm(view, url, message, result);
			}

			@Override
			public boolean onJsBeforeUnload(final WebView view, final String url, final String message, final JsResult result) {
				return super.onJsBeforeUnload(view, url, message, result);
			}

			@Override
			public boolean onJsAlert(final WebView view, final String url, final String encryptedPassword, final JsResult result) {
				// Confirming releases the script that raised the alert, and returning true below
				// marks the alert as handled, so no alert dialog is shown.
				result.confirm();

				CardChangePasswordMobileInput input = new CardChangePasswordMobileInput();
				// Only when closedProvisionCode is set does the request carry this extra field,
				// matching the case where the checkbox is visible.
				if (changePinOutput.closedProvisionCode) {
					input.sifreKuryeTeslimOnayi = "E";
				}

				// The alert message is the value the page produced from the PIN, and it goes into
				// the request's hidden encrypted field.
				input.hiddenENCFIELDSSifre = encryptedPassword;
				input.sifre = "1234";

				// The next page reads the caller page name from SessionStore.
				SessionStore.put("CALLER_PAGE_NAME", callerPageName);
				// Hands the filled input to the navigator under the myCardsChangePin row type to
				// finish the transaction.
				new AccountDetailNavigator(new WeakReference<>(CardChangePinActivity.this)).completeTransaction(null, RowTypeConstants.myCardsChangePin, input, null, false, null);
				return true;
			}
		});

		// CHECKSTYLE:ON
		return contentView43;
	}

	@Override
	protected void onSubmit() {
		// Only the first PIN is passed to the script; the second field exists so the match
		// validator can compare the two entries.
		rsaScript = PasswordEncryptionScript.buildEncryptScript(firstPin.getValue());
		// Running the script as a javascript: URL executes it in the already loaded page, which
		// answers through the alert handled above.
		webView.loadUrl("javascript:" + rsaScript);
	}
}
