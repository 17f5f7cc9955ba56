package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.solrotro.android.widget.material.GBEditText;

import com.solrotro.cepsubesi.R;

/**
 * CustomInputView is similar to input mask. EditText, editableEditText, that user types is revealed 
 * with a text (not editable, constant) placed before it.
 */
public class CustomInputView extends ViewWithErrorView {
    /**
     * Holds the fixed prefix. getValue() puts it before the typed text, and the pen icon is drawn
     * on its left.
     */
    GBEditText constantEditText;
    public GBEditText editableEditText;

    private GBTextView ibanLabelView;

    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     *
     * <p>
     * The method onFinishInflate will be called after all children have been
     * added.
     *
     * @param context
     *          The Context the view is running in, through which it can access
     *          the current theme, resources, etc.
     * @param attrs
     *          The attributes of the XML tag that is inflating the view.
     */
    public CustomInputView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context
     *          The Context the view is running in, through which it can access
     *          the current theme, resources, etc.
     */
    public CustomInputView(final Context context) {
        super(context);
    }

    /* (non-Javadoc)
     * @see com.solrotro.android.widget.ViewWithErrorView#init(android.content.Context, android.util.AttributeSet)
     */
    @Override
    protected final void init(final Context context, final AttributeSet attrs) {
        // Inflation comes first because the lookups, listeners and label text below all need the
        // inflated children.
        View.inflate(context, R.layout.custom_input_view, this);
        ibanLabelView = (GBTextView) findViewById(R.id.custom_ibanLabelTextView);
        constantEditText = (GBEditText) findViewById(R.id.constantEditText);
        editableEditText = (GBEditText) findViewById(R.id.editableEditText);

		// Done validates the field and drops focus. Returning false leaves the action unconsumed,
		// so the keyboard's default Done handling still runs.
		this.editableEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_DONE) {
							validate();
							clearFocus();
							return false;
						}
						return false;
					}
				});

        // The pen icon is only swapped when the prefix field already has a left drawable. Fields
        // without one are never given an icon here.
        this.editableEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                if (hasFocus) {
                    if (constantEditText != null && constantEditText.getCompoundDrawables()[0] != null) {
            			constantEditText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageBlack),
            					null, null, null);
            		}
				} else {
					if (constantEditText != null && constantEditText.getCompoundDrawables()[0] != null) {
            			// getValue() returns "" whenever the typed part is empty, so a field
            			// holding only the prefix leaves focus with the idle pen.
            			if (!TextUtils.isEmpty(getValue())) {
            				constantEditText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageBlack),
            				        null, null, null);
            			} else {
            				constantEditText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageIdle),
            				        null, null, null);
            			}
            		}
				}
            }
        });

        // Without attributes the label keeps whatever text the layout gives it.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomInputView);
            String labelText = typedArray.getString(R.styleable.CustomInputView_custom_input_label_text);
            // A blank or whitespace-only label attribute is ignored, so the layout's text stays.
            if (labelText != null && !"".equals(labelText.trim())) {
                ibanLabelView.setText(labelText);
            }
            // The TypedArray is recycled only after the label has been read.
            typedArray.recycle();
        }
        // The base init runs last, after the children and listeners it may use are in place.
        super.init(context, attrs);
    }


     /*
     * returns EditText that user types i.e. editable EditText
     */
    @Override
    public final EditText getEditText(){
        return this.editableEditText;
    }

    /**
     * @return the constantEditText
     */
    @Override
    public final EditText getIconTextView() {
        return constantEditText;
    }

    /* (non-Javadoc)
     * @see com.solrotro.android.widget.ViewWithErrorView#validate()
     */
    @Override
    public final boolean validate() {
        // An empty typed part fails here with the empty-field message, and the base validators are
        // not run. Only non-empty input reaches super.validate().
        if (null == editableEditText.getText() || "".equals(editableEditText.getText().toString())) {
            showError(getResources().getString(R.string.money_transfer_empty_err));
            return false;
        }
        return super.validate();
    }

    /**
     * sets text to EditText which is not editable.
     *
     * @param text
     */
    public void setConstantText(final String text) {
        // Null leaves the current prefix unchanged rather than clearing it.
        if (text != null) {
       	 constantEditText.setText(text);
       }
    }

    /**
     * Get constant text followed by editableEditText's text. If no text is entered, "" string is returned.
     *
     * @return {String} constant and editable text values.
     */
    @Override
    public final String getValue() {
        // The prefix is added only when something was typed. For example, prefix "AB" with typed
        // "1234" gives "AB1234", but an empty typed part gives "" even if the prefix is set.
        final String editabletext = editableEditText.getText().toString();
        if (!editabletext.equalsIgnoreCase("")) {
            return (constantEditText.getText().toString() + editabletext);
        }
        return "";
    }

    /**
     *  OnFocusChangeListener for editableEditText.
     */
    @Override
    public void setFocusChangedListener(){
        // This replaces the pen-icon listener installed in init, so after this call that icon swap
        // no longer runs on focus changes.
        editableEditText.setOnFocusChangeListener(focusChangeListener);
    }

    /**
     * Change the text color of editableEditText.
     * <p>
     * When focus state changed, text color is changed according to given state.
     * </p>
     *
     * @param hasFocus
     *            The current focus state of this view
     */
    @Override
    public final void onFocusStateChanged(final boolean hasFocus) {
        // Focused text uses the primary value color, and unfocused text uses the idle prefix
        // color.
        if (hasFocus) {
        	editableEditText.setTextColor(getResources().getColor(R.color.value_primary_text_color));
        } else {
        	editableEditText.setTextColor(getResources().getColor(R.color.iban_prefix_idle_color));
        }
    }

    /**
     * sets editableEditText's text, this is called editable EditText since user types in there
     * If the text is longer than 3 characters, its first 3 characters are dropped.
     *
     * @param text String of requested EditText.
     */
    public void setText(final String text) {
        // Non-null text of three characters or fewer changes neither the text nor its color.
        // Longer text loses its first three characters, so "ABC12345" sets "12345". Null clears
        // the field and sets the idle color.
        if(text!=null) {
        	
        	if (text.length()>3) {
        		editableEditText.setText(text.substring(3)); // set the 3rd to remaining digits for IBAN no.
                editableEditText.setTextColor(getResources().getColor(R.color.value_primary_text_color));
        	}
        } else {
            editableEditText.setText("");
            editableEditText.setTextColor(getResources().getColor(R.color.iban_prefix_idle_color));
        }
        // The pen icon is refreshed from the typed text just set, using the same left-drawable
        // guard as the focus listener.
        if (constantEditText != null && constantEditText.getCompoundDrawables()[0] != null) {
			if (!TextUtils.isEmpty(editableEditText.getText())) {
	    		constantEditText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pen_black),
	    		        null, null, null);
	    	} else {
	    		constantEditText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pen_idle),
				        null, null, null);
	    	}
		}
    }

    /**
     * Set next focus down view id of editableEditText.
     *
     * @param id
     *          {int} Id of the next view.
     */
    @Override
    public void setNextFocusDownId(final int id) {
        // Focus navigation is set on the typed field, since the prefix field is not where the user
        // types.
        editableEditText.setNextFocusDownId(id);
    }

    /**
     * Set next focus up view id of editableEditText.
     *
     * @param id
     *          {int} Id of the next view.
     */
    @Override
    public void setNextFocusUpId(final int id) {
        editableEditText.setNextFocusUpId(id);
    }

    /**
     * Set next focus left view id of editableEditText.
     *
     * @param id
     *          {int} Id of the next view.
     */
    @Override
    public void setNextFocusLeftId(final int id) {
        editableEditText.setNextFocusLeftId(id);
    }

    /**
     * Set next focus right view id of editableEditText.
     *
     * @param id
     *          {int} Id of the next view.
     */
    @Override
    public void setNextFocusRightId(final int id) {
        editableEditText.setNextFocusRightId(id);
    }

    /**
     * IME options will be set to editableEditText.
     *
     */
    public void setImeOptions(final int imeOptions) {
        editableEditText.setImeOptions(imeOptions);
    }

    @Override
    public final View getBackgroundView() {
        // This is the container from custom_input_view, which the base class gets through this
        // method.
        return findViewById(R.id.customInputViewLayout);
    }

}
