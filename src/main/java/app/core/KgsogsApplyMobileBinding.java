package app.core;

import com.solrotro.pfm.output.payments.hgs.KgsogsApplyMobileOutput;

/**
 * Service used by its route (core.NavigationTarget): RequestType.KGSOGS_APPLY, answered with
 * KgsogsApplyMobileOutput.
 */
public final class KgsogsApplyMobileBinding extends ListItemFactory {
    public KgsogsApplyMobileBinding() {
        super(RequestType.KGSOGS_APPLY, KgsogsApplyMobileOutput.class.getName());
    }
}
