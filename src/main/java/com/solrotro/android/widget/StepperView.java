/*
 * Draws a horizontal progress indicator of numbered step circles joined by connector lines.
 * setupSteps builds the row and records only the circle views in stepViews, so the list index
 * equals the step index. setStep then restyles each recorded circle against the current step.
 * Until setupSteps runs, setStep finds an empty list and does nothing.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.cepsubesi.R;

import java.util.ArrayList;
import java.util.List;

public class StepperView extends LinearLayout {
	private List<View> stepViews;

	public StepperView(Context context) {
		super(context);
		stepViews = new ArrayList<>();
	}

	public StepperView(Context context, AttributeSet attrs) {
		super(context, attrs);
		stepViews = new ArrayList<>();
	}

	public StepperView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		stepViews = new ArrayList<>();
	}

	public final void setupSteps(Context context, int stepCount) {
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);
		for (int i = 0; i < stepCount; i++) {
			// Inflated without a parent so it can be tagged and recorded before addView; the
			// connectors below are attached directly and never recorded.
			View stepView = inflate(context, R.layout.stepper_item_layout, null);
			stepView.setTag(i);
			TextView textView = (TextView) AppConnectInternal.findViewById(stepView, R.id.step_number);
			textView.setText(String.valueOf(i + 1));
			addView(stepView);
			stepViews.add(stepView);

			// For stepCount 3 this yields circle, line, circle, line, circle.
			if (i != stepCount - 1) {
				inflate(context, R.layout.stepper_line_layout, this);
			}
		}
		setStep(0);
	}

	public void setStep(int stepIndex) {
		for (int i = 0; i < stepViews.size(); ++i) {
			View view = stepViews.get(i);
			TextView textView = (TextView) AppConnectInternal.findViewById(view, R.id.step_number);
			ImageView imageView = (ImageView) AppConnectInternal.findViewById(view, R.id.step_done_image);
			// With setStep(1), step 0 shows the done image, step 1 a green circle and step 2 a
			// gray circle.
			if (i < stepIndex) {
				textView.setVisibility(View.GONE);
				imageView.setVisibility(View.VISIBLE);
			} else if (i == stepIndex) {
				textView.setBackgroundResource(R.drawable.circle_green);
				textView.setVisibility(View.VISIBLE);
				imageView.setVisibility(View.GONE);
			} else {
				textView.setBackgroundResource(R.drawable.circle_stepper_gray);
				textView.setVisibility(View.VISIBLE);
				imageView.setVisibility(View.GONE);
			}
		}
	}
}
