/*
 * Runs the public landing screen: it shows a welcome block with the customer name and photo, the
 * personal and corporate login buttons, and links for registering, the closest branch and contact.
 * Opening the password input sets loginInputClosed to false, tells the parent PublicPageHost, and
 * toggleLoginInput moves the photo and welcome block between measured start and target pairs
 * through applyTransition. The personal and corporate login paths read a reflectively obtained
 * Boolean and the REMEMBER_ME_KEY preference. With both set, they open the inline password input
 * or fetch a corporate customer list; otherwise they launch a separate login through
 * LoginLauncher. Submitting the password runs a prelogin check service whose callbacks finish the
 * login. Animations need profilePhotoStart/Target and welcomeContentStart/Target, which
 * measureLayouts fills after layout, so toggleLoginInput waits for them when they are null.
 */
package com.solrotro.pfm.fragment.publicpage;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.ShowKeyboardRunnable;
import com.solrotro.android.widget.MaskView;
import com.solrotro.android.widget.PasswordGBEditText;
import com.solrotro.android.widget.PublicPasswordInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.input.PreloginCheckInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.branchoperations.CustomerSegmentInfoMobileInput;
import com.solrotro.pfm.input.login.FaceliftGetCorporateCustomerListInput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.LoginStorage;
import com.solrotro.pfm.utils.NavigationUtils;
import com.solrotro.widget.PublicLoginButtonLayout;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;

import shared.BackArrowClickListener;
import shared.ClassCatalog;
import shared.ClassDecoder;
import shared.ClosestBranchClickListener;
import shared.ColorResolver;
import shared.ConnectionChecker;
import shared.ContactUsClickListener;
import shared.CorporateCustomerListErrorCallback;
import shared.CorporateCustomerListOutput;
import shared.CorporateCustomerListSuccessCallback;
import shared.CorporateLoginReadyCallback;
import shared.EaseInterpolator;
import shared.ErrorPopupDismissListener;
import shared.LoginCompletedCallback;
import shared.LoginErrorPopup;
import shared.LoginFailedCallback;
import shared.LoginHelper;
import shared.LoginInitializer;
import shared.LoginRequest;
import shared.LoginSession;
import shared.LoginTracker;
import shared.MaskClickListener;
import shared.NavigationServiceLauncher;
import shared.PersonalLoginReadyCallback;
import shared.PreferenceStore;
import shared.PreloginCheckOutput;
import shared.PreloginErrorCallback;
import shared.PreloginSuccessCallback;
import shared.ProfilePhotoErrorCallback;
import shared.ProfilePhotoMeasureRunnable;
import shared.ProfilePhotoOutput;
import shared.ProfilePhotoStorage;
import shared.ProfilePhotoSuccessCallback;
import shared.PublicNavigationCache;
import shared.PublicPageHost;
import shared.RecentLoginInfo;
import shared.RegisterClickListener;
import shared.RememberMeStatus;
import shared.ResumeReadyCallback;
import shared.SimpleAnimatorListener;
import shared.TransitionUpdateListener;
import shared.UnitValue;
import shared.WelcomeContentMeasureRunnable;

public class PublicMainFragment extends BasePFMFragment implements PasswordGBEditText.PasswordTextBackListener, ViewTreeObserver.OnWindowFocusChangeListener, PublicPasswordInputView.Listener, PublicLoginButtonLayout.LoginLayoutClickListener {
    public Button beACustomerButton;
    /**
     * Set to PERSONAL by loginPersonal or CORPORATE by loginCorporate and copied into the
     * LoginRequest in onLoginClicked, where CORPORATE selects the corporate prelogin path; it
     * stays null until one of them runs.
     */
    public LoginLauncher.LoginOpenMode loginOpenMode;
    public ImageView profilePhoto;
    private View loginContent;
    public View customerWelcomeContent;
    private int profileImageStrokeWidth;
    /**
     * Scale and offset for the photo in the fully open state; while it or welcomeContentTarget is
     * null, toggleLoginInput measures first and retries.
     */
    public Pair<Float, Point> profilePhotoTarget;
    /**
     * Base width of the welcome block; applyTransition adds to it each frame so the block keeps
     * filling its row while it shrinks and shifts.
     */
    public int welcomeContentWidth;
    private View leftArrow;
    private TextView nameSurnameText;
    private LoginHelper loginHelper;
    public Pair<Float, Point> profilePhotoStart;
    /**
     * One animator per toggle; a still-running one is ended before a new one is built, so two
     * transitions never write the same views at once.
     */
    private ValueAnimator loginAnimator;
    public PublicPasswordInputView passwordInput;
    private Button closestBranchButton;
    private TextView corporateNameText;
    private ConstraintLayout loginInputContent;
    private Button contactUsButton;
    private int profileImageStrokeColor;
    /**
     * Kept so onViewCreated can apply a name that was set before the view existed, since
     * setCustomerName only touches views when one is present.
     */
    private String customerName;
    private TextView welcomeTopText;
    private ConstraintLayout publicLinksLayout;
    /**
     * Created on the first error and reused afterwards, so repeated errors only replace its texts.
     */
    private LoginErrorPopup loginErrorPopup;
    /**
     * Created on the first setMaskEnabled(true) and afterwards only enabled or disabled, never
     * detached here.
     */
    public MaskView maskView;
    public Pair<Float, Point> welcomeContentTarget;
    public PublicLoginButtonLayout loginButtonLayout;
    private Button registerButton;
    public RelativeLayout profilePhotoLayout;
    public Pair<Float, Point> welcomeContentStart;
    /**
     * True while the buttons are shown instead of the password input; open and close check it
     * first, so a repeated open or close does nothing.
     */
    public boolean loginInputClosed = true;
    /**
     * Null means no corporate customer is chosen; when set it goes into the LoginRequest and
     * launchCorporateLogin, and closeLoginInput clears it together with selectedCustomerParams.
     */
    String selectedCustomerId = null;
    HashMap<String, String> selectedCustomerParams = null;
    /**
     * Passed to the button layout for both visibility and labels; it defaults to showing both
     * login kinds.
     */
    public LoginButtonDisplayType loginButtonDisplayType = LoginButtonDisplayType.PERSONAL_AND_CORPORATE;

