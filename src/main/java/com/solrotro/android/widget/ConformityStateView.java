/*
 * A form row with a checkbox, a title and three clickable labels for risk, definition and status.
 * init inflates the layout, finds the views and wires every label to the single
 * labelClickListener, and each click first passes the ActionGuard check. setTextValues fills the
 * labels and colours the status. getValue reports the checkbox as "true" or "false". disable and
 * enable switch the clickability of the row, its labels and the checkbox together, along with the
 * background of the container view.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.core.ActionGuard;
import com.solrotro.cepsubesi.R;

public class ConformityStateView extends ViewWithErrorView
{	
	/**
	 * One callback serves all three labels, so the receiver cannot tell which label was tapped.
	 */
	public interface OnLabelClickListener{
		public void onLabelClicked();
	}

	protected TextView riskLabel;
	protected TextView definitionLabel;
	protected TextView statusLabel;
	public CheckBox checkBox;
	
	public ConformityStateView(Context context)
	{
		super(context);
	}
	
	public ConformityStateView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected final void init(Context context, AttributeSet attrs)
	{
		inflate(context, R.layout.checkbox_conformity_state_layout, this);
		
		checkBox = (CheckBox) findViewById(R.id.check_box_view);
		
		riskLabel = (TextView) findViewById(R.id.risk_label);
		definitionLabel = (TextView) findViewById(R.id.definition_label);
		statusLabel = (TextView) findViewById(R.id.status_label);
		// Labels start clickable; disable and enable toggle this later.
		riskLabel.setClickable(true);
		definitionLabel.setClickable(true);
		statusLabel.setClickable(true);
		
		super.init(context, attrs);

		// The listeners are attached after super.init and read labelClickListener at click time,
		// so setOnLabelClicked may be called before or after they are attached.
		statusLabel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// An ActionGuard context can veto the tap through isClickAllowed; other contexts
				// always pass, and with no listener set the tap does nothing.
				if (getContext() instanceof ActionGuard ? ((ActionGuard) getContext()).isClickAllowed() : true){
					if(null != labelClickListener) labelClickListener.onLabelClicked();
				}
			}
		});
		definitionLabel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (getContext() instanceof ActionGuard ? ((ActionGuard) getContext()).isClickAllowed() : true){
					if(null != labelClickListener) labelClickListener.onLabelClicked();
				}
			}
		});

		riskLabel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (getContext() instanceof ActionGuard ? ((ActionGuard) getContext()).isClickAllowed() : true){
					if(null != labelClickListener) labelClickListener.onLabelClicked();
				}
			}
		});
	}
	
	public OnLabelClickListener labelClickListener;

	/**
	 * The context must implement CompoundButton.OnCheckedChangeListener, otherwise the cast throws
	 * ClassCastException.
	 */
	public void setOnCheckedChangeListener(Context activity)
	{
		checkBox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) activity);
	}
	
	public void setChecked(boolean checked)
	{
		checkBox.setChecked(checked);
	}
	
	public final void disable()
	{
		setEnabled(false);
		this.setClickable(false);
		
		statusLabel.setClickable(false);
		definitionLabel.setClickable(false);
		riskLabel.setClickable(false);
		
		checkBox.setClickable(false);
		checkBox.setEnabled(false);
		checkBox.setFocusable(false);
		// The background is the conformity_state_container view; the null check covers the case
		// where findViewById finds no such view.
		if(getBackgroundView() != null) {
			setDisabledBackground(getBackgroundView());
		}
	}
	
	public final void enable()
	{
		setEnabled(true);
		this.setClickable(true);
		
		statusLabel.setClickable(true);
		definitionLabel.setClickable(true);
		riskLabel.setClickable(true);
		
		checkBox.setClickable(true);
		checkBox.setEnabled(true);
		checkBox.setFocusable(true);
		if(getBackgroundView() != null) {
			setEnabledBackground(getBackgroundView());
		}
	}
	
	public void setOnLabelClicked(OnLabelClickListener listener){
		labelClickListener = listener;
	}
	
	public void setTitleText(String titleText)
	{
		TextView titleLabel = (TextView) findViewById(R.id.conformityStateLabelTextView);
		
		if(titleText != null)
		{
			titleLabel.setText(titleText);
		}
	}
	
	/**
	 * A null argument leaves its label unchanged; status turns green only when isGreen is true and
	 * otherwise gets the primary text colour.
	 */
	public void setTextValues(String risk, String definition, String status, boolean isGreen)
	{
		
		if(risk != null)
		{
			riskLabel.setText(risk);
			riskLabel.setTextColor(getResources().getColor(R.color.value_primary_text_color));
		}
		
		if(definition != null)
		{
			definitionLabel.setText(definition);
		}
		
		if(status != null)
		{
			statusLabel.setText(status);
			
			if(isGreen)
			{
				statusLabel.setTextColor(getResources().getColor(R.color.green));
			}
			else
			{
				statusLabel.setTextColor(getResources().getColor(R.color.value_primary_text_color));
			}
		}
	}
	
	@Override
	public final String getValue()
	{
		if(checkBox.isChecked())
		{
			return "true";
		}
		else
		{
			return "false";
		}
	}
	
	/**
	 * No focus listener is attached for this view.
	 */
	@Override
	public void setFocusChangedListener() {}
	
	@Override
	public final EditText getEditText()
	{
		return null;
	}

	@Override
	public final View getBackgroundView()
	{
		return findViewById(R.id.conformity_state_container);
	}

	@Override
	public final EditText getIconTextView()
	{
		return null;
	}
}
