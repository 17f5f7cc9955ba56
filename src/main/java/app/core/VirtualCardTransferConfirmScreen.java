/*
 * Ties the virtual card money transfer confirm request type to its output class's fully qualified
 * name through the superclass.
 */
package app.core;

import com.solrotro.pfm.output.moneytransfers.card.VirtualCardMoneyTransferConfirmMobileOutput;

public final class VirtualCardTransferConfirmScreen extends ListItemFactory {

    public VirtualCardTransferConfirmScreen() {
		super(RequestType.VIRTUAL_CARD_MONEY_TRANSFER_CONFIRM, VirtualCardMoneyTransferConfirmMobileOutput.class.getName());
	}


}
