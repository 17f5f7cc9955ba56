package app.core;

import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.CheckbooksMobileContainerOutput;

/**
 * The firm's checkbooks: the checkbooks that match the entry page's search (its
 * CheckbooksEntryMobileInput), or one checkbook's leaves (a CheckbookDetailMobileInput), answered
 * with CheckbooksMobileContainerOutput.
 */
public final class CheckbooksBinding extends ListItemFactory {
    public CheckbooksBinding() {
        super(RequestType.BASE_URL + "checkbooks.json", CheckbooksMobileContainerOutput.class.getName());
    }
}
