package app.core;

import com.solrotro.pfm.output.investments.fund.FundBuySellDocumentsUpdateOkMobileOutput;

/**
 * The request that records the customer's approval of updated fund buy/sell documents (sent with
 * no input fields), answered with FundBuySellDocumentsUpdateOkMobileOutput.
 */
public final class FundBuySellDocumentsUpdateMobileInput extends ListItemFactory {
    public FundBuySellDocumentsUpdateMobileInput() {
        super(RequestType.BASE_URL + "fundbuyselldocumentsupdate.json", FundBuySellDocumentsUpdateOkMobileOutput.class.getName());
    }
}
