/*
 * A picker field that uses the picker-with-pen layout when built from XML and gives its button the
 * branch selector background.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.solrotro.cepsubesi.R;

@SuppressWarnings("unused")
public class CompanyPickerView extends PickerView
{
	public CompanyPickerView(Context context)
	{
		// Passes no layout id, so the layout choice is left to PickerView.
		super(context);
	}

	public CompanyPickerView(Context context, AttributeSet attrs)
	{
		super(context, attrs, R.layout.picker_with_pen_view);
	}
	
	@Override
	protected final void initWithStyle(Context context, AttributeSet attrs, int defStyle)
	{
		super.initWithStyle(context, attrs, defStyle);
		
		// Set after super.initWithStyle so it overrides any background applied there.
		button.setBackgroundResource(R.drawable.branch_btn_selector);
	}
	
	@Override
	public final View getBackgroundView()
	{
		return null;
	}
}
