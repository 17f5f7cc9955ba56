package app.core;

import com.solrotro.pfm.output.payments.card.RecordedOtherGarantiCardMobileModelOutput;

/**
 * Next page of the customer's recorded cards of other customers of the bank (card debt payment), answered with RecordedOtherGarantiCardMobileModelOutput.
 */
public final class OtherGarantiCardExtras extends ListItemFactory {
    public OtherGarantiCardExtras() {
        super(RequestType.BASE_URL + "carddebtpaymentgetothergaranticard.json", RecordedOtherGarantiCardMobileModelOutput.class.getName());
    }
}
