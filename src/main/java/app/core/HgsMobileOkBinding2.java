package app.core;

import com.solrotro.pfm.output.payments.hgs.HgsMobileOkOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.HGS_MOBILE_OK2,
 * answered with HgsMobileOkOutput.
 */
public final class HgsMobileOkBinding2 extends ListItemFactory {
    public HgsMobileOkBinding2() {
        super(RequestType.HGS_MOBILE_OK2, HgsMobileOkOutput.class.getName());
    }
}
