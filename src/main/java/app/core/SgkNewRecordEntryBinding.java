package app.core;

import com.solrotro.pfm.output.payments.governmentalpayments.SgkNewRecordEntryMobileOutput;

/**
 * The service of the SGK new-record entry page, answered with SgkNewRecordEntryMobileOutput (the class that page casts).
 */
public final class SgkNewRecordEntryBinding extends ListItemFactory {
    public SgkNewRecordEntryBinding() {
        super(RequestType.BASE_URL + "sgknewrecordentry.json", SgkNewRecordEntryMobileOutput.class.getName());
    }
}
