package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationOkMobileOutput;

/**
 * The KMH application's refusal at its government income document step: kmhapplicationgovincomereject.json, answered
 * with KmhApplicationOkMobileOutput (the result page's message and buttons).
 */
public final class KmhApplicationGovIncomeRejectBinding extends ListItemFactory {
    public KmhApplicationGovIncomeRejectBinding() {
        super(RequestType.BASE_URL + "kmhapplicationgovincomereject.json", KmhApplicationOkMobileOutput.class.getName());
    }
}
