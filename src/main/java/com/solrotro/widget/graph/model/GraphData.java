package com.solrotro.widget.graph.model;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;

public class GraphData extends BaseGsonOutput {

	public int width;

	public int height;

	public BigDecimal value;

	public int xCenterPos;

	public int yTopPos;

	public String name;

	public BigDecimal getValue() {
		return value;
	}

}
