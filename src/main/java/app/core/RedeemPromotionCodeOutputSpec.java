package app.core;

import com.solrotro.pfm.output.sendinvitation.RedeemPromotionCodeOutput;

/**
 * Redeems a promotion code: RequestType.REDEEM_PROMOTION_CODE, answered with
 * RedeemPromotionCodeOutput.
 */
public final class RedeemPromotionCodeOutputSpec extends ListItemFactory {
    public RedeemPromotionCodeOutputSpec() {
        super(RequestType.REDEEM_PROMOTION_CODE, RedeemPromotionCodeOutput.class.getName());
    }
}
