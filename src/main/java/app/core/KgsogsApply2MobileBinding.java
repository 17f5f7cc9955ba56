package app.core;

import com.solrotro.pfm.output.payments.hgs.KgsogsApply2MobileOutput;

/**
 * Service used by its route (core.NavigationTarget): RequestType.KGSOGS_APPLY2, answered with
 * KgsogsApply2MobileOutput.
 */
public final class KgsogsApply2MobileBinding extends ListItemFactory {
    public KgsogsApply2MobileBinding() {
        super(RequestType.KGSOGS_APPLY2, KgsogsApply2MobileOutput.class.getName());
    }
}
