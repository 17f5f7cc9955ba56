package app.core;

import com.solrotro.pfm.output.kmh.KmhChangeOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.KMH_CHANGE_OK,
 * answered with KmhChangeOkMobileOutput.
 */
public final class KmhChangeOkMobileBinding extends ListItemFactory {
    public KmhChangeOkMobileBinding() {
        super(RequestType.KMH_CHANGE_OK, KmhChangeOkMobileOutput.class.getName());
    }
}
