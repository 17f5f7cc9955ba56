package app.core;

import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestConfirmMobileOutput;

/**
 * The service request that answers with SwiftRequestConfirmMobileOutput (SwiftRequestConfirm).
 */
public final class SwiftConfirmOutputType extends ListItemFactory {
    public SwiftConfirmOutputType() {
        super(RequestType.BASE_URL + "swiftrequestconfirm.json", SwiftRequestConfirmMobileOutput.class.getName());
    }
}
