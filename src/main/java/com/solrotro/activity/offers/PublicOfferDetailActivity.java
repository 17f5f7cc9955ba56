/*
 * Public variant of the offer detail screen: isPublicPage returns true, and both the email and SMS
 * actions attach tokenization info to their requests. Each action builds a TokenizationInfoInput
 * by invoking a static read(Context) method on a class returned by TokenizationLoader.loadClass.
 * openSendEmail then opens the send-email entry page, while sendSms calls the SMS service and
 * shows its message. Any throwable raised along the way propagates unchecked through sneakyThrow.
 */
package com.solrotro.activity.offers;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.offers.PublicOfferSendEmailEntryMobileInput;
import com.solrotro.input.offers.PublicOfferSendSMSMobileInput;
import com.solrotro.output.offers.OfferSendSMSMobileOutput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

import java.lang.ref.WeakReference;

import internal.FormServiceLauncher;
import internal.SmsResponseMapper;
import internal.TokenizationLoader;

public class PublicOfferDetailActivity extends OfferDetailActivity {
	@Override
	protected final void openSendEmail() {
		// The outer try lets checked exceptions from reflection, or from read itself, leave this
		// method without a throws clause.
		try {
			PublicOfferSendEmailEntryMobileInput publicOfferSendEmailEntryMobileInput = new PublicOfferSendEmailEntryMobileInput();
			TokenizationInfoInput tokenizationInfo;
			// Obtains the tokenization info through a reflectively loaded class.
			try {
				Object[] args = {this};
				int red = Color.red(0);
				float minVolume = AudioTrack.getMinVolume();
				// invoke is called with a null receiver, so read must be a static method taking a
				// Context, and this activity is passed as that Context.
				tokenizationInfo = (TokenizationInfoInput) ((Class) TokenizationLoader.loadClass(red,
						(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 51, (char) Color.green(0)))
						.getMethod("read", Context.class).invoke(null, args);
			} catch (Throwable e) {
				// Reflection wraps an exception thrown inside read in an
				// InvocationTargetException. Rethrowing the cause surfaces the original exception,
				// and a throwable with no cause is rethrown as is.
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			publicOfferSendEmailEntryMobileInput.tokenizationInfo = tokenizationInfo;
			// Opens the email entry page with the tokenization info and no preloaded output.
			new FormServiceLauncher(new WeakReference<>(this)).launchPage("cs//public/offers/detail/sendemail",
					(BaseInputBean) publicOfferSendEmailEntryMobileInput, (BaseOutputBean) null);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	protected final void sendSms() {
		try {
			PublicOfferSendSMSMobileInput publicOfferSendSMSMobileInput = new PublicOfferSendSMSMobileInput();
			TokenizationInfoInput tokenizationInfo;
			// Obtains the tokenization info through a reflectively loaded class.
			try {
				Object[] args = {this};
				long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
				tokenizationInfo = (TokenizationInfoInput) ((Class) TokenizationLoader.loadClass(packedPositionForGroup
						< 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1, 51 - TextUtils.indexOf("", ""),
						(char) (-1 - TextUtils.lastIndexOf("", '0', 0)))).getMethod("read", Context.class)
						.invoke(null, args);
			} catch (Throwable e) {
				// Same unwrapping as in openSendEmail: the underlying cause is thrown when there
				// is one.
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			publicOfferSendSMSMobileInput.tokenizationInfo = tokenizationInfo;
			// The response is mapped by SmsResponseMapper. A null error receiver leaves failures
			// to the default error handling.
			new ServiceLauncher(new WeakReference<>(this)).launch(publicOfferSendSMSMobileInput, new SmsResponseMapper(), new ServiceLauncher.ItemReceiver() {
				@Override
				public final void onSuccess(BaseOutputBean baseOutputBean) {
					PublicOfferDetailActivity activity = PublicOfferDetailActivity.this;
					OfferSendSMSMobileOutput output = (OfferSendSMSMobileOutput) baseOutputBean;
					String title = activity.getResources().getString(R.string.information_text);
					String message = output.message;
					// A null message from the service falls back to the server error text, shown
					// under the information title.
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
		// The cast to T is erased, so nothing is checked at runtime and the throwable is rethrown
		// unchanged. The RuntimeException return type lets callers write throw sneakyThrow(...),
		// although the method never returns normally.
		throw (T) thrown;
	}
}
