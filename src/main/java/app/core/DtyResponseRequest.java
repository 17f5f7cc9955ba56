package app.core;

import com.solrotro.pfm.output.dty.DTYCustomerResponseOutput;

/**
 * The customer's answer to an offer: RequestType.DTY_CUSTOMER_RESPONSE, answered with
 * DTYCustomerResponseOutput.
 */
public final class DtyResponseRequest extends ListItemFactory {
    public DtyResponseRequest() {
        super(RequestType.DTY_CUSTOMER_RESPONSE, DTYCustomerResponseOutput.class.getName());
    }
}
