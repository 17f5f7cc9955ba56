/*
 * A check box inside ViewWithErrorView that picks one of three layouts from XML flags and can be
 * marked as required. init reads the flags, inflates the chosen layout, and puts the display text
 * either on a separate clickable text view or on the box itself. It then adds a validator when the
 * view is validatable and calls the superclass init last. The value it reports is the string
 * "true" or "false", taken from the box's checked state.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.solrotro.android.fragment.BaseFragment;

import java.util.ArrayList;

import com.solrotro.cepsubesi.R;
import app.core.EqualToValidator;

public class CheckBoxErrorView extends ViewWithErrorView
{
    private String infoText;
    public CheckBox checkBox;
    private GBTextView clickableTextView;

    public CheckBoxErrorView(final Context context) {
        super(context);
    }
    
    public CheckBoxErrorView(final Context context, final AttributeSet set) {
        super(context, set);
    }
    
    /**
     * Attributes are read in two passes: the flags come first because they choose the layout, and
     * the display text comes after inflation because it needs the inflated views.
     */
    @Override
    protected final void init(final Context context, final AttributeSet set) {
        // validatable, infoAsHeader and withClickableText hold the like-named attributes. All stay false
        // when no attributes are given.
        boolean validatable = false;
        boolean infoAsHeader = false;
        boolean withClickableText = false;
        if (set != null) {
            final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, R.styleable.CheckBoxErrorView);
            validatable = obtainStyledAttributes.getBoolean(R.styleable.CheckBoxErrorView_isvalidatable, false);
            infoAsHeader = obtainStyledAttributes.getBoolean(R.styleable.CheckBoxErrorView_isInfoAsHeader, false);
            withClickableText = obtainStyledAttributes.getBoolean(R.styleable.CheckBoxErrorView_isWithClickableTextView, false);
            obtainStyledAttributes.recycle();
        }
        // The clickable-text layout takes precedence: infoAsHeader is ignored when withClickableText is set.
        if(withClickableText){
        	View.inflate(context, R.layout.checkbox_with_clickable_text_layout, this);
        	this.clickableTextView = (GBTextView)this.findViewById(R.id.checkboxClickableTextView);
        }else{	        
	        if (infoAsHeader) {
	            View.inflate(context, R.layout.checkbox_layout_with_header, this);
	        }
	        else {
	            View.inflate(context, R.layout.checkbox_layout, this);
	        }
        }
        // The checkBox is found in whichever layout was inflated; clickableTextView is assigned
        // only in the clickable-text branch and stays null otherwise.
        this.checkBox = (CheckBox)this.findViewById(R.id.checkBoxView);
        if (set != null) {
            final TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(set, R.styleable.CheckBoxErrorView);
            final String string = obtainStyledAttributes2.getString(R.styleable.CheckBoxErrorView_display_text);
            // Text that is null, empty or only whitespace is ignored, so the layout's own text
            // stays.
            if (string != null && !"".equals(string.trim())) {
            	if(withClickableText){
            		this.clickableTextView.setText(string); 
            	}else{
            		this.checkBox.setText(string);
            	}
            }
            obtainStyledAttributes2.recycle();
        }
        if (validatable) {
            // Pairs the value "false", which getValue returns for an unticked box, with the
            // please_select message.
            final EqualToValidator equalToValidator = new EqualToValidator("false", this.getResources().getString(R.string.please_select));
            // The list is created only when no validators exist yet, and this one is appended
            // after any that are already there.
            if (this.validators == null) {
                this.validators = new ArrayList<>();
            }
            this.validators.add(equalToValidator);
        }
        // The superclass init runs last, after the layout and validators are in place.
        super.init(context, set);
    }
    
    /**
     * The context must implement CompoundButton.OnCheckedChangeListener, or the cast throws
     * ClassCastException; it replaces any listener already on the box.
     */
    public void setOnCheckedChangeListener(final Context context) {
        this.checkBox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)context);
    }
    
    /**
     * Same cast rule as the Context overload, applied to the fragment.
     */
    public void setOnCheckedChangeListener(final BaseFragment baseFragment) {
        this.checkBox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)baseFragment);
    }
    
    /**
     * Puts the box in its first state, unchecked, before the page's own choices set it.
     */
    public void initCheckBox() {
        this.checkBox.setChecked(false);
    }

    public void setChecked(final boolean checked) {
        this.checkBox.setChecked(checked);
    }
    
    /**
     * infoText is always stored, but the info view is shown and filled only if the inflated layout
     * contains one.
     */
    public void setInfoText(final String infoText) {
        this.infoText = infoText;
        final TextView textView = (TextView)this.findViewById(R.id.info_text_view);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(infoText);
        }
    }
    
    /**
     * A null text clears the label to "" instead of being passed through.
     */
    public void setText(final String text) {
        if (text != null) {
            this.checkBox.setText(text);
        }
        else {
            this.checkBox.setText("");
        }
    }

    /**
     * Only the clickable-text layout has this view; with the other layouts the listener is
     * dropped.
     */
    public void setTextViewOnClickListener(View.OnClickListener listener)
    {
        if (this.clickableTextView != null){
            this.clickableTextView.setOnClickListener(listener);
        }
    }
    
    @Override
    public final String getValue() {
        if (this.checkBox.isChecked()) {
            return "true";
        }
        return "false";
    }
    
    /**
     * There is no edit text in this view, so null is returned; getIconTextView does the same.
     */
    @Override
    public final EditText getEditText() {
        return null;
    }
    
    /**
     * The layout's outer container is handed to the superclass as this view's background view.
     */
    @Override
    public final View getBackgroundView() {
        return this.findViewById(R.id.checkBoxErrorViewLayout);
    }
    
    /**
     * Left empty, so no focus-change handling is set up for the box.
     */
    @Override
    public void setFocusChangedListener() {
    }
    
    @Override
    public final EditText getIconTextView() {
        return null;
    }
}
