package app.core;

import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestAmountControlMobileOutput;

/**
 * The service request that answers with SwiftRequestAmountControlMobileOutput (SwiftRequestAmountControl).
 */
public final class SwiftAmountControlOutputType extends ListItemFactory {
    public SwiftAmountControlOutputType() {
        super(RequestType.BASE_URL + "swiftrequestamountcontrol.json", SwiftRequestAmountControlMobileOutput.class.getName());
    }
}
