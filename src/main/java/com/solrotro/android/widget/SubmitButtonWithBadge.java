/*
 * Shows a submit label with an optional badge text, both inflated from one layout. initView runs
 * from each constructor and binds the two text views. When XML attributes are given, it applies
 * the button text, badge text, text size and vertical margin settings. The public setters change
 * the text and the badge visibility afterwards.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.solrotro.cepsubesi.R;

public class SubmitButtonWithBadge extends RelativeLayout {

	protected GBTextView submitTextView;
	protected GBTextView submitBadgeTextView;

	public SubmitButtonWithBadge(Context context) {
		super(context);
		initView(context, null);
	}

	public SubmitButtonWithBadge(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {

		inflate(context, R.layout.submit_button_with_badge_view, this);

		submitTextView = (GBTextView) findViewById(R.id.submit_text_view);
		submitBadgeTextView = (GBTextView) findViewById(R.id.submit_badge_text_view);

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SubmitButtonWithBadge);

			// A resource id of 0 means the attribute was not set, and that text keeps its layout
			// default.
			int buttonTextId = a.getResourceId(R.styleable.SubmitButtonWithBadge_button_text, 0);
			int badgeTextId = a.getResourceId(R.styleable.SubmitButtonWithBadge_badge_text, 0);

			if (buttonTextId != 0) {
				// Prefer the looked-up string, fall back to the resource itself
				String buttonText = context.getString(buttonTextId);
				if (buttonText != null) {
					submitTextView.setText(buttonText);
				} else {
					submitTextView.setText(buttonTextId);
				}
			}

			if (badgeTextId != 0) {
				String badgeText = context.getString(badgeTextId);
				if (badgeText != null) {
					submitBadgeTextView.setText(badgeText);
				} else {
					submitBadgeTextView.setText(badgeTextId);
				}
				// Supplying badge text in XML is the only thing in initView that turns the badge
				// on.
				setBadgeVisible(true);
			}

			// -1 marks an absent size. The value is already in pixels, so COMPLEX_UNIT_PX applies
			// it without further scaling.
			int textSize =
					a.getDimensionPixelSize(R.styleable.SubmitButtonWithBadge_text_size, -1);
			if (textSize != -1) {
				submitTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}

			boolean resetVerticalMargin =
					a.getBoolean(R.styleable.SubmitButtonWithBadge_reset_vertical_margins, false);

			if (resetVerticalMargin) {
				RelativeLayout.LayoutParams lp =
						(RelativeLayout.LayoutParams) findViewById(R.id.submit_button_with_badge_view)
								.getLayoutParams();
				RelativeLayout.LayoutParams lp2 =
						(RelativeLayout.LayoutParams) findViewById(R.id.submit_button_with_badge_view)
								.getLayoutParams();
				// lp and lp2 come from the same view's layout params; the left and right margins
				// are kept and the top and bottom margins become 0.
				lp2.setMargins(lp.leftMargin, 0, lp.rightMargin, 0);
			}
			a.recycle();
		}
	}

	public void setTextViewText(String text) {
		submitTextView.setText(text);
	}

	public void setBadgeText(int id) {
		submitBadgeTextView.setText(id);
	}

	public final void setBadgeVisible(boolean isVisible) {
		if (isVisible) {
			submitBadgeTextView.setVisibility(View.VISIBLE);
		} else {
			// GONE also frees the badge's space in the layout.
			submitBadgeTextView.setVisibility(View.GONE);
		}
	}
}
