package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationPersonalInfoMobileOutput;

/**
 * Service of the subsector and occupation list of a sector in the KMH application (KmhApplicationConfirmMobileInput.sector): RequestType.BASE_URL + "kmhapplicationpersonalinfo.json", answered with KmhApplicationPersonalInfoMobileOutput.
 */
public final class KmhApplicationPersonalInfoMobileBinding extends ListItemFactory {
    public KmhApplicationPersonalInfoMobileBinding() {
        super(RequestType.BASE_URL + "kmhapplicationpersonalinfo.json", KmhApplicationPersonalInfoMobileOutput.class.getName());
    }
}
