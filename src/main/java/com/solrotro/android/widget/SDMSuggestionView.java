/*
 * Suggestion card with a title, optional detail text, image and action button. setUIElements
 * places the text and bolds a given phrase through highlight. The button's taps are reported to
 * AppConnectInternal and then passed to the listener stored by setmOnSdmActionButtonClickListener.
 * SDMActionType numbers the two kinds of suggested action.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.cepsubesi.R;

public class SDMSuggestionView extends RelativeLayout {

	public ImageView sdmImage;
	private GBTextView titleText;
	private GBTextView detailText;
	private GBButton actionButton;

	private OnClickListener actionClickListener;

	public SDMSuggestionView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public SDMSuggestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.sdm_suggestion_view, this);
		titleText = (GBTextView) findViewById(R.id.titleText);
		detailText = (GBTextView) findViewById(R.id.detailText);
		sdmImage = (ImageView) findViewById(R.id.sdmImageView);

		actionButton = (GBButton) findViewById(R.id.sdmActionButton);
		actionButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				actionClickListener.onClick(v);
			}
		});
	}

	public void setmOnSdmActionButtonClickListener(OnClickListener pShowReceiptOnClickListener) {
		this.actionClickListener = pShowReceiptOnClickListener;
	}

	/**
	 * Returns text with the first occurrence of toHighLight in bold. It throws when the phrase is
	 * absent, so the caller can fall back to plain text.
	 */
	private static SpannableStringBuilder highlight(String text, String toHighLight) throws Exception {
		if (!text.contains(toHighLight))
			throw new Exception("Text does not contain the bold text");
		SpannableStringBuilder sb = new SpannableStringBuilder(text);
		// Example: text "Pay 100 now" with phrase "100" gives indexOf 4, so characters 4 to 7 are
		// bold.
		sb.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf(toHighLight), text.indexOf(toHighLight) + toHighLight.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sb;
	}

	public void setUIElements(String title, String detail, String details, String action, boolean isCheckSelected) {
		// With no usable detail, the phrase is bolded inside the title and the detail view is
		// hidden. Otherwise the phrase is bolded inside the detail and the title stays plain.
		boolean detailsInTitle = detail == null || detail.trim().equals("");
		if (detailsInTitle) {
			try {
				// Any exception from highlight, including a missing phrase, makes this fall back
				// to the unstyled title.
				titleText.setText(highlight(title, details));
			} catch (Exception e) {
				titleText.setText(title);
			}
			detailText.setVisibility(GONE);
		} else {
			titleText.setText(title);
			try {
				detailText.setText(highlight(detail, details));
			} catch (Exception e) {
				detailText.setText(detail);
			}
		}

		actionButton.setText(action);

		// An unselected check only hides the image with INVISIBLE, so its layout space is kept; a
		// true value leaves its visibility unchanged.
		if (!isCheckSelected)
			sdmImage.setVisibility(INVISIBLE);
	}

	/**
	 * Each action kind carries a fixed boxed integer code: 0 for HGSApplication and 1 for
	 * CreditCardApplication.
	 */
	public enum SDMActionType {
		HGSApplication(0),
		CreditCardApplication(1);

		private Integer value;

		public final Integer getValue() {
			return value;
		}

		SDMActionType(Integer integer) {
			value = integer;
		}
	}
}
