/*
 * Shows a confirmation screen for removing this device's token registration and, when confirmed,
 * sends a device-token removal request. The request carries the device id and push registration
 * id, plus the encrypted serial and stored token info when an embedded token is active. A
 * successful reply clears tokenization session data and wipes the local embedded token if its
 * serial matches the one the server cancelled. It then drops the cached profile photos and logs
 * out.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solrotro.android.application.LogoutType;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.application.GTTokenRemoveDeviceInfoInput;
import com.solrotro.pfm.output.GTTokenCancelOutput;
import com.solrotro.pfm.utils.GTTokenizationCancelUtils;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.BitmapCache;
import app.core.DeviceTokenRemoveRequest;
import app.core.EmbeddedTokenFacade;
import app.core.PreferenceStore2;
import app.core.PushNotifications;
import app.core.SecureTokenStore;
import app.core.SwitchHelper;

import o.alu;

public class GTRemoveTokenActivity extends BaseAppStepActivity {
	
	ViewGroup rootView;
    /**
     * Both fields are filled from the saved GTTokenCancelOutput; removeDeviceMessage is the text
     * put into removeTokenTextView.
     */
    private String csmSerialToCancel;
    private String removeDeviceMessage;

    @Override
    public final void applySavedData(BaseOutputBean outputs, BaseOutputBean oldOutputs) {
        super.applySavedData(outputs, oldOutputs);
        // The cast assumes outputs is a GTTokenCancelOutput; any other type throws
        // ClassCastException here.
        removeDeviceMessage = ((GTTokenCancelOutput) outputs).removeDeviceMessage;
        csmSerialToCancel = ((GTTokenCancelOutput) outputs).csmSerialToCancel;

    }

    @Override
    public final View createContentView() {
    	final GTRemoveTokenActivity activity = this;
    	// The message TextView is filled after the click wiring, from removeDeviceMessage, so
    	// applySavedData must have run before this for the text to appear.
    	rootView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.gt_remove_token, null);
    	Button removeButton = (Button) rootView.findViewById(R.id.confirm_button_remove_token);
    	removeButton.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public final void onClick(View v) {

    			GTTokenRemoveDeviceInfoInput tokenRemoveInput = new GTTokenRemoveDeviceInfoInput();

    			tokenRemoveInput.deviceId = alu.ˊ().ᐝ(activity);
    			tokenRemoveInput.deviceToken = PushNotifications.getRegistrationId((Context) activity);

    			EmbeddedTokenFacade.getInstance().initialize(activity);

    			// The embedded-token fields are added only when the token is active; otherwise the
    			// request goes without csmSerial and encryptedTokenInfo.
    			boolean embeddedTokenEnabled = EmbeddedTokenFacade.isActivatedOnCepsube(activity);// check if embedded token enabled
    			if (embeddedTokenEnabled) {
    				tokenRemoveInput.csmSerial = SwitchHelper.getEncryptedSerial(activity);
    				SecureTokenStore secStore = SecureTokenStore.getInstance();
    				// Reloads encTokenInfo from preferences into the shared SecureTokenStore
    				// instance before copying it, so the request and the store hold the same
    				// value.
    				secStore.encTokenInfo = PreferenceStore2.getString3(activity, SecureTokenStore.encTokenInfoName());
    				tokenRemoveInput.encryptedTokenInfo = secStore.encTokenInfo;
    			}

    			new AccountDetailNavigator(new WeakReference<BaseActivity>(activity)).launch(tokenRemoveInput,
    					new DeviceTokenRemoveRequest(), new ServiceLauncher.SuccessCallback() {
    				@Override
    				public final void onSuccess(BaseOutputBean outputs) {
    					// Replies of any other type are ignored, so no cleanup or logout happens.
    					if (outputs instanceof GTTokenCancelOutput) {
    						final GTTokenCancelOutput output = (GTTokenCancelOutput) outputs;

    						//Clear tokenization session data.
    						GTTokenizationCancelUtils.clearSessionData(activity);
    						if (!TextUtils.isEmpty(output.csmSerialToCancel)) {

    							boolean embeddedTokenEnabled = EmbeddedTokenFacade.isActivatedOnCepsube(activity);// check if embedded token enabled
    							if (embeddedTokenEnabled) {
    								// The local token is wiped only if its current serial matches
    								// the cancelled one ignoring case, e.g. "AB12" and "ab12"
    								// match; a different serial leaves the local token and its
    								// activation flag untouched.
    								if (EmbeddedTokenFacade.getInstance().queryStatus(activity).getSerial().equalsIgnoreCase(output.csmSerialToCancel)) {
    									SecureTokenStore.getInstance().clearTokens(activity);
    									EmbeddedTokenFacade.setActivatedOnCepsube(activity, false);
    								}
    							}
    						}
    						// Both profile photo entries are evicted before logout so the next
    						// user does not see cached images.
    						BitmapCache.removeBitmapFromMemCache("CORPORATE_PROFILE_PHOTO_CACHE");
    						BitmapCache.removeBitmapFromMemCache("PERSONAL_PROFILE_PHOTO_CACHE");
    						activity.onLogout(LogoutType.NORMAL);
    					}
    				}
    			}, new ServiceLauncher.ErrorCallback() {
    				@Override
    				public final void onError(ErrorOutput errorOutput) {
    					// On failure nothing is cleared; the error dialog is shown and simply
    					// dismisses, leaving the user on this screen.
    					activity.showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS, null);
    				}
    			});
    		}
    	});
        
        ((TextView) rootView.findViewById(R.id.removeTokenTextView)).setText(removeDeviceMessage);
        return rootView;
    }
}
