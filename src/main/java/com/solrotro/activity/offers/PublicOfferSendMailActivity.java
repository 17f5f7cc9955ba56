/*
 * Sends the entered email address, together with tokenization info, to the public mail service and
 * shows the returned message in an information dialog. The tokenization info comes from invoking a
 * static read(Context) method on a class returned by TokenizationLoader.loadClass, with this
 * activity as the Context. If the service message is null, the server error text is shown instead.
 * Any throwable, including checked reflection exceptions, propagates unchecked through
 * sneakyThrow.
 */
package com.solrotro.activity.offers;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.offers.PublicOfferSendEmailOkMobileInput;
import com.solrotro.output.offers.OfferSendEmailOkMobileOutput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

import java.lang.ref.WeakReference;

import internal.MailResponseMapper;
import internal.TokenizationLoader;

public class PublicOfferSendMailActivity extends OfferSendMailActivity {
	@Override
	public final void sendEmail() {
		try {
			PublicOfferSendEmailOkMobileInput input = new PublicOfferSendEmailOkMobileInput();
			// The address is read before the tokenization step, so it is already set on the input
			// when the request is sent.
			input.emailAddress = getEmailAddress();
			TokenizationInfoInput tokenizationInfo;
			// Obtains the tokenization info through a reflectively loaded class.
			try {
				Object[] args = {this};
				int shiftedTimeout = ViewConfiguration.getKeyRepeatTimeout() >> 16;
				int baseValue = 51 - TextUtils.indexOf("", "", 0);
				long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
				tokenizationInfo = (TokenizationInfoInput) ((Class) TokenizationLoader.loadClass(shiftedTimeout, baseValue,
						(char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1)))
						.getMethod("read", Context.class).invoke(null, args);
			} catch (Throwable e) {
				// Reflection wraps an exception thrown inside read, so the original cause is
				// rethrown when present.
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			input.tokenizationInfo = tokenizationInfo;
			// MailResponseMapper converts the response. A null error receiver leaves failures to
			// the default error handling.
			new ServiceLauncher(new WeakReference<>(this)).launch(input, new MailResponseMapper(), 
					new ServiceLauncher.ItemReceiver() {
				@Override
				public final void onSuccess(BaseOutputBean baseOutputBean) {
					PublicOfferSendMailActivity activity = PublicOfferSendMailActivity.this;
					OfferSendEmailOkMobileOutput output = (OfferSendEmailOkMobileOutput) baseOutputBean;
					String title = activity.getResources().getString(R.string.information_text);
					String message = output.message;
					// A null message falls back to the server error string.
					activity.showMessage(title,
							message == null ? activity.getResources().getString(R.string.server_err) : message);
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final boolean isPublicPage() {
		return true;
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The erased cast performs no runtime check. The method never returns, and its return type
		// exists only so callers can write throw sneakyThrow(...).
		throw (T) thrown;
	}
}
