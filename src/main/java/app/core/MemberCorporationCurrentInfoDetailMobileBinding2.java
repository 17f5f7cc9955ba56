package app.core;

import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberCorporationCurrentInfoDetailMobileModelOutput;

/**
 * The next page of a member merchant's current blockage info (MemberCurrentInfoDetailMobileInput,
 * MemberCorporationCurrentInfoDetailActivity's list).
 */
public final class MemberCorporationCurrentInfoDetailMobileBinding2 extends ListItemFactory {
    public MemberCorporationCurrentInfoDetailMobileBinding2() {
        super(RequestType.BASE_URL + "membercorporationcurrentinfodetail.json", MemberCorporationCurrentInfoDetailMobileModelOutput.class.getName());
    }
}
