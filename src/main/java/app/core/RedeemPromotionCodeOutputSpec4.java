package app.core;

import com.solrotro.pfm.output.sendinvitation.RedeemPromotionCodeOutput;

/**
 * Records an invitation sent to a friend from the public pages; the answer carries the tracking code: RequestType.BASE_URL + "publicsendinvitationtofriend.json", answered with RedeemPromotionCodeOutput.
 */
public final class RedeemPromotionCodeOutputSpec4 extends ListItemFactory {
    public RedeemPromotionCodeOutputSpec4() {
        super(RequestType.BASE_URL + "publicsendinvitationtofriend.json", RedeemPromotionCodeOutput.class.getName());
    }
}
