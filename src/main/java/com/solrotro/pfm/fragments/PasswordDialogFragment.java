/*
 * Shows a password prompt as a dialog and runs a three-step login against remote services.
 * Building the view, showing the remembered profile and starting a login each wait on a pair of
 * boolean checks made through classes looked up with RetentionPolicy.RemoteActionCompatParcelizer:
 * an instance comes from a static read(), then MediaBrowserCompat$MediaItem(Context) and
 * onReceiveResult(Context) must both return true. A login fetches an entry response with a
 * timestamp, uses it to build the password verification request, and then sends a product info
 * request carrying the verification's encToken and an otp computed from it. While a request runs,
 * the loading spinner is visible and the close routine refuses to act. Success closes the dialog
 * and calls actionListener.onSuccess; failures clear the field and show the error so the user can
 * try again.
 */
package com.solrotro.pfm.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.PasswordGBEditText;
import com.solrotro.android.widget.PublicPasswordInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.application.PublicBaseMobileInput;
import com.solrotro.pfm.input.application.PublicProductInfoRequestMobileInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.moneytransfers.qr.PublicPasswordVerificationMobileInput;
import com.solrotro.pfm.output.moneytransfers.qr.PublicPasswordVerificationMobileOutput;
import com.solrotro.pfm.output.publicpage.PasswordVerificationComponentEntryMobileOutput;

import java.lang.ref.WeakReference;

import o.RetentionPolicy;
import o.UriValidator;
import o.checkContext;
import o.fillRemainingScrollValues;
import o.findViewHolderForAdapterPosition;
import o.focusSearch;
import o.getKeyValueDBI;

/**
 * Receives callbacks from the password input view and its inner edit text, and reports results to
 * its two optional listener fields. A null listener is skipped.
 */
public class PasswordDialogFragment extends DialogFragment implements PublicPasswordInputView.CustomActionResultReceiver, PasswordGBEditText.write {
    /**
     * Close button. Tapping it logs the click and then runs the close routine.
     */
    private ImageView closeImageView;
    /**
     * Area around the dialog content. Any touch on it runs the close routine.
     */
    private View dismissView;
    /**
     * Its visibility also works as a busy flag: while it is VISIBLE, the close routine does
     * nothing. Each login callback hides it again before calling the close routine.
     */
    private ProgressBar loadingSpinner;
    /**
     * Told onSuccess after the last login request succeeds, and onCancel after the error dialog
     * for error 020004 is confirmed.
     */
    public PasswordActionListener actionListener;
    /**
     * Called by the close routine just before dismiss(). The success path sets it to null first,
     * so a successful login does not report a dismissal.
     */
    public PasswordDialogFragment.DismissListener dismissListener;
    public TextView nameSurnameView;
    public PublicPasswordInputView passwordInputView;
    public ImageView profilePhotoView;
    /**
     * Becomes true after the first onResume. From then on, each resume closes the dialog.
     */
    private boolean wasResumed = false;

    /**
     * Callback of the input view's interface; it takes no action here.
     */
    public final void IconCompatParcelizer(String str) {
    }

    /**
     * Close routine used by the touch and click handlers, the failed checks, onResume and the
     * login callbacks. It only runs when the spinner is null or not VISIBLE (0), which blocks
     * closing during a request. It clears the input focus, hides the spinner, tells
     * dismissListener and then dismisses the fragment, in that order.
     */
    public final void MediaBrowserCompat$CustomActionResultReceiver() {
        if (this.loadingSpinner == null || this.loadingSpinner.getVisibility() != 0) {
            PublicPasswordInputView publicPasswordInputView = this.passwordInputView;
            if (publicPasswordInputView != null) {
                publicPasswordInputView.clearFocus();
            }
            ProgressBar progressBar = this.loadingSpinner;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            DismissListener listener = this.dismissListener;
            if (listener != null) {
                listener.onDismiss();
            }
            dismiss();
        }
    }

    /**
     * Takes no arguments, so no Bundle is set on the fragment; the caller fills the public
     * listener fields after creating it.
     */
    public static PasswordDialogFragment newInstance() {
        return new PasswordDialogFragment();
    }

