/*
 * Shows one time-deposit account and offers buttons that pass its numbers to EtimeDepositNavigator
 * for the pull-money, invest-money and close-account flows. applySavedData takes the account from
 * the saved EtimeDepositTransactionsPageOutput and stores it in the static accountOutput.
 * createContentView and each button's click listener read that field, and onPageDestroy sets it
 * back to null. applySavedData must therefore run before createContentView. Because the field is
 * static, it holds one account at a time for every instance of this activity.
 */
package com.solrotro.pfm.activity.trans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.EtimeDepositTransactionsPageOutput;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.output.investments.etimedeposit.accountlist.EtimeDepositAccountMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.EtimeDepositNavigator;
import app.core.ScreenUtils;

public class EtimeDepositAccountDetailActivity extends BaseAppStepActivity {
    /**
     * Static, so every instance shares it. It holds the account from applySavedData until
     * onPageDestroy and must be non-null whenever createContentView or a button click runs.
     */
    public static EtimeDepositAccountMobileOutput accountOutput;

    @Override
    public void initFromBundle(Bundle bundle) {
        // The orientation and needChangeKey are both set before super.initFromBundle, so they are
        // in place when the base class initialises.
        ScreenUtils.setScreenOrientation(this, this.getResources().getInteger(2131427333));
        needChangeKey = true;
        super.initFromBundle(bundle);
    }

    @Override
    public void applySavedData(BaseOutputBean screenOutput, BaseOutputBean savedInstanceState) {
        // The account comes from the saved page bean, not from screenOutput. A bean of any other
        // type fails this cast with ClassCastException.
        EtimeDepositTransactionsPageOutput pageOutput = (EtimeDepositTransactionsPageOutput) savedInstanceState;
        accountOutput = pageOutput.mobileOutput;
    }

    @Override
    public View createContentView() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_etime_deposit_account_detail, null);
        GBTextView startDate = (GBTextView) root.findViewById(R.id.etime_deposit_account_detail_start_date_value);
        GBTextView endDate = (GBTextView) root.findViewById(R.id.etime_deposit_account_detail_end_date_value);
        GBTextView interestRate = (GBTextView) root.findViewById(R.id.etime_deposit_account_detail_interest_rate_value);
        startDate.setText(accountOutput.openDate);
        endDate.setText(accountOutput.maturityDate);
        // The rate is first set plainly. When a campaign applies, it is overwritten below with a
        // trailing asterisk, so a formatted rate "12,50" becomes "12,50*".
        interestRate.setText(accountOutput.interestRateFormatted);
        LinearLayout campaignInformationLayout = (LinearLayout) root.findViewById(R.id.etime_deposit_account_detail_campaign_info_layout);
        if (accountOutput.campaignAvailable) {
            String interestRateText = accountOutput.interestRateFormatted + "*";
            interestRate.setText(interestRateText);
            // The campaign layout is made visible only for campaign accounts. Otherwise it keeps
            // whatever visibility the layout file gives it.
            campaignInformationLayout.setVisibility(View.VISIBLE);
        }
        IdentityHeaderView header = (IdentityHeaderView) root.findViewById(R.id.cardChangePinIdentityHeader);
        ArrayList beans = new ArrayList<>();
        // The first header row pairs branch and account number with balance plus currency: branch
        // 123, account 4567 and balance "1.000,00" give "123 - 4567" and "1.000,00 USD". The
        // second row pairs a string-resource label with the maturity value and the same currency.
        IdentityHeaderView.IdentityHeaderBean firstBean = header.new IdentityHeaderBean(accountOutput.branchNum + " - " + accountOutput.accountNum,
                accountOutput.balanceStr + " " + accountOutput.currencyCode);
        IdentityHeaderView.IdentityHeaderBean secondBean = header.new IdentityHeaderBean(this.getResources().getString(2131104773),
                accountOutput.valueOnMaturityStr + " " + accountOutput.currencyCode);
        beans.add(firstBean);
        beans.add(secondBean);
        header.populateRows(beans);
        GBButton pullMoneyButton = (GBButton) root.findViewById(R.id.pullMoneyButton);
        pullMoneyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button passes the account and branch numbers with the FROM_INVESTMENTS
                // origin. A weak reference to this activity is passed, so the navigator's
                // reference alone does not keep the activity alive.
                EtimeDepositNavigator.openPullMoney(accountOutput.accountNum, accountOutput.branchNum, "FROM_INVESTMENTS", new WeakReference<>(EtimeDepositAccountDetailActivity.this));
            }
        });
        GBButton investMoneyButton = (GBButton) root.findViewById(R.id.investMoneyButton);
        // When hideInvestMoneybutton is true, GONE removes the button from the layout entirely.
        // The click listener is attached either way.
        if (accountOutput.hideInvestMoneybutton)
            investMoneyButton.setVisibility(View.GONE);
        else
            investMoneyButton.setVisibility(View.VISIBLE);
        investMoneyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EtimeDepositNavigator.openInvestMoney(accountOutput.accountNum, accountOutput.branchNum, "FROM_INVESTMENTS", new WeakReference<>(EtimeDepositAccountDetailActivity.this));
            }
        });
        GBButton closeAccountButton = (GBButton) root.findViewById(R.id.closeAccountButton);
        closeAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EtimeDepositNavigator.openCloseAccount(accountOutput.accountNum, accountOutput.branchNum, "FROM_INVESTMENTS", new WeakReference<>(EtimeDepositAccountDetailActivity.this));
            }
        });
        return root;
    }

    @Override
    protected void onPageDestroy() {
        // Clears the shared static account when the page goes away, so anything that reads
        // accountOutput afterwards gets null.
        accountOutput = null;
    }

    @Override
    public int getBackgroundResId() {
        return 0;
    }

    @Override
    public int getBackgroundColor() {
        // opaque light grey (0xFFF2F2F2)
        return -855310;
    }
}
