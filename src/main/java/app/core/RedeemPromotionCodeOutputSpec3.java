package app.core;

import com.solrotro.pfm.output.sendinvitation.RedeemPromotionCodeOutput;

/**
 * Records an invitation sent to a friend in a logged-in session; the answer carries the tracking code: RequestType.BASE_URL + "sendinvitationtofriend.json", answered with RedeemPromotionCodeOutput.
 */
public final class RedeemPromotionCodeOutputSpec3 extends ListItemFactory {
    public RedeemPromotionCodeOutputSpec3() {
        super(RequestType.BASE_URL + "sendinvitationtofriend.json", RedeemPromotionCodeOutput.class.getName());
    }
}
