package app.core;

import com.solrotro.mobilebanking.loginandengagement.profile.data.model.KvkkActiveMobileOutput;

/**
 * The ecological status approvals page's entry service: whether the customer has the ecological
 * footprint feature on (KvkkActiveMobileOutput.kvkkActive).
 */
public final class KvkkActiveBinding extends ListItemFactory {
    public KvkkActiveBinding() {
        super(RequestType.BASE_URL + "kvkkactive.json", KvkkActiveMobileOutput.class.getName());
    }
}
