package shared;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.applications.card.supplementarycard.SupplementaryCardApplicationDeliveryTypesMobileOutput;

/**
 * The service of the supplementary card entry's delivery types for the chosen product (SupplementaryCardApplicationDeliveryTypesMobileInput). No file names its
 * address: it follows the build's convention for such services, RequestType.BASE_URL + "<name>.json".
 */
public final class DeliveryTypesRequest extends ListItemFactory {
    public DeliveryTypesRequest() {
        super(RequestType.BASE_URL + "supplementarycardapplicationdeliverytypes.json", SupplementaryCardApplicationDeliveryTypesMobileOutput.class.getName());
    }
}
