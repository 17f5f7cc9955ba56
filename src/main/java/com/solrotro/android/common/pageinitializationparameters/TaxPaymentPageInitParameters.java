package com.solrotro.android.common.pageinitializationparameters;


public class TaxPaymentPageInitParameters extends NavigationCommonBasePageOutput {

}
