package shared;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.applications.card.supplementarycard.SupplementaryCardApplicationSelectProductMobileOutput;

/**
 * The service of the supplementary card entry's products for the chosen reference card (SupplementaryCardApplicationSelectProductMobileInput). No file names its
 * address: it follows the build's convention for such services, RequestType.BASE_URL + "<name>.json".
 */
public final class ProductSelectRequest extends ListItemFactory {
    public ProductSelectRequest() {
        super(RequestType.BASE_URL + "supplementarycardapplicationselectproduct.json", SupplementaryCardApplicationSelectProductMobileOutput.class.getName());
    }
}
