package com.solrotro.pfm.output.applications.privatepension.containers;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.widget.graph.model.GraphModel;
import java.math.BigDecimal;

public class PrivatePensionFonInfoOutput extends BaseGsonOutput {

	public GraphModel fonColor;

	public String fonName;

	public BigDecimal pieRatio;

	public String fonYield;

	public String fundNum;

	public GraphModel getFonColor() {
		return fonColor;
	}

	public String getFonName() {
		return fonName;
	}

	public BigDecimal getPieRatio() {
		return pieRatio;
	}

	public String getFonYield() {
		return fonYield;
	}

	public String getFundNum() {
		return fundNum;
	}

}