    /**
     * Keeps the fragment instance across configuration changes and shows its view inside a Dialog.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRetainInstance(true);
        setShowsDialog(true);
        // DialogFragment style 2 is STYLE_NO_FRAME, so the custom theme draws the whole window.
        setStyle(2, R.style.PasswordDialogStyle);
    }

    /**
     * Sets the status bar color to 0, which is fully transparent. setStatusBarColor exists only
     * from API 21. getDialog() is expected to be non-null because setShowsDialog(true) was called
     * in onCreate.
     */
    public void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= 21) {
            getDialog().getWindow().setStatusBarColor(0);
        }
    }

    /**
     * Builds and wires the dialog view, but only after the checks pass; otherwise it closes and
     * returns null. Checked Throwables raised by the reflective calls are rethrown unchanged
     * through sneakyThrow.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        try {
            // The view is only built when both reflective checks return true
            boolean viewAllowed = false;
            Object hiddenInstance;
            try {
                // Resolves a class by three computed arguments and calls its no-argument static
                // read() to get the instance that the first check runs on.
                hiddenInstance = ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(ExpandableListView.getPackedPositionChild(0L) + 184, TextUtils.lastIndexOf("", '0', 0) + 17, (char) TextUtils.getCapsMode("", 0, 0))).getMethod("read", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                // Method.invoke wraps exceptions from the called method; throwing the cause passes
                // the original exception on, and without one the wrapper itself is thrown.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            FragmentActivity activity = getActivity();
            boolean firstResult;
            try {
                int first = 182 - TextUtils.indexOf("", '0');
                long threadTime = SystemClock.currentThreadTimeMillis();
                float maxVolume = AudioTrack.getMaxVolume();
                // First check: MediaBrowserCompat$MediaItem(Context) on that instance, with the
                // current activity. The Boolean result is unboxed, so a null return would throw.
                firstResult = (Boolean) ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(first, 17 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1))).getMethod("MediaBrowserCompat$MediaItem", Context.class).invoke(hiddenInstance, activity);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The second check runs only when the first returned true, so viewAllowed stays false
            // if either check fails.
            if (firstResult) {
                Object secondInstance;
                try {
                    secondInstance = ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(183 - (ViewConfiguration.getTouchSlop() >> 8), 16 - Color.red(0), (char) View.combineMeasuredStates(0, 0))).getMethod("read", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                FragmentActivity secondActivity = getActivity();
                try {
                    // Second check: onReceiveResult(Context) on a freshly obtained instance. Its
                    // result decides alone whether the view is built.
                    viewAllowed = (Boolean) ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer((android.os.Process.getThreadPriority(0) + 20 >> 6) + 183, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 16, (char) View.combineMeasuredStates(0, 0))).getMethod("onReceiveResult", Context.class).invoke(secondInstance, secondActivity);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Runs the close routine and returns no view. The spinner field is still null at this
            // point, so the routine is not blocked.
            if (!viewAllowed) {
                MediaBrowserCompat$CustomActionResultReceiver();
                return null;
            }
            // With a non-null container, the two-argument inflate attaches the layout to that
            // container and returns the container.
            View inflate = layoutInflater.inflate(R.layout.password_dialog_layout, viewGroup);
            this.dismissView = AppConnectInternal.findViewById(inflate, R.id.dismissView);
            this.loadingSpinner = (ProgressBar) AppConnectInternal.findViewById(inflate, R.id.loading_spinner);
            this.closeImageView = (ImageView) AppConnectInternal.findViewById(inflate, R.id.closeImageView);
            this.passwordInputView = (PublicPasswordInputView) AppConnectInternal.findViewById(inflate, R.id.password_edit_text);
            // Registers this fragment as the back listener of the inner edit text, through the
            // PasswordGBEditText.write interface this class implements.
            this.passwordInputView.MediaBrowserCompat$CustomActionResultReceiver.setPasswordTextBackListener(this);
            this.profilePhotoView = (ImageView) AppConnectInternal.findViewById(inflate, R.id.profilephoto);
            this.nameSurnameView = (TextView) AppConnectInternal.findViewById(inflate, R.id.namesurname);
            // Returning true consumes every touch event, so a single touch of any kind, even just
            // the down event, closes the dialog.
            this.dismissView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    PasswordDialogFragment.this.MediaBrowserCompat$CustomActionResultReceiver();
                    return true;
                }
            });
            // Logs the click through collectButtonClickEvent before closing.
            View.OnClickListener closeClickListener = new View.OnClickListener() {
                public void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    PasswordDialogFragment.this.MediaBrowserCompat$CustomActionResultReceiver();
                }
            };
            this.closeImageView.setOnClickListener(closeClickListener);
            // Read before the checks; it is used only in the branch where remember-me is on.
            String nameSurname = UriValidator.MediaBrowserCompat$CustomActionResultReceiver(getActivity());
            if (this.nameSurnameView != null) {
                // The remembered profile is only shown when both reflective checks return true
                boolean profileAllowed = false;
                Object thirdInstance;
                try {
                    // Same two-step check as above, run again with its own instances. Its result
                    // decides only how the name and photo are shown.
                    int first = 182 - TextUtils.lastIndexOf("", '0', 0, 0);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    thirdInstance = ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(first, 17 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), (char) (TextUtils.indexOf("", '0') + 1))).getMethod("read", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                FragmentActivity thirdActivity = getActivity();
                boolean thirdResult;
                try {
                    float length = PointF.length(0.0F, 0.0F);
                    thirdResult = (Boolean) ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(183 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), (android.os.Process.myPid() >> 22) + 16, (char) (-1 - MotionEvent.axisFromString("")))).getMethod("MediaBrowserCompat$MediaItem", Context.class).invoke(thirdInstance, thirdActivity);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The fourth call runs only when the third returned true, so profileAllowed stays
                // false otherwise.
                if (thirdResult) {
                    Object fourthInstance;
                    try {
                        fourthInstance = ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(183 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), 16 - ExpandableListView.getPackedPositionGroup(0L), (char) Color.blue(0))).getMethod("read", (Class<?>[]) null).invoke(null, (Object[]) null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    FragmentActivity fourthActivity = getActivity();
                    try {
                        int first = 183 - Gravity.getAbsoluteGravity(0, 0);
                        int second = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 16;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        profileAllowed = (Boolean) ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(first, second, (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))).getMethod("onReceiveResult", Context.class).invoke(fourthInstance, fourthActivity);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // If the checks fail, no name is shown, the logo drawable is used and the
                // background is cleared (resource 0 removes it).
                if (!profileAllowed) {
                    this.nameSurnameView.setText("");
                    this.profilePhotoView.setImageResource(R.drawable.garanti_logo_yonca);
                    this.profilePhotoView.setBackgroundResource(0);
                    this.profilePhotoView.setVisibility(View.VISIBLE);
                } else {
                    Context context = getActivity();
                    // Preferences file name from checkContext.read, with a fixed name used when it
                    // is null; mode 0 is MODE_PRIVATE.
                    String preferencesName = checkContext.read;
                    String rememberMe = (preferencesName == null ? context.getSharedPreferences("com.solrotro.preferences", 0) : context.getSharedPreferences(preferencesName, 0)).getString("REMEMBER_ME_KEY", null);
                    // A missing or empty value is treated as "N", which means remember-me is off.
                    if (TextUtils.isEmpty(rememberMe)) {
                        rememberMe = "N";
                    }
                    // Remember-me off: dummy avatar on the transparent circle, and no name.
                    if (TextUtils.isEmpty(rememberMe) || "N".equals(rememberMe)) {
                        this.nameSurnameView.setText("");
                        this.profilePhotoView.setImageResource(R.drawable.ic_avatar_dummy);
                        this.profilePhotoView.setBackgroundResource(R.drawable.facelift_profile_transparent_circle);
                        this.profilePhotoView.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(nameSurname)) {
                        this.nameSurnameView.setText(nameSurname);
                        Bitmap profileBitmap = UriValidator.RemoteActionCompatParcelizer(getActivity());
                        if (profileBitmap != null) {
                            this.profilePhotoView.setImageBitmap(profileBitmap);
                            this.profilePhotoView.setVisibility(View.VISIBLE);
                            this.profilePhotoView.setBackgroundResource(R.drawable.facelift_profile_circle);
                        } else {
                            this.profilePhotoView.setImageResource(R.drawable.ic_avatar_dummy);
                            this.profilePhotoView.setBackgroundResource(R.drawable.facelift_profile_circle);
                        }
                    } else {
                        this.nameSurnameView.setText("");
                        this.profilePhotoView.setImageResource(R.drawable.ic_avatar_dummy);
                        this.profilePhotoView.setBackgroundResource(R.drawable.facelift_profile_transparent_circle);
                        this.profilePhotoView.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Sets the field hint and the login button text from string resources.
            this.passwordInputView.MediaBrowserCompat$CustomActionResultReceiver.setHint(getResources().getString(R.string.public_paramatik_password));
            this.passwordInputView.RemoteActionCompatParcelizer(getResources().getString(R.string.btn_login_text));
            // This listener only records the click for analytics; it does not start a login.
            this.passwordInputView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                }
            });
            // Registers this fragment for the input view's CustomActionResultReceiver callbacks.
            this.passwordInputView.setListener(this);
            // Focuses the outer input view and then its inner edit text, so typing starts in the
            // password field.
            this.passwordInputView.requestFocus();
            this.passwordInputView.MediaBrowserCompat$CustomActionResultReceiver.requestFocus();
            this.passwordInputView.MediaBrowserCompat$CustomActionResultReceiver(true);
            return inflate;
        } catch (Throwable t) {
            // sneakyThrow always throws; the throw keyword is here only so the compiler sees that
            // this path ends.
            throw sneakyThrow(t);
        }
    }

    /**
     * Starts a login. It checks the gate, validates the input, then chains three requests, each
     * started from the success callback of the one before. The login button stays disabled from
     * validation until a final callback re-enables it.
     */
    public final void write() {
        try {
            // Login only continues when both reflective checks return true
            boolean loginAllowed = false;
            Object hiddenInstance;
            try {
                // Gets the instance for the first gate check, in the same way onCreateView does.
                hiddenInstance = ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer((KeyEvent.getMaxKeyCode() >> 16) + 183, 15 - (byte) KeyEvent.getModifierMetaStateMask(), (char) TextUtils.indexOf("", "", 0, 0))).getMethod("read", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            FragmentActivity activity = getActivity();
            boolean firstResult;
            try {
                firstResult = (Boolean) ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(183 - (ViewConfiguration.getPressedStateDuration() >> 16), 15 - android.os.Process.getGidForName(""), (char) TextUtils.indexOf("", ""))).getMethod("MediaBrowserCompat$MediaItem", Context.class).invoke(hiddenInstance, activity);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The second check runs only when the first passed.
            if (firstResult) {
                Object secondInstance;
                try {
                    double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    secondInstance = ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer((quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1) + 183, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 16, (char) (ViewConfiguration.getScrollBarSize() >> 8))).getMethod("read", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                FragmentActivity secondActivity = getActivity();
                try {
                    loginAllowed = (Boolean) ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(182 - MotionEvent.axisFromString(""), 16 - (ViewConfiguration.getJumpTapTimeout() >> 16), (char) Color.alpha(0))).getMethod("onReceiveResult", Context.class).invoke(secondInstance, secondActivity);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // A failed check returns silently: the button has not been disabled yet, and no
            // spinner or error is shown.
            if (!loginAllowed) {
                return;
            }
            // Disables the button before validating. If fromMediaItemList() returns false, it is
            // re-enabled and no request is sent.
            this.passwordInputView.setLoginButtonEnabled(false);
            if (!this.passwordInputView.fromMediaItemList()) {
                this.passwordInputView.setLoginButtonEnabled(true);
                return;
            }
            // The entry request carries only the tokenization info, which comes from a static
            // read(Context) on a class looked up by computed arguments.
            PublicBaseMobileInput publicBaseMobileInput = new PublicBaseMobileInput();
            FragmentActivity tokenActivity = getActivity();
            TokenizationInfoInput tokenizationInfo;
            try {
                tokenizationInfo = (TokenizationInfoInput) ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(ViewConfiguration.getEdgeSlop() >> 16, 51 - (KeyEvent.getMaxKeyCode() >> 16), (char) (-1 - MotionEvent.axisFromString("")))).getMethod("read", Context.class).invoke(null, tokenActivity);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            publicBaseMobileInput.tokenizationInfo = tokenizationInfo;
            BaseActivity baseActivity = (BaseActivity) getActivity();
            ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference(baseActivity));
            serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver = false;
            // The spinner becomes visible before the request starts, so the close routine refuses
            // to close until a callback hides it.
            this.loadingSpinner.setVisibility(View.VISIBLE);
            // First request. Its response has the timestamp that the next step uses together with
            // the typed password.
            serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver(publicBaseMobileInput, new findViewHolderForAdapterPosition(), new ServiceLauncher.ItemReceiver() {
                public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                    try {
                        // A response of another type would throw ClassCastException here, and
                        // sneakyThrow would rethrow it.
                        PasswordVerificationComponentEntryMobileOutput passwordVerificationComponentEntryMobileOutput = (PasswordVerificationComponentEntryMobileOutput) baseOutputBean;
                        PublicPasswordVerificationMobileInput publicPasswordVerificationMobileInput = new PublicPasswordVerificationMobileInput();
                        FragmentActivity verificationActivity = PasswordDialogFragment.this.getActivity();
                        TokenizationInfoInput verificationTokenizationInfo;
                        try {
                            verificationTokenizationInfo = (TokenizationInfoInput) ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(Drawable.resolveOpacity(0, 0), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 51, (char) KeyEvent.getDeadChar(0, 0))).getMethod("read", Context.class).invoke(null, verificationActivity);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        publicPasswordVerificationMobileInput.tokenizationInfo = verificationTokenizationInfo;
                        // The password text from passwordInputView.write() and the entry timestamp
                        // go through getKeyValueDBI.IconCompatParcelizer (third argument false)
                        // and then getKeyValueDBI.read. The result is sent as hiddenENCFIELDS.
                        publicPasswordVerificationMobileInput.hiddenENCFIELDS = getKeyValueDBI.read(getKeyValueDBI.IconCompatParcelizer(PasswordDialogFragment.this.passwordInputView.write(), passwordVerificationComponentEntryMobileOutput.timestamp, false));
                        BaseActivity baseActivity = (BaseActivity) PasswordDialogFragment.this.getActivity();
                        ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference(baseActivity));
                        serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver = false;
                        // Second request, with the no-pop-up error behaviour, so its own error
                        // callback decides how errors are shown.
                        serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver(publicPasswordVerificationMobileInput, new focusSearch(), new ServiceLauncher.ItemReceiver() {
                            public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                                try {
                                    PublicPasswordVerificationMobileOutput publicPasswordVerificationMobileOutput = (PublicPasswordVerificationMobileOutput) baseOutputBean;
                                    PublicProductInfoRequestMobileInput publicProductInfoRequestMobileInput = new PublicProductInfoRequestMobileInput();
                                    // The returned encToken is used twice: as the challenge
                                    // itself, and as input for computing the otp.
                                    publicProductInfoRequestMobileInput.challenge = publicPasswordVerificationMobileOutput.encToken;
                                    Context context = PasswordDialogFragment.this.getContext();
                                    String encToken = publicPasswordVerificationMobileOutput.encToken;
                                    String otp;
                                    try {
                                        int first = 183 - KeyEvent.normalizeMetaState(0);
                                        int second = 16 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        // The otp comes from a static
                                        // IconCompatParcelizer(Context, String) on a looked-up
                                        // class, called with the fragment's context and the
                                        // encToken.
                                        otp = (String) ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(first, second, (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)))).getMethod("IconCompatParcelizer", Context.class, String.class).invoke(null, context, encToken);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    publicProductInfoRequestMobileInput.otp = otp;
                                    FragmentActivity productActivity = PasswordDialogFragment.this.getActivity();
                                    TokenizationInfoInput productTokenizationInfo;
                                    try {
                                        int first = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                                        int second = Color.red(0) + 51;
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        productTokenizationInfo = (TokenizationInfoInput) ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(first, second, (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1))).getMethod("read", Context.class).invoke(null, productActivity);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    // Each request gets its tokenization info from a new
                                    // read(Context) call; no value is reused between steps.
                                    publicProductInfoRequestMobileInput.tokenizationInfo = productTokenizationInfo;
                                    BaseActivity productBaseActivity = (BaseActivity) PasswordDialogFragment.this.getActivity();
                                    ServiceLauncher productLauncher = new ServiceLauncher(new WeakReference(productBaseActivity));
                                    productLauncher.MediaBrowserCompat$CustomActionResultReceiver = false;
                                    // Third request, with default error handling, so the launcher
                                    // may show its own error pop-up as well as the callback below.
                                    productLauncher.MediaBrowserCompat$CustomActionResultReceiver(publicProductInfoRequestMobileInput, new fillRemainingScrollValues(), new ServiceLauncher.ItemReceiver() {
                                        public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                                            // Success: re-enables the button and empties the
                                            // field, then calls getDescription() on the input
                                            // view.
                                            PasswordDialogFragment.this.passwordInputView.setLoginButtonEnabled(true);
                                            PublicPasswordInputView publicPasswordInputView = PasswordDialogFragment.this.passwordInputView;
                                            publicPasswordInputView.MediaBrowserCompat$CustomActionResultReceiver.setText("");
                                            publicPasswordInputView.getDescription();
                                            // Stores AUTO_LOGIN_FOR_NUMERIC_PASSWORD_ENABLED as
                                            // true through checkContext.read.
                                            checkContext.read(PasswordDialogFragment.this.getContext(), "AUTO_LOGIN_FOR_NUMERIC_PASSWORD_ENABLED", true);
                                            // The spinner must be hidden before the close routine,
                                            // which would otherwise do nothing. dismissListener is
                                            // set to null so only onSuccess is reported, after the
                                            // dismiss.
                                            PasswordDialogFragment.this.loadingSpinner.setVisibility(8);
                                            PasswordDialogFragment.this.dismissListener = null;
                                            PasswordDialogFragment.this.MediaBrowserCompat$CustomActionResultReceiver();
                                            if (PasswordDialogFragment.this.actionListener != null) {
                                                PasswordDialogFragment.this.actionListener.onSuccess();
                                            }
                                        }
                                    }, new ServiceLauncher.write() {
                                        public final void write(ErrorOutput errorOutput) {
                                            // The product info request failed: the dialog stays
                                            // open with the button enabled and the field empty,
                                            // and b_ shows the error text on the input view.
                                            PasswordDialogFragment.this.passwordInputView.setLoginButtonEnabled(true);
                                            PublicPasswordInputView publicPasswordInputView = PasswordDialogFragment.this.passwordInputView;
                                            publicPasswordInputView.MediaBrowserCompat$CustomActionResultReceiver.setText("");
                                            publicPasswordInputView.getDescription();
                                            PasswordDialogFragment.this.passwordInputView.b_(errorOutput.exceptionInfo);
                                            PasswordDialogFragment.this.loadingSpinner.setVisibility(8);
                                        }
                                    }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                } catch (Throwable t) {
                                    throw sneakyThrow(t);
                                }
                            }
                        }, new ServiceLauncher.write() {
                            public final void write(ErrorOutput errorOutput) {
                                // Error 020004 ends the attempt instead of allowing a retry. It
                                // builds an OK-only error dialog, hides the spinner so the close
                                // routine can run, closes this dialog (dismissListener still
                                // fires), and then shows the error dialog.
                                if (errorOutput.getErrorID().equals("020004")) {
                                    final GTDialog errorDialog = GTDialog.write(PasswordDialogFragment.this.getResources().getString(R.string.information_popup_title), errorOutput.exceptionInfo, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG);
                                    errorDialog.IconCompatParcelizer = new GTDialog.CustomActionResultReceiver() {
                                        // Confirming the error dialog dismisses it and reports
                                        // onCancel. It does not run the close routine again,
                                        // because this dialog is already closed.
                                        public final void read(int i) {
                                            errorDialog.dismiss();
                                            if (PasswordDialogFragment.this.actionListener != null) {
                                                PasswordDialogFragment.this.actionListener.onCancel();
                                            }
                                        }
                                    };
                                    PasswordDialogFragment.this.loadingSpinner.setVisibility(8);
                                    PasswordDialogFragment.this.MediaBrowserCompat$CustomActionResultReceiver();
                                    Context context = PasswordDialogFragment.this.getContext();
                                    try {
                                        // Any Throwable from showing the error dialog is ignored;
                                        // for example, a context that is not a FragmentActivity
                                        // fails the cast here. In that case no error dialog
                                        // appears and onCancel is never called.
                                        errorDialog.show(((FragmentActivity) context).describeContents(), "COMMON_ERR_DIALOG");
                                    } catch (Throwable ignored) {
                                    }
                                    return;
                                }
                                // Any other verification error: the button is enabled again, the
                                // field is cleared, the error text is shown inline and the spinner
                                // is hidden, so the user can retry in the same dialog.
                                PasswordDialogFragment.this.passwordInputView.setLoginButtonEnabled(true);
                                PublicPasswordInputView publicPasswordInputView = PasswordDialogFragment.this.passwordInputView;
                                publicPasswordInputView.MediaBrowserCompat$CustomActionResultReceiver.setText("");
                                publicPasswordInputView.getDescription();
                                PasswordDialogFragment.this.passwordInputView.b_(errorOutput.exceptionInfo);
                                PasswordDialogFragment.this.loadingSpinner.setVisibility(8);
                            }
                        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction);
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                }
            }, new ServiceLauncher.write() {
                // The entry request failed: same reset as the other inline errors. No later
                // request is started.
                public final void write(ErrorOutput errorOutput) {
                    PasswordDialogFragment.this.passwordInputView.setLoginButtonEnabled(true);
                    PublicPasswordInputView publicPasswordInputView = PasswordDialogFragment.this.passwordInputView;
                    publicPasswordInputView.MediaBrowserCompat$CustomActionResultReceiver.setText("");
                    publicPasswordInputView.getDescription();
                    PasswordDialogFragment.this.passwordInputView.b_(errorOutput.exceptionInfo);
                    PasswordDialogFragment.this.loadingSpinner.setVisibility(8);
                }
            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void show(FragmentManager fragmentManager, String str) {
        super.show(fragmentManager, str);
    }

    public void dismiss() {
        super.dismiss();
    }

    /**
     * When the instance is retained, the dialog's dismiss message is cleared first. Otherwise,
     * when the view is torn down on a configuration change, the dialog's dismissal would reach the
     * fragment's onDismiss and remove the retained fragment.
     */
    public void onDestroyView() {
        Dialog dialog = getDialog();
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    /**
     * Adds a fixed entry before calling super, so the saved bundle is never empty.
     */
    public void onSaveInstanceState(Bundle bundle) {
        if (bundle != null) {
            bundle.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        }
        super.onSaveInstanceState(bundle);
    }

    /**
     * The first resume only sets the flag. Any later resume, for example after returning from
     * another screen, runs the close routine, which is skipped while a request is in progress.
     */
    public void onResume() {
        super.onResume();
        if (this.wasResumed) {
            MediaBrowserCompat$CustomActionResultReceiver();
        }
        this.wasResumed = true;
    }

    /**
     * Callback of the edit text's interface; it takes no action here.
     */
    public final void read() {
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type parameter is erased, so the cast is not checked and the original Throwable,
        // checked or not, is thrown as is. The RuntimeException return type lets callers write
        // throw sneakyThrow(t) to end a branch.
        throw (T) thrown;
    }

    /**
     * Implemented by the code that opens the dialog to learn how the login ended. Neither method
     * is called when the user simply closes the dialog.
     */
    public interface PasswordActionListener {
        void onCancel();

        void onSuccess();
    }

    /**
     * Called from the close routine just before dismiss(), including when the view is not built or
     * when a later resume closes the dialog. It is not called after a successful login.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
