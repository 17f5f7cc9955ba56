package com.solrotro.widget.graph.circularpiechart.model;

import com.solrotro.android.bean.BaseGsonOutput;

public class PieInfo extends BaseGsonOutput {

	public boolean deselectEnabled;

	public void setDeselectEnabled(boolean p0) {
		this.deselectEnabled = p0;
	}

}
