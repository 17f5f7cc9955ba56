/*
 * Ties the CURRENT_ACCOUNT_OPEN_CONFIRM request type to CurrentAccountOpenConfirmMobileOutput's
 * class name through ListItemFactory's constructor.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.CurrentAccountOpenConfirmMobileOutput;

public final class CurrentAccountOpenConfirmBinding extends ListItemFactory {
	public CurrentAccountOpenConfirmBinding() {
		super(RequestType.CURRENT_ACCOUNT_OPEN_CONFIRM, CurrentAccountOpenConfirmMobileOutput.class.getName());
	}
}
