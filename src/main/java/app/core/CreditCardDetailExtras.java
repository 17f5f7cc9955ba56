package app.core;

import com.solrotro.pfm.output.accountsandproducts.CardDetailMobileOutput;

/**
 * Service of the routes cs//crds/details, cs//crds/crdactivies, cs//crds/virtualdetail:
 * RequestType.CARD_DETAIL_MOBILE, answered with CardDetailMobileOutput.
 */
public final class CreditCardDetailExtras extends ListItemFactory {
    public CreditCardDetailExtras() {
        super(RequestType.CARD_DETAIL_MOBILE, CardDetailMobileOutput.class.getName());
    }
}
