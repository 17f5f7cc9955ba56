/*
 * Shows a saved card's alias, number, image and available balance. The view inflates its layout
 * and looks up its child views once in the constructor. The caller then fills each field through
 * the setters, in any order. The balance title is fixed at construction; only the amount beside it
 * changes.
 */
package com.solrotro.widget.transportation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.squareup.picasso.Picasso;

public class PredefinedIstanbulCardView extends RelativeLayout
{
	/**
	 * Needed later by Picasso when a card image URL is set.
	 */
	private Context			context;
	public RelativeLayout	mainLayout;
	private GBTextView		recordedIstanbulCardName;
	private GBTextView		recordedIstanbulCardNumber;
	private ImageView		istanbulCardImageView;
	private GBTextView		availableBalanceTitle;
	private GBTextView		availableBalanceAmount;

	public PredefinedIstanbulCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		View.inflate(context, R.layout.activity_content_predefined_istanbul_card_view, this);
		mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		recordedIstanbulCardName = (GBTextView) findViewById(R.id.recorded_istanbul_card_name);
		recordedIstanbulCardNumber = (GBTextView) findViewById(R.id.recorded_istanbul_card_number);
		availableBalanceTitle = (GBTextView) findViewById(R.id.available_balance_title);
		availableBalanceAmount = (GBTextView) findViewById(R.id.available_balance_amount);
		istanbulCardImageView = (ImageView) findViewById(R.id.istanbul_card_image_view);
		// The title is set here, once, from a string resource, and no setter changes it
		// afterwards.
		availableBalanceTitle.setText(R.string.account_detail_usable_balance);
	}

	public void setIstanbulCardImageUrl(String url) {
		// Null, empty and whitespace-only URLs all count as blank; for example "  " trims to ""
		// and hides the image. The null test comes first, so trim is never called on null.
		boolean blank = (url == null || url.trim().equals(""));
		if (blank || url.equals(""))
			istanbulCardImageView.setVisibility(View.GONE);
		else
		{
			// Picasso loads the image asynchronously and places it in the image view when ready.
			// With a null callback, neither success nor failure is reported back.
			Picasso.with(context).load(url).into(istanbulCardImageView, null);
		}
	}

	public void setRecorded_istanbul_card_name(String istanbulCardAlias) {
		recordedIstanbulCardName.setText(istanbulCardAlias);
	}

	public void setRecorded_istanbul_card_number(String istanbulCardNumberString) {
		recordedIstanbulCardNumber.setText(istanbulCardNumberString);
	}

	public void setAvailable_balance_amount(String availableBalance) {
		availableBalanceAmount.setText(availableBalance);
	}
}
