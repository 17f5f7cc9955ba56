/*
 * A check box row with a clickable label that is validated on every tick or untick. It passes when
 * the box is checked, or when the view is not validatable; otherwise it shows errorMessage. init
 * inflates the layout from getStyleResource and reads the label, empty text and error text from
 * attributes. It wires the label click, gated by the disabled flag and an ActionGuard host, and
 * the box change. It then adds an EqualToValidator before the superclass init. enable and disable
 * switch the box, the label and the row together.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrotro.pfm.activity.base.BaseTransactionActivity;

import java.util.ArrayList;

import app.core.ActionGuard;
import com.solrotro.cepsubesi.R;
import app.core.EqualToValidator;

public class CheckBoxSelectorView extends ViewWithErrorView
{
    /**
     * Starts true, but it is applied to the label only when setSingleLineSelectorText runs.
     */
    boolean singleLine;
    protected RelativeLayout labelLayout;
    public TextView labelTextView;
    protected ImageView checkImageView;
    protected LinearLayout checkBoxLayout;
    public CheckBox checkBox;
    public OnLabelClickListener labelClickListener;
    public OnCheckStateChangedListener checkStateChangedListener;
    /**
     * Set by disable and cleared by enable; while true, label clicks are ignored.
     */
    public boolean disabled;
    private String defaultEmptyText;
    private String errorMessage;
    
    public CheckBoxSelectorView(final Context context) {
        super(context);
        this.singleLine = true;
    }
    
    public CheckBoxSelectorView(final Context context, final AttributeSet set) {
        super(context, set);
        this.singleLine = true;
    }
    
    /**
     * Stores the message that validate shows. init leaves errorMessage untouched when no attribute
     * set is given.
     */
    public CheckBoxSelectorView(final Context baseTransactionActivity, final String errorMessage) {
        super(baseTransactionActivity);
        this.singleLine = true;
        this.errorMessage = errorMessage;
    }
    
    @Override
    protected final void init(final Context context, final AttributeSet set) {
        // The layout comes from getStyleResource, so a subclass can swap the look as long as its
        // layout has the same view ids.
        View.inflate(context, getStyleResource(), this);
        this.labelTextView = (TextView)this.findViewById(R.id.labelTextView);
        this.checkImageView = (ImageView)this.findViewById(R.id.checkImageView);
        this.checkBox = (CheckBox)this.findViewById(R.id.check_box);
        this.labelLayout = (RelativeLayout)this.findViewById(R.id.selectorViewLabelLayout);
        this.checkBoxLayout = (LinearLayout)this.findViewById(R.id.check_box_layout);
        this.labelTextView.setClickable(false);
        if (set != null) {
            final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, R.styleable.SelectorView);
            final String string = obtainStyledAttributes.getString(R.styleable.SelectorView_selector_text);
            if (string != null && !"".equals(string.trim())) {
                this.labelTextView.setText(string);
            }
            final String string2 = obtainStyledAttributes.getString(R.styleable.SelectorView_selector_default_empty_text);
            if (string2 != null && !"".equals(string2.trim())) {
                this.defaultEmptyText = string2;
            }
            // Missing or blank error text falls back to the please_choose_one string.
            final String string3 = obtainStyledAttributes.getString(R.styleable.SelectorView_selector_err_message);
            if (string3 != null && !"".equals(string3.trim())) {
                this.errorMessage = string3;
            }
            else {
                this.errorMessage = context.getResources().getString(R.string.please_choose_one);
            }
            obtainStyledAttributes.recycle();
        }
        this.labelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // A hosting ActionGuard may veto the click; any other context allows it
                if (((CheckBoxSelectorView.this.getContext() instanceof ActionGuard) ? ((ActionGuard)CheckBoxSelectorView.this.getContext()).isClickAllowed() : true) && !CheckBoxSelectorView.this.disabled && null != CheckBoxSelectorView.this.labelClickListener) {
                    // Fires only when the host allows it, the view is not disabled and a listener
                    // is set; the selector itself is passed, so one listener can serve several
                    // selectors.
                    CheckBoxSelectorView.this.labelClickListener.onLabelClick(CheckBoxSelectorView.this);
                }
            }
        });
        this.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                // validate runs before the listener, so the error shown or hidden is already
                // current when the listener is called.
                CheckBoxSelectorView.this.validate();
                if (null != CheckBoxSelectorView.this.checkStateChangedListener) {
                    CheckBoxSelectorView.this.checkStateChangedListener.onCheckStateChanged(CheckBoxSelectorView.this);
                }
            }
        });
        // The box text starts as defaultEmptyText, which is null when no such attribute was given.
        this.checkBox.setText(this.defaultEmptyText);
        this.setClickable(true);
        super.checkOnFocusChanged = false;
        // Pairs defaultEmptyText with errorMessage for the superclass list, while the overridden
        // validate below checks the checked state directly.
        final EqualToValidator equalToValidator = new EqualToValidator(this.defaultEmptyText, this.errorMessage);
        if (super.validators == null) {
            super.validators = new ArrayList<>();
        }
        super.validators.add(equalToValidator);
        super.init(context, set);
    }
    
    public void setLabelText(final String text) {
        this.labelTextView.setText(text);
    }
    
    public void setCheckBoxText(final String text) {
        this.checkBox.setText(text);
    }
    
    /**
     * If the box was ticked, unticking fires the change listener, which runs validate and shows
     * the error; hideError then clears it, so a reset leaves no error showing.
     */
    public final void reset() {
        this.checkBox.setChecked(false);
        this.hideError();
    }
    
    /**
     * Left empty, so focus changes never trigger validation here.
     */
    @Override
    public final void onFocusStateChanged(final boolean b) {
    }
    
    @Override
    public final EditText getIconTextView() {
        return null;
    }
    
    @Override
    public void setFocusChangedListener() {
    }
    
    /**
     * For example, a non-validatable view returns true without touching the error display. A
     * ticked box hides the error and returns true, and an unticked box shows errorMessage and
     * returns false.
     */
    @Override
    public final boolean validate() {
        if (!super.isValidatableComponent) {
            return true;
        }
        if (this.checkBox.isChecked()) {
            this.hideError();
            return true;
        }
        this.showError(this.errorMessage);
        return false;
    }
    
    public void setCheck(final boolean checked) {
        this.checkBox.setChecked(checked);
    }
    
    @Override
    public final String getValue() {
        return String.valueOf(this.checkBox.isChecked());
    }
    
    public void setOnLabelClicked(final OnLabelClickListener labelClickListener) {
        this.labelClickListener = labelClickListener;
    }

    /** Told after each tick or untick of the box (pages enable their continue button with it). */
    public void setOnCheckBoxCheckStateChanged(final OnCheckStateChangedListener checkStateChangedListener) {
        this.checkStateChangedListener = checkStateChangedListener;
    }

    /** The colour of the box's row (its background). */
    public void setSelectorColor(final int colorResId) {
        this.setBackgroundColor(this.getResources().getColor(colorResId));
    }
    
    @Override
    public final EditText getEditText() {
        return null;
    }
    
    @Override
    public final View getBackgroundView() {
        return this.findViewById(R.id.checkbox_selectorview);
    }
    
    public final void hideIcon() {
        this.checkImageView.setVisibility(INVISIBLE);
    }
    
    public final void showIcon() {
        this.checkImageView.setVisibility(VISIBLE);
    }
    
    /**
     * Only the box is locked: it becomes unclickable, disabled and unfocusable, and its layout
     * gets the disabled colour; the label row keeps working.
     */
    public final void disableInput() {
        this.checkBox.setClickable(false);
        this.checkBox.setEnabled(false);
        this.checkBox.setFocusable(false);
        this.checkBoxLayout.setBackgroundColor(this.getResources().getColor(R.color.view_with_error_view_disabled_color));
    }
    
    /**
     * Locks the box, the label and the view itself, and gives the background view the disabled
     * look when there is one; the disabled flag also blocks label clicks.
     */
    public final void disable() {
        this.disableInput();
        this.labelTextView.setEnabled(false);
        this.setEnabled(false);
        this.setClickable(false);
        if (this.getBackgroundView()!=null){
        	this.setDisabledBackground(this.getBackgroundView());
        }
        this.disabled = true;
    }
    
    /**
     * Restores white whatever colour the box layout had before.
     */
    public final void enableInput() {
        this.checkBox.setClickable(true);
        this.checkBox.setEnabled(true);
        this.checkBox.setFocusable(true);
        this.checkBoxLayout.setBackgroundColor(this.getResources().getColor(R.color.white));
    }
    
    /**
     * Undoes disable step by step: the flags first, then the box through enableInput, then the
     * enabled background.
     */
    public final void enable() {
        this.setEnabled(true);
        this.setClickable(true);
        this.labelTextView.setEnabled(true);
        this.disabled = false;
        this.enableInput();
        if (this.getBackgroundView()!=null){
        	this.setEnabledBackground(this.getBackgroundView());
        }
    }
    
    /**
     * Stores the choice and applies it to the label right away.
     */
    public void setSingleLineSelectorText(final boolean singleLine) {
        this.singleLine = singleLine;
        this.labelTextView.setSingleLine(this.singleLine);
    }
    
    public interface OnLabelClickListener
    {
        /**
         * Receives the selector whose label was clicked.
         */
        void onLabelClick(CheckBoxSelectorView p0);
    }

    public interface OnCheckStateChangedListener
    {
        /**
         * Called after validate has run for the new state.
         */
        void onCheckStateChanged(CheckBoxSelectorView view);
    }

    /**
     * The layout inflated into this view; subclasses with another look (component style) return
     * theirs.
     */
    protected int getStyleResource() {
        return R.layout.check_box_selector_view;
    }
}
