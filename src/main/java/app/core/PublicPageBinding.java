package app.core;

import com.solrotro.pfm.output.landing.PublicPageOutput;

/**
 * The public (not logged in) landing page: RequestType.PUBLIC_PAGE, answered with PublicPageOutput.
 */
public final class PublicPageBinding extends ListItemFactory {
    public PublicPageBinding() {
        super(RequestType.PUBLIC_PAGE, PublicPageOutput.class.getName());
    }
}
