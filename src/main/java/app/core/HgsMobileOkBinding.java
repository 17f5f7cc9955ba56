package app.core;

import com.solrotro.pfm.output.payments.hgs.HgsMobileOkOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.HGS_MOBILE_OK,
 * answered with HgsMobileOkOutput.
 */
public final class HgsMobileOkBinding extends ListItemFactory {
    public HgsMobileOkBinding() {
        super(RequestType.HGS_MOBILE_OK, HgsMobileOkOutput.class.getName());
    }
}
