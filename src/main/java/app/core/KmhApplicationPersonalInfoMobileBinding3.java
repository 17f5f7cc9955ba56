package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationPersonalInfoMobileOutput;

/**
 * Service request of the kmh application personal info step, answered with KmhApplicationPersonalInfoMobileOutput.
 */
public final class KmhApplicationPersonalInfoMobileBinding3 extends ListItemFactory {
    public KmhApplicationPersonalInfoMobileBinding3() {
        super(RequestType.BASE_URL + "kmhapplicationpersonalinfo.json", KmhApplicationPersonalInfoMobileOutput.class.getName());
    }
}
