/*
 * A RelativeLayout base for form inputs that pairs one input child with an error TextView and
 * checks the input against a list of Validator objects, using the subclass's getValue() and up to
 * three attached objects (dataObject, dataSource, helperObject). Construction inflates the error
 * view and adds it through the overridden addView, which places the two children relative to each
 * other and, when the error view follows an input, calls the subclass hook
 * setFocusChangedListener. Validation runs from the IME Done/Next actions wired in init, from
 * EditorKeyListener on Enter, and from the shared focusChangeListener on focus loss. Each run
 * either shows the first failing validator's message through showError or clears the error through
 * hideError. Both recolour the background view's stroke layer and swap the left pen icon among
 * three drawable ids that subclasses may replace.
 */
package com.solrotro.android.widget;

import com.solrotro.cepsubesi.R;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrotro.android.activity.BaseFragmentActivity;
import com.solrotro.android.widget.material.GBEditText;

import java.util.ArrayList;

import app.core.EditTextProvider;
import app.core.ResourceIds;
import app.core.Validator;
import app.core.Validator.ValidationResult;
import app.core.ValidatableView;

public abstract class ViewWithErrorView extends RelativeLayout implements EditTextProvider, ValidatableView {

	/**
	 * Called after validation triggered by focus loss or by the Enter key, whether the check
	 * passed or failed; the IME Done/Next path does not call it.
	 */
	public interface ValidateCalledListener {
		public void onValidateCalled();
	}

	/**
	 * Consulted only when every validator passed, and its return value becomes validate()'s
	 * result, so it can still turn a passing field into a failing one.
	 */
	public interface AfterValidateListener {
		public boolean onAfterValidate();
	}

	/** Told when a value was put into the field from outside it (a picked contact). */
	public interface InputListener {
		public void onInput();
	}

	/** Told whether the field passed its checks when it lost the focus (a page queries the value it took). */
	public interface FocusValidationListener {
		public void onFocusValidated(boolean isValid);
	}

	/**
	 * Given to validateObject for validators marked required, and to validateWithArgs together
	 * with helperObject.
	 */
	protected Object dataSource;

	/**
	 * Gates validation on focus loss and on the Enter key; the focus-gain branch of
	 * focusChangeListener runs whatever its value.
	 */
	protected boolean checkOnFocusChanged = true;

	/**
	 * Given to validateObject only for validators not marked required, and paired with
	 * helperObject in validatePair.
	 */
	protected Object dataObject;

	/**
	 * When null, every check that needs a helper (context, pair, args) is skipped for all
	 * validators.
	 */
	protected Object helperObject = null;

	/**
	 * When true, init installs no IME action listener, and focusNextField stops after focusing
	 * such a target instead of moving on into its EditText.
	 */
	protected boolean skipFocusChain;

	public AfterValidateListener afterValidateListener;

	public ValidateCalledListener validateCalledListener;

	/** Hears the result of the check made when the field loses the focus. */
	public FocusValidationListener newThumbRating;

	/**
	 * Null until the first addValidator call; null or empty makes both validate and isValid pass
	 * every check.
	 */
	public ArrayList<Validator> validators;

	protected TextView errorTextView;

	/**
	 * showError checks this on every call; when true it first resets the error view and then gives
	 * it the error background and white text.
	 */
	boolean showInformationView = false;
	/**
	 * When false, validate returns true without running validators or touching the error view;
	 * isValid does not read it.
	 */
	public boolean isValidatableComponent = true;

	/**
	 * The pen ids drive the input's left compound drawable: black while focused or holding a
	 * value, idle when the value is empty, red while an error is shown.
	 */
	protected int penImageBlack = R.drawable.pen_black;
	protected int penImageIdle = R.drawable.pen_idle;
	protected int penImageRed = R.drawable.pen_red;

	protected void setCustomIconForPenImage(int idBlack, int idleWhite, int red) {
		penImageBlack = idBlack;
		penImageIdle = idleWhite;
		penImageRed = red;
	}

