package com.solrotro.widget.graph.model;

import com.solrotro.android.bean.BaseGsonOutput;

public class GraphColumnItem extends BaseGsonOutput {

	public String graphDataList;

	public String columnName;

}
