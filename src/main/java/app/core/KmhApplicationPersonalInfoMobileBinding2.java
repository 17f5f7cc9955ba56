package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationPersonalInfoMobileOutput;

/**
 * Service of the subsector and occupation list of a sector in the standby credit application (KmhApplicationConfirmMobileInput.sector): RequestType.BASE_URL + "kmhapplicationpersonalinfo2.json", answered with KmhApplicationPersonalInfoMobileOutput.
 */
public final class KmhApplicationPersonalInfoMobileBinding2 extends ListItemFactory {
    public KmhApplicationPersonalInfoMobileBinding2() {
        super(RequestType.BASE_URL + "kmhapplicationpersonalinfo2.json", KmhApplicationPersonalInfoMobileOutput.class.getName());
    }
}
