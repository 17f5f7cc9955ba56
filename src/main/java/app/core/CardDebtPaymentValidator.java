/*
 * Configures a ListItemFactory for the CARD_DEBT_PAYMENT_OK request, maps its response to
 * CardDebtPaymentOkMobileOutput, and sets a longer read timeout than connect timeout.
 */
package app.core;

import com.solrotro.pfm.output.payments.card.CardDebtPaymentOkMobileOutput;

public final class CardDebtPaymentValidator extends ListItemFactory
{

    public CardDebtPaymentValidator()
    {
        super(RequestType.CARD_DEBT_PAYMENT_OK, CardDebtPaymentOkMobileOutput.class.getName());
    }

    @Override
    protected final int getReadTimeout()
    {
        return 95000;
    }

    @Override
    protected final int getConnectTimeout()
    {
        return 10000;
    }
}
