package com.solrotro.android.common.pageinitializationparameters;


public class BillPaymentAddOrderPageInitializationParameters extends NavigationCommonBasePageOutput {

}
