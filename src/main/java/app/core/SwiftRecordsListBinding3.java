package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftRecordsListModelOutput;

/**
 * Records of one SWIFT file, next page, answered with SwiftRecordsListModelOutput.
 */
public final class SwiftRecordsListBinding3 extends ListItemFactory {
    public SwiftRecordsListBinding3() {
        super(RequestType.BASE_URL + "swiftrecordslist3.json", SwiftRecordsListModelOutput.class.getName());
    }
}
