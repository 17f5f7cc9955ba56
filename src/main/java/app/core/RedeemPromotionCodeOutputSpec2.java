package app.core;

import com.solrotro.pfm.output.sendinvitation.RedeemPromotionCodeOutput;

/**
 * Redeems a promotion code in a logged-in session: RequestType.REDEEM_PROMOTION_CODE2, answered
 * with RedeemPromotionCodeOutput.
 */
public final class RedeemPromotionCodeOutputSpec2 extends ListItemFactory {
    public RedeemPromotionCodeOutputSpec2() {
        super(RequestType.REDEEM_PROMOTION_CODE2, RedeemPromotionCodeOutput.class.getName());
    }
}
