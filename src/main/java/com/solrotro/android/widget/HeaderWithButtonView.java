/*
 * Shows a header text and a text button inflated from header_with_button_layout. Setters change
 * their text and the button's visibility, and setClickEvent forwards button clicks to a
 * ClickListener.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.cepsubesi.R;

public class HeaderWithButtonView extends FrameLayout {
	private ClickListener clickListener;
	private TextView headerText;
	private TextView button;

	public HeaderWithButtonView(Context context) {
		super(context);
		inflate(context, R.layout.header_with_button_layout, this);
		headerText = (TextView) findViewById(R.id.headerText);
		button = (TextView) findViewById(R.id.button);
	}

	public HeaderWithButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Each constructor inflates the layout and binds headerText and button. The setters
		// below rely on those views.
		inflate(context, R.layout.header_with_button_layout, this);
		headerText = (TextView) findViewById(R.id.headerText);
		button = (TextView) findViewById(R.id.button);
	}

	public HeaderWithButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(context, R.layout.header_with_button_layout, this);
		headerText = (TextView) findViewById(R.id.headerText);
		button = (TextView) findViewById(R.id.button);
	}

	public void setClickEvent(ClickListener listener) {
		clickListener = listener;
		// Each call installs a new click handler and replaces the stored listener, which is read
		// from the field at click time. Until the first call the button has no click handler.
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clicks are reported to AppConnectInternal and then to the caller's listener.
				AppConnectInternal.collectButtonClickEvent(view);
				clickListener.onButtonClick();
			}
		});
	}

	public void setHeaderText(String headerText) {
		this.headerText.setText(headerText);
	}

	public void setButtonText(String buttonText) {
		this.button.setText(buttonText);
	}

	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE.
	 */
	public void setButtonVisibility(int visibility) {
		this.button.setVisibility(visibility);
	}

	public interface ClickListener {
		void onButtonClick();
	}
}
