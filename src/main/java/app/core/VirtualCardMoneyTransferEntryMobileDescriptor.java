/*
 * Ties the VIRTUAL_CARD_MONEY_TRANSFER_ENTRY_MOBILE request type to the
 * VirtualCardMoneyTransferEntryMobileOutput class name, passing both to the ListItemFactory
 * constructor.
 */
package app.core;

import com.solrotro.pfm.output.moneytransfers.card.VirtualCardMoneyTransferEntryMobileOutput;

public final class VirtualCardMoneyTransferEntryMobileDescriptor extends ListItemFactory {

    public VirtualCardMoneyTransferEntryMobileDescriptor() {
        super(RequestType.VIRTUAL_CARD_MONEY_TRANSFER_ENTRY_MOBILE, VirtualCardMoneyTransferEntryMobileOutput.class.getName());
    }
}
