package app.core;

import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestListMobileOutput;

/** The next page of the SWIFT transfer requests that may be cancelled (the request cancel list). */
public final class SwiftRequestListNextService extends ListItemFactory {
    public SwiftRequestListNextService() {
        super(RequestType.BASE_URL + "swiftrequestlistnext.json", SwiftRequestListMobileOutput.class.getName());
    }
}
