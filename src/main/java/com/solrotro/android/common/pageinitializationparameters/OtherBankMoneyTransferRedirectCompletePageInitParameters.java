package com.solrotro.android.common.pageinitializationparameters;


public class OtherBankMoneyTransferRedirectCompletePageInitParameters extends NavigationCommonBasePageOutput {

}
