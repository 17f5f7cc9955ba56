package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftRecordsListModelOutput;

/**
 * Records of one SWIFT file, answered with SwiftRecordsListModelOutput.
 */
public final class SwiftRecordsListBinding2 extends ListItemFactory {
    public SwiftRecordsListBinding2() {
        super(RequestType.BASE_URL + "swiftrecordslist2.json", SwiftRecordsListModelOutput.class.getName());
    }
}
