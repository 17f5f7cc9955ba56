package app.core;

import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.ChecksMobileContainerOutput;

/**
 * Checks list, page by page, answered with ChecksMobileContainerOutput.
 */
public final class ChecksContainerAltBinding extends ListItemFactory {
    public ChecksContainerAltBinding() {
        super(RequestType.BASE_URL + "checksdetailedlist.json", ChecksMobileContainerOutput.class.getName());
    }
}
