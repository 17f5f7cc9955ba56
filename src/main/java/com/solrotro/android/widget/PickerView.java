/*
 * Provides the abstract base for a labelled text field with an image button, where the button
 * click is handed to a listener only if a context implementing ActionGuard allows it.
 * initWithStyle inflates either a caller-supplied layout or the default one, binds the views,
 * applies the label, hint and button attributes, installs the editor, text and validate-called
 * listeners, and then runs the base init. setHelpIconMessage shows the hidden help icon; clicking
 * it opens a dialog after making the field unfocusable. onWindowFocusChanged restores the saved
 * focusability when the window regains focus.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import app.core.ActionGuard;
import com.solrotro.cepsubesi.R;
import app.core.ValueFormatter;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.widget.material.GBEditText;

public abstract class PickerView extends ViewWithErrorView
{
    public PickerView.FragmentListener fragmentListener;

    protected TextView labelView;

    protected GBEditText editText;

    protected ImageView button;

    protected ImageView helpIcon;

    public PickerView.OnPickerResultListener pickerResultListener;

    public PickerView.OnButtonClickedListener buttonClickedListener;

    private PickerView.OnTextChangedListener textChangedListener;

    protected ValueFormatter formatter;

    /**
     * Makes sure the focus settings are saved only once per dialog. Without it, a second click
     * before the window regains focus would save the false values set by the first click.
     */
    private boolean helpFocusSaved;

    private boolean savedFocusable;

    private boolean savedFocusableInTouchMode;

    public interface OnPickerResultListener
    {
    }

    public interface OnTextChangedListener
    {
        public void onTextChanged(String text);
    }

    public interface OnButtonClickedListener
    {
        public void onButtonClicked();
    }

    public interface FragmentListener
    {
    }

    public PickerView(Context context)
    {
        super(context);
    }

    public PickerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context, AttributeSet attrs)
    {
        // Passing 0 selects the default picker_view layout.
        initWithStyle(context, attrs, 0);
    }

    @Override
    protected void initWithStyle(Context context, AttributeSet attrs, int layoutResourceId)
    {
        // A custom layout must contain the ids looked up below, because button and helpIcon are
        // used without a null check.
        if (layoutResourceId != 0)
        {
            inflate(context, layoutResourceId, this);
        }
        else
        {
            inflate(context, R.layout.picker_view, this);
        }

        labelView = (TextView) findViewById(R.id.pickerLabelTextView);
        editText = (GBEditText) findViewById(R.id.pickerEditText);

        button = (ImageView) findViewById(R.id.pickerButton);

        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // With no ActionGuard context the click is always allowed; with one,
                // isClickAllowed decides.
                boolean canProceed = true;
                if (getContext() instanceof ActionGuard)
                {
                    ActionGuard guard = (ActionGuard) getContext();
                    canProceed = guard.isClickAllowed();
                }
                if (canProceed && null != buttonClickedListener)
                {
                    buttonClickedListener.onButtonClicked();
                }
            }
        });

        if (null != attrs)
        {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PickerView);
            String labelText = ta.getString(R.styleable.PickerView_picker_label_text);
            // A blank label or hint attribute is ignored, so the layout's own text is kept.
            if (labelText != null && !"".equals(labelText.trim()))
            {
                labelView.setText(labelText);
            }

            String hintText = ta.getString(R.styleable.PickerView_picker_hint);
            if (hintText != null && !"".equals(hintText.trim()))
            {
                editText.setHint(hintText);
            }

            Drawable buttonDrawable = ta
                            .getDrawable(R.styleable.PickerView_picker_button_drawable);
            if (buttonDrawable != null)
            {
                button.setBackgroundDrawable(buttonDrawable);
            }

            ta.recycle();
        }

        helpIcon = (ImageView) findViewById(R.id.helpIconImageView);
        // Stays hidden until setHelpIconMessage gives it a message.
        helpIcon.setVisibility(View.GONE);

        OnEditorActionListener editorActionListener = new OnEditorActionListener()
        {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // DONE validates and drops focus; returning false still lets the field run its own
                // handling of the action.
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    validate();
                    clearFocus();
                }

                return false;
            }
        };

        this.editText.setOnEditorActionListener(editorActionListener);

        this.editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                if (null != textChangedListener)
                {
                    PickerView.OnTextChangedListener listener = textChangedListener;
                    listener.onTextChanged(editable.toString());
                }
            }
        });

        // Each call to the validate-called listener runs validate again on this picker.
        setValidateCalled(new ValidateCalledListener()
        {
            @Override
            public void onValidateCalled()
            {
                validate();
            }
        });

        // Runs after the views are bound, so getEditText and getIconTextView return a non-null
        // field during the base init.
        super.init(context, attrs);
    }

    public void setClipboardDisabled(boolean clipboardDisabled) {
        editText.setClipboardDisabled(clipboardDisabled);
    }

    public void setHelpIconMessage(String title, String desc) {
        helpIcon.setVisibility(View.VISIBLE);
        final String finalTitle = title;
        final String finalDesc = desc;
        // A new dialog is built on each click from the title and description captured here.
        helpIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                boolean canProceed = true;
                if (getContext() instanceof ActionGuard)
                {
                    ActionGuard guard = (ActionGuard) getContext();
                    canProceed = guard.isClickAllowed();
                }
                if (canProceed) {
                    GTDialog helpIconDialog = GTDialog.newInstance(finalTitle, finalDesc,
                            GTDialog.GTDialogContentType.TYPE_OK,
                            GTDialog.GTDialogType.DEFAULT);
                    // Handle EditText parameters
                    if (!helpFocusSaved) {
                        savedFocusable = editText.isFocusable();
                        savedFocusableInTouchMode = editText.isFocusableInTouchMode();
                        helpFocusSaved = true;
                    }
                    editText.setFocusableInTouchMode(false);
                    // The field loses focusability and focus before the dialog opens, and this
                    // class turns focusability back on when the window regains focus.
                    editText.setFocusable(false);
                    clearFocus();
                    if (getContext() instanceof FragmentActivity) {
                        // Show Dialog
                        helpIconDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "PICKER_DIALOG");
                    }
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus)
    {
        super.onWindowFocusChanged(hasWindowFocus);
        // Restores the saved focus settings only once, then clears the flag so that later window
        // focus changes leave the field alone.
        if (hasWindowFocus && helpFocusSaved)
        {
            helpFocusSaved = false;
            editText.setFocusable(savedFocusable);
            editText.setFocusableInTouchMode(savedFocusableInTouchMode);
        }
    }

    public final void clearText()
    {
        editText.setText("");
        // Clearing the text also hides any error shown for the old value.
        hideError();
    }

    public void setFormatted(String amount)
    {
        // Without a formatter the amount is shown as given.
        if (formatter != null)
        {
            setText(formatter.format(amount));
        }
        else
        {
            setText(amount);
        }
    }

    public void setText(String text)
    {
        if (text != null)
        {
            editText.setText(text);
        }
        else
        {
            editText.setText("");
        }

        // A null value becomes empty text. Only non-empty text is validated, so clearing the field
        // never shows an error.
        if (text != null && !text.equalsIgnoreCase(""))
        {
            validate();
        }
    }

    public void setLabelText(String text)
    {
        if (text != null)
        {
            labelView.setText(text);
        }
    }

    public void setInputType(int inputType)
    {
        editText.setInputType(inputType);
    }

    /**
     * Null is ignored; setFilters replaces every existing filter with this single length filter.
     */
    public void setMaxLength(java.math.BigDecimal maxLength)
    {
        if (maxLength != null)
        {
            editText.setFilters(new android.text.InputFilter[] { new android.text.InputFilter.LengthFilter(maxLength.intValue()) });
        }
    }

    /** The picker button, for pages that press it again (after a permission answer). */
    public final ImageView getPickerButton()
    {
        return button;
    }

    public void setTypeface(Typeface typeface)
    {
        editText.setTypeface(typeface);
    }

    public void setFragmentListener(PickerView.FragmentListener fragmentListener)
    {
        this.fragmentListener = fragmentListener;
    }

    public void setPickerViewResultListener(PickerView.OnPickerResultListener resultListener)
    {
        this.pickerResultListener = resultListener;
    }

    public void setPickerButtonClickedListener(PickerView.OnButtonClickedListener buttonClickedListener)
    {
        this.buttonClickedListener = buttonClickedListener;
    }

    @Override
    public final String getValue()
    {
        // Returns the raw field text, including any formatting that setFormatted added.
        return editText.getText().toString();
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener)
    {
        super.setOnFocusChangeListener(onFocusChangeListener);
    }

    public void setOnTextChangedListener(PickerView.OnTextChangedListener onTextChangedListener)
    {
        this.textChangedListener = onTextChangedListener;
    }

    @Override
    public void setFocusChangedListener()
    {
        // Focus changes of the inner field go to the inherited focusChangeListener, not to this
        // container.
        this.editText.setOnFocusChangeListener(focusChangeListener);
    }

    @Override
    public void setNextFocusDownId(int id)
    {
        // This setter and the three below set focus links on the inner field, because focus moves
        // through that field and not through this container.
        this.editText.setNextFocusDownId(id);
    }

    @Override
    public void setNextFocusUpId(int id)
    {
        this.editText.setNextFocusUpId(id);
    }

    @Override
    public void setNextFocusLeftId(int id)
    {
        this.editText.setNextFocusLeftId(id);
    }

    @Override
    public void setNextFocusRightId(int id)
    {
        this.editText.setNextFocusRightId(id);
    }

    public void setImeOptions(int imeOptions)
    {
        this.editText.setImeOptions(imeOptions);
    }

    @Override
    public EditText getEditText()
    {
        return this.editText;
    }

    @Override
    public View getBackgroundView()
    {
        return findViewById(R.id.pickerInputLayout);
    }

    @Override
    public final EditText getIconTextView()
    {
        return this.editText;
    }
}
