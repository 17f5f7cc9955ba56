package com.solrotro.pfm.activity.trans;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;

public class TaxPaymentDetailInitParams extends NavigationCommonBasePageOutput {

	public String detailList;

}
