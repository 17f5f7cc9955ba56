package app.core;

import com.solrotro.pfm.output.financialhealth.FinancialHealthDashboardDataOutput;

/**
 * The financial summary of the dashboard (assets, debts, net value, insights): what the summary
 * hub and the financial health pages show and keep under "NEW_SUMMARY_SERVICE_OUTPUT".
 */
public final class DashboardDataRequest extends ListItemFactory {
    public DashboardDataRequest() {
        super(RequestType.BASE_URL + "financialhealthdashboarddata.json", FinancialHealthDashboardDataOutput.class.getName());
    }
}
