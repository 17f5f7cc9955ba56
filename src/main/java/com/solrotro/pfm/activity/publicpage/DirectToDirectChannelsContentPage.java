/*
 * Shows a web page for one selected content entry and adds one full-width button for each
 * direction link of that entry; pressing a button navigates by that link's tag code.
 * applySavedData has to run before createContentView, because the view reads url, item and
 * selectedIndex, which only that method sets. Two tag codes are handled separately: the ATM finder
 * stores a session-dependent argument before navigating, and the card transaction entry first
 * calls a service, then stores its result as navigation arguments and navigates. Every other tag
 * code is used directly as the navigation route.
 */
package com.solrotro.pfm.activity.publicpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.DirectToDirectChannelsBranchPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.DirectToDirectChannelsContentPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.FindGarantiPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.branchoperations.DirectionToDirectChanneldContentMobileInput;
import com.solrotro.pfm.output.branchoperations.DirectChannelsDirectionContentItemMobileOutput;
import com.solrotro.pfm.output.branchoperations.DirectChannelsDirectionContentMobileOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;

import app.core.ContentMasterProvider;
import app.core.IntValued;
import app.core.ReflectionLoader2;
import app.core.ScreenUtils;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class DirectToDirectChannelsContentPage extends BaseAppStepActivity {

    public String url;
    public String urlString;
    public String urlStringToBeReplaced;
    /**
     * contentArr.get(selectedIndex) picks the entry whose direction links become buttons;
     * selectedIndex stays -1 until applySavedData copies the real index.
     */
    DirectChannelsDirectionContentItemMobileOutput item = null;
    int selectedIndex = -1;
    private WebView webView;

    @Override
    public final boolean requiresSession() {
        return true;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeDirectToDirectChannels;
    }

    @Override
    protected final void onPageResume() {
        // The dialog layout is applied only while a session is active; onConfigChanged repeats the
        // same check, so the layout is applied again after a configuration change.
        clearContentFocus();
        if (GBApplication.isSessionActive()) {
            ScreenUtils.applyDialogLayout(this);
        }
    }

    @Override
    protected final void onConfigChanged() {
        if (GBApplication.isSessionActive()) {
            ScreenUtils.applyDialogLayout(this);
        }
    }

    @Override
    public final void applySavedData(BaseOutputBean previousOutput, BaseOutputBean initialBean) {
        super.applySavedData(previousOutput, initialBean);
        // The initial bean must be this parameters type, or the cast throws ClassCastException.
        DirectToDirectChannelsContentPageInitializationParameters initParams = (DirectToDirectChannelsContentPageInitializationParameters) initialBean;
        this.item = initParams.item;
        this.selectedIndex = initParams.selectedIndex;
        this.url = initParams.url;
        this.urlStringToBeReplaced = initParams.urlStringToBeReplaced;
        this.urlString = initParams.urlString;
    }

    @Override
    public final View createContentView() {
        ViewGroup rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_direct_channels_content_page, null);
        this.webView = (WebView) rootView.findViewById(R.id.webView);
        // Overview mode together with a wide viewport scales the page to fit the WebView width.
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.loadUrl(this.url);
        this.webView.setWebViewClient(new WebViewClient() {
            // Links inside the content are not followed.
            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String string) {
                return true;
            }
        });
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.buttonContainer);
        // Each link index i gets one button, so the buttons appear in the same order as
        // directionLinks.
        for (int i = 0; i < this.item.contentArr.get(this.selectedIndex).directionLinks.size(); i++) {
            GBButton button = (GBButton) LayoutInflater.from(this).inflate(R.layout.submit_button, null);
            // The index is stored as a String tag, and the click listener parses it back to find
            // the link; for example, the third button carries "2" and resolves to
            // directionLinks.get(2).
            button.setTag(String.valueOf(i));
            button.setText(this.item.contentArr.get(this.selectedIndex).directionLinks.get(i).tagName);
            button.setOnClickListener(this.buttonClickListener);
            // -1 and -2 are MATCH_PARENT for the width and WRAP_CONTENT for the height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            // Each dp value becomes pixels as density * dp + 0.5, truncated; at density 2.0, 16 dp
            // gives 32.5, so 32 px, and 11 dp gives 22.5, so 22 px, while the 0 dp bottom margin
            // stays 0.
            params.setMargins((int) ((getResources().getDisplayMetrics().density * 16.0f) + 0.5f), (int) ((getResources().getDisplayMetrics().density * 11.0f) + 0.5f), (int) ((getResources().getDisplayMetrics().density * 16.0f) + 0.5f), (int) ((getResources().getDisplayMetrics().density * 0.0f) + 0.5f));
            // Only vertical padding is set, 14 dp on top and bottom, converted with the same
            // rounding.
            button.setPadding(0, (int) ((getResources().getDisplayMetrics().density * 14.0f) + 0.5f), 0, (int) ((getResources().getDisplayMetrics().density * 14.0f) + 0.5f));
            linearLayout.addView(button, params);
        }
        return rootView;
    }

    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // The tag code comes from the link whose index is stored on the pressed button.
            String tagCode = DirectToDirectChannelsContentPage.this.item.contentArr.get(DirectToDirectChannelsContentPage.this.selectedIndex).directionLinks.get(Integer.valueOf(((String) ((GBButton) v).getTag())).intValue()).tagCode;
            // The ATM finder code is matched ignoring case, while the card transaction code
            // further down must match exactly.
            if (tagCode.equalsIgnoreCase("cs//atmFinder")) {
                FindGarantiPageOutput output = new FindGarantiPageOutput();
                boolean noActiveSession = false;
                // There is no active session when SessionManager.instance is null or when it holds
                // no currentUserInfo.
                if (!(SessionManager.instance != null && (SessionManager.instance.currentUserInfo == null ? false : true))) {
                    noActiveSession = true;
                }
                // needDensity is "Y" without a logged-in user and "N" with one.
                if (noActiveSession) {
                    output.needDensity = "Y";
                } else {
                    output.needDensity = "N";
                }
                // The argument is stored under the route followed by "CUSTOM_ARGS_NAVIGATION"
                // before navigating, so it is already present when the destination opens.
                SessionStore.put("cs//atmFinder" + "CUSTOM_ARGS_NAVIGATION", output);
                NavigationUtils.navigate("cs//atmFinder", DirectToDirectChannelsContentPage.this, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
                return;
            }
            if ("cs//public/cardtransactioncontententry".equals(tagCode)) {
                DirectionToDirectChanneldContentMobileInput input = new DirectionToDirectChanneldContentMobileInput();
                // The same "KRDKTRX" operation type is also written into the branch page
                // parameters once the service succeeds.
                input.opType = "KRDKTRX";
                TokenizationInfoInput tokenizationInfo;
                // The tokenization helper is reached by reflection.
                try {
                    tokenizationInfo = (TokenizationInfoInput) ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
                            .getMethod("\u02cb", Context.class).invoke(null, DirectToDirectChannelsContentPage.this);
                } catch (Throwable e) {
                    // Exceptions thrown by the invoked method arrive wrapped, so their cause is
                    // rethrown unchanged through sneakyThrow.
                    throw sneakyThrow(e.getCause());
                }
                input.tokenizationInfo = tokenizationInfo;
                // Navigation happens only in the success callback, and errors use the default
                // handling behaviour.
                new AccountDetailNavigator(new WeakReference(DirectToDirectChannelsContentPage.this)).launch(input, new ContentMasterProvider(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean output) {
                        DirectToDirectChannelsBranchPageInitializationParameters parameters = new DirectToDirectChannelsBranchPageInitializationParameters();
                        parameters.optype = "KRDKTRX";
                        // The service output has to be a
                        // DirectChannelsDirectionContentMobileOutput, or this cast fails.
                        parameters.entryOutput = (DirectChannelsDirectionContentMobileOutput) output;
                        SessionStore.put("cs//public/cardtransactioncontententry" + "CUSTOM_ARGS_NAVIGATION", parameters);
                        NavigationUtils.navigate("cs//public/cardtransactioncontententry", DirectToDirectChannelsContentPage.this, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                return;
            }
            // Any other tag code is passed to the navigator unchanged as the route.
            NavigationUtils.navigate(DirectToDirectChannelsContentPage.this.item.contentArr.get(DirectToDirectChannelsContentPage.this.selectedIndex).directionLinks.get(Integer.valueOf(((String) ((GBButton) v).getTag())).intValue()).tagCode, DirectToDirectChannelsContentPage.this, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
        }

        // Rethrows any throwable without declaring it.
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Because of generic erasure the cast is unchecked and never fails, so the throwable
            // propagates as it is; the RuntimeException return type only lets callers write throw,
            // and the method never returns.
            throw (T) thrown;
        }
    };
}
