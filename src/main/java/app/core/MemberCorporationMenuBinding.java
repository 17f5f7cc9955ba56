package app.core;

import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberCorporationMenuMobileModelOutput;

/**
 * The service request that answers with MemberCorporationMenuMobileModelOutput (MemberCorporationMenu).
 */
public final class MemberCorporationMenuBinding extends ListItemFactory {
    public MemberCorporationMenuBinding() {
        super(RequestType.BASE_URL + "membercorporationmenu.json", MemberCorporationMenuMobileModelOutput.class.getName());
    }
}
