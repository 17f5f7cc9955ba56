package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationOkMobileOutput;

/**
 * The KMH limit increase's refusal at its government income document step: kmhlimitincreasegovincomereject.json, answered
 * with KmhApplicationOkMobileOutput (the result page's message and buttons).
 */
public final class KmhLimitIncreaseGovIncomeRejectBinding extends ListItemFactory {
    public KmhLimitIncreaseGovIncomeRejectBinding() {
        super(RequestType.BASE_URL + "kmhlimitincreasegovincomereject.json", KmhApplicationOkMobileOutput.class.getName());
    }
}
