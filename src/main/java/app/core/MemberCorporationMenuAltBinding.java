package app.core;

import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberCorporationMenuMobileModelOutput;

/**
 * The service request that answers with MemberCorporationMenuMobileModelOutput (MemberCorporationMenu).
 */
public final class MemberCorporationMenuAltBinding extends ListItemFactory {
    public MemberCorporationMenuAltBinding() {
        super(RequestType.BASE_URL + "membercorporationmenu.json", MemberCorporationMenuMobileModelOutput.class.getName());
    }
}
