package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.payments.tax.TaxPaymentQueryMobileOutput;

public class TaxPaymentOfflinePageInitializationParameters extends NavigationCommonBasePageOutput {

	public boolean selfPayment;

	public String taxType;

	public TaxPaymentQueryMobileOutput output;

}
