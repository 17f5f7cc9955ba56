package com.solrotro.pfm.input.corporate.cashmanagement.tfs;

import com.solrotro.android.bean.BaseGsonInput;

public class GarantiDiscountSupplierMonitoringEntryDetailMobileInput extends BaseGsonInput {

	public String selectedEntryDetail;

}
