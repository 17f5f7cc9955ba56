package com.solrotro.pfm.output.cashflow;

import com.solrotro.android.bean.BaseGsonOutput;

public class MonthlyPlanningAddAssetDebtConfirmMobileOutput extends BaseGsonOutput {

}
