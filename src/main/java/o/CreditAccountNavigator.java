package o;

import android.app.Activity;

import com.solrotro.android.common.pageinitializationparameters.CreditAccountDetailsNwMobilePageOutput;
import com.solrotro.pfm.input.creditsnw.CreditAccountDetailNwMobileInput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

/**
 * Opens a credit's detail page, as a tap on the credit in the credits list does.
 */
public final class CreditAccountNavigator {

    private CreditAccountNavigator() {
    }

    public static void openCreditAccounts(Activity activity, CreditAccountsListNewMobileOutput accountItem) {
        CreditAccountDetailsNwMobilePageOutput pageOutput = new CreditAccountDetailsNwMobilePageOutput();
        pageOutput.accountItem = accountItem;
        CreditAccountDetailNwMobileInput pageInput = new CreditAccountDetailNwMobileInput();
        pageInput.accountItemValue = accountItem.itemValue;
        pageInput.accounttype = "C";
        new AccountDetailNavigator(new WeakReference<>(activity)).launchPage("cs//acandpr/creditsnw/accountdetail", pageInput, pageOutput);
    }
}
