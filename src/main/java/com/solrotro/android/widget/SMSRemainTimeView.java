package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;

/**
 * A view showing the remaining time for the SMS authentication
 */
public class SMSRemainTimeView extends RelativeLayout {

	/**
	 * Each constructor inflates the layout itself instead of chaining to another constructor. The
	 * children are therefore added exactly once per instance; a chained constructor that also
	 * inflated would add them twice.
	 */
	public SMSRemainTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		View.inflate(context, R.layout.sms_remain_time_view, this);
	}

	public SMSRemainTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.sms_remain_time_view, this);
	}

	public SMSRemainTimeView(Context context) {
		super(context);
		View.inflate(context, R.layout.sms_remain_time_view, this);
	}

	/**
	 * Sets the second part of the remaining time text
	 * @param text - The String that contains the remaining time for sms auth.
	 */
	public void setRemainingTimeTextSecondPart(String text){
		((TextView)findViewById(R.id.remainingTimeTextSecondPart)).setText(text);
	}
}
