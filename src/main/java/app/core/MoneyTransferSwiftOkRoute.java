package app.core;

import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestOkMobileOutput;

/**
 * SWIFT transfer ok page: RequestType.MONEY_TRANSFER_SWIFT_OK, answered with
 * SwiftRequestOkMobileOutput.
 */
public final class MoneyTransferSwiftOkRoute extends ListItemFactory {
    public MoneyTransferSwiftOkRoute() {
        super(RequestType.MONEY_TRANSFER_SWIFT_OK, SwiftRequestOkMobileOutput.class.getName());
    }
}
