/*
 * A LinearLayout that tracks two-finger spacing in the touch events it intercepts, but only while
 * a zoom listener is set. touchMode becomes 2 when a down event has more than one pointer and 0
 * otherwise, initialDistance is the spacing at that moment, and currentDistance follows moves. It
 * never consumes events; every call ends in LinearLayout's own onInterceptTouchEvent.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ContentLayout extends LinearLayout
{

	/**
	 * Has no methods; only whether one is set matters here.
	 */
	public interface OnZoomListener
	{
	}

	private boolean isZooming = false;

	public ContentLayout(Context context)
	{
		super(context);
	}

	public ContentLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		if (zoomListener != null)
		{
			switch (ev.getAction() & MotionEvent.ACTION_MASK)
			{
			case MotionEvent.ACTION_DOWN:
				if (ev.getPointerCount() > 1)
				{
					this.initialDistance = getSpacing(ev);
					touchMode = 2;
				}
				else
				{
					touchMode = 0;
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				if (ev.getPointerCount() > 1)
				{
					this.initialDistance = getSpacing(ev);
					touchMode = 2;
				}
				else
				{
					touchMode = 0;
				}
				break;
			case MotionEvent.ACTION_UP:
				touchMode = 0;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				touchMode = 0;
				currentDistance = getSpacing(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				if (ev.getPointerCount() > 1)
				{
					currentDistance = getSpacing(ev);
				}
				break;
			default:
				break;
			}
		}

		return super.onInterceptTouchEvent(ev);
	}

	protected OnZoomListener zoomListener;

	int touchMode = 0;

	float initialDistance = 1.f;
	float currentDistance = 1.f;

	/**
	 * Distance between pointers 0 and 1, so (0,0) and (3,4) give 5; the event must hold at least
	 * two pointers.
	 */
	private static float getSpacing(MotionEvent event)
	{
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	public void setOnZoomListener(OnZoomListener listener)
	{
		zoomListener = listener;
	}
}
