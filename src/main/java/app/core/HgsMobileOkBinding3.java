package app.core;

import com.solrotro.pfm.output.payments.hgs.HgsMobileOkOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.HGS_MOBILE_OK3,
 * answered with HgsMobileOkOutput.
 */
public final class HgsMobileOkBinding3 extends ListItemFactory {
    public HgsMobileOkBinding3() {
        super(RequestType.HGS_MOBILE_OK3, HgsMobileOkOutput.class.getName());
    }
}
