/*
 * Image view that always lays out as a square whose side is its measured width.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
	
	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The height is replaced by the width after the normal measure, whatever the height spec
		// was; for example, 300 wide gives 300 by 300.
		int measuredWidth = getMeasuredWidth();
		this.setMeasuredDimension(measuredWidth, measuredWidth);
	}

}
