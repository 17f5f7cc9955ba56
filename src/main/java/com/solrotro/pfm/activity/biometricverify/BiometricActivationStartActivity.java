/*
 * Runs the screen that starts biometric enrollment. It gates the start button on a saved
 * BiometricCheckEnabledMobileOutput and, after a two-second progress pause, either reports an
 * aborted enrollment to the server or opens the activation confirm page. applySavedData fills the
 * one shared field that onBundleReady and the click handler both read. A weak reference to the
 * activity is used for the progress dialog, so the delayed task and onPagePause can dismiss it
 * without holding the screen. Abort reports go through ServiceLauncher, and both their success and
 * error replies end in a dismiss-only error dialog.
 */
package com.solrotro.pfm.activity.biometricverify;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.midator.evserviceinterface.constants.EVEnums;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.settings.biometric.BiometricProcessActivationMobileInput;
import com.solrotro.pfm.output.settings.biometric.BiometricCheckEnabledMobileOutput;
import com.solrotro.pfm.output.settings.biometric.BiometricProcessActivationMobileOutput;

import java.lang.ref.WeakReference;

import app.core.ActivityHelper;
import app.core.BiometricProcessActivationMobileOutputSpec;
import app.core.BiometricUtils;
import app.core.IntValued;
import app.core.ReflectionLoader2;
import app.core.AccountDetailNavigator;

public class BiometricActivationStartActivity extends BaseAppStepActivity {
    public static final String TAG = BiometricActivationStartActivity.class.getSimpleName();

    /**
     * Weak handle on this screen, read by the click handler, the delayed task and onPagePause to
     * show or dismiss the progress dialog; get() is checked before each use because it may return
     * null once the activity is gone.
     */
    final WeakReference<BaseActivity> activityRef = new WeakReference<>(this);

    /**
     * Server answer saying whether biometrics are enabled; null until applySavedData supplies
     * non-empty page data, and null is treated the same as disabled everywhere below.
     */
    private BiometricCheckEnabledMobileOutput checkEnabledOutput;

    @Override
    public final void applySavedData(BaseOutputBean savedGlobalData, BaseOutputBean savedPageData) {
        // Global data is ignored; only non-empty page data is kept, and it must be a
        // BiometricCheckEnabledMobileOutput or the cast throws ClassCastException.
        if (!ActivityHelper.isEmpty(savedPageData)) {
            checkEnabledOutput = (BiometricCheckEnabledMobileOutput) savedPageData;
        }
    }

