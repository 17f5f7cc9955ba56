package app.core;

import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestBankListMobileOutput;

/**
 * The service request that answers with SwiftRequestBankListMobileOutput (SwiftRequestBankList).
 */
public final class CheckIbanService extends ListItemFactory {
    public CheckIbanService() {
        super(RequestType.BASE_URL + "swiftrequestcheckiban.json", SwiftRequestBankListMobileOutput.class.getName());
    }
}
