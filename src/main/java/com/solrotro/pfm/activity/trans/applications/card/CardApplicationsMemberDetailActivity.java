/*
 * Shows the detail page for one card family offer and starts the matching application flow when
 * the submit button is pressed. The bean stored by applySavedData decides everything. A
 * CardFamilyMembersMobileOutput is treated as a regular card member, while a
 * CardFamilyMobileOutput is split into virtual and supplementary cases by its two flags. The same
 * choice is repeated in getHowToType, onLayoutReady, getCustomTitle and onSubmit, so a new case
 * must be added to each. Open and close analytics events are sent from onLayoutReady and
 * onDestroy.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.view.webview.GarantiWebView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.applications.card.CardApplicationsFullForm1MobileInput;
import com.solrotro.pfm.output.applications.card.BaseCardFamilyMobileOutput;
import com.solrotro.pfm.output.applications.card.CardApplicationsContainerMobileOutput;
import com.solrotro.pfm.output.applications.card.CardFamilyMembersMobileOutput;
import com.solrotro.pfm.output.applications.card.CardFamilyMobileOutput;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import android.support.v4.content.ContextCompat;

import app.core.AccountDetailNavigator;
import app.core.ActivityTracker;
import app.core.AnalyticsTracker;
import app.core.CardApplicationService;
import app.core.IntValued;
import o.AppTheme;
import app.core.TrackingPage;
import app.core.TrackingParameter;
import com.solrotro.utils.omniture.common.Value;

public class CardApplicationsMemberDetailActivity extends BaseTransactionActivity
{

	/**
	 * Inflated layout built by createContentView and returned as the page content.
	 */
	private ViewGroup				rootView;
	/**
	 * The single source for every branch below; it must be set before createContentView runs,
	 * because that method dereferences it without a null check.
	 */
	private BaseCardFamilyMobileOutput	cardFamilyOutput;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Marked active here and inactive in onDestroy before the superclass teardown.
		ActivityTracker.INSTANCE.setActive(this, true);
	}


	@Override
	public final void applySavedData(BaseOutputBean responseOutputBean, BaseOutputBean oldResponseOutputBean)
	{

		// The cast throws ClassCastException for any bean that is not a card family output; the
		// previous bean is ignored.
		this.cardFamilyOutput = (BaseCardFamilyMobileOutput) responseOutputBean;
	}


	@Override
	public final IntValued getHowToType()
	{
		if (cardFamilyOutput instanceof CardFamilyMembersMobileOutput)
			return HowToType.fromValue(((CardFamilyMembersMobileOutput) cardFamilyOutput).getHowToType());
		else if (cardFamilyOutput instanceof CardFamilyMobileOutput)
		{
			// The virtual flag is tested before the supplementary one, here and in every other
			// branch, so a bean with both flags set is handled as virtual.
			if (((CardFamilyMobileOutput) cardFamilyOutput).isVirtualCard())
				return HowToType.HOW_TO_TYPE_CARD_APPLICATIONS_VIRTUAL_CARD;
			else if (((CardFamilyMobileOutput) cardFamilyOutput).isSupplementaryCard())
				return HowToType.HOW_TO_TYPE_CARD_APPLICATIONS_SUPPLEMENTARY_CARD;
			else
				return HowToType.HOW_TO_TYPE_NONE;
		}
		else
			return HowToType.HOW_TO_TYPE_NONE;
	}


	@Override
	public final View createContentView()
	{
		// Inflated with no parent, so the view is attached later by the caller.
		rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_card_applications_member_detail,
				null);

		GBTextView cardMemberTitle = (GBTextView) rootView.findViewById(R.id.card_member_title);
		ImageView cardMemberImage = (ImageView) rootView.findViewById(R.id.card_member_image);
		GarantiWebView cardMemberSubText = (GarantiWebView) rootView.findViewById(R.id.card_member_sub_text);
		// A plain WebViewClient keeps any page loads inside this view instead of handing them to
		// another app.
		cardMemberSubText.setWebViewClient(new WebViewClient());
		cardMemberSubText.setBackgroundColor(ContextCompat.getColor(this, R.color.transaction_bg_color));
		cardMemberSubText.setVerticalScrollBarEnabled(false);
		// Consume all touches on the detail text
		cardMemberSubText.setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public final boolean onTouch(View view, MotionEvent event)
			{
				// Returning true marks each event as handled before the WebView sees it, so taps
				// and scrolls inside the HTML do nothing.
				return true;
			}
		});

		cardMemberTitle.setText(cardFamilyOutput.getCardFamilyName());

		// Text and image are filled only for member outputs or for family outputs with one of the
		// two flags; any other bean shows just the title.
		if (cardFamilyOutput instanceof CardFamilyMembersMobileOutput
				|| (cardFamilyOutput instanceof CardFamilyMobileOutput && (((CardFamilyMobileOutput) cardFamilyOutput)
						.isSupplementaryCard() || ((CardFamilyMobileOutput) cardFamilyOutput).isVirtualCard())))
		{

			String detailText = this.cardFamilyOutput.getDetailText();
			if (detailText != null)
			{
				// Light text colour for the dark theme
				if (AppTheme.getThemeName().equals("dark"))
				{
					// For example "<p>Hi</p>" becomes "<body style=color:#E9E9E9><p>Hi</p>"; in
					// any other theme the HTML is left unchanged.
					detailText = "<body style=color:#E9E9E9>" + detailText;
				}
			}
			// A null detail text loads an empty page rather than failing; the base URL is null, so
			// relative links in the HTML have no base.
			cardMemberSubText.loadDataWithBaseURL(null, detailText == null ? "" : detailText, "text/html",
					"utf-8", null);
			cardMemberSubText.requestLayout();
            // The image is loaded asynchronously into the view with no completion callback.
            Picasso.with(this).load(this.cardFamilyOutput.getDetailImage()).into(cardMemberImage, null);
		}

		return rootView;
	}


	@Override
	public void onDestroy()
	{

        ActivityTracker.INSTANCE.setActive(this, false);

		super.onDestroy();
		try
		{
            // The family name goes in the last argument here, but in the fourth argument for the
            // open event.
            AnalyticsTracker.trackEvent(this, "KK_CLOSE_EVENT", getPageNameWithCaller(), null, cardFamilyOutput.getCardFamilyName());
		}
		catch (Exception e)
		{}
	}


	@Override
	public final void onLayoutReady(Bundle savedInstanceState)
	{
		super.onLayoutReady(savedInstanceState);

		((Button) submitButton).setText(R.string.card_application_apply_button);

		// A family output with neither flag set keeps whatever title it already had.
		if (cardFamilyOutput instanceof CardFamilyMembersMobileOutput)
			setTitle(R.string.activity_title_credit_card_application);
		else if (cardFamilyOutput instanceof CardFamilyMobileOutput)
		{
			CardFamilyMobileOutput cardFamilyMobileOutput = (CardFamilyMobileOutput) cardFamilyOutput;
			if (cardFamilyMobileOutput.isVirtualCard())
				setTitle(R.string.activity_title_virtual_card_application);
			else if (cardFamilyMobileOutput.isSupplementaryCard())
				setTitle(R.string.activity_title_supplementary_card_application);
		}
		try
		{
            AnalyticsTracker.trackEvent(this, "KK_OPEN_EVENT", getPageNameWithCaller(), cardFamilyOutput.getCardFamilyName(), null);
		}
		catch (Exception e)
		{}
	}


	@Override
	public final String getCustomTitle()
	{
		if (cardFamilyOutput instanceof CardFamilyMembersMobileOutput)
			return cardFamilyOutput.getCardFamilyName();
		else if (cardFamilyOutput instanceof CardFamilyMobileOutput)
		{
			CardFamilyMobileOutput cardFamilyMobileOutput = (CardFamilyMobileOutput) cardFamilyOutput;
			if (cardFamilyMobileOutput.isVirtualCard())
				return getResources().getString(R.string.page_name_card_applications_virtual_entry);
			else if (cardFamilyMobileOutput.isSupplementaryCard())
				return getResources().getString(R.string.page_name_supplementary_card_application);
		}
		// Null is returned for a family output with neither flag set and for any other bean type.
		return null;
	}


	@Override
	protected final void onSubmit()
	{

		if (cardFamilyOutput instanceof CardFamilyMobileOutput)
		{
			CardFamilyMobileOutput cardFamilyMobileOutput = (CardFamilyMobileOutput) cardFamilyOutput;

			// Each flagged case navigates by route with no input bean; an unflagged family output
			// does nothing on submit.
			if (cardFamilyMobileOutput.isVirtualCard())
				new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate(
						"cs//appl/cardfamilylist/virtualcard", null, true);
			else if (cardFamilyMobileOutput.isSupplementaryCard())
				new AccountDetailNavigator(new WeakReference<>(this))
						.launchServiceOrNavigate("cs//appl/cardappl/supplementarycard/entry", null, true);
		}
		else if (cardFamilyOutput instanceof CardFamilyMembersMobileOutput)
		{
			CardApplicationsFullForm1MobileInput cardApplicationsFullForm1MobileInput = new CardApplicationsFullForm1MobileInput();
			// The member's event id is the only field copied into the service request.
			cardApplicationsFullForm1MobileInput.setEventId(((CardFamilyMembersMobileOutput) cardFamilyOutput)
					.getEventId());

			// A service call is made first, and its success callback picks the next screen from
			// the returned container.
			new AccountDetailNavigator(new WeakReference<>(this))
					.launch(cardApplicationsFullForm1MobileInput,
							new CardApplicationService(), new ServiceLauncher.SuccessCallback()
							{

								@Override
								public final void onSuccess(BaseOutputBean baseOutputBean)
								{
									// The cast assumes the card application service always answers
									// with a container bean.
									CardApplicationsContainerMobileOutput cardAppContainer = (CardApplicationsContainerMobileOutput) baseOutputBean;
									// When card-to-card is applicable, its pre-entry output is
									// passed on; otherwise the first full form output is used, so
									// the two routes receive different beans.
									if (cardAppContainer.isCardToCardApplicable())
									{
										new AccountDetailNavigator(
												new WeakReference<>(
														CardApplicationsMemberDetailActivity.this)).launchServiceOrNavigate(
												"cs//appl/cardfamilylist/memberlist/memberdetail/cardtocardentry",
												cardAppContainer
														.getCardToCardApplicationPreEntryMobileOutput(), false);
									}
									else
									{
										new AccountDetailNavigator(
												new WeakReference<>(
														CardApplicationsMemberDetailActivity.this)).launchServiceOrNavigate(
												"cs//appl/cardfamilylist/memberlist/memberdetail/applyform1",
												cardAppContainer
														.getCardApplicationsFullForm1MobileOutput(), false);
									}
								}
							}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}

	}

	@Override
	public final List<TrackingPage> getTrackingPages()
	{
		// A single tracking page covers the whole path of the flow, down to the final
		// confirmation.
		TrackingPage trackingPage = new TrackingPage("cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/confirm/ok");
		TrackingParameter.Builder builder = new TrackingParameter.Builder();
		builder.key = Value.Evar.TYPOLOGY.getName();
		// The typology value is this page's name together with its caller, so the same page is
		// tracked separately per entry point.
		builder.value = getPageNameWithCaller();
		TrackingParameter typologyVariable = new TrackingParameter(builder);
		// Full key is the page name followed by the variable key
		typologyVariable.fullKey = trackingPage.pageName + typologyVariable.key;
		trackingPage.parameters.add(typologyVariable);
		// The returned list holds exactly one page and cannot be modified.
		return Collections.singletonList(trackingPage);
	}
}
