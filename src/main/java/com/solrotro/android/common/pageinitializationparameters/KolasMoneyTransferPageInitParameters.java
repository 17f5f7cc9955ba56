package com.solrotro.android.common.pageinitializationparameters;


public class KolasMoneyTransferPageInitParameters extends NavigationCommonBasePageOutput {

}
