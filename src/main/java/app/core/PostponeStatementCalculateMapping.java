package app.core;

import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementCalculateMobileOutput;

/**
 * Service of the calculation of a statement postponement: RequestType.BASE_URL + "postponestatementcalculate.json", answered with PostponeStatementCalculateMobileOutput.
 */
public final class PostponeStatementCalculateMapping extends ListItemFactory {
    public PostponeStatementCalculateMapping() {
        super(RequestType.BASE_URL + "postponestatementcalculate.json", PostponeStatementCalculateMobileOutput.class.getName());
    }
}
