package app.core;

import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestBankListMobileOutput;

/**
 * The service request that answers with SwiftRequestBankListMobileOutput (SwiftRequestBankList).
 */
public final class BankListService extends ListItemFactory {
    public BankListService() {
        super(RequestType.BASE_URL + "swiftrequestbanklist.json", SwiftRequestBankListMobileOutput.class.getName());
    }
}
