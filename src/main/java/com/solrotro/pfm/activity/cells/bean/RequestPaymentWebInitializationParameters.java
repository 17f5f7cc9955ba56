package com.solrotro.pfm.activity.cells.bean;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;

public class RequestPaymentWebInitializationParameters extends NavigationCommonBasePageOutput {

}
