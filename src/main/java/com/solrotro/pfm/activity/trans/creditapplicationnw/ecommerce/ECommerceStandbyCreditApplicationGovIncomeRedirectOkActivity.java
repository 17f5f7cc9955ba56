/*
 * Shows the closing page of a standby credit application. It fills three text views and two
 * buttons from page parameters stored by applySavedData, so applySavedData must run before
 * createContentView. The video message carries a segment marked with "::", which becomes a
 * tappable link that opens a video stream with the page's video and dash URLs. Continue calls a
 * credit utilization entry service and moves on with its output, and Exit closes the transaction.
 * Back navigation is turned off three ways: the header flag, isBackNavigationBlocked and an empty
 * onBackPressed.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import app.core.CreditUtilizationEntryNwBinding;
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
import android.widget.Button;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.StandbyCreditApplyGovRedirectOkPageInitParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.VideoStreamOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationEntryNwMobileOutput;

import java.lang.ref.WeakReference;

import app.core.IntValued;
import app.core.AccountDetailNavigator;

public class ECommerceStandbyCreditApplicationGovIncomeRedirectOkActivity extends BaseTransactionActivity
{
	/**
	 * Root of the inflated layout; createContentView assigns it from a local variable of the same
	 * name.
	 */
	ViewGroup contentView;
	StandbyCreditApplyGovRedirectOkPageInitParameters pageParameters;

    @Override
    public final void applySavedData(com.solrotro.android.bean.BaseOutputBean baseInput, com.solrotro.android.bean.BaseOutputBean baseOutput)
	{
		// Only the output bean is kept, and baseInput is not read; an output of any other type
		// throws ClassCastException here.
		pageParameters = (StandbyCreditApplyGovRedirectOkPageInitParameters)baseOutput;
	}

    @Override
    public final void initFromBundle(Bundle savedInstanceState) {
        // Cleared before super.initFromBundle runs, so the flag is already false during the base
        // setup.
        this.headerBackButtonEnabled = false;
        super.initFromBundle(savedInstanceState);
    }

    @Override
    protected final boolean isBackNavigationBlocked() {
        // Works with the empty onBackPressed below to keep the user on this page.
        return true;
    }

    @Override
    public final String getCustomTitle()
    {
        return this.getResources().getString(R.string.activity_title_standby_credit_application_1_Nw);
    }

    @Override
    public final IntValued getHowToType()
    {
        return HowToType.HOW_TO_TYPE_STANDBY_CREDIT_APPLICATION_NW;
    }

    @Override
    public final View createContentView()
    {
        ViewGroup contentView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_ecommerce_standby_credit_application_gov_redirect_ok, null);
        this.contentView = contentView;

        ((PrefilledSimpleView)contentView.findViewById(R.id.standby_application_gov_redirect_mail_text)).valueTextView.setText(Html.fromHtml(pageParameters.getMailMessage()));

        // Splitting on "::" isolates the link text, e.g. "Watch ::the video:: now" gives ["Watch
        // ", "the video", " now"].
        String[] parts = pageParameters.getVideoMessage().split("::");
        // The first marker's index in the raw message equals the length of parts[0], so it is also
        // where the link starts in the joined text (6 in the example).
        int startPos = pageParameters.getVideoMessage().indexOf("::");

        String videoText = "";

        // Joining the parts drops every "::" marker, giving "Watch the video now".
        for (String part : parts) {
            videoText += part;
        }

        SpannableString ss = new SpannableString(videoText);
        ClickableSpan clickableSpan = new ClickableSpan()
        {
            // Only holds the last paint passed to updateDrawState.
            private TextPaint textPaint;

            @Override
            public void onClick(View widget)
            {
                // The URLs are read from pageParameters at tap time, not when the span is built.
                VideoStreamOutput videoStreamOutput = new VideoStreamOutput();
                videoStreamOutput.setVideoURL(pageParameters.getGovRedirectVideoUrl());
                videoStreamOutput.setDashURL(pageParameters.getGovRedirectDashUrl());

                AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(ECommerceStandbyCreditApplicationGovIncomeRedirectOkActivity.this));
                transactionLauncher.launchTransactionEntry("cs//videostream", videoStreamOutput);
            }

            @Override
            public void updateDrawState(TextPaint ds)
            {
                this.textPaint = ds;
                // Draws the link in the turquoise text color and bold Helvetica, without an
                // underline.
                ds.setColor(getResources().getColor(R.color.turquoiseTextColor));

                Typeface font = Typeface.create("Helvetica", Typeface.BOLD);
                textPaint.setTypeface(font);
                ds.setUnderlineText(false);
            }
        };

        // Covers exactly parts[1], indexes 6 to 15 in the example ("the video"); the message needs
        // at least one "::" followed by text, or parts[1] does not exist.
        ss.setSpan(clickableSpan, startPos, startPos + parts[1].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        PrefilledSimpleView standbyApplicationGovRedirectVideoText = (PrefilledSimpleView)contentView.findViewById(R.id.standby_application_gov_redirect_video_text);
        standbyApplicationGovRedirectVideoText.valueTextView.setText(ss);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        standbyApplicationGovRedirectVideoText.valueTextView.setMovementMethod(LinkMovementMethod.getInstance());
        standbyApplicationGovRedirectVideoText.valueTextView.setHighlightColor(Color.RED);

        PrefilledSimpleView standbyApplicationUnitMessage = (PrefilledSimpleView)contentView.findViewById(R.id.standby_application_gov_redirect_unit_text);
        standbyApplicationUnitMessage.valueTextView.setText(pageParameters.getUnitMessage());

        Button continueButton = (Button)contentView.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // Both buttons act only when isClickAllowed returns true.
                if (isClickAllowed()) {
                    // The service is called with no input; on success its output is cast to the
                    // entry output and passed to navigation with false as the last argument.
                    new ServiceLauncher(new WeakReference<>(ECommerceStandbyCreditApplicationGovIncomeRedirectOkActivity.this))
                            .launch(null, new CreditUtilizationEntryNwBinding(), new ServiceLauncher.SuccessCallback() {
                                @Override
                                public void onSuccess(BaseOutputBean baseOutputBean) {
                                    CreditUtilizationEntryNwMobileOutput creditUtilizationEntryNwMobileOutput = ((CreditUtilizationEntryNwMobileOutput) baseOutputBean);

                                    final AccountDetailNavigator transactionLauncher= new AccountDetailNavigator(new WeakReference<>(ECommerceStandbyCreditApplicationGovIncomeRedirectOkActivity.this));
                                    transactionLauncher.launchServiceOrNavigate("cs//appl/ecommerce/creditutilization/entry", creditUtilizationEntryNwMobileOutput, false);
                                }
                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            }
        });

        Button exitButton = (Button)contentView.findViewById(R.id.exit_button);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                if (isClickAllowed()) {
                    closeTransaction();
                }
            }
        });

        return contentView;
    }

    @Override
    public final int getBackgroundResId() { return R.drawable.base_bg;	}

    /**
     * The empty body swallows the back key, so the page can only be left through its buttons.
     */
    @Override
    public void onBackPressed()
    {

    }
}