    @Override
    public final void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        // The permission check runs only when biometrics are enabled; with a null or disabled
        // output the first branch does nothing.
        if (checkEnabledOutput == null || !checkEnabledOutput.enabledBiometric) {
        } else {
            BiometricUtils.checkCameraPermission(this);
        }
    }

    @Override
    public final android.view.View createContentView() {

        View contentView = getLayoutInflater().inflate(R.layout.activity_biometric_activation_start, null);

        Button mStartActivationButton = (Button)contentView.findViewById(R.id.instructions_start_button);
        mStartActivationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Disabled or missing status turns the button into an error dialog instead of
                // starting enrollment.
                if (checkEnabledOutput == null || !checkEnabledOutput.enabledBiometric) {
                    ErrorOutput output = new ErrorOutput();

                    // Blank messages collapse to "": for example, errorMessage "  " fails the trim
                    // test and becomes "", while "Not allowed" is kept as is; a null output also
                    // leaves "".
                    String msg = "";
                    if (checkEnabledOutput != null) {
                        msg = checkEnabledOutput.errorMessage;
                        if (msg == null || msg.trim().equals("")) {
                            msg = "";
                        } else {
                            msg = checkEnabledOutput.errorMessage;
                        }
                    }
                    output.setExceptionInfo(msg);
                    output.setErrorID("COMMON_ERROR");

                    showErrorDialog(output, ERRORPOPUPCLOSETYPE.DISMISS, null);

                } else {

                    // The dialog stays up for the two seconds until the posted task below
                    // dismisses it or onPagePause does first.
                    if (null != activityRef.get()) {
                        activityRef.get().showProgressDialog();
                    }

                    // Handler() binds to the calling thread's looper, here the UI thread of the
                    // click, so run() executes on the UI thread after 2000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (null != activityRef.get()) {
                                activityRef.get().dismissProgressDialog();
                            }

                            // Set when an abort report is sent; it blocks navigation at the end
                            // even though the report runs asynchronously.
                            boolean exceptionFound = false;

                            // Abort reports happen only when the activation flow is disabled:
                            // camera check off gives license_invalid, otherwise prompt off gives
                            // unsupported_device, and if both are on nothing is reported.
                            if (!BiometricUtils.getActivationFlowEnabled()) {
                                if (!BiometricUtils.getCameraCheckEnabled()) {
                                    exceptionFound = true;
                                    // Abort request carrying device id, enroll result, abort
                                    // reason and a message, sent to the activation service instead
                                    // of proceeding.
                                    final BiometricProcessActivationMobileInput input = new BiometricProcessActivationMobileInput();
                                    // The device id provider is resolved by name at runtime
                                    try {
                                        // The device id comes from a class loaded by name through
                                        // ReflectionLoader2: a static no-argument method returns
                                        // an instance, then a method taking a Context is called on
                                        // it with this activity.
                                        Object deviceInfo = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", (Class<?>[]) null).invoke(null, (Object[]) null);
                                        input.deviceId = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u141d", Context.class).invoke(deviceInfo, BiometricActivationStartActivity.this);
                                    } catch (Throwable e) {
                                        // Reflection wraps failures of the called method, so its
                                        // cause is rethrown unchecked to surface the underlying
                                        // exception rather than the wrapper.
                                        throw BiometricActivationStartActivity.<RuntimeException>rethrow(e.getCause());
                                    }
                                    input.enrollResult = EVEnums.enroll_result.aborted.getCode();
                                    input.abortReason = EVEnums.abort_reason.license_invalid.getCode();
                                    input.exceptionMessage = "License Error";

                                    // The launcher gets a weak reference, so an in-flight request
                                    // does not keep this screen alive.
                                    ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(BiometricActivationStartActivity.this));
                                    launcher.launch(input, new BiometricProcessActivationMobileOutputSpec(), new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public final void onSuccess(BaseOutputBean result) {
                                            // Replies of any other type are ignored, so no dialog
                                            // appears for them.
                                            if (result instanceof BiometricProcessActivationMobileOutput) {
                                                BiometricProcessActivationMobileOutput output = (BiometricProcessActivationMobileOutput) result;
                                                ErrorOutput error = new ErrorOutput();
                                                error.setExceptionInfo(output.errorMessage);
                                                // The popup type picks the dialog id: INFORMATION
                                                // (code 1) shows COMMON_ERROR, and every other code,
                                                // such as 0 or 2, shows "032023"; the text is the
                                                // server's errorMessage either way.
                                                if (output.resultPopupType == BiometricConstants.Enum_Result_Popup_Type.RESULT_POPUP_TYPE_INFORMATION.getCode()) {
                                                    error.setErrorID("COMMON_ERROR");
                                                } else {
                                                    error.setErrorID("032023");
                                                }
                                                showErrorDialog(error, ERRORPOPUPCLOSETYPE.DISMISS, new BaseActivity.DismissCallback() {
                                                    @Override
                                                    public final void onDismissed() {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public final void run() {
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        }
                                    }, new ServiceLauncher.ErrorInterceptor() {
                                        // Returning true claims every service error, so onError
                                        // shows it here with the same dismiss-only dialog.
                                        @Override
                                        public final boolean isErrorHandled(ErrorOutput errorOutput) {
                                            return true;
                                        }

                                        @Override
                                        public final void onError(ErrorOutput error) {
                                            showErrorDialog(error, ERRORPOPUPCLOSETYPE.DISMISS, new BaseActivity.DismissCallback() {
                                                @Override
                                                public final void onDismissed() {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public final void run() {
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                } else if (!BiometricUtils.getBiometricPromptEnabled()) {
                                    // Reached only when the camera check is on but the biometric
                                    // prompt is off; the request differs from the branch above
                                    // only in abort reason and message.
                                    exceptionFound = true;

                                    final BiometricProcessActivationMobileInput input = new BiometricProcessActivationMobileInput();
                                    // The device id provider is resolved by name at runtime
                                    try {
                                        Object deviceInfo = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", (Class<?>[]) null).invoke(null, (Object[]) null);
                                        input.deviceId = (String) ReflectionLoader2.loadClass("o.alu").getMethod("\u141d", Context.class).invoke(deviceInfo, BiometricActivationStartActivity.this);
                                    } catch (Throwable e) {
                                        throw BiometricActivationStartActivity.<RuntimeException>rethrow(e.getCause());
                                    }
                                    input.enrollResult = EVEnums.enroll_result.aborted.getCode();
                                    input.abortReason = EVEnums.abort_reason.unsupported_device.getCode();
                                    input.exceptionMessage = "Unsopperted Device Error";

                                    ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(BiometricActivationStartActivity.this));
                                    launcher.launch(input, new BiometricProcessActivationMobileOutputSpec(), new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public final void onSuccess(BaseOutputBean result) {
                                            if (result instanceof BiometricProcessActivationMobileOutput) {
                                                BiometricProcessActivationMobileOutput output = (BiometricProcessActivationMobileOutput) result;
                                                ErrorOutput error = new ErrorOutput();
                                                error.setExceptionInfo(output.errorMessage);
                                                if (output.resultPopupType == BiometricConstants.Enum_Result_Popup_Type.RESULT_POPUP_TYPE_INFORMATION.getCode()) {
                                                    error.setErrorID("COMMON_ERROR");
                                                } else {
                                                    error.setErrorID("032023");
                                                }
                                                showErrorDialog(error, ERRORPOPUPCLOSETYPE.DISMISS, new BaseActivity.DismissCallback() {
                                                    @Override
                                                    public final void onDismissed() {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public final void run() {
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        }
                                    }, new ServiceLauncher.ErrorInterceptor() {
                                        @Override
                                        public final boolean isErrorHandled(ErrorOutput errorOutput) {
                                            return true;
                                        }

                                        @Override
                                        public final void onError(ErrorOutput error) {
                                            showErrorDialog(error, ERRORPOPUPCLOSETYPE.DISMISS, new BaseActivity.DismissCallback() {
                                                @Override
                                                public final void onDismissed() {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public final void run() {
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                }

                            }

                            // Navigation needs both no abort report and a true result from
                            // checkCameraPermission; a false result leaves the user on this screen
                            // with nothing shown.
                            if (!exceptionFound && BiometricUtils.checkCameraPermission(BiometricActivationStartActivity.this)) {
                                AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(BiometricActivationStartActivity.this));
                                // Route string handed to AccountDetailNavigator, which decides
                                // whether to launch a service or navigate; null and false are
                                // passed as its other two arguments.
                                String url = "cs//login/biometricactivationconfirm";
                                transactionLauncher.launchServiceOrNavigate(url, null, false);
                            }
                        }

                    }, 2000);
                }
            }
        });

        return contentView;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeBiometricEnroll;
    }

    @Override
    protected final void onPageResume() {
        super.onPageResume();
    }

    @Override
    protected final void onPagePause() {

        // Dismissing here keeps the dialog from outliving a pause; the delayed task still runs
        // later and dismisses again through the same null-checked reference.
        if (null != activityRef.get()) {
            activityRef.get().dismissProgressDialog();
        }

        super.onPagePause();
    }

    @Override
    protected final void onPageDestroy() {
        super.onPageDestroy();
    }

    @Override
    public final int getBackgroundColor() {
        return Color.WHITE;
    }

    /**
     * 0 is never a valid Android resource id, so no drawable is named here.
     */
    @Override
    public final int getBackgroundResId() {
        return 0;
    }

    @Override
    public final String getDefaultTitle() {
        return this.getResources().getString(R.string.menu_biometric_verification_status);
    }

    /**
     * False means this step is declared not to need a session.
     */
    @Override
    public final boolean requiresSession() {
        return false;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged;
        // callers fix T as RuntimeException, so no throws clause is needed, and the
        // throw-expression form satisfies the compiler.
        throw (T) thrown;
    }
}
