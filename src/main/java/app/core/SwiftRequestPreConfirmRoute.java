/*
 * Binds the SWIFT pre-confirm request type to the class name of its output through
 * ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestPreConfirmMobileOutput;

public final class SwiftRequestPreConfirmRoute extends ListItemFactory {
    public SwiftRequestPreConfirmRoute() {
        super(RequestType.SWIFT_REQUEST_PRE_CONFIRM,
                SwiftRequestPreConfirmMobileOutput.class.getName());
    }
}
