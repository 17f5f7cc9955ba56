package com.solrotro.widget.graph.model;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class GraphModel extends BaseGsonOutput {

	public int color;

	public List<String> columnValues;

	public BigDecimal maxValueBigDecimal;

	public BigDecimal minValueBigDecimal;

	public BigDecimal maxTotal;

	public List<String> values;

	public String graphName;

	public void addData(String p0, Map<String,BigDecimal> p1, String p2, String p3) {
	}

	public void setColor(int p0) {
		this.color = p0;
	}

	public void setColumnValues(List<String> p0) {
		this.columnValues = p0;
	}

	public BigDecimal getMaxValueBigDecimal() {
		return maxValueBigDecimal;
	}

	public BigDecimal getMinValueBigDecimal() {
		return minValueBigDecimal;
	}

	public BigDecimal getMaxTotal() {
		return maxTotal;
	}

	public List<String> getValues() {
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
