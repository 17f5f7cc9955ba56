package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationConfirmMobileOutput;

/**
 * Service of the confirm step of a KMH limit increase: RequestType.BASE_URL + "kmhlimitincreaseconfirm.json", answered with KmhApplicationConfirmMobileOutput.
 */
public final class KmhLimitIncreaseConfirmMobileBinding extends ListItemFactory {
    public KmhLimitIncreaseConfirmMobileBinding() {
        super(RequestType.BASE_URL + "kmhlimitincreaseconfirm.json", KmhApplicationConfirmMobileOutput.class.getName());
    }
}
