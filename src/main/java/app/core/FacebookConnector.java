/*
 * Links the current user's Facebook account through service calls made for the activity passed in
 * as the callback. openFacebookConnectPage first fetches Facebook permission data and, on success,
 * opens the Facebook connect page with token information cleared. connectFacebook sends the user's
 * tokens and, when the reply is a connect output, stores the connected flag in the session and
 * notifies the callback. The static helpers set up the Facebook SDK and decide whether Facebook
 * applies to the current user.
 */
package app.core;

import core.NavigationTarget;
import android.content.Context;
import android.os.Build;

import com.facebook.FacebookSdk;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.ConnectFacebookPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.socialnetwork.SocialNetworkConnectInput;
import com.solrotro.pfm.output.socialnetwork.SocialNetworkConnectOutput;

import java.lang.ref.WeakReference;

public final class FacebookConnector {

    /**
     * The callback must also be a BaseActivity, since every launch casts it to one; any other
     * callback throws ClassCastException.
     */
    public ServiceCallback listener = null;

    public FacebookConnector(ServiceCallback callback) {
        this.listener = callback;
    }

    public final void openFacebookConnectPage() {

        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>((BaseActivity) listener));
        SocialNetworkFacebookPermissionsOutputSpec facebookOuputRequest = new SocialNetworkFacebookPermissionsOutputSpec();
        launcher.launch(null, facebookOuputRequest, new ServiceLauncher.SuccessCallback() {

            @Override
            public void onSuccess(BaseOutputBean baseOutputBean) {
                ConnectFacebookPageInitializationParameters parameters = new ConnectFacebookPageInitializationParameters();
                parameters.clearTokenInformation = true;
                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>((BaseActivity) listener));
                // The same key is used both to open the page and to look up its request code, so
                // the two must stay identical.
                launcher.navigateToPage("cs//appl/definitions/socialconnect/facebook", baseOutputBean, parameters,
                        NavigationTarget.findRequestCode("cs//appl/definitions/socialconnect/facebook"));
            }
        }, new ServiceLauncher.ErrorCallback() {

            @Override
            public void onError(ErrorOutput error) {
                listener.onError(error);
            }
        });
    }

    public final void connectFacebook(final int socialNetworkType, String userId, String accessToken, String expireTime,
            String accessTokenSecret) {

        SocialNetworkConnectInput input = new SocialNetworkConnectInput();
        input.socialNetworkType = socialNetworkType;
        input.accessToken = accessToken;
        input.userId = userId;
        input.expireTime = expireTime;
        input.accessTokenSecret = accessTokenSecret;

        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>((BaseActivity) listener));
        SocialNetworkConnectOutputSpec socialNetworkConnectOutputSpec = new SocialNetworkConnectOutputSpec();
        // No error callback is given here, so failures go to the default error handling behaviour
        // passed last.
        launcher.launch(input, socialNetworkConnectOutputSpec, new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean baseOutputBean) {
                // Outputs of any other type are ignored: the session is not updated and the
                // callback is not notified.
                if (baseOutputBean instanceof SocialNetworkConnectOutput) {
                    SessionManager.getInstance().currentUserInfo.connectedWithFacebook = ((SocialNetworkConnectOutput) baseOutputBean).connectedWithFacebook;
                    listener.onInputChanged(socialNetworkType);
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Initialize Facebook SDK with correct application ID
     *
     * @return Initialized Application ID
     */
    public static String initFacebookSdk(Context context) {
        // Below Ice Cream Sandwich the SDK is left untouched, but the same ID is still returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Any Throwable from the SDK is swallowed, so callers get the ID even if setup failed.
            try {
                // sdkInitialize runs only while the SDK is uninitialized, but the application ID
                // is set on every call.
                if (!FacebookSdk.isInitialized()) {
                    FacebookSdk.sdkInitialize(context);
                }
                FacebookSdk.setApplicationId("FACEBOOK_APP_ID_PLACEHOLDER");
            } catch (Throwable ignored) {
            }
        }
        return "FACEBOOK_APP_ID_PLACEHOLDER";
    }

    public static boolean isFacebookAvailable() {
        try {
            // Facebook is offered only to non-corporate users on Ice Cream Sandwich or later; a
            // missing session or user info throws and yields false.
            return !SessionManager.getInstance().currentUserInfo.corporate
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        } catch (Exception e) {
            return false;
        }
    }
}
