package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftFileListMobileModelOutput;

/**
 * SWIFT file list (SwiftMonitorFileSelectInput), answered with SwiftFileListMobileModelOutput.
 */
public final class SwiftFileListBinding extends ListItemFactory {
    public SwiftFileListBinding() {
        super(RequestType.BASE_URL + "swiftfilelist.json", SwiftFileListMobileModelOutput.class.getName());
    }
}
