package com.solrotro.pfm.output.applications.privatepension.containers;

import com.solrotro.android.bean.BaseGsonOutput;

public class PrivatePensionFonInfoOutput extends BaseGsonOutput {

	public String fonColor;

	public String fonName;

	public String pieRatio;

	public String fonYield;

	public String fundNum;

	public String getFonColor() {
		return fonColor;
	}

	public String getFonName() {
		return fonName;
	}

	public String getPieRatio() {
		return pieRatio;
	}

	public String getFonYield() {
		return fonYield;
	}

	public String getFundNum() {
		return fundNum;
	}

}
