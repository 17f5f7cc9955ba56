package com.solrotro.pfm.activity.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.crashlytics.android.Crashlytics;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.application.TimeoutManager;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.UserProfileCommonInfo;
import com.solrotro.android.common.pageinitializationparameters.AcquisitionPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.CepsifrematikSetPinPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.DashboardInitializationParameters;
import com.solrotro.android.common.beans.TokenizationInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.http.JavaHttpUtils;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.DeviceRootStatus;
import com.solrotro.cepsifrematik.utils.CepSifrematikManager;
import com.solrotro.cepsifrematik.utils.CepsubeContentProviderClient;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.Acquisition.AcquisitionActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.application.PfmApplication;
import com.solrotro.pfm.input.ExternalLoginInput;
import com.solrotro.pfm.input.PreloginCheckInput;
import com.solrotro.pfm.input.TokenServiceInput;
import com.solrotro.pfm.output.ExternalLoginOutput;
import com.solrotro.pfm.output.PreLoginCheckOutput;
import com.solrotro.pfm.output.TokenForgotPinOutput;
import com.solrotro.pfm.utils.GTTokenizationActivationUtils;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;
import com.solrotro.pfm.view.PinDialog;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import app.core.AccountDetailNavigator;
import app.core.AnalyticsTracker;
import app.core.BankAppInfo;
import app.core.AppUtils;
import app.core.BitmapCache;
import app.core.BiometricJsBridge;
import app.core.BiometricUtils;
import app.core.CrashlyticsUtils;
import app.core.DeviceDataCollection;
import app.core.FingerprintManager;
import app.core.EmbeddedTokenFacade;
import app.core.ExternalLoginService;
import app.core.LoginNavigator;
import app.core.MotionSensorMonitor;
import core.NavigationTarget;
import app.core.ObscuredTouchGuard;
import app.core.PreferenceSync;
import app.core.PreferenceStore2;
import app.core.PreloginCheckService;
import app.core.PushNotifications;
import app.core.ReflectionLoader2;
import app.core.RequestStamp;
import app.core.RequestType;
import app.core.ScanController;
import app.core.SecurityCodeBuilder;
import app.core.CookieManager2;
import app.core.SessionManager;
import app.core.SmsCodeExtractor;
import app.core.SmsReceiver;
import app.core.SwitchHelper;
import app.core.TokenForgotPinService;

/**
 * Login step page with no customer data of its own. requiresSession still returns true, so it runs
 * under the base class's session handling.
 */
@SuppressWarnings("deprecation")
public class LoginActivity extends BaseAppStepActivity {
    /**
     * Created and started at the end of createContentView. onPageDestroy unregisters its broadcast
     * receiver.
     */
    private SmsReceiver smsReceiver;

    /**
     * Comes first from the launch extras and is overwritten by each successful pre-login check.
     * When it is false, shouldInterceptRequest never serves bundled assets.
     */
    private boolean offlineCacheEnabled;
    /**
     * Created in createContentView. The later loadUrl calls (resume, PIN dialog, SMS, activity
     * results) rely on it already existing.
     */
    WebView webView;
    /**
     * When set, LOGON requests send it as hashKey in place of the pfmwithToken/embeddedToken pair.
     * It is filled only from a non-empty launch extra.
     */
    private String otpFromCepsifrematik = null;

    /**
     * Sent only by the SWITCH branch of buildLoginParams. It comes from
     * EXTRA_SWITCH_RECORD_ITEM_VALUE.
     */
    private String switchItemValue = "";

    /**
     * Default used when the launch intent has no extras. In LOGON mode it picks the corporate or
     * the personal login URL.
     */
    private LoginSecondaryLaunchMode secondaryLaunchMode = LoginSecondaryLaunchMode.CUSTNUM_OR_TCKN;
    /**
     * Picks which branch of buildLoginParams runs. handleUrlOverride also switches it between
     * LOGON and REGISTER when the page redirects.
     */
    private LoginPrimaryLaunchMode primaryLaunchMode = LoginPrimaryLaunchMode.LOGON;

    /**
     * Filled in onBundleReady from a launcher-activity check. Only getPfmWithTokenFlag reads it.
     */
    private boolean alreadyInstalled = false;

    /**
     * Replaced after each finished page while biometric login is ready. Its detected, upright and
     * firstDetectionTime fields decide whether the bridge callback or the sensor listener may
     * start a capture.
     */
    MotionSensorMonitor biometricHelper = null;

    /**
     * Only consulted in LOGON mode, where it chooses between the corporate and the personal login
     * URL families.
     */
    public enum LoginSecondaryLaunchMode {
        CUSTNUM_OR_TCKN,
        CORPORATE,
    }

    /**
     * LOGON and REGISTER each have a branch in buildLoginParams, and SWITCH posts to a fixed
     * switch URL.
     */
    public enum LoginPrimaryLaunchMode {
        LOGON,
        REGISTER,
        SWITCH,
    }
    @Override
    protected boolean hasCustomerData() {
        return false;
    }

    @Override
    protected final void onPageResume() {
        Intent intent = LoginActivity.this.getIntent();
        boolean shouldClearCSMErrorOnLogin = intent.getBooleanExtra("EXTRA_RESET_LOGIN_FOR_CSM_ERROR", false);
        if (shouldClearCSMErrorOnLogin) {
            webView.loadUrl("javascript:removeErrorFromPage()");
        }
    }

    @Override
    protected final void onRestoreState(Bundle bundle) {
        if (webView != null) {
            webView.restoreState(bundle);
        }

        CrashlyticsUtils.initCrashlytics(LoginActivity.this);
        BiometricUtils.startEnrollFlow(LoginActivity.this, false);
    }

