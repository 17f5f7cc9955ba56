package com.solrotro.pfm.input.cashflow;

import com.solrotro.android.bean.BaseGsonInput;

public class MonthlyPlanningUpdateAssetDebtEntryMobileInput extends BaseGsonInput {
    public String selectedRecord;
    public String selectedCashFlowItem;

}
