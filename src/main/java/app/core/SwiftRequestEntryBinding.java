package app.core;

import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestEntryMobileOutput;

/**
 * Entry of a SWIFT money transfer (route cs//mntr/swift/entry1; the hub sends the operation and
 * customer type in SwiftRequestEntryMobileInput), answered with SwiftRequestEntryMobileOutput,
 * which the entry page casts.
 */
public final class SwiftRequestEntryBinding extends ListItemFactory {
    public SwiftRequestEntryBinding() {
        super(RequestType.BASE_URL + "swiftrequestentry.json", SwiftRequestEntryMobileOutput.class.getName());
    }
}
