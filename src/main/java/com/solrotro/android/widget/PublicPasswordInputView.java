/*
 * Builds a password field with a clear button, a login button and an animated error text on top of
 * ViewWithErrorView. init inflates the layout, reads optional XML values for hint, length limit
 * and empty-state text size, then applies the stored password info, which resets the view, adds a
 * pattern validator and replaces the length filter and input type. A text watcher switches the
 * text size between empty and filled states, toggles the clear button and, when a numeric password
 * reaches its maximum length, fires a one-time auto login through the listener. Focus changes show
 * or hide the keyboard, hide the error and notify the listener, while showError and hideError
 * scale the error text in and out over 200 ms.
 */
package com.solrotro.android.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrotro.android.utils.ShowKeyboardRunnable;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.utils.LoginStorage;

import java.util.Objects;

import common.ClearTextClickListener;
import common.DisplayUtils;
import common.LibraryResources;
import common.LoginButtonClickListener;
import common.PasswordInputClickListener;
import common.PasswordInputKeyListener;
import common.PasswordValidator;
import common.PreferenceHelper;

/**
 * Password input view.
 *
 */
public class PublicPasswordInputView extends ViewWithErrorView {
    /**
     * Layout container view.
     */
    private View layoutContainer;
    /**
     * Text EditText.
     */
    public PasswordGBEditText passwordEditText;
    /**
     * Button for logging in.
     */
    public Button loginButton;
    /**
     * Password input listener.
     */
    public PasswordInputListener listener;
    /**
     * Clear button for password EditText.
     */
    private ImageButton clearTextButton;

    /**
     * Kept between calls so a running hide can be cancelled and a second show is not started while
     * one is running.
     */
    private ObjectAnimator hideAnimator;
    private ObjectAnimator showAnimator;
    /**
     * Both sizes are in pixels. The filled size is the edit text's size at init; the empty size
     * comes from XML and falls back to that same size.
     */
    private float filledTextSize;
    private float emptyTextSize;
    private OnPasswordTextChangedListener textChangedListener;
    /**
     * Information of the password.
     */
    private LoginStorage.PasswordInfo passwordInfo;

    /**
     * Creates a new password input view.
     *
     * @param context Context.
     */
    public PublicPasswordInputView(final Context context) {
        super(context);
    }

    /**
     * Creates a new password input view.
     *
     * @param context Context.
     * @param attrs Attributes
     */
    public PublicPasswordInputView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void init(final Context context, final AttributeSet attrs) {
        // Captured so the anonymous watcher below can reach this view's fields and methods.
        final PublicPasswordInputView view = this;
        inflate(context, R.layout.public_pass_input_view, this);
        layoutContainer = findViewById(R.id.simpleInputViewLayout);
        loginButton = (Button) findViewById(R.id.personalLoginButton);
        passwordEditText = (PasswordGBEditText) findViewById(R.id.inputEditText);
        clearTextButton = (ImageButton) findViewById(R.id.buttonClearText);
        clearTextButton.setOnClickListener(new ClearTextClickListener(this));
        // The clear button starts hidden here, because the box is empty or unfocused at this
        // point.
        updateClearButtonVisibility();

        if (attrs != null) {
            // Attributes are read by position: 0 is the hint, 1 the maximum length and 2 the
            // empty-state text size.
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, LibraryResources.styleable.PublicPasswordInputView);

            final String maximumText = typedArray.getString(1);

            if (maximumText != null && !"".equals(maximumText.trim())) {
                // A non-numeric value such as "12a" makes parseInt throw NumberFormatException
                // during inflation.
                final int intValue = Integer.parseInt(maximumText);
                final InputFilter[] inputFileter = new InputFilter[]{new InputFilter.LengthFilter(intValue)};
                passwordEditText.setFilters(inputFileter);
            }

            final String textHint = typedArray.getString(0);

            if (textHint != null && !"".equals(textHint.trim())) {
                setHint(textHint);
            }

            this.filledTextSize = passwordEditText.getTextSize();
            // The default is the current size cast to int, so 42.5f becomes 42.
            this.emptyTextSize = typedArray.getDimensionPixelSize(2, (int) passwordEditText.getTextSize());

            typedArray.recycle();
        } else {
            this.filledTextSize = passwordEditText.getTextSize();
            this.emptyTextSize = passwordEditText.getTextSize();
        }

