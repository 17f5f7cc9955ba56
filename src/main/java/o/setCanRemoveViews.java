package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.accountsandproducts.insurance.policy.InsurancePolicyPDFMobileOutput;

/**
 * Service of the private pension contract's PDF, behind the "show contract" button of the
 * application's ok page (empty input): RequestType.BASE_URL + "privatepensioncontractpdf.json",
 * answered with InsurancePolicyPDFMobileOutput, whose PDF data the ok page opens.
 */
public final class setCanRemoveViews extends ListItemFactory {
    public setCanRemoveViews() {
        super(RequestType.BASE_URL + "privatepensioncontractpdf.json", InsurancePolicyPDFMobileOutput.class.getName());
    }
}
