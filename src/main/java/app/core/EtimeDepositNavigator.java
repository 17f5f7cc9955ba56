/*
 * Builds the request and page beans for the three e-time deposit screens (pull money, invest
 * money, close account) and hands them to an AccountDetailNavigator with a fixed route string.
 * Each public method follows the same path. It fills a screen-specific entry input with the
 * BigDecimal account and branch numbers. It fills a shared EtimeDepositTransactionsPageOutput with
 * the caller's origin and string forms of the same numbers. It then passes the route and both
 * beans to launchServiceAndFinish. No state is kept between calls, and the methods do not depend
 * on each other or on call order.
 */
package app.core;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.EtimeDepositTransactionsPageOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.investments.etimedeposit.closeaccount.EtimeDepositCloseAccountEntryMobileInput;
import com.solrotro.pfm.input.investments.etimedeposit.investmoney.EtimeDepositInvestMoneyEntryMobileInput;
import com.solrotro.pfm.input.investments.etimedeposit.pullmoney.EtimeDepositPullMoneyEntryMobileInput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

/**
 * Utility class that navigates to etime deposit transactions.
 * {@link #openPullMoney} navigates to etime deposit pull money page.
 * {@link #openInvestMoney} navigates to etime deposit invest money page.
 * {@link #openCloseAccount} navigates to etime deposit close account page.
 */
public final class EtimeDepositNavigator {

    /** Key to display no saving account dialog */
    private static String noSavingAccountDialogKey = "NO_SAVING_ACCOUNT_DIALOG";

    /**
     * Navigates to etime deposit pull money page
     */
    public static void openPullMoney(
            BigDecimal accountNum,
            BigDecimal branchNum,
            String comeFrom,
            WeakReference<BaseActivity> activity) {

        // The request bean keeps the numbers as BigDecimal, while the page output below gets their
        // toString forms, so both beans always describe the same account.
        EtimeDepositPullMoneyEntryMobileInput entryInput = new EtimeDepositPullMoneyEntryMobileInput();
        entryInput.accountNum = accountNum;
        entryInput.branchNum = branchNum;

        EtimeDepositTransactionsPageOutput pageOutput = new EtimeDepositTransactionsPageOutput();
        pageOutput.comeFrom = comeFrom;
        // toString is called directly, so a null account or branch number throws
        // NullPointerException here, before any navigation starts.
        pageOutput.accountNum = accountNum.toString();
        pageOutput.branchNum = branchNum.toString();

        // The route string picks the backend service, and the upcasts match the base bean types
        // that launchServiceAndFinish takes.
        new AccountDetailNavigator(activity).launchServiceAndFinish(
                "cs//invst/etime/pullmoney/entry2",
                (BaseInputBean) entryInput,
                (BaseOutputBean) pageOutput);
    }

    /**
     * Navigates to etime deposit invest money page.
     */
    public static void openInvestMoney(
            BigDecimal accountNum,
            BigDecimal branchNum,
            String comeFrom,
            WeakReference<BaseActivity> activity) {

        // This is the same bean setup as openPullMoney, but with the invest-money entry input
        // type.
        EtimeDepositInvestMoneyEntryMobileInput entryInput = new EtimeDepositInvestMoneyEntryMobileInput();
        entryInput.accountNum = accountNum;
        entryInput.branchNum = branchNum;

        EtimeDepositTransactionsPageOutput pageOutput = new EtimeDepositTransactionsPageOutput();
        pageOutput.comeFrom = comeFrom;
        pageOutput.accountNum = accountNum.toString();
        pageOutput.branchNum = branchNum.toString();

        // The invest-money route has no trailing digit, unlike the pull-money route, so each
        // screen needs its own exact string.
        new AccountDetailNavigator(activity).launchServiceAndFinish(
                "cs//invst/etime/investmoney/entry",
                (BaseInputBean) entryInput,
                (BaseOutputBean) pageOutput);
    }

    /**
     * Navigates to etime deposit close account page
     */
    public static void openCloseAccount(
            BigDecimal accountNum,
            BigDecimal branchNum,
            String comeFrom,
            WeakReference<BaseActivity> activity) {

        // This is the same bean setup again, with the close-account entry input that goes to the
        // close-account route below.
        EtimeDepositCloseAccountEntryMobileInput entryInput = new EtimeDepositCloseAccountEntryMobileInput();
        entryInput.accountNum = accountNum;
        entryInput.branchNum = branchNum;

        EtimeDepositTransactionsPageOutput pageOutput = new EtimeDepositTransactionsPageOutput();
        pageOutput.comeFrom = comeFrom;
        pageOutput.accountNum = accountNum.toString();
        pageOutput.branchNum = branchNum.toString();

        new AccountDetailNavigator(activity).launchServiceAndFinish(
                "cs//invst/etime/closeaccount/entry",
                (BaseInputBean) entryInput,
                (BaseOutputBean) pageOutput);
    }
}
