package app.core;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * Cancels the customer's open loan application so the proactive limit can be calculated anew
 * (the limit calculation page's "find out my limit"): proactivecreditcancelapplication.json; the
 * answer carries nothing the page reads.
 */
public final class ProactiveCreditCancelApplicationService extends ListItemFactory {
    public ProactiveCreditCancelApplicationService() {
        super(RequestType.BASE_URL + "proactivecreditcancelapplication.json", BaseGsonOutput.class.getName());
    }
}
