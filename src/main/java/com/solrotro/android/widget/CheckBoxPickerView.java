/*
 * A check box with a label and a value area under it. Ticking the box shows the value container
 * and its divider, and unticking hides both. After either change, a registered
 * OnCheckChangedListener is told the new state. init inflates the layout and reads the box text
 * and a default empty text from attributes. It makes the whole view clickable, clears the
 * superclass flag checkOnFocusChanged, and calls the superclass init last. getValue reports "true"
 * or "false".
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
import android.widget.TextView;

import com.solrotro.cepsubesi.R;

public class CheckBoxPickerView extends ViewWithErrorView
{
    private int pickerIndex;
    private String defaultEmptyText;
    public CheckBox checkBox;
    protected LinearLayout valueContainer;
    TextView valueTextView;
    public OnLabelClickListener labelClickListener;
    public OnCheckChangedListener checkChangeListener;
    private ImageView dividerImage;
    
    public CheckBoxPickerView(final Context context) {
        super(context);
        this.pickerIndex = -1;
    }
    
    public CheckBoxPickerView(final Context context, final AttributeSet set) {
        super(context, set);
        this.pickerIndex = -1;
    }
    
    @Override
    protected final void init(final Context context, final AttributeSet set) {
        View.inflate(context, R.layout.checkboxpickerview, this);
        this.valueContainer = (LinearLayout)this.findViewById(R.id.checkbox_valueContainer);
        final TextView textView = (TextView)this.findViewById(R.id.labelTextView);
        this.checkBox = (CheckBox)this.findViewById(R.id.check_box);
        this.valueTextView = (TextView)this.findViewById(R.id.valueTextView);
        this.dividerImage = (ImageView)this.findViewById(R.id.checkbox_picker_divider);
        // The label does not take clicks itself.
        textView.setClickable(false);
        if (set != null) {
            // Two attribute groups are read from the same XML: the shared SelectorView group gives
            // the empty text, and CheckBoxPickerView's own group gives the box text; both are
            // recycled.
            final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, R.styleable.SelectorView);
            final TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(set, R.styleable.CheckBoxPickerView);
            final String string = obtainStyledAttributes2.getString(R.styleable.CheckBoxPickerView_check_box_text);
            if (string != null && !"".equals(string.trim())) {
                this.checkBox.setText(string);
            }
            final String string2 = obtainStyledAttributes.getString(R.styleable.SelectorView_selector_default_empty_text);
            // Blank text is ignored, so defaultEmptyText stays null unless a real value is given.
            if (string2 != null && !"".equals(string2.trim())) {
                this.defaultEmptyText = string2;
            }
            obtainStyledAttributes.recycle();
            obtainStyledAttributes2.recycle();
        }
        this.setClickable(true);
        // Clears the superclass flag checkOnFocusChanged before super.init runs.
        super.checkOnFocusChanged = false;
        // The icon is shown every time, whatever the attributes say.
        this.findViewById(R.id.iconImageView).setVisibility(View.VISIBLE);
        // The divider and value container follow the checked state in both directions; the
        // listener is called after the visibility change, so it sees the updated layout.
        this.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                if (b) {
                    CheckBoxPickerView.this.dividerImage.setVisibility(View.VISIBLE);
                    CheckBoxPickerView.this.valueContainer.setVisibility(View.VISIBLE);
                }
                else {
                    CheckBoxPickerView.this.dividerImage.setVisibility(View.GONE);
                    CheckBoxPickerView.this.valueContainer.setVisibility(View.GONE);
                }
                if (null != CheckBoxPickerView.this.checkChangeListener) {
                    CheckBoxPickerView.this.checkChangeListener.onChecked(b);
                }
            }
        });
        super.init(context, set);
    }
    
    /**
     * CheckBox.setChecked calls the change listener only when the state actually changes, so
     * setting the current state leaves visibility alone; setCheck behaves the same way.
     */
    public void setChecked(final boolean checked) {
        this.checkBox.setChecked(checked);
    }
    
    /**
     * Showing the label hides the value text, so the two swap places.
     */
    public void setLabelText(final String s) {
        final TextView textView = (TextView)this.findViewById(R.id.labelTextView);
        textView.setText(s);
        textView.setVisibility(View.VISIBLE);
        this.valueTextView.setVisibility(View.GONE);
    }
    
    /**
     * Left empty, so no focus-change handling is set up.
     */
    @Override
    public void setFocusChangedListener() {
    }
    
    public void setCheck(final boolean checked) {
        this.checkBox.setChecked(checked);
    }
    
    @Override
    public final String getValue() {
        // Gives "true" or "false" from the checked state.
        return String.valueOf(this.checkBox.isChecked());
    }
    
    @Override
    public final EditText getIconTextView() {
        return null;
    }
    
    public void setOnLabelClicked(final OnLabelClickListener labelClickListener) {
        this.labelClickListener = labelClickListener;
    }
    
    public void setOnCheckChangedListener(final OnCheckChangedListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }
    
    @Override
    public final EditText getEditText() {
        return null;
    }
    
    /**
     * The picker's outer container is handed to the superclass as this view's background view.
     */
    @Override
    public final View getBackgroundView() {
        return this.findViewById(R.id.checkbox_pickerview);
    }
    
    /**
     * Receives the new checked state after the value area has been shown or hidden.
     */
    public interface OnCheckChangedListener
    {
        void onChecked(boolean p0);
    }
    
    public interface OnLabelClickListener
    {
    }
}
