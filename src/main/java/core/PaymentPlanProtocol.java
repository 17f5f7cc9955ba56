package core;

import app.core.CardAccountSummaryEmailBinding;
import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.output.credits.CreditAccountPaymentPlanMobileOutput;

/**
 * Mails a credit account's payment plan to the customer (CreditAccountsPaymentPlanMobileInput),
 * answered with CreditAccountPaymentPlanMobileOutput (the address it went to).
 */
public final class PaymentPlanProtocol extends ListItemFactory {
    public PaymentPlanProtocol() {
        super(RequestType.BASE_URL + "creditaccountpaymentplan.json", CreditAccountPaymentPlanMobileOutput.class.getName());
    }

    /**
     * True for the error a mail-sending service answers when the customer has no e-mail address
     * (the same code as the card account summary mail's).
     */
    public static boolean isEmailMissing(ErrorOutput errorOutput) {
        return CardAccountSummaryEmailBinding.isEmailError(errorOutput);
    }
}
