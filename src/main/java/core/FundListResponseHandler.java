package core;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.applications.privatepension.PrivatePensionApplicationStep2SecondPartMobileOutput;

/**
 * The private pension simulation's fund list for the chosen distribution
 * (PrivatePensionApplicationStep2SecondPartMobileInput). No file names its address: it follows the
 * build's convention for such services, RequestType.BASE_URL + "<name>.json".
 */
public final class FundListResponseHandler extends ListItemFactory {
    public FundListResponseHandler() {
        super(RequestType.BASE_URL + "privatepensionapplicationstep2secondpart.json", PrivatePensionApplicationStep2SecondPartMobileOutput.class.getName());
    }
}
