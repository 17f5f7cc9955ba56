package app.core;

import com.solrotro.pfm.output.sendinvitation.PromotionCodeEntryMobileOutput;

/**
 * Service request of the promotion code entry step, answered with PromotionCodeEntryMobileOutput.
 */
public final class PromotionCodeEntryMobileOutputSpec2 extends ListItemFactory {
    public PromotionCodeEntryMobileOutputSpec2() {
        super(RequestType.BASE_URL + "promotioncodeentry.json", PromotionCodeEntryMobileOutput.class.getName());
    }
}
