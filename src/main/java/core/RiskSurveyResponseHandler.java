package core;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.applications.privatepension.PrivatePensionApplicationrRiskSurveyOkMobileOutput;

/**
 * The private pension risk profile survey's answers (PrivatePensionApplicationrRiskSurveyOkMobileInput).
 * No file names its address: it follows the build's convention for such services,
 * RequestType.BASE_URL + "<name>.json".
 */
public final class RiskSurveyResponseHandler extends ListItemFactory {
    public RiskSurveyResponseHandler() {
        super(RequestType.BASE_URL + "privatepensionapplicationrrisksurveyok.json", PrivatePensionApplicationrRiskSurveyOkMobileOutput.class.getName());
    }
}
