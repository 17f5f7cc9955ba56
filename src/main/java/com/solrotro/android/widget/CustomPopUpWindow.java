/*
 * Extends PopupWindow so that dismissal can be redirected. When a close listener is set and
 * dismissBlocked is false, dismiss() only calls that listener's onClosed() and leaves the window
 * open; otherwise the window closes normally.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.PopupWindow;

import app.core.BasePopOver;

public class CustomPopUpWindow extends PopupWindow {
	
	protected BasePopOver.OnCloseListener dismissListener;
	/**
	 * When true, dismiss() skips the listener and closes the window directly.
	 */
	public boolean dismissBlocked = false;
	
	@Override
	public void dismiss() {
		//Eger listener set edilmis ve dismissBlocked false ise o listener'in onClosed() methodu cagriliyor.
		if(dismissListener != null && !dismissBlocked) {
			dismissListener.onClosed();
		} else {
			super.dismiss();
		}
	}
	
	public final void setDismissListener(BasePopOver.OnCloseListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	public CustomPopUpWindow() {
		super();
	}

	public CustomPopUpWindow(FragmentActivity activity) {
		super(activity);
	}

	public CustomPopUpWindow(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public CustomPopUpWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
