/*
 * Opens the app by resetting client session state, loading startup configuration from the server
 * and then moving to the public login page. onBundleReady clears the cookie manager and session
 * singleton and sets crash reporting and orientation. onLayoutReady either waits one second on a
 * background task (when the launch intent has a non-empty "name1" extra) or calls
 * fetchApplicationInfo at once. On success the response sets languages, application config, any
 * pending login timer, fingerprint handling and token results, then the public page opens with the
 * response and the extra, and the splash finishes. On error a dialog closes the page.
 */
package com.solrotro.pfm.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.PublicPageActivityInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.gcm.DetectDestroyIntentService;
import com.solrotro.pfm.input.application.PublicApplicationInfoInput;
import com.solrotro.pfm.output.ApplicationInitWithPopupInfo;
import com.solrotro.pfm.utils.GTTokenizationCancelUtils;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.AnalyticsTracker;
import app.core.AppInitPopupHandler;
import app.core.ApplicationInitWithPopupService;
import app.core.CookieManager2;
import app.core.CrashlyticsUtils;
import app.core.FingerprintManager;
import app.core.FingerprintManager$2;
import app.core.LanguageManager;
import core.NavigationTarget;
import app.core.ScreenUtils;
import app.core.SessionManager;
import app.core.TaskExecutors;
import app.core.TokenLoginTimer;
import app.core.ViewUnbinder;

public class SplashScreenActivity extends BaseAppStepActivity {
    private GTTokenizationCancelUtils tokenCancelUtils;

    @Override
    protected final boolean hasToolbar() {
        return false;
    }

    @Override
    protected final boolean hasCustomerData() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK; returning false here skips the base handling, so the back
        // key is not passed on to super.
        if (keyCode == 4) {
            return false;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final int getBackgroundColor() {
        return 0;
    }

    @Override
    public final int getBackgroundResId() {
        return 0;
    }

    @Override
    @SuppressLint(value={"InflateParams"})
    public final View createContentView() {
        return this.getLayoutInflater().inflate(R.layout.splash_screen, null);
    }

    @Override
    protected final void onPageDestroy() {
        ViewUnbinder.unbindById(this, R.id.splashRootLayout);
    }

    @Override
    public final boolean requiresSession() {
        // The splash still declares that it needs a session, even though onBundleReady clears
        // SessionManager.instance.
        return true;
    }

    @Override
    public final void onBundleReady(Bundle bundle) {
        this.headerBackButtonEnabled = false;
        CrashlyticsUtils.initCrashlytics(this);
        ScreenUtils.setScreenOrientation(this, this.getResources().getInteger(2131427333));
        // Cookie and session state are cleared so that the init request starts from a fresh client
        // state.
        CookieManager2.clearInstance();
        SessionManager.instance = null;
    }

    @Override
    protected final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        // The one-second delay only applies when the "name1" extra is present and non-empty.
        boolean hasHash = this.getIntent().getExtras() != null && !TextUtils.isEmpty(this.getIntent().getExtras().getString("name1"));
        if (hasHash) {
            TaskExecutors.executeTask(new SleepTask());
        } else {
            this.fetchApplicationInfo();
        }
        AnalyticsTracker.configureAnalytics(this.getApplicationContext());
        this.startService(new Intent(this.getBaseContext(), DetectDestroyIntentService.class));
    }

    /**
     * Sleeps 1000 ms off the main thread, then starts fetchApplicationInfo from onPostExecute on
     * the main thread.
     */
    private final class SleepTask extends AsyncTask {

        @Override
        protected final Object doInBackground(Object[] params) {
            return sleepSplash();
        }

        private Void sleepSplash() {
            try {
                SystemClock.sleep(1000L);
                return null;
            }
            catch (Exception exception) {
                return null;
            }
        }

        @Override
        protected final void onPostExecute(Object result) {
            SplashScreenActivity.this.fetchApplicationInfo();
        }
    }

    private void fetchApplicationInfo() {
        PublicApplicationInfoInput input = AppInitPopupHandler.createApplicationInfoInput(this.getApplicationContext());

        // Execute request using common ServiceLauncher
        ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
        serviceLauncher.launch(
                input,
                new ApplicationInitWithPopupService(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean outputBean) {
                        ApplicationInitWithPopupInfo container = (ApplicationInitWithPopupInfo) outputBean;
                        // Language messages are loaded before anything else so that the following
                        // pages use the server texts.
                        LanguageManager.loadLanguageMessages(container.remoteLangMsgList);

                        GBApplication.setApplicationConfig(container.scn, container.windowObscureMessage, container.windowObscureType, container.windowObscureThreshold, container.mc);

                        // The login timer starts only when the response reports a pending
                        // confirmation request.
                        if (container.internetBankingConfirmLoginRequestInfo != null && container.internetBankingConfirmLoginRequestInfo.pendingLoginRequestExists) {
                            TokenLoginTimer.getInstance().start(container.internetBankingConfirmLoginRequestInfo);
                        }

                        // When the feature is enabled, the manager is marked running and its
                        // worker is started on a new thread with this activity.
                        if (container.fnetEnabled) {
                            FingerprintManager.getInstance().running = true;
                            FingerprintManager fingerprintManager = FingerprintManager.getInstance();
                            SplashScreenActivity activity = SplashScreenActivity.this;
                            if (fingerprintManager.running) {
                                new Thread(new FingerprintManager$2(fingerprintManager, activity)).start();
                            }
                        }

                        // Kept in a field so that it stays reachable after the callback returns.
                        tokenCancelUtils = new GTTokenizationCancelUtils(SplashScreenActivity.this);
                        tokenCancelUtils.onTokenValidationResult(container.tokenResultAction);
                        String publicPageTarget = "cs//login/publicpage";
                        PublicPageActivityInitializationParameters params = new PublicPageActivityInitializationParameters();
                        // The "name1" extra is read again from the intent and forwarded in the
                        // page parameters only when non-empty.
                        boolean hasHash = getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("name1"));

                        if (hasHash) {
                            params.cepsifrematikHashFromSplashScreen = getIntent().getExtras().getString("name1");
                        }

                        params.informationMobileOutput = container;
                        AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>(SplashScreenActivity.this));
                        // The request code is looked up from the same target string used for
                        // navigation.
                        accountDetailNavigator.navigateToPage(publicPageTarget, params, null, NavigationTarget.findRequestCode(publicPageTarget));
                        // Finishing removes the splash from the back stack once the public page
                        // has been requested.
                        SplashScreenActivity.this.finish();
                    }
                },
                new ServiceLauncher.ErrorCallback() {
                    @Override
                    public final void onError(ErrorOutput errorOutput) {
                        // A connection error gets its exception text replaced with a resource
                        // message before the dialog, which closes this page.
                        if ("CONNECTION_ERROR".equals(errorOutput.getErrorID())) {
                            errorOutput.setExceptionInfo(SplashScreenActivity.this.getResources().getString(2131101586));
                        }
                        SplashScreenActivity.this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
                    }
                },
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        );
    }
}
