package app.core;

import com.solrotro.pfm.output.payments.governmentalpayments.SgkAccountancyListMobileOutput;

/**
 * The service of the SGK accountancy (unit) list (answered with SgkAccountancyListMobileOutput), as the list adapter names it for its pages.
 */
public final class SgkAccountancyRowModel extends ListItemFactory {
    public SgkAccountancyRowModel() {
        super(RequestType.BASE_URL + "sgkaccountancylist.json", SgkAccountancyListMobileOutput.class.getName());
    }
}
