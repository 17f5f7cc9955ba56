/*
 * Shows the final screen of an overdraft application that is sent on to a government service,
 * built from page parameters that applySavedData stores before the view is created.
 * createContentView fills three text rows (mail message as HTML, a video message with one tappable
 * span that opens a video stream screen, and a unit message), then inflates one secondary button
 * per configured button. Each button either finishes with RESULT_OK, opens the sub menu saved in
 * SessionStore, goes to the dashboard or uses its own listener. Back navigation is switched off,
 * so these buttons are the only way out.
 */
package com.solrotro.pfm.activity.trans.kmh.kmhapplication;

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

import com.valranix.appconnect.sdk.AppConnectInternal;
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
import app.core.SubMenuItem;
import app.core.SessionStore;

public class KmhApplicationGovRedirectOkActivity extends BaseTransactionActivity {

    private SubMenuItem subMenuItem;
    private String subMenuTitle;
    LinearLayout buttonContainer;

    PrefilledSimpleView videoTextView;
    PrefilledSimpleView mailTextView;
    PrefilledSimpleView unitTextView;
    ViewGroup rootView;
    StandbyCreditApplyGovRedirectOkPageInitParameters pageParameters;

    @Override
    public void applySavedData(BaseOutputBean resultBean, BaseOutputBean sentBean) {
        // The sent bean is the page's parameter object; getDefaultTitle and createContentView read
        // it without a null check, so this must run before either.
        this.pageParameters = (StandbyCreditApplyGovRedirectOkPageInitParameters)sentBean;
    }

    @Override
    public void onBackPressed(){
        //Back disabled on last screen.
    }

    @Override
    protected boolean isBackNavigationBlocked(){
        return true;
    }

    private void setMobilePlatformLocalization()
    {
        // Local localization is turned off and marked as already loaded, so the base class does
        // not wait on or apply it.
        localizationEnabled = false;
        setLocalizationLoaded(true);
    }

    @Override
    public void initFromBundle(Bundle savedInstanceState) {
        // Runs before the base initialisation so the base sees localization already settled.
        setMobilePlatformLocalization();
        super.initFromBundle(savedInstanceState);
    }

    @Override
    public String getDefaultTitle() {
        // The limit-increase check comes first, so a limit increase for an SME customer still gets
        // the limit-increase title.
        if(this.pageParameters.isLimitIncrease()) {
            return getResources().getString(R.string.activity_title_kmh_limit_increase_credit_info);
        } else if (this.pageParameters.isSmeCustomer()) {
            return getResources().getString(R.string.activity_title_kmh_application_credit_info_sme);
        }
        return getResources().getString(R.string.activity_title_kmh_application_credit_info);
    }

