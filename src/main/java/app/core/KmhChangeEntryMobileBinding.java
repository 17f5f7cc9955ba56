package app.core;

import com.solrotro.pfm.output.kmh.KmhChangeEntryMobileOutput;

/**
 * The overdraft (KMH) change entry page (KmhChangeEntryMobileInput): the account, the statement
 * sending ways, e-mails and addresses, answered with KmhChangeEntryMobileOutput.
 */
public final class KmhChangeEntryMobileBinding extends ListItemFactory {
    public KmhChangeEntryMobileBinding() {
        super(RequestType.BASE_URL + "kmhchangeentry.json", KmhChangeEntryMobileOutput.class.getName());
    }
}
