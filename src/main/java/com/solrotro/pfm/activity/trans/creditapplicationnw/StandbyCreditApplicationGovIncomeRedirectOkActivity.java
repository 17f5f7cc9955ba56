/*
 * Shows the closing page of a standby credit application that was sent to a government income
 * check: a mail message rendered from HTML, a video message with a tappable link, a unit message
 * and a row of action buttons. applySavedData stores the page parameters and the branch gov flag,
 * and both getDefaultTitle and createContentView read them, so the parameters must be set before
 * either runs. The buttons come from the parameters' button list, filtered by the current user's
 * facelift flag and by the sub menu entry held in SessionStore. Back presses are ignored, so the
 * page is left only through its buttons.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import app.core.AccountDetailNavigator;
import app.core.IntValued;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.StandbyCreditApplyGovRedirectOkPageInitParameters;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.VideoStreamOutput;

import java.lang.ref.WeakReference;

import app.core.SessionManager;
import android.support.v4.content.ContextCompat;
import app.core.SessionStore;
import app.core.SubMenuItem;

public class StandbyCreditApplicationGovIncomeRedirectOkActivity extends BaseTransactionActivity {
	
	/**
	 * Set only in applySavedData, from its second bean, and null until then.
	 */
	StandbyCreditApplyGovRedirectOkPageInitParameters pageParameters;

	private PrefilledSimpleView unitTextView;
	private PrefilledSimpleView mailTextView;
	private PrefilledSimpleView videoTextView;
	private LinearLayout buttonContainer;
	private SubMenuItem subMenuItem;
    private String subMenuTitle;
	/**
	 * Taken from the parameters in applySavedData; when true it outranks the SME check for the
	 * title.
	 */
	private boolean isGovOperation = false;
	
	ViewGroup rootView;
	
	@Override
	public final int getBackgroundResId() {
		return R.drawable.base_bg;
	}

	@Override
	public final String getDefaultTitle() {
		// The general title is used for a branch gov operation, the SME title for SME customers,
		// and the standard title otherwise.
		if (isGovOperation) {
			return getResources().getString(R.string.activity_title_standby_credit_application_general_Nw);
		}
		else if(pageParameters.isSmeCustomer()) {
			return getResources().getString(R.string.activity_title_standby_credit_application_1_Nw_sme);
		}
		return getResources().getString(R.string.activity_title_standby_credit_application_1_Nw);
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_STANDBY_CREDIT_APPLICATION_NW;
	}

	@Override
	protected final ToolbarHomeMenuStyle getHomeMenuStyle() {
		return ToolbarHomeMenuStyle.SIDE_MENU;
	}
	
	@Override
	public final View createContentView() {
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_standby_credit_application_gov_redirect_ok_nw, null);
		
		buttonContainer = (LinearLayout) rootView.findViewById(R.id.redirectButtonContainer);
		
		mailTextView = (PrefilledSimpleView) rootView.findViewById(R.id.standby_application_gov_redirect_mail_text);
		mailTextView.valueTextView.setText(Html.fromHtml(pageParameters.getMailMessage()));
		
		
		SpannableString videoTextSpannableString = new SpannableString(pageParameters.getVideoMessage());
		
		// The text between the "::" markers becomes a clickable link that opens the video
		String[] wordsArray = pageParameters.getVideoMessage().split("::");
		
		// The markers are dropped from the shown text, so the link starts where the first "::"
		// stood and runs for the length of the second split piece. For "Watch ::the video:: now"
		// the pieces are "Watch ", "the video" and " now", startIndex is 6, endIndex is 6+9=15,
		// and the span covers "the video" in "Watch the video now".
		int startIndex=pageParameters.getVideoMessage().indexOf("::");
		int endIndex=startIndex+wordsArray[1].length();
		
		// Rejoins every split piece without the markers, and this joined text is what the view
		// shows.
		String videoBodyTemp="";
		for(String temp:wordsArray) {
			videoBodyTemp+=temp;
		}
		
		SpannableString videoTextSpan=new SpannableString(videoBodyTemp);
		videoTextSpan.setSpan(new ClickableSpan() {
			
			private TextPaint textPaint;
			@Override
			public void onClick(View widget) {
				// Opens the video stream transaction with the plain and DASH URLs from the page
				// parameters.
				VideoStreamOutput videoStreamOutput=new VideoStreamOutput();
				videoStreamOutput.setVideoURL(pageParameters.getGovRedirectVideoUrl());
				videoStreamOutput.setDashURL(pageParameters.getGovRedirectDashUrl());
				new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationGovIncomeRedirectOkActivity.this)).launchTransactionEntry("cs//videostream", videoStreamOutput);
			}
			
			@Override
			public void updateDrawState(TextPaint ds) {
				// Draws the link turquoise, bold and without underline instead of the default link
				// look.
				textPaint = ds;				
				textPaint.setColor(getResources().getColor(R.color.turquoiseTextColor));
				Typeface tf= Typeface.create("Helvetica", Typeface.BOLD);
				textPaint.setTypeface(tf);
				ds.setUnderlineText(false);
				
			}
		},startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		videoTextView = (PrefilledSimpleView) rootView.findViewById(R.id.standby_application_gov_redirect_video_text);
		videoTextView.valueTextView.setText(videoTextSpan);
		// LinkMovementMethod is needed for the ClickableSpan to receive taps.
		videoTextView.valueTextView.setMovementMethod(LinkMovementMethod.getInstance());
		videoTextView.valueTextView.setHighlightColor(Color.RED);
		
		unitTextView = (PrefilledSimpleView) rootView.findViewById(R.id.standby_application_gov_redirect_unit_text);
		unitTextView.valueTextView.setText(pageParameters.getUnitMessage());
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Clearing the container keeps child indexes aligned with the counter b below.
		buttonContainer.removeAllViews();
		
		if (pageParameters.getButtonList() != null) {
		// b counts the buttons actually inflated, while i walks the whole list, so the two differ
		// once a home button is skipped.
		int b=0;
			for (int i = 0; i < pageParameters.getButtonList().size(); i++) {
				boolean isFaceliftEnabled = false;
				
				// With no current user the facelift flag stays false and home buttons are kept.
				if(SessionManager.getInstance().currentUserInfo != null) {
					isFaceliftEnabled = SessionManager.getInstance().currentUserInfo.isFaceliftEnabled();
				}
				
				// Under facelift, home buttons are dropped before any view is inflated, so b is
				// not advanced for them.
				if (isFaceliftEnabled && ((CustomOkButton)pageParameters.getButtonList().get(i)).homeButton) {
					continue;
				}
				// With a non-null root, inflate attaches the new view and returns the container
				// itself, so the new button is fetched as child number b.
				ViewGroup viewGroup = (ViewGroup)inflater.inflate(R.layout.ok_button_secondary,buttonContainer);
				GBButton button = (GBButton) viewGroup.getChildAt(b);
				b++;
				
				final CustomOkButton customOkButton = (CustomOkButton) pageParameters.getButtonList().get(i);
				
				// The sub menu entry is read again from SessionStore for every button and kept in
				// fields that the go-sub-menu listener reads when tapped.
				Object subMenuTitleParam = SessionStore.get("SUB_MENU_TITLE");
                Object subMenuItemParam = SessionStore.get("SUB_MENU_ITEM");
                
                if(subMenuItemParam != null)
                    subMenuItem = (SubMenuItem) subMenuItemParam;
                else
                    subMenuItem = null;
                
                if (subMenuTitleParam != null)
                    subMenuTitle = (String) subMenuTitleParam;
                else
                    subMenuTitle = null;
				
				// Finish buttons close this page with RESULT_OK so the caller receives a success
				// result.
				if (customOkButton.buttonType == CustomOkButton.CustomOkButtonType.CustomOkButtonTypeFinishOkPage) {
					button.setText(customOkButton.title);
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							setResult(Activity.RESULT_OK);
							finish();
						}
					});
					
				} else if(customOkButton.buttonType == CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu) {
					// Without a stored sub menu item this button gets no text or listener and
					// skips the visibility and styling steps below.
					if (subMenuItem == null)
	                    continue;
					button.setText(subMenuTitle);
					button.setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
	                        if (subMenuItem != null) {
	                            SubMenuItem menuItem = (SubMenuItem) subMenuItem;

	                            AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationGovIncomeRedirectOkActivity.this));
	                            // Both refresh flags are set before navigating so that later pages
	                            // reload; CLEAR_TOP with SINGLE_TOP returns to an existing
	                            // instance of the target instead of stacking a new one.
	                            SessionStore.put(TransactionCompleteActivity.REFRESH_KEY, Boolean.TRUE);
	                            SessionStore.put(TransactionCompleteActivity.DASHBOARD_REFRESH_KEY, Boolean.TRUE);
	                            navigator.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
	                            navigator.launchServiceOrNavigate(menuItem.path, null, false);
	                        }
	                    }
	                });
				} else {
					button.setText(customOkButton.title);
					// Home buttons go to the dashboard, and any other button uses the listener
					// supplied with it.
					if (customOkButton.homeButton) {
						button.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								navigateToDashboard();
							}
						});
					} else {
						button.setOnClickListener(customOkButton.clickListener);
					}	
				}
				button.setVisibility(View.VISIBLE);
				// Primary buttons get white text and the primary background on top of the
				// secondary button layout.
				if (customOkButton.primary) {
					button.setTextColor(ContextCompat.getColor(this,R.color.whiteAbsolute));
					button.setBackgroundResource(R.drawable.primary_button_color_selector);
				}		
			}
		}
		return rootView;	
	}
	
	@Override 
		public final void initFromBundle(Bundle savedInstanceState) {
	        // Set before the super call so the base initialisation sees the step flow and the
	        // header back button disabled.
	        stepFlowEnabled = false;
	        headerBackButtonEnabled = false;
	        super.initFromBundle(savedInstanceState);
	    }
	
	@Override
	public void onBackPressed() {}
	
	@Override
	public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
		// A null second bean leaves pageParameters and isGovOperation unchanged.
		if (baseOutputBean2 != null) {
			pageParameters = (StandbyCreditApplyGovRedirectOkPageInitParameters) baseOutputBean2;
			isGovOperation = pageParameters.isBranchGovOperation();
		}
	}
}
