package app.core;

import com.solrotro.pfm.output.proactivecredit.ProactiveCreditCreateApplicationInfoMobileOutput;

/**
 * Starts the proactive limit calculation (the limit calculation page's service):
 * proactivecreditcreateapplicationinfo.json, answered with ProactiveCreditCreateApplicationInfoMobileOutput
 * (the open application's flags and warning, or none: the page then polls the inquiry).
 */
public final class ProactiveCreditCreateApplicationInfoService extends ListItemFactory {
    public ProactiveCreditCreateApplicationInfoService() {
        super(RequestType.BASE_URL + "proactivecreditcreateapplicationinfo.json", ProactiveCreditCreateApplicationInfoMobileOutput.class.getName());
    }
}
