package com.solrotro.widget.graph.model;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class GraphModel extends BaseGsonOutput {

	public int color;

	public List<String> columnValues;

	public String maxValueBigDecimal;

	public String minValueBigDecimal;

	public String maxTotal;

	public String values;

	public String graphName;

	public void addData(String p0, Map<String,BigDecimal> p1, String p2, String p3) {
	}

	public void setColor(int p0) {
		this.color = p0;
	}

	public void setColumnValues(List<String> p0) {
		this.columnValues = p0;
	}

	public String getMaxValueBigDecimal() {
		return maxValueBigDecimal;
	}

	public String getMinValueBigDecimal() {
		return minValueBigDecimal;
	}

	public String getMaxTotal() {
		return maxTotal;
	}

	public String getValues() {
		return values;
	}

	public int getColor() {
		return color;
	}

	public List<String> getColumnValues() {
		return columnValues;
	}

	public String getGraphName() {
		return graphName;
	}

}
