package app.core;

import com.solrotro.pfm.output.kmh.KMHRetractEntryMobileOutput;

/**
 * The overdraft (KMH) retract entry page (KMHRetractEntryMobileInput): the explanation, the
 * account's lines and the choices to withdraw from, answered with KMHRetractEntryMobileOutput.
 */
public final class KMHRetractEntryMobileBinding extends ListItemFactory {
    public KMHRetractEntryMobileBinding() {
        super(RequestType.BASE_URL + "kmhretractentry.json", KMHRetractEntryMobileOutput.class.getName());
    }
}
