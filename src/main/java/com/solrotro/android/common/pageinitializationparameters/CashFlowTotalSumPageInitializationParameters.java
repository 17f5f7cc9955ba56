/*
 * Passes a list of income and outcome info items to a total sum page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.cashflow.CashFlowMobileIncomeOutcomeInfo;

import java.util.List;

public class CashFlowTotalSumPageInitializationParameters extends NavigationCommonBasePageOutput {

    public List<CashFlowMobileIncomeOutcomeInfo> incomeOutcomeInfoList;
}
