package com.solrotro.mobilebanking.moneytransfer.model;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;

public class MoneyTransferWithTrQrEntryPageInitializationParameters extends NavigationCommonBasePageOutput {

}
