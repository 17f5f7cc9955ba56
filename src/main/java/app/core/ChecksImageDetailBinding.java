package app.core;

import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.ChecksImageDetailMobileOutput;

/**
 * Images of one check (ChecksDetailedInfoMobileInput), answered with ChecksImageDetailMobileOutput.
 */
public final class ChecksImageDetailBinding extends ListItemFactory {
    public ChecksImageDetailBinding() {
        super(RequestType.BASE_URL + "checksimagedetail.json", ChecksImageDetailMobileOutput.class.getName());
    }
}
