package app.core;

import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberAccountSummaryMobileOutput;

/**
 * The service of the member-merchant account summary page, answered with MemberAccountSummaryMobileOutput (the class that page casts).
 */
public final class MemberAccountSummaryBinding extends ListItemFactory {
    public MemberAccountSummaryBinding() {
        super(RequestType.BASE_URL + "memberaccountsummary.json", MemberAccountSummaryMobileOutput.class.getName());
    }
}
