package app.core;

import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.CashAdvanceInstallmentPlanMobileModel;

/**
 * Service of the cs//crds/cashadvanceinst/calcdetail route:
 * RequestType.CASH_ADVANCE_INSTALLMENT_PLAN_MOBILE_MODEL, answered with
 * CashAdvanceInstallmentPlanMobileModel.
 */
public final class CashAdvanceCalcDetailExtras extends ListItemFactory {
    public CashAdvanceCalcDetailExtras() {
        super(RequestType.CASH_ADVANCE_INSTALLMENT_PLAN_MOBILE_MODEL, CashAdvanceInstallmentPlanMobileModel.class.getName());
    }
}
