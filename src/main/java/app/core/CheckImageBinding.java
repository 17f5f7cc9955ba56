package app.core;

import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.CheckImageMobileOutput;

/**
 * One side of a check's image (ChecksImageDetailMobileInput: archive key, page, customer numbers,
 * token), answered with the image bytes as CheckImageMobileOutput.
 */
public final class CheckImageBinding extends ListItemFactory {
    public CheckImageBinding() {
        super(RequestType.BASE_URL + "checkimage.json", CheckImageMobileOutput.class.getName());
    }
}
