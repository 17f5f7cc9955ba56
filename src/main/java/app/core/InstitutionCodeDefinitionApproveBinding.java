package app.core;

import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;

/**
 * Service that approves the salary institution-code definition's documents (empty input):
 * RequestType.BASE_URL + "institutioncodedefinitionapprove.json", answered with
 * BaseTransactionOKMobileOutput.
 */
public final class InstitutionCodeDefinitionApproveBinding extends ListItemFactory {
    public InstitutionCodeDefinitionApproveBinding() {
        super(RequestType.BASE_URL + "institutioncodedefinitionapprove.json", BaseTransactionOKMobileOutput.class.getName());
    }
}
