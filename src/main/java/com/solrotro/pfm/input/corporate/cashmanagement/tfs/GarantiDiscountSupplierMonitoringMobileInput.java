package com.solrotro.pfm.input.corporate.cashmanagement.tfs;

import com.solrotro.android.bean.BaseGsonInput;

public class GarantiDiscountSupplierMonitoringMobileInput extends BaseGsonInput {

	public String currentOffset;

	public boolean firstRequest;

	public String selectedFirm;

	public String nyStartDate;

	public String nyEndDate;

	public String selectedListType;

	public String selectedStatus;

	public String nyVendorCode;

}
