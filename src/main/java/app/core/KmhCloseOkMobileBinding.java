package app.core;

import com.solrotro.pfm.output.kmh.KmhCloseOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.KMH_CLOSE_OK,
 * answered with KmhCloseOkMobileOutput.
 */
public final class KmhCloseOkMobileBinding extends ListItemFactory {
    public KmhCloseOkMobileBinding() {
        super(RequestType.KMH_CLOSE_OK, KmhCloseOkMobileOutput.class.getName());
    }
}
