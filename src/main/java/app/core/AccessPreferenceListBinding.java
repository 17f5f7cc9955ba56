package app.core;

import com.solrotro.pfm.output.investments.invesmentextres.InvestmentExtreListMobileOutput;

/**
 * The investment extres' access preferences page: the customer's investment products with how
 * their statements (extres) reach him (InvestmentExtreListMobileOutput.preferencesList).
 */
public final class AccessPreferenceListBinding extends ListItemFactory {
    public AccessPreferenceListBinding() {
        super(RequestType.BASE_URL + "accesspreflist.json", InvestmentExtreListMobileOutput.class.getName());
    }
}
