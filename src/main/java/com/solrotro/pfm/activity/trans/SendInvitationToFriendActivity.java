/*
 * Shows the user's promotion code, with an optional header and subtitle, and on submit opens a
 * share prompt with channel-specific texts, calls a redeem service and passes the returned
 * tracking code to AdjustTracker. Two pieces of state drive everything: the code output and the
 * fromPublic flag. They are filled either from a restored bundle in initFromBundle or from page
 * data in applySavedData, and onSaveInstanceState writes them back under the same keys.
 * createContentView and onSubmit both read that state, and fromPublic decides which of two redeem
 * service specs onSubmit calls.
 */
package com.solrotro.pfm.activity.trans;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.SendInvitationPageData;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.sendinvitation.PromotionCodeMobileOutput;
import com.solrotro.pfm.output.sendinvitation.RedeemPromotionCodeOutput;

import java.lang.ref.WeakReference;

import app.core.AdjustTracker;
import app.core.AnalyticsTracker;
import app.core.IntValued;
import app.core.RedeemPromotionCodeOutputSpec3;
import app.core.RedeemPromotionCodeOutputSpec4;
import app.core.ShareIntentHelper;

public class SendInvitationToFriendActivity extends BaseTransactionActivity
{
    ViewGroup contentView;
    private boolean fromPublic;
    private PromotionCodeMobileOutput output;

    @Override
    public final void initFromBundle(final Bundle bundle) {
        // The flag is set before delegating to the base class, so it is already true when
        // super.initFromBundle runs.
        this.needChangeKey = true;
        if (bundle != null) {
            // These keys match the ones written in onSaveInstanceState; a missing key leaves
            // output null and fromPublic false.
            this.output = (PromotionCodeMobileOutput)bundle.getParcelable("PROMOTION_CODE_OUTPUT_KEY");
            this.fromPublic = bundle.getBoolean("FROM_PUBLIC_KEY");
        }
        super.initFromBundle(bundle);
    }
    
    @Override
    public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        // The first bean always replaces output, but fromPublic changes only when the second bean
        // is SendInvitationPageData; otherwise it keeps its earlier value.
        this.output = (PromotionCodeMobileOutput)baseOutputBean;
        if (baseOutputBean2 instanceof SendInvitationPageData) {
            this.fromPublic = ((SendInvitationPageData)baseOutputBean2).fromPublic;
        }
    }
    
    @Override
    public final View createContentView() {
        this.contentView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_send_invitation_to_friend_view, (ViewGroup)null);
        final GBTextView textView = (GBTextView)this.contentView.findViewById(R.id.headerLabel);
        final GBTextView textView2 = (GBTextView)this.contentView.findViewById(R.id.explanationLabel);
        // The header is hidden when there is no output or the title is null or empty. If a
        // subtitle exists in that case, the explanation label's top padding is zeroed so the
        // subtitle sits at the top.
        if (this.output == null || this.output.headerTitle == null || this.output.headerTitle.equalsIgnoreCase("")) {
            textView.setVisibility(View.GONE);
            if (this.output != null && this.output.headerSubTitle != null) {
                textView2.setPadding(textView2.getPaddingLeft(), 0, textView2.getPaddingRight(), textView2.getPaddingBottom());
            }
        }
        else {
            textView.setText((CharSequence)this.output.headerTitle);
        }
        // A non-null subtitle is shown even when it is empty; only null hides the label.
        if (this.output != null && this.output.headerSubTitle != null) {
            textView2.setText((CharSequence)this.output.headerSubTitle);
        }
        else {
            textView2.setVisibility(View.GONE);
        }
        ((GBTextView)this.contentView.findViewById(R.id.sendCodeLabel)).setText((CharSequence)this.getResources().getString(2131104588));
        final GBTextView textView3 = (GBTextView)this.contentView.findViewById(R.id.sendCodeValueLabel);
        // The code label is filled only for a non-empty code; otherwise it keeps whatever text the
        // layout gives it.
        if (this.output != null && this.output.promotionCode != null && !this.output.promotionCode.equalsIgnoreCase("")) {
            textView3.setText((CharSequence)this.output.promotionCode);
        }
        return (View)this.contentView;
    }
    
    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeSendInvitationToFriend;
    }
    
    @Override
    protected final String getSubmitButtonText() {
        return this.getResources().getString(2131100183);
    }
    
    @Override
    protected final void onSubmit() {
        // The tracked screen name joins the custom title and the same string used for the submit
        // button, with " : " between them.
        AnalyticsTracker.trackScreen(this, this.getCustomTitle() + " : " + this.getResources().getString(2131100183));
        // onSubmit dereferences output without a null check, so output must be set before the user
        // can submit.
        ShareIntentHelper.shareText(this, this.output.emailSubject, "", this.output.smsText, this.output.facebookText, this.output.twitterText, this.output.emailText);
        // Both branches use the same success callback and differ only in the service spec. The
        // return keeps the non-public call from also running.
        if (this.fromPublic) {
            new ServiceLauncher(new WeakReference<>(this)).launch(new BaseGsonInput(), new RedeemPromotionCodeOutputSpec4(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(final BaseOutputBean baseOutputBean) {
                    showTrackingCode(((RedeemPromotionCodeOutput)baseOutputBean).trackingCode);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            return;
        }
        new ServiceLauncher(new WeakReference<>(this)).launch(new BaseGsonInput(), new RedeemPromotionCodeOutputSpec3(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(final BaseOutputBean baseOutputBean) {
                showTrackingCode(((RedeemPromotionCodeOutput)baseOutputBean).trackingCode);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Null or empty codes are replaced by a fixed fallback token, so trackEvent always receives a
     * non-empty string.
     */
    public static void showTrackingCode(String code)
    {
        if (TextUtils.isEmpty(code))
        {
            code = "ezwgvu";
        }

        AdjustTracker.trackEvent(code);
    }

    @Override
    public final boolean requiresSession() {
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // These are the same keys initFromBundle reads, so a recreated activity gets the code and
        // flag back.
        super.onSaveInstanceState(outState);
        outState.putParcelable("PROMOTION_CODE_OUTPUT_KEY", output);
        outState.putBoolean("FROM_PUBLIC_KEY", fromPublic);
    }
}
