/*
 * Supplies a dropdown whose spinner comes from a dedicated spending selection layout instead of
 * whatever the base class builds. init inflates it detached, stores it in the inherited spinner
 * field and adds it over a transparent background.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.solrotro.cepsubesi.R;

public class SpendingsDropDown extends DropDown {

	public SpendingsDropDown(Context context) {
		super(context);
	}

	public SpendingsDropDown(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SpendingsDropDown(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected final void init(Context context, AttributeSet attrs) {
		this.spinner = (Spinner) View.inflate(context, R.layout.spending_selection_spinner, null);
		setBackgroundColor(getResources().getColor(R.color.transparent));
		// -1 is MATCH_PARENT, so the spinner fills this view in both directions.
		addView(this.spinner, new LinearLayout.LayoutParams(-1, -1));
	}
}
