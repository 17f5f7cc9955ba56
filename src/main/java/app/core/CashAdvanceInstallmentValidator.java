/*
 * Ties the CASH_ADVANCE_INSTALLMENT request type to the installment output class, passed by its
 * class name through the ListItemFactory constructor, and fixes the timeouts for that request.
 */
package app.core;

import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.CashAdvanceInstallmentOkMobileOutput;

public final class CashAdvanceInstallmentValidator extends ListItemFactory {

	public CashAdvanceInstallmentValidator() {
		// The output class is handed over as a name string, so moving or renaming that class
		// changes the value stored here.
		super(RequestType.CASH_ADVANCE_INSTALLMENT, CashAdvanceInstallmentOkMobileOutput.class.getName());
	}

	/**
	 * CASH_ADVANCE_INSTALLMENT requests connect within 10000 ms and read within 95000 ms.
	 */
	@Override
	protected final int getConnectTimeout() {
		return 10000;
	}

	@Override
	protected final int getReadTimeout() {
		return 95000;
	}
}
