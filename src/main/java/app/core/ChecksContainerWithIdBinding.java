package app.core;

import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.ChecksMobileContainerOutput;

/**
 * Checks list sent to the service URL the caller names, answered with ChecksMobileContainerOutput.
 */
public final class ChecksContainerWithIdBinding extends ListItemFactory {
    public ChecksContainerWithIdBinding(String url) {
        super(url, ChecksMobileContainerOutput.class.getName());
    }
}
