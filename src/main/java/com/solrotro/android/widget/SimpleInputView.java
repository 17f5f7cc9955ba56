/*
 * Single- or multi-line labelled input built on ViewWithErrorView. init reads the line count first
 * because it picks the layout to inflate. It then applies the label, max length, hint, error
 * message and width attributes to the inflated views and finishes with the base init. Text edits
 * are forwarded to an optional OnTextChangedListener. A validate-called hook re-runs validate. A
 * help icon can open a dialog, and the field is non-focusable while the dialog is open. In
 * multi-line mode a separate pen icon reflects the state: idle, black for filled, red for an
 * error.
 */
package com.solrotro.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.utils.UIUtils$1;
import com.solrotro.android.widget.material.GBEditText;

import java.math.BigDecimal;

import app.core.ActionGuard;
import com.solrotro.cepsubesi.R;

public class SimpleInputView extends ViewWithErrorView
{
    /**
     * Notified from afterTextChanged on every edit, including programmatic setText calls.
     */
    public static interface OnTextChangedListener
    {
        void onTextChanged2();
    }

    protected GBEditText editText;

    private GBTextView labelView;
    protected String errorMessage = "";

    /**
     * Set in init and never changed afterwards; values above 1 select the multi-line layout and
     * newline flattening in getValue.
     */
    private int lineCount;

    private ImageView helpIcon;
    /**
     * Found only in the multi-line layout and stays null otherwise, so every use of it is guarded
     * by lineCount > 1.
     */
    private ImageView penIcon;

    private OnTextChangedListener textChangedListener;

    /**
     * Set by showError and cleared only by clearText; hideError leaves it true.
     */
    private boolean errorShown = false;

    private boolean focusAfterHelp = true;

    // Width from the layout attribute, held until layout params are assigned. No initializer, so a
    // value set by init during the super constructor is kept.
    private int pendingInputWidth;

    @Override
    public final EditText getEditText()
    {
        return editText;
    }
    
    @Override
	public final EditText getIconTextView() {
		return editText;
	}
    
    public SimpleInputView(Context context)
    {
        super(context);
    }

    public SimpleInputView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void init(Context context, AttributeSet attrs)
    {
        // Defaults to one line when there are no attributes or the attribute is missing.
        lineCount = 1;

        if (attrs != null)
        {
            // This first pass reads only the line count, because the layout must be inflated
            // before the other attributes can be applied to its views.
            TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleInputView);
            lineCount = attrArray.getInteger(R.styleable.SimpleInputView_input_text_lines, 1);
            attrArray.recycle();
        }

        if (lineCount > 1)
        {
            inflate(context, R.layout.simple_input_view_multiline, this);

            penIcon = (ImageView)this.findViewById(R.id.penIconImageView);
        }
        else
        {
            inflate(context, R.layout.simple_input_view, this);
        }

        labelView = (GBTextView)this.findViewById(R.id.inputLabelTextView);

        editText = (GBEditText)this.findViewById(R.id.inputEditText);
        editText.setLines(lineCount);

        if (attrs != null)
        {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleInputView);

            String labelText = typedArray.getString(R.styleable.SimpleInputView_input_label_text);
            if (labelText != null && !"".equals(labelText.trim()))
            {
                labelView.setText(labelText);
                labelView.setVisibility(View.VISIBLE);
            }
            else
            {
                labelView.setVisibility(View.GONE);
            }

            String maxChar = typedArray.getString(R.styleable.SimpleInputView_input_text_max_char);
            if (maxChar != null && !"".equals(maxChar.trim()))
            {
                // Integer.parseInt throws NumberFormatException on a non-numeric attribute. The
                // call dispatches to subclass overrides, so SignInputView adds its own filter
                // here.
                setMaxLength(Integer.parseInt(maxChar));
            }

            String hint = typedArray.getString(R.styleable.SimpleInputView_input_text_hint);
            if (hint != null && !"".equals(hint.trim()))
            {
                setHint(hint);
            }

            boolean hasLabel = typedArray.getBoolean(R.styleable.SimpleInputView_input_has_label, false);
            if (labelView.getVisibility() != View.VISIBLE && hasLabel == false)
            {
                labelView.setVisibility(View.GONE);
            }

            String errMessage = typedArray.getString(R.styleable.SimpleInputView_input_text_err_message);
            // A blank or missing attribute falls back to the shared default error string.
            if (errMessage != null && !"".equals(errMessage.trim()))
                errorMessage = errMessage;
            else
                errorMessage = context.getResources().getString(R.string.err_simple_input_view_default_err_message);
            // getDimension converts the attribute to pixels. If layout params already exist the
            // width goes in directly; otherwise it waits in pendingInputWidth for setLayoutParams.
            float inputWidth = typedArray.getDimension(R.styleable.SimpleInputView_input_text_width, 0);
            if (inputWidth > 0)
            {
                if (this.getLayoutParams() != null)
                    this.getLayoutParams().width = (int)inputWidth;
                else
                    pendingInputWidth = (int)inputWidth;
            }