    @Override
    public IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_STANDBY_CREDIT_APPLICATION_NW;
    }

    @Override
    public View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_standby_credit_application_gov_redirect_ok_nw, null);
        //ACTIVITY-RELATED BUTTONS
        buttonContainer = (LinearLayout) rootView.findViewById(R.id.redirectButtonContainer);
        //HINT DETAIL TEXTS
        mailTextView  = (PrefilledSimpleView) rootView.findViewById(R.id.standby_application_gov_redirect_mail_text);
        mailTextView.valueTextView.setText(Html.fromHtml(pageParameters.getMailMessage()));

        SpannableString strSpan = new SpannableString(pageParameters.getVideoMessage());
        // The video message is expected to mark the link as "before::link::after". For "Watch
        // ::this video:: now", split gives ["Watch ", "this video", " now"], start is 6 and end is
        // 10. The joined text "Watch this video now" then has the span at 6 to 16, which is "this
        // video". Text before the first "::" is unchanged, so its index stays valid in the joined
        // string.
        String[] his = pageParameters.getVideoMessage().split("::");
        int start = pageParameters.getVideoMessage().indexOf("::");
        int end = his[1].length();
        String msgStr = "";
        // Joining the pieces drops every "::" delimiter from the shown text.
        for (String message : his) {
            msgStr += message;
        }

        strSpan = new SpannableString(msgStr);
        ClickableSpan clickableSpan = new ClickableSpan() {
            private TextPaint textPaint;

            @Override
            public void onClick(View widget) {
                // The tap hands the video and DASH URLs from the page parameters to the video
                // stream transaction.
                VideoStreamOutput videoStreamOutput = new VideoStreamOutput();
                videoStreamOutput.setVideoURL(pageParameters.getGovRedirectVideoUrl());
                videoStreamOutput.setDashURL(pageParameters.getGovRedirectDashUrl());
                new AccountDetailNavigator(new WeakReference<>(KmhApplicationGovRedirectOkActivity.this)).launchTransactionEntry("cs//videostream", videoStreamOutput);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                textPaint = ds;
                // Draws the link in turquoise bold Helvetica with no underline, so it reads as a
                // link inside the plain message.
                ds.setColor(getResources().getColor(R.color.turquoiseTextColor));
                Typeface bold = Typeface.create("Helvetica", Typeface.BOLD);
                textPaint.setTypeface(bold);
                ds.setUnderlineText(false);
            }
        };
        strSpan.setSpan(clickableSpan, start, start  + end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        videoTextView = (PrefilledSimpleView) rootView.findViewById(R.id.standby_application_gov_redirect_video_text);
        videoTextView.valueTextView.setText(strSpan);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        videoTextView.valueTextView.setMovementMethod(LinkMovementMethod.getInstance());
        videoTextView.valueTextView.setHighlightColor(Color.RED);

        unitTextView  = (PrefilledSimpleView) rootView.findViewById(R.id.standby_application_gov_redirect_unit_text);
        unitTextView.valueTextView.setText(pageParameters.getUnitMessage());

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Clears the container so a second call to this method does not add a second set of
        // buttons.
        buttonContainer.removeAllViews();
        if (pageParameters.getButtonList() != null) {
            // index counts only the buttons actually inflated into the container, so it is kept
            // apart from i, which also counts the skipped ones.
            int index = 0;
            for (int i = 0; i < pageParameters.getButtonList().size(); i++) {
                // With facelift enabled, buttons that go to the home page are not shown
                if ((SessionManager.getInstance().currentUserInfo != null &&
                        SessionManager.getInstance().currentUserInfo.isFaceliftEnabled()) &&
                        pageParameters.getButtonList().get(i).homeButton &&
                        SessionManager.getInstance().currentUserInfo.isFaceliftEnabled())
                {
                    // Skipping happens before inflation, so no view is added and index stays in
                    // step with the container's children.
                    continue;
                }

                GBButton button = null;
                // Inflating with the container as root attaches the button and returns the
                // container, so getChildAt(index) picks the button just added.
                button = (GBButton)((ViewGroup)inflater.inflate(R.layout.ok_button_secondary, buttonContainer)).getChildAt(index++);

                final CustomOkButton okButton = pageParameters.getButtonList().get(i);

                // The sub menu title and item are read from SessionStore again for every button,
                // and they overwrite the fields the sub-menu listener reads later.
                Object title = SessionStore.get("SUB_MENU_TITLE");

                Object data = SessionStore.get("SUB_MENU_ITEM");
                if(data!=null) {
                    subMenuItem = (SubMenuItem) data;
                } else {
                    subMenuItem = null;
                }

                if (title!=null){
                    subMenuTitle = (String)title;
                } else {
                    subMenuTitle = null;
                }

                if (okButton.buttonType == CustomOkButton.CustomOkButtonType.CustomOkButtonTypeFinishOkPage) {
                    button.setText(okButton.title);
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AppConnectInternal.collectButtonClickEvent(v);
                            // Ends this screen and reports RESULT_OK to whichever activity started
                            // it.
                            KmhApplicationGovRedirectOkActivity.this.setResult(Activity.RESULT_OK);
                            KmhApplicationGovRedirectOkActivity.this.finish();
                        }
                    });
                } else if (okButton.buttonType == CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu) {
                    if(this.subMenuItem != null) {
                        // This button shows the stored sub menu title, not the title from its
                        // configuration.
                        button.setText(this.subMenuTitle);
                        button.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                AppConnectInternal.collectButtonClickEvent(v);
                                SubMenuItem item = KmhApplicationGovRedirectOkActivity.this.subMenuItem;
                                if (item != null) {
                                    AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(KmhApplicationGovRedirectOkActivity.this));
                                    // Both refresh flags are set before navigating, so the list
                                    // and dashboard reload when they are shown again.
                                    SessionStore.put(TransactionCompleteActivity.REFRESH_KEY, Boolean.TRUE);
                                    SessionStore.put(TransactionCompleteActivity.DASHBOARD_REFRESH_KEY, Boolean.TRUE);
                                    // CLEAR_TOP with SINGLE_TOP returns to an existing sub menu
                                    // activity in the back stack instead of stacking a new copy.
                                    navigator.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                                    navigator.launchServiceOrNavigate(item.path, null, false);
                                }
                            }
                        });
                    } else {
                        continue;
                    }
                } else {
                    button.setText(okButton.title);
                    if (okButton.homeButton) {
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppConnectInternal.collectButtonClickEvent(v);
                                KmhApplicationGovRedirectOkActivity.this.navigateToDashboard();
                            }
                        });
                    } else {
                        // Buttons that are not home buttons run the listener supplied with their
                        // configuration.
                        button.setOnClickListener(okButton.clickListener);
                    }
                }
                button.setVisibility(View.VISIBLE);

                // Primary buttons swap the secondary look for white text on the primary selector
                // background.
                if (okButton.primary) {
                    button.setTextColor(ContextCompat.getColor(this, R.color.whiteAbsolute));
                    button.setBackgroundResource(R.drawable.primary_button_color_selector);
                }
            }
        }
        return rootView;
    }

    @Override
    public int getBackgroundResId() {
        return R.drawable.base_bg;
    }
}