        // This runs after the XML filter is set, so setPasswordInfo replaces that filter with one
        // built from passwordInfo.maxLength.
        setPasswordInfo(LoginStorage.getPasswordInfo(getContext(), true));

        // The watcher is not attached yet, so the starting size is chosen here from any text
        // already present.
        if (passwordEditText.getText() != null && passwordEditText.getText().toString().length() > 0) {
            passwordEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.filledTextSize);

        } else {
            passwordEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.emptyTextSize);

        }

        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(final CharSequence cs, final int start, final int count, final int after) {
            }

            @Override
            public final void onTextChanged(final CharSequence cs, final int start, final int before, final int count) {
                view.updateClearButtonVisibility();
            }

            @Override
            public final void afterTextChanged(final Editable s) {
                final String text = String.valueOf(s);

                // Typing the first character switches to the filled size, and deleting the last
                // one switches back to the empty size.
                if (text.length() > 0) {
                    passwordEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.filledTextSize);

                } else {
                    passwordEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, emptyTextSize);

                }

                if (textChangedListener != null) {
                    final OnPasswordTextChangedListener changedListener = textChangedListener;
                }

                // A complete numeric password triggers a one-time auto login when it is enabled.
                if (passwordInfo.passwordMode == LoginStorage.PasswordMode.NUMERIC
                        && text.length() == passwordInfo.maxLength) {
                    // The flag is read from PreferenceHelper.preferencesName, or from
                    // "com.solrotro.preferences" when that name is null.
                    final Context viewContext = view.getContext();
                    final String preferencesName = PreferenceHelper.preferencesName;
                    final SharedPreferences preferences = preferencesName == null
                            ? viewContext.getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE)
                            : viewContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);

                    // Example with maxLength 6 and the flag true: the sixth digit writes false and
                    // then calls onAutoLogin. Reaching six digits again finds false and does
                    // nothing until the flag is set again elsewhere.
                    if (preferences.getBoolean("AUTO_LOGIN_FOR_NUMERIC_PASSWORD_ENABLED", false)) {
                        PreferenceHelper.putBoolean(view.getContext(), "AUTO_LOGIN_FOR_NUMERIC_PASSWORD_ENABLED", false);

                        listener.onAutoLogin();
                    }
                }
            }
        });

        passwordEditText.setOnClickListener(new PasswordInputClickListener(this));

        passwordEditText.setOnKeyListener(new PasswordInputKeyListener(this));

        setValidateCalled(this::validate);

        loginButton.setOnClickListener(new LoginButtonClickListener(this));

        // Routes the edit text's focus changes to the base class's inputFocusChangeListener, which
        // is the path into handleFocusChange.
        setFocusChangedListener();

        // errorTextView must be found here, before showError, hideError or isErrorVisible use it.
        setCustomErrorView();
    }

    @Override
    public final void hideError() {
        // Cancelling a hide still runs its onAnimationEnd, which sets the error text to GONE and
        // clears it.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }

        if (hideAnimator != null && hideAnimator.isRunning()) {
            return;
        }

        // Shrinks both axes from 1 to 0 in 200 ms at a linear rate, then hides and empties the
        // text only when the animation ends, so the shrink stays visible.
        if (errorTextView.getVisibility() != View.INVISIBLE) {
            final PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0f);
            final PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0f);
            hideAnimator = ObjectAnimator.ofPropertyValuesHolder(errorTextView, scaleX, scaleY);
            hideAnimator.setInterpolator(new LinearInterpolator());
            hideAnimator.setDuration(200);
            hideAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(final Animator animation) {
                }

                @Override
                public void onAnimationEnd(final Animator animation) {
                    errorTextView.setVisibility(View.GONE);
                    errorTextView.setText("");
                }

                @Override
                public void onAnimationCancel(final Animator animation) {
                }

                @Override
                public void onAnimationRepeat(final Animator animation) {
                }
            });

            hideAnimator.start();
        }
    }

    @Override
    public final void showError(final String errorMessage) {
        // A running hide is cancelled first, and its end callback clears the text. The new message
        // is set after that, so it is not wiped out.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }

        // A pivot of 0 makes the text grow downward from its top edge.
        errorTextView.setPivotY(0);
        errorTextView.setText(errorMessage);

        // While a show is running, only the text is replaced and the animation is not restarted.
        // The listener is still notified below.
        if (showAnimator != null && showAnimator.isRunning()) {
            return;
        }

        if (errorTextView.getVisibility() != View.VISIBLE) {
            final PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f);
            final PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f);
            showAnimator = ObjectAnimator.ofPropertyValuesHolder(errorTextView, scaleX, scaleY);

            // The view is made visible before the animation starts, so it appears at scale 0 and
            // grows.
            errorTextView.setVisibility(View.VISIBLE);
            showAnimator.setInterpolator(new LinearInterpolator());
            showAnimator.setDuration(200);
            showAnimator.start();
        }

        // The listener is called on every showError call, whether or not an animation started.
        if (listener != null) {
            listener.onErrorShown(errorMessage);
        }
    }

    /**
     * Clears the focus and updates the clear button.
     */
    @Override
    public void clearFocus() {
        super.clearFocus();
        // Runs after the base clears focus, so the hasFocus check inside sees the new state.
        updateClearButtonVisibility();
    }

    /**
     * Sets on focus change listener.
     *
     * @param focusChangeListener OnFocusChangeListener.
     */
    @Override
    public void setOnFocusChangeListener(final View.OnFocusChangeListener focusChangeListener) {
        super.setOnFocusChangeListener(focusChangeListener);
    }

    /**
     * Sets the focus.
     *
     * @param hasFocus Is currently in focus.
     */
    @Override
    public final void handleFocusChange(final boolean hasFocus) {
        // The base handling runs first, then the field is focused and the keyboard is shown 200 ms
        // later. new Handler() needs a Looper on the calling thread, and the catch also covers
        // that failure.
        super.handleFocusChange(hasFocus);

        if (hasFocus) {
            passwordEditText.requestFocus();

            try {
                new Handler().postDelayed(new ShowKeyboardRunnable(activity, passwordEditText), 200L);
            } catch (Throwable e) {
                // Keyboard errors are ignored.
            }

        } else {
            // On focus loss the keyboard is closed, the error is hidden and the listener is told,
            // in that order.
            try {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
            } catch (Throwable e) {
                // Keyboard errors are ignored.
            }

            hideError();

            if (listener != null) {
                listener.onFocusLost();
            }
        }

        updateClearButtonVisibility();
    }

    /**
     * Validates the view.
     *
     * @return Validation status.
     */
    @Override
    public final boolean validate() {
        return super.validate();
    }

    @Override
    public final EditText getEditText() {
        return passwordEditText;
    }

    @Override
    public final String getValue() {
        // Returns null rather than an empty string when the edit text has no Editable.
        return (passwordEditText.getText() == null) ? null : passwordEditText.getText().toString();
    }

    @Override
    public void setFocusChangedListener() {
        passwordEditText.setOnFocusChangeListener(inputFocusChangeListener);
    }

    /**
     * Update clear button visibility.
     *
     * @see View#VISIBLE
     * @see View#GONE
     */
    private void updateClearButtonVisibility() {
        // Visibility is set to gone if no text is entered in the box or if the view loses focus.
        final boolean shouldSetGone = passwordEditText.getText() == null || passwordEditText.getText().length() == 0 || !passwordEditText.hasFocus();

        // Example: text "12" with focus shows the button, but the same text without focus hides
        // it.
        if (shouldSetGone) {
            clearTextButton.setVisibility(GONE);

        } else {
            clearTextButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Recolours the container, text, hint and clear icon, and restyles the login button with a 6
     * dp top and bottom margin and a default_padding right margin. The casts need the button's
     * parent to be a ConstraintLayout and the error text's parent to be a LinearLayout, or they
     * throw ClassCastException.
     */
    public final void applyErrorStyle(final String buttonTitle) {
        layoutContainer.setBackgroundColor(Color.parseColor("#E8E8E8"));
        final int greyColor = Color.parseColor("#5B5B5B");
        passwordEditText.setTextColor(greyColor);
        passwordEditText.setHintTextColor(greyColor);
        loginButton.setBackgroundResource(R.drawable.primary_button_color_selector);
        loginButton.setTextColor(Color.WHITE);
        loginButton.setText(buttonTitle);
        clearTextButton.setImageTintList(ColorStateList.valueOf(greyColor));
        final int topPadding = DisplayUtils.dpToPx(getContext(), 6f);
        final int defaultPadding = getResources().getDimensionPixelSize(R.dimen.default_padding);
        final ConstraintLayout.LayoutParams loginButtonLayoutParameters = (ConstraintLayout.LayoutParams) loginButton.getLayoutParams();
        loginButtonLayoutParameters.setMargins(0, topPadding, defaultPadding, topPadding);

        errorTextView.setBackgroundResource(R.drawable.public_input_error_background_flat);
        final LinearLayout.LayoutParams errorTextLayoutParameters = (LinearLayout.LayoutParams) errorTextView.getLayoutParams();
        errorTextLayoutParameters.width = LinearLayout.LayoutParams.MATCH_PARENT;
        errorTextView.requestLayout();
    }

    public final void applyFlatStyle(final String buttonTitle) {
        applyErrorStyle(buttonTitle);
    }

    public void setCustomErrorView() {
        errorTextView = (TextView) findViewById(R.id.errorTextView);
    }

    public void setText(final String text) {
        // A null text is treated as empty. The text is not trimmed, so " " is set as it is.
        if (text == null || text.equalsIgnoreCase("")) {
            passwordEditText.setText("");

        } else {
            passwordEditText.setText(text);
        }
    }

    public void setHint(final String hint) {
        // Unlike setText, whitespace-only hints are cleared.
        if (hint == null || "".equals(hint.trim())) {
            passwordEditText.setHint("");

        } else {
            passwordEditText.setHint(hint);
        }
    }

    public void setInputType(final int inputType) {
        passwordEditText.setInputType(inputType);
    }

    /**
     * Set the ID of the next view to which focus will be given.
     *
     * @param nextFocusDownId ID of the next view.
     */
    @Override
    public void setNextFocusDownId(final int nextFocusDownId) {
        passwordEditText.setNextFocusDownId(nextFocusDownId);
    }

    public void setImeOptions(final int imeOptions) {
        passwordEditText.setImeOptions(imeOptions);
    }

    public void setLoginButtonEnabled(final boolean enabled) {
        loginButton.setEnabled(enabled);
    }

    public void setPasswordInfo(final LoginStorage.PasswordInfo passwordInfo) {
        // A null value throws NullPointerException with this message. This keeps passwordInfo
        // non-null for the auto-login check in the watcher.
        Objects.requireNonNull(passwordInfo, "passwordInfo cannot be null");
        this.passwordInfo = passwordInfo;
        reset();
        addValidator(
                new PasswordValidator(passwordInfo.validationPattern, getContext().getString(R.string.public_paramatik_password_validation_message)));
        // The whole filter array is replaced, so any earlier length filter is dropped.
        final InputFilter[] inputFileter = new InputFilter[]{new InputFilter.LengthFilter(passwordInfo.maxLength)};
        passwordEditText.setFilters(inputFileter);
        passwordEditText.setInputType(passwordInfo.inputType);
    }

    public void setListener(final PasswordInputListener listener) {
        this.listener = listener;
    }

    public void setOnTextChangedListener(final OnPasswordTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    /**
     * During a hide animation the view stays VISIBLE until the animation ends, so this returns
     * true until then.
     */
    public final boolean isErrorVisible() {
        return errorTextView.getVisibility() == VISIBLE;
    }

    public interface PasswordInputListener {
        void onErrorShown(final String errorText);

        void onFocusLost();

        void onAutoLogin();
    }

    public interface OnPasswordTextChangedListener {

    }
}
