package app.core;

import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.ChecksMobileContainerOutput;

/**
 * Detail of one check (ChecksDetailedInfoMobileInput), answered with ChecksMobileContainerOutput.
 */
public final class ChecksContainerBinding extends ListItemFactory {
    public ChecksContainerBinding() {
        super(RequestType.BASE_URL + "checksdetailedinfo.json", ChecksMobileContainerOutput.class.getName());
    }
}
