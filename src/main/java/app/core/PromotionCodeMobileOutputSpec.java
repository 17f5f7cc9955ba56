package app.core;

import com.solrotro.pfm.output.sendinvitation.PromotionCodeMobileOutput;

/**
 * Service of the send-invitation page (the customer's invitation code and the texts it is shared
 * with): RequestType.BASE_URL + "promotioncodemobile.json", answered with PromotionCodeMobileOutput.
 */
public final class PromotionCodeMobileOutputSpec extends ListItemFactory {
    public PromotionCodeMobileOutputSpec() {
        super(RequestType.BASE_URL + "promotioncodemobile.json", PromotionCodeMobileOutput.class.getName());
    }
}
