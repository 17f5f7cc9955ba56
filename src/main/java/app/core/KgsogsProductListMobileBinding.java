package app.core;

import com.solrotro.pfm.output.payments.hgs.KgsogsProductListMobileOutput;

/**
 * Service used by its route (core.NavigationTarget): RequestType.KGSOGS_PRODUCT_LIST, answered
 * with KgsogsProductListMobileOutput.
 */
public final class KgsogsProductListMobileBinding extends ListItemFactory {
    public KgsogsProductListMobileBinding() {
        super(RequestType.KGSOGS_PRODUCT_LIST, KgsogsProductListMobileOutput.class.getName());
    }
}
