/*
 * Accounts step of the time-deposit invest flow, built on the shared base accounts screen with an
 * identity header added on top. read keeps the header combo data from the params, isPlayable
 * stacks the header over the base content and fills it, and setSessionToken2Bundle sends the
 * selected account amounts to the confirm service. The other overrides only return fixed resource
 * ids, a how-to type and flags that the base class reads.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount.invest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pageinitializationparameters.ETimeDepositAccountInvestParams;
import com.solrotro.pfm.activity.trans.etimedepositaccount.ETimeDepositAccountBaseAccountsActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.etimedepositaccount.invest.ETimeDepositAccountInvestAccountConfirmMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.lang.ref.WeakReference;
import java.util.List;

import o.RateLimitingRule;
import o.TouchAttributes;
import o.collectSwipeEvent;
import o.setAlignmentMode;

public class ETimeDepositAccountInvestAccountsNwActivity extends ETimeDepositAccountBaseAccountsActivity {

    /**
     * Set only when read receives ETimeDepositAccountInvestParams; otherwise it stays null and is
     * passed as null to TouchAttributes.read.
     */
    private List<ComboOutputData> identityHeaderComboData;

    @Override
    public void read(BaseOutputBean baseOutput, BaseOutputBean params) {
        // The base class handles the outputs first; this class only adds the header data.
        super.read(baseOutput, params);

        if (params instanceof ETimeDepositAccountInvestParams) {
            ETimeDepositAccountInvestParams man = (ETimeDepositAccountInvestParams) params;
            identityHeaderComboData = man.identityHeaderComboData;
        }

    }

    /**
     * This and the next two overrides return string resource ids, not text.
     */
    @Override
    public int MediaSessionCompat$Token() {
        return R.string.e_time_deposit_account_invest_higher_than_requested;
    }

    @Override
    public int equals() {
        return R.string.additional_deposit_amount_view_header;
    }

    @Override
    public int fromBundle() {
        return R.string.e_time_deposit_account_invest_lower_than_requested;
    }

    @Override
    public View isPlayable() {

        // Header on top at its own height; the base content below it is MATCH_PARENT and gets the
        // remaining height.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        IdentityHeaderView headerView = new IdentityHeaderView(this);
        linearLayout.addView(headerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The base class builds the main content; this method only wraps it.
        View mainContent = super.isPlayable();
        linearLayout.addView(mainContent, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Relies on identityHeaderComboData from read, so read must run before the view is built.
        TouchAttributes.read(headerView, identityHeaderComboData);

        return linearLayout;
    }

    @Override
    public collectSwipeEvent i_() {
        return HowToType.HOW_TO_TYPE_ETIME_DEPOSIT_INVEST_MONEY;
    }

    @Override
    public boolean ComponentActivity$5() {
        return true;
    }

    @Override
    public boolean ComponentActivity$4() {
        return false;
    }

    @Override
    public void setSessionToken2Bundle() {
        // Writes a shared static field before the launch.
        RateLimitingRule.IconCompatParcelizer = getString(R.string.page_name_etime_deposit_invest_money);
        ETimeDepositAccountInvestAccountConfirmMobileInput body = new ETimeDepositAccountInvestAccountConfirmMobileInput();

        // getData comes from the base class and holds the amounts per selected account.
        body.selectedAccountsAmounts = getData();

        setAlignmentMode launcher = new setAlignmentMode(new WeakReference<>(
                this));
        // Only the confirm body is sent; the other arguments are null apart from the final true.
        launcher.IconCompatParcelizer("cs//etime/deposit/confirm", null, body, null, null, null, true);
    }
}
