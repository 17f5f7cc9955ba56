/*
 * Inflates limit_remaining_usage_view and looks up its text views inside the container view,
 * storing each one in a public field that callers fill directly. The fields cover a main header,
 * three header views, a description, and eighteen views from textView1x1 through textView6x3. Both
 * constructors run initViews, so the fields are set by the time construction returns.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.solrotro.cepsubesi.R;

public class LimitRemainingUsageView extends RelativeLayout {

	/**
	 * Public and assigned only in initViews. Nothing here writes text to them, so all content
	 * comes from the caller.
	 */
	public GBTextView mainHeaderTextView;
	public GBTextView headerTextView1;
	public GBTextView headerTextView2;
	public GBTextView headerTextView3;
	public GBTextView textView1x1;
	public GBTextView textView1x2;
	public GBTextView textView1x3;
	public GBTextView textView2x1;
	public GBTextView textView2x2;
	public GBTextView textView2x3;
	public GBTextView textView3x1;
	public GBTextView textView3x2;
	public GBTextView textView3x3;
	public GBTextView textView4x1;
	public GBTextView textView4x2;
	public GBTextView textView4x3;
	public GBTextView textView5x1;
	public GBTextView textView5x2;
	public GBTextView textView5x3;
	public GBTextView textView6x1;
	public GBTextView textView6x2;
	public GBTextView descriptionTextView;
	public GBTextView textView6x3;

	/**
	 * Every lookup below is made inside this container, so each id must belong to one of its
	 * descendants. An id that is not found there leaves its field null.
	 */
	private RelativeLayout limitRemainingUsageContainer = null;

	public LimitRemainingUsageView(Context context) {
		super(context);
		initViews(context);
	}

	public LimitRemainingUsageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		inflate(context, R.layout.limit_remaining_usage_view, this);
		// The cast requires the container id to be a RelativeLayout in the layout, and each cast
		// below requires a GBTextView.
		limitRemainingUsageContainer = (RelativeLayout) findViewById(R.id.limit_remaining_usage_view_container);
		mainHeaderTextView = (GBTextView) limitRemainingUsageContainer.findViewById(R.id.main_header_text_view);
		headerTextView1 = (GBTextView) limitRemainingUsageContainer.findViewById(R.id.headerTextView1);
		headerTextView2 = (GBTextView) limitRemainingUsageContainer.findViewById(R.id.headerTextView2);
		headerTextView3 = (GBTextView) limitRemainingUsageContainer.findViewById(R.id.headerTextView3);
		textView1x1 = (GBTextView) limitRemainingUsageContainer.findViewById(R.id.textView1x1);
		textView1x2 = (GBTextView) limitRemainingUsageContainer.findViewById(R.id.textView1x2);
		textView1x3 = (GBTextView) limitRemainingUsageContainer.findViewById(R.id.textView1x3);
		textView2x1 = (GBTextView) limitRemainingUsageContainer.findViewById(R.id.textView2x1);
		textView2x2 = (GBTextView) limitRemainingUsageContainer.findViewById(R.id.textView2x2);
		textView2x3 = (GBTextView) limitRemainingUsageContainer.findViewById(R.id.textView2x3);
		textView3x1 = (GBTextView) limitRemainingUsageContainer.findViewById(R.id.textView3x1);
		textView3x2 = (GBTextView) limitRemainingUsageContainer.findViewById(R.id.textView3x2);
		textView3x3 = (GBTextView) limitRemainingUsageContainer.findViewById(R.id.textView3x3);
		textView4x1 = (GBTextView) limitRemainingUsageContainer.findViewById(R.id.textView4x1);
		textView4x2 = (GBTextView) limitRemainingUsageContainer.findViewById(R.id.textView4x2);
		textView4x3 = (GBTextView) limitRemainingUsageContainer.findViewById(R.id.textView4x3);
		textView5x1 = (GBTextView) limitRemainingUsageContainer.findViewById(R.id.textView5x1);
		textView5x2 = (GBTextView) limitRemainingUsageContainer.findViewById(R.id.textView5x2);
		textView5x3 = (GBTextView) limitRemainingUsageContainer.findViewById(R.id.textView5x3);
		textView6x1 = (GBTextView) limitRemainingUsageContainer.findViewById(R.id.textView6x1);
		textView6x2 = (GBTextView) limitRemainingUsageContainer.findViewById(R.id.textView6x2);
		textView6x3 = (GBTextView) limitRemainingUsageContainer.findViewById(R.id.textView6x3);
		// Each lookup is independent, so descriptionTextView can come last even though its field
		// is declared between textView6x2 and textView6x3.
		descriptionTextView = (GBTextView) limitRemainingUsageContainer.findViewById(R.id.descriptionTextView);
	}
}
