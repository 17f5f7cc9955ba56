package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationWorkingInfoMobileOutput;

/**
 * Service request of the kmh application working info step, answered with KmhApplicationWorkingInfoMobileOutput.
 */
public final class KmhApplicationWorkingInfoMobileBinding2 extends ListItemFactory {
    public KmhApplicationWorkingInfoMobileBinding2() {
        super(RequestType.BASE_URL + "kmhapplicationworkinginfo.json", KmhApplicationWorkingInfoMobileOutput.class.getName());
    }
}
