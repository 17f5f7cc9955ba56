package app.core;

import com.solrotro.pfm.output.payments.hgs.KgsogsProductListMobileModelOutput;

/**
 * Service used by its route (core.NavigationTarget): RequestType.KGSOGS_PRODUCT_LIST, answered
 * with KgsogsProductListMobileModelOutput (the list the HGS/OGS list page casts).
 */
public final class KgsogsProductListMobileBinding extends ListItemFactory {
    public KgsogsProductListMobileBinding() {
        super(RequestType.KGSOGS_PRODUCT_LIST, KgsogsProductListMobileModelOutput.class.getName());
    }
}
