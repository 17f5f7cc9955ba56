package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftMonitorEntryMobileOutput;

/**
 * SWIFT monitoring entry data (dates, list types, firms), answered with SwiftMonitorEntryMobileOutput.
 */
public final class SwiftBinding extends ListItemFactory {
    public SwiftBinding() {
        super(RequestType.BASE_URL + "swiftmonitorentry.json", SwiftMonitorEntryMobileOutput.class.getName());
    }
}
