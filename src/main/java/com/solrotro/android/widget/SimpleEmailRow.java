package com.solrotro.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.support.v4.app.FragmentActivity;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.utils.UIUtils$1;
import com.solrotro.android.widget.material.GBEditText;

import java.math.BigDecimal;

import app.core.HintListener;
import app.core.ActionGuard;
import app.core.ContextUtils;
import com.solrotro.cepsubesi.R;

/**
 * Input row with label, hint, help icon and clear button.
 */
public class SimpleEmailRow extends ViewWithErrorView implements HintListener {
	private boolean focusAfterHelp;

	public interface OnTextChangedListener {
		/**
		 * Register this listener to the edittext to listen text changes.
		 * */
		public void onTextChanged(String newText);
	}

	protected GBTextView labelTextView;
	private ImageButton clearTextButton;

	protected GBEditText inputEditText;
	private ImageView helpIconImageView;
	private HintLayout hintLayout;

	private int lines;
	private int maxLines;
	private int maxLength;
	private Boolean allowImeEnter;
	private Boolean hasLabel;
	private OnTextChangedListener textChangedListener;
	private TextView counterTextView;
	private final Activity activity = ContextUtils.getActivity(getContext());

	public SimpleEmailRow(Context context) {
		super(context);
	}

	public SimpleEmailRow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void init(final Context context, AttributeSet as) {
		String labelText = null;
		String hint = null;
		int maxLength;
		boolean showCounter = false;
		if (as != null) {
			// Without attributes, lines and maxLines stay 0, so the row stays single-line.
			TypedArray a = context.obtainStyledAttributes(as, R.styleable.SimpleEmailRow);
			lines = a.getInteger(R.styleable.SimpleEmailRow_simple_email_row_input_text_lines, 1);
			// When no max is given, maxLines equals lines, so the row does not grow past its
			// initial height.
			maxLines = a.getInteger(R.styleable.SimpleEmailRow_simple_email_row_input_text_max_lines, lines);
			allowImeEnter = a.getBoolean(
					R.styleable.SimpleEmailRow_simple_email_row_input_allow_ime_enter, false);
			showCounter = a.getBoolean(
					R.styleable.SimpleEmailRow_simple_email_row_input_show_counter, false);
			labelText = a.getString(R.styleable.SimpleEmailRow_simple_email_row_input_label_text);
			hint = a.getString(R.styleable.SimpleEmailRow_simple_email_row_input_text_hint);
			// -1 means "no limit"; no length filter is installed for it.
			maxLength = a.getInteger(R.styleable.SimpleEmailRow_simple_email_row_input_text_max_char, -1);
			a.recycle();
		} else {
			allowImeEnter = false;
			maxLength = -1;
		}

		// These run before the layout is inflated, so applyMultiLineInput returns early here. The
		// lines > 1 check below applies it once the edit text exists.
		setLines(lines);
		setMaxLines(maxLines);

		inflate(context, R.layout.simple_email_row, this);

		hintLayout = findViewById(R.id.hintLayout);
		labelTextView = findViewById(R.id.inputLabelTextView);
		inputEditText = findViewById(R.id.inputEditText);
		helpIconImageView = findViewById(R.id.helpIconImageView);
		clearTextButton = findViewById(R.id.buttonClearText);
		counterTextView = findViewById(R.id.counterTextView);

		setLabelText(labelText);
		setHint(hint);
		if (maxLength != -1) {
			setMaxLength(maxLength);
		}

		// The counter updates on every change. The listener gets the final text once the change is
		// complete.
		inputEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				updateCounter();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String textVal = String.valueOf(s);
				if (textChangedListener != null) {
					textChangedListener.onTextChanged(textVal);
				}
			}
		});

		if (lines > 1) {
			applyMultiLineInput();
		}

		helpIconImageView.setVisibility(View.GONE);

		// The clear button removes this whole row from its parent, not just its text. The parent
		// must be a ViewManager, or the cast fails.
		clearTextButton.setOnClickListener(view -> {
			AppConnectInternal.collectButtonClickEvent(view);
			((ViewManager) getParent()).removeView(SimpleEmailRow.this);
			inputEditText.setText("");
		});

		// The hint layout decides "empty" from the edit text's content, not from its own state.
		hintLayout.setContentEvaluator(this::isInputEmpty);

		hintLayout.setHintListener(this);

		setValidateCalled(hintLayout::invalidate);

		setOnClickListener(view -> {
			AppConnectInternal.collectButtonClickEvent(view);
			hintLayout.setActivated(true);
		});

		super.init(context, as);

		// updateCounter does nothing while the counter is null or GONE, so the first count is
		// written only after it is made visible here.
		if (showCounter) {
			counterTextView.setVisibility(View.VISIBLE);
			updateCounter();
		}

	}

	@Override
	public final void onHintHidden() {
		// Only an empty row takes focus and expands to its multi-line range.
		if (hintLayout.getContentEvaluator().isContentEmpty()) {
			inputEditText.requestFocus();
			updateMultiLineRange();
		}
	}

	@Override
	public final void onHintShown() {
		// Only multi-line rows collapse. Both sides are evaluated because the operator is & rather
		// than &&.
		if (hintLayout.getContentEvaluator().isContentEmpty() & lines > 1) {
			inputEditText.setLines(1);
		}
	}

	@Override
	public void clearFocus() {
		super.clearFocus();
	}

	@Override
	public final void onFocusStateChanged(boolean focus) {
		super.onFocusStateChanged(focus);

		if (focus) {
			inputEditText.requestFocus();
			Activity activity = this.activity;
			GBEditText editText = inputEditText;
			try {
				// The keyboard is shown after a 200 ms delay. Any failure is swallowed so focus
				// handling still completes.
				new Handler().postDelayed(new UIUtils$1(activity, editText), 200);
			} catch (Throwable th) {
			}
		}	
		// hasLabel is always set in init through setLabelText. Labelled rows, and rows that
		// already hold text, keep their height. Only empty unlabelled rows grow on focus and
		// shrink to one line on blur.
		if (hasLabel || !isInputEmpty()) {
			return;
		}

		if (focus) {
			inputEditText.setMinLines(lines);
			inputEditText.setMaxLines(maxLines);
		} else {
			inputEditText.setLines(1);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		inputEditText.setEnabled(enabled);
	}

	@Override
	public void setFocusChangedListener() {
		inputEditText.setOnFocusChangeListener(this.focusChangeListener);
	}

	@Override
	public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
		super.setOnFocusChangeListener(listener);
	}

	@Override
	public final String getValue() {
		Editable text = inputEditText.getText();
		if (text == null) {
			return null;
		}
		String str = text.toString();
		// For multi-line rows, newlines become spaces, e.g. "a\nb" becomes "a b". A null Editable
		// gives null.
		if (lines > 1) {
			return str.replace("\n", " ");
		}
		return str;
	}

	public final GBTextView getLabelTextView() {
		return labelTextView;
	}

	private void updateCounter() {
		if (counterTextView == null || counterTextView.getVisibility() == View.GONE) {
			return;
		}

		// Example: 12 characters with maxLength 50 gives "12 / 50".
		String newText = inputEditText.length() + " / " + maxLength;
		counterTextView.setText(newText);
	}

	private void updateMultiLineRange() {
		if (lines > 1) {
			inputEditText.setMinLines(lines);
			inputEditText.setMaxLines(maxLines);
		}
	}

	/**
	 * Adjust input to multiline
	 */
	private void applyMultiLineInput() {
		if (inputEditText == null) {
			return;
		}
		// With IME enter allowed, the keyboard's Enter key inserts newlines. Otherwise, the raw
		// type keeps a plain text keyboard while the view still wraps across lines.
		if (allowImeEnter) {
			inputEditText.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_MULTI_LINE +
					InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
		} else {
			inputEditText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			inputEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
			inputEditText.setHorizontallyScrolling(false);
		}
		// Text starts at the top of the taller box instead of its vertical center.
		inputEditText.setGravity(Gravity.TOP);
	}

	protected final boolean isInputEmpty() {
		return inputEditText.getText() == null || inputEditText.getText().length() == 0;
	}

	/**
	 * Sets the text to be the initial value text of the edit text.
	 *
	 * @param text Text to be set
	 */
	public void setText(String text) {

		// Null and "" both clear the field. Only non-empty text moves the cursor to the end and
		// expands the row.
		if (text == null || text.equalsIgnoreCase("")) {
			this.inputEditText.setText("");
		} else {
			this.inputEditText.setText(text);
			inputEditText.setSelection(inputEditText.length());//Put cursor to end of text
			updateMultiLineRange();
		}

		hintLayout.invalidate();
	}

	/**
	 * Sets hint message that will be set on first load
	 *
	 * @param hint Hint text
	 */
	public void setHint(String hint) {
		// A null or whitespace-only hint is shown as no hint.
		if (hint == null || "".equals(hint.trim())) {
			this.inputEditText.setHint("");
			return;
		}
		this.inputEditText.setHint(hint);
	}

	/**
	 * Sets label message of the row
	 *
	 * @param labelText Label text
	 */
	public void setLabelText(String labelText) {
		// A null or blank label disables the floating hint and switches to the no-label padding
		// and clear-button position.
		if (labelText == null || "".equals(labelText.trim())) {
			this.labelTextView.setText("");
			this.hasLabel = false;
			this.hintLayout.setHintEnabled(hasLabel);
			applyLabelLayout(false);
			return;
		}
		this.labelTextView.setText(labelText);
		this.hasLabel = true;
		this.hintLayout.setHintEnabled(hasLabel);
		applyLabelLayout(true);
	}

	/**
	 * Sets input type of the edit text
	 *
	 * @param inputType Input type
	 */
	public void setInputType(int inputType) {
		this.inputEditText.setInputType(inputType);
	}

	/**
	 * Sets maximum length of the text
	 *
	 * @param maxLength Maximum length of the edit text
	 */
	public void setMaxLength(int maxLength) {
		// This replaces every filter on the edit text with this single length filter. The value is
		// also stored so the counter can show it.
		InputFilter[] filterArray = new InputFilter[1];
		filterArray[0] = new InputFilter.LengthFilter(maxLength);
		this.inputEditText.setFilters(filterArray);
		this.maxLength = maxLength;
		updateCounter();
	}

	/**
	 * Sets maximum length of the edit text
	 *
	 * @param maxLength Maximum length of the edit text
	 */
	public void setMaxLength(BigDecimal maxLength) {
		if (maxLength == null) {
			return;
		}
		// The fraction is dropped, e.g. 10.9 gives 10. A null value leaves the current limit
		// unchanged.
		setMaxLength(maxLength.intValue());
	}

	/**
	 * Sets the visible line count of the multi line view. Use {@link #setMaxLines} to limit the growth of the view.
	 *
	 * @param minLines the visible/growing line count
	 */
	public void setLines(int minLines) {
		this.lines = minLines;
		// maxLines is raised so it is never below lines, e.g. setLines(3) with maxLines 1 makes
		// maxLines 3.
		if (maxLines < minLines) {
			setMaxLines(minLines);
		}
		if (minLines > 1) {
			applyMultiLineInput();
		}
	}

	/**
	 * Sets the maximum visible line count of the multi line view.
	 *
	 * @param maxLines the max visible line count
	 * @see #setLines
	 */
	public void setMaxLines(int maxLines) {
		// This only stores the value. It takes effect on focus or in updateMultiLineRange.
		this.maxLines = maxLines;
	}

	/**
	 * Sets the first/default ime options to be seen.
	 *
	 * @param imeOption the default imeOption
	 * @see android.widget.TextView#setImeOptions(int)
	 */
	public void setImeOptions(int imeOption) {
		this.inputEditText.setImeOptions(imeOption);
	}

	/**
	 * Sets the help icon title and message visibility to VISIBLE and adds onclick listener to that icon
	 *
	 * @param title
	 * @param message
	 */
	public void setHelpIconMessage(String title, String message) {
		helpIconImageView.setVisibility(View.VISIBLE);
		GTDialog dialog = GTDialog.newInstance(title, message, GTDialog.GTDialogContentType.TYPE_OK,
				GTDialog.GTDialogType.DEFAULT);

		dialog.buttonListener = new GTDialog.ButtonListener() {

			@Override
			public void onButtonClick(int button) {
				if (focusAfterHelp) {
					inputEditText.setFocusableInTouchMode(true);
					inputEditText.setFocusable(true);
				}
			}

		};

		helpIconImageView.setOnClickListener(v -> {
			AppConnectInternal.collectButtonClickEvent(v);
			// Activities that are not an ActionGuard are treated as enabled.
			boolean currentStateEnabled = (activity instanceof ActionGuard) ?
					((ActionGuard) activity).isClickAllowed() : true;

			if (currentStateEnabled) {
				// The edit text is made non-focusable so it does not grab focus while the dialog
				// is up. Focusability comes back on a dialog button press only when focusAfterHelp
				// is set.
				inputEditText.setFocusableInTouchMode(false);
				inputEditText.setFocusable(false);
				clearFocus();

				// The dialog is shown only from a FragmentActivity. Otherwise the click just
				// clears focus.
				if (activity instanceof FragmentActivity) {
					dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "HELP_DIALOG");
				}
			}
		});
	}

	public void setFocusAfterHelp(boolean focusAfterHelp) {
		this.focusAfterHelp = focusAfterHelp;
	}

	/**
	 * @param id
	 * @see android.widget.TextView#setNextFocusDownId(int)
	 */
	@Override
	public void setNextFocusDownId(int id) {
		inputEditText.setNextFocusDownId(id);
	}

	/**
	 * Disables clipboard (copy/paste/cut) events for the edit text
	 *
	 * @param disabled true to disable, false to enable
	 */
	public void setClipboardDisabled(boolean disabled) {
		// Passing false restores long-click and the default selection action mode.
		if (disabled) {
			inputEditText.cancelLongPress();
			inputEditText.setLongClickable(false);
			inputEditText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

				@Override
				public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
					return false;
				}

				@Override
				public void onDestroyActionMode(ActionMode mode) {

				}

				@Override
				public boolean onCreateActionMode(ActionMode mode, Menu menu) {
					// Returning false stops the selection action mode, so no cut, copy or paste
					// menu appears.
					return false;
				}

				@Override
				public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
					return false;
				}
			});
		} else {
			inputEditText.setLongClickable(true);
			inputEditText.setCustomSelectionActionModeCallback(null);
		}
	}

	/**
	 * Sets the transformation method of the edit text.
	 *
	 * @param transform the transformation method
	 * @see android.widget.TextView#setTransformationMethod(android.text.method.TransformationMethod)
	 */
	public void setTransformationMethod(TransformationMethod transform) {
		this.inputEditText.setTransformationMethod(transform);
	}

	/**
	 * Registers a callback to be invoked when the text is changed.
	 */
	public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
		this.textChangedListener = onTextChangedListener;
	}

	/**
	 * Adjusts the top padding of the input and the top margin of the clear button
	 * depending on whether a label is shown.
	 */
	private void applyLabelLayout(final boolean hasLabel) {
		if (hasLabel) {
			// With a label, the input's top padding is zeroed. The change is posted so it runs
			// after the pending layout pass.
			inputEditText.post(
					new Runnable() {
						@Override
						public void run() {
							inputEditText.setPaddingRelative(inputEditText.getPaddingStart(), 0, inputEditText.getPaddingEnd(),
									inputEditText.getPaddingBottom());
						}
					});

			ConstraintLayout.LayoutParams clearTextLp = (ConstraintLayout.LayoutParams) clearTextButton.getLayoutParams();
			clearTextLp.topMargin = getResources()
					.getDimensionPixelSize(R.dimen.clear_icon_top_margin);
			clearTextButton.setLayoutParams(clearTextLp);
		} else {
			inputEditText.post(
					new Runnable() {
						@Override
						public void run() {
							int paddingTop = getResources()
									.getDimensionPixelSize(R.dimen.default_padding);
							inputEditText
									.setPaddingRelative(inputEditText.getPaddingStart(), paddingTop, inputEditText.getPaddingEnd(),
											inputEditText.getPaddingBottom());
						}
					}
			);

			// In the no-label case, the clear button is moved to its centered top margin.
			clearTextButton.post(
					new Runnable() {
						@Override
						public void run() {
							ConstraintLayout.LayoutParams clearTextLp =
									(ConstraintLayout.LayoutParams) clearTextButton.getLayoutParams();
							clearTextLp.topMargin = getResources()
									.getDimensionPixelSize(R.dimen.clear_icon_center_top_margin);
							clearTextButton.setLayoutParams(clearTextLp);
						}
					});
		}
	}

	@Override
	public final EditText getIconTextView() {
		return inputEditText;
	}

	@Override
	public final View getBackgroundView() {
		return null;
	}

	@Override
	public final EditText getEditText() {
		return inputEditText;
	}
}
