package com.solrotro.android.common.pageinitializationparameters;


public class FMCurrencyHedgedDepositAccountOpenRatesPageInitParams extends NavigationCommonBasePageOutput {

}
