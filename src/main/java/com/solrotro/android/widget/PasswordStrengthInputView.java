/*
 * A password field built on ViewWithErrorView. init inflates the layout and applies the
 * SimpleInputView attributes: label, maximum length, hint, error message and width. It also makes
 * the keyboard Done action validate, and hides the strength indicator before calling the
 * superclass init. The value is the edit text's content, and the validation result comes from the
 * superclass. Callers drive the indicator through setStrengthEasy, setStrengthFair and
 * setStrengthStrong, each of which reveals it. setStrengthEmpty hides it again and is called
 * whenever the view gains focus. Most setters forward directly to the inner EditText.
 */
package com.solrotro.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.utils.UIUtils$1;

import java.math.BigDecimal;

import com.solrotro.cepsubesi.R;

/**
 * Password input view with an optional label and a password strength
 * indicator.
 */
public class PasswordStrengthInputView extends ViewWithErrorView {

	/**
	 * The single field that supplies the value and receives filters, hints, IME options and focus.
	 */
	protected EditText inputEditText;

	private TextView inputLabelTextView;
	protected TextView strengthLevelTextView;
	protected ImageView strengthLevelImageView;

	private TextChangedListener textChangedListener;

	/**
	 * Stays empty unless attributes are present; in that case init fills it from the attribute or
	 * from the default error string.
	 */
	protected String errorMessage = "";

	private boolean errorShown = false;

	/**
	 * Cleared by setStrengthEmpty. The setStrength level methods do not write it.
	 */
	protected String strengthText = "";

	public PasswordStrengthInputView(Context context) {
		super(context);
	}

	public PasswordStrengthInputView(final Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void init(final Context context, AttributeSet attrs) {

		View.inflate(context, R.layout.password_strength_input_view, this);

		this.inputLabelTextView = (TextView) findViewById(R.id.inputLabelTextView);
		this.inputEditText = (EditText) findViewById(R.id.inputEditText);

		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.SimpleInputView);

			String inputLabelText = typedArray.getString(R.styleable.SimpleInputView_input_label_text);

			// A label that is only whitespace counts as absent and hides the label view.
			if (inputLabelText != null && !"".equals(inputLabelText.trim())) {
				this.inputLabelTextView.setText(inputLabelText);
				this.inputLabelTextView.setVisibility(View.VISIBLE);
			} else {
				this.inputLabelTextView.setVisibility(View.GONE);
			}
			String maxNumberOfChar = typedArray
					.getString(R.styleable.SimpleInputView_input_text_max_char);
			// The attribute is read as a string and parsed. For example, "20" installs a
			// 20-character length filter. A non-numeric value throws NumberFormatException.
			if (maxNumberOfChar != null && !"".equals(maxNumberOfChar.trim())) {
				setMaxLength(Integer.parseInt(maxNumberOfChar));
			}
			String inputHint = typedArray.getString(R.styleable.SimpleInputView_input_text_hint);
			if (inputHint != null && !"".equals(inputHint.trim())) {
				setHint(inputHint);
			}
			boolean hasLabel = typedArray.getBoolean(R.styleable.SimpleInputView_input_has_label, false);
			if (this.inputLabelTextView.getVisibility() != View.VISIBLE && !hasLabel) {
				this.inputLabelTextView.setVisibility(View.GONE);
			}
						

			String errorMessageResource = typedArray
					.getString(R.styleable.SimpleInputView_input_text_err_message);
			// A missing or blank error-message attribute falls back to the default string
			// resource.
			if (errorMessageResource == null || "".equals(errorMessageResource.trim())) {
				this.errorMessage = context.getResources().getString(
						R.string.err_simple_input_view_default_err_message);
			} else {
				this.errorMessage = errorMessageResource;
			}

			float width = typedArray.getDimension(R.styleable.SimpleInputView_input_text_width, 0f);
			// Only a positive width attribute replaces the layout width, and the dimension is
			// truncated to whole pixels.
			if (width > 0)
				getLayoutParams().width = (int) width;

			typedArray.recycle();
		}

		inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // The Done key validates the field and then drops focus. Returning false lets
                // TextView's own handling of the action continue.
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                	validate();
                	clearFocus();
                }
                return false;
            }
        });
		
		inputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				if (null != textChangedListener) {
					// The listener interface declares no callback.
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
		});

		strengthLevelTextView = (TextView) findViewById(R.id.strengthLevelTextView);
		strengthLevelImageView = (ImageView) findViewById(R.id.strengthLevelImageView);
		
		// The indicator starts hidden and appears only after one of the setStrength level calls.
		strengthLevelTextView.setVisibility(View.GONE);
		strengthLevelImageView.setVisibility(View.GONE);
		
		setValidateCalled(new ValidateCalledListener() {
			
			@Override
			public void onValidateCalled() {
				
			}
		});
		// The superclass init runs last, after every child view reference has been assigned.
		super.init(context, attrs);
	}

	public void setLabelText(String labelText) {
		// A blank or null label clears the text and hides the label view.
		if (labelText != null && !"".equals(labelText.trim())) {
			this.inputLabelTextView.setText(labelText);
			this.inputLabelTextView.setVisibility(View.VISIBLE);
		} else {
			this.inputLabelTextView.setText("");
			this.inputLabelTextView.setVisibility(View.GONE);
		}
	}

	public void setText(String text) {
		// A null value becomes an empty string, so the field is cleared rather than left
		// unchanged.
		if (text != null) {
			this.inputEditText.setText(text);
		} else {
			this.inputEditText.setText("");
		}
	}

	public void setHint(String hint) {
		// A null or whitespace-only hint becomes an empty hint.
		if (hint != null && !"".equals(hint.trim())) {
			this.inputEditText.setHint(hint);
		} else {
			this.inputEditText.setHint("");
		}
	}

	public void setInputType(int inputType) {
		this.inputEditText.setInputType(inputType);
	}

	@Override
	public final void onFocusStateChanged(boolean gainFocus) {
		// Gaining focus clears the strength indicator and moves focus into the field. The cast
		// below sits outside the try block, so a context that is not an Activity throws here.
		if (gainFocus) {
			setStrengthEmpty();
			inputEditText.requestFocus();
			Activity activity = (Activity) getContext();
			EditText editText = inputEditText;
			// Show the keyboard for the input field once the focus change is handled
			try {
				// A Handler created with no arguments posts to the current thread's looper, so the
				// runnable runs after this focus callback returns. Any Throwable raised while
				// scheduling it is swallowed.
				new Handler().post(new UIUtils$1(activity, editText));
			} catch (Throwable e) {
			}
		}	

	}

	@Override
	public final String getValue() {
		return inputEditText.getText().toString();
	}

	@Override
	public final void hideError() {
		super.hideError();
	}

	@Override
	public final void showError(String error) {
		super.showError(error);
		errorShown = true;
	}

	@Override
	public final boolean validate() {
		
		// Returns whatever the superclass validators decide; nothing is added here.
		boolean valid = super.validate();
		
		return valid;
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
		super.setOnFocusChangeListener(onFocusChangeListener);
	}

	public void setOnTextChangedListener(TextChangedListener listener) {
		textChangedListener = listener;
	}

	public static interface TextChangedListener {

	}

	public void setMaxLength(int maxLength) {
		// Replaces every existing input filter with a single length filter.
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(maxLength);
		inputEditText.setFilters(FilterArray);
	}

	public void setMaxLength(BigDecimal maxLength) {
		// A null value is ignored. intValue drops any fraction, so 12.7 gives a limit of 12.
		if (maxLength != null) {
			setMaxLength(maxLength.intValue());
		}
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		// Focus that lands on the container is passed on to the edit text.
		if(gainFocus){
			inputEditText.requestFocus();
		}
	}

	@Override
	public void setNextFocusDownId(int nextFocusedView) {
		inputEditText.setNextFocusDownId(nextFocusedView);
	}

	public void setImeOptions(int imeOptions) {
		inputEditText.setImeOptions(imeOptions);
	}

	public void setTransformationMethod(TransformationMethod transformationMethod) {
		inputEditText.setTransformationMethod(transformationMethod);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Enabling or disabling affects both the container and the inner field.
		super.setEnabled(enabled);
		inputEditText.setEnabled(enabled);
	}

	@Override
	public void setFocusChangedListener() {
		this.inputEditText.setOnFocusChangeListener(focusChangeListener);

	}

	@Override
	public final View getBackgroundView() {
		return findViewById(R.id.simpleInputViewLayout);
	}

	@Override
	public final EditText getEditText() {
		return inputEditText;
	}

	@Override
	public final EditText getIconTextView() {
		return inputEditText;
	}
	
	/**
	 * Hides both indicator views and resets strengthText.
	 */
	public void setStrengthEmpty() {
		strengthLevelImageView.setVisibility(View.GONE);
		strengthLevelTextView.setVisibility(View.GONE);
		strengthText = "";
	}
	
	public void setStrengthNotEmpty() {
		strengthLevelImageView.setVisibility(View.VISIBLE);
		strengthLevelTextView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Each level first shows the indicator, then sets its colored drawable and its label. The
	 * levels are easy with red, fair with yellow, and strong with green and the "complex" string.
	 */
	public void setStrengthEasy() {
		setStrengthNotEmpty();
		strengthLevelImageView.setBackgroundResource(R.drawable.password_strength_red);
		strengthLevelTextView.setText(getResources().getString(R.string.change_password_strength_easy));
	}

	public void setStrengthFair() {
		setStrengthNotEmpty();
		strengthLevelImageView.setBackgroundResource(R.drawable.password_strength_yellow);
		strengthLevelTextView.setText(getResources().getString(R.string.change_password_strength_fair));
	}
	
	public void setStrengthStrong() {
		setStrengthNotEmpty();
		strengthLevelImageView.setBackgroundResource(R.drawable.password_strength_green);
		strengthLevelTextView.setText(getResources().getString(R.string.change_password_strength_complex));
	}
}
