package app.core;

import com.solrotro.pfm.output.creditsnw.CreditsNwMobileOutputContainer;

/**
 * Service request of the credits nw step, answered with CreditsNwMobileOutputContainer.
 */
public final class PageRequest extends ListItemFactory {
    public PageRequest() {
        super(RequestType.BASE_URL + "creditsnw.json", CreditsNwMobileOutputContainer.class.getName());
    }
}
