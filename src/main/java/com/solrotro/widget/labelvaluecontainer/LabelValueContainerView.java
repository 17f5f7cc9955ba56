package com.solrotro.widget.labelvaluecontainer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

import app.core.ComboItemMapper;

/**
 * A titled list of label and value rows (a scanned QR's invoice lines). Each setItems shows the
 * given rows in place of the earlier ones.
 */
public class LabelValueContainerView extends PrefilledLabelListView {

	public LabelValueContainerView(Context context) {
		super(context);
	}

	public LabelValueContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A blank title hides the header.
	 */
	public void setLabelValueHeaderTitle(String title) {
		labelTextView.setText(title);
		labelTextView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
	}

	public void setItems(List<? extends OutputMobileData> items) {
		container.removeAllViews();
		addItems(ComboItemMapper.toComboItemsFromOutputData(items));
	}
}
