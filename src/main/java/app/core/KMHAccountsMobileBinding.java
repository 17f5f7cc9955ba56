package app.core;

import com.solrotro.pfm.output.kmh.KMHAccountsMobileOutputContainer;

/**
 * Service request of the kmh accounts step, answered with KMHAccountsMobileOutputContainer.
 */
public final class KMHAccountsMobileBinding extends ListItemFactory {
    public KMHAccountsMobileBinding() {
        super(RequestType.BASE_URL + "kmhaccounts.json", KMHAccountsMobileOutputContainer.class.getName());
    }
}
