package app.core;

import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberAccountSummaryExtreMobileOutput;

/**
 * The service request that answers with MemberAccountSummaryExtreMobileOutput (MemberAccountSummaryExtre).
 */
public final class MemberAccountSummaryExtreBinding extends ListItemFactory {
    public MemberAccountSummaryExtreBinding() {
        super(RequestType.BASE_URL + "memberaccountsummaryextre.json", MemberAccountSummaryExtreMobileOutput.class.getName());
    }
}
