package app.core;

import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberCorporationCurrentInfoMobileModelOutput;

/**
 * The service request that answers with MemberCorporationCurrentInfoMobileModelOutput (MemberCorporationCurrentInfo).
 */
public final class MemberCorporationCurrentInfoMobileBinding extends ListItemFactory {
    public MemberCorporationCurrentInfoMobileBinding() {
        super(RequestType.BASE_URL + "membercorporationcurrentinfo.json", MemberCorporationCurrentInfoMobileModelOutput.class.getName());
    }
}
