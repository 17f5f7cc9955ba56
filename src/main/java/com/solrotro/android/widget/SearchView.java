/*
 * Combines a SearchEditText and a close button into one search bar. It registers itself as the
 * edit text's keyboard listener and passes each callback on to the listener set through
 * setiSearchViewListener, skipping the call while that listener is null. The close button follows
 * the text: it is shown on a touch down and while text is present, and hidden when the text
 * becomes empty. The first tap on close empties the text; a second tap, with nothing left, drops
 * focus, hides the keyboard and reports onSearchCleared.
 */
package com.solrotro.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.solrotro.android.widget.SearchEditText.SearchViewKeyboardListener;

import com.solrotro.cepsubesi.R;

public class SearchView extends RelativeLayout implements
		SearchViewKeyboardListener {

	public SearchEditText searchEditText;
	public ImageButton closeButton;
	SearchViewKeyboardListener searchViewListener;
	/**
	 * When true, emptying non-empty text with the close button also reports onSearchCleared at
	 * once, instead of waiting for a second tap.
	 */
	private boolean disabledViewExist = false;
	
	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public SearchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		LayoutInflater.from(context)
				.inflate(R.layout.search_view, this);

		searchEditText = (SearchEditText) findViewById(R.id.search_edit_text_id);
		closeButton = (ImageButton) findViewById(R.id.search_close_icon);
		closeButton.setOnClickListener(clickListener);
		searchEditText.setOnTouchListener(touchListener);
		searchEditText.addTextChangedListener(textWatcher);
		searchEditText.setOnSearchViewKeyboardListener(this);

		if (attrs != null) {
		TypedArray a = context.obtainStyledAttributes(attrs,	R.styleable.SearchView);
			String hintText = a.getString(R.styleable.SearchView_hint_text);
			// A hint that is null or only spaces leaves the layout's own hint in place.
			if (hintText != null && !"".equals(hintText.trim()))
				searchEditText.setHint(hintText);
			a.recycle();
		}

	}

	OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (TextUtils.isEmpty(searchEditText.getText())) {
				clearFocus();	
				Activity activity = (Activity) getContext();
				try {
					((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
				} catch (Throwable e) {
					// hiding the keyboard is best effort
				}
				closeButton.setVisibility(View.GONE);
				onSearchCleared();

			} else {
				// Setting empty text runs textWatcher, which passes on onTextAfterChanged and
				// hides the button because the length is now zero.
				searchEditText.setText("");
				if(disabledViewExist)
					onSearchCleared();
			}
		}
	};

	OnTouchListener touchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				closeButton.setVisibility(View.VISIBLE);
			}
			if (searchViewListener != null)
				searchViewListener.onTouched(v, event);
			// Returning false leaves the touch to the edit text's own handling, so it still takes
			// focus.
			return false;
		}
	};

	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			if (searchViewListener != null)
				searchViewListener.onTextBeforeChanged(s,start,count,after);
		}

		@Override
		public void afterTextChanged(Editable s) {
			closeButton.setVisibility(View.VISIBLE);

			// The button is made visible before this call and set again from the length
			// afterwards, so its final state depends only on whether the text is empty.
			SearchView.this.onTextAfterChanged(s);

			if (s.length() == 0) {
				closeButton.setVisibility(View.GONE);
			} else {
				closeButton.setVisibility(View.VISIBLE);
			}
		}

	};
	
	@Override
	public final void onSearchConfirmed() {
		// The button is hidden while the listener runs and shown again after it returns, whatever
		// the listener did to it.
		closeButton.setVisibility(GONE);
		if (searchViewListener != null) {
			searchViewListener.onSearchConfirmed();
		}
		closeButton.setVisibility(VISIBLE);
	}

	@Override
	public final void onTouched(View view ,MotionEvent event) {	
		if (searchViewListener != null) {
			searchViewListener.onTouched(view,event);
		}
		
	}
	

	public void setiSearchViewListener(
			SearchViewKeyboardListener iSearchViewListener) {
		this.searchViewListener = iSearchViewListener;
	}

	@Override
	public final void onTextBeforeChanged(CharSequence s,int start, int count,
			int after) {
		if (searchViewListener != null) {
			searchViewListener.onTextBeforeChanged(s,start,count,after);
		}
	}

	@Override
	public final void onTextAfterChanged(Editable s) {
		if (searchViewListener != null) {
			searchViewListener.onTextAfterChanged(s);
		}
	}

	@Override
	public final void onSearchCleared() {
		if (searchViewListener != null) {
			searchViewListener.onSearchCleared();
		}		
	}
	
	@Override
	public final void onBackPressed2() {
		if (searchViewListener != null) {
			searchViewListener.onBackPressed2();
		}		
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		if (searchEditText != null) {
			searchEditText.setEnabled(enabled);

		}
	}
	
	public void setEnabledImageButton(boolean enabled) {
		if (closeButton != null) {
			closeButton.setEnabled(enabled);

		}
	}
	
	public void setDisabledViewExist(boolean enabled) {
		disabledViewExist = enabled;
	}
}
