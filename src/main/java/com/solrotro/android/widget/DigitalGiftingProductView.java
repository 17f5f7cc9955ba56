/*
 * Inflates a product card layout into this LinearLayout and binds its product text, brand text and
 * image views. Both constructors call init, so the views are found whichever way the view is
 * created.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotro.cepsubesi.R;

public class DigitalGiftingProductView extends LinearLayout {

	private GBTextView productTextView;
	private GBTextView brandTextView;
	private ImageView productImageView;

	public DigitalGiftingProductView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DigitalGiftingProductView(final Context context) {
		super(context);
		init(context);
	}

	private void init(final Context context) {
		View.inflate(context, R.layout.digital_gifting_product_view_layout, this);

		// The casts need the layout to use GBTextView for both text ids and an ImageView for
		// productImageView.
		productTextView = (GBTextView) findViewById(R.id.productTextView);
		brandTextView = (GBTextView) findViewById(R.id.brandTextView);
		productImageView = (ImageView) findViewById(R.id.productImageView);
	}
}