	public void setHelperObject(Object helperObject) {
		this.helperObject = helperObject;
	}

	/**
	 * Called for every focus change that reaches focusChangeListener, after the field's own icon
	 * and validation handling.
	 */
	public FocusChangedListener focusChangedListener;

	public interface FocusChangedListener {
		void onFocusChanged(boolean hasFocus);
	}

	/**
	 * defStyle reaches only initWithStyle, whose default ignores it and runs the plain init.
	 */
	public ViewWithErrorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		initWithStyle(context, attrs, defStyle);
	}

	protected void initWithStyle(Context context, AttributeSet attrs, int defStyle) {
		init(context, attrs);
	}

	public ViewWithErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public ViewWithErrorView(Context context) {
		super(context);
		init(context, null);
	}

	/**
	 * Runs inside the constructor, so subclass fields still hold their defaults, and getEditText()
	 * only finds what a subclass can return at that point.
	 */
	protected void init(Context context, AttributeSet attrs) {
		// Inflated without a parent and added through this class's addView; with no children yet
		// it takes the width-only branch there.
		errorTextView = (TextView)View.inflate(context, R.layout.error_text_view, null);
		if (showInformationView) {
			errorTextView.setBackgroundResource(R.drawable.info_view_bg);
			errorTextView.setTextColor(getResources().getColor(R.color.text_grey));
		}
		errorTextView.setVisibility(View.GONE);
		addView(errorTextView);

		// The IME actions are wired only when an EditText exists at construction time and
		// skipFocusChain is off.
		if (!skipFocusChain && this instanceof EditTextProvider && getEditText() != null) {
			this.setFocusableInTouchMode(true);
			this.setFocusable(true);
			final EditText editText = getEditText();
			editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Done validates and drops focus; on a GBEditText, setForceCloseKeyboard(true) is
				// set before that.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
						if (editText instanceof GBEditText) {
							((GBEditText) editText).setForceCloseKeyboard(true);
						}
						validate();
						clearFocus();
				} else if (actionId == EditorInfo.IME_ACTION_NEXT) {
					// A nextFocusDownId of -1 means no next field is set, so Next then acts like
					// Done.
					if (v.getNextFocusDownId() != -1) {
						return focusNextField(editText);
					} else {
						validate();
						clearFocus();
					}
				}
					// Returning false leaves the action unconsumed, so the framework's default
					// handling for it still runs.
					return false;
			}
			});

		}
	}

	/**
	 * Validates and unfocuses this field, then looks up the next view by id in the whole window;
	 * getContext() must be a BaseFragmentActivity or the cast throws.
	 */
	protected final boolean focusNextField(EditText editText) {
		if (editText instanceof GBEditText) {
			((GBEditText) editText).setForceCloseKeyboard(false);
		}
		validate();
		this.clearFocus();
		View nextView = ((BaseFragmentActivity) getContext()).getWindow().getDecorView()
				.findViewById(editText.getNextFocusDownId());
		if (nextView != null) {
			// Focusability is switched off before requestFocus and switched back on only for an
			// input target whose EditText then took focus; a target with skipFocusChain, or one
			// without an EditText, stays non-focusable.
			nextView.setFocusable(false);
			nextView.setFocusableInTouchMode(false);
			nextView.requestFocus();
			if (nextView instanceof ViewWithErrorView && ((ViewWithErrorView) nextView).skipFocusChain) {
				return true;
			}
			if (nextView instanceof EditTextProvider && ((EditTextProvider) nextView).getEditText() != null) {
				((ViewWithErrorView) nextView).getEditText().requestFocus();
				nextView.setFocusable(true);
				nextView.setFocusableInTouchMode(true);
			}
			return true;
		} else {
			// No view has that id, so false reports the action as not consumed.
			return false;
		}
	}

	/**
	 * The current text of the input; every validator and each pen-icon choice reads it.
	 */
	public abstract String getValue();

	/**
	 * Acts only on release of the Enter key and only while checkOnFocusChanged is on;
	 * validateCalledListener is notified whether the check passed or failed.
	 */
	public final class EditorKeyListener implements View.OnKeyListener {
		@Override
		public final boolean onKey(View v, int keyCode, KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				if (keyCode == KeyEvent.KEYCODE_ENTER && checkOnFocusChanged) {
					if(validate()) {
					    if(null!=validateCalledListener) {
					        validateCalledListener.onValidateCalled();
					    }
	                } else if(null!=validateCalledListener) {
			            validateCalledListener.onValidateCalled();
	                }
					// With a next id set, the field is validated again before focus moves, so
					// validators run twice for that key press.
					if(v.getNextFocusDownId()!=-1) {
						if (v instanceof GBEditText) {
							((GBEditText) v).setForceCloseKeyboard(false);
						}
						validate();
						clearFocus();
						View nextView = ((BaseFragmentActivity) getContext()).getWindow().getDecorView().findViewById(v.getNextFocusDownId());
						if (nextView!=null) {
							nextView.setFocusable(false);
							nextView.setFocusableInTouchMode(false);
							nextView.requestFocus();
							if(nextView instanceof EditTextProvider && ((EditTextProvider)nextView).getEditText()!=null) {
								nextView.setFocusable(true);
								nextView.setFocusableInTouchMode(true);
							}
							// Consumes the key only when a next view was found; otherwise false
							// lets other handlers see it.
							return true;
						}
					}
				}
			}
			return false;
		}
	}

	/**
	 * Compares s with the current value: a different s shows the black pen, an equal s the idle
	 * pen; nothing changes when the icon view has no left drawable.
	 */
	public final void updateIcon(String s) {
		if (getIconTextView().getCompoundDrawables()[0] != null) {
			if (!s.equals(getValue())) {
				getIconTextView().setCompoundDrawablesWithIntrinsicBounds(
						getResources().getDrawable(penImageBlack), null,
						null, null);
			} else
				getIconTextView()
						.setCompoundDrawablesWithIntrinsicBounds(
								getResources().getDrawable(penImageIdle),
								null, null, null);
		}
	}

	/**
	 * Adds a validator after the ones already attached.
	 */
	public void addValidator(Validator validator) {
		// Created on first use, so a field with no added validator keeps validators null.
		if (validators == null) {
			validators = new ArrayList<>();
		}
		validators.add(validator);
	}

	/**
	 * Shows the header's help icon (R.id.helpImageView in the widget's layout) and hands its
	 * taps to the listener.
	 */
	public void setOnClickListenerHeaderHelpIcon(View.OnClickListener listener) {
		// helpImageView must be found among this view's descendants for the visibility and
		// listener calls to work.
		View helpIcon = findViewById(R.id.helpImageView);
		helpIcon.setVisibility(View.VISIBLE);
		helpIcon.setOnClickListener(listener);
	}

	public void clearValidators() {
		// Leaves an empty, non-null list, so later validation passes every check.
		if (validators != null && validators.size() != 0) {
			validators.clear();
		}
	}

	/**
	 * This method put EditText instances' FocusChangeListener into use.
	 */
	protected View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public final void onFocusChange(View v, boolean hasFocus) {
			// Focus loss with checking on: the icon first reflects whether the value is empty,
			// then the field is validated and the listeners are told.
			if (checkOnFocusChanged && !hasFocus) {

				if (getIconTextView() != null && getIconTextView().getCompoundDrawables()[0] != null) {
					if (!TextUtils.isEmpty(getValue())) {
						getIconTextView().setCompoundDrawablesWithIntrinsicBounds(
								getResources().getDrawable(penImageBlack), null,null, null);
					} else {
						getIconTextView().setCompoundDrawablesWithIntrinsicBounds(
								getResources().getDrawable(penImageIdle), null,null, null);
					}
				}
				// validate restyles the icon again, red through showError on failure or black/idle
				// through hideError on success, which overrides the choice just made.
				final boolean valid = validate();
				v.clearFocus();
				if (null != validateCalledListener) {
					validateCalledListener.onValidateCalled();
				}
				if (null != newThumbRating) {
					// newThumbRating receives the same boolean that validate returned.
					newThumbRating.onFocusValidated(valid);
				}
			} else if (hasFocus) {
				if (getIconTextView() != null && getIconTextView().getCompoundDrawables()[0] != null) {
					getIconTextView().setCompoundDrawablesWithIntrinsicBounds(
							getResources().getDrawable(penImageBlack), null,
							null, null);
				}
				onFocusStateChanged(true);
			}
			if (focusChangedListener != null) {
				focusChangedListener.onFocusChanged(hasFocus);
			}
		}
	};

	/**
	 * Put the color to the background for the text-like objects. It wraps the
	 * background, so that this cannot affect the others.
	 *
	 * @param viewWithBackground
	 *            (LayerDrawable) View.getBackground();
	 */
	public final void setDisabledBackground(View viewWithBackground) {
		// The view's background must be a LayerDrawable whose R.id.layer_white_background_shape
		// layer is a GradientDrawable, or the casts throw.
		final int defaultMediumGrey = getResources().getColor(R.color.view_with_error_view_disabled_color);
		((GradientDrawable) ((GradientDrawable) ((LayerDrawable) viewWithBackground.getBackground()).findDrawableByLayerId(R.id.layer_white_background_shape)).mutate()).setColor(defaultMediumGrey);
	}

	/**
	 * Put the color to the background for the text-like objects. It wraps the
	 * background, so that this cannot affect the others.
	 *
	 * @param viewWithBackground
	 *            (LayerDrawable) View.getBackground();
	 */
	public final void setEnabledBackground(View viewWithBackground) {
		// Recolours the same layer as setDisabledBackground, back to white.
		final int defaultMediumGrey = getResources().getColor(R.color.white);
		((GradientDrawable) ((GradientDrawable) ((LayerDrawable) viewWithBackground.getBackground()).findDrawableByLayerId(R.id.layer_white_background_shape)).mutate()).setColor(defaultMediumGrey);
	}

	/**
	 * Sets the dataObject which is to be use in validation.
	 */
	public void setDataObject(Object dataObject) {
		this.dataObject = dataObject;
	}

	protected Object getHelperObject() {
		return this.helperObject;
	}

	public Object getDataObject() {
		return this.dataObject;
	}

	/**
	 * Sets the dataSource which is to be use in validation.
	 */
	public void setDataSource(Object dataSource) {
		this.dataSource = dataSource;
	}

	public final Object getDataSource() {
		return this.dataSource;
	}

	/**
	 * Called after the error view has been added below the input view.
	 */
	public abstract void setFocusChangedListener();

	/**
	 * Adds an input filter to the given editText
	 * @param editText
	 * @param inputFilter
	 */
	public static void addInputFilter(EditText editText, InputFilter inputFilter) {
		// Copies the existing filters into an array one slot longer and puts the new filter last,
		// so it runs after them; two existing filters give a three-slot array with the new one at
		// index 2.
		InputFilter[] oldFilters = editText.getFilters();
		InputFilter[] newFilters = null;
		if (oldFilters != null) {
			newFilters = new InputFilter[oldFilters.length + 1];
		} else {
			newFilters = new InputFilter[1];
		}
		int i = 0;
		for (i = 0; i < oldFilters.length; i++) {
			newFilters[i] = oldFilters[i];
		}
		// After the loop i equals oldFilters.length, which is the free last slot.
		newFilters[i] = inputFilter;
		editText.setFilters(newFilters);
	}

	@Override
	public boolean validate() {


		if (isValidatableComponent) {
			if (null != validators) {
				// For each validator every applicable check is computed first, then the first
				// failure in a fixed order (not-empty, collected data, context, pair, combined,
				// args) shows its message and ends validation.
				for (Validator validator : validators) {
					// validateNotEmpty runs for every validator, whatever other data is attached.
					ValidationResult result = validator.validateNotEmpty(getValue());

					ValidationResult resultCollectedData = null;
					// required decides which object validateObject receives: dataSource when true,
					// dataObject otherwise; a null choice skips this check.
					if (validator.required) {
						if (null != getDataSource()) {
							resultCollectedData = validator.validateObject(getDataSource());
						}
					} else {
						if (null != getDataObject()) {
							resultCollectedData = validator.validateObject(getDataObject());
						}
					}

					ValidationResult resultObjectParameter = null;
					if (null != getHelperObject()) {
						resultObjectParameter = validator.validateWithContext(getValue(), getHelperObject());
					}

					ValidationResult resultValidatePair = null;
					// validate pair values
					if (null != getDataObject() && null != getHelperObject()) {
						resultValidatePair = validator.validatePair(getDataObject(), getHelperObject());
					}
					ValidationResult resultObjectAndObjectParameters = null;
					if (null != getDataObject() && null != getHelperObject() && null != getDataSource()) {
						resultObjectAndObjectParameters = validator.new ValidationResult();
						resultObjectAndObjectParameters.valid = true;
						resultObjectAndObjectParameters.message = null;
					}


					ValidationResult resultObjectAndCollectedData = null;
					// Needs both helperObject and dataSource, and passes the current value along
					// with them.
					if (null != getHelperObject() && null != getDataSource()) {
						resultObjectAndCollectedData = validator.validateWithArgs(getValue(), getHelperObject(),getDataSource());
					}

					// Each later branch repeats that the earlier results passed or were absent;
					// for example, a non-empty value with no data objects but a helper whose
					// validateWithContext fails reaches the third branch and shows that message.
					if (!result.valid) {
						showValidationError(validator, result.message);
						return false;
					} else if (result.valid && null != resultCollectedData && !resultCollectedData.valid) {
						showValidationError(validator, resultCollectedData.message);
						return false;
					} else if (result.valid && (null == resultCollectedData || null != resultCollectedData && resultCollectedData.valid) && null != resultObjectParameter
							&& !resultObjectParameter.valid) {
						showValidationError(validator, resultObjectParameter.message);
						return false;
					}
					else if (result.valid && (null == resultCollectedData || null != resultCollectedData && resultCollectedData.valid) && (null == resultObjectParameter || null != resultObjectParameter && resultObjectParameter.valid) && null != resultValidatePair &&
							!resultValidatePair.valid) {
						showValidationError(validator, resultValidatePair.message);
						return false;
					}

					else if (result.valid && (null == resultCollectedData || null != resultCollectedData && resultCollectedData.valid) && (null == resultObjectParameter || null != resultObjectParameter && resultObjectParameter.valid) && (null== resultValidatePair|| null != resultObjectParameter && resultValidatePair.valid) && null != resultObjectAndObjectParameters && !resultObjectAndObjectParameters.valid) {
						showValidationError(validator, resultObjectAndObjectParameters.message);
						return false;
					}
					else if (result.valid && (null == resultCollectedData || null != resultCollectedData && resultCollectedData.valid) && (null == resultObjectParameter || null != resultObjectParameter && resultObjectParameter.valid) && (null== resultValidatePair|| null != resultValidatePair && resultValidatePair.valid) && (null == resultObjectAndObjectParameters || null != resultObjectAndObjectParameters && resultObjectAndObjectParameters.valid )&& null != resultObjectAndCollectedData && !resultObjectAndCollectedData.valid) {
						showValidationError(validator, resultObjectAndCollectedData.message);
						return false;
					}

				}
			}

			// Reached only when no validator failed; hideError also clears focus and resets the
			// stroke colour and icon.
			hideError();

			if (null != afterValidateListener) {
				return afterValidateListener.onAfterValidate();
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	/**
	 * Runs the same checks in the same order as validate but silently: no message, no hideError,
	 * no afterValidateListener, and isValidatableComponent is not consulted.
	 */
	public boolean isValid() {

		if (null != validators) {
			for (Validator validator : validators) {
				ValidationResult result = validator.validateNotEmpty(getValue());

				ValidationResult resultCollectedData = null;
				if (validator.required) {
					if (null != getDataSource()) {
						resultCollectedData = validator.validateObject(getDataSource());
					}
				} else {
					if (null != getDataObject()) {
						resultCollectedData = validator.validateObject(getDataObject());
					}
				}

				ValidationResult resultObjectParameter = null;
				if (null != getHelperObject()) {
					resultObjectParameter = validator.validateWithContext(getValue(), getHelperObject());
				}

				ValidationResult resultValidatePair = null;
				// validate pair values
				if (null != getDataObject() && null != getHelperObject()) {
					resultValidatePair = validator.validatePair(getDataObject(), getHelperObject());
				}
				ValidationResult resultObjectAndObjectParameters = null;
				if (null != getDataObject() && null != getHelperObject() && null != getDataSource()) {
					resultObjectAndObjectParameters = validator.new ValidationResult();
					resultObjectAndObjectParameters.valid = true;
					resultObjectAndObjectParameters.message = null;
				}

				ValidationResult resultObjectAndCollectedData = null;
				if (null != getHelperObject() && null != getDataSource()) {
					resultObjectAndCollectedData = validator.validateWithArgs(getValue(), getHelperObject(), getDataSource());
				}

				if (null != getDataSource()) {
					validator.validateObject(getDataSource());
				}

				// The first failing check of any validator makes the whole field invalid; a
				// validator stops the loop only by failing.
				if (!result.valid) {
					return false;
				} else if (result.valid && null != resultCollectedData && !resultCollectedData.valid) {
					return false;
				} else if (result.valid && (null == resultCollectedData || (null != resultCollectedData && resultCollectedData.valid)) && (null != resultObjectParameter && !resultObjectParameter.valid)) {
					return false;
				}
				else if (result.valid && (null == resultCollectedData || (null != resultCollectedData && resultCollectedData.valid)) && (null == resultObjectParameter || (null != resultObjectParameter && resultObjectParameter.valid)) && (null != resultValidatePair && !resultValidatePair.valid)) {
					return false;
				}
				else if (result.valid && (null == resultCollectedData || (null != resultCollectedData && resultCollectedData.valid)) && (null == resultObjectParameter || (null != resultObjectParameter && resultObjectParameter.valid)) && (null == resultValidatePair || (null != resultObjectParameter && resultValidatePair.valid)) && (null != resultObjectAndObjectParameters && !resultObjectAndObjectParameters.valid)) {
					return false;
				}
				else if (result.valid && (null == resultCollectedData || (null != resultCollectedData && resultCollectedData.valid))
						&& (null == resultObjectParameter || (null != resultObjectParameter && resultObjectParameter.valid))
						&& (null== resultValidatePair|| null != resultValidatePair && resultValidatePair.valid)
						&& (null == resultObjectAndObjectParameters || null != resultObjectAndObjectParameters && resultObjectAndObjectParameters.valid)
						&& (null != resultObjectAndCollectedData && !resultObjectAndCollectedData.valid)) {
					return false;
				}
			}
		}

		// Also reached when validators is null or empty.
		return true;
	}

	/**
	 * Shows a failing validator's message; a validator with a clickable message makes its texts
	 * links.
	 */
	private void showValidationError(Validator validator, String message) {
		showError(message);
		// Skipped for a null message, so applyTo only works on text that was just set.
		if (validator.clickableMessage != null && message != null) {
			validator.clickableMessage.applyTo(errorTextView);
		}
	}

	/**
	 * In information mode the field is first reset like hideError (text, focus, stroke, icon) and
	 * the error view gets the error background; in both modes it then shows the message with the
	 * red stroke and red pen.
	 */
	public void showError(String message) {
	    if (showInformationView) {
	        errorTextView.setText("");
	        errorTextView.setVisibility(View.GONE);
	        clearFocus();
	        if (getBackgroundView() != null) {
	            ((GradientDrawable) ((GradientDrawable)
	                ((LayerDrawable) getBackgroundView().getBackground())
	                    .findDrawableByLayerId(R.id.layer_stroke_shape))
	                        .mutate()).setColor(getResources().getColor(R.color.divider_grey));
	        }
	        if (getIconTextView() != null && getIconTextView().getCompoundDrawables()[0] != null) {
	            if (!TextUtils.isEmpty(getValue())) {
	                getIconTextView().setCompoundDrawablesWithIntrinsicBounds(
	                        getResources().getDrawable(penImageBlack), null, null, null);
	            } else
	                getIconTextView().setCompoundDrawablesWithIntrinsicBounds(
	                        getResources().getDrawable(penImageIdle), null, null, null);
	        }
	        errorTextView.setBackgroundResource(R.drawable.input_error_message_bg);
	        errorTextView.setTextColor(getResources().getColor(R.color.white));
	    }

	    // An empty message, as from showErrorState, still makes the view visible, so isErrorShown
	    // then returns true.
	    errorTextView.setText(message);
		errorTextView.setVisibility(View.VISIBLE);
		if (getBackgroundView() != null) {
			((GradientDrawable) ((GradientDrawable) ((LayerDrawable) getBackgroundView().getBackground()).findDrawableByLayerId(R.id.layer_stroke_shape)).mutate()).setColor(getResources().getColor(R.color.error_red));
		}

		if (getIconTextView() != null && getIconTextView().getCompoundDrawables()[0] != null) {
			getIconTextView().setCompoundDrawablesWithIntrinsicBounds(
					getResources().getDrawable(penImageRed), null,null, null);
		}
	}

	/**
	 * Marks the field as in error (red stroke and pen) without a message.
	 */
	public void showErrorState() {
		showError("");
	}

	public final boolean isErrorShown() {
		// Visibility is the only state read; the text may be empty.
		if (errorTextView.getVisibility() == View.VISIBLE) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Resets the error view, stroke colour and icon to the no-error look.
	 */
	public void hideError() {
		errorTextView.setText("");
		errorTextView.setVisibility(View.GONE);
		// ViewGroup.clearFocus is passed on to a focused child, so the input loses focus too.
		clearFocus();
		if (getBackgroundView() != null) {
			((GradientDrawable) ((GradientDrawable) ((LayerDrawable) getBackgroundView().getBackground()).findDrawableByLayerId(R.id.layer_stroke_shape)).mutate()).setColor(getResources().getColor(R.color.divider_grey));
		}
		// The icon is changed only when the icon view already has a left drawable; it becomes
		// black for a non-empty value and idle for an empty one.
		if (getIconTextView() != null && getIconTextView().getCompoundDrawables()[0] != null) {
			if (!TextUtils.isEmpty(getValue())) {
				getIconTextView().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageBlack), null, null, null);
			} else {
				getIconTextView().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageIdle), null, null, null);
			}
		}
	}

	/**
	 * Wraps around the views
	 *
	 * @param visualComponent
	 */
	@Override
	public void addView(final View visualComponent) {
		LayoutParams layoutParams;

		// The check runs before adding, so only child counts 0 and 1 are accepted: the input plus
		// the error view.
		if (getChildCount() > 1) {
			throw new IllegalArgumentException("ViewWithErrorView does not "
					+ "support more than 2 children(including errorView)!");
		}

		// The inflated error view carries R.id.errorTextView, which marks it here.
		if (visualComponent instanceof TextView && visualComponent.getId() == R.id.errorTextView) {
			if (getChildCount() == 1) {

				// The input view needs an id so that the error view can be placed below it.
				final View visualComponent1 = getChildAt(0);
				// The input's own id is overwritten with its hashCode, and the error view's BELOW
				// rule refers to that value.
				int theHashCode = visualComponent1.hashCode();
				visualComponent1.setId(theHashCode);

				layoutParams = new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(ALIGN_PARENT_LEFT);
				layoutParams.addRule(ALIGN_PARENT_RIGHT);
				// align below visualComponent
				layoutParams.addRule(RelativeLayout.BELOW, theHashCode);
				super.addView(visualComponent, layoutParams);
				// setFocusChangedListener runs only on this path, when the error view is added
				// after an input child.
				setFocusChangedListener();
				return;

			}

			// The error view came first, with no input yet, so it only spans the width; its
			// position relative to the input is set when the input arrives.
			layoutParams = new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			super.addView(visualComponent, layoutParams);
		} else {
			// When the only child is the error view, as after init, the new input is placed ABOVE
			// it by the error view's id.
			if (getChildCount() == 1) {
				final View visualComponent1 = getChildAt(0);
				layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(ALIGN_PARENT_LEFT);
				layoutParams.addRule(ALIGN_PARENT_RIGHT);
				layoutParams.addRule(RelativeLayout.ABOVE, visualComponent1.getId());
				super.addView(visualComponent, layoutParams);
			} else {
				// A first child that is not the error view is pinned to the top.
				layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				layoutParams.addRule(ALIGN_PARENT_LEFT);
				layoutParams.addRule(ALIGN_PARENT_RIGHT);
				super.addView(visualComponent, layoutParams);
			}
		}
	}

	/**
	 * Empty hook: called with true on focus gain and with false from focusView.
	 */
	public void onFocusStateChanged(boolean isGain) {

	}

	public final boolean isCheckOnFocusChanged() {
		return checkOnFocusChanged;
	}

	/**
	 * Sets the indicator of whether the check will be done on focus changed or not
	 * @param checkOnFocusChanged
	 */
	public void setCheckOnFocusChanged(boolean checkOnFocusChanged) {
		this.checkOnFocusChanged = checkOnFocusChanged;
	}

	/**
	 * Sets the listener whose result is returned after a passed validation.
	 * @param afterValidateListener
	 */
	public void setAfterValidateCalledListener(
			AfterValidateListener afterValidateListener) {
		this.afterValidateListener = afterValidateListener;
	}

	/**
	 * Sets the listener for validation called.
	 * @param validateCalledListener
	 */
	public void setValidateCalled(ValidateCalledListener validateCalledListener) {
		this.validateCalledListener = validateCalledListener;
	}

	@Override
	public void clearFocus() {
		super.clearFocus();
	}

	/**
	 * Ignores the saved state and restores an empty one.
	 */
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(BaseSavedState.EMPTY_STATE);
	}

	/**
	 * Lets this container take focus before its children, and clears focus before requesting it on
	 * itself so a focused child gives it up.
	 */
	public final void focusView() {
		boolean hasNoInputView = getEditText()==null ? true:false; // whether no EditText instance exists on child
		setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		this.clearFocus();
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.requestFocus();
		onFocusStateChanged(false);
		// Without an EditText the container loses touch-mode focusability again once it has focus,
		// and stays focusable only by keys.
		if(hasNoInputView) {
			this.setFocusableInTouchMode(false);
		}
	}

	public void setShowInformationView(boolean showInformationView) {
		this.showInformationView = showInformationView;
	}

	/**
	 * This validation component will not make validation if this data set as not valid
	 * @param isValidatableComponent
	 */
	public void setIsValidatableComponent(boolean isValidatableComponent) {
		this.isValidatableComponent = isValidatableComponent;
	}
}
