/*
 * Container that inflates the captcha layout in every constructor and offers two setters. One puts
 * a bitmap into the captcha image, the other attaches a click listener to the refresh button. Each
 * setter looks up its child by id every time it is called.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solrotro.cepsubesi.R;

/** A specific RelativeLayout class used for Captcha View  **/
public class CaptchaView extends RelativeLayout {

	/**
	 * All three constructors inflate the same layout, so the child ids exist whichever constructor
	 * is used.
	 */
	public CaptchaView(final Context context, final AttributeSet attrs,final int defStyle) {
		super(context, attrs, defStyle);
		View.inflate(context, R.layout.captcha_view, this);
	}
	
	public CaptchaView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.captcha_view, this);
	}
	
	public CaptchaView(final Context context) {
		super(context);
		View.inflate(context, R.layout.captcha_view, this);
	}
	
	public void setCaptchaImageBitmap(final Bitmap bitmap) {
		((ImageView)findViewById(R.id.captchaImageView)).setImageBitmap(bitmap);
	}
	
	public void setOnCaptchaRefreshButtonClickedListener(final OnClickListener l) {
		((ImageButton)findViewById(R.id.captchaRefreshButton)).setOnClickListener(l);
	}
}
