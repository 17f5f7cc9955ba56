/*
 * Shows the public offers list and opens an offer's detail page. loadOffers builds a list request
 * from the filter type, attaches tokenization info read through a class loaded at runtime, and
 * sends it through ServiceLauncher; the result goes to onOfferListReceived. onOfferSelected sends
 * an internal-campaign analytics event, then builds a detail request with the offer's item value
 * and newly read tokenization info and navigates to the detail route. getDtyDetails creates the
 * shared OffersRepository on first use before reading public offers. Both request builders pass
 * any failure through rethrow, so checked exceptions escape without a throws clause.
 */
package com.solrotro.activity.offers;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.input.offers.PublicOfferDetailMobileInput;
import com.solrotro.input.offers.PublicOfferListMobileInput;
import com.solrotro.output.offers.OffersListItemOutput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.output.dty.DTYDetailOutput;
import com.solrotro.utils.omniture.common.Value;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import common.AnalyticsTracker;
import common.ClassLoaderHelper;
import common.OffersRepository;
import common.ParamBuilder;
import common.PageNavigator;
import common.PublicOfferListCallback;
import common.TrackingEvent;

public class PublicOffersListActivity extends OffersListActivity {

	private AnalyticsTracker tracker;

	public PublicOffersListActivity() {
		super();

		this.tracker = AnalyticsTracker.getInstance();
	}

	@Override
	protected final void loadOffers(String filterType) {
		try {
			PublicOfferListMobileInput input = new PublicOfferListMobileInput();
			input.filterType = filterType;
			TokenizationInfoInput tokenizationInfo;
			try {
				// the reader class is resolved at runtime and its static read(Context) is invoked
				Object[] args = {this};
				tokenizationInfo = (TokenizationInfoInput) ((Class<?>) ClassLoaderHelper.loadClass(View.resolveSize(0, 0),
						(ViewConfiguration.getLongPressTimeout() >> 16) + 51, (char) TextUtils.indexOf("", "")))
						.getMethod("read", Context.class).invoke(null, args);
			} catch (Throwable e) {
				// rethrow what the invoked method threw
				Throwable cause = e.getCause();
				// Method.invoke wraps whatever read throws in an InvocationTargetException, so the
				// cause is thrown to surface the original error; a failure in the lookup itself
				// may carry no cause and is then rethrown unchanged.
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			input.tokenizationInfo = tokenizationInfo;

			// The launcher holds the activity only through a WeakReference, so a pending request
			// does not keep the activity reachable.
			final ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(this));
			launcher.launch(
					input, 
					new PublicOfferListCallback(), 
					new ServiceLauncher.ItemReceiver() {
						@Override
						public void onSuccess(BaseOutputBean output) {
							// The base class handles the output, so this class does no list
							// rendering of its own.
							onOfferListReceived(output);
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		} catch (Throwable thrown) {
			// rethrow is declared to return RuntimeException only so this can be written as a
			// throw statement; the original throwable, checked or not, propagates unwrapped.
			throw rethrow(thrown);
		}
	}

	@Override
	public final void onOfferSelected(OffersListItemOutput output) {
		try {
			final TrackingEvent.Builder builder = new TrackingEvent.Builder((byte) 0);
			builder.evar = Value.Evar.INTERNAL_CAMPAIGN.getName();
			// toPlainString writes the offer number without exponent notation, so a value such as
			// 1E+3 is sent as 1000.
			builder.data = ParamBuilder.build("campaign", output.title, output.offerNum.toPlainString());
			AnalyticsTracker.send(this, new TrackingEvent(builder, (byte) 0));

			PublicOfferDetailMobileInput input = new PublicOfferDetailMobileInput();
			input.offerItemValue = output.itemValue;
			TokenizationInfoInput tokenizationInfo;
			try {
				// the reader class is resolved at runtime and its static read(Context) is invoked
				Object[] args = {this};
				long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
				tokenizationInfo = (TokenizationInfoInput) ((Class<?>) ClassLoaderHelper.loadClass(1
						- (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
						TextUtils.indexOf("", "", 0) + 51, (char) Gravity.getAbsoluteGravity(0, 0)))
						.getMethod("read", Context.class).invoke(null, args);
			} catch (Throwable e) {
				// rethrow what the invoked method threw
				Throwable cause = e.getCause();
				if (cause != null) {
					// Same unwrapping as in loadOffers: the error raised inside read is propagated
					// instead of the reflection wrapper.
					throw cause;
				}
				throw e;
			}
			input.tokenizationInfo = tokenizationInfo;

			final PageNavigator navigator = new PageNavigator(new WeakReference<>(this));
			// The detail request, including the tokenization info read above, is handed to the
			// navigator together with the route.
			navigator.navigate("cs//public/offers/detail", input, null);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public final boolean isPublicList() {
		return true;
	}

	@Override
	protected final ArrayList<DTYDetailOutput> getDtyDetails() {
		if (OffersRepository.instance == null) {
			// Creates the shared instance on first use so getPublicOffers always has a repository
			// to read from.
			OffersRepository.instance = new OffersRepository();
		}
		return OffersRepository.getPublicOffers("1", true);
	}

	// throws a checked throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased and never checked at runtime, and callers let T default to
		// RuntimeException, so any throwable leaves here as is.
		throw (T) thrown;
	}

}
