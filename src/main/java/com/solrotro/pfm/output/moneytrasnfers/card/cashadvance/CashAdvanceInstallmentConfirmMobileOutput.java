/*
 * Holds the confirm-step data for a cash advance with installments, adding to
 * BaseTransactionConfirmOutput the plan model, which carries per-installment lines and plan
 * totals.
 */
package com.solrotro.pfm.output.moneytrasnfers.card.cashadvance;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class CashAdvanceInstallmentConfirmMobileOutput extends BaseTransactionConfirmOutput
{
    public CashAdvanceInstallmentPlanMobileModel cashAdvanceInstallmentPlanMobileModel;
    
    public void setCashAdvanceInstallmentPlanMobileModel(CashAdvanceInstallmentPlanMobileModel cashAdvanceInstallmentPlanMobileModel) {
        this.cashAdvanceInstallmentPlanMobileModel = cashAdvanceInstallmentPlanMobileModel;
    }
}
