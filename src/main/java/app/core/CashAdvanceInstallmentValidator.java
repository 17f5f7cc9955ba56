package app.core;

import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.CashAdvanceInstallmentOkMobileOutput;

public final class CashAdvanceInstallmentValidator extends ListItemFactory {

	public CashAdvanceInstallmentValidator() {
		super(RequestType.CASH_ADVANCE_INSTALLMENT, CashAdvanceInstallmentOkMobileOutput.class.getName());
	}

	/**
	 * ListItemFactory receives 10000 and 95000 as bounds for CASH_ADVANCE_INSTALLMENT requests.
	 */
	@Override
	protected final int getMinimum() {
		return 10000;
	}

	@Override
	protected final int getMaximum() {
		return 95000;
	}
}
