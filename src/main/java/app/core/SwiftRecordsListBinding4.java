package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftRecordsListModelOutput;

/**
 * Records of one SWIFT file, filtered by a search text, answered with SwiftRecordsListModelOutput.
 */
public final class SwiftRecordsListBinding4 extends ListItemFactory {
    public SwiftRecordsListBinding4() {
        super(RequestType.BASE_URL + "swiftrecordslist4.json", SwiftRecordsListModelOutput.class.getName());
    }
}
