package app.core;

import com.solrotro.pfm.output.kmh.KmhChangeConfirmMobileOutput;

/**
 * Confirms a KMH (overdraft account) change, answered with KmhChangeConfirmMobileOutput.
 */
public final class KmhChangeConfirmMobileBinding extends ListItemFactory {
    public KmhChangeConfirmMobileBinding() {
        super(RequestType.BASE_URL + "kmhchangeconfirm.json", KmhChangeConfirmMobileOutput.class.getName());
    }
}
