package app.core;

import com.solrotro.pfm.output.payments.hgs.KgsogsApplyMobileOutput;

/**
 * The OGS application's minimum amounts for the chosen vehicle class: RequestType.BASE_URL + "kgsogsapplyvehicleclass.json", answered with KgsogsApplyMobileOutput.
 */
public final class KgsogsApplyMobileBinding2 extends ListItemFactory {
    public KgsogsApplyMobileBinding2() {
        super(RequestType.BASE_URL + "kgsogsapplyvehicleclass.json", KgsogsApplyMobileOutput.class.getName());
    }
}
