package com.solrotro.pfm.input.corporate.cashmanagement.tfs;

import com.solrotro.android.bean.BaseGsonInput;

public class GarantiDiscountSupplierMonitoringEntriesMobileInput extends BaseGsonInput {

	public String selectedRecord;

	public boolean firstRequest;

	public String searchKeyStr;

	public String currentOffset;

}
