package app.core;

import com.solrotro.pfm.output.investments.invesmentextres.InvestmentViewExtresFilterMobileOutput;

/**
 * The investment statements (extres) filter page: the months and years to pick a period from, the
 * last period with statements and the product groups (InvestmentViewExtresFilterMobileOutput).
 */
public final class InvestmentViewExtresFilterBinding extends ListItemFactory {
    public InvestmentViewExtresFilterBinding() {
        super(RequestType.BASE_URL + "invstextreviewfilter.json", InvestmentViewExtresFilterMobileOutput.class.getName());
    }
}
