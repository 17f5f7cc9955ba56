/*
 * Numeric variant of SimpleInputView whose length limit is chosen by the caller through
 * setInputLength.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import app.core.InputLengthFilter;

public class SwiftSimpleInputNumberView extends SimpleInputView{

	public SwiftSimpleInputNumberView(Context context) {
		super(context);
	}

	public SwiftSimpleInputNumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected final void init(Context context, AttributeSet attrs) {
		super.init(context, attrs);
		setInputType(InputType.TYPE_CLASS_NUMBER);		
	}
	
	/**
	 * Each call passes a new InputLengthFilter with the given length to addInputFilter.
	 */
	public final void setInputLength(int length){
		addInputFilter(editText, new InputLengthFilter(length));
	}

}
