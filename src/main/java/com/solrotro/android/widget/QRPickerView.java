/*
 * Picker variant that changes only the button icon of the base picker, replacing it with a QR code
 * drawable after the base setup has run.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.solrotro.cepsubesi.R;

public class QRPickerView extends PickerView {

	public QRPickerView(Context context) {
		super(context);
	}

	public QRPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected final void init(Context context, AttributeSet attrs) {
		super.init(context, attrs);
		button.setImageResource(R.drawable.ic_qr_code);
	}
}
