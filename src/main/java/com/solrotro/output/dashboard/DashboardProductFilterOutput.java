package com.solrotro.output.dashboard;

import com.solrotro.android.bean.BaseGsonOutput;

public class DashboardProductFilterOutput extends BaseGsonOutput {

	public String productName;

	public String productType;

	public Boolean selectedItem;

	public String itemValue;

}
