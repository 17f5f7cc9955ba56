package core;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.applications.privatepension.PrivatePensionApplicationStep1SecondPartMobileOutput;

/**
 * The private pension entry's saving simulation (PrivatePensionApplicationStep1SecondPartMobileInput).
 * No file names its address: it follows the build's convention for such services,
 * RequestType.BASE_URL + "<name>.json".
 */
public final class CalculationResponseHandler extends ListItemFactory {
    public CalculationResponseHandler() {
        super(RequestType.BASE_URL + "privatepensionapplicationstep1secondpart.json", PrivatePensionApplicationStep1SecondPartMobileOutput.class.getName());
    }
}
