package app.core;

import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestBankListMobileOutput;

/**
 * The service request that answers with SwiftRequestBankListMobileOutput (SwiftRequestBankList).
 */
public final class CheckSwiftCodeService extends ListItemFactory {
    public CheckSwiftCodeService() {
        super(RequestType.BASE_URL + "swiftrequestcheckswiftcode.json", SwiftRequestBankListMobileOutput.class.getName());
    }
}
