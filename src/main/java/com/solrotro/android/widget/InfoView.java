/*
 * Shows an image and a text message inflated from info_view. The image view is made visible when
 * an image is set, and the text setters turn null or empty input into an empty string.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotro.cepsubesi.R;

public class InfoView extends LinearLayout {

	private View infoLayout;
	private ImageView infoImage;
	private GBTextView infoText;

	public InfoView(Context context) {
		super(context);
		initViews(context);
	}

	public InfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		inflate(context, R.layout.info_view, this);
		infoLayout = findViewById(R.id.info_layout);
		infoImage = (ImageView) findViewById(R.id.info_image_view);
		infoText = (GBTextView) findViewById(R.id.info_text_view);
	}

	/**
	 * A null drawable still makes the image view visible, with nothing drawn.
	 */
	public void setInfoImage(final Drawable image) {
		infoImage.setImageDrawable(image);
		infoImage.setVisibility(VISIBLE);
	}

	public void setInfoImage(final Bitmap bitmap) {
		// A null bitmap leaves the current image and its visibility unchanged.
		if (bitmap != null) {
			try {
				infoImage.setImageBitmap(bitmap);
				infoImage.setVisibility(VISIBLE);
			} catch (Exception e) {
			}
		}
	}

	public void setInfo(final String infoMsg) {
		if (TextUtils.isEmpty(infoMsg)) {
			infoText.setText("");
		} else {
			infoText.setText(infoMsg);
		}
	}

	public void setInfo(final Spanned spannedString) {
		if (TextUtils.isEmpty(spannedString)) {
			infoText.setText("");
		} else {
			infoText.setText(spannedString);
		}
	}

	/**
	 * Applies the dark_text color resource to the message text.
	 */
	public void setInfoTextColor() {
		//noinspection deprecation
		infoText.setTextColor(getResources().getColor(R.color.dark_text));
	}
}
