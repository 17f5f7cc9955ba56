package core;

import app.core.AccountBalancesBinding;
import app.core.CreditAccountsListRequest;
import app.core.InsurancePoliciesMobileBinding;

import com.solrotro.pfm.activity.CreditAccountsActivity;
import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.fragmentmaster.AccountBalancesMasterFragmentActivity;
import com.solrotro.pfm.activity.trans.insurance.policy.InsurancePoliciesActivity;

/** The account pages' group (see Route). */
public final class AccountRoute extends Route {
    public AccountRoute() {
        routes.put("cs//dashboard", new NavigationTarget.RouteInfo(DashBoardActivity.class));
        routes.put("cs//acandpr/accountbalances", new NavigationTarget.RouteInfo(AccountBalancesMasterFragmentActivity.class, new AccountBalancesBinding(), 2131099865, 0));
        routes.put("cs//acandpr/creditaccounts", new NavigationTarget.RouteInfo(CreditAccountsActivity.class, new CreditAccountsListRequest(), 2131099960, 0));
        routes.put("cs//dashboard/insurancepolicies", new NavigationTarget.RouteInfo(InsurancePoliciesActivity.class, new InsurancePoliciesMobileBinding(), 2131100046, 0));
    }
}
