package app.core;

import com.solrotro.pfm.output.login.FatcaDeclarationFormServiceOutput;

/**
 * Fetches the FATCA declaration form (the page cs//login/fatcaDeclarationFormUrl is opened with its
 * answer).
 */
public final class FatcaDeclarationFormBinding extends ListItemFactory {
    public FatcaDeclarationFormBinding() {
        super(RequestType.BASE_URL + "login/fatcadeclarationform.json", FatcaDeclarationFormServiceOutput.class.getName());
    }
}
