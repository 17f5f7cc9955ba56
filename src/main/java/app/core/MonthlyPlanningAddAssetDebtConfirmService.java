package app.core;

import com.solrotro.pfm.output.cashflow.MonthlyPlanningAddAssetDebtConfirmMobileOutput;

/**
 * The monthly plan's new asset or debt entry, checked by the bank before its confirm page: RequestType.BASE_URL + "monthlyplanningaddassetdebtconfirm.json", answered with MonthlyPlanningAddAssetDebtConfirmMobileOutput.
 */
public final class MonthlyPlanningAddAssetDebtConfirmService extends ListItemFactory {
    public MonthlyPlanningAddAssetDebtConfirmService() {
        super(RequestType.BASE_URL + "monthlyplanningaddassetdebtconfirm.json", MonthlyPlanningAddAssetDebtConfirmMobileOutput.class.getName());
    }
}
