package com.solrotro.pfm.output.cashflow;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class MonthlyPlanningDeleteAssetDebtConfirmMobileOutput extends BaseTransactionConfirmOutput {

}
