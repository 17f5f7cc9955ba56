/*
 * Shows the detail of one card type, with a title, an image and HTML detail text in a web view
 * that ignores touches. The chosen ParacardMobileOutput comes in through applySavedData.
 * createContentView, getHowToType, getCustomTitle and onSubmit all dereference it, so it must be
 * set before any of them runs. Each of these methods branches on displayValue "1" to "4", compared
 * ignoring case, and has its own fallback for other values. On submit, codes "1" to "3" open an
 * application route, while "4" calls an SSO redirect service through a dynamic proxy.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.view.webview.GarantiWebView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.applications.card.ParacardTypesMobileOutput;
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;

import android.support.v4.content.ContextCompat;

import app.core.AccountDetailNavigator;
import app.core.ActivityTracker;
import app.core.AnalyticsTracker;
import app.core.IntValued;
import o.AppTheme;
import o.ServiceInvocationHandler;
import o.ServiceResponseCallback;

public class DebitCardApplicationsMemberDetailWebActivity extends BaseTransactionActivity {

    /**
     * The four displayValue codes shared by getHowToType, getCustomTitle and onSubmit.
     */
    private final String value1 = "1";
    private final String value2 = "2";
    private final String value3 = "3";
    private final String value4 = "4";
    private ImageView image;
    private GBTextView titleView;
    private GarantiWebView webView;
    private ViewGroup rootView;
    /**
     * The selected card type, taken from the second bean. The first bean is ignored.
     */
    private ParacardTypesMobileOutput.ParacardMobileOutput output;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // A non-null bean of any other type makes this cast throw.
        this.output = (ParacardTypesMobileOutput.ParacardMobileOutput) baseOutputBean2;
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        try {
            // getCustomTitle is used as the event label, so output must already be set when the
            // layout is ready.
            AnalyticsTracker.trackEvent(this, "KK_OPEN_EVENT", getPageNameWithCaller(), getCustomTitle(), getResources().getString(R.string.page_name_paracard_omniture));
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
        try {
            AnalyticsTracker.trackEvent(this, "KK_CLOSE_EVENT", getPageNameWithCaller(), getCustomTitle(), getResources().getString(R.string.page_name_paracard_omniture));
        } catch (Exception e) {
        }
    }

    /**
     * Maps each code to its own help type, so "3" gives
     * HOW_TO_TYPE_CARD_APPLICATIONS_BONUS_GENC_EXTRA. Any other code gives HOW_TO_TYPE_NONE.
     */
    @Override
    public final IntValued getHowToType() {
        if (this.output.getDebitCardType().displayValue.equalsIgnoreCase(this.value1)) {
            return HowToType.HOW_TO_TYPE_CARD_APPLICATIONS_MONEY_CARD;
        }
        if (this.output.getDebitCardType().displayValue.equalsIgnoreCase(this.value2)) {
            return HowToType.HOW_TO_TYPE_CARD_APPLICATIONS_MONEY_CARD_TRINK;
        }
        if (this.output.getDebitCardType().displayValue.equalsIgnoreCase(this.value3)) {
            return HowToType.HOW_TO_TYPE_CARD_APPLICATIONS_BONUS_GENC_EXTRA;
        }

        if (this.output.getDebitCardType().displayValue.equalsIgnoreCase(this.value4)) {
            return HowToType.HOW_TO_TYPE_CARD_APPLICATIONS_MONEY_CARD_TROY;
        }

        return HowToType.HOW_TO_TYPE_NONE;
    }

    /**
     * For "1" to "3" the title joins the card application page name and the matching entry name
     * with ":" and no spaces, for example "A:B". For "4" only the entry name is returned, without
     * a prefix. Other codes fall back to the base title.
     */
    @Override
    public final String getCustomTitle() {
        if (this.output.getDebitCardType().displayValue.equalsIgnoreCase(this.value1)) {
            return new StringBuilder().append(getString(R.string.page_name_card_application)).append(":").append(getResources().getString(R.string.page_name_paracard_application_entry)).toString();
        }
        if (this.output.getDebitCardType().displayValue.equalsIgnoreCase(this.value2)) {
            return new StringBuilder().append(getString(R.string.page_name_card_application)).append(":").append(getResources().getString(R.string.page_name_paracard_trink_application_entry)).toString();
        }
        if (this.output.getDebitCardType().displayValue.equalsIgnoreCase(this.value3)) {
            return new StringBuilder().append(getString(R.string.page_name_card_application)).append(":").append(getResources().getString(R.string.page_name_paracard_extragenc_application_entry)).toString();
        }
        if (this.output.getDebitCardType().displayValue.equalsIgnoreCase(this.value4)) {
            return getResources().getString(R.string.page_name_paracard_bonustroy_application_entry);
        }
        return super.getCustomTitle();
    }

    @Override
    public final View createContentView() {
        this.rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_card_applications_member_detail, (ViewGroup) null);
        this.titleView = (GBTextView) this.rootView.findViewById(R.id.card_member_title);
        this.image = (ImageView) this.rootView.findViewById(R.id.card_member_image);
        this.webView = (GarantiWebView) this.rootView.findViewById(R.id.card_member_sub_text);
        // A plain WebViewClient makes link loads stay inside the web view instead of going to an
        // external browser.
        this.webView.setWebViewClient(new WebViewClient());
        this.webView.setBackgroundColor(ContextCompat.getColor(this, R.color.transaction_bg_color));
        this.webView.setVerticalScrollBarEnabled(false);
        // Consume all touches so the detail text cannot be scrolled or tapped
        this.webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        this.titleView.setText(this.output.getDebitCardType().displayName);
        String detailText = this.output.getDetailText();
        if (detailText != null) {
            // Only non-null text gets a prefix, and only in the "dark" theme. The prefix is a body
            // tag with a light text colour, so the HTML stays readable on the theme background set
            // above.
            if (AppTheme.getThemeName().equals("dark")) {
                detailText = "<body style=color:#E9E9E9>" + detailText;
            }
        }
        GarantiWebView garantiWebView = this.webView;
        // Null detail text becomes an empty string, so an empty page is loaded.
        if (detailText == null) {
            detailText = "";
        }
        // No base URL and no history URL are given, so relative links in the HTML have nothing to
        // resolve against.
        garantiWebView.loadDataWithBaseURL((String) null, detailText, "text/html", "utf-8", (String) null);
        this.webView.requestLayout();
        // Loaded asynchronously with no placeholder, so the image view stays empty until Picasso
        // delivers.
        Picasso.with(this).load(this.output.getDetailImageUrl()).into(this.image, null);
        return this.rootView;
    }

    @Override
    public final void onSubmit() {
        // Codes "1" to "3" each open their own route with no payload and true as the flag. A code
        // outside "1" to "4" does nothing.
        if (this.output.getDebitCardType().displayValue.equalsIgnoreCase(this.value1)) {
            new AccountDetailNavigator(new WeakReference(this)).launchServiceOrNavigate("cs//appl/cardfamilylist/paracardapp", null, true);
        } else if (this.output.getDebitCardType().displayValue.equalsIgnoreCase(this.value2)) {
            new AccountDetailNavigator(new WeakReference(this)).launchServiceOrNavigate("cs//appl/cardfamilylist/paracardtrinkapp", null, true);
        } else if (this.output.getDebitCardType().displayValue.equalsIgnoreCase(this.value3)) {
            new AccountDetailNavigator(new WeakReference(this)).launchServiceOrNavigate("cs//appl/cardfamilylist/extragencapp", null, true);
        } else if (this.output.getDebitCardType().displayValue.equalsIgnoreCase(this.value4)) {
            ((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new ServiceInvocationHandler(this))).callApplicationParacardBonusTroySSO(new BaseGsonInput()).send(new ServiceResponseCallback() {
                @Override
                public final void onResponse(Object obj) {
                }
            });
        }
    }
}
