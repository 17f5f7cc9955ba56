package app.core;

import com.solrotro.pfm.output.investments.invesmentextres.InvestmentViewExtresListMobileOutput;

/**
 * The investment statements (extres) of one period and product group, the filter page's request
 * (InvestmentViewExtresListMobileInput → InvestmentViewExtresListMobileOutput).
 */
public final class InvestmentViewExtresListBinding extends ListItemFactory {
    public InvestmentViewExtresListBinding() {
        super(RequestType.BASE_URL + "invstextreviewlist.json", InvestmentViewExtresListMobileOutput.class.getName());
    }
}
