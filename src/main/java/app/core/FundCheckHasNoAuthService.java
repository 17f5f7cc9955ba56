package app.core;

import com.solrotro.pfm.output.investments.fund.FundCheckHasNoAuthMobileOutput;

/**
 * Whether the customer has yet to give the funds' statement access preference before a fund buy,
 * answered with FundCheckHasNoAuthMobileOutput.
 */
public final class FundCheckHasNoAuthService extends ListItemFactory {
    public FundCheckHasNoAuthService() {
        super(RequestType.BASE_URL + "fundcheckhasnoauth.json", FundCheckHasNoAuthMobileOutput.class.getName());
    }
}
