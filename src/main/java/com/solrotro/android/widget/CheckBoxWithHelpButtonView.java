/*
 * A check box with a help icon, an optional label above it and a hidden label-only text, which can
 * be marked as required. init inflates the layout and hides both label views. It sets the box text
 * and reads isvalidatable from the CheckBoxErrorView attributes, then calls the superclass init.
 * Selection changes go either to a CheckboxSelectionListener together with componentIndex, or to a
 * context or fragment that implements OnCheckedChangeListener. The box holds one listener, so each
 * of these setters replaces the previous one. getValue reports "true" or "false".
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.fragment.BaseFragment;

import java.util.ArrayList;

import com.solrotro.cepsubesi.R;
import app.core.CheckboxSelectionListener;
import app.core.EqualToValidator;

public class CheckBoxWithHelpButtonView extends ViewWithErrorView
{
    private String infoText;
    public CheckBox checkBox;
    private ImageView helpImageView;
    public GBTextView onlyLabelView;
    private GBTextView labelTextView;
    /**
     * Sent along with each selection change so that one listener can tell several boxes apart; it
     * is 0 until setComponentIndex is called.
     */
    private int componentIndex;
    private View separatorView;
    private CheckboxSelectionListener selectionChangedListener;
    
    public CheckBoxWithHelpButtonView(final Context context) {
        super(context);
        this.selectionChangedListener = null;
    }
    
    public CheckBoxWithHelpButtonView(final Context context, final AttributeSet set) {
        super(context, set);
        this.selectionChangedListener = null;
    }
    
    @Override
    protected final void init(final Context context, final AttributeSet set) {
        View.inflate(context, R.layout.checkbox_with_help_button, this);
        this.checkBox = (CheckBox)this.findViewById(R.id.checkBoxView);
        this.helpImageView = (ImageView)this.findViewById(R.id.helpImageView);
        (this.onlyLabelView = (GBTextView)this.findViewById(R.id.onlyLabelWithoutCheckBox)).setClickable(false);
        this.onlyLabelView.setVisibility(GONE);
        (this.labelTextView = (GBTextView)this.findViewById(R.id.labelTextView)).setVisibility(GONE);
        // This separator is hidden once setLabelTextView shows a label.
        this.separatorView = this.findViewById(R.id.view);
    	boolean validatable = false;
        if (set != null) {
            final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, R.styleable.CheckBoxErrorView);
            final String string = obtainStyledAttributes.getString(R.styleable.CheckBoxErrorView_display_text);
            if (string != null && !"".equals(string.trim())) {
                this.checkBox.setText(string);
            }
            validatable = obtainStyledAttributes.getBoolean(R.styleable.CheckBoxErrorView_isvalidatable, false);
            obtainStyledAttributes.recycle();
        }
        // Adds a validator pairing "false", the value of an unticked box, with please_select; the
        // list is created only when it is null.
        if (validatable) {
            final EqualToValidator equalToValidator = new EqualToValidator("false", this.getResources().getString(R.string.please_select));
            if (this.validators == null) {
                this.validators = new ArrayList<>();
            }
            this.validators.add(equalToValidator);
        }
        super.init(context, set);
    }
    
    /**
     * The inner listener reads componentIndex when the state changes, so the index may be set
     * before or after this call. Passing null removes any listener, including one set through the
     * other setters.
     */
    public void setOnCheckboxSelectionChangedListener(final CheckboxSelectionListener selectionChangedListener) {
        this.selectionChangedListener = selectionChangedListener;
        if (selectionChangedListener != null) {
            this.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
                    CheckBoxWithHelpButtonView.this.selectionChangedListener.onSelectionChanged(CheckBoxWithHelpButtonView.this.componentIndex, isChecked);
                }
            });
        }
        else {
            this.checkBox.setOnCheckedChangeListener(null);
        }
    }
    
    /**
     * The context must implement CompoundButton.OnCheckedChangeListener, or the cast throws
     * ClassCastException; it replaces any selection listener.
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
    
    public void setOnHelpButtonClickedListener(final View.OnClickListener onClickListener) {
        this.helpImageView.setOnClickListener(onClickListener);
    }
    
    public void setChecked(final boolean checked) {
        this.checkBox.setChecked(checked);
    }
    
    /**
     * Shows the label in place of the separator.
     */
    public void setLabelTextView(final String text) {
        this.separatorView.setVisibility(GONE);
        this.labelTextView.setVisibility(View.VISIBLE);
        this.labelTextView.setText(text);
    }
    
    public void setComponentIndex(final int componentIndex) {
        this.componentIndex = componentIndex;
    }
    
    /**
     * infoText is always stored, but the info view is shown only if the layout contains one.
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
     * The box and the label-only view always get the same text, and null becomes "".
     */
    public void setText(final String text) {
        if (text != null) {
            this.checkBox.setText(text);
            this.onlyLabelView.setText(text);
        }
        else {
            this.checkBox.setText("");
            this.onlyLabelView.setText("");
        }
    }
    
    /**
     * Hidden means GONE, so the icon takes no space.
     */
    public void setHelpButtonVisibility(final boolean b) {
        if (b) {
            this.helpImageView.setVisibility(View.VISIBLE);
        }
        else {
            this.helpImageView.setVisibility(GONE);
        }
    }
    
    @Override
    public final String getValue() {
        if (this.checkBox.isChecked()) {
            return "true";
        }
        return "false";
    }
    
    @Override
    public void setFocusChangedListener() {
    }
    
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
    
    @Override
    public final EditText getIconTextView() {
        return null;
    }
}