    public enum LoginButtonDisplayType {
        PERSONAL_AND_CORPORATE, PERSONAL, CORPORATE
    }

    public static PublicMainFragment newInstance() {
        return new PublicMainFragment();
    }

    /**
     * Stroke colour and width are resolved once here because applyTransition uses them on every
     * animation frame.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getLoginHelper needs an attached activity, which onCreate already has, so the helper
        // exists for onLoginClicked.
        this.loginHelper = getLoginHelper();
        this.profileImageStrokeColor = ColorResolver.getColor(requireContext(), R.color.profile_image_stroke_color);
        this.profileImageStrokeWidth = requireContext().getResources().getDimensionPixelSize(R.dimen.public_profile_image_stroke_width);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_content_public_main, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.loginContent = AppConnectInternal.findViewById(view, R.id.loginContent);
        this.nameSurnameText = (TextView) AppConnectInternal.findViewById(view, R.id.namesurname);
        this.welcomeTopText = (TextView) AppConnectInternal.findViewById(view, R.id.textViewWelcomeTop);
        this.corporateNameText = (TextView) AppConnectInternal.findViewById(view, R.id.corporatename);
        this.profilePhoto = (ImageView) AppConnectInternal.findViewById(view, R.id.profilephoto);
        this.profilePhotoLayout = (RelativeLayout) AppConnectInternal.findViewById(view, R.id.profilephotolayout);
        this.customerWelcomeContent = AppConnectInternal.findViewById(view, R.id.customerWelcomeContent);
        this.loginInputContent = (ConstraintLayout) AppConnectInternal.findViewById(view, R.id.loginInputContent);
        this.publicLinksLayout = (ConstraintLayout) AppConnectInternal.findViewById(view, R.id.layoutPublicLinks);
        this.passwordInput = (PublicPasswordInputView) AppConnectInternal.findViewById(view, R.id.password_edit_text);
        this.registerButton = (Button) AppConnectInternal.findViewById(view, R.id.registerButton);
        this.closestBranchButton = (Button) AppConnectInternal.findViewById(view, R.id.closestBranchLink);
        this.contactUsButton = (Button) AppConnectInternal.findViewById(view, R.id.contactUsButton);
        this.loginButtonLayout = (PublicLoginButtonLayout) AppConnectInternal.findViewById(view, R.id.loginButtonLayoutTop);
        this.leftArrow = AppConnectInternal.findViewById(view, R.id.leftArrow);
        this.beACustomerButton = (Button) AppConnectInternal.findViewById(view, R.id.beACustomerButton);
        // The focus listener lets onWindowFocusChanged bring the keyboard back while the input is
        // open; onDestroyView removes it, and onLoginClicked removes it while a login is sent.
        this.passwordInput.getViewTreeObserver().addOnWindowFocusChangeListener(this);
        // Reapplies any name stored before the view existed, now that the text and photo views are
        // bound.
        setCustomerName(this.customerName);
        // When the view is rebuilt while the input is still open, the buttons are hidden so they
        // don't show over the password field.
        if (!this.loginInputClosed) {
            this.loginButtonLayout.setVisibility(8);
        }
        this.loginButtonLayout.setButtonDisplay(this.loginButtonDisplayType);
        this.loginButtonLayout.setButtonLabels(this.loginButtonDisplayType);
        this.loginButtonLayout.refreshButtons();
        this.registerButton.setOnClickListener(new RegisterClickListener(this));
        this.closestBranchButton.setOnClickListener(new ClosestBranchClickListener(this));
        this.contactUsButton.setOnClickListener(new ContactUsClickListener(this));
        this.passwordInput.setListener(this);
        this.passwordInput.passwordEditText.setPasswordTextBackListener(this);
        this.loginButtonLayout.setLoginLayoutClickListener(this);
        this.leftArrow.setOnClickListener(new BackArrowClickListener(this));
        // A null callback measures the start and target pairs early, so a later toggle usually
        // animates at once instead of waiting.
        measureLayouts(null);
    }

    @Override
    public void onDestroyView() {
        ViewTreeObserver observer = this.passwordInput.getViewTreeObserver();
        // A ViewTreeObserver that is no longer alive throws on any call other than isAlive, so
        // removal is attempted only on a live one.
        if (observer.isAlive()) {
            observer.removeOnWindowFocusChangeListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        PublicLoginButtonLayout publicLoginButtonLayout = this.loginButtonLayout;
        // The listeners are set again on every start, and only when the view fields are bound, so
        // the input and buttons report to this instance after a stop and restart.
        if (!(publicLoginButtonLayout == null || this.passwordInput == null)) {
            publicLoginButtonLayout.setLoginLayoutClickListener(this);
            this.passwordInput.setListener(this);
        }
        LoginHelper helper = getLoginHelper();
        // The parent is told the input is hidden only when neither a login nor its check is
        // running; during a login in progress the parent keeps its current state.
        if (!(helper.loginInProgress || helper.checkInProgress)) {
            ((PublicPageHost) getParentFragment()).onLoginInputHidden(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume hides and clears the corporate name and reloads texts; the rest of the
        // resume work waits in ResumeReadyCallback until LoginInitializer is ready.
        setCorporateName(null);
        updateTexts();
        LoginInitializer.runWhenReady(new ResumeReadyCallback(this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The keyboard is shown only while the input is open, the window has focus and the
        // activity is not finishing.
        if (!this.loginInputClosed && hasFocus && !requireActivity().isFinishing()) {
            FragmentActivity activity = getActivity();
            PasswordGBEditText editText = this.passwordInput.passwordEditText;
            try {
                // The 200 ms delay lets the window settle after gaining focus before the keyboard
                // is requested; any failure to post is ignored so focus changes never crash the
                // screen.
                new Handler().postDelayed(new ShowKeyboardRunnable(activity, editText), 200);
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Sets loginInputClosed before any other work, so a second call does nothing even if a later
     * step throws; the view steps run only when a view exists, but the parent is notified either
     * way.
     */
    public final void openLoginInput() {
        try {
            if (this.loginInputClosed) {
                this.loginInputClosed = false;
                LoginTracker.getInstance().start();
                try {
                    ((Class) ClassCatalog.lookup((char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 32169), 14 - TextUtils.getOffsetBefore("", 0), KeyEvent.normalizeMetaState(0))).getMethod("read", null).invoke(null, null);
                } catch (Throwable e) {
                    // Method.invoke wraps what the invoked method throws in an
                    // InvocationTargetException; rethrowing its cause brings out the original
                    // exception, and the wrapper itself is rethrown when it has no cause. The same
                    // unwrapping follows every reflective call below.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((PublicPageHost) getParentFragment()).onLoginInputShown();
                if (getView() != null) {
                    // The input is reset before the open animation, so an earlier password or
                    // error state is not shown again.
                    this.passwordInput.resetInput();
                    toggleLoginInput(false, true);
                    setMaskEnabled(true);
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow passes checked exceptions from the reflective calls on unchanged without
            // a throws clause on this method.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Clears the chosen corporate customer and the LoginSession flag, so the next login starts
     * without one; animated chooses between the 500 ms collapse and an immediate switch.
     */
    public final void closeLoginInput(boolean animated) {
        if (!this.loginInputClosed) {
            this.loginInputClosed = true;
            // In the CREATED state (before onStart or after onStop) the parent is not told;
            // onStart reports the hidden input itself when no login is running.
            if (getLifecycle().getCurrentState() != Lifecycle.State.CREATED) {
                ((PublicPageHost) getParentFragment()).onLoginInputHidden(false);
            }
            this.selectedCustomerId = null;
            this.selectedCustomerParams = null;
            LoginSession.customerSelected = false;
            if (getView() != null) {
                setCorporateName(null);
                toggleLoginInput(true, animated);
                setMaskEnabled(false);
            }
        }
    }

    @Override
    public final void onPasswordTextBack() {
        closeLoginInput(true);
    }

    @Override
    public final void onCloseClicked() {
        closeLoginInput(true);
    }

    @Override
    public final void onLoginClicked() {
        // The focus listener is removed while the request is sent, so a focus change does not
        // bring the keyboard back during the login; restoreWindowFocusListener adds it again.
        this.passwordInput.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
        // The button is disabled first to block a second submit; for an invalid password both the
        // button and the focus listener are restored right away.
        this.passwordInput.setLoginButtonEnabled(false);
        if (this.passwordInput.isPasswordValid()) {
            LoginRequest loginRequest = new LoginRequest();
            loginRequest.password = this.passwordInput.getPassword();
            loginRequest.openMode = this.loginOpenMode;
            // A customer id and its params are added only when a corporate customer has been
            // chosen; otherwise the request carries neither.
            String str = this.selectedCustomerId;
            if (str != null) {
                loginRequest.customerId = str;
                loginRequest.customerParams = this.selectedCustomerParams;
            }
            LoginHelper helper = this.loginHelper;
            LoginCompletedCallback completedCallback = new LoginCompletedCallback(this);
            LoginFailedCallback failedCallback = new LoginFailedCallback(this);
            BaseActivity activity = helper.activityReference.get();
            // The corporate flag comes only from openMode, so it depends on whether loginPersonal
            // or loginCorporate ran last.
            boolean corporate = loginRequest.openMode == LoginLauncher.LoginOpenMode.CORPORATE;
            PreloginCheckInput input = LoginLauncher.createPreloginCheckInput(GBApplication.getInstance(), null);
            // The prelogin check runs before the login itself: the success callback gets the
            // request, the corporate flag and both result callbacks, and the error callback gets
            // only the failure callback.
            new ServiceLauncher(new WeakReference<>(activity)).launch(input, new PreloginCheckOutput(), new PreloginSuccessCallback(helper, loginRequest, corporate, completedCallback, failedCallback), new PreloginErrorCallback(helper, failedCallback), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            return;
        }
        this.passwordInput.getViewTreeObserver().addOnWindowFocusChangeListener(this);
        this.passwordInput.setLoginButtonEnabled(true);
    }

    @Override
    public final void onPersonalLoginClicked() {
        startPersonalLogin(true);
    }

    /**
     * Progress 0 is the closed layout and 1 the open one; the photo stroke also grows with
     * progress, by up to 40 percent, for example from 10 px to 14 px at progress 1.
     */
    public final void applyTransition(float progress) {
        applyTransform(this.profilePhotoLayout, this.profilePhotoStart, this.profilePhotoTarget, progress);
        applyTransform(this.customerWelcomeContent, this.welcomeContentStart, this.welcomeContentTarget, progress);
        float width = (float) this.welcomeContentWidth;
        float scaleX = this.customerWelcomeContent.getScaleX();
        float translationX = this.customerWelcomeContent.getTranslationX();
        // Widens the block by the width its scale and shift take away: with welcomeContentWidth
        // 300, scaleX 0.8 and translationX 20 the width becomes 300 + 300 × 0.2 − 20 = 340.
        this.customerWelcomeContent.getLayoutParams().width = (int) (((float) this.welcomeContentWidth) + (width * (1.0f - scaleX) - translationX));
        this.customerWelcomeContent.requestLayout();
        // The top text grows from scale 1.0 at progress 0 to 1.24 at progress 1, about its
        // top-left pivot set in measureLayouts.
        float textScale = 0.24000001f * progress + 1.0f;
        this.welcomeTopText.setScaleX(textScale);
        this.welcomeTopText.setScaleY(textScale);
        // At progress 0 the input is shifted left by its full right edge, putting it out of view;
        // at 1 its offset is 0, so it slides in from the left.
        this.passwordInput.setTranslationX(-(((float) this.passwordInput.getRight()) * (1.0f - progress)));
        this.loginInputContent.setAlpha(progress);
        ((GradientDrawable) ((LayerDrawable) this.profilePhotoLayout.getBackground()).findDrawableByLayerId(R.id.stroke_layer)).setStroke((int) (((float) this.profileImageStrokeWidth) + (0.39999998f * ((float) this.profileImageStrokeWidth) * progress)), this.profileImageStrokeColor);
    }

    /**
     * Each value moves linearly from the start value by (1 − target) times progress: start scale
     * 1.0, target 0.7 and progress 0.5 give 1.0 − 0.3 × 0.5 = 0.85. With a start scale of 1 the
     * final scale equals the target scale.
     */
    private static void applyTransform(View view, Pair<Float, Point> start, Pair<Float, Point> target, float progress) {
        float scale = start.first.floatValue() - ((1.0f - target.first.floatValue()) * progress);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setTranslationX(((float) start.second.x) - ((1.0f - ((float) target.second.x)) * progress));
        view.setTranslationY(((float) start.second.y) - ((1.0f - ((float) target.second.y)) * progress));
    }

    /**
     * hide true collapses to the buttons and false opens the password input; both paths end in the
     * same visibility and applyTransition values, just with or without animation.
     */
    private void toggleLoginInput(final boolean hide, final boolean animated) {
        if (this.welcomeContentTarget == null || this.profilePhotoTarget == null) {
            // Layout sizes are not known yet; retry once the views have been measured.
            measureLayouts(new LayoutReadyCallback() {
                @Override
                public void onLayoutReady() {
                    toggleLoginInput(hide, animated);
                }
            });
            return;
        }
        if (!hide) {
            // The password field is emptied only on opening, so closing does not clear the field
            // while it animates out.
            this.passwordInput.setText("");
        }
        if (!animated) {
            this.loginInputContent.setVisibility(hide ? 8 : 0);
            this.loginButtonLayout.setVisibility(hide ? 0 : 8);
            this.publicLinksLayout.setVisibility(hide ? 0 : 8);
            // Jumps straight to the end state, so the closed or open layout matches what the
            // animation would reach.
            applyTransition(hide ? 0.0f : 1.0f);
            if (!hide) {
                this.passwordInput.passwordEditText.requestFocus();
            } else {
                this.passwordInput.clearFocus();
            }
        } else {
            ValueAnimator valueAnimator = this.loginAnimator;
            if (valueAnimator != null && valueAnimator.isRunning()) {
                // end() jumps the old animator to its final value and fires its onAnimationEnd, so
                // a collapse that was cut short still swaps its visibilities before the new one
                // starts.
                this.loginAnimator.end();
            }
            // Always animates from 0 to 1 over 500 ms; the direction for hiding comes from
            // reverse() below.
            this.loginAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(500);
            this.loginAnimator.setInterpolator(new EaseInterpolator());
            this.loginAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    super.onAnimationStart(animator);
                    if (!hide) {
                        PublicMainFragment.this.loginInputContent.setVisibility(0);
                        PublicMainFragment.this.loginButtonLayout.setVisibility(8);
                        PublicMainFragment.this.publicLinksLayout.setVisibility(8);
                        PublicMainFragment.this.passwordInput.passwordEditText.requestFocus();
                        return;
                    }
                    PublicMainFragment.this.passwordInput.setKeyboardVisible(false);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    if (hide) {
                        PublicMainFragment.this.loginInputContent.setVisibility(8);
                        PublicMainFragment.this.loginButtonLayout.setVisibility(0);
                        PublicMainFragment.this.publicLinksLayout.setVisibility(0);
                    }
                }
            });
            this.loginAnimator.addUpdateListener(new TransitionUpdateListener(this));
            if (hide) {
                // reverse() plays the same 0 to 1 animator from 1 down to 0, so closing retraces
                // the opening transition.
                this.loginAnimator.reverse();
            } else {
                this.loginAnimator.start();
            }
        }
    }

    /**
     * The measuring runnables are posted so they run after the views have been laid out and have
     * real sizes; both get the same callback, which has a measured flag for each of the two views.
     */
    private void measureLayouts(LayoutReadyCallback callback) {
        this.profilePhotoLayout.post(new ProfilePhotoMeasureRunnable(this, callback));
        // A top-left pivot keeps scaled views anchored at their top-left corner, which the width
        // correction in applyTransition relies on.
        this.customerWelcomeContent.setPivotX(0.0f);
        this.customerWelcomeContent.setPivotY(0.0f);
        this.customerWelcomeContent.post(new WelcomeContentMeasureRunnable(this, callback));
        this.welcomeTopText.setPivotX(0.0f);
        this.welcomeTopText.setPivotY(0.0f);
    }

    /**
     * checkClickAllowed false skips the activity's click guard, for calls not made by a tap; while
     * LoginInitializer is pending, a loading state shows and the login waits in
     * PersonalLoginReadyCallback.
     */
    public final void startPersonalLogin(boolean checkClickAllowed) {
        if (!checkClickAllowed || ((BaseActivity) requireActivity()).isClickAllowed()) {
            if (LoginInitializer.isPending()) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showLoading();
                }
                LoginInitializer.runWhenReady(new PersonalLoginReadyCallback(this));
                return;
            }
            loginPersonal();
        }
    }

    /**
     * Called when initialization finishes: it hides the loading that startPersonalLogin showed
     * before running the login, and returns null as the callback's result.
     */
    public final UnitValue continuePersonalLogin() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideLoading();
        }
        loginPersonal();
        return null;
    }

    /**
     * Same order of checks as startPersonalLogin, except that a deferred login resumes through
     * CorporateLoginReadyCallback.
     */
    public final void startCorporateLogin(boolean checkClickAllowed) {
        if (checkClickAllowed && !((BaseActivity) requireActivity()).isClickAllowed()) {
            return;
        }
        if (LoginInitializer.isPending()) {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).showLoading();
            }
            LoginInitializer.runWhenReady(new CorporateLoginReadyCallback(this));
            return;
        }
        loginCorporate();
    }

    @Override
    public final void onCorporateLoginClicked() {
        startCorporateLogin(true);
    }

    /**
     * Does nothing once the activity is gone or finishing; a null message uses the default
     * public-screen error text, and the popup's view is added to the window only when not already
     * attached, so a second error just replaces the texts.
     */
    public final void showLoginError(String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (this.loginErrorPopup == null) {
                this.loginErrorPopup = new LoginErrorPopup(requireContext(), new ErrorPopupDismissListener(this));
            }
            LoginErrorPopup popup = this.loginErrorPopup;
            String header = popup.context.getString(R.string.login_error_message_header_on_public_dashboard);
            String text = message == null ? popup.context.getString(R.string.login_error_message_on_public_dashboard) : message;
            popup.headerText.setText(header);
            popup.messageText.setText(text);
            if (!popup.rootView.isAttachedToWindow()) {
                // Full-screen overlay anchored to the top of the window.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -1, 2, 256, -2);
                params.gravity = 48;
                params.systemUiVisibility = 4;
                params.windowAnimations = R.style.VerticalSlideAnimationStyle;
                popup.windowManager.addView(popup.rootView, params);
            }
        }
    }

    /**
     * The mask darkens the login content behind the open input; once created it stays attached,
     * and false only disables it, doing nothing if it was never created.
     */
    private void setMaskEnabled(boolean enabled) {
        if (enabled) {
            View view = this.maskView;
            if (view == null) {
                this.maskView = MaskView.attach(this.loginContent, ColorResolver.getColor(requireContext(), R.color.opacity50black));
                this.maskView.setOnClickListener(new MaskClickListener(this));
                return;
            }
            view.setEnabled(true);
        } else {
            View view2 = this.maskView;
            if (view2 == null) {
                return;
            }
            view2.setEnabled(false);
        }
    }

    private void loadProfilePhoto() {
        Context activity = getActivity();
        // A null preference file name falls back to the default "com.solrotro.preferences" file;
        // the same rule is used wherever REMEMBER_ME_KEY is read.
        String preferencesName = PreferenceStore.preferencesName;
        // With the PROFILE_PHOTO_NEW_FLOW preference set, the photo comes from local storage, and
        // the dummy avatar shows when no bitmap is stored; without it the photo is requested from
        // a service.
        if ((preferencesName == null ? activity.getSharedPreferences("com.solrotro.preferences", 0) : activity.getSharedPreferences(preferencesName, 0)).getBoolean("PROFILE_PHOTO_NEW_FLOW", false)) {
            Bitmap bitmap = ProfilePhotoStorage.loadPhoto(getActivity());
            if (bitmap != null) {
                this.profilePhoto.setImageBitmap(bitmap);
                return;
            } else {
                this.profilePhoto.setImageResource(R.drawable.ic_avatar_dummy);
                return;
            }
        }
        ProfilePhotoOutput profilePhotoOutput = new ProfilePhotoOutput();
        BaseActivity baseActivity = (BaseActivity) requireActivity();
        // The request carries no input object; ProfilePhotoSuccessCallback and
        // ProfilePhotoErrorCallback receive the result with this fragment.
        new ServiceLauncher(new WeakReference<>(baseActivity)).launchDefault(null, profilePhotoOutput, new ProfilePhotoSuccessCallback(this), new ProfilePhotoErrorCallback(this));
    }

    /**
     * Stores the personal password settings and saves LAST_LOGIN_OPTION as false, which
     * loginCorporate sets to true. A remembered login opens the inline input; otherwise the full
     * personal login is launched.
     */
    private void loginPersonal() {
        try {
            this.passwordInput.setPasswordInfo(LoginStorage.getPasswordInfo(getContext(), true));
            PreferenceStore.putBoolean(requireActivity(), "LAST_LOGIN_OPTION", false);
            this.loginOpenMode = LoginLauncher.LoginOpenMode.PERSONAL;
            Object instance;
            try {
                int first = 183 - (android.os.Process.myTid() >> 22);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // Invokes the static read of the decoded class with no arguments; the object it
                // returns is the target of the next call.
                instance = ((Class) ClassDecoder.decode(first, 17 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), (char) View.getDefaultSize(0, 0))).getMethod("read", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            GBApplication application = GBApplication.getInstance();
            boolean enabled;
            try {
                // The Boolean result of this call, given the application context, decides whether
                // the remember-me preference is read at all.
                enabled = (Boolean) ((Class) ClassDecoder.decode(183 - Gravity.getAbsoluteGravity(0, 0), (ViewConfiguration.getTapTimeout() >> 16) + 16, (char) TextUtils.indexOf("", ""))).getMethod("MediaBrowserCompat$MediaItem", Context.class).invoke(instance, application);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            boolean remembered = false;
            if (enabled) {
                Context context = GBApplication.getInstance();
                String preferencesName = PreferenceStore.preferencesName;
                String rememberMe = (preferencesName == null ? context.getSharedPreferences("com.solrotro.preferences", 0) : context.getSharedPreferences(preferencesName, 0)).getString("REMEMBER_ME_KEY", null);
                // A missing or empty stored value becomes "N", so only a stored value other than
                // "N" whose RememberMeStatus is also valid counts as remembered.
                if (TextUtils.isEmpty(rememberMe)) {
                    rememberMe = "N";
                }
                remembered = !TextUtils.isEmpty(rememberMe) && !rememberMe.equals("N") && RememberMeStatus.isValid();
            }
            if (remembered) {
                // The inline password input is used only for a remembered login, since
                // loginOpenMode is already PERSONAL for the request built in onLoginClicked.
                openLoginInput();
                getResources().getString(R.string.page_name_public);
                getResources().getString(R.string.page_name_login_enter_password_personal);
                getContext();
                return;
            }
            // A login remembered within the last two minutes pre-fills the customer number.
            RecentLoginInfo recentLogin = RecentLoginInfo.getInstance();
            // The saved number is reused only up to 120000 ms after it was stored: saved 90 s ago
            // it is passed on, saved 150 s ago an empty string is sent.
            String customerNumber = recentLogin.available && Calendar.getInstance().getTimeInMillis() - recentLogin.savedAt <= 120000L ? recentLogin.customerNumber : "";
            FragmentActivity activity = getActivity();
            LoginLauncher.getInstance().launchLogin(activity != null ? (BaseActivity) activity : null, LoginLauncher.LoginOpenMode.PERSONAL, customerNumber, null, Integer.valueOf(NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue()), null, Boolean.FALSE);
            getResources().getString(R.string.page_name_public);
            getResources().getString(R.string.page_name_login_personal);
            getContext();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void loginCorporate() {
        try {
            // Stores the corporate password settings and saves LAST_LOGIN_OPTION as true; the
            // remembered check matches loginPersonal, but a remembered login fetches the corporate
            // customer list instead of opening the input.
            this.passwordInput.setPasswordInfo(LoginStorage.getPasswordInfo(getContext(), false));
            PreferenceStore.putBoolean(requireActivity(), "LAST_LOGIN_OPTION", true);
            this.loginOpenMode = LoginLauncher.LoginOpenMode.CORPORATE;
            Object instance;
            try {
                instance = ((Class) ClassDecoder.decode(183 - Gravity.getAbsoluteGravity(0, 0), View.getDefaultSize(0, 0) + 16, (char) View.MeasureSpec.getMode(0))).getMethod("read", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            GBApplication application = GBApplication.getInstance();
            boolean enabled;
            try {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int first = 184 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                int second = TextUtils.getTrimmedLength("") + 16;
                float length = PointF.length(0.0f, 0.0f);
                enabled = (Boolean) ((Class) ClassDecoder.decode(first, second, (char) (length > 0.0f ? 1 : length == 0.0f ? 0 : -1))).getMethod("MediaBrowserCompat$MediaItem", Context.class).invoke(instance, application);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            boolean remembered = false;
            if (enabled) {
                Context context = GBApplication.getInstance();
                String preferencesName = PreferenceStore.preferencesName;
                String rememberMe = (preferencesName == null ? context.getSharedPreferences("com.solrotro.preferences", 0) : context.getSharedPreferences(preferencesName, 0)).getString("REMEMBER_ME_KEY", null);
                if (TextUtils.isEmpty(rememberMe)) {
                    rememberMe = "N";
                }
                remembered = !TextUtils.isEmpty(rememberMe) && !rememberMe.equals("N") && RememberMeStatus.isValid();
            }
            if (remembered) {
                FaceliftGetCorporateCustomerListInput faceliftGetCorporateCustomerListInput = new FaceliftGetCorporateCustomerListInput();
                FragmentActivity activity = requireActivity();
                TokenizationInfoInput tokenizationInfo;
                try {
                    // The tokenization info comes from a static read on a decoded class, called
                    // with the activity, and is sent with the customer list request.
                    tokenizationInfo = (TokenizationInfoInput) ((Class) ClassDecoder.decode(Color.green(0), View.MeasureSpec.getMode(0) + 51, (char) KeyEvent.getDeadChar(0, 0))).getMethod("read", Context.class).invoke(null, activity);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                faceliftGetCorporateCustomerListInput.tokenizationInfo = tokenizationInfo;
                FragmentActivity currentActivity = getActivity();
                BaseActivity baseActivity = currentActivity != null ? (BaseActivity) currentActivity : null;
                ServiceLauncher serviceLauncher = null;
                (baseActivity != null ? new NavigationServiceLauncher(new WeakReference<>(baseActivity)) : serviceLauncher).launch(faceliftGetCorporateCustomerListInput, new CorporateCustomerListOutput(), new CorporateCustomerListSuccessCallback(this), new CorporateCustomerListErrorCallback(this), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                return;
            }
            // Without a remembered login the corporate login screen opens directly, with any
            // recent customer number.
            launchCorporateLogin();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Uses the same two-minute window for the recent customer number as loginPersonal, and passes
     * selectedCustomerId, which may be null.
     */
    public final void launchCorporateLogin() {
        RecentLoginInfo recentLogin = RecentLoginInfo.getInstance();
        String customerNumber = recentLogin.available && Calendar.getInstance().getTimeInMillis() - recentLogin.savedAt <= 120000L ? recentLogin.customerNumber : "";
        LoginLauncher.getInstance().launchLogin((BaseActivity) requireActivity(), LoginLauncher.LoginOpenMode.CORPORATE, customerNumber, this.selectedCustomerId, Integer.valueOf(NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue()), null, Boolean.FALSE);
        getResources().getString(R.string.page_name_public);
        getResources().getString(R.string.page_name_login_corporate);
        getContext();
    }

    public final void openBranchOperations() {
        try {
            boolean connected = ConnectionChecker.isConnected(getContext());
            // Without a connection, error 032023 with the connection-settings text is shown as a
            // dismissable popup, and nothing is navigated.
            if (!connected) {
                ErrorOutput errorOutput = new ErrorOutput();
                errorOutput.setErrorID("032023");
                errorOutput.setErrorType(ErrorOutput.ErrorType.COMMON_ERROR);
                errorOutput.exceptionInfo = getString(R.string.err_msg_check_connection_settings);
                FragmentActivity activity = getActivity();
                if ((activity != null ? (BaseActivity) activity : null) != null) {
                    FragmentActivity currentActivity = getActivity();
                    (currentActivity != null ? (BaseActivity) currentActivity : null).showErrorPopup(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);
                }
            }
            if (connected) {
                CustomerSegmentInfoMobileInput input = new CustomerSegmentInfoMobileInput();
                Object instance;
                try {
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    // Invokes the static read of the decoded class; the result is the target of
                    // the onReceiveResult call below.
                    instance = ((Class) ClassDecoder.decode(183 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1), 16 - TextUtils.getCapsMode("", 0, 0), (char) (-1 - TextUtils.lastIndexOf("", '0')))).getMethod("read", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Context context = getContext();
                boolean enabled;
                try {
                    int first = (ViewConfiguration.getWindowTouchSlop() >> 8) + 183;
                    int second = 16 - (android.os.Process.myPid() >> 22);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // Its Boolean result, given the fragment's context, decides whether
                    // tokenization info is attached to the request.
                    enabled = (Boolean) ((Class) ClassDecoder.decode(first, second, (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)))).getMethod("onReceiveResult", Context.class).invoke(instance, context);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (enabled) {
                    Context tokenContext = getContext();
                    TokenizationInfoInput tokenizationInfo;
                    try {
                        tokenizationInfo = (TokenizationInfoInput) ((Class) ClassDecoder.decode(TextUtils.getCapsMode("", 0, 0), Color.blue(0) + 51, (char) Color.argb(0, 0, 0, 0))).getMethod("read", Context.class).invoke(null, tokenContext);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    input.tokenizationInfo = tokenizationInfo;
                }
                // The route depends only on whether PublicNavigationCache already holds data; both
                // routes get the same input and no output bean.
                if (PublicNavigationCache.getInstance().data != null) {
                    FragmentActivity activity = getActivity();
                    BaseActivity baseActivity = activity != null ? (BaseActivity) activity : null;
                    (baseActivity != null ? new NavigationServiceLauncher(new WeakReference<>(baseActivity)) : null).navigate("cs//public/branchoperationshub", (BaseInputBean) input, (BaseOutputBean) null);
                    return;
                }
                FragmentActivity activity = getActivity();
                BaseActivity baseActivity = activity != null ? (BaseActivity) activity : null;
                (baseActivity != null ? new NavigationServiceLauncher(new WeakReference<>(baseActivity)) : null).navigate("cs//publicpublicnavigation/publicbranchoperationshub", (BaseInputBean) input, (BaseOutputBean) null);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Does nothing without a view; the register button shows the forgotten-password text for a
     * remembered login and the register text otherwise, and the other buttons and the input labels
     * are set again.
     */
    public final void updateTexts() {
        try {
            if (getView() != null) {
                this.loginButtonLayout.setButtonLabels(this.loginButtonDisplayType);
                Object instance;
                try {
                    instance = ((Class) ClassDecoder.decode(KeyEvent.keyCodeFromString("") + 183, 16 - Color.argb(0, 0, 0, 0), (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16))).getMethod("read", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                GBApplication application = GBApplication.getInstance();
                boolean enabled;
                try {
                    enabled = (Boolean) ((Class) ClassDecoder.decode(183 - (ViewConfiguration.getLongPressTimeout() >> 16), View.MeasureSpec.getMode(0) + 16, (char) Color.green(0))).getMethod("MediaBrowserCompat$MediaItem", Context.class).invoke(instance, application);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                boolean remembered = false;
                if (enabled) {
                    Context context = GBApplication.getInstance();
                    String preferencesName = PreferenceStore.preferencesName;
                    String rememberMe = (preferencesName == null ? context.getSharedPreferences("com.solrotro.preferences", 0) : context.getSharedPreferences(preferencesName, 0)).getString("REMEMBER_ME_KEY", null);
                    if (TextUtils.isEmpty(rememberMe)) {
                        rememberMe = "N";
                    }
                    // Uses the same remembered rule as the login paths, including the
                    // RememberMeStatus check.
                    if (!TextUtils.isEmpty(rememberMe) && !rememberMe.equals("N") && RememberMeStatus.isValid()) {
                        remembered = true;
                    }
                }
                if (remembered) {
                    this.registerButton.setText(getResources().getString(R.string.forgot_password_text));
                } else {
                    this.registerButton.setText(getResources().getString(R.string.btn_register_text));
                }
                this.closestBranchButton.setText(R.string.profile_settings_atm_branch);
                this.contactUsButton.setText(R.string.profile_settings_contact_us);
                this.beACustomerButton.setText(R.string.public_be_a_customer_label);
                this.passwordInput.passwordEditText.setHint(getResources().getString(R.string.public_paramatik_password));
                PublicPasswordInputView publicPasswordInputView = this.passwordInput;
                publicPasswordInputView.loginButton.setText(publicPasswordInputView.getResources().getString(R.string.btn_login_text));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Null hides the corporate name and clears it; any other value, even an empty string, makes
     * the view visible.
     */
    public final void setCorporateName(String str) {
        if (str == null) {
            this.corporateNameText.setVisibility(8);
            this.corporateNameText.setText("");
            return;
        }
        this.corporateNameText.setVisibility(0);
        this.corporateNameText.setText(str);
    }

    /**
     * Always stores the name, but updates views only when one exists. The name, tokenized welcome
     * and a loaded photo show only when both reflective Booleans are true, remember-me is stored
     * and the name is not empty. Otherwise the two welcome hints show, with the dummy avatar when
     * the second Boolean is true, and the public dashboard image when either Boolean is false.
     */
    public final void setCustomerName(String name) {
        try {
            this.customerName = name;
            if (getView() != null) {
                Object instance;
                try {
                    int first = 183 - View.resolveSizeAndState(0, 0, 0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    float length = PointF.length(0.0f, 0.0f);
                    instance = ((Class) ClassDecoder.decode(first, (maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1) + 15, (char) (length > 0.0f ? 1 : length == 0.0f ? 0 : -1))).getMethod("read", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                FragmentActivity activity = getActivity();
                boolean enabled;
                try {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    enabled = (Boolean) ((Class) ClassDecoder.decode(183 - (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1), 17 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), (char) (ViewConfiguration.getWindowTouchSlop() >> 8))).getMethod("MediaBrowserCompat$MediaItem", Context.class).invoke(instance, activity);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (enabled) {
                    Object secondInstance;
                    try {
                        secondInstance = ((Class) ClassDecoder.decode(183 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), 16 - Drawable.resolveOpacity(0, 0), (char) Color.blue(0))).getMethod("read", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    FragmentActivity currentActivity = getActivity();
                    boolean secondEnabled;
                    try {
                        secondEnabled = (Boolean) ((Class) ClassDecoder.decode((ViewConfiguration.getScrollDefaultDelay() >> 16) + 183, 16 - (ViewConfiguration.getJumpTapTimeout() >> 16), (char) View.MeasureSpec.getSize(0))).getMethod("onReceiveResult", Context.class).invoke(secondInstance, currentActivity);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (secondEnabled) {
                        Context context = getActivity();
                        String preferencesName = PreferenceStore.preferencesName;
                        String rememberMe = (preferencesName == null ? context.getSharedPreferences("com.solrotro.preferences", 0) : context.getSharedPreferences(preferencesName, 0)).getString("REMEMBER_ME_KEY", null);
                        if (TextUtils.isEmpty(rememberMe)) {
                            rememberMe = "N";
                        }
                        // Unlike the login paths, this check looks only at the stored value and
                        // does not call RememberMeStatus.isValid.
                        if (!TextUtils.isEmpty(rememberMe) && !"N".equals(rememberMe)) {
                            if (!TextUtils.isEmpty(name)) {
                                this.nameSurnameText.setText(name);
                                this.welcomeTopText.setText(R.string.public_tokenized_welcome);
                                loadProfilePhoto();
                                return;
                            }
                            // Remember-me is set but there is no name, so the two welcome hints
                            // show with the dummy avatar instead of the name.
                            this.nameSurnameText.setText("");
                            this.nameSurnameText.setHint(R.string.public_nontokenized_welcome_line2);
                            this.welcomeTopText.setText("");
                            this.welcomeTopText.setHint(R.string.public_nontokenized_welcome_line1);
                            this.profilePhoto.setImageResource(R.drawable.ic_avatar_dummy);
                            return;
                        }
                        this.nameSurnameText.setText("");
                        this.nameSurnameText.setHint(R.string.public_nontokenized_welcome_line2);
                        this.welcomeTopText.setText("");
                        this.welcomeTopText.setHint(R.string.public_nontokenized_welcome_line1);
                        this.profilePhoto.setImageResource(R.drawable.ic_avatar_dummy);
                        return;
                    }
                }
                this.nameSurnameText.setText("");
                this.nameSurnameText.setHint(R.string.public_nontokenized_welcome_line2);
                this.welcomeTopText.setText("");
                this.welcomeTopText.setHint(R.string.public_nontokenized_welcome_line1);
                // Either Boolean is false: the same hints show, but with the public dashboard
                // image instead of the dummy avatar.
                this.profilePhoto.setImageResource(R.drawable.public_dashboard_profile_image);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Created lazily and kept; it stays null if asked for while the fragment has no activity.
     */
    private LoginHelper getLoginHelper() {
        if (this.loginHelper == null && getActivity() != null) {
            this.loginHelper = new LoginHelper((BaseActivity) requireActivity());
        }
        return this.loginHelper;
    }

    /**
     * Static so callbacks holding only the fragment can add the focus listener back after a login
     * attempt.
     */
    public static void restoreWindowFocusListener(PublicMainFragment fragment) {
        fragment.passwordInput.getViewTreeObserver().addOnWindowFocusChangeListener(fragment);
    }

    /**
     * The listener interface requires this method; password edits need no handling on this screen.
     */
    @Override
    public final void onPasswordChanged(String text) {
    }

    // Rethrows checked exceptions from the reflective calls without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Generic type erasure makes the cast unchecked at runtime, so the original throwable goes
        // on with its real type; the RuntimeException return type lets callers write throw
        // sneakyThrow(...) to end a path.
        throw (T) throwable;
    }

    /**
     * Holds a measured flag for each of the two views and a notified flag; the private constructor
     * limits subclasses to code inside PublicMainFragment, such as the retry in toggleLoginInput.
     */
    public abstract static class LayoutReadyCallback {
        public boolean profilePhotoMeasured = false;
        public boolean welcomeContentMeasured = false;
        public boolean notified = false;

        private LayoutReadyCallback() {
        }

        public abstract void onLayoutReady();
    }
}
