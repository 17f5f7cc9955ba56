/*
 * ListItemFactory that pairs RequestType.CARD_DEBT_PAYMENT_ENTRY with
 * CardDebtPaymentEntryMobileOutput's fully qualified class name.
 */
package app.core;

import com.solrotro.pfm.output.payments.card.CardDebtPaymentEntryMobileOutput;

public final class CardDebtPaymentEntryMapping extends ListItemFactory {
	public CardDebtPaymentEntryMapping() {
		super(RequestType.CARD_DEBT_PAYMENT_ENTRY, CardDebtPaymentEntryMobileOutput.class.getName());
	}
}