    /**
     * Returns "true" only when the embedded token is neither enabled nor activated and
     * alreadyInstalled is set. Enrolled gives "false", not enrolled and installed gives "true",
     * and not enrolled and not installed gives "false".
     */
    private String getPfmWithTokenFlag() {
        EmbeddedTokenFacade facade = EmbeddedTokenFacade.getInstance();
        boolean enrolled = facade.enabled || EmbeddedTokenFacade.isActivatedOnCepsube(LoginActivity.this);
        String pfmWithToken = "false";
        if (enrolled) {
            pfmWithToken = "false";
        } else {
            pfmWithToken = alreadyInstalled ? "true" : "false";
        }
        return pfmWithToken;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private LoginRequest buildLoginParams(String deviceBindEncToken) {
        try {
            LoginRequest params = new LoginRequest();

            String appVersion = String.valueOf(PfmApplication.getAppVersion());
            // Computed once here and sent as "sec" by all three mode branches.
            String encryptSecurityCode = SecurityCodeBuilder.buildSecurityCode(LoginActivity.this, GBApplication.getDeviceRootStatus());

            String secondaryLaunchModeStr = "";

            CharSequence encryptedUserInfo;
            try {
                Object[] args = {LoginActivity.this};
                // Each reflective call in this class follows the same pattern: the class is loaded
                // and the method looked up again on every use, and the catch throws e.getCause().
                // An exception raised inside the invoked method therefore surfaces unwrapped from
                // the InvocationTargetException.
                encryptedUserInfo = (CharSequence) ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage")
                        .getMethod("\u02ca", Context.class).invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            Object encryptedCustNo;
            try {
                Object[] args = {LoginActivity.this};
                encryptedCustNo = ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage")
                        .getMethod("\u02cb", Context.class).invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // A null result becomes "" so that the encryptedCustno key is still added at the end,
            // as an empty value.
            if (encryptedCustNo == null){
                encryptedCustNo = "";
            }
            Object encryptedCustNoKeyIndex;
            try {
                Object[] args = {LoginActivity.this};
                encryptedCustNoKeyIndex = ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage")
                        .getMethod("\u02ce", Context.class).invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // Like encryptedCustNo, a null key index is sent as an empty value rather than left
            // out.
            if (encryptedCustNoKeyIndex == null){
                encryptedCustNoKeyIndex = "";
            }
            // Read before the mode branch and sent for every mode as "true" or "false" under
            // corporateCustnoRememberConfirmationComplete.
            boolean corporateRememberMe = PreferenceStore2.getBoolean3(LoginActivity.this, "CORPORATE_CUST_NO_REMEMBER_CONFIRMATION_COMPLETE_STRING");

            if (primaryLaunchMode == LoginPrimaryLaunchMode.LOGON){
                // Defaults to "tr" when nothing is stored. Only "en", in any case, selects the
                // English URLs: "EN" gives the _EN variant, and "de" gives the default one.
                String languageParam = PreferenceStore2.getString3(LoginActivity.this, "languagePref");

                if(TextUtils.isEmpty(languageParam)){
                    languageParam = "tr";
                }

                // Corporate or personal, tablet or phone, and English or default together choose
                // one of eight login URL constants. For example, a corporate phone user with "en"
                // gets CORPORATE_LOGIN_URL_EN.
                if (secondaryLaunchMode == LoginSecondaryLaunchMode.CORPORATE){
                    if(GBApplication.isTablet()) {
                        if (languageParam.equalsIgnoreCase("en")) {
                            secondaryLaunchModeStr = RequestType.CORPORATE_LOGIN_URL_TABLET_EN;
                        } else {
                            secondaryLaunchModeStr = RequestType.CORPORATE_LOGIN_URL_TABLET;
                        }
                    } else {
                        if (languageParam.equalsIgnoreCase("en")) {
                            secondaryLaunchModeStr = RequestType.CORPORATE_LOGIN_URL_EN;
                        } else {
                            secondaryLaunchModeStr = RequestType.CORPORATE_LOGIN_URL;
                        }
                    }
                } else if ( secondaryLaunchMode == LoginSecondaryLaunchMode.CUSTNUM_OR_TCKN) {
                    if(GBApplication.isTablet()){
                        if (languageParam.equalsIgnoreCase("en")) {
                            secondaryLaunchModeStr = RequestType.LOGIN_URL_TABLET_EN;
                        } else {
                            secondaryLaunchModeStr = RequestType.LOGIN_URL_TABLET;
                        }
                    } else {
                        if (languageParam.equalsIgnoreCase("en")) {
                            secondaryLaunchModeStr = RequestType.LOGIN_URL_EN;
                        } else {
                            secondaryLaunchModeStr = RequestType.LOGIN_URL;
                        }
                    }
                }

                // In environment 0 the chosen URL is downgraded to http. isUrlAllowed accepts
                // every URL in that same environment, so the plain-http page is not stopped.
                if( GBApplication.getEnvironment() == 0 ){
                    secondaryLaunchModeStr = secondaryLaunchModeStr.replace("https://", "http://");
                }
                params.url = secondaryLaunchModeStr;

                // The two sets of keys are exclusive: with an OTP only hashKey goes out and
                // RequestStamp is deactivated, and without one pfmwithToken and embeddedToken go
                // out.
                if (otpFromCepsifrematik != null) {
                    params.params.put("hashKey", otpFromCepsifrematik);
                    RequestStamp.getInstance().active = false;
                } else {
                    String pfmWithToken = getPfmWithTokenFlag();
                    String embeddedToken = SwitchHelper.getEncryptedSerial(LoginActivity.this);
                    params.params.put("pfmwithToken", pfmWithToken);
                    params.params.put("embeddedToken", embeddedToken);
                }
                params.params.put("appVersion", appVersion);
                params.params.put("sec", encryptSecurityCode);
                // encryptedUserInfo is added only when non-empty. The raw HashMap cast is needed
                // because the value is a CharSequence, not a String.
                if(!TextUtils.isEmpty(encryptedUserInfo)) {
                    ((HashMap) params.params).put("encryptedUserInfo", encryptedUserInfo);
                }
                // deviceBindEncToken is the token from requestPreLoginCheck or the login-token
                // extra. A null or empty value leaves out "response".
                if (!TextUtils.isEmpty(deviceBindEncToken)) {
                    params.params.put("response", deviceBindEncToken);
                }
                // A missing preference becomes "N", so rememberMe is always sent, as "N" when
                // nothing is stored.
                String wCheckBox = PreferenceStore2.getString3(LoginActivity.this, "REMEMBER_ME_KEY");
                if (TextUtils.isEmpty(wCheckBox)) {
                    wCheckBox = "N";
                }
                if (!TextUtils.isEmpty(wCheckBox)) {
                    params.params.put("rememberMe", wCheckBox);
                }

                // These empty defaults let the isEmpty checks below leave out keys that the token
                // path does not fill.
                CharSequence deviceUid = "";
                CharSequence readOnlyOTP = "";
                String readOnlyCounter = "";

                Object tokenManager;
                try {
                    tokenManager = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca").invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                boolean tokenActive;
                try {
                    Object[] args = {LoginActivity.this};
                    tokenActive = (Boolean) ReflectionLoader2.loadClass("o.alu").getMethod("\u02cb", Context.class)
                            .invoke(tokenManager, args);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                if(tokenActive) {
                    Object activeTokenManager;
                    try {
                        activeTokenManager = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca").invoke(null);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    try {
                        Object[] args = {LoginActivity.this};
                        deviceUid = (CharSequence) ReflectionLoader2.loadClass("o.alu").getMethod("\u141d", Context.class)
                                .invoke(activeTokenManager, args);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    Object stateFromPref;
                    try {
                        Object[] args = {LoginActivity.this};
                        stateFromPref = ReflectionLoader2.loadClass("o.alu").getMethod("\u02bc", Context.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    // With a non-null state object, two fields are read from it: a CharSequence
                    // and a BigDecimal that toPlainString renders without an exponent, for example
                    // 1E+3 becomes "1000".
                    if (stateFromPref != null) {
                        readOnlyOTP = (CharSequence) ReflectionLoader2.loadClass("o.alx").getField("\u02ca").get(stateFromPref);
                        readOnlyCounter = ((BigDecimal) ReflectionLoader2.loadClass("o.alx").getField("\u02cb")
                                .get(stateFromPref)).toPlainString();
                    }
                }

                // deviceUid, readonlyOTP and readonlyEventCounter are sent only when non-empty, so
                // an inactive token adds none of them.
                if(!TextUtils.isEmpty(deviceUid)) {
                    ((HashMap) params.params).put("deviceUid",deviceUid);
                }
                if(!TextUtils.isEmpty(readOnlyOTP)) {
                    ((HashMap) params.params).put("readonlyOTP",readOnlyOTP);
                }
                if(!TextUtils.isEmpty(readOnlyCounter)) {
                    params.params.put("readonlyEventCounter",readOnlyCounter);
                }

                String deviceModel = DeviceDataCollection.getDeviceModel();
                String osVersion = DeviceDataCollection.getOsVersion();
                // The device model and OS version are sent only when DeviceDataCollection returns
                // non-empty values. The SWITCH and REGISTER branches repeat the same check.
                if(!TextUtils.isEmpty(deviceModel)) {
                    params.params.put("deviceModel", deviceModel);
                }
                if(!TextUtils.isEmpty(osVersion)) {
                    params.params.put("osVersion", osVersion);
                }

                // The status integer is always sent, as a decimal string; a result of 3 is sent as
                // "3". This differs from the optional keys above, which can be left out.
                int statusResult;
                try {
                    Object[] args = {LoginActivity.this};
                    statusResult = (Integer) ReflectionLoader2.loadClass("o.alu").getMethod("\u037a", Context.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                params.params.put("tokenStatus", String.valueOf(statusResult));

                // fnetEnabled is sent in every LOGON request, but jscValue is added only while
                // FingerprintManager reports running.
                String fnetEnabled = "false";
                if (FingerprintManager.getInstance().running) {
                    fnetEnabled = "true";
                    params.params.put("jscValue", FingerprintManager.getInstance().fingerprint);
                }
                params.params.put("fnetEnabled", fnetEnabled);

                params.params.put("redirectToPersonalLogin", "true");
                params.params.put("flatDesign", "true");
                params.params.put("materialDesign", "true");

                if (BiometricUtils.isBiometricLoginReady(LoginActivity.this)) {
                    params.params.put("enrolledBiometric", "true"); // don't add the key if the device is not eligible for biometric login
                }
            } else if (primaryLaunchMode == LoginPrimaryLaunchMode.SWITCH) {
                secondaryLaunchModeStr = RequestType.SWITCH_LOGIN_URL;
                params.url = secondaryLaunchModeStr;

                String pfmWithToken = getPfmWithTokenFlag();
                String embeddedToken = SwitchHelper.getEncryptedSerial(LoginActivity.this);
                params.params.put("pfmwithToken", pfmWithToken);
                params.params.put("embeddedToken", embeddedToken);
                params.params.put("switchItemValue", switchItemValue);
                params.params.put("sec", encryptSecurityCode);
                params.params.put("flatDesign", "true");
                params.params.put("materialDesign", "true");

                String deviceModel = DeviceDataCollection.getDeviceModel();
                String osVersion = DeviceDataCollection.getOsVersion();
                if (!TextUtils.isEmpty(deviceModel)) {
                    params.params.put("deviceModel", deviceModel);
                }
                if (!TextUtils.isEmpty(osVersion)) {
                    params.params.put("osVersion", osVersion);
                }
            } else if (primaryLaunchMode == LoginPrimaryLaunchMode.REGISTER) {
                params.params.put("appVersion", appVersion);

                CharSequence deviceUid = "";
                Object tokenManager;
                try {
                    tokenManager = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca").invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                boolean tokenActive;
                try {
                    Object[] args = {LoginActivity.this};
                    tokenActive = (Boolean) ReflectionLoader2.loadClass("o.alu").getMethod("\u02cb", Context.class)
                            .invoke(tokenManager, args);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                // deviceUid is read only when the token reports active. Otherwise it stays "" and
                // the isEmpty check leaves the key out.
                if (tokenActive) {
                    Object activeTokenManager;
                    try {
                        activeTokenManager = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca").invoke(null);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    try {
                        Object[] args = {LoginActivity.this};
                        deviceUid = (CharSequence) ReflectionLoader2.loadClass("o.alu").getMethod("\u141d", Context.class)
                                .invoke(activeTokenManager, args);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                }
                if (!TextUtils.isEmpty(deviceUid)) {
                    ((HashMap) params.params).put("deviceUid", deviceUid);
                }
                if (!TextUtils.isEmpty(encryptedUserInfo)) {
                    ((HashMap) params.params).put("encryptedUserInfo", encryptedUserInfo);
                }

                int statusResult;
                try {
                    Object[] args = {LoginActivity.this};
                    statusResult = (Integer) ReflectionLoader2.loadClass("o.alu").getMethod("\u037a", Context.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    throw e.getCause();
                }

                params.params.put("tokenStatus", String.valueOf(statusResult));

                if (!TextUtils.isEmpty(deviceBindEncToken)) {
                    params.params.put("response", deviceBindEncToken);
                }

                // The URL is set after some params have been added. The order does not matter,
                // because postLogin reads both only after buildLoginParams returns.
                if(GBApplication.isTablet()) {
                    params.url = RequestType.REGISTER_URL_TABLET;
                } else {
                    params.url = RequestType.REGISTER_URL;
                }

                String deviceModel = DeviceDataCollection.getDeviceModel();
                String osVersion = DeviceDataCollection.getOsVersion();
                if (!TextUtils.isEmpty(deviceModel)) {
                    params.params.put("deviceModel", deviceModel);
                }
                if (!TextUtils.isEmpty(osVersion)) {
                    params.params.put("osVersion", osVersion);
                }
                params.params.put("flatDesign", "true");
                params.params.put("materialDesign", "true");

                params.params.put("sec", encryptSecurityCode);

                String languageParam = PreferenceStore2.getString3(LoginActivity.this, "languagePref");
                if (TextUtils.isEmpty(languageParam)) {
                    languageParam = "tr";
                }
                params.params.put("langParam", languageParam);

                // These are the same reflective reads as in the LOGON branch, kept under separate
                // local names. Both values stay "" unless the token is active and the state object
                // is non-null.
                CharSequence readOnlyOTP = "";
                String readOnlyCounter = "";
                Object otpTokenManager;
                try {
                    otpTokenManager = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca").invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                boolean otpTokenActive;
                try {
                    Object[] args = {LoginActivity.this};
                    otpTokenActive = (Boolean) ReflectionLoader2.loadClass("o.alu").getMethod("\u02cb", Context.class)
                            .invoke(otpTokenManager, args);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                if (otpTokenActive) {
                    Object otp;
                    try {
                        Object[] args = {LoginActivity.this};
                        otp = ReflectionLoader2.loadClass("o.alu").getMethod("\u02bc", Context.class).invoke(null, args);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    if (otp != null) {
                        readOnlyOTP = (CharSequence) ReflectionLoader2.loadClass("o.alx").getField("\u02ca").get(otp);
                        readOnlyCounter = ((BigDecimal) ReflectionLoader2.loadClass("o.alx").getField("\u02cb")
                                .get(otp)).toPlainString();
                    }
                }

                if(!TextUtils.isEmpty(readOnlyOTP)) {
                    ((HashMap) params.params).put("readonlyOTP",readOnlyOTP);
                }
                if(!TextUtils.isEmpty(readOnlyCounter)) {
                    params.params.put("readonlyEventCounter",readOnlyCounter);
                }

                String wCheckBox = PreferenceStore2.getString3(LoginActivity.this, "REMEMBER_ME_KEY");
                if (TextUtils.isEmpty(wCheckBox)) {
                    wCheckBox = "N";
                }

                // Any stored value other than "N" counts as remembered: "Y" sends
                // rememberMeInd=true, and an empty preference becomes "N" and sends false.
                boolean rememberMe;
                if (TextUtils.isEmpty(wCheckBox) || "N".equals(wCheckBox)) {
                    rememberMe = false;
                } else {
                    rememberMe = true;
                }

                params.params.put("rememberMeInd", rememberMe ? "true" : "false");
            }

            ((HashMap) params.params).put("encryptedCustno", encryptedCustNo);
            ((HashMap) params.params).put("encryptedCustnoKeyIndex", encryptedCustNoKeyIndex);
            // The two encrypted customer-number keys before this line and this flag are added
            // after the mode branch, so every request carries all three, with "" for values that
            // were null.
            params.params.put("corporateCustnoRememberConfirmationComplete", String.valueOf(corporateRememberMe));
            return params;
        } catch (Throwable undeclared) {
            // sneakyThrow lets checked exceptions from reflection leave a method that declares
            // none.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Compares the given host with the host of LOGIN_URL, ignoring case. A null host, or a
     * LOGIN_URL that fails to parse, returns false.
     */
    private static boolean isHostValidForUrl(String host) {
        if (host == null) {
            return false;
        }
        try {
            URI url = new URI(RequestType.LOGIN_URL);
            String host1 = (url.getHost()).toLowerCase();
            String host2 = host.toLowerCase();
            return host1.equals(host2);
        } catch (URISyntaxException e) {
            String msg = "Url Syntax exception at isHostValidForUrl: " + e.toString();
            if (GBApplication.isLoggingEnabled()) {
                Log.d("LoginActivity",    !TextUtils.isEmpty(msg) ? msg : ""); }

            return false;
        }
    }

    /**
     * Decides whether a page that starts loading may continue. Checks run in this order: null is
     * rejected, environment 0 accepts everything, URLs with a listed custom prefix are accepted,
     * and any other URL must parse, have the login host and use https.
     */
    private static boolean isUrlAllowed(String url) {
        if (url == null) {
            String msg = "Url Not Allowed - Url is null";
            if (GBApplication.isLoggingEnabled()) {
                Log.d("LoginActivity",    !TextUtils.isEmpty(msg) ? msg : ""); }
            return false;
        }

        if (0 == GBApplication.getEnvironment()) {
            return true;
        }

        // Each of these prefixes is also recognised by handleUrlOverride or by the
        // JavaScript-driven flows. Because they are accepted here, the host and scheme checks
        // below do not reject them.
        if (!url.startsWith("pfm://openloginhelp") &&
            !url.startsWith("pfm://dashboard") &&
            !url.startsWith("pfm://cepsifrematik") &&
            !url.startsWith("redirecttologin://")  &&
            !url.startsWith("pfm://redirecttoforgotpin") &&
            !url.startsWith("redirecttochannelapplication://") &&
            !url.startsWith("redirecttopersonal://") &&
            !url.startsWith("redirecttoapplicationstart://") &&
            !url.startsWith("redirectcepsubesi://") &&
            !url.startsWith("pfm://biometriclogin")) {

            // A URL that java.net.URI cannot parse is rejected rather than being passed to the
            // host check.
            URI uri;
            try {
                uri = new URI(url);
            } catch (Exception e) {
                final String msg = "Url Not Allowed - Url parse exception: " + url;
                if (GBApplication.isLoggingEnabled()) {
                    Log.d("LoginActivity",    !TextUtils.isEmpty(msg) ? msg : ""); }
                return false;
            }

            String host = uri.getHost();
            if (!isHostValidForUrl(host)) {
                String msg = "Url Not Allowed - Host not valid: " + url;
                if (GBApplication.isLoggingEnabled()) {
                    Log.d("LoginActivity",    !TextUtils.isEmpty(msg) ? msg : ""); }
                return false;
            }

            // The scheme must be exactly lowercase "https". For example, an http URL on the login
            // host is rejected in any environment other than 0.
            String scheme = uri.getScheme();
            if (!scheme.equals("https")) {
                String msg = "HTTP Url Not Allowed - " + url + ". Set env to DVL to prevent this error.";
                if (GBApplication.isLoggingEnabled()) {
                    Log.d("LoginActivity",    !TextUtils.isEmpty(msg) ? msg : ""); }
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true when native code has handled the URL and the WebView must not load it, and
     * false to let the WebView load it. The checks run in fixed order and the first match wins.
     * The body runs synchronized on the activity, and any throwable is rethrown unchecked.
     */
    private boolean handleUrlOverride(String url) {
        try {
            synchronized (this) {
                // This check is a substring match, so any URL containing LOGIN_URL loads normally
                // with the login header title before the later checks are reached.
                if (url.contains(RequestType.LOGIN_URL)) {
                    String message = getResources().getString(R.string.loginPage_login_info);
                    setHeaderTitle(message);
                    return false;
                }

                // Acquisition pages open natively with CLEAR_TOP and SINGLE_TOP, and this activity
                // finishes.
                boolean isLoginHelpUrl = url.contains("/acquisition/selectfull-");
                if (isLoginHelpUrl) {
                    AcquisitionPageInitializationParameters parameters = new AcquisitionPageInitializationParameters();
                    parameters.source = AcquisitionActivity.modePublic;
                    AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(LoginActivity.this));
                    navigator.intentFlags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP;
                    navigator.launchServiceOrNavigate("cs//acquisition/acquisition", parameters, false);
                    finish();
                    return false;
                }

                //Channel applicatoin deep link
                final String RELEASE_CHANNEL_URL = "initializechannelapplication";
                // Registration page URLs load normally and switch the header to the registration
                // title.
                if (url.contains(RELEASE_CHANNEL_URL)) {
                    String message = getResources().getString(R.string.loginPage_registration_info);
                    setHeaderTitle(message);
                    return false;
                }

                final Uri pageUri = Uri.parse(url);
                boolean isSameHost = pageUri.getHost() != null && pageUri.getHost().equals(Uri.parse(RequestType.LOGIN_URL).getHost());
                if (isSameHost) {
                    return false;
                }

                final String OPEN_LOGIN_HELP_URL = "pfm://openloginhelp";
                if (url.startsWith(OPEN_LOGIN_HELP_URL)) {

                    String browserUrl = null;
                    int i = url.indexOf("#");
                    if (i >= 0) {
                        Uri uri = Uri.parse(url.substring(i + 1));
                        String host = uri.getHost();
                        if (BaseActivity.isTrustedHost(host)) {
                            browserUrl = uri.toString();
                        }
                    }

                    if (browserUrl != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(browserUrl));
                        startActivity(intent);
                    }
                    return true;
                }

                final String BIOMETRIC_LOGIN_URL = "pfm://biometriclogin";
                // Without camera permission the URL is still consumed and nothing starts. Marking
                // the monitor detected and upright with a fresh timestamp keeps the sensor
                // listener and the bridge callback from starting a second capture.
                if (url.startsWith(BIOMETRIC_LOGIN_URL)) {
                    if (BiometricUtils.checkCameraPermission(LoginActivity.this)) {

                        // start biometric capture from message
                        if (biometricHelper != null) {
                            biometricHelper.detected = true;
                            biometricHelper.upright = true;
                            biometricHelper.firstDetectionTime = (new Date().getTime());
                        }
                        BiometricUtils.startBiometricCapture(LoginActivity.this);
                    }
                    return true;
                }

                final String START_CHANNEL_APPLICATION = "redirecttochannelapplication://";
                // Switches to REGISTER and reloads through requestPreLoginCheck. Its success
                // callback rebuilds the form with the REGISTER branch and posts it.
                if (url.startsWith(START_CHANNEL_APPLICATION)) {
                    primaryLaunchMode = LoginPrimaryLaunchMode.REGISTER;
                    String message = getResources().getString(R.string.loginPage_registration_info);
                    setHeaderTitle(message);

                    if (primaryLaunchMode == LoginPrimaryLaunchMode.SWITCH) {
                        postLogin(buildLoginParams(null));
                    } else {
                        requestPreLoginCheck();
                    }

                    return true;
                }

                final String REDIRECT_TO_APPLICATION_START = "redirecttoapplicationstart://";
                // Finishing the activity ends the login flow and returns to the previous screen.
                if (url.startsWith(REDIRECT_TO_APPLICATION_START)) {
                    LoginActivity.this.finish();
                    return true;
                }

                final String REDIRECT_TO_CEPSUBESI = "redirectcepsubesi://";
                // Opens the companion app when exactly one launcher activity is found for it, and
                // the store page otherwise. Exceptions from the check or the launch are ignored,
                // and a failed check counts as not installed.
                if (url.startsWith(REDIRECT_TO_CEPSUBESI)) {
                    BankAppInfo cepsubesiPackage = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                    boolean isInstalled = false;
                    try {
                        isInstalled = AppUtils.hasSingleLauncherActivity((Context) LoginActivity.this, cepsubesiPackage);
                    } catch (Exception e) {
                    }
                    if (isInstalled) {
                        try {
                            AppUtils.launchApp(LoginActivity.this, cepsubesiPackage);

                        } catch (Exception e) {
                        }

                    } else {
                        AppUtils.openPlayStore(LoginActivity.this, cepsubesiPackage);
                    }
                    return true;
                }

                final String REDIRECT_TO_LOGIN_URL = "redirecttologin://";
                // This mirrors the registration redirect, but resets to LOGON and the login title
                // before the pre-login check reposts the form.
                if (url.startsWith(REDIRECT_TO_LOGIN_URL)) {
                    primaryLaunchMode = LoginPrimaryLaunchMode.LOGON;
                    String message = getResources().getString(R.string.loginPage_login_info);
                    setHeaderTitle(message);

                    if (primaryLaunchMode == LoginPrimaryLaunchMode.SWITCH) {
                        postLogin(buildLoginParams(null));
                    } else {
                        requestPreLoginCheck();
                    }

                    return true;
                }

                final String REDIRECT_TO_PERSONAL_URL = "redirecttopersonal://";
                // The URL is consumed with no action, so the WebView never tries to load the
                // custom scheme.
                if (url.startsWith(REDIRECT_TO_PERSONAL_URL)) {
                    return true;
                }

                final String REDIRECT_TO_FORGOT_PIN_URL = "pfm://redirecttoforgotpin";
                if (url.startsWith(REDIRECT_TO_FORGOT_PIN_URL)) {
                    requestForgotPin();
                    return true;
                }

                final String REDIRECT_TO_DASHBOARD_URL = "pfm://dashboard";
                // Hands the web session to native code. WebView cookies for BASE_URL are read and
                // cleared, then stored in a fresh CookieManager2 so ExternalLoginService runs
                // with the same session.
                if (url.startsWith(REDIRECT_TO_DASHBOARD_URL)) {
                    // Passing true also writes a null cookie for BASE_URL in the WebView store.
                    // The cookie string read beforehand is then kept only by CookieManager2.
                    String cookie = getCookieString(true);

                    CookieManager2.clearInstance();
                    CookieManager2 cookieManager = CookieManager2.getInstance();
                    cookieManager.storeCookies(Uri.parse(RequestType.BASE_URL).getHost(), cookie);

                    // A rooted device sets crackedDevice here and later forces both tokenization
                    // flags in the output to false.
                    boolean isCracked = GBApplication.getDeviceRootStatus() == DeviceRootStatus.ROOTED;
                    ExternalLoginInput input = new ExternalLoginInput();
                    input.crackedDevice = isCracked;
                    input.applicationVersion = String.valueOf(PfmApplication.getAppVersion());

                    String registrationId = PushNotifications.getRegistrationId((Context) LoginActivity.this);
                    input.deviceTokenAnd = registrationId;

                    String androidDeviceId = PushNotifications.getAndroidId(LoginActivity.this);
                    input.deviceToken = (androidDeviceId);

                    input.ntfPublicOpen = PushNotifications.isPublicNotificationEnabled(LoginActivity.this);
                    input.deviceOperatingSystemVersion = String.valueOf(Build.VERSION.SDK_INT);

                    int tokenizationStatus;
                    try {
                        Object[] args = {LoginActivity.this};
                        tokenizationStatus = (Integer) ReflectionLoader2.loadClass("o.alu").getMethod("\u037a", Context.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    input.clientTokenizationStatus = tokenizationStatus;

                    // Any exception in the installed or version check leaves garantiOneInstalled
                    // and garantiOneVersion at their defaults and does not stop the login.
                    try {
                        boolean garantiOneInstalled = AppUtils.hasSingleLauncherActivity((Context) LoginActivity.this, BankAppInfo.findByPackage(BankAppInfo.IGARANTI_PACKAGE));
                        input.garantiOneInstalled = garantiOneInstalled;
                        if (garantiOneInstalled) {
                            input.garantiOneVersion = String.valueOf(AppUtils.getVersionCode(LoginActivity.this, BankAppInfo.IGARANTI_PACKAGE));
                        }
                    } catch (Exception e) {
                    }

                    boolean didleTokenized;
                    try {
                        Object[] args = {LoginActivity.this};
                        didleTokenized = (Boolean) ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
                                .getMethod("\u02ca", Context.class).invoke(null, args);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    if (!didleTokenized){
                        Object tokenManager;
                        try {
                            tokenManager = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca").invoke(null);
                        } catch (Throwable e) {
                            throw e.getCause();
                        }
                        boolean tokenReady;
                        try {
                            Object[] args = {LoginActivity.this};
                            tokenReady = (Boolean) ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", Context.class)
                                    .invoke(tokenManager, args);
                        } catch (Throwable e) {
                            throw e.getCause();
                        }
                        if (!tokenReady) {
                            // Because of the &&, parseInt runs only when the app is installed and
                            // its version has been filled. For example, version "219" takes the
                            // first branch, and "220" or an uninstalled app takes the second.
                            if (input.garantiOneInstalled && Integer.parseInt(input.garantiOneVersion) < 220) {
                                try {
                                    Object[] args = {LoginActivity.this};
                                    ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage")
                                            .getMethod("\u02bb", Context.class).invoke(null, args);
                                } catch (Throwable e) {
                                    throw e.getCause();
                                }
                                try {
                                    ReflectionLoader2.loadClass("o.alu").getMethod("\u02ce").invoke(null);
                                } catch (Throwable e) {
                                    throw e.getCause();
                                }
                            } else {
                                try {
                                    Object[] args = {LoginActivity.this};
                                    ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage")
                                            .getMethod("\u02bc", Context.class).invoke(null, args);
                                } catch (Throwable e) {
                                    throw e.getCause();
                                }
                                try {
                                    ReflectionLoader2.loadClass("o.alu").getMethod("\u02ce").invoke(null);
                                } catch (Throwable e) {
                                    throw e.getCause();
                                }
                            }

                        }
                    }

                    // The tokenization device id is read from the same o.alu pair used for
                    // deviceUid in buildLoginParams.
                    Object deviceIdManager;
                    try {
                        deviceIdManager = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca").invoke(null);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    String deviceId;
                    try {
                        Object[] args = {LoginActivity.this};
                        deviceId = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u141d", Context.class)
                                .invoke(deviceIdManager, args);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    input.tokenizationDeviceId = deviceId;

                    String uniqueDeviceId = DeviceDataCollection.getDeviceId2(LoginActivity.this);
                    input.uniqueDeviceIdentifier = uniqueDeviceId;

                    // package name
                    PackageManager pm = getPackageManager();
                    // If the package lookup fails, appPackageName stays unset and the request is
                    // still sent.
                    String packageName;
                    try {
                        PackageInfo packageinfo = pm.getPackageInfo(getPackageName(), 0);
                        packageName = packageinfo.packageName;
                        input.appPackageName =(packageName);
                    } catch (PackageManager.NameNotFoundException e) {
                    }

                    input.osVersion = DeviceDataCollection.getSanitizedOsVersion();
                    input.phoneModel = DeviceDataCollection.getSanitizedDeviceModel();
                    input.numericApplicationVersion = String.valueOf(PfmApplication.getAppVersion());
                    input.androidId = (Settings.Secure.getString(LoginActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID));
                    int deviceIdGenerationMethod;
                    try {
                        Object[] args = {LoginActivity.this};
                        deviceIdGenerationMethod = (Integer) ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage")
                                .getMethod("\u02cc", Context.class).invoke(null, args);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    input.deviceIdGeneratationMethod = deviceIdGenerationMethod;


                    // The success callback decides where the user goes next. A service error shows
                    // a dialog that closes this page.
                    new ServiceLauncher(new WeakReference<>(LoginActivity.this)).launch(
                        input,
                        new ExternalLoginService(),
                        new ServiceLauncher.SuccessCallback() {
                            @Override
                            public void onSuccess(BaseOutputBean _output) {
                                try {
                                    ExternalLoginOutput output = (ExternalLoginOutput)_output;

                                    // A new UserProfileCommonInfo replaces any previous session
                                    // user before the output is mapped into it, so fields from an
                                    // earlier login do not carry over.
                                    SessionManager sessionManager = SessionManager.getInstance();
                                    sessionManager.currentUserInfo = new UserProfileCommonInfo();
                                    sessionManager.currentUserInfo.mapFromExternalLoginOutput(output);
                                    sessionManager.currentUserInfo.creditsNwVisible = output.creditsNwVisible;

                                    // Both values must be non-empty. If either one is missing,
                                    // neither is stored, so the stored number and key index are
                                    // never updated separately.
                                    if (!TextUtils.isEmpty(output.encryptedCustno) && !TextUtils.isEmpty(output.encryptedCustnoKeyIndex)) {
                                        try {
                                            Object[] args = {LoginActivity.this, output.encryptedCustno};
                                            ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage")
                                                    .getMethod("\u02ce", Context.class, String.class).invoke(null, args);
                                        } catch (Throwable e) {
                                            throw e.getCause();
                                        }
                                        try {
                                            Object[] args = {LoginActivity.this, output.encryptedCustnoKeyIndex};
                                            ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage")
                                                    .getMethod("\u02cf", Context.class, String.class).invoke(null, args);
                                        } catch (Throwable e) {
                                            throw e.getCause();
                                        }
                                    }

                                    AnalyticsTracker.initTagManager( (ContextWrapper) LoginActivity.this );
                                    Crashlytics.setUserIdentifier(SessionManager.getInstance().currentUserInfo.customerOpaqueId );

                                    // On a rooted device both flags are cleared, so the flow skips
                                    // tokenization and key reactivation and goes to DTY or the
                                    // normal path.
                                    if (GBApplication.getDeviceRootStatus() == DeviceRootStatus.ROOTED) {
                                        output.customerShouldBeTokenized = false;
                                        output.keyShouldBeRecycled = false;
                                    }

                                    // The branches are checked in this order: tokenization, key
                                    // reactivation, DTY offer, then the normal path. Each ends by
                                    // navigating, finishing, or handing over to a listener that
                                    // does.
                                    if (output.customerShouldBeTokenized){
                                        TokenizationInitializationParameters tokenizationInitializationParameters = new TokenizationInitializationParameters();
                                        tokenizationInitializationParameters.encryptedUserCustomerNum = output.encryptedUserCustomerNum;
                                        tokenizationInitializationParameters.rememberMeSelection = output.rememberMeSelection;
                                        tokenizationInitializationParameters.tokenizationMessage = output.tokenizationMessage;
                                        tokenizationInitializationParameters.ksEnabled = output.ksEnabled;

                                        // The dashboard parameters, including any TARGET_ACTIVITY
                                        // extra, go with the tokenization page so it can continue
                                        // to the dashboard afterwards.
                                        DashboardInitializationParameters parameters = createDashboardParameters();

                                        tokenizationInitializationParameters.initializationParameters = parameters;
                                        tokenizationInitializationParameters.dashboardServiceOutput = null;
                                        tokenizationInitializationParameters.shouldUpdateDeviceId = output.shouldUpdateDeviceId;
                                        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(LoginActivity.this));
                                        navigator.navigateToPage("cs//login/tokenization", tokenizationInitializationParameters, null, NavigationTarget.findRequestCode("cs//login/tokenization"));
                                        LoginActivity.this.finish();
                                    } else if (output.keyShouldBeRecycled){
                                        // Both outcomes open the dashboard, so a failed
                                        // reactivation does not block a completed login.
                                        GTTokenizationActivationUtils.ActivationListener listener = new GTTokenizationActivationUtils.ActivationListener() {
                                            @Override
                                            public void onActivationCompleted() {
                                                openDashboardAfterLogin();
                                            }

                                            @Override
                                            public void onActivationFailed(ErrorOutput errorOutput) {
                                                openDashboardAfterLogin();
                                            }
                                        };

                                        Object tokenizationActivationUtils;
                                        try {
                                            Object[] args = {listener, LoginActivity.this};
                                            tokenizationActivationUtils = ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
                                                    .getDeclaredConstructor(GTTokenizationActivationUtils.ActivationListener.class, BaseActivity.class)
                                                    .newInstance(args);
                                        } catch (Throwable e) {
                                            throw e.getCause();
                                        }
                                        try {
                                            Object[] args = {LoginActivity.this, GTTokenizationActivationUtils.GTTokenizationType.REACTIVATION,
                                                    output.encryptedUserCustomerNum, output.ksEnabled, output.shouldUpdateDeviceId};
                                            ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
                                                    .getMethod("\u02ca", BaseActivity.class,
                                                    GTTokenizationActivationUtils.GTTokenizationType.class, String.class, boolean.class,
                                                    boolean.class).invoke(tokenizationActivationUtils, args);
                                        } catch (Throwable e) {
                                            throw e.getCause();
                                        }
                                    } else if (output.offerDty){
                                        navigateToDty();
                                    } else {
                                        // The server's remember-me choice overwrites the stored
                                        // preference only when it is non-empty. buildLoginParams
                                        // reads this preference on the next login.
                                        if(!TextUtils.isEmpty(output.rememberMeSelection) ){
                                            PreferenceSync.putPreferenceValue(LoginActivity.this, "REMEMBER_ME_KEY", output.rememberMeSelection);
                                        }
                                        UserProfileCommonInfo currentUser = SessionManager.getInstance().currentUserInfo;
                                        String custNumEnc = currentUser.encryptedUserCustomerNum;
                                        // The encrypted customer number from the session is stored
                                        // only when non-empty.
                                        if(!TextUtils.isEmpty(custNumEnc)) {
                                            try {
                                                Object[] args = {LoginActivity.this, custNumEnc};
                                                ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage")
                                                        .getMethod("\u02ca", Context.class, String.class).invoke(null, args);
                                            } catch (Throwable e) {
                                                throw e.getCause();
                                            }
                                        }
                                        // The return skips both the popup check and the dashboard.
                                        // The confirmation page is reached instead, and this
                                        // activity finishes.
                                        if (output.showCorporateCustnoRememberConfirmation){
                                            AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(LoginActivity.this));
                                            navigator.navigateToPage("cs//login/corporateRememberConfirm", null, null, NavigationTarget.findRequestCode("cs//login/corporateRememberConfirm"));
                                            LoginActivity.this.finish();

                                            return;
                                        }

                                        // The popup is shown only when the flag is exactly "Y" and
                                        // the device is not a tablet; tablets go straight to the
                                        // dashboard. Unlike openDashboardAfterLogin, this path does
                                        // not finish the activity.
                                        boolean showFatcaPopup = output.shouldShowFatcaPopup != null && output.shouldShowFatcaPopup.equals("Y");

                                        if (showFatcaPopup && !GBApplication.isTablet()) {
                                            LoginNavigator.setLoginContext(LoginActivity.this, output, LoginActivity.this);
                                            AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(LoginActivity.this));
                                            navigator.navigateToPage("cs//login/fatcaMainScreenUrl", output, null, NavigationTarget.findRequestCode("cs//login/fatcaMainScreenUrl"));
                                        } else {
                                            openDashboardAfterLogin();
                                        }
                                    }
                                } catch (Throwable undeclared) {
                                    throw sneakyThrow(undeclared);
                                }
                            }
                        },
                        new ServiceLauncher.ErrorCallback() {
                            @Override
                            public void onError(ErrorOutput errorOutput) {
                                // CLOSE_PAGE makes a failed external login end this login page
                                // too.
                                showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
                            }
                        },
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                    );
                    return true;
                }

                final String FORGOT_CEPSIFREMATIK_PIN_URL = "pfm://cepsifrematik";
                if (url.startsWith(FORGOT_CEPSIFREMATIK_PIN_URL)) {
                    // If not enabled than prompt user to activate
                    boolean enabled = EmbeddedTokenFacade.getInstance().enabled || PreferenceStore2.getBoolean3(LoginActivity.this, "ACTIVATED_ON_CEPSUBE_KEY");
                    if (enabled) {
                        CepsubeContentProviderClient.CSQueryStatus status = EmbeddedTokenFacade.getInstance().queryStatus(LoginActivity.this);
                        // A locked status goes straight to the locked-PIN dialog. Any other status
                        // shows the PIN entry dialog with that status.
                        if (status.getStatus() == CepSifrematikManager.Status.KILITLI) {
                            showPinLockedDialog();
                        } else {
                                   final PinDialog dialog = PinDialog.newInstance(
                                    getResources().getString(R.string.LoginActivityCepsifrematikUnlockTitle),
                                    getResources().getString(R.string.alert_warning), status);

                            dialog.listener = new PinDialog.PinDialogListener() {
                                @Override
                                public void onResult(int rc) {
                                    // The positive button encrypts the PIN and passes the result
                                    // to the page's loginWithOTP. Any exception from encryption or
                                    // loadUrl shows the locked message and only dismisses the
                                    // dialog. The two other result codes lead to the forgot-PIN
                                    // service and the locked dialog.
                                    if (rc == DialogInterface.BUTTON_POSITIVE) {
                                        String pin = dialog.pinInput.getTextValue().toString();

                                        try {
                                            String encToken = EmbeddedTokenFacade.getInstance().encryptParam(pin, LoginActivity.this);
                                            String cmd = "javascript:loginWithOTP('" + encToken + "')";
                                            webView.loadUrl(cmd);
                                        } catch (Exception e) {
                                            final ErrorOutput output = new ErrorOutput();
                                            output.setErrorType(ErrorOutput.ErrorType.COMMON_ERROR);

                                            output.setExceptionInfo(getResources().getString(R.string.cepsifrematik_locked));
                                            showErrorDialog(output, ERRORPOPUPCLOSETYPE.DISMISS, null);
                                        }
                                    } else if (rc == PinDialog.RESULT_OK_CODE){
                                        requestForgotPin();

                                    }else if (rc == PinDialog.RESULT_LOCKED_CODE) {
                                        showPinLockedDialog();
                                    }
                                }
                            };

                            dialog.show(getSupportFragmentManager(), "CS_PIN_DIALOG");
                        }
                    } else {
                        // else - it is not enabled
                        ErrorOutput errorOutput = new ErrorOutput();
                        // Shown when the embedded token is not enabled; the dialog only dismisses
                        // and the page stays.
                        errorOutput.setExceptionInfo(getResources().getString(R.string.LoginActivityCepsifrematikPromptActivation));
                        errorOutput.setErrorID("032023");
                        errorOutput.setErrorType(ErrorOutput.ErrorType.COMMON_ERROR);
                        showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS, null);
                    }
                    return true;
                }
                final String NAVIGATE_CEPSUBESI = "navigatecs://";
                // This is a substring check, so the marker matches anywhere in the URL.
                // onLoadResource repeats the same check for subresource loads.
                if (url.contains(NAVIGATE_CEPSUBESI)) {
                    BankAppInfo cepsubesiPackage = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                    AppUtils.openPlayStore(this, cepsubesiPackage);
                    return true;
                }

                final String NAVIGATE_AFTER_LOGIN = "navigateafterlogin://";
                if (url.contains(NAVIGATE_AFTER_LOGIN)) {

                    String activity = null;
                    if (!TextUtils.isEmpty(url)) {
                        activity = url.replace(NAVIGATE_AFTER_LOGIN, "");
                    }
                    if (!TextUtils.isEmpty(activity)) {
                        getIntent().putExtra("TARGET_ACTIVITY", activity);
                    }
                    webView.loadUrl("javascript:submitForm()");

                    return true;
                }
                // Unmatched URLs load normally; onPageStarted then stops any that isUrlAllowed
                // rejects.
                return false;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Confirmation dialog whose positive button starts requestForgotPin. Failures while showing it
     * are ignored.
     */
    final void showPinLockedDialog() {
        final String msg = getResources().getString(R.string.PinDialogFirmActivityMessage);

        GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.alert_information),
                msg,
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                GTDialog.GTDialogType.DEFAULT,
                getResources().getString(R.string.dialog_popup_app_step_one),
                getResources().getString(R.string.button_cancel));

        // With no arguments bundle the dialog is shown without the warning-image flag.
        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }

        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public void onButtonClick(int buttonId) {
                if (DialogInterface.BUTTON_POSITIVE == buttonId) {
                    requestForgotPin();
                }
            }
        };

        try {
            dialog.show(getSupportFragmentManager(), "PIN_BLOCKED_WARNING");
        } catch (Throwable th) {
        }
    }

    /**
     * Unlike the dashboard path, this copies the WebView cookies without clearing them, so the web
     * session stays usable after the service call. No error callback is passed, so failures go to
     * ServiceLauncher's default handling.
     */
    final void requestForgotPin() {
        String cookie = getCookieString(false);
        CookieManager2.clearInstance();
        CookieManager2 cookieManager = CookieManager2.getInstance();
        cookieManager.storeCookies(Uri.parse(RequestType.BASE_URL).getHost(), cookie);

        TokenServiceInput input = new TokenServiceInput();
        new ServiceLauncher(new WeakReference<>(LoginActivity.this)).launch(
                input,
                new TokenForgotPinService(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean _output) {
                        final TokenForgotPinOutput output = (TokenForgotPinOutput) _output;
                        // A valid number leads to the set-PIN page, which gets the masked number,
                        // and this activity finishes. Without a valid number, a device that lacks
                        // the telephony feature gets a no-SIM error, and any other device opens
                        // the forgot-PIN page.
                        if (output.msisdnValid) {
                            CepsifrematikSetPinPageInitializationParameters parameters = new CepsifrematikSetPinPageInitializationParameters();
                            parameters.cepsifrematikApplicationSource = CepsifrematikSetPinActivity.CepsifrematikActivationSource.CepsifrematikActivationSourceReactivation;
                            parameters.maskedMsisdn = output.maskedMsisdn;

                            TokenServiceInput tokenServiceInput = new TokenServiceInput();

                            AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(LoginActivity.this));
                            navigator.launchServiceAndFinish("cs//login/csmsetpin", tokenServiceInput, parameters);

                        } else {
                            boolean telephonyEnabled = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
                            if (!telephonyEnabled) {
                                ErrorOutput errorOutput = new ErrorOutput();
                                errorOutput.setErrorType(ErrorOutput.ErrorType.COMMON_ERROR);
                                errorOutput.setExceptionInfo(getResources().getString(R.string.USTB_TokenHasNoSIM_Info));
                                showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS, null);
                            } else {
                                AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(LoginActivity.this));
                                navigator.navigateToPage("cs//login/csmforgotpin", null, null, NavigationTarget.findRequestCode("cs//login/csmforgotpin"));
                            }
                        }
                    }
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        );
    }

    @SuppressWarnings("rawtypes")
    final DashboardInitializationParameters createDashboardParameters() {
        DashboardInitializationParameters parameters = new DashboardInitializationParameters();
        if (getIntent() != null) {
            String extraTargetActivity = getIntent().getStringExtra("TARGET_ACTIVITY");
            Integer extraNavigationType = getIntent().getIntExtra("NAVIGATION_TYPE", NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue());
            HashMap queryParams = (HashMap) getIntent().getSerializableExtra("NAVIGATION_QUERY_PARAMS");

            if (!TextUtils.isEmpty(extraTargetActivity)) {
                parameters.targetActivity = extraTargetActivity;
                parameters.handleNavigationFromLogin = true;
            }
            parameters.navigationType = extraNavigationType;
            parameters.queryParams = queryParams;
        }
        return parameters;
    }

    /**
     * The final step of a normal login: navigate to the dashboard with the intent-derived
     * parameters, then finish so that back does not return to the login page.
     */
    private void openDashboardAfterLogin() {
        DashboardInitializationParameters parameters = createDashboardParameters();

        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(LoginActivity.this));
        navigator.navigateToPage("cs//dashboard", parameters, null, NavigationTarget.findRequestCode("cs//dashboard"));
        LoginActivity.this.finish();
    }

    /**
     * Same as openDashboardAfterLogin, but the target is the DTY page.
     */
    private void navigateToDty() {
        DashboardInitializationParameters parameters = createDashboardParameters();

        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(LoginActivity.this));
        navigator.navigateToPage("cs//login/dty", parameters, null, NavigationTarget.findRequestCode("cs//login/dty"));
        LoginActivity.this.finish();
    }

    /**
     * Routes WebView callbacks into the activity: URL overrides, the bundled asset cache, header
     * titles, the progress dialog, the URL allow-list and biometric monitor setup.
     */
    private final class LoginWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            String msg = "shouldOverrideUrlLoading. url: " + url;
            if (GBApplication.isLoggingEnabled()) {
                Log.d("LoginActivity",    !TextUtils.isEmpty(msg) ? msg : ""); }

            // Returning true stops the WebView from loading the URL. handleUrlOverride returns
            // true for each custom scheme it consumes.
            boolean isIntercept = handleUrlOverride(url);
            return isIntercept;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {

            // Only when the offline cache is on are requests looked up in the bundled assets.
            // Otherwise every request goes to the network.
            if( !offlineCacheEnabled ) {
                return super.shouldInterceptRequest(webView, url);
            }

            try {
                Uri uri = Uri.parse(url);
                String filePath = uri.getLastPathSegment();
                // A request is served from assets when its last path segment is favicon.ico or its
                // query has offlineCache=true, and its extension is known. For example,
                // ".../app.js?offlineCache=true" becomes asset "loginCache/app.js" served as
                // application/javascript. An unknown extension falls through to the network.
                if ("favicon.ico".equals(filePath) || "true".equals(uri.getQueryParameter("offlineCache"))) {

                    String mime = null;
                    if (filePath.endsWith(".css")) {
                        mime = "text/css";
                    } else if (filePath.endsWith(".js")) {
                        mime = "application/javascript";
                    } else if (filePath.endsWith(".svg")) {
                        mime = "image/svg+xml";
                    } else if (filePath.endsWith(".ico")) {
                        // .ico files are served with a text/plain type.
                        mime = "text/plain";
                    }

                    // A missing asset throws from open and is logged, and the request falls back
                    // to the network. A URL with no path segment also throws inside the try and
                    // ends the same way.
                    if (mime != null) {
                        filePath = "loginCache/" + filePath;
                        InputStream is = getAssets().open(filePath);

                        WebResourceResponse response = new WebResourceResponse(mime, "UTF-8", is);
                        return response;
                    }
                }
            } catch (Exception e) {
                String msg = "Asset cache error:" + e.toString();
                if (GBApplication.isLoggingEnabled()) {
                    Log.d("LoginActivity",    !TextUtils.isEmpty(msg) ? msg : ""); }
            }

            return super.shouldInterceptRequest(webView, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each finished page resets the session timeout and hides the progress dialog that
            // onPageStarted showed.
            TimeoutManager.getInstance().resetTimeout();
            dismissProgressDialog();

            String msg = "onPageFinished. url: " + url;
            if (GBApplication.isLoggingEnabled()) {
                Log.d("LoginActivity",    !TextUtils.isEmpty(msg) ? msg : ""); }

            if (url.contains(RequestType.LOGIN_URL) || url.contains(RequestType.LOGIN_URL_EN)) {
                String message = getResources().getString(R.string.loginPage_login_info);
                setHeaderTitle(message);
            } else if (url.contains("channelapplicationwithcardget")) {
                String message = getResources().getString(R.string.loginPage_registration_info);
                setHeaderTitle(message);

            } else if (url.contains("/findbranch") || url.contains("/expiredfindbranch")) {
                AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(LoginActivity.this));
                navigator.navigateToPage("cs//atmFinder", null, null, NavigationTarget.findRequestCode("cs//atmFinder"));
            }

            // Each finished page stops the previous monitor and creates a new one, then asks
            // the page whether biometric login is enabled.
            if (BiometricUtils.isBiometricLoginReady(LoginActivity.this)) {
                if (biometricHelper != null) {
                    biometricHelper.stop();
                }
                biometricHelper = new MotionSensorMonitor(LoginActivity.this, LoginActivity.this.webView);
                BiometricJsBridge.queryBiometricEnabled(biometricHelper.webView);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The progress dialog is shown for every page start. onPageFinished, onReceivedError
            // or a disallowed URL dismisses it.
            super.onPageStarted(view, url, favicon);
            showProgressDialog();

            // A disallowed URL is stopped here and shows an error that closes the page.
            if (!isUrlAllowed(url)) {
                view.stopLoading();
                dismissProgressDialog();
                showErrorDialog(createCommonErrorOutput(), ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            dismissProgressDialog();
            showErrorDialog(createCommonErrorOutput(), ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

            final String NAVIGATE_CEPSUBESI = "navigatecs://";
            if (url.contains(NAVIGATE_CEPSUBESI)) {
                BankAppInfo cepsubesiPackage = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                AppUtils.openPlayStore(LoginActivity.this, cepsubesiPackage);
            }
        }
    }

    @SuppressWarnings("unused")
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final View createContentView() {
        String otpFromLoginToken = null;
        if (getIntent().getExtras() != null) {
            // Without any extras the field defaults stay, LOGON with CUSTNUM_OR_TCKN, and
            // offlineCacheEnabled stays false.
            offlineCacheEnabled = getIntent().getExtras().getBoolean("EXTRA_OFFLINE_CACHE_ENABLED");
            otpFromLoginToken = getIntent().getExtras().getString("EXTRA_OTP_FROM_LOGIN_TOKEN");
            primaryLaunchMode = (LoginPrimaryLaunchMode)getIntent().getSerializableExtra("EXTRA_LOGIN_PRIMARY_LAUNCH_MODE");

            if (primaryLaunchMode == LoginPrimaryLaunchMode.LOGON) {
                secondaryLaunchMode = LoginSecondaryLaunchMode.CUSTNUM_OR_TCKN;
                if (getIntent().getExtras() != null) {
                    String otpFromCepsifrematikExtra = getIntent().getExtras().getString("EXTRA_OTP_FROM_CEPSIFREMATIK");
                    if (!TextUtils.isEmpty(otpFromCepsifrematikExtra)) {
                        // The OTP is copied only when non-empty, so an empty extra leaves the
                        // field null and the token flags are sent instead.
                        otpFromCepsifrematik = getIntent().getExtras().getString("EXTRA_OTP_FROM_CEPSIFREMATIK");
                    }
                    secondaryLaunchMode = (LoginSecondaryLaunchMode)getIntent().getSerializableExtra("EXTRA_LOGIN_SECONDARY_LAUNCH_MODE");
                }

                // In switch mode, cookies held by CookieManager2 for the BASE_URL host are copied
                // into the WebView store. This is the reverse of the copy on the dashboard path,
                // and it lets the page see the native session.
                if (GBApplication.switchModeEnabled) {
                    CookieManager2.getInstance();
                    try {
                        String cookie = CookieManager2.getCookieString(Uri.parse(RequestType.BASE_URL).getHost());
                        CookieManager.getInstance().setCookie(RequestType.BASE_URL, cookie);
                    } catch (Exception e) {
                        String msg = "Error while parsing switch urls"+e.toString();
                        if (GBApplication.isLoggingEnabled()) {
                            Log.d("SwitchListActivity",    !TextUtils.isEmpty(msg) ? msg : ""); }
                    }
                }
            } else if (primaryLaunchMode == LoginPrimaryLaunchMode.SWITCH) {
                // The SWITCH session cookie comes directly from the launch extras and is written
                // into the WebView store for BASE_URL.
                switchItemValue = getIntent().getExtras().getString("EXTRA_SWITCH_RECORD_ITEM_VALUE");
                String cookie = getIntent().getExtras().getString("EXTRA_SWITCH_COOKIE_STRING");
                CookieManager.getInstance().setCookie(RequestType.BASE_URL, cookie);
            }
        }

        if (primaryLaunchMode == LoginPrimaryLaunchMode.REGISTER) {
            String message = getResources().getString(R.string.loginPage_registration_info);
            setHeaderTitle(message);
        } else {
            String message = getResources().getString(R.string.loginPage_login_info);
            setHeaderTitle(message);
        }
        webView = new WebView(this);

        // Clears the disk cache and pins text zoom at 100 percent. Together with LOAD_NO_CACHE
        // below, pages load from the network except for assets served by shouldInterceptRequest.
        webView.clearCache(true);
        webView.destroyDrawingCache();
        webView.getSettings().setTextZoom(100);

        // The WebView user agent is copied to JavaHttpUtils so native HTTP calls send the same
        // agent string.
        String userAgent = webView.getSettings().getUserAgentString();
        if (userAgent != null) {
            JavaHttpUtils.setUserAgent(userAgent);
        }

        // Password and form-data saving are both switched off for this WebView.
        webView.getSettings().setSavePassword(false);
        if (GBApplication.isTablet()){
            webView.getSettings().setBuiltInZoomControls(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setScrollbarFadingEnabled(true);
        } else {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setScrollbarFadingEnabled(false);
        }
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        WebViewClient webViewClient = new LoginWebViewClient();
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebChromeClient( new WebChromeClient() );

        // Called with the page's answer to queryBiometricEnabled. Only "true" with a live monitor
        // does anything. A registered monitor may start a capture if neither flag is set and the
        // timing window has passed. An unregistered one instead registers an accelerometer
        // listener that starts the capture later.
        BiometricJsBridge bridge = new BiometricJsBridge(new BiometricJsBridge.Callback() {
            @Override public void onResult(String result) {
                if (result.equals("true") && biometricHelper != null) {
                    final MotionSensorMonitor monitor = biometricHelper;
                    if (monitor.registered) {
                        if (monitor.upright || monitor.detected) {
                            return;
                        }

                        boolean restartedNotRecently = true;

                        if (monitor.firstDetectionTime != -1) {
                            // firstDetectionTime -1 means no earlier capture. The elapsed
                            // milliseconds are divided as longs, so 2999 ms gives 2 and still
                            // blocks, while 3000 ms gives 3 and allows a capture.
                            if (((new Date()).getTime() - monitor.firstDetectionTime) / 1000 <= 2) {
                                restartedNotRecently = false;
                            }
                        }
                        if (restartedNotRecently) {
                            // From API 23 a capture needs camera permission at this point. Below
                            // that no runtime check is made.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (BiometricUtils.hasCameraPermission(monitor.activity)) {
                                    monitor.detected = true;
                                    monitor.upright = true;
                                    monitor.firstDetectionTime = (new Date().getTime());
                                    BiometricUtils.startBiometricCapture(monitor.activity);
                                }
                            } else {
                                monitor.detected = true;
                                monitor.upright = true;
                                monitor.firstDetectionTime = (new Date().getTime());
                                BiometricUtils.startBiometricCapture(monitor.activity);
                            }
                        }
                    } else {
                        // registered is set before the sensor is checked, so a device without an
                        // accelerometer is marked registered and never retries. Each later "true"
                        // answer then goes to the branch above.
                        monitor.registered = true;
                        monitor.sensorManager = (SensorManager)monitor.activity.getSystemService(Context.SENSOR_SERVICE);
                        if (monitor.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
                            monitor.motionSensor = monitor.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                            monitor.sensorListener = new SensorEventListener() {
                                @Override
                                public void onSensorChanged(SensorEvent sensorEvent) {
                                    // A low-pass filter, g = 0.7*g + 0.3*reading, applied to the x
                                    // and y axes. Starting from 0 with steady readings of 9.8, the
                                    // values go 2.94, 5.00, 6.44, 7.45 and 8.15, so the 8.0
                                    // threshold is crossed on the fifth event.
                                    final float alpha = 0.7f;

                                    monitor.gravity[0] = alpha * monitor.gravity[0] + (1 - alpha) * sensorEvent.values[0];
                                    monitor.gravity[1] = alpha * monitor.gravity[1] + (1 - alpha) * sensorEvent.values[1];

                                    // Upright when either filtered axis is above 8.0 or either is
                                    // below -2.5, otherwise skewed. This listener never clears
                                    // upright once it is set.
                                    if (Math.max(monitor.gravity[0], monitor.gravity[1]) > 8.0 ||
                                        Math.min(monitor.gravity[0], monitor.gravity[1]) < -2.5) {
                                        monitor.upright = true;
                                    } else {
                                        monitor.skewed = true;
                                    }

                                    // detected is set together with the timestamp, so one upright
                                    // reading starts at most one capture until detected is reset.
                                    if (monitor.upright && !monitor.detected) {
                                        if (monitor.firstDetectionTime != -1) {
                                            if (((new Date()).getTime() - monitor.firstDetectionTime) / 1000 <= 2) {
                                                return;
                                            }
                                        }
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            if (BiometricUtils.hasCameraPermission(monitor.activity)) {
                                                monitor.detected = true;
                                                monitor.firstDetectionTime = (new Date().getTime());
                                                BiometricUtils.startBiometricCapture(monitor.activity);
                                            }
                                        } else {
                                            monitor.detected = true;
                                            monitor.firstDetectionTime = (new Date().getTime());
                                            BiometricUtils.startBiometricCapture(monitor.activity);
                                        }
                                    }
                                }

                                @Override
                                public void onAccuracyChanged(Sensor sensor, int i) {

                                }
                            };

                            // SENSOR_DELAY_GAME delivers frequent readings, so the filter above
                            // settles within a few events.
                            monitor.sensorManager.registerListener(monitor.sensorListener, monitor.motionSensor, SensorManager.SENSOR_DELAY_GAME);
                        }
                    }
                }
            }
        });
        // The page calls the bridge under this name. Its callback runs the monitor logic above.
        webView.addJavascriptInterface(bridge, "BiometricVerifyJSInterface");

        // Installs the obscured-touch guard on the WebView with the type, threshold and message
        // configured on GBApplication.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            ObscuredTouchGuard guard = new ObscuredTouchGuard(GBApplication.windowObscureType, GBApplication.windowObscureThreshold, GBApplication.windowObscureMessage);
            guard.install(webView);
        }

        // Only API 16 matches this range, and on it the WebView draws with a software layer.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // The OTP from the login-token extra becomes the "response" field. It is null when the
        // extra is absent, and then the key is left out.
        postLogin(buildLoginParams(otpFromLoginToken));

        smsReceiver = new SmsReceiver();
        // Listens for SMS from the listed sender names. smsListener extracts the code and sends it
        // to the page.
        smsReceiver.startListening(this, new String[]{"-GARANTI-", "-GARANTl-", "GARANTI", "GARANTI.", "GARANTIONE", "GarantiOne"}, smsListener);

        return webView;
    }

    @Override
    public final void onBundleReady(Bundle args) {
        try {
            BitmapCache.removeBitmapFromMemCache("CORPORATE_PROFILE_PHOTO_CACHE");
            try {
                ReflectionLoader2.loadClass("o.ajg").getMethod("\u02ca").invoke(null);
            } catch (Throwable e) {
                throw e.getCause();
            }

            headerBackButtonEnabled = false;
            needChangeKey = true;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                setFinishOnTouchOutside(false);
            }
            ScanController.startScan();

            CookieSyncManager.createInstance(this);

            EmbeddedTokenFacade.getInstance().initialize(this);

            try {
                boolean isInstalled;

                // The result feeds getPfmWithTokenFlag. On failure alreadyInstalled stays
                // false.
                isInstalled = AppUtils.hasSingleLauncherActivity((Context) LoginActivity.this, BankAppInfo.findByPackage(BankAppInfo.CEP_SIFREMATIK_PACKAGE));

                alreadyInstalled = isInstalled;
            } catch (Exception e) {
                String msg = "ApkUtils.isAlreadyInstalled exception"+e.toString();
                if (GBApplication.isLoggingEnabled()) {
                    Log.d("LoginActivity",    !TextUtils.isEmpty(msg) ? msg : ""); }
            }

            // A cookie saved in the bundle is written back into the WebView store for BASE_URL and
            // synced, so the restored page keeps its session.
            if (args != null && args.getString("cookie") != null) {
                String val = args.getString("cookie");

                String msg = "onCreate, cookieManager.setCookie from savedInstanceState";
                if (GBApplication.isLoggingEnabled()) {
                    Log.d("LoginActivity",    !TextUtils.isEmpty(msg) ? msg : ""); }
                CookieManager.getInstance().setCookie(RequestType.BASE_URL, val);
                CookieSyncManager.getInstance().sync();
            }
            PushNotifications.registerForPush(LoginActivity.this);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Syncs and then reads the WebView cookie for BASE_URL. With isClear a null cookie is then
     * written for BASE_URL, but the string read before that is still returned.
     */
    private static String getCookieString(boolean isClear) {
        CookieSyncManager.getInstance().sync();
        String cookieString = CookieManager.getInstance().getCookie(RequestType.BASE_URL);
        String msg = "getCookieStringFromWebCookieManager. cookie for '" + RequestType.BASE_URL + "' read";
        if (GBApplication.isLoggingEnabled()) {
            Log.d("LoginActivity",    !TextUtils.isEmpty(msg) ? msg : ""); }
        if (isClear) {
            CookieManager.getInstance().setCookie(RequestType.BASE_URL, null);
        }
        return cookieString;
    }

    /**
     * Calls the pre-login check and then reposts the login form. A service error shows a dialog
     * that closes the page.
     */
    private void requestPreLoginCheck() {
        PreloginCheckInput input = LoginLauncher.buildPreloginInput(LoginActivity.this);
        new ServiceLauncher(new WeakReference<>(LoginActivity.this)).launch(
                input,
                new PreloginCheckService(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean _output) {
                        try {
                            PreLoginCheckOutput output = (PreLoginCheckOutput) _output;
                            // The flag is updated before the repost, so the new page's requests
                            // already use the server's offline-cache setting.
                            offlineCacheEnabled = output.offlineCacheEnabled;

                            String encryptedToken = null;
                            Object tokenManager;
                            try {
                                tokenManager = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca").invoke(null);
                            } catch (Throwable e) {
                                throw e.getCause();
                            }
                            boolean tokenActive;
                            try {
                                Object[] args = {LoginActivity.this};
                                tokenActive = (Boolean) ReflectionLoader2.loadClass("o.alu").getMethod("\u02cb", Context.class)
                                        .invoke(tokenManager, args);
                            } catch (Throwable e) {
                                throw e.getCause();
                            }
                            // Only an active token turns output.encToken into the "response"
                            // value. Otherwise null is passed and buildLoginParams leaves the key
                            // out.
                            if (tokenActive) {
                                try {
                                    Object[] args = {LoginActivity.this, output.encToken};
                                    encryptedToken = (String) ReflectionLoader2.loadClass("o.alu")
                                            .getMethod("\u02cb", Context.class, String.class).invoke(null, args);
                                } catch (Throwable e) {
                                    throw e.getCause();
                                }
                            }
                            LoginRequest loginRequest = buildLoginParams(encryptedToken);
                            postLogin(loginRequest);
                        } catch (Throwable undeclared) {
                            throw sneakyThrow(undeclared);
                        }
                    }
                },
                new ServiceLauncher.ErrorCallback() {
                    @Override
                    public void onError(ErrorOutput errorOutput) {
                        showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
                    }
                },
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        );
    }

    /**
     * Encodes the form as a UTF-8 query string and POSTs it from the WebView so the page loads
     * with the response. Only the URL and the parameter names are logged, never their values.
     */
    private void postLogin(LoginRequest loginRequest) {
        String queryString = buildQueryString(loginRequest.params);
        byte[] postData = null;
        try {
            postData = queryString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset if UTF-8 is reported unsupported.
            postData = queryString.getBytes();
        }
        webView.postUrl(loginRequest.url, postData);
        String msg = "url:" + loginRequest.url + " params:" + loginRequest.params.keySet();
        if (GBApplication.isLoggingEnabled()) {
            Log.d("PostURL",    !TextUtils.isEmpty(msg) ? msg : ""); }
    }

    /**
     * Joins key=value pairs with '&' and URL-encodes each value as UTF-8. HashMap order is unspecified, so
     * {a=1, b=2} can give "a=1&b=2" or "b=2&a=1". An empty map gives "", and a null value is
     * written as "key=null".
     */
    private static String buildQueryString(HashMap<String, String> params) {
        // first makes '&' go only between pairs; for a single pair nothing is added.
        StringBuilder result = new StringBuilder();
        boolean first = true;

        Set<String> keys = params.keySet();

        for(String key : keys) {
            String value = params.get(key);

            if (first) {
                first = false;
            } else {
                result.append("&");
            }

            result.append(key);
            result.append("=");
            try {
                result.append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                result.append(value);
            }
        }
        return result.toString();
    }

    @Override
    public int getBackgroundResId() {
        return 0;
    }

    @Override
    public int getBackgroundColor() {
        return 0;
    }

    @Override
    public boolean requiresSession() {
        return true;
    }

    private final SmsReceiver.SmsListener smsListener = new SmsReceiver.SmsListener() {
        @Override
        public final void onSmsReceived( String notification ) {
            String otp;
            WebView webView;
            try {
                otp = SmsCodeExtractor.extractSixDigitCode( notification );
                webView = LoginActivity.this.webView;
            } catch (Throwable e) {
                String msg = "error occurred at onSmsReceived. Exception:" + e;
                if (GBApplication.isLoggingEnabled()) {
                    Log.d("LoginByWebView.onSmsReceived",    !TextUtils.isEmpty(msg) ? msg : ""); }
                return;
            }
            if (webView != null && otp != null) {
                try {
                    webView.loadUrl("javascript:setSmsPin('" + otp + "')");
                } catch (Throwable e) {
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PushNotifications.pushEnabled = false;
    }

    /**
     * The receiver is unregistered only while its context is still alive. Its receiver field is
     * then set to null, so a second call skips the unregister.
     */
    @Override
    protected void onPageDestroy() {
        // The progress dialog is dismissed first, and the biometric monitor is stopped last so its
        // sensor listener does not outlive the page.
        dismissProgressDialog();
        try {
            if(smsReceiver != null) {
                try {
                    if (smsReceiver.contextRef != null && smsReceiver.contextRef.get() != null && smsReceiver.receiver != null) {
                        smsReceiver.contextRef.get().unregisterReceiver(smsReceiver.receiver);
                    }
                    smsReceiver.receiver = null;
                } catch (Throwable e) {
                }
            }
        } catch (Throwable e) {
            String msg = "smsReceiver stop error";
            if (GBApplication.isLoggingEnabled()) {
                Log.d("LoginActivity",    !TextUtils.isEmpty(msg) ? msg : ""); }
        }

        if(biometricHelper != null){
            biometricHelper.stop();
        }
    }

    /**
     * Holds one form post: a URL chosen by buildLoginParams and a parameter map created once per
     * request. The raw casts in buildLoginParams also put CharSequence and Object values into the
     * map.
     */
    private static final class LoginRequest {
        String url;
        final HashMap<String, String> params;

        LoginRequest() {
            params = new HashMap<String, String>();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityStatus = ActivityStatus.STARTED;

        if (requestCode == 1234) {
            if (resultCode == RESULT_OK) {
                // isError defaults to true, so a result without the extra is treated as an error.
                if (data.getBooleanExtra("isError", true)) {
                    if (data.getBooleanExtra("isSubmitError", false)) {
                        // A submit error sends verifyResult to the page's
                        // submitVerificationFailure, with 1 when the extra is absent, for example
                        // "javascript:submitVerificationFailure(1)".
                        int errorReasonId = data.getIntExtra("verifyResult", 1);
                        String cmd = "javascript:submitVerificationFailure(" + errorReasonId + ")";

                        boolean loadSuccess = true;
                        try {
                            webView.loadUrl(cmd);
                        } catch (final Exception e) {
                            loadSuccess = false;

                            // When loadUrl throws, the locked message is shown after 100 ms with
                            // LoginDismissCallback, which resets the monitor once the dialog
                            // closes.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ErrorOutput errorOutput = new ErrorOutput();
                                    errorOutput.setErrorID("2023");

                                    errorOutput.setExceptionInfo(getResources().getString(R.string.cepsifrematik_locked));

                                    showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS, new LoginDismissCallback(LoginActivity.this));
                                }
                            }, 100);

                        }

                        if (loadSuccess) {
                            // After 2000 ms the monitor is marked upright and not detected, with a
                            // new timestamp. The bridge callback then returns early on upright,
                            // while the sensor listener waits until about three seconds after that
                            // timestamp before starting another capture.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (biometricHelper != null) {
                                        biometricHelper.firstDetectionTime = (new Date().getTime());
                                        biometricHelper.upright = true;
                                        biometricHelper.detected = false;
                                    }
                                }
                            }, 2000);
                        }
                        return;
                    }

                    // Other errors show the returned id and message after 100 ms.
                    // LoginDismissCallback resets the monitor when the dialog closes, so motion
                    // can start a new capture.
                    final String errorMessage = data.getStringExtra("errorMessage");
                    final String errorId = data.getStringExtra("errorId");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ErrorOutput errorOutput = new ErrorOutput();
                            errorOutput.setErrorID(errorId);

                            errorOutput.setExceptionInfo(errorMessage);
                            showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS,new LoginDismissCallback(LoginActivity.this));
                        }
                    }, 100);
                    return;
                } else {
                    String signedCipherChallengeInBase64 = data.getStringExtra("biometricSignedChallenge");
                    // The signed challenge is escaped with toJsStringContent before it is placed
                    // inside the single-quoted JavaScript argument.
                    String cmd = "javascript:verifyBiometricSignature('" + toJsStringContent(signedCipherChallengeInBase64) + "')";

                    boolean loadSuccess = true;
                    try {
                        webView.loadUrl(cmd);
                    } catch (Exception e) {
                        loadSuccess = false;

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ErrorOutput errorOutput = new ErrorOutput();
                                errorOutput.setErrorID("2023");

                                errorOutput.setExceptionInfo(getResources().getString(R.string.cepsifrematik_locked));

                                showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS, new LoginDismissCallback(LoginActivity.this));
                            }
                        }, 100);
                    }

                    if (loadSuccess) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (biometricHelper != null) {
                                    biometricHelper.firstDetectionTime = (new Date().getTime());
                                    biometricHelper.upright = true;
                                    biometricHelper.detected = false;
                                }
                            }
                        }, 2000);
                    }
                    return;
                }
            } else if (resultCode == RESULT_CANCELED) {
                // Cancelling the biometric screen stops the monitor entirely. A new one is created
                // only after the next finished page.
                if (biometricHelper != null) {
                    biometricHelper.stop();
                }
                return;
            }
        }
    }

    // Writes a value as the content of a single-quoted JavaScript string literal.
    private static String toJsStringContent(String value) {
        // A null value becomes the text "null", so the page receives "null" rather than an empty
        // string.
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Letters, digits and + / = - _ . pass through unchanged, which covers Base64 and
            // URL-safe Base64 text.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '+' || c == '/' || c == '=' || c == '-' || c == '_' || c == '.') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so the compiler accepts the throw with
        // no throws clause. The return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }

}
