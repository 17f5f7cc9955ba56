package app.core;

import com.solrotro.pfm.output.payments.governmentalpayments.SgkRecordEntryMobileOutput;

/**
 * The service of the SGK payment records list (answered with SgkRecordEntryMobileOutput), as the list adapter names it for its pages.
 */
public final class SgkRecordRowModel extends ListItemFactory {
    public SgkRecordRowModel() {
        super(RequestType.BASE_URL + "sgkrecordentry.json", SgkRecordEntryMobileOutput.class.getName());
    }
}