            typedArray.recycle();
        }

        helpIcon = (ImageView)this.findViewById(R.id.helpIconImageView);
        // Stays hidden until setHelpIconMessage or setHelpIconMessageWithCustomListener makes it
        // visible.
        helpIcon.setVisibility(GONE);

        editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (null != textChangedListener)
                    textChangedListener.onTextChanged2();
            }

        });

        // Any caller of validateCalledListener.onValidateCalled triggers this view's own validate.
        this.setValidateCalled(new ValidateCalledListener()
        {
            @Override
            public void onValidateCalled()
            {
                SimpleInputView.this.validate();
            }

        });

        // Runs last so the base init sees editText, the label and the listeners already in place.
        super.init(context, attrs);
    }

    /**
     * Ok basildiktan sonra focusable olup olmayacagini belirler.
     * 
     * @param focus
     */
    public void setFocusAfterHelp(boolean focus)
    {
        focusAfterHelp = focus;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params)
    {
        // The pending width is applied once and then reset to 0, so later layout params keep their
        // own width.
        if (pendingInputWidth > 0 && params != null)
        {
            params.width = pendingInputWidth;
            pendingInputWidth = 0;
        }
        super.setLayoutParams(params);
    }

    /**
     * For non-enabled views
     */
    public void setLabelTextColorToDisabled()
    {
        editText.setTextColor(getResources().getColor(R.color.edittext_disabled_text_color));
        editText.setEnabled(false);
    }

    /**
     * Sets view to accept clipboard or not
     */
    public void setClipboardDisabled(boolean disabled)
    {
        editText.setClipboardDisabled(disabled);
    }

    /**
     * Shows a help icon which simply shows a short message to user
     * 
     * @param title
     * @param message
     */
    public void setHelpIconMessage(String title, String message)
    {
        helpIcon.setVisibility(VISIBLE);

        // A new dialog is built on each call and reused for every tap on the icon afterwards.
        final GTDialog dialog = GTDialog.newInstance(title, message, GTDialog.GTDialogContentType.TYPE_OK,
                GTDialog.GTDialogType.DEFAULT);
        dialog.buttonListener = new GTDialog.ButtonListener()
        {
            @Override
            public void onButtonClick(int buttonId)
            {
                // When focusAfterHelp is false the field stays non-focusable after OK until
                // something else re-enables it.
                if (focusAfterHelp)
                {
                    SimpleInputView.this.editText.setFocusableInTouchMode(true);
                    SimpleInputView.this.editText.setFocusable(true);
                }
            }
        };

        helpIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                boolean isInputClickAllowed = true;
                // Contexts implementing ActionGuard can block the tap; other contexts always allow
                // it.
                if (getContext() instanceof ActionGuard)
                    isInputClickAllowed = ((ActionGuard)getContext()).isClickAllowed();

                if (isInputClickAllowed)
                {
                    // Making the field non-focusable and clearing focus before the dialog opens
                    // stops the field from taking focus and raising the keyboard behind it.
                    SimpleInputView.this.editText.setFocusableInTouchMode(false);
                    SimpleInputView.this.editText.setFocusable(false);
                    SimpleInputView.this.clearFocus();
                    // The dialog is shown only when the context is a FragmentActivity; otherwise
                    // the tap just removes focusability.
                    if (getContext() instanceof FragmentActivity)
                    {
                        dialog.show(((FragmentActivity)getContext()).getSupportFragmentManager(), "HELP_DIALOG");
                    }
                }
            }
        });
    }

    public void setHelpIconMessageWithCustomListener(final View.OnClickListener listener)
    {
        helpIcon.setVisibility(VISIBLE);

        helpIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Focusability is removed but never restored here, so the given listener must
                // re-enable it if the field should be editable again.
                SimpleInputView.this.editText.setFocusableInTouchMode(false);
                SimpleInputView.this.editText.setFocusable(false);
                SimpleInputView.this.clearFocus();
                listener.onClick(v);
            }
        });
    }

    @Override
    public void setCustomIconForPenImage(int idleImageId, int blackImageId, int redImageId)
    {
        super.setCustomIconForPenImage(idleImageId, blackImageId, redImageId);
        // Shows the black pen icon at once, whatever the current text.
        editText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(blackImageId), null, null, null);
    }

    public void setLabelText(String text)
    {
        if (text != null && !"".equals(text.trim()))
        {
            labelView.setText(text);
            labelView.setVisibility(View.VISIBLE);
        }
        else
        {
            labelView.setText("");
            labelView.setVisibility(View.GONE);
        }
    }

    public void setText(String text)
    {
        // Null or empty text always installs the idle pen drawable. Non-empty text only swaps the
        // drawable when a left drawable is already present.
        if (text == null || text.equalsIgnoreCase(""))
        {
            editText.setText("");

            editText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageIdle), null, null, null);
        }
        else
        {
            editText.setText(text);

            if (editText != null && editText.getCompoundDrawables()[0] != null)
            {
                if (!TextUtils.isEmpty(editText.getText()))

                    editText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageBlack), null, null, null);
                else
                    editText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageIdle), null, null, null);
            }
        }
    }

    public void setHint(String hint)
    {
        if (hint != null && !"".equals(hint.trim()))
        {
            editText.setHint(hint);
        }
        else
        {
            editText.setHint("");
        }
    }

    public void setInputType(int inputType)
    {
        editText.setInputType(inputType);
    }

    @Override
    public String getValue()
    {
        // In multi-line mode newlines become spaces: "line1\nline2" gives "line1 line2".
        // getTextValue returns the raw text.
        if (lineCount > 1)
        {
            return editText.getText().toString().replace("\n", " ");
        }
        return editText.getText().toString();
    }

    public final String getTextValue()
    {
        return editText.getText().toString();
    }

    @Override
    public final void hideError()
    {
        super.hideError();

        // Only the multi-line pen icon is refreshed here: black if text remains, idle if the field
        // is empty.
        if (lineCount > 1)
        {
            if (!TextUtils.isEmpty(editText.getText()))
            {
                penIcon.setImageResource(penImageBlack);
            }
            else
            {
                penIcon.setImageResource(penImageIdle);
            }
        }
    }

    @Override
    public final void showError(String errorText)
    {
        super.showError(errorText);

        errorShown = true;

        if (lineCount > 1)
        {
            penIcon.setImageResource(penImageRed);
        }
    }

    public void clearText()
    {
        editText.setText("");
        // clearText is the only place that resets errorShown.
        hideError();
        errorShown = false;
    }

    @Override
    public boolean validate()
    {
        return super.validate();
    }

    public final void addFilter(InputFilter filter)
    {
        addInputFilter(editText, filter);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener)
    {
        super.setOnFocusChangeListener(onFocusChangeListener);
    }

    public final GBEditText getInputField()
    {
        return this.editText;
    }

    public void setOnTextChangedListener(SimpleInputView.OnTextChangedListener textChangedL)
    {
        this.textChangedListener = textChangedL;
    }

    public void setMaxLength(int maxLength)
    {
        // Replaces every filter on the field, including any added earlier through addFilter or a
        // subclass's setMaxLength.
        InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(maxLength) };
        editText.setFilters(filters);
    }

    public void setMaxLength(BigDecimal bigDecimalMaxLength)
    {
        // intValue truncates any fraction, so 12.7 gives a limit of 12; a null value leaves the
        // filters unchanged.
        if (null != bigDecimalMaxLength)
            setMaxLength(bigDecimalMaxLength.intValue());
    }

    @Override
    public void setNextFocusDownId(int id)
    {
        editText.setNextFocusDownId(id);
    }

    public void setImeOptions(int imeOption)
    {
        editText.setImeOptions(imeOption);
    }

    public void setTransformationMethod(TransformationMethod method)
    {
        editText.setTransformationMethod(method);
    }

    @Override
    public final void onFocusStateChanged(boolean focused)
    {
        if (focused)
        {
            editText.requestFocus();
            // The context must be an Activity, because this cast sits outside the try and would
            // throw otherwise.
            Activity activity = (Activity)getContext();
            GBEditText text = editText;
            try
            {
                // Posted with a Handler on the current thread's looper, so it runs after the
                // current message finishes; any Throwable from posting is ignored.
                new Handler().post(new UIUtils$1(activity, text));
            }
            catch (Throwable e)
            {
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
        if (!enabled)
        {
            // The text colour follows the enabled state: secondary when disabled, primary when
            // enabled.
            editText.setTextColor(getResources().getColor(R.color.value_secondary_text_color));
        }
        else
        {
            editText.setTextColor(getResources().getColor(R.color.value_primary_text_color));
        }
    }

    @Override
    public void setFocusChangedListener()
    {
        // The shared focusChangeListener from the base class is attached to the inner edit text,
        // not to this container.
        editText.setOnFocusChangeListener(focusChangeListener);

    }

    public final GBEditText getTextField()
    {
        return this.editText;
    }

    @Override
    public final View getBackgroundView()
    {
        return this.findViewById(R.id.simpleInputViewLayout);
    }

    @Deprecated
    public GBEditText getLegacyEditText()
    {
        return editText;
    }
}
