/*
 * Shows the legal notices web page in a JavaScript-enabled WebView whose touch handling lets the
 * user scroll vertically but not sideways. On tablets the screen is laid out as a dialog on resume
 * and again on each configuration change.
 */
package com.solrotro.pfm.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;

import app.core.RequestType;
import app.core.ScreenUtils;

public class LegalNoticesActivity extends BaseAppStepActivity {

	private ViewGroup rootView;
	/**
	 * Holds the x of the latest ACTION_DOWN so later events of the same gesture can be pinned to
	 * it.
	 */
	float touchStartX = 0;
	
    @Override
    public final void applySavedData(BaseOutputBean outputs, BaseOutputBean oldOutputs) {
        super.applySavedData(outputs, oldOutputs);
    }

	@Override
	public final View createContentView() {
		rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_legal_notices, null);
		
		final WebView webView = (WebView) rootView.findViewById(R.id.legal_notices_web_view);
		webView.setHorizontalScrollBarEnabled(false);
		// Blocks multi-touch and pins horizontal position to stop sideways scrolling
		webView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public final boolean onTouch(View view, MotionEvent event) {

				// Returning true consumes the event, so the WebView never sees two-finger gestures
				// such as pinch zoom.
				if(event.getPointerCount() > 1) {
					return true;
				}

				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
					// Returning false after recording x lets the WebView still handle the touch
					// normally.
					touchStartX = event.getX();
					return false;

				case MotionEvent.ACTION_MOVE:
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// Example: a gesture that starts at x=120 and moves to x=180 reaches the
					// WebView at x=120 with its real y, so only vertical scrolling takes effect.
					event.setLocation(touchStartX, event.getY());
					return false;

				default:
					break;
				}

				return false;	
			}
		});
		webView.getSettings().setJavaScriptEnabled(true);
			
			
		// The page address comes from the RequestType.LEGAL_NOTICES_URL constant, not from saved
		// data.
		webView.loadUrl(RequestType.LEGAL_NOTICES_URL);
		
		return rootView;
	}
	
	@Override
	protected final void onPageResume() {
		clearContentFocus();
	    if (GBApplication.isTablet()) {
	        ScreenUtils.applyDialogLayout(this);
	    }
	}
	
	@Override
    protected final void onConfigChanged() {
	    if (GBApplication.isTablet()) {
	        ScreenUtils.applyDialogLayout(this);
	    }
	}

	@Override
	public final boolean requiresSession() {
	    return true;
	}
	
}
