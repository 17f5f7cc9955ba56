/*
 * Links RequestType.SGK_NEW_RECORD_OK with the SgkNewRecordOkMobileOutput class name in
 * ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.payments.governmentalpayments.SgkNewRecordOkMobileOutput;

public final class SgkNewRecordOkInfo extends ListItemFactory {
    public SgkNewRecordOkInfo() {
        super(RequestType.SGK_NEW_RECORD_OK, SgkNewRecordOkMobileOutput.class.getName());
    }
}
