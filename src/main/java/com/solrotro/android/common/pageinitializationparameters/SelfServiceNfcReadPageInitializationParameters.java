package com.solrotro.android.common.pageinitializationparameters;


public class SelfServiceNfcReadPageInitializationParameters extends NavigationCommonBasePageOutput {

}
