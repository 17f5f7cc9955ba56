package com.solrotro.pfm.input.corporate.cashmanagement.tfs;

import com.solrotro.android.bean.BaseGsonInput;

public class GarantiDiscountSupplierMonitoringEntryMobileInput extends BaseGsonInput {

	public boolean fromFirm;

}
