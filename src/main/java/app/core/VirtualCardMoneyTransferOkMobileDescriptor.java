/*
 * Ties the VIRTUAL_CARD_MONEY_TRANSFER_OK_MOBILE request type to the
 * VirtualCardMoneyTransferOkMobileOutput class name, passing both to the ListItemFactory
 * constructor.
 */
package app.core;

import com.solrotro.pfm.output.moneytransfers.card.VirtualCardMoneyTransferOkMobileOutput;

public final class VirtualCardMoneyTransferOkMobileDescriptor extends ListItemFactory {

    public VirtualCardMoneyTransferOkMobileDescriptor() {
        super(RequestType.VIRTUAL_CARD_MONEY_TRANSFER_OK_MOBILE,
              VirtualCardMoneyTransferOkMobileOutput.class.getName());
    }

}
