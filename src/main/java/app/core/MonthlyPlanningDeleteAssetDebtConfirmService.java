package app.core;

import com.solrotro.pfm.output.cashflow.MonthlyPlanningDeleteAssetDebtConfirmMobileOutput;

/**
 * A monthly plan entry to delete (this one or its repeats), checked by the bank before its confirm page: RequestType.BASE_URL + "monthlyplanningdeleteassetdebtconfirm.json", answered with MonthlyPlanningDeleteAssetDebtConfirmMobileOutput.
 */
public final class MonthlyPlanningDeleteAssetDebtConfirmService extends ListItemFactory {
    public MonthlyPlanningDeleteAssetDebtConfirmService() {
        super(RequestType.BASE_URL + "monthlyplanningdeleteassetdebtconfirm.json", MonthlyPlanningDeleteAssetDebtConfirmMobileOutput.class.getName());
    }
}
