/*
 * Layout wrapper that inflates a layout holding one submit button and keeps a reference to it for
 * subclasses.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.solrotro.cepsubesi.R;

public class SubmitButtonView extends RelativeLayout {

	protected Button submitButton;

	public SubmitButtonView(Context context) {
		super(context);
		inflate(context, R.layout.submit_button_view, this);
		submitButton = (Button) findViewById(R.id.submit_button);
		// The wrapper takes focus only when no child, such as the button, wants it.
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
	}

	public SubmitButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.submit_button_view, this);
		submitButton = (Button) findViewById(R.id.submit_button);
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
	}
}
