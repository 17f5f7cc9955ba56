package app.core;

import com.solrotro.pfm.output.investments.fund.FundBuyMobileModelOutput;

/**
 * Funds that can be bought with the chosen list type, founder and fund type, answered with FundBuyMobileModelOutput.
 */
public final class FundBuyModelRequest extends ListItemFactory {
    public FundBuyModelRequest() {
        super(RequestType.BASE_URL + "fundbuymodel.json", FundBuyMobileModelOutput.class.getName());
    }
}
