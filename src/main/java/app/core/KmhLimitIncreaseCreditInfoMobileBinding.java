package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;

/**
 * Service request of the kmh application credit info step, answered with KmhApplicationCreditInfoMobileOutput.
 */
public final class KmhLimitIncreaseCreditInfoMobileBinding extends ListItemFactory {
    public KmhLimitIncreaseCreditInfoMobileBinding() {
        super(RequestType.BASE_URL + "kmhapplicationcreditinfo.json", KmhApplicationCreditInfoMobileOutput.class.getName());
    }
}
