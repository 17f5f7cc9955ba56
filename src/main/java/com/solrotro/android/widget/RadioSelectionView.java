/*
 * Shows a labelled Android RadioGroup, which itself keeps at most one button checked, inside a
 * LinearLayout that init adds as this view's child. init runs super.init first, then builds the
 * wrapper. The label comes from the radio_group_label_text attribute when that is not blank, and
 * from please_choose otherwise. Check events from the group go to the listener set by
 * setOnCheckedChangeListener, and then any error is hidden. validate always demands a checked
 * button.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;

/**
 * A view which enables the responsible user choose one button from several radio selection views<br>
 * A label could be set up for this view, to show the description for the radio buttons group.
 */
public class RadioSelectionView extends ViewWithErrorView{
	private String emptyErrorMessage = getResources().getString(R.string.please_choose_one);
	
	private RadioGroup radioGroup;
	private TextView labelView;
	
	public RadioSelectionView(Context context) {
		super(context);
	}

	public RadioSelectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View.inflate(context, R.layout.radio_selection_layout, linearLayout);

		labelView = (TextView)linearLayout.findViewById(R.id.radioGroupLabel);
		labelView.setText(getResources().getString(R.string.please_choose));
		radioGroup = (RadioGroup)linearLayout.findViewById(R.id.radioGroup);
		// Because the error is hidden after forwarding, a choice made after a failed validate
		// removes the message.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                if (null != RadioSelectionView.this.checkedChangeListener) {
                    RadioSelectionView.this.checkedChangeListener.onCheckedChanged(group, checkedId);
                }
                hideError();
            }
        });
		
		if (attrs != null) {
	        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadioSelectionView);
	        
	        String labelText = a.getString(R.styleable.RadioSelectionView_radio_group_label_text);
	        // A label of only spaces counts as blank and keeps the default text.
	        if(labelText != null && !"".equals(labelText.trim()))
	        	labelView.setText(labelText);
	        
	        a.recycle();
		}
        
        super.addView(linearLayout);
	}
	
	@Override
	public final void showError(String msg) {
		super.showError(msg);
	}

	@Override
	public final boolean validate() {
        final boolean isChecked;

        boolean aux = false;
        // There is no required flag here: only direct RadioButton children count, and if none is
        // checked the please_choose_one error is shown.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View viewById = radioGroup.getChildAt(i);

            if (viewById instanceof RadioButton && ((RadioButton)viewById).isChecked()) {
                aux = true;
                break;
            }
        }
        isChecked = aux;

		if (!isChecked) {
			super.showError(emptyErrorMessage); 
			return false;
		}
		
		return super.validate();
	}
	@Override
	public final void hideError() {
		super.hideError();
	}
	@Override
	public final String getValue() {
		// The view reports no value; the checked id reaches others only through the change
		// listener.
		return null;
	}
	
	@Override
	public final void onFocusStateChanged(final boolean hasFocus) {
		if (hasFocus) {
			radioGroup.requestFocus();
		}
	}

	@Override
	public final EditText getEditText() {
		return null;
	}

	@Override
	public final View getBackgroundView() {
		return null;
	}

	@Override
	public final EditText getIconTextView() {
		return null;
	}

	@Override
	public void setFocusChangedListener() {
        radioGroup.setOnFocusChangeListener(focusChangeListener);
	}
	
	/**
	 * Optional; it is read at each check event, so it may be set after init.
	 */
	private RadioGroup.OnCheckedChangeListener checkedChangeListener;
	
	public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

	/**
	 * @param labelView the labelView to set
	 */
	public void setRadioGroupLabel(TextView labelView) {
		// Only replaces the field; the given view is not added to the layout, and the group keeps
		// its label.
		this.labelView = labelView;
	}
}
