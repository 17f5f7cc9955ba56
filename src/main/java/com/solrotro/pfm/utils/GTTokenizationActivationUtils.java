package com.solrotro.pfm.utils;

import android.content.Context;
import android.text.TextUtils;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.output.GTTokenActivationOutput;
import com.solrotro.tokenization.GTTokenStorage;

import java.lang.ref.WeakReference;

import app.core.GTTokenActivationService;
import app.core.PreferenceStore2;
import o.alu;
import o.alx;

/**
 * Activates the device token (the screens reach it by reflection: a constructor with the caller's
 * listener and activity, then ˊ or RemoteActionCompatParcelizer), and gives the token data public
 * requests carry. An activation sends this device's id and the customer number the server
 * encrypted, and keeps what it answers in GTTokenStorage; the caller's listener hears how it ended.
 */
public final class GTTokenizationActivationUtils {

    public enum GTTokenizationType {
        ACTIVATION,
        REACTIVATION
    }

    /**
     * Where an activation starts from: a login (LOGIN) or the digital enrollment (ENROLLMENT).
     */
    public enum GTTokenizationSource {
        LOGIN,
        ENROLLMENT
    }

    /** Told how an activation after login ended. */
    public interface ActivationListener {
        void onActivationCompleted();

        void onActivationFailed(ErrorOutput errorOutput);
    }

    /** Told how an activation from the token activation page ended. */
    public interface Callback {
        void onSuccess();

        void onError(ErrorOutput error);
    }

    /** Given the activation's answer (digital enrollment), or its error. */
    public interface ActivationCallback {
        void read(GTTokenActivationOutput gtTokenActivationOutput);

        void onError(ErrorOutput errorOutput);
    }

    private final BaseActivity activity;
    private ActivationListener activationListener;
    private Callback callback;
    private ActivationCallback activationCallback;

    public GTTokenizationActivationUtils(ActivationListener listener, BaseActivity activity) {
        this.activationListener = listener;
        this.activity = activity;
    }

    public GTTokenizationActivationUtils(Callback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    public GTTokenizationActivationUtils(ActivationCallback callback, BaseActivity activity) {
        this.activationCallback = callback;
        this.activity = activity;
    }

    /**
     * Whether a token is activated on this device.
     */
    public static boolean ˊ(Context context) {
        return alu.ˊ().ˊ(context);
    }

    /**
     * The token data a public request carries: device id, encrypted customer number and, with a
     * token on this device, the next one-time password and its event counter.
     */
    public static TokenizationInfoInput ˋ(Context context) {
        TokenizationInfoInput info = new TokenizationInfoInput();
        info.deviceId = alu.ˊ().ᐝ(context);
        info.encryptedUserCustomerNum = GTTokenStorage.ˊ(context);
        if (alu.ˊ().ˊ(context)) {
            alx otpInfo = alu.ʼ(context);
            if (otpInfo != null) {
                info.otp = otpInfo.ˊ;
                info.eventCounter = otpInfo.ˋ;
            }
        }
        String rememberMe = PreferenceStore2.getString3(context, "REMEMBER_ME_KEY");
        info.rememberMe = TextUtils.isEmpty(rememberMe) ? "N" : rememberMe;
        return info;
    }

    /**
     * Activates (or reactivates) the token for the customer the server named by its encrypted
     * number. ksEnabled and shouldUpdateDeviceId are the login answer's flags: the request always
     * carries this device's id, so a changed id is sent either way.
     */
    public void ˊ(BaseActivity caller, GTTokenizationType type, String encryptedUserCustomerNum, boolean ksEnabled,
            boolean shouldUpdateDeviceId) {
        activate(caller, encryptedUserCustomerNum);
    }

    /**
     * The same activation, started by the digital enrollment.
     */
    public void RemoteActionCompatParcelizer(BaseActivity caller, GTTokenizationSource source, GTTokenizationType type,
            String encryptedUserCustomerNum, boolean ksEnabled, boolean shouldUpdateDeviceId) {
        activate(caller, encryptedUserCustomerNum);
    }

    private void activate(final BaseActivity caller, final String encryptedUserCustomerNum) {
        final BaseActivity host = caller != null ? caller : activity;
        TokenizationInfoInput input = new TokenizationInfoInput();
        input.deviceId = alu.ˊ().ᐝ(host);
        input.encryptedUserCustomerNum = encryptedUserCustomerNum;
        new ServiceLauncher(new WeakReference<BaseActivity>(host)).launch(input, new GTTokenActivationService(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean baseOutputBean) {
                        GTTokenActivationOutput output = (GTTokenActivationOutput) baseOutputBean;
                        GTTokenStorage.store(host,
                                TextUtils.isEmpty(output.encryptedUserCustomerNum) ? encryptedUserCustomerNum : output.encryptedUserCustomerNum,
                                output.encryptedSymmetricKeyLogin, output.encryptedSymmetricKeyReadonly,
                                output.keycheckValueLogin, output.keycheckValueReadonly);
                        if (activationListener != null) {
                            activationListener.onActivationCompleted();
                        }
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        if (activationCallback != null) {
                            activationCallback.read(output);
                        }
                    }
                }, new ServiceLauncher.ErrorCallback() {
                    @Override
                    public void onError(ErrorOutput errorOutput) {
                        if (activationListener != null) {
                            activationListener.onActivationFailed(errorOutput);
                        }
                        if (callback != null) {
                            callback.onError(errorOutput);
                        }
                        if (activationCallback != null) {
                            activationCallback.onError(errorOutput);
                        }
                    }
                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNone);
    }
}
