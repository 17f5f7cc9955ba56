package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyOkNwMobileOutput;

/**
 * The approval of the income statement that the government service sent for a standby credit
 * application (the income statement document page's confirm): the application's result.
 */
public final class IncomeStatementGovIncomeApproveBinding extends ListItemFactory {
    public IncomeStatementGovIncomeApproveBinding() {
        super(RequestType.BASE_URL + "incomestatementgovincomeapprovenw.json", StandbyCreditApplyOkNwMobileOutput.class.getName());
    }
}
