package com.solrotro.android.common.pageinitializationparameters;


public class OtherAccountDetailPageInitializationParameters extends NavigationCommonBasePageOutput {

}
