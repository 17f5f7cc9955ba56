package com.solrotro.widget.graph.model;

import com.solrotro.android.bean.BaseGsonOutput;

public class GraphData extends BaseGsonOutput {

	public int width;

	public int height;

	public String value;

	public int xCenterPos;

	public int yTopPos;

	public String name;

	public String getValue() {
		return value;
	}

}
